/*
 * Records a chosen food, its ingredients and a count that can change in place.
 */
package com.garrefen.time2sync.ui.activity.home.sub_screens.model

data class SelectedFoodItem(
    val foodName: String,
    val foodImage: Int,
    var quantity: Int, // Make it mutable
    val ingredients: List<IngredientsData>
)
