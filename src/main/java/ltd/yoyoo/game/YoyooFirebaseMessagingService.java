package ltd.yoyoo.game;

import android.util.Log;

import com.google.firebase.messaging.FirebaseMessagingService;

/**
 * 推送服务: keeps the token that the push service hands over, for the game to read.
 */
public class YoyooFirebaseMessagingService extends FirebaseMessagingService {
    static String TAG = "cocos2d-x Firebase";

    private static String sToken = "";

    @Override
    public void onNewToken(String token) {
        Log.i(TAG, "onNewToken: " + token);
        sToken = token;
    }

    public static String GetToken() {
        return sToken;
    }
}
