/*
 * Holds one item record with its pricing, stock, points, expiry and icon fields, its nested
 * ingredient and size lists, and two fields with defaults (qty 0, isSelected false) that callers
 * may set later.
 */
package com.garrefen.time2sync.ui.activity.auth.login

/**
 * Because every property is a constructor var, the generated equals and hashCode include qty and
 * isSelected, so changing them after insertion into a hashed collection breaks lookups.
 */
data class ITem(
    var addedBy_BusinessID: Int,
    var iTem_Active: Boolean,
    var iTem_Allow_ChooseIngerdiants: Boolean,
    var iTem_Colories: Int,
    var iTem_Expiration_date: String,
    var iTem_LimitStock: Boolean,
    var iTem_Name: String,
    var iTem_PointsToEarn: Int,
    var iTem_PointsToRedeem: Int,
    var iTem_Price: Double,
    var iTem_Stock_ququantity: Int,
    var iTem_TaxiT: Boolean,
    var iTem_icon_file_bytes: String,
    var iTem_icon_file_name: String,
    var iTem_is_Expired: Boolean,
    var id: Int,
    var ingredients: List<Ingredient>,
    var mainCatagorie_id: Int,
    var row_Title: Any,
    var sizes: List<Size>,
    var qty: Int = 0,
    var isSelected: Boolean = false
)
