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
import android.content.pm.PackageInfo;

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
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class WeChatTest {
    private AppActivity game = Game.start();

    private void installWeChat() {
        PackageInfo info = new PackageInfo();
        info.packageName = "com.tencent.mm";
        shadowOf(game.getPackageManager()).installPackage(info);
        assertTrue(JsInterface.initWXSDK("wxapp", "link"));
    }

    /** The intent that started WeChat's screen. */
    private Intent sent(int type) {
        Intent intent = shadowOf(game).getNextStartedActivity();
        assertEquals("com.tencent.mm", intent.getPackage());
        assertEquals(type, intent.getIntExtra(EXTRA_TYPE, 0));
        return intent;
    }

    /** Plays WeChat: starts the entry activity with its answer, and gives the game's callbacks. */
    private List<String> answer(Class<? extends Activity> entry, Intent answer) {
        assertTrue(Robolectric.buildActivity(entry, answer).setup().get().isFinishing());
        return Game.nativeCalls();
    }

    @Test
    public void loginReportsTheCode() {
        installWeChat();
        assertTrue(JsInterface.isWXInstalled());
        assertTrue(JsInterface.startWXLogin("wxapp"));
        Intent req = sent(COMMAND_SENDAUTH);
        assertEquals("snsapi_userinfo", req.getStringExtra(EXTRA_SCOPE));
        String state = req.getStringExtra(EXTRA_STATE);
        Intent resp = new Intent().putExtra(EXTRA_TYPE, COMMAND_SENDAUTH).putExtra(EXTRA_ERR_CODE, 0)
                .putExtra(EXTRA_CODE, "c1").putExtra(EXTRA_STATE, state);
        assertTrue(answer(WXEntryActivity.class, resp).contains("reportWXLogined(0, c1, " + state + ")"));
    }

    @Test
    public void shareSendsImageAndPage() throws Exception {
        installWeChat();
        File file = new File(game.getCacheDir(), "shot.png");
        byte[] bytes = {1, 2, 3};
        Files.write(file.toPath(), bytes);
        assertTrue(JsInterface.shareWXImage(file.getPath(), "wxapp", 1));
        Intent image = sent(COMMAND_SENDMESSAGE_TO_WX);
        assertEquals(1, image.getIntExtra(EXTRA_SCENE, -1));
        assertArrayEquals(bytes, image.getByteArrayExtra(EXTRA_IMAGE_DATA));

        assertTrue(JsInterface.shareWXWebPage("https://a.b/c", "T", "D", file.getPath(), 0));
        Intent page = sent(COMMAND_SENDMESSAGE_TO_WX);
        assertEquals(0, page.getIntExtra(EXTRA_SCENE, -1));
        assertEquals("https://a.b/c", page.getStringExtra(EXTRA_WEBPAGE_URL));
        assertEquals("T", page.getStringExtra(EXTRA_TITLE));
        assertEquals("D", page.getStringExtra(EXTRA_DESCRIPTION));
        assertArrayEquals(bytes, page.getByteArrayExtra(EXTRA_THUMB_DATA));
    }

    @Test
    public void payReportsTheAnswerWithTheOrder() {
        installWeChat();
        assertTrue(JsInterface.startWXPay("wxpay", "pt", "pp", "nc", "123", "Sign=WXPay", "sg", "o1"));
        Intent req = sent(COMMAND_PAY_BY_WX);
        assertEquals("wxpay", req.getStringExtra(EXTRA_APP_ID));
        assertEquals("pt", req.getStringExtra(EXTRA_PARTNER_ID));
        assertEquals("pp", req.getStringExtra(EXTRA_PREPAY_ID));
        assertEquals("nc", req.getStringExtra(EXTRA_NONCE_STR));
        assertEquals("123", req.getStringExtra(EXTRA_TIME_STAMP));
        assertEquals("Sign=WXPay", req.getStringExtra(EXTRA_PACKAGE_VALUE));
        assertEquals("sg", req.getStringExtra(EXTRA_SIGN));
        String order = req.getStringExtra(EXTRA_EXT_DATA);
        assertEquals("o1", order);

        Intent paid = new Intent().putExtra(EXTRA_TYPE, COMMAND_PAY_BY_WX).putExtra(EXTRA_EXT_DATA, order)
                .putExtra(EXTRA_RETURN_KEY, "rk");
        assertTrue(answer(WXPayEntryActivity.class, paid).contains("reportWXPayResp(0, o1, rk, null)"));
        paid.putExtra(EXTRA_ERR_CODE, -2).putExtra(EXTRA_ERR_STR, "cancel");
        assertTrue(answer(WXPayEntryActivity.class, paid).contains("reportWXPayResp(-2, o1, rk, cancel)"));
    }

    @Test
    public void nothingGoesToWeChatWhenNotInstalled() {
        JsInterface.initWXSDK("wxapp", "link");
        assertFalse(JsInterface.isWXInstalled());
        assertFalse(JsInterface.startWXLogin("wxapp"));
        assertFalse(JsInterface.startWXPay("wxpay", "pt", "pp", "nc", "123", "Sign=WXPay", "sg", "o1"));
        assertNull(shadowOf(game).getNextStartedActivity());
        assertTrue(ShadowLog.getLogsForTag("WeChat").stream().noneMatch(l -> l.msg.startsWith("sendReq")));
    }
}
