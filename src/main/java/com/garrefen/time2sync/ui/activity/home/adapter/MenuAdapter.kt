/*
 * Shows category rows with an icon and a name, tinting the selected row orange and all others
 * gray14. Which field holds the selection is fixed by isFirstLoad at construction: when true it is
 * selectedIndex, seeded by the caller, and when false it is selectedItemPosition, which starts at
 * 0. A tap moves the selection and notifies both the old and the new position so that both rows
 * are bound again with the right tint. It then reports the item and its new position through
 * onItemClick.
 */
package com.garrefen.time2sync.ui.activity.home.adapter

import android.graphics.PorterDuff
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.garrefen.time2sync.R
import com.garrefen.time2sync.common.Utils
import com.garrefen.time2sync.databinding.MenuItemBinding
import com.garrefen.time2sync.ui.activity.auth.login.MainCategory

class MenuAdapter(
    private val menuItems: List<MainCategory>,
    private var selectedIndex: Int,
    private var isFirstLoad: Boolean,
    private val onItemClick: (MainCategory, Int) -> Unit
) : RecyclerView.Adapter<MenuAdapter.MenuViewHolder>() {

    /**
     * This field is read only when isFirstLoad is false.
     */
    private var selectedItemPosition = 0 // Default selected position

    inner class MenuViewHolder(val binding: MenuItemBinding) :
        RecyclerView.ViewHolder(binding.root) {


        fun bind(menuItem: MainCategory, isSelected: Boolean) {

            Utils.imageGlideLoader(
                menuItem.mainCatagorie_icon_file_bytes, binding.root.context, binding.itemImage
            )
            binding.itemName.text = menuItem.mainCatagorie_Name

            if (isSelected)
            {
                // SRC_IN replaces the icon's colours with the tint while keeping its alpha shape.
                binding.itemImage.setColorFilter(ContextCompat.getColor(binding.root.context,R.color.orange), PorterDuff.Mode.SRC_IN)
                binding.itemName.setTextColor(ContextCompat.getColor(binding.root.context,R.color.orange))
            }
            else
            {
                binding.itemImage.setColorFilter(ContextCompat.getColor(binding.root.context,R.color.gray14), PorterDuff.Mode.SRC_IN)
                binding.itemName.setTextColor(ContextCompat.getColor(binding.root.context,R.color.gray14))
            }


            // onBindViewHolder sets a new click listener after calling bind, and that later
            // listener replaces this one.
            itemView.setOnClickListener {
                onItemClick(menuItem, adapterPosition)
            }
        }
    }



    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MenuViewHolder {
        val binding = MenuItemBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )
        return MenuViewHolder(binding)
    }

    override fun onBindViewHolder(holder: MenuViewHolder, position: Int) {

        val menuItem = menuItems[position]
        // isFirstLoad is never reassigned, so one selection field is used for the adapter's whole
        // life.
        val isSelected = if (!isFirstLoad) {
            position == selectedItemPosition
        } else {
            position == selectedIndex
        }

        holder.bind(menuItem, isSelected)

        holder.itemView.setOnClickListener {
            if (!isFirstLoad) {
                // For example, if row 2 is selected and row 5 is tapped, rows 2 and 5 are bound
                // again: row 2 turns gray and row 5 turns orange.
                val previousSelected = selectedItemPosition
                // The holder's current adapter position is read at tap time rather than the
                // position captured at bind time.
                selectedItemPosition = holder.adapterPosition
                notifyItemChanged(previousSelected)  // Update previous selected item
                notifyItemChanged(selectedItemPosition)  // Update newly selected item
                onItemClick(menuItem, selectedItemPosition)
            } else {
                val previousSelected = selectedIndex
                selectedIndex = holder.adapterPosition
                notifyItemChanged(previousSelected)  // Update previous selected item
                notifyItemChanged(selectedIndex)  // Update newly selected item
                onItemClick(menuItem, selectedIndex)
            }
        }
    }

    override fun getItemCount(): Int = menuItems.size
}
