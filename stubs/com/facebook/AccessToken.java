// PLACEHOLDER (issue 4): compile-only
package com.facebook;
import java.util.Set;
public class AccessToken {
    public interface AccessTokenRefreshCallback {
        void OnTokenRefreshed(AccessToken accessToken);
        void OnTokenRefreshFailed(FacebookException e);
    }
    public static AccessToken getCurrentAccessToken() { return null; }
    public static boolean isCurrentAccessTokenActive() { return false; }
    public static void refreshCurrentAccessTokenAsync(AccessTokenRefreshCallback callback) { }
    public boolean isExpired() { return false; }
    public String getToken() { return ""; }
    public String getUserId() { return ""; }
    public Set<String> getPermissions() { return null; }
}
