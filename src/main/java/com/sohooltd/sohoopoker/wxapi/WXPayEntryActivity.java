package com.sohooltd.sohoopoker.wxapi;

import android.app.Activity;

// PLACEHOLDER (issue 7): compile-only
public class WXPayEntryActivity extends Activity {
    public static String appid = "";
}
