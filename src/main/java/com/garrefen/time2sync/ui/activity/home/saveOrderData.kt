/*
 * Writes orderArray as JSON over the stored ORDER_DATA string.
 */
package com.garrefen.time2sync.ui.activity.home

import com.google.gson.Gson

internal fun HomeActivity.saveOrderData() {

    appPreferences.saveString("ORDER_DATA", Gson().toJson(orderArray))
}
