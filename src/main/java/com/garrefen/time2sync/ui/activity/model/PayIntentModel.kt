package com.garrefen.time2sync.ui.activity.model

/**
 * A Stripe payment intent as v1/payment_intents returns it on creation (ApiService.getPayIntent).
 * Amounts are in the currency's smallest unit; created is a Unix time in seconds.
 */
data class PayIntentModel(
    val amount: Int,
    val amount_capturable: Int,
    val amount_details: AmountDetails,
    val amount_received: Int,
    val automatic_payment_methods: AutomaticPaymentMethods,
    val capture_method: String,
    val client_secret: String,
    val confirmation_method: String,
    val created: Long,
    val currency: String,
    val customer: String,
    val id: String,
    val livemode: Boolean,
    val `object`: String,
    val payment_method_configuration_details: PaymentMethodConfigurationDetails,
    val payment_method_options: PaymentMethodOptions,
    val payment_method_types: List<String>,
    val status: String
)
