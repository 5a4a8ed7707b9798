/*
 * Covers VK and Line login and Alipay payment through JsInterface. Logins start a screen for
 * result, whose answer Game.answer plays, and the callbacks are read back from the Native log in
 * order. Alipay answers from a thread of its own, so its test polls with Game.await.
 * PayTask.payNext makes only the next payV2 call succeed.
 */
package ltd.yoyoo.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import com.alipay.sdk.app.PayTask;
import com.linecorp.linesdk.LineLoginApi;
import com.vk.api.sdk.VK;

import java.util.List;

import org.cocos2dx.javascript.AppActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LoginPayTest {
    @Test
    public void vkLoginKeepsSession() {
        AppActivity activity = Game.start();
        JsInterface.Helper("vkLogin", "");
        Game.answer(activity, Activity.RESULT_OK, new Intent().putExtra(VK.EXTRA_TOKEN, "vk-token").putExtra(VK.EXTRA_USER_ID, "42"));
        // After a login, vkWakeupSession reports the same token and user again, so two identical
        // completions are expected.
        JsInterface.Helper("vkWakeupSession", "");
        assertEquals(List.of("VKLoginCompleted(0, vk-token, 42)", "VKLoginCompleted(0, vk-token, 42)"), Game.nativeCalls());
    }

    @Test
    public void appsInstalledFollowPackages() {
        Game.start();
        assertEquals("{\"installed\" : 0}", JsInterface.Helper("vkInstalled", ""));
        assertFalse(JsInterface.isLoginAppInstalled("Line"));
        Game.install("com.vkontakte.android");
        Game.install("jp.naver.line.android");
        // Both checks are repeated on a new game screen started after the VK and Line packages
        // were added.
        Game.start();
        assertEquals("{\"installed\" : 1}", JsInterface.Helper("vkInstalled", ""));
        assertTrue(JsInterface.isLoginAppInstalled("Line"));
    }

    @Test
    public void lineLoginReportsAnswer() {
        AppActivity activity = Game.start();
        // initLoginSDK with channel id "1234" has to come before startLoginAppLogin. The id
        // travels in the login screen's intent, as checked below.
        assertTrue(JsInterface.initLoginSDK("Line", "1234", ""));
        assertTrue(JsInterface.startLoginAppLogin("Line"));
        Intent started = Game.answer(activity, Activity.RESULT_OK, new Intent().putExtra(LineLoginApi.EXTRA_USER_ID, "U1")
                .putExtra(LineLoginApi.EXTRA_DISPLAY_NAME, "Ann").putExtra(LineLoginApi.EXTRA_ACCESS_TOKEN, "line-token"));
        assertEquals("1234", started.getStringExtra(LineLoginApi.EXTRA_CHANNEL_ID));
        // On success the callback carries 0, the user id, an empty second id, the token, the
        // channel name, an empty token type, and the display name last.
        assertEquals(List.of("reportLoginAppLogined(0, U1, , line-token, Line, , Ann)"), Game.nativeCalls());
    }

    @Test
    public void aliPayReportsOrderResult() throws InterruptedException {
        Game.start();
        // Payment one has no payNext, so the pay sheet answers 6001 "user cancelled"; T1 in the
        // report is the out_trade_no taken from the order string.
        JsInterface.startAliPay("app_id=7&out_trade_no=T1", "c2ln", 1);
        // Waits up to 5 s for the worker thread's first callback.
        Game.await(() -> Game.nativeCalls().size() == 1);
        assertEquals("reportAliPayResult(T1, 6001, user cancelled)", Game.nativeCalls().get(0));
        // Read and cleared by the next payV2 call only.
        PayTask.payNext = true;
        JsInterface.startAliPay("app_id=7&out_trade_no=T2", "c2ln", 1);
        Game.await(() -> Game.nativeCalls().size() == 2);
        assertEquals("reportAliPayResult(T2, 9000, )", Game.nativeCalls().get(1));
        // The second pay line shows the sign appended to the order string as &sign=, and the flag
        // 1 passed as showLoading=true.
        assertEquals("pay: app_id=7&out_trade_no=T2&sign=c2ln showLoading=true", Game.logs("Alipay", "").get(1));
    }

    @Test
    public void failedOrCancelledLoginsReportFailure() {
        AppActivity activity = Game.start();
        // Waking a session that never logged in reports -1 with an empty token and user, the same
        // as the cancelled vkLogin after it.
        JsInterface.Helper("vkWakeupSession", "");
        JsInterface.Helper("vkLogin", "");
        Game.answer(activity, Activity.RESULT_CANCELED, null);
        JsInterface.initLoginSDK("Line", "1234", "");
        JsInterface.startLoginAppLogin("Line");
        Game.answer(activity, Activity.RESULT_CANCELED, null);
        // A cancelled Line login reports 1, not -1 as VK does.
        assertEquals(List.of("VKLoginCompleted(-1, , )", "VKLoginCompleted(-1, , )",
                "reportLoginAppLogined(1, , , , Line, , )"), Game.nativeCalls());
    }

    @Test
    public void onlyLineIsALoginChannel() {
        Game.install("jp.naver.line.android");
        Game.start();
        // With Line installed, an empty channel id still fails init; Kakao fails both init and the
        // installed check.
        assertFalse(JsInterface.initLoginSDK("Line", "", ""));
        assertFalse(JsInterface.initLoginSDK("Kakao", "1234", ""));
        assertFalse(JsInterface.isLoginAppInstalled("Kakao"));
    }
}
