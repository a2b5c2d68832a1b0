/*
 * Binds each table of the response list to one grid cell, showing its number and an image for
 * available or reserved, and passes a tapped table to SelectTableInterFace. SelectTableActivity
 * also reads dataList from here to count tables for its labels.
 */
package com.garrefen.time2sync.ui.activity.select_table

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.garrefen.time2sync.R
import com.garrefen.time2sync.databinding.SelectTableItemBinding
import com.garrefen.time2sync.interfaces.SelectTableInterFace
import com.garrefen.time2sync.ui.activity.select_table.model.TableListResponceItem

/**
 * getItemCount and onBindViewHolder both index dataList, so every position from 0 to size minus 1
 * maps to one table.
 */
class SelectTableAdapter(
    var dataList: List<TableListResponceItem>,
    var selectTableInterFace: SelectTableInterFace
) : RecyclerView.Adapter<SelectTableAdapter.myViewHolder>() {

    inner class myViewHolder(var binding: SelectTableItemBinding) : RecyclerView.ViewHolder(binding.getRoot()) {
        fun bind(data: TableListResponceItem) {
            binding.tableNo.text = data.tableList_number.toString()

            // Only the exact status Available gets the available image. Every other status gets
            // the reserved image, matching how the activity counts reserved tables.
            if (data.tableList_Status == "Available") {
                binding.ivTableImg.setImageDrawable(ContextCompat.getDrawable(binding.getRoot().context,R.drawable.avalibal_img));
            } else {
                binding.ivTableImg.setImageDrawable(ContextCompat.getDrawable(binding.getRoot().context,R.drawable.not_avalibal_img));
            }
            // The listener is set again on every bind, so a recycled row reports the table now
            // bound to it and not the one it showed before.
            binding.root.setOnClickListener {
                selectTableInterFace.selected(data)
            }

        }

    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): myViewHolder {

        return myViewHolder(
            SelectTableItemBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )
    }


    override fun onBindViewHolder(holder: myViewHolder, position: Int) {

        holder.bind(dataList[position])
    }


    override fun getItemCount(): Int {

        return dataList.size
    }
}
