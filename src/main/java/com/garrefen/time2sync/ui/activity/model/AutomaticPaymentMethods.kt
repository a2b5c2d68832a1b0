/*
 * Holds a redirect setting as free text plus an enabled flag, both non-null.
 */
package com.garrefen.time2sync.ui.activity.model

data class AutomaticPaymentMethods(
    val allow_redirects: String,
    val enabled: Boolean
)
