/*
 * Shows one combo meal read from app preferences, lets the user choose items per category and a
 * quantity, and appends the finished combo to the saved order list. onCreate loads the combo JSON
 * and the existing order list, fills the header views, then calls initData, which builds the
 * category list, the item adapter and every button handler. Each quantity change calls update,
 * which recomputes price and calories from the selected items. The combo object and the item list
 * are shared, so selections made in the adapter are read back through the isSelected flags of the
 * same objects.
 */
package com.garrefen.time2sync.ui.activity.home.sub_screens

import android.os.Bundle
import android.util.Log
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.garrefen.time2sync.R
import com.garrefen.time2sync.base.BaseActivity
import com.garrefen.time2sync.common.Utils
import com.garrefen.time2sync.databinding.ActivityComboItemViewBinding
import com.garrefen.time2sync.interfaces.UpdateScreen
import com.garrefen.time2sync.ui.activity.auth.login.Businesse_b1
import com.garrefen.time2sync.ui.activity.auth.login.ITemX
import com.garrefen.time2sync.ui.activity.auth.login.ITemsCompo
import com.garrefen.time2sync.ui.activity.auth.login.MainCategory
import com.garrefen.time2sync.ui.activity.auth.login.Taxe
import com.garrefen.time2sync.ui.activity.auth.plase_of_order.PlaceOfOrderActivity
import com.garrefen.time2sync.ui.activity.home.sub_screens.adapter.ComboListAdapter
import java.lang.reflect.Type

class ComboItemViewActivity : BaseActivity<ActivityComboItemViewBinding>(), UpdateScreen {

    //region======binding===============
    override fun getInjectViewBinding() = ActivityComboItemViewBinding.inflate(layoutInflater)
    //endregion

    //region =======variable=================
    var comBoDataList = mutableListOf<ITemsCompo>()
    /**
     * Holds only the combo currently on screen; update clears and refills it on each call so its
     * totals loop covers this one combo.
     */
    var demoComBoDataList = mutableListOf<ITemsCompo>()
    private lateinit var comBoData: ITemsCompo

    /**
     * Same item objects as comBoData.iTems, passed to the adapter; their isSelected and comboQty
     * fields are read by update and the Add to Cart handler.
     */
    var data: MutableList<ITemX> = mutableListOf()

    /**
     * Distinct category ids as strings, in the order they first appear among the combo's items;
     * the cart handler requires a selection for each one.
     */
    val catigoryList = mutableListOf<String>()
    var selectedBusiness = 0
    lateinit var mainCategory: List<MainCategory>
    lateinit var businessB1: Businesse_b1
    /**
     * Gson needs this runtime Type to deserialize a generic List, because
     * List<MainCategory>::class would lose the element type.
     */
    var mainCategorytype: Type = object : TypeToken<List<MainCategory>>() {}.type
    lateinit var taxe_b1: List<Taxe>
    var taxe_type: Type = object : TypeToken<List<Taxe>>() {}.type
    private lateinit var adapter: ComboListAdapter
    //endregion

    //region ===========override fun======================
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        // A stored value of 0 picks the MainCategory_b1 list; any other number picks
        // MainCategory_b2.
        selectedBusiness =
            appPreferences.getString("SELECTEDBUSINESS", "").toInt()
        mainCategory = if (selectedBusiness == 0) Gson().fromJson(
            appPreferences.getString(
                "MainCategory_b1", ""
            ), mainCategorytype
        )
        else Gson().fromJson(
            appPreferences.getString(
                "MainCategory_b2", ""
            ), mainCategorytype
        )

        // The banner comes from the main category at the index held in
        // PlaceOfOrderActivity.selectedMenuCatGiri, so that index must be valid for the list
        // chosen above.
        Utils.imageGlideLoader(
            mainCategory[PlaceOfOrderActivity.selectedMenuCatGiri].mainCatagorie_BannerImage_file_bytes,
            binding.root.context,
            binding.ivTopImage
        )

        runOnUiThread {
            val comBoDataJson = appPreferences.getString("ComboData", "")
            val comBoOrderDataJson = appPreferences.getString("ComboDataOrder", "")
            val currency = appPreferences.getString("CurrencySELECT", "")
            // The quantity text starts at 1, while the add and delete handlers step from
            // comBoData.qty and write both values back.
            binding.qty.tvQty.text = "1"
            try {
                comBoData = Gson().fromJson(comBoDataJson, ITemsCompo::class.java)
                Utils.imageGlideLoader(
                    comBoData.iTemCompo_icon_file_bytes,
                    binding.root.context,
                    binding.ivItemImg
                )
                // Show the combo's name, calories and price
                binding.tvFoodName.text = comBoData.iTemCompo_Name
                binding.tvFoodCal.text = comBoData.iTemCompo_Colories.toString() + " Cal"
                binding.tvFoodPrice.text = " $currency" + comBoData.iTemCompo_Price.toString()

                // initData runs only when the combo parsed, so after a parse failure no list or
                // button handlers are set up.
                initData()
            } catch (ex: Exception) {
                Log.d("FailData", ex.toString())
                Toast.makeText(this, ex.toString(), Toast.LENGTH_SHORT).show()
            }
            try {
                val type: Type = object : TypeToken<MutableList<ITemsCompo>>() {}.type
                // Previously saved combos are loaded so the new one is appended rather than
                // replacing them; a null or unparsable value leaves the list as it was.
                comBoDataList = Gson().fromJson<MutableList<ITemsCompo>>(comBoOrderDataJson, type) ?: mutableListOf()
            } catch (ex: Exception) {
            }

            // Quantity button backgrounds
            binding.qty.ivAddBtn.background = ContextCompat.getDrawable(
                binding.root.context, R.drawable.button_shap12
            )
            // The delete button gets the button_shap13 background at a quantity of 1 and
            // button_shap12 above it, matching the rule in the add handler.
            if ((binding.qty.tvQty.text.toString()).toInt() > 1) {
                binding.qty.ivDeleteBtn.background = ContextCompat.getDrawable(
                    binding.root.context, R.drawable.button_shap12
                )
            } else binding.qty.ivDeleteBtn.background = ContextCompat.getDrawable(
                binding.root.context, R.drawable.button_shap13
            )
        }
    }
    //endregion


    //region==========initData()==============
    private fun initData() {
        // Collect unique categories dynamically
        runOnUiThread {
            // Points data at the combo's own item list, so flag changes made through the adapter
            // are seen on comBoData.
            data = comBoData.iTems as MutableList<ITemX>
            for (i in 0 until data.size) {
                // Builds the unique category list; for ids 4, 4, 7 it holds "4" and "7".
                val catgrory = comBoData.iTems[i].mainCatagorie_id.toString()
                if (catgrory !in catigoryList) {
                    catigoryList.add(catgrory)
                }

            }

            // Item list grouped by category
            binding.rvSelectedItem.layoutManager = LinearLayoutManager(this)
            adapter = ComboListAdapter(data, catigoryList, binding.rvSelectedItem)
            binding.rvSelectedItem.adapter = adapter
            adapter.ClickListener(this)
            binding.qty.ivAddBtn.setOnClickListener {
                // With a stock limit, the quantity only rises while below the stock; at qty 3 and
                // stock 3 the tap changes nothing except the refresh below.
                if (comBoData.iTemCompo_LimitStock) {
                    val quantity = comBoData.qty
                    val stockQty = (comBoData.iTemCompo_Stock_ququantity.toString()).toDouble()
                    if (quantity.toDouble() < stockQty) {
                        binding.qty.tvQty.text = (quantity + 1).toString()
                        comBoData.qty = quantity + 1

                    }
                } else {
                    val quantity = comBoData.qty
                    binding.qty.tvQty.text = (quantity + 1).toString()
                    comBoData.qty = quantity + 1

                }

                // Delete button background depends on the quantity
                if ((binding.qty.tvQty.text.toString()).toInt() > 1) {
                    binding.qty.ivDeleteBtn.setBackgroundDrawable(
                        ContextCompat.getDrawable(
                            binding.root.context, R.drawable.button_shap12
                        )
                    )
                } else binding.qty.ivDeleteBtn.setBackgroundDrawable(
                    ContextCompat.getDrawable(
                        binding.root.context, R.drawable.button_shap13
                    )
                )
                // Refreshes the shown price and calories for the new quantity.
                update()
            }

            binding.qty.ivDeleteBtn.setOnClickListener {
                val quantity = comBoData.qty
                // The quantity never goes below 1; a tap at 1 still calls update.
                if (quantity > 1) {
                    binding.qty.tvQty.text = (quantity - 1).toString()
                    comBoData.qty = quantity - 1
                }
                update()
            }

            // Add to Cart button
            binding.tvAddBtn.setOnClickListener {
                // Every selected item of every category counts, so one category can contribute
                // several items.
                val selectedData = data.filter { it.isSelected }.toMutableList()
                // True only if each category has at least one selected item; with categories "4"
                // and "7" and selections only from "4" it is false and the row message is shown.
                val allCategoriesSelected = catigoryList.all { category ->
                    selectedData.any { it.mainCatagorie_id.toString() == category }
                }
                for (i in 0 until selectedData.size) {
                    // Each selected item counts once inside a single combo; the combo's own qty
                    // scales the order.
                    selectedData[i].comboQty = 1

                }
                if (allCategoriesSelected) {
                    if (Integer.parseInt(binding.qty.tvQty.text.toString()) > 0) {
                        // The saved combo keeps only the selected items, with the quantity taken
                        // from the screen.
                        comBoData.iTems = selectedData
                        comBoData.qty = Integer.parseInt(binding.qty.tvQty.text.toString())
                        // Icon strings on the combo and its items are blanked, so images are not
                        // written into the saved order JSON.
                        comBoData.iTemCompo_icon_file_bytes = ""
                        comBoData.iTemCompo_icon_file_name = ""

                        for (i in 0 until comBoData.iTems.size) {
                            comBoData.iTems[i].iTem_icon_file_name = ""
                            comBoData.iTems[i].iTem_icon_file_bytes = ""
                        }
                        comBoDataList.add(comBoData)

                        // The whole list, old combos plus this one, is written back under the key
                        // read in onCreate.
                        appPreferences.saveString("ComboDataOrder", Gson().toJson(comBoDataList))
                        onBackPressedDispatcher.onBackPressed()
                    } else Toast.makeText(this, "Please Add Quantity", Toast.LENGTH_SHORT).show()
                } else {
                    Toast.makeText(
                        this, "Please select an item for every Row.", Toast.LENGTH_SHORT
                    ).show()
                }
            }

            // Cancel button
            binding.tvCancelBtn.setOnClickListener {
                onBackPressedDispatcher.onBackPressed()
            }
        }

    }
    //endregion


    override fun update() {
        runOnUiThread {
            // Replaces the contents each time so totals never count an earlier snapshot of the
            // combo.
            demoComBoDataList.clear()
            val selectedData = data.filter { it.isSelected }.toMutableList()
            for (i in 0 until selectedData.size) {
                // Same per-item count as the cart handler, so the shown total matches what would
                // be saved.
                selectedData[i].comboQty = 1

            }
            comBoData.iTems = selectedData
            comBoData.qty = Integer.parseInt(binding.qty.tvQty.text.toString())

            demoComBoDataList.add(comBoData)

            var comOrderTotal = 0.0
            var comItemOrderTotal = 0.0
            var comIngredientTotal = 0.0
            var comIngredientTotalCal = 0
            var comItemOrderTotalCal = 0
            var comOrderTotalCal = 0

            val currency = appPreferences.getString(
                "CurrencySELECT", ""
            )
            for (j in demoComBoDataList.indices) {
                // Base price and calories scale with the combo quantity: price 10 at qty 2 gives
                // 20.
                comOrderTotal += (demoComBoDataList[j].qty) * (demoComBoDataList[j].iTemCompo_Price)
                comOrderTotalCal += (demoComBoDataList[j].qty) * (demoComBoDataList[j].iTemCompo_Colories)

                for (k in 0 until (demoComBoDataList[j].iTems).size) {
                    var selectedPrice = 0.0
                    var selectedPriceCal = 0
                    if ((demoComBoDataList[j].iTems[k].sizes).isNotEmpty()) {
                        // Adds the first selected size's price and calories, or 0 when no size is
                        // selected.
                        selectedPrice =
                            demoComBoDataList[j].iTems[k].sizes
                                .firstOrNull { it.sizeIsSelected }?.size_Price ?: 0.0
                        selectedPriceCal =
                            demoComBoDataList[j].iTems[k].sizes
                                .firstOrNull { it.sizeIsSelected }?.size_Colories ?: 0

                    }
                    // Item price plus size price times comboQty; an item at 3 with a size at 1
                    // adds 4.
                    comItemOrderTotal += (demoComBoDataList[j].iTems[k].iTem_Price
                        .plus(selectedPrice)) * demoComBoDataList[j].iTems[k].comboQty
                    comItemOrderTotalCal += (demoComBoDataList[j].iTems[k].iTem_Colories
                        .plus(selectedPriceCal)) * demoComBoDataList[j].iTems[k].comboQty
                    for (v in 0 until (demoComBoDataList[j].iTems[k].ingredients).size) {
                        // Ingredient cost is price times its quantity times combo qty: 0.5 × 2 × 2
                        // = 2.
                        comIngredientTotal += demoComBoDataList[j].iTems[k].ingredients[v].iTemIngerdiant_Price * demoComBoDataList[j].iTems[k].ingredients[v].quintity * (demoComBoDataList[j].qty)
                        comIngredientTotalCal += demoComBoDataList[j].iTems[k].ingredients[v].iTemIngerdiant_Colories * demoComBoDataList[j].iTems[k].ingredients[v].quintity * (demoComBoDataList[j].qty)

                    }
                }
                // Item totals are scaled by combo qty after the inner loop; 4 at qty 2 becomes 8.
                comItemOrderTotal =
                    (comItemOrderTotal.times(demoComBoDataList[j].qty.toDouble()))
                comItemOrderTotalCal =
                    (comItemOrderTotalCal.times(demoComBoDataList[j].qty))
            }
            // With the numbers above the total is 20 + 2 + 8 = 30, shown after the currency
            // symbol.
            val totalPrice = comOrderTotal + comIngredientTotal + comItemOrderTotal
            binding.tvFoodPrice.text = " $currency" + totalPrice
            val totaleCal = comItemOrderTotalCal + comIngredientTotalCal + comOrderTotalCal
            binding.tvFoodCal.text = "$totaleCal Cal"
        }

    }
}
