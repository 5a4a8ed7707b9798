/*
 * Sets up app-wide SDKs when the process starts. OpenInstall is initialised only in the main
 * process; Adjust is then configured for production. A lifecycle callback forwards every activity
 * resume and pause to Adjust. isMainProcess decides which process this is by comparing the running
 * process's name with the package name.
 */
package ltd.yoyoo.game;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import com.adjust.sdk.Adjust;
import com.adjust.sdk.AdjustConfig;
import com.fm.openinstall.OpenInstall;

import java.util.List;

public class MyApplication extends Application {

    /**
     * Registered once in onCreate. It fires for every activity in the app, including the
     * short-lived OpenInstallActivity, and only resume and pause do anything.
     */
    private static final class AdjustLifecycleCallbacks implements
            ActivityLifecycleCallbacks {

        @Override
        public void onActivityResumed(Activity activity) {
            Log.i("adjust >>> ","onActivityResumed");
            Adjust.onResume();

        }

        @Override
        public void onActivityPaused(Activity activity) {
            Log.i("adjust >>> ","onActivityPaused");

            Adjust.onPause();

        }

        @Override
        public void onActivityStopped(Activity activity) {
        }

        @Override
        public void onActivityStarted(Activity activity) {
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
        }

        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();

        // An exception from OpenInstall setup is printed, and the Adjust setup below still runs.
        try {
            if (isMainProcess()) {
                OpenInstall.init(this);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        Log.i("cocos2d-x adjust >>>","application");

        // The token is fixed here, and the environment is production.
        String appToken = "YOUR_ADJUST_APP_TOKEN";
        String environment = AdjustConfig.ENVIRONMENT_PRODUCTION;
        AdjustConfig config = new AdjustConfig(this, appToken, environment);
        Adjust.onCreate(config);
        registerActivityLifecycleCallbacks(new AdjustLifecycleCallbacks());

    }

    /**
     * Finds this process by pid in the running-process list. Only a process named exactly after
     * the package counts as main, so a name like package:remote gives false. A pid that isn't
     * listed also gives false.
     */
    public boolean isMainProcess() {
        ActivityManager am = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> processInfos = am.getRunningAppProcesses();
        int mypid = android.os.Process.myPid();
        for (ActivityManager.RunningAppProcessInfo info : processInfos) {
            if (info.pid == mypid) {
                return getApplicationInfo().packageName.equals(info.processName);
            }
        }
        return false;
    }
}
