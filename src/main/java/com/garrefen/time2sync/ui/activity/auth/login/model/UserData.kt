/*
 * Holds a kiosk's ID, its businesses, and main-screen media whose file bytes arrive as one string.
 */
package com.garrefen.time2sync.ui.activity.auth.login.model

data class UserData(
    val kiosk_ID: Int,
    val businesses: List<Businesse>,
    val kiosk_MainScreen_media_Type: String,
    val kiosk_MainScreen_media_file_bytes: String,
    val kiosk_MainScreen_media_file_name: String
)
