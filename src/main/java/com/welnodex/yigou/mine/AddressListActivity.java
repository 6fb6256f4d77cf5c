/*
 * Lists the user's delivery addresses, each as name, phone and a default mark above a comma-joined
 * address line. The list is fetched in onResume, not onCreate, so it is read on first show and
 * again after returning from EditAddressActivity, where an address is added or edited. A row tap
 * sends that address to EditAddressActivity. The add button starts it with no address, which
 * EditAddressActivity treats as a new one.
 */
package com.welnodex.yigou.mine;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.welnodex.yigou.BaseActivity;
import com.welnodex.yigou.R;
import com.welnodex.yigou.mine.bean.AddressBean;
import com.welnodex.yigou.utils.info.UserInfoManger;
import com.welnodex.yigou.utils.net.NetExcutor;
import com.welnodex.yigou.utils.net.listener.CommonNetUIListener;
import com.welnodex.yigou.utils.net.request.NetRequestConfig;
import com.welnodex.yigou.utils.net.tools.NetUtils;
import com.welnodex.yigou.utils.view.ListViewInScroll;

import java.util.ArrayList;
import java.util.List;

/**
 * The user's delivery addresses; a row opens it in EditAddressActivity, the button adds one. The
 * list is read again whenever the screen comes back.
 */
public class AddressListActivity extends BaseActivity {
    @BindView(R.id.data_lv)
    ListViewInScroll dataLv;
    @BindView(R.id.add_address_bt)
    Button addAddressBt;

    /**
     * Backs the adapter and is indexed by row position in the click listener, so rows and entries
     * must stay in the same order.
     */
    private final List<AddressBean.DataBean> addresses = new ArrayList<>();
    private ArrayAdapter<AddressBean.DataBean> adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_address_list);
        ButterKnife.bind(this);
        setBarTitle("收货地址");
        adapter = new ArrayAdapter<AddressBean.DataBean>(this, android.R.layout.simple_list_item_2, android.R.id.text1, addresses) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                View view = super.getView(position, convertView, parent);
                // getIsDefault() == 1 marks the default address with "[默认]" after the name and
                // phone.
                AddressBean.DataBean item = getItem(position);
                ((TextView) view.findViewById(android.R.id.text1)).setText(item.getRecipients() + "  " + item.getPhone()
                        + (item.getIsDefault() == 1 ? "  [默认]" : ""));
                // Collects street, cityOne, city, province and stamp in that order and drops empty
                // or null parts, so no stray commas appear; e.g. street "5 Rue A" and city "Lyon",
                // with the rest empty, show "5 Rue A, Lyon".
                List<String> parts = new ArrayList<>();
                for (String part : new String[]{item.getStreet(), item.getCityOne(), item.getCity(), item.getProvince(), item.getStamp()}) {
                    if (!TextUtils.isEmpty(part)) parts.add(part);
                }
                ((TextView) view.findViewById(android.R.id.text2)).setText(TextUtils.join(", ", parts));
                return view;
            }
        };
        dataLv.setAdapter(adapter);
        dataLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(AddressListActivity.this, EditAddressActivity.class);
                // The address goes as the "address" extra, which EditAddressActivity reads back
                // with getSerializableExtra and uses to fill its fields.
                intent.putExtra("address", addresses.get(position));
                startActivity(intent);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Every return to this screen refetches, which is how saved changes show up without any
        // result being passed back.
        getList();
    }

    @OnClick(R.id.add_address_bt)
    public void onViewClicked() {
        startActivity(new Intent(this, EditAddressActivity.class));
    }

    private void getList() {
        NetExcutor.executorCommonRequest(this, new CommonNetUIListener<AddressBean>() {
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
                return "https://api.shop.example/api/address/list";
            }

            @Override
            public void onComplete(AddressBean result, NetUtils.NetRequestStatus netRequestStatus) {
                if (NetUtils.NetRequestStatus.SUCCESS == netRequestStatus) {
                    if ("0".equals(result.getCode())) {
                        // Cleared first, because onResume runs many times and appending would
                        // repeat rows.
                        addresses.clear();
                        addresses.addAll(result.getData());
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
