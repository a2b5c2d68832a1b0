/*
 * Holds one size option of an item; sizeIsSelected is its only mutable property and defaults to
 * false.
 */
package com.garrefen.time2sync.ui.activity.auth.login.model

/**
 * Because sizeIsSelected is declared in the primary constructor, it takes part in equals and
 * hashCode, so toggling it makes otherwise identical sizes unequal; the two Any fields accept any
 * non-null value.
 */
data class Size(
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
