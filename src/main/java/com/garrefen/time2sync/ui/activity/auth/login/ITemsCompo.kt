/*
 * Holds one composite item record (price, points, stock, dates, icon text, nested ITemX entries
 * and sizes), with qty and isSelected defaulting to 0 and false so callers may omit them.
 */
package com.garrefen.time2sync.ui.activity.auth.login

/**
 * Data-class equality covers every constructor property, qty and isSelected included, so copies
 * differing only in selection compare unequal.
 */
data class ITemsCompo(
    var addedBy_BusinessID: Int,
    var iTemCompo_Active: Boolean,
    var iTemCompo_Colories: Int,
    var iTemCompo_Description: String,
    var iTemCompo_Expiration_date: String,
    var iTemCompo_LimitStock: Boolean,
    var iTemCompo_Name: String,
    var iTemCompo_PointsToEarn: Int,
    var iTemCompo_PointsToRedeem: Int,
    var iTemCompo_Price: Double,
    var iTemCompo_Selling_Expiration_date: String,
    var iTemCompo_Stock_ququantity: Int,
    var iTemCompo_TaxiT: Boolean,
    var iTemCompo_icon_file_bytes: String,
    var iTemCompo_icon_file_name: String,
    var iTemCompo_is_Expired: Boolean,
    var iTems: List<ITemX>,
    var id: Int,
    var qty: Int = 0,
    var isSelected: Boolean=false,
    var mainCatagorie_id: Int,
    var sizes: List<Any>
)
