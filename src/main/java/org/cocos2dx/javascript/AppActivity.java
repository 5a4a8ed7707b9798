/*
 * The engine's main activity and the shared point through which the game reaches its SDKs.
 * onCreate stores itself in sActivity, creates the main-thread handler and MsgHandler, and hands
 * itself to the JS bridge and the SDK helpers; the static methods the game calls all use
 * sActivity, so onCreate must have run first. onActivityResult sends VK and Line login answers to
 * their reporters by request code and passes any other result to FaceBook and GooglePay. The
 * WeChat methods share sWXAPI, created by initWXSDKFromNative, and their answers arrive at
 * WXEntryActivity. Results go back to the game on the GL thread through runOnGLThreadHelper.
 */
package org.cocos2dx.javascript;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.util.Log;

import com.alipay.sdk.app.PayTask;
import com.linecorp.linesdk.LineApiResponseCode;
import com.linecorp.linesdk.LineLoginApi;
import com.linecorp.linesdk.LineLoginResult;
import com.sohooltd.sohoopoker.wxapi.WXPayEntryActivity;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.vk.api.sdk.VK;
import com.vk.api.sdk.VKAccessToken;

import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.Map;

import org.cocos2dx.lib.Cocos2dxActivity;

import ltd.yoyoo.game.FaceBook;
import ltd.yoyoo.game.GoogleMobileAds;
import ltd.yoyoo.game.GooglePay;
import ltd.yoyoo.game.IronSourceHelper;
import ltd.yoyoo.game.JsInterface;
import ltd.yoyoo.game.MsgHandler;
import ltd.yoyoo.game.Native;
import ltd.yoyoo.game.RunnableHandler;

/**
 * 游戏主界面: hands itself to the SDK bridges, and carries their activity results back to them.
 */
public class AppActivity extends Cocos2dxActivity {
    static String TAG = "cocos";

    /**
     * Set while the game screen exists; OpenInstallActivity reads null as "not running".
     */
    public static RunnableHandler mainThreadHandler = null;

    /**
     * Set in each onCreate from whether the Line app package is installed.
     */
    public static boolean isLineAppInstalled = false;

    /**
     * The most recently created game screen; every static method below works on it.
     */
    private static AppActivity sActivity = null;
    private MsgHandler mMsgHandler;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set before the helpers run, since isAppInstalled and runOnGLThreadHelper read sActivity.
        sActivity = this;
        // A handler on the main looper; GoogleMobileAds posts its loads through it.
        mainThreadHandler = new RunnableHandler(Looper.getMainLooper());
        mMsgHandler = new MsgHandler(this);

        JsInterface.getInstance().setActivity(this);
        FaceBook.getInstance().initSDK(this);
        GooglePay.Instances().setAppContext(this);
        IronSourceHelper.getInstance().init(this);
        GoogleMobileAds.getInstance().init(this);
        isLineAppInstalled = isAppInstalled("jp.naver.line.android");
        Log.i(TAG, "AppActivity onCreate");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // VK / Line 登录界面的应答
        if (requestCode == VK.REQUEST_CODE) {
            // VK and Line answers return early, so FaceBook and GooglePay never see their request
            // codes.
            reportVKSession(VK.onLoginResult(this, resultCode, data));
            return;
        }
        if (requestCode == LINE_LOGIN_REQUEST) {
            reportLineLogin(LineLoginApi.getLoginResultFromIntent(resultCode, data));
            return;
        }
        // FaceBook is given every other result; GooglePay's return value then decides whether
        // super also gets it.
        FaceBook.getInstance().handleActivityResult(requestCode, resultCode, data);
        if (!GooglePay.Instances().handleActivityResult(requestCode, resultCode, data)) {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // GooglePay is told about each resume of the game screen.
        GooglePay.Instances().onResume();
    }

    @Override
    protected void onDestroy() {
        GooglePay.Instances().disposeWhenFinished();
        // Cleared before super.onDestroy so the handler reads as null once the screen is gone.
        mainThreadHandler = null;
        super.onDestroy();
    }

    /**
     * 把正在运行的游戏界面调到前台
     */
    public static void activeAppActivity() {
        Intent intent = new Intent(sActivity, AppActivity.class);
        // REORDER_TO_FRONT brings the existing game screen forward instead of starting a second
        // one.
        intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        sActivity.startActivity(intent);
    }

    public static void runOnGLThreadHelper(Runnable runnable) {
        // Needs onCreate to have run: with sActivity null the call throws NullPointerException.
        sActivity.runOnGLThread(runnable);
    }

    /**
     * 退出游戏: MsgHandler message 6 ends the engine, finishes the activity and exits.
     */
    public static void FinishGame() {
        // Only queues the message; the exit itself happens later, when MsgHandler handles message
        // 6.
        sActivity.mMsgHandler.sendEmptyMessage(6);
    }

    private static boolean isAppInstalled(String packageName) {
        try {
            // getPackageInfo throws NameNotFoundException for a package that is not installed,
            // which turns into false.
            sActivity.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public static boolean doFBInstalled() {
        return isAppInstalled("com.facebook.katana");
    }

    // VK start
    public static boolean doVKInstalled() {
        return isAppInstalled("com.vkontakte.android");
    }

    /**
     * 打开 VK 登录界面; 应答经 onActivityResult 报给 Native.VKLoginCompleted
     */
    public static void doVKLogin() {
        VK.login(sActivity);
    }

    /**
     * 报告保存着的 VK 会话, 没有则报失败
     */
    public static void doVKWakeupSession() {
        reportVKSession(VK.getSession(sActivity));
    }

    /**
     * session 为 null 时报失败 (-1) 和空字符串
     */
    private static void reportVKSession(VKAccessToken session) {
        // A null session is reported as -1 with empty token and user id; a session is reported as
        // 0 with its token and user id.
        boolean ok = session != null;
        runOnGLThreadHelper(() -> Native.VKLoginCompleted(ok ? 0 : -1,
                ok ? session.accessToken : "", ok ? session.userId : ""));
    }
    // VK end

    // WX start
    private static IWXAPI sWXAPI = null;

    // 微信初始化 (wxLinkId is not used on Android)
    public static boolean initWXSDKFromNative(String appid, String wxLinkId) {
        Log.i(TAG, "initWXSDK " + appid);
        // WXEntryActivity builds its API object from this app id when WeChat answers.
        WXPayEntryActivity.appid = appid;
        // Signature checking is on for this API object; registerApp's result is what the game
        // receives.
        sWXAPI = WXAPIFactory.createWXAPI(sActivity, appid, true);
        return sWXAPI.registerApp(appid);
    }

    public static boolean isWXInstalled() {
        // Needs initWXSDKFromNative first, as sWXAPI is null until then.
        return sWXAPI.isWXAppInstalled();
    }

    // 微信登录: the answer comes to WXEntryActivity
    public static boolean startWXLogin(String appid) {
        SendAuth.Req req = new SendAuth.Req();
        // snsapi_userinfo asks WeChat for user-info access.
        req.scope = "snsapi_userinfo";
        // The state comes back in SendAuth.Resp.state, which WXEntryActivity passes to
        // Native.reportWXLogined.
        req.state = "wx_login";
        return sWXAPI.sendReq(req);
    }

    public static void shareWXImage(String filePath, String appid, int scene) {
        WXImageObject image = new WXImageObject();
        // readFile gives null if the file cannot be read, and that null becomes the image data.
        image.imageData = readFile(filePath);
        sendWXMessage(new WXMediaMessage(image), scene);
    }

    public static void shareWXWebPage(String url, String title, String desc, String filePath, int scene) {
        WXWebpageObject page = new WXWebpageObject();
        page.webpageUrl = url;
        WXMediaMessage msg = new WXMediaMessage(page);
        msg.title = title;
        msg.description = desc;
        // The file given is used as the page's thumbnail bytes.
        msg.thumbData = readFile(filePath);
        sendWXMessage(msg, scene);
    }

    private static void sendWXMessage(WXMediaMessage msg, int scene) {
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.message = msg;
        // The scene number from the game picks where WeChat posts the message.
        req.scene = scene;
        sWXAPI.sendReq(req);
    }

    private static byte[] readFile(String filePath) {
        // try-with-resources closes the file on both the success and the failure path.
        try (RandomAccessFile file = new RandomAccessFile(filePath, "r")) {
            // The array is sized from the file length, so the whole file is read into one buffer.
            byte[] data = new byte[(int) file.length()];
            file.readFully(data);
            return data;
        } catch (IOException e) {
            e.printStackTrace();
            // Any I/O error is printed and gives null.
            return null;
        }
    }
    // WX end

    // Line start
    private static final int LINE_LOGIN_REQUEST = 0x4c49;

    /**
     * 打开 Line 登录界面; 应答经 onActivityResult 报给 Native.reportLoginAppLogined
     */
    public static void startLineLogin(String channelId) {
        // The request code matches the check in onActivityResult, which sends the answer to
        // reportLineLogin.
        sActivity.startActivityForResult(LineLoginApi.getLoginIntent(channelId), LINE_LOGIN_REQUEST);
    }

    /**
     * 0 成功, 1 取消, -1 出错; 应答没有的字段为 ""
     */
    private static void reportLineLogin(LineLoginResult result) {
        LineApiResponseCode rc = result.getResponseCode();
        // SUCCESS gives 0, CANCEL gives 1, and any other response code gives -1.
        int code = rc == LineApiResponseCode.SUCCESS ? 0 : rc == LineApiResponseCode.CANCEL ? 1 : -1;
        // Arguments go in this order: code, user id, "", access token, "Line", "", display name.
        runOnGLThreadHelper(() -> Native.reportLoginAppLogined(code, result.getUserId(), "",
                result.getAccessToken(), "Line", "", result.getDisplayName()));
    }
    // Line end

    // AliPay start
    /**
     * 在工作线程里用签过名的订单串支付, 结果 (out_trade_no, resultStatus, memo) 在 GL 线程报给游戏
     *
     * @param orderInfo 订单参数 key=value&..., 含 out_trade_no
     * @param flag 支付时是否显示 loading
     */
    public static void startAliPay(String orderInfo, String sign, boolean flag) {
        // The "?" prefix lets Uri parse the order string as a query: "app_id=1&out_trade_no=T9"
        // gives "T9", and a missing key gives null.
        String tradeNo = Uri.parse("?" + orderInfo).getQueryParameter("out_trade_no");
        // payV2 waits for the pay flow to finish, so it runs on a new thread and the caller
        // returns at once.
        new Thread(() -> {
            // The signature is appended as one more parameter, "&sign=<sign>".
            Map<String, String> result = new PayTask(sActivity).payV2(orderInfo + "&sign=" + sign, flag);
            Log.i(TAG, "startAliPay: " + tradeNo + " -> " + result);
            // resultStatus and memo are read from the result map and reported with the trade
            // number.
            runOnGLThreadHelper(() -> Native.reportAliPayResult(tradeNo, result.get("resultStatus"), result.get("memo")));
        }).start();
    }
    // AliPay end
}
