/*
 * Sets up a screen whose layout comes from a generated view binding. On creation it shows that
 * layout and builds a fixed in-memory list of selected food entries. The binding is supplied
 * through getInjectViewBinding, and onCreate attaches its root before building anything else. The
 * list pairs each food entry with its own ingredient rows, which is the shape SelectedItemAdapter
 * takes for its rows.
 */
package com.garrefen.time2sync.ui.activity.home.sub_screens

import android.os.Bundle

import com.garrefen.time2sync.R
import com.garrefen.time2sync.base.BaseActivity
import com.garrefen.time2sync.databinding.ActivitySelectSizeBinding
import com.garrefen.time2sync.ui.activity.home.sub_screens.adapter.SelectedItemAdapter
import com.garrefen.time2sync.ui.activity.home.sub_screens.model.IngredientsData
import com.garrefen.time2sync.ui.activity.home.sub_screens.model.SelectedFoodItem

class SelectSizeActivity : BaseActivity<ActivitySelectSizeBinding>() {

    /**
     * Nullable holder for a SelectedItemAdapter, which needs a list of selected items and an
     * OnIngredientClickListener to be built.
     */
    private var adapter: SelectedItemAdapter? = null

    /**
     * Inflates the select-size layout with the activity's own layout inflater and no parent view.
     */
    override fun getInjectViewBinding(): ActivitySelectSizeBinding =
        ActivitySelectSizeBinding.inflate(layoutInflater)


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Attaching the binding's root makes its inflated views the activity's content; without
        // this the screen would show none of them.
        setContentView(binding.root)


    // Seven entries, each with quantity 1 and two or three ingredient rows; "$4" stays literal
    // text because a $ followed by a digit is not a Kotlin string template.
    val selectedItems = listOf(
        SelectedFoodItem(
            "Egg McMuffin", R.drawable.item_menu, 1, listOf(
                IngredientsData(R.drawable.item_menu, "McMuffin", "0", "$4"),
                IngredientsData(R.drawable.item_menu, "McMuffin", "0", "$4"),
            )
        ), SelectedFoodItem(
            "Egg McMuffin", R.drawable.item_menu, 1, listOf(
                IngredientsData(R.drawable.item_menu, "McMuffin", "0", "$4"),
                IngredientsData(R.drawable.item_menu, "McMuffin", "0", "$4"),
                IngredientsData(R.drawable.item_menu, "McMuffin", "0", "$4"),
            )
        ), SelectedFoodItem(
            "Egg McMuffin", R.drawable.item_menu, 1, listOf(
                IngredientsData(R.drawable.item_menu, "McMuffin", "0", "$4"),
                IngredientsData(R.drawable.item_menu, "McMuffin", "0", "$4"),
            )
        ), SelectedFoodItem(
            "Egg McMuffin", R.drawable.item_menu, 1, listOf(
                IngredientsData(R.drawable.item_menu, "McMuffin", "0", "$4"),
                IngredientsData(R.drawable.item_menu, "McMuffin", "0", "$4"),
                IngredientsData(R.drawable.item_menu, "McMuffin", "0", "$4"),
            )
        ), SelectedFoodItem(
            "Egg McMuffin", R.drawable.item_menu, 1, listOf(
                IngredientsData(R.drawable.item_menu, "McMuffin", "0", "$4"),
                IngredientsData(R.drawable.item_menu, "McMuffin", "0", "$4"),
                IngredientsData(R.drawable.item_menu, "McMuffin", "0", "$4"),
            )
        ), SelectedFoodItem(
            "Egg McMuffin", R.drawable.item_menu, 1, listOf(
                IngredientsData(R.drawable.item_menu, "McMuffin", "0", "$4"),
                IngredientsData(R.drawable.item_menu, "McMuffin", "0", "$4"),
            )
        ), SelectedFoodItem(
            "Egg McMuffin", R.drawable.item_menu, 1, listOf(
                IngredientsData(R.drawable.item_menu, "McMuffin", "0", "$4"),
                IngredientsData(R.drawable.item_menu, "McMuffin", "0", "$4"),
                IngredientsData(R.drawable.item_menu, "McMuffin", "0", "$4"),
            )
        )


    )

    }
}
