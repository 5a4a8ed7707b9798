// PLACEHOLDER (issue 6): compile-only
package com.fm.openinstall.listener;
import com.fm.openinstall.model.AppData;
public abstract class AppInstallAdapter {
    public abstract void onInstall(AppData appData);
}
