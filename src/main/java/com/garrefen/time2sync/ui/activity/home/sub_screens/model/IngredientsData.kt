/*
 * Value holder for a food's image resource id, name, calories and price.
 */
package com.garrefen.time2sync.ui.activity.home.sub_screens.model

data class IngredientsData(
    val foodImage: Int,
    val foodName: String,
    val foodCal: String,
    val foodPrice: String
)
