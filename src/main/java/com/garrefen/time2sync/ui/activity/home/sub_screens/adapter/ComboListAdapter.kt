/*
 * Groups combo items into one expandable row per category id, so the user can pick one item from
 * each category. Each row filters the shared items list by mainCatagorie_id and builds a nested
 * ComboItemAdapter for the matches. Picking an item marks it selected in its group and opens the
 * next row's expanded header through the parent RecyclerView. It also collapses the previous row
 * and shows a size and ingredient panel for the item. Selection is stored on the ITemX objects
 * themselves, and item, size and ingredient clicks all call UpdateScreen, so ClickListener must be
 * called before any click.
 */
package com.garrefen.time2sync.ui.activity.home.sub_screens.adapter

import android.annotation.SuppressLint
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.garrefen.time2sync.databinding.ItemSelectedFoodBinding
import com.garrefen.time2sync.interfaces.UpdateScreen
import com.garrefen.time2sync.ui.activity.auth.login.ITemX
import com.garrefen.time2sync.ui.activity.home.adapter.SizeAdapter

/**
 * The values in catigoryList are category ids that are parsed with toInt. recyclerView must be the
 * list this adapter is attached to, because it is used to reach the holders of neighbouring rows.
 */
class ComboListAdapter(
    private var items: List<ITemX>,
    val catigoryList: List<String>,
    private val recyclerView: RecyclerView // Store RecyclerView reference
) : RecyclerView.Adapter<ComboListAdapter.ViewHolder>() {
    /**
     * Reading this before ClickListener has been called throws
     * UninitializedPropertyAccessException.
     */
    internal lateinit var updateScreen: UpdateScreen
    fun ClickListener(
        updateScreen: UpdateScreen
    ) {
        this.updateScreen=updateScreen
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = ItemSelectedFoodBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // The full list is filtered on every bind, and an id string that isn't a number throws
        // NumberFormatException. For example, with catigoryList ["3","7"], position 1 keeps the
        // items whose mainCatagorie_id is 7, and an id with no matches gives an empty nested list.
        val data = items.filter {
            it.mainCatagorie_id == catigoryList[position].toInt()
        }
        holder.bind(data, catigoryList[position])

    }

    override fun getItemCount(): Int = catigoryList.size

    inner class ViewHolder(internal val binding: ItemSelectedFoodBinding) : RecyclerView.ViewHolder(binding.root) {

        @SuppressLint("SetTextI18n")
        fun bind(itemData :List<ITemX>, category:String) {
            // The collapsed and expanded headers show the same label, so toggling between them
            // leaves the text unchanged.
            binding.tvIndexNo.setText(category)
            binding.tvIndexNo2.setText(category)
           if(itemData.size>0) {
               binding.tvMessageForChange.setText(itemData[0].row_Title)
               binding.tvMessageForChange2.setText(itemData[0].row_Title)
           }

            // The first row opens expanded (clTwo shown) and the others collapsed, with the size
            // panel hidden, so a recycled holder keeps nothing of the row it showed before.
            if(adapterPosition==0)
          {
              binding.clOne.visibility = View.GONE
              binding.clTwo.visibility = View.VISIBLE
          } else {
              binding.clOne.visibility = View.VISIBLE
              binding.clTwo.visibility = View.GONE
          }
            binding.llSizeIngredientLayout.visibility = View.GONE

            // A fresh nested adapter is built on every bind. Its starting highlight comes from the
            // ITemX isSelected flags, so a selection survives rebinding.
            val combo_items_adapter =   ComboItemAdapter(itemData) { item, position ->
                itemData.forEach {
                    it.isSelected =false
                }
                item.isSelected = true
                // Both checks call the same pair of helpers, which drop out-of-range positions
                // themselves. With three rows, a click in row 0 expands row 1, a click in row 1
                // runs the pair twice with the same effect, and a click in row 2 only collapses
                // row 1. With a single row, neither check passes.
                if (adapterPosition + 1 < itemCount) {
                    updateNextViewHolderVisibility(adapterPosition + 1)
                    updateNextViewHolderVisibility2(adapterPosition - 1)

                }
                if (adapterPosition - 1 > -1) {
                    updateNextViewHolderVisibility(adapterPosition + 1)
                    updateNextViewHolderVisibility2(adapterPosition - 1)
                }
               // The quantity field shows the clicked item's comboQty.
               binding.qty.tvQty.text = item.comboQty.toString()
               // The size and ingredient panel shows only for an active item that allows choosing
               // ingredients and has sizes or ingredients; otherwise it is hidden.
               binding.llSizeIngredientLayout.visibility = View.GONE
               if (item.iTem_Active){
                   if (item.iTem_Allow_ChooseIngerdiants){
                       if (item.sizes.isNotEmpty() || item.ingredients.isNotEmpty()){
                           binding.llSizeIngredientLayout.visibility = View.VISIBLE
                           if (item.sizes.isNotEmpty()) {
                               binding.rvSizes.layoutManager = LinearLayoutManager(binding.root.context, LinearLayoutManager.HORIZONTAL, false)


                                   // Tapping a size clears every size flag on this item, sets the
                                   // tapped one, and asks the screen to update.
                                   binding.rvSizes.adapter = SizeAdapter(item.sizes) { sizes, position ->
                                       item.sizes.forEach {
                                           it.sizeIsSelected = false
                                       }
                                       item.sizes[position].sizeIsSelected = true
                                       Log.d("SizeAdapterbg",sizes.size_Price.toString()+"    "+sizes)
                                       updateScreen.update()
                                   }
                               binding.rvSizes.visibility = View.VISIBLE
                           } else {
                               binding.rvSizes.visibility = View.GONE
                           }

                           if (item.ingredients.isNotEmpty()){
                               // The ingredient list gets the same UpdateScreen, so ingredient
                               // changes also refresh the screen.
                               val addItemAdapter = IngredieantAdapterCopy(item.ingredients,updateScreen)
                               binding.rvItemAdd.layoutManager = LinearLayoutManager(binding.root.context)

                                   binding.rvItemAdd.adapter = addItemAdapter

                               binding.rvItemAdd.visibility = View.VISIBLE
                               updateScreen.update()
                           }else{
                               binding.rvItemAdd.visibility = View.GONE
                           }
                       }
                   }else{
                       binding.llSizeIngredientLayout.visibility = View.GONE
                   }
               }
                // This runs on every item click, even when the panel stays hidden, so the screen
                // always sees the new selection.
                updateScreen.update()
            }
            binding.rvIngredientList.adapter = combo_items_adapter
            binding.rvIngredientList.layoutManager =  LinearLayoutManager(binding.root.context,
                LinearLayoutManager.HORIZONTAL,false)
            // Tapping either header toggles only this row. Neighbouring rows change only through
            // item clicks.
            binding.clOne.setOnClickListener {
                binding.clOne.visibility = View.GONE
                binding.clTwo.visibility = View.VISIBLE
            }
            binding.clTwo.setOnClickListener {
                binding.clOne.visibility = View.VISIBLE
                binding.clTwo.visibility = View.GONE
            }
        }

        /**
         * Expands the row at nextPosition when it is in range and its holder is laid out.
         * findViewHolderForAdapterPosition returns null for off-screen rows, so those rows are
         * left alone until they are bound again.
         */
        private fun updateNextViewHolderVisibility(nextPosition: Int) {
            if (nextPosition > -1 && nextPosition < itemCount) {
                val nextViewHolder = recyclerView.findViewHolderForAdapterPosition(nextPosition) as? ViewHolder
                nextViewHolder?.binding?.apply {
                    clOne.visibility = View.GONE
                    clTwo.visibility = View.VISIBLE
                }
            }
        }
        /**
         * Collapses the row at nextPosition when its holder is on screen. A negative position,
         * such as the one from a click in row 0, is skipped.
         */
        private fun updateNextViewHolderVisibility2(nextPosition: Int) {
            if (nextPosition >= 0) {
                val nextViewHolder = recyclerView.findViewHolderForAdapterPosition(nextPosition) as? ViewHolder
                nextViewHolder?.binding?.apply {
                    clOne.visibility = View.VISIBLE
                    clTwo.visibility = View.GONE
                }
            }
        }
    }
}
