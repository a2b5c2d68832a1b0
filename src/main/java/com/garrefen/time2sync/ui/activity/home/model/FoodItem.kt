/*
 * Holds one food's name, calorie count, Int image value and a quantity that can change.
 */
package com.garrefen.time2sync.ui.activity.home.model

data class FoodItem(
    val foodName: String,
    val calories: Int,
    val images: Int,
    var quantity: Int
)
