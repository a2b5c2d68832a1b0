/*
 * Models a response whose data is a single Int, beside a message and status flag.
 */
package com.garrefen.time2sync.ui.activity.payment_option.model

data class CheckPointsResponce(
    val `data`: Int,
    val message: String,
    val status: Boolean
)
