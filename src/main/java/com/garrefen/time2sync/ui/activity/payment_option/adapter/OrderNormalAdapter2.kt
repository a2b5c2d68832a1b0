/*
 * Lists normal order lines, showing each item's name, quantity and a price that includes its
 * selected sizes. The constructor receives a fixed list and an UpdateInterface. RecyclerView
 * inflates one row per holder and calls bind for each position.
 */
package com.garrefen.time2sync.ui.activity.payment_option.adapter

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.garrefen.time2sync.database.LanguageDAO
import com.garrefen.time2sync.databinding.OrderListItems3Binding
import com.garrefen.time2sync.interfaces.UpdateInterface
import com.garrefen.time2sync.ui.activity.home.model.ItemOrderData

class OrderNormalAdapter2(
    private val menuItems: List<ItemOrderData>,
    private val updateData: UpdateInterface
) : RecyclerView.Adapter<OrderNormalAdapter2.ItemViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
        val binding =
            OrderListItems3Binding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ItemViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
        holder.bind(menuItems[position])
    }

    override fun getItemCount(): Int = menuItems.size

    inner class ItemViewHolder(private val binding: OrderListItems3Binding) :
        RecyclerView.ViewHolder(binding.root) {
        val languageDAO = LanguageDAO(binding.root.context)

        @SuppressLint("SetTextI18n")
        fun bind(item: ItemOrderData) {
            binding.foodName.text = item.iTem_Name
            binding.qty.text = "x" + item.quintity

            var orderTotal = 0.0
            // Only sizes flagged as selected count toward the total. When none are selected, the
            // item's base price is used alone.
            item.sizes.filter { sl ->
                sl.sizeIsSelected
            }.forEach {
                orderTotal += it.size_Price
            }

            // Unlike combos, the size extras are multiplied by the quantity: base 4.0 with
            // selected sizes 1.0 and 0.5 at quantity 3 gives (4.0 + 1.5) × 3, shown as "$16.5".
            binding.price.text = "$" + (item.iTem_Price + orderTotal) * item.quintity
        }
    }
}
