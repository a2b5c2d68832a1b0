/*
 * Same four fields as Card; the Any-typed values get no compile-time type checks.
 */
package com.garrefen.time2sync.ui.activity.model

data class Card2(
    val installments: Any,
    val mandate_options: Any,
    val network: Any,
    val request_three_d_secure: String
)
