/*
 * Shows a mutable list of FoodItem rows, each with a name, calories, an image and a quantity
 * counter; the counter's plus and minus buttons change the item in place. The adapter keeps a
 * reference to the caller's list rather than a copy. addItem, updateItem and removeItem change
 * that same list and then send the matching notify call, so only the affected position is redrawn.
 */
package com.garrefen.time2sync.ui.activity.home.adapter

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.garrefen.time2sync.databinding.ItemFoodBinding
import com.garrefen.time2sync.ui.activity.home.model.FoodItem

class AddItemAdapter(private val foodList: MutableList<FoodItem>): RecyclerView.Adapter<AddItemAdapter.FoodItemViewHolder>() {
    inner class FoodItemViewHolder(val binding: ItemFoodBinding): RecyclerView.ViewHolder(binding.root) {
        fun bind(foodItem: FoodItem) {
            binding.foodName.text = foodItem.foodName
            binding.calories.text = foodItem.calories.toString()
            binding.ivFoodImg.setImageResource(foodItem.images)
            binding.qty.tvQty.text = foodItem.quantity.toString()

            binding.qty.ivAddBtn.setOnClickListener {
                // The count comes from the displayed text, not from foodItem.quantity; text that
                // does not parse counts as 0, so a tap then gives 1.
                val currentQty = binding.qty.tvQty.text.toString().toIntOrNull() ?: 0
                binding.qty.tvQty.text = (currentQty + 1).toString()
                foodItem.quantity = currentQty + 1
                // Rebinding this position redraws the row from foodItem.quantity, which was just
                // set to the same value.
                notifyItemChanged(adapterPosition)
            }

            binding.qty.ivDeleteBtn.setOnClickListener {
                val currentQty = binding.qty.tvQty.text.toString().toIntOrNull() ?: 0
                // At 0 the tap does nothing, so the quantity never goes below zero.
                if (currentQty > 0) {
                    binding.qty.tvQty.text = (currentQty - 1).toString()
                    foodItem.quantity = currentQty - 1
                    notifyItemChanged(adapterPosition)
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FoodItemViewHolder {
        val binding = ItemFoodBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return FoodItemViewHolder(binding)
    }

    override fun onBindViewHolder(holder: FoodItemViewHolder, position: Int) {
        holder.bind(foodList[position])
    }

    override fun getItemCount(): Int {
        return foodList.size
    }

    fun addItem(foodItem: FoodItem) {
        foodList.add(foodItem)
        // The new item was appended, so its index is size minus one; for example, a third item
        // lands at index 2.
        notifyItemInserted(foodList.size - 1)
    }

    fun updateItem(position: Int, foodItem: FoodItem) {
        foodList[position] = foodItem
        notifyItemChanged(position)
    }

    fun removeItem(position: Int) {
        foodList.removeAt(position)
        notifyItemRemoved(position)
    }
}
