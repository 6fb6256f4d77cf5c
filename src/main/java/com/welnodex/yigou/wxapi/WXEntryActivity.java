/*
 * Receives WeChat SDK results for login and share requests. onCreate passes the launching intent
 * to BaseApplication.mWxApi, which calls back onResp. A successful login yields an auth code,
 * which Login posts to the server; shares, cancellations and denials only show a toast and close
 * the activity. When the server accepts the code, the user data goes to UserInfoManger and a new
 * MainActivity is started in place of the earlier login screens.
 */
package com.welnodex.yigou.wxapi;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.WindowManager;
import android.widget.Toast;

import com.welnodex.yigou.BaseApplication;
import com.welnodex.yigou.login.LoginActivity;
import com.welnodex.yigou.login.bean.LoginBean;
import com.welnodex.yigou.main.MainActivity;
import com.welnodex.yigou.utils.ActivityManagerUtils;
import com.welnodex.yigou.utils.info.UserInfoManger;
import com.welnodex.yigou.utils.net.BasicKeyValuePair;
import com.welnodex.yigou.utils.net.NetExcutor;
import com.welnodex.yigou.utils.net.listener.CommonNetUIListener;
import com.welnodex.yigou.utils.net.request.NetRequestConfig;
import com.welnodex.yigou.utils.net.tools.NetUtils;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

import java.util.ArrayList;
import java.util.List;

public class WXEntryActivity extends AppCompatActivity implements IWXAPIEventHandler {

    private String code="";
    private String TAG="WXEntryActivity_";
    private static final int RETURN_MSG_TYPE_LOGIN = 1; //登录
    private static final int RETURN_MSG_TYPE_SHARE = 2; //分享

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // handleIntent reads the WeChat result carried by the intent and calls onReq or onResp on
        // this activity; without this call no response is processed.
        BaseApplication.mWxApi.handleIntent(getIntent(), this);
        Log.i(TAG,"WXEntryActivity--->onCreate");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        Log.i(TAG,"WXEntryActivity--->onDestroy");

    }

    /**
     * Requests sent from WeChat to the app are ignored.
     */
    @Override
    public void onReq(BaseReq baseReq) {

    }

    /**
     * The branch is chosen by errCode first, then by getType() compared with RETURN_MSG_TYPE_LOGIN
     * (1) and RETURN_MSG_TYPE_SHARE (2); other error codes do nothing here.
     */
    @Override
    public void onResp(BaseResp baseResp) {
        Log.i(TAG,"WXEntryActivity--->"+baseResp.errCode);
        switch (baseResp.errCode) {
            case BaseResp.ErrCode.ERR_OK:
                switch (baseResp.getType()) {
                    case RETURN_MSG_TYPE_LOGIN:
                        //拿到了微信返回的code,交给服务器登录
                        String code = ((SendAuth.Resp) baseResp).code;
                        Log.i(TAG,"code--->received");
                        // The activity stays open while the request runs, and Login finishes it
                        // when the server's answer or the failure arrives.
                        Login(code);
                        break;
                    case RETURN_MSG_TYPE_SHARE:
                        //微信发送内容到第三方成功,分享成功
                        Toast.makeText(this, "微信分享成功", Toast.LENGTH_SHORT).show();
                        finish();
                        break;
                }
                break;
            // Any cancelled response whose type is not share, a login included, gets the
            // login-cancel message.
            case BaseResp.ErrCode.ERR_USER_CANCEL:
                //分享或登录被取消
                if (RETURN_MSG_TYPE_SHARE == baseResp.getType()) {
                    Toast.makeText(this, "取消了微信分享", Toast.LENGTH_SHORT).show();
                    finish();
                } else {
                    Toast.makeText(this, "取消了微信登录", Toast.LENGTH_SHORT).show();
                    finish();
                }

                break;
            case BaseResp.ErrCode.ERR_AUTH_DENIED:
                //发送被拒绝,授权失败
                Toast.makeText(this, "拒绝授权微信登录", Toast.LENGTH_SHORT).show();
                finish();

                break;
        }

    }

    /**
     * Posts the auth code as a single key-value pair named code, and the result arrives in
     * onComplete.
     */
    public void Login(String _code) {
        NetExcutor.executorCommonRequest(this,
                new CommonNetUIListener<LoginBean>() {
                    @Override
                    public void onComplete(LoginBean loginBean, NetUtils.NetRequestStatus netRequestStatus) {
                        // The status is tested first, so loginBean.getCode() is read only after a
                        // successful request. Server code "0" with non-null data counts as a
                        // login; any other result shows its message and closes this screen.
                        if (NetUtils.NetRequestStatus.SUCCESS == netRequestStatus && "0".equals(loginBean.getCode())) {
                            if (loginBean.getData() != null) {
                                UserInfoManger.login(loginBean.getData());
                                // Existing MainActivity and LoginActivity instances are finished
                                // through ActivityManagerUtils before the new MainActivity is
                                // started.
                                ActivityManagerUtils.getInstance().finishActivity(MainActivity.class);
                                ActivityManagerUtils.getInstance().finishActivity(LoginActivity.class);
                                Intent intent = new Intent();
                                intent.setClass(WXEntryActivity.this, MainActivity.class);
                                // FLAG_ACTIVITY_CLEAR_TOP removes activities above an existing
                                // MainActivity in the task if one is still there.
                                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                intent.putExtra(MainActivity.LOGIN_STATUS, 0x233);
                                startActivity(intent);
                                finish();
                                return;
                            }
                        }
                        Toast.makeText(WXEntryActivity.this, NetUtils.NetRequestStatus.SUCCESS == netRequestStatus
                                ? loginBean.getMsg() : netRequestStatus.getNote(), Toast.LENGTH_SHORT).show();
                        finish();
                    }

                    @Override
                    public NetRequestConfig.Method getMethod() {
                        return NetRequestConfig.Method.POST;
                    }

                    @Override
                    public Object submitNetParams() {
                        List<BasicKeyValuePair> params = new ArrayList<BasicKeyValuePair>();
                        params.add(new BasicKeyValuePair("code", _code));
                        return params;
                    }

                    @Override
                    public String createUrl() {
                        return "https://api.shop.example/api/wechat/appAuth";
                    }
                });
    }
}
