/*
 * Sends game events to AppsFlyer through one lazily created instance. The first Instances() call
 * keeps the application context and starts the SDK. Every tracking method then ends in traceEvent,
 * which logs the name and hands the name and value map to AppsFlyerLib.logEvent. The purchase
 * variant fills the map with the price as revenue and a fixed USD currency.
 */
package ltd.yoyoo.game;

import android.content.Context;
import android.util.Log;

import com.appsflyer.AppsFlyerLib;

import org.cocos2dx.lib.Cocos2dxActivity;

import java.util.HashMap;
import java.util.Map;

/**
 * AppsFlyer 事件上报: started once with the application context, then logs the game's events.
 */
public class AppsFlyerManager {
    static String TAG = "cocos";
    private static AppsFlyerManager sIns;
    private final Context mContext;

    private AppsFlyerManager() {
        // The application context is kept instead of the activity, so the single instance does not
        // hold on to one game screen.
        mContext = Cocos2dxActivity.getContext().getApplicationContext();
        AppsFlyerLib.getInstance().start(mContext, "YOUR_APPSFLYER_DEV_KEY");
    }

    public static AppsFlyerManager Instances() {
        // The first call builds the instance and starts the SDK, so Cocos2dxActivity must already
        // have a context; later calls return the same object.
        if (sIns == null) sIns = new AppsFlyerManager();
        return sIns;
    }

    /**
     * 上报不带参数的事件
     */
    public void trackEventCommon(String eventName) {
        traceEvent(eventName, new HashMap<>());
    }

    /**
     * 上报购买事件, 以美元结算
     */
    public void trackEventPurchase(String eventName, Float price) {
        Map<String, Object> eventValue = new HashMap<>();
        eventValue.put("revenue", price);
        eventValue.put("currency", "USD");
        traceEvent(eventName, eventValue);
    }

    /**
     * 上报带参数的事件
     */
    public void traceEvent(String eventName, Map<String, Object> eventValue) {
        Log.i(TAG, "AppsFlyer logEvent " + eventName);
        AppsFlyerLib.getInstance().logEvent(mContext, eventName, eventValue);
    }
}
