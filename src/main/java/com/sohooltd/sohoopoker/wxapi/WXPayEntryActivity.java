package com.sohooltd.sohoopoker.wxapi;

/**
 * 微信支付回调界面: WeChat starts it with the pay answer, which WXEntryActivity reports to the game.
 */
public class WXPayEntryActivity extends WXEntryActivity {
    /**
     * The app id of the last pay (JsInterface.startWXPay) or set-up (initWXSDK).
     */
    public static String appid = "";
}
