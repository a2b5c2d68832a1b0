package com.garrefen.time2sync.ui.activity.payment_option.model

/**
 * The Stripe terminal reader returned by CollectPayment (CollectPayResponce.data): its current
 * action (collecting a payment intent) and status, with the raw JSON in rawJObject.
 */
data class UsData(
    val action: Action,
    val deviceSwVersion: String,
    val deviceType: String,
    val id: String,
    val ipAddress: String,
    val label: String,
    val lastSeenAt: Long,
    val livemode: Boolean,
    val location: Any,
    val metadata: Metadata,
    val `object`: String,
    val rawJObject: RawJObjectXX2,
    val serialNumber: String,
    val status: String,
    val stripeResponse: StripeResponse
)
