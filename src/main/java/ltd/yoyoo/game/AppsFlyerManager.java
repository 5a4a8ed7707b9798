package ltd.yoyoo.game;

import java.util.Map;

// PLACEHOLDER (issue 6): compile-only
public class AppsFlyerManager {
    private static AppsFlyerManager sIns;
    public static AppsFlyerManager Instances() { if (sIns == null) sIns = new AppsFlyerManager(); return sIns; }
    public void trackEventCommon(String eventName) { }
    public void trackEventPurchase(String eventName, Float price) { }
    public void traceEvent(String eventName, Map<String, Object> eventValue) { }
}
