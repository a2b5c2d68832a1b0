/*
 * Shows a searchable RecyclerView list of menu entries, each either a single item or a combo,
 * drawn with one card layout but bound by separate holders. getItemViewType picks the holder kind
 * from the entry's case, and onBindViewHolder casts to that holder, so the two must stay in step.
 * A tap on a single item raises its qty on the shared model object; a tap on a combo only reports
 * it. Both are reported through the tracking interface. filter swaps the shown list between the
 * full list and the entries whose names match.
 */
package com.garrefen.time2sync.ui.activity.home.adapter

import android.annotation.SuppressLint
import android.util.Log
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.garrefen.time2sync.R
import com.garrefen.time2sync.comman.SharedPrefrence.AppPreferences
import com.garrefen.time2sync.common.Utils
import com.garrefen.time2sync.databinding.ListItemMenuBinding
import com.garrefen.time2sync.ui.activity.auth.login.ITem
import com.garrefen.time2sync.ui.activity.auth.login.ITemsCompo
import com.reva.trail.interfaces.TrackingClickInterface

/**
 * menuItems is the list currently shown, and filter replaces it. allMenuItems is the unfiltered
 * source that every filter starts from, so a new query never narrows an already filtered list.
 */
class MenuSubItemsAdapter(
    private var menuItems: List<MenuItem>,
    private val allMenuItems: List<MenuItem>,
    private val currency: String,
    private val onItemClick: TrackingClickInterface
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Adapter position of the last tapped single item, passed to trackingItem; it is -1 until the
     * first tap.
     */
    private var selectedItemPosition: Int = -1

    /**
     * View type codes returned by getItemViewType and switched on in onCreateViewHolder; any other
     * value makes onCreateViewHolder throw.
     */
    companion object {
        const val VIEW_TYPE_ITEM_COMPO = 0
        const val VIEW_TYPE_ITEM = 1
    }

    /**
     * Holds the most recently inflated row binding; each holder keeps and uses the binding passed
     * to its own constructor.
     */
    lateinit var binding: ListItemMenuBinding
    /**
     * Assigned in onCreateViewHolder, so it is set before any single-item bind reads the item
     * currency from it.
     */
    lateinit var appPreferences: AppPreferences

    fun clearSelection() {
    }

    /**
     * Lowers the qty of the entry at position by decrementBy and rebinds that row; for example,
     * qty 3 with decrementBy 1 becomes 2. Positions outside the shown list, and entries whose qty
     * is already 0, are left alone. The position indexes the shown, possibly filtered, list.
     */
    fun updateItemQty(position: Int, decrementBy: Int) {
        if (position in menuItems.indices) {
            val item = menuItems[position]
            when (item) {
                is MenuItem.Item -> {
                    if (item.item.qty > 0) {
                        item.item.qty -= decrementBy
                        notifyItemChanged(position)
                    }
                }
                is MenuItem.ItemCompo -> {
                    if (item.itemCompo.qty > 0) {
                        item.itemCompo.qty -= decrementBy
                        notifyItemChanged(position)
                    }
                }
            }
        }
    }


    /**
     * Binds a combo: image, name, calories and a price using the adapter's currency, then touch
     * handling and selected styling.
     */
    inner class MenuItemCompoViewHolder(private val binding: ListItemMenuBinding) :
        RecyclerView.ViewHolder(binding.root) {
        @SuppressLint("SetTextI18n")
        fun bind(itemCompo: ITemsCompo) {

            Utils.imageGlideLoader(
                itemCompo.iTemCompo_icon_file_bytes,
                binding.root.context, binding.imageView
            )
            binding.foodNameTextView.text = itemCompo.iTemCompo_Name
            binding.caloriesTextView.text = "${itemCompo.iTemCompo_Colories} cal"
            binding.priceTextView.text = "$currency${itemCompo.iTemCompo_Price}"

            // Returning true consumes every touch. Tracking fires on ACTION_UP, once per press; a
            // scroll that starts on the card ends in ACTION_CANCEL, which tracks nothing. The
            // counter shows qty as it is at release time.
            binding.cvCardContainer.setOnTouchListener { _, event ->
                when (event.action) {
                    MotionEvent.ACTION_DOWN -> {
                        binding.cvCardContainer.isPressed = true
                    }
                    MotionEvent.ACTION_UP -> {
                        binding.cvCardContainer.isPressed = false

                        onItemClick.trackingItemCompo(itemCompo)
                        binding.cvCardContainer.setStrokeColor(
                            ContextCompat.getColor(
                                binding.root.context,
                                R.color.orange
                            )
                        ) // Change color dynamically
                        binding.cvCardContainer.setStrokeWidth(7)
                        binding.tvCounter.text = "${itemCompo.qty}"
                        binding.tvCounter.visibility = View.VISIBLE
                    }
                    MotionEvent.ACTION_CANCEL -> {
                        binding.cvCardContainer.isPressed = false
                    }
                }
                true
            }

            // Here styling depends on isSelected alone. Both branches set stroke colour, width and
            // counter visibility, so a recycled card does not keep the look of the entry it showed
            // before.
            if(itemCompo.isSelected){
                binding.cvCardContainer.setStrokeColor(
                    ContextCompat.getColor(
                        binding.root.context,
                        R.color.orange
                    )
                ) // Change color dynamically
                binding.cvCardContainer.setStrokeWidth(7)
                binding.tvCounter.text = "${itemCompo.qty}"
                binding.tvCounter.visibility = View.VISIBLE
            }else{
                binding.cvCardContainer.setStrokeColor(
                    ContextCompat.getColor(
                        binding.root.context,
                        R.color.gray13
                    )
                ) // Change color dynamically
                binding.cvCardContainer.setStrokeWidth(3)
                binding.tvCounter.visibility = View.GONE
            }

        }
    }


    /**
     * Binds a single item. Unlike a combo, a tap here raises qty itself before reporting it.
     */
    inner class MenuItemViewHolder(private val binding: ListItemMenuBinding) :
        RecyclerView.ViewHolder(binding.root) {
        @SuppressLint("SetTextI18n")
        fun bind(item: ITem) {
            Utils.imageGlideLoader(
                item.iTem_icon_file_bytes,
                binding.root.context,
                binding.imageView
            )
            binding.foodNameTextView.text = item.iTem_Name
            binding.caloriesTextView.text = "${item.iTem_Colories} cal"
            // Item prices use the currency stored under "CurrencySELECT". Compo prices use
            // the currency passed in.
            binding.priceTextView.text =appPreferences.getString("CurrencySELECT","") + "${item.iTem_Price}"

            // Each tap adds one to qty on the shared model object, so 0 becomes 1 and the counter
            // shows 1. It then paints the card as selected and reports the item and position to
            // trackingItem.
            binding.cvCardContainer.setOnClickListener {
                selectedItemPosition = adapterPosition
                item.qty = item.qty +1
                binding.cvCardContainer.setStrokeColor(
                    ContextCompat.getColor(
                        binding.root.context,
                        R.color.orange
                    )
                ) // Change color dynamically
                binding.cvCardContainer.setStrokeWidth(7)
                binding.tvCounter.text = "${item.qty}"
                binding.tvCounter.visibility = View.VISIBLE
                onItemClick.trackingItem(item,selectedItemPosition)
            }
            // The card's look is set in three passes: qty, then isSelected, then qty again. The
            // last pass wins, so qty alone decides the final stroke and counter. With isSelected
            // true and qty 0 the card ends gray with the counter hidden; with isSelected false and
            // qty 2 it ends orange at width 7 with the counter shown.
            binding.tvCounter.text = "${item.qty}"
            binding.tvCounter.visibility = if (item.qty > 0) View.VISIBLE else View.GONE
            if(item.isSelected){
                binding.cvCardContainer.setStrokeColor(
                    ContextCompat.getColor(
                        binding.root.context,
                        R.color.orange
                    )
                ) // Change color dynamically
                binding.cvCardContainer.setStrokeWidth(7)
                binding.tvCounter.text = "${item.qty}"
                binding.tvCounter.visibility = View.VISIBLE
            }else{
                binding.cvCardContainer.setStrokeColor(
                    ContextCompat.getColor(
                        binding.root.context,
                        R.color.gray13
                    )
                )
                binding.tvCounter.visibility = View.GONE
            }
            if(item.qty > 0){
                binding.cvCardContainer.setStrokeColor(
                    ContextCompat.getColor(
                        binding.root.context,
                        R.color.orange
                    )
                ) // Change color dynamically
                binding.cvCardContainer.setStrokeWidth(7)
                binding.tvCounter.visibility = View.VISIBLE
            }else{
                binding.cvCardContainer.setStrokeColor(
                    ContextCompat.getColor(
                        binding.root.context,
                        R.color.gray13
                    )
                ) // Change color dynamically
                binding.cvCardContainer.setStrokeWidth(3)
                binding.tvCounter.visibility = View.GONE
            }
        }
    }

    /**
     * Rebuilds the shown list from allMenuItems. An empty query restores the full list; otherwise
     * only entries whose item or combo name contains the query, ignoring case, are kept, so "chi"
     * keeps "Chicken Wrap".
     */
    fun filter(query: String) {
        menuItems = if (query.isEmpty()) {
            allMenuItems
        } else {
            allMenuItems.filter {
                when (it) {
                    is MenuItem.Item -> it.item.iTem_Name.contains(query, ignoreCase = true)
                    is MenuItem.ItemCompo -> it.itemCompo.iTemCompo_Name.contains(query, ignoreCase = true)
                }
            }.toMutableList() // Ensure the filtered result is mutable
        }

        // notFoundData is called on every filter: with a message when nothing matched, and with an
        // empty string otherwise, so the caller can clear an earlier message.
        if (menuItems.isEmpty()) {
            Log.d("menuItems_ffgff", "Not found")
            onItemClick.notFoundData(" No items found")
        } else {
            onItemClick.notFoundData("")
        }

        // The whole list is rebound because every shown entry and position may have changed.
        notifyDataSetChanged() // Notify the adapter of data changes
    }

    /**
     * Both view types inflate the same layout and differ only in the holder class that binds it.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        appPreferences = AppPreferences.getInstance(parent.context)
        return when (viewType) {
            VIEW_TYPE_ITEM_COMPO -> {
                binding = ListItemMenuBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
                MenuItemCompoViewHolder(binding)
            }

            VIEW_TYPE_ITEM -> {
                binding = ListItemMenuBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
                MenuItemViewHolder(binding)
            }

            else -> throw IllegalArgumentException("Invalid view type")
        }
    }

    /**
     * The casts rely on getItemViewType having returned the type for this same entry, which made
     * onCreateViewHolder build the matching holder.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (val item = menuItems[position]) {
            is MenuItem.ItemCompo -> (holder as MenuItemCompoViewHolder).bind(item.itemCompo)
            is MenuItem.Item -> (holder as MenuItemViewHolder).bind(item.item)
        }
    }


    override fun getItemViewType(position: Int): Int {
        return when (menuItems[position]) {
            is MenuItem.ItemCompo -> VIEW_TYPE_ITEM_COMPO
            is MenuItem.Item -> VIEW_TYPE_ITEM
        }
    }

    /**
     * Counts the shown, possibly filtered, list rather than allMenuItems.
     */
    override fun getItemCount(): Int = menuItems.size
}
