/*
 * Shows the user's account records in a two-line list and reloads them on pull-to-refresh.
 * onCreate binds the views, builds an adapter over the records list and fetches once; each later
 * fetch is started by the refresh handler. getRecords posts the list from
 * UserInfoManger.getSignListNoParams. Its callback ends the refresh, then either replaces the
 * whole list with the server's data or shows the error as a tip.
 */
package com.welnodex.yigou.mine;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.welnodex.yigou.BaseActivity;
import com.welnodex.yigou.R;
import com.welnodex.yigou.mine.bean.RecordBean;
import com.welnodex.yigou.utils.info.UserInfoManger;
import com.welnodex.yigou.utils.net.NetExcutor;
import com.welnodex.yigou.utils.net.listener.CommonNetUIListener;
import com.welnodex.yigou.utils.net.request.NetRequestConfig;
import com.welnodex.yigou.utils.net.tools.NetUtils;

import java.util.ArrayList;
import java.util.List;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

/**
 * The user's account records, newest first; pull down reloads them.
 */
public class AccountRecordActivity extends BaseActivity {
    @BindView(R.id.data_lv)
    ListView dataLv;
    @BindView(R.id.refresh_fl)
    PtrClassicFrameLayout refreshFl;

    /**
     * The adapter is built over this same list, so the list is changed in place and followed by
     * notifyDataSetChanged instead of being replaced.
     */
    private final List<RecordBean.DataBean> records = new ArrayList<>();
    private ArrayAdapter<RecordBean.DataBean> adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_account_record);
        ButterKnife.bind(this);
        setBarTitle("账户记录");
        adapter = new ArrayAdapter<RecordBean.DataBean>(this, android.R.layout.simple_list_item_2, android.R.id.text1, records) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                // The super call reuses or inflates simple_list_item_2 and sets text1 from the
                // item's toString; both lines are then overwritten, e.g. title "Top-up" and amount
                // "10" give "Top-up  10€" above the time.
                View view = super.getView(position, convertView, parent);
                RecordBean.DataBean item = getItem(position);
                ((TextView) view.findViewById(android.R.id.text1)).setText(item.getTitle() + "  " + item.getAmount() + "€");
                ((TextView) view.findViewById(android.R.id.text2)).setText(item.getTime());
                return view;
            }
        };
        dataLv.setAdapter(adapter);
        refreshFl.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // A pull is allowed only when the list can't scroll further up, that is when its
                // top is showing; otherwise the gesture scrolls the list.
                return !content.canScrollVertically(-1);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                getRecords();
            }
        });
        getRecords();
    }

    private void getRecords() {
        NetExcutor.executorCommonRequest(this, new CommonNetUIListener<RecordBean>() {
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
                return "https://api.shop.example/api/account_record/list";
            }

            @Override
            public void onComplete(RecordBean result, NetUtils.NetRequestStatus netRequestStatus) {
                // This runs first on every outcome, so the refresh header closes even when the
                // request fails or the server reports an error.
                refreshFl.refreshComplete();
                if (NetUtils.NetRequestStatus.SUCCESS == netRequestStatus) {
                    if ("0".equals(result.getCode())) {
                        // The old rows are cleared before adding, so a reload replaces the list
                        // rather than appending duplicates.
                        records.clear();
                        records.addAll(result.getData());
                        adapter.notifyDataSetChanged();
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
