/*
 * Immutable data class describing one tax with its name, type, amount and active flag.
 */
package com.garrefen.time2sync.ui.activity.check_out.model

data class Taxe(
    val business_id: String,
    val id: Int,
    val tax_Active: Boolean,
    val tax_Amount: Int,
    val tax_Registring_Nmber: String,
    val tax_Type: String,
    val tax_name: String
)
