/*
 * Checkout screen for an order kept in app preferences: onCreate loads the business data, the
 * plain items and the combos as JSON, shows them in two lists, and prices the order.
 * showDataAmount recomputes the pre-tax total and the tax into the total and totalTex fields
 * whenever a quantity or item changes through the UpdateInterface callbacks from the adapters.
 * Complete turns those fields and both lists into an OrderData JSON saved under "order" and opens
 * PaymentOptionActivity. Back, cancel, edit and emptying the order all save or clear the stored
 * lists and then leave for another screen, clearing the task.
 */
package com.garrefen.time2sync.ui.activity.check_out

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.util.DisplayMetrics
import android.util.Log
import android.view.View
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.garrefen.time2sync.R
import com.garrefen.time2sync.base.BaseActivity
import com.garrefen.time2sync.common.Utils
import com.garrefen.time2sync.database.LanguageDAO
import com.garrefen.time2sync.databinding.ActivityCheckOutBinding
import com.garrefen.time2sync.interfaces.UpdateInterface
import com.garrefen.time2sync.ui.activity.auth.login.Businesse_b1
import com.garrefen.time2sync.ui.activity.auth.login.Gateway
import com.garrefen.time2sync.ui.activity.auth.login.MainCategory
import com.garrefen.time2sync.ui.activity.auth.login.Taxe
import com.garrefen.time2sync.ui.activity.auth.login.UserData
import com.garrefen.time2sync.ui.activity.auth.login.model.ITemsCompo
import com.garrefen.time2sync.ui.activity.auth.plase_of_order.PlaceOfOrderActivity
import com.garrefen.time2sync.ui.activity.check_out.adpter.OrderComboAdapter
import com.garrefen.time2sync.ui.activity.check_out.adpter.OrderNormalAdapter
import com.garrefen.time2sync.ui.activity.check_out.model.ITemX2
import com.garrefen.time2sync.ui.activity.check_out.model.ITemsAndCompo
import com.garrefen.time2sync.ui.activity.check_out.model.ITemsCompo2
import com.garrefen.time2sync.ui.activity.check_out.model.OrderData
import com.garrefen.time2sync.ui.activity.check_out.model.SizeX
import com.garrefen.time2sync.ui.activity.home.HomeActivity
import com.garrefen.time2sync.ui.activity.home.model.ItemOrderData
import com.garrefen.time2sync.ui.activity.home.sub_screens.ComboItemViewActivity
import com.garrefen.time2sync.ui.activity.payment_option.PaymentOptionActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.math.BigDecimal
import java.math.RoundingMode
import java.util.Locale

class CheckOutActivity : BaseActivity<ActivityCheckOutBinding>(), UpdateInterface {

    /**
     * Exactly one of isDineIn and isTakeOut is true after onCreate, chosen by whether table_ID is
     * "0"; both are copied into OrderData.
     */
    var isDineIn: Boolean = false
    var isTakeOut: Boolean = false
    lateinit var userData: UserData
    lateinit var businessB1: Businesse_b1
    lateinit var mainCategory: List<MainCategory>
    lateinit var gatewayData: List<Gateway>
    lateinit var taxe_b1: List<Taxe>

    /**
     * Gson needs these tokens to build typed lists, since List<MainCategory>::class cannot carry
     * its element type at runtime.
     */
    var mainCategorytype = object : TypeToken<List<MainCategory>>() {}.type
    var taxe_type = object : TypeToken<List<Taxe>>() {}.type
    var gatewayType = object : TypeToken<List<Gateway>>() {}.type

    /**
     * Pre-tax total and tax in currency units, written only by showDataAmount and read by the
     * Complete handler, so they hold whatever the last recalculation produced.
     */
    var total : Double = 0.0
    var totalTex : Double = 0.0
    /**
     * "0" means take-out; any other value must parse as an Int, because Complete calls toInt on
     * it.
     */
    var table_ID: String = "0"

    /**
     * These list objects are handed to the adapters in setOrders and never reassigned afterwards,
     * so the adapters and this activity see the same contents.
     */
    var orderDataList = mutableListOf<ItemOrderData>()
    var comBoDataList = mutableListOf<ITemsCompo>()
    /**
     * 0 selects the preference keys ending in _b1; any other number selects the _b2 keys.
     */
    var selectedBusiness = 0



    override fun getInjectViewBinding(): ActivityCheckOutBinding {
        return ActivityCheckOutBinding.inflate(layoutInflater)
    }

    @SuppressLint("SetTextI18n")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        // onCreate already runs on the main thread, so runOnUiThread runs this block at once
        // rather than deferring it.
        runOnUiThread {
            table_ID = intent.getStringExtra("AvailableTable")?: "0"
            Log.d("AvailableTable : 2", "AvailableTable : $table_ID")
            if (table_ID == "0") {
                isDineIn = false
                isTakeOut = true
            }else{
                isDineIn = true
                isTakeOut = false
            }
            // The stored value must be a number: an empty or non-numeric string makes toInt throw
            // and onCreate fails.
            selectedBusiness = appPreferences.getString("SELECTEDBUSINESS", "").toInt()
            userData = Gson().fromJson(appPreferences.getString("UserData", ""), UserData::class.java)
            if (selectedBusiness ==0) {
                businessB1 = Gson().fromJson(appPreferences.getString("Businesse_b1", ""), Businesse_b1::class.java)
                mainCategory = Gson().fromJson(appPreferences.getString("MainCategory_b1", ""), mainCategorytype)
                taxe_b1 = Gson().fromJson(appPreferences.getString("Taxe_b1", ""), taxe_type)
                gatewayData = Gson().fromJson(appPreferences.getString("Gateway_b1", ""), gatewayType)
            }else{
                businessB1 = Gson().fromJson(appPreferences.getString("Businesse_b2", ""), Businesse_b1::class.java)
                mainCategory = Gson().fromJson(appPreferences.getString("MainCategory_b2", ""), mainCategorytype)
                taxe_b1 = Gson().fromJson(appPreferences.getString("Taxe_b2", ""), taxe_type)
                gatewayData = Gson().fromJson(appPreferences.getString("Gateway_b2", ""), gatewayType)
            }

            // order
            val orderListJson = appPreferences.getString("ORDER_DATA", "")
            // PlaceOfOrderActivity.selectedMenuCatGiri is used as an index into mainCategory and
            // must be in range for the loaded business, or this throws.
            Utils.imageGlideLoader(
                mainCategory[PlaceOfOrderActivity.selectedMenuCatGiri].mainCatagorie_BannerImage_file_bytes,
                binding.root.context,
                binding.ivTopImage
            )
            // Gson returns null for an empty string, so the elvis keeps an empty list; malformed
            // JSON is caught and also leaves the empty list.
            try {
                val listType = object : TypeToken<List<ItemOrderData>>() {}.type
                orderDataList = Gson().fromJson(orderListJson, listType) ?: mutableListOf()
                }catch (_: Exception){
            }
            // combo data
            val orderListComboJson = appPreferences.getString("ComboDataOrder", "")
            try {
                val listTypeCompo = object : TypeToken<List<ITemsCompo>>() {}.type
                comBoDataList = Gson().fromJson(orderListComboJson, listTypeCompo) ?: mutableListOf()
            }catch (_: Exception){}

            selectedBusiness = appPreferences.getString("SELECTEDBUSINESS", "").toInt()

                // setOrders has to run before showDataAmount so the lists are on screen, and
                // showDataAmount needs taxe_b1, which is loaded above.
                setOrders()
                cliclListener()
                showDataAmount()

            // The complete button uses ripple_effect when the order is empty and ripple_effect3
            // when it has items, and every callback below that changes the lists repeats this
            // rule.
            if (orderDataList.size == 0 && comBoDataList.size == 0) {
                binding.tvCompleteBtn.background = ContextCompat.getDrawable(
                    binding.root.context,
                    R.drawable.ripple_effect
                )
            } else {
                binding.tvCompleteBtn.background = ContextCompat.getDrawable(
                    binding.root.context,
                    R.drawable.ripple_effect3
                )
            }

            // This runs after cliclListener, so it replaces the cancel background that
            // cliclListener picked from the list contents.
            binding.tvCancelBtn.background = ContextCompat.getDrawable(
                binding.root.context,
                R.drawable.ripple_effect
            )
            // set the height of layout
            val displayMetrics = DisplayMetrics()
            // The order list area is fixed at 23% of the screen height, for example 460 px on a
            // 2000 px display.
            windowManager.defaultDisplay.getMetrics(displayMetrics)
            val screenHeight = displayMetrics.heightPixels
            val layoutParams = binding.llOrdersLayout.layoutParams
            layoutParams.height = (screenHeight * 0.23).toInt()
            binding.llOrdersLayout.layoutParams = layoutParams

        }
    }


    /**
     * Both adapters get this activity as their callback. When both lists are empty, the scroll
     * view is hidden and the empty message shown; nothing here undoes that if the lists are not
     * empty.
     */
    private fun setOrders() {
        val orderAdapter = OrderNormalAdapter(orderDataList, this)
        binding.rvOrderListNormal.layoutManager = LinearLayoutManager(this)
        binding.rvOrderListNormal.adapter = orderAdapter

        val comboOrderAdapter = OrderComboAdapter(comBoDataList,this)
        binding.rvOrderListCombo.layoutManager = LinearLayoutManager(this)
        binding.rvOrderListCombo.adapter = comboOrderAdapter
        if (orderDataList.isEmpty() && comBoDataList.isEmpty()) {
            binding.svDataScroll.visibility = View.GONE
            binding.emptyOrderMessage.visibility = View.VISIBLE
        }
    }

    /**
     * Recomputes the order from both lists in currency units. A combo counts its own price plus,
     * for each inner item, (item price + selected size price) times comboQty plus its ingredient
     * add-ons, all multiplied by the combo qty. A plain item counts (price + first selected size
     * price) times quantity plus its add-ons. Only active taxes of type "%" are summed into one
     * rate, which applies to the whole pre-tax amount.
     */
    fun showDataAmount() {
        var orderTotal = 0.0
        var addOnTotal = 0.0

        var comOrderTotal = 0.0
        var comItemTotal = 0.0
        var comAddOnTotal = 0.0
        val currency = appPreferences.getString("CurrencySELECT", "")

        var texes = 0.0

        // combo data
        for (i in comBoDataList.indices) {
            // Example: a combo priced 10.00 with qty 2 adds 20.00 here.
            comOrderTotal += comBoDataList[i].qty * comBoDataList[i].iTemCompo_Price

            // item and add-on totals of this combo, multiplied by its quantity
            var itemTotal = 0.0
            var itemAddOnTotal = 0.0
            for (j in comBoDataList[i].iTems.indices) {
                var sizePrice = 0.0
                // Only the first size with sizeIsSelected counts; no selected size or no sizes
                // adds 0.
                if(comBoDataList[i].iTems[j].sizes.isNotEmpty()){
                    val selectedSize = comBoDataList[i].iTems[j].sizes.find { it.sizeIsSelected }
                    sizePrice = selectedSize?.size_Price ?: 0.0
                }

                // Example: inner item 3.00 with size 0.50 and comboQty 1 gives 3.50, which becomes
                // 7.00 once multiplied by the combo qty of 2 below.
                itemTotal += (comBoDataList[i].iTems[j].iTem_Price + sizePrice) * comBoDataList[i].iTems[j].comboQty

                for (k in comBoDataList[i].iTems[j].ingredients.indices) {
                    // Combo add-ons are multiplied by the ingredient quantity but not by comboQty;
                    // the combo qty is applied below.
                    itemAddOnTotal += comBoDataList[i].iTems[j].ingredients[k].iTemIngerdiant_Price * comBoDataList[i].iTems[j].ingredients[k].quintity
                }
            }
            // The combo qty multiplies the item and add-on sums once per combo, not once per inner
            // item.
            comItemTotal += itemTotal * comBoDataList[i].qty
            comAddOnTotal += itemAddOnTotal * comBoDataList[i].qty
        }

        for(i in orderDataList.indices){
            // Example: price 5.00, selected size 1.00, quantity 2 gives 12.00; with no selected
            // size the same item gives 10.00.
            var sizeData = orderDataList[i].sizes.filter { it.sizeIsSelected }
            if(sizeData.isEmpty()){
                orderTotal += (orderDataList[i].iTem_Price + 0) * orderDataList[i].quintity
            }else{
                orderTotal += (orderDataList[i].iTem_Price + sizeData[0].size_Price)*orderDataList[i].quintity
            }

            for(j in orderDataList[i].ingredients.indices){
                // Example: an add-on of 0.50 with quantity 2 on an item of quantity 2 adds 2.00.
                addOnTotal += orderDataList[i].ingredients[j].iTemIngerdiant_Price * orderDataList[i].ingredients[j].quintity * orderDataList[i].quintity
            }

        }

        // sum of the active percentage taxes
        for(i in taxe_b1.indices){
            // Active taxes of any other type are ignored here. Rates are added, not compounded: 5
            // and 3.25 give one rate of 8.25.
            if(taxe_b1[i].tax_Active && taxe_b1[i].tax_Type == "%"){
                texes += taxe_b1[i].tax_Amount.toDouble()
            }
        }
        // Rounds the summed rate to two decimals before it is applied. For example, 8.125 becomes
        // 8.13. Formatted with a point in every locale, so toDouble can read it back.
        val formattedNumber = String.format(Locale.US, "%.2f", texes)
        texes = formattedNumber.toDouble()

        // Example: 12.00 + 2.00 at 8.25% gives a tax of 1.155, and the pre-tax amount is 14.00.
        val tax =
            (orderTotal + addOnTotal) * texes / 100
        val dataOrder = orderTotal + addOnTotal

        /// combo data tax
        val comTax = (comOrderTotal + comAddOnTotal + comItemTotal) * texes / 100
        val comDataOrder = comOrderTotal + comAddOnTotal + comItemTotal

        val taxTotal = tax + comTax
        val dataTotal = dataOrder + comDataOrder


        // These fields are what the Complete handler sends, so any change to the lists must be
        // followed by a call to this method before checkout.
        total = dataTotal
        totalTex =taxTotal

        // Update UI
        runOnUiThread {
            // The currency string from preferences is put directly in front of the number, with no
            // space. The total is truncated once as a sum, so it can differ by a cent from the
            // truncated tax added to a separately truncated subtotal.
            binding.tvTotalAmount.setText(currency+ truncateToTwoDecimals(dataTotal + taxTotal))
            binding.tvTaxTotal.text = currency+ truncateToTwoDecimals(taxTotal)
        }
    }
    /**
     * Drops digits past the second decimal toward zero, e.g. 12.349 gives "12.34". The amount is
     * first rounded to six decimals, which hold a two-decimal price times a two-decimal rate, so a
     * binary value just below an exact amount (9.04 as 9.0399999...) keeps its last cent.
     */
    fun truncateToTwoDecimals(value: Double): String {
        val truncatedValue = BigDecimal(value).setScale(6, RoundingMode.HALF_UP).setScale(2, RoundingMode.DOWN).toDouble()
        // String.format without a Locale uses the device locale, so the decimal separator can be a
        // comma.
        return String.format("%.2f", truncatedValue)
    }

    /**
     * The labels are set again on each resume, so a change in the translation tables shows when
     * the user returns here.
     */
    override fun onResume() {
        super.onResume()
        setLanguage()
    }

    /**
     * When the second static table has rows, it supplies every label; otherwise the static text
     * table does. Any key with no translation falls back to the English text shown, and the tax
     * and total labels get " :" appended.
     */
    fun setLanguage() {
        val dbHelper = LanguageDAO(this)
        if(dbHelper.isStaticSecondTableEmpty() == false){
            // CheckOut Screen
            binding.tvOderListtxt.text = dbHelper.getStaticSecondTranslation(
                "L_16"
            ) ?: "Order List"

            binding.tvTaxTotalTxt.text = (dbHelper.getStaticSecondTranslation(
                "L_41") ?: "Tax") +" :"

            binding.tvTotalAmountTxt.text = (dbHelper.getStaticSecondTranslation(
                "L_39") ?: "Total") +" :"

            binding.tvBackBtn.text = dbHelper.getStaticSecondTranslation(
                "L_18") ?: "Back"

            binding.tvCompleteBtn.text = dbHelper.getStaticSecondTranslation(
                "L_42") ?: "Complete"

            binding.tvCancelBtn.text = dbHelper.getStaticSecondTranslation(
                "L_43") ?: "Cancel"

            binding.message.text = dbHelper.getStaticSecondTranslation(
                "L_35"
            ) ?: "2000 C alorie a day is used for general nutrition advice, but calorie needs vary. Additional nutrition Information available upon request."
        }else{
            // CheckOut Screen

            binding.tvTaxTotalTxt.text = (dbHelper.getStaticTextTranslation(
                "L_41") ?: "Tax") +" :"
            binding.tvTotalAmountTxt.text = (dbHelper.getStaticTextTranslation(
                "L_39") ?: "Total") +" :"
            // This branch sets the same seven views as the one above, only in a different order,
            // so any new label needs to be added in both branches.
            binding.tvOderListtxt.text = dbHelper.getStaticTextTranslation(
                "L_16") ?: "Order List"
            binding.tvBackBtn.text = dbHelper.getStaticTextTranslation(
                "L_18"
            ) ?: "Back"
            binding.tvCompleteBtn.text = dbHelper.getStaticTextTranslation(
                "L_42"
            ) ?: "Complete"
            binding.tvCancelBtn.text = dbHelper.getStaticTextTranslation(
                "L_43"
            ) ?: "Cancel"
            binding.message.text = dbHelper.getStaticTextTranslation(
                "L_35"
            ) ?: "2000 C alorie a day is used for general nutrition advice, but calorie needs vary. Additional nutrition Information available upon request."
        }

    }

    @SuppressLint("SetTextI18n")
    fun cliclListener() {
        if (orderDataList.isEmpty() && comBoDataList.isEmpty()) {
            binding.tvCancelBtn.background = ContextCompat.getDrawable(
                binding.root.context,
                R.drawable.ripple_effect
            )
        } else {
            binding.tvCancelBtn.background = ContextCompat.getDrawable(
                binding.root.context,
                R.drawable.ripple_effect3
            )
        }
        // The coroutine runs on Main, so the toast, startActivity and the transition stay on the
        // UI thread while serialization and the order save switch to other dispatchers and are
        // awaited before continuing.
        binding.tvCompleteBtn.setOnClickListener {
            GlobalScope.launch(Dispatchers.Main) {
                val jsonData1 = withContext(Dispatchers.IO) {
                    Gson().toJson(orderDataList)
                }
                // The plain list is saved before the total is checked, so it is stored even when
                // the toast is shown instead.
                appPreferences.saveString("ORDER_DATA", jsonData1)
                // total is the pre-tax sum, so an order whose prices are all zero is refused the
                // same way as an empty one.
                if (total > 0 ) {
                    val orderCombo2 = mutableListOf<ITemsCompo2>()
                    // withContext suspends until the loop ends, so orderCombo2 is complete before
                    // it goes into OrderData. Every size of every inner item is copied, not only
                    // the selected one.
                    withContext(Dispatchers.Default) {
                        for (i in comBoDataList.indices) {
                            var iTemX2 = mutableListOf<ITemX2>()
                            for (j in comBoDataList[i].iTems.indices) {
                                var sizeY = mutableListOf<SizeX>()
                                for (t in comBoDataList[i].iTems[j].sizes.indices) {
                                    sizeY.add(
                                        SizeX(
                                            comBoDataList[i].iTems[j].sizes[t].iTem_ID,
                                            0,
                                            comBoDataList[i].iTems[j].sizes[t].iTem_ID,
                                            comBoDataList[i].iTems[j].sizes[t].id,
                                            comBoDataList[i].iTems[j].sizes[t].size_Colories,
                                            comBoDataList[i].iTems[j].sizes[t].size_Image_File_Bytes,
                                            comBoDataList[i].iTems[j].sizes[t].size_Image_File_Name,
                                            comBoDataList[i].iTems[j].sizes[t].size_Name,
                                            comBoDataList[i].iTems[j].sizes[t].size_Price
                                        )
                                    )
                                }
                                iTemX2.add(
                                    ITemX2(
                                        comBoDataList[i].iTems[j].iTem_Allow_ChooseIngerdiants,
                                        comBoDataList[i].iTems[j].iTem_Colories,
                                        comBoDataList[i].iTems[j].iTem_Name,
                                        comBoDataList[i].iTems[j].iTem_PointsToEarn,
                                        comBoDataList[i].iTems[j].iTem_PointsToRedeem,
                                        comBoDataList[i].iTems[j].iTem_Price,
                                        1,
                                        comBoDataList[i].iTems[j].iTem_TaxiT,
                                        comBoDataList[i].iTems[j].iTem_icon_file_bytes,
                                        comBoDataList[i].iTems[j].iTem_icon_file_name,
                                        comBoDataList[i].iTems[j].id,
                                        comBoDataList[i].iTems[j].ingredients,
                                        comBoDataList[i].iTems[j].mainCatagorie_id,
                                        sizeY
                                    )
                                )
                            }
                            // Each combo's qty is carried over, and its last argument is always an
                            // empty list.
                            orderCombo2.add(
                                ITemsCompo2(
                                    comBoDataList[i].iTemCompo_Colories,
                                    comBoDataList[i].iTemCompo_Name,
                                    comBoDataList[i].iTemCompo_PointsToEarn,
                                    comBoDataList[i].iTemCompo_PointsToRedeem,
                                    comBoDataList[i].iTemCompo_Price,
                                    comBoDataList[i].iTemCompo_TaxiT,
                                    comBoDataList[i].iTemCompo_icon_file_bytes,
                                    comBoDataList[i].iTemCompo_icon_file_name,
                                    iTemX2,
                                    comBoDataList[i].id,
                                    comBoDataList[i].mainCatagorie_id,
                                    comBoDataList[i].qty,
                                    emptyList()
                                )
                            )
                        }
                    }

                    val currencyCode = appPreferences.getString("CurrencyCode", "")
                    // The order payload gets copies of the taxes with "%" rewritten to "percent".
                    // taxe_b1 keeps "%", so a later showDataAmount on this instance still counts
                    // these taxes.
                    val orderTaxes = taxe_b1.map { it.copy() }
                    // Only the copies are edited, which is why the loop works on orderTaxes and
                    // not on taxe_b1.
                    for (i in orderTaxes.indices) {
                        if (orderTaxes[i].tax_Type == "%") {
                            orderTaxes[i].tax_Type = "percent"
                        }
                    }

                    val orderTotal = total
                    // totalTex is in currency units. Conversion to cents happens
                    // below, together with the total.
                    val taxAmount = totalTex

                    // Cents are truncated toward zero, not rounded. For example, 14.00 + 1.155
                    // gives about 1515.5, which becomes 1515. As on screen, the cents are first
                    // rounded to four decimals, so 903.9999... for 9.04 still gives 904.
                    val totalWithTaxRaw = (orderTotal + taxAmount) * 100
                    val totalWithTaxInCents = BigDecimal(totalWithTaxRaw).setScale(4, RoundingMode.HALF_UP).toInt()

                    // Formats the cents value, not the currency amount, and is used only in the
                    // log lines below.
                    val totalWithTaxFormatted = String.format("%.2f", totalWithTaxRaw)

                    Log.d("sdfgfdg1", orderTotal.toString())
                    Log.d("sdfgfdg2", taxAmount.toString())
                    Log.d("sdfgfdg3", totalWithTaxRaw.toString())
                    Log.d("sdfgfdg4", totalWithTaxInCents.toString())
                    Log.d("sdfgfdg5", totalWithTaxFormatted.toString())
                    Log.d("sdfgfdg6", totalTex.toString())

                    Log.d("Testing purpose", orderTaxes.toString())

                    // Requires at least one gateway entry and a numeric table_ID, since toInt
                    // throws otherwise. order_TotalAmount_BeforeTax carries the pre-tax total in
                    // cents. Both lists travel inside a single ITemsAndCompo.
                    val data = OrderData(
                        business_Cash = true,
                        business_CardPayments = true,
                        business_Active = businessB1.business_Active,
                        business_HaveKitchenScreen = businessB1.business_HaveKitchenScreen,
                        business_Have_WaitingList = businessB1.business_Have_WaitingList,
                        business_Id = businessB1.id,
                        currency = currencyCode,
                        addedBy_PersonID = 0,
                        customer_ID = 0,
                        draft_ORDER = false,
                        gateway_ID = gatewayData[0].id,
                        iTemsAndCompo = listOf(ITemsAndCompo(orderDataList, orderCombo2)),
                        isDineIn = isDineIn,
                        isTakeOut = isTakeOut,
                        isTaxed = true,
                        kiosk_ID = userData.kiosk_ID,
                        order_TotalAmount = totalWithTaxInCents,
                        order_TotalAmount_BeforeTax = BigDecimal(orderTotal * 100).setScale(4, RoundingMode.HALF_UP).toInt(),
                        order_iSThirdPartyTakeOurApp = false,
                        poS_ID = 0,
                        software_ID = 0,
                        receipt_Note = "",
                        discount_ID = 0,
                        table_ID = table_ID.toInt(),
                        taxes = orderTaxes
                    )
                    // The saved JSON replaces any earlier "order" value; PaymentOptionActivity
                    // gets only the amount extra directly.
                    val order = Gson().toJson(data)
                    withContext(Dispatchers.IO) {
                        appPreferences.saveString("order", order)
                    }

                    val intent = Intent(this@CheckOutActivity, PaymentOptionActivity::class.java)
                    // The amount extra is a Double in currency units, pre-tax plus tax, not the
                    // cent value stored in OrderData.
                    intent.putExtra("amount", orderTotal + taxAmount)
                    startActivity(intent)
                    overridePendingTransition(R.anim.slide_in_fast, R.anim.slide_out_fast)
                } else {
                    Toast.makeText(this@CheckOutActivity, "Please Add Item", Toast.LENGTH_SHORT)
                        .show()
                }
            }
        }

        // The save is started on IO and not awaited, while HomeActivity starts at once with the
        // table ID, so the order is kept for that screen. The clear flags end the current task,
        // and finish closes this screen.
        binding.tvBackBtn.setOnClickListener {
            CoroutineScope(Dispatchers.IO).launch {
                appPreferences.saveString("ORDER_DATA", Gson().toJson(orderDataList))
                appPreferences.saveString("ComboDataOrder", Gson().toJson(comBoDataList))
                }
            val intent = Intent(this@CheckOutActivity, HomeActivity::class.java)
            intent.putExtra("AvailableTable", table_ID)
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_CLEAR_TASK)
            this@CheckOutActivity.startActivity(intent)
            this@CheckOutActivity.overridePendingTransition(
                    R.anim.slide_in_fast,
                    R.anim.slide_out_fast
                    )
                    finish()
        }


        // Cancel writes empty strings for both lists, which the parsing in onCreate turns back
        // into empty lists, then returns home with the same table ID.
        binding.tvCancelBtn.setOnClickListener {
            CoroutineScope(Dispatchers.IO).launch {
                appPreferences.saveString("ORDER_DATA", "")
                appPreferences.saveString("ComboDataOrder", "")
            }
            val intent = Intent(this@CheckOutActivity, HomeActivity::class.java)
            intent.putExtra("AvailableTable", table_ID)
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_CLEAR_TASK)
            this@CheckOutActivity.startActivity(intent)
            this@CheckOutActivity.overridePendingTransition(
                    R.anim.slide_in_fast,
                    R.anim.slide_out_fast
            )
                finish()
            }
        }

        /**
         * Saves both lists without calling super, so the system back action does not close this
         * screen.
         */
        override fun onBackPressed() {
            val jsonData = Gson().toJson(orderDataList)
            val jsonData2 = Gson().toJson(comBoDataList)
            appPreferences.saveString("ComboDataOrder", jsonData2)
            appPreferences.saveString("ORDER_DATA", jsonData)
        }

        /**
         * Nothing is removed here; this reacts to the current contents of orderDataList, the same
         * list object handed to OrderNormalAdapter. When both lists are empty, the stored order is
         * cleared and the app returns to HomeActivity with the table ID.
         */
        override fun removeItem(itemId: Int, adapterPosition: Int) {
            if (orderDataList.isEmpty() && comBoDataList.isEmpty()) {
                binding.svDataScroll.visibility = View.GONE
                binding.emptyOrderMessage.visibility = View.VISIBLE
            }

            // Recalculating before the empty check keeps total and totalTex in step even though
            // the screen may close right after.
            showDataAmount()
            if (orderDataList.size == 0 && comBoDataList.size == 0) {
                binding.tvCompleteBtn.background = ContextCompat.getDrawable(
                    binding.root.context,
                    R.drawable.ripple_effect
                )
            } else {
                binding.tvCompleteBtn.background = ContextCompat.getDrawable(
                    binding.root.context,
                    R.drawable.ripple_effect3
                )
            }
            if (orderDataList.size == 0 && comBoDataList.size == 0) {
                appPreferences.saveString("ORDER_DATA", "")
                appPreferences.saveString("ComboDataOrder", "")

                val intent = Intent(this@CheckOutActivity, HomeActivity::class.java)
                intent.putExtra("AvailableTable", table_ID)
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                startActivity(intent)
                overridePendingTransition(R.anim.slide_in_fast, R.anim.slide_out_fast)
                finish()

            }
        }

        /**
         * The id lookup only decides whether to update; the new quantity is written to the entry
         * at adapterPosition. Unlike addComboQty, nothing is saved to preferences here.
         */
        override fun addQty(itemId: Int, qty: Int, adapterPosition: Int) {
            val existingItem = orderDataList.find { it.id == itemId }
            if (existingItem != null) {
                orderDataList[adapterPosition].quintity = qty
            }
            showDataAmount()
        }

        /**
         * Every combo with a matching id gets the new qty, so duplicate ids all change together,
         * and the list is saved before the totals are recomputed.
         */
        override fun addComboQty(itemId: Int, qty: Int, adapterPosition: Int) {
            for(i in comBoDataList.indices){
                if(comBoDataList[i].id == itemId){
                    comBoDataList[i].qty = qty
                }

            }
            appPreferences.saveString("ComboDataOrder", Gson().toJson(comBoDataList))
            showDataAmount()
        }
        /**
         * find returns the first combo with the id and remove drops that same entry, so with
         * duplicate ids only one is removed per call. After saving, this follows the same empty
         * handling as removeItem.
         */
        override fun removeComboItem(itemId: Int, adapterPosition: Int) {
            val existingItem = comBoDataList.find { it.id == itemId }
            if (existingItem != null) {
                comBoDataList.remove(existingItem)
                Log.d("updateDataOsdsfAdapter", comBoDataList.size.toString())
            }

            appPreferences.saveString("ComboDataOrder", Gson().toJson(comBoDataList))
            if (orderDataList.isEmpty() && comBoDataList.isEmpty()) {
                binding.svDataScroll.visibility = View.GONE
                binding.emptyOrderMessage.visibility = View.VISIBLE
            }
            showDataAmount()
            if (orderDataList.size == 0 && comBoDataList.size == 0) {
                binding.tvCompleteBtn.background = ContextCompat.getDrawable(
                    binding.root.context,
                    R.drawable.ripple_effect
                )
            } else {
                binding.tvCompleteBtn.background = ContextCompat.getDrawable(
                    binding.root.context,
                    R.drawable.ripple_effect3
                )
            }
            if (orderDataList.size == 0 && comBoDataList.size == 0) {
                appPreferences.saveString("ORDER_DATA", "")
                appPreferences.saveString("ComboDataOrder", "")

                val intent = Intent(this@CheckOutActivity, HomeActivity::class.java)
                intent.putExtra("AvailableTable", table_ID)
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                startActivity(intent)
                overridePendingTransition(R.anim.slide_in_fast, R.anim.slide_out_fast)
                finish()
            }
        }

        /**
         * The catalog combo with the same id is saved under "ComboData", the last match winning if
         * several share the id, and the entry is taken out of the order before
         * ComboItemViewActivity opens. The activity opens even when no order entry matches.
         */
        override fun editComboItem(itemId: Int, adapterPosition: Int) {
            val existingItem = comBoDataList.find { it.id == itemId }
            if (existingItem != null) {
                for (i in mainCategory.indices) {
                    for (j in mainCategory[i].iTemsCompo.indices) {
                        if (mainCategory[i].iTemsCompo[j].id == existingItem.id) {
                            appPreferences.saveString("ComboData", Gson().toJson(mainCategory[i].iTemsCompo[j]))
                        }
                    }
                }
                comBoDataList.remove(existingItem)
                Log.d("updateDataOsdsfAdapter", comBoDataList.size.toString())
            }

            appPreferences.saveString("ComboDataOrder", Gson().toJson(comBoDataList))
            if (orderDataList.isEmpty() && comBoDataList.isEmpty()) {
                binding.svDataScroll.visibility = View.GONE
                binding.emptyOrderMessage.visibility = View.VISIBLE
            }
            val intent = Intent(this@CheckOutActivity, ComboItemViewActivity::class.java)
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_CLEAR_TASK)
            startActivity(intent)
            overridePendingTransition(R.anim.slide_in_fast, R.anim.slide_out_fast)
            finish()
        }


    }
