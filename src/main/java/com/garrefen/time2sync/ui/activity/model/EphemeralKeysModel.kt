package com.garrefen.time2sync.ui.activity.model

/**
 * A Stripe ephemeral key for one customer (ApiService.createEphemeralKey). secret is what a client
 * SDK uses; created and expires are Unix times in seconds.
 */
data class EphemeralKeysModel(
    val created: Long,
    val expires: Long,
    val id: String,
    val livemode: Boolean,
    val `object`: String,
    val secret: String
)
