package com.sohooltd.sohoopoker.wxapi;

/**
 * 微信支付回调界面: WeChat starts it with the pay answer, which WXEntryActivity reports to the game.
 */
public class WXPayEntryActivity extends WXEntryActivity {
    // app id of the last WeChat set-up or pay
    public static String appid = "";
}
