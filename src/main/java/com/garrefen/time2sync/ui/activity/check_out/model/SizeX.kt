/*
 * Immutable data class holding one size option of an item: its name, price, calories and image
 * fields.
 */
package com.garrefen.time2sync.ui.activity.check_out.model

data class SizeX(
    val iTemCompo_ID: Int,
    val iTemIngerdiant_ID: Int,
    val iTem_ID: Int,
    val id: Int,
    val size_Colories: Int,
    val size_Image_File_Bytes: String,
    val size_Image_File_Name: String,
    val size_Name: String,
    val size_Price: Double
)
