/*
 * Splash screen that shows the splash layout with content drawn behind the status and navigation
 * bars. It creates the default notification channel on Android O and later, then waits 600 ms
 * before opening AppActivity and closing itself. onCreate schedules the switch on delayHandler, so
 * the game starts from the main thread after the splash has been visible. Extras of any intent
 * redelivered to this activity are only logged.
 */
package ltd.yoyoo.game;

import android.app.Activity;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;

import com.sohooltd.sohoopoker.R;

import org.cocos2dx.javascript.AppActivity;

public class StartActivity extends Activity {

    /**
     * Created with no Looper argument while the activity is built, so it posts to the main thread.
     */
    Handler delayHandler = new Handler();

    static String TAG = "cocos";

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        Log.i(TAG, "StartActivity Start 1");
        this.setContentView(R.layout.splashlayout);
        Log.i(TAG, "StartActivity Start 2");
        // Lay out content behind the status and navigation bars
        getWindow().getDecorView()
                .setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        Log.i(TAG, "StartActivity Start 3");

        // create notification channel
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            String id = getString(R.string.default_notification_channel_id);
            String name = getString(R.string.default_notification_channel_name);
            NotificationManager manager = getSystemService(NotificationManager.class);
            NotificationChannel channel = new NotificationChannel(id, name, NotificationManager.IMPORTANCE_LOW);
            manager.createNotificationChannel(channel);
        }
        Log.i(TAG, "StartActivity Start 4");

        // delay to start game activity
        delayHandler.postDelayed(new Runnable(){
            public void run() {
                startGameActivity();
            }
        }, 600);
        Log.i(TAG, "StartActivity Start 5");

    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        StringBuilder sb = new StringBuilder();
        // getExtras is null when the intent carries no extras, so nothing is logged then.
        if (intent.getExtras() != null) {
            for(String key : intent.getExtras().keySet()) {
                sb.append("键：" + key + "-值：" + intent.getExtras().get(key) + "\n");
            }
            Log.i(TAG, "onNewIntent: " + sb.toString());
        }

    }

    private void startGameActivity() {
        Log.i(TAG, "StartActivity Start 6");
        Intent intent = new Intent(this, AppActivity.class);
        startActivity(intent);
        Log.i(TAG, "StartActivity Start 7");
        // Finishing removes the splash from the back stack, so Back in the game does not return
        // here.
        finish();
    }
}
