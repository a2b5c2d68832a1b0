/*
 * Shows a fixed list of IngredientsData rows; each row has a name, an image resource and one text
 * line that joins calories and price. The list is read only by index and size, and no method here
 * changes it after construction.
 */
package com.garrefen.time2sync.ui.activity.home.adapter

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.garrefen.time2sync.databinding.IngredientItem2Binding
import com.garrefen.time2sync.ui.activity.home.sub_screens.model.IngredientsData

class IngredientsAdapterSize(private val ingredients: List<IngredientsData>) : RecyclerView.Adapter<IngredientsAdapterSize.IngredientViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): IngredientViewHolder {
        val binding = IngredientItem2Binding.inflate(LayoutInflater.from(parent.context), parent, false)
        return IngredientViewHolder(binding)
    }

    override fun onBindViewHolder(holder: IngredientViewHolder, position: Int) {
        holder.bind(ingredients[position])
    }

    override fun getItemCount(): Int {
        return ingredients.size
    }

    inner class IngredientViewHolder(private val binding: IngredientItem2Binding) : RecyclerView.ViewHolder(binding.root) {
        fun bind(ingredient: IngredientsData) {
            binding.tvSize.text = ingredient.foodName
            // Calories and price share one view, separated by two spaces; for example, values 120
            // and 5 show as "120  5".
            binding.tvFoodCal.text = "${ingredient.foodCal}  ${ingredient.foodPrice}"

            binding.ivFoodImage.setImageResource(ingredient.foodImage)
        }
    }
}
