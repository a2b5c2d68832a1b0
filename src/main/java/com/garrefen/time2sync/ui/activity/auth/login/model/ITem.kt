/*
 * Holds one item record with nested ingredient and size lists, plus mutable quantity and selection
 * state.
 */
package com.garrefen.time2sync.ui.activity.auth.login.model

/**
 * Since qty and isSelected are constructor properties, they count in equals, hashCode and copy, so
 * changing either makes otherwise identical items unequal.
 */
data class ITem(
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
    val iTem_icon_file_bytes: String,
    val iTem_icon_file_name: String,
    val iTem_is_Expired: Boolean,
    val id: Int,
    val ingredients: List<Ingredient>,
    val mainCatagorie_id: Int,
    val row_Title: Any,
    val sizes: List<Size>,
    var qty: Int = 0, // Mutable property to track quantity
    var isSelected: Boolean = false // Tracks if the item is selected
)
