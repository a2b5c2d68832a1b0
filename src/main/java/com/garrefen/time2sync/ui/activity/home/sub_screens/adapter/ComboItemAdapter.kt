/*
 * Shows a list of ITemX entries as cards and keeps exactly one of them highlighted by its index.
 * The starting index comes from the items' isSelected flags. A click moves the index, redraws the
 * old and new rows, and then hands the item and its position to the caller's callback. The
 * currency label is read from AppPreferences when a holder is created, and every later bind reuses
 * it.
 */
package com.garrefen.time2sync.ui.activity.home.sub_screens.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.garrefen.time2sync.R
import com.garrefen.time2sync.comman.SharedPrefrence.AppPreferences
import com.garrefen.time2sync.common.Utils
import com.garrefen.time2sync.databinding.ComboItemBinding
import com.garrefen.time2sync.ui.activity.auth.login.ITemX

class ComboItemAdapter(
    private val items: List<ITemX>,
    private val onItemClick: (ITemX, Int) -> Unit // Function to handle item clicks
) : RecyclerView.Adapter<ComboItemAdapter.ComboItemViewHolder>() {
    /**
     * This is assigned in onCreateViewHolder, so reading it before the first holder is created
     * throws UninitializedPropertyAccessException.
     */
    lateinit var appPreferences: AppPreferences
    /**
     * The item already marked selected is highlighted; with none, nothing is until the first click.
     */
    private var selectedItemPosition: Int = items.indexOfFirst { it.isSelected } // To keep track of the selected item
    /**
     * This text goes between the calories and the price. It stays empty until onCreateViewHolder
     * loads "CurrencySELECT", and it falls back to an empty string when that preference is unset.
     */
    var currency=""
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ComboItemViewHolder {
        val binding = ComboItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        appPreferences = AppPreferences.getInstance(parent.context)
        currency =
            appPreferences.getString("CurrencySELECT", "")
        return ComboItemViewHolder(binding)
    }
    override fun onBindViewHolder(holder: ComboItemViewHolder, position: Int) {
        // A row is highlighted only when its position equals the tracked index, so while the index
        // is -1 no row is highlighted.
        holder.bind(items[position], position == selectedItemPosition)
        holder.itemView.setOnClickListener {
            // Update selected item
            val previousSelectedItem = selectedItemPosition
            // The holder's position is read at click time, not the position captured when the row
            // was bound.
            selectedItemPosition = holder.adapterPosition
            // Notify changes
            notifyItemChanged(previousSelectedItem)
            notifyItemChanged(selectedItemPosition)
            // Invoke click listener
            onItemClick(items[position], position)
        }
    }
    override fun getItemCount(): Int = items.size
    inner class ComboItemViewHolder(private val binding: ComboItemBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind(item: ITemX, isSelected: Boolean) {
            binding.tvFoodName.text = item.iTem_Name
            // Calories, " Cal ", the currency and the price are joined. For example, 250, "$" and
            // 4.5 give "250 Cal $4.5".
            binding.tvFoodCal.text = item.iTem_Colories.toString() + " Cal ${currency}" + item.iTem_Price
            Utils.imageGlideLoader(item.iTem_icon_file_bytes,binding.root.context,binding.ivFoodImage)
            // Highlight selected item
            if (isSelected) {
                // Each branch sets the background and both arrows, so a recycled holder keeps
                // nothing from the row it showed before.
                binding.container.background = ContextCompat.getDrawable(binding.root.context,R.drawable.size_shads_colors)
                binding.ivArrowImg2.visibility = View.VISIBLE
                binding.ivArrowImg1.visibility = View.GONE
            } else {
                binding.container.background = ContextCompat.getDrawable(binding.root.context,R.drawable.size_shads_colors2)
                binding.ivArrowImg1.visibility= View.VISIBLE
                binding.ivArrowImg2.visibility = View.GONE
            }
        }
    }
}
