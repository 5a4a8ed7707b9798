/*
 * Covers WeChat login, sharing and payment. Requests leave as intents addressed to the WeChat
 * package and are checked by their extras with sent(). WeChat's replies are played by building a
 * wxapi entry activity with an answer intent; that activity must finish itself and report to
 * Native. WeChat counts as present only once its package is added and initWXSDK returns true.
 */
package ltd.yoyoo.game;

import static com.tencent.mm.opensdk.constants.ConstantsAPI.*;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.sohooltd.sohoopoker.wxapi.WXEntryActivity;
import com.sohooltd.sohoopoker.wxapi.WXPayEntryActivity;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

import org.cocos2dx.javascript.AppActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class WeChatTest {
    /**
     * Each test gets its own started game screen, whose started intents sent() reads.
     */
    private final AppActivity game = Game.start();

    private void installWeChat() {
        Game.install("com.tencent.mm");
        assertTrue(JsInterface.initWXSDK("wxapp", ""));
    }

    /** Checks the extras (name, value, ...) of the intent that started WeChat. */
    private void sent(Object... extras) {
        // Takes the next started intent, so calls to sent() must match the sends one for one, in
        // order.
        Intent intent = shadowOf(game).getNextStartedActivity();
        assertEquals("com.tencent.mm", intent.getPackage());
        for (int i = 0; i < extras.length; i += 2) {
            // Wrapping both values in one-element arrays lets assertArrayEquals compare byte[]
            // data by content, and other values by equals.
            assertArrayEquals(new Object[] {extras[i + 1]}, new Object[] {intent.getExtras().get((String) extras[i])});
        }
    }

    /** Plays WeChat: starts the entry activity with its answer; gives the game's callbacks. */
    private List<String> answer(Class<? extends Activity> entry, Intent answer) {
        // Game.nativeCalls holds every callback so far, so callers check with contains().
        assertTrue(Robolectric.buildActivity(entry, answer).setup().get().isFinishing());
        return Game.nativeCalls();
    }

    @Test
    public void loginReportsTheCode() {
        installWeChat();
        assertTrue(JsInterface.isWXInstalled());
        assertTrue(JsInterface.startWXLogin("wxapp"));
        // Login asks for the snsapi_userinfo scope.
        sent(EXTRA_TYPE, COMMAND_SENDAUTH, EXTRA_SCOPE, "snsapi_userinfo");
        Intent auth = new Intent().putExtra(EXTRA_TYPE, COMMAND_SENDAUTH).putExtra(EXTRA_CODE, "c1").putExtra(EXTRA_STATE, "s1");
        // The answer's code and state are reported with status 0.
        assertTrue(answer(WXEntryActivity.class, auth).contains("reportWXLogined(0, c1, s1)"));
    }

    @Test
    public void shareSendsImageAndPage() throws Exception {
        installWeChat();
        File file = new File(game.getCacheDir(), "shot.png");
        byte[] bytes = {1, 2, 3};
        Files.write(file.toPath(), bytes);
        JsInterface.shareWXImage(file.getPath(), "wxapp", 1);
        // Scene 1 and the file's three bytes as image data.
        sent(EXTRA_TYPE, COMMAND_SENDMESSAGE_TO_WX, EXTRA_SCENE, 1, EXTRA_IMAGE_DATA, bytes);
        JsInterface.shareWXWebPage("https://a.b/c", "T", "D", file.getPath(), 0);
        // The web page reuses the same file as its thumbnail, with scene 0.
        sent(EXTRA_SCENE, 0, EXTRA_WEBPAGE_URL, "https://a.b/c", EXTRA_TITLE, "T", EXTRA_DESCRIPTION, "D", EXTRA_THUMB_DATA, bytes);
    }

    @Test
    public void payReportsTheAnswerWithTheOrder() {
        installWeChat();
        // The order number o1 goes out as ext data and comes back in the answer.
        assertTrue(JsInterface.startWXPay("wxpay", "pt", "pp", "nc", "123", "Sign=WXPay", "sg", "o1"));
        sent(EXTRA_TYPE, COMMAND_PAY_BY_WX, EXTRA_APP_ID, "wxpay", EXTRA_PARTNER_ID, "pt", EXTRA_PREPAY_ID, "pp",
                EXTRA_NONCE_STR, "nc", EXTRA_TIME_STAMP, "123", EXTRA_PACKAGE_VALUE, "Sign=WXPay", EXTRA_SIGN, "sg",
                EXTRA_EXT_DATA, "o1");
        Intent paid = new Intent().putExtra(EXTRA_TYPE, COMMAND_PAY_BY_WX).putExtra(EXTRA_EXT_DATA, "o1").putExtra(EXTRA_RETURN_KEY, "rk");
        // With no error code the report has 0 and a null error string.
        assertTrue(answer(WXPayEntryActivity.class, paid).contains("reportWXPayResp(0, o1, rk, null)"));
        // Adding error -2 and "cancel" to the same intent gives a second report; the first stays
        // in the list.
        paid.putExtra(EXTRA_ERR_CODE, -2).putExtra(EXTRA_ERR_STR, "cancel");
        assertTrue(answer(WXPayEntryActivity.class, paid).contains("reportWXPayResp(-2, o1, rk, cancel)"));
    }

    @Test
    public void nothingGoesToWeChatWhenNotInstalled() {
        JsInterface.initWXSDK("wxapp", "");
        assertFalse(JsInterface.isWXInstalled());
        assertFalse(JsInterface.startWXLogin("wxapp"));
        assertFalse(JsInterface.startWXPay("wxpay", "pt", "pp", "nc", "123", "Sign=WXPay", "sg", "o1"));
        // Both calls returned false, so no intent was started.
        assertNull(shadowOf(game).getNextStartedActivity());
    }
}
