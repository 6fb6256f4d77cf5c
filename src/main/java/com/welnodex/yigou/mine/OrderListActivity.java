/*
 * Lists the signed-in user's orders through OrderOperationListNewAdapter. The adapter is created
 * once in onCreate. Each onResume posts a signed request with no extra parameters to the order
 * list endpoint. On success the returned list goes to the adapter; on a network failure or a
 * non-zero code, the status note or the server message is shown instead.
 */
package com.welnodex.yigou.mine;

import android.os.Bundle;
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

/**
 * 我的订单: the user's orders, newest first; a row opens its OrderDetailActivity. The list is read
 * again whenever the screen comes back.
 */
public class OrderListActivity extends BaseActivity {
    /**
     * Created in onCreate, which runs before onResume starts the first request, so onComplete
     * finds it set.
     */
    private OrderOperationListNewAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_list);
        setBarTitle("我的订单");
        ListView dataLv = findViewById(R.id.data_lv);
        adapter = new OrderOperationListNewAdapter(this);
        dataLv.setAdapter(adapter);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Loading here rather than in onCreate refreshes the list each time the screen returns to
        // the foreground, not only when it is first created.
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
                return UserInfoManger.getSignListNoParams();
            }

            @Override
            public String createUrl() {
                return "https://api.shop.example/api/order/list";
            }

            @Override
            public void onComplete(OrderListBean result, NetUtils.NetRequestStatus netRequestStatus) {
                // The checks run in order: transport status first, then the server code, where "0"
                // means success. The data is read only after both pass.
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
