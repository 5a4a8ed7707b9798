/*
 * Drives the Facebook bridge end to end: each test calls JsInterface.Helper with a command name
 * and a JSON argument, plays the answer of the screen that command started through Game.answer,
 * then checks what came back. That can be the callbacks the native side received (the Native log),
 * the JSON string Helper returns, or the extras of the started intent. signIn is the shared first
 * step for most tests: it starts login and answers it with a token, a user id and a lifetime,
 * which later refresh, share and account calls rely on.
 */
package ltd.yoyoo.game;

import static java.util.Arrays.asList;
import static ltd.yoyoo.game.JsInterface.Helper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.facebook.FacebookSdk;
import com.facebook.login.LoginManager;
import com.facebook.share.widget.GameRequestDialog;
import com.facebook.share.widget.ShareDialog;

import java.time.Duration;
import java.util.ArrayList;

import org.cocos2dx.javascript.AppActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowSystemClock;

@RunWith(RobolectricTestRunner.class)
public class FaceBookTest {
    /**
     * JUnit makes a new instance per test, so each test starts its own game screen, and answer()
     * reads the screens this activity started.
     */
    private final AppActivity activity = Game.start();

    private Intent answer(int resultCode, Intent data) {
        return Game.answer(activity, resultCode, data);
    }

    /**
     * Starts Facebook login, then answers the login screen with RESULT_OK and the account extras.
     * The user id is "u" plus the token ("t1" gives "ut1", as login() checks), and seconds becomes
     * the token lifetime that refreshToken runs down.
     */
    private void signIn(String token, int seconds) {
        Helper("LoginFB", "");
        answer(Activity.RESULT_OK, new Intent().putExtra(LoginManager.EXTRA_TOKEN, token)
                .putExtra(LoginManager.EXTRA_USER_ID, "u" + token).putExtra(LoginManager.EXTRA_NAME, "Ann Lee")
                .putExtra(LoginManager.EXTRA_FIRST_NAME, "Ann").putExtra(LoginManager.EXTRA_LIFETIME, seconds));
    }

    @Test
    public void login() {
        signIn("t1", 3600);
        assertEquals(asList("FBLoginComplete(0)"), Game.nativeCalls());
        // fbName is taken from the first-name extra, not the full name.
        assertEquals("{\"fbUid\":\"ut1\",\"fbToken\":\"t1\",\"fbName\":\"Ann\"}", Helper("FBAccount", ""));
        // State 0 once login has completed; cancelledLogin shows state 1 while the login screen is
        // still open.
        assertEquals("{\"state\":0}", Helper("FBState", ""));
        assertEquals("{\"loaded\":true}", Helper("IsFBTokenLoaded", ""));
    }

    @Test
    public void cancelledLogin() {
        Helper("LoginFB", "");
        assertEquals("{\"state\":1}", Helper("FBState", ""));
        // A cancelled login with no data intent reports -1.
        answer(Activity.RESULT_CANCELED, null);
        assertEquals(asList("FBLoginComplete(-1)"), Game.nativeCalls());
    }

    @Test
    public void refreshToken() {
        signIn("t2", 60);
        assertEquals("{\"refresh\":false}", Helper("RefreshFBToken", ""));
        // The 60 s lifetime has run out after 60 s of clock time, so the second refresh answers
        // true.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(60));
        assertEquals("{\"refresh\":true}", Helper("RefreshFBToken", ""));
        // Reads the Native log by prefix instead of nativeCalls(). Three successful completions
        // are expected after one sign-in and two RefreshFBToken calls.
        assertEquals(asList("FBLoginComplete(0)", "FBLoginComplete(0)", "FBLoginComplete(0)"), Game.logs(ShadowNative.TAG, "FB"));
    }

    @Test
    public void logout() {
        signIn("t3", 3600);
        Helper("LogoutFB", "");
        assertEquals("{\"loaded\":false}", Helper("IsFBTokenLoaded", ""));
    }

    @Test
    public void shareSignsInFirst() {
        Helper("LogoutFB", "");
        // Sharing while signed out starts login first, and that login's completion reports status
        // 2 instead of 0.
        Helper("FBShare", "{\"quote\":\"Hi\",\"url\":\"https://a.b/c\"}");
        signIn("t4", 3600);
        assertEquals(asList("FBLoginComplete(2)"), Game.nativeCalls());
        // Now signed in, the share opens the share dialog directly.
        Helper("FBShare", "{\"quote\":\"Hi\",\"url\":\"https://a.b/c\"}");
        // answer() returns the intent that opened the dialog, so the check reads the link and
        // quote that were sent, not the answer.
        Intent screen = answer(Activity.RESULT_OK, new Intent());
        assertEquals("https://a.b/c Hi", screen.getStringExtra(ShareDialog.EXTRA_LINK) + " " + screen.getStringExtra(ShareDialog.EXTRA_QUOTE));
    }

    /** Twice: each invite reports its own type. */
    @Test
    public void invite() {
        // Each pass starts one invite and answers it at once, so answer() always finds the dialog
        // from that same pass.
        for (String type : new String[] {"gift", "ask"}) {
            Helper("FBInvite", "{\"msg\":\"Play\",\"title\":\"Poker\",\"type\":\"" + type + "\"}");
            Intent screen = answer(Activity.RESULT_OK, new Intent().putExtra(GameRequestDialog.EXTRA_REQUEST_ID,
                    "r-" + type).putStringArrayListExtra(GameRequestDialog.EXTRA_RECIPIENTS, new ArrayList<>(asList("u1", "u2"))));
            assertEquals("Play", screen.getStringExtra(GameRequestDialog.EXTRA_MESSAGE));
            assertEquals("Poker", screen.getStringExtra(GameRequestDialog.EXTRA_TITLE));
        }
        // recipients is an array, so the Native log prints it nested, as [u1, u2].
        assertEquals(asList("FBInviteComplete(r-gift, gift, [u1, u2])", "FBInviteComplete(r-ask, ask, [u1, u2])"), Game.nativeCalls());
    }

    /** A new game screen (initSDK again): share and invite show on it, no longer on the old one. */
    @Test
    public void dialogsShowOnNewGameScreen() {
        signIn("t5", 3600);
        String share = "{\"quote\":\"Hi\",\"url\":\"https://a.b/c\"}", invite = "{\"msg\":\"Play\"}";
        Helper("FBShare", share);
        Helper("FBInvite", invite);
        // A second game screen sets the SDK up again; the count of 2 shows that only the share and
        // invite issued after this line were logged as shown on the new activity.
        AppActivity again = Game.start();
        Helper("FBShare", share);
        Helper("FBInvite", invite);
        assertEquals(2, Game.logs(FacebookSdk.TAG, "").stream().filter(line -> line.endsWith(" on " + again)).count());
    }

    @Test
    public void fbInstalled() {
        // This reply has a space before the colon, unlike the other Helper replies, and the tests
        // compare exact strings.
        assertEquals("{\"installed\" : 0}", Helper("fbInstalled", ""));
        // Adding the Facebook app package to the device flips the answer to 1.
        Game.install("com.facebook.katana");
        assertEquals("{\"installed\" : 1}", Helper("fbInstalled", ""));
    }

    /** No token: refresh reports nothing. Malformed JSON: no share, no invite. */
    @Test
    public void nothingWithoutTokenOrJson() {
        Helper("LogoutFB", "");
        assertEquals("{\"refresh\":false}", Helper("RefreshFBToken", ""));
        // Malformed JSON starts no screen and no callback, as the two checks below confirm.
        Helper("FBShare", "{quote");
        Helper("FBInvite", "{msg");
        assertNull(shadowOf(activity).getNextStartedActivityForResult());
        assertEquals(asList(), Game.nativeCalls());
    }
}
