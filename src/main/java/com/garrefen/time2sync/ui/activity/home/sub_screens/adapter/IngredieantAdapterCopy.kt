/*
 * Shows a list of Ingredient objects in a RecyclerView, one row per item with name, calorie text,
 * image and a quantity counter. Each holder's bind fills the row from its Ingredient and wires add
 * and delete buttons. These change both the shown count and the Ingredient's quintity, so the
 * caller's list carries the chosen quantities. After a change the row is rebound through
 * notifyItemChanged, and UpdateScreen.update lets the host screen react.
 */
package com.garrefen.time2sync.ui.activity.home.sub_screens.adapter

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.garrefen.time2sync.R
import com.garrefen.time2sync.common.Utils
import com.garrefen.time2sync.databinding.ItemFoodBinding
import com.garrefen.time2sync.interfaces.UpdateScreen
import com.garrefen.time2sync.ui.activity.auth.login.Ingredient

/**
 * The buttons change the Ingredient elements of this list in place rather than copying them, so
 * whoever passed the list sees the new quantities.
 */
class IngredieantAdapterCopy(
    private val ingredieant: List<Ingredient>,
    val updateScreen: UpdateScreen
) : RecyclerView.Adapter<IngredieantAdapterCopy.IngredieantViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): IngredieantViewHolder {
        val binding = ItemFoodBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return IngredieantViewHolder(binding)
    }

    override fun onBindViewHolder(holder: IngredieantViewHolder, position: Int) {
        holder.bind(ingredieant[position])
    }

    override fun getItemCount(): Int = ingredieant.size

    inner class IngredieantViewHolder(val binding: ItemFoodBinding) :
        RecyclerView.ViewHolder(binding.root) {

        @SuppressLint("SetTextI18n")
        fun bind(ingredient: Ingredient) {

            binding.foodName.text = ingredient.iTemIngerdiant_Name
            // For example, a calorie value of 120 shows as "120 Cal ea.".
            binding.calories.text = ingredient.iTemIngerdiant_Colories.toString() + " Cal ea."
            Utils.imageGlideLoader(
                ingredient.iTemIngerdiant_icon_file_bytes,
                binding.root.context,
                binding.ivFoodImg
            )

            // The count text comes from the model, so a rebind after notifyItemChanged shows
            // ingredient.quintity again.
            binding.qty.tvQty.text = ingredient.quintity.toString()

            binding.qty.ivAddBtn.setOnClickListener {

                if (ingredient.iTemIngerdiant_LimitStock) {
                    // Limited stock: only increase while below the available quantity
                    val currentQty = binding.qty.tvQty.text.toString().toIntOrNull() ?: 0
                    // Both sides are compared as doubles; with a stock of 3 and a count of 3 the
                    // click changes nothing.
                    if (currentQty.toString()
                            .toDouble() < ingredient.iTemIngerdiant_Stock_ququantity.toString()
                            .toDouble()
                    ) {
                        binding.qty.tvQty.text = (currentQty + 1).toString()
                        ingredient.quintity = currentQty + 1
                        // Rebinding the row also refreshes the delete button background below.
                        notifyItemChanged(adapterPosition)
                    }
                } else {


                    val currentQty = binding.qty.tvQty.text.toString().toIntOrNull() ?: 0
                    binding.qty.tvQty.text = (currentQty + 1).toString()

                    ingredient.quintity = currentQty + 1

                    notifyItemChanged(adapterPosition)
                }
                    // Runs on every add click, even when the stock limit blocked the increase.
                    updateScreen.update()
                }


               binding.qty.ivDeleteBtn.setOnClickListener {

                    val currentQty = binding.qty.tvQty.text.toString().toIntOrNull() ?: 0
                    // Keeps the count from going below zero.
                    if (currentQty > 0) {
                        binding.qty.tvQty.text = (currentQty - 1).toString()
                        ingredient.quintity = currentQty - 1
                        notifyItemChanged(adapterPosition)
                    }

            }


            // button_shap12 marks a count above zero, and button_shap13 marks zero or unreadable
            // text.
            if (binding.qty.tvQty.text.toString().toIntOrNull() ?: 0 > 0) {
                binding.qty.ivDeleteBtn.background = ContextCompat.getDrawable(
                    binding.root.context,
                    R.drawable.button_shap12
                )
            } else {
                binding.qty.ivDeleteBtn.background = ContextCompat.getDrawable(
                    binding.root.context,
                    R.drawable.button_shap13
                )
            }
            // Called on every bind, so scrolling also triggers a screen update.
            updateScreen.update()

        }

    }
}
