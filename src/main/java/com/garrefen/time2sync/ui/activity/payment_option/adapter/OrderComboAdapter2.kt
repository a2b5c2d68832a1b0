/*
 * Lists combo order lines, showing each combo's name, its quantity and a price. The constructor
 * receives a fixed list and an UpdateInterface. RecyclerView inflates one row per holder and calls
 * bind for each position. bind takes the combo's own price times its quantity and adds the sum of
 * comboQty times price over the combo's component items.
 */
package com.garrefen.time2sync.ui.activity.payment_option.adapter

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.garrefen.time2sync.database.LanguageDAO
import com.garrefen.time2sync.databinding.OrderListItems3Binding
import com.garrefen.time2sync.interfaces.UpdateInterface
import com.garrefen.time2sync.ui.activity.auth.login.model.ITemsCompo

class OrderComboAdapter2(private val comboItems: List<ITemsCompo>, private val updateData: UpdateInterface) :
    RecyclerView.Adapter<OrderComboAdapter2.ItemCompoViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemCompoViewHolder {
        val binding =
            OrderListItems3Binding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ItemCompoViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ItemCompoViewHolder, position: Int) {
        val comboItem = comboItems[position]
        holder.bind(comboItem)
    }

    override fun getItemCount(): Int = comboItems.size

    inner class ItemCompoViewHolder(private val binding: OrderListItems3Binding) :
        RecyclerView.ViewHolder(binding.root) {
        val languageDAO = LanguageDAO(binding.root.context)

        @SuppressLint("SetTextI18n")
        fun bind(itemCompo: ITemsCompo) {

            binding.foodName.text = itemCompo.iTemCompo_Name
            // The quantity is prefixed with "x", so a quantity of 2 shows as "x2".
            binding.qty.text = "x" + itemCompo.qty
            binding.price.text = "$" + itemCompo.qty * itemCompo.iTemCompo_Price

            // The sum starts at 0.0, so a combo with no components adds nothing and the whole
            // total is a Double.
            var orderTotal = 0.0
            val components = itemCompo.iTems
            (0 until components.size).forEach {
                orderTotal += components[it].comboQty * components[it].iTem_Price
            }
            // For example, qty 2 at a combo price of 5.0, with components 1 × 3.0 and 2 × 1.5,
            // gives 10.0 + 6.0, shown as "$16.0". The component sum is added once and is not
            // scaled by qty. The value goes through plain string concatenation with no rounding or
            // currency formatting.
            binding.price.text = "$" + ((itemCompo.qty * itemCompo.iTemCompo_Price) + orderTotal)
        }
    }
}
