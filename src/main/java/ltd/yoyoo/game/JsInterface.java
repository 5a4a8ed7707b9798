/*
 * Connects the game's script side to native services. Helper dispatches on a function name, and
 * many static entry points forward to the GooglePay wrapper, the Facebook helper, DeviceHelper,
 * the Adjust and AppsFlyer trackers, WeChat pay, Line login, ads and OpenInstall. Results go back
 * as JSON text built with org.json. Most failures are caught and printed, and the caller then gets
 * an empty or default result. The only instance state is the activity stored by setActivity on the
 * lazily created singleton; getPackageName, doCopyText and startWXPay read it, so setActivity has
 * to run before them.
 */
package ltd.yoyoo.game;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Build;
import android.util.Log;

import com.adjust.sdk.Adjust;
import com.adjust.sdk.AdjustEvent;
import com.fm.openinstall.OpenInstall;
import com.fm.openinstall.listener.AppInstallAdapter;
import com.fm.openinstall.model.AppData;
import com.sohooltd.sohoopoker.wxapi.WXPayEntryActivity;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.cocos2dx.javascript.AppActivity;
import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxHelper;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 系统通用 全局调用接口
 *
 * 一般分成JS端调用与原生端调用.
 */
public class JsInterface {
    static String TAG = "cocos2d-x JsInterface";

    /**
     * Lazily created by getInstance on first use; the instance only carries mCtx for the calls
     * that need an activity.
     */
    static JsInterface mJsInterface;
    /**
     * Stays null until setActivity is called; used for the package name, UI-thread posting and
     * creating the WeChat API.
     */
    Cocos2dxActivity mCtx;

    public static JsInterface getInstance() {
        if (mJsInterface == null) {
            mJsInterface = new JsInterface();
        }
        return mJsInterface;
    }

    public void setActivity(Cocos2dxActivity ctx) {

        mCtx = ctx;

    }

    /**
     * 统一全局调用接口
     *
     * 在该调用里申请区别 有返回调用 及 无返回调用.
     * 根动决定具体调用那一个业务.
     *
     * 但如果是返回结果的一般按照特征码进行区别.
     *
     * @param func
     * @param param
     * @return
     */
    public static String Helper(String func, String param) {
        // Matching uses exact, case-sensitive names. A null func throws NullPointerException
        // inside the try and ends as "{}". Handlers that produce no value, and any unknown name,
        // fall through to the shared "{}" return.
        Log.i(TAG, "Helper: func -> " + func);
        try {
            if (func.equals("DeviceInfo")) {
                return getDeviceInfo();
            } else if (func.equals("InitIap")) {
                // param is passed along but InitIap does not read it; the caller receives the
                // fallthrough "{}".
                InitIap(param);
            } else if (func.equals("IapIsIdle")) {
                return IapIsIdle();
            } else if (func.equals("IsFBTokenLoaded")) {
                return IsFBTokenLoaded();
            } else if (func.equals("RefreshFBToken")) {
                return RefreshFBToken();
            } else if (func.equals("LoginFB")) {
                LoginFB();
            } else if (func.equals("LogoutFB")) {
                LogoutFB();
            } else if (func.equals("FBState")) {
                return FBState();
            } else if (func.equals("FBAccount")) {
                return FBAccount();
            } else if (func.equals("FBShare")) {
                FBShare(param);
            } else if (func.equals("FBInvite")) {
                FBInvite(param);
            } else if (func.equals("StartPurchase")) {
                startPurchase(param);
            } else if (func.equals("vkLogin")) {
                AppActivity.doVKLogin();
            }else if (func.equals("vkWakeupSession")) {
                AppActivity.doVKWakeupSession();
            } else if (func.equals("vkInstalled")) {
                boolean installed = AppActivity.doVKInstalled() ;
                // The boolean is sent as a number, e.g. installed true gives {"installed" : 1} and
                // false gives {"installed" : 0}.
                return  "{\"installed\" : "+(installed?"1":"0")+"}";
            }else if (func.equals("fbInstalled")) {
                boolean installed = AppActivity.doFBInstalled() ;
                return  "{\"installed\" : "+(installed?"1":"0")+"}";
            }else if (func.equals("isGoogleIAPSupported")) {
                // The int from the billing wrapper is inserted as is, unquoted, so the result
                // stays valid JSON for any integer value.
                return  "{\"supported\" : "+(GooglePay.Instances().getGoogleBillingSupported())+"}";
            }
        } catch (Exception e) {
            // Every exception from a branch ends here and the caller still gets "{}". The script
            // side therefore can't tell a failed call from one that returns nothing.
            e.printStackTrace();
        }
        return "{}";
    }

    /**
     * 获取设备相关信息
     *
     * @return
     */
    public static String getDeviceInfo() {
        // Reads indexes 0 to 2 of the LanguageAndCountry array for locale, country and
        // languageCode. A shorter array throws ArrayIndexOutOfBoundsException, which the
        // JSONException catch below does not handle, so the exception reaches the caller; through
        // Helper it becomes "{}".
        String identifier = DeviceHelper.ConstructDeviceID();
        Log.i(TAG, "getDeviceInfo: identifier -> " + identifier);
        JSONObject json = new JSONObject();
        try {
            json.put("identifier", identifier);
            json.put("platform", "Android,3");
            json.put("devver", DeviceHelper.DevVer());
            String[] part = DeviceHelper.LanguageAndCountry();
            json.put("locale", part[0]);
            json.put("country", part[1]);
            json.put("languageCode", part[2]);
            json.put("name", DeviceHelper.Name());
            json.put("androidDevice", Build.DEVICE);
            // Build.ID is the build label of the system image, not a per-device identifier; the
            // device identity comes from the identifier field.
            json.put("androidId", Build.ID);
            json.put("androidBoard", Build.BOARD);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json.toString();
    }

    /**
     * IAP 初始化
     *
     * @param __UNUSED__
     */
    public static void InitIap(String __UNUSED__) {
        // Setup errors are only printed, so a caller gets no signal that IAP initialisation
        // failed.
        try {
            GooglePay.Instances().initIap();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public static String getPackageName() {
        // Throws NullPointerException if setActivity has not stored an activity yet.
        return JsInterface.getInstance().mCtx.getPackageName();
    }

    /**
     * 启动 google 内购 上网流程
     *
     * @param jsData
     */
    public static void startPurchase(String jsData) {
        try {
            // jsData must be a JSON object with productId and orderNum. A missing key makes
            // getString throw, and the error is printed; in that case no purchase is started.
            JSONObject json = new JSONObject(jsData);
            String productId = json.getString("productId");
            String orderNum = json.getString("orderNum");
            GooglePay.Instances().startPurchase(productId, orderNum);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 空闲标记
     * @return
     */
    public static String IapIsIdle() {
        JSONObject json = new JSONObject();
        try {
            // The result is {"Idle":true} or {"Idle":false}, taken from the wrapper's own idle
            // check.
            json.put("Idle", GooglePay.Instances().isIdle());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json.toString();
    }

    /**
     * FaceBook token 是否已经加载
     *
     * @return
     */
    public static String IsFBTokenLoaded() {
        JSONObject json = new JSONObject();
        try {
            // Gives {"loaded":true} or {"loaded":false}.
            json.put("loaded", FaceBook.getInstance().isAccessTokenLoaded());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json.toString();
    }

    /**
     * 刷新 FaceBook token
     *
     * @return
     */
    public static String RefreshFBToken() {
        JSONObject json = new JSONObject();
        try {
            // Whatever refreshAccessToken returns is stored under the key refresh.
            json.put("refresh", FaceBook.getInstance().refreshAccessToken());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json.toString();
    }

    /**
     * FaceBook 登入
     */
    public static void LoginFB() {
        FaceBook.getInstance().login();
    }

    /**
     * FaceBook 登出
     */
    public static void LogoutFB() {
        FaceBook.getInstance().logout();
    }

    /**
     * 返回 FaceBook 当前的登录状态
     *
     * @return
     */
    public static String FBState() {
        JSONObject json = new JSONObject();
        try {
            // The current state value is stored under the key state.
            json.put("state", FaceBook.getInstance().currentState());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json.toString();
    }

    /**
     * 返回 FaceBook 账号的相关信息
     *
     * @return
     */
    public static String FBAccount() {
        JSONObject json = new JSONObject();
        try {
            // getUserInfo must return at least three entries, in the order uid, token, name. A
            // shorter array throws outside the JSONException catch and propagates; through Helper
            // it becomes "{}".
            String[] info = FaceBook.getInstance().getUserInfo();
            json.put("fbUid", info[0]);
            json.put("fbToken", info[1]);
            json.put("fbName", info[2]);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json.toString();
    }

    /**
     * FaceBook 分享功能
     *
     * @param jsData
     */
    public static void FBShare(String jsData) {
        try {
            JSONObject json = new JSONObject(jsData);
            // A missing quote or url becomes an empty string instead of failing. Invalid JSON in
            // jsData is caught, and then nothing is shared.
            String quote = json.has("quote") ? json.getString("quote") : "";
            String url = json.has("url") ? json.getString("url") : "";
            FaceBook.getInstance().share(quote, url);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * FaceBook 邀请功能
     *
     * @param jsData
     */
    public static void FBInvite(String jsData) {
        try {
            JSONObject json = new JSONObject(jsData);
            // A missing msg, title or type each becomes an empty string. Invalid JSON skips the
            // invite entirely.
            String msg = json.has("msg") ? json.getString("msg") : "";
            String title = json.has("title") ? json.getString("title") : "";
            String type = json.has("type") ? json.getString("type") : "";
            FaceBook.getInstance().invite(msg, title, type);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Google IAP 请求本地化货币
     *
     * @param jsData
     * @return
     */
    public static boolean requestLocalPriceInformation(String jsData) {
        // jsData must be a JSON array. Each element is turned into text with toString, e.g.
        // ["gold_1", 5] gives the list gold_1 and 5. A parse failure returns false before the
        // wrapper is called. An empty array still reaches the wrapper, with an empty list.
        ArrayList<String> array = new ArrayList<String>();
        try {
            JSONArray json = new JSONArray(jsData);
            for (int i = 0; i < json.length(); i++) {
                array.add(json.get(i).toString());
            }
        } catch (Exception e) {
            return false;
        }
        return GooglePay.Instances().requestLocalPriceInformation(array);
    }

    /**
     * The clipboard is written on the UI thread through mCtx.runOnUiThread; the service itself is
     * fetched from Cocos2dxActivity.getContext() inside the runnable. If mCtx is null, the
     * NullPointerException is caught and printed and nothing is copied.
     */
    public void doCopyText(final String ftext) {
        try {
            Runnable runnable = new Runnable() {
                @Override
                public void run() {
                    ClipboardManager clip = (ClipboardManager) Cocos2dxActivity.getContext().getSystemService(Context.CLIPBOARD_SERVICE);
                    clip.setPrimaryClip(ClipData.newPlainText("Copied Text", ftext));
                }
            };
            mCtx.runOnUiThread(runnable);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Static bridge that routes through the singleton, because copying needs the stored activity.
     */
    public static void copyText(String jsData) {
        JsInterface.getInstance().doCopyText(jsData);
    }

    public static void DoVibrate() {
        DeviceHelper.DoVibrate();
    }

    public static boolean OpenAppSetting() {
        return DeviceHelper.OpenAppSetting();
    }

    public static boolean IsNotificationEnabled() {
        return DeviceHelper.IsNotificationEnabled();
    }

    public static void FinishGame() {
        AppActivity.FinishGame();
    }

    public static String GetVerName() {
        return DeviceHelper.GetPackageVerName();
    }

    public static String GetFireBaseToken() {
        return YoyooFirebaseMessagingService.GetToken();
    }

    public static boolean IsNotchSupport() {
        return DeviceHelper.IsNotchSupport();
    }

    public static float[] NotchSize() {
        return DeviceHelper.NotchSize();
    }

    /**
     * Null or empty URLs are ignored; anything else is handed to the engine helper unchanged.
     */
    public static void OpenUrl(String url) {
        if (url != null && url.length() != 0) {
            Cocos2dxHelper.openURL(url);
        }
    }

    public static boolean IsNetWorkReachable() {
        return DeviceHelper.isNetworkAvailable();
    }

    /**
     * 通用 应用上报事件
     *
     * @param eventName
     */
    public static void trackEventCommon(String eventName) {
        AppsFlyerManager.Instances().trackEventCommon(eventName);
    }

    /**
     * 应用上报事件
     *
     * eventName 必须要与 在线SDK后台配置一致
     *
     * @param eventName
     * @param param
     */
    public static void trackEvent(String eventName, String param) {
        // param must not be null, because length() is called on it. When param is non-empty it is
        // attached as a partner parameter keyed by the event name itself, e.g. trackEvent("buy",
        // "gold") adds buy=gold.
        Log.i(TAG, "adjust >>> trackEvent: "+ eventName + "  param="+param);
        AdjustEvent adjustEvent = new AdjustEvent(eventName);
        if (param.length() > 0) {
            adjustEvent.addPartnerParameter(eventName, param);
        }
        Adjust.trackEvent(adjustEvent);
    }

    /**
     * 应用上报事件
     *
     * eventName 必须要与 在线SDK后台配置一致
     * price 添加 交易费用 统一以 美元 结算
     *
     * @param eventName
     * @param price
     */
    public static void trackEventPurchase(String eventName, String price) {
        // price must parse as a float. A bad or null string throws here, before either tracker is
        // called, and this method does not catch it. The parsed value goes to AppsFlyer, and to
        // Adjust as revenue in USD.
        Float fPrice = Float.parseFloat(price);
        AppsFlyerManager.Instances().trackEventPurchase(eventName, fPrice);
        Log.i(TAG, "adjust >>> trackEventPurchase: "+ eventName + fPrice);
        AdjustEvent adjustEvent = new AdjustEvent(eventName);
        adjustEvent.setRevenue(fPrice, "USD");
        Adjust.trackEvent(adjustEvent);
    }

    /**
     * 上报AppsFlyer 事件
     *
     * eventName 必须要与 在线SDK后台配置一致
     * param JSON格式 的 key value 值
     *
     * @param eventName
     * @param param
     */
    public static void appsFlyerTraceEvent(String eventName, String param) {
        // Null or empty event names are dropped. A null or empty param sends the event with an
        // empty map. Each top-level key of the JSON object becomes one map entry holding its
        // org.json value, e.g. {"level":3} gives level -> 3. Invalid JSON is caught and printed,
        // and then the event is not sent.
        if (eventName == null || eventName.length() <= 0) return;
        try {
            Map<String,Object> eventValue = new HashMap<>();
            if(param!= null && param.length() >0){
                JSONObject json = new JSONObject(param);
                Iterator<String> keys = json.keys();
                while(keys.hasNext()){
                    String key = keys.next();
                    eventValue.put(key,json.get(key));
                    Log.i(TAG,"appsFlyerTraceEvent param "+key+", "+json.get(key));
                }
            }
            Log.i(TAG, "appsFlyerTraceEvent tracing "+ eventName);
            AppsFlyerManager.Instances().traceEvent(eventName, eventValue);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // WX start
    public static boolean initWXSDK(String appid, String wxLinkId) {
        return AppActivity.initWXSDKFromNative(appid, wxLinkId);
    }

    public static boolean isWXInstalled() {
        return AppActivity.isWXInstalled();
    }

    public static boolean startWXLogin(String appid) {
        return AppActivity.startWXLogin(appid);
    }

    /**
     * Always returns true; the outcome of the share is not observed.
     */
    public static boolean shareWXImage(String filePath, String appid, int scene) {
        AppActivity.shareWXImage(filePath, appid, scene);
        return true;
    }

    /**
     * Always returns true, whatever the share call does.
     */
    public static boolean shareWXWebPage(String url, String title, String desc, String filePath, int scene) {
        AppActivity.shareWXWebPage(url, title, desc, filePath, scene);
        return true;
    }

    public static boolean startWXPay(String appid, String partnerid, String prepayid, String nonceStr, String timeStamp, String packageValue, String sign, String orderNum) {
        Log.i("cocos", "startWXPay");
        // Returns false when no activity is stored or WeChat is not installed. Otherwise it
        // registers the app id, copies it into the static WXPayEntryActivity.appid, and builds a
        // PayReq with orderNum carried in extData. The result is whatever sendReq reports.
        if (getInstance().mCtx != null) {
            IWXAPI api = WXAPIFactory.createWXAPI(getInstance().mCtx, appid, true);
            if (api.isWXAppInstalled()) {
                api.registerApp(appid);
                WXPayEntryActivity.appid = appid;
                PayReq request = new PayReq();
                request.appId = appid;
                request.partnerId = partnerid;
                request.prepayId = prepayid;
                request.packageValue = packageValue;
                request.nonceStr = nonceStr;
                request.timeStamp = timeStamp;
                request.sign = sign;
                request.extData = orderNum;
                return api.sendReq(request);
            }
        }
        return false;
    }
    // WX end

    // Login SDK Start

    public static boolean isLoginAppInstalled(String channel) {
        Log.d("cocos", "isLoginAppInstalled " + channel);
        // Only the channel "Line" is recognised; its installed flag is read from
        // AppActivity.isLineAppInstalled.
        if (channel != null && channel.equals("Line")) {
            return AppActivity.isLineAppInstalled;
        }
        return false;
    }

    /**
     * Shared between initLoginSDK, which sets it, and startLoginAppLogin, which reads it. It stays
     * empty until a non-empty id is stored.
     */
    private static String _lineChannelId = "";

    /**
     * Returns true only for channel "Line" with a non-empty channelId, which replaces the stored
     * id. Any other call leaves the previous id in place.
     */
    public static boolean initLoginSDK(String channel, String channelId, String loginSchemeUrl) {
        Log.d("cocos", "initLoginSDK " + channel + " " + channelId);
        if (channel != null && channel.equals("Line")) {
            if (channelId != null && channelId.length() > 0) {
                _lineChannelId = channelId;
                return true;
            }
        }
        return false;
    }

    public static boolean startLoginAppLogin(String channel) {
        Log.d("cocos", "startLoginAppLogin " + channel);
        if (channel != null && channel.equals("Line")) {
            // Uses whatever id is stored, which is the empty string if initLoginSDK never
            // succeeded.
            AppActivity.startLineLogin(_lineChannelId);
            return true;
        }
        return false;
    }

    // Login SDK End

    //IronSource Start
    public static boolean ironSourceShow() {
        return IronSourceHelper.getInstance().showAD();
    }

    public static boolean ironSourceIsAdReady() {
        return IronSourceHelper.getInstance().isAdReady();
    }

    public static void ironSourceSetUserId(String userId) {
        IronSourceHelper.getInstance().setUserId(userId);
    }
    //IronSource End

    public static boolean IsAdReady() {
        return GoogleMobileAds.getInstance().isAdReady();
    }

    public static boolean ShowAd() {
        return GoogleMobileAds.getInstance().showRewardedVideoAd();
    }

    public static void LoadAd() {
        GoogleMobileAds.getInstance().loadRewardedVideoAd(0L);
    }

    /**
     * Posts to the main-thread handler owned by AppActivity; if that handler is null, nothing
     * happens and no report is sent. The timeout is multiplied by 1000 before it reaches
     * OpenInstall, e.g. 5 gives 5000.
     */
    public static void getOpenInstallParam(int timeout) {
        RunnableHandler mainThreadHandler = AppActivity.mainThreadHandler;
        if (mainThreadHandler != null) {
            mainThreadHandler.PostRunnable(new Runnable() {
                @Override
                public void run() {
                    Log.i("cocos", "openInstall getInstall");
                    OpenInstall.getInstall(new AppInstallAdapter() {
                        @Override
                        public void onInstall(AppData appData) {
                            // A null result produces no report. Otherwise channel and data are
                            // captured in final locals and passed to native code on the GL thread.
                            if (appData != null) {
                                final String channelCode = appData.getChannel();
                                final String bindData = appData.getData();
                                Log.d("cocos", "getInstall : installData = " + appData.toString());
                                AppActivity.runOnGLThreadHelper(new Runnable() {
                                    @Override
                                    public void run() {
                                        Native.reportOpenInstallParam(channelCode, bindData);
                                    }
                                });
                            }
                        }
                    }, timeout * 1000);
                }
            });
        }
    }

    public static void startAliPay(String orderInfo, String sign, int n) {
        // The int flag becomes a boolean: 0 is false and any other value is true.
        AppActivity.startAliPay(orderInfo, sign, n != 0);
    }
}
