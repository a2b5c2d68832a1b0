/*
 * Callback that delivers one TableListResponceItem to its implementer.
 */
package com.garrefen.time2sync.interfaces

import com.garrefen.time2sync.ui.activity.select_table.model.TableListResponceItem

interface SelectTableInterFace {
    fun selected(table: TableListResponceItem)
}
