/*
 * Groups a string id and a typed RawJObject2 with three untyped Any properties.
 */
package com.garrefen.time2sync.ui.activity.payment_option.model

data class ProcessPaymentIntent(
    val paymentIntent: Any,
    val paymentIntentId: String,
    val processConfig: Any,
    val rawJObject: RawJObject2,
    val stripeResponse: Any
)
