/*
 * Stand-in for WeChat's open SDK (com.tencent.mm.opensdk), which needs the WeChat app: installed
 * when the package manager knows its package; sendReq starts WeChat's screen with an intent to it
 * carrying the request's fields (logged under "WeChat"). WeChat answers by starting the app's wxapi
 * entry activity with the answer's fields, which handleIntent reads back (extras: ConstantsAPI).
 */
package com.tencent.mm.opensdk.openapi;

import static com.tencent.mm.opensdk.constants.ConstantsAPI.*;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.Log;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelpay.PayResp;

import java.io.Serializable;
import java.lang.reflect.Field;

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
                extras.putInt(EXTRA_TYPE, req.getType());
                putFields(extras, req);
                Log.i(TAG, "sendReq " + extras);
                context.startActivity(new Intent().setPackage(WX_PACKAGE).putExtras(extras));
                return true;
            }

            @Override
            public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
                int type = intent.getIntExtra(EXTRA_TYPE, 0);
                BaseResp resp = type == COMMAND_PAY_BY_WX ? new PayResp() : type == COMMAND_SENDAUTH ? new SendAuth.Resp() : null;
                if (resp == null) {
                    return false;
                }
                try {
                    for (Field f : resp.getClass().getFields()) {
                        Object value = intent.getExtras().get(EXTRA_PREFIX + f.getName());
                        if (value != null) {
                            f.set(resp, value);
                        }
                    }
                } catch (IllegalAccessException e) {
                    throw new IllegalStateException(e);
                }
                handler.onResp(resp);
                return true;
            }
        };
    }

    /** Puts each public field of o (the fields of a message or media object it holds) as an extra. */
    private static void putFields(Bundle extras, Object o) {
        try {
            for (Field f : o.getClass().getFields()) {
                Object value = f.get(o);
                if (value instanceof Serializable) {
                    extras.putSerializable(EXTRA_PREFIX + f.getName(), (Serializable) value);
                } else if (value != null) {
                    putFields(extras, value);
                }
            }
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }
}
