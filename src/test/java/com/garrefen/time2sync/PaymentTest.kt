/*
 * Walks an order through checkout, payment choice, waiting, printing and thank-you screens under
 * Robolectric against the shared stub backend, keeping its own stack of activity controllers, so
 * opening a screen pauses the one under it and back() resumes it, which the idle timers depend on.
 * Instead of taps on the menu, order() writes ORDER_DATA and ComboDataOrder straight from the
 * kiosk's stored menu once the menu screen has been started, and checkout opens over it. The
 * backend's pushes go through KioskTestSupport.push into the app's push service, and the payment
 * outcome a test sets is cleared afterwards. Results come from views, toasts, started intents,
 * preferences (order, NewOrderResponse, PAYMENT_INTENT, INVOICE) and the backend's records of
 * points and payments.
 */
package com.garrefen.time2sync

import android.app.Activity
import android.content.Intent
import android.graphics.drawable.BitmapDrawable
import android.os.Bundle
import android.os.Looper
import android.view.View
import android.view.View.MeasureSpec
import android.widget.ImageView
import android.widget.TextView
import androidx.preference.CheckBoxPreference
import androidx.preference.EditTextPreference
import androidx.preference.ListPreference
import androidx.preference.PreferenceFragmentCompat
import androidx.preference.PreferenceManager
import androidx.recyclerview.widget.RecyclerView
import com.garrefen.time2sync.KioskTestSupport.KIOSK_CODE
import com.garrefen.time2sync.KioskTestSupport.advance
import com.garrefen.time2sync.KioskTestSupport.loggedIn
import com.garrefen.time2sync.KioskTestSupport.prefs
import com.garrefen.time2sync.KioskTestSupport.waitFor
import com.garrefen.time2sync.comman.PushMessagingService
import com.garrefen.time2sync.msprintsdk.PrinterTestActivity
import com.garrefen.time2sync.stubs.UsbHost
import com.garrefen.time2sync.stubs.UsbPrinter
import com.garrefen.time2sync.stubs.UsbScanner
import com.garrefen.time2sync.ui.SettingActivity
import com.garrefen.time2sync.ui.activity.auth.OrderHereActivity
import com.garrefen.time2sync.ui.activity.auth.pick_business.PickBusinessActivity
import com.garrefen.time2sync.ui.activity.auth.plase_of_order.PlaceOfOrderActivity
import com.garrefen.time2sync.ui.activity.check_out.CheckOutActivity
import com.garrefen.time2sync.ui.activity.check_out.model.OrderData
import com.garrefen.time2sync.ui.activity.home.HomeActivity
import com.garrefen.time2sync.ui.activity.home.sub_screens.ComboItemViewActivity
import com.garrefen.time2sync.ui.activity.payment_option.OrderConformActivity
import com.garrefen.time2sync.ui.activity.payment_option.PaymentOptionActivity
import com.garrefen.time2sync.ui.activity.payment_option.WaitingPaymentActivity
import com.garrefen.time2sync.ui.activity.payment_option.model.NewOrderResponse
import com.google.firebase.messaging.RemoteMessage
import com.google.gson.Gson
import com.google.gson.JsonParser
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.io.File
import java.time.Duration

/**
 * From the menu's order to the thank-you screen at business 1 (Maple Grill: GST 5 % + QST 9.975 %, which
 * checkout rounds to 14.98 %; its active printer is the MainPrinter). The order: 2 Classic Burger (Double,
 * one Bacon), 1 Veggie Burger (stock 3) and a Burger Combo: 68.49 before tax, earning 35 and redeeming 345 points.
 */
@RunWith(RobolectricTestRunner::class)
class PaymentTest {
    /**
     * Read on each use, since Robolectric gives every test its own application.
     */
    private val app get() = RuntimeEnvironment.getApplication()
    /**
     * The lazy stub, started once for the run and shared by every test class.
     */
    private val backend get() = KioskTestSupport.backend
    /**
     * Controllers in the order their screens were opened; the last one is the top screen.
     */
    private val screens = mutableListOf<ActivityController<*>>()

    @Before
    fun login() {
        // Set before logging in, so every push the backend sends during the test reaches the app's
        // push service as a data message.
        backend.setPushListener(KioskTestSupport::push)
        loggedIn()
    }

    @After
    fun unpaid() = backend.setPaymentOutcome(null)

    /** Opens a screen as Android does, pausing the one it covers (which stops that one's idle timer). */
    private fun <T : Activity> open(cls: Class<T>, intent: Intent = Intent(app, cls)): T {
        // Fails early when the started intent is for a different screen than the one expected.
        assertEquals(cls.name, intent.component?.className)
        screens.lastOrNull()?.pause()
        return Robolectric.buildActivity(cls, intent).setup().also { screens += it }.get()
    }

    /** Back: the top screen closes and the one under it resumes. */
    private fun back() {
        // Needs at least two screens on the stack: removeLast throws when it is empty and last()
        // when nothing is left below.
        screens.removeLast().pause().stop().destroy()
        screens.last().resume()
    }

    /** The screen started last (the attract screen's permission request is no screen). */
    private fun started(): Intent {
        // Peeks without consuming until the head of the queue is a screen, then takes that intent.
        waitFor { shadowOf(app).peekNextStartedActivity()?.component != null }
        return shadowOf(app).nextStartedActivity
    }

    /**
     * Passes when nothing is queued, or when the head has no component.
     */
    private fun nothingStarted() = assertNull(shadowOf(app).peekNextStartedActivity()?.component)

    private fun <T : Activity> next(cls: Class<T>) = open(cls, started())
    /**
     * True if the text was toasted at any point in this test, not only most recently.
     */
    private fun toasted(text: String) = ShadowToast.showedToast(text)
    /**
     * The order the backend returned when the app placed it, as the app saved it.
     */
    private fun placed() = Gson().fromJson(prefs.getString("NewOrderResponse"), NewOrderResponse::class.java)

    /** Set: the order is the menu's combos alone, in these quantities. */
    private var comboQty = listOf<Int>()

    /** The order as the menu stores it (ORDER_DATA, ComboDataOrder), made from the kiosk's menu. */
    private fun order() {
        // First category of business 1's menu, as the login stored it.
        val menu = JsonParser.parseString(prefs.getString("MainCategory_b1")).asJsonArray[0].asJsonObject
        // The first two plain items, Classic Burger and Veggie Burger.
        val (burger, veggie) = menu["iTems"].asJsonArray.map { it.asJsonObject }
        burger.addProperty("quintity", 2)
        // Size 1 is Double and ingredient 1 is Bacon; with quantity 2 the burger line costs 2 x
        // (9.50 + 3.00 + 1.50) = 28.00.
        burger["sizes"].asJsonArray[1].asJsonObject.addProperty("sizeIsSelected", true)
        burger["ingredients"].asJsonArray[1].asJsonObject.addProperty("quintity", 1)
        veggie.addProperty("quintity", 1)
        val combo = menu["iTemsCompo"].asJsonArray[0].asJsonObject
        combo.addProperty("qty", 1)
        // Each combo item gets comboQty 1; with the combo's 14.99 and its items' 15.25 the
        // subtotal is 28.00 + 10.25 + 30.24 = 68.49.
        combo["iTems"].asJsonArray.forEach { it.asJsonObject.addProperty("comboQty", 1) }
        prefs.saveString("ORDER_DATA", "[$burger,$veggie]")
        prefs.saveString("ComboDataOrder", "[$combo]")
        if (comboQty.isEmpty()) return
        // zip stops at the shorter list, so only the first comboQty.size combos are ordered, each
        // with its own quantity.
        val combos = menu["iTemsCompo"].asJsonArray.zip(comboQty) { c, qty -> c.asJsonObject.apply { addProperty("qty", qty); this["iTems"].asJsonArray.forEach { it.asJsonObject.addProperty("comboQty", 1) } } }
        // The plain items are dropped, leaving the combos alone.
        prefs.saveString("ORDER_DATA", "[]")
        prefs.saveString("ComboDataOrder", "$combos")
    }

    /** Attract screen -> Maple Grill -> Take Out by taps; the menu holds the order; its checkout opens. */
    private fun checkOut(): CheckOutActivity {
        open(OrderHereActivity::class.java).binding.container.performClick()
        next(PickBusinessActivity::class.java).binding.cvCompanyOne.performClick()
        next(PlaceOfOrderActivity::class.java).binding.clTakeOut.performClick()
        // The menu screen is taken from the queue but not opened; checkout is opened straight over
        // the written order.
        assertEquals(HomeActivity::class.java.name, started().component?.className)
        order()
        return open(CheckOutActivity::class.java)
    }

    private fun paymentOptions(): PaymentOptionActivity {
        checkOut().binding.tvCompleteBtn.performClick()
        return next(PaymentOptionActivity::class.java)
    }

    /** A code typed into the scan field by the keyboard-wedge scanner; the screen reads it 300 ms later. */
    private fun PaymentOptionActivity.scan(code: String) {
        // Setting the text stands in for the scanner's keystrokes; the clock is moved on so the
        // delayed read runs.
        binding.etCodeVerify.setText(code)
        advance(Duration.ofMillis(300))
    }

    /** Card payment: the waiting screen with its payment intent open. */
    private fun PaymentOptionActivity.card(): WaitingPaymentActivity {
        binding.clCardLayout.performClick()
        // The waiting screen asks the backend for a payment intent asynchronously; the test waits
        // until its ID is stored.
        return next(WaitingPaymentActivity::class.java).also { waitFor { prefs.getString("PAYMENT_INTENT").isNotEmpty() } }
    }

    /** At counter: the waiting screen places the order; returns the printing screen's intent. */
    private fun counter(): Intent {
        paymentOptions().binding.clCounterLayout.performClick()
        // The waiting screen is opened so it places the counter order, which then starts the
        // printing screen.
        next(WaitingPaymentActivity::class.java)
        return started()
    }

    private fun RecyclerView.row(i: Int): View {
        shadowOf(Looper.getMainLooper()).idle()
        measure(MeasureSpec.makeMeasureSpec(1080, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(1920, MeasureSpec.EXACTLY))
        layout(0, 0, 1080, 1920)
        return findViewHolderForAdapterPosition(i)!!.itemView
    }

    private fun View.text(id: Int) = findViewById<TextView>(id).text.toString()
    private fun View.texts(vararg ids: Int) = ids.map { text(it) }

    @Test
    fun checkOutShowsTheOrderAndTotalsChangesQuantitiesUpToTheStockAndCompletes() {
        val b = checkOut().binding
        waitFor { b.ivTopImage.drawable != null }
        // Row 1 is the Veggie Burger; the plain items and the combo sit in separate lists.
        assertEquals(listOf("Veggie Burger", "x1", "$10.25"), b.rvOrderListNormal.row(1).texts(R.id.foodName, R.id.qty, R.id.price))
        val combo = b.rvOrderListCombo.row(0)
        assertEquals(listOf("Burger Combo", "x1", "$14.99"), combo.texts(R.id.foodName, R.id.qty, R.id.price))
        val nested = combo.findViewById<RecyclerView>(R.id.rvNestedOrderList)
        assertEquals(listOf("Classic Burger", "Fries", "Soft Drink"), (0..2).map { nested.row(it).text(R.id.foodName2) })
        // The order's total and tax as first shown: $78.74 with $10.25 tax.
        assertEquals(listOf("$78.74", "$10.25"), listOf(b.tvTotalAmount.text.toString(), b.tvTaxTotal.text.toString()))

        // Veggie Burger has a stock of 3: starting at 1, the third tap finds the stock reached and
        // the quantity stays at 3.
        repeat(3) { b.rvOrderListNormal.row(1).findViewById<View>(R.id.iv_addBtn).performClick() }
        assertEquals("3", b.rvOrderListNormal.row(1).text(R.id.tv_qty))
        // The delete button lowers the burger to quantity 1 rather than dropping the line: 9.50 +
        // 3.00 + 1.50 = 14.00.
        b.rvOrderListNormal.row(0).findViewById<View>(R.id.iv_deleteBtn).performClick()
        combo.findViewById<View>(R.id.iv_addBtn).performClick()
        // 14.00 + 3 x 10.25 + 2 x 30.24 = 105.23 before tax; 105.23 x 14.98 % = 15.76, total
        // 120.99.
        waitFor { b.tvTotalAmount.text.toString() == "$120.99" }
        assertEquals("$15.76", b.tvTaxTotal.text.toString())

        b.tvCompleteBtn.performClick()
        val payment = started()
        assertEquals(PaymentOptionActivity::class.java.name, payment.component?.className)
        assertEquals(120.99, payment.getDoubleExtra("amount", 0.0), 0.01)
        val order = Gson().fromJson(prefs.getString("order"), OrderData::class.java)
        // Amounts are stored as whole cents; Take Out stores table 0.
        assertEquals(listOf(12099, 10523, 0), listOf(order.order_TotalAmount, order.order_TotalAmount_BeforeTax, order.table_ID))
        // The order keeps the changed quantities: burger 1 and Veggie Burger 3, with the combo at
        // 2.
        assertEquals(listOf(1, 3), order.iTemsAndCompo.single().iTems.map { it.quintity })
        assertEquals(2, order.iTemsAndCompo.single().iTemsCompo.single().quintity)
        assertEquals("percent", order.taxes[0].tax_Type)
    }

    @Test
    fun removeEditBackAndCancelKeepOrDropTheOrderAndAnEmptyOrderAsksForItems() {
        // Back on checkout returns to the menu and keeps the order in both preferences.
        checkOut().binding.tvBackBtn.performClick()
        assertEquals(HomeActivity::class.java.name, started().component?.className)
        waitFor { prefs.getString("ORDER_DATA").contains("Veggie Burger") && prefs.getString("ComboDataOrder").contains("Burger Combo") }

        var b = open(CheckOutActivity::class.java).binding
        // Editing the combo reopens it on the combo screen and takes it out of the saved order.
        b.rvOrderListCombo.row(0).findViewById<View>(R.id.acb_editBtn).performClick()
        assertEquals(ComboItemViewActivity::class.java.name, started().component?.className)
        assertTrue(prefs.getString("ComboData").contains("Burger Combo"))
        assertEquals("[]", prefs.getString("ComboDataOrder"))

        b = open(CheckOutActivity::class.java).binding
        // Remove drops the whole burger line whatever its quantity.
        b.rvOrderListNormal.row(0).findViewById<View>(R.id.acb_removeBtn).performClick()
        assertEquals(listOf("Veggie Burger"), listOf(b.rvOrderListNormal.row(0).text(R.id.foodName)))
        // Lowering the last item below 1 empties the order and returns to the menu, with
        // ORDER_DATA an empty string.
        b.rvOrderListNormal.row(0).findViewById<View>(R.id.iv_deleteBtn).performClick()
        assertEquals(HomeActivity::class.java.name, started().component?.className)
        assertEquals("", prefs.getString("ORDER_DATA"))

        b = open(CheckOutActivity::class.java).binding
        assertEquals(View.VISIBLE, b.emptyOrderMessage.visibility)
        // Completing an empty order shows only a toast and starts no screen.
        b.tvCompleteBtn.performClick()
        waitFor { toasted("Please Add Item") }
        nothingStarted()

        order()
        // Cancel empties both the plain and the combo order, then returns to the menu.
        open(CheckOutActivity::class.java).binding.tvCancelBtn.performClick()
        assertEquals(HomeActivity::class.java.name, started().component?.className)
        waitFor { prefs.getString("ORDER_DATA").isEmpty() && prefs.getString("ComboDataOrder").isEmpty() }
    }

    @Test
    fun paymentChoicesShowTheCardsAndTheOrdersPointsAndOpenTheWaitingScreen() {
        val b = paymentOptions().binding
        // Three card images in the first list; the second list's first image must also be loaded.
        assertEquals(3, b.rvImageData.adapter!!.itemCount)
        assertNotNull(b.rvImageData.row(0).findViewById<ImageView>(R.id.iv_imageView).drawable)
        assertNotNull(b.rvImageData2.row(0).findViewById<ImageView>(R.id.iv_imageView2).drawable)
        assertEquals(listOf("Earn : +35", "Redeem : -345"), listOf(b.tvEarnPoint.text.toString(), b.tvRedeemPoint.text.toString()))

        // Tapping a card opens the waiting screen with the amount to charge and the points to
        // earn.
        b.rvImageData.row(0).performClick()
        val card = started()
        assertEquals(WaitingPaymentActivity::class.java.name, card.component?.className)
        assertEquals(78.74, card.getDoubleExtra("amount", 0.0), 0.01)
        assertEquals(35, card.getIntExtra("earnPoint2", 0))
        b.clCounterLayout.performClick()
        // The counter option opens the waiting screen flagged as paid at the counter.
        assertTrue(started().getBooleanExtra("AtCounter", false))
    }

    @Test
    fun loyaltyScanOfAnUnknownCustomerTooFewPointsOrWithoutRedeemSaysSo() {
        val screen = paymentOptions()
        // The "=IsON" suffix marks a scan made with redeem on.
        screen.scan("9999=IsON")
        waitFor { toasted("Customer not found: 9999") }
        screen.scan("1002=IsON")
        waitFor { toasted("you not have enough point to pay the amount") }
        // Without the suffix the customer is only stored, and no payment by points is started.
        screen.scan("1002")
        waitFor { toasted("Sorry you are not On the Redeem button ") }
        assertEquals("1002", prefs.getString("customerId"))
        nothingStarted()
    }

    @Test
    fun cardPaymentShowsTheQrAndAPaidPushFetchesTheReceiptEarnsThePointsAndPrints() {
        // The token is sent along with the next login, so the backend then holds it under the
        // kiosk's code.
        Robolectric.setupService(PushMessagingService::class.java).onNewToken("push-token-7")
        loggedIn()
        assertEquals("push-token-7", backend.pushTokenOf(KIOSK_CODE))
        val options = paymentOptions()
        options.scan("1002")
        waitFor { toasted("Sorry you are not On the Redeem button ") }
        // The customer's balance before payment, read back later to check the 35 earned points.
        val points = backend.pointsOf(1002)!!
        val waiting = options.card()
        waitFor { waiting.binding.ivScannerImg.drawable != null }
        assertNotNull(waiting.binding.ivPayNameImg.drawable)
        val intent = prefs.getString("PAYMENT_INTENT")
        // The intent ID the app stored must be the one the placed order returned as its data.
        assertEquals(intent, placed().data)

        var charged = 0
        // Records the cents charged and pays only the intent this test opened.
        backend.setPaymentOutcome { id, cents -> charged = cents; id == intent }
        // Settling makes the backend send its payment push, which the app handles before the
        // printing screen starts.
        assertTrue(backend.settle(intent).paid())
        val print = started()
        assertEquals(PrinterTestActivity::class.java.name, print.component?.className)
        assertTrue(File(print.getStringExtra("imagePath")!!).length() > 0)
        // 78.74 charged as 7874 cents; the app stores the push's success flag as the string
        // "true".
        assertEquals(listOf("true", 7874), listOf(prefs.getString("success"), charged))
        assertEquals(points + 35, backend.pointsOf(1002))
        val alert = ShadowDialog.getLatestDialog()
        assertEquals("Payment received", alert.findViewById<TextView>(R.id.notification_title).text.toString())
        // The push carries no image URL, so the alert hides its image view.
        assertEquals(View.GONE, alert.findViewById<View>(R.id.notification_image).visibility)
    }

    @Test
    fun cardPaymentCancelReturnsToCheckOutAndFiveIdleMinutesToTheAttractScreen() {
        paymentOptions().card().binding.tvCancelOrderBtn.performClick()
        next(CheckOutActivity::class.java).binding.tvCompleteBtn.performClick()
        // Completing again after cancel clears the stored intent ID, so the old intent is not
        // reused.
        assertEquals("", prefs.getString("PAYMENT_INTENT"))

        val waiting = next(PaymentOptionActivity::class.java).card()
        // The waiting screen's idle limit is exactly five minutes: at 299 s it is still open, one
        // second more closes it.
        advance(Duration.ofSeconds(299))
        assertFalse(waiting.isFinishing)
        advance(Duration.ofSeconds(1))
        assertTrue(waiting.isFinishing)
        assertEquals(OrderHereActivity::class.java.name, started().component?.className)
        // The timeout stores the placed order's invoice ID and leaves an empty JSON list in
        // ORDER_DATA.
        assertEquals(placed().invoice_ID.toString(), prefs.getString("INVOICE"))
        assertEquals("[]", prefs.getString("ORDER_DATA"))
    }

    @Test
    fun unpaidPushClearsTheOrderAndTheAttractScreenCancelsTheLeftOverIntent() {
        paymentOptions().card()
        val intent = prefs.getString("PAYMENT_INTENT")
        // Without an outcome set, settling reports the intent unpaid and the push says so.
        assertFalse(backend.settle(intent).paid())
        val attract = started()
        // The attract screen is started with FLAG_ACTIVITY_CLEAR_TASK, and the order is cleared to
        // an empty string.
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TASK, attract.flags and Intent.FLAG_ACTIVITY_CLEAR_TASK)
        assertEquals(listOf("false", ""), listOf(prefs.getString("success"), prefs.getString("ORDER_DATA")))
        open(OrderHereActivity::class.java, attract)
        // Opening the attract screen cancels the intent still stored and then clears its ID.
        waitFor { toasted("Payment intent $intent canceled") }
        assertEquals("", prefs.getString("PAYMENT_INTENT"))
    }

    @Test
    fun counterPaymentPlacesAHoldOrderAndPrintsItsReceiptWithoutPoints() {
        val print = counter()
        assertEquals(PrinterTestActivity::class.java.name, print.component?.className)
        assertTrue(File(print.getStringExtra("imagePath")!!).length() > 0)
        // A counter order carries no payment data and stores customer "0", so no points are
        // earned.
        assertEquals(listOf("", "0"), listOf(placed().data, prefs.getString("customerId")))
        // The backend records the counter order's payment as "Hold".
        assertEquals("Hold", backend.paymentOf(placed().order_Number)[0])
        assertEquals("", prefs.getString("PAYMENT_INTENT"))
    }

    @Test
    fun redeemScanWithEnoughPointsPaysByPointsDeductsThemAndPrintsTheCounterReceipt() {
        val options = paymentOptions()
        val points = backend.pointsOf(1001)!!
        options.scan("1001=IsON")
        // With enough points the redeem scan goes straight to the waiting screen, which holds the
        // customer ID to pay with.
        val waiting = next(WaitingPaymentActivity::class.java)
        assertEquals("1001", waiting.payByPoints)
        val print = started()
        assertEquals(PrinterTestActivity::class.java.name, print.component?.className)
        assertTrue(File(print.getStringExtra("imagePath")!!).length() > 0)
        assertEquals(points - 345, backend.pointsOf(1001))
        assertEquals("", placed().data)
        // The backend records a points payment, with 0 in both amount fields.
        assertEquals(listOf("Points", 0, 0), backend.paymentOf(placed().order_Number))
    }

    @Test
    fun thankYouScreenAfterThePrintShowsTheOrderAndReturnsToTheAttractScreenAfter30s() {
        open(PrinterTestActivity::class.java, counter())
        val thanks = next(OrderConformActivity::class.java)
        val b = thanks.binding
        assertEquals(placed().order_Number.toString(), b.tvOrderNo.text.toString())
        // Three-letter month, two-digit day, four-digit year, "at", then a 12-hour time with AM or
        // PM and no space.
        assertTrue(b.tvDataTime.text.matches(Regex("[A-Z][a-z]{2} \\d{2} \\d{4} at \\d{1,2}:\\d{2}[AP]M")))
        // Three order rows: the two plain items and the combo.
        assertEquals(3, b.rvOrderListNormal.adapter!!.itemCount)
        assertEquals(listOf("$68.49", "$10.25", "$78.74"), listOf(b.tvSubTotal, b.tvTax, b.tvTotal).map { it.text.toString() })
        // The screen's code image is drawn as a bitmap asynchronously.
        waitFor { b.ivScannerImg.drawable is BitmapDrawable }
        // Thirty seconds on the thank-you screen returns to the attract screen and clears
        // ORDER_DATA.
        advance(Duration.ofSeconds(30))
        assertTrue(thanks.isFinishing)
        assertEquals(OrderHereActivity::class.java.name, started().component?.className)
        assertEquals("", prefs.getString("ORDER_DATA"))
    }

    @Test
    fun thankYouScreenTotalsEachComboByItsOwnQuantityToTheCent() {
        comboQty = listOf(2, 3) // 2 x (14.99 + 15.25) + 3 x (15.49 + 16.00) = 154.95 before tax
        open(PrinterTestActivity::class.java, counter())
        val b = next(OrderConformActivity::class.java).binding
        // Tax 154.95 x 14.98 % = 23.21; total 178.16.
        assertEquals(listOf("$154.95", "$23.21", "$178.16"), listOf(b.tvSubTotal, b.tvTax, b.tvTotal).map { it.text.toString() })
    }

    @Test
    @Config(shadows = [UsbHost.Manager::class, UsbHost.Connection::class])
    fun counterOrdersWaitingScreenLeftIdleAfterThePrinterScreenOpensTheAttractScreen() {
        UsbPrinter(PrinterTestActivity.mInt_VID, PrinterTestActivity.mInt_PID).attach(false)
        // counter() opens the payment and waiting screens on the stack, so back() here resumes the
        // waiting screen.
        open(PrinterTestActivity::class.java, counter()) // waits for the printer's permission
        back()
        // The resumed waiting screen's idle timer runs again, and five minutes later it opens the
        // attract screen.
        advance(Duration.ofMinutes(5))
        assertEquals(OrderHereActivity::class.java.name, started().component?.className)
    }

    @Test
    @Config(shadows = [UsbHost.Manager::class, UsbHost.Connection::class])
    fun scannerSettingsOpenFromThePaymentScreenAndAreReadBackOnReturn() {
        val payment = paymentOptions()
        payment.binding.btnSet.performClick()
        // The settings screen's first fragment holds the preferences.
        val screen = next(SettingActivity::class.java).supportFragmentManager.fragments[0] as PreferenceFragmentCompat
        val format = screen.findPreference<ListPreference>("list_preference_format")!!
        assertEquals(listOf("GBK", "UTF-8", "Unicode"), format.entries.map { it.toString() })
        assertEquals(listOf("0", "1", "2"), format.entryValues.map { it.toString() })
        // Setting the values through the preferences writes them to the default shared
        // preferences.
        format.value = "1"
        screen.findPreference<CheckBoxPreference>("check_box_preference_decode")!!.isChecked = true
        screen.findPreference<EditTextPreference>("Pid")!!.text = "0x0b61"
        screen.findPreference<EditTextPreference>("Vid")!!.text = "0x0c2e"
        val saved = PreferenceManager.getDefaultSharedPreferences(app)
        assertEquals(listOf("1", true), listOf(saved.getString("list_preference_format", ""), saved.getBoolean("check_box_preference_decode", false)))

        // A scanner with the IDs just saved is attached before returning, so the payment screen
        // can find it only if it reads the settings again.
        val scanner = UsbScanner(0x0c2e, 0x0b61).apply { attach(false) }
        back()
        // Opening the scanner leads to exactly one USB permission request for that device.
        payment.binding.openClose.performClick()
        waitFor { scanner.permissionRequests() == 1 }
    }

    @Test
    fun pushAlertShowsItsTitleMessageAndImageOverTheWaitingScreen() {
        paymentOptions().card()
        Robolectric.setupService(PushMessagingService::class.java).onMessageReceived(RemoteMessage(Bundle().apply {
            putString("success", "false"); putString("title", "Maple Grill"); putString("message", "Please pay at the counter")
            // The image URL comes from the placed order, so the stub backend serves it.
            putString("image_url", placed().wechatImageURL)
        }))
        val image = { ShadowDialog.getLatestDialog()?.findViewById<ImageView>(R.id.notification_image)?.drawable as? BitmapDrawable }
        waitFor { (image()?.bitmap?.width ?: 0) > 16 } // the image, no longer the 16 px placeholder
        val alert = ShadowDialog.getLatestDialog()
        assertTrue(alert.isShowing)
        // Title and message are read from the dialog's decor view.
        assertEquals(listOf("Maple Grill", "Please pay at the counter"), alert.window!!.decorView.texts(R.id.notification_title, R.id.notification_message))
    }
}
