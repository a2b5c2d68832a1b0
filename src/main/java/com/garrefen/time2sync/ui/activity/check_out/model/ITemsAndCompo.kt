/*
 * Bundles ItemOrderData entries with ITemsCompo2 entries in one immutable value.
 */
package com.garrefen.time2sync.ui.activity.check_out.model

import com.garrefen.time2sync.ui.activity.home.model.ItemOrderData

data class ITemsAndCompo(
    val iTems: List<ItemOrderData>,
    val iTemsCompo: List<ITemsCompo2>
)
