/*
 * Shows the items inside one combo as read-only rows, each with the item name, its selected size,
 * a line price and the combo quantity. The list is fixed when the adapter is built. It is placed
 * inside each row of OrderComboAdapter, so one instance exists per combo row.
 */
package com.garrefen.time2sync.ui.activity.check_out.adpter

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.garrefen.time2sync.databinding.OrderListItems2Binding
import com.garrefen.time2sync.ui.activity.auth.login.model.ITemX

class NestedOrderListAdapter(private val list: List<ITemX>) :
    RecyclerView.Adapter<NestedOrderListAdapter.NestedViewHolder>() {

    inner class NestedViewHolder(var binding: OrderListItems2Binding) :
        RecyclerView.ViewHolder(binding.root) {
        fun bind(orderLis: ITemX) {
            // Only the first selected size is shown and priced, and any further selected sizes are
            // ignored.
            val selectedSizes = orderLis.sizes.filter { it.sizeIsSelected }

            if (selectedSizes.size > 0) {
                binding.foodName2.setText(orderLis.iTem_Name.toString())
                binding.tvSizeName.setText(" :  " + selectedSizes[0].size_Name)
                // The size price is added to the base price before multiplying, so an item price
                // of 4 with a size price of 1 and comboQty 2 shows "$10".
                binding.price2.setText("$" + (orderLis.iTem_Price  + selectedSizes[0].size_Price) * orderLis.comboQty)
            } else {
                // With no selected size, the size label is cleared and the base price alone is
                // multiplied.
                binding.foodName2.setText(orderLis.iTem_Name)
                binding.tvSizeName.setText("")
                binding.price2.setText(
                    "$" + ((orderLis.iTem_Price ) * orderLis.comboQty)
                )
            }
            // The quantity label is set in both branches, and it shows the combo quantity, not a
            // per-item count.
            binding.qty2.setText("x" + orderLis.comboQty)
        }

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): NestedViewHolder {
        val binding =
            OrderListItems2Binding.inflate(LayoutInflater.from(parent.context), parent, false)
        return NestedViewHolder(binding)
    }

    override fun onBindViewHolder(holder: NestedViewHolder, position: Int) {
        holder.bind(list[position])
    }

    override fun getItemCount(): Int {
        return list.size
    }
}
