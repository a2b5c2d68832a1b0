package com.garrefen.time2sync.ui.activity.payment_option

import android.annotation.SuppressLint
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Bundle
import android.os.Environment
import android.os.Handler
import android.os.Looper
import android.util.Base64
import android.util.Log
import android.view.View
import android.widget.Toast

import androidx.core.content.ContextCompat

import com.bumptech.glide.Glide
import com.google.gson.Gson
import com.garrefen.time2sync.R
import com.garrefen.time2sync.apiclient.APIclient
import com.garrefen.time2sync.apiclient.ApiService
import com.garrefen.time2sync.base.BaseActivity2
import com.garrefen.time2sync.comman.NotificationReceiver
import com.garrefen.time2sync.database.LanguageDAO
import com.garrefen.time2sync.databinding.ActivityWaitingPaymentBinding
import com.garrefen.time2sync.msprintsdk.PrinterTestActivity
import com.garrefen.time2sync.ui.activity.auth.OrderHereActivity
import com.garrefen.time2sync.ui.activity.auth.login.model.LoginResponce
import com.garrefen.time2sync.ui.activity.auth.model.PayIntentCancelResponce
import com.garrefen.time2sync.ui.activity.check_out.CheckOutActivity
import com.garrefen.time2sync.ui.activity.check_out.model.OrderData
import com.garrefen.time2sync.ui.activity.model.ThermalReceiptModel
import com.garrefen.time2sync.ui.activity.payment_option.model.AddRemovePointResponse
import com.garrefen.time2sync.ui.activity.payment_option.model.NewOrderResponse
import com.garrefen.time2sync.usbprinter.ConnectUSBActivity

import java.io.File
import java.io.FileOutputStream

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class WaitingPaymentActivity : BaseActivity2<ActivityWaitingPaymentBinding>() {

    /**
     * Guards registration so that onDestroy unregisters both receivers only if onCreate registered
     * them; unregistering a receiver that was never registered throws IllegalArgumentException.
     */
    private var isReceiverRegistered = false
    /** Shows the push's title, message and image over this screen. */
    private val alertReceiver = NotificationReceiver()
    /**
     * Set from the AtCounter extra; true selects the counter path in onCreate and is checked
     * before payByPoints.
     */
    var counterPay = false
    /**
     * Stays "0" unless the payByPoints extra is sent; any other value selects the points path, and
     * that string is then parsed with toInt as the customer ID in newOrderByPayPoints, so a
     * non-numeric value throws there.
     */
    var payByPoints = "0"
    /**
     * Points to redeem; compared with customerBalance to choose between deducting them and
     * crediting earnPoint2.
     */
    var redeemPoints = 0
    var amount = 0.0
    /**
     * Points credited to the customer in fetchReceipt2 whenever no deduction is made.
     */
    var earnPoint2 = 0
    var customerBalance = 0
    /**
     * When true and customerBalance covers redeemPoints, newOrderApi sends zero totals and
     * fetchReceipt2 deducts redeemPoints instead of crediting earnPoint2.
     */
    var addDeductAllow = false
    /**
     * Set by counterPayNewOrder and by notificationReceiver; fetchReceipt2 uses it to build the
     * "Order# N" label sent with the points change.
     */
    var order_Number = 0
    /**
     * Parsed from LoginData in onCreate; if that fails it stays uninitialized and every later
     * access throws, which the try blocks in onCreate turn into a toast.
     */
    lateinit var mainData: LoginResponce
    /**
     * Index into mainData.data.businesses, kept as a string and parsed with toInt at every use.
     */
    var businessSelected: String = ""
    /**
     * Filled only by newOrderApi on a successful response; returnToStart reads it, and it stays
     * null in the counter and points paths.
     */
    var newOrderResponse: NewOrderResponse? = null

    /**
     * Name of the active printer found in onCreate; "MainPrinter" in any case routes printing to
     * PrinterTestActivity, and anything else, including the empty default, routes it to
     * ConnectUSBActivity.
     */
    var activePrinter: String = ""

    override fun getInjectViewBinding(): ActivityWaitingPaymentBinding
    {
        return ActivityWaitingPaymentBinding.inflate(layoutInflater)
    }

    /**
     * Created in onCreate, before onResume first posts the runnable and before onPause or
     * onDestroy remove it.
     */
    lateinit var handler: Handler
    lateinit var runnable: Runnable

    @SuppressLint("SetTextI18n")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        // Failures in this block are swallowed, so a missing cart or login payload shows up only
        // later, as an exception caught by the next try blocks.
        try {
            counterPay = intent.getBooleanExtra("AtCounter", false)
            payByPoints = intent.getStringExtra("payByPoints")?: "0"
            redeemPoints = intent.getIntExtra("redeemPoints",0)
            amount = intent.getDoubleExtra("amount",0.0)
            earnPoint2 = intent.getIntExtra("earnPoint2",0)
            customerBalance = intent.getIntExtra("customerBalance",0)
            addDeductAllow = intent.getBooleanExtra("addDeductAllow",false)

            val orderDataJson = appPreferences.getString("order")
            // The cart saved under "order" becomes the request body for every new-order call; each
            // path edits its gateway, totals or customer in place before posting.
            orderData = Gson().fromJson(orderDataJson, OrderData::class.java)
            // Both receivers listen for the same action and are not exported, so only broadcasts
            // from this app reach them, and one broadcast both drives the payment result and shows
            // the alert.
            if (!isReceiverRegistered) {
                registerReceiver(notificationReceiver, IntentFilter("com.garrefen.time2sync.NOTIFICATION"),
                    RECEIVER_NOT_EXPORTED
                )
                registerReceiver(alertReceiver, IntentFilter("com.garrefen.time2sync.NOTIFICATION"), RECEIVER_NOT_EXPORTED)
                isReceiverRegistered = true
            }
            val jsonString = appPreferences.getString("LoginData", "")
            mainData = Gson().fromJson(jsonString, LoginResponce::class.java)
            businessSelected = appPreferences.getString("SELECTEDBUSINESS")

        }catch (e: Exception){ }


        try {
            // The last printer in the list that is active and named MainPrinter or KioskPrinter
            // wins; with neither active, activePrinter stays empty.
            val printers = mainData.data.businesses[businessSelected.toInt()].printers
            printers.forEach {
                if (it.printerActive) {
                    if(it.printerName == "MainPrinter" || it.printerName == "KioskPrinter")
                        activePrinter = it.printerName
                }
            }

            val gateways = mainData.data.businesses[businessSelected.toInt()].gateways

            // The WeChat Pay logo is taken from the first gateway's card types; if that gateway
            // has no card of type "WeChat Pay", indexing [0] throws and only a toast appears.
            val cardTypes = gateways[0].cardTypes


            val wechatPayCards = cardTypes.filter { it.card_Type =="WeChat Pay" }
            //Base 64 to Bitmap
            val imageBytes = Base64.decode(wechatPayCards[0].gatewayCardTypes_image_file_bytes, Base64.DEFAULT)
            val bitmap = BitmapFactory.decodeByteArray(imageBytes, 0, imageBytes.size)
            binding.ivPayNameImg.setImageBitmap(bitmap)
        }

        catch (e: Exception){
            Toast.makeText( this, e.toString(),  Toast.LENGTH_SHORT).show()
        }

        try {

            // The handler runs on the main thread, so returnToStart can touch views and start
            // activities.
            handler = Handler(Looper.getMainLooper())
            runnable = Runnable { returnToStart() }

            // Cancel asks the server to void the payment intent; navigation happens only after the
            // server confirms it.
            binding.tvCancelOrderBtn.setOnClickListener {

                payStatusCancelApi()
            }

            // When no connection is reported no order is posted, and the screen stays until cancel
            // or the inactivity timer moves it on.
            if (isInternetAvailable(this)) {

                // Counter payment hides the QR and cancel views because the order is posted with
                // the Hold gateway and its receipt is printed straight away.
                if (counterPay){
                    binding.apply {
                        tvWaitMessage.visibility = View.GONE
                        tvScanToMeMessage.visibility = View.GONE
                        ivScannerImg.visibility = View.GONE
                        ivPayNameImg.visibility = View.GONE
                        tvCancelOrderBtn.visibility = View.GONE
                        tvMessage.visibility = View.GONE
                    }

                    val holdGateway =
                        mainData.data.businesses[businessSelected.toInt()].gateways.find { it.gateway_PaymentMethod.equals("Hold", true) }
                    // With no gateway whose payment method is "Hold" in any case, the order is
                    // posted with gateway ID 0.
                    orderData.gateway_ID = holdGateway?.id?: 0

                    counterPayNewOrder()
                }else if (payByPoints != "0") {
                    binding.apply {
                        tvWaitMessage.visibility = View.GONE
                        tvScanToMeMessage.visibility = View.GONE
                        ivScannerImg.visibility = View.GONE
                        ivPayNameImg.visibility = View.GONE
                        tvCancelOrderBtn.visibility = View.GONE
                        tvMessage.visibility = View.GONE
                    }

                    val pointsGateway =
                        mainData.data.businesses[businessSelected.toInt()].gateways.find { it.gateway_PaymentMethod.equals("Points", true) }
                    orderData.gateway_ID = pointsGateway?.id?: 0

                    newOrderByPayPoints(payByPoints)
                }
                else { newOrderApi() }
            } else { Toast.makeText( this, "Check your Internet connection", Toast.LENGTH_SHORT).show() }

        } catch (e: Exception) { Toast.makeText( this, e.toString(), Toast.LENGTH_SHORT).show() }
    }

    /**
     * Leaves this screen for OrderHereActivity; it is the inactivity runnable's action. The saved
     * cart keys are reset to empty JSON arrays, and when a card order was created its invoice ID
     * is stored under INVOICE. The Glide load into the scanner image runs just before finish.
     */
    fun returnToStart() {
        if (newOrderResponse != null) {
            Glide.with(binding.ivScannerImg) // or fragment or view
                .load(newOrderResponse?.wechatImageURL)
                .into(binding.ivScannerImg)
        }
        val invoiceID = newOrderResponse?.invoice_ID
        val receiptID = newOrderResponse?.reciptID

        appPreferences.saveString("ORDER_DATA", "[]")
        appPreferences.saveString("ComboDataOrder", "[]")

        newOrderResponse?.let { appPreferences.saveString("INVOICE", it.invoice_ID.toString()) }

        val intent = Intent(this, OrderHereActivity::class.java)
        startActivity(intent)
        overridePendingTransition(R.anim.slide_in_fast, R.anim.slide_out_fast)
        finish()
    }

    /**
     * Extension on Context that overwrites goodday2.txt in the app's first external Documents
     * directory with the given text, creating the directory if needed. A null first entry or any
     * I/O error only prints a message and nothing is written.
     */
    fun Context.writeApiResponseToDocuments(apiResponse: String) {
        try {
            // Get the Documents directory of the app's external storage
            val documentsDir: File? = ContextCompat.getExternalFilesDirs(this, Environment.DIRECTORY_DOCUMENTS).firstOrNull()
            if (documentsDir == null) {
                println("Failed to access Documents directory.")
                return
            }

            // Ensure the directory exists
            if (!documentsDir.exists()) {
                documentsDir.mkdirs()
            }

            // Create a new file in the Documents directory
            val file = File(documentsDir, "goodday2.txt")

            // Write the API response to the file
            FileOutputStream(file).use { outputStream ->
                outputStream.write(apiResponse.toByteArray())
            }

            println("File written successfully to: ${file.absolutePath}")
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Writes the receipt bitmap as a PNG to cache/temp2_image.png, replacing the previous one,
     * then opens the printer screen chosen by activePrinter with that path as the imagePath extra.
     * The quality value 100 is ignored for PNG, which is lossless. A null bitmap, for example
     * bytes that BitmapFactory cannot decode, does nothing beyond the toast. This activity is not
     * finished, so it stays under the printer screen.
     */
    private fun handleImage(bitmap: Bitmap?) {

        Toast.makeText(this, "printer "+ activePrinter,Toast.LENGTH_SHORT).show()
        val file = File(cacheDir, "temp2_image.png")
        bitmap?.let {
            if (file.exists()) file.delete()
            FileOutputStream(file).use { out ->
                it.compress(Bitmap.CompressFormat.PNG, 100, out)
            }
            appPreferences.saveString("PAYMENT_INTENT","")
            appPreferences.saveString("_print_request_","1")

            val intent: Intent  = if( activePrinter.equals("MainPrinter", true)){
                Intent(this, PrinterTestActivity::class.java)
            }else{
                Intent(this, ConnectUSBActivity::class.java)
            }
            intent.putExtra("imagePath", file.path)
            startActivity(intent)
            overridePendingTransition(R.anim.slide_in_fast, R.anim.slide_out_fast)
        }
    }

    /**
     * Receipt step of the counter path: it fetches the thermal receipt for receiptId as a Base64
     * image and passes the decoded bitmap to handleImage. Decode failures are swallowed, so a bad
     * image silently skips printing, while an HTTP error or a network failure shows a toast.
     */
    @SuppressLint("SuspiciousIndentation")
    private fun fetchReceipt(receiptId: Int)
    {
            val bearerTokens = appPreferences.getString("bearerTokens","")

            val api = APIclient.getClient().create(ApiService::class.java)
            val call = api.getThermalReceipt(receiptId, true, "Bearer $bearerTokens")

            call.enqueue(object : Callback<ThermalReceiptModel> {
                override fun onResponse(
                    call: Call<ThermalReceiptModel>,
                    response: Response<ThermalReceiptModel>
                ) {
                    if (response.isSuccessful && response.body() != null) {
                        response.body()?.image?.let { base64 ->
                            //Base 64 to Bitmap
                            try {
                                val imageBytes = Base64.decode(base64, Base64.DEFAULT)
                                val bitmap =
                                    BitmapFactory.decodeByteArray(imageBytes, 0, imageBytes.size)


                                handleImage(bitmap)
                            } catch (e: Exception) {
                            }
                        }
                    } else {
                        Toast.makeText(
                            this@WaitingPaymentActivity,
                            response.message(),
                            Toast.LENGTH_SHORT
                        ).show()
                    }
                }
                override fun onFailure(call: Call<ThermalReceiptModel>, t: Throwable) {
                    Toast.makeText(this@WaitingPaymentActivity, "Error: ${t.message}", Toast.LENGTH_SHORT).show()
                }
            })
    }

    /**
     * Receipt step of the card path, called from notificationReceiver. Like fetchReceipt it
     * decodes the Base64 receipt, but it saves the PNG itself and settles loyalty points before
     * printing. With a stored customerId other than empty or "0" it calls addRemovePointApi2,
     * which reaches nextScreen however the points call ends; without a customer it goes straight
     * to nextScreen.
     */
    private fun fetchReceipt2(receiptId: Int)
    {
            val bearerTokens = appPreferences.getString("bearerTokens","")

            val api = APIclient.getClient().create(ApiService::class.java)
            val call = api.getThermalReceipt(receiptId, true, "Bearer $bearerTokens")

            call.enqueue(object : Callback<ThermalReceiptModel> {
                override fun onResponse(
                    call: Call<ThermalReceiptModel>,
                    response: Response<ThermalReceiptModel>
                ) {
                    if (response.isSuccessful && response.body() != null) {
                        response.body()?.image?.let { base64 ->


                            //Base 64 to Bitmap
                            try {
                                val imageBytes = Base64.decode(base64, Base64.DEFAULT)

                                var bitmap =
                                    BitmapFactory.decodeByteArray(imageBytes, 0, imageBytes.size)

                                // Same cache file name as handleImage, so each print replaces the
                                // previous image.
                                val file = File(cacheDir, "temp2_image.png")
                                bitmap?.let {
                                    if (file.exists()) file.delete()
                                    FileOutputStream(file).use { out ->
                                        it.compress(Bitmap.CompressFormat.PNG, 100, out)
                                    }
                                    appPreferences.saveString("PAYMENT_INTENT","")

                                    val customerId2 = appPreferences.getString("customerId","0")

                                    val tvOrderNo = "Order# ${order_Number}"
                                    try {
                                        // Example: balance 50 and redeemPoints 100 credit
                                        // earnPoint2; balance 200 and redeemPoints 100 with
                                        // addDeductAllow deduct 100; balance 200 without
                                        // addDeductAllow credits earnPoint2. The true flag always
                                        // goes with earned points and false with redeemed points.
                                        if ((customerId2.isNotEmpty()) && (customerId2 != "0")){

                                            if(customerBalance < redeemPoints){

                                                addRemovePointApi2(tvOrderNo,true,earnPoint2,customerId2,file)

                                            }else{

                                                if(addDeductAllow){
                                                    addRemovePointApi2(tvOrderNo,false,redeemPoints,customerId2,file)
                                                }
                                                else{
                                                    addRemovePointApi2(tvOrderNo,true,earnPoint2,customerId2,file)
                                                }

                                            }

                                        }else{
                                            nextScreen(file)
                                        }

                                    }catch (e: Exception){
                                        try {
                                            nextScreen(file)
                                        }
                                        catch (e: Exception){

                                        }

                                    }

                                }
                            } catch (e: Exception) { }
                        }
                    } else {
                        Toast.makeText(
                            this@WaitingPaymentActivity,
                            response.message(),
                            Toast.LENGTH_SHORT
                        ).show()
                    }
                }
                override fun onFailure(call: Call<ThermalReceiptModel>, t: Throwable) {
                    Toast.makeText(this@WaitingPaymentActivity, "Error: ${t.message}", Toast.LENGTH_SHORT).show()
                }
            })
    }

    /**
     * Handles the payment-result broadcast. It decides by the "success" preference, not by
     * anything in the intent, so that key must be written before the broadcast is sent. On success
     * it restores the order saved by saveOrderResponse, records its order number and payment
     * intent, and starts fetchReceipt2; otherwise it sends the user back to OrderHereActivity.
     */
    private val notificationReceiver = object : BroadcastReceiver() {
        @SuppressLint("SuspiciousIndentation")
        override fun onReceive(context: Context, intent: Intent) {

            var success = appPreferences.getString("success")

            if(success == "true"){

                val jsonString = appPreferences.getString("NewOrderResponse")
                // This local newOrderResponse shadows the field, which stays unchanged; Gson
                // returns null for an absent or empty saved string, so the let below then skips
                // the receipt.
                val newOrderResponse = Gson().fromJson(jsonString, NewOrderResponse::class.java)

                val invoiceId = newOrderResponse?.invoice_ID
                val receiptId = newOrderResponse?.reciptID

                newOrderResponse?.let {
                    order_Number = newOrderResponse.order_Number
                    appPreferences.saveString("PAYMENT_INTENT",newOrderResponse.data)

                    fetchReceipt2(it.reciptID)
                }

            }
            else{

                // The failure path clears the cart keys to empty strings, unlike returnToStart, which
                // stores empty JSON arrays.
                appPreferences.saveString("ORDER_DATA","")
                appPreferences.saveString("ComboDataOrder","")

                val intent = Intent(this@WaitingPaymentActivity, OrderHereActivity::class.java)
                intent.flags =
                    Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_CLEAR_TASK
                startActivity(intent)
                overridePendingTransition(R.anim.slide_in_fast, R.anim.slide_out_fast)
            }
        }
    }


    /**
     * Cancels the pending payment by sending the stored PAYMENT_INTENT to the server. Only a
     * successful response with status true clears the intent and returns to CheckOutActivity;
     * status false does nothing, an HTTP error is only logged by handleErrorResponse3, and a
     * network failure shows a toast. After handleImage or nextScreen have run, PAYMENT_INTENT is
     * empty, so an empty value is sent.
     */
    fun payStatusCancelApi() {

        val bearerTokens = appPreferences.getString("bearerTokens","")
        val data = appPreferences.getString("PAYMENT_INTENT", "")

        val api = APIclient.getClient().create(ApiService::class.java)
        val call = api.getPayIntentCancelResponce(data, "Bearer $bearerTokens")
        call.enqueue(object : Callback<PayIntentCancelResponce> {
            @SuppressLint("SetTextI18n")
            override fun onResponse(call: Call<PayIntentCancelResponce>, response: Response<PayIntentCancelResponce>) {
                val dataResponce = response.body()
                if (response.isSuccessful && dataResponce != null) {
                    if(dataResponce.status) {
                        appPreferences.saveString("PAYMENT_INTENT", "")
                        val intent = Intent(this@WaitingPaymentActivity, CheckOutActivity::class.java)
                        intent.flags =
                            Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_CLEAR_TASK
                        startActivity(intent)
                        overridePendingTransition(R.anim.slide_in_fast, R.anim.slide_out_fast)
                        finish()
                    }
                }
                else { handleErrorResponse3(response) }
            }
            override fun onFailure(call: Call<PayIntentCancelResponce>, t: Throwable) {
                Toast.makeText(this@WaitingPaymentActivity, "Error: ${t.message}", Toast.LENGTH_SHORT).show()
                Log.d("LoginResponse", t.message.toString())
            }
        })
    }

    /**
     * Joins the error body's lines into one string, dropping line breaks, and logs the message
     * field if it parses as a LoginResponce; otherwise, for example when the body is empty or not
     * JSON, it logs the raw text.
     */
    private fun handleErrorResponse3(response: Response<PayIntentCancelResponce>) {
        val errorResponse = StringBuilder()
        response.errorBody()?.charStream()?.forEachLine { line ->
            errorResponse.append(line)
        }
        val errorMessage = try {
            val jsonError = errorResponse.toString()
            Gson().fromJson(jsonError, LoginResponce::class.java).message
        } catch (e: Exception) {
            errorResponse.toString()
        }
        Log.e("LoginResponse", "Response error: $errorMessage")
    }


    override fun onDestroy() {
        // Unregister the receiver to prevent memory leaks
        if (isReceiverRegistered) {
            unregisterReceiver(notificationReceiver)
            unregisterReceiver(alertReceiver)
            isReceiverRegistered = false
        }
        super.onDestroy()

        // Any pending inactivity callback is dropped so returnToStart cannot start an activity after
        // destruction.
        handler.removeCallbacks(runnable)

    }
    override fun onBackPressed() {
        // Back navigation is disabled on this screen
    }

    /**
     * Sets the two waiting texts from label keys L_24 and L_28, preferring the second static table
     * whenever it has rows and falling back to the built-in English text when a key has no
     * translation. It runs from onResume, so it repeats each time the screen comes back to the
     * foreground.
     */
    @SuppressLint("SuspiciousIndentation")
    private fun setLanguage() {
        val staticLblDao = LanguageDAO(this)
        val isStaticSecondTableEmpty = staticLblDao.isStaticSecondTableEmpty()

        if (!isStaticSecondTableEmpty) {
            binding.tvWaitMessage.text = staticLblDao.getStaticSecondTranslation("L_24") ?: "Waiting for Payment"
            binding.tvMessage.text = staticLblDao.getStaticSecondTranslation("L_28") ?: "The order will be updated and send to kitchen once we receive your payment."

        } else {
            binding.tvWaitMessage.text = staticLblDao.getStaticTextTranslation("L_24") ?: "Waiting for Payment"
            binding.tvMessage.text = staticLblDao.getStaticTextTranslation("L_28") ?: "The order will be updated and send to kitchen once we receive your payment."
        }
    }

    /**
     * Any touch or key press restarts the five-minute countdown from zero.
     */
    override fun onUserInteraction() {
        super.onUserInteraction()
        resetInactivityTimer()
    }

    private val inactivityDelay: Long = 300000// 5 minutes in milliseconds


    /**
     * Does not remove an earlier post; resetInactivityTimer removes first, and onResume relies on
     * onPause having removed it.
     */
    private fun startInactivityTimer() { handler.postDelayed(runnable, inactivityDelay) }

    private fun resetInactivityTimer() {
        handler.removeCallbacks(runnable)
        startInactivityTimer()
    }

    /**
     * The timer is stopped while paused so returnToStart never fires in the background. onResume
     * restarts it from zero.
     */
    override fun onPause() {
        super.onPause()
        handler.removeCallbacks(runnable)
    }
    override fun onResume() {
        super.onResume()

        setLanguage()

        startInactivityTimer()
    }

    /**
     * Loaded from the "order" preference in onCreate and changed in place by each order path
     * before it is serialized as the request body.
     */
    lateinit var orderData: OrderData
    /**
     * Card payment: posts the order with the Card gateway, shows the returned QR code, then waits
     * for notificationReceiver. When addDeductAllow is set and customerBalance is at least
     * redeemPoints, both totals are sent as 0 and the customer is attached; when addDeductAllow is
     * set but the balance is lower, customer_ID keeps its saved value. Example: balance 120,
     * redeemPoints 100 and addDeductAllow true give totals 0 with the stored customer ID. A stored
     * customerId of "0" gives customer 0, and an empty one is mapped to 0 before toInt.
     */
    private fun newOrderApi() {

        val gatewayNameId = mainData.data.businesses[businessSelected.toInt()].gateways.find { it.gateway_PaymentMethod.equals("Card", true) }?.id
        val customerId = appPreferences.getString("customerId","0")

               orderData.gateway_ID = gatewayNameId?: 0

                    if(addDeductAllow){

                        if(customerBalance < redeemPoints){

                        }else{
                            orderData.order_TotalAmount = 0
                            orderData.order_TotalAmount_BeforeTax = 0
                            if(customerId.isEmpty())
                                orderData.customer_ID = 0
                            else
                                orderData.customer_ID = customerId.toInt()
                        }

                    }else{
                        if(customerId.isEmpty())
                            orderData.customer_ID = 0
                        else
                            orderData.customer_ID = customerId.toInt()
                    }

        val bearerTokens = appPreferences.getString("bearerTokens","")

        val requestBodyJson = Gson().toJson(orderData)
        val requestBody = requestBodyJson.toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())

        val startTime = System.currentTimeMillis()

        val service = APIclient.getClient().create(ApiService::class.java)
        service.getNewOrder(requestBody, "Bearer $bearerTokens").enqueue(
            object : Callback<NewOrderResponse> {
                override fun onResponse(
                    call: Call<NewOrderResponse>,
                    response: Response<NewOrderResponse>
                ) {
                    Log.d("NewOrderResponse", "Response time: ${System.currentTimeMillis() - startTime} ms")
                    val responseBody = response.body()
                    if (response.isSuccessful && responseBody != null) {
                        if (responseBody.status) {
                            // The response is kept only on success; returnToStart reads it later.
                            newOrderResponse = responseBody
                            saveOrderResponse(responseBody)
                            // Show the payment QR code returned for this order
                            Glide.with(binding.ivScannerImg)
                                .load(responseBody.wechatImageURL)
                                .into(binding.ivScannerImg)
                        } else { showToast(responseBody.message) }
                    } else {
                        // For a non-2xx response Retrofit's body() is null, so handleErrorResponse
                        // reads the server's message from the error body instead.
                        showToast(responseBody?.message)
                        handleErrorResponse(response)
                    }
                }

                override fun onFailure(call: Call<NewOrderResponse>, t: Throwable) {
                    showToast("Error: ${t.message}")
                }
            })
    }

    /**
     * Stores the payment intent from data.data for payStatusCancelApi, and the whole response as
     * JSON for notificationReceiver to read back when the payment result arrives.
     */
    fun saveOrderResponse(data: NewOrderResponse) {
        appPreferences.saveString("PAYMENT_INTENT", data.data)

        val jsonString = Gson().toJson(data)
        appPreferences.saveString("NewOrderResponse",jsonString)
    }
    fun showToast(message: String?) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show()
    }
    /**
     * Same error-body parsing as handleErrorResponse3, but it also shows the resulting message in
     * a toast.
     */
    fun handleErrorResponse(response: Response<NewOrderResponse>) {
        val errorResponse = StringBuilder()
        response.errorBody()?.charStream()?.forEachLine { line ->
            errorResponse.append(line)
        }
        val errorMessage = try {
            val jsonError = errorResponse.toString()
            Gson().fromJson(jsonError, LoginResponce::class.java).message
        } catch (e: Exception) {
            errorResponse.toString()
        }
        Toast.makeText(this, errorMessage.toString(), Toast.LENGTH_SHORT).show()
        Log.e("LoginResponse", "Response error: $errorMessage")
    }

    /**
     * Counter payment: posts the order as loaded, apart from the Hold gateway set in onCreate,
     * then fetches and prints its receipt through fetchReceipt. No points are changed and no QR
     * code is shown.
     */
    private fun counterPayNewOrder() {

        val bearerTokens = appPreferences.getString("bearerTokens","")

        val requestBodyJson = Gson().toJson(orderData)
        val requestBody = requestBodyJson.toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())
        val requestBodyJson1 = Gson().toJson(orderData)
        Log.d("dfgdfhhgh",requestBodyJson1)

        val startTime = System.currentTimeMillis()

        val service = APIclient.getClient().create(ApiService::class.java)
        service.getNewOrder(requestBody, "Bearer $bearerTokens").enqueue(
            object : Callback<NewOrderResponse> {
                override fun onResponse(
                    call: Call<NewOrderResponse>,
                    response: Response<NewOrderResponse>
                ) {
                    Log.d("NewOrderResponse", "Response time: ${System.currentTimeMillis() - startTime} ms")
                    val responseBody = response.body()
                    if (response.isSuccessful && responseBody != null) {
                        if (responseBody.status) {
                            saveOrderResponse(responseBody)
                            order_Number = responseBody.order_Number
                            fetchReceipt(responseBody.reciptID)
                        } else { showToast(responseBody.message) }
                    } else {
                        showToast(responseBody?.message)
                        handleErrorResponse(response)
                    }
                }

                override fun onFailure(call: Call<NewOrderResponse>, t: Throwable) {
                    showToast("Error: ${t.message}")
                }
            })
    }

    /**
     * Points payment: sends the order with both totals 0 and the given customer, then deducts
     * redeemPoints through addRemovePointApi and prints the atCounterRecipt image that came back
     * with the order. customerId.toInt throws on non-numeric input before any request is made.
     * Unlike the card path it saves NewOrderResponse but not PAYMENT_INTENT.
     */
    private fun newOrderByPayPoints(customerId: String) {


        orderData.order_TotalAmount = 0
        orderData.order_TotalAmount_BeforeTax = 0
        orderData.customer_ID = customerId.toInt()


        val bearerTokens = appPreferences.getString("bearerTokens","")

        val requestBodyJson = Gson().toJson(orderData)
        val requestBody = requestBodyJson.toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())

        val service = APIclient.getClient().create(ApiService::class.java)
        service.getNewOrder(requestBody, "Bearer $bearerTokens").enqueue(
            object : Callback<NewOrderResponse> {
                @SuppressLint("SuspiciousIndentation")
                override fun onResponse(
                    call: Call<NewOrderResponse>,
                    response: Response<NewOrderResponse>
                ) {
                    val responseBody = response.body()
                    if (response.isSuccessful && responseBody != null) {
                        if(responseBody.status){

                            val jsonString = Gson().toJson(responseBody)
                            appPreferences.saveString("NewOrderResponse", jsonString)

                            // The order number is used only for this label; order_Number is not
                            // updated on this path.
                            val tvOrderNo = "Order# ${responseBody.order_Number}"
                            addRemovePointApi(tvOrderNo,false,redeemPoints,customerId,responseBody.atCounterRecipt)


                        }else{ showToast(responseBody.message) }
                    } else {
                        showToast(responseBody?.message)
                        handleErrorResponse(response)
                    }
                }

                override fun onFailure(call: Call<NewOrderResponse>, t: Throwable) {
                    showToast("Error: ${t.message}")
                }
            })
    }

    /**
     * Changes the customer's points under the label tvOrderNo, with the flag passed as given
     * (false when called from newOrderByPayPoints). A false status or an HTTP error only shows a
     * toast and the receipt is still printed; on a network failure nothing is printed.
     */
    fun addRemovePointApi(tvOrderNo: String, pointsGainLooseStatus: Boolean, earnPoint: Int, customerId: String, atCounterRecipt: String) {

        val bearerTokens = appPreferences.getString("bearerTokens","")

        val service = APIclient.getClient().create(ApiService::class.java)
        service.addRemovePointApi(tvOrderNo,pointsGainLooseStatus,earnPoint,customerId.toInt(),"Bearer $bearerTokens").enqueue(
            object : Callback<AddRemovePointResponse> {
                override fun onResponse(call: Call<AddRemovePointResponse>, response: Response<AddRemovePointResponse>)
                {
                    val responseBody = response.body()
                    if (response.isSuccessful && responseBody != null)
                    {
                        if(!responseBody.status){
                            showToast(responseBody.message)
                        }
                    } else {
                        showToast("Error: ${response.message()}")
                    }

                    // Print the counter receipt returned with the order
                    try {
                        val imageBytes = Base64.decode(atCounterRecipt, Base64.DEFAULT)
                        val bitmap = BitmapFactory.decodeByteArray(imageBytes, 0, imageBytes.size)
                        handleImage(bitmap)
                    } catch (e: Exception) { }
                }

                override fun onFailure(call: Call<AddRemovePointResponse>, t: Throwable) {
                    showToast("Error: ${t.message}")
                }
            })
    }

    /**
     * Same points call as addRemovePointApi, but it prints an already saved PNG through nextScreen
     * from both onResponse and onFailure, so printing goes ahead however the points call ends.
     */
    fun addRemovePointApi2(tvOrderNo: String, pointsGainLooseStatus: Boolean, earnPoint: Int, customerId: String, imageFile: File) {


        val bearerTokens = appPreferences.getString("bearerTokens","")

        val service = APIclient.getClient().create(ApiService::class.java)
        service.addRemovePointApi(tvOrderNo,pointsGainLooseStatus,earnPoint,customerId.toInt(),"Bearer $bearerTokens").enqueue(
            object : Callback<AddRemovePointResponse> {
                @SuppressLint("SuspiciousIndentation")
                override fun onResponse(call: Call<AddRemovePointResponse>, response: Response<AddRemovePointResponse>)
                {
                    val responseBody = response.body()
                    if (response.isSuccessful && responseBody != null)
                    {
                        if(!responseBody.status){
                            showToast(responseBody.message)
                        }
                    } else {
                        showToast("Error: ${response.message()}")
                    }
                    nextScreen(imageFile)

                }

                override fun onFailure(call: Call<AddRemovePointResponse>, t: Throwable) {
                    showToast("Error: ${t.message}")
                    nextScreen(imageFile)
                }
            })
    }

    /**
     * Opens the printer screen for an existing image file, chosen by the same activePrinter rule
     * as handleImage, after clearing PAYMENT_INTENT and setting _print_request_ to "1". This
     * activity is not finished and stays under the printer screen.
     */
    fun nextScreen(imageFile: File){

        appPreferences.saveString("PAYMENT_INTENT","")
        appPreferences.saveString("_print_request_","1")

        val intent: Intent  = if( activePrinter.equals("MainPrinter", true)){
            Intent(this, PrinterTestActivity::class.java)
        }else{
            Intent(this, ConnectUSBActivity::class.java)
        }
        intent.putExtra("imagePath", imageFile.path)
        startActivity(intent)
        overridePendingTransition(R.anim.slide_in_fast, R.anim.slide_out_fast)
    }

}
