/*
 * Holds one item's data as read-only values: name, price, points, stock flag, icon data,
 * ingredients, sizes and quantity. As a data class, equality and copy cover every field.
 */
package com.garrefen.time2sync.ui.activity.check_out.model

data class ITem4(
    val iTem_Allow_ChooseIngerdiants: Boolean,
    val iTem_Colories: Int,
    val iTem_LimitStock: Boolean,
    val iTem_Name: String,
    val iTem_PointsToEarn: Int,
    val iTem_PointsToRedeem: Int,
    val iTem_Price: Double,
    val iTem_TaxiT: Boolean,
    val iTem_icon_file_bytes: String,
    val iTem_icon_file_name: String,
    val id: Int,
    val ingredients: List<Ingredient>,
    val mainCatagorie_id: Int,
    val quintity: Int,
    val sizes: List<SizeX>
)
