/*
 * One good: its picture, name, price, shop and minimum. GOOD_ID is a spu id, a sku id or a code
 * scanned in a shop; "skuid" (from the home's recommend blocks) picks the sku. The add button opens
 * AddCartActivity (the spec and quantity sheet).
 */
package com.welnodex.yigou.category;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.welnodex.yigou.BaseActivity;
import com.welnodex.yigou.R;
import com.welnodex.yigou.category.bean.GoodDetailBean;
import com.welnodex.yigou.login.LoginActivity;
import com.welnodex.yigou.utils.info.UserInfoManger;
import com.welnodex.yigou.utils.net.BasicKeyValuePair;
import com.welnodex.yigou.utils.net.KeyValuePair;
import com.welnodex.yigou.utils.net.NetExcutor;
import com.welnodex.yigou.utils.net.listener.CommonNetUIListener;
import com.welnodex.yigou.utils.net.request.NetRequestConfig;
import com.welnodex.yigou.utils.net.tools.NetUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Loads the good once in onCreate and keeps it in good. The add button does nothing until the good
 * is set, sends a user who is not logged in to LoginActivity, and otherwise passes the whole good
 * on to the sheet.
 */
public class ProductDetailActivity extends BaseActivity {
    public static final String GOOD_ID = "GOOD_ID";

    private ImageView goodIv;
    private TextView nameTv, priceTv, ruleTv, shopTv;
    /** Null until the good has come. */
    private GoodDetailBean.DataBean good;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_product_detail);
        setBarTitle(getString(R.string.product_detail_title));
        goodIv = findViewById(R.id.good_iv);
        nameTv = findViewById(R.id.good_name_tv);
        priceTv = findViewById(R.id.good_price_tv);
        ruleTv = findViewById(R.id.good_rule_tv);
        shopTv = findViewById(R.id.good_shop_tv);
        findViewById(R.id.add_cart_bt).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (good == null) return;
                if (!UserInfoManger.isLogin()) {
                    startActivity(new Intent(ProductDetailActivity.this, LoginActivity.class));
                    return;
                }
                Intent intent = new Intent(ProductDetailActivity.this, AddCartActivity.class);
                intent.putExtra(AddCartActivity.GOOD, good);
                startActivity(intent);
            }
        });
        // Either extra may be missing: a null GOOD_ID goes out as an empty spuId, and a null skuid
        // is left out of the request.
        getGood(getIntent().getStringExtra(GOOD_ID), getIntent().getStringExtra("skuid"));
    }

    private void getGood(final String goodId, final String skuId) {
        // Shown before the request and cancelled first in onComplete, whatever the outcome.
        showLoadingDialog();
        NetExcutor.executorCommonRequest(this, new CommonNetUIListener<GoodDetailBean>() {
            @Override
            public void onComplete(GoodDetailBean bean, NetUtils.NetRequestStatus status) {
                cancelLoadingDialog();
                if (NetUtils.NetRequestStatus.SUCCESS != status) {
                    tip(status.getNote());
                } else if (!"0".equals(bean.getCode())) {
                    tip(bean.getMsg());
                } else {
                    show(bean.getData());
                }
            }

            @Override
            public NetRequestConfig.Method getMethod() {
                return NetRequestConfig.Method.POST;
            }

            @Override
            public Object submitNetParams() {
                List<KeyValuePair> params = new ArrayList<>();
                params.add(new BasicKeyValuePair("spuId", goodId == null ? "" : goodId));
                // Without skuId, the skuId in the answer alone decides which sku the price and the
                // sheet treat as chosen.
                if (skuId != null) params.add(new BasicKeyValuePair("skuId", skuId));
                return UserInfoManger.getSignList(params);
            }

            @Override
            public String createUrl() {
                return "https://api.shop.example/api/goods_spu/get";
            }
        });
    }

    /**
     * Stores data first so the add button starts working, then fills the views.
     */
    private void show(GoodDetailBean.DataBean data) {
        good = data;
        LoadImageUrl(goodIv, data.getCover());
        nameTv.setText(data.getSpuName());
        String price = data.getPrice();
        // The price starts as the good's own and is replaced by that of the sku whose id matches
        // the good's skuId: with A at 2.00, B at 3.50 and skuId B, the view shows € 3.50.
        for (GoodDetailBean.SkuBean sku : data.getSkus()) {
            if (sku.getSkuId().equals(data.getSkuId())) price = sku.getPrice();
        }
        priceTv.setText("€ " + price);
        // The rule text takes the minimum and the unit, both as strings from the answer.
        ruleTv.setText(getString(R.string.product_detail_rule, data.getMinToBuy(), data.getUnit()));
        shopTv.setText(data.getShopName());
    }
}
