/*
 * Holds one record of payment fields as a data class with no logic of its own. Every property is a
 * list of untyped values, so callers must pick elements and cast them themselves. Equality and
 * hashing compare each list by content.
 */
package com.garrefen.time2sync.ui.activity.payment_option.model

/**
 * All forty properties are required, with no defaults, so construction needs every list, even an
 * empty one. Nesting varies: amount_details is three lists deep and payment_method_options five
 * deep. The backticks let the keyword object serve as a property name.
 */
data class RawJObjectXXXX(
    val amount: List<Any>,
    val amount_capturable: List<Any>,
    val amount_details: List<List<List<Any>>>,
    val amount_received: List<Any>,
    val application: List<Any>,
    val application_fee_amount: List<Any>,
    val automatic_payment_methods: List<Any>,
    val canceled_at: List<Any>,
    val cancellation_reason: List<Any>,
    val capture_method: List<Any>,
    val client_secret: List<Any>,
    val confirmation_method: List<Any>,
    val created: List<Any>,
    val currency: List<Any>,
    val customer: List<Any>,
    val description: List<Any>,
    val id: List<Any>,
    val invoice: List<Any>,
    val last_payment_error: List<Any>,
    val latest_charge: List<Any>,
    val livemode: List<Any>,
    val metadata: List<Any>,
    val next_action: List<Any>,
    val `object`: List<Any>,
    val on_behalf_of: List<Any>,
    val payment_method: List<Any>,
    val payment_method_configuration_details: List<Any>,
    val payment_method_options: List<List<List<List<List<Any>>>>>,
    val payment_method_types: List<List<Any>>,
    val processing: List<Any>,
    val receipt_email: List<Any>,
    val review: List<Any>,
    val setup_future_usage: List<Any>,
    val shipping: List<Any>,
    val source: List<Any>,
    val statement_descriptor: List<Any>,
    val statement_descriptor_suffix: List<Any>,
    val status: List<Any>,
    val transfer_data: List<Any>,
    val transfer_group: List<Any>
)
