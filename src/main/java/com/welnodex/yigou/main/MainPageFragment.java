/*
 * Shows one category tab of the home page: a sub-category grid, two horizontal product lists and a
 * paged two-column grid of recommended products with cart controls. initView looks up this tab's
 * MainPageBean in the host activity's map by mTitle. On the first visit it fills the sections from
 * the network and the bean; on later visits it reuses the lists stored in the bean. Recommended
 * goods come from getGoods, which refreshes the cart snapshot through getCartList after each good
 * page. Cart actions (addCartList, updateSku) then reload the grid from page 1 so every row shows
 * its new cart count; page, sortId and cartBeans are shared by these callbacks.
 */
package com.welnodex.yigou.main;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welnodex.yigou.BaseFragmentGood;
import com.welnodex.yigou.R;
import com.welnodex.yigou.cart.api.ICartClient;
import com.welnodex.yigou.cart.bean.CartItemBean;
import com.welnodex.yigou.cart.bean.cartShop.Cart;
import com.welnodex.yigou.cart.bean.cartShop.CartBean;
import com.welnodex.yigou.cart.bean.cartShop.CartShop;
import com.welnodex.yigou.cart.bean.cartShop.ListCartShop;
import com.welnodex.yigou.category.ProductDetailActivity;
import com.welnodex.yigou.category.SecondCategoryActivity;
import com.welnodex.yigou.login.LoginActivity;
import com.welnodex.yigou.main.adapter.HotSingleGoodAdapter;
import com.welnodex.yigou.main.adapter.SubCategoryAdapter;
import com.welnodex.yigou.main.bean.MainPageBean;
import com.welnodex.yigou.main.bean.ProductBean;
import com.welnodex.yigou.shop.bean.SortListBean;
import com.welnodex.yigou.social.api.ServiceGenerator;
import com.welnodex.yigou.utils.MyGridLayoutManager;
import com.welnodex.yigou.utils.info.UserInfoManger;
import com.welnodex.yigou.utils.net.BasicKeyValuePair;
import com.welnodex.yigou.utils.net.KeyValuePair;
import com.welnodex.yigou.utils.net.NetExcutor;
import com.welnodex.yigou.utils.net.listener.CommonNetUIListener;
import com.welnodex.yigou.utils.net.request.NetRequestConfig;
import com.welnodex.yigou.utils.net.tools.NetUtils;
import com.welnodex.yigou.utils.view.GridViewInScroll;
import com.welnodex.yigou.utils.view.HorizontalListView;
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
 * mTitle is set only through getInstance and is the key for this tab's data, and initView casts
 * the host to MainPageNewActivity, so the fragment must be created by getInstance inside that
 * activity.
 */
@SuppressLint("ValidFragment")
public class MainPageFragment extends BaseFragmentGood {


    RelativeLayout hotCategoryRl;
    TextView hotCategoryTv;
    GridViewInScroll hotDataGv;
    TextView hotPinTv;
    /**
     * This RecyclerView shows quickAdapter_hot, the list requested with labelId 2, while
     * hotPinDataLv1 below shows hotSingleGoodAdapter, the list requested with labelId 1.
     */
    RecyclerView hotPinDataLv;
    HorizontalListView hotPinDataLv1;
    RelativeLayout hotPinRl;
    TextView newSeasonTv;
    RelativeLayout newSeasonRl;
    TextView tvRecomm;//推荐
    RecyclerView recycleRecomm;
    SmartRefreshLayout refreshLayout;
    RelativeLayout rlRecomm;

    SubCategoryAdapter subCategoryAdapter;
    HotSingleGoodAdapter hotSingleGoodAdapter;
    /**
     * Backs the recommended grid; its item count is also used as the page size when the grid is
     * reloaded after a cart change.
     */
    QuickAdapter quickAdapter = new QuickAdapter();
    /**
     * Empty until initView copies it from the tab's sort bean; every getGoods and addCartList
     * request sends it.
     */
    String sortId = "";

    private String mTitle;
    /**
     * 1-based number of the last requested page of recommended goods. Load-more raises it, refresh
     * resets it, and a failed later page lowers it again.
     */
    private int page = 1;
    /**
     * Items per page for normal and load-more requests; reloads after cart changes use the current
     * item count instead.
     */
    private int pageSize = 14;
    /**
     * Flat snapshot of the user's cart. getCartList replaces it after each good response, and
     * deleteByCart builds the renewed cart from it.
     */
    private List<CartBean> cartBeans = new ArrayList<>();


    /**
     * Stores the title on the new instance; initView later uses it as the key into the host's
     * mainPageBeanHashMap.
     */
    public static MainPageFragment getInstance(String mTitle) {
        MainPageFragment mf = new MainPageFragment();
        mf.mTitle = mTitle;
        return mf;
    }

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment machinery adds the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.fr_simple_card, container, false);
        return view;
    }

    @Override
    protected void refreshLoad() {
        super.refreshLoad();
    }

    @Override
    protected void initView(View view) {
        hotCategoryRl = view.findViewById(R.id.hot_category_rl);
        hotCategoryTv = view.findViewById(R.id.hot_category_tv);
        hotDataGv = view.findViewById(R.id.hot_data_gv);
        hotPinTv = view.findViewById(R.id.hot_pin_tv);
        hotPinDataLv = view.findViewById(R.id.hot_pin_data_lv);
        hotPinRl = view.findViewById(R.id.hot_pin_rl);
        newSeasonTv = view.findViewById(R.id.new_season_tv);
        newSeasonRl = view.findViewById(R.id.new_season_rl);
        tvRecomm = view.findViewById(R.id.tv_recomm);
        recycleRecomm = view.findViewById(R.id.recycle_recomm);
        hotPinDataLv1 = view.findViewById(R.id.hot_pin_data_lv1);
        refreshLayout = view.findViewById(R.id.refreshLayout);
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // page is advanced before the request and rolled back if it fails, so a failed
                // load-more asks for the same page on the next attempt.
                page++;
                getGoods(page, pageSize,sortId);
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                //更新推荐商品数据
                page = 1;
                // A refresh restarts at page 1; getGoods re-enables load-more for page 1, since an
                // empty later page switches it off.
                getGoods(page, pageSize,sortId);
            }
        });
        // Two columns. Scrolling is turned off on the manager and nested scrolling on the
        // RecyclerView, so scroll gestures are left to the enclosing layout.
        MyGridLayoutManager manager = new MyGridLayoutManager(getActivity(), 2);
        manager.setScrollEnabled(false);
        recycleRecomm.setNestedScrollingEnabled(false);
        recycleRecomm.setLayoutManager(manager);
        recycleRecomm.setAdapter(quickAdapter);
        subCategoryAdapter = new SubCategoryAdapter(getActivity());
        hotDataGv.setAdapter(subCategoryAdapter);
        hotDataGv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                Log.i("MainPageActivity", JSONObject.toJSONString(subCategoryAdapter.getItem(position)));

                // The whole sub-category list and the tapped position are passed on. Tapping the
                // third tile, for example, sends CATEGORY_INDEX 2 with the full list. Nothing
                // opens when the adapter's list is null or empty.
                ArrayList<SortListBean.DataBean> dataList = subCategoryAdapter.getDataList();
                if (dataList != null && !dataList.isEmpty()) {

                    Intent intent = new Intent(getActivity(), SecondCategoryActivity.class);
                    intent.putParcelableArrayListExtra(SecondCategoryActivity.CATEGORY_LIST, subCategoryAdapter.getDataList());
                    Log.i("MainPageActivity", JSONObject.toJSONString(dataList));
                    intent.putExtra("CATEGORY_INDEX", position);
                    SortListBean.DataBean dataBean = dataList.get(position);
                    if (dataBean != null) {
                        // The name extra is added only when the entry at that position is not
                        // null.
                        intent.putExtra("CATEGORY_NAME", dataBean.getSortName());
                    }
                    startActivity(intent);
                }
            }
        });
        hotSingleGoodAdapter = new HotSingleGoodAdapter(getActivity());
        hotPinDataLv1.setAdapter(hotSingleGoodAdapter);
        LinearLayoutManager manager1 = new LinearLayoutManager(getActivity());
        manager1.setOrientation(LinearLayoutManager.HORIZONTAL);
        hotPinDataLv.setLayoutManager(manager1);
       hotPinDataLv.setAdapter(quickAdapter_hot);
        // A missing bean or a bean without a sort skips all loading, so no section is filled and
        // no recommended goods are requested.
        final MainPageBean mainPageBean = ((MainPageNewActivity) getActivity()).mainPageBeanHashMap.get(mTitle);
        if (mainPageBean != null && mainPageBean.getSortBean() != null) {
            // Set before any getGoods call, because every recommended-goods request and cart add
            // sends it.
            sortId=mainPageBean.getSortBean().getSortId();

            // isGetData marks a tab whose lists are already held by its bean. Those lists are
            // pushed straight into the adapters, and each section is shown only if its adapter is
            // not empty.
            if (mainPageBean.isGetData()) {
                Log.i("MainPageActivity", "11111" + JSONObject.toJSONString(mainPageBean.getSubCategoryList()));
                subCategoryAdapter.updateData(mainPageBean.getSubCategoryList(), true);
                hotCategoryRl.setVisibility(subCategoryAdapter.isEmpty() ? View.GONE : View.VISIBLE);
                hotSingleGoodAdapter.updateData(mainPageBean.getHotSingleList(), true);
                hotPinRl.setVisibility(hotSingleGoodAdapter.isEmpty() ? View.GONE : View.VISIBLE);
            } else {

                Log.i("MainPageActivity","TAB----"+JSONObject.toJSONString(mainPageBean));
                getSubCategoryList(mainPageBean);
                getHotSingleGood(mainPageBean);
                getCurrentSeason(mainPageBean);

                // The flag is set once the requests are started, not in their callbacks. The
                // bean's lists are filled later as the callbacks complete.
                mainPageBean.setGetData(true);
            }
            //获取推荐商品
            getGoods(1, pageSize,sortId);
        }

    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void lazyLoad() {

    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    //购物车条数+底部tabbar的标记数量
    private void getCartList() {
        // Called after every successful getGoods load. It reads the cart through Retrofit, updates
        // the bottom tab badge and flattens the result into cartBeans.
        ICartClient iCartClient = ServiceGenerator.createService(ICartClient.class);
        Log.i("MainPageRecomFragment", "DSD");
        Map<String, String> p = new HashMap<>();
        // getSignRetrofit returns the sign, the time and the token at indexes 0, 1 and 2.
        // They are passed to the cart call in that order.
        String[] signs = UserInfoManger.getSignRetrofit(p);
        String sign = signs[0];
        String time = signs[1];
        String token = signs[2];
        iCartClient.getCartShopList(sign, time, token).enqueue(new Callback<CartShop>() {
            @Override
            public void onResponse(Call<CartShop> call, Response<CartShop> response) {
                // Only a successful HTTP response whose status equals this literal rebuilds the
                // snapshot. Any other response, or onFailure, leaves cartBeans as it was.
                if (response.isSuccessful() && response.body().getStatus().equals("SUCCESSS")) {
                    // A fresh list on each response, so entries from earlier calls do not pile up.
                    cartBeans = new ArrayList<>();
                    List<ListCartShop> list = response.body().getData().getList();
                    MainActivity.toggle();
                    if (list != null && list.size() > 0) {
                        // The badge count is the number of shop groups, not the number of carts:
                        // two shops holding three carts each give a count of 2.
                        if (MainActivity.badge1 != null && response.body().getData().getList().size() > 0) {
                            MainActivity.setCount(response.body().getData().getList().size());
                        } else {
                            MainActivity.toggle();
                        }
                        // Every cart of every shop becomes one CartBean(cartId, num, spuId); for
                        // the two shops above that is six entries.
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
     * Keeps every cartBeans entry whose getSku_id differs from cartId and sends the rest to
     * updateSku as the whole new cart. With three entries and one match, two are sent; with an
     * empty snapshot the array is empty.
     */
    public void deleteByCart(String cartId) {

        List<CartBean> _cartBeans = new ArrayList<>();
        for (int i = 0; i < cartBeans.size(); i++) {
            if (!cartId.equals(cartBeans.get(i).getSku_id())) {
                _cartBeans.add(cartBeans.get(i));
            }
            Log.i("MainPageRecomFragment", "skuid-->" + cartId);
            Log.i("MainPageRecomFragment", "cartBeans-->" + JSONObject.toJSONString(cartBeans));
            Log.i("MainPageRecomFragment", "_cartBeans-->" + JSONObject.toJSONString(_cartBeans));
        }
        // The remaining entries are sent as one JSON array string.
        updateSku(JSONArray.toJSONString(_cartBeans));


    }

    /**
     * Posts the given cart array. On success it reloads page 1 with the current item count, and
     * that getGoods call closes the loading dialog. On any other outcome it closes the dialog here
     * and shows a message.
     */
    public void updateSku(final String arrayString) {
        NetExcutor.executorCommonRequest(getActivity(), new CommonNetUIListener<CartItemBean>() {

            @Override
            public void onComplete(CartItemBean cartItemBean, NetUtils.NetRequestStatus netRequestStatus) {
                if (NetUtils.NetRequestStatus.SUCCESS == netRequestStatus && "0".equals(cartItemBean.getCode())) {
                    getGoods(1, quickAdapter.getItemCount(),sortId);
                } else {
                    cancelLoadingDialog();
                    // When the request went through but the code is not "0", the server's message
                    // is shown; otherwise the note of the network status is shown.
                    tip(NetUtils.NetRequestStatus.SUCCESS == netRequestStatus ? cartItemBean.getMsg() : netRequestStatus.getNote());
                }
            }

            @Override
            public NetRequestConfig.Method getMethod() {
                return NetRequestConfig.Method.POST;
            }

            @Override
            public Object submitNetParams() {
                List<KeyValuePair> pairs = new ArrayList<KeyValuePair>();
                pairs.add(new BasicKeyValuePair("data", arrayString));
                Log.i("MainPageRecomFragment", "请求的数据为--》" + arrayString);
                // The signing helper receives the data pair, and its result is returned as the
                // request parameters.
                return UserInfoManger.getSignList(pairs);
            }

            @Override
            public String createUrl() {
                return "https://api.shop.example/api/cart/renew";
            }

        });
    }

    /**
     * Binds one recommended product row. The row has one of three cart states, chosen from
     * addCartNum and the minimum quantity.
     */
    public class QuickAdapter extends BaseQuickAdapter<ProductBean.DataBean.ListBean, BaseViewHolder> {

        public QuickAdapter() {
            super(R.layout.item_cart_home);

        }

        protected void convert(final BaseViewHolder helper, final ProductBean.DataBean.ListBean item) {

            LinearLayout ll_out = helper.getView(R.id.ll_out);
            ll_out.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent goodDetailIntent = new Intent(getActivity(), ProductDetailActivity.class);
                    goodDetailIntent.putExtra("GOOD_ID", item.getSpuId());
                    startActivity(goodDetailIntent);

                }
            });
            // The minimum purchase quantity is the step for every cart change: adding sends min,
            // and decreasing sends "-" + min.
            final String min = item.getMinToBuy();
            helper.setText(R.id.textView_name, item.getSpuName())
                    .setText(R.id.textView_rule, min + "/" + item.getUnit())
                    .setText(R.id.textView_price, "\u20ac " + item.getPrice());
            LoadImageUrl(helper.getView(R.id.imageView_item), item.getCover());

            int addCartNum = item.getAddCartNum();
            final String num = String.valueOf(addCartNum);
            final Button btn_add_cart = helper.getView(R.id.btn_add_cart);
            final Button btn_plus = helper.getView(R.id.btn_plus);
            final Button btn_add = helper.getView(R.id.btn_add);
            final RelativeLayout rl_count = helper.getView(R.id.rl_count);
            TextView textView_num = helper.getView(R.id.textView_num);
            // Count 0 means the product is not in the cart, so only the add-to-cart button is
            // shown. Each branch sets listeners on the buttons it shows, because rows are reused
            // for other items.
            if (addCartNum == 0) {
                //没有加入到购物车
                rl_count.setVisibility(View.INVISIBLE);
                btn_plus.setVisibility(View.GONE);
                btn_add.setVisibility(View.GONE);
                btn_add_cart.setVisibility(View.VISIBLE);
                btn_add_cart.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (UserInfoManger.isLogin()) {
                            showLoadingDialog();
                            // The first SKU of the product is the one added.
                            addCartList(item.getSkus().get(0).getSku_id(), min,sortId);
                        }else {
                            startActivity(new Intent(getActivity(), LoginActivity.class));
                        }

                    }
                });
            } else {
                //已经添加到购物车
                textView_num.setText(num);
                rl_count.setVisibility(View.VISIBLE);
                btn_plus.setVisibility(View.VISIBLE);
                btn_add.setVisibility(View.VISIBLE);
                btn_add.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (UserInfoManger.isLogin()) {
                            showLoadingDialog();
                            addCartList(item.getSkus().get(0).getSku_id(), min,sortId);
                        }
                        else {
                            startActivity(new Intent(getActivity(), LoginActivity.class));
                        }
                    }
                });
                btn_add_cart.setVisibility(View.GONE);
                // The comparison is on strings. With min "2" and a count of 2 the minus button
                // becomes delete, because one more step would reach zero. With a count of 4 it
                // stays "-" and sends "-2".
                if (num.equals(min)) {
                    btn_plus.setText("删除");
                    btn_plus.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (UserInfoManger.isLogin()) {
                                showLoadingDialog();
                                // The product's spuId is passed as the cart id to match against
                                // the snapshot.
                                deleteByCart(item.getSpuId());
                            }else {
                                startActivity(new Intent(getActivity(), LoginActivity.class));
                            }

                        }
                    });
                } else {
                    btn_plus.setText("-");
                    btn_plus.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (UserInfoManger.isLogin()) {
                                showLoadingDialog();
                                // A negative num lowers the cart quantity by one minimum step
                                // through the same add endpoint.
                                addCartList(item.getSkus().get(0).getSku_id(), "-" + min,sortId);
                            }else {
                                startActivity(new Intent(getActivity(), LoginActivity.class));
                            }
                        }
                    });
                }

            }


        }
    }

    /**
     * Requests one page of products for sortId. Page 1 replaces the grid and later pages are
     * appended. The page parameter hides the field of the same name, so the callback must use
     * MainPageFragment.this.page to change the field.
     */
    private void getGoods(final int page, final int pageSize, final String sortId) {
        NetExcutor.executorCommonRequest(getActivity(), new CommonNetUIListener<ProductBean>() {

            @Override
            public void onComplete(ProductBean productBean, NetUtils.NetRequestStatus netRequestStatus) {
                if (NetUtils.NetRequestStatus.SUCCESS == netRequestStatus && "0".equals(productBean.getCode())) {
                    ProductBean.DataBean data = productBean.getData();

                    Log.i("MainPageActivity", "------->" + JSONObject.toJSONString(data));
                    // Page 1 always turns load-more back on. An empty first page leaves the
                    // existing items in place and only ends the refresh.
                    if (page == 1) {
                        refreshLayout.setEnableLoadMore(true);
                        if (data.getList() != null && data.getList().size() > 0) {
                            quickAdapter.replaceData(data.getList());
                            refreshLayout.finishRefresh();
                        } else {
                            refreshLayout.finishRefresh();
                        }
                    } else {
                        if (data.getList() != null && data.getList().size() > 0) {
                            quickAdapter.addData(data.getList());
                            refreshLayout.finishLoadMore();
                        } else {
                            refreshLayout.finishLoadMore();
                            // An empty later page ends paging: the user is told there is no more
                            // data and load-more is switched off until the next page-1 load.
                            tip("没有更多的数据了");
                            refreshLayout.setEnableLoadMore(false);
                        }

                    }
                    // Refreshes the cart snapshot and badge after every successful load, so
                    // deleteByCart works on current entries.
                    getCartList();

                } else if (page == 1) {
                    refreshLayout.finishRefresh();
                } else {
                    // Rolls the field back, so a load-more from page 2 to 3 that fails leaves page
                    // at 2 for the next attempt.
                    MainPageFragment.this.page--;
                    refreshLayout.finishLoadMore();
                }
                // Closes the loading dialog on every outcome, including reloads started by cart
                // actions.
                cancelLoadingDialog();
            }

            @Override
            public NetRequestConfig.Method getMethod() {
                return NetRequestConfig.Method.POST;
            }

            @Override
            public Object submitNetParams() {
                List<KeyValuePair> pairs = new ArrayList<>();
                pairs.add(new BasicKeyValuePair("page", "" + page));
                pairs.add(new BasicKeyValuePair("pageLimit", "" + pageSize));
                pairs.add(new BasicKeyValuePair("sortId", sortId));
                // Here the result of getSignList is appended to the list that already holds page,
                // pageLimit and sortId, while the cart requests return that result as it is.
                pairs.addAll(UserInfoManger.getSignList(pairs));
                return pairs;
            }

            @Override
            public String createUrl() {
                return "https://api.shop.example/api/goods_spu/list";
            }

        });
    }


    /**
     * Posts a quantity change for one SKU; a positive num adds and a negative one subtracts. After
     * two loaded pages (28 items), success reloads page 1 with pageLimit 28, so all loaded rows
     * are drawn again with their new counts.
     */
    private void addCartList(final String skuid, final String min,final String sortId) {
        NetExcutor.executorCommonRequest(getActivity(), new CommonNetUIListener<CartItemBean>() {

            @Override
            public void onComplete(CartItemBean cartItemBean, NetUtils.NetRequestStatus netRequestStatus) {
                // Closed first on every outcome; on success the reload's getGoods closes it again
                // when it finishes.
                cancelLoadingDialog();
                if (NetUtils.NetRequestStatus.SUCCESS == netRequestStatus) {

                    if ("0".equals(cartItemBean.getCode())) {

                        getGoods(1, quickAdapter.getItemCount(),sortId);
                    } else {
                        tip(cartItemBean.getMsg());
                    }

                } else {
                    tip(netRequestStatus.getNote());
                }

            }

            @Override
            public NetRequestConfig.Method getMethod() {
                return NetRequestConfig.Method.POST;
            }

            @Override
            public Object submitNetParams() {
                // The dialog is shown again as the parameters are built, although the click
                // handlers have already shown it.
                showLoadingDialog();
                List<KeyValuePair> pairs = new ArrayList<KeyValuePair>();

                pairs.add(new BasicKeyValuePair("skuId", skuid));
                pairs.add(new BasicKeyValuePair("num", min));

                return UserInfoManger.getSignList(pairs);
            }

            @Override
            public String createUrl() {
                return "https://api.shop.example/api/cart/add";
            }

        });
    }

    /**
     * Makes no network request: the sort bean's child list fills the grid and is also stored in
     * the bean for later visits.
     */
    private void getSubCategoryList(MainPageBean mainPageBean) {
        final SortListBean.DataBean dataBean = mainPageBean.getSortBean();
        if (dataBean != null) {
            Log.i("MainPageActivity",JSONObject.toJSONString(dataBean.getSons()));
            subCategoryAdapter.updateData(dataBean.getSons(), true);
            mainPageBean.updateSubCategoryList(dataBean.getSons(), true);
        }
        // The visibility is set even when there is no sort bean, so an empty adapter hides the
        // section.
        hotCategoryRl.setVisibility(subCategoryAdapter.isEmpty() ? View.GONE : View.VISIBLE);
    }

    /**
     * Asks for up to 500 products with labelId 1 in this tab's sort. The list fills the horizontal
     * hot list and is cached in the bean.
     */
    private void getHotSingleGood(final MainPageBean mainPageBean) {
        NetExcutor.executorCommonRequest(getActivity(), new CommonNetUIListener<ProductBean>() {

            @Override
            public void onComplete(ProductBean productBean, NetUtils.NetRequestStatus netRequestStatus) {
                if (NetUtils.NetRequestStatus.SUCCESS == netRequestStatus && "0".equals(productBean.getCode())) {
                    ProductBean.DataBean data = productBean.getData();
                    if (data != null) {
                        hotSingleGoodAdapter.updateData(data.getList(), true);
                        if (mainPageBean != null) {
                            mainPageBean.updateHotSingleList(data.getList(), true);
                        }
                    }
                }
                // Set on every outcome, so a failed or empty response hides the section.
                hotPinRl.setVisibility(hotSingleGoodAdapter.isEmpty() ? View.GONE : View.VISIBLE);
            }

            @Override
            public NetRequestConfig.Method getMethod() {
                return NetRequestConfig.Method.POST;
            }

            @Override
            public Object submitNetParams() {
                // With no bean or no sort bean, null is returned as the parameters. Unlike
                // getGoods and the cart calls, these pairs are not passed through getSignList.
                if (mainPageBean != null) {
                    SortListBean.DataBean dataBean = mainPageBean.getSortBean();
                    if (dataBean != null) {
                        List<KeyValuePair> pairs = new ArrayList<>();
                        pairs.add(new BasicKeyValuePair("sortId", dataBean.getSortId()));
                        pairs.add(new BasicKeyValuePair("labelId", "1"));
                        pairs.add(new BasicKeyValuePair("page", "1"));
                        pairs.add(new BasicKeyValuePair("pageLimit", "500"));
                        return pairs;
                    }
                }
                return null;
            }

            @Override
            public String createUrl() {
                return "https://api.shop.example/api/goods_spu/list";
            }

        });
    }

    /**
     * Asks for up to 500 products with labelId 2, starting at the bean's next season page. The
     * result replaces quickAdapter_hot's list and shows its section.
     */
    private void getCurrentSeason(final MainPageBean mainPageBean) {
        NetExcutor.executorCommonRequest(getActivity(), new CommonNetUIListener<ProductBean>() {

            @Override
            public void onComplete(ProductBean productBean, NetUtils.NetRequestStatus netRequestStatus) {
                if (NetUtils.NetRequestStatus.SUCCESS == netRequestStatus && "0".equals(productBean.getCode())) {
                    ProductBean.DataBean data = productBean.getData();
                    if (data != null) {
                         // The list replaces the adapter's data before the size check. The section
                         // is made visible only when the list is non-empty, and nothing here hides
                         // it again.
                         quickAdapter_hot.replaceData(data.getList());
                        if (data.getList() != null && data.getList().size() > 0) {
                            newSeasonRl.setVisibility(View.VISIBLE);
                        }
                    }
                }
                // Closes the dialog shown in submitNetParams on every outcome.
                cancelLoadingDialog();
            }

            @Override
            public NetRequestConfig.Method getMethod() {
                return NetRequestConfig.Method.POST;
            }

            @Override
            public Object submitNetParams() {
                if (mainPageBean != null) {
                    SortListBean.DataBean dataBean = mainPageBean.getSortBean();
                    if (dataBean != null) {
                        // The dialog is shown only when parameters are actually built.
                        showLoadingDialog();
                        List<KeyValuePair> pairs = new ArrayList<>();
                        pairs.add(new BasicKeyValuePair("sortId", dataBean.getSortId()));
                        pairs.add(new BasicKeyValuePair("labelId", "2"));
                        pairs.add(new BasicKeyValuePair("page", String.valueOf(mainPageBean.getCurrentSeasonNextPage())));
                        pairs.add(new BasicKeyValuePair("pageLimit", "500"));
                        return pairs;
                    }
                }
                return null;
            }

            @Override
            public String createUrl() {
                return "https://api.shop.example/api/goods_spu/list";
            }

        });
    }





 /**
  * An instance field initializer, so the adapter exists before initView attaches it, even though
  * it is declared after that code.
  */
 QuickAdapter_Hot quickAdapter_hot=new QuickAdapter_Hot();
    /**
     * Binds one product of the labelId 2 list: image, name and price. A tap opens the product
     * detail page.
     */
    public class QuickAdapter_Hot extends BaseQuickAdapter<ProductBean.DataBean.ListBean, BaseViewHolder> {

        public QuickAdapter_Hot() {
            super(R.layout.item_current_season_product);

        }

        protected void convert(BaseViewHolder helper, final ProductBean.DataBean.ListBean item) {

            final RelativeLayout rl_out= helper.getView(R.id.rl_out);
            LoadImageUrl(helper.getView(R.id.icon_iv), item.getCover());
            helper.setText(R.id.name_tv, item.getSpuName())
                    .setText(R.id.price_tv, "\u20ac " + item.getPrice());

            rl_out.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent goodDetailIntent = new Intent(getActivity(), ProductDetailActivity.class);
                    goodDetailIntent.putExtra("GOOD_ID", item.getSpuId());
                    // The detail page gets the id of the product's first SKU besides the product
                    // id.
                    goodDetailIntent.putExtra("skuid",item.getSkus().get(0).getSku_id());
                    startActivity(goodDetailIntent);
                }
            });
        }
    }

}
