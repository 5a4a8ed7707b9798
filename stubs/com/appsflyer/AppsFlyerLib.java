/*
 * Stand-in for the AppsFlyer analytics SDK, whose server can't be had here: it logs the start and
 * each event name with its values under the tag "AppsFlyer".
 */
package com.appsflyer;

import android.content.Context;
import android.util.Log;

import java.util.Map;

public class AppsFlyerLib {
    static final String TAG = "AppsFlyer";
    private static final AppsFlyerLib sIns = new AppsFlyerLib();

    public static AppsFlyerLib getInstance() {
        return sIns;
    }

    public void start(Context context, String devKey) {
        Log.i(TAG, "start " + context.getPackageName() + " " + devKey);
    }

    public void logEvent(Context context, String eventName, Map<String, Object> eventValues) {
        Log.i(TAG, "event " + eventName + " " + eventValues);
    }
}
