/*
 * Wraps either an ITem or an ITemsCompo, so one list can hold both kinds and a when over it covers
 * every case.
 */
package com.garrefen.time2sync.ui.activity.home.adapter

import com.garrefen.time2sync.ui.activity.auth.login.ITem
import com.garrefen.time2sync.ui.activity.auth.login.ITemsCompo

sealed class MenuItem {
    data class Item(val item: ITem) : MenuItem()
    data class ItemCompo(val itemCompo: ITemsCompo) : MenuItem()
}
