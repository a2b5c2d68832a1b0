/*
 * Holds a kiosk's ID and its main-screen media type, file name and file bytes, with the bytes
 * carried as a String.
 */
package com.garrefen.time2sync.ui.activity.auth.login

data class UserData(
        var kiosk_ID: Int,
        var kiosk_MainScreen_media_Type: String,
        var kiosk_MainScreen_media_file_bytes: String,
        var kiosk_MainScreen_media_file_name: String
)
