package com.garrefen.time2sync.ui.activity.model

/**
 * Same shape as PayIntentModel, built from the *2 types: the payment intent as
 * v1/payment_intents/{id} returns it (ApiService.getPaymentIntentDetails).
 */
data class PayDetailResponce(
    val amount: Int,
    val amount_capturable: Int,
    val amount_details: AmountDetails2,
    val amount_received: Int,
    val automatic_payment_methods: AutomaticPaymentMethods2,
    val capture_method: String,
    val client_secret: String,
    val confirmation_method: String,
    val created: Long,
    val currency: String,
    val customer: String,
    val id: String,
    val livemode: Boolean,
    val `object`: String,
    val payment_method_configuration_details: PaymentMethodConfigurationDetails2,
    val payment_method_options: PaymentMethodOptions2,
    val payment_method_types: List<String>,
    val status: String
)
