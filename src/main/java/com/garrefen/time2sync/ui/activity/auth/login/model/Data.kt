/*
 * Immutable record holding one text entry, its translated text and the language it belongs to.
 */
package com.garrefen.time2sync.ui.activity.auth.login.model

data class Data(
    val id: Int,
    val languageName: String,
    val languageNameISO: String,
    val mainStaticText: String,
    val mainStaticTextId: Int,
    val translatedText: String
)
