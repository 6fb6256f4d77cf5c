/*
 * Robolectric tests for the two ways into an account: a phone number with an SMS code, and WeChat
 * authorization. The phone path goes from LoginActivity to VerifyCodeActivity. The WeChat path
 * replays a response into WXEntryActivity. askCode drives the login screen and hands back the
 * intent it started, issuedCode reads the code the test server recorded for that phone, and
 * fromWeChat builds the intent WeChat would deliver. Each successful login is checked against the
 * server's users by the stored token and ends with assertBackToMain. The refusal test covers a
 * wrong code, a cancel in WeChat and an unreachable server.
 */
package com.welnodex.yigou.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.widget.EditText;

import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.welnodex.yigou.BaseApplication;
import com.welnodex.yigou.R;
import com.welnodex.yigou.ShopTestBase;
import com.welnodex.yigou.main.MainActivity;
import com.welnodex.yigou.utils.info.UserInfoManger;
import com.welnodex.yigou.wxapi.WXEntryActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

public class LoginTest extends ShopTestBase {

    /** Types the phone on the login screen, asks for a code and returns the screen that opened. */
    private Intent askCode(LoginActivity login, String phone) {
        ((EditText) login.findViewById(R.id.phone_et)).setText(phone);
        login.findViewById(R.id.get_code_bt).performClick();
        // A one-element array lets the lambda below store what it found, since a lambda can only
        // capture effectively final locals.
        Intent[] next = new Intent[1];
        // getNextStartedActivity removes the intent it returns, so the result is kept in the same
        // call that tests it; a second call would give a later intent or null.
        waitFor(() -> (next[0] = shadowOf(login).getNextStartedActivity()) != null);
        return next[0];
    }

    private String issuedCode(String phone) {
        // The server's data holds an "smsCodes" object keyed by phone number, so this returns the
        // code sent to that phone, or null if none was issued.
        return server.data().getJSONObject("smsCodes").getString(phone);
    }

    /**
     * Checks the screen that finished a login: it started MainActivity with exactly
     * FLAG_ACTIVITY_CLEAR_TOP (getFlags must equal it, so no other flag may be set), passed a
     * LOGIN_STATUS extra and is itself finishing.
     */
    private static void assertBackToMain(Activity from) {
        Intent main = shadowOf(from).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP, main.getFlags());
        assertTrue(main.hasExtra(MainActivity.LOGIN_STATUS));
        assertTrue(from.isFinishing());
    }

    /** Plays WeChat's part: sends the response to the app's WXEntryActivity through the SDK's channel. */
    private static Intent fromWeChat(BaseResp resp) {
        Application app = RuntimeEnvironment.getApplication();
        Bundle bundle = new Bundle();
        // The response's fields go into the bundle the SDK delivers, so WXEntryActivity can read
        // the same errCode, code and state back.
        resp.toBundle(bundle);
        bundle.putString(ConstantsAPI.Token.WX_TOKEN_KEY, ConstantsAPI.Token.WX_TOKEN_VALUE_MSG);
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = app.getPackageName();
        // The content names the app's WeChat id, so the response is addressed to this app.
        args.content = "weixin://sendresp?appid=" + BaseApplication.WX_APP_ID;
        args.bundle = bundle;
        assertTrue(MMessageActV2.send(app, args));
        // The intent the SDK started on the application is handed back so a test can build
        // WXEntryActivity from it.
        return shadowOf(app).getNextStartedActivity();
    }

    @Test
    public void phoneGetsACodeAndOpensVerifyCodeWeChatButtonAsksTheSdk() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        Intent verify = askCode(login, "13900000002");
        assertEquals(VerifyCodeActivity.class.getName(), verify.getComponent().getClassName());
        // The phone typed on the login screen travels to the verify screen as EXTRA_PHONE.
        assertEquals("13900000002", verify.getStringExtra(LoginActivity.EXTRA_PHONE));
        assertNotNull(issuedCode("13900000002"));

        // WeChat is not installed here: the SDK's request to it is recorded as started.
        login.findViewById(R.id.wechat_login_bt).performClick();
        // The SDK's request is read from the application's record of started activities, not the
        // login activity's.
        Intent toWeChat = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("com.tencent.mm", toWeChat.getComponent().getPackageName());
        // Rebuilding the SendAuth request from the extras lets the test check the scope that was
        // asked for and that the request's arguments pass the SDK's own check.
        SendAuth.Req req = new SendAuth.Req(toWeChat.getExtras());
        assertEquals("snsapi_userinfo", req.scope);
        assertTrue(req.checkArgs());
    }

    @Test
    public void issuedCodeLogsInAndReturnsToMainResendAfterCountdown() {
        // MainActivity is built first so the test can later see a successful login finish it as
        // well.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        VerifyCodeActivity verify = Robolectric.buildActivity(VerifyCodeActivity.class,
                askCode(login, "13900000003")).setup().get();
        assertTrue(verify.sendHintTv.getText().toString().contains("13900000003"));
        assertFalse(verify.resendRl.isEnabled());
        // Right after the screen opens, resending is disabled and the countdown starts from 60
        // seconds.
        assertEquals("60秒后重新发送", verify.resendTv.getText().toString());

        // Moving the main looper's clock forward 60 seconds runs the whole countdown without real
        // waiting.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
        assertEquals("重新发送", verify.resendTv.getText().toString());
        verify.resendRl.performClick();
        // A resend disables the button again, which shows that the countdown has restarted.
        waitFor(() -> !verify.resendRl.isEnabled());

        // Filling in the code is enough to log in; no button is pressed.
        verify.verifyPw.setText(issuedCode("13900000003"));
        waitFor(UserInfoManger::isLogin);
        // The server user found by the locally stored token must carry the phone that received the
        // code.
        assertEquals("13900000003", server.find("users", "token", UserInfoManger.getToken()).getString("phone"));
        assertTrue(main.isFinishing());
        assertTrue(login.isFinishing());
        assertBackToMain(verify);
    }

    @Test
    public void weChatResponseLogsInThroughAppAuth() {
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.errCode = BaseResp.ErrCode.ERR_OK;
        resp.code = "wx-auth-32";
        resp.state = "yigou_wx_login";
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        WXEntryActivity entry = Robolectric.buildActivity(WXEntryActivity.class, fromWeChat(resp)).setup().get();
        waitFor(UserInfoManger::isLogin);
        // The test server stores the WeChat auth code as the user's openid, so the token must lead
        // to the user created from "wx-auth-32".
        assertEquals("wx-auth-32", server.find("users", "token", UserInfoManger.getToken()).getString("openid"));
        assertTrue(login.isFinishing());
        assertBackToMain(entry);
    }

    @Test
    public void refusalsShowTheirMessage() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        VerifyCodeActivity verify = Robolectric.buildActivity(VerifyCodeActivity.class,
                askCode(login, "13900000004")).setup().get();
        String code = issuedCode("13900000004");
        // Changing only the first digit makes the code surely wrong: "123456" becomes "923456",
        // and "987654" becomes "087654".
        verify.verifyPw.setText((code.charAt(0) == '9' ? "0" : "9") + code.substring(1));
        waitFor(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(UserInfoManger.isLogin());
        assertFalse(verify.isFinishing());
        // After a refusal the code field is emptied so the user can type again, and the screen
        // stays open.
        assertEquals("", verify.verifyPw.getPassWord());

        SendAuth.Resp cancel = new SendAuth.Resp();
        cancel.errCode = BaseResp.ErrCode.ERR_USER_CANCEL;
        WXEntryActivity entry = Robolectric.buildActivity(WXEntryActivity.class, fromWeChat(cancel)).setup().get();
        // A cancel is handled at once, with no request, so the toast and finish are checked right
        // after setup without waiting.
        assertEquals("取消了微信登录", ShadowToast.getTextOfLatestToast());
        assertTrue(entry.isFinishing());
        assertFalse(UserInfoManger.isLogin());

        SendAuth.Resp ok = new SendAuth.Resp();
        ok.code = "wx-auth-offline";
        // With the server stopped, the auth request for an otherwise valid response cannot
        // connect.
        server.stop();
        WXEntryActivity offline = Robolectric.buildActivity(WXEntryActivity.class, fromWeChat(ok)).setup().get();
        waitFor(offline::isFinishing);
        assertEquals("网络连接失败，请检查网络", ShadowToast.getTextOfLatestToast());
        assertFalse(UserInfoManger.isLogin());
    }
}
