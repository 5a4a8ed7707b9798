// PLACEHOLDER (issue 4): compile-only
package com.facebook.internal;
import com.facebook.FacebookException;
import org.json.JSONObject;
public class Utility {
    public interface GraphMeRequestWithCacheCallback {
        void onSuccess(JSONObject userInfo);
        void onFailure(FacebookException error);
    }
    public static void getGraphMeRequestWithCacheAsync(String accessToken, GraphMeRequestWithCacheCallback callback) { }
}
