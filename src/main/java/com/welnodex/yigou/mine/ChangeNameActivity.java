/*
 * Lets the user edit their nickname and saves it on the server. The field starts with the
 * "nickName" extra. The finish control posts the trimmed text as the only signed parameter. On a
 * "0" code it sets RESULT_OK and closes, which the caller sees in its result; any other outcome
 * shows a tip and keeps the screen open for another try.
 */
package com.welnodex.yigou.mine;

import android.os.Bundle;
import android.widget.EditText;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.welnodex.yigou.BaseActivity;
import com.welnodex.yigou.R;
import com.welnodex.yigou.mine.bean.UserBean;
import com.welnodex.yigou.utils.info.UserInfoManger;
import com.welnodex.yigou.utils.net.BasicKeyValuePair;
import com.welnodex.yigou.utils.net.KeyValuePair;
import com.welnodex.yigou.utils.net.NetExcutor;
import com.welnodex.yigou.utils.net.listener.CommonNetUIListener;
import com.welnodex.yigou.utils.net.request.NetRequestConfig;
import com.welnodex.yigou.utils.net.tools.NetUtils;

import java.util.Collections;
import java.util.List;

/**
 * Edits the user's name ("nickName" extra: the current one); finish saves it on the server and
 * returns RESULT_OK.
 */
public class ChangeNameActivity extends BaseActivity {
    @BindView(R.id.finish_rl)
    RelativeLayout finishRl;
    @BindView(R.id.name_et)
    EditText nameEt;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_name);
        ButterKnife.bind(this);
        setBarTitle("修改昵称");
        // A missing extra gives null, which leaves the field empty.
        nameEt.setText(getIntent().getStringExtra("nickName"));
    }

    @OnClick(R.id.finish_rl)
    public void onViewClicked() {
        // Read once on click and captured as final, so the value sent is the text at the moment of
        // the tap.
        final String name = nameEt.getText().toString().trim();
        NetExcutor.executorCommonRequest(this, new CommonNetUIListener<UserBean>() {
            @Override
            public NetRequestConfig.Method getMethod() {
                return NetRequestConfig.Method.POST;
            }

            @Override
            public Object submitNetParams() {
                // The dialog opens when the request is built, and onComplete cancels it before
                // checking the outcome.
                showLoadingDialog();
                List<KeyValuePair> params = Collections.<KeyValuePair>singletonList(new BasicKeyValuePair("nickName", name));
                return UserInfoManger.getSignList(params);
            }

            @Override
            public String createUrl() {
                return "https://api.shop.example/api/user/update";
            }

            @Override
            public void onComplete(UserBean result, NetUtils.NetRequestStatus netRequestStatus) {
                cancelLoadingDialog();
                if (NetUtils.NetRequestStatus.SUCCESS == netRequestStatus) {
                    if ("0".equals(result.getCode())) {
                        tip("修改成功");
                        // Set before finish so the result is delivered with it; leaving the screen
                        // any other way keeps the default RESULT_CANCELED.
                        setResult(RESULT_OK);
                        finish();
                    } else {
                        tip(result.getMsg());
                    }
                } else {
                    tip(netRequestStatus.getNote());
                }
            }
        });
    }
}
