package com.garrefen.time2sync.database

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper

/**
 * The on-screen texts, keys "L_<id>": StaticSecondTable holds the texts of the language chosen on
 * the place-of-order screen; StaticTextTable the main texts, which the screens fall back from to
 * their own English ones.
 */
class LanguageDatabaseHelper(context: Context) :
    SQLiteOpenHelper(context, "LanguageDatabase.db", null, 1) {

    override fun onCreate(db: SQLiteDatabase) {
        db.execSQL("CREATE TABLE StaticTextTable (text_key TEXT PRIMARY KEY, text_value TEXT)")
        db.execSQL("CREATE TABLE StaticSecondTable (text_key TEXT PRIMARY KEY, text_value TEXT)")
    }

    override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {
        db.execSQL("DROP TABLE IF EXISTS StaticTextTable")
        db.execSQL("DROP TABLE IF EXISTS StaticSecondTable")
        onCreate(db)
    }
}
