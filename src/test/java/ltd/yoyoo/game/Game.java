package ltd.yoyoo.game;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

import org.cocos2dx.javascript.AppActivity;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLog;

/**
 * Test helper: builds the game screen as the launcher hands over to it, and reads what the game's
 * native side heard (the Native shadow's log).
 */
final class Game {
    static AppActivity start() {
        AppActivity activity = Robolectric.buildActivity(AppActivity.class).setup().get();
        idle();
        return activity;
    }

    /** Runs what is queued on the main looper (the GL thread stand-in included). */
    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The Native callbacks so far, each as name(arg, ...). */
    static List<String> nativeCalls() {
        idle();
        List<String> calls = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(ShadowNative.TAG)) {
            calls.add(item.msg);
        }
        return calls;
    }
}
