/*
 * Holds one ingredient record with business, price, stock, tax, expiry, icon and size fields.
 */
package com.garrefen.time2sync.ui.activity.auth.login.model

/**
 * Only quintity is mutable, defaulting to 0; being a constructor property, it takes part in
 * equals, hashCode and copy.
 */
data class Ingredient(
    val addedBy_BusinessID: Int,
    val iTemCompo_Selling_Expiration_date: Any,
    val iTemIngerdiant_Active: Boolean,
    val iTemIngerdiant_Colories: Int,
    val iTemIngerdiant_Description: String,
    val iTemIngerdiant_LimitStock: Boolean,
    val iTemIngerdiant_Name: String,
    val iTemIngerdiant_Price: Double,
    val iTemIngerdiant_Stock_ququantity: Int,
    val iTemIngerdiant_TaxiT: Boolean,
    val iTemIngerdiant_icon_file_bytes: String,
    val iTemIngerdiant_icon_file_name: String,
    val iTemIngerdiant_is_Expired: Boolean,
    val iTem_Expiration_date: String,
    val id: Int,
    var quintity: Int = 0,
    val sizes: List<Any>
)
