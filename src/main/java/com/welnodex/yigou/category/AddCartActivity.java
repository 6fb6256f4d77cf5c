/*
 * The spec and quantity sheet over the product detail (translucent): the picture, the chosen
 * spec's price, the specs in dataLv, minus and plus that change the count by the good's minimum,
 * and confirm, which adds the count of the chosen spec with /api/cart/add. A tap beside the sheet
 * (root_v_rl) closes it. GOOD is the good (GoodDetailBean.DataBean) with its skus and chosen sku.
 */
package com.welnodex.yigou.category;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.welnodex.yigou.BaseActivity;
import com.welnodex.yigou.R;
import com.welnodex.yigou.cart.api.ICartClient;
import com.welnodex.yigou.cart.bean.cartShop.CartShop;
import com.welnodex.yigou.category.bean.GoodDetailBean;
import com.welnodex.yigou.main.bean.EventBusRefreshCart;
import com.welnodex.yigou.social.api.ServiceGenerator;
import com.welnodex.yigou.utils.info.UserInfoManger;
import com.welnodex.yigou.utils.net.tools.NetUtils;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AddCartActivity extends BaseActivity {
    /**
     * Intent extra key; the value must be a serializable GoodDetailBean.DataBean, since onCreate
     * casts it and reads its minimum, cover and skus straight away.
     */
    public static final String GOOD = "GOOD";

    @BindView(R.id.icon_iv)
    ImageView iconIv;
    @BindView(R.id.price_tv)
    TextView priceTv;
    @BindView(R.id.select_mode_tv)
    TextView selectModeTv;
    @BindView(R.id.data_lv)
    ListView dataLv;
    @BindView(R.id.minus_rl)
    RelativeLayout minusRl;
    @BindView(R.id.count_tv)
    TextView countTv;
    @BindView(R.id.plus_rl)
    RelativeLayout plusRl;
    @BindView(R.id.select_count_rl)
    RelativeLayout selectCountRl;
    @BindView(R.id.confirm_add_bt)
    Button confirmAddBt;
    @BindView(R.id.root_v_rl)
    RelativeLayout rootVRl;

    private GoodDetailBean.DataBean good;
    /**
     * Set by select, which onCreate calls before the user can reach the confirm button; addCart
     * sends this sku's id.
     */
    private GoodDetailBean.SkuBean sku;
    /**
     * Parsed once from the good's minimum; it is both the starting count and the step that minus
     * and plus use.
     */
    private int minToBuy;
    /**
     * Starts at minToBuy and only moves by minToBuy, so it stays a whole multiple of the minimum.
     */
    private int count;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_cart);
        ButterKnife.bind(this);
        good = (GoodDetailBean.DataBean) getIntent().getSerializableExtra(GOOD);
        // Integer.parseInt throws on a null or non-numeric minimum, so the good must carry a whole
        // number here.
        minToBuy = Integer.parseInt(good.getMinToBuy());
        count = minToBuy;
        countTv.setText(String.valueOf(count));
        LoadImageUrl(iconIv, good.getCover());
        List<String> names = new ArrayList<>();
        int chosen = 0;
        for (GoodDetailBean.SkuBean item : good.getSkus()) {
            // Taking names.size() before the add gives the index the matching row will have: with
            // skus A, B, C and the good's sku B, chosen becomes 1. If no sku matches, row 0 is
            // chosen.
            if (item.getSkuId().equals(good.getSkuId())) chosen = names.size();
            names.add(item.getSkuName() + "  € " + item.getPrice());
        }
        // Single choice mode is what lets setItemChecked in select mark exactly one row.
        dataLv.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        dataLv.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_single_choice, names));
        dataLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                select(position);
            }
        });
        // Runs after the adapter is set so the check mark, price and chosen-spec text match the
        // good's current sku when the sheet opens.
        select(chosen);
    }

    private void select(int position) {
        // The rows were built in the order of good.getSkus(), so the row position indexes the sku
        // directly.
        sku = good.getSkus().get(position);
        dataLv.setItemChecked(position, true);
        priceTv.setText("€ " + sku.getPrice());
        selectModeTv.setText(getString(R.string.add_cart_selected, sku.getSkuName()));
    }

    @OnClick({R.id.minus_rl, R.id.plus_rl, R.id.confirm_add_bt, R.id.root_v_rl})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // With a minimum of 3, plus moves the count 3, 6, 9; minus from 6 gives 3, and minus
            // at 3 leaves it at 3 because the check needs a count above the minimum.
            case R.id.minus_rl:
                // The count never goes below the minimum.
                if (count > minToBuy) count -= minToBuy;
                countTv.setText(String.valueOf(count));
                break;
            case R.id.plus_rl:
                count += minToBuy;
                countTv.setText(String.valueOf(count));
                break;
            case R.id.confirm_add_bt:
                addCart();
                break;
            case R.id.root_v_rl:
                finish();
                break;
        }
    }

    /**
     * Sends the count and the chosen sku's id, with the three sign values beside them, through the
     * Retrofit cart client and reads the answer as a CartShop for its status and message. On
     * success it posts EventBusRefreshCart so listening screens reload the cart, and then closes
     * the sheet.
     */
    private void addCart() {
        showLoadingDialog();
        Map<String, String> params = new HashMap<>();
        params.put("num", String.valueOf(count));
        params.put("skuId", sku.getSkuId());
        // params only feeds the signature, which covers the same num and skuId values that are
        // passed to addCart; the map itself is not sent.
        String[] signs = UserInfoManger.getSignRetrofit(params);
        ServiceGenerator.createService(ICartClient.class)
                .addCart(String.valueOf(count), signs[0], sku.getSkuId(), signs[1], signs[2])
                .enqueue(new Callback<CartShop>() {
                    @Override
                    public void onResponse(Call<CartShop> call, Response<CartShop> response) {
                        // The dialog is dismissed first, so it goes away on every outcome.
                        cancelLoadingDialog();
                        // A non-2xx answer and an empty body both show the generic server error
                        // note.
                        if (!response.isSuccessful() || response.body() == null) {
                            tip(NetUtils.NetRequestStatus.SERVER_ERROR.getNote());
                        } else if ("SUCCESSS".equals(response.body().getStatus())) {
                            tip(R.string.add_cart_done);
                            EventBus.getDefault().post(EventBusRefreshCart.getInstance());
                            finish();
                        } else {
                            tip(response.body().getMsg());
                        }
                    }

                    @Override
                    public void onFailure(Call<CartShop> call, Throwable t) {
                        cancelLoadingDialog();
                        tip(NetUtils.NetRequestStatus.NETWORK_ERROR.getNote());
                    }
                });
    }
}
