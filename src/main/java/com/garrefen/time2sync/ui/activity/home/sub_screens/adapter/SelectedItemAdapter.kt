/*
 * Lists selected food items as numbered rows, each with a name, an image, a quantity stepper and a
 * nested horizontal list of its ingredients built by IngredientsAdapter. Every nested list shares
 * the one OnIngredientClickListener given here. Tapping a row switches it between two panels,
 * clOne and clTwo. The plus and minus buttons write the new quantity straight into the bound item,
 * so getItems later returns items with the changed quantities, and setItems swaps the whole list
 * and rebinds every row.
 */
package com.garrefen.time2sync.ui.activity.home.sub_screens.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.garrefen.time2sync.databinding.ItemSelectedFoodBinding
import com.garrefen.time2sync.interfaces.OnIngredientClickListener
import com.garrefen.time2sync.ui.activity.home.sub_screens.model.SelectedFoodItem

class SelectedItemAdapter(
    private var items: List<SelectedFoodItem>,
    private val onIngredientClickListener: OnIngredientClickListener
) : RecyclerView.Adapter<SelectedItemAdapter.ViewHolder>() {

    inner class ViewHolder(private val binding: ItemSelectedFoodBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun bind(item: SelectedFoodItem, position: Int) {
            // Bind basic food item details
            binding.tvIndexNo.text = (position + 1).toString()
            binding.tvIndexNo2.text = (position + 1).toString()
            binding.tvFoodName.text = item.foodName
            binding.ivFoodImage.setImageResource(item.foodImage)
            // A recycled row shows this item's quantity and starts collapsed.
            binding.qty.tvQty.text = item.quantity.toString()
            binding.clOne.visibility = View.VISIBLE
            binding.clTwo.visibility = View.GONE

            // Initialize IngredientsAdapter for this food item's ingredients
            val ingredientsAdapter =
                IngredientsAdapter(item.ingredients, onIngredientClickListener)
            binding.rvIngredientList.adapter = ingredientsAdapter
            binding.rvIngredientList.layoutManager =
                LinearLayoutManager(binding.root.context, LinearLayoutManager.HORIZONTAL, false)

            // Handle click event on clOne
            binding.clOne.setOnClickListener {
                // The expanded state lives only in view visibility, not in the item.
                binding.clOne.visibility = View.GONE
                binding.clTwo.visibility = View.VISIBLE
            }

            // Handle quantity increment
            binding.qty.ivAddBtn.setOnClickListener {
                // The quantity is read from the displayed text, which bind sets from the item;
                // non-numeric text counts as 0.
                val currentQty = binding.qty.tvQty.text.toString().toIntOrNull() ?: 0
                binding.qty.tvQty.text = (currentQty + 1).toString()
                // Writing back to the item keeps its data in step with the label; for example,
                // text "1" becomes "2" and the quantity becomes 2.
                item.quantity = currentQty + 1
            }

            // Handle quantity decrement
            binding.qty.ivDeleteBtn.setOnClickListener {
                val currentQty = binding.qty.tvQty.text.toString().toIntOrNull() ?: 0
                // Decrement stops at zero: at "0", neither the label nor the item changes.
                if (currentQty > 0) {
                    binding.qty.tvQty.text = (currentQty - 1).toString()
                    item.quantity = currentQty - 1
                }
            }

            // Handle click event on clTwo
            binding.clTwo.setOnClickListener {
                binding.clOne.visibility = View.VISIBLE
                binding.clTwo.visibility = View.GONE
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SelectedItemAdapter.ViewHolder {
        val binding = ItemSelectedFoodBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: SelectedItemAdapter.ViewHolder, position: Int) {
        // The position is passed along so that bind can number the row.
        holder.bind(items[position], position)
    }

    /**
     * Returns the list held now, whose items carry any quantity changed by the buttons.
     */
    fun getItems(): List<SelectedFoodItem> = items

    fun setItems(newItems: List<SelectedFoodItem>) {
        items = newItems
        // Every row is rebound, so the numbers, quantities and nested lists all follow the new
        // list.
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = items.size

}
