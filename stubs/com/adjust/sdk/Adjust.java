/*
 * Stand-in for the Adjust attribution SDK, whose server can't be had here: it logs what it would
 * send (set-up, resume/pause state, events) under the tag "Adjust".
 */
package com.adjust.sdk;

import android.util.Log;

public class Adjust {
    static final String TAG = "Adjust";

    public static void onCreate(AdjustConfig config) {
        Log.i(TAG, "onCreate " + config.appToken + " " + config.environment);
    }

    public static void onResume() {
        Log.i(TAG, "resumed");
    }

    public static void onPause() {
        Log.i(TAG, "paused");
    }

    public static void trackEvent(AdjustEvent event) {
        Log.i(TAG, "event " + event.token + " " + event.partner
                + (event.currency == null ? "" : " " + event.revenue + " " + event.currency));
    }
}
