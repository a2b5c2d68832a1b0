/*
 * Holds card_present as three nested list levels with untyped innermost values.
 */
package com.garrefen.time2sync.ui.activity.payment_option.model

data class RawJObjectXXX(
    val card_present: List<List<List<Any>>>
)
