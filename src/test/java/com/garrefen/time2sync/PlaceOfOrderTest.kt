/*
 * Robolectric tests walk the kiosk's ordering screens in order: a tap on the attract screen opens
 * business picking, and a business card opens the dine-in/take-out screen. From there, dine-in
 * opens table selection and take-out opens the home screen. Each screen is built from the intent
 * the previous screen actually started, so a test reaches a screen only through the clicks and
 * stored preferences the app acts on. Every test starts logged in. Assertions read view texts,
 * drawables and values saved in prefs, such as the picked business, currency and language.
 * Asynchronous loads, toasts and started screens are awaited with waitFor before they are checked.
 */
package com.garrefen.time2sync

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.telephony.TelephonyManager
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.garrefen.time2sync.KioskTestSupport.loggedIn
import com.garrefen.time2sync.KioskTestSupport.prefs
import com.garrefen.time2sync.KioskTestSupport.waitFor
import com.garrefen.time2sync.comman.DialogUtils
import com.garrefen.time2sync.database.LanguageDAO
import com.garrefen.time2sync.ui.activity.auth.OrderHereActivity
import com.garrefen.time2sync.ui.activity.auth.SplashScreen2Activity
import com.garrefen.time2sync.ui.activity.auth.pick_business.PickBusinessActivity
import com.garrefen.time2sync.ui.activity.auth.plase_of_order.PlaceOfOrderActivity
import com.garrefen.time2sync.ui.activity.home.HomeActivity
import com.garrefen.time2sync.ui.activity.select_table.SelectTableActivity
import com.garrefen.time2sync.ui.activity.select_table.model.TableListResponceItem
import com.google.gson.JsonParser
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/** Attract screen -> business -> dine-in/take-out (languages) -> table, against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class PlaceOfOrderTest {
    /**
     * A getter, so each access returns the application of the test that is running.
     */
    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun login() {
        // The property is read before loggedIn(), so it is evaluated first; its value is not used
        // here.
        KioskTestSupport.backend
        loggedIn()
    }

    /** The intent of the screen the app starts next, once it has. */
    private fun started(type: Class<*>): Intent {
        // The peek leaves the queue unchanged, but nextStartedActivity removes the intent. Two
        // calls therefore consume two intents, and the check fails if the app started a different
        // class first.
        waitFor { shadowOf(app).peekNextStartedActivity() != null }
        return shadowOf(app).nextStartedActivity.also { assertEquals(type.name, it.component?.className) }
    }

    /** Opens the screen the app starts next with its intent. */
    private fun <T : Activity> next(type: Class<T>): T = Robolectric.buildActivity(type, started(type)).setup().get()

    /** The attract screen; its USB permission request is not a screen of this flow. */
    private fun attract(): OrderHereActivity =
        Robolectric.buildActivity(OrderHereActivity::class.java).setup().get()
            .also { shadowOf(app).clearNextStartedActivities() }

    /**
     * The tap on the attract container must start PickBusinessActivity, which next() then builds
     * with that intent and its extras.
     */
    private fun pickBusiness(): PickBusinessActivity {
        attract().binding.container.performClick()
        return next(PickBusinessActivity::class.java)
    }

    /**
     * Card 0 clicks the first business card, and any other value clicks the second, so
     * placeOfOrder(1) opens the second business.
     */
    private fun placeOfOrder(card: Int): PlaceOfOrderActivity {
        val pick = pickBusiness()
        (if (card == 0) pick.binding.cvCompanyOne else pick.binding.cvCompanyTwo).performClick()
        return next(PlaceOfOrderActivity::class.java)
    }

    /**
     * View holders exist only after the list has laid out its items, which can follow an
     * asynchronous adapter update, so the helper waits for the holder at that adapter position.
     */
    private fun RecyclerView.item(position: Int): View {
        waitFor { findViewHolderForAdapterPosition(position) != null }
        return findViewHolderForAdapterPosition(position)!!.itemView
    }

    /**
     * Only the latest toast counts, so a matching toast that was followed by another one does not
     * satisfy it.
     */
    private fun toast(text: String) = waitFor { ShadowToast.getTextOfLatestToast() == text }

    @Test
    fun businessCardsShowNamesAndLogosAndOpenPlaceOfOrder() {
        val pick = pickBusiness()
        // Logos load asynchronously, so both images must have a drawable before the card texts are
        // compared.
        waitFor { pick.binding.b1.drawable != null && pick.binding.b2.drawable != null }
        assertEquals("Maple Grill", pick.binding.tvB1.text.toString())
        assertEquals("Sakura Noodle Bar", pick.binding.tvB2.text.toString())
        assertEquals("Which business ?", pick.binding.tvName.text.toString())

        pick.binding.cvCompanyTwo.performClick()
        next(PlaceOfOrderActivity::class.java)
        // Picking the second card stores position "1" and business id "2", and the pair compares
        // both in one assertion.
        assertEquals("1" to "2", prefs.getString("SELECTEDBUSINESS") to prefs.getString("SELECTEDBUSINESSId"))
        // The same pick screen is clicked again, and the first card overwrites both values with
        // "0" and "1".
        pick.binding.cvCompanyOne.performClick()
        next(PlaceOfOrderActivity::class.java)
        assertEquals("0" to "1", prefs.getString("SELECTEDBUSINESS") to prefs.getString("SELECTEDBUSINESSId"))
    }

    @Test
    fun inactiveBusinessOpensTheClosedScreenWithItsQrCodeAndTextsInThePickedLanguage() {
        // Both businesses of the data file are open: the second one is stored closed, as a closed one is sent.
        val b2 = JsonParser.parseString(prefs.getString("Businesse_b2")).asJsonObject
        // With business_Active false in the cached JSON for the second business, its card opens
        // SplashScreen2Activity instead of the place-of-order screen.
        b2.addProperty("business_Active", false)
        prefs.saveString("Businesse_b2", b2.toString())
        pickBusiness().binding.cvCompanyTwo.performClick()
        val closed = next(SplashScreen2Activity::class.java)
        // The QR image is awaited so that the texts are read after the screen has finished
        // loading.
        waitFor { closed.binding.ivScannerImg.drawable != null }
        assertEquals("We are closed", closed.binding.tvWeClosedText.text.toString())
        assertEquals("See you the next business day :)", closed.binding.tvSeeYourNextText.text.toString())
        assertEquals("Scan to join loyalty program !", closed.binding.tvScanToLoyaltyText.text.toString())
        assertEquals("Thanks !", closed.binding.tvTouchToOrder.text.toString())

        // French is chosen on the first business's screen, and the closed screen reached
        // afterwards must show its four texts in French.
        val place = placeOfOrder(0)
        place.binding.rvSomeLanguage.item(1).performClick()
        waitFor { place.binding.tvDineIn.text.toString() == "Sur place" }
        pickBusiness().binding.cvCompanyTwo.performClick()
        val french = next(SplashScreen2Activity::class.java).binding
        assertEquals(listOf("Nous sommes fermés", "À bientôt, le prochain jour ouvrable :)", "Scannez pour rejoindre le programme de fidélité !", "Merci !"),
            listOf(french.tvWeClosedText, french.tvSeeYourNextText, french.tvScanToLoyaltyText, french.tvTouchToOrder).map { it.text.toString() })
    }

    @Test
    fun languageChipsFetchTextsAndRelabelTheScreen() {
        val place = placeOfOrder(0)
        // Opening the first business stores its currency symbol and code.
        assertEquals("$" to "CAD", prefs.getString("CurrencySELECT") to prefs.getString("CurrencyCode"))
        waitFor { place.binding.ivLogo.drawable != null }
        assertEquals("Dine In", place.binding.tvDineIn.text.toString())

        // In this data, chip 1 is French. Its texts are fetched, so the relabel is awaited rather
        // than checked at once.
        place.binding.rvSomeLanguage.item(1).performClick()
        waitFor { place.binding.tvDineIn.text.toString() == "Sur place" }
        assertEquals("À emporter", place.binding.tvTakeOut.text.toString())
        assertEquals("Autre langue", place.binding.tvOtherLang.text.toString())
        assertEquals("Ici, nous acceptons uniquement les cartes.", place.binding.message.text.toString())
        // The fetched text is also kept in the language table under key L_6, which other screens
        // can read.
        assertEquals("Sur place", LanguageDAO(app).getStaticSecondTranslation("L_6"))

        // Chip 0 switches back to English.
        place.binding.rvSomeLanguage.item(0).performClick()
        waitFor { place.binding.tvDineIn.text.toString() == "Dine In" }
    }

    @Test
    fun otherLanguageDialogAppliesTheChosenLanguageOrShowsTheRefusal() {
        // For the dialog test, the country comes from the locale. The shadow is set before any
        // dialog is opened.
        val place = placeOfOrder(0)
        // A CDMA phone with no SIM country and no home operator value: the country comes from the locale.
        shadowOf(app.getSystemService(TelephonyManager::class.java)).setPhoneType(TelephonyManager.PHONE_TYPE_CDMA)
        // Opens the language dialog and ignores the dialog held in DialogUtils.mDialog. It checks
        // that all three languages are listed, then selects the given row and confirms with OK.
        fun choose(position: Int) {
            place.binding.tvOtherLang.performClick()
            waitFor { ShadowDialog.getLatestDialog()?.isShowing == true && ShadowDialog.getLatestDialog() !== DialogUtils.mDialog }
            val dialog: Dialog = ShadowDialog.getLatestDialog()
            val list = dialog.findViewById<RecyclerView>(R.id.rv_languageData)
            assertEquals(listOf("English", "French", "Spanish"), (0 until list.adapter!!.itemCount).map {
                list.item(it).findViewById<TextView>(R.id.tv_language_name).text.toString()
            })
            list.item(position).performClick()
            dialog.findViewById<Button>(R.id.acb_okBtn).performClick()
        }
        // Row 1 is French, and the screen relabels to it.
        choose(1)
        waitFor { place.binding.tvDineIn.text.toString() == "Sur place" }

        // Row 2, Spanish, has no translations, so a toast refuses it and the French labels stay.
        choose(2)
        toast("No translations for language es")
        assertEquals("Sur place", place.binding.tvDineIn.text.toString())
    }

    @Test
    fun businessFlagsShowTheEntriesThatLeadToTablesOrTheMenu() {
        // The second business hides the payment note and the other-language entry, and the first
        // business shows both.
        val sakura = placeOfOrder(1)
        assertEquals(View.GONE, sakura.binding.llPayAccept.visibility)
        assertEquals(View.GONE, sakura.binding.tvOtherLang.visibility)
        val maple = placeOfOrder(0)
        assertEquals(View.VISIBLE, maple.binding.llPayAccept.visibility)
        assertEquals(View.VISIBLE, maple.binding.tvOtherLang.visibility)
        assertEquals(View.VISIBLE, maple.binding.clDineIn.visibility)

        // Take-out starts HomeActivity. started() only consumes that intent, so the same screen
        // can then be tried with dine-in.
        maple.binding.clTakeOut.performClick()
        started(HomeActivity::class.java)
        maple.binding.clDineIn.performClick()
        next(SelectTableActivity::class.java)
    }

    @Test
    fun tablesShowCountsAndOpenTheMenuWithTheChosenTable() {
        placeOfOrder(0).binding.clDineIn.performClick()
        val tables = next(SelectTableActivity::class.java)
        // The counts arrive asynchronously. With 2 available and 2 reserved, the list holds 4
        // tables.
        waitFor { tables.binding.tvAvailable.text.toString() == "2 Available" }
        assertEquals("2 Reserved", tables.binding.tvNotAvailable.text.toString())
        assertEquals(4, tables.binding.rvTableData.adapter!!.itemCount)

        // The row at position 2 is reserved, so tapping it only shows a toast.
        tables.binding.rvTableData.item(2).performClick()
        toast("Table Reserved")
        // selected() is called directly with an inactive table, which must be refused with its own
        // toast.
        tables.selected(TableListResponceItem(44, "Available", false, 4)) // the app lists active tables only
        toast("Table Not Active")
        // Row 1 is available, so the menu opens with its table number 42 as the AvailableTable
        // extra.
        tables.binding.rvTableData.item(1).performClick()
        assertEquals("42", started(HomeActivity::class.java).getStringExtra("AvailableTable"))
    }

    @Test
    fun aLoneAvailableTableOpensAtOnce() {
        // The second business has exactly one available table, so the table screen starts the menu
        // with table 51 by itself and shows a toast.
        placeOfOrder(1).binding.clDineIn.performClick()
        next(SelectTableActivity::class.java)
        assertEquals("51", started(HomeActivity::class.java).getStringExtra("AvailableTable"))
        assertEquals("Only One Table Available And Selected", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun aChosenLanguageRelabelsTheOtherScreens() {
        val place = placeOfOrder(0)
        place.binding.rvSomeLanguage.item(1).performClick()
        waitFor { place.binding.tvDineIn.text.toString() == "Sur place" }

        // A new attract screen reads the stored language, so its label is already French.
        val attract = attract()
        assertEquals("Touchez pour commander", attract.binding.tvTouchToOrder.text.toString())
        attract.binding.container.performClick()
        val pick = next(PickBusinessActivity::class.java)
        assertEquals("Quel établissement ?", pick.binding.tvName.text.toString())
        pick.binding.cvCompanyOne.performClick()
        val again = next(PlaceOfOrderActivity::class.java)
        // The chip's label is also shown in French on a later visit.
        assertEquals("Français", again.binding.rvSomeLanguage.item(1).findViewById<TextView>(R.id.tv_french).text.toString())
        again.binding.clDineIn.performClick()
        val tables = next(SelectTableActivity::class.java)
        assertEquals("Choisissez votre table", tables.binding.tvPickTable.text.toString())
        // The table counts use the French words with the same numbers.
        waitFor { tables.binding.tvAvailable.text.toString() == "2 Disponible" }
        assertEquals("2 Réservée", tables.binding.tvNotAvailable.text.toString())
    }

    @Test
    fun tablesShowTheFreeImageOnlyForAvailableOnes() {
        placeOfOrder(0).binding.clDineIn.performClick()
        val tables = next(SelectTableActivity::class.java).binding.rvTableData
        // Each row's image is compared by the identity of its ConstantState with the one loaded
        // from avalibal_img, which decides whether the row shows that image.
        val free = ContextCompat.getDrawable(app, R.drawable.avalibal_img)!!.constantState
        // tables 1 and 2 are available, 3 and 5 reserved
        assertEquals(listOf(true, true, false, false), (0..3).map { tables.item(it).findViewById<ImageView>(R.id.iv_tableImg).drawable.constantState === free })
    }
}
