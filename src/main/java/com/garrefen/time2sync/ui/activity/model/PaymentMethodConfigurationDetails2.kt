/*
 * Has the same shape as PaymentMethodConfigurationDetails, a string id plus an untyped parent, but
 * it is a separate type, so the two never compare equal.
 */
package com.garrefen.time2sync.ui.activity.model

data class PaymentMethodConfigurationDetails2(
    val id: String,
    val parent: Any
)
