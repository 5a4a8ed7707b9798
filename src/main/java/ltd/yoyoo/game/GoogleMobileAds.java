package ltd.yoyoo.game;

import org.cocos2dx.lib.Cocos2dxActivity;

// PLACEHOLDER (issue 9): compile-only
public class GoogleMobileAds {
    private static GoogleMobileAds sIns;
    public static GoogleMobileAds getInstance() { if (sIns == null) sIns = new GoogleMobileAds(); return sIns; }
    public void init(Cocos2dxActivity activity) { }
    public boolean isAdready() { return false; }
    public boolean showRewardedVideoAd() { return false; }
    public void loadRewardedVideoAd(long delayMillis) { }
}
