/*
 * Holds a sub-item's image, name, calories, price and String id; as a plain class, equality is by
 * identity.
 */
package com.garrefen.time2sync.ui.activity.home.model

class MenuSubItems(
    val imageResId: Int,
    val foodName: String,
    val cals: Int,
    val price: Double,
    val id: String
)
