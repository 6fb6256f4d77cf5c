/*
 * Lets the user ask to withdraw an amount from the account balance. The first load and the
 * withdrawal both go through request, which posts the given parameters to the given url and
 * expects a user object back. On success the balance field and its label are set from that object,
 * and after a withdrawal the amount box is also cleared. all_cash copies the last balance read
 * into the amount box.
 */
package com.welnodex.yigou.mine;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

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
 * Withdraws from the account balance to WeChat: the amount is typed in textView_price, or all_cash
 * fills in the whole balance; the server refuses more than the balance.
 */
public class ApplyCashActivity extends BaseActivity {
    @BindView(R.id.all_cash)
    RelativeLayout allCash;
    @BindView(R.id.balance_tv)
    TextView balanceTv;
    @BindView(R.id.confirm_cash_bt)
    Button confirmCashBt;
    @BindView(R.id.weixin_tv)
    TextView weixinTv;
    @BindView(R.id.textView_price)
    TextView textViewPrice;

    /**
     * The last balance from the server, kept as received; it is empty until the first request
     * succeeds, so all_cash before then clears the amount box.
     */
    private String balance = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_apply_cash);
        ButterKnife.bind(this);
        setBarTitle("提现");
        request("https://api.shop.example/api/user/info", UserInfoManger.getSignListNoParams());
    }

    @OnClick({R.id.all_cash, R.id.confirm_cash_bt})
    public void onViewClicked(View view) {
        if (view.getId() == R.id.all_cash) {
            textViewPrice.setText(balance);
            return;
        }
        // The trimmed text becomes the only field, "amount", which is added to the signed list.
        String amount = textViewPrice.getText().toString().trim();
        List<KeyValuePair> params = Collections.<KeyValuePair>singletonList(new BasicKeyValuePair("amount", amount));
        request("https://api.shop.example/api/cash/apply", UserInfoManger.getSignList(params));
    }

    /**
     * Reads the user, or asks to withdraw; both answer the user with the balance.
     */
    private void request(final String url, final List<? extends KeyValuePair> params) {
        NetExcutor.executorCommonRequest(this, new CommonNetUIListener<UserBean>() {
            @Override
            public NetRequestConfig.Method getMethod() {
                return NetRequestConfig.Method.POST;
            }

            @Override
            public Object submitNetParams() {
                // The dialog is shown here, as the request is built, and closed first thing in
                // onComplete on every outcome.
                showLoadingDialog();
                return params;
            }

            @Override
            public String createUrl() {
                return url;
            }

            @Override
            public void onComplete(UserBean result, NetUtils.NetRequestStatus netRequestStatus) {
                cancelLoadingDialog();
                if (NetUtils.NetRequestStatus.SUCCESS == netRequestStatus) {
                    if ("0".equals(result.getCode())) {
                        // The url tells the two calls apart: only the one ending in "apply"
                        // confirms and clears the amount, and both then refresh the balance.
                        if (url.endsWith("apply")) {
                            tip("提现申请已提交");
                            textViewPrice.setText("");
                        }
                        balance = result.getData().getBalance();
                        // e.g. balance "12.50" reads "12.50€"; the unformatted string is also what
                        // all_cash copies.
                        balanceTv.setText(balance + "€");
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
