/*
 * Same shape as AmountDetails, but a distinct type, so their instances never compare equal.
 */
package com.garrefen.time2sync.ui.activity.model

data class AmountDetails2(
    val tip: Tip
)
