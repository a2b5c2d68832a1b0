/*
 * One gateway card type: its name, allow flag, image name and image bytes held as a String.
 */
package com.garrefen.time2sync.ui.activity.auth.login.model

data class CardType2(
    val card_Type: String,
    val card_Type_Allow: Boolean,
    val gatewayCardTypes_image_file_bytes: String,
    val gatewayCardTypes_image_file_name: String,
    val gateway_ID: Int,
    val id: Int
)
