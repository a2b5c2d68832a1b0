/*
 * Holds one card type, whether it is allowed, its image data and name, and its gateway id.
 */
package com.garrefen.time2sync.ui.activity.auth.login

data class CardType(
    var card_Type: String,
    var card_Type_Allow: Boolean,
    var gatewayCardTypes_image_file_bytes: String,
    var gatewayCardTypes_image_file_name: String,
    var gateway_ID: Int,
    var id: Int
)
