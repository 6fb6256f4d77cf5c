/*
 * Fills in an address form and sends it to the server as a new address or as an update. onCreate
 * reads an optional "address" extra; when it is present the form is filled from it, the title
 * reads as editing, and province is set to its index in the resource list. Province and city are
 * picked from dialogs built from two parallel resources, where the cities array holds one nested
 * array per province. The no-argument onViewClicked gathers every field into a signed list, adds
 * addressId only when editing and posts to create or update; success closes the screen.
 */
package com.welnodex.yigou.mine;

import android.content.DialogInterface;
import android.content.res.TypedArray;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.welnodex.yigou.BaseActivity;
import com.welnodex.yigou.R;
import com.welnodex.yigou.mine.bean.AddressBean;
import com.welnodex.yigou.mine.bean.ResultBean;
import com.welnodex.yigou.utils.info.UserInfoManger;
import com.welnodex.yigou.utils.net.BasicKeyValuePair;
import com.welnodex.yigou.utils.net.KeyValuePair;
import com.welnodex.yigou.utils.net.NetExcutor;
import com.welnodex.yigou.utils.net.listener.CommonNetUIListener;
import com.welnodex.yigou.utils.net.request.NetRequestConfig;
import com.welnodex.yigou.utils.net.tools.NetUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Adds an address, or edits the one given as the "address" extra. Province and city are chosen
 * from lists (the cities of the chosen province); recipient and phone are required.
 */
public class EditAddressActivity extends BaseActivity {
    @BindView(R.id.address_hint_tv)
    TextView addressHintTv;
    @BindView(R.id.recipients_et)
    EditText recipientsEt;
    @BindView(R.id.phone_et)
    EditText phoneEt;
    @BindView(R.id.province_tv)
    TextView provinceTv;
    @BindView(R.id.city_tv)
    TextView cityTv;
    @BindView(R.id.street_et)
    EditText streetEt;
    @BindView(R.id.select_cb)
    CheckBox selectCb;
    @BindView(R.id.save_bt)
    Button saveBt;
    @BindView(R.id.province_rl)
    RelativeLayout provinceRl;
    @BindView(R.id.city_rl)
    RelativeLayout cityRl;
    @BindView(R.id.cityOne_et)
    EditText cityOneEt;
    @BindView(R.id.stamp_et)
    EditText stampEt;
    @BindView(R.id.wechat_et)
    EditText wechatEt;
    @BindView(R.id.mail_et)
    EditText mailEt;
    @BindView(R.id.beizhu_et)
    EditText beizhuEt;
    @BindView(R.id.content_sv)
    ScrollView contentSv;

    /**
     * Null when adding; when set, it selects the "update" url and the extra addressId field.
     */
    private AddressBean.DataBean address;
    /**
     * Index into address_provinces of the chosen province, -1 while none is chosen; it also picks
     * the nested city array.
     */
    private int province = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_address);
        ButterKnife.bind(this);
        address = (AddressBean.DataBean) getIntent().getSerializableExtra("address");
        setBarTitle(address == null ? "新增地址" : "编辑地址");
        if (address != null) {
            recipientsEt.setText(address.getRecipients());
            phoneEt.setText(address.getPhone());
            provinceTv.setText(address.getProvince());
            cityTv.setText(address.getCity());
            cityOneEt.setText(address.getCityOne());
            streetEt.setText(address.getStreet());
            stampEt.setText(address.getStamp());
            wechatEt.setText(address.getWechat());
            mailEt.setText(address.getMail());
            beizhuEt.setText(address.getBeizhu());
            selectCb.setChecked(address.getIsDefault() == 1);
            // indexOf gives -1 when the saved province is not in the resource list, so the city
            // dialog stays blocked until a province is picked again.
            province = Arrays.asList(getResources().getStringArray(R.array.address_provinces)).indexOf(address.getProvince());
        }
    }

    /**
     * province_rl and city_rl: choose from a list.
     */
    @OnClick({R.id.save_bt, R.id.province_rl, R.id.city_rl})
    public void onViewClicked(View view) {
        if (view.getId() == R.id.province_rl) {
            choose(getResources().getStringArray(R.array.address_provinces), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // Picking a different province clears the city, since the old city belongs to
                    // another province's list; picking the same one keeps it.
                    if (which != province) cityTv.setText("");
                    province = which;
                    // which is the tapped row's index, the same index used here for
                    // address_provinces and later for the nested city array.
                    provinceTv.setText(getResources().getStringArray(R.array.address_provinces)[which]);
                }
            });
        } else if (province < 0) {
            // While province is still -1 there is no city array to index, so the user is asked to
            // choose a province first.
            tip("请先选择省份");
        } else {
            // address_cities is an array of array references; getResourceId(province, 0) gives the
            // city array of that province, e.g. province 2 gives the array of its third entry, and
            // 0 is the fallback when the entry has none.
            TypedArray cities = getResources().obtainTypedArray(R.array.address_cities);
            final String[] names = getResources().getStringArray(cities.getResourceId(province, 0));
            // recycle releases the TypedArray once its id has been read; the names array stays
            // usable after that.
            cities.recycle();
            choose(names, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    cityTv.setText(names[which]);
                }
            });
        }
    }

    private void choose(String[] items, DialogInterface.OnClickListener listener) {
        // The dialog's rows are the given items, and the listener's which is the tapped index into
        // them.
        new AlertDialog.Builder(this).setItems(items, listener).show();
    }

    /**
     * save_bt: sends the address, as a new one or over the one being edited.
     */
    public void onViewClicked() {
        final List<KeyValuePair> params = new ArrayList<>();
        // Only an edit sends addressId, as the first entry in the list; a new address goes without
        // one.
        if (address != null) params.add(new BasicKeyValuePair("addressId", address.getAddressId()));
        params.add(new BasicKeyValuePair("recipients", recipientsEt.getText().toString().trim()));
        params.add(new BasicKeyValuePair("phone", phoneEt.getText().toString().trim()));
        // Province and city are not trimmed, since they are set only from the chooser dialogs or
        // the saved address, and they may be empty.
        params.add(new BasicKeyValuePair("province", provinceTv.getText().toString()));
        params.add(new BasicKeyValuePair("city", cityTv.getText().toString()));
        params.add(new BasicKeyValuePair("cityOne", cityOneEt.getText().toString().trim()));
        params.add(new BasicKeyValuePair("street", streetEt.getText().toString().trim()));
        params.add(new BasicKeyValuePair("stamp", stampEt.getText().toString().trim()));
        params.add(new BasicKeyValuePair("wechat", wechatEt.getText().toString().trim()));
        params.add(new BasicKeyValuePair("mail", mailEt.getText().toString().trim()));
        params.add(new BasicKeyValuePair("beizhu", beizhuEt.getText().toString().trim()));
        // The checkbox becomes "1" or "0", the same encoding that getIsDefault() == 1 reads on
        // load.
        params.add(new BasicKeyValuePair("isDefault", selectCb.isChecked() ? "1" : "0"));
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
                // e.g. adding posts to .../address/create and editing posts to .../address/update.
                return "https://api.shop.example/api/address/" + (address == null ? "create" : "update");
            }

            @Override
            public void onComplete(ResultBean result, NetUtils.NetRequestStatus netRequestStatus) {
                cancelLoadingDialog();
                if (NetUtils.NetRequestStatus.SUCCESS == netRequestStatus) {
                    if ("0".equals(result.getCode())) {
                        tip("保存成功");
                        // When started from AddressListActivity, closing lets its onResume reload
                        // the list.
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
