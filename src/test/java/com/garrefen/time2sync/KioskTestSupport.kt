package com.garrefen.time2sync

import android.os.Bundle
import android.os.Looper
import com.garrefen.time2sync.comman.PushMessagingService
import com.garrefen.time2sync.comman.SharedPrefrence.AppPreferences
import com.garrefen.time2sync.stubs.KioskBackend
import com.garrefen.time2sync.ui.activity.auth.login.LoginActivity
import com.google.firebase.messaging.RemoteMessage
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** One backend replacement for the whole test run; the app is pointed at it by its setting. */
object KioskTestSupport {
    const val KIOSK_CODE = "482915"

    init {
        // Retrofit chooses its platform once, by java.vm.name: on a plain JVM it would call back on
        // OkHttp's threads, where Android calls back on the main thread. The host answers as Android.
        val vm = System.getProperty("java.vm.name")
        System.setProperty("java.vm.name", "Dalvik")
        try {
            Class.forName("retrofit2.Platform")
        } finally {
            System.setProperty("java.vm.name", vm)
        }
    }

    val backend: KioskBackend by lazy {
        KioskBackend().start().also { System.setProperty("time2sync.api.url", it.baseUrl()) }
    }

    val prefs: AppPreferences
        get() = AppPreferences.getInstance(RuntimeEnvironment.getApplication())

    /** Logs the kiosk in through the login screen, as staff do; the app then holds the kiosk's data. */
    fun loggedIn() {
        val login = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        waitFor { prefs.getString("bearerTokens").isNotEmpty() }
        login.binding.etCode.setText(KIOSK_CODE)
        login.binding.mbLoginBtn.performClick()
        waitFor { login.isFinishing }
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities()
    }

    /** Runs the main looper until [done] holds: Retrofit and the coroutines post their results there. */
    fun waitFor(timeoutMs: Long = 10_000, done: () -> Boolean) {
        val end = System.currentTimeMillis() + timeoutMs
        while (!done()) {
            check(System.currentTimeMillis() < end) { "timed out waiting" }
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** The push service: hands the backend's payment push to the app's push handler as a data message. */
    fun push(push: KioskBackend.Push) = Robolectric.setupService(PushMessagingService::class.java).onMessageReceived(RemoteMessage(
        Bundle().apply { putString("success", "${push.paid()}"); putString("title", push.title()); putString("message", push.message()) }))

    /** Moves the main looper's clock on, running what falls due (the splash delay, idle timers). */
    fun advance(duration: Duration) = shadowOf(Looper.getMainLooper()).idleFor(duration)
}
