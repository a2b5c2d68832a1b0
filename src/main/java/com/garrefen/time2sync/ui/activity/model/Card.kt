/*
 * Three fields typed Any accept any non-null value; only the 3-D Secure setting is a String.
 */
package com.garrefen.time2sync.ui.activity.model

data class Card(
    val installments: Any,
    val mandate_options: Any,
    val network: Any,
    val request_three_d_secure: String
)
