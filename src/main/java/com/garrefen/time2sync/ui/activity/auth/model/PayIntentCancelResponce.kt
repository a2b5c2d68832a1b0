/*
 * Response with message and boolean status, whose data is a typed CancelData.
 */
package com.garrefen.time2sync.ui.activity.auth.model

data class PayIntentCancelResponce(
    val data: CancelData,
    val message: String,
    val status: Boolean
)
