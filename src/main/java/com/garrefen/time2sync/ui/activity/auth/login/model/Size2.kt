/*
 * Describes one size option of an item, with its name, price, image fields and a selection flag.
 */
package com.garrefen.time2sync.ui.activity.auth.login.model

/**
 * sizeIsSelected is the only var and defaults to false, so callers may omit it; it still counts in
 * equals and hashCode.
 */
data class Size2(
    val iTemCompo_ID: Any,
    val iTemIngerdiant_ID: Any,
    val iTem_ID: Int,
    val id: Int,
    val size_ByQuintity: Boolean,
    val size_Colories: Int,
    val size_Image_File_Bytes: String,
    val size_Image_File_Name: String,
    val size_Name: String,
    val size_Price: Double,
    var sizeIsSelected: Boolean = false
)
