/*
 * Feeds a fixed list of ingredients into a RecyclerView, one inflated row per entry, showing a
 * name, an image and a combined calorie and price label. Each row forwards taps to the shared
 * OnIngredientClickListener, together with the ingredient bound to that row.
 */
package com.garrefen.time2sync.ui.activity.home.sub_screens.adapter

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.garrefen.time2sync.databinding.IngredientItemBinding
import com.garrefen.time2sync.interfaces.OnIngredientClickListener
import com.garrefen.time2sync.ui.activity.home.sub_screens.model.IngredientsData

class IngredientsAdapter(
    private val ingredients: List<IngredientsData>,
    private val onIngredientClickListener: OnIngredientClickListener
) : RecyclerView.Adapter<IngredientsAdapter.IngredientViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): IngredientViewHolder {
        // attachToParent is false because RecyclerView adds the row to the parent itself.
        val binding =
            IngredientItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return IngredientViewHolder(binding)
    }

    override fun onBindViewHolder(holder: IngredientViewHolder, position: Int) {
        holder.bind(ingredients[position])
    }

    override fun getItemCount(): Int = ingredients.size

    /**
     * Declared inner so that row clicks can reach the adapter's listener.
     */
    inner class IngredientViewHolder(private val binding: IngredientItemBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun bind(ingredient: IngredientsData) {
            // Bind ingredient data to the views
            binding.tvFoodName.text = ingredient.foodName
            // Joins the two strings with a single space into one label.
            binding.tvFoodCal.text = ingredient.foodCal + " "+ingredient.foodPrice
            binding.ivFoodImage.setImageResource(ingredient.foodImage)

            // Handle click events
            binding.root.setOnClickListener {
                // Each bind replaces this listener, so a recycled row always reports the
                // ingredient it currently shows.
                onIngredientClickListener.onIngredientClick(ingredient)
            }
        }
    }
}
