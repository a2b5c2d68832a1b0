package com.garrefen.time2sync.msprintsdk

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.hardware.usb.UsbConstants
import android.hardware.usb.UsbDevice
import android.hardware.usb.UsbDeviceConnection
import android.hardware.usb.UsbEndpoint
import android.hardware.usb.UsbInterface
import android.hardware.usb.UsbManager
import android.os.Build

/**
 * Link to one USB printer: the first interface with a bulk OUT endpoint (a printer-class
 * interface if there is one) is claimed; writes go to that endpoint, reads come from the bulk IN
 * endpoint of the same interface when it has one.
 */
class UsbDriver(private val usbManager: UsbManager, private val context: Context) {
    private var permissionIntent: PendingIntent? = null
    private var device: UsbDevice? = null
    private var connection: UsbDeviceConnection? = null
    private var usbInterface: UsbInterface? = null
    private var endpointOut: UsbEndpoint? = null
    private var endpointIn: UsbEndpoint? = null

    /** The reply to requestPermission is sent with this intent. */
    fun setPermissionIntent(intent: PendingIntent) {
        permissionIntent = intent
    }

    /** Whether the app holds permission for the device last given to usbAttached/openUsbDevice. */
    val isUsbPermission: Boolean
        get() = device?.let { usbManager.hasPermission(it) } ?: false

    fun isConnected(): Boolean = connection != null && endpointOut != null

    /**
     * "Okay" when the device is attached and permitted; otherwise asks for permission (the reply
     * comes as a broadcast) and says why it is not ready.
     */
    fun usbAttached(usbDevice: UsbDevice): String {
        device = usbDevice
        if (usbManager.deviceList.values.none { it.deviceName == usbDevice.deviceName }) return "Device not attached"
        if (!usbManager.hasPermission(usbDevice)) {
            usbManager.requestPermission(usbDevice, permissionIntent ?: defaultPermissionIntent())
            return "No permission"
        }
        return "Okay"
    }

    /** Opens the device and claims its bulk interface; false without permission or endpoint. */
    fun openUsbDevice(usbDevice: UsbDevice): Boolean {
        if (isConnected() && device?.deviceName == usbDevice.deviceName) return true
        closeUsbDevice(device)
        device = usbDevice
        if (!usbManager.hasPermission(usbDevice)) {
            usbManager.requestPermission(usbDevice, permissionIntent ?: defaultPermissionIntent())
            return false
        }
        val interfaces = (0 until usbDevice.interfaceCount).map { usbDevice.getInterface(it) }
            .sortedBy { if (it.interfaceClass == UsbConstants.USB_CLASS_PRINTER) 0 else 1 }
        for (intf in interfaces) {
            val endpoints = (0 until intf.endpointCount).map { intf.getEndpoint(it) }
                .filter { it.type == UsbConstants.USB_ENDPOINT_XFER_BULK }
            val out = endpoints.firstOrNull { it.direction == UsbConstants.USB_DIR_OUT } ?: continue
            val conn = usbManager.openDevice(usbDevice) ?: return false
            if (!conn.claimInterface(intf, true)) {
                conn.close()
                continue
            }
            connection = conn
            usbInterface = intf
            endpointOut = out
            endpointIn = endpoints.firstOrNull { it.direction == UsbConstants.USB_DIR_IN }
            return true
        }
        return false
    }

    /** Releases and closes the open link (when it belongs to usbDevice, or always for null). */
    fun closeUsbDevice(usbDevice: UsbDevice?) {
        if (usbDevice != null && device != null && usbDevice.deviceName != device!!.deviceName) return
        connection?.let { conn ->
            usbInterface?.let { conn.releaseInterface(it) }
            conn.close()
        }
        connection = null
        usbInterface = null
        endpointOut = null
        endpointIn = null
    }

    /** Sends all bytes in bulk chunks; returns the number written, or -1 on failure. */
    fun write(data: ByteArray): Int {
        val conn = connection ?: return -1
        val out = endpointOut ?: return -1
        var offset = 0
        while (offset < data.size) {
            val len = minOf(CHUNK, data.size - offset)
            val n = conn.bulkTransfer(out, data, offset, len, TIMEOUT_MS)
            if (n < 0) return -1
            offset += n
        }
        return offset
    }

    /** Reads what the printer sent into buffer; the byte count, 0 when nothing came, -1 closed. */
    fun read(buffer: ByteArray): Int {
        val conn = connection ?: return -1
        val inp = endpointIn ?: return 0
        return maxOf(conn.bulkTransfer(inp, buffer, buffer.size, 100), 0)
    }

    private fun defaultPermissionIntent() = permissionIntent(context, ACTION_USB_PERMISSION)

    companion object {
        /** Action of the permission reply when no intent was set (UsbReceiver, HomeActivity). */
        const val ACTION_USB_PERMISSION = "com.garrefen.USB_PERMISSION"
        private const val CHUNK = 16384
        private const val TIMEOUT_MS = 3000

        /**
         * A broadcast for this app's package only; mutable so that the USB service can add
         * EXTRA_DEVICE and EXTRA_PERMISSION_GRANTED to the reply.
         */
        fun permissionIntent(context: Context, action: String): PendingIntent = PendingIntent.getBroadcast(
            context, 0, Intent(action).setPackage(context.packageName),
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) PendingIntent.FLAG_MUTABLE else 0
        )
    }
}
