/*
 * Stand-in for Line's sign-in SDK (com.linecorp.linesdk), whose app and servers can't be had here.
 * getLoginIntent gives the intent of Line's sign-in screen for a channel id (the caller starts it
 * for result); getLoginResultFromIntent reads the screen's answer: RESULT_OK with EXTRA_USER_ID,
 * EXTRA_DISPLAY_NAME and EXTRA_ACCESS_TOKEN is a success, RESULT_CANCELED a cancel, else an error.
 */
package com.linecorp.linesdk;

import android.content.Intent;
import android.util.Log;

public class LineLoginApi {
    public static final String ACTION_LOGIN = "com.linecorp.linesdk.LOGIN";
    public static final String EXTRA_CHANNEL_ID = "channel_id";
    public static final String EXTRA_USER_ID = "user_id";
    public static final String EXTRA_DISPLAY_NAME = "display_name";
    public static final String EXTRA_ACCESS_TOKEN = "access_token";

    public static Intent getLoginIntent(String channelId) {
        Log.i("Line", "login: channel " + channelId);
        return new Intent(ACTION_LOGIN).putExtra(EXTRA_CHANNEL_ID, channelId);
    }

    public static LineLoginResult getLoginResultFromIntent(int resultCode, Intent data) {
        return new LineLoginResult(resultCode, data);
    }
}
