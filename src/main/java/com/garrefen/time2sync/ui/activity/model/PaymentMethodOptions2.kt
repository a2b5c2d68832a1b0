/*
 * Mirrors PaymentMethodOptions with non-null Card and Link fields, but as a distinct type its
 * instances never equal those of that class.
 */
package com.garrefen.time2sync.ui.activity.model

data class PaymentMethodOptions2(
    val card: Card,
    val link: Link
)
