/*
 * Stand-in for Firebase Cloud Messaging's service base class, whose push service can't be had
 * here. The push service (or a test) creates the service and hands it a token via onNewToken.
 */
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class FirebaseMessagingService extends Service {
    public void onNewToken(String token) {
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
