/*
 * Robolectric tests cover USB receipt printing and the barcode scanner. UsbPrinter and UsbScanner
 * attach or plug in a device, answer its permission request, and report claims, requests and
 * received bytes. Printing tests draw a receipt PNG in the cache and run PrinterTestActivity or
 * ConnectUSBActivity on it. They then decode the bytes the printer received back into dots and
 * compare them pixel by pixel with the PNG. Other tests follow the attract screen and the receiver
 * through a permission request, a claim on grant and a release on detach. The last test follows
 * PaymentOptionActivity opening a scanner whose ids are entered on the settings screen.
 */
package com.garrefen.time2sync

import android.content.Intent
import android.content.pm.PackageManager
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.preference.EditTextPreference
import androidx.preference.PreferenceFragmentCompat
import com.garrefen.time2sync.KioskTestSupport.loggedIn
import com.garrefen.time2sync.KioskTestSupport.prefs
import com.garrefen.time2sync.KioskTestSupport.waitFor
import com.garrefen.time2sync.msprintsdk.PrinterTestActivity
import com.garrefen.time2sync.stubs.UsbHost
import com.garrefen.time2sync.stubs.UsbPrinter
import com.garrefen.time2sync.stubs.UsbScanner
import com.garrefen.time2sync.ui.SettingActivity
import com.garrefen.time2sync.ui.activity.auth.OrderHereActivity
import com.garrefen.time2sync.ui.activity.payment_option.OrderConformActivity
import com.garrefen.time2sync.ui.activity.payment_option.PaymentOptionActivity
import com.garrefen.time2sync.usbprinter.ConnectUSBActivity
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast
import java.awt.Color
import java.awt.Font
import java.awt.image.BufferedImage
import java.io.File
import javax.imageio.ImageIO

/**
 * The UsbHost Manager and Connection shadows are installed for every test in the class.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [UsbHost.Manager::class, UsbHost.Connection::class])
class PrintingTest {
    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun backend() {
        // The property is only read, so it is evaluated before each test.
        KioskTestSupport.backend
    }

    /**
     * Removes the next started intent from the queue and returns its class name, or null when
     * nothing was started.
     */
    private fun nextActivity(): String? = shadowOf(app).nextStartedActivity?.component?.className
    /**
     * Uses the vendor and product ids that PrinterTestActivity declares, so PrinterTestActivity
     * finds this printer.
     */
    private fun mainPrinter() = UsbPrinter(PrinterTestActivity.mInt_VID, PrinterTestActivity.mInt_PID)
    /**
     * showedToast matches any toast shown during the test, not only the latest one.
     */
    private fun toasted(text: String) = ShadowToast.showedToast(text)

    /** The receipt as WaitingPaymentActivity leaves it: a PNG in the cache (drawn here on the host), two bands high. */
    private fun receiptPng(): File {
        // At 384 dots wide, each raster row takes 48 bytes, and the image is 300 rows high.
        val image = BufferedImage(384, 300, BufferedImage.TYPE_INT_RGB)
        image.createGraphics().run {
            color = Color.WHITE; fillRect(0, 0, 384, 300)
            color = Color.BLACK; font = Font(Font.MONOSPACED, Font.BOLD, 22)
            drawString("Maple Grill", 20, 30); drawString("Order #1001", 20, 60)
            // The small block at rows 280 to 288 puts dark dots into the last band as well.
            fillRect(20, 75, 344, 3); drawString("Total CAD  12.50", 20, 250); fillRect(5, 280, 41, 9)
        }
        return File(app.cacheDir, "temp2_image.png").also { ImageIO.write(image, "png", it) }
    }

    /** Decodes ESC @, the GS v 0 raster bands, feed and cut back into dots and compares them with the PNG. */
    private fun assertPrinted(bytes: ByteArray, png: File) {
        // Logs the first 24 received bytes in hex.
        println("printer received ${bytes.size} bytes: " + bytes.take(24).joinToString(" ") { "%02X".format(it) } + " ...")
        val image = ImageIO.read(png)
        // Kotlin bytes are signed, so masking with 0xFF turns, for example, byte -1 into 255.
        fun u(i: Int) = bytes[i].toInt() and 0xFF
        // The stream must start with ESC @.
        assertArrayEquals(byteArrayOf(0x1B, 0x40), bytes.copyOfRange(0, 2))
        var i = 2
        var y = 0
        var dark = 0
        // Each band header is GS v 0 and a byte at i+3 that is skipped. It is followed by the
        // little-endian byte width at i+4 and the row count at i+6. A width of 48 arrives as 0x30
        // 0x00.
        while (u(i) == 0x1D && u(i + 1) == 0x76 && u(i + 2) == 0x30) {
            val rowBytes = u(i + 4) + 256 * u(i + 5)
            val rows = u(i + 6) + 256 * u(i + 7)
            // The width must be rounded up to whole bytes, so 384 dots give (384 + 7) / 8 = 48.
            assertEquals((image.width + 7) / 8, rowBytes)
            i += 8
            for (r in 0 until rows) for (x in 0 until image.width) {
                val rgb = image.getRGB(x, y + r)
                // Weighted luminance below 128 counts as black. White gives 255, which is not
                // black, and pure black gives 0, which is black.
                val black = ((rgb shr 16 and 0xFF) * 299 + (rgb shr 8 and 0xFF) * 587 + (rgb and 0xFF) * 114) / 1000 < 128
                // The most significant bit comes first: dot x = 0 is bit 7 of byte 0, and x = 9 is
                // bit 6 of byte 1.
                val dot = u(i + r * rowBytes + x / 8) shr (7 - x % 8) and 1 == 1
                assertEquals("dot ($x, ${y + r})", black, dot)
                if (dot) dark++
            }
            // Skips the band's data so that the next header is read.
            i += rowBytes * rows
            y += rows
        }
        // Together, the bands must cover every row of the PNG.
        assertEquals(image.height, y)
        // Requires more than 1000 dark dots, so an all-white print cannot pass.
        assertTrue(dark > 1000)
        // After the last band, exactly ESC d 4 and GS V 0x42 0 must follow, with nothing after
        // them.
        assertArrayEquals(byteArrayOf(0x1B, 0x64, 4, 0x1D, 0x56, 0x42, 0), bytes.copyOfRange(i, bytes.size))
        println("  $y rows of ${image.width} dots, $dark dark, match the receipt PNG")
    }

    private fun printerScreen(png: File?) = Robolectric.buildActivity(PrinterTestActivity::class.java,
        Intent(app, PrinterTestActivity::class.java).putExtra("imagePath", png?.path)).setup().get()

    @Test
    fun mainPrinterAllowedAtTheAttractScreenPrintsTheReceiptRowsAndThanks() {
        val printer = mainPrinter().apply { attach(false) }
        attractScreen()
        // The attract screen asks once for the printer. On a grant, it claims the printer and
        // toasts that it opened the device.
        waitFor { printer.permissionRequests() == 1 }
        printer.answerPermission(true)
        waitFor { printer.claims() == 1 && toasted("Open usb device") }
        val png = receiptPng()
        val screen = printerScreen(png) // its forced claim takes the printer from the attract screen's connection
        // The screen finishes after printing, and only then are the received bytes checked.
        waitFor { screen.isFinishing }
        assertPrinted(printer.received(), png)
        assertTrue(toasted("Receipt printed"))
        assertEquals(OrderConformActivity::class.java.name, nextActivity())
    }

    @Test
    fun mainPrinterMissingOrRefusedIsShownAndTheThankYouScreenFollows() {
        // With no printer attached, the info field shows NO_PRINTER and the thank-you screen still
        // starts.
        val none = printerScreen(receiptPng())
        assertEquals(PrinterTestActivity.NO_PRINTER, none.findViewById<TextView>(R.id.edit_Info).text.toString())
        assertEquals(OrderConformActivity::class.java.name, nextActivity())

        val printer = mainPrinter().apply { attach(false) }
        val refused = printerScreen(receiptPng())
        // A refusal leaves the printer without bytes, but the screen still finishes and starts the
        // thank-you screen.
        printer.answerPermission(false)
        waitFor { refused.isFinishing }
        assertEquals("Printer permission denied", refused.findViewById<TextView>(R.id.edit_Info).text.toString())
        assertEquals(0, printer.received().size)
        assertEquals(OrderConformActivity::class.java.name, nextActivity())
    }

    @Test
    fun usbPrinterOpenedByTheReceiversGrantPrintsOnTheUsbPrinterScreenAndThanks() {
        // plugIn goes through the USB receiver, which asks for permission without any screen open.
        val printer = UsbPrinter(PrinterTestActivity.mInt_SpecVID, PrinterTestActivity.mInt_SpecPID).apply { plugIn(false) }
        waitFor { printer.permissionRequests() == 1 }
        printer.answerPermission(true)
        waitFor { printer.claims() == 1 } // UsbReceiver's driver holds it
        val png = receiptPng()
        val screen = Robolectric.buildActivity(ConnectUSBActivity::class.java,
            Intent(app, ConnectUSBActivity::class.java).putExtra("imagePath", png.path)).setup().get()
        // The first entry in the device list is a button labelled with the printer's name and ids.
        val listed = screen.findViewById<LinearLayout>(R.id.linearlayoutdevices).getChildAt(0) as Button
        assertEquals("Receipt printer (0416:5011)", listed.text.toString())
        // Print sends the PNG from the imagePath extra, and the screen then finishes.
        screen.findViewById<Button>(R.id.buttonPrint).performClick()
        waitFor { screen.isFinishing }
        assertPrinted(printer.received(), png)
        assertEquals(OrderConformActivity::class.java.name, nextActivity())
    }

    @Test
    fun usbPrinterScreenRefusedStaysAndWithoutPrinterSaysSo() {
        // On this screen, a refusal keeps the screen open and sends nothing.
        val printer = UsbPrinter(PrinterTestActivity.mInt_SpecVID, PrinterTestActivity.mInt_SpecPID).apply { attach(false) }
        val screen = Robolectric.buildActivity(ConnectUSBActivity::class.java).setup().get()
        screen.findViewById<Button>(R.id.buttonPrint).performClick()
        printer.answerPermission(false)
        waitFor { toasted("Printer permission denied") }
        assertFalse(screen.isFinishing)
        assertEquals(0, printer.received().size)
        // The unplug leaves no printer for the next screen.
        printer.unplug()

        // With no device, the list holds a TextView with NO_PRINTER instead of a button. Print
        // then finishes the screen and starts the thank-you screen.
        val none = Robolectric.buildActivity(ConnectUSBActivity::class.java).setup().get()
        val shown = none.findViewById<LinearLayout>(R.id.linearlayoutdevices).getChildAt(0) as TextView
        assertEquals(PrinterTestActivity.NO_PRINTER, shown.text.toString())
        none.findViewById<Button>(R.id.buttonPrint).performClick()
        assertTrue(none.isFinishing)
        assertEquals(OrderConformActivity::class.java.name, nextActivity())
    }

    /** The attract screen's runtime request for the USB action string, answered as the system does (denied). */
    private fun attractScreen() = Robolectric.buildActivity(OrderHereActivity::class.java).setup().also {
        // The runtime permission the screen requested is answered as denied. The printer's USB
        // permission is answered separately through the printer.
        val asked = shadowOf(it.get()).lastRequestedPermission
        it.get().onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, intArrayOf(PackageManager.PERMISSION_DENIED))
    }

    @Test
    fun attractScreenOpensAGrantedPrinterAndADetachClosesIt() {
        // The first printer is refused, so nothing is claimed. It is then unplugged, and its
        // screen is destroyed before the second screen is built.
        val refused = mainPrinter().apply { attach(false) }
        val first = attractScreen()
        waitFor { refused.permissionRequests() == 1 }
        refused.answerPermission(false)
        waitFor { toasted("permission denied") }
        assertEquals(0, refused.claims())
        refused.unplug()
        first.pause().destroy()

        val printer = mainPrinter().apply { attach(false) }
        attractScreen()
        waitFor { printer.permissionRequests() == 1 }
        printer.answerPermission(true)
        waitFor { printer.claims() == 1 && toasted("Open usb device") }
        // Detaching a granted printer releases its claim.
        printer.unplug()
        waitFor { printer.claims() == 0 }
    }

    @Test
    fun receiverInTheManifestAsksOrOpensOnAttachAndClosesOnDetach() {
        // The receiver asks for permission for a printer with these ids, claims it on a grant, and
        // releases it on detach.
        val printer = UsbPrinter(PrinterTestActivity.mInt_SpecVID, PrinterTestActivity.mInt_SpecPID)
        printer.plugIn(false)
        waitFor { printer.permissionRequests() == 1 }
        printer.answerPermission(true)
        waitFor { printer.claims() == 1 }
        printer.unplug()
        waitFor { printer.claims() == 0 }

        // With plugIn(true), the claim follows without any answerPermission call.
        val permitted = mainPrinter().apply { plugIn(true) }
        waitFor { permitted.claims() == 1 }
        permitted.unplug()
        waitFor { permitted.claims() == 0 }

        val refused = mainPrinter().apply { plugIn(false) }
        waitFor { refused.permissionRequests() == 1 }
        // After a refusal, the claim count must stay zero.
        refused.answerPermission(false)
        waitFor { true }
        assertEquals(0, refused.claims())
    }

    @Test
    fun scannerFoundByTheSettingsIdsIsAskedForClaimedReadAndReleased() {
        // Logs in, picks the first business and stores an order with one empty group, so the
        // payment screen can be set up.
        loggedIn()
        prefs.saveString("SELECTEDBUSINESS", "0")
        prefs.saveString("order", """{"iTemsAndCompo":[{"iTems":[],"iTemsCompo":[]}]}""")
        val payment = Robolectric.buildActivity(PaymentOptionActivity::class.java).setup()
        val button = payment.get().findViewById<Button>(R.id.open_close)
        // Before any ids are entered, no device is found. A toast is shown and the settings screen
        // starts.
        button.performClick()
        assertTrue(toasted("No USB device detected"))
        val settingsIntent = shadowOf(app).nextStartedActivity
        assertEquals(SettingActivity::class.java.name, settingsIntent.component?.className)

        // The staff enter the scanner's ids on the settings screen and come back.
        val scanner = UsbScanner(0x0c2e, 0x0b61).apply { attach(false) }
        val settings = Robolectric.buildActivity(SettingActivity::class.java, settingsIntent).setup().get()
        val fragment = settings.supportFragmentManager.fragments[0] as PreferenceFragmentCompat
        // Both ids are entered as hex strings.
        fragment.findPreference<EditTextPreference>("Pid")!!.text = "0x0b61"
        fragment.findPreference<EditTextPreference>("Vid")!!.text = "0x0c2e"
        // Pausing and resuming the payment screen comes before it looks for the scanner again.
        payment.pause().resume()
        button.performClick()
        assertTrue(scanner.answerPermission(false))
        waitFor { true }
        // A refused scanner is not claimed.
        assertEquals(0, scanner.claims())

        button.performClick()
        button.performClick()
        assertTrue(scanner.answerPermission(true))
        waitFor { scanner.claims() == 1 }
        // Once the scanner is claimed, the button switches to Close Device.
        assertEquals("Close Device", button.text.toString())
        scanner.scan("4711=IsON")
        // The scanned text is shown in a toast.
        waitFor { toasted("Data scanned: 4711=IsON") }
        // Closing releases the claim and restores the Open Device label.
        button.performClick()
        assertEquals(0, scanner.claims())
        assertEquals("Open Device", button.text.toString())
    }
}
