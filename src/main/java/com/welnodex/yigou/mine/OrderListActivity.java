package com.welnodex.yigou.mine;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.welnodex.yigou.BaseActivity;
import com.welnodex.yigou.R;
import com.welnodex.yigou.mine.adapter.OrderOperationListNewAdapter;
import com.welnodex.yigou.mine.bean.OrderListBean;
import com.welnodex.yigou.utils.info.UserInfoManger;
import com.welnodex.yigou.utils.net.NetExcutor;
import com.welnodex.yigou.utils.net.listener.CommonNetUIListener;
import com.welnodex.yigou.utils.net.request.NetRequestConfig;
import com.welnodex.yigou.utils.net.tools.NetUtils;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

/**
 * 我的订单: the user's orders, newest first; a row opens its OrderDetailActivity. The list is read
 * again whenever the screen comes back, and on a pull down.
 */
public class OrderListActivity extends BaseActivity {
    private PtrClassicFrameLayout refreshFl;
    private OrderOperationListNewAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_list);
        setBarTitle("我的订单");
        ListView dataLv = findViewById(R.id.data_lv);
        dataLv.setEmptyView(findViewById(R.id.empty_tv));
        adapter = new OrderOperationListNewAdapter(this);
        dataLv.setAdapter(adapter);
        refreshFl = findViewById(R.id.refresh_fl);
        refreshFl.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                return !content.canScrollVertically(-1);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                getList();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        getList();
    }

    private void getList() {
        NetExcutor.executorCommonRequest(this, new CommonNetUIListener<OrderListBean>() {
            @Override
            public NetRequestConfig.Method getMethod() {
                return NetRequestConfig.Method.POST;
            }

            @Override
            public Object submitNetParams() {
                return UserInfoManger.getSignList1();
            }

            @Override
            public String createUrl() {
                return "https://api.shop.example/api/order/list";
            }

            @Override
            public void onComplete(OrderListBean result, NetUtils.NetRequestStatus netRequestStatus) {
                refreshFl.refreshComplete();
                if (NetUtils.NetRequestStatus.SUCCESS != netRequestStatus) {
                    tip(netRequestStatus.getNote());
                } else if (!"0".equals(result.getCode())) {
                    tip(result.getMsg());
                } else {
                    adapter.updateData(result.getData().getList(), true);
                }
            }
        });
    }
}
