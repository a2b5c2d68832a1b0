package com.garrefen.time2sync.database

import android.content.ContentValues
import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper
import com.garrefen.time2sync.comman.SharedPrefrence.Constant

/**
 * The on-screen texts: StaticTextTable holds the app's own texts (Constant.staticTextMap, keys
 * "L_<id>"), StaticSecondTable the texts of the language chosen on the place-of-order screen.
 */
class LanguageDatabaseHelper(context: Context) :
    SQLiteOpenHelper(context, "LanguageDatabase.db", null, 1) {

    override fun onCreate(db: SQLiteDatabase) {
        db.execSQL("CREATE TABLE StaticTextTable (text_key TEXT PRIMARY KEY, text_value TEXT)")
        db.execSQL("CREATE TABLE StaticSecondTable (text_key TEXT PRIMARY KEY, text_value TEXT)")
        for ((id, text) in Constant.staticTextMap) {
            db.insert("StaticTextTable", null, ContentValues().apply {
                put("text_key", "L_$id")
                put("text_value", text)
            })
        }
    }

    override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {
        db.execSQL("DROP TABLE IF EXISTS StaticTextTable")
        db.execSQL("DROP TABLE IF EXISTS StaticSecondTable")
        onCreate(db)
    }
}
