/*
 * Stand-in for the Facebook SDK's game request dialog (com.facebook.share.widget): starts the
 * request screen; its answer RESULT_OK carries the request id and recipients (ids).
 */
package com.facebook.share.widget;

import android.app.Activity;
import android.content.Intent;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookSdk;
import com.facebook.share.model.GameRequestContent;

import java.util.List;

public class GameRequestDialog {
    public static final String ACTION = "com.facebook.share.GAME_REQUEST";
    public static final String EXTRA_MESSAGE = "message";
    public static final String EXTRA_TITLE = "title";
    public static final String EXTRA_REQUEST_ID = "request";
    public static final String EXTRA_RECIPIENTS = "to";
    private final Activity mActivity;

    public static class Result {
        private final Intent mAnswer;
        Result(Intent answer) { mAnswer = answer; }
        public String getRequestId() { return mAnswer.getStringExtra(EXTRA_REQUEST_ID); }
        public List<String> getRequestRecipients() { return mAnswer.getStringArrayListExtra(EXTRA_RECIPIENTS); }
    }

    public GameRequestDialog(Activity activity) { mActivity = activity; }

    public void registerCallback(CallbackManager callbackManager, FacebookCallback<Result> callback) {
        callbackManager.register(0xFB2, callback,
                data -> data.hasExtra(EXTRA_REQUEST_ID) && data.hasExtra(EXTRA_RECIPIENTS) ? new Result(data) : null);
    }

    public void show(GameRequestContent content) {
        // Sends only message and title; the SDK's request also carries the content's recipients,
        // data and filters.
        FacebookSdk.show(mActivity, new Intent(ACTION).putExtra(EXTRA_MESSAGE, content.message)
                .putExtra(EXTRA_TITLE, content.title), 0xFB2);
    }
}
