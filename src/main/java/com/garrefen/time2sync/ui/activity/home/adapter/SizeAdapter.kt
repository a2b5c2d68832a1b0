/*
 * Shows a list of sizes with at most one highlighted and reports each tap to the caller. The
 * adapter keeps the chosen position, and bind copies whether a row is chosen into the Size
 * object's sizeIsSelected. It also picks one of two backgrounds from that choice.
 */
package com.garrefen.time2sync.ui.activity.home.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.garrefen.time2sync.R
import com.garrefen.time2sync.common.Utils
import com.garrefen.time2sync.databinding.IngredientItem2Binding
import com.garrefen.time2sync.ui.activity.auth.login.Size

class SizeAdapter(
    private val sizes: List<Size>,
    private val onItemClick: (Size,Int) -> Unit
) : RecyclerView.Adapter<SizeAdapter.SizeAdapterViewHolder>() {
    lateinit var binding: IngredientItem2Binding
    /**
     * Adapter position of the chosen size, -1 while nothing has been chosen.
     */
    private var selectedItemPosition: Int = -1


    inner class SizeAdapterViewHolder(private val binding: IngredientItem2Binding) :
        RecyclerView.ViewHolder(binding.root) {
        fun bind(sizes: Size, isSelected: Boolean) {
            binding.tvSize.text = sizes.size_Name
            binding.tvFoodCal.text = "${sizes.size_Colories} Cal"
            Utils.imageGlideLoader(
                sizes.size_Image_File_Bytes,
                binding.root.context,
                binding.ivFoodImage
            )
            // Writing sizeIsSelected on every bind keeps the model flag in step with the
            // highlight. It also clears the flag on a size that loses the selection, once its row
            // is rebound.
            if (isSelected) {
                sizes.sizeIsSelected = true
                binding.container.setBackgroundDrawable(
                    ContextCompat.getDrawable(binding.root.context, R.drawable.size_shads_colors))
            } else {
                sizes.sizeIsSelected = false
                binding.container.setBackgroundDrawable(
                    ContextCompat.getDrawable(binding.root.context, R.drawable.size_shads_colors2))
            }
        }

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SizeAdapterViewHolder {
        binding = IngredientItem2Binding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return SizeAdapterViewHolder(binding)
    }

    override fun onBindViewHolder(holder: SizeAdapterViewHolder, position: Int) {
        val isSelected: Boolean = position == selectedItemPosition
        holder.bind(sizes[position],isSelected)
        // On tap, both the old and new positions are rebound, so the old row loses its highlight
        // and the new one gains it; moving from 1 to 3 rebinds rows 1 and 3. The callback gets the
        // position captured when this row was bound.
        holder.itemView.setOnClickListener {
            val previousPosition = selectedItemPosition
            selectedItemPosition = holder.adapterPosition
            notifyItemChanged(previousPosition)
            notifyItemChanged(selectedItemPosition)
            onItemClick(sizes[position], position)
        }
    }

    override fun getItemCount(): Int {
        return sizes.size
    }
}
