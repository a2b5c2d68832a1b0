/*
 * Stand-in for Android's USB host service as the app reaches it through UsbManager and
 * UsbDeviceConnection, for the stand-in devices (UsbPrinter, UsbScanner). Robolectric's UsbManager
 * shadow lists the devices and keeps the permissions; these two shadows add what Android does:
 *   requestPermission  the system's permission dialog: the request waits for the user's answer
 *                      (Device.answerPermission), which sends the app's PendingIntent with
 *                      EXTRA_DEVICE and EXTRA_PERMISSION_GRANTED filled in (only into a mutable
 *                      one, as on Android); a device already permitted is answered at once.
 *   openDevice         null for a device not attached or not permitted (Android logs and returns null).
 *   connection         claim/release/close; a claim without force is refused while another
 *                      connection holds the interface, a forced one takes it over (Android disconnects
 *                      the holder, USBDEVFS_DISCONNECT), and the old holder's transfers fail. Bulk
 *                      transfers go to the device (OUT: it keeps the bytes; IN: what it has to send,
 *                      else -1 after the timeout); -1 once closed, unplugged or taken over.
 * Tests register them: @Config(shadows = [UsbHost.Manager::class, UsbHost.Connection::class]).
 */
package com.garrefen.time2sync.stubs;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.hardware.usb.IUsbSerialReader;
import android.hardware.usb.UsbConfiguration;
import android.hardware.usb.UsbConstants;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbDeviceConnection;
import android.hardware.usb.UsbEndpoint;
import android.hardware.usb.UsbInterface;
import android.hardware.usb.UsbManager;
import android.os.Parcelable;
import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowUsbManager;
import org.robolectric.util.ReflectionHelpers;

public final class UsbHost {
    private static final Map<String, Device> devices = new ConcurrentHashMap<>();
    private static final AtomicInteger addresses = new AtomicInteger(1);

    private UsbHost() { }

    /** A stand-in device on the bus: its descriptors, the bytes it received, what it sends back. */
    public abstract static class Device {
        public final UsbDevice usb;
        private final ByteArrayOutputStream received = new ByteArrayOutputStream();
        private final BlockingQueue<byte[]> toHost = new LinkedBlockingQueue<>();
        private final List<PendingIntent> permissionRequests = new ArrayList<>();
        private Connection holder;
        private volatile boolean attached;

        /** One configuration with one interface of the given class and these endpoint addresses (bulk). */
        protected Device(int vendorId, int productId, String product, int interfaceClass, int... endpoints) {
            UsbInterface intf = new UsbInterface(0, 0, product, interfaceClass, 0, 0);
            Parcelable[] eps = new Parcelable[endpoints.length];
            for (int i = 0; i < eps.length; i++) eps[i] = new UsbEndpoint(endpoints[i], UsbConstants.USB_ENDPOINT_XFER_BULK, 64, 0);
            intf.setEndpoints(eps);
            UsbConfiguration config = new UsbConfiguration(1, "", 0x80, 50);
            config.setInterfaces(new Parcelable[] {intf});
            int address = addresses.getAndIncrement();
            usb = new UsbDevice.Builder(String.format("/dev/bus/usb/001/%03d", address), vendorId, productId, 0, 0, 0,
                    "Stand-in", product, "1.0", new UsbConfiguration[] {config}, "SN" + address,
                    false, false, false, false, false).build(new IUsbSerialReader.Default());
        }

        /** On the bus already (as at start-up): listed, with or without the app's permission. */
        public void attach(boolean permitted) {
            devices.put(usb.getDeviceName(), this);
            attached = true;
            usbShadow().addOrUpdateUsbDevice(usb, permitted);
        }

        /** Plugged in: attached, and the system broadcasts ACTION_USB_DEVICE_ATTACHED. */
        public void plugIn(boolean permitted) {
            attach(permitted);
            broadcast(UsbManager.ACTION_USB_DEVICE_ATTACHED);
        }

        /** Pulled out: gone from the list, transfers fail, the system broadcasts ACTION_USB_DEVICE_DETACHED. */
        public void unplug() {
            attached = false;
            usbShadow().removeUsbDevice(usb);
            broadcast(UsbManager.ACTION_USB_DEVICE_DETACHED);
        }

        /** The user answers every open permission dialog for this device; false when none was open. */
        public boolean answerPermission(boolean allow) {
            List<PendingIntent> answered;
            synchronized (this) {
                answered = new ArrayList<>(permissionRequests);
                permissionRequests.clear();
            }
            if (allow) usbShadow().addOrUpdateUsbDevice(usb, true);
            for (PendingIntent reply : answered) reply(reply, allow);
            return !answered.isEmpty();
        }

        public synchronized int permissionRequests() {
            return permissionRequests.size();
        }

        /** All bytes the host wrote to the device's OUT endpoints. */
        public synchronized byte[] received() {
            return received.toByteArray();
        }

        /** Connections that hold a claim on the device's interface now. */
        public synchronized int claims() {
            return holder == null ? 0 : 1;
        }

        /** Queues bytes the device sends on its next IN transfer. */
        protected void send(byte[] data) {
            toHost.add(data);
        }

        int transfer(UsbEndpoint endpoint, byte[] buffer, int offset, int length, int timeoutMs) {
            if (!attached) return -1;
            if (endpoint.getDirection() == UsbConstants.USB_DIR_OUT) {
                synchronized (this) {
                    received.write(buffer, offset, length);
                }
                return length;
            }
            try {
                byte[] data = toHost.poll(Math.max(timeoutMs, 1), TimeUnit.MILLISECONDS);
                if (data == null) return -1;
                int n = Math.min(length, data.length);
                System.arraycopy(data, 0, buffer, offset, n);
                return n;
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return -1;
            }
        }

        private void reply(PendingIntent reply, boolean granted) {
            Intent fillIn = new Intent().putExtra(UsbManager.EXTRA_DEVICE, usb)
                    .putExtra(UsbManager.EXTRA_PERMISSION_GRANTED, granted);
            try {
                reply.send(RuntimeEnvironment.getApplication(), 0, fillIn);
            } catch (PendingIntent.CanceledException e) {
                throw new IllegalStateException(e);
            }
        }

        private void broadcast(String action) {
            RuntimeEnvironment.getApplication().sendBroadcast(new Intent(action).putExtra(UsbManager.EXTRA_DEVICE, usb));
        }
    }

    private static ShadowUsbManager usbShadow() {
        return Shadow.extract(RuntimeEnvironment.getApplication().getSystemService(Context.USB_SERVICE));
    }

    private static Device device(UsbDevice usb) {
        return usb == null ? null : devices.get(usb.getDeviceName());
    }

    /** UsbManager: Robolectric's list and permissions, with Android's permission dialog and open rules. */
    @Implements(UsbManager.class)
    public static class Manager extends ShadowUsbManager {
        @Implementation
        protected void requestPermission(UsbDevice usb, PendingIntent reply) {
            Device device = device(usb);
            if (device == null || !device.attached) return;
            if (hasPermission(usb)) {
                device.reply(reply, true);
                return;
            }
            synchronized (device) {
                device.permissionRequests.add(reply);
            }
        }

        @Override
        @Implementation
        protected UsbDeviceConnection openDevice(UsbDevice usb) {
            Device device = device(usb);
            return device != null && device.attached && hasPermission(usb) ? super.openDevice(usb) : null;
        }
    }

    /** UsbDeviceConnection to a stand-in device. */
    @Implements(UsbDeviceConnection.class)
    public static class Connection {
        @RealObject private UsbDeviceConnection real;
        private volatile boolean closed;
        private volatile boolean lost;

        private Device device() {
            return UsbHost.device(ReflectionHelpers.getField(real, "mDevice"));
        }

        @Implementation
        protected boolean claimInterface(UsbInterface intf, boolean force) {
            Device device = device();
            if (closed || device == null || !device.attached) return false;
            synchronized (device) {
                if (device.holder != null && device.holder != this) {
                    if (!force) return false; // EBUSY
                    device.holder.lost = true;
                }
                device.holder = this;
                lost = false;
                return true;
            }
        }

        @Implementation
        protected boolean releaseInterface(UsbInterface intf) {
            Device device = device();
            if (device == null) return false;
            synchronized (device) {
                if (device.holder != this) return false;
                device.holder = null;
                return true;
            }
        }

        @Implementation
        protected void close() {
            releaseInterface(null);
            closed = true;
        }

        @Implementation
        protected int bulkTransfer(UsbEndpoint endpoint, byte[] buffer, int offset, int length, int timeout) {
            Device device = device();
            if (closed || lost || device == null) return -1;
            return device.transfer(endpoint, buffer, offset, length, timeout);
        }

        @Implementation
        protected int bulkTransfer(UsbEndpoint endpoint, byte[] buffer, int length, int timeout) {
            return bulkTransfer(endpoint, buffer, 0, length, timeout);
        }
    }
}
