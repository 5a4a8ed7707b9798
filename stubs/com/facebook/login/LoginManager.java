/*
 * Stand-in for the Facebook SDK's login manager (com.facebook.login): starts the sign-in screen; its
 * answer RESULT_OK with a token (lifetime in seconds) becomes the current AccessToken.
 */
package com.facebook.login;

import android.app.Activity;
import android.content.Intent;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookSdk;
import com.facebook.Profile;
import com.facebook.internal.Utility;

import java.util.ArrayList;
import java.util.Collection;

public class LoginManager {
    public static final String ACTION = "com.facebook.login.LOGIN";
    public static final String EXTRA_PERMISSIONS = "permissions";
    public static final String EXTRA_TOKEN = "access_token";
    public static final String EXTRA_USER_ID = "id";
    public static final String EXTRA_NAME = "name";
    public static final String EXTRA_FIRST_NAME = "first_name";
    public static final String EXTRA_LIFETIME = "expires_in";
    private static final LoginManager sInstance = new LoginManager();
    private ArrayList<String> mAsked = new ArrayList<>();

    public static LoginManager getInstance() { return sInstance; }

    public void registerCallback(CallbackManager callbackManager, FacebookCallback<LoginResult> callback) {
        callbackManager.register(0xFB0, callback, data -> {
            String token = data.getStringExtra(EXTRA_TOKEN);
            if (token == null) { return null; }
            Utility.USERS.put(token, data.getExtras());
            // Grants every asked permission and leaves Profile unset; the SDK takes the granted
            // permissions from the answer and fetches the profile.
            AccessToken.setCurrentAccessToken(new AccessToken(token,
                    data.getStringExtra(EXTRA_USER_ID), mAsked, data.getIntExtra(EXTRA_LIFETIME, 0)));
            return new LoginResult(AccessToken.getCurrentAccessToken());
        });
    }

    public void logInWithReadPermissions(Activity activity, Collection<String> permissions) {
        mAsked = new ArrayList<>(permissions);
        FacebookSdk.show(activity, new Intent(ACTION).putStringArrayListExtra(EXTRA_PERMISSIONS, mAsked), 0xFB0);
    }

    public void logOut() {
        AccessToken.setCurrentAccessToken(null);
        Profile.setCurrentProfile(null);
    }
}
