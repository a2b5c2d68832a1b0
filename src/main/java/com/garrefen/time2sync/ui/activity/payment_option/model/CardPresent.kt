/*
 * Carries two authorization request flags plus a RawJObjectXX, while routing and stripeResponse
 * stay untyped Any values.
 */
package com.garrefen.time2sync.ui.activity.payment_option.model

data class CardPresent(
    val rawJObject: RawJObjectXX,
    val requestExtendedAuthorization: Boolean,
    val requestIncrementalAuthorizationSupport: Boolean,
    val routing: Any,
    val stripeResponse: Any
)
