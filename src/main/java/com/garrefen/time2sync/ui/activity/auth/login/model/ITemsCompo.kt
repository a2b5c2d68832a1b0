/*
 * Holds one item entry: price, points, stock, expiry dates, string icon fields and a nested ITemX
 * list.
 */
package com.garrefen.time2sync.ui.activity.auth.login.model

/**
 * qty starts at 0 and isSelected at false; data-class equals and hashCode include these and the
 * other var fields, so changing them alters equality and hashing.
 */
data class ITemsCompo(
    val addedBy_BusinessID: Int,
    val iTemCompo_Active: Boolean,
    val iTemCompo_Colories: Int,
    val iTemCompo_Description: String,
    val iTemCompo_Expiration_date: String,
    val iTemCompo_LimitStock: Boolean,
    val iTemCompo_Name: String,
    val iTemCompo_PointsToEarn: Int,
    val iTemCompo_PointsToRedeem: Int,
    val iTemCompo_Price: Double,
    val iTemCompo_Selling_Expiration_date: String,
    val iTemCompo_Stock_ququantity: Int,
    val iTemCompo_TaxiT: Boolean,
    var iTemCompo_icon_file_bytes: String,
    var iTemCompo_icon_file_name: String,
    val iTemCompo_is_Expired: Boolean,
    var iTems: List<ITemX>,
    val id: Int,
    var qty: Int = 0,
    var isSelected: Boolean = false,
    val mainCatagorie_id: Int,
    val sizes: List<Any>
)
