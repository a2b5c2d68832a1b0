/*
 * Stand-in for the kiosk's USB receipt printer (a device, run through UsbHost): one printer-class
 * interface (class 7) with a bulk OUT endpoint, which keeps every byte the app sends (received()),
 * and a bulk IN endpoint that sends nothing. It does not interpret what it receives; tests decode it.
 */
package com.garrefen.time2sync.stubs;

import android.hardware.usb.UsbConstants;

public final class UsbPrinter extends UsbHost.Device {
    public UsbPrinter(int vendorId, int productId) {
        super(vendorId, productId, "Receipt printer", UsbConstants.USB_CLASS_PRINTER, 0x01, 0x81);
    }
}
