/*
 * Shows the confirmation screen for a placed order: it reads the login data, the selected business
 * index, the order response and the saved cart of plain items and combos from app preferences.
 * onCreate loads `orderDataList` and `comBoDataList` first, shows them together in one list, then
 * calls `showDataAmount`, which needs both lists and `mainData` to compute subtotal, tax and
 * total. onResume sets the labels' language and schedules a timed return that clears the saved
 * cart. The cart callbacks have empty bodies, so the list cannot be edited from this screen.
 */
package com.garrefen.time2sync.ui.activity.payment_option

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import androidx.recyclerview.widget.LinearLayoutManager
import com.bumptech.glide.Glide
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.garrefen.time2sync.base.BaseActivity
import com.garrefen.time2sync.database.LanguageDAO
import com.garrefen.time2sync.databinding.ActivityOrderConformBinding
import com.garrefen.time2sync.interfaces.UpdateInterface
import com.garrefen.time2sync.ui.activity.auth.OrderHereActivity
import com.garrefen.time2sync.ui.activity.auth.login.model.ITemsCompo
import com.garrefen.time2sync.ui.activity.auth.login.model.LoginResponce
import com.garrefen.time2sync.ui.activity.home.model.ItemOrderData
import com.garrefen.time2sync.ui.activity.payment_option.adapter.UnifiedOrderAdapter
import com.garrefen.time2sync.ui.activity.payment_option.model.NewOrderResponse
import java.math.BigDecimal
import java.math.RoundingMode
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class OrderConformActivity : BaseActivity<ActivityOrderConformBinding>(), UpdateInterface {

    /**
     * Set in onCreate before `showDataAmount` reads its businesses' taxes; any earlier read
     * throws.
     */
    lateinit var mainData: LoginResponce
    /**
     * Index into `mainData.data.businesses` that picks whose taxes apply; an empty or non-numeric
     * stored value makes `toInt` throw in onCreate.
     */
    var selectedBusiness = 0

    override fun getInjectViewBinding(): ActivityOrderConformBinding =
        ActivityOrderConformBinding.inflate(layoutInflater)

    /**
     * Both lists start empty, so a missing or malformed saved cart counts as zero items.
     */
    var orderDataList = listOf<ItemOrderData>()
    var comBoDataList: MutableList<ITemsCompo> = mutableListOf()
    /**
     * Bound to the main looper so the delayed return in onResume runs on the UI thread.
     */
    private val returnHandler = Handler(Looper.getMainLooper())

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        mainData = Gson().fromJson(appPreferences.getString("LoginData"), LoginResponce::class.java)
        // The empty default is not a number, so this line needs SELECTEDBUSINESS to have been
        // saved already.
        selectedBusiness = appPreferences.getString("SELECTEDBUSINESS", "").toInt()

        val responoseReceive = appPreferences.getString("NewOrderResponse")

        // Parse the stored order response
        val newOrderResponse = Gson().fromJson(responoseReceive, NewOrderResponse::class.java)

        // Gson returns null for an empty or null JSON string, so without a saved response the QR
        // image, order number and date keep their layout values.
        if (newOrderResponse != null) {
            Glide.with(binding.ivScannerImg.context)
                .load(newOrderResponse.reciptQRCodeURL)
                .error(com.google.android.material.R.drawable.mtrl_ic_error)
                .into(binding.ivScannerImg)


            // Define formatters
            val inputDateFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.getDefault())
            // Gives month abbreviation, two-digit day, year, then 12-hour time with an AM/PM
            // marker, in the device locale; the input pattern has no zone, so the time is read in
            // the device's zone.
            val outputDateFormat = SimpleDateFormat("MMM dd yyyy 'at' h:mma", Locale.getDefault())

// Parse API date and format it
            val receiptDate: Date? =
                inputDateFormat.parse(newOrderResponse.recipt_Date)
            val formattedDate = receiptDate?.let { outputDateFormat.format(it) } ?: "Invalid date"

            binding.tvOrderNo.text = newOrderResponse.order_Number.toString()
            binding.tvDataTime.text = formattedDate
        }

        val orderDataJson = appPreferences.getString("ORDER_DATA", "")
        // An empty string yields null, which becomes an empty list; malformed JSON is caught and
        // leaves the previous empty list.
        try {
            val orderDataType = object : TypeToken<List<ItemOrderData>>() {}.type
            orderDataList = Gson().fromJson(orderDataJson, orderDataType) ?: mutableListOf()
        } catch (e: Exception) {

        }
        val envCombodata = appPreferences.getString("ComboDataOrder", "")
        try {
            val comBoDataListType = object : TypeToken<List<ITemsCompo>>() {}.type
            comBoDataList =
                Gson().fromJson(envCombodata, comBoDataListType) ?: mutableListOf()
        } catch (e: Exception) {

        }

        // Plain items come first, then combos, in their saved order.
        val combinedList = mutableListOf<Any>()
        combinedList.addAll(orderDataList)
        combinedList.addAll(comBoDataList)

        // Passes this activity as the `UpdateInterface` whose callbacks the adapter may call.
        val adapter = UnifiedOrderAdapter(combinedList, this@OrderConformActivity)
        binding.rvOrderListNormal.layoutManager = LinearLayoutManager(this)
        binding.rvOrderListNormal.adapter = adapter
        showDataAmount()
    }

    fun showDataAmount() {
        var combototal = 0.0
        var comboItemTotal = 0.0
        var comboIngredientTotal = 0.0


        val envCurrency = appPreferences.getString("CurrencySELECT", "")
        var total = 0.0
        var ingredientTotal = 0.0
        var texCharge = 0.0
        var texCharge2 = 0.0
        var texChargeTotal = 0.0
        var taxRate = 0.0
        var itemsdata = 0.0
        var dataTotal = 0.0
        var itemsdata2 = 0.0
        var dataTotal2 = 0.0
        var itemTotal = 0.0

        // Each combo adds its own price times qty to `combototal`, and its items and ingredients
        // times the same qty. Example: price 5.00, qty 2 gives 10.00; one item at 1.00 with a
        // selected 0.50 size and comboQty 1 adds 1.50 × 2 = 3.00, so 13.00 in all.
        for (i in comBoDataList.indices) {
            combototal += (comBoDataList[i].qty*comBoDataList[i].iTemCompo_Price)
            // This combo's item and ingredient sums, multiplied by its own quantity below
            var comboItems = 0.0
            var comboIngredients = 0.0

            for (j in comBoDataList[i].iTems.indices) {
                // Use 0.0 when no size is selected
                var comboCurrentPriceSize = 0.0
                // Only the first selected size counts; none selected means no size surcharge.
                if (comBoDataList[i].iTems[j].sizes.size > 0) {
                    val firstSelectedSize = comBoDataList[i].iTems[j].sizes.firstOrNull { it.sizeIsSelected }
                    comboCurrentPriceSize = firstSelectedSize?.size_Price ?: 0.0
                }

                // Calculate total price for combo item
                comboItems += (comBoDataList[i].iTems[j].iTem_Price + comboCurrentPriceSize) *
                        comBoDataList[i].iTems[j].comboQty

                for (v in comBoDataList[i].iTems[j].ingredients.indices) {
                    // Calculate ingredient total price
                    comboIngredients += comBoDataList[i].iTems[j].ingredients[v].iTemIngerdiant_Price*
                            comBoDataList[i].iTems[j].ingredients[v].quintity
                }
            }
            comboItemTotal += comboItems * comBoDataList[i].qty
            comboIngredientTotal += comboIngredients * comBoDataList[i].qty
        }


        // For a plain item, the first selected size price is added to the base price before
        // multiplying by quantity. Example: 4.00 plus a 1.00 size at quantity 2 adds 10.00.
        for (i in orderDataList.indices) {
            var itemQty = orderDataList[i].quintity
            var currentPriceSize = 0.0
            val itemSelectedSize = orderDataList[i].sizes.filter { it.sizeIsSelected }
            if (itemSelectedSize.isEmpty()) {
                currentPriceSize = 0.0
                total += (orderDataList[i].iTem_Price + currentPriceSize) * itemQty
            } else {
                total += (orderDataList[i].iTem_Price + itemSelectedSize[0].size_Price) * itemQty
            }

            // `total` accumulates across items, so after the loop `itemTotal` holds the sum for
            // all plain items.
            itemTotal = total

            for (j in orderDataList[i].ingredients.indices) {
                itemQty = orderDataList[i].quintity
                // Ingredient price times its own quantity times the item quantity, e.g. 0.50 × 1 ×
                // 2 = 1.00.
                ingredientTotal +=
                    orderDataList[i].ingredients[j].iTemIngerdiant_Price *
                            orderDataList[i].ingredients[j].quintity * itemQty
            }
        }



        // Sums only active taxes whose type is "%"; other types and inactive taxes add nothing.
        // Two active rates of 5 and 8.25 give 13.25.
        for (i in mainData.data.businesses[selectedBusiness].taxes.indices) {
            var taxActive = mainData.data.businesses[selectedBusiness].taxes[i].tax_Active
            if (taxActive) {
                if (mainData.data.businesses[selectedBusiness].taxes[i].tax_Type == "%") {
                    taxRate += mainData.data.businesses[selectedBusiness].taxes[i].tax_Amount.toDouble()
                }
            }
        }
        // Format taxRate to two decimal places
        val formattedTaxRate = String.format(Locale.US, "%.2f", taxRate)
        val percentage = formattedTaxRate.toDouble()
        // Example: (10.00 + 1.00) × 13.25 / 100 = 1.4575 on plain items; combos are taxed the same
        // way below.
        texCharge = (itemTotal + ingredientTotal) * percentage/100.0
        itemsdata += itemTotal + ingredientTotal

        texCharge2 = (combototal + comboIngredientTotal + comboItemTotal)*percentage/100.0
        itemsdata2 += combototal + comboIngredientTotal + comboItemTotal


        texChargeTotal = texCharge+texCharge2
        dataTotal = itemsdata
        dataTotal2 = itemsdata2
        // The tax shown is truncated, so 1.4575 displays as 1.45.
        binding.tvTax.text = "$envCurrency${truncateToTwoDecimals(texChargeTotal)}"

        // Subtotal is plain items with their ingredients plus combo prices, combo items and combo
        // ingredients, all before tax.
        val fianlItemsTotalPrice= dataTotal+ dataTotal2

        binding.tvSubTotal.text = "$envCurrency${truncateToTwoDecimals(fianlItemsTotalPrice)}"
        // The total adds the untruncated amounts and is truncated once, so it can differ by a cent
        // from the shown subtotal plus shown tax.
        val fianltotal = fianlItemsTotalPrice + texChargeTotal
        binding.tvTotal.text = "$envCurrency${truncateToTwoDecimals(fianltotal)}"

    }

    /**
     * Truncates rather than rounds, so 2.678 becomes "2.67". DOWN cuts toward zero, so negative
     * values also move toward zero. The format uses the default locale, so the decimal separator
     * may be a comma.
     */
    fun truncateToTwoDecimals(value: Double): String {
        // Truncate the value to two decimal places; it is first rounded to six decimals, so an
        // amount held just below its decimal (1.15 as 1.1499999...) keeps its cent
        val truncatedValue = BigDecimal(value).setScale(6, RoundingMode.HALF_UP).setScale(2, RoundingMode.DOWN).toDouble()
        // Convert to String with two decimal places
        return String.format("%.2f", truncatedValue)
    }

    /**
     * This and the following cart callbacks have empty bodies, so item removal and quantity
     * changes have no effect here.
     */
    override fun removeItem(itemId: Int, adapterPosition: Int) {

    }


    override fun addQty(itemId: Int, qty: Int, adapterPosition: Int) {
    }

    override fun addComboQty(itemId: Int, qty: Int, adapterPosition: Int) {
    }

    override fun removeComboItem(itemId: Int, adapterPosition: Int) {
    }

    override fun editComboItem(itemId: Int, adapterPosition: Int) {
    }

    /**
     * The lint check for a missing super call is suppressed because not calling super is what
     * stops back from finishing the activity.
     */
    @SuppressLint("MissingSuperCall")
    override fun onBackPressed() {
    }

    override fun onResume() {
        super.onResume()
        setLanguage()
        // After 30 seconds the saved cart is cleared and the kiosk returns to OrderHereActivity.
        // This is the only way the screen leaves, because back is ignored. A resume drops the
        // callback queued by the one before, so a single return is pending.
        returnHandler.removeCallbacksAndMessages(null)
        returnHandler.postDelayed({
            runOnUiThread {
                // Empty strings make the next parse of these keys yield empty lists, so the next
                // order starts with an empty cart.
                appPreferences.saveString("ORDER_DATA", "")
                appPreferences.saveString("ComboDataOrder", "")
                val intent = Intent(this, OrderHereActivity::class.java)
                startActivity(intent)
                finish()
            }
        }, 30000)
    }



    /**
     * Uses the second static translation table when it has rows, otherwise the first; a missing
     * key falls back to the English text. It is called from onResume, so the labels are set again
     * on each resume.
     */
    fun setLanguage() {
        var languageDAO = LanguageDAO(this)
        if (!languageDAO.isStaticSecondTableEmpty()) {
            binding.tvSelectText.text = languageDAO.getStaticSecondTranslation("L_25")?:"Thank you For the Order!"
            binding.tvOrderText.text = languageDAO.getStaticSecondTranslation("L_26")?:"Your Order No."
        } else {
            binding.tvSelectText.text = languageDAO.getStaticTextTranslation("L_25")?:"Thank you For the Order!"
            binding.tvOrderText.text = languageDAO.getStaticTextTranslation("L_26")?:"Your Order No."
        }
    }


}
