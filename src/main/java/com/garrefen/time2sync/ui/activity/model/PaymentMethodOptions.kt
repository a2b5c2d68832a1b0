/*
 * Bundles a required, non-null Card and Link into one value, with equality, copy and toString
 * generated from both fields.
 */
package com.garrefen.time2sync.ui.activity.model

data class PaymentMethodOptions(
    val card: Card,
    val link: Link
)
