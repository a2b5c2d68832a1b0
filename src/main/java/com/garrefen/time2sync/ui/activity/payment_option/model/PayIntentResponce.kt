/*
 * Wraps a Data payload together with a message and a Boolean status flag.
 */
package com.garrefen.time2sync.ui.activity.payment_option.model

data class PayIntentResponce(
    val `data`: Data,
    val message: String,
    val status: Boolean
)
