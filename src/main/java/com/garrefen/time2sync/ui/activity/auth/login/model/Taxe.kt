/*
 * Holds one tax record; only tax_Type is var, so only it can change after construction.
 */
package com.garrefen.time2sync.ui.activity.auth.login.model

data class Taxe(
    val business_id: String,
    val id: Int,
    val tax_Active: Boolean,
    val tax_Amount: String,
    val tax_Registring_Nmber: String,
    var tax_Type: String,
    val tax_name: String
)
