/*
 * Runs the second step of signing in. onCreate reads the phone number, binds the views and starts
 * a sixty-second wait during which resending is disabled. The code is posted together with the
 * phone number either when the grid is full or when the login button is pressed. A reply with code
 * "0" and user data stores the user, closes any tracked hub and login screens and opens a fresh
 * MainActivity; any other reply shows its message and clears the grid. onDestroy releases both the
 * timer and the view bindings.
 */
package com.welnodex.yigou.login;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jungly.gridpasswordview.GridPasswordView;
import com.welnodex.yigou.BaseActivity;
import com.welnodex.yigou.R;
import com.welnodex.yigou.login.bean.LoginBean;
import com.welnodex.yigou.main.MainActivity;
import com.welnodex.yigou.utils.ActivityManagerUtils;
import com.welnodex.yigou.utils.info.UserInfoManger;
import com.welnodex.yigou.utils.net.BasicKeyValuePair;
import com.welnodex.yigou.utils.net.NetExcutor;
import com.welnodex.yigou.utils.net.listener.CommonNetUIListener;
import com.welnodex.yigou.utils.net.request.NetRequestConfig;
import com.welnodex.yigou.utils.net.tools.NetUtils;

import java.util.ArrayList;
import java.util.List;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

/**
 * Takes the SMS code sent to the phone in the "phone" extra: the hint names the number, the code
 * can be sent again once the countdown ends, and a full code in the grid (or the login button)
 * logs in and returns to MainActivity, as WXEntryActivity does after a WeChat login.
 */
public class VerifyCodeActivity extends BaseActivity {
    /**
     * Sixty seconds in milliseconds. It is the wait before a resend, and with the 1000 ms interval
     * the timer ticks once a second.
     */
    private static final long COUNTDOWN_MS = 60 * 1000;

    @BindView(R.id.send_hint_tv)
    TextView sendHintTv;
    @BindView(R.id.verify_pw)
    GridPasswordView verifyPw;
    @BindView(R.id.resend_tv)
    TextView resendTv;
    @BindView(R.id.resend_rl)
    RelativeLayout resendRl;
    @BindView(R.id.login_bt)
    Button loginBt;

    /**
     * Kept so onDestroy can release the bound views.
     */
    private Unbinder unbinder;
    /**
     * The current countdown. onDestroy cancels it so it cannot update views after the screen is
     * gone.
     */
    private CountDownTimer timer;
    private String phone;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_verify_code);
        unbinder = ButterKnife.bind(this);
        setBarTitle(getString(R.string.verify_title));
        // Reads the key that LoginActivity writes; it is null if the screen is started without it.
        phone = getIntent().getStringExtra(LoginActivity.EXTRA_PHONE);
        sendHintTv.setText(getString(R.string.verify_sent_hint, phone));
        verifyPw.setOnPasswordChangedListener(new GridPasswordView.OnPasswordChangedListener() {
            @Override
            public void onInputFinish(String psw) {
                login(psw);
            }
        });
        // Starts disabled because LoginActivity sent a code just before this screen opened.
        startCountdown();
    }

    @Override
    protected void onDestroy() {
        if (timer != null) timer.cancel();
        unbinder.unbind();
        super.onDestroy();
    }

    @OnClick({R.id.resend_rl, R.id.login_bt})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.resend_rl:
                // Reuses LoginActivity's helper. Only on success is the old input cleared and the
                // countdown restarted, so after a failed resend the area stays enabled for another
                // try.
                LoginActivity.sendCode(this, phone, new Runnable() {
                    @Override
                    public void run() {
                        verifyPw.clearPassword();
                        startCountdown();
                    }
                });
                break;
            case R.id.login_bt:
                // Sends whatever the grid holds at the moment; the server's reply decides whether
                // it is accepted.
                login(verifyPw.getPassWord());
                break;
        }
    }

    /**
     * Keeps the resend area disabled, counting down the seconds, until the wait is over.
     */
    private void startCountdown() {
        // Disabled at once, so a second tap cannot send another code while the countdown is set
        // up.
        resendRl.setEnabled(false);
        // The resend area is enabled only in onFinish, so the previous timer has always ended
        // before this field is overwritten.
        timer = new CountDownTimer(COUNTDOWN_MS, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Rounds up to whole seconds: 59,995 ms gives (59995 + 999) / 1000 = 60, so the
                // first tick reads 60, while 58,999 ms reads 59.
                resendTv.setText(getString(R.string.verify_countdown, (int) ((millisUntilFinished + 999) / 1000)));
            }

            @Override
            public void onFinish() {
                // The label and the enabled state are restored together, so the area becomes
                // tappable only once its text offers a resend.
                resendTv.setText(R.string.verify_resend);
                resendRl.setEnabled(true);
            }
        }.start();
    }

    private void login(final String code) {
        // onComplete cancels the dialog first on every path.
        showLoadingDialog();
        NetExcutor.executorCommonRequest(this, new CommonNetUIListener<LoginBean>() {
            @Override
            public void onComplete(LoginBean loginBean, NetUtils.NetRequestStatus status) {
                cancelLoadingDialog();
                if (NetUtils.NetRequestStatus.SUCCESS != status) {
                    tip(status.getNote());
                } else if ("0".equals(loginBean.getCode()) && loginBean.getData() != null) {
                    // The user is saved before any screen is closed or opened.
                    UserInfoManger.login(loginBean.getData());
                    // Closes any tracked hub and login screens, so the MainActivity started below
                    // is the only hub and Back does not lead into the login flow.
                    ActivityManagerUtils.getInstance().finishActivity(MainActivity.class);
                    ActivityManagerUtils.getInstance().finishActivity(LoginActivity.class);
                    Intent intent = new Intent(VerifyCodeActivity.this, MainActivity.class);
                    // CLEAR_TOP removes any activities above an existing MainActivity in the task.
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    // MainActivity checks only whether this key is present, not its value, and
                    // then opens on the mine tab.
                    intent.putExtra(MainActivity.LOGIN_STATUS, 0x233);
                    startActivity(intent);
                    finish();
                } else {
                    // Emptying the grid lets the next full entry trigger onInputFinish again.
                    tip(loginBean.getMsg());
                    verifyPw.clearPassword();
                }
            }

            @Override
            public NetRequestConfig.Method getMethod() {
                return NetRequestConfig.Method.POST;
            }

            @Override
            public Object submitNetParams() {
                List<BasicKeyValuePair> params = new ArrayList<>();
                params.add(new BasicKeyValuePair("phone", phone));
                params.add(new BasicKeyValuePair("code", code));
                return params;
            }

            @Override
            public String createUrl() {
                return "https://api.shop.example/api/user/login";
            }
        });
    }
}
