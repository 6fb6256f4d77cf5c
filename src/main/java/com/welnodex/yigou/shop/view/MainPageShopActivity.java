/*
 * Shows one shop's profile: its name, description, phone, email, address, a background image and a
 * round logo. onCreate binds the views with ButterKnife and reads the shop id from the SHOP_ID_F
 * extra. getShopDetail then hands a listener to NetExcutor, which asks it for the method, URL and
 * params and later calls onComplete with the parsed ShopDetailBean. The loading dialog opens while
 * the params are built and closes in onComplete whatever the outcome.
 */
package com.welnodex.yigou.shop.view;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.welnodex.yigou.BaseActivity;
import com.welnodex.yigou.R;
import com.welnodex.yigou.shop.bean.ShopDetailBean;
import com.welnodex.yigou.utils.info.UserInfoManger;
import com.welnodex.yigou.utils.net.BasicKeyValuePair;
import com.welnodex.yigou.utils.net.KeyValuePair;
import com.welnodex.yigou.utils.net.NetExcutor;
import com.welnodex.yigou.utils.net.listener.CommonNetUIListener;
import com.welnodex.yigou.utils.net.request.NetRequestConfig;
import com.welnodex.yigou.utils.net.tools.NetUtils;

import java.util.ArrayList;
import java.util.List;

public class MainPageShopActivity extends BaseActivity {

    /**
     * Same key value as CategoryListActivity.SHOP_ID_1.
     */
    public static final String SHOP_ID_1 = "SHOP_ID_F";

    @BindView(R.id.shop_bg_iv)
    ImageView shopBgIv;
    @BindView(R.id.shop_logo_iv)
    ImageView shopLogoIv;
    @BindView(R.id.shop_name_tv)
    TextView shopNameTv;
    @BindView(R.id.shop_desc_tv)
    TextView shopDescTv;
    @BindView(R.id.tv_phone_shop)
    TextView shopPhone;
    @BindView(R.id.tv_email_shop)
    TextView shopEmail;
    @BindView(R.id.tv_address_shop)
    TextView shopAddress;
    private String shopId;

    /**
     * Takes the shop name after a successful load and stays empty until then.
     */
    String name = "";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shop_detail2);
        // Must come after setContentView so the bound views already exist.
        ButterKnife.bind(this);
        getIntentData();

    }

    private void getIntentData() {
        Intent intent = getIntent();
        if (intent != null) {
            shopId = intent.getStringExtra(SHOP_ID_1);

            // With no id, no request is made and the views keep their layout defaults.
            if (!TextUtils.isEmpty(shopId)) {
                getShopDetail();
            }

        }
    }


    private void getShopDetail() {
        final CommonNetUIListener<ShopDetailBean> commonNetUIListener = new CommonNetUIListener<ShopDetailBean>() {
            @Override
            public void onComplete(ShopDetailBean response, NetUtils.NetRequestStatus reqStatus) {
                // Fields are filled only on SUCCESS with code "0". Putting the literal first means
                // a null code fails the check instead of throwing.
                if (reqStatus == NetUtils.NetRequestStatus.SUCCESS && "0".equals(response.getCode())) {
                    ShopDetailBean.DataBean shopDetail = response.getData();

                    if (shopDetail != null) {

                        shopNameTv.setText(shopDetail.getShopName());
                        shopDescTv.setText(shopDetail.getIntro());
                        shopPhone.setText(shopDetail.getTel());
                        shopEmail.setText(shopDetail.getEmail());
                        shopAddress.setText(shopDetail.getAddress());


                        name = shopDetail.getShopName();

                        // A null or empty background URL falls back to a local drawable.
                        if (!TextUtils.isEmpty(shopDetail.getBg())) {
                            Glide.with(MainPageShopActivity.this)
                                    .load(shopDetail.getBg())
                                    .into(shopBgIv);
                        } else {
                            Glide.with(MainPageShopActivity.this)
                                    .load(R.drawable.shape_defualt_bg)
                                    .into(shopBgIv);
                        }
                        // A missing logo falls back to the app launcher icon; both cases are
                        // circle-cropped.
                        if (!TextUtils.isEmpty(shopDetail.getLogo())) {
                            Glide.with(MainPageShopActivity.this)
                                    .load(shopDetail.getLogo())
                                    .apply(RequestOptions.circleCropTransform())
                                    .into(shopLogoIv);
                        } else {
                            Glide.with(MainPageShopActivity.this)
                                    .load(R.mipmap.ic_app_launcher)
                                    .apply(RequestOptions.circleCropTransform())
                                    .into(shopLogoIv);
                        }
                    }
                }
                // Reached on every outcome, closing the dialog opened in submitNetParams.
                cancelLoadingDialog();
            }

            @Override
            public NetRequestConfig.Method getMethod() {
                return NetRequestConfig.Method.POST;
            }

            @Override
            public Object submitNetParams() {
                // Showing the dialog while the request is built pairs it with the
                // cancelLoadingDialog call in onComplete.
                showLoadingDialog();
                List<KeyValuePair> params = new ArrayList<>();
                params.add(new BasicKeyValuePair("shopId", shopId));
                // The shopId pair goes through UserInfoManger.getSignList, and its result is what
                // gets submitted.
                return UserInfoManger.getSignList(params);
            }

            @Override
            public String createUrl() {
                return "https://api.shop.example/api/shop/get";
            }
        };
        // Starts the request; the result arrives later in onComplete.
        NetExcutor.executorCommonRequest(this, commonNetUIListener);

    }
}
