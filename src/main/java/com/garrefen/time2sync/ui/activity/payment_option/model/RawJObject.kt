/*
 * Holds one non-null list named tip whose elements are untyped Any values.
 */
package com.garrefen.time2sync.ui.activity.payment_option.model

data class RawJObject(
    val tip: List<Any>
)
