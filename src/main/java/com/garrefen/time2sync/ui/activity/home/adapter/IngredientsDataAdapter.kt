/*
 * Shows a fixed list of IngredientsData as combo rows, each with a name, calories with price, and
 * an image. The adapter keeps no state of its own and handles no clicks.
 */
package com.garrefen.time2sync.ui.activity.home.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.garrefen.time2sync.databinding.ComboItemBinding
import com.garrefen.time2sync.ui.activity.home.sub_screens.model.IngredientsData

class IngredientsDataAdapter(private val ingredients: List<IngredientsData>) :
    RecyclerView.Adapter<IngredientsDataAdapter.IngredientViewHolder>() {

    inner class IngredientViewHolder(private val binding: ComboItemBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun bind(ingredient: IngredientsData) {
            binding.tvFoodName.text = ingredient.foodName
            // Calories and price share one text view, separated by two spaces.
            binding.tvFoodCal.text = "${ingredient.foodCal}  ${ingredient.foodPrice}"
            // foodImage is used directly as a drawable resource id.
            binding.ivFoodImage.setImageResource(ingredient.foodImage)
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): IngredientViewHolder {
        val binding = ComboItemBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )
        return IngredientViewHolder(binding)
    }

    override fun onBindViewHolder(
        holder: IngredientViewHolder,
        position: Int
    ) {
        holder.bind(ingredients[position])
    }

    override fun getItemCount(): Int = ingredients.size
}
