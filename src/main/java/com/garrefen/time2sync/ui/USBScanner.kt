/*
 * Reads text from a USB device and reports each chunk through logs and toasts. startReading opens
 * the device, claims its first interface and starts a worker thread reading that interface's first
 * endpoint. stopReading releases the interface and nulls the shared @Volatile connection, which is
 * what ends the worker loop. Both public methods show toasts directly, so callers need a Looper
 * thread such as the main thread.
 */
package com.garrefen.time2sync.ui

import android.content.Context
import android.hardware.usb.UsbDevice
import android.hardware.usb.UsbDeviceConnection
import android.hardware.usb.UsbEndpoint
import android.hardware.usb.UsbInterface
import android.hardware.usb.UsbManager
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.widget.Toast
import java.nio.ByteBuffer
import kotlin.text.Charsets

class USBScanner(
    private val context: Context,
    private val usbManager: UsbManager,
    private val device: UsbDevice
) {
    @Volatile private var connection: UsbDeviceConnection? = null

    fun startReading() {
        // Only interface 0 and its endpoint 0 are used, so the device must deliver its input
        // there. stopReading releases the same interface.
        val usbInterface: UsbInterface = device.getInterface(0)
        val endpoint: UsbEndpoint = usbInterface.getEndpoint(0)

        // Open connection
        connection = usbManager.openDevice(device)
        if (connection != null) {
            // With force = true the claim can detach a kernel driver already bound to the
            // interface.
            connection?.claimInterface(usbInterface, true)
            Toast.makeText(context, "Device connection opened", Toast.LENGTH_SHORT).show()
            readData(endpoint)
        } else {
            Log.e("USBScanner", "Failed to open USB connection")
            Toast.makeText(context, "Failed to open USB connection", Toast.LENGTH_SHORT).show()
        }
    }

    private fun readData(endpoint: UsbEndpoint) {
        // A single buffer is reused for every transfer, so each pass receives at most 1024 bytes.
        val buffer = ByteArray(1024)
        ByteBuffer.wrap(buffer)

        Thread {
            try {
                while (connection != null) {
                    // Waits up to 1000 ms. A timeout or error gives a negative count, which skips
                    // processing; the loop ends once stopReading has closed the connection.
                    val bytesRead = connection?.bulkTransfer(endpoint, buffer, buffer.size, 1000) ?: -1
                    if (bytesRead > 0) {
                        // Only the first bytesRead bytes are decoded; bytes left over from a
                        // longer earlier read are ignored. For example, a 13-byte ASCII scan
                        // yields a 13-character string.
                        val scannedData = String(buffer, 0, bytesRead, Charsets.UTF_8)
                        Log.d("USBScanner", "Scanned Data: $scannedData")
                        // Toasts must be shown from the main thread
                        Handler(Looper.getMainLooper()).post {
                            Toast.makeText(context, "Data scanned: $scannedData", Toast.LENGTH_SHORT).show()
                        }
                        processScannedData(scannedData)
                    }
                }
            } catch (e: Exception) {
                // Any exception ends both the loop and the thread. Reading resumes only when
                // startReading is called again.
                Log.e("USBScanner", "Error reading data: ${e.message}")
                Handler(Looper.getMainLooper()).post {
                    Toast.makeText(context, "Error reading data: ${e.message}", Toast.LENGTH_SHORT).show()
                }
            }
        }.start()
    }

    private fun processScannedData(data: String) {
        // Report the data on the main thread
        Handler(Looper.getMainLooper()).post {
            Log.d("USBScanner", "Processed Data: $data")
            Toast.makeText(context, "Processed Data: $data", Toast.LENGTH_SHORT).show()
        }
    }

    fun stopReading() {
        try {
            connection?.releaseInterface(device.getInterface(0))
            connection?.close()
            // Nulling the field stops the worker loop at its next check, roughly within the 1000
            // ms transfer timeout.
            connection = null
            Toast.makeText(context, "Device connection closed", Toast.LENGTH_SHORT).show()
        } catch (e: Exception) {
            Log.e("USBScanner", "Error closing resources: ${e.message}")
            Toast.makeText(context, "Error closing resources: ${e.message}", Toast.LENGTH_SHORT).show()
        }
    }
}
