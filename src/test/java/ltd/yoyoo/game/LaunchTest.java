/*
 * Checks the launch path. The splash screen paints its background colour, registers the default
 * notification channel and, after 600 ms of main-looper time, starts the game screen and finishes
 * itself. The game screen built from that intent then sets the static handler and the package name
 * that JsInterface reports.
 */
package ltd.yoyoo.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.NotificationManager;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.ViewGroup;

import com.sohooltd.sohoopoker.R;

import java.time.Duration;

import org.cocos2dx.javascript.AppActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LaunchTest {
    @Test
    public void splashHandsOverToGameScreen() {
        StartActivity splash = Robolectric.buildActivity(StartActivity.class).create().get();
        ViewGroup content = splash.findViewById(android.R.id.content);
        // The splash background is the first child of the content view, in opaque colour
        // 0xFF1E5AA8.
        assertEquals(0xFF1E5AA8, ((ColorDrawable) content.getChildAt(0).getBackground()).getColor());
        NotificationManager manager = splash.getSystemService(NotificationManager.class);
        assertEquals(splash.getString(R.string.default_notification_channel_name),
                manager.getNotificationChannel(splash.getString(R.string.default_notification_channel_id)).getName());

        // Nothing has started at 599 ms; one more millisecond reaches the delay, so the hand-over
        // happens at exactly 600 ms.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(599));
        assertNull(shadowOf(splash).getNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1));
        Intent started = shadowOf(splash).getNextStartedActivity();
        assertEquals(AppActivity.class.getName(), started.getComponent().getClassName());
        assertTrue(splash.isFinishing());

        // The game screen is built from the very intent the splash started, as on a device.
        Robolectric.buildActivity(AppActivity.class, started).setup();
        assertNotNull(AppActivity.mainThreadHandler);
        // Once the game screen is set up, JsInterface answers the application's package id.
        assertEquals("com.sohooltd.sohoopoker", JsInterface.getPackageName());
    }
}
