package com.garrefen.time2sync.ui.activity.model

/**
 * The link entry of a payment intent's payment_method_options; Stripe sends persistent_token as
 * null unless a Link session is attached.
 */
data class Link(
    val persistent_token: Any
)
