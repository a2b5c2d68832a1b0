/*
 * Order row strings plus the row's own list of ITemX entries.
 */
package com.garrefen.time2sync.ui.activity.check_out.model

import com.garrefen.time2sync.ui.activity.auth.login.model.ITemX

data class OrderListModel(val foodName:String, val qty:String,val price:String,val list: List<ITemX>)
