/*
 * Runs the first step of signing in. The code button trims the typed number and calls sendCode, a
 * static helper that VerifyCodeActivity also uses for resending. sendCode shows a loading dialog,
 * posts the number, and runs its callback only when the request succeeds and the reply's code is
 * "0". The WeChat button builds an auth request and sends it through the shared WeChat API object
 * held in BaseApplication; the reply does not come back to this activity.
 */
package com.welnodex.yigou.login;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.welnodex.yigou.BaseActivity;
import com.welnodex.yigou.BaseApplication;
import com.welnodex.yigou.R;
import com.welnodex.yigou.login.bean.LoginBean;
import com.welnodex.yigou.utils.net.BasicKeyValuePair;
import com.welnodex.yigou.utils.net.NetExcutor;
import com.welnodex.yigou.utils.net.listener.CommonNetUIListener;
import com.welnodex.yigou.utils.net.request.NetRequestConfig;
import com.welnodex.yigou.utils.net.tools.NetUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Sign in: the phone number gets a code by SMS and VerifyCodeActivity takes it; the WeChat button
 * asks WeChat for an auth code, which comes back to WXEntryActivity. Both finish this screen
 * through ActivityManagerUtils once the user is logged in.
 */
public class LoginActivity extends BaseActivity {
    /**
     * The intent key under which the phone number reaches VerifyCodeActivity. Both activities use
     * this constant, so its value can change without breaking the hand-off.
     */
    public static final String EXTRA_PHONE = "phone";

    private EditText phoneEt;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        setBarTitle(getString(R.string.login_title));
        phoneEt = findViewById(R.id.phone_et);
        findViewById(R.id.get_code_bt).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Declared final so the Runnable below can capture it, and trimmed so stray spaces
                // reach neither the server nor the next screen.
                final String phone = phoneEt.getText().toString().trim();
                // The next screen opens only after the server confirms the send, so a refused
                // number stays on this screen with the server's message shown.
                sendCode(LoginActivity.this, phone, new Runnable() {
                    @Override
                    public void run() {
                        Intent intent = new Intent(LoginActivity.this, VerifyCodeActivity.class);
                        intent.putExtra(EXTRA_PHONE, phone);
                        startActivity(intent);
                    }
                });
            }
        });
        findViewById(R.id.wechat_login_bt).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SendAuth.Req req = new SendAuth.Req();
                // This scope lets the code WeChat returns be used to read the user's profile.
                req.scope = "snsapi_userinfo";
                // WeChat hands state back unchanged with its reply, so the receiver can match the
                // reply to this login request.
                req.state = "yigou_wx_login";
                // BaseApplication.mWxApi must already be created before this tap.
                BaseApplication.mWxApi.sendReq(req);
            }
        });
    }

    /**
     * Asks the server to send a code to the phone; runs onSent when it has, shows its message when
     * it refuses.
     */
    static void sendCode(final BaseActivity activity, final String phone, final Runnable onSent) {
        // onComplete cancels the dialog first on every path, so it never stays open after a reply
        // or an error.
        activity.showLoadingDialog();
        NetExcutor.executorCommonRequest(activity, new CommonNetUIListener<LoginBean>() {
            @Override
            public void onComplete(LoginBean bean, NetUtils.NetRequestStatus status) {
                activity.cancelLoadingDialog();
                // A transport failure shows the status's note; only a reply that actually arrived
                // is checked for its code.
                if (NetUtils.NetRequestStatus.SUCCESS != status) {
                    activity.tip(status.getNote());
                } else if ("0".equals(bean.getCode())) {
                    onSent.run();
                } else {
                    activity.tip(bean.getMsg());
                }
            }

            @Override
            public NetRequestConfig.Method getMethod() {
                return NetRequestConfig.Method.POST;
            }

            @Override
            public Object submitNetParams() {
                // Sent as form pairs in the POST. The phone value goes as given, so callers pass
                // it already trimmed.
                List<BasicKeyValuePair> params = new ArrayList<>();
                params.add(new BasicKeyValuePair("phone", phone));
                return params;
            }

            @Override
            public String createUrl() {
                return "https://api.shop.example/api/sms/send";
            }
        });
    }
}
