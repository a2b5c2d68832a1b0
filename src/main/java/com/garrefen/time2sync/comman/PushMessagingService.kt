package com.garrefen.time2sync.comman

import android.content.Intent
import com.garrefen.time2sync.comman.SharedPrefrence.AppPreferences
import com.garrefen.time2sync.comman.SharedPrefrence.Constant
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage

/**
 * The kiosk's push handler. The token goes to the backend at login (TokenID). A payment's outcome
 * arrives as data "success" ("true" when paid), "title", "message" and optionally "image_url": the
 * outcome is stored under "success" and the waiting screen is told by the NOTIFICATION broadcast.
 */
class PushMessagingService : FirebaseMessagingService() {

    override fun onNewToken(token: String) {
        AppPreferences.getInstance(this).saveString(Constant.tokenFireBase, token)
    }

    override fun onMessageReceived(message: RemoteMessage) {
        AppPreferences.getInstance(this).saveString("success", message.data["success"] ?: "false")
        sendBroadcast(Intent("com.garrefen.time2sync.NOTIFICATION").setPackage(packageName)
            .putExtra("title", message.data["title"])
            .putExtra("message", message.data["message"])
            .putExtra("image_url", message.data["image_url"]))
    }
}
