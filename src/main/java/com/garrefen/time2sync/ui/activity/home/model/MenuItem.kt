/*
 * Pairs a menu entry's id and name with an Int image value.
 */
package com.garrefen.time2sync.ui.activity.home.model

data class MenuItem(
    val id: Int,
    val image: Int,
    val itemName: String
)
