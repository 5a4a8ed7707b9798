/*
 * Stand-in for the cocos2d-x engine's helper (org.cocos2dx.lib), which is not served here:
 * end() stops the engine stand-in, openURL(url) hands the URL to Android as a VIEW intent.
 */
package org.cocos2dx.lib;

import android.content.Intent;
import android.net.Uri;
import android.util.Log;

public class Cocos2dxHelper {
    private static final String TAG = "Cocos2dxHelper";

    public static void end() {
        Log.i(TAG, "end: engine stopped");
    }

    public static void openURL(String url) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        Cocos2dxActivity.getContext().startActivity(intent);
    }
}
