/*
 * Lists Languagez entries with a flag and a label and passes the tapped item to the onItemSelected
 * lambda. The French entry's label comes from LanguageDAO lookups of key "L_3", and every other
 * entry shows its own name.
 */
package com.garrefen.time2sync.ui.activity.auth.plase_of_order.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.garrefen.time2sync.common.Utils
import com.garrefen.time2sync.database.LanguageDAO
import com.garrefen.time2sync.databinding.ItemLangBinding
import com.garrefen.time2sync.ui.activity.auth.login.Languagez

class SimpleAdapter(
    private val itemList: List<Languagez>,
    private val onItemSelected: (Languagez) -> Unit
) : RecyclerView.Adapter<SimpleAdapter.ViewHolder>() {
    /**
     * This is set in onCreateViewHolder and then read in bind. RecyclerView creates a holder
     * before binding it, so it is set by the time bind runs.
     */
    lateinit var languageDAO: LanguageDAO

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = ItemLangBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        languageDAO = LanguageDAO(binding.root.context)
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(itemList[position])
    }

    override fun getItemCount(): Int {
        return itemList.size
    }

    inner class ViewHolder(private val binding: ItemLangBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun bind(item: Languagez) {
            Utils.imageGlideLoader(
                item.languge_Flag_file_bytes,
                binding.root.context,
                binding.ivFrench
            )
            // French gets its localized label from the static translation tables
            if (item.languge_name == "French") {
                // When the second static table has rows its translation is used, otherwise the
                // text translation table is used. If either lookup returns null, the label falls
                // back to "French".
                if (!languageDAO.isStaticSecondTableEmpty()) {
                    binding.tvFrench.text = languageDAO.getStaticSecondTranslation("L_3") ?: "French"
                } else {
                    binding.tvFrench.text =
                        languageDAO.getStaticTextTranslation("L_3") ?: "French"
                }
            } else {
                binding.tvFrench.text = item.languge_name
            }

            // The whole item is passed, not only its name.
            binding.root.setOnClickListener { onItemSelected(item) }
        }
    }
}
