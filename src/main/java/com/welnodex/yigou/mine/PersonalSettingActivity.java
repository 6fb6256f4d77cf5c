/*
 * Drives the mine tab from the login state that UserInfoManger keeps. Each onResume redraws the
 * button and the name for that state and, when logged in, fetches the profile into user. The menu
 * is built from MENU, and each row opens its screen, or LoginActivity when logged out. Logging off
 * clears user and calls MainActivity.toggle before redrawing.
 */
package com.welnodex.yigou.mine;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.welnodex.yigou.BaseActivity;
import com.welnodex.yigou.R;
import com.welnodex.yigou.login.LoginActivity;
import com.welnodex.yigou.main.MainActivity;
import com.welnodex.yigou.mine.bean.UserBean;
import com.welnodex.yigou.social.view.SocialActivity;
import com.welnodex.yigou.utils.info.UserInfoManger;
import com.welnodex.yigou.utils.net.NetExcutor;
import com.welnodex.yigou.utils.net.listener.CommonNetUIListener;
import com.welnodex.yigou.utils.net.request.NetRequestConfig;
import com.welnodex.yigou.utils.net.tools.NetUtils;
import com.welnodex.yigou.utils.view.ListViewInScroll;

/**
 * The mine tab: the user's name, the menu of the user's screens and log off. Logged out, it says
 * so, and the menu and the button lead to LoginActivity.
 */
public class PersonalSettingActivity extends BaseActivity {
    /**
     * Each entry: its label and the screen it opens.
     */
    private static final Object[][] MENU = {
            {"个人信息", PersonalInfoActivity.class},
            {"我的订单", OrderListActivity.class},
            {"收货地址", AddressListActivity.class},
            {"账户记录", AccountRecordActivity.class},
            {"提现", ApplyCashActivity.class},
            {"购买VIP", BuyVIPActivity.class},
            {"邀请好友", QrcodeActivity.class},
            {"朋友圈", SocialActivity.class},
    };

    @BindView(R.id.menu_lv)
    ListViewInScroll menuLv;
    @BindView(R.id.log_off_bt)
    Button logOffBt;
    /**
     * Not bound by ButterKnife; onCreate looks it up by hand.
     */
    private TextView userNameTv;
    /**
     * The last profile fetched while logged in. It is null until the first reply and after log
     * off; meanwhile the name shows empty and the invite screen gets no extras.
     */
    private UserBean.DataBean user;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_personal_setting);
        ButterKnife.bind(this);
        setBarTitle("我的");
        setBackVisible(View.GONE);
        userNameTv = findViewById(R.id.user_name_tv);
        // The labels are copied out of MENU in order, so a row's position is also its MENU index,
        // which onItemClick uses to find the screen.
        String[] labels = new String[MENU.length];
        for (int i = 0; i < MENU.length; i++) labels[i] = (String) MENU[i][0];
        menuLv.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, labels));
        menuLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                open((Class<?>) MENU[position][1]);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        showState();
        // When logged out, no request is made and the page shows only the logged-out state.
        if (UserInfoManger.isLogin()) getInfo();
    }

    private void showState() {
        boolean login = UserInfoManger.isLogin();
        logOffBt.setText(login ? "退出登录" : "登录");
        // Covers three cases. Logged out shows 未登录. Logged in before the profile arrives shows an
        // empty name. Otherwise it shows the nickname.
        userNameTv.setText(!login ? "未登录" : user == null ? "" : user.getNickName());
    }

    private void open(Class<?> screen) {
        if (!UserInfoManger.isLogin()) {
            startActivity(new Intent(this, LoginActivity.class));
            return;
        }
        Intent intent = new Intent(this, screen);
        // Only the invite screen receives the avatar and name, and only once a profile has been
        // loaded.
        if (screen == QrcodeActivity.class && user != null) {
            intent.putExtra("avator", user.getAvatar());
            intent.putExtra("nickName", user.getNickName());
        }
        startActivity(intent);
    }

    @OnClick(R.id.log_off_bt)
    public void onViewClicked() {
        if (UserInfoManger.isLogin()) {
            UserInfoManger.logout();
            user = null;
            MainActivity.toggle();
            showState();
            tip("已退出登录");
        } else {
            startActivity(new Intent(this, LoginActivity.class));
        }
    }

    private void getInfo() {
        NetExcutor.executorCommonRequest(this, new CommonNetUIListener<UserBean>() {
            @Override
            public NetRequestConfig.Method getMethod() {
                return NetRequestConfig.Method.POST;
            }

            @Override
            public Object submitNetParams() {
                return UserInfoManger.getSignListNoParams();
            }

            @Override
            public String createUrl() {
                return "https://api.shop.example/api/user/info";
            }

            @Override
            public void onComplete(UserBean result, NetUtils.NetRequestStatus netRequestStatus) {
                if (NetUtils.NetRequestStatus.SUCCESS == netRequestStatus) {
                    if ("0".equals(result.getCode())) {
                        // Login is checked again in case the user logged off while the request was
                        // in flight. In that case the reply is dropped and user stays null.
                        if (UserInfoManger.isLogin()) user = result.getData();
                        showState();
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
