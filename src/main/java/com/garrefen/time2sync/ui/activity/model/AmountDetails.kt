/*
 * Immutable data class wrapping a single Tip; generated equality compares that Tip.
 */
package com.garrefen.time2sync.ui.activity.model

data class AmountDetails(
    val tip: Tip
)
