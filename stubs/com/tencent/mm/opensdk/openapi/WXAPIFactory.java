/*
 * Stand-in for WeChat's open SDK (com.tencent.mm.opensdk), which needs the WeChat app. WeChat is
 * installed when the package manager knows its package. sendReq starts WeChat's screen with an
 * intent to that package carrying the request's fields (ConstantsAPI extras), logged under the
 * tag "WeChat". WeChat answers by starting the app's wxapi entry activity with the answer's
 * fields; handleIntent turns them back into the answer.
 */
package com.tencent.mm.opensdk.openapi;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.Log;

import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelpay.PayResp;

public class WXAPIFactory {
    private static final String TAG = "WeChat";
    private static final String WX_PACKAGE = "com.tencent.mm";

    public static IWXAPI createWXAPI(final Context context, String appId, boolean checkSignature) {
        return new IWXAPI() {
            @Override
            public boolean registerApp(String id) {
                Log.i(TAG, "registerApp " + id);
                return true;
            }

            @Override
            public boolean isWXAppInstalled() {
                try {
                    context.getPackageManager().getPackageInfo(WX_PACKAGE, 0);
                    return true;
                } catch (PackageManager.NameNotFoundException e) {
                    return false;
                }
            }

            @Override
            public boolean sendReq(BaseReq req) {
                if (!isWXAppInstalled()) {
                    return false;
                }
                Bundle extras = new Bundle();
                req.toBundle(extras);
                Log.i(TAG, "sendReq " + extras);
                context.startActivity(new Intent().setPackage(WX_PACKAGE).putExtras(extras));
                return true;
            }

            @Override
            public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
                int type = intent.getIntExtra(ConstantsAPI.EXTRA_TYPE, 0);
                BaseResp resp = type == ConstantsAPI.COMMAND_PAY_BY_WX ? new PayResp()
                        : type == ConstantsAPI.COMMAND_SENDAUTH ? new SendAuth.Resp() : null;
                if (resp == null) {
                    return false;
                }
                resp.fromBundle(intent.getExtras());
                handler.onResp(resp);
                return true;
            }
        };
    }
}
