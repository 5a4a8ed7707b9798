/*
 * Receives WeChat's answers, both when the activity is created and when an intent reaches an
 * instance that already exists. It lets the WeChat API route each intent to onResp, then closes at
 * once. onResp moves to the GL thread and passes pay answers to Native.reportWXPayResp and login
 * answers to Native.reportWXLogined; any other answer type is only logged. The app id comes from
 * WXPayEntryActivity.appid, which AppActivity.initWXSDKFromNative sets, so WeChat must be set up
 * before an answer can be handled.
 */
package com.sohooltd.sohoopoker.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelpay.PayResp;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import ltd.yoyoo.game.Native;

import org.cocos2dx.javascript.AppActivity;

/**
 * 微信回调界面: WeChat starts it with its answer (WXPayEntryActivity for pay), reported to the game.
 */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler {
    static String TAG = "cocos";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        handleWXIntent(getIntent());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replacing the stored intent makes later getIntent calls see this answer instead of the
        // one that first created the activity.
        setIntent(intent);
        handleWXIntent(intent);
    }

    private void handleWXIntent(Intent intent) {
        // The API object is built per intent from the stored app id with signature checking off,
        // and this activity is passed as the handler whose onResp receives the answer.
        WXAPIFactory.createWXAPI(this, WXPayEntryActivity.appid, false).handleIntent(intent, this);
        // The activity finishes right after handing the intent over, so it never stays in front of
        // the game.
        finish();
    }

    @Override
    public void onResp(final BaseResp resp) {
        Log.i(TAG, "WeChat onResp " + resp.getType() + " " + resp.errCode);
        // resp is final so the runnable can capture it; the Native reports run on the engine's GL
        // thread instead of the thread that delivered the answer.
        AppActivity.runOnGLThreadHelper(new Runnable() {
            @Override
            public void run() {
                if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
                    // The type check above decides the cast: a pay answer is a PayResp and a login
                    // answer a SendAuth.Resp.
                    PayResp pay = (PayResp) resp;
                    Native.reportWXPayResp(pay.errCode, pay.extData, pay.returnKey, pay.errStr);
                } else if (resp.getType() == ConstantsAPI.COMMAND_SENDAUTH) {
                    SendAuth.Resp auth = (SendAuth.Resp) resp;
                    Native.reportWXLogined(auth.errCode, auth.code, auth.state);
                }
            }
        });
    }
}
