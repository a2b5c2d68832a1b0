package com.garrefen.time2sync.ui.activity.payment_option.model

/**
 * The raw HTTP answer the backend got from Stripe, passed along with a Stripe object: status code,
 * request id and body text. headers is left untyped.
 */
data class StripeResponse(
    val content: String,
    val date: String,
    val headers: Any,
    val idempotencyKey: String,
    val requestId: String,
    val statusCode: Int
)
