/*
 * Lists the combo entries at checkout, each with its name, quantity, total price, a nested list of
 * its items, and plus, minus, remove and edit buttons. A quantity click reads the count back from
 * the row's text, writes it into the ITemsCompo object, redraws the row's text, and then reports
 * it through UpdateInterface on an IO coroutine. Remove and edit call the interface directly on
 * the click thread and then notify that the row was removed. Button labels come from LanguageDAO,
 * which prefers the second static table when it has rows.
 */
package com.garrefen.time2sync.ui.activity.check_out.adpter

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.garrefen.time2sync.R
import com.garrefen.time2sync.database.LanguageDAO
import com.garrefen.time2sync.databinding.OrderListItemsBinding
import com.garrefen.time2sync.interfaces.UpdateInterface
import com.garrefen.time2sync.ui.activity.auth.login.model.ITemsCompo

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class OrderComboAdapter(
    private val comboItems: List<ITemsCompo>,
    private val updateData: UpdateInterface
) :
    RecyclerView.Adapter<OrderComboAdapter.ItemCompoViewHolder>() {

    inner class ItemCompoViewHolder(private val binding: OrderListItemsBinding) :
        RecyclerView.ViewHolder(binding.root) {
        /**
         * One DAO is made per view holder and reused every time the holder is rebound.
         */
        val languageDAO = LanguageDAO(binding.root.context)
        fun bind(itemCompo: ITemsCompo) {
            binding.foodName.setText(itemCompo.iTemCompo_Name)
            binding.qty.setText("x" + itemCompo.qty)
            binding.price.setText("$" + (itemCompo.qty) * itemCompo.iTemCompo_Price)
            // A new nested adapter and layout manager are built on each bind, so the inner list
            // always matches the combo now bound.
            val nestedAdapter = NestedOrderListAdapter(itemCompo.iTems)
            binding.rvNestedOrderList.layoutManager = LinearLayoutManager(binding.root.context)
            binding.rvNestedOrderList.adapter = nestedAdapter


            // Set combo qty initially
            binding.qtyView.tvQty.setText(itemCompo.qty.toString())

            // Handle increment button click
            binding.qtyView.ivAddBtn.setOnClickListener {
                // The count is taken from the text view, not from itemCompo, and text that is not
                // numeric counts as 0.
                val currentQty = binding.qtyView.tvQty.text.toString().toIntOrNull() ?: 0
                // An increment is allowed when stock is not limited, or when the count is below
                // the stock quantity. For example, with a stock of 3 and a count of 3, the click
                // does nothing.
                if (!itemCompo.iTemCompo_LimitStock || currentQty < itemCompo.iTemCompo_Stock_ququantity) {
                    itemCompo.qty  =currentQty + 1  //  update qty in object also
                    binding.qtyView.tvQty.setText(itemCompo.qty.toString())
                    binding.qty.setText("x" + itemCompo.qty)
                    binding.price.setText("$" + (itemCompo.qty) * itemCompo.iTemCompo_Price)
                    // The row is redrawn before this launch, so the screen does not wait for the
                    // interface call.
                    CoroutineScope(Dispatchers.IO).launch {
                        updateData.addComboQty(
                            itemCompo.id,
                            itemCompo.qty,
                            adapterPosition
                        )
                    }
                }
            }

            // Handle decrement button click
            //When setting qty to 0 on a Button, call updateData.removeComboItem and notifyItemRemoved.
            binding.qtyView.ivDeleteBtn.setOnClickListener {
                val currentQty = binding.qtyView.tvQty.text.toString().toIntOrNull() ?: 0
                // The count stops at 0, so the minus button never makes it negative.
                if (currentQty > 0) {
                    itemCompo.qty  =currentQty - 1  //  update qty in object also
                    binding.qtyView.tvQty.setText(itemCompo.qty.toString())

                    binding.qty.setText("x" + itemCompo.qty)
                    binding.price.setText("$" + (itemCompo.qty) * itemCompo.iTemCompo_Price)
                    CoroutineScope(Dispatchers.IO).launch {
                        updateData.addComboQty(
                            itemCompo.id,
                            itemCompo.qty,
                            adapterPosition
                        )
                    }
                }
                // This check runs after the decrement branch. Going from 1 to 0 first reports qty
                // 0 through addComboQty and then also asks for the combo's removal. It fires as
                // well if the count was already 0 when the button was clicked.
                if(itemCompo.qty<1){
                    CoroutineScope(Dispatchers.IO).launch {
                        updateData.removeComboItem(itemCompo.id,position)
                    }
                    notifyItemRemoved(position)}
            }


            // Unlike the quantity buttons, this calls the interface on the click thread before the
            // removal is notified.
            binding.acbRemoveBtn.setOnClickListener {
                updateData.removeComboItem(itemCompo.id, position)
                notifyItemRemoved(position)

            }
            // Edit passes the combo id and position to the interface, and the row is notified as
            // removed just as with remove.
            binding.acbEditBtn.setOnClickListener {
                updateData.editComboItem(itemCompo.id, position)
                notifyItemRemoved(position)

            }

            // The keys L_15 and L_17 are looked up in the second table when it is not empty, else
            // in the first. A missing translation falls back to "Remove" or "Edit".
            if (!languageDAO.isStaticSecondTableEmpty()) {
                binding.acbRemoveBtn.setText(
                    languageDAO.getStaticSecondTranslation("L_15") ?: "Remove"
                )
                binding.acbEditBtn.setText(languageDAO.getStaticSecondTranslation("L_17") ?: "Edit")
            } else {
                binding.acbRemoveBtn.setText(
                    languageDAO.getStaticTextTranslation("L_15") ?: "Remove"
                )
                binding.acbEditBtn.setText(languageDAO.getStaticTextTranslation("L_17") ?: "Edit")
            }

            // Delete button background depends on the current qty
            if (itemCompo.qty > 0) {
                binding.qtyView.ivDeleteBtn.setBackgroundDrawable(
                    ContextCompat.getDrawable(
                        binding.root.context,
                        R.drawable.button_shap12
                    )
                )

            } else {
                binding.qtyView.ivDeleteBtn.setBackgroundDrawable(
                    ContextCompat.getDrawable(
                        binding.root.context,
                        R.drawable.button_shap13
                    )
                )
            }
        }


    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemCompoViewHolder {
        val binding =
            OrderListItemsBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ItemCompoViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ItemCompoViewHolder, position: Int) {
        holder.bind(comboItems[position])
    }

    override fun getItemCount(): Int {
        return comboItems.size
    }
}
