// PLACEHOLDER (issue 4): compile-only
package com.facebook.share.widget;
import android.app.Activity;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.share.Sharer;
import com.facebook.share.model.ShareLinkContent;
public class ShareDialog {
    public ShareDialog(Activity activity) { }
    public static boolean canShow(Class<?> contentType) { return false; }
    public void registerCallback(CallbackManager callbackManager, FacebookCallback<Sharer.Result> callback) { }
    public void show(ShareLinkContent content) { }
}
