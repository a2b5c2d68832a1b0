package com.garrefen.time2sync.ui.activity.model

/**
 * A Stripe customer as v1/customers returns it (ApiService.getCustomer). The call sends no fields,
 * so email and name come back null; only id is needed to attach payment intents and keys.
 */
data class CustomerModels(
    val balance: Int,
    val created: Long,
    val currency: String?,
    val email: String?,
    val id: String,
    val livemode: Boolean,
    val name: String?,
    val `object`: String
)
