/*
 * Mutable data record for one size entry: name, price, image fields, IDs, and a selection flag
 * that defaults to false.
 */
package com.garrefen.time2sync.ui.activity.auth.login

data class Size(var iTemCompo_ID: Any, var iTemIngerdiant_ID: Any, var iTem_ID: Int, var id: Int, var size_ByQuintity: Boolean, var size_Colories: Int, var size_Image_File_Bytes: String, var size_Image_File_Name: String, var size_Name: String, var size_Price: Double, var sizeIsSelected: Boolean = false)
