/*
 * Robolectric tests that drive both rewarded-ad helpers through JsInterface and check what reached
 * Native. Each test notes how many Native calls existed before acting and compares only the calls
 * made since, so calls from startup do not count. The cases cover a full ironSource show, a full
 * AdMob load and show followed by a reload, and showing with nothing loaded.
 */
package ltd.yoyoo.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AdsTest {
    /**
     * Returns the calls made from index from onward as a sublist view of Game.nativeCalls().
     */
    private static List<String> heardSince(int from) {
        List<String> calls = Game.nativeCalls();
        return calls.subList(from, calls.size());
    }

    @Test
    public void ironSourceShowsRewardedVideo() {
        Game.start();
        JsInterface.ironSourceSetUserId("u1");
        assertEquals(List.of("setUserId u1"), Game.logs("IronSource", "setUserId"));
        int heard = Game.nativeCalls().size();
        // Runs every pending main-looper task before readiness is checked; the expected list shows
        // availability reported as 1 and then 0 before the show.
        shadowOf(Looper.getMainLooper()).runToEndOfTasks();
        assertTrue(JsInterface.ironSourceIsAdReady());
        assertTrue(JsInterface.ironSourceShow());
        // available(1), unavailable(0), then opened, rewarded, closed
        assertEquals(List.of("reportIronSourceEvent(1, 1)", "reportIronSourceEvent(1, 0)", "reportIronSourceEvent(2, 0)",
                "reportIronSourceEvent(3, 0)", "reportIronSourceEvent(4, 0)"), heardSince(heard));
    }

    @Test
    public void adMobShowsRewardedAd() {
        Game.start();
        int heard = Game.nativeCalls().size();
        JsInterface.LoadAd();
        // The load is posted on the main-thread handler, so pending work must run before readiness
        // is checked.
        Game.idle();
        assertTrue(JsInterface.IsAdReady());
        assertTrue(JsInterface.ShowAd());
        // loaded, opened, closed, then the outcome: rewarded
        assertEquals(List.of("reportADMobEvent(1)", "reportADMobEvent(3)", "reportADMobEvent(4)", "GoogleAdOp(1)"),
                heardSince(heard));
        // A shown ad is used up, so readiness is false until the next load.
        assertFalse(JsInterface.IsAdReady());
        JsInterface.LoadAd();
        Game.idle();
        // A second load makes a new ad ready.
        assertTrue(JsInterface.IsAdReady());
    }

    @Test
    public void showWithNoAdReadyGivesFalseAndReportsNothing() {
        Game.start();
        int heard = Game.nativeCalls().size();
        assertFalse(JsInterface.ShowAd());
        assertFalse(JsInterface.ironSourceShow());
        // An unchanged call count shows that neither failed show sent anything to Native.
        assertEquals(heard, Game.nativeCalls().size());
    }
}
