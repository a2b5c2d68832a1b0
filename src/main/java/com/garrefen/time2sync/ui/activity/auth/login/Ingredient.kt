/*
 * Holds one ingredient record as a data class, so equality, hashCode, copy and toString use every
 * constructor field.
 */
package com.garrefen.time2sync.ui.activity.auth.login

/**
 * Every field except quintity must be passed at construction; quintity defaults to 0, and all
 * fields are var, so they can change in place.
 */
data class Ingredient(
    var addedBy_BusinessID: Int,
    var iTemCompo_Selling_Expiration_date: Any,
    var iTemIngerdiant_Active: Boolean,
    var iTemIngerdiant_Colories: Int,
    var iTemIngerdiant_Description: String,
    var iTemIngerdiant_LimitStock: Boolean,
    var iTemIngerdiant_Name: String,
    var iTemIngerdiant_Price: Double,
    var iTemIngerdiant_Stock_ququantity: Int,
    var iTemIngerdiant_TaxiT: Boolean,
    var iTemIngerdiant_icon_file_bytes: String,
    var iTemIngerdiant_icon_file_name: String,
    var iTemIngerdiant_is_Expired: Boolean,
    var iTem_Expiration_date: String,
    var id: Int,
    var quintity: Int = 0,
    var sizes: List<Any>
)
