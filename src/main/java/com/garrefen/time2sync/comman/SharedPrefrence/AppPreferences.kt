/*
 * Keeps string key-value pairs in MMKV's default store through one process-wide instance.
 * getInstance builds that instance lazily under double-checked locking, and every method reads or
 * writes the same default store.
 */
package com.garrefen.time2sync.comman.SharedPrefrence

import android.content.Context
import com.tencent.mmkv.MMKV

class AppPreferences private constructor(context: Context) {


    companion object {
        private const val PREFS_NAME = "MyAppPreferences"
        @Volatile
        private var instance: AppPreferences? = null

        fun getInstance(context: Context): AppPreferences {
            return instance ?: synchronized(this) {
                instance ?: AppPreferences(context).also {
                    instance = it
                }
            }
        }
    }

    private val mmkv: MMKV = MMKV.defaultMMKV()

    // Save a string value
    fun saveString(key: String, value: String) {
        mmkv.encode(key, value)
    }

    // Retrieve a string value
    fun getString(key: String, defaultValue: String = ""): String {
        // decodeString may return null, so the elvis keeps the result non-null; a missing key
        // yields defaultValue, which is an empty string unless the caller passes one.
        return mmkv.decodeString(key, defaultValue) ?: defaultValue
    }

    // Clear all preferences
    fun clearPreferences() {
        mmkv.clearAll()
    }

    // Remove a specific preference
    fun removePreference(key: String) {
        mmkv.removeValueForKey(key)
    }

}
