/*
 * Gives the game device facts and a few device actions, each resolved through context(), the
 * engine's current context. The device id is a name-based UUID built from ANDROID_ID and build
 * fields, so it stays stable for a given device and build. Notch support and size come from the
 * display cutout, available from Android Q. Actions such as opening this app's settings page or
 * reading the version name catch their exceptions and report false or an empty string instead.
 */
package ltd.yoyoo.game;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Vibrator;
import android.provider.Settings;
import android.util.Log;
import android.view.DisplayCutout;

import java.util.Locale;
import java.util.UUID;

import org.cocos2dx.lib.Cocos2dxActivity;

/**
 * 设备相关信息与操作, on the engine's context (the running game activity).
 */
public class DeviceHelper {
    static String TAG = "cocos2d-x DeviceHelper";

    private static Context context() {
        return Cocos2dxActivity.getContext();
    }

    /**
     * 设备唯一标识: derived from the device's ANDROID_ID and build, so every call gives the same id.
     */
    public static String ConstructDeviceID() {
        // ANDROID_ID is read for every call; it forms the first part of the seed below.
        String androidId = Settings.Secure.getString(context().getContentResolver(), Settings.Secure.ANDROID_ID);
        // Fields are joined with "|", for example "<androidId>|board7|dev7|Model 7|<fingerprint>",
        // so a change in any of them changes the id.
        String seed = androidId + "|" + Build.BOARD + "|" + Build.DEVICE + "|" + Build.MODEL + "|" + Build.FINGERPRINT;
        // nameUUIDFromBytes hashes the seed into a type-3 UUID, whose text form is always 36
        // characters, and equal seeds give equal ids.
        return UUID.nameUUIDFromBytes(seed.getBytes()).toString();
    }

    public static String DevVer() {
        return Build.VERSION.RELEASE;
    }

    /**
     * @return locale, country, language code of the current locale
     */
    public static String[] LanguageAndCountry() {
        // Only the first locale of the configuration's list is used.
        Locale locale = context().getResources().getConfiguration().getLocales().get(0);
        // For a French (France) locale this gives "fr_FR", "FR", "fr".
        return new String[]{locale.toString(), locale.getCountry(), locale.getLanguage()};
    }

    public static String Name() {
        return Build.MODEL;
    }

    public static void DoVibrate() {
        Vibrator vibrator = (Vibrator) context().getSystemService(Context.VIBRATOR_SERVICE);
        // Vibrates for 200 milliseconds.
        vibrator.vibrate(200);
    }

    /**
     * 打开本应用的系统设置页
     */
    public static boolean OpenAppSetting() {
        try {
            // The data URI names this app's package, for example
            // "package:com.sohooltd.sohoopoker", so the settings screen opens on this app's
            // details.
            Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                    Uri.fromParts("package", context().getPackageName(), null));
            context().startActivity(intent);
            return true;
        } catch (Exception e) {
            Log.e(TAG, "OpenAppSetting: " + e);
            return false;
        }
    }

    public static boolean IsNotificationEnabled() {
        NotificationManager manager = (NotificationManager) context().getSystemService(Context.NOTIFICATION_SERVICE);
        return manager.areNotificationsEnabled();
    }

    public static String GetPackageVerName() {
        try {
            return context().getPackageManager().getPackageInfo(context().getPackageName(), 0).versionName;
        } catch (Exception e) {
            Log.e(TAG, "GetPackageVerName: " + e);
            // A failed lookup gives an empty string instead of null.
            return "";
        }
    }

    private static DisplayCutout getCutout() {
        // Display.getCutout exists only from API 29 (Q), so older devices are always reported as
        // having no cutout.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            return null;
        }
        // The engine context must be an Activity here, since the cast needs its window manager.
        return ((Activity) context()).getWindowManager().getDefaultDisplay().getCutout();
    }

    public static boolean IsNotchSupport() {
        // Any non-null cutout counts as a notch, whatever its size.
        return getCutout() != null;
    }

    /**
     * @return width and height of the screen's cutout, zeros when there is none
     */
    public static float[] NotchSize() {
        Rect size = new Rect();
        DisplayCutout cutout = getCutout();
        if (cutout != null) {
            // All bounding rects are merged into one box; a single rect (400,0,680,80) gives width
            // 280 and height 80.
            for (Rect rect : cutout.getBoundingRects()) {
                size.union(rect);
            }
        }
        // With no cutout the rect stays empty, so the result is {0, 0}.
        return new float[]{size.width(), size.height()};
    }

    public static boolean isNetworkAvailable() {
        ConnectivityManager manager = (ConnectivityManager) context().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getActiveNetworkInfo();
        // No active network gives null, which counts as unreachable, as does a network that exists
        // but is not connected.
        return info != null && info.isConnected();
    }
}
