/*
 * Mirrors AutomaticPaymentMethods field for field, yet the two types are not interchangeable.
 */
package com.garrefen.time2sync.ui.activity.model

data class AutomaticPaymentMethods2(
    val allow_redirects: String,
    val enabled: Boolean
)
