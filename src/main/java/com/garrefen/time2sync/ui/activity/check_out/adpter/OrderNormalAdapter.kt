/*
 * Shows each order line from a list the caller owns, with name, quantity and a total of base price
 * plus first selected size price, times quantity. Each view holder wires plus, minus and remove
 * buttons that change the item's quintity in place. They report the change through UpdateInterface
 * with the row's adapter position, then notify the adapter so the row is rebound. Removals delete
 * from the shared list, then call removeItem, then notifyItemRemoved, so the list and getItemCount
 * stay in step.
 */
package com.garrefen.time2sync.ui.activity.check_out.adpter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.garrefen.time2sync.R
import com.garrefen.time2sync.database.LanguageDAO
import com.garrefen.time2sync.databinding.OrderListItemsBinding
import com.garrefen.time2sync.interfaces.UpdateInterface
import com.garrefen.time2sync.ui.activity.home.model.ItemOrderData

/**
 * menuItems is the list the caller passed in, so removals made here change it for the caller too.
 */
class OrderNormalAdapter (private val menuItems: MutableList<ItemOrderData>, private val updateData: UpdateInterface) :
    RecyclerView.Adapter<OrderNormalAdapter.ItemViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
        val binding = OrderListItemsBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ItemViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
        holder.bind(menuItems[position])
    }

    override fun getItemCount(): Int {
        return menuItems.size
    }

    inner class ItemViewHolder(private val binding: OrderListItemsBinding) :
        RecyclerView.ViewHolder(binding.root) {
            /**
             * Made once per view holder, so each rebind of that holder reuses the same instance.
             */
            val languageDAO:LanguageDAO=LanguageDAO(binding.root.context)
        fun bind(item: ItemOrderData) {
            // Bind order details to the views
            val totalprice: String
            binding.foodName.text = item.iTem_Name
            binding.qty.text = "x" + item.quintity
            var sizptice = 0.0
            // The first selected size's price, as in the checkout totals. With none selected, or no
            // sizes, it stays 0.0.
            if (item.sizes.filter { it.sizeIsSelected }.isEmpty()) {
                sizptice += 0
            } else {
                sizptice += item.sizes.filter { it.sizeIsSelected }[0].size_Price
            }
            // For example, price 5.0, sizptice 1.5 and quantity 2 give "13.0".
            totalprice = ((item.iTem_Price + sizptice) * item.quintity).toString()
            binding.price.text = "$$totalprice"
            binding.qtyView.tvQty.setText(item.quintity.toString())
            // The edit button is hidden on every bind, though its label is still set below.
            binding.acbEditBtn.visibility= View.GONE

            binding.qtyView.ivAddBtn.setOnClickListener {
                // The count comes from the shown text, not item.quintity, and text that does not
                // parse counts as 0.
                val currentQty = binding.qtyView.tvQty.text.toString().toIntOrNull() ?: 0
                if(item.iTem_LimitStock==false){
                    binding.qtyView.tvQty.text = (currentQty + 1).toString()
                    item.quintity=currentQty+1
                    // The item is updated before the callback, and notifyItemChanged then rebinds
                    // the row so the price and minus button background follow the new quantity.
                    updateData.addQty(item.id,item.quintity,adapterPosition)
                    notifyItemChanged(adapterPosition)
                }else{
                    // With limited stock, taps stop at the stock level.
                    if(currentQty < item.iTem_Stock_ququantity){
                        binding.qtyView.tvQty.text = (currentQty + 1).toString()
                        item.quintity=currentQty+1
                        updateData.addQty(item.id,item.quintity,adapterPosition)
                        notifyItemChanged(adapterPosition)
                    }
                }


            }
            binding.qtyView.ivDeleteBtn.setOnClickListener {
                val currentQty = binding.qtyView.tvQty.text.toString().toIntOrNull() ?: 0
                // For example, a shown 1 becomes 0 and is reported through addQty, then the check
                // below removes the row; a shown 0 skips addQty and goes straight to removal.
                if (currentQty > 0) {
                    binding.qtyView.tvQty.text = (currentQty - 1).toString()
                    item.quintity=currentQty-1
                    updateData.addQty(item.id,item.quintity,adapterPosition)
                    notifyItemChanged(adapterPosition)
                }
                // Read back the quantity now shown
                val updatedQty = binding.qtyView.tvQty.text.toString().toIntOrNull() ?: 0
                if (updatedQty < 1) {
                    // When updatedQty is less than 1, remove the item from the list
                    menuItems.removeAt(adapterPosition)
                    updateData.removeItem(item.id, adapterPosition)
                    notifyItemRemoved(adapterPosition)
                }
            }
            // Removes the row whatever its quantity, in the same order as the minus button's
            // removal.
            binding.acbRemoveBtn.setOnClickListener {
                menuItems.removeAt(adapterPosition)
                updateData.removeItem(item.id, adapterPosition)
                notifyItemRemoved(adapterPosition)
            }
            // The second static table wins when it has any rows, and a null lookup in either table
            // falls back to the English label.
            if (!languageDAO.isStaticSecondTableEmpty()) {
                binding.acbRemoveBtn.text =
                    languageDAO.getStaticSecondTranslation("L_15") ?: "Remove"
                binding.acbEditBtn.text =
                    languageDAO.getStaticSecondTranslation("L_17") ?: "Edit"
            } else {
                binding.acbRemoveBtn.text =
                    languageDAO.getStaticTextTranslation("L_15") ?: "Remove"
                binding.acbEditBtn.text =
                    languageDAO.getStaticTextTranslation("L_17") ?: "Edit"

            }
            // The background reflects the quantity at bind time, and the rebind from
            // notifyItemChanged after a tap updates it.
            if (item.quintity > 0) {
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


}
