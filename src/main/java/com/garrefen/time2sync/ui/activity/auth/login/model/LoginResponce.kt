package com.garrefen.time2sync.ui.activity.auth.login.model

/**
 * Answer of CheckKioskLogin. data is filled only when status is true; a rejected kiosk code comes
 * back with status false, a message and data null. Error bodies are parsed with this class too, to
 * read their message.
 */
data class LoginResponce(
    val `data`: UserData,
    val message: String,
    val status: Boolean
)
