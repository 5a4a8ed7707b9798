/*
 * Stand-in for Google Mobile Ads' rewarded ad (com.google.android.gms.ads.rewarded): load() gets
 * an ad for the ad unit id, or fails with no network; show() opens it, grants the reward and
 * closes it. Callbacks on the main looper; what goes to the network is logged under "AdMob".
 */
package com.google.android.gms.ads.rewarded;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.OnUserEarnedRewardListener;

public class RewardedAd {
    public static final int ERROR_NO_NETWORK = 1;
    private final String mAdUnitId;
    private FullScreenContentCallback mCallback;

    private RewardedAd(String adUnitId) {
        mAdUnitId = adUnitId;
    }

    public static void load(Context context, String adUnitId, RewardedAdLoadCallback callback) {
        Log.i("AdMob", "load " + adUnitId);
        boolean online = context.getSystemService(ConnectivityManager.class).getActiveNetwork() != null;
        post(() -> {
            if (online) callback.onAdLoaded(new RewardedAd(adUnitId));
            else callback.onAdFailedToLoad(ERROR_NO_NETWORK);
        });
    }

    public void setFullScreenContentCallback(FullScreenContentCallback callback) {
        mCallback = callback;
    }

    public void show(Activity activity, OnUserEarnedRewardListener listener) {
        Log.i("AdMob", "show " + mAdUnitId);
        post(mCallback::onAdShowedFullScreenContent);
        post(listener::onUserEarnedReward);
        post(mCallback::onAdDismissedFullScreenContent);
    }

    private static void post(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }
}
