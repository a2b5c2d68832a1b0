/*
 * Immutable-except-qty data class holding one ingredient record's stock, price, calorie, tax,
 * expiry and icon fields, with generated equals, hashCode and copy.
 */
package com.garrefen.time2sync.ui.activity.auth.login.model

/**
 * qty is the only mutable property and defaults to 0, so callers can omit it. Because it feeds
 * equals and hashCode, changing it alters an instance's hash while stored in hash-based
 * collections.
 */
data class Ingredient2(
    val addedBy_BusinessID: Int,
    val iTemCompo_Selling_Expiration_date: Any,
    val iTemIngerdiant_Active: Boolean,
    val iTemIngerdiant_Colories: Int,
    val iTemIngerdiant_Description: String,
    val iTemIngerdiant_LimitStock: Boolean,
    val iTemIngerdiant_Name: String,
    val iTemIngerdiant_Price: Int,
    val iTemIngerdiant_Stock_ququantity: Int,
    val iTemIngerdiant_TaxiT: Boolean,
    val iTemIngerdiant_icon_file_bytes: String,
    val iTemIngerdiant_icon_file_name: String,
    val iTemIngerdiant_is_Expired: Boolean,
    val iTem_Expiration_date: String,
    val id: Int,
    var qty: Int = 0,
    val sizes: List<Any>
)
