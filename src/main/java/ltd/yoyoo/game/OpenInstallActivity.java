/*
 * Receives a wake-up link, passes its OpenInstall parameters to the game, then brings the game
 * activity forward and closes itself. onCreate and onNewIntent both hand the intent to
 * OpenInstall.getWakeUp. Its adapter sends channel and data to native code on the GL thread only
 * when AppActivity.mainThreadHandler is set. onStart launches AppActivity when that handler is
 * null and otherwise calls activeAppActivity.
 */
package ltd.yoyoo.game;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.fm.openinstall.OpenInstall;
import com.fm.openinstall.listener.AppWakeUpAdapter;
import com.fm.openinstall.model.AppData;

import org.cocos2dx.javascript.AppActivity;

public class OpenInstallActivity extends Activity {

    /**
     * Wake-up data is forwarded only while AppActivity.mainThreadHandler is set; otherwise it is
     * logged and dropped.
     */
    AppWakeUpAdapter wakeUpAdapter = new AppWakeUpAdapter() {
        @Override
        public void onWakeUp(AppData appData) {
            final String channelCode = appData.getChannel();

            final String bindData = appData.getData();

            Log.d("cocos", "getWakeUp : wakeupData = " + appData.toString());
            // 游戏界面在运行时, 把唤醒参数交给游戏
            if (AppActivity.mainThreadHandler != null) {
                AppActivity.runOnGLThreadHelper(new Runnable() {
                    @Override
                    public void run() {
                        Native.reportOpenInstallParam(channelCode, bindData);
                    }
                });
            }
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        OpenInstall.getWakeUp(getIntent(), wakeUpAdapter);

    }

    @Override
    protected void onStart() {
        super.onStart();

        Log.d("cocos", "getWakeUp : onStart");

        if (AppActivity.mainThreadHandler == null) {
            try {
                // 启动 AppActivity
                Intent gameIntent = new Intent(getApplicationContext(), AppActivity.class);
                // REORDER_TO_FRONT brings an existing AppActivity in the task forward instead of
                // stacking a new one. NEW_TASK is required because the start goes through the
                // application context rather than an activity.
                gameIntent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT|Intent.FLAG_ACTIVITY_NEW_TASK);
                getApplicationContext().startActivity(gameIntent);
            } catch (Exception e) {
                Log.e("cocos2d", "SchemeFilterActivity startAppActivity ex: " + e.getMessage());
                e.printStackTrace();
            }
        } else {
            AppActivity.activeAppActivity();
        }

        // Finishing in onStart closes this activity right after it is shown, on both the launch
        // path and the resume path.
        finish();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        Log.d("cocos", "getWakeUp : onNewIntent");

        //从后台唤醒，获取换醒参数
        OpenInstall.getWakeUp(intent, wakeUpAdapter);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops the adapter reference once the activity is destroyed.
        wakeUpAdapter = null;
    }
}
