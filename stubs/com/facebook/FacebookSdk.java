/*
 * Stand-in for the Facebook SDK's set-up (com.facebook). show() logs what goes to the service and
 * the screen that shows it, and starts its screen for result from that screen.
 */
package com.facebook;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

public class FacebookSdk {
    public static final String TAG = "Facebook";

    /** The stand-in always logs. */
    public static void setIsDebugEnabled(boolean enabled) { }

    public static void show(Activity activity, Intent screen, int requestCode) {
        Log.i(TAG, screen.getAction() + " " + screen.getExtras() + " on " + activity);
        activity.startActivityForResult(screen, requestCode);
    }
}
