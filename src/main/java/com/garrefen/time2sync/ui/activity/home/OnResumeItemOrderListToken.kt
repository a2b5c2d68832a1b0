/*
 * Lets Gson read a JSON array back into List<ItemOrderData>.
 */
package com.garrefen.time2sync.ui.activity.home

import com.google.gson.reflect.TypeToken
import com.garrefen.time2sync.ui.activity.home.model.ItemOrderData

class OnResumeItemOrderListToken : TypeToken<List<ItemOrderData>>()
