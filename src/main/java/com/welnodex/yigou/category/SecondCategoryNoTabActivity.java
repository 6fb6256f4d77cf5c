/*
 * Shows one category's goods as a paged two-column grid and lets the user change the sort order
 * and their cart quantities from each tile. Every product load goes through getGoods, which posts
 * the page, page size, optional order and category id, then replaces or appends adapter data.
 * After each successful load, getCartList rebuilds cartBeans from the server cart, and
 * deleteByCart later depends on that list. Cart edits post to the add or renew endpoint and, on a
 * success code, reload page 1 sized to the current item count so the shown quantities refresh.
 */
package com.welnodex.yigou.category;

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
import com.welnodex.yigou.category.bean.SecondCategoryGoodBean;
import com.welnodex.yigou.login.LoginActivity;
import com.welnodex.yigou.main.MainActivity;
import com.welnodex.yigou.main.bean.ProductBean;
import com.welnodex.yigou.social.api.ServiceGenerator;
import com.welnodex.yigou.utils.MyGridLayoutManager;
import com.welnodex.yigou.utils.PullMode;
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

public class SecondCategoryNoTabActivity extends BaseActivity  implements ICartDetailAdapter {
    private PullMode pullMode = PullMode.HEADER;
    private boolean ifFirst = true;
    private boolean isCategory = false;
    /**
     * Last page number asked for. Load-more increments it before the request, a failed load-more
     * sets it back, and refresh or onUpdateUI resets it to 1.
     */
    private int page = 1;
    private int pageSize = 15;
    /**
     * Flattened server cart entries, rebuilt on each successful getCartList; deleteByCart filters
     * this list, so it is only as fresh as the last product load.
     */
    private List<CartBean> cartBeans= new ArrayList<>();

    @BindView(R.id.default_rb)
    RadioButton defaultRb;
    @BindView(R.id.sales_volume_rb)
    RadioButton salesVolumeRb;
    @BindView(R.id.price_rb)
    RadioButton priceRb;
    @BindView(R.id.time_rb)
    RadioButton timeRb;
    @BindView(R.id.recycle_recomm)
    RecyclerView recycleRecomm;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    /**
     * Either null or one of priceAsc, priceDesc, onsaleAsc or onsaleDesc; it is sent as the order
     * parameter only when non-empty.
     */
    private String order;

    private QuickAdapter_Recom quickAdapter_recom;


    SecondCategoryGoodBean secondCategoryGoodBean = null;
    private String categoryId = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The adapter must exist before initViews attaches it, and ButterKnife.bind must run
        // before initViews touches refreshLayout and recycleRecomm.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_second_category_notab);

        quickAdapter_recom = new QuickAdapter_Recom();
        ButterKnife.bind(this);
        initViews();
        getIntentData();
    }

    /**
     * Reads the category id and title from the launching intent and loads the current page; with
     * no intent nothing is fetched. A missing categoryId extra leaves the field null, and that
     * null is posted as sortId.
     */
    private void getIntentData() {
        Intent intent = getIntent();
        if (intent != null) {
            categoryId = intent.getStringExtra("categoryId");
            setBarTitle(intent.getStringExtra("categoryName"));
            getGoods(page,pageSize);
        }
    }

    private void initViews() {
        // Pull-to-refresh restarts at page 1; load-more asks for the next page. Both go through
        // getGoods with the fixed page size.
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                page = page + 1;
                getGoods(page,pageSize);
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                page = 1;
                getGoods(page,pageSize);
            }
        });

        // Two columns per row; scrolling is switched on explicitly through the custom layout
        // manager.
        MyGridLayoutManager  mMyGridLayoutManager = new MyGridLayoutManager(this, 2);
        mMyGridLayoutManager.setScrollEnabled(true);
        recycleRecomm.setLayoutManager(mMyGridLayoutManager);
        recycleRecomm.setAdapter(quickAdapter_recom);
    }

    /**
     * Sets the checked state of all four sort buttons by hand, so exactly the clicked one ends up
     * checked.
     */
    private void changeSelectStat(int id) {
        defaultRb.setChecked(id == R.id.default_rb);
        salesVolumeRb.setChecked(id == R.id.sales_volume_rb);
        priceRb.setChecked(id == R.id.price_rb);
        timeRb.setChecked(id == R.id.time_rb);
    }


    /**
     * Updates the sort state, then starts a refresh so the list reloads from page 1 with the new
     * order.
     */
    @OnClick({R.id.default_rb, R.id.sales_volume_rb, R.id.price_rb, R.id.time_rb})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.default_rb:
                // Clearing the order drops the order parameter from the next request, so the
                // server's default sort applies.
                order = null;
                changeSelectStat(view.getId());

                break;
            case R.id.sales_volume_rb:
                changeSelectStat(view.getId());

                break;
            // Repeated taps alternate the direction: from no order or a time order, the first tap
            // gives priceAsc, the next priceDesc, then priceAsc again. The time button below
            // behaves the same way with the onsale values.
            case R.id.price_rb:
                //价格升序/降序切换
                if ("priceAsc".equals(order)) {
                    order = "priceDesc";
                } else if ("priceDesc".equals(order)) {
                    order = "priceAsc";
                } else {
                    order = "priceAsc";
                }
                changeSelectStat(view.getId());

                break;
            case R.id.time_rb:
                //上架时间升序/降序切换
                if ("onsaleAsc".equals(order)) {
                    order = "onsaleDesc";
                } else if ("onsaleDesc".equals(order)) {
                    order = "onsaleAsc";
                } else {
                    order = "onsaleAsc";
                }

                changeSelectStat(view.getId());

                break;


        }
        // autoRefresh runs the onRefresh callback from initViews, which resets page to 1 and calls
        // getGoods.
        refreshLayout.autoRefresh();

    }

    /**
     * The page and pageSize parameters hide the fields of the same names, so the callbacks below
     * see the values passed in. The cart reloads pass page 1 with the current item count, which
     * refetches every shown tile in one request.
     */
    private void getGoods(int page,int pageSize) {
        NetExcutor.executorCommonRequest(this, new CommonNetUIListener<ProductBean>() {
            @Override
            public void onComplete(ProductBean response, NetUtils.NetRequestStatus status) {
                // Only a transport success together with a code of "0" counts. Anything else
                // leaves the adapter data unchanged.
                if (NetUtils.NetRequestStatus.SUCCESS == status && "0".equals(response.getCode())) {
                        ProductBean.DataBean pageList = response.getData();
                        // A first page always turns load-more back on, undoing a disable left by
                        // an earlier empty page.
                        if (page == 1) {
                            refreshLayout.setEnableLoadMore(true);
                            // An empty first page only stops the spinner, so the items loaded
                            // before stay on screen.
                            if (pageList.getList()!=null&&pageList.getList().size()>0) {
                                quickAdapter_recom.replaceData(pageList.getList());
                                refreshLayout.finishRefresh();
                            } else {
                                refreshLayout.finishRefresh();

                            }
                        } else {
                            // An empty later page means the list is exhausted: the spinner stops,
                            // a tip is shown and load-more is turned off until the next first-page
                            // load.
                            if (pageList.getList()!=null&&pageList.getList().size() > 0) {
                                quickAdapter_recom.addData(pageList.getList());
                                refreshLayout.finishLoadMore();
                            } else {
                                refreshLayout.finishLoadMore();
                                tip("没有更多的数据了");
                                refreshLayout.setEnableLoadMore(false);

                            }
                        }
                        Log.i("MainPageRecomFragment","DSDSDSDDS");

                        // Refreshes cartBeans after every successful product load, so a later
                        // delete works from recent cart contents.
                        getCartList();



                } else if (page == 1) {
                    // A failed refresh or load-more ends its spinner; the failed page is asked
                    // for again by the next load-more.
                    refreshLayout.finishRefresh();
                } else {
                    refreshLayout.finishLoadMore();
                    // Writes the field through the outer instance because the parameter page hides
                    // it. For example, a failed page 3 sets the field back to 2, so the next
                    // load-more asks for 3 again.
                    SecondCategoryNoTabActivity.this.page = page - 1;
                }
                // Closes the dialog opened in submitNetParams on every outcome, whether success or
                // failure.
                cancelLoadingDialog();

            }

            @Override
            public NetRequestConfig.Method getMethod() {
                return NetRequestConfig.Method.POST;
            }

            @Override
            public Object submitNetParams() {
                // The dialog opened here stays up until onComplete, or a cart action's failure
                // branch, cancels it.
                showLoadingDialog();
                List<KeyValuePair> lstParams = new ArrayList<>();
                lstParams.add(new BasicKeyValuePair("page", page + ""));
                lstParams.add(new BasicKeyValuePair("pageLimit", pageSize + ""));
                if(!TextUtils.isEmpty(order)) {
                    lstParams.add(new BasicKeyValuePair("order", order));
                }
                // categoryId selects the category server-side; it is passed as-is, even when null
                // or empty.
                lstParams.add(new BasicKeyValuePair("sortId", categoryId));
                Log.i(TAG, "params-->" + JSONObject.toJSONString(lstParams));

                // Signature entries are computed from the finished list and appended to it, so
                // this step must stay after every other parameter.
                lstParams.addAll(UserInfoManger.getSignList(lstParams));

                return lstParams;

            }

            @Override
            public String createUrl() {
                return "https://api.shop.example/api/goods_spu/list";
            }
        });

    }

    /**
     * Repeats the initial load from page 1.
     */
    @Override
    public void onUpdateUI() {
        page = 1;
        getIntentData();
    }

    /**
     * Binds one grid tile: name, unit rule, euro price and cover image. It also binds the cart
     * controls, which switch between a single add-to-cart button and a minus/count/plus counter.
     * Every cart button sends a logged-out user to LoginActivity instead.
     */
    public class QuickAdapter_Recom extends BaseQuickAdapter<ProductBean.DataBean.ListBean, BaseViewHolder> {
        public QuickAdapter_Recom() {
            super(R.layout.item_cart_home);
        }

        @Override
        protected void convert(BaseViewHolder helper, final ProductBean.DataBean.ListBean item) {
            LinearLayout linearLayout = helper.getView(R.id.ll_out);


            linearLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(SecondCategoryNoTabActivity.this, ProductDetailActivity.class);
                    intent.putExtra("GOOD_ID", item.getSpuId());
                    startActivity(intent);
                }
            });
            // The minimum purchase step, kept as the server's string. It is both the step added or
            // removed per tap and the count at which minus becomes delete.
            final String minInCart=item.getMinToBuy();
            helper.setText(R.id.textView_name, item.getSpuName())
                    .setText(R.id.textView_rule, minInCart+"/"+item.getUnit())
                    .setText(R.id.textView_price, "€ "+item.getPrice());

            LoadImageUrl(helper.getView(R.id.imageView_item), item.getCover());

            int cartNum=item.getAddCartNum();
            final String text=String.valueOf(cartNum);

            //添加
            final Button btn_add_cart=helper.getView(R.id.btn_add_cart);
            //减少
            final Button btn_plus=helper.getView(R.id.btn_plus);
            //添加
            final Button btn_add=helper.getView(R.id.btn_add);

            RelativeLayout rl_count = helper.getView(R.id.rl_count);
            final TextView textView_num = helper.getView(R.id.textView_num);

            // A zero count hides the counter but keeps its space (INVISIBLE), and shows only the
            // add-to-cart button.
            if(cartNum==0){

                rl_count.setVisibility(View.INVISIBLE);
                btn_plus.setVisibility(View.GONE);
                btn_add.setVisibility(View.GONE);
                btn_add_cart.setVisibility(View.VISIBLE);
                btn_add_cart.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (UserInfoManger.isLogin()) {
                            showLoadingDialog();
                            // Cart changes always target the first SKU of the product, so a
                            // product with an empty SKU list cannot be added here.
                            addCartList(item.getSkus().get(0).getSku_id(),minInCart,"");
                        } else {
                            startActivity(new Intent(SecondCategoryNoTabActivity.this, LoginActivity.class));
                        }
                    }
                });

            }else {

                textView_num.setText(text);
                rl_count.setVisibility(View.VISIBLE);
                btn_plus.setVisibility(View.VISIBLE);
                btn_add.setVisibility(View.VISIBLE);

                //添加
                btn_add.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        if (UserInfoManger.isLogin()) {
                            showLoadingDialog();
                            addCartList(item.getSkus().get(0).getSku_id(),minInCart,"");
                        } else {
                            startActivity(new Intent(SecondCategoryNoTabActivity.this, LoginActivity.class));
                        }

                    }
                });

                btn_add_cart.setVisibility(View.GONE);

                //减少

                if(text.equals(minInCart)) {
                    // When the count text equals the minimum step, one more removal would reach
                    // zero, so the button deletes instead. For example, with a minimum of 2, a
                    // count of 4 shows "-" and a count of 2 shows delete.
                    btn_plus.setText("删除");
                    btn_plus.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (UserInfoManger.isLogin()) {
                                showLoadingDialog();
                                deleteByCart(item.getSpuId());
                            } else {
                                startActivity(new Intent(SecondCategoryNoTabActivity.this, LoginActivity.class));
                            }
                        }
                    });
                }else{
                    btn_plus.setText("-");
                    btn_plus.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (UserInfoManger.isLogin()) {
                                showLoadingDialog();
                                // A removal is an add with the negated step: a minimum of 2 posts
                                // num "-2", so a count of 4 becomes 2.
                                addCartList(item.getSkus().get(0).getSku_id(), "-" + minInCart, "");
                            } else {
                                startActivity(new Intent(SecondCategoryNoTabActivity.this, LoginActivity.class));
                            }
                        }
                    });

                }

            }



        }

    }

    /***加入购物车**/

    private void addCartList(String skuid,String num,String str) {
        // Posts the SKU and a signed quantity change to the cart. The third parameter is not read.
        // On success the reload closes the dialog; otherwise the dialog is closed here and the
        // server or network message is shown.
        NetExcutor.executorCommonRequest(SecondCategoryNoTabActivity.this, new CommonNetUIListener<CartItemBean>() {
            @Override
            public void onComplete(CartItemBean response, NetUtils.NetRequestStatus status) {
                if (NetUtils.NetRequestStatus.SUCCESS == status) {
                    if ("0".equals(response.getCode())) {
                        // Reloads from page 1 with the current item count as page size, so each
                        // visible tile gets its new cart count in one response, which replaces the
                        // adapter data.
                        getGoods(1,quickAdapter_recom.getItemCount());



                    } else {
                        cancelLoadingDialog();
                        tip(response.getMsg());
                    }
                } else {
                    cancelLoadingDialog();
                    tip(status.getNote());
                }

            }

            @Override
            public NetRequestConfig.Method getMethod() {
                return NetRequestConfig.Method.POST;
            }

            @Override
            public Object submitNetParams() {
                showLoadingDialog();

                List<KeyValuePair> lstParams = new ArrayList<>();

                lstParams.add(new BasicKeyValuePair("skuId", skuid));
                lstParams.add(new BasicKeyValuePair("num", num));

                return UserInfoManger.getSignList(lstParams);
            }

            @Override
            public String createUrl() {
                return "https://api.shop.example/api/cart/add";
            }
        });

    }





    //获取购物车列表
    private void getCartList() {

        // Fetches the cart through Retrofit with the three signature values computed from an empty
        // parameter map. It updates MainActivity's badge and rebuilds cartBeans as one entry per
        // cart line across all shops. A failed call changes nothing.
        ICartClient service = ServiceGenerator.createService(ICartClient.class);
        Log.i("MainPageRecomFragment","DSD");
        HashMap<String, String> lstParams = new HashMap<>();
        String[] signs = UserInfoManger.getSignRetrofit(lstParams);
        service.getCartShopList(signs[0], signs[1], signs[2])
                .enqueue(new Callback<CartShop>() {
                    @Override
                    public void onResponse(Call<CartShop> call, Response<CartShop> response) {

                        // The status must equal this exact literal for the body to be used; any
                        // other response leaves cartBeans and the badge as they were.
                        if(response.isSuccessful()&&response.body().getStatus().equals("SUCCESSS")) {

                            // A fresh list, rather than a cleared one, so an empty cart leaves
                            // cartBeans empty.
                            cartBeans=new ArrayList<>();

                            List<ListCartShop> listCartShops = response.body().getData().getList();
                            MainActivity.toggle();
                            if(listCartShops!=null&&listCartShops.size()>0) {

                                if(MainActivity.badge1!=null&&response.body().getData().getList().size()>0){
                                    MainActivity.setCount(response.body().getData().getList().size());
                                }else{
                                    MainActivity.toggle();
                                }

                                for (int i = 0; i < listCartShops.size(); i++) {
                                    List<Cart> carts = listCartShops.get(i).getCarts();

                                    for (int j = 0; j < carts.size(); j++) {

                                        cartBeans.add(new CartBean(carts.get(j).getCartId(),carts.get(j).getNum(),carts.get(j).getSpuId()));

                                    }
                                }
                            }
                            Log.i("MainPageRecomFragment","inCarts-->"+JSONObject.toJSONString(cartBeans));
                        }




                    }
                    @Override
                    public void onFailure(Call<CartShop> call, Throwable t) {

                    }
                });

    }


    //从购物车里删除（更新购物车）
    public  void deleteByCart(String skuId){
        // Builds the renewed cart as every current entry whose getSku_id differs from the given
        // id, then posts the remainder. The tile passes the product's spu id here. With no
        // matching entry the whole cart is posted unchanged.
        List<CartBean> _cartBeans=new ArrayList<>();
        for (int i = 0; i <cartBeans.size() ; i++) {
            if(!skuId.equals(cartBeans.get(i).getSku_id())){
                _cartBeans.add(cartBeans.get(i));
            }
            Log.i("MainPageRecomFragment","skuid-->"+skuId);
            Log.i("MainPageRecomFragment","cartBeans-->"+JSONObject.toJSONString(cartBeans));
            Log.i("MainPageRecomFragment","_cartBeans-->"+JSONObject.toJSONString(_cartBeans));

        }
        updateSku(JSONArray.toJSONString(_cartBeans));

    }
    /**
     * Replaces the server cart with the given JSON array. Success reloads the visible tiles like
     * addCartList, and failure closes the dialog and shows the reason.
     */
    public void updateSku(final String carts){
        NetExcutor.executorCommonRequest(this, new CommonNetUIListener<CartItemBean>() {
            @Override
            public void onComplete(CartItemBean result, NetUtils.NetRequestStatus status) {
                if (NetUtils.NetRequestStatus.SUCCESS == status) {
                    if ("0".equals(result.getCode())) {
                       // Only a success code triggers the reload, whose answer closes the
                       // loading dialog; a failure closes it here and shows why.
                       getGoods(1,quickAdapter_recom.getItemCount());

                    } else {
                        cancelLoadingDialog();
                        tip(result.getMsg());
                    }
                } else {
                    cancelLoadingDialog();
                    tip(status.getNote());
                }

            }

            @Override
            public NetRequestConfig.Method getMethod() {
                return NetRequestConfig.Method.POST;
            }

            @Override
            public Object submitNetParams() {

                List<KeyValuePair> lstParams = new ArrayList<>();

                // The whole remaining cart travels as one JSON string under the data key.
                lstParams.add(new BasicKeyValuePair("data", carts));

                Log.i("MainPageRecomFragment","请求的数据为--》"+carts);

                return UserInfoManger.getSignList(lstParams);
            }

            @Override
            public String createUrl() {
                return "https://api.shop.example/api/cart/renew";
            }
        });
    }




}
