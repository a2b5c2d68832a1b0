/*
 * Runs a start screen that keeps itself in front and watches a USB receipt printer. onCreate sets
 * the companion fields, starts ForegroundService and, if a payment intent is still stored, cancels
 * it through the API. Tapping the container opens PickBusinessActivity; back is ignored, most keys
 * are consumed and onPause pulls the task forward again. For the printer, checkUsbPermissions must
 * run first: it creates usbDriver and registers mUsbReceiver. A granted permission broadcast or a
 * runtime permission result then leads to usbDeviceStatus, which finds a matching device and opens
 * it on an IO coroutine.
 */
package com.garrefen.time2sync.ui.activity.auth

import android.app.Activity
import android.app.ActivityManager
import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.hardware.usb.UsbDevice
import android.hardware.usb.UsbManager
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.os.Parcelable
import android.util.Log
import android.view.KeyEvent
import android.view.MotionEvent
import android.widget.Toast

import com.google.gson.Gson
import com.garrefen.time2sync.R
import com.garrefen.time2sync.apiclient.APIclient
import com.garrefen.time2sync.apiclient.ApiService
import com.garrefen.time2sync.base.BaseActivity
import com.garrefen.time2sync.comman.DialogUtils
import com.garrefen.time2sync.database.LanguageDAO
import com.garrefen.time2sync.databinding.ActivityOrderHereBinding
import com.garrefen.time2sync.interfaces.CallSomeFunction
import com.garrefen.time2sync.msprintsdk.PrinterTestActivity
import com.garrefen.time2sync.msprintsdk.UsbDriver
import com.garrefen.time2sync.ui.ForegroundService
import com.garrefen.time2sync.ui.activity.auth.login.UserData
import com.garrefen.time2sync.ui.activity.auth.login.model.LoginResponce
import com.garrefen.time2sync.ui.activity.auth.model.OrderUpdateRequest
import com.garrefen.time2sync.ui.activity.auth.model.OrderUpdateResponce
import com.garrefen.time2sync.ui.activity.auth.model.PayIntentCancelResponce
import com.garrefen.time2sync.ui.activity.auth.pick_business.PickBusinessActivity
import com.garrefen.time2sync.ui.activity.payment_option.model.NewOrderResponse

import kotlin.io.forEachLine

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Binding comes from getInjectViewBinding. The companion fields let other classes reach this
 * screen's state without holding a reference.
 */
class OrderHereActivity : BaseActivity<ActivityOrderHereBinding>() {
    /**
     * Set by the permission receiver and by usbDeviceStatus, and closed in onDestroy. It can hold
     * a matching printer even when permission has not been granted.
     */
    private var usbDevice: UsbDevice? = null
    /**
     * Null until checkUsbPermissions runs in onCreate, so every use goes through a safe call.
     */
    private var usbDriver: UsbDriver? = null


    override fun getInjectViewBinding(): ActivityOrderHereBinding {
        return ActivityOrderHereBinding.inflate(layoutInflater)
    }

    companion object {
        var callSomeFunction: CallSomeFunction? = null

        /**
         * Stays true from onCreate until onDestroy.
         */
        var isAppOpen:Boolean = false

        var contextMy: Context? = null

        // State of the printer's demo controls (ReadThread*, UsbStatusClickListener).
        var mBln_Open = false
        var mBln_Run = false
        var m_iStatusCheck = 0
        var mUsbDevice: UsbDevice? = null
        var mUsbDriver: UsbDriver? = null
        /**
         * Assigned in onCreate; reading it earlier, for example through GetClickListener.get,
         * throws UninitializedPropertyAccessException.
         */
        lateinit var orderHereActivity: OrderHereActivity
    }

    /** Shows the bytes the printer sends back (ReadThread hands them over as msg.obj). */
    class MyHandler(private val activity: Activity) : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {
            // Messages whose obj is not a ByteArray are dropped without a toast.
            val bytes = msg.obj as? ByteArray ?: return
            // Each byte becomes two upper-case hex digits joined by spaces, so bytes 0x12 and 0x0A
            // show as "Printer status: 12 0A".
            Toast.makeText(activity, "Printer status: " + bytes.joinToString(" ") { "%02X".format(it) }, Toast.LENGTH_SHORT).show()
        }
    }

    /** Reports whether the printer is open after a status click. */
    class GetClickListener {
        /**
         * Reads the shared mBln_Open flag, which ctrlEnable keeps up to date.
         */
        fun get() = orderHereActivity.ShowMessage(if (mBln_Open) "Device open." else "Device closed.")
    }

    /** -1: no printer attached, 1: not open yet (permission asked), 0: the printer is open. */
    fun usbDriverCheck(): Int {
        val manager = getSystemService(Context.USB_SERVICE) as UsbManager
        // Takes the first attached device that PrinterTestActivity.isPrinter accepts and returns
        // -1 when there is none.
        val device = manager.deviceList.values.firstOrNull { PrinterTestActivity.isPrinter(it) } ?: return -1
        // Copies the instance driver and the found device into the companion fields so the static
        // controls use the same objects.
        mUsbDriver = usbDriver
        mUsbDevice = device
        // If usbDriver is still null, the safe call gives null, which is not true, so the flag is
        // cleared and the method returns 1.
        ctrlEnable(usbDriver?.openUsbDevice(device) == true)
        return if (mBln_Open) 0 else 1
    }

    fun ShowMessage(message: String) = toast(message)

    fun ctrlEnable(enable: Boolean) {
        mBln_Open = enable
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        contextMy = this@OrderHereActivity
        orderHereActivity = this
        // ForegroundService brings the splash back only while this screen is gone.
        isAppOpen = true
        // Started on every onCreate; the service reads isAppOpen, which was set just before.
        startForegroundService(Intent(this, ForegroundService::class.java))

        // payment status set
        if (appPreferences.getString("PAYMENT_INTENT", "").isNotEmpty()) {
            payStatusCancelApi()
        }

        clickListener()

        checkUsbPermissions()
        // The result arrives in onRequestPermissionsResult, which runs usbDeviceStatus whatever
        // the outcome.
        requestPermissions(arrayOf("com.usb.sample.USB_PERMISSION"), 6350)
    }

    private fun clickListener() {
        val gson = Gson()
        val json = appPreferences.getString("UserData", "")
        // Gson returns null for an empty string, so userData is null when no user was saved.
        val userData = gson.fromJson(json, UserData::class.java)

        // The job runs on an IO thread and does not wait for the layout.
        CoroutineScope(Dispatchers.IO).launch {
            clickListenerJob(userData, this@OrderHereActivity)
        }
        binding.container.setOnClickListener {
            startActivity(Intent(this@OrderHereActivity, PickBusinessActivity::class.java))
            overridePendingTransition(R.anim.slide_in_fast, R.anim.slide_out_fast)
        }
    }

    override fun onResume() {
        super.onResume()
        setLanguage()
        // Removes any pending post of runnable while this screen is visible.
        handler.removeCallbacks(runnable)
    }

    fun setLanguage() {
        val dao = LanguageDAO(this@OrderHereActivity)
        // Translations from the second static table win, and the first table is used only when the
        // second is empty.
        if (!dao.isStaticSecondTableEmpty()) {
            // When the key has no translation, the English default is shown.
            binding.tvTouchToOrder.text = dao.getStaticSecondTranslation("L_1") ?: "Touch to Order"

        } else {
            binding.tvTouchToOrder.text = dao.getStaticTextTranslation("L_1") ?: "Touch to Order"

        }
    }


    /**
     * Shows the progress dialog, then sends the stored intent and bearer token. Every callback
     * path dismisses the dialog, and only a success clears the stored intent.
     */
    fun payStatusCancelApi() {
        DialogUtils.showProgress(this)
        DialogUtils.mDialog?.show()
        val bearerToken = appPreferences.getString("bearerTokens", "")
        val payIntent = appPreferences.getString("PAYMENT_INTENT", "")

        val apiService = APIclient.getClient().create(ApiService::class.java)

        val call =
            apiService.getPayIntentCancelResponce(payIntent , "Bearer $bearerToken")
        call.enqueue(object : Callback<PayIntentCancelResponce> {
            override fun onResponse(
                call: Call<PayIntentCancelResponce>, response: Response<PayIntentCancelResponce>
            ) {

                val cancelResponse = response.body()
                // A 2xx reply with an empty body goes to handleErrorResponse just like an HTTP
                // error.
                if (response.isSuccessful && cancelResponse != null) {
                    if (cancelResponse.status) {

                        CoroutineScope(Dispatchers.IO).launch {
                            payStatusSuccessJob(this@OrderHereActivity)
                        }

                        //  update params
                        appPreferences.saveString("PAYMENT_INTENT", "")

                        Toast.makeText(
                            this@OrderHereActivity, cancelResponse.message, Toast.LENGTH_SHORT
                        ).show()
                        DialogUtils.mDialog?.dismiss()
                    } else {

                        DialogUtils.mDialog?.dismiss()

                        CoroutineScope(Dispatchers.IO).launch {
                            // A refusal keeps PAYMENT_INTENT, so the cancel is tried again on the
                            // next onCreate.
                            payStatusFailJob(this@OrderHereActivity)
                        }


                    }
                } else {
                    handleErrorResponse(response)
                }
            }

            // Network or conversion failures end here: the user sees the exception text and the
            // dialog is closed.
            override fun onFailure(call: Call<PayIntentCancelResponce>, t: Throwable) {
                Toast.makeText(this@OrderHereActivity, "Error: ${t.message}", Toast.LENGTH_SHORT)
                    .show()
                Log.d("LoginResponse", t.message.toString())
                DialogUtils.mDialog?.dismiss()

            }
        })
    }

    private fun handleErrorResponse(response: Response<PayIntentCancelResponce>) {
        val errorResponseBuilder = StringBuilder()
        // forEachLine reads the error body to the end and closes the reader, but drops line
        // breaks. A body split as {"message": and "x"} across two lines becomes one JSON line.
        response.errorBody()?.charStream()?.forEachLine { errorResponseBuilder.append(it) }
        // If the text is not valid JSON the raw body becomes the message; if it is JSON without a
        // message field, Gson leaves the field null.
        val errorMessage = try {
            val errorResponse =
                Gson().fromJson(errorResponseBuilder.toString(), LoginResponce::class.java)
            errorResponse.message
        } catch (e: Exception) {
            errorResponseBuilder.toString()
        }

        // This path only logs and closes the dialog; the user gets no toast.
        Log.e("LoginResponse", "Response error: $errorMessage")
        DialogUtils.mDialog?.dismiss()

    }

    /**
     * Uses the invoice_ID of the stored NewOrderResponse as the order number, or "0" when nothing
     * is stored or it does not parse.
     */
    fun updateOrderStatus(id: Int) {
        val json: String? = appPreferences.getString("NewOrderResponse")
        val gson = Gson()
        val newOrder = gson.fromJson(json, NewOrderResponse::class.java)
        if (newOrder != null) {
            // exsist order
            newOrder.invoice_ID.toString()
            orderUpdateApi(id, newOrder.invoice_ID.toString())

        } else {
            orderUpdateApi(id, "0")
        }
    }

    /**
     * Sends the order number together with the business id that added it. A success only closes
     * the dialog, while a refusal or error also shows the server message.
     */
    fun orderUpdateApi(id: Int, orderId: String) {
        DialogUtils.showProgress(this)
        DialogUtils.mDialog?.show()
        val bearerToken = appPreferences.getString("bearerTokens", "")
        val updateRequest = OrderUpdateRequest(
            order_Number = orderId, addedBy_BusinessID = id
        )

        val apiService = APIclient.getClient().create(ApiService::class.java)
        val call = apiService.updateOrder(updateRequest, "Bearer $bearerToken")
        call.enqueue(object : Callback<OrderUpdateResponce> {
            override fun onResponse(
                call: Call<OrderUpdateResponce>, response: Response<OrderUpdateResponce>
            ) {

                val updateResponse = response.body()
                if (response.isSuccessful && updateResponse != null) {
                    if (updateResponse.status) {


                        DialogUtils.mDialog?.dismiss()

                    } else {
                        DialogUtils.mDialog?.dismiss()

                        Toast.makeText(
                            this@OrderHereActivity, updateResponse.message, Toast.LENGTH_SHORT
                        ).show()
                    }
                } else {
                    // Unlike the cancel call, this error handler also shows the parsed message to
                    // the user.
                    handleErrorResponse5(response)
                }
            }

            override fun onFailure(call: Call<OrderUpdateResponce>, t: Throwable) {
                Toast.makeText(this@OrderHereActivity, "Error: ${t.message}", Toast.LENGTH_SHORT)
                    .show()
                Log.d("LoginResponse", t.message.toString())
                DialogUtils.mDialog?.dismiss()

            }
        })
    }

    private fun handleErrorResponse5(response: Response<OrderUpdateResponce>) {
        val errorResponseBuilder = StringBuilder()
        response.errorBody()?.charStream()?.forEachLine { errorResponseBuilder.append(it) }
        val errorMessage = try {
            val errorResponse =
                Gson().fromJson(errorResponseBuilder.toString(), LoginResponce::class.java)
            errorResponse.message
        } catch (e: Exception) {
            errorResponseBuilder.toString()
        }

        // toString turns a null message into the text "null".
        Toast.makeText(this, errorMessage.toString(), Toast.LENGTH_SHORT).show()

        Log.e("LoginResponse", "Response error: $errorMessage")
        DialogUtils.mDialog?.dismiss()

    }

    /*
     * ------------------------------------
     * * for usb connect
     * ------------------------------------
     * */

    private fun checkUsbPermissions() {
        val mUsbManager = getSystemService(Context.USB_SERVICE) as UsbManager
        // Replaces any earlier driver, so each call works on a fresh UsbDriver.
        usbDriver = UsbDriver(mUsbManager, this)

        // The intent is mutable (from API 31 by flag) so the USB service can add the device and
        // grant extras, and setPackage keeps it explicit, which API 34 requires for mutable pending
        // intents.
        val permissionIntent = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S
        ) PendingIntent.getBroadcast(
            this, 0, Intent("com.usb.sample.USB_PERMISSION").setPackage(packageName),
            PendingIntent.FLAG_MUTABLE
        )
        else PendingIntent.getBroadcast(
            this,
            0,
            Intent("com.usb.sample.USB_PERMISSION").setPackage(packageName),
            PendingIntent.FLAG_UPDATE_CURRENT
        )

        toast("permission intent set")
        // The driver gets the intent that the USB service later broadcasts back to mUsbReceiver
        // with its result.
        usbDriver?.setPermissionIntent(permissionIntent)



        // Broadcast Receiver
        val filter = IntentFilter()
        // Detach events close the device; the custom action carries the permission result.
        filter.addAction(UsbManager.ACTION_USB_DEVICE_DETACHED)
        filter.addAction("com.usb.sample.USB_PERMISSION")
        // From API 33 a runtime receiver must state whether it is exported, and this one only
        // takes broadcasts from inside the app.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(mUsbReceiver, filter, RECEIVER_NOT_EXPORTED)
        } else {
            registerReceiver(mUsbReceiver, filter)
        }
        toast("receiver set")
    }

    private val mUsbReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            val action = intent?.action
            toast("action $action")
            // The detached device comes from the broadcast extra, so it is closed even if it
            // differs from usbDevice.
            if (action == UsbManager.ACTION_USB_DEVICE_DETACHED) usbDriver?.closeUsbDevice(intent?.getParcelableExtra(UsbManager.EXTRA_DEVICE))
            if (intent != null && "com.usb.sample.USB_PERMISSION" == action) {
                // Locks on the receiver object, so two permission broadcasts cannot write
                // usbDevice at the same time.
                synchronized(this) {
                    // API 33 adds the typed getParcelableExtra; older releases need the untyped
                    // call and a cast.
                    usbDevice = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) intent.getParcelableExtra(
                        UsbManager.EXTRA_DEVICE, UsbDevice::class.java
                    )
                    else intent.getParcelableExtra<Parcelable>(UsbManager.EXTRA_DEVICE) as UsbDevice?
                    if (intent.getBooleanExtra(UsbManager.EXTRA_PERMISSION_GRANTED, false)) {
                        // Only the two vendor and product id pairs from PrinterTestActivity lead
                        // on to usbDeviceStatus; any other granted device is ignored.
                        if (usbDevice != null && usbDevice!!.vendorId == PrinterTestActivity.mInt_VID && usbDevice!!.productId == PrinterTestActivity.mInt_PID) {

                            toast("permission granted")
                            usbDeviceStatus()
                        } else if (usbDevice != null && usbDevice!!.vendorId == PrinterTestActivity.mInt_SpecVID && usbDevice!!.productId == PrinterTestActivity.mInt_SpecPID) {

                            toast("permission granted")
                            usbDeviceStatus()
                        }
                    } else {
                        toast("permission denied")
                    }
                }
            }
        }
    }


    override fun onDestroy() {
        toast("Activity destroy")
        // Closes the printer before the receiver goes away, so a later detach broadcast is not
        // needed to release it.
        if (usbDevice != null) {
            usbDriver?.closeUsbDevice(usbDevice!!)
        }
        // Pairs with the registerReceiver call in checkUsbPermissions; isAppOpen is cleared
        // afterwards so ForegroundService sees that the screen is gone.
        unregisterReceiver(mUsbReceiver)
        isAppOpen = false
        super.onDestroy()
    }

    override fun onRequestPermissionsResult(
        requestCode: Int, permissions: Array<String>, grantResults: IntArray
    ) {
        val permissionsText = permissions.contentToString()
        val resultsText = grantResults.contentToString()
        toast("permission result | $requestCode | $permissionsText | $resultsText")
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Runs the device check whether or not anything was granted.
        usbDeviceStatus()
    }

    /**
     * Closes the current device, then builds a new driver and receiver before checking the device
     * again.
     */
    private fun retry() {
        toast("--------------------")
        if (usbDevice != null) usbDriver?.closeUsbDevice(usbDevice!!)
        toast("close: " + (usbDevice == null))
        checkUsbPermissions()
        usbDeviceStatus()
    }

    private fun usbDeviceStatus() {
        try {
            toast("status check")
            // The device list is searched only when the driver lacks permission or no device is
            // known; otherwise the stored device is reused.
            if ((usbDriver != null && !usbDriver!!.isUsbPermission) || usbDevice == null) {
                val mUsbManager = getSystemService(USB_SERVICE) as UsbManager
                val mDeviceList = mUsbManager.deviceList
                // Every matching device overwrites the last one, so with two printers the one
                // listed last is kept.
                val mDeviceIterator: Iterator<UsbDevice> = mDeviceList.values.iterator()
                while (mDeviceIterator.hasNext()) {
                    val device = mDeviceIterator.next()
                    if ((device.vendorId == PrinterTestActivity.mInt_VID && device.productId == PrinterTestActivity.mInt_PID) || (device.vendorId == PrinterTestActivity.mInt_SpecVID && device.productId == PrinterTestActivity.mInt_SpecPID)) {
                        toast("device " + device.vendorId)
                        usbDevice =
                            device // stored even without permission
                    }
                }
            }
            toast(
                "device " + usbDriver?.isUsbPermission + " || " + usbDriver?.isConnected() + " || " + (usbDevice == null) + " || " + (usbDriver == null)
            )
            // Opening runs off the main thread; all UI feedback goes through toast or
            // runOnUiThread.
            CoroutineScope(Dispatchers.IO).launch {
                // Read once: the permission receiver may clear usbDevice on the main thread meanwhile.
                val device = usbDevice
                if (device != null) {
                    toast("usb attached check... ")
                    val usbCheckResult = usbDriver?.usbAttached(device)
                    toast("usb status $usbCheckResult")
                    // The device is opened only when usbAttached returns exactly "Okay"; any other
                    // result, or a null driver, skips it.
                    if (usbCheckResult == "Okay") if (usbDriver?.openUsbDevice(device) == true) {
                        toast("Open usb device")
                    } else {
                        toast("Open failed")
                    }
                }
                // The hint is shown two seconds later, whether or not a device was found or
                // opened.
                delay(2000)
                runOnUiThread {
                    Toast.makeText(
                        this@OrderHereActivity,
                        "Please retry if permission not asked",
                        Toast.LENGTH_SHORT
                    ).show()
                }
            }
        } catch (e: Exception) {
            toast("e2 " + e.localizedMessage)
        }
    }

    private fun toast(message: String) {
        // Posting to the UI thread lets the IO coroutines and the receiver call this safely.
        runOnUiThread { Toast.makeText(this@OrderHereActivity, message, Toast.LENGTH_SHORT).show() }
    }


    /*
     * ------------------------------------
     * another Rules
     * ------------------------------------
     * */

    // disable back button from to go back
    override fun onBackPressed() {
        // Disable the back button

    }

    override fun onPause() {
        super.onPause()
        val activityManager = getSystemService(ACTIVITY_SERVICE) as ActivityManager
        // Brings this task back to the front each time the activity pauses, so the screen stays in
        // view.
        activityManager.moveTaskToFront(taskId, ActivityManager.MOVE_TASK_WITH_HOME)
    }


    /**
     * Home, app switch and unknown keys go to the default handling; every other key is consumed.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        if (keyCode == KeyEvent.KEYCODE_HOME) {
            return super.onKeyDown(keyCode, event)

        }
        if (keyCode == KeyEvent.KEYCODE_APP_SWITCH) {
            return super.onKeyDown(keyCode, event)

        }

        if (keyCode == KeyEvent.KEYCODE_UNKNOWN) {
            return super.onKeyDown(keyCode, event)
        }

        return true
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {

        return super.onTouchEvent(event)

    }

}
