/*
 * Holds one checkout entry's calories, name, points to earn and redeem, price, tax flag, icon
 * bytes kept as a String with its file name, ids, quantity, and nested ITemX2 and SizeX lists.
 */
package com.garrefen.time2sync.ui.activity.check_out.model

data class ITemsCompo2(
    val iTemCompo_Colories: Int,
    val iTemCompo_Name: String,
    val iTemCompo_PointsToEarn: Int,
    val iTemCompo_PointsToRedeem: Int,
    val iTemCompo_Price: Double,
    val iTemCompo_TaxiT: Boolean,
    val iTemCompo_icon_file_bytes: String,
    val iTemCompo_icon_file_name: String,
    val iTems: List<ITemX2>,
    val id: Int,
    val mainCatagorie_id: Int,
    val quintity: Int,
    val sizes: List<SizeX>,
)
