/*
 * Wraps a response with a status flag, a message and an untyped data payload.
 */
package com.garrefen.time2sync.ui.activity.payment_option.model

data class AddRemovePointResponse(
    val `data`: Any,
    val message: String,
    val status: Boolean
)
