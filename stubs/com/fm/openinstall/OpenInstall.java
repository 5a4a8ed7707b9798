/*
 * Stand-in for the OpenInstall attribution SDK, whose server can't be had here. The link that
 * opened the app (the intent's data URI) carries the channel code and bind data in its query
 * parameters "channelCode" and "bindData"; the first link seen is kept as this install's
 * parameters. Adapters are called on the main thread.
 */
package com.fm.openinstall;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.fm.openinstall.listener.AppInstallAdapter;
import com.fm.openinstall.listener.AppWakeUpAdapter;
import com.fm.openinstall.model.AppData;

public class OpenInstall {
    static final String TAG = "OpenInstall";
    private static AppData sInstall;

    public static void init(Context context) {
        Log.i(TAG, "init " + context.getPackageName());
    }

    public static void getWakeUp(Intent intent, AppWakeUpAdapter adapter) {
        Uri link = intent.getData();
        if (link == null) return;
        AppData data = new AppData(link.getQueryParameter("channelCode"), link.getQueryParameter("bindData"));
        if (sInstall == null) sInstall = data;
        Log.i(TAG, "wakeUp " + link);
        new Handler(Looper.getMainLooper()).post(() -> adapter.onWakeUp(data));
    }

    public static void getInstall(AppInstallAdapter adapter, int timeoutMillis) {
        AppData data = sInstall != null ? sInstall : new AppData("", "");
        Log.i(TAG, "getInstall " + timeoutMillis);
        new Handler(Looper.getMainLooper()).post(() -> adapter.onInstall(data));
    }
}
