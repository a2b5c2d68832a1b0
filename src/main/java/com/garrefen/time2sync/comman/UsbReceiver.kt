/*
 * Turns USB broadcasts into open and close calls on a driver. On an attach, the device is opened
 * at once if permission is already held; otherwise UsbManager is asked for permission. The answer
 * comes back as a second broadcast to this same receiver, and only a granted answer opens the
 * device. A detach closes the device.
 */
package com.garrefen.time2sync.comman

import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.hardware.usb.UsbDevice
import android.hardware.usb.UsbManager
import android.util.Log
import com.garrefen.time2sync.msprintsdk.UsbDriver

/**
 * Handles device attach and detach plus the app's own permission-result broadcast; all branches
 * share one UsbDriver, so a detach closes what an attach or a grant opened.
 */
class UsbReceiver : BroadcastReceiver() {
    companion object {
        /**
         * The driver is held in the companion rather than the instance because the system may
         * create a new receiver object for each broadcast. It is built on first need with the
         * application context, so it does not keep a short-lived context alive.
         */
        private var shared: UsbDriver? = null
        private fun driver(m: UsbManager, c: Context) = shared ?: UsbDriver(m, c.applicationContext).also { shared = it }
    }

    private val TAG = "UsbReceiver"
    private val ACTION_USB_PERMISSION = "com.garrefen.USB_PERMISSION"

    override fun onReceive(context: Context, intent: Intent) {
        val action = intent.action
        val usbManager = context.getSystemService(Context.USB_SERVICE) as UsbManager
        val usbDevice = intent.getParcelableExtra<UsbDevice>(UsbManager.EXTRA_DEVICE)

        // This check runs before the action is read, so any broadcast without EXTRA_DEVICE stops
        // here, including one with an unknown action, which never reaches the else branch.
        if (usbDevice == null) {
            Log.e(TAG, "USB Device or Manager is null")
            return
        }

        when (action) {
            UsbManager.ACTION_USB_DEVICE_ATTACHED -> {
                Log.d(TAG, "USB Device Attached: ${usbDevice.deviceName}")

                val usbDriver = driver(usbManager, context)

                if (!usbManager.hasPermission(usbDevice)) {
                    Log.d(TAG, "Requesting USB Permission...")
                    // FLAG_MUTABLE lets the system add EXTRA_DEVICE and EXTRA_PERMISSION_GRANTED
                    // to this intent when it fires, and setPackage keeps the result broadcast
                    // inside this app. Its action must match ACTION_USB_PERMISSION for the branch
                    // below to handle it.
                    val permissionIntent = PendingIntent.getBroadcast(
                        context,
                        0,
                        Intent(ACTION_USB_PERMISSION).setPackage(context.packageName),
                        PendingIntent.FLAG_MUTABLE
                    )
                    usbManager.requestPermission(usbDevice, permissionIntent)
                } else {
                    Log.d(TAG, "USB Permission Already Granted")
                    usbDriver.openUsbDevice(usbDevice)
                }
            }

            UsbManager.ACTION_USB_DEVICE_DETACHED -> {
                    Log.d(TAG, "USB Device Detached: ${usbDevice.deviceName}")
                    val usbDriver = driver(usbManager, context)
                    usbDriver.closeUsbDevice(usbDevice)
            }

            ACTION_USB_PERMISSION -> {
                synchronized(this) {
                    // A missing extra reads as false, so it is treated as a denial and nothing is
                    // opened.
                    val granted = intent.getBooleanExtra(UsbManager.EXTRA_PERMISSION_GRANTED, false)
                    if (granted) {
                        Log.d(TAG, "USB Permission Granted for device: ${usbDevice.deviceName}")
                        val usbDriver = driver(usbManager, context)
                        usbDriver.openUsbDevice(usbDevice)
                    } else {
                        Log.d(TAG, "USB Permission Denied for device: ${usbDevice.deviceName}")
                    }
                }
            }

            else -> {
                Log.d(TAG, "Unknown USB action received: $action")
            }
        }
    }
}
