/*
 * Shows a list of ordered food entries in a RecyclerView; each row shows a name, a quantity and a
 * price, and holds a nested list built from that entry's own items. appPreferences is set in
 * onCreateViewHolder, so it is ready before any bind runs. bind reads the button labels from it,
 * falls back to Constant.staticTextMap, and then to English defaults.
 */
package com.garrefen.time2sync.ui.activity.check_out.adpter

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.crm.android.app.utils.SharedPrefrence.AppPreferences
import com.garrefen.time2sync.comman.SharedPrefrence.Constant
import com.garrefen.time2sync.databinding.OrderListItemsBinding
import com.garrefen.time2sync.ui.activity.check_out.model.OrderListModel

class OrderListAdapter(var list: List<OrderListModel>) : RecyclerView.Adapter<OrderListAdapter.MyViewModel>() {
    lateinit var appPreferences: AppPreferences

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewModel {
        val binding = OrderListItemsBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        // Set here because a Context first becomes available from the parent; the lateinit field
        // would throw in bind if no holder had been created yet.
        appPreferences = AppPreferences.getInstance(parent.context)
        return MyViewModel(binding)
    }

    override fun onBindViewHolder(holder: MyViewModel, position: Int) {
        holder.bind(list[position])
    }

    override fun getItemCount(): Int {
        return list.size
    }

    inner class MyViewModel(var binding: OrderListItemsBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind(foodItem: OrderListModel) {
            binding.foodName.text = foodItem.foodName
            binding.qty.text = "x ${foodItem.qty}"
            binding.price.text = "$ ${foodItem.price}"

            // A new nested adapter and layout manager are made on every bind, so a recycled holder
            // always shows the inner list of the entry now bound to it.
            val nestedAdapter = NestedOrderListAdapter(foodItem.list)
            binding.rvNestedOrderList.layoutManager = LinearLayoutManager(binding.root.context)
            binding.rvNestedOrderList.adapter = nestedAdapter

            var selectLang15: String? = appPreferences.getString("L_15")
            // An empty stored label counts as missing, so "" falls through to staticTextMap[15]
            // and then to "Remove"; the Edit label below applies the same rule.
            if (selectLang15 != null && selectLang15.length <= 0) {
                selectLang15 = null
            }
            binding.acbRemoveBtn.text = selectLang15 ?: Constant.staticTextMap[15] ?: "Remove"


            binding.acbEditBtn.text = appPreferences.getString("L_17")
                ?.takeIf { it.isNotEmpty() }
                ?: Constant.staticTextMap[17]
            ?: "Edit"



        }
    }
}
