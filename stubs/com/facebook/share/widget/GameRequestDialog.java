// PLACEHOLDER (issue 4): compile-only
package com.facebook.share.widget;
import android.app.Activity;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.share.model.GameRequestContent;
import java.util.List;
public class GameRequestDialog {
    public static class Result {
        public String getRequestId() { return ""; }
        public List<String> getRequestRecipients() { return null; }
    }
    public GameRequestDialog(Activity activity) { }
    public void registerCallback(CallbackManager callbackManager, FacebookCallback<Result> callback) { }
    public void show(GameRequestContent content) { }
}
