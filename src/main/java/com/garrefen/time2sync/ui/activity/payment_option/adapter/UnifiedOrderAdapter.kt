/*
 * Shows normal and combo order lines in one list typed as Any, choosing the holder by each
 * element's runtime class. getItemViewType maps each element to a view-type constant.
 * onCreateViewHolder builds the matching holder over the shared row layout, and onBindViewHolder
 * casts the element for that holder. The list may hold only ItemOrderData and ITemsCompo, and any
 * other element throws once RecyclerView asks for its view type.
 */
package com.garrefen.time2sync.ui.activity.payment_option.adapter

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.garrefen.time2sync.databinding.OrderListItems3Binding
import com.garrefen.time2sync.interfaces.UpdateInterface
import com.garrefen.time2sync.ui.activity.auth.login.model.ITemsCompo
import com.garrefen.time2sync.ui.activity.home.model.ItemOrderData

class UnifiedOrderAdapter(private val items: List<Any>, private val updateData: UpdateInterface) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * These constants only carry the type from getItemViewType to onCreateViewHolder and are never
     * shown to the user.
     */
    companion object {
        private const val VIEW_TYPE_NORMAL = 0
        private const val VIEW_TYPE_COMBO = 1
    }

    /**
     * RecyclerView calls this before it creates or reuses a holder, so an element of an
     * unsupported class fails here with IllegalArgumentException.
     */
    override fun getItemViewType(position: Int): Int {
        return when (items[position]) {
            is ItemOrderData -> VIEW_TYPE_NORMAL
            is ITemsCompo -> VIEW_TYPE_COMBO
            else -> throw IllegalArgumentException("Unknown item type")
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding =
            OrderListItems3Binding.inflate(LayoutInflater.from(parent.context), parent, false)
        // Both holder kinds use the same layout, and only their bind logic differs.
        return when (viewType) {
            VIEW_TYPE_NORMAL -> NormalViewHolder(binding)
            VIEW_TYPE_COMBO -> ComboViewHolder(binding)
            else -> throw IllegalArgumentException("Unknown view type")
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The casts hold because the holder kind and the element class both come from
        // getItemViewType for the same position. A holder of any other kind is left unbound.
        when (holder) {
            is NormalViewHolder -> {
                holder.bind(items[position] as ItemOrderData)
            }

            is ComboViewHolder -> {
                holder.bind(items[position] as ITemsCompo)
            }
        }
    }

    override fun getItemCount(): Int = items.size

    inner class NormalViewHolder(private val binding: OrderListItems3Binding) :
        RecyclerView.ViewHolder(binding.root) {

        @SuppressLint("SetTextI18n")
        fun bind(item: ItemOrderData) {
            binding.foodName.text = item.iTem_Name
            binding.qty.text = "x" + item.quintity

            // sumOf adds the prices of the selected sizes, which is 0 when none are selected, and
            // then the base price is added. For example, base 4.0 with selected sizes 1.0 and 0.5
            // gives 5.5.
            val orderTotal = item.sizes.filter { sl ->
                sl.sizeIsSelected
            }.sumOf { it.size_Price } + item.iTem_Price

            // The size-inclusive unit price is multiplied by the quantity, so 5.5 at quantity 3
            // shows "$16.5".
            binding.price.text = "$" + item.quintity * orderTotal
        }
    }

    inner class ComboViewHolder(private val binding: OrderListItems3Binding) :
        RecyclerView.ViewHolder(binding.root) {

        @SuppressLint("SetTextI18n")
        fun bind(item: ITemsCompo) {

            binding.foodName.text = item.iTemCompo_Name
            binding.qty.text = "x" + item.qty

            var orderTotal = 0.0
            // Each component contributes its comboQty times its price. An empty component list
            // leaves the sum at 0.0.
            item.iTems.forEach {
                orderTotal += it.comboQty * it.iTem_Price
            }
            // Only the combo's own price is multiplied by qty. For example, qty 2 at 5.0, with
            // components summing to 6.0, shows "$16.0".
            binding.price.text = "$" + ((item.qty * item.iTemCompo_Price) + orderTotal)
        }
    }
}
