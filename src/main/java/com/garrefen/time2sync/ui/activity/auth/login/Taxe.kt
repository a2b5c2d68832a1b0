/*
 * Holds one mutable tax record for a business; its amount is kept as a String, not a number.
 */
package com.garrefen.time2sync.ui.activity.auth.login

data class Taxe(
        var business_id: String,
        var id: Int,
        var tax_Active: Boolean,
        var tax_Amount: String,
        var tax_Registring_Nmber: String,
        var tax_Type: String,
        var tax_name: String
)
