/*
 * Holds one table's number and status, both as plain strings.
 */
package com.garrefen.time2sync.ui.activity.select_table.model

data class TableModel(
    val tableNo : String,
    val tableStatus : String
)
