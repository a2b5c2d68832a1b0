/*
 * A plain value holder for an order row's name, quantity and price text.
 */
package com.garrefen.time2sync.ui.activity.check_out.model

data class OrderLis(val foodName:String, val qty:String,val price:String)
