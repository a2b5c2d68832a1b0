/*
 * Holds one compound item's price, stock, points, expiration strings, icon data and nested items,
 * with a mutable quantity.
 */
package com.garrefen.time2sync.ui.activity.auth.login.model

/**
 * Because qty and iTems are var constructor properties, changing them changes equals and hashCode.
 * qty defaults to 0, but mainCatagorie_id and sizes follow it, so only named arguments can skip
 * qty.
 */
data class ITemsCompo2(
    val addedBy_BusinessID: Int,
    val iTemCompo_Active: Boolean,
    val iTemCompo_Colories: Int,
    val iTemCompo_Description: String,
    val iTemCompo_Expiration_date: String,
    val iTemCompo_LimitStock: Boolean,
    val iTemCompo_Name: String,
    val iTemCompo_PointsToEarn: Int,
    val iTemCompo_PointsToRedeem: Int,
    val iTemCompo_Price: Int,
    val iTemCompo_Selling_Expiration_date: String,
    val iTemCompo_Stock_ququantity: Int,
    val iTemCompo_TaxiT: Boolean,
    val iTemCompo_icon_file_bytes: String,
    val iTemCompo_icon_file_name: String,
    val iTemCompo_is_Expired: Boolean,
    var iTems: List<ITemX>,
    val id: Int,
    var qty: Int=0,
    val mainCatagorie_id: Int,
    val sizes: List<Any>
)
