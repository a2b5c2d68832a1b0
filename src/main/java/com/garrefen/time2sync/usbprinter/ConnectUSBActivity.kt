/*
 * Chooses a USB device and prints a receipt image on it. onCreate builds the driver, registers the
 * permission receiver and fills the device list. print() opens the selected device each time it
 * runs. If the open fails, a toast says why, and once permission is granted the receiver calls
 * print() again. The PNG is sent on a worker thread, and done() reports the result, starts
 * OrderConformActivity and finishes. The device is closed on Disconnect, when another device is
 * chosen, and in onDestroy.
 */
package com.garrefen.time2sync.usbprinter

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.hardware.usb.UsbDevice
import android.hardware.usb.UsbManager
import android.os.Bundle
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import com.garrefen.time2sync.R
import com.garrefen.time2sync.msprintsdk.PrinterTestActivity
import com.garrefen.time2sync.msprintsdk.UsbDriver
import com.garrefen.time2sync.ui.activity.payment_option.OrderConformActivity

/**
 * Lists the attached USB devices (a printer is preselected); Print sends the receipt PNG given
 * as extra "imagePath" to the chosen one and opens the thank-you screen, Disconnect closes it.
 */
class ConnectUSBActivity : AppCompatActivity() {
    private lateinit var usbManager: UsbManager
    private lateinit var driver: UsbDriver
    /**
     * The device print() opens. It stays null only when no USB device is attached, and then
     * print() ends the screen with the no-printer message.
     */
    private var selected: UsbDevice? = null
    /**
     * May be null. It is passed as is to printPng.
     */
    private var imagePath: String? = null

    /**
     * Answers the permission dialog. A grant runs print() again, which opens the device afresh.
     */
    private val permissionReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            if (intent.getBooleanExtra(UsbManager.EXTRA_PERMISSION_GRANTED, false)) print()
            else toast("Printer permission denied")
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_usb_print)
        imagePath = intent.getStringExtra("imagePath")
        usbManager = getSystemService(USB_SERVICE) as UsbManager
        driver = UsbDriver(usbManager, this)
        // The permission intent and the receiver both come from PrinterTestActivity, and onDestroy
        // unregisters the receiver registered here.
        driver.setPermissionIntent(UsbDriver.permissionIntent(this, PrinterTestActivity.ACTION_PRINT_PERMISSION))
        PrinterTestActivity.registerPermissionReceiver(this, permissionReceiver)
        listDevices(findViewById(R.id.linearlayoutdevices))
        findViewById<Button>(R.id.buttonPrint).setOnClickListener { print() }
        findViewById<Button>(R.id.buttonDisconnect).setOnClickListener {
            // The selection is kept, so the next Print reopens the same device.
            driver.closeUsbDevice(null)
            toast("Printer disconnected")
        }
    }

    private fun listDevices(list: LinearLayout) {
        val devices = usbManager.deviceList.values.toList()
        if (devices.isEmpty()) {
            list.addView(TextView(this).apply { text = PrinterTestActivity.NO_PRINTER })
            toast(PrinterTestActivity.NO_PRINTER)
            return
        }
        // Prefers the first device isPrinter accepts over list order. For example, with a keyboard
        // and a printer attached, the printer is picked whichever comes first.
        selected = devices.firstOrNull { PrinterTestActivity.isPrinter(it) } ?: devices.first()
        for (d in devices) list.addView(Button(this).apply {
            // Builds a label such as "Name (1a2b:0003)" from vendorId 6699 and productId 3. It
            // uses the product name, or the device name when that is null.
            text = "${d.productName ?: d.deviceName} (%04x:%04x)".format(d.vendorId, d.productId)
            setOnClickListener {
                // Closes the current device before switching, so the next print opens the newly
                // chosen one.
                driver.closeUsbDevice(null)
                selected = d
                toast("Selected $text")
            }
        })
    }

    private fun print() {
        // With nothing selected, the screen still finishes, as it does after a print.
        val device = selected ?: return done(PrinterTestActivity.NO_PRINTER)
        // A failed open leaves the screen up. When permission was missing, the receiver retries
        // once it is granted.
        if (!driver.openUsbDevice(device)) {
            toast(if (usbManager.hasPermission(device)) "Printer could not be opened" else "Waiting for printer permission…")
            return
        }
        // printPng does blocking USB I/O, so it runs off the main thread, and its result message
        // is posted back to done().
        Thread { PrinterTestActivity.printPng(driver, imagePath).let { runOnUiThread { done(it) } } }.start()
    }

    private fun done(message: String) {
        // Stops a second done() call from starting OrderConformActivity again once the screen is
        // already finishing.
        if (isFinishing) return
        toast(message)
        startActivity(Intent(this, OrderConformActivity::class.java))
        finish()
    }

    private fun toast(message: String) = Toast.makeText(this, message, Toast.LENGTH_SHORT).show()

    /**
     * Unregisters the receiver registered in onCreate and closes the device so it is not left
     * open.
     */
    override fun onDestroy() {
        unregisterReceiver(permissionReceiver)
        driver.closeUsbDevice(null)
        super.onDestroy()
    }
}
