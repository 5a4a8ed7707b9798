/*
 * Replaces the static callbacks of Native under Robolectric. Each @Implementation method turns its
 * name and arguments into one line, logged at info level under "Native", and Game.nativeCalls
 * reads these back in call order. Nothing reaches the script side; the tests only read the log.
 */
package ltd.yoyoo.game;

import android.util.Log;

import java.util.Arrays;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Stand-in for the game's native side (the cocos2d-x script behind Native): logs each callback it
 * receives, with its arguments, under the tag "Native", as name(arg, arg, ...).
 */
@Implements(Native.class)
public class ShadowNative {
    /**
     * The tests filter ShadowLog by this tag.
     */
    static final String TAG = "Native";

    /**
     * deepToString renders the arguments as "[a, b]", nested arrays included; cutting the first
     * and last character leaves "a, b". A null prints as "null" and an empty string leaves nothing
     * between commas, as in "VKLoginCompleted(-1, , )".
     */
    private static void log(String name, Object... args) {
        String text = Arrays.deepToString(args);
        // Under Robolectric, Log.i lands in ShadowLog, which is where Game.logs reads it.
        Log.i(TAG, name + "(" + text.substring(1, text.length() - 1) + ")");
    }

    @Implementation
    protected static void FBLoginComplete(int status) {
        log("FBLoginComplete", status);
    }

    @Implementation
    protected static void FBInviteComplete(String reqID, String inviteType, String[] recipients) {
        // recipients stays an array inside args, so it prints nested, as in
        // "FBInviteComplete(r-gift, gift, [u1, u2])".
        log("FBInviteComplete", reqID, inviteType, recipients);
    }

    @Implementation
    protected static void IapPurchaseComplete(int status, String orderNum, String productId, String token, String googleOrderId) {
        log("IapPurchaseComplete", status, orderNum, productId, token, googleOrderId);
    }

    @Implementation
    protected static void IapPurchaseSaved(String purchaseJson) {
        log("IapPurchaseSaved", purchaseJson);
    }

    @Implementation
    protected static void localPriceInfoBack(int code, String result) {
        log("localPriceInfoBack", code, result);
    }

    @Implementation
    protected static void VKLoginCompleted(int result, String token, String userId) {
        log("VKLoginCompleted", result, token, userId);
    }

    @Implementation
    protected static void GoogleAdOp(int n) {
        log("GoogleAdOp", n);
    }

    @Implementation
    protected static void reportADMobEvent(int n) {
        log("reportADMobEvent", n);
    }

    @Implementation
    protected static void reportIronSourceEvent(int n, int i) {
        log("reportIronSourceEvent", n, i);
    }

    @Implementation
    protected static void reportWXLogined(int n, String code, String token) {
        log("reportWXLogined", n, code, token);
    }

    @Implementation
    protected static void reportWXPayResp(int type, String orderNum, String nonce, String msg) {
        log("reportWXPayResp", type, orderNum, nonce, msg);
    }

    @Implementation
    protected static void reportAliPayResult(String orderNum, String result, String memo) {
        log("reportAliPayResult", orderNum, result, memo);
    }

    @Implementation
    protected static void reportLoginAppLogined(int n, String openId, String openIdOnS, String accessToken, String channel, String tokenType, String extra) {
        // The seven values are printed in declaration order, which is the order LoginPayTest's
        // expected strings follow.
        log("reportLoginAppLogined", n, openId, openIdOnS, accessToken, channel, tokenType, extra);
    }

    @Implementation
    protected static void reportOpenInstallParam(String channelCode, String bindData) {
        log("reportOpenInstallParam", channelCode, bindData);
    }
}
