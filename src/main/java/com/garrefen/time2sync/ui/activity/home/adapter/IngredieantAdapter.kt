/*
 * Shows each Ingredient as a row with its name, calorie text, image and a quantity counter. The
 * add and remove buttons change the counter and write the new value back into the same Ingredient
 * object, so the list the caller passed in ends up holding the chosen quantities. Each change
 * calls notifyItemChanged, which binds the row again from quintity and redraws the remove button.
 * Adding is capped by stock only when the ingredient's limit-stock flag is set. Removing stops at
 * zero.
 */
package com.garrefen.time2sync.ui.activity.home.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.garrefen.time2sync.R
import com.garrefen.time2sync.common.Utils
import com.garrefen.time2sync.databinding.ItemFoodBinding
import com.garrefen.time2sync.ui.activity.auth.login.Ingredient

class IngredieantAdapter(private val ingredieant: List<Ingredient>) :
    RecyclerView.Adapter<IngredieantAdapter.IngredieantViewHolder>() {

    inner class IngredieantViewHolder(val binding: ItemFoodBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun bind(ingredient: Ingredient) {
            binding.foodName.text = ingredient.iTemIngerdiant_Name
            binding.calories.text = "${ingredient.iTemIngerdiant_Colories} Cal ea."
            Utils.imageGlideLoader(
                ingredient.iTemIngerdiant_icon_file_bytes, binding.root.context, binding.ivFoodImg
            )
            // The click handlers below read the current count back from this text, so it must
            // match quintity each time the row is bound.
            binding.qty.tvQty.text = ingredient.quintity.toString()
            binding.qty.ivAddBtn.setOnClickListener {
                if (ingredient.iTemIngerdiant_LimitStock)
                {
                    // With limited stock, only increase while below the available quantity
                    val currentQty = binding.qty.tvQty.text.toString().toIntOrNull() ?: 0
                    // The stock value is turned into a number through its text form before the
                    // comparison. For example, with stock 3 the count goes 0, 1, 2, 3, and after
                    // that further taps change nothing.
                    if (currentQty < ingredient.iTemIngerdiant_Stock_ququantity.toString().toDouble()) {
                        binding.qty.tvQty.text = (currentQty + 1).toString()
                        ingredient.quintity = currentQty + 1
                        // Binding the row again refreshes the remove button's background once the
                        // count leaves zero.
                        notifyItemChanged(adapterPosition)
                    }
                }
                else
                {
                    // Without the limit flag the count has no upper bound.
                    val currentQty = binding.qty.tvQty.text.toString().toIntOrNull() ?: 0
                    binding.qty.tvQty.text = (currentQty + 1).toString()
                    ingredient.quintity = currentQty + 1
                    notifyItemChanged(adapterPosition)
                }
            }

            binding.qty.ivDeleteBtn.setOnClickListener {
                val currentQty = binding.qty.tvQty.text.toString().toIntOrNull() ?: 0
                // A tap at zero is ignored, so the count never goes negative.
                if (currentQty > 0) {
                    binding.qty.tvQty.text = (currentQty - 1).toString()
                    ingredient.quintity = currentQty - 1
                    notifyItemChanged(adapterPosition)
                }
            }

            // This reads the count that was just set from quintity. Any count above zero gets
            // button_shap12, and zero gets button_shap13.
            val countAvailableCount = binding.qty.tvQty.text.toString().toIntOrNull() ?: 0

            if (countAvailableCount > 0) {
                binding.qty.ivDeleteBtn.background = ContextCompat.getDrawable(binding.root.context,R.drawable.button_shap12)
            } else {
                binding.qty.ivDeleteBtn.background = ContextCompat.getDrawable(binding.root.context,R.drawable.button_shap13)
            }

        }
    }


    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): IngredieantViewHolder {
        val binding = ItemFoodBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )
        return IngredieantViewHolder(binding)
    }

    override fun onBindViewHolder(
        holder: IngredieantViewHolder,
        position: Int
    ) {
        holder.bind(ingredieant[position])
    }

    override fun getItemCount(): Int = ingredieant.size
}
