/*
 * Immutable holder pairing a string id with a parent of any type, so callers must cast it before
 * use; equality compares both values.
 */
package com.garrefen.time2sync.ui.activity.model

data class PaymentMethodConfigurationDetails(
    val id: String,
    val parent: Any
)
