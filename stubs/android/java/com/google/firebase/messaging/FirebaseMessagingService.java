/*
 * Stand-in for Firebase Cloud Messaging's FirebaseMessagingService (com.google.firebase:firebase-messaging),
 * whose package is not served here. The app's push handler extends it; the push service calls
 * onNewToken with the device's push token and onMessageReceived with each message. Here the host
 * delivers both (the kiosk backend stand-in's payment pushes, see the tests' KioskTestSupport).
 */
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class FirebaseMessagingService extends Service {

    public void onMessageReceived(RemoteMessage message) {
    }

    public void onNewToken(String token) {
    }

    @Override
    public final IBinder onBind(Intent intent) {
        return null;
    }
}
