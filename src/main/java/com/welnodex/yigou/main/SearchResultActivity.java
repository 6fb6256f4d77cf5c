/*
 * Shows a two-column, paged grid of goods that match a search keyword taken from the launching
 * Intent, ordered by a flag chosen with four sort buttons. Pull-to-refresh and load-more both go
 * through getGoods, which posts keyword, sort flag, page and page size to the goods list service.
 * A page 1 response replaces the adapter data and a later page appends to it. After each
 * successful load, getCartList rebuilds cartBeans from the user's cart. Row buttons change the
 * cart through addCartList or deleteByCart and updateSku, and a successful change reloads page 1
 * sized to the current item count so every row redraws its cart count.
 */
package com.welnodex.yigou.main;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welnodex.yigou.BaseActivity;
import com.welnodex.yigou.R;
import com.welnodex.yigou.cart.adapter.ICartDetailAdapter;
import com.welnodex.yigou.cart.api.ICartClient;
import com.welnodex.yigou.cart.bean.CartItemBean;
import com.welnodex.yigou.cart.bean.cartShop.Cart;
import com.welnodex.yigou.cart.bean.cartShop.CartBean;
import com.welnodex.yigou.cart.bean.cartShop.CartShop;
import com.welnodex.yigou.cart.bean.cartShop.ListCartShop;
import com.welnodex.yigou.category.ProductDetailActivity;
import com.welnodex.yigou.login.LoginActivity;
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
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The adapter is an inner class so its row click handlers can call the activity's cart methods,
 * dialogs and startActivity directly.
 */
public class SearchResultActivity extends BaseActivity implements ICartDetailAdapter {

    /**
     * Intent extra key for the search keyword. When the extra is missing or empty, no title is set
     * and no sort button is checked, but the refresh started in initViews still runs.
     */
    public static final String KEY_NAME = "KEY_NAME";
    @BindView(R.id.recycle_recomm)
    RecyclerView recycleRecomm;
    @BindView(R.id.default_rb)
    RadioButton defaultRb;
    @BindView(R.id.sales_volume_rb)
    RadioButton salesVolumeRb;
    @BindView(R.id.price_rb)
    RadioButton priceRb;
    @BindView(R.id.time_rb)
    RadioButton timeRb;
    /**
     * 1-based index of the last requested page. Load-more increments it before requesting, and a
     * failed load-more decrements it again, so the next load-more asks for the same page.
     */
    private int page = 1;
    private int pageSize = 15;
    private String keyName;
    /**
     * Sent as the "order" parameter only when non-empty, so null means the server's default order.
     */
    private String orderFlag;
    /**
     * Cart lines rebuilt by getCartList after each successful goods load; deleteByCart sends them
     * back minus the matching entries.
     */
    private List<CartBean> cartBeans = new ArrayList<>();
    private QuickAdapter_Recom quickAdapter_recom = new QuickAdapter_Recom();
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_result);
        // Binding must follow setContentView so the views exist, and must precede initViews, which
        // uses refreshLayout and recycleRecomm at once.
        ButterKnife.bind(this);
        initViews();
        // This runs after initViews has already called autoRefresh; submitNetParams reads keyName
        // when the request is built, so the request uses whatever value keyName holds at that
        // moment.
        getIntentData();
    }

    private void getIntentData() {
        Intent intent = getIntent();
        if (intent != null) {
            keyName = intent.getStringExtra(KEY_NAME);
            if (!TextUtils.isEmpty(keyName)) {
                setBarTitle(keyName);
                // Only moves the check mark; orderFlag stays null, so the first load sends no
                // order parameter.
                changeSelectStat(R.id.default_rb);
            }
        }
    }

    private void initViews() {
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // For example, if page 3 fails, getGoods rolls page back to 2, and the next
                // load-more asks for 3 again.
                page = page + 1;
                getGoods(page, pageSize);
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // A refresh always restarts from page 1, which replaces the list instead of
                // appending to it.
                page = 1;
                getGoods(page, pageSize);
            }
        });
        MyGridLayoutManager gridLayoutManager = new MyGridLayoutManager(this, 2);
        gridLayoutManager.setScrollEnabled(true);
        recycleRecomm.setLayoutManager(gridLayoutManager);
        recycleRecomm.setAdapter(quickAdapter_recom);
        // Starts the first load through onRefresh, so page 1 is requested without any user
        // gesture.
        refreshLayout.autoRefresh();
    }

    /**
     * Compares each button's id to btnId, so exactly one button ends up checked; an id outside the
     * four unchecks all of them.
     */
    private void changeSelectStat(int btnId) {
        defaultRb.setChecked(btnId == R.id.default_rb);
        salesVolumeRb.setChecked(btnId == R.id.sales_volume_rb);
        priceRb.setChecked(btnId == R.id.price_rb);
        timeRb.setChecked(btnId == R.id.time_rb);
    }


    /**
     * Sort buttons. Price and time toggle between ascending and descending on repeated taps, and a
     * first tap on either starts ascending. Default clears the flag. Sales volume only moves the
     * selection and leaves the flag as it was. Each button reloads the list from page 1.
     */
    @OnClick({R.id.default_rb, R.id.sales_volume_rb, R.id.price_rb, R.id.time_rb})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.default_rb:
                orderFlag = null;
                changeSelectStat(view.getId());
                break;
            case R.id.sales_volume_rb:
                changeSelectStat(view.getId());
                break;
            case R.id.price_rb:
                // priceAsc:升序 ， priceDesc:降序
                if ("priceAsc".equals(orderFlag)) {
                    orderFlag = "priceDesc";
                }else if ("priceDesc".equals(orderFlag)) {
                    orderFlag = "priceAsc";
                }else {
                    // Any other value, including null or a time flag such as onsaleDesc, makes
                    // price start at ascending.
                    orderFlag = "priceAsc";
                }

                changeSelectStat(view.getId());
                break;
            case R.id.time_rb:
                //   onsaleAsc:升序 ， onsaleDesc:降序
                if ("onsaleAsc".equals(orderFlag)) {
                    orderFlag = "onsaleDesc";
                }else if ("onsaleDesc".equals(orderFlag)) {
                    orderFlag = "onsaleAsc";
                }else {
                    orderFlag = "onsaleAsc";
                }

                changeSelectStat(view.getId());
                break;
        }
        // Reloads even when the tapped button was already selected. For example, three taps on
        // price go null to priceAsc to priceDesc to priceAsc, with a reload after each tap.
        refreshLayout.autoRefresh();
    }

    /**
     * The page and pageSize parameters shadow the fields inside the listener, so the page == 1
     * checks test the requested page, not the field.
     */
    private void getGoods(final int page, final int pageSize) {
        CommonNetUIListener commonNetUIListener = new CommonNetUIListener<ProductBean>() {

            @Override
            public void onComplete(ProductBean productBean, NetUtils.NetRequestStatus netStatus) {
                // A load counts as successful only on transport SUCCESS together with business
                // code "0". Because of the short-circuit, getCode is read only after SUCCESS.
                if (NetUtils.NetRequestStatus.SUCCESS == netStatus
                        && "0".equals(productBean.getCode())) {
                    ProductBean.DataBean data = productBean.getData();

                    if (page ==1) {
                        // Re-enabled on every page 1 load because an earlier empty page may have
                        // switched load-more off.
                        refreshLayout.setEnableLoadMore(true);
                        if (data.getList() != null && data.getList().size() > 0){
                            // replaceData drops the old rows, which is how a new sort order or a
                            // cart-triggered reload takes effect.
                            quickAdapter_recom.replaceData(data.getList());
                            refreshLayout.finishRefresh();

                        }else {
                            refreshLayout.finishRefresh();
                        }
                    } else {
                        if (data.getList() != null && data.getList().size() > 0){
                            quickAdapter_recom.addData(data.getList());
                            refreshLayout.finishLoadMore();
                        }else {
                            // An empty later page ends paging: the spinner stops, a tip is shown,
                            // and load-more stays off until the next page 1 load.
                            refreshLayout.finishLoadMore();
                            tip("没有更多的数据了");
                            refreshLayout.setEnableLoadMore(false);
                        }

                    }
                    Log.i("MainPageRecomFragment", "DSDSDSDDS");

                    // Runs after every successful load, including reloads triggered by cart
                    // changes, so cartBeans follows the latest cart.
                    getCartList();
                } else if (page == 1) {
                    refreshLayout.finishRefresh();
                } else {
                    // Undoes the increment made in onLoadMore; the field is addressed explicitly
                    // because the name page is shadowed here.
                    SearchResultActivity.this.page--;
                    refreshLayout.finishLoadMore();
                }
                // Closes the dialog on every path, whether it was opened in submitNetParams or by
                // a row button before addCartList or deleteByCart.
                cancelLoadingDialog();
            }

            @Override
            public NetRequestConfig.Method getMethod() {
                return NetRequestConfig.Method.POST;
            }

            @Override
            public Object submitNetParams() {
                showLoadingDialog();
                List<KeyValuePair> basicKeyValuePairs = new ArrayList<>();

                // An empty or null flag leaves the parameter out entirely rather than sending an
                // empty value.
                if (!TextUtils.isEmpty(orderFlag)) {
                    basicKeyValuePairs.add(new BasicKeyValuePair("order", orderFlag));
                }

                basicKeyValuePairs.add(new BasicKeyValuePair("keyword", keyName));
                basicKeyValuePairs.add(new BasicKeyValuePair("page", page + ""));
                basicKeyValuePairs.add(new BasicKeyValuePair("pageLimit", pageSize + ""));

                // getSignList receives the pairs added above, and its result is appended to the
                // same list; pairs added after this line are not passed to it.
                basicKeyValuePairs.addAll(UserInfoManger.getSignList(basicKeyValuePairs));

                return basicKeyValuePairs;
            }

            @Override
            public String createUrl() {
                return "https://api.shop.example/api/goods_spu/list";
            }
        };
        NetExcutor.executorCommonRequest(this, commonNetUIListener);
    }

    /**
     * Posts a skuId and a num string to the cart service. The add buttons send minToBuy, and the
     * minus button sends it with a leading "-", e.g. "-5". The str argument is not read. On any
     * failure the dialog closes and the server message or network note is shown.
     */
    private void addCartList(final String skuid, final String num, final String str) {
        CommonNetUIListener commonNetUIListener = new CommonNetUIListener<CartItemBean>() {

            @Override
            public void onComplete(CartItemBean cartItemBean, NetUtils.NetRequestStatus netStatus) {
                if (NetUtils.NetRequestStatus.SUCCESS == netStatus) {
                    if ("0".equals(cartItemBean.getCode())) {
                        // Requests page 1 with a size equal to the adapter's item count, so the
                        // rows already shown come back in one request. For example, 30 rows loaded
                        // over two pages return as one request of 30. The field page stays at 2,
                        // so the next load-more asks for page 3 of 15, which is rows 31 to 45. The
                        // dialog stays open until this reload completes.
                        getGoods(1, quickAdapter_recom.getItemCount());
                    }else {
                        cancelLoadingDialog();
                        tip(cartItemBean.getMsg());
                    }

                }else {
                    cancelLoadingDialog();
                    tip(netStatus.getNote());
                }
            }

            @Override
            public NetRequestConfig.Method getMethod() {
                return NetRequestConfig.Method.POST;
            }

            @Override
            public Object submitNetParams() {
                showLoadingDialog();
                List<KeyValuePair> list = new ArrayList<>();
                list.add(new BasicKeyValuePair("skuId", skuid));
                list.add(new BasicKeyValuePair("num", num));
                return UserInfoManger.getSignList(list);
            }

            @Override
            public String createUrl() {
                return "https://api.shop.example/api/cart/add";
            }
        };
        NetExcutor.executorCommonRequest(this, commonNetUIListener);
    }


    /**
     * Fetches the cart through a Retrofit client, passing the three strings that getSignRetrofit
     * returns for an empty map as the call's arguments. Each cart line of each shop becomes one
     * CartBean built from cartId, num and spuId.
     */
    private void getCartList() {
        ICartClient client = ServiceGenerator.createService(ICartClient.class);
        Log.i("MainPageRecomFragment", "DSD");
        Map<String, String> map = new HashMap<>();
        String[] strings = UserInfoManger.getSignRetrofit(map);

        client.getCartShopList(strings[0], strings[1], strings[2]).enqueue(new Callback<CartShop>() {
            @Override
            public void onResponse(Call<CartShop> call, Response<CartShop> response) {

                // cartBeans is replaced only when the HTTP call succeeds and the body status
                // equals the compared string; otherwise the previous list is kept.
                if (response.isSuccessful() && response.body().getStatus().equals("SUCCESSS")) {
                    // A fresh list rather than a cleared one, so each fetch starts empty and the
                    // old reference is not modified.
                    cartBeans = new ArrayList<>();
                    List<ListCartShop> list = response.body().getData().getList();
                    if (list != null && list.size() > 0) {
                        for (int i = 0; i < list.size(); i++) {
                            List<Cart> carts = list.get(i).getCarts();
                            for (int j = 0; j < carts.size(); j++) {
                                cartBeans.add(new CartBean(carts.get(j).getCartId(), carts.get(j).getNum(), carts.get(j).getSpuId()));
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
     * Rebuilds the cart without the entries whose getSku_id equals the argument and sends the rest
     * to updateSku. Every match is dropped, e.g. entries [A, B, A] with A give [B]. An empty
     * cartBeans sends an empty array.
     */
    public void deleteByCart(String skuId) {
        List<CartBean> carts = new ArrayList<>();
        for (int i = 0; i < cartBeans.size(); i++) {
            if (!skuId.equals(cartBeans.get(i).getSku_id())) {
                carts.add(cartBeans.get(i));
            }
            Log.i("MainPageRecomFragment", "skuid-->"+skuId);
            Log.i("MainPageRecomFragment", "cartBeans-->"+JSONObject.toJSONString(cartBeans));
            Log.i("MainPageRecomFragment", "_cartBeans-->"+JSONObject.toJSONString(carts));
        }

        // Serialized with fastjson into a JSON array string, which becomes the "data" parameter.
        updateSku(JSONArray.toJSONString(carts));

    }

    /**
     * Posts the complete cart as JSON in one "data" parameter. On code "0" it reloads the visible
     * rows in the same way as addCartList. It opens no dialog itself; the row click that calls
     * deleteByCart has already opened one.
     */
    public void updateSku(final String carts) {
        CommonNetUIListener commonNetUIListener = new CommonNetUIListener<CartItemBean>() {

            @Override
            public void onComplete(CartItemBean cartItemBean, NetUtils.NetRequestStatus netStatus) {
                if (NetUtils.NetRequestStatus.SUCCESS == netStatus && "0".equals(cartItemBean.getCode())) {
                    getGoods(1, quickAdapter_recom.getItemCount());
                } else {
                    cancelLoadingDialog();
                    // Shows the server message when the transport succeeded but the code was not
                    // "0", and the network note otherwise.
                    tip(NetUtils.NetRequestStatus.SUCCESS == netStatus ? cartItemBean.getMsg() : netStatus.getNote());
                }
            }

            @Override
            public NetRequestConfig.Method getMethod() {
                return NetRequestConfig.Method.POST;
            }

            @Override
            public Object submitNetParams() {
                List<KeyValuePair> list = new ArrayList<>();
                list.add(new BasicKeyValuePair("data", carts));
                Log.i("MainPageRecomFragment", "请求的数据为--》"+carts);
                return UserInfoManger.getSignList(list);
            }

            @Override
            public String createUrl() {
                return "https://api.shop.example/api/cart/renew";
            }
        };
        NetExcutor.executorCommonRequest(this, commonNetUIListener);
    }

    /**
     * Required by ICartDetailAdapter; this activity does nothing here.
     */
    @Override
    public void onUpdateUI() {

    }

    /**
     * Binds each goods item to the item_cart_home layout. A tap on the row opens
     * ProductDetailActivity with the spuId, and the cart controls depend on the item's
     * getAddCartNum.
     */
    public class QuickAdapter_Recom extends BaseQuickAdapter<ProductBean.DataBean.ListBean, BaseViewHolder> {


        public QuickAdapter_Recom() {
            super(R.layout.item_cart_home);
        }

        @Override
        protected void convert(BaseViewHolder helper, final ProductBean.DataBean.ListBean item) {
            LinearLayout lllayout = helper.getView(R.id.ll_out);
            lllayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(SearchResultActivity.this, ProductDetailActivity.class);
                    intent.putExtra("GOOD_ID", item.getSpuId());
                    startActivity(intent);
                }
            });
            // minToBuy is shown as the sale unit quantity and is also the step that the add and
            // minus buttons send.
            final String minToBuy = item.getMinToBuy();
            helper.setText(R.id.textView_name, item.getSpuName())
                    .setText(R.id.textView_rule, minToBuy + "/" + item.getUnit())
                    .setText(R.id.textView_price, "€ " + item.getPrice());

            LoadImageUrl(helper.getView(R.id.imageView_item), item.getCover());
            int num = item.getAddCartNum();
            final String countStr = String.valueOf(num);
            Button btn_add_cart = helper.getView(R.id.btn_add_cart);
            Button btn_plus = helper.getView(R.id.btn_plus);
            Button btn_add = helper.getView(R.id.btn_add);
            RelativeLayout rl_count = helper.getView(R.id.rl_count);
            TextView textView_num = helper.getView(R.id.textView_num);
            // With nothing in the cart, only the add-to-cart button shows. INVISIBLE on the count
            // keeps its space in the layout, while GONE removes the plus and minus buttons.
            if (num == 0) {
                rl_count.setVisibility(View.INVISIBLE);
                btn_plus.setVisibility(View.GONE);
                btn_add.setVisibility(View.GONE);
                btn_add_cart.setVisibility(View.VISIBLE);
                btn_add_cart.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (UserInfoManger.isLogin()) {
                            showLoadingDialog();

                            // Always uses the item's first SKU, so getSkus must hold at least one
                            // entry.
                            addCartList(item.getSkus().get(0).getSku_id(), minToBuy, "");
                        } else {
                            startActivity(new Intent(SearchResultActivity.this, LoginActivity.class));
                        }

                    }
                });


            } else {
                textView_num.setText(countStr);
                rl_count.setVisibility(View.VISIBLE);
                btn_plus.setVisibility(View.VISIBLE);
                btn_add.setVisibility(View.VISIBLE);

                btn_add.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (UserInfoManger.isLogin()) {
                            showLoadingDialog();
                            addCartList(item.getSkus().get(0).getSku_id(), minToBuy, "");
                        } else {
                            startActivity(new Intent(SearchResultActivity.this, LoginActivity.class));
                        }

                    }
                });

                btn_add_cart.setVisibility(View.GONE);
                // Compares the cart count with minToBuy as strings. For example, count 5 with
                // minToBuy "5" turns the button into delete, which removes the line through
                // deleteByCart. Count 10 keeps "-", which sends "-5".
                if (countStr.equals(minToBuy)) {
                    btn_plus.setText("删除");
                    btn_plus.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (UserInfoManger.isLogin()) {
                                showLoadingDialog();
                                deleteByCart(item.getSpuId());
                            }else {
                                startActivity(new Intent(SearchResultActivity.this, LoginActivity.class));
                            }

                        }
                    });
                } else {
                    btn_plus.setText("-");
                    btn_plus.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (UserInfoManger.isLogin()) {
                                showLoadingDialog();
                                addCartList(item.getSkus().get(0).getSku_id(),  "-"+minToBuy,"");
                            }else {
                                startActivity(new Intent(SearchResultActivity.this, LoginActivity.class));
                            }

                        }
                    });

                }


            }
        }


    }
}
