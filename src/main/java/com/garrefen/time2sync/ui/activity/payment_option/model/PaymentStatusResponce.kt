/*
 * Wraps a PayData record together with a message and a Boolean status flag.
 */
package com.garrefen.time2sync.ui.activity.payment_option.model

data class PaymentStatusResponce(
    val data: PayData,
    val message: String,
    val status: Boolean
)
