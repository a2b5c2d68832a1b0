/*
 * Keeps the kiosk app in front from a foreground service. onCreate registers the notification
 * channel, promotes the service with a low-priority notification, then starts a worker thread that
 * posts an isAppOpen check to the main thread every 10 seconds. onDestroy clears the shared
 * running flag, which ends that loop.
 */
package com.garrefen.time2sync.ui

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Intent
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.util.Log
import androidx.core.app.NotificationCompat
import androidx.lifecycle.LifecycleService
import com.garrefen.time2sync.ui.activity.auth.OrderHereActivity
import com.garrefen.time2sync.ui.activity.auth.SplashScreenActivity

/**
 * Kiosk keep-alive: a foreground service that relaunches SplashScreenActivity whenever
 * OrderHereActivity.isAppOpen is false.
 */
class ForegroundService : LifecycleService() {

    private var count = 0L
    private val CHANNEL_ID = "ForegroundServiceChannel"
    private val handler = Handler(Looper.getMainLooper())
    @Volatile private var running = true

    override fun onCreate() {
        super.onCreate()
        // On API 26+ the channel must exist before a notification using CHANNEL_ID is posted, so
        // this runs before the builder.
        createNotificationChannel()


        val notification: Notification = NotificationCompat.Builder(this, CHANNEL_ID)
            .setContentTitle("Foreground Service Running")
            .setContentText("Monitoring app status...")
            .setSmallIcon(android.R.drawable.ic_dialog_info)
            .setPriority(NotificationCompat.PRIORITY_LOW)
            .build()

        // Uses a fixed notification id of 1, since startForeground requires a nonzero id.
        startForeground(1, notification)

        // Every 10 seconds, bring the splash screen back if the app is not open, until onDestroy
        Thread { while (running) {
            // Posting to the main-looper handler makes the isAppOpen read and startActivity run on
            // the main thread, not on this worker.
            handler.post {
                if(!OrderHereActivity.isAppOpen){
                    val intent = Intent(applicationContext, SplashScreenActivity::class.java)
                    // Needed because the start comes from a service context, which has no task of
                    // its own.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    startActivity(intent)
                }
            }
            Thread.sleep(10000)
        } }.start()
    }



    private fun createNotificationChannel() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val serviceChannel = NotificationChannel(
                CHANNEL_ID, "Foreground Service Channel",
                NotificationManager.IMPORTANCE_LOW
            )
            val manager = getSystemService(NotificationManager::class.java)
            manager?.createNotificationChannel(serviceChannel)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        running = false
        Log.d("ForegroundService", "Service is stopped.")
    }
}
