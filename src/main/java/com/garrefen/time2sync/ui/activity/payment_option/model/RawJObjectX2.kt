/*
 * Bundles five lists of untyped values into a data class whose equality checks each field.
 */
package com.garrefen.time2sync.ui.activity.payment_option.model

data class RawJObjectX2(
    val failure_code: List<Any>,
    val failure_message: List<Any>,
    val process_payment_intent: List<List<List<Any>>>,
    val status: List<Any>,
    val type: List<Any>
)
