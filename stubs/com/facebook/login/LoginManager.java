// PLACEHOLDER (issue 4): compile-only
package com.facebook.login;
import android.app.Activity;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import java.util.Collection;
public class LoginManager {
    public static LoginManager getInstance() { return new LoginManager(); }
    public void registerCallback(CallbackManager callbackManager, FacebookCallback<LoginResult> callback) { }
    public void logInWithReadPermissions(Activity activity, Collection<String> permissions) { }
    public void logOut() { }
}
