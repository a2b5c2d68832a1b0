/*
 * One language entry: id, flag data and file name, display name and ISO code.
 */
package com.garrefen.time2sync.ui.activity.auth.plase_of_order.model

data class GetAllLanguageResponceItem(
    val id: Int,
    val languge_Flag_file_bytes: String,
    val languge_Flag_file_name: String,
    val languge_name: String,
    val languge_name_iso: String
)
