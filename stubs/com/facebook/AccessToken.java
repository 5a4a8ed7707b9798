/*
 * Stand-in for the Facebook SDK's access token (com.facebook). Lifetime runs on the clock since
 * boot; a refresh (logged as sent) renews the current token's lifetime.
 */
package com.facebook;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.Log;

import java.util.Collection;
import java.util.HashSet;
import java.util.Set;

public class AccessToken {
    private static AccessToken sCurrent;
    private final String mToken;
    private final String mUserId;
    private final Set<String> mPermissions;
    private final long mLifetime;
    private long mExpires;

    public interface AccessTokenRefreshCallback {
        void OnTokenRefreshed(AccessToken accessToken);
        void OnTokenRefreshFailed(FacebookException e);
    }

    public AccessToken(String token, String userId, Collection<String> permissions, int seconds) {
        mToken = token;
        mUserId = userId;
        mPermissions = new HashSet<>(permissions);
        mLifetime = seconds * 1000L;
        mExpires = SystemClock.elapsedRealtime() + mLifetime;
    }

    public static AccessToken getCurrentAccessToken() { return sCurrent; }
    public static void setCurrentAccessToken(AccessToken token) { sCurrent = token; }
    public static boolean isCurrentAccessTokenActive() { return sCurrent != null && !sCurrent.isExpired(); }

    public static void refreshCurrentAccessTokenAsync(AccessTokenRefreshCallback callback) {
        AccessToken token = sCurrent;
        if (token != null) {
            Log.i(FacebookSdk.TAG, "refresh token " + token.mToken);
            // Extends this same object's expiry and keeps its token string; the SDK's refresh asks
            // the server and makes a new AccessToken.
            token.mExpires = SystemClock.elapsedRealtime() + token.mLifetime;
        }
        new Handler(Looper.getMainLooper()).post(() -> {
            if (token == null) {
                callback.OnTokenRefreshFailed(new FacebookException("no access token"));
            } else {
                callback.OnTokenRefreshed(token);
            }
        });
    }

    /**
     * Measured on the clock since boot; the SDK compares a wall-clock expiry date.
     */
    public boolean isExpired() { return SystemClock.elapsedRealtime() >= mExpires; }
    public String getToken() { return mToken; }
    public String getUserId() { return mUserId; }
    public Set<String> getPermissions() { return mPermissions; }
}
