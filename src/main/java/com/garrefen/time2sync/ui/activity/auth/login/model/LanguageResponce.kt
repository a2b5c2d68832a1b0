package com.garrefen.time2sync.ui.activity.auth.login.model

/**
 * Answer of GetAllKioskTranslations: one Data row per translated static text.
 */
data class LanguageResponce(
    val `data`: List<Data>,
    val message: String,
    val status: Boolean
)
