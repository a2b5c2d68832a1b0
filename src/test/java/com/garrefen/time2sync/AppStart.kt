package com.garrefen.time2sync

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.garrefen.time2sync.KioskTestSupport.advance
import com.garrefen.time2sync.KioskTestSupport.waitFor
import com.garrefen.time2sync.stubs.AndroidKeyStoreProvider
import com.garrefen.time2sync.stubs.TaxAuthority
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import java.io.File
import java.time.Duration

/**
 * The README's start command (not part of the test run): Robolectric hosts the app as Android
 * would, with the backend replacement up on a loopback port. MyApp starts, then the launcher
 * activity; the splash runs, and the screen it leads to is printed and saved as target/start-screen.png.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w1080dp-h1920dp-port-mdpi")
class AppStart {
    @Test
    fun start() {
        println("Backend replacement at " + KioskTestSupport.backend.baseUrl())
        // The billing stand-in answers each card payment (unpaid) after 20 s, as a push to the app.
        KioskTestSupport.backend.setSettleAfterSeconds(20)
        KioskTestSupport.backend.setPushListener { push -> Handler(Looper.getMainLooper()).post { KioskTestSupport.push(push) } }
        AndroidKeyStoreProvider.install()
        val taxAuthority = TaxAuthority().start().also { System.setProperty(TaxAuthority.URL_PROPERTY, it.baseUrl()) }
        println("Tax authority replacement at " + taxAuthority.baseUrl())
        val app = RuntimeEnvironment.getApplication()
        val launcher = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        var screen: Activity = Robolectric.buildActivity(Class.forName(launcher.component!!.className) as Class<Activity>, launcher).setup().get()
        waitFor { true }
        advance(Duration.ofSeconds(5))
        val next: Intent? = shadowOf(app).nextStartedActivity
        if (next != null) {
            screen = Robolectric.buildActivity(Class.forName(next.component!!.className) as Class<Activity>, next).setup().get()
            Thread.sleep(1500)
            waitFor { true }
        }
        println("On screen: " + screen.javaClass.name)
        texts(screen.window.decorView).forEach { println("  text: $it") }
        val root = screen.window.decorView
        val bitmap = Bitmap.createBitmap(root.width.coerceAtLeast(1), root.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        File("target").mkdirs()
        File("target/start-screen.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("Screenshot: target/start-screen.png")
    }

    private fun texts(view: View): List<String> = when {
        view.visibility != View.VISIBLE -> emptyList()
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        view is TextView -> listOfNotNull(view.text?.toString()?.takeIf { it.isNotBlank() } ?: view.hint?.let { "($it)" })
        else -> emptyList()
    }
}
