/*
 * Models a response wrapping a UsData payload together with a message and status flag.
 */
package com.garrefen.time2sync.ui.activity.payment_option.model

data class CollectPayResponce(
    val `data`: UsData,
    val message: String,
    val status: Boolean
)
