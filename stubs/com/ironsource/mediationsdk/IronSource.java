/*
 * Stand-in for ironSource's mediation SDK (com.ironsource.mediationsdk): init starts loading a
 * rewarded video, available LOAD_MILLIS later; showing it opens it, grants the reward, closes it
 * and loads the next. Callbacks on the main looper; what goes to the network is logged under
 * "IronSource".
 */
package com.ironsource.mediationsdk;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.ironsource.mediationsdk.sdk.RewardedVideoListener;

public class IronSource {
    /** How long the network takes to fetch a video. */
    public static final long LOAD_MILLIS = 1000;
    public static final int ERROR_NO_VIDEO = 1;
    private static RewardedVideoListener sListener;
    private static String sAppKey;
    private static boolean sAvailable;

    public static void setRewardedVideoListener(RewardedVideoListener listener) {
        sListener = listener;
    }

    public static void setUserId(String userId) {
        Log.i("IronSource", "setUserId " + userId);
    }

    public static void init(Activity activity, String appKey) {
        sAppKey = appKey;
        sAvailable = false;
        load();
    }

    public static boolean isRewardedVideoAvailable() {
        return sAvailable;
    }

    public static void showRewardedVideo() {
        Log.i("IronSource", "showRewardedVideo " + sAppKey);
        if (!sAvailable) {
            post(() -> sListener.onRewardedVideoAdShowFailed(ERROR_NO_VIDEO));
            return;
        }
        sAvailable = false;
        post(() -> sListener.onRewardedVideoAvailabilityChanged(false));
        post(sListener::onRewardedVideoAdOpened);
        post(sListener::onRewardedVideoAdRewarded);
        post(sListener::onRewardedVideoAdClosed);
        load();
    }

    private static void load() {
        Log.i("IronSource", "load " + sAppKey);
        new Handler(Looper.getMainLooper()).postDelayed(() -> {
            if (!sAvailable) {
                sAvailable = true;
                sListener.onRewardedVideoAvailabilityChanged(true);
            }
        }, LOAD_MILLIS);
    }

    private static void post(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }
}
