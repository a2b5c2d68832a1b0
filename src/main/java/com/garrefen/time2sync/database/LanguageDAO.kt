/*
 * Looks up texts by key in the helper's two tables, returning null when no row matches, and writes
 * key-text pairs into StaticSecondTable only.
 */
package com.garrefen.time2sync.database

import android.content.ContentValues
import android.content.Context
import android.database.DatabaseUtils
import android.database.sqlite.SQLiteDatabase

/** Reads and writes the texts kept by LanguageDatabaseHelper. */
class LanguageDAO(context: Context) {
    private val helper = LanguageDatabaseHelper(context)

    fun isStaticSecondTableEmpty(): Boolean =
        DatabaseUtils.queryNumEntries(helper.readableDatabase, "StaticSecondTable") == 0L

    fun getStaticSecondTranslation(key: String): String? = find("StaticSecondTable", key)

    fun getStaticTextTranslation(key: String): String? = find("StaticTextTable", key)

    /**
     * With CONFLICT_REPLACE, inserting "L_5" twice leaves one row holding the later text.
     */
    fun insertStaticSecond(key: String, text: String) {
        helper.writableDatabase.insertWithOnConflict("StaticSecondTable", null, ContentValues().apply {
            put("text_key", key)
            put("text_value", text)
        }, SQLiteDatabase.CONFLICT_REPLACE)
    }

    /**
     * text_key is the primary key, so at most one row matches; use closes the cursor even if
     * reading throws.
     */
    private fun find(table: String, key: String): String? =
        helper.readableDatabase.query(table, arrayOf("text_value"), "text_key = ?", arrayOf(key), null, null, null)
            .use { if (it.moveToFirst()) it.getString(0) else null }
}
