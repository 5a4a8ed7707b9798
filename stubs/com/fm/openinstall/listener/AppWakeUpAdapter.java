// PLACEHOLDER (issue 6): compile-only
package com.fm.openinstall.listener;
import com.fm.openinstall.model.AppData;
public abstract class AppWakeUpAdapter {
    public abstract void onWakeUp(AppData appData);
}
