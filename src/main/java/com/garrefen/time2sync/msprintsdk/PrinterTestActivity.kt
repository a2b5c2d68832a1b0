/*
 * onCreate shows the image as a preview and gives the driver a permission intent whose action the
 * receiver listens for. It then calls printReceipt. printReceipt can end at done, wait for the
 * permission broadcast that calls it again, or pass the print job to a worker thread. On that
 * thread, escPosImage builds one byte array and printPng sends it through UsbDriver.write; the
 * resulting message is posted back to the UI thread. done ends every path except the wait for
 * permission, and onDestroy releases the receiver and the USB link.
 */
package com.garrefen.time2sync.msprintsdk

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.hardware.usb.UsbConstants
import android.hardware.usb.UsbDevice
import android.hardware.usb.UsbManager
import android.os.Build
import android.os.Bundle
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import com.garrefen.time2sync.R
import com.garrefen.time2sync.ui.activity.payment_option.OrderConformActivity
import java.io.ByteArrayOutputStream

/**
 * Prints the receipt PNG given as extra "imagePath" on the attached USB receipt printer, then
 * opens the thank-you screen. Without a printer (or permission) it says so and goes on.
 */
class PrinterTestActivity : AppCompatActivity() {
    private lateinit var usbManager: UsbManager
    private lateinit var driver: UsbDriver
    private lateinit var info: TextView
    private var imagePath: String? = null

    /**
     * Reply to the permission request made inside openUsbDevice. A grant repeats the device lookup
     * and open; a refusal ends the screen.
     */
    private val permissionReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            if (intent.getBooleanExtra(UsbManager.EXTRA_PERMISSION_GRANTED, false)) printReceipt()
            else done("Printer permission denied")
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_test_printer)
        info = findViewById(R.id.edit_Info)
        imagePath = intent.getStringExtra("imagePath")
        // A missing extra or an undecodable file leaves the preview empty. Printing still runs,
        // and printPng reports the missing image.
        imagePath?.let { BitmapFactory.decodeFile(it) }?.let { findViewById<ImageView>(R.id.imageView).setImageBitmap(it) }
        usbManager = getSystemService(USB_SERVICE) as UsbManager
        driver = UsbDriver(usbManager, this)
        driver.setPermissionIntent(UsbDriver.permissionIntent(this, ACTION_PRINT_PERMISSION))
        registerPermissionReceiver(this, permissionReceiver)
        printReceipt()
    }

    private fun printReceipt() {
        // Only the first matching entry of deviceList is tried, even if several printers are
        // attached.
        val device = usbManager.deviceList.values.firstOrNull { isPrinter(it) } ?: return done(NO_PRINTER)
        if (!driver.openUsbDevice(device)) {
            // If opening fails while permission is held, the attempt is over. Without permission,
            // openUsbDevice has just requested it, and the receiver will call printReceipt again.
            if (usbManager.hasPermission(device)) done("Printer could not be opened")
            else info.text = "Waiting for printer permission…"
            return
        }
        info.text = "Printing…"
        // Each bulk chunk can block for up to the driver's timeout, so the transfer runs off the
        // main thread. done touches views, so it is posted back to the main thread.
        Thread { printPng(driver, imagePath).let { runOnUiThread { done(it) } } }.start()
    }

    private fun done(message: String) {
        // Stops a late second result from updating a finishing screen or opening the confirmation
        // screen twice.
        if (isFinishing) return
        info.text = message
        Toast.makeText(this, message, Toast.LENGTH_LONG).show()
        startActivity(Intent(this, OrderConformActivity::class.java))
        finish()
    }

    override fun onDestroy() {
        // closeUsbDevice(null) releases whatever link is open, whichever device it belongs to.
        unregisterReceiver(permissionReceiver)
        driver.closeUsbDevice(null)
        super.onDestroy()
    }

    companion object {
        /** The receipt printer models (vendor/product ids; also in res/xml/device_filter.xml). */
        @JvmField var mInt_VID = 0x0483
        @JvmField var mInt_PID = 0x5720
        @JvmField var mInt_SpecVID = 0x0416
        @JvmField var mInt_SpecPID = 0x5011

        const val NO_PRINTER = "No printer attached"
        const val ACTION_PRINT_PERMISSION = "com.garrefen.time2sync.PRINT_PERMISSION"
        /** 80 mm paper at 203 dpi. */
        const val PRINT_WIDTH = 576
        /**
         * Images taller than this are sent as several raster commands, each with at most this many
         * rows.
         */
        private const val BAND_ROWS = 256

        /** One of the two known models, or any device with a printer-class interface. */
        fun isPrinter(d: UsbDevice) = (d.vendorId == mInt_VID && d.productId == mInt_PID) ||
            (d.vendorId == mInt_SpecVID && d.productId == mInt_SpecPID) ||
            (0 until d.interfaceCount).any { d.getInterface(it).interfaceClass == UsbConstants.USB_CLASS_PRINTER }

        fun registerPermissionReceiver(context: Context, receiver: BroadcastReceiver) {
            val filter = IntentFilter(ACTION_PRINT_PERMISSION)
            // From Android 13 the receiver is registered with the not-exported flag. In every case
            // its filter matches only ACTION_PRINT_PERMISSION.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) context.registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED)
            else context.registerReceiver(receiver, filter)
        }

        /** Sends the PNG at path to the open driver; returns the message for the user. */
        fun printPng(driver: UsbDriver, path: String?): String {
            val bitmap = path?.let { BitmapFactory.decodeFile(it) } ?: return "Receipt image not found"
            // write returns -1 on failure. The array always holds at least the reset and cut
            // bytes, so a successful write is above zero.
            return if (driver.write(escPosImage(bitmap)) > 0) "Receipt printed" else "Printing failed"
        }

        /**
         * ESC @, then the image (scaled down to PRINT_WIDTH) as GS v 0 raster bands: 1 bit per
         * dot, MSB first, dark opaque pixels black, rows of (width + 7) / 8 bytes; then feed and cut.
         */
        fun escPosImage(bitmap: Bitmap): ByteArray {
            val src = if (bitmap.width > PRINT_WIDTH)
                // Only wider images are scaled, keeping the aspect ratio: 1152x800 becomes
                // 576x400. maxOf keeps at least one row, since 2000x2 would give 0. Narrower
                // images keep their own width.
                Bitmap.createScaledBitmap(bitmap, PRINT_WIDTH, maxOf(1, bitmap.height * PRINT_WIDTH / bitmap.width), true)
            else bitmap
            val w = src.width
            val h = src.height
            // Bytes per raster row, rounded up. Width 576 gives 72; width 100 gives 13, leaving
            // the last three bits of each row unused.
            val wb = (w + 7) / 8
            val px = IntArray(w * h)
            src.getPixels(px, 0, w, 0, 0, w, h)
            val out = ByteArrayOutputStream()
            out.write(byteArrayOf(0x1B, 0x40))
            var y0 = 0
            while (y0 < h) {
                val rows = minOf(BAND_ROWS, h - y0)
                // Width in bytes and row count are sent low byte first. 72 bytes and 256 rows go
                // out as 72, 0, 0, 1.
                out.write(byteArrayOf(0x1D, 0x76, 0x30, 0, (wb and 0xFF).toByte(), (wb shr 8).toByte(),
                    (rows and 0xFF).toByte(), (rows shr 8).toByte()))
                val band = ByteArray(wb * rows)
                for (y in 0 until rows) for (x in 0 until w) {
                    val c = px[(y0 + y) * w + x]
                    // Integer Rec. 601 luminance. Pure red gives 76 and prints black; pure yellow
                    // gives 225 and stays white.
                    val lum = (Color.red(c) * 299 + Color.green(c) * 587 + Color.blue(c) * 114) / 1000
                    // Pixels less than half opaque stay white whatever their colour.
                    if (Color.alpha(c) >= 128 && lum < 128) {
                        val i = y * wb + x / 8
                        // Example: x = 10 sets bit 0x20 of byte y * wb + 1.
                        band[i] = (band[i].toInt() or (0x80 shr (x % 8))).toByte()
                    }
                }
                out.write(band)
                y0 += rows
            }
            out.write(byteArrayOf(0x1B, 0x64, 4, 0x1D, 0x56, 0x42, 0))
            return out.toByteArray()
        }
    }
}
