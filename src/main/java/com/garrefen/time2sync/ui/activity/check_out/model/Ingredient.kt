/*
 * Holds one ingredient's calories, name, price, tax flag, icon string and file name, id, quantity
 * and SizeX list; data class equality compares every field.
 */
package com.garrefen.time2sync.ui.activity.check_out.model

data class Ingredient(
    val iTemIngerdiant_Colories: Int,
    val iTemIngerdiant_Name: String,
    val iTemIngerdiant_Price: Double,
    val iTemIngerdiant_TaxiT: Boolean,
    val iTemIngerdiant_icon_file_bytes: String,
    val iTemIngerdiant_icon_file_name: String,
    val id: Int,
    val quintity: Int,
    val sizes: List<SizeX>
)
