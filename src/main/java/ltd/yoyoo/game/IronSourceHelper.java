package ltd.yoyoo.game;

import org.cocos2dx.lib.Cocos2dxActivity;

// PLACEHOLDER (issue 9): compile-only
public class IronSourceHelper {
    private static IronSourceHelper sIns;
    public static IronSourceHelper getInstance() { if (sIns == null) sIns = new IronSourceHelper(); return sIns; }
    public void init(Cocos2dxActivity activity) { }
    public void setUserId(String s) { }
    public boolean isAdReady() { return false; }
    public boolean showAD() { return false; }
}
