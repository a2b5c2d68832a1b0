/*
 * Immutable pair of a payment intent ID and its status string, nested inside
 * PayIntentCancelResponce.
 */
package com.garrefen.time2sync.ui.activity.auth.model

data class CancelData(
    val paymentIntentId: String,
    val status: String
)
