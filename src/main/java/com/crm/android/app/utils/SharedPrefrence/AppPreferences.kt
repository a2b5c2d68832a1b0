/*
 * Keeps one private SharedPreferences file behind a process-wide singleton, so every caller shares
 * the same string store. saveString blocks until the write is stored, while clearing and removal
 * are queued in the background.
 */
package com.crm.android.app.utils.SharedPrefrence

import android.content.Context
import android.content.SharedPreferences

class AppPreferences private constructor(context: Context) {

    // Instantiate SharedPreferences
    private val sharedPreferences: SharedPreferences =
        context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)

    // Companion object to create a singleton instance
    companion object {
        private const val PREFS_NAME = "MyAppPreferences"

        // Singleton instance
        @Volatile
        private var instance: AppPreferences? = null

        // The store is built from the context passed on the first call; contexts passed on later
        // calls are not used.
        fun getInstance(context: Context): AppPreferences {
            // The volatile field lets this unlocked read skip the lock once the instance exists.
            // The second check inside synchronized stops two threads from each creating an
            // instance.
            return instance ?: synchronized(this) {
                instance ?: AppPreferences(context).also { instance = it }
            }
        }
    }


    // Methods to store and retrieve String data
    fun saveString(key: String, value: String) {
        sharedPreferences.edit().putString(key, value).commit()

    }

    fun getString(key: String, defaultValue: String = ""): String {
        return sharedPreferences.getString(key, defaultValue) ?: defaultValue
    }


    // Clear all preferences
    fun clearPreferences() {
        sharedPreferences.edit().clear().apply()
    }

    // Remove individual preference
    fun removePreference(key: String) {
        sharedPreferences.edit().remove(key).apply()
    }
}
