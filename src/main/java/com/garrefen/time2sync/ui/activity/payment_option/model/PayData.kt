/*
 * Immutable record of an integer amount, several string fields and a list of method-type strings.
 */
package com.garrefen.time2sync.ui.activity.payment_option.model

data class PayData(
    val amount: Int,
    val captureMethod: String,
    val currency: String,
    val paymentIntentId: String,
    val paymentMethodTypes:  List<String>,
    val status: String
)
