/*
 * Lists the VIP plans as single-choice rows and asks the server to create an order for the checked
 * one. getPlans runs once from onCreate and fills plans and the labels in the same order, so a row
 * position indexes plans directly in both the click listener and onViewClicked. Tapping a row
 * shows that plan's description. Pressing pay posts the plan's id and, when the server accepts,
 * only tells the user that payment is not done.
 */
package com.welnodex.yigou.mine;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.welnodex.yigou.BaseActivity;
import com.welnodex.yigou.R;
import com.welnodex.yigou.mine.bean.ResultBean;
import com.welnodex.yigou.mine.bean.VipBean;
import com.welnodex.yigou.utils.info.UserInfoManger;
import com.welnodex.yigou.utils.net.BasicKeyValuePair;
import com.welnodex.yigou.utils.net.KeyValuePair;
import com.welnodex.yigou.utils.net.NetExcutor;
import com.welnodex.yigou.utils.net.listener.CommonNetUIListener;
import com.welnodex.yigou.utils.net.request.NetRequestConfig;
import com.welnodex.yigou.utils.net.tools.NetUtils;
import com.welnodex.yigou.utils.view.ListViewInScroll;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The VIP plans: choosing one shows what it gives; pay makes an order of it on the server.
 * Payment is a billing service that is not here, so the order stays unpaid.
 */
public class BuyVIPActivity extends BaseActivity {
    @BindView(R.id.select_vip_data_lv)
    ListViewInScroll selectVipDataLv;
    @BindView(R.id.confirm_pay_bt)
    Button confirmPayBt;
    @BindView(R.id.vip_des_tv)
    TextView vipDesTv;

    /**
     * Appended to, never cleared, which holds up because getPlans runs only once per screen.
     */
    private final List<VipBean.DataBean> plans = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_buy_vip);
        ButterKnife.bind(this);
        setBarTitle("购买VIP");
        // Single-choice mode makes the list keep the tapped row checked, and
        // getCheckedItemPosition reads it back when pay is pressed.
        selectVipDataLv.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        selectVipDataLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Only the description changes here; the checked state is kept by the list view
                // itself.
                vipDesTv.setText(plans.get(position).getDes());
            }
        });
        getPlans();
    }

    private void getPlans() {
        NetExcutor.executorCommonRequest(this, new CommonNetUIListener<VipBean>() {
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
                return "https://api.shop.example/api/vip/list";
            }

            @Override
            public void onComplete(VipBean result, NetUtils.NetRequestStatus netRequestStatus) {
                if (NetUtils.NetRequestStatus.SUCCESS == netRequestStatus) {
                    if ("0".equals(result.getCode())) {
                        plans.addAll(result.getData());
                        List<String> labels = new ArrayList<>();
                        for (VipBean.DataBean plan : plans) {
                            // Each label is the name, then the price with a euro sign, then the
                            // days, e.g. name "Gold", price "30" and days "90" give "Gold  30€ /
                            // 90天".
                            labels.add(plan.getName() + "  " + plan.getPrice() + "€ / " + plan.getDays() + "天");
                        }
                        // The adapter is set only after the data arrives, using the platform's
                        // single-choice row layout so each row shows a checkable mark.
                        selectVipDataLv.setAdapter(new ArrayAdapter<>(BuyVIPActivity.this,
                                android.R.layout.simple_list_item_single_choice, labels));
                    } else {
                        tip(result.getMsg());
                    }
                } else {
                    tip(netRequestStatus.getNote());
                }
            }
        });
    }

    @OnClick(R.id.confirm_pay_bt)
    public void onViewClicked() {
        int position = selectVipDataLv.getCheckedItemPosition();
        // INVALID_POSITION means no row is checked yet, e.g. before the plans load or before any
        // tap, and then no request is sent.
        if (position == ListView.INVALID_POSITION) {
            tip("请选择VIP套餐");
            return;
        }
        // A single-entry list holding "planId", signed in submitNetParams before sending.
        final List<KeyValuePair> params = Collections.<KeyValuePair>singletonList(
                new BasicKeyValuePair("planId", plans.get(position).getPlanId()));
        NetExcutor.executorCommonRequest(this, new CommonNetUIListener<ResultBean>() {
            @Override
            public NetRequestConfig.Method getMethod() {
                return NetRequestConfig.Method.POST;
            }

            @Override
            public Object submitNetParams() {
                showLoadingDialog();
                return UserInfoManger.getSignList(params);
            }

            @Override
            public String createUrl() {
                return "https://api.shop.example/api/vip/createOrder";
            }

            @Override
            public void onComplete(ResultBean result, NetUtils.NetRequestStatus netRequestStatus) {
                // Closed before any branch, so the dialog opened in submitNetParams never stays
                // up.
                cancelLoadingDialog();
                if (NetUtils.NetRequestStatus.SUCCESS == netRequestStatus) {
                    // the order is made; paying it is billing, which is not here
                    tip("0".equals(result.getCode()) ? "支付未完成" : result.getMsg());
                } else {
                    tip(netRequestStatus.getNote());
                }
            }
        });
    }
}
