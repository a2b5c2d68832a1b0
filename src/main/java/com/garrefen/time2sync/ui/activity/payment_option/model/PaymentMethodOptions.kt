/*
 * Holds one options value per payment method as a single immutable record, with equality, copy and
 * toString generated from all its properties.
 */
package com.garrefen.time2sync.ui.activity.payment_option.model

/**
 * Every property is required and non-null; all but cardPresent and rawJObject are typed Any, so
 * callers must check or cast each value before using it.
 */
data class PaymentMethodOptions(
    val acssDebit: Any,
    val affirm: Any,
    val afterpayClearpay: Any,
    val alipay: Any,
    val amazonPay: Any,
    val auBecsDebit: Any,
    val bacsDebit: Any,
    val bancontact: Any,
    val blik: Any,
    val boleto: Any,
    val card: Any,
    val cardPresent: CardPresent,
    val cashapp: Any,
    val customerBalance: Any,
    val eps: Any,
    val fpx: Any,
    val giropay: Any,
    val grabpay: Any,
    val ideal: Any,
    val interacPresent: Any,
    val klarna: Any,
    val konbini: Any,
    val link: Any,
    val mobilepay: Any,
    val multibanco: Any,
    val oxxo: Any,
    val p24: Any,
    val paynow: Any,
    val paypal: Any,
    val pix: Any,
    val promptpay: Any,
    val rawJObject: RawJObjectXXX,
    val revolutPay: Any,
    val sepaDebit: Any,
    val sofort: Any,
    val stripeResponse: Any,
    val swish: Any,
    val twint: Any,
    val usBankAccount: Any,
    val wechatPay: Any,
    val zip: Any
)
