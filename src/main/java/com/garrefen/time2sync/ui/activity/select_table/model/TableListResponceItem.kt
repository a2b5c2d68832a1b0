/*
 * Plain record for one table: its id, status text, active flag and table number.
 */
package com.garrefen.time2sync.ui.activity.select_table.model

data class TableListResponceItem(
    val id: Int,
    val tableList_Status: String,
    val tableList_Active: Boolean,
    val tableList_number: Int
)
