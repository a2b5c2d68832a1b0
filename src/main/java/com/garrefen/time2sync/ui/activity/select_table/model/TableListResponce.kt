package com.garrefen.time2sync.ui.activity.select_table.model

/** KoiskTableList answers a bare JSON array of tables. */
class TableListResponce : ArrayList<TableListResponceItem>()
