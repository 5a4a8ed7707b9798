/*
 * Robolectric tests for JsInterface's device methods. Each test starts the game screen, sets the
 * device's state through Robolectric shadows or configuration, calls one JsInterface method and
 * checks what the game would get. The state covered includes build fields, locale, clipboard,
 * vibrator, notification setting, display cutout, active network, started intents, the MsgHandler
 * queue and the push token.
 */
package ltd.yoyoo.game;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.NotificationManager;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Insets;
import android.graphics.Rect;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Vibrator;
import android.provider.Settings;
import android.view.DisplayCutout;

import org.cocos2dx.javascript.AppActivity;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class DeviceTest {
    @Test
    @Config(qualifiers = "fr-rFR")
    public void deviceInfoComesFromTheDevice() throws Exception {
        // These build fields flow into the DeviceInfo JSON and into the device id seed.
        ShadowBuild.setModel("Model 7");
        ShadowBuild.setDevice("dev7");
        ShadowBuild.setId("BUILD7");
        ShadowBuild.setBoard("board7");
        ShadowBuild.setVersionRelease("15");
        Game.start();
        // Helper("DeviceInfo", "") returns a JSON string, parsed here to read each key.
        JSONObject info = new JSONObject(JsInterface.Helper("DeviceInfo", ""));
        // The reported identifier equals a direct call, so the id does not change between calls.
        assertEquals(DeviceHelper.ConstructDeviceID(), info.getString("identifier"));
        // 36 characters: a UUID's 32 hex digits plus 4 hyphens.
        assertEquals(36, info.getString("identifier").length());
        assertEquals("Android,3", info.getString("platform"));
        assertEquals("15", info.getString("devver"));
        assertEquals("fr_FR", info.getString("locale"));
        assertEquals("FR", info.getString("country"));
        assertEquals("fr", info.getString("languageCode"));
        assertEquals("Model 7", info.getString("name"));
        assertEquals("dev7", info.getString("androidDevice"));
        // The androidId key carries Build.ID ("BUILD7"), not the Settings ANDROID_ID.
        assertEquals("BUILD7", info.getString("androidId"));
        assertEquals("board7", info.getString("androidBoard"));
    }

    @Test
    public void copyTextPutsItOnTheClipboard() {
        AppActivity activity = Game.start();
        JsInterface.copyText("invite code 42");
        // Pending work runs before the clipboard is read.
        Game.idle();
        ClipboardManager clip = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("invite code 42", clip.getPrimaryClip().getItemAt(0).getText().toString());
    }

    @Test
    public void doVibrateRunsTheVibrator() {
        AppActivity activity = Game.start();
        JsInterface.DoVibrate();
        // The shadow vibrator reports vibrating right after DoVibrate.
        assertTrue(shadowOf((Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE)).isVibrating());
    }

    @Test
    public void openAppSettingStartsThisAppsDetails() {
        AppActivity activity = Game.start();
        assertTrue(JsInterface.OpenAppSetting());
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, intent.getAction());
        // The intent points at this app's own package.
        assertEquals("package:com.sohooltd.sohoopoker", intent.getDataString());
    }

    @Test
    public void notificationEnabledFollowsTheNotificationManager() {
        AppActivity activity = Game.start();
        NotificationManager manager = activity.getSystemService(NotificationManager.class);
        // The shadow manager's flag is switched both ways and the answer follows it each time.
        shadowOf(manager).setNotificationsEnabled(false);
        assertFalse(JsInterface.IsNotificationEnabled());
        shadowOf(manager).setNotificationsEnabled(true);
        assertTrue(JsInterface.IsNotificationEnabled());
    }

    @Test
    public void verNameIsTheManifestVersionName() {
        Game.start();
        // "1.0.0" is the versionName that the package info reports in this test set-up.
        assertEquals("1.0.0", JsInterface.GetVerName());
    }

    @Test
    public void notchFollowsTheDisplayCutout() {
        AppActivity activity = Game.start();
        // With no cutout set, notch support is false and the size is {0, 0}.
        assertFalse(JsInterface.IsNotchSupport());
        assertArrayEquals(new float[]{0, 0}, JsInterface.NotchSize(), 0);
        shadowOf(activity.getWindowManager().getDefaultDisplay()).setDisplayCutout(
                new DisplayCutout(Insets.of(0, 80, 0, 0), null, new Rect(400, 0, 680, 80), null, null));
        assertTrue(JsInterface.IsNotchSupport());
        assertArrayEquals(new float[]{280, 80}, JsInterface.NotchSize(), 0);
    }

    @Test
    public void networkReachableFollowsTheConnectivityManager() {
        AppActivity activity = Game.start();
        ConnectivityManager manager = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A connected network gives true, a disconnected one false, and no active network false.
        shadowOf(manager).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        assertTrue(JsInterface.IsNetWorkReachable());
        shadowOf(manager).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.DISCONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.DISCONNECTED));
        assertFalse(JsInterface.IsNetWorkReachable());
        shadowOf(manager).setActiveNetworkInfo(null);
        assertFalse(JsInterface.IsNetWorkReachable());
    }

    @Test
    public void openUrlStartsAViewIntentAndIgnoresEmpty() {
        AppActivity activity = Game.start();
        JsInterface.OpenUrl("");
        JsInterface.OpenUrl(null);
        // Neither the empty nor the null URL starts any activity.
        assertNull(shadowOf(activity).getNextStartedActivity());
        JsInterface.OpenUrl("https://example.com/news");
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        // A real URL starts a VIEW intent carrying that URL as its data.
        assertEquals("https://example.com/news", intent.getDataString());
    }

    @Test
    public void finishGameQueuesMessage6() {
        AppActivity activity = Game.start();
        JsInterface.FinishGame();
        // The private mMsgHandler is read by reflection to inspect its queue.
        Handler handler = ReflectionHelpers.getField(activity, "mMsgHandler");
        // FinishGame only queues message 6; nothing has run it yet.
        assertTrue(handler.hasMessages(6));
        // message 6 exits the process: take it back before the looper runs it
        handler.removeMessages(6);
    }

    @Test
    public void fireBaseTokenIsTheOneThePushServiceGave() {
        Game.start();
        // The service is created and handed a token directly, which GetFireBaseToken then returns.
        Robolectric.buildService(YoyooFirebaseMessagingService.class).create().get().onNewToken("push-token-1");
        assertEquals("push-token-1", JsInterface.GetFireBaseToken());
    }
}
