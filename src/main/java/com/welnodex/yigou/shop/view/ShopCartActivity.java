/*
 * Shows one shop's products in a two-column grid inside a pull-to-refresh layout, and lets a
 * logged-in user add, decrease or remove them in the cart. The shop id arrives in the SHOP_ID_1
 * intent extra. onCreate binds the views, and getIntentData starts an auto refresh that calls
 * getGoods for page 1. Every successful product load then calls getCartList, which rebuilds the
 * shared cartBeans list from the server cart. The adapter's buttons call addCartList, or
 * deleteByCart through updateSku, and on success both reload page 1 with a limit equal to the
 * current item count, so every loaded row shows fresh cart counts.
 */
package com.welnodex.yigou.shop.view;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welnodex.yigou.BaseActivity;
import com.welnodex.yigou.R;
import com.welnodex.yigou.cart.api.ICartClient;
import com.welnodex.yigou.cart.bean.CartItemBean;
import com.welnodex.yigou.cart.bean.cartShop.Cart;
import com.welnodex.yigou.cart.bean.cartShop.CartBean;
import com.welnodex.yigou.cart.bean.cartShop.CartShop;
import com.welnodex.yigou.cart.bean.cartShop.ListCartShop;
import com.welnodex.yigou.category.ProductDetailActivity;
import com.welnodex.yigou.login.LoginActivity;
import com.welnodex.yigou.main.MainActivity;
import com.welnodex.yigou.main.bean.ProductBean;
import com.welnodex.yigou.social.api.ServiceGenerator;
import com.welnodex.yigou.utils.MyGridLayoutManager;
import com.welnodex.yigou.utils.info.UserInfoManger;
import com.welnodex.yigou.utils.net.BasicKeyValuePair;
import com.welnodex.yigou.utils.net.KeyValuePair;
import com.welnodex.yigou.utils.net.NetExcutor;
import com.welnodex.yigou.utils.net.listener.CommonNetUIListener;
import com.welnodex.yigou.utils.net.request.NetRequestConfig;
import com.welnodex.yigou.utils.net.tools.NetUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ShopCartActivity extends BaseActivity {

    /**
     * Intent extra key under which callers pass the shop id; its string value differs from the
     * constant's name, so callers must use the constant.
     */
    public static final String SHOP_ID_1 = "SHOP_ID_F";

    @BindView(R.id.recycle_recomm)
    RecyclerView            recycleRecomm;
    @BindView(R.id.rl_recomm)
    RelativeLayout          rlRecomm;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout      refreshLayout;

    private String shopId;
    String name = "";
    /**
     * Page number of the latest product request; onRefresh resets it to 1 and onLoadMore
     * increments it before requesting.
     */
    private int page = 1;
    /**
     * Page size for pull refresh and load-more; reloads after a cart change pass the adapter's
     * item count instead.
     */
    private int pageSize = 50;
    /**
     * Snapshot of the server cart as cartId, num and spuId entries; getCartList replaces it
     * wholesale, and deleteByCart reads it to build the list it sends back.
     */
    private List<CartBean> cartBeans = new ArrayList<CartBean>();

    private QuickAdapter_Recom quickAdapter_recom = new QuickAdapter_Recom();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shopcart);
        ButterKnife.bind(this);
        getIntentData();
        // Scrolling is turned off on both the layout manager and the RecyclerView, so the grid
        // does not scroll by itself or take part in nested scrolling.
        MyGridLayoutManager gridLayoutManager = new MyGridLayoutManager(this, 2);
        gridLayoutManager.setScrollEnabled(false);
        recycleRecomm.setNestedScrollingEnabled(false);
        recycleRecomm.setLayoutManager(gridLayoutManager);
        recycleRecomm.setAdapter(quickAdapter_recom);

        // Load-more asks for the next page and refresh goes back to page 1; both go through
        // getGoods, which finishes the matching indicator.
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
                page++;
                // 网络请求加载数据
                getGoods(page, pageSize);
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                page = 1;
                // 网络请求加载数据
                getGoods(page, pageSize);
            }
        });
    }

    /**
     * 显示从跳转页面带过来的数据
     */
    private void getIntentData() {
        Intent intent = getIntent();
        if (null != intent) {
            // autoRefresh leads to the onRefresh listener, so a non-empty shop id loads the first
            // page at once; with a missing or empty id nothing is requested until the user pulls.
            shopId = intent.getStringExtra(SHOP_ID_1);
            if (!TextUtils.isEmpty(shopId)) {
                refreshLayout.autoRefresh();
            }
        }
    }

    /**
     * Requests one page of the shop's products. Without a login it shows a dialog offering the
     * login screen and finishes both the refresh and load-more indicators so they do not keep
     * spinning. The page parameter, not the field, decides whether the results replace or extend
     * the grid, and pageSize is sent as pageLimit.
     */
    private void getGoods(final int page, int pageSize) {
        if (!UserInfoManger.isLogin()) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle("提示");
            builder.setMessage("您当前未登录，无法查看商品，请登录后尝试");
            builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    startActivity(new Intent(ShopCartActivity.this, LoginActivity.class));
                }
            });
            builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });
            builder.show();
            refreshLayout.finishRefresh();
            refreshLayout.finishLoadMore();
        } else {
            NetExcutor.executorCommonRequest(this, new CommonNetUIListener<ProductBean>() {
                @Override
                public void onComplete(ProductBean productBean, NetUtils.NetRequestStatus netRequestStatus) {
                    // Only a SUCCESS status with code "0" updates the grid and re-reads the cart.
                    if (NetUtils.NetRequestStatus.SUCCESS == netRequestStatus) {
                        if ("0".equals(productBean.getCode())) {
                            ProductBean.DataBean data = productBean.getData();
                            // Page 1 replaces the grid and re-enables load-more, which an earlier
                            // empty page may have turned off; an empty page 1 leaves the old items
                            // in place.
                            if (page == 1) {
                                refreshLayout.setEnableLoadMore(true);
                                if (null != data.getList() && data.getList().size() > 0) {
                                    quickAdapter_recom.replaceData(data.getList());
                                    refreshLayout.finishRefresh();
                                } else {
                                    refreshLayout.finishRefresh();
                                }
                            } else {
                                // Later pages append. An empty page marks the end and switches
                                // load-more off until the next page-1 load. Example: with 50 per
                                // page and 70 products, page 2 appends 20, and page 3 returns none
                                // and disables load-more.
                                if (null != data.getList() && data.getList().size() > 0) {
                                    quickAdapter_recom.addData(data.getList());
                                    refreshLayout.finishLoadMore();
                                } else {
                                    refreshLayout.finishLoadMore();
                                    tip("没有更多的数据了");
                                    refreshLayout.setEnableLoadMore(false);
                                }
                            }

                            // After any accepted page, the cart is read again so that cartBeans
                            // matches the server.
                            Log.i("MainPageRecomFragment","DSDSDSDDS");

                            //查询购物车
                            getCartList();
                        }
                    }
                    // Runs on every completion, including failures and non-zero codes, and closes
                    // the loading dialog that the cart buttons open.
                    ShopCartActivity.this.cancelLoadingDialog();
                }

                @Override
                public NetRequestConfig.Method getMethod() {
                    return NetRequestConfig.Method.POST;
                }

                @Override
                public Object submitNetParams() {
                    // The anonymous class captures page and pageSize from this call; the pairs go
                    // through UserInfoManger.getSignList before sending.
                    List<KeyValuePair> list = new ArrayList<>();
                    list.add(new BasicKeyValuePair("shopId", shopId));
                    list.add(new BasicKeyValuePair("page", String.valueOf(page)));
                    list.add(new BasicKeyValuePair("pageLimit", String.valueOf(pageSize)));
                    return UserInfoManger.getSignList(list);
                }

                @Override
                public String createUrl() {
                    return "https://api.shop.example/api/goods_spu/list";
                }
            });
        }
    }

    /**
     * Fetches the cart asynchronously through Retrofit. On a "SUCCESSS" status it rebuilds
     * cartBeans by flattening each shop group's carts into one list. Failures are ignored and
     * leave cartBeans as it was.
     */
    private void getCartList() {
        ICartClient iCartClient = ServiceGenerator.createService(ICartClient.class);
        Log.i("MainPageRecomFragment","DSD");
        // getSignRetrofit over an empty map yields the three signing values, which are passed
        // positionally to getCartShopList.
        String[] params = UserInfoManger.getSignRetrofit(new HashMap<>());
        Call<CartShop> cartShopCall = iCartClient.getCartShopList(params[0],params[1],params[2]);
        cartShopCall.enqueue(new Callback<CartShop>() {
            @Override
            public void onResponse(Call<CartShop> call, Response<CartShop> response) {
                //增加更新小气泡
                if(response.isSuccessful() && response.body().getStatus().equals("SUCCESSS")){
                    // A new list is created before filling, so a response with no shop groups
                    // leaves cartBeans empty rather than holding the previous cart.
                    cartBeans = new ArrayList<CartBean>();
                    List<ListCartShop> shopBeans = response.body().getData().getList();
                    MainActivity.toggle();
                    if(shopBeans!=null && shopBeans.size()>0){
                        // The badge count is the number of shop groups, not items: two shops with
                        // three carts each give 2. When MainActivity.badge1 is null,
                        // MainActivity.toggle is called instead.
                        if (MainActivity.badge1 != null && response.body().getData().getList().size() > 0) {
                            MainActivity.setCount(response.body().getData().getList().size());
                        } else {
                            MainActivity.toggle();
                        }
                        for (int i = 0; i < shopBeans.size(); i++) {
                            List<Cart> listCartShop = shopBeans.get(i).getCarts();
                            for (int j = 0; j < listCartShop.size(); j++) {
                                cartBeans.add(new CartBean(listCartShop.get(j).getCartId(), listCartShop.get(j).getNum(),listCartShop.get(j).getSpuId()));
                            }
                        }
                    }
                    Log.i("MainPageRecomFragment", "inCarts-->" + JSONObject.toJSONString(cartBeans));

                }
            }
            @Override
            public void onFailure(Call<CartShop> call, Throwable t) {

            }
        });
    }

    /**
     * 删除购物车
     */
    public void deleteByCart(String skuid) {
        // Copies every entry whose getSku_id differs from the argument, then posts the remaining
        // list through updateSku; the adapter passes the product's spuId here. Example: entries
        // with ids 11, 12 and 13 and an argument of 12 send [11, 13]. If no id matches, the
        // snapshot is not yet the cart on screen (its fetch has not come back), and nothing is sent.
        List<CartBean> _cartBeans = new ArrayList<CartBean>();
        for (int i = 0; i < cartBeans.size(); i++) {
            if (!skuid.equals(cartBeans.get(i).getSku_id())) {
                _cartBeans.add(cartBeans.get(i));
            }
            Log.i("MainPageRecomFragment","skuid-->" + skuid);
            Log.i("MainPageRecomFragment","cartBeans-->" + JSONObject.toJSONString(cartBeans));

            Log.i("MainPageRecomFragment", "_cartBeans-->" + JSONObject.toJSONString(_cartBeans));
        }
        if (_cartBeans.size() == cartBeans.size()) {
            cancelLoadingDialog();
            return;
        }
        updateSku(JSONArray.toJSONString(_cartBeans));
    }

    /**
     * Posts a JSON array string of cart entries as the data parameter. On code "0" it reloads page
     * 1 with the adapter's item count as the limit, so 100 loaded rows come back in one request
     * with updated counts. Otherwise it closes the loading dialog and shows the server message or
     * the network status note.
     */
    public void updateSku(String arrayString) {
        NetExcutor.executorCommonRequest(this, new CommonNetUIListener<CartItemBean>() {
            @Override
            public void onComplete(CartItemBean cartItemBean, NetUtils.NetRequestStatus netRequestStatus) {
                if (NetUtils.NetRequestStatus.SUCCESS == netRequestStatus) {
                    if ("0".equals(cartItemBean.getCode())) {
                        getGoods(1, quickAdapter_recom.getItemCount());
                    } else {
                        cancelLoadingDialog();
                        tip(cartItemBean.getMsg());
                    }
                } else {
                    cancelLoadingDialog();
                    tip(netRequestStatus.getNote());
                }
            }

            @Override
            public NetRequestConfig.Method getMethod() {
                return NetRequestConfig.Method.POST;
            }

            @Override
            public Object submitNetParams() {
                List<KeyValuePair> list = new ArrayList<>();
                list.add(new BasicKeyValuePair("data", arrayString));
                Log.i("MainPageRecomFragment", "请求的数据为--》" + arrayString);
                return UserInfoManger.getSignList(list);
            }

            @Override
            public String createUrl() {
                return "https://api.shop.example/api/cart/renew";
            }
        });
    }

    /**
     * Posts a quantity change for one sku, where count may be negative because the minus button
     * sends "-" plus the minimum. On success it reloads all loaded rows in the same way as
     * updateSku; otherwise it closes the loading dialog and shows the server message or the
     * network status note.
     */
    private void addCartList(String skuid, String count, String buysn) {
        NetExcutor.executorCommonRequest(this, new CommonNetUIListener<CartItemBean>() {
            @Override
            public void onComplete(CartItemBean cartItemBean, NetUtils.NetRequestStatus netRequestStatus) {
                if (NetUtils.NetRequestStatus.SUCCESS == netRequestStatus) {
                    if ("0".equals(cartItemBean.getCode())) {
                        getGoods(1, quickAdapter_recom.getItemCount());
                    } else {
                        cancelLoadingDialog();
                        tip(cartItemBean.getMsg());
                    }

                } else {
                    cancelLoadingDialog();
                    tip(netRequestStatus.getNote());
                }
            }

            @Override
            public NetRequestConfig.Method getMethod() {
                return NetRequestConfig.Method.POST;
            }

            @Override
            public Object submitNetParams() {
                // The loading dialog is shown again as the parameters are built, and getGoods'
                // completion cancels it after the reload.
                showLoadingDialog();
                List<KeyValuePair> list = new ArrayList<>();
                list.add(new BasicKeyValuePair("skuId", skuid));
                list.add(new BasicKeyValuePair("num", count));
                return UserInfoManger.getSignList(list);
            }

            @Override
            public String createUrl() {
                return "https://api.shop.example/api/cart/add";
            }
        });
    }

    /**
     * Grid adapter for the shop's products; each row's buttons depend on how many units of the
     * item are already in the cart, as given by getAddCartNum.
     */
    public class QuickAdapter_Recom extends BaseQuickAdapter<ProductBean.DataBean.ListBean, BaseViewHolder> {
        public QuickAdapter_Recom() {
            super(R.layout.item_cart_home);
        }

        @Override
        protected void convert(BaseViewHolder helper, final ProductBean.DataBean.ListBean item) {

            LinearLayout adapter_home = helper.getView(R.id.ll_out);
            adapter_home.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(ShopCartActivity.this, ProductDetailActivity.class);
                    intent.putExtra("GOOD_ID", item.getSpuId());
                    startActivity(intent);
                }
            });
            // minToBuy is both the displayed pack size and the step for every add or remove.
            final String minInCart = item.getMinToBuy();
            String currency = "€ ";
            helper.setText(R.id.textView_name, item.getSpuName())
                    .setText(R.id.textView_rule, minInCart + "/" + item.getUnit())
                    .setText(R.id.textView_price, currency + item.getPrice());
            LoadImageUrl(helper.getView(R.id.imageView_item), item.getCover());

            int count = item.getAddCartNum();
            final String countText = String.valueOf(count);
            Button btnAddCart = helper.getView(R.id.btn_add_cart);

            // The view with id btn_plus acts as the minus or delete button, and the view with id
            // btn_add acts as the plus button.
            Button btnMinus = helper.getView(R.id.btn_plus);
            Button btnPlus = helper.getView(R.id.btn_add);
            RelativeLayout rl_count = helper.getView(R.id.rl_count);
            final TextView textViewNum = helper.getView(R.id.textView_num);

            // With nothing in the cart only the add button shows; rl_count is made INVISIBLE
            // rather than GONE, so it keeps its space in the row.
            if (count == 0) {
                rl_count.setVisibility(View.INVISIBLE);
                btnMinus.setVisibility(View.GONE);
                btnPlus.setVisibility(View.GONE);
                btnAddCart.setVisibility(View.VISIBLE);
                btnAddCart.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (UserInfoManger.isLogin()) {
                            showLoadingDialog();
                            // Adds minToBuy units of the item's first sku, so the item needs at
                            // least one sku.
                            addCartList(item.getSkus().get(0).getSku_id(), minInCart, "");
                        } else {
                            startActivity(new Intent(ShopCartActivity.this, LoginActivity.class));
                        }

                    }
                });
            } else {
                textViewNum.setText(countText);
                rl_count.setVisibility(View.VISIBLE);
                btnMinus.setVisibility(View.VISIBLE);
                btnPlus.setVisibility(View.VISIBLE);

                    // Plus adds another minToBuy units to the first sku.
                    btnPlus.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (UserInfoManger.isLogin()) {
                                showLoadingDialog();
                                addCartList(item.getSkus().get(0).getSku_id(), minInCart, "");
                            } else {
                                startActivity(new Intent(ShopCartActivity.this, LoginActivity.class));
                            }

                        }
                    });
                    btnAddCart.setVisibility(View.GONE);

                // The comparison is on strings: with minToBuy "6" and a count of 6 the button
                // reads 删除 and removes the item through deleteByCart; with a count of 12 it reads
                // "-" and sends "-6".
                if(countText.equals(minInCart)){
                        btnMinus.setText("删除");
                        btnMinus.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (UserInfoManger.isLogin()) {
                                    showLoadingDialog();
                                    deleteByCart(item.getSpuId());
                                } else {
                                    startActivity(new Intent(ShopCartActivity.this, LoginActivity.class));
                                }
                            }
                        });
                    }else {
                        btnMinus.setText("-");
                        btnMinus.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (UserInfoManger.isLogin()) {
                                    showLoadingDialog();
                                    addCartList(item.getSkus().get(0).getSku_id(), "-" + minInCart, "");
                                } else {
                                    startActivity(new Intent(ShopCartActivity.this, LoginActivity.class));
                                }
                            }
                        });
                    }
            }



        }
    }
}
