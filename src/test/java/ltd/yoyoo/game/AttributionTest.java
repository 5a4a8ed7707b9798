/*
 * Robolectric tests for attribution on launch and for event tracking. They check what reached
 * OpenInstall, Adjust and AppsFlyer through Game.logs, and what reached the game through
 * Game.nativeCalls. The cases cover launch set-up, a link opened before and after the game screen
 * exists, install parameters read from the link, tracked events, and bad input that must send
 * nothing.
 */
package ltd.yoyoo.game;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;

import org.cocos2dx.javascript.AppActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AttributionTest {
    /** The one link the tests open: the stand-in keeps the first link seen in the JVM. */
    static final String LINK = "yoyoo://open?channelCode=c1&bindData=d1";

    /**
     * Builds OpenInstallActivity with a VIEW intent for LINK and runs it through setup: create,
     * start, resume.
     */
    private static OpenInstallActivity openLink() {
        return Robolectric.buildActivity(OpenInstallActivity.class,
                new Intent(Intent.ACTION_VIEW, Uri.parse(LINK))).setup().get();
    }

    @Test
    public void launchSetsUpAttributionAndAdjustFollowsActivities() {
        // StartActivity is created, resumed and paused, and Adjust's log follows those steps in
        // order.
        Robolectric.buildActivity(StartActivity.class).setup().pause();
        assertEquals(asList("init com.sohooltd.sohoopoker"), Game.logs("OpenInstall", "init"));
        assertEquals(asList("onCreate YOUR_ADJUST_APP_TOKEN production", "resumed", "paused"), Game.logs("Adjust", ""));
    }

    @Test
    public void linkWakesUpGameScreen() {
        // A null handler is how OpenInstallActivity sees the game screen as not running.
        AppActivity.mainThreadHandler = null;
        OpenInstallActivity link = openLink();
        assertEquals(asList("getWakeUp : wakeupData = AppData{channel=c1, data=d1}"), Game.logs("cocos", "getWakeUp : wakeup"));
        // With no game screen the link starts AppActivity, then finishes itself.
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(AppActivity.class.getName(), started.getComponent().getClassName());
        assertTrue(link.isFinishing());

        AppActivity game = Game.start();
        // Once the game screen exists, the link reports its parameters and finishes.
        assertTrue(openLink().isFinishing());
        // Only one report in the whole test: the first link, opened with no game screen, sent
        // nothing to Native.
        assertEquals(asList("reportOpenInstallParam(c1, d1)"), Game.nativeCalls());
        Intent front = shadowOf(game).getNextStartedActivity();
        assertEquals(AppActivity.class.getName(), front.getComponent().getClassName());
        // The running screen is brought forward with REORDER_TO_FRONT instead of being started
        // anew.
        assertEquals(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT, front.getFlags());
    }

    @Test
    public void installParamsComeFromLink() {
        AppActivity.mainThreadHandler = null;
        openLink();
        Game.start();
        // The 10 reaches OpenInstall as 10000, a factor of 1000, as the log check below shows.
        JsInterface.getOpenInstallParam(10);
        assertTrue(Game.nativeCalls().contains("reportOpenInstallParam(c1, d1)"));
        assertEquals(asList("getInstall 10000"), Game.logs("OpenInstall", "getInstall"));
    }

    @Test
    public void eventsReachAdjustAndAppsFlyer() {
        Game.start();
        JsInterface.trackEvent("abc123", "x");
        // A key with a value gives the map {abc123=x}; an empty value gives an empty map.
        JsInterface.trackEvent("abc123", "");
        // "0.99" is parsed as a Float: Adjust gets (double) 0.99f, which is not exactly 0.99,
        // while AppsFlyer's map prints 0.99.
        JsInterface.trackEventPurchase("buy", "0.99");
        JsInterface.trackEventCommon("open");
        // The JSON text becomes the event map {level=3}.
        JsInterface.appsFlyerTraceEvent("lvl", "{\"level\":3}");
        // the price is a Float widened to Adjust's double revenue
        assertEquals(asList("event abc123 {abc123=x}", "event abc123 {}", "event buy {} " + (double) 0.99f + " USD"),
                Game.logs("Adjust", "event"));
        assertEquals(asList("event buy {revenue=0.99, currency=USD}", "event open {}", "event lvl {level=3}"),
                Game.logs("AppsFlyer", "event"));
    }

    @Test
    public void badEventInputSendsNothing() {
        Game.start();
        // A price that is not a number throws NumberFormatException before anything is logged.
        assertThrows(NumberFormatException.class, () -> JsInterface.trackEventPurchase("buy", "0.99$"));
        // An empty event name is not tracked.
        JsInterface.appsFlyerTraceEvent("", "{\"level\":3}");
        // Malformed JSON is not tracked either, so both logs below stay empty.
        JsInterface.appsFlyerTraceEvent("lvl", "{level");
        assertEquals(asList(), Game.logs("Adjust", "event"));
        assertEquals(asList(), Game.logs("AppsFlyer", "event"));
    }
}
