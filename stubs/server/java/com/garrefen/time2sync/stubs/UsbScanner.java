/*
 * Stand-in for the USB barcode scanner at the payment screen (a device, run through UsbHost): one
 * vendor-specific interface whose endpoint 0 is bulk IN and endpoint 1 bulk OUT, as the payment
 * screen expects. scan(code) is a code read at the scanner: its bytes come on the next IN transfer.
 */
package com.garrefen.time2sync.stubs;

import android.hardware.usb.UsbConstants;
import java.nio.charset.StandardCharsets;

public final class UsbScanner extends UsbHost.Device {
    public UsbScanner(int vendorId, int productId) {
        super(vendorId, productId, "Barcode scanner", UsbConstants.USB_CLASS_VENDOR_SPEC, 0x81, 0x02);
    }

    public void scan(String code) {
        send(code.getBytes(StandardCharsets.UTF_8));
    }
}
