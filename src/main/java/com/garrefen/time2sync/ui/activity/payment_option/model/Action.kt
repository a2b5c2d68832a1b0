/*
 * Holds an action's status and type strings with a nested ProcessPaymentIntent and RawJObjectX2;
 * six of its ten fields are typed Any.
 */
package com.garrefen.time2sync.ui.activity.payment_option.model

data class Action(
    val failureCode: Any,
    val failureMessage: Any,
    val processPaymentIntent: ProcessPaymentIntent,
    val processSetupIntent: Any,
    val rawJObject: RawJObjectX2,
    val refundPayment: Any,
    val setReaderDisplay: Any,
    val status: String,
    val stripeResponse: Any,
    val type: String
)
