/*
 * Immutable request carrying an order number string and an integer business ID.
 */
package com.garrefen.time2sync.ui.activity.auth.model

data class OrderUpdateRequest(
    val order_Number:String,
    val addedBy_BusinessID:Int
)
