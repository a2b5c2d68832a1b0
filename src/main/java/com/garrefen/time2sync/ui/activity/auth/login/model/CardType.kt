/*
 * Immutable card-type value holding its name, allow flag, image data, gateway ID and its own ID.
 */
package com.garrefen.time2sync.ui.activity.auth.login.model

data class CardType(
    val card_Type: String,
    val card_Type_Allow: Boolean,
    val gatewayCardTypes_image_file_bytes: String,
    val gatewayCardTypes_image_file_name: String,
    val gateway_ID: Int,
    val id: Int
)
