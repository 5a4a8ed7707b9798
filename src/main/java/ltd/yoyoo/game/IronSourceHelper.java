/*
 * Connects ironSource rewarded video to the game through one instance. init registers this object
 * as the rewarded video listener and starts the SDK; readiness and showing are asked of IronSource
 * directly. Each listener callback becomes an event code with a value and goes through report,
 * which logs it and posts Native.reportIronSourceEvent on the GL thread.
 */
package ltd.yoyoo.game;

import android.util.Log;

import com.ironsource.mediationsdk.IronSource;
import com.ironsource.mediationsdk.sdk.RewardedVideoListener;

import org.cocos2dx.javascript.AppActivity;
import org.cocos2dx.lib.Cocos2dxActivity;

/**
 * ironSource 激励视频: ironSource loads a video by itself once set up. Each ad event reaches the
 * game as Native.reportIronSourceEvent(event, value) on the GL thread.
 */
public class IronSourceHelper implements RewardedVideoListener {
    static String TAG = "cocos";
    private static final String APP_KEY = "YOUR_IRONSOURCE_APP_KEY";
    /** value: 1 有视频可播, 0 没有 */
    public static final int EVENT_AVAILABILITY_CHANGED = 1;
    public static final int EVENT_OPENED = 2;
    public static final int EVENT_REWARDED = 3;
    public static final int EVENT_CLOSED = 4;
    /** value: ironSource 的错误码 */
    public static final int EVENT_SHOW_FAILED = 5;

    private static IronSourceHelper sIns;

    public static IronSourceHelper getInstance() {
        if (sIns == null) {
            sIns = new IronSourceHelper();
        }
        return sIns;
    }

    public void init(Cocos2dxActivity activity) {
        // The listener is registered before IronSource.init, so it is in place when the SDK
        // starts.
        IronSource.setRewardedVideoListener(this);
        IronSource.init(activity, APP_KEY);
    }

    public void setUserId(String userId) {
        // Passed straight to IronSource.setUserId.
        IronSource.setUserId(userId);
    }

    public boolean isAdReady() {
        return IronSource.isRewardedVideoAvailable();
    }

    /** 播放激励视频; 没有可播的返回 false */
    public boolean showAD() {
        // With no video available the call returns false and reports nothing.
        if (!isAdReady()) {
            return false;
        }
        // The outcome arrives later through the listener callbacks below.
        IronSource.showRewardedVideo();
        return true;
    }

    private void report(int event, int value) {
        Log.i(TAG, "ironSource event " + event + " value " + value);
        AppActivity.runOnGLThreadHelper(() -> Native.reportIronSourceEvent(event, value));
    }

    @Override
    public void onRewardedVideoAvailabilityChanged(boolean available) {
        // Availability becomes 1 or 0 in the value.
        report(EVENT_AVAILABILITY_CHANGED, available ? 1 : 0);
    }

    @Override
    public void onRewardedVideoAdOpened() {
        // Events without data carry value 0.
        report(EVENT_OPENED, 0);
    }

    @Override
    public void onRewardedVideoAdRewarded() {
        report(EVENT_REWARDED, 0);
    }

    @Override
    public void onRewardedVideoAdClosed() {
        report(EVENT_CLOSED, 0);
    }

    @Override
    public void onRewardedVideoAdShowFailed(int errorCode) {
        // The ironSource error code travels as the value.
        report(EVENT_SHOW_FAILED, errorCode);
    }
}
