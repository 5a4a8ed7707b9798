/*
 * Keeps at most one loaded AdMob rewarded ad for the game. init binds the current activity and
 * drops any earlier ad. loadRewardedVideoAd posts the load on the main-thread handler after a
 * delay, and each failure reports and posts another load 10 seconds later, until one succeeds.
 * showRewardedVideoAd attaches a content callback, shows the ad and drops it, so each loaded ad is
 * shown once. The reward listener's flag decides which op the game gets when the ad closes, and
 * every report goes through the GL thread.
 */
package ltd.yoyoo.game;

import android.util.Log;

import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;

import org.cocos2dx.javascript.AppActivity;
import org.cocos2dx.lib.Cocos2dxActivity;

/**
 * AdMob 激励广告: load and show events reach the game as Native.reportADMobEvent(event), the
 * outcome of a show as Native.GoogleAdOp(op), on the GL thread.
 */
public class GoogleMobileAds {
    static String TAG = "cocos";
    private static final String AD_UNIT_ID = "YOUR_ADMOB_AD_UNIT_ID";
    /** 加载失败后隔多久重新加载 */
    private static final long RETRY_DELAY_MILLIS = 10000;
    /**
     * Event codes passed to Native.reportADMobEvent.
     */
    public static final int EVENT_LOADED = 1;
    public static final int EVENT_FAILED_TO_LOAD = 2;
    public static final int EVENT_OPENED = 3;
    public static final int EVENT_CLOSED = 4;
    /**
     * Outcome codes passed to Native.GoogleAdOp after an ad closes.
     */
    public static final int OP_NOT_REWARDED = 0;
    public static final int OP_REWARDED = 1;

    private static GoogleMobileAds sIns;
    /**
     * The activity used for loading and showing; set by init.
     */
    private Cocos2dxActivity mActivity;
    /** 已加载还没播放的广告 */
    private RewardedAd mRewardedAd;
    /** 本次播放拿到了奖励 */
    private boolean mRewarded;

    public static GoogleMobileAds getInstance() {
        if (sIns == null) {
            sIns = new GoogleMobileAds();
        }
        return sIns;
    }

    /** 新的游戏界面: 旧广告作废, 等游戏要求加载 */
    public void init(Cocos2dxActivity activity) {
        mActivity = activity;
        mRewardedAd = null;
    }

    /** delayMillis 之后加载, 失败了过 RETRY_DELAY_MILLIS 再加载 */
    public void loadRewardedVideoAd(long delayMillis) {
        // The load is posted on AppActivity.mainThreadHandler, which exists only between
        // AppActivity's onCreate and onDestroy, and runs after delayMillis.
        AppActivity.mainThreadHandler.PostRunnableDelayed(() -> RewardedAd.load(mActivity, AD_UNIT_ID,
                new RewardedAdLoadCallback() {
                    @Override
                    public void onAdLoaded(RewardedAd ad) {
                        // The ad is kept for isAdReady and showRewardedVideoAd, and its arrival is
                        // reported as event 1.
                        mRewardedAd = ad;
                        report(EVENT_LOADED);
                    }

                    @Override
                    public void onAdFailedToLoad(int errorCode) {
                        Log.i(TAG, "AdMob load failed: " + errorCode);
                        report(EVENT_FAILED_TO_LOAD);
                        // Each failure reports event 2 and posts another load 10000 ms later, so
                        // loading keeps retrying until it succeeds.
                        loadRewardedVideoAd(RETRY_DELAY_MILLIS);
                    }
                }), delayMillis);
    }

    public boolean isAdReady() {
        return mRewardedAd != null;
    }

    /** 播放激励广告; 没有加载好的返回 false */
    public boolean showRewardedVideoAd() {
        if (mRewardedAd == null) {
            return false;
        }
        // Cleared before each show so a reward from an earlier ad cannot count for this one.
        mRewarded = false;
        mRewardedAd.setFullScreenContentCallback(new FullScreenContentCallback() {
            @Override
            public void onAdShowedFullScreenContent() {
                report(EVENT_OPENED);
            }

            @Override
            public void onAdDismissedFullScreenContent() {
                report(EVENT_CLOSED);
                // The flag is read when the ad is dismissed, after the reward listener had its
                // chance to set it: rewarded gives op 1, otherwise op 0.
                int op = mRewarded ? OP_REWARDED : OP_NOT_REWARDED;
                AppActivity.runOnGLThreadHelper(() -> Native.GoogleAdOp(op));
            }
        });
        // The reward listener only sets the flag; the game hears the outcome when the ad is
        // dismissed.
        mRewardedAd.show(mActivity, () -> mRewarded = true);
        // The shown ad is dropped at once, so isAdReady turns false and another show returns false
        // until a new load succeeds.
        mRewardedAd = null;
        return true;
    }

    private void report(int event) {
        Log.i(TAG, "AdMob event " + event);
        // Logging happens on the calling thread; only the Native report is moved to the GL thread.
        AppActivity.runOnGLThreadHelper(() -> Native.reportADMobEvent(event));
    }
}
