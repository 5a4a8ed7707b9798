/*
 * Stand-in for the Facebook SDK's Graph "me" request (com.facebook.internal): id, name, first_name
 * of who signed in with the token; fails for an unknown token.
 */
package com.facebook.internal;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.facebook.FacebookException;
import com.facebook.FacebookSdk;

import java.util.HashMap;

import org.json.JSONObject;

public class Utility {
    /** The service's record: each token it gave, with its sign-in answer. */
    public static final HashMap<String, Bundle> USERS = new HashMap<>();

    public interface GraphMeRequestWithCacheCallback {
        void onSuccess(JSONObject userInfo);
        void onFailure(FacebookException error);
    }

    public static void getGraphMeRequestWithCacheAsync(String accessToken, GraphMeRequestWithCacheCallback callback) {
        Log.i(FacebookSdk.TAG, "graph me, token " + accessToken);
        Bundle user = USERS.get(accessToken);
        new Handler(Looper.getMainLooper()).post(() -> {
            if (user == null) {
                callback.onFailure(new FacebookException("unknown access token"));
                return;
            }
            HashMap<String, String> me = new HashMap<>();
            for (String key : new String[] {"id", "name", "first_name"}) me.put(key, user.getString(key));
            callback.onSuccess(new JSONObject(me));
        });
    }
}
