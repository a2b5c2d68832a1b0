/*
 * Describes one orderable item: its ids, point values, calories, stock limit and count, tax flag,
 * name, icon, price, whether ingredients may be chosen, and its ingredients and sizes.
 */
package com.garrefen.time2sync.ui.activity.home.model

import com.garrefen.time2sync.ui.activity.auth.login.Ingredient
import com.garrefen.time2sync.ui.activity.auth.login.Size

/**
 * Only quintity is var, so it alone can change after construction; ingredients and sizes default
 * to empty lists when not given.
 */
data class ItemOrderData(
    val id: Int,
    var quintity: Int,
    val mainCatagorie_id: Int,
    val iTem_PointsToEarn: Int,
    val iTem_PointsToRedeem: Int,
    val iTem_Colories: Int,
    val iTem_LimitStock: Boolean,
    val iTem_Stock_ququantity: Int,
    val iTem_TaxiT: Boolean,
    val iTem_Name: String,
    val iTem_icon_file_name: String,
    val iTem_icon_file_bytes: String,
    val iTem_Price: Double,
    val iTem_Allow_ChooseIngerdiants: Boolean,

    val ingredients: List<Ingredient> = ArrayList(),

    val sizes: List<Size> = ArrayList()


)
