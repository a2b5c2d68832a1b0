/*
 * Runs the payment-choice screen for a stored order and also drives a USB scanner device. onCreate
 * reads the order, the login data and the gateways of the selected business from app preferences,
 * and clickListener builds the card lists, adds up the points to earn and to redeem, and watches a
 * text field for a customer code. A code that stays unchanged for 300 ms goes through
 * handleScannerInput to checkBalanceApi, whose callback may open WaitingPaymentActivity for a
 * points payment; the card and counter options open the same activity with other extras. The
 * open/close button calls openDevice, which finds the device by the pid and vid that updateSetting
 * loads in onResume, asks for permission and calls connectCurUsbDevice; USBReceiver connects again
 * when permission is granted. The oneTimeCall flag lets only one balance request run at a time,
 * and usbDevice2 is shared by openDevice, the receiver and onDestroy.
 */
package com.garrefen.time2sync.ui.activity.payment_option

import android.annotation.SuppressLint
import android.app.AlertDialog
import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Color
import android.hardware.usb.UsbDevice
import android.hardware.usb.UsbDeviceConnection
import android.hardware.usb.UsbEndpoint
import android.hardware.usb.UsbInterface
import android.hardware.usb.UsbManager
import android.os.Bundle
import android.os.Environment
import android.text.Editable
import android.text.TextWatcher
import android.text.method.ScrollingMovementMethod
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import androidx.preference.PreferenceManager
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.bumptech.glide.Glide
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.garrefen.time2sync.R
import com.garrefen.time2sync.apiclient.APIclient
import com.garrefen.time2sync.apiclient.ApiService
import com.garrefen.time2sync.base.BaseActivity
import com.garrefen.time2sync.database.LanguageDAO
import com.garrefen.time2sync.databinding.ActivityPaymentOptionBinding
import com.garrefen.time2sync.databinding.ErrorDialogBinding
import com.garrefen.time2sync.ui.SettingActivity
import com.garrefen.time2sync.ui.USBScanner
import com.garrefen.time2sync.ui.activity.auth.login.model.CardType
import com.garrefen.time2sync.ui.activity.auth.login.model.Gateway
import com.garrefen.time2sync.ui.activity.auth.login.model.LoginResponce
import com.garrefen.time2sync.ui.activity.check_out.model.OrderData
import com.garrefen.time2sync.ui.activity.payment_option.adapter.GridImageAdapter
import com.garrefen.time2sync.ui.activity.payment_option.adapter.LinearImageAdapter
import com.garrefen.time2sync.ui.activity.payment_option.model.CheckPointsResponce
import java.io.File
import java.lang.reflect.Type
import java.util.LinkedList
import java.util.Queue
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Implements View.OnClickListener only for the open/close, send and settings buttons wired in
 * onCreate; the card, counter and recycler options use lambdas set up in clickListener.
 */
class PaymentOptionActivity : BaseActivity<ActivityPaymentOptionBinding>(), View.OnClickListener {

    /**
     * Parsed in onCreate from the "order" preference. clickListener reads its first iTemsAndCompo
     * entry, and the counter option writes gateway_ID into this in-memory object.
     */
    lateinit var orderData: OrderData
    /**
     * Taken from the "amount" intent extra with 0.0 as the default, and passed on unchanged by
     * navigateToNextScreen.
     */
    var amount = 0.00
    private lateinit var gridAdapter: GridImageAdapter
    private lateinit var linearAdapter: LinearImageAdapter
    var tv_order: EditText? = null
    /**
     * Index into the login data's businesses list. It also picks which gateway preference key
     * onCreate parses.
     */
    var selectedBusiness = 0
    /**
     * Works as a gate for checkBalanceApi: a request starts only while this is true. It is cleared
     * before the call is queued, and every path in the callback sets it back to true.
     */
    var oneTimeCall = true
    /**
     * True when the last handled code contained "=IsON". The balance callback checks it before a
     * points payment, and navigateToNextScreen sends it as addDeductAllow.
     */
    var addDeduct = false

    override fun getInjectViewBinding(): ActivityPaymentOptionBinding =
        ActivityPaymentOptionBinding.inflate(layoutInflater)

    /**
     * Set by the open/close button and by connectCurUsbDevice, and cleared by closeTheDevice.
     * btn_send checks it before setting mIsWrite.
     */
    private var mIsRunning = false
    private var mIsWrite = false
    var open_close_btn: Button? = null
    var btn_send: Button? = null
    var btn_set: Button? = null
    var tv: TextView? = null
    private var data_len = 0
    private var read_len = 0
    /**
     * Loaded by updateSetting from the check_box_preference_decode preference, false by default.
     */
    private var isHex = false
    lateinit var usbManager: UsbManager

    private var readingThread: Thread? = null //reading trhead
    /**
     * Created and started by connectCurUsbDevice, and stopped and cleared by closeTheDevice.
     */
    private var scanner: USBScanner? = null

    private val TAG = "android_hid_Activity"
    private val READ_OK = 1

    /**
     * Set by updateSetting: "0" gives gbk, "1" utf-8 and "2" unicode. Any other stored value
     * leaves the last setting in place.
     */
    private var mformat: String = "gbk"

    /**
     * Action of the broadcast PendingIntent built in checkUsbDevicePermission. It is also in the
     * receiver's filter, so the permission reply reaches USBReceiver.
     */
    private val ACTION_USB_PERMISSION = "com.android.example.USB_PERMISSION"
    private var mUsbReceiver: USBReceiver? = null
    private var mUsbDeviceConnection: UsbDeviceConnection? = null
    private var mUsbInterface: UsbInterface? = null
    private var mUsbEndpointIn: UsbEndpoint? = null
    private var mUsbEndpointOut: UsbEndpoint? = null
    private var mDeviceList: MutableList<UsbDevice>? = null
    private var end_flag = 0
    private var start_flag = 0
    private val receivedQueue: Queue<ByteArray> = LinkedList()

    private val _locker = Any()

    /**
     * Default ids used by openDevice. updateSetting replaces them with the Pid and Vid preferences
     * through Integer.decode, which takes decimal, "0x" or "#" hex and leading-zero octal, so
     * "0x10" gives 16 and "010" gives 8.
     */
    private var mPid = 0x8207  //pid
    private var mVid = 0x120b  //vid

    /**
     * Gateways of the selected business. The counter option searches it for the "Cash" payment
     * method.
     */
    lateinit var gateways: List<Gateway>
    /**
     * earnPoint and redeemPoint are sums built in clickListener. customerBalance stays 0 until a
     * successful balance response sets it.
     */
    var earnPoint = 0
    var redeemPoint = 0
    var customerBalance = 0
    /**
     * A TypeToken keeps the full List<Gateway> type for Gson, which a plain class literal cannot
     * carry because generic types are erased at runtime.
     */
    var gateways_type: Type = object : TypeToken<List<Gateway>>() {}.type

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)


        amount = intent.getDoubleExtra("amount", 0.0)
        val dataJson = appPreferences.getString("order")
        // Gson builds the order from the JSON string saved under "order"; this step is outside any
        // try.
        orderData = Gson().fromJson(dataJson, OrderData::class.java)
        // SELECTEDBUSINESS must hold a decimal integer. An empty or missing value makes toInt
        // throw here, outside any try. A value of 0 selects Gateway_b1 and any other value selects
        // Gateway_b2.
        selectedBusiness = appPreferences.getString("SELECTEDBUSINESS", "").toInt()
        // Business 0 reads Gateway_b1 and every other index reads Gateway_b2, so a third business
        // would still get Gateway_b2.
        gateways = if (selectedBusiness == 0) {
            appPreferences.getString("Gateway_b1", "")
                .let { Gson().fromJson<List<Gateway>>(it, gateways_type) }
        } else {
            appPreferences.getString("Gateway_b2", "")
                .let { Gson().fromJson<List<Gateway>>(it, gateways_type) }
        }
        // Must run after selectedBusiness and gateways are set: it indexes businesses by
        // selectedBusiness, and the counter option reads gateways.
        clickListener()
        try {
            // These are the same views binding exposes, because the layout set above is
            // binding.root. The fields are kept so onClick can relabel open_close_btn.
            tv = findViewById(R.id.tv)
            open_close_btn = findViewById(R.id.open_close)
            btn_send = findViewById(R.id.btn_send)
            btn_set = findViewById(R.id.btn_set)

            tv_order = findViewById(R.id.tv_order)

            // Lets tv scroll when its text is taller than the view.
            binding.tv.movementMethod = ScrollingMovementMethod.getInstance()
            binding.openClose.setOnClickListener(this)
            binding.btnSend.setOnClickListener(this)
            binding.btnSet.setOnClickListener(this)
        }catch (e: Exception){
            errorDialog(e)
        }

        // Only registers the USB receiver. A device is opened only when the open/close button is
        // pressed.
        initUsb()
    }


    override fun onClick(v: View) {
        try {
            when (v.id) {
                R.id.open_close -> {
                    // mIsRunning is set before openDevice so connectCurUsbDevice can confirm it.
                    // openDevice returns false only when no device matches, and then the settings
                    // screen opens so pid and vid can be changed; onResume reloads them on return.
                    if (!mIsRunning) {
                        mIsRunning = true
                        if (!openDevice(mPid, mVid)) {
                            mIsRunning = false
                            val mIntent = Intent(this, SettingActivity::class.java)
                            startActivity(mIntent)
                            overridePendingTransition(R.anim.slide_in_fast, R.anim.slide_out_fast)
                        }
                        // openDevice also returns true while permission is still being requested,
                        // so the label can read Close Device before the connection opens.
                        open_close_btn!!.text = if (mIsRunning) "Close Device" else "Open Device"
                    } else {
                        // closeTheDevice stops the scanner, releases the interface, closes the
                        // connection and clears the field.
                        mIsRunning = false
                        closeTheDevice()
                        if(mUsbDeviceConnection != null){
                            mUsbDeviceConnection!!.close()
                            mUsbDeviceConnection!!.releaseInterface(mUsbInterface)
                        }
                        open_close_btn!!.text = "Open Device"
                    }
                }
                // Only sets a flag while the device runs; otherwise it shows a toast.
                R.id.btn_send -> if (mIsRunning) {
                    mIsWrite = true
                } else {
                    Toast.makeText(this, "Please open the device first!", Toast.LENGTH_SHORT).show()
                }

                R.id.btn_set -> {
                    val mIntent = Intent(this, SettingActivity::class.java)
                    startActivity(mIntent)
                    overridePendingTransition(R.anim.slide_in_fast, R.anim.slide_out_fast)
                }
                else -> return
            }
        }catch (e: Exception){
            errorDialog(e)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        try {
            // unregisterReceiver throws if the receiver was never registered; the catch below
            // shows that in the error dialog.
            unregisterReceiver(mUsbReceiver)
            closeTheDevice()
            // stopReading is called on a new USBScanner built for usbDevice2. This is a separate
            // object from the scanner field that closeTheDevice stops.
            if(usbDevice2 != null) {
                USBScanner(this, usbManager, usbDevice2!!).stopReading()
            }
        }catch (e: Exception){
            errorDialog(e)
        }
    }

    private fun checkBalanceApi(customerId: String) {
        try {


            if (oneTimeCall == true) {
                oneTimeCall = false
                // The token saved under "bearerTokens" is sent as "Bearer <token>".
                val bearerTokens = appPreferences.getString("bearerTokens", "")
                APIclient.getClient().create(ApiService::class.java)
                    .checkBalanceApi(customerId, "Bearer " + bearerTokens)
                    .enqueue(object : Callback<CheckPointsResponce> {
                        // Retrofit delivers this callback on the Android main thread, so toasts
                        // and startActivity can run here directly.
                        override fun onResponse(
                            call: Call<CheckPointsResponce?>,
                            response: Response<CheckPointsResponce?>
                        ) {
                            val data = response.body()

                            // A non-2xx reply or an empty body only opens the gate again, with no
                            // message to the user.
                            if (response.isSuccessful && data != null) {
                                if (data.status) {
                                    // The balance is stored as a string under "earnPoint", a
                                    // separate key from the "earnPoint2" total saved by
                                    // clickListener.
                                    appPreferences?.saveString("earnPoint", data.data.toString())
                                    customerBalance = data.data

                                    Log.d(
                                        "Checkdfdfgd",
                                        "" + customerBalance + "  >= " + redeemPoint + "  ==== " + (customerBalance >= redeemPoint)
                                    )
                                    // Example: a balance of 50 with redeemPoint 40 starts the
                                    // points payment, and a balance of 30 shows the
                                    // not-enough-points toast.
                                    if (addDeduct) {
                                        if (customerBalance >= redeemPoint) {
                                            // The options are disabled before leaving for the
                                            // points payment. onResume calls eanableLayout, so
                                            // they are enabled again if this screen is shown again.
                                            disableLayout()
                                            val intent = Intent(
                                                this@PaymentOptionActivity,
                                                WaitingPaymentActivity::class.java
                                            )
                                            // payByPoints carries the customer id, and
                                            // redeemPoints carries the total to deduct.
                                            intent.putExtra("payByPoints", customerId)
                                            intent.putExtra("redeemPoints", redeemPoint)
                                            startActivity(intent)
                                            overridePendingTransition(
                                                R.anim.slide_in_fast,
                                                R.anim.slide_out_fast
                                            )
                                        } else {
                                            showToast("you not have enough point to pay the amount")
                                        }
                                    } else {
                                        showToast("Sorry you are not On the Redeem button ")
                                    }
                                } else {
                                    // When status is false, the server's message is shown as
                                    // given.
                                    showToast("${data.message}")
                                }
                                oneTimeCall = true

                            } else {
                                oneTimeCall = true
                            }
                        }

                        // A network failure opens the gate again without telling the user.
                        override fun onFailure(call: Call<CheckPointsResponce?>, t: Throwable) {
                            oneTimeCall = true
                        }
                    })
            }
        }catch (e: Exception){
            errorDialog(e)
        }
    }

    /**
     * Disabled views do not pass taps to their click listeners. llAtCounter gets the drawable but
     * is not disabled here.
     */
    fun disableLayout() {
        binding.clCardLayout.isEnabled = false
        binding.clCardLayout2.isEnabled = false
        binding.view.isEnabled = false
        binding.clCounterLayout.isEnabled = false
        binding.clCardLayout.background = ContextCompat.getDrawable(
            binding.root.context,
            R.drawable.button_shap15
        )
        binding.clCardLayout2.background = ContextCompat.getDrawable(
            binding.root.context,
            R.drawable.button_shap15
        )
        binding.view.background = ContextCompat.getDrawable(
            binding.root.context,
            R.drawable.button_shap15
        )
        binding.clCounterLayout.background = ContextCompat.getDrawable(
            binding.root.context,
            R.drawable.button_shap15
        )
        binding.llAtCounter.background = ContextCompat.getDrawable(
            binding.root.context,
            R.drawable.button_shap15
        )


    }

    /**
     * Enables the four options and replaces the drawable backgrounds with transparent colour,
     * llAtCounter included.
     */
    fun eanableLayout() {
        binding.clCardLayout.isEnabled = true
        binding.clCardLayout2.isEnabled = true
        binding.view.isEnabled = true
        binding.clCounterLayout.isEnabled = true
        binding.clCardLayout.setBackgroundColor(Color.TRANSPARENT)
        binding.clCardLayout2.setBackgroundColor(Color.TRANSPARENT)
        binding.view.setBackgroundColor(Color.TRANSPARENT)
        binding.clCounterLayout.setBackgroundColor(Color.TRANSPARENT)
        binding.llAtCounter.setBackgroundColor(Color.TRANSPARENT)


    }

    @SuppressLint("SetTextI18n")
    fun clickListener() {

        // Resets the stored customer id to "0" each time the screen is built, so an earlier scan
        // does not carry over.
        appPreferences?.saveString("customerId", "0")
        val data = appPreferences.getString("LoginData", "")
        val customerData = Gson().fromJson(data, LoginResponce::class.java)


        // Card types come only from the first gateway of the selected business. This needs more
        // than selectedBusiness businesses and at least one gateway, and it runs outside any try.
        val CardsData = customerData.data.businesses[selectedBusiness].gateways[0].cardTypes
        Log.d("PaymentOptionActivity", "CardsData size: ${CardsData.size}")

        // Define the click listener directly
        val onImageClick: (CardType) -> Unit = { cardType ->
            if (isInternetAvailable(this)) {
                navigateToNextScreen()
            } else {
                Toast.makeText(this, "Check your Internet connection", Toast.LENGTH_SHORT).show()
            }
        }

        // The two filters split the list with exact, case-sensitive matches: "WeChat Pay" and
        // "Samsung Pay" go to the linear list, and every other value, "wechat pay" included, goes
        // to the grid.
        val wechatAndSamsungPayCards = CardsData.filter {
            it.card_Type == "WeChat Pay" || it.card_Type == "Samsung Pay"
        }
        val otherCards = CardsData.filter {
            it.card_Type != "WeChat Pay" && it.card_Type != "Samsung Pay"
        }


        // Create the adapter with the click listener
        gridAdapter = GridImageAdapter(otherCards, onImageClick)

        linearAdapter = LinearImageAdapter(wechatAndSamsungPayCards, onImageClick)
        // Call the function to set RecyclerView layout
        setRecyclerViewLayout()

        // Glide loads the selected business's QR code image from its URL into ivScannerImg.
        Glide.with(this).load(customerData.data.businesses[selectedBusiness].software_QrCode_URL)
            .into(binding.ivScannerImg)

        binding.clCardLayout.setOnClickListener {
            if (isInternetAvailable(this)) {
                navigateToNextScreen()
            } else {
                Toast.makeText(this, "Check your Internet connection", Toast.LENGTH_SHORT).show()
            }
        }
        // Stays disabled while the screen is in use; onResume enables it only after disableLayout
        // has run.
        binding.clCardLayout2.isEnabled = false
        binding.view.setOnClickListener {
            if (isInternetAvailable(this)) {
                navigateToNextScreen()
            } else {
                Toast.makeText(this, "Check your Internet connection", Toast.LENGTH_SHORT).show()
            }
        }
        // The cash gateway id, or 0 when no gateway has payment method "Cash", is written to
        // orderData in memory. Nothing here saves it back to the "order" preference.
        binding.clCounterLayout.setOnClickListener {
            if (isInternetAvailable(this)) {
                var cashGateway = gateways.find {
                    it.gateway_PaymentMethod == "Cash"
                }
                orderData.gateway_ID = cashGateway?.id ?: 0
                val intent = Intent(this, WaitingPaymentActivity::class.java)
                intent.putExtra("AtCounter", true)
                startActivity(intent)
                overridePendingTransition(
                    R.anim.slide_in_fast, R.anim.slide_out_fast
                )
            } else {
                Toast.makeText(this, "Check your Internet connection", Toast.LENGTH_SHORT).show()
            }
        }

        var earnPointNormal = 0
        var earnPointCombo = 0
        var reDeemPointNormal = 0
        var reDeemPointCombo = 0

        // Only the first iTemsAndCompo entry counts, and first() throws on an empty list. Example:
        // items earning 5 and 10 plus a combo earning 3 give earnPoint 18.
        for (i in 0 until orderData.iTemsAndCompo.first().iTems.size) {
            earnPointNormal += orderData.iTemsAndCompo.first().iTems[i].iTem_PointsToEarn
            reDeemPointNormal += orderData.iTemsAndCompo.first().iTems[i].iTem_PointsToRedeem

        }

        for (i in 0 until orderData.iTemsAndCompo.first().iTemsCompo.size) {
            earnPointCombo += orderData.iTemsAndCompo.first().iTemsCompo[i].iTemCompo_PointsToEarn
            reDeemPointCombo += orderData.iTemsAndCompo.first().iTemsCompo[i].iTemCompo_PointsToRedeem

        }
        earnPoint = earnPointNormal + earnPointCombo
        redeemPoint = reDeemPointNormal + reDeemPointCombo
        // With the example above, the label reads "Earn : +18".
        binding.tvEarnPoint.text = "Earn :" + " +" + earnPoint.toString()
        binding.tvRedeemPoint.text = "Redeem :" + " -" + redeemPoint.toString()
        appPreferences.saveString("earnPoint2", earnPoint.toString())
        // Focus goes to the watched field so incoming characters land where the watcher below
        // reads them.
        binding.etCodeVerify.requestFocus()
        try {


            val et = binding.etCodeVerify

            // Held by the watcher's closure. Each edit cancels the pending job, so only the text
            // left 300 ms after the last change is handled; a ten-character code typed within 300
            // ms gives one call.
            var debounceJob: Job? = null
            et.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

                override fun afterTextChanged(s: Editable?) {

                    // Cancel previous job if running
                    debounceJob?.cancel()

                    debounceJob = lifecycleScope.launch {
                        delay(300) // Wait for debounce period

                        // Reads the field's text at this moment rather than s, so the text after
                        // the pause is used. Input of one or two characters is ignored and stays
                        // in the field.
                        val inputText = et.text.toString()
                        if (inputText.length > 2) {
                            handleScannerInput(inputText)
                            // Blocks further balance checks until the queued request's callback
                            // sets the gate back to true. Both run on the main thread, so that
                            // callback cannot run before this line.
                            oneTimeCall = false
                            // Clearing fires afterTextChanged again, and the new job finds empty
                            // text and does nothing.
                            et.text.clear()
                        }
                    }
                }
            })

            // A flags value of 0 hides the soft keyboard for the field's window without extra
            // conditions.
            hideKeyboard(this@PaymentOptionActivity, binding.etCodeVerify)
        }catch (e: Exception){
            errorDialog(e)
        }
    }

    fun hideKeyboard(context: Context, editText: EditText) {
        try {


            val imm = context.getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
            imm.hideSoftInputFromWindow(editText.windowToken, 0)
        }catch (e: Exception){
            errorDialog(e)
        }
    }

    fun handleScannerInput(input: String) {
        try {


            if (input.isNotEmpty()) {
                // Example: "123=IsON" gives customer id "123" with addDeduct true, and "a=b=IsON"
                // gives "a". Input without the marker is used whole with addDeduct false, so the
                // balance callback shows the Redeem-button toast.
                if (input.contains("=IsON")) {
                    // Split the string at '=' and get the first part
                    val customerId = input.split("=")[0]
                    appPreferences?.saveString("customerId", customerId)
                    addDeduct = true
                    checkBalanceApi(customerId)
                    oneTimeCall = false
                } else {
                    addDeduct = false

                    appPreferences?.saveString("customerId", input)
                    checkBalanceApi(input)
                    oneTimeCall = false
                }
            }
        }catch (e: Exception){
            errorDialog(e)
        }
    }

    private fun setRecyclerViewLayout() {
        // Set up grid layout (default)
        binding.rvImageData.layoutManager = GridLayoutManager(this, 2)
        // The grid shows two columns of the other card types, and the second list stacks the
        // WeChat and Samsung Pay cards vertically.
        binding.rvImageData.adapter = gridAdapter

        // Set up linear layout
        binding.rvImageData2.layoutManager = LinearLayoutManager(this)
        binding.rvImageData2.adapter = linearAdapter
    }


    override fun onResume() {
        super.onResume()
        // Loads pid, vid and format before the user can press open/close again.
        updateSetting()
        // Options disabled when a points payment started are enabled again on return.
        if (!binding.clCounterLayout.isEnabled) eanableLayout()

        // Runs on every resume, so changes to the translation tables appear on return to this
        // screen.
        setLanguage()
    }

    fun setLanguage() {
        val languageDAO = LanguageDAO(this)
        // The second table is used while it has rows, and the first one otherwise. Each lookup
        // falls back to the built-in English text when it returns null.
        if (!languageDAO.isStaticSecondTableEmpty()) {
            binding.tvSelectText.text =
                languageDAO.getStaticSecondTranslation("L_20") ?: "Please, select payment type"
            binding.tvCash.text = languageDAO.getStaticSecondTranslation("L_23") ?: "Cash"
            binding.tvCoupan.text = languageDAO.getStaticSecondTranslation("L_22") ?: "Coupon"
            binding.tvCard.text = languageDAO.getStaticSecondTranslation("L_21") ?: "Card"
            binding.tvPayHarTxt.text = languageDAO.getStaticSecondTranslation("L_31") ?: "Pay Here"
            binding.tvAtCouterTxt.text =
                languageDAO.getStaticSecondTranslation("L_29") ?: "At Counter"
            binding.tvScanToMeMessage.text =
                languageDAO.getStaticSecondTranslation("L_30") ?: "Scan me to earn points !"
            binding.tvMessage.text = languageDAO.getStaticSecondTranslation("L_32")
                ?: "If you have coupon code or you are registered\n to our app, please scan your QR code \nnow to reward or redeems points."
        } else {
            binding.tvSelectText.text =
                languageDAO.getStaticTextTranslation("L_20") ?: "Please, select payment type"
            binding.tvCash.text = languageDAO.getStaticTextTranslation("L_23") ?: "Cash"
            binding.tvCoupan.text = languageDAO.getStaticTextTranslation("L_22") ?: "Coupon"
            binding.tvCard.text = languageDAO.getStaticTextTranslation("L_21") ?: "Card"
            binding.tvPayHarTxt.text = languageDAO.getStaticTextTranslation("L_31")?: "Pay Here"
            binding.tvAtCouterTxt.text =
                languageDAO.getStaticTextTranslation("L_29") ?: "At Counter"
            binding.tvScanToMeMessage.text =
                languageDAO.getStaticTextTranslation("L_30") ?: "Scan me to earn points !"
            binding.tvMessage.text = languageDAO.getStaticTextTranslation("L_32")
                ?: "If you have coupon code or you are registered\n to our app, please scan your QR code \nnow to reward or redeems points."
        }
    }

    private fun navigateToNextScreen() {
        val intent = Intent(this, WaitingPaymentActivity::class.java)
        // addDeductAllow and customerBalance reflect the last balance check, and customerBalance
        // is 0 when no check has succeeded.
        intent.putExtra("amount", amount)
        intent.putExtra("addDeductAllow", addDeduct)
        intent.putExtra("redeemPoints", redeemPoint)
        intent.putExtra("customerBalance", customerBalance)
        intent.putExtra("earnPoint2", earnPoint)

        startActivity(intent)
        overridePendingTransition(R.anim.slide_in_fast, R.anim.slide_out_fast)
    }

    fun writeApiResponseToDocuments(apiResponse: String) {
        // Writes only when external storage is mounted. Each call overwrites goodday.txt with the
        // string's UTF-8 bytes, since Kotlin's toByteArray defaults to UTF-8.
        if (Environment.getExternalStorageState() == Environment.MEDIA_MOUNTED) {
            try {
                // Get the documents directory
                val documentsDir = Environment.getExternalStoragePublicDirectory(
                    Environment.DIRECTORY_DOCUMENTS
                )

                // Create the documents directory if it doesn't exist
                if (!documentsDir.exists()) {
                    // The result of mkdirs is not checked. If the folder is still missing, opening
                    // the stream throws and the catch below prints the trace.
                    documentsDir.mkdirs()
                }

                // Create a new file in the documents directory
                val file = File(documentsDir, "goodday.txt")

                // Write the API response to the file
                file.outputStream().use { outputStream ->
                    outputStream.write(apiResponse.toByteArray())
                }

                // Print the path of the created file
                println("File written successfully to: ${file.absolutePath}")
            } catch (e: Exception) {
                e.printStackTrace()
            }
        } else {
            println("External storage is not available or writable.")
        }
    }


    private fun showToast(message: String) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show()
    }

    private fun updateSetting() {
        try {


            val settings = PreferenceManager.getDefaultSharedPreferences(this)
            // Keys read here are written by the settings screen through the default
            // SharedPreferences.
            isHex = settings.getBoolean("check_box_preference_decode", false)

            when (settings.getString("list_preference_format", "0")) {
                "0" -> mformat = "gbk"
                "1" -> mformat = "utf-8"
                "2" -> mformat = "unicode"
            }

            var sPid: String? = settings.getString("Pid", "")
            if (sPid!!.isNotEmpty()) {
                // A malformed Pid throws NumberFormatException, which goes to the error dialog and
                // skips reading Vid.
                mPid = Integer.decode(sPid)
            }

            var sVid: String? = settings.getString("Vid", "")
            if (sVid!!.isNotEmpty()) {
                mVid = Integer.decode(sVid)
            }

            Log.d(TAG, "settings Pid is $mPid mVid is $mVid")
        }catch (e: Exception){
            errorDialog(e)
        }
    }

    private fun initUsb() {
        try {
            usbManager = getSystemService(Context.USB_SERVICE) as UsbManager
            // Calls this class's one-argument registerReceiver, which in turn calls
            // Context.registerReceiver with the receiver and filter.
            registerReceiver()
        }catch (e: Exception){
            errorDialog(e)
        }
    }

    // setup broadcast receiver
    fun registerReceiver(){
      try {


          var filter = IntentFilter()
          filter.addAction(UsbManager.ACTION_USB_DEVICE_ATTACHED)
          filter.addAction(UsbManager.ACTION_USB_DEVICE_DETACHED)
          filter.addAction(ACTION_USB_PERMISSION)
          mUsbReceiver = USBReceiver()
          // One receiver handles attach, detach and the permission reply; onDestroy unregisters
          // it.
          registerReceiver(mUsbReceiver, filter)
      }catch (e: Exception){
          errorDialog(e)
      }
    }

    fun openDevice(pid: Int, vid: Int): Boolean {
        try {


            usbManager = getSystemService(Context.USB_SERVICE) as UsbManager
            var deviceList = usbManager.deviceList
            val deviceIterator = deviceList.values.iterator()
            // Cleared first so a device from an earlier scan is never used. When several devices
            // match, the last one the iterator returns wins.
            usbDevice2 = null

            var usbDevice: UsbDevice?
            while (deviceIterator.hasNext()) {
                usbDevice = deviceIterator.next()
                if (usbDevice.productId == pid && usbDevice.vendorId == vid) {
                    usbDevice2 = usbDevice
                }
            }
            if (usbDevice2 == null) {
                Log.d(
                    TAG,
                    "Cannot find the device. Did you forget to plug it in?" + "pid=" + pid + " vid=" + vid
                )
                Toast.makeText(
                    applicationContext, "No USB device detected", Toast.LENGTH_SHORT
                ).show()
                return false
            }
            // Connects right away whatever the permission check returns. When a request is
            // pending, the receiver connects again once the grant broadcast arrives.
            checkUsbDevicePermission(usbDevice2)
            connectCurUsbDevice()
        }catch (e: Exception){
            errorDialog(e)
        }
        // Also reached after an exception was caught and shown, so a failure still counts as
        // opened.
        return true
    }

    private fun connectCurUsbDevice() {
        try {


            if (usbDevice2 != null) {
                // Interface 0 is used, with endpoint 0 taken as input and endpoint 1 as output.
                // getEndpoint(1) throws when the interface has fewer than two endpoints.
                mUsbInterface = usbDevice2!!.getInterface(0)
                if (mUsbInterface != null) {
                    mUsbEndpointIn = mUsbInterface!!.getEndpoint(0)
                    mUsbEndpointOut = mUsbInterface!!.getEndpoint(1)
                    mUsbDeviceConnection = usbManager.openDevice(usbDevice2)
                    if (mUsbDeviceConnection != null) {
                        // Passing true to claimInterface detaches any kernel driver from the
                        // interface before claiming it.
                        mUsbDeviceConnection!!.claimInterface(mUsbInterface, true)
                        mIsRunning = true
                        // The scanner gets the manager and device rather than this connection.
                        scanner = USBScanner(this, usbManager, usbDevice2!!).apply { startReading() }
                    }
                }
            }
        }catch (e: Exception){
            errorDialog(e)
        }
    }

    private fun closeTheDevice() {
       try {


           if (readingThread != null) {
               readingThread!!.interrupt()
               readingThread = null
           }
           // The scanner is stopped first, then the interface is released while the connection is
           // still open, then the connection is closed.
           scanner?.stopReading()
           scanner = null
           if (mUsbDeviceConnection != null) {
               mUsbDeviceConnection!!.releaseInterface(mUsbInterface)
               mUsbDeviceConnection!!.close()
               mUsbDeviceConnection = null
           }
           // Cleared even when no connection was open, so the button state can always return to
           // closed.
           mIsRunning = false
       }catch (e: Exception){
           errorDialog(e)
       }
    }

    /**
     * Returns false only when a permission request was sent, and true when permission is already
     * held, when an argument is null or after an exception.
     */
    private fun checkUsbDevicePermission(usbDevice: UsbDevice?): Boolean {
        try {


            if (usbManager != null && usbDevice != null) {
                if (!usbManager!!.hasPermission(usbDevice)) {
                    Log.d(TAG, "USB device not authorized, requesting permission")
                    // FLAG_MUTABLE lets the system add the device and the grant result to the
                    // broadcast. setPackage limits delivery to this app.
                    val permissionIntent = PendingIntent.getBroadcast(
                        this,
                        0,
                        Intent(ACTION_USB_PERMISSION).setPackage(packageName),
                        PendingIntent.FLAG_MUTABLE
                    )
                    usbManager!!.requestPermission(usbDevice, permissionIntent)
                    return false
                }
            }
        }catch (e: Exception){
            errorDialog(e)
        }
        return true
    }

    /**
     * An inner class, so it can write the shared usbDevice2 field and call connectCurUsbDevice on
     * this activity.
     */
    private inner class USBReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            try {
                // Runs for attach, detach and the permission reply (a grant connects), for any
                // device. After a detach, usbDevice2 points at the device that was just removed.
                usbDevice2 = intent.getParcelableExtra<UsbDevice>(UsbManager.EXTRA_DEVICE)
                if (intent.getBooleanExtra(UsbManager.EXTRA_PERMISSION_GRANTED, false)) connectCurUsbDevice()
                // These values are only logged, and each is 0 when the intent carries no device.
                val vendorId = usbDevice2?.vendorId ?: 0
                val productId = usbDevice2?.productId ?: 0
                Log.d("USBReceiverTesting", "Received vendorId=$vendorId, productId=$productId")
            }catch (e: Exception){
                // Errors in the receiver appear as a long toast with the exception text instead of
                // the error dialog.
                Toast.makeText(context, e.toString(), Toast.LENGTH_LONG).show()
            }
        }
    }

    /**
     * Builds a new dialog for each error and shows the exception's toString, its class name plus
     * message, in tvOrderStatus.
     */
    private fun errorDialog(erroe: Exception) {
        val dialogBinding = ErrorDialogBinding.inflate(LayoutInflater.from(this))
        val dialogBuilder = AlertDialog.Builder(this, R.style.CustomDialogStyle3).apply {
            setView(dialogBinding.root)
        }
        val alertDialog = dialogBuilder.create()

        // Set data in TextViews
        dialogBinding.tvOrderStatus.text = Editable.Factory().newEditable(erroe.toString())

        alertDialog.show()
    }

    companion object {
    /**
     * Kept in the companion object, so it is shared by every instance, and whichever of openDevice
     * or the receiver wrote last wins.
     */
    private var usbDevice2: UsbDevice? = null
    }
}
