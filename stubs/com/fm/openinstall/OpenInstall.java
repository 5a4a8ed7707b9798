// PLACEHOLDER (issue 6): compile-only
package com.fm.openinstall;
import android.content.Context;
import android.content.Intent;
import com.fm.openinstall.listener.AppInstallAdapter;
import com.fm.openinstall.listener.AppWakeUpAdapter;
public class OpenInstall {
    public static void init(Context context) { }
    public static void getWakeUp(Intent intent, AppWakeUpAdapter adapter) { }
    public static void getInstall(AppInstallAdapter adapter, int timeoutMillis) { }
}
