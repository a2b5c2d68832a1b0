/*
 * Drives the kiosk's menu screen (HomeActivity) under Robolectric against the shared stub backend,
 * reaching it by tapping through the attract, business and order-place screens, so the menu opens
 * with the intent the app itself builds. Each test logs in first, then checks the views, the
 * activity's orderArray, toasts, started intents and the preferences the app writes (ORDER_DATA,
 * ComboData, ComboDataOrder, MainCategory_b1). Started intents are consumed in order from the
 * shadow application, so each started screen must be taken before the next tap reads the queue.
 * Rows are fetched only after a fixed 1080x1920 measure and layout, or after the looper's clock
 * moves on, so their view holders exist when asked for.
 */
package com.garrefen.time2sync

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Looper
import android.view.MotionEvent
import android.view.View
import android.view.View.MeasureSpec
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.Gson
import com.google.gson.JsonParser
import com.garrefen.time2sync.KioskTestSupport.advance
import com.garrefen.time2sync.KioskTestSupport.prefs
import com.garrefen.time2sync.KioskTestSupport.waitFor
import com.garrefen.time2sync.stubs.UsbHost
import com.garrefen.time2sync.stubs.UsbScanner
import com.garrefen.time2sync.ui.activity.auth.OrderHereActivity
import com.garrefen.time2sync.ui.activity.auth.pick_business.PickBusinessActivity
import com.garrefen.time2sync.ui.activity.auth.plase_of_order.PlaceOfOrderActivity
import com.garrefen.time2sync.ui.activity.check_out.CheckOutActivity
import com.garrefen.time2sync.ui.activity.auth.login.model.ITemsCompo
import com.garrefen.time2sync.ui.activity.home.HomeActivity
import com.garrefen.time2sync.ui.activity.home.model.ItemOrderData
import com.garrefen.time2sync.ui.activity.home.sub_screens.ComboItemViewActivity
import com.garrefen.time2sync.ui.activity.payment_option.PaymentOptionActivity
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
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.time.Duration

/** The menu screen of business 1 (Maple Grill, GST 5 % + QST 9.975 % active; showData rounds the rate to 14.98). */
@RunWith(RobolectricTestRunner::class)
class MenuTest {
    /**
     * Read on each use, since Robolectric gives every test its own application instance.
     */
    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun login() {
        // Touching the lazy backend starts the stub server and sets time2sync.api.url before any
        // screen builds its client, so it has to come before loggedIn, which leaves the kiosk's
        // data in the preferences.
        KioskTestSupport.backend
        KioskTestSupport.loggedIn()
    }

    /** The next screen started, passing over the system's permission dialog. */
    private fun started(): Intent {
        var next: Intent? = null
        // generateSequence keeps pulling started intents until the queue is empty, and firstOrNull
        // stops at the first one with a component, so intents without a component ahead of it are
        // dropped while later ones stay queued; waitFor runs the main looper until such a screen
        // turns up.
        waitFor { next = generateSequence { shadowOf(app).nextStartedActivity }.firstOrNull { it.component != null }; next != null }
        // Cannot be null here: waitFor only returns once next is set and throws on timeout.
        return next!!
    }

    /** Attract screen -> first (or second) business -> Take Out, by taps; returns the intent that opens the menu. */
    private fun takeOut(second: Boolean = false): Intent {
        // Each screen is built from the intent the previous tap started, so any extras the app
        // puts on it travel on as they would on the device.
        Robolectric.buildActivity(OrderHereActivity::class.java).setup().get().binding.container.performClick()
        Robolectric.buildActivity(PickBusinessActivity::class.java, started()).setup().get().binding
            .let { if (second) it.cvCompanyTwo else it.cvCompanyOne }.performClick()
        Robolectric.buildActivity(PlaceOfOrderActivity::class.java, started()).setup().get().binding.clTakeOut.performClick()
        // The intent the Take Out tap started, which open() turns into the menu screen.
        return started()
    }

    /**
     * The default argument is evaluated on each call, so every open() without an intent taps
     * through the whole flow again.
     */
    private fun open(intent: Intent = takeOut()) = Robolectric.buildActivity(HomeActivity::class.java, intent).setup()

    private fun RecyclerView.row(i: Int): View {
        // Idling first lets queued adapter updates land, so the layout below binds the current
        // data.
        shadowOf(Looper.getMainLooper()).idle()
        measure(MeasureSpec.makeMeasureSpec(1080, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(1920, MeasureSpec.EXACTLY))
        layout(0, 0, 1080, 1920)
        // Only positions that fit in the 1920-px pass get a view holder; anything else fails here
        // at the not-null assertion.
        return findViewHolderForAdapterPosition(i)!!.itemView
    }

    /** Row [i] as the screen's own layout pass leaves it: the looper's clock moves on, so frames run. */
    private fun RecyclerView.shown(i: Int): View {
        // Unlike row(), no measure with fixed specs is forced here, so lists nested inside a row
        // keep the size their parent gives them.
        advance(Duration.ofMillis(100))
        return findViewHolderForAdapterPosition(i)!!.itemView
    }

    /**
     * Lays out every position in turn through row(), so it only works for lists whose rows all fit
     * in one 1080x1920 pass.
     */
    private fun RecyclerView.texts(id: Int) = (0 until adapter!!.itemCount).map { row(it).findViewById<TextView>(id).text.toString() }
    private fun View.text(id: Int) = findViewById<TextView>(id).text.toString()
    /**
     * Text of the latest toast in this test, or null when none was shown.
     */
    private fun toast() = ShadowToast.getTextOfLatestToast()
    /** A finger put down on the view and lifted. */
    private fun View.tap() = listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP).forEach { dispatchTouchEvent(MotionEvent.obtain(0L, 0L, it, 0f, 0f, 0)) }
    /**
     * Displayed texts in order: the count of order lines, the tax, the total.
     */
    private fun HomeActivity.totals() = with(binding) { listOf(tvTotalItems, tvTotalTex, tvTotalAmount).map { it.text.toString() } }

    @Test
    fun takeOutOpensTheMenuWhereACategoryTapSwitchesTheGrid() {
        val home = open().get()
        val b = home.binding
        // Both images load from the backend asynchronously, so the test waits before reading the
        // lists.
        waitFor { b.ivTopImage.drawable != null && b.ivLogo.drawable != null }
        assertEquals(listOf("Burgers", "Sides & Drinks", "Desserts"), b.rvMenu.texts(R.id.item_name))
        val orange = ContextCompat.getColor(app, R.color.orange)
        // The selected category, row 0 at first, is drawn in orange; the others are in gray14.
        assertEquals(orange, b.rvMenu.row(0).findViewById<TextView>(R.id.item_name).currentTextColor)
        assertEquals(ContextCompat.getColor(app, R.color.gray14), b.rvMenu.row(1).findViewById<TextView>(R.id.item_name).currentTextColor)
        assertEquals(2, (b.rvMenuItems.layoutManager as GridLayoutManager).spanCount)
        // Combos come before plain items in the grid; this category has two combos and three plain
        // items.
        assertEquals(listOf("Burger Combo", "Veggie Combo", "Classic Burger", "Veggie Burger", "Crispy Chicken Burger"),
            b.rvMenuItems.texts(R.id.foodNameTextView))
        val card = b.rvMenuItems.row(2)
        // Row 2 is Classic Burger; its price 9.50 shows as "$9.5", without a trailing zero.
        assertEquals(listOf("650 cal", "$9.5"), listOf(card.text(R.id.caloriesTextView), card.text(R.id.priceTextView)))
        waitFor { card.findViewById<ImageView>(R.id.imageView).drawable != null }

        // Tapping a category row updates the header and the highlighted row, and swaps the grid to
        // that category's items.
        b.rvMenu.row(1).performClick()
        assertEquals("Sides & Drinks", b.tvSelectedItem.text.toString())
        assertEquals(orange, b.rvMenu.row(1).findViewById<TextView>(R.id.item_name).currentTextColor)
        assertEquals(listOf("Fries", "Soft Drink", "Vanilla Milkshake"), b.rvMenuItems.texts(R.id.foodNameTextView))
    }

    @Test
    fun searchFiltersTheCategoryByNameAndSaysWhenNothingMatches() {
        val b = open().get().binding
        // The filter runs on each text change and ignores case: "veg" keeps Veggie Combo and
        // Veggie Burger.
        b.searchView.etSearchBox.setText("veg")
        assertEquals(listOf("Veggie Combo", "Veggie Burger"), b.rvMenuItems.texts(R.id.foodNameTextView))
        b.searchView.etSearchBox.setText("pizza")
        assertEquals(0, b.rvMenuItems.adapter!!.itemCount)
        assertEquals("No items found", b.tvNotFound.text.trim())
        // Clearing the search restores all five entries, combos included, and blanks the not-found
        // text.
        b.searchView.etSearchBox.setText("")
        assertEquals(5, b.rvMenuItems.adapter!!.itemCount)
        assertEquals("", b.tvNotFound.text.toString())
    }

    @Test
    fun tapsAddAPlainItemOrRaiseItsQuantityAndAnInactiveItemSaysSo() {
        val home = open().get()
        val grid = home.binding.rvMenuItems
        // The empty-order message shows until the first item is added.
        assertEquals(View.VISIBLE, home.binding.tvEmptyMessage.visibility)
        // Row 3 is Veggie Burger, with no size or ingredient choices: a tap adds it straight away,
        // and a second tap raises the quantity instead of adding another line.
        repeat(2) { grid.row(3).findViewById<View>(R.id.cv_cardContainer).performClick() }
        assertEquals("2", grid.row(3).text(R.id.tv_counter))
        // Line count "1" in totals counts order lines, not units, so two of one item still reads
        // 1; 20.50 + 3.07 gives the $23.57 total.
        assertEquals(listOf(1002 to 2), home.orderArray.map { it.id to it.quintity })
        // 2 x 10.25 = 20.50; tax 20.50 x 14.98 % = 3.07
        assertEquals(listOf("1", "$3.07", "$23.57"), home.totals())
        assertEquals(View.VISIBLE, home.binding.idOrderLayout.visibility)

        // Row 4, Crispy Chicken Burger, is inactive: tapping it only shows a toast and leaves the
        // order as it was.
        grid.row(4).findViewById<View>(R.id.cv_cardContainer).performClick()
        assertEquals("Item not Active", toast())
        assertEquals(1, home.orderArray.size)
    }

    @Test
    fun itemSheetNeedsASizeKeepsWhatWasChosenAndCancelAddsNothing() {
        val home = open().get()
        // Opens the item sheet for row 2 (Classic Burger) and returns it as the latest dialog.
        val burger = { home.binding.rvMenuItems.row(2).findViewById<View>(R.id.cv_cardContainer).performClick(); ShadowDialog.getLatestDialog() }
        var sheet = burger()
        assertEquals(listOf("Regular", "Double"), sheet.findViewById<RecyclerView>(R.id.rv_sizes).texts(R.id.tv_size))
        assertEquals(listOf("Cheddar", "Bacon", "Jalapenos"), sheet.findViewById<RecyclerView>(R.id.rv_itemAdd).texts(R.id.foodName))
        // Adding without a size is refused with a toast, and the sheet stays open.
        sheet.findViewById<View>(R.id.cb_addBtn).performClick()
        assertEquals("Please select one of the above options to continue!", toast())
        assertTrue(sheet.isShowing)
        sheet.findViewById<RecyclerView>(R.id.rv_sizes).row(1).performClick()
        // Cancel closes the sheet even with a size chosen, and nothing reaches the order.
        sheet.findViewById<View>(R.id.cb_cancelBtn).performClick()
        assertFalse(sheet.isShowing)
        assertTrue(home.orderArray.isEmpty())

        sheet = burger()
        // A fresh sheet: the size picked in the cancelled one is not carried over, so Double is
        // chosen again, then one Bacon is added.
        sheet.findViewById<RecyclerView>(R.id.rv_sizes).row(1).performClick()
        sheet.findViewById<RecyclerView>(R.id.rv_itemAdd).row(1).findViewById<View>(R.id.iv_addBtn).performClick()
        sheet.findViewById<RecyclerView>(R.id.rv_sizes).row(1) // laid out again, so the chosen size row binds as selected
        sheet.findViewById<View>(R.id.cb_addBtn).performClick()
        waitFor { !sheet.isShowing } // and the dismiss handler has run
        // (9.50 + Double 3.00) + Bacon 1.50 = 14.00; tax 2.09
        assertEquals(listOf("1", "$2.09", "$16.09"), home.totals())

        // View my order opens checkout with the order saved as JSON under ORDER_DATA.
        home.binding.llViewMyOrder.performClick()
        assertEquals(CheckOutActivity::class.java.name, started().component?.className)
        val saved = Gson().fromJson(prefs.getString("ORDER_DATA"), Array<ItemOrderData>::class.java).single()
        // Only the chosen size and the added ingredient are kept in the saved item, each with its
        // selection or quantity.
        assertEquals("Double" to true, saved.sizes.single().let { it.size_Name to it.sizeIsSelected })
        assertEquals("Bacon" to 1, saved.ingredients.single().let { it.iTemIngerdiant_Name to it.quintity })
    }

    @Test
    @Config(qualifiers = "w1080dp-h1920dp-port-mdpi") // the kiosk's screen, where each combo row fits
    fun comboTapOpensTheComboScreenWhoseAddPutsTheComboIntoTheOrderAndTheTotals() {
        val menu = open()
        val grid = menu.get().binding.rvMenuItems
        // Adds a Veggie Burger first, so the totals later have to combine a plain item with the
        // combo.
        grid.row(3).findViewById<View>(R.id.cv_cardContainer).performClick()
        // The combo card is pressed with touch events; it opens the combo screen and saves the
        // combo under ComboData.
        grid.row(0).findViewById<View>(R.id.cv_cardContainer).tap()
        val intent = started()
        assertEquals(ComboItemViewActivity::class.java.name, intent.component?.className)
        assertTrue(prefs.getString("ComboData").contains("Burger Combo"))

        val combo = Robolectric.buildActivity(ComboItemViewActivity::class.java, intent).setup().get()
        val b = combo.binding
        assertEquals("Burger Combo", b.tvFoodName.text.toString())
        val rows = b.rvSelectedItem
        // Row 0 of the combo: its first item (Classic Burger), size Double, and one Bacon from the
        // add-ons.
        rows.shown(0).findViewById<RecyclerView>(R.id.rv_ingredientList).shown(0).performClick()
        rows.shown(0).findViewById<RecyclerView>(R.id.rv_sizes).shown(1).performClick()
        rows.shown(0).findViewById<RecyclerView>(R.id.rv_itemAdd).shown(1).findViewById<View>(R.id.iv_addBtn).performClick()
        // 14.99 + Classic Burger 9.50 + Double 3.00 + Bacon 1.50, shown as Double prints it
        assertTrue(b.tvFoodPrice.text.startsWith(" $28.99"))
        // Adding with row 1 still empty is refused with a toast and the screen stays open.
        b.tvAddBtn.performClick()
        assertEquals("Please select an item for every Row.", toast())
        val sides = rows.shown(1).findViewById<RecyclerView>(R.id.rv_ingredientList)
        assertEquals(listOf("Fries", "Soft Drink"), (0..1).map { sides.shown(it).text(R.id.tv_foodName) })
        // Picking Fries completes row 1; the Soft Drink is left alone.
        sides.shown(0).performClick()
        // Quantity 2 doubles the combo with its choices, 2 x 30.74 = 61.48, and adds Bacon 2 x
        // 1.50 = 3.00.
        b.qty.ivAddBtn.performClick()
        assertEquals("2", b.qty.tvQty.text.toString())
        // 2 x (14.99 + 9.50 + 3.00 + 3.25 Fries) + 2 x Bacon 1.50
        assertEquals(" $64.48", b.tvFoodPrice.text.toString())
        b.tvAddBtn.performClick()
        assertTrue(combo.isFinishing)
        // The saved combo carries its quantity and only the item chosen for each row.
        val saved = Gson().fromJson(prefs.getString("ComboDataOrder"), Array<ITemsCompo>::class.java).single()
        assertEquals(2 to listOf("Classic Burger", "Fries"), saved.qty to saved.iTems.map { it.iTem_Name })

        // Pausing and resuming the menu makes it show the combo saved by the combo screen: its
        // card counter reads 2 and the order has two lines.
        val home = menu.pause().resume().get()
        assertEquals("2", grid.row(0).text(R.id.tv_counter))
        // Veggie Burger 10.25 + combo 64.48 = 74.73; tax 74.73 x 14.98 % = 11.19
        assertEquals(listOf("2", "$11.19", "$85.92"), home.totals())
    }

    @Test
    fun restartClearsAndReloadsCancelGoesToTheAttractScreenCheckOutTakesTheTableAndBackKeepsIt() {
        // Table "12" is put on the menu's intent as an extra; each screen must pass it along.
        val menu = open(takeOut().putExtra("AvailableTable", "12"))
        val home = menu.get()
        val b = home.binding
        b.rvMenuItems.row(3).findViewById<View>(R.id.cv_cardContainer).performClick()
        // Both the View my order and Check out buttons are tried, and each round trip through
        // checkout and back has to keep the table.
        for (button in listOf(b.llViewMyOrder, b.cbHaveCheckOutBtn)) {
            button.performClick()
            val checkOut = started()
            assertEquals(CheckOutActivity::class.java.name to "12", checkOut.component?.className to checkOut.getStringExtra("AvailableTable"))
            // Back on checkout starts a new menu screen with the table, rather than only closing
            // checkout.
            Robolectric.buildActivity(CheckOutActivity::class.java, checkOut).setup().get().binding.tvBackBtn.performClick()
            assertEquals(HomeActivity::class.java.name to "12", started().let { it.component?.className to it.getStringExtra("AvailableTable") })
        }
        // The order is written to ORDER_DATA asynchronously, so the test waits for it before
        // restarting.
        waitFor { prefs.getString("ORDER_DATA").contains("Veggie Burger") }

        // Switching to another category first shows that restart also brings the grid back to the
        // first category.
        b.rvMenu.row(1).performClick()
        b.cbRestartOrderBtn.performClick()
        // Restart stores an empty JSON list, not an empty string, under ORDER_DATA.
        waitFor { prefs.getString("ORDER_DATA") == "[]" }
        assertTrue(home.orderArray.isEmpty())
        assertEquals(View.VISIBLE, b.tvEmptyMessage.visibility)
        assertEquals(View.GONE, b.cbRestartOrderBtn.visibility)
        // Row 2 of the first category again, and the Veggie Burger's counter is hidden, since its
        // quantity is gone.
        assertEquals("Classic Burger", b.rvMenuItems.row(2).text(R.id.foodNameTextView))
        assertEquals(View.GONE, b.rvMenuItems.row(3).findViewById<View>(R.id.tv_counter).visibility)

        // Cancel leaves for the attract screen and finishes the menu.
        b.cbCancelBtn.performClick()
        assertEquals(OrderHereActivity::class.java.name, started().component?.className)
        assertTrue(home.isFinishing)
    }

    @Test
    fun menuAsksForItsPermissionsAndReportsTheAnswer() {
        val home = open().get()
        // The menu asks for its permissions when it opens, with request code 1.
        val asked = shadowOf(home).lastRequestedPermission
        assertEquals(1, asked.requestCode)
        assertTrue(asked.requestedPermissions.contains(Manifest.permission.POST_NOTIFICATIONS))
        // The user's answer is fed in by calling the result callback directly, once with all
        // permissions granted and once with all denied.
        home.onRequestPermissionsResult(1, asked.requestedPermissions, IntArray(asked.requestedPermissions.size) { PackageManager.PERMISSION_GRANTED })
        assertEquals("Permissions Granted", toast())
        home.onRequestPermissionsResult(1, asked.requestedPermissions, IntArray(asked.requestedPermissions.size) { PackageManager.PERMISSION_DENIED })
        assertEquals("Permission denied by system. Enable manually in settings.", toast())
    }

    @Test
    fun aScrollThatStartsOnAComboCardPicksNothing() {
        val grid = open().get().binding.rvMenuItems
        val card = grid.row(0)
        // Down on the combo card's centre, a 200-px drag, then up, 50 ms apart, all sent to the
        // grid, so the gesture reaches the list as a scroll starting on the card.
        listOf(MotionEvent.ACTION_DOWN to 0f, MotionEvent.ACTION_MOVE to 200f, MotionEvent.ACTION_UP to 200f).forEachIndexed { i, (action, dy) ->
            grid.dispatchTouchEvent(MotionEvent.obtain(0L, i * 50L, action, card.left + card.width / 2f, card.top + card.height / 2f + dy, 0))
        }
        // Real time passes and the looper runs once more, so anything the gesture queued has had
        // its chance to run before the checks.
        Thread.sleep(200)
        waitFor { true }
        // No combo was added, and no combo screen was started.
        assertEquals(View.GONE, grid.row(0).findViewById<View>(R.id.tv_counter).visibility)
        assertTrue(generateSequence { shadowOf(app).nextStartedActivity }.none { it.component?.className == ComboItemViewActivity::class.java.name })
    }

    @Test
    @Config(qualifiers = "w1080dp-h1920dp-port-mdpi")
    fun comboRowHidesTheSizePanelForAnItemThatOffersNoChoice() {
        // Tapping through first leaves the kiosk's menu in MainCategory_b1, where it is then
        // edited in place before the menu screen reads it.
        val intent = takeOut()
        // Fries may take choices in this menu, and the Soft Drink is inactive.
        val menu = JsonParser.parseString(prefs.getString("MainCategory_b1")).asJsonArray
        // Only the first combo of the first category is changed: Fries now take choices and the
        // Soft Drink is made inactive.
        menu[0].asJsonObject["iTemsCompo"].asJsonArray[0].asJsonObject["iTems"].asJsonArray.map { it.asJsonObject }.forEach {
            if (it["iTem_Name"].asString == "Fries") it.addProperty("iTem_Allow_ChooseIngerdiants", true)
            if (it["iTem_Name"].asString == "Soft Drink") it.addProperty("iTem_Active", false)
        }
        prefs.saveString("MainCategory_b1", menu.toString())
        open(intent).get().binding.rvMenuItems.row(0).findViewById<View>(R.id.cv_cardContainer).tap()
        val rows = Robolectric.buildActivity(ComboItemViewActivity::class.java, started()).setup().get().binding.rvSelectedItem
        rows.shown(0).findViewById<RecyclerView>(R.id.rv_ingredientList).shown(0).performClick()
        // Picking Fries in row 1 shows its size and ingredient panel, since the item now takes
        // choices.
        rows.shown(1).findViewById<RecyclerView>(R.id.rv_ingredientList).shown(0).performClick()
        assertEquals(View.VISIBLE, rows.shown(1).findViewById<View>(R.id.ll_sizeIngredientLayout).visibility)
        // Switching row 1 to the Soft Drink, which offers no choice, hides that panel again.
        rows.shown(1).findViewById<RecyclerView>(R.id.rv_ingredientList).shown(1).performClick()
        assertEquals(View.GONE, rows.shown(1).findViewById<View>(R.id.ll_sizeIngredientLayout).visibility)
    }

    @Test
    fun totalsAndTheOrderKeepTheirLastCentAndTheTaxAfterAReturnFromPayment() {
        // The second business, whose only tax is 13 %.
        val home = open(takeOut(second = true)).get()
        val b = home.binding
        b.rvMenu.row(1).performClick()
        // Two taps on item 0 (Green Tea) and one on item 1 (Ramune) give two order lines.
        repeat(2) { b.rvMenuItems.row(0).findViewById<View>(R.id.cv_cardContainer).performClick() }
        b.rvMenuItems.row(1).findViewById<View>(R.id.cv_cardContainer).performClick()
        // Sakura: 2 x Green Tea 2.25 + Ramune 3.50 = 8.00; HST 13 % = 1.04, total 9.04 (a double just below)
        assertEquals(listOf("2", "$1.04", "$9.04"), home.totals())
        b.llViewMyOrder.performClick()
        val checkOut = Robolectric.buildActivity(CheckOutActivity::class.java, started()).setup()
        val c = checkOut.get().binding
        val shown = { listOf(c.tvTaxTotal, c.tvTotalAmount).map { it.text.toString() } }
        // Checks that the payment screen started, then reads the stored order's totals as whole
        // cents.
        val order = { assertEquals(PaymentOptionActivity::class.java.name, started().component?.className); JsonParser.parseString(prefs.getString("order")).asJsonObject.let { it["order_TotalAmount"].asInt to it["order_TotalAmount_BeforeTax"].asInt } }
        assertEquals(listOf("$1.04", "$9.04"), shown())
        c.tvCompleteBtn.performClick()
        // The total double sits just below 9.04, yet the stored total is 904 cents, not 903.
        assertEquals(904 to 800, order())

        checkOut.pause().resume() // back from the payment screen, one more Green Tea: 10.25 + 13 % = 11.5825
        // Raises Green Tea to 3 on checkout; tax 10.25 x 13 % = 1.3325, shown as $1.33.
        c.rvOrderListNormal.row(0).findViewById<View>(R.id.iv_addBtn).performClick()
        assertEquals(listOf("$1.33", "$11.58"), shown())
        c.tvCompleteBtn.performClick()
        // 11.5825 is stored as 1158 cents and the 10.25 subtotal as 1025.
        assertEquals(1158 to 1025, order())
    }

    @Test
    @Config(qualifiers = "fr")
    fun checkOutOpensWhereTheDecimalSeparatorIsAComma() {
        val home = open().get()
        // One Veggie Burger, row 3, then checkout.
        home.binding.rvMenuItems.row(3).findViewById<View>(R.id.cv_cardContainer).performClick()
        home.binding.llViewMyOrder.performClick()
        val checkOut = Robolectric.buildActivity(CheckOutActivity::class.java, started()).setup().get()
        // Veggie Burger 10.25; 14.98 % = 1.53545
        assertEquals("$1,53", checkOut.binding.tvTaxTotal.text.toString())
    }

    @Test
    @Config(shadows = [UsbHost.Manager::class, UsbHost.Connection::class])
    fun menuHearsTheUsbGrantAndLetsGoOfItsReceiversWhenClosed() {
        val intent = takeOut()
        // The scanner is attached before the menu opens, so the menu finds it as it starts.
        val scanner = UsbScanner(0x0c2e, 0x0b61).apply { attach(false) }
        val menu = open(intent)
        // The menu asks once for the scanner's USB permission; the answer is then broadcast back
        // to it.
        waitFor { scanner.permissionRequests() == 1 }
        scanner.answerPermission(true)
        waitFor { toast() == "USB Permission Granted!" }
        menu.pause().stop().destroy()
        // Receivers whose class name starts with HomeActivity's also cover its inner and anonymous
        // receiver classes; none may stay registered after destroy.
        assertTrue(shadowOf(app).registeredReceivers.none { it.broadcastReceiver.javaClass.name.startsWith(HomeActivity::class.java.name) })
    }
}
