/*
 * Shows languages in a RecyclerView, each row with a flag loaded through Utils.imageGlideLoader
 * and the language name, and highlights one chosen row. The choice is kept as a row position in
 * selectedPosition. A tap updates it, rebinds the old and new rows so only one stays highlighted,
 * then sends the language's ISO code to the SelectItem callback.
 */
package com.garrefen.time2sync.ui.activity.auth.plase_of_order.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.garrefen.time2sync.R
import com.garrefen.time2sync.common.Utils
import com.garrefen.time2sync.databinding.ItemLanguageBinding
import com.garrefen.time2sync.interfaces.SelectItem
import com.garrefen.time2sync.ui.activity.auth.login.Languagez
import com.garrefen.time2sync.ui.activity.auth.plase_of_order.model.GetAllLanguageResponceItem

class LanguageAdapter(
    private val languageList: List<GetAllLanguageResponceItem>,
    private val selected: SelectItem,
    val languagez: List<Languagez>
) :
    RecyclerView.Adapter<LanguageAdapter.LanguageViewHolder>() {

    /**
     * At -1 no position matches, so every row starts with the white background.
     */
    private var selectedPosition: Int = -1

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LanguageViewHolder {
        val binding = ItemLanguageBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return LanguageViewHolder(binding)
    }

    override fun onBindViewHolder(holder: LanguageViewHolder, position: Int) {
        holder.bind(languageList[position], position)
    }

    override fun getItemCount(): Int = languageList.size

    inner class LanguageViewHolder(val binding: ItemLanguageBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun bind(languageItem: GetAllLanguageResponceItem, position: Int) {
            Utils.imageGlideLoader(
                languageItem.languge_Flag_file_bytes,
                binding.root.context,
                binding.ivIcon
            )
            binding.tvLanguageName.text = languageItem.languge_name

            // Set background based on selection state
            if (position == selectedPosition) {
                binding.cvLayout.background = ContextCompat.getDrawable(
                    binding.root.context,
                    R.drawable.button_shap15
                )
            } else {
                // Unselected rows are set to white on every bind because recycled holders could
                // still carry the highlight drawable from an earlier selected row.
                binding.cvLayout.setBackgroundColor(
                    ContextCompat.getColor(
                        binding.root.context,
                        R.color.white
                    )
                )
            }

            binding.root.setOnClickListener {
                // The old position is kept before it is overwritten so both rows get redrawn. For
                // example, with row 2 selected, tapping row 5 rebinds row 2 as white and row 5
                // with the highlight.
                val previousSelectedPosition = selectedPosition
                selectedPosition = position
                notifyItemChanged(previousSelectedPosition)  // Reset old selection
                notifyItemChanged(selectedPosition)  // Set new selection
                // The callback gets the ISO code, not the display name.
                selected.selectedData(languageItem.languge_name_iso)
            }
        }
    }
}
