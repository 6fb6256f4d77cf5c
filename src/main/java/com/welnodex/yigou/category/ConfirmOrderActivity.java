/*
 * Builds the order confirmation from two independent requests started in onCreate: the cart list
 * through Retrofit, filtered to the cart ids in the "ids" extra, and the address list through
 * NetExcutor, from which the default entry is kept. ids is read once and used both by the filter
 * and by the create call. address is sent by createOrder when set and as an empty id otherwise.
 * Confirm posts both; on success it asks the cart to refresh and hands the created order to
 * OrderPayActivity. The two loads can finish in either order, since they fill different views.
 */
package com.welnodex.yigou.category;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.welnodex.yigou.BaseActivity;
import com.welnodex.yigou.R;
import com.welnodex.yigou.cart.api.ICartClient;
import com.welnodex.yigou.cart.bean.cartShop.Cart;
import com.welnodex.yigou.cart.bean.cartShop.CartShop;
import com.welnodex.yigou.cart.bean.cartShop.ListCartShop;
import com.welnodex.yigou.category.bean.CreateOrderBean;
import com.welnodex.yigou.main.bean.EventBusRefreshCart;
import com.welnodex.yigou.mine.adapter.OrderProductAdapter;
import com.welnodex.yigou.mine.bean.AddressBean;
import com.welnodex.yigou.mine.bean.OrderListBean;
import com.welnodex.yigou.social.api.ServiceGenerator;
import com.welnodex.yigou.utils.Tools;
import com.welnodex.yigou.utils.info.UserInfoManger;
import com.welnodex.yigou.utils.net.BasicKeyValuePair;
import com.welnodex.yigou.utils.net.KeyValuePair;
import com.welnodex.yigou.utils.net.NetExcutor;
import com.welnodex.yigou.utils.net.listener.CommonNetUIListener;
import com.welnodex.yigou.utils.net.request.NetRequestConfig;
import com.welnodex.yigou.utils.net.tools.NetUtils;
import com.welnodex.yigou.utils.view.ListViewInScroll;

import org.greenrobot.eventbus.EventBus;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 确认订单: the cart lines of the "ids" extra (a JSON array of cart ids), the default delivery
 * address and the total; confirm makes the order and opens OrderPayActivity with it.
 */
public class ConfirmOrderActivity extends BaseActivity {
    private TextView nameTv, phoneTv, addressTv, totalPriceTv;
    private OrderProductAdapter adapter;
    /**
     * Raw JSON text of cart ids; it is parsed into a list for the filter but sent to order/create
     * as the same text.
     */
    private String ids;
    /**
     * Null until the address list returns a default entry; createOrder sends an empty addressId
     * while it is null.
     */
    private AddressBean.DataBean address;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_confirm_order);
        setBarTitle("确认订单");
        nameTv = findViewById(R.id.name_tv);
        phoneTv = findViewById(R.id.phone_tv);
        addressTv = findViewById(R.id.address_tv);
        totalPriceTv = findViewById(R.id.total_price_tv);
        adapter = new OrderProductAdapter(this);
        ((ListViewInScroll) findViewById(R.id.data_lv)).setAdapter(adapter);
        findViewById(R.id.confirm_bt).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                createOrder();
            }
        });
        ids = getIntent().getStringExtra("ids");
        // ids must already be read here, because getCartList parses it at once.
        getCartList();
        getAddress();
    }

    /**
     * Shows the cart lines of ids as the order's goods, and their total.
     */
    private void getCartList() {
        // Parsed as a list of strings, so contains compares cart ids as strings: ["12","15"] keeps
        // only the lines with those two ids.
        final List<String> cartIds = JSON.parseArray(ids, String.class);
        // The cart list takes no parameters, so the signature is computed over an empty map.
        String[] sign = UserInfoManger.getSignRetrofit(new HashMap<String, String>());
        ServiceGenerator.createService(ICartClient.class).getCartShopList(sign[0], sign[1], sign[2])
                .enqueue(new Callback<CartShop>() {
                    @Override
                    public void onResponse(Call<CartShop> call, Response<CartShop> response) {
                        // A non-2xx answer ends here without a tip, leaving the list and total
                        // empty.
                        if (!response.isSuccessful()) return;
                        if (!"0".equals(response.body().getCode())) {
                            tip(response.body().getMsg());
                            return;
                        }
                        List<OrderListBean.DataBean.ListBean.GoodsBean> goods = new ArrayList<>();
                        BigDecimal total = BigDecimal.ZERO;
                        // The cart comes grouped by shop; every shop is walked and its selected
                        // lines are merged into one flat list.
                        for (ListCartShop shop : response.body().getData().getList()) {
                            for (Cart cart : shop.getCarts()) {
                                if (!cartIds.contains(cart.getCartId())) continue;
                                // Price times num in BigDecimal keeps exact decimals: price 2.50
                                // and num 3 give 7.50, and the total is the sum of these line
                                // amounts.
                                BigDecimal amount = new BigDecimal(cart.getPrice()).multiply(new BigDecimal(cart.getNum()));
                                // The adapter shows order goods, so each cart line is copied into
                                // that type with only name, cover, num and amount set.
                                OrderListBean.DataBean.ListBean.GoodsBean good = new OrderListBean.DataBean.ListBean.GoodsBean();
                                good.setSpuName(cart.getSpuName());
                                good.setCover(cart.getCover());
                                good.setNum(cart.getNum());
                                // toPlainString keeps the amount in ordinary digits, never in
                                // exponent form.
                                good.setAmount(amount.toPlainString());
                                goods.add(good);
                                total = total.add(amount);
                            }
                        }
                        adapter.updateData(goods, true);
                        totalPriceTv.setText(Tools.formatPriceText(total));
                    }

                    @Override
                    public void onFailure(Call<CartShop> call, Throwable t) {
                        tip(NetUtils.NetRequestStatus.NETWORK_ERROR.getNote());
                    }
                });
    }

    /**
     * Shows the user's default address, the one the order goes to.
     */
    private void getAddress() {
        NetExcutor.executorCommonRequest(this, new CommonNetUIListener<AddressBean>() {
            @Override
            public NetRequestConfig.Method getMethod() {
                return NetRequestConfig.Method.POST;
            }

            @Override
            public Object submitNetParams() {
                // The address list needs only the signing fields.
                return UserInfoManger.getSignListNoParams();
            }

            @Override
            public String createUrl() {
                return "https://api.shop.example/api/address/list";
            }

            @Override
            public void onComplete(AddressBean result, NetUtils.NetRequestStatus netRequestStatus) {
                if (NetUtils.NetRequestStatus.SUCCESS != netRequestStatus) {
                    tip(netRequestStatus.getNote());
                } else if (!"0".equals(result.getCode())) {
                    tip(result.getMsg());
                } else {
                    for (AddressBean.DataBean item : result.getData()) {
                        // Each entry with isDefault 1 replaces the one before, so if several are
                        // marked the last one wins.
                        if (item.getIsDefault() == 1) address = item;
                    }
                    // With no default the name and phone stay as the layout left them and only the
                    // hint shows; confirming then sends an empty addressId.
                    if (address == null) {
                        addressTv.setText("请添加收货地址");
                        return;
                    }
                    nameTv.setText(address.getRecipients());
                    phoneTv.setText(address.getPhone());
                    List<String> parts = new ArrayList<>();
                    // Non-empty parts are joined street first, then the two city fields, province
                    // and stamp; a street and a province alone give "street, province".
                    for (String part : new String[]{address.getStreet(), address.getCityOne(), address.getCity(), address.getProvince(), address.getStamp()}) {
                        if (!TextUtils.isEmpty(part)) parts.add(part);
                    }
                    addressTv.setText(TextUtils.join(", ", parts));
                }
            }
        });
    }

    private void createOrder() {
        NetExcutor.executorCommonRequest(this, new CommonNetUIListener<CreateOrderBean>() {
            @Override
            public NetRequestConfig.Method getMethod() {
                return NetRequestConfig.Method.POST;
            }

            @Override
            public Object submitNetParams() {
                // Shown while the parameters are built and cancelled at the top of onComplete,
                // whatever the outcome.
                showLoadingDialog();
                List<KeyValuePair> kvPairs = new ArrayList<KeyValuePair>();
                // Sent as the same JSON text that arrived in the intent.
                kvPairs.add(new BasicKeyValuePair("ids", ids));
                kvPairs.add(new BasicKeyValuePair("addressId", address == null ? "" : address.getAddressId()));
                return UserInfoManger.getSignList(kvPairs);
            }

            @Override
            public String createUrl() {
                return "https://api.shop.example/api/order/create";
            }

            @Override
            public void onComplete(CreateOrderBean result, NetUtils.NetRequestStatus netRequestStatus) {
                cancelLoadingDialog();
                if (NetUtils.NetRequestStatus.SUCCESS != netRequestStatus) {
                    tip(netRequestStatus.getNote());
                } else if (!"0".equals(result.getCode())) {
                    tip(result.getMsg());
                } else {
                    // the cart has lost the ordered lines
                    EventBus.getDefault().post(EventBusRefreshCart.getInstance());
                    // The created order goes to OrderPayActivity under its ORDER_BEAN key, and
                    // this screen finishes so that back does not lead to an order that has already
                    // been made.
                    Intent intent = new Intent(ConfirmOrderActivity.this, OrderPayActivity.class);
                    intent.putExtra(OrderPayActivity.ORDER_BEAN, result.getData());
                    startActivity(intent);
                    finish();
                }
            }
        });
    }
}
