/*
 * Wraps one payment_intent list of untyped values in a data class that compares by that list.
 */
package com.garrefen.time2sync.ui.activity.payment_option.model

data class RawJObject2(
    val payment_intent: List<Any>
)
