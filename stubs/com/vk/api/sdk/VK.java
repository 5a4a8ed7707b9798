/*
 * Stand-in for VK's sign-in SDK (com.vk.api.sdk), whose app and servers can't be had here.
 * login starts VK's sign-in screen for result; onLoginResult reads its answer (RESULT_OK with
 * EXTRA_TOKEN and EXTRA_USER_ID) and keeps the session in the app's preferences, as VK keeps it
 * between launches; getSession gives the kept session, or null.
 */
package com.vk.api.sdk;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.util.Log;

public class VK {
    public static final int REQUEST_CODE = 0x564b;
    public static final String ACTION_LOGIN = "com.vk.api.sdk.LOGIN";
    public static final String EXTRA_TOKEN = "access_token";
    public static final String EXTRA_USER_ID = "user_id";

    public static void login(Activity activity) {
        Log.i("VK", "login: sign-in screen started");
        activity.startActivityForResult(new Intent(ACTION_LOGIN), REQUEST_CODE);
    }

    /** The session the answer gave (now kept), or null when sign-in failed or was cancelled. */
    public static VKAccessToken onLoginResult(Context context, int resultCode, Intent data) {
        if (resultCode != Activity.RESULT_OK || data == null || !data.hasExtra(EXTRA_TOKEN)) {
            return null;
        }
        session(context).edit().putString(EXTRA_TOKEN, data.getStringExtra(EXTRA_TOKEN))
                .putString(EXTRA_USER_ID, data.getStringExtra(EXTRA_USER_ID)).apply();
        return getSession(context);
    }

    public static VKAccessToken getSession(Context context) {
        SharedPreferences kept = session(context);
        String token = kept.getString(EXTRA_TOKEN, null);
        return token == null ? null : new VKAccessToken(token, kept.getString(EXTRA_USER_ID, ""));
    }

    private static SharedPreferences session(Context context) {
        return context.getSharedPreferences("VK", Context.MODE_PRIVATE);
    }
}
