/*
 * Stand-in for the Facebook SDK's share dialog (com.facebook.share.widget): starts the share
 * screen; its answer RESULT_OK is a done share.
 */
package com.facebook.share.widget;

import android.app.Activity;
import android.content.Intent;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookSdk;
import com.facebook.share.Sharer;
import com.facebook.share.model.ShareLinkContent;

public class ShareDialog {
    public static final String ACTION = "com.facebook.share.SHARE";
    public static final String EXTRA_LINK = "link";
    public static final String EXTRA_QUOTE = "quote";
    private final Activity mActivity;

    public ShareDialog(Activity activity) { mActivity = activity; }

    /** It shares links only. */
    public static boolean canShow(Class<?> contentType) { return contentType == ShareLinkContent.class; }

    public void registerCallback(CallbackManager callbackManager, FacebookCallback<Sharer.Result> callback) {
        // Any RESULT_OK answer gives an empty result here; the SDK's Sharer.Result carries the
        // post id when one comes back.
        callbackManager.register(0xFB1, callback, data -> new Sharer.Result());
    }

    public void show(ShareLinkContent content) {
        FacebookSdk.show(mActivity, new Intent(ACTION).putExtra(EXTRA_LINK, String.valueOf(content.contentUrl))
                .putExtra(EXTRA_QUOTE, content.quote), 0xFB1);
    }
}
