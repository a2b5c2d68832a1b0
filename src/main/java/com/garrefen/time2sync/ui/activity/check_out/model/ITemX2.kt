/*
 * Holds one item's checkout data as an immutable value, including nested Ingredient and SizeX
 * lists for its options.
 */
package com.garrefen.time2sync.ui.activity.check_out.model

import com.garrefen.time2sync.ui.activity.auth.login.model.Ingredient

/**
 * Generated equals compares every field, including quintity, so identical items in different
 * quantities are unequal.
 */
data class ITemX2(
    val iTem_Allow_ChooseIngerdiants: Boolean,
    val iTem_Colories: Int,
    val iTem_Name: String,
    val iTem_PointsToEarn: Int,
    val iTem_PointsToRedeem: Int,
    val iTem_Price: Double,
    val quintity: Int,
    val iTem_TaxiT: Boolean,
    val iTem_icon_file_bytes: String,
    val iTem_icon_file_name: String,
    val id: Int,
    val ingredients: List<Ingredient>,
    val mainCatagorie_id: Int,
    val sizes: List<SizeX>
)
