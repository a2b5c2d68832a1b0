/*
 * Groups a Tip and a RawJObject, with stripeResponse left as untyped Any.
 */
package com.garrefen.time2sync.ui.activity.payment_option.model

data class AmountDetails(
    val rawJObject: RawJObject,
    val stripeResponse: Any,
    val tip: Tip
)
