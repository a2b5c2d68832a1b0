/*
 * Robolectric tests that run the splash, login, idle-timeout and attract screens and check which
 * activity or service each one starts, what it writes to the saved preferences and which toast it
 * shows. Scheduled work is moved along with advance and a Duration. Work on other threads is
 * awaited with waitFor and a condition. Before asserting that nothing happened, a Thread.sleep and
 * then waitFor { true } give a network reply time to arrive.
 */
package com.garrefen.time2sync

import android.content.Intent
import android.view.KeyEvent
import android.view.View
import com.garrefen.time2sync.KioskTestSupport.KIOSK_CODE
import com.garrefen.time2sync.KioskTestSupport.advance
import com.garrefen.time2sync.KioskTestSupport.prefs
import com.garrefen.time2sync.KioskTestSupport.waitFor
import com.garrefen.time2sync.database.LanguageDAO
import com.garrefen.time2sync.ui.ForegroundService
import com.garrefen.time2sync.ui.activity.auth.OrderHereActivity
import com.garrefen.time2sync.ui.activity.auth.SplashScreenActivity
import com.garrefen.time2sync.ui.activity.auth.login.LoginActivity
import com.garrefen.time2sync.ui.activity.auth.pick_business.CertificationActivity
import com.garrefen.time2sync.ui.activity.auth.pick_business.PickBusinessActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import okhttp3.OkHttpClient
import org.robolectric.shadows.ShadowToast
import java.time.Duration
import java.util.logging.Handler
import java.util.logging.LogRecord
import java.util.logging.Logger

@RunWith(RobolectricTestRunner::class)
class StartAndLoginTest {
    /**
     * A getter, not a stored value, so each read returns the application Robolectric set up for
     * the running test.
     */
    private val app get() = RuntimeEnvironment.getApplication()

    /**
     * Reads KioskTestSupport.backend only for the effect of its getter or initializer; the value
     * is discarded.
     */
    @Before
    fun backend() {
        KioskTestSupport.backend
    }

    /**
     * nextStartedActivity removes the intent it returns from the shadow's queue, so each call
     * consumes one start and gives null once none are left.
     */
    private fun nextActivity(): String? = shadowOf(app).nextStartedActivity?.component?.className

    @Test
    fun startRoutesBySavedLoginAndTheAttractScreenStartsTheKeepAlive() {
        Robolectric.buildActivity(SplashScreenActivity::class.java).setup()
        // With nothing saved under "isLogin", the splash screen routes to LoginActivity after 5
        // seconds.
        advance(Duration.ofSeconds(5))
        assertEquals(LoginActivity::class.java.name, nextActivity())
        Robolectric.buildActivity(LoginActivity::class.java).setup()
        // Eleven seconds on the login screen must start no service and no activity.
        advance(Duration.ofSeconds(11))
        assertNull(shadowOf(app).nextStartedService)
        assertNull(nextActivity())

        // Once "isLogin" holds "true", both splash classes route to CertificationActivity instead.
        prefs.saveString("isLogin", "true")
        Robolectric.buildActivity(SplashScreenActivity::class.java).setup()
        advance(Duration.ofSeconds(5))
        assertEquals(CertificationActivity::class.java.name, nextActivity())
        Robolectric.buildActivity(com.garrefen.time2sync.ui.auth.SplashScreenActivity::class.java).setup()
        advance(Duration.ofSeconds(4))
        assertEquals(CertificationActivity::class.java.name, nextActivity())

        val attract = Robolectric.buildActivity(OrderHereActivity::class.java).setup()
        // Setting up the attract screen starts ForegroundService; its intent is reused below to
        // build that service.
        val keepAlive = shadowOf(app).nextStartedService
        assertEquals(ForegroundService::class.java.name, keepAlive.component?.className)
        // Runs the service's onCreate and then onStartCommand with flags 0 and start id 1.
        val service = Robolectric.buildService(ForegroundService::class.java, keepAlive).create().startCommand(0, 1)
        // Drops any queued starts, so only a start made by the running service can satisfy the
        // checks below.
        shadowOf(app).clearNextStartedActivities()
        Thread.sleep(500)
        waitFor { true }
        // While the attract screen is alive, the service starts nothing.
        assertNull(nextActivity())
        attract.pause().stop().destroy()
        waitFor(12_000) { nextActivity() == SplashScreenActivity::class.java.name } // its next 10 s check
        service.destroy()
    }

    @Test
    fun screensFetchTheTokenAndRefusedCredentialsLeaveItEmpty() {
        val login = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        // The login screen fetches a token on creation, saves it under "bearerTokens" and keeps
        // the same value in its field.
        waitFor { prefs.getString("bearerTokens").isNotEmpty() }
        assertEquals(prefs.getString("bearerTokens"), login.bearerTokens)

        prefs.saveString("bearerTokens", "")
        login.bearerTokens = ""
        // Both stores are emptied first, so a rejected credential pair is shown to write nothing.
        login.callTokenApi("someone", "wrong")
        Thread.sleep(1000)
        waitFor { true }
        assertEquals("", prefs.getString("bearerTokens"))
    }

    @Test
    fun twoIdleMinutesClearTheOrderAndReturnToTheAttractScreen() {
        val screen = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        prefs.saveString("ORDER_DATA", "[{\"id\":1}]")
        // At 119 idle seconds the screen is still open; one more second clears ORDER_DATA to "[]",
        // opens the attract screen and finishes this screen.
        advance(Duration.ofSeconds(119))
        assertFalse(screen.isFinishing)
        advance(Duration.ofSeconds(1))
        assertEquals("[]", prefs.getString("ORDER_DATA"))
        assertEquals(OrderHereActivity::class.java.name, nextActivity())
        assertTrue(screen.isFinishing)
        assertNull(nextActivity()) // once, though onCreate and onResume both start the timer
    }

    @Test
    fun knownKioskCodeLogsInAndOpensTheAttractScreen() {
        val logged = mutableListOf<String>()
        // Collects every record logged through the java.util.logging logger named after
        // OkHttpClient, so the check below sees all request logging.
        Logger.getLogger(OkHttpClient::class.java.name).addHandler(object : Handler() {
            override fun publish(record: LogRecord) { logged += record.message }
            override fun flush() {}
            override fun close() {}
        })
        val login = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        waitFor { prefs.getString("bearerTokens").isNotEmpty() }
        login.binding.etCode.setText(KIOSK_CODE)
        login.binding.mbLoginBtn.performClick()
        waitFor { login.isFinishing }
        assertTrue(logged.none { KIOSK_CODE in it }) // the code is in the request's path
        assertEquals(OrderHereActivity::class.java.name, nextActivity())
        assertEquals("true", prefs.getString("isLogin"))
        // The businesses and the gateway of the logged-in kiosk are saved under keys with the
        // suffixes b1 and b2.
        assertTrue(prefs.getString("Businesse_b1").contains("Maple Grill"))
        assertTrue(prefs.getString("Businesse_b2").isNotEmpty())
        assertTrue(prefs.getString("Gateway_b1").contains("Card"))
    }

    @Test
    fun aKioskWithOneBusinessOffersItAloneAndOneWithNoneStaysLoggedOut() {
        // Local helper that waits for the token before entering the code, because the login click
        // needs one.
        fun logIn(code: String): LoginActivity = Robolectric.buildActivity(LoginActivity::class.java).setup().get().also {
            waitFor { prefs.getString("bearerTokens").isNotEmpty() }
            it.binding.etCode.setText(code)
            it.binding.mbLoginBtn.performClick()
        }
        val one = logIn("264801")
        waitFor { one.isFinishing }
        assertEquals(OrderHereActivity::class.java.name, nextActivity())
        // Kiosk code 264801 logs in with one business, so Businesse_b2 stays empty and the pick
        // screen hides the second card.
        assertEquals("true" to "", prefs.getString("isLogin") to prefs.getString("Businesse_b2"))
        val pick = Robolectric.buildActivity(PickBusinessActivity::class.java).setup().get()
        waitFor { pick.binding.tvB1.text.toString() == "Maple Grill" }
        assertEquals(View.GONE, pick.binding.cvCompanyTwo.visibility)

        prefs.saveString("isLogin", "")
        val none = logIn("264800")
        // Code 264800 is expected never to finish the screen; runCatching lets the bounded wait
        // run out without failing the test.
        runCatching { waitFor(3_000) { none.isFinishing } }
        assertEquals("", prefs.getString("isLogin"))
    }

    @Test
    fun unknownCodeOrRefusedTokenShowTheServersMessageAndStay() {
        val login = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        waitFor { prefs.getString("bearerTokens").isNotEmpty() }
        login.binding.etCode.setText("000000")
        login.binding.mbLoginBtn.performClick()
        waitFor { ShadowToast.getTextOfLatestToast() != null }
        assertEquals("Invalid kiosk code", ShadowToast.getTextOfLatestToast())
        assertFalse(login.isFinishing)

        // Clears the recorded toasts, so the next wait can only succeed on a new toast.
        ShadowToast.reset()
        // A token the server never issued makes the kiosk check fail with the server's
        // "Unauthorized" message.
        prefs.saveString("bearerTokens", "not-a-token")
        login.binding.etCode.setText(KIOSK_CODE)
        login.binding.mbLoginBtn.performClick()
        waitFor { ShadowToast.getTextOfLatestToast() != null }
        assertEquals("Unauthorized", ShadowToast.getTextOfLatestToast())
        assertFalse(login.isFinishing)
        assertEquals("", prefs.getString("isLogin"))
    }

    @Test
    fun attractScreenShowsItsTextOpensTheBusinessesAndBlocksKeys() {
        val screen = Robolectric.buildActivity(OrderHereActivity::class.java).setup().get()
        assertEquals("Touch to Order", screen.binding.tvTouchToOrder.text.toString())
        assertTrue(OrderHereActivity.isAppOpen)
        screen.binding.container.performClick()
        assertEquals(PickBusinessActivity::class.java.name, nextActivity())
        screen.onBackPressed()
        assertFalse(screen.isFinishing)
        // The back key is consumed (onKeyDown returns true), and onBackPressed above leaves the
        // screen open.
        assertTrue(screen.onKeyDown(KeyEvent.KEYCODE_BACK, KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)))

        // The text is read when the screen is created, so a new activity is built after the "L_1"
        // translation is stored.
        LanguageDAO(app).insertStaticSecond("L_1", "Touchez pour commander")
        val translated = Robolectric.buildActivity(OrderHereActivity::class.java).setup().get()
        assertEquals("Touchez pour commander", translated.binding.tvTouchToOrder.text.toString())
    }
}
