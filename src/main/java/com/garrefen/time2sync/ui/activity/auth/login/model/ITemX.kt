/*
 * Holds one item record with its price, stock, points, icon data, ingredients and sizes, plus
 * mutable selection state.
 */
package com.garrefen.time2sync.ui.activity.auth.login.model

/**
 * As a data class, its equals, hashCode and copy cover every constructor field, including the
 * mutable isSelected and comboQty, which default to false and 0 when omitted.
 */
data class ITemX(
    val addedBy_BusinessID: Int,
    val iTem_Active: Boolean,
    val iTem_Allow_ChooseIngerdiants: Boolean,
    val iTem_Colories: Int,
    val iTem_Expiration_date: String,
    val iTem_LimitStock: Boolean,
    val iTem_Name: String,
    val iTem_PointsToEarn: Int,
    val iTem_PointsToRedeem: Int,
    val iTem_Price: Double,
    val iTem_Stock_ququantity: Int,
    val iTem_TaxiT: Boolean,
    var iTem_icon_file_bytes: String,
    var iTem_icon_file_name: String,
    val iTem_is_Expired: Boolean,
    val id: Int,
    val ingredients: List<Ingredient>,
    val mainCatagorie_id: Int,
    val row_Title:String,
    val sizes: List<Size>,

    var isSelected:Boolean = false,
    var comboQty:Int = 0
)
