/*
 * Declares JNI entry points implemented in native code. Java calls them to deliver login, invite,
 * purchase, price, ad, payment and install results into the game, and to fetch values such as a
 * hash or file bytes. They can only run after the native library is loaded. MsgHandler and the
 * OpenInstall paths call them on the GL thread.
 */
package ltd.yoyoo.game;

/**
 * 这里是原生方法 需要 js 端来进行访问
 */
public class Native {
    public native static void FBLoginComplete(int status);

    public native static void FBInviteComplete(String reqID,
                                               String inviteType, String[] recipients);

    /**
     * Fed by MsgHandler code 1: status comes from MsgData.value and the strings from its dataMap,
     * so any of the strings may be null.
     */
    public native static void IapPurchaseComplete(int status, String orderNum,
                                                  String productId, String token, String googleOrderId);

    public native static void IapPurchaseSaved(String purchaseJson);

    /**
     * Fed by MsgHandler code 7, with the message's value as code and str as result.
     */
    public native static void localPriceInfoBack(int code, String result);

    public native static void VKLoginCompleted(int result, String token, String userId);

    public native static void GoogleAdOp(int n);
    public native static void reportADMobEvent(int n);
    public native static String MD5(String buf);
    public native static byte[] readFileData(String filePath);
    public native static void reportIronSourceEvent(int n, int i);

    public native static void reportWXLogined(int n, String code, String token);
    public native static void reportWXPayResp(int type, String orderNum, String nonce, String msg);
    public native static void reportAliPayResult(String orderNum, String result, String memo);

    public native static void reportLoginAppLogined(int n, String openId, String openIdOnS, String accessToken, String channel, String tokenType, String extra);

    public native static String GetVulkanDeviceUUID();

    public native static String GetGoogleAppPublicKey();

    /**
     * Called both by the install lookup in JsInterface and by the wake-up adapter in
     * OpenInstallActivity.
     */
    public native static void reportOpenInstallParam(String channelCode, String bindData);
}
