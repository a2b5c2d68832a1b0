/*
 * Single-method callback that passes one IngredientsData object to its implementer.
 */
package com.garrefen.time2sync.interfaces

import com.garrefen.time2sync.ui.activity.home.sub_screens.model.IngredientsData

interface OnIngredientClickListener {
    fun onIngredientClick(ingredient: IngredientsData)
}
