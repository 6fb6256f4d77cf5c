/*
 * Shows the goods of a second-level product category: a tab strip of sibling categories taken from
 * the launching Intent, four sort buttons, and a two-column paged list of products with inline
 * cart buttons. getIntentData builds one tab and one SecondCategoryGoodBean per category, keyed by
 * sort name in goodBeanHashMap, then selects the starting tab, whose listener starts the first
 * load. Tab selection, refresh, load-more and sort clicks all set or advance the shared page
 * counter and end in getGoods. getGoods posts the current category id, order and page, then
 * replaces or appends adapter rows and fetches the cart with Retrofit to rebuild cartBeans. Cart
 * buttons call addCartList, or deleteByCart then updateSku; on success, both reload page 1 with a
 * limit equal to the current row count.
 */
package com.welnodex.yigou.category;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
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
import com.welnodex.yigou.shop.bean.SortListBean;
import com.welnodex.yigou.social.api.ServiceGenerator;
import com.welnodex.yigou.utils.MyGridLayoutManager;
import com.welnodex.yigou.utils.PullMode;
import com.welnodex.yigou.utils.SysUtil;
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
import retrofit2.Response;

/**
 * 二级商品分类
 */
public class SecondCategoryActivity extends BaseActivity implements ICartDetailAdapter {
    /**
     * Intent extra keys. CATEGORY_LIST holds a Parcelable ArrayList of SortListBean.DataBean,
     * CATEGORY_INDEX the starting tab, CATEGORY_NAME the bar title, and CATEGORY_CONTENT a boolean
     * that picks category_Id instead of sortId as the request key.
     */
    public static final String CATEGORY_LIST = "CATEGORY_LIST";
    public static final String CATEGORY_INDEX = "CATEGORY_INDEX";
    public static final String CATEGORY_NAME = "CATEGORY_NAME";
    public static final String CATEGORY_CONTENT = "CATEGORY_CONTENT";
    /**
     * Per-category entries keyed by sort name. The tab text is the lookup key, so two categories
     * with the same name end up sharing the entry that was put last.
     */
    private HashMap<String, SecondCategoryGoodBean> goodBeanHashMap = new HashMap<>();
    ArrayList<SortListBean.DataBean> categoryDataList;
    @BindView(R.id.category_tl)
    TabLayout categoryTl;
    @BindView(R.id.category_fl)
    FrameLayout categoryFl;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.default_rb)
    RadioButton defaultRb;
    @BindView(R.id.sales_volume_rb)
    RadioButton salesVolumeRb;
    @BindView(R.id.time_rb)
    RadioButton timeRb;
    @BindView(R.id.price_rb)
    RadioButton priceRb;
    @BindView(R.id.recycle_recomm)
    RecyclerView recycleRecomm;
    private PullMode pullMode = PullMode.HEADER;
    private boolean ifFirst = true;
    private boolean isCategory = false;
    /**
     * Sort order sent as the order parameter. Null means default order, and the parameter is then
     * left out.
     */
    private String orderFlag;
    /**
     * One-based page counter shared by the refresh, load-more, tab and sort handlers. getGoods
     * receives it by value and writes it back only to step back after a failed load-more.
     */
    private int page = 1;
    private int pageSize = 15;
    /**
     * Flattened cart lines, rebuilt on each successful getCartList. deleteByCart filters this
     * list, so it reflects the cart as of the last goods load.
     */
    private List<CartBean> cartBeans = new ArrayList<>();
    /**
     * Category entry whose sort id getGoods sends. getIntentData leaves it at the last tab built,
     * and changeTabRefresh repoints it at the selected tab's entry before loading.
     */
    SecondCategoryGoodBean secondCategoryGoodBean = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_second_category);
        ButterKnife.bind(this);
        initViews();
        // initViews must run first. Selecting the starting tab fires the tab listener, which needs
        // the adapter and refresh layout to be in place for the first goods request.
        getIntentData();
    }

    /**
     * Also called from onUpdateUI, so existing tabs are removed first. goodBeanHashMap is not
     * cleared; entries are replaced by sort name.
     */
    private void getIntentData() {
        Intent intent = getIntent();
        if (intent == null) {
            return;
        }
        categoryDataList = intent.getParcelableArrayListExtra(CATEGORY_LIST);
        Log.i(TAG, "tabs-->" + JSONObject.toJSONString(categoryDataList));
        //默认选项
        int tablePosition = intent.getIntExtra(CATEGORY_INDEX, 0);
        isCategory = intent.getBooleanExtra(CATEGORY_CONTENT, false);
        categoryTl.removeAllTabs();
        if (categoryDataList != null && !categoryDataList.isEmpty()) {
            //标题
            String title = intent.getStringExtra(CATEGORY_NAME);
            setBarTitle(title);
            for (int i = 0; i < categoryDataList.size(); i++) {
                SortListBean.DataBean categoryDataEntity = categoryDataList.get(i);
                TabLayout.Tab newTab = categoryTl.newTab();
                View viewTap = LayoutInflater.from(this).inflate(R.layout.tab_category, null);
                TextView tv = viewTap.findViewById(R.id.main_tv);
                if (tv != null) {
                    tv.setText(categoryDataEntity.getSortName());
                    newTab.setText(categoryDataEntity.getSortName());
                }
                //加入hashmap
                secondCategoryGoodBean = new SecondCategoryGoodBean();
                secondCategoryGoodBean.setDataBean(categoryDataEntity);
                goodBeanHashMap.put(categoryDataEntity.getSortName(),secondCategoryGoodBean);
                newTab.setCustomView(viewTap);
                // Added unselected: selecting the first tab here would load its goods alongside
                // the starting tab's, and the later answer would win.
                categoryTl.addTab(newTab, false);
                // addTab with false fires no selection callback, so the enabled look of each tab
                // is set here, with only the starting index enabled.
                setCheck(newTab, tablePosition == i);
            }
            // getTabAt returns null when CATEGORY_INDEX is out of range, so nothing is selected
            // here; setDefaultTable below clamps the index and selects then.
            TabLayout.Tab newTab = categoryTl.getTabAt(tablePosition);
            if (newTab != null) {
                Log.i(TAG, "---->7");
                newTab.select();
            }
        }
        // With exactly one sub-category the tab container is hidden, and that category's name
        // replaces the CATEGORY_NAME title.
        if (categoryDataList != null && categoryDataList.size()==1){
            //当只有一个二级分类ItemBean
            SortListBean.DataBean categoryDataEntity=categoryDataList.get(0);
            categoryFl.setVisibility(View.GONE);
            if (categoryDataEntity!=null){
                setBarTitle(categoryDataEntity.getSortName());
            }
        }else {
            categoryFl.setVisibility(View.VISIBLE);
        }
        // Runs after the explicit selection. Selecting an already selected tab only fires
        // onTabReselected, which does nothing, so no second load starts here.
        setDefaultTable(tablePosition, true);
    }

    /**
     * 选中默认标签
     *
     * @param position 标签位置
     * @param flag     是否滚动到该标签
     */
    public void setDefaultTable(int position, boolean flag) {
        Log.i("TEST", "position-->" + position);
        if (position < 0) {
            position = 0;
        }
        // Clamps into the range 0 to size-1. For example, index 7 with 5 categories selects tab 4.
        if (position >= categoryDataList.size()) {
            position = categoryDataList.size() - 1;
        }
        categoryTl.getTabAt(position).select();
        if (categoryTl.getTabAt(position).isSelected()) {
            TextView tv = categoryTl.getTabAt(position).getCustomView().findViewById(R.id.main_tv);
            tv.setGravity(Gravity.CENTER);
            if (flag) {
                int w = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
                int h = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
                tv.measure(w, h);
                int textWidth = tv.getMeasuredWidth();
                // The scroll offset uses a fixed tab width of 90dp converted to pixels.
                recomputeTlOffset(position, SysUtil.dip2px(this, 90f));
            }
        }
    }

    private void recomputeTlOffset(int clickPosition, int tileWidth) {
        int position = clickPosition;
        if (categoryTl.getTabAt(position) != null) {
            categoryTl.getTabAt(position).select();
        }
        int scrollX = ((tileWidth / 2) * (position));
        // This is the left edge of the target tab if every tab has the same width. For example,
        // with 180px tiles (90dp at density 2), tab 3 scrolls to 540px; HorizontalScrollView
        // limits the scroll to its content range.
        scrollX = (tileWidth * position);
        Log.i("TAG", "tablayout.getResources().getDisplayMetrics().density=" +
                categoryTl.getResources().getDisplayMetrics().density);
        Log.i("TAG", "移动的距离是" + scrollX);
        final int finalScrollX = scrollX;
        // Posted so the scroll runs after pending layout, when the tab strip has its final width.
        categoryTl.post(new Runnable() {
            @Override
            public void run() {
                categoryTl.smoothScrollTo(finalScrollX, 0);
            }
        });
    }

    /**
     * Selection is shown through the enabled state of main_tv and main_iv, not their selected
     * state. Views missing from the custom layout are skipped.
     */
    private void setCheck(TabLayout.Tab newTab, boolean selected) {
        if (newTab != null) {
            View selectCustomView = newTab.getCustomView();
            if (selectCustomView != null) {
                TextView tv = selectCustomView.findViewById(R.id.main_tv);
                if (tv != null) {
                    tv.setEnabled(selected);
                }
                ImageView iv = selectCustomView.findViewById(R.id.main_iv);
                if (iv != null) {
                    iv.setEnabled(selected);
                }
            }
        }
    }

    private void initViews() {
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Load-more advances the shared page counter. Refresh, tab selection and sorting
                // reset it to 1, so the next load-more after any of them asks for page 2.
                page += 1;
                getGoods(page, pageSize);
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                page = 1;
                getGoods(page, pageSize);
            }
        });
        // A two-column grid, given by the span count of 2.
        MyGridLayoutManager mgr = new MyGridLayoutManager(this, 2);
        mgr.setScrollEnabled(true);
        recycleRecomm.setLayoutManager(mgr);
        recycleRecomm.setAdapter(quickAdapter_recom);
        // A zero indicator height hides the underline, leaving setCheck as the only selection cue.
        categoryTl.setSelectedTabIndicatorHeight(0);
        categoryTl.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                setCheck(tab, true);
                Log.i(TAG, "---》4");
                // Reset before loading, so a newly chosen category starts at page 1 even if the
                // previous tab had paged further.
                page = 1;
                changeTabRefresh();
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                setCheck(tab, false);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    //触发下拉刷新
    private void changeTabRefresh() {
        int tab = categoryTl.getSelectedTabPosition();
        // On the first call the starting tab comes from CATEGORY_INDEX instead of the TabLayout
        // selection. After that the flag stays false and the live selection is used.
        if (ifFirst && getIntent() != null) {
            tab = getIntent().getIntExtra(CATEGORY_INDEX, 0);
            ifFirst = false;
        }
        TabLayout.Tab tabAt = categoryTl.getTabAt(tab);
        if (tabAt != null) {
            Log.i(TAG,"all--->"+JSONObject.toJSONString(goodBeanHashMap));
            Log.i(TAG,"text--->"+tabAt.getText());
            // The lookup key is the tab text, which getIntentData set to the sort name used in the
            // map.
            secondCategoryGoodBean = goodBeanHashMap.get(tabAt.getText());
            // A request goes out only when the entry has no cached list. changeSelectStat clears
            // that list to force one.
            if (secondCategoryGoodBean != null && !secondCategoryGoodBean.getDataBeanList().isEmpty()) {
                Log.i(TAG,"---》1");
            } else {
                Log.i(TAG,"----》2");
                getGoods(page, pageSize);
            }
        }else {
            // If there is no tab at that index, the request still goes out with whichever
            // secondCategoryGoodBean was set before.
            getGoods(page, pageSize);
            Log.i(TAG,"----》null");
        }
    }

    /**
     * Checks only the clicked button among the four, then reloads the current category from page 1
     * using the orderFlag that onViewClicked set.
     */
    private void changeSelectStat(int id) {
        defaultRb.setChecked(id == R.id.default_rb);
        salesVolumeRb.setChecked(id == R.id.sales_volume_rb);
        priceRb.setChecked(id == R.id.price_rb);
        timeRb.setChecked(id == R.id.time_rb);
        TabLayout.Tab tabAt = categoryTl.getTabAt(categoryTl.getSelectedTabPosition());
        if (tabAt!=null){
            // Clearing the current category's list makes changeTabRefresh issue a request with the
            // new order, from page 1. This assumes every tab's text is a key in goodBeanHashMap,
            // which getIntentData ensures by putting every sort name.
            goodBeanHashMap.get(tabAt.getText()).clearList();
            page = 1;
            changeTabRefresh();
            Log.i(TAG,"--->5");
        }

    }

    @OnClick({R.id.default_rb, R.id.price_rb, R.id.sales_volume_rb, R.id.time_rb})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.default_rb:
                orderFlag = null;
                changeSelectStat(view.getId());
                break;
            case R.id.price_rb:
                if ("priceAsc".equals(orderFlag)) {
                    orderFlag = "priceDesc";
                } else if ("priceDesc".equals(orderFlag)) {
                    orderFlag = "priceAsc";
                } else {
                    orderFlag = "priceAsc";
                }
                changeSelectStat(view.getId());
                break;
            case R.id.sales_volume_rb:
                changeSelectStat(view.getId());
                break;
            case R.id.time_rb:
                if ("onsaleAsc".equals(orderFlag)) {
                    orderFlag = "onsaleDesc";
                } else if ("onsaleDesc".equals(orderFlag)) {
                    orderFlag = "onsaleAsc";
                } else {
                    orderFlag = "onsaleAsc";
                }
                changeSelectStat(view.getId());
                break;
        }
    }

    /**
     * Binds one product card. Which buttons show depends on the item's addCartNum, and every cart
     * action checks login first, opening LoginActivity if the user is not logged in.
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
                    Intent intent = new Intent(SecondCategoryActivity.this, ProductDetailActivity.class);
                    // The product detail screen receives the SPU id under the GOOD_ID extra.
                    intent.putExtra("GOOD_ID", item.getSpuId());
                    startActivity(intent);
                }
            });
            // minToBuy is both the displayed rule and the quantity sent to the cart, so each plus
            // or minus changes the count by this step. For example, "5" with unit kg shows "5/kg".
            String rule = item.getMinToBuy();
            helper.setText(R.id.textView_name, item.getSpuName())
                    .setText(R.id.textView_rule, rule + "/" + item.getUnit())
                    .setText(R.id.textView_price, "€ " + item.getPrice());

            ImageView imageView = helper.getView(R.id.imageView_item);
            LoadImageUrl(imageView, item.getCover());
            int cartCounts = item.getAddCartNum();
            String cartCount = String.valueOf(cartCounts);
            Button btn_add_cart = helper.getView(R.id.btn_add_cart);
            Button btn_plus = helper.getView(R.id.btn_plus);
            Button btn_add = helper.getView(R.id.btn_add);
            RelativeLayout rl_count = helper.getView(R.id.rl_count);
            TextView textView_num = helper.getView(R.id.textView_num);
            // A count of 0 shows only the add-to-cart button. Any other count shows the count row
            // with minus and plus instead.
            if (cartCounts == 0) {
                rl_count.setVisibility(View.INVISIBLE);
                btn_plus.setVisibility(View.GONE);
                btn_add.setVisibility(View.GONE);
                btn_add_cart.setVisibility(View.VISIBLE);
                btn_add_cart.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (UserInfoManger.isLogin()) {
                            showLoadingDialog();
                            // Adds one step of the first SKU only; the price argument is empty.
                            addCartList(item.getSkus().get(0).getSku_id(), rule, "");

                        } else {
                            Intent intent = new Intent(SecondCategoryActivity.this, LoginActivity.class);
                            startActivity(intent);
                        }
                    }
                });
            } else {
                textView_num.setText(cartCount);
                rl_count.setVisibility(View.VISIBLE);
                btn_plus.setVisibility(View.VISIBLE);
                btn_add.setVisibility(View.VISIBLE);
                btn_add.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (UserInfoManger.isLogin()) {
                            showLoadingDialog();
                            addCartList(item.getSkus().get(0).getSku_id(), rule, "");

                        } else {
                            Intent intent = new Intent(SecondCategoryActivity.this, LoginActivity.class);
                            startActivity(intent);
                        }
                    }
                });
                btn_add_cart.setVisibility(View.GONE);
                // When the count equals exactly one step, minus becomes delete, since one more
                // decrement would reach zero. The comparison is between strings, so an int count
                // of 5 matches "5" but not "5.0".
                if (cartCount.equals(rule)) {
                    btn_plus.setText("删除");
                    btn_plus.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (UserInfoManger.isLogin()) {
                                showLoadingDialog();
                                deleteByCart(item.getSpuId());
                            } else {
                                Intent intent = new Intent(SecondCategoryActivity.this, LoginActivity.class);
                                startActivity(intent);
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
                                // Sends the step with a leading minus, for example "-5".
                                addCartList(item.getSkus().get(0).getSku_id(), "-" + rule, "");
                            } else {
                                Intent intent = new Intent(SecondCategoryActivity.this, LoginActivity.class);
                                startActivity(intent);
                            }
                        }
                    });
                }
            }
        }
    }

    /**
     * Created when the field is initialised, so it already exists when initViews attaches it
     * during onCreate.
     */
    private QuickAdapter_Recom quickAdapter_recom = new QuickAdapter_Recom();

    //获取商品
    private void getGoods(final int page, final int pageLimit) {
        NetExcutor.executorCommonRequest(this, new CommonNetUIListener<ProductBean>() {
            @Override
            public void onComplete(ProductBean response, NetUtils.NetRequestStatus status) {
                // Success needs both a successful network status and server code "0". Then the
                // first page replaces the rows and later pages append to them.
                if (NetUtils.NetRequestStatus.SUCCESS == status && "0".equals(response.getCode())) {   //请求成功回调
                    ProductBean.DataBean data = response.getData();
                    if (page == 1) {
                        // Load-more is turned back on for every first-page reply, because an empty
                        // later page turns it off below.
                        refreshLayout.setEnableLoadMore(true);
                        if (data.getList() != null && data.getList().size() > 0) {
                            quickAdapter_recom.replaceData(data.getList());
                            refreshLayout.finishRefresh();
                        } else {
                            // An empty first page leaves the previous rows on screen.
                            refreshLayout.finishRefresh();
                        }
                    } else {
                        if (data.getList() != null && data.getList().size() > 0) {
                            quickAdapter_recom.addData(data.getList());
                            refreshLayout.finishLoadMore();
                        } else {
                            refreshLayout.finishLoadMore();
                            tip("没有更多的数据了");
                            refreshLayout.setEnableLoadMore(false);
                        }

                    }
                    Log.i("MainPageRecomFragment", "DSDSDSDDS");
                    // Every successful goods load also refreshes the cart snapshot and the badge.
                    getCartList();
                } else if (page == 1) {
                    refreshLayout.finishRefresh();
                } else {
                    // The failed page is asked for again by the next load-more.
                    refreshLayout.finishLoadMore();
                    SecondCategoryActivity.this.page = page - 1;
                }
                // Closes the loading dialog on every outcome, including the one opened by a cart
                // button before its reload.
                cancelLoadingDialog();
            }

            @Override
            public NetRequestConfig.Method getMethod() {
                return NetRequestConfig.Method.POST;
            }

            @Override
            public String createUrl() {
                return "https://api.shop.example/api/goods_spu/list";
            }

            @Override
            public Object submitNetParams() {
                // Returns null when no category entry or data bean is available. The loading
                // dialog is shown only when parameters are built.
                if (secondCategoryGoodBean != null) {
                    SortListBean.DataBean dataBean = secondCategoryGoodBean.getDataBean();
                    if (dataBean != null) {
                        showLoadingDialog();
                        List<KeyValuePair> keyValuePairs = new ArrayList<>();
                        keyValuePairs.add(new BasicKeyValuePair("page", page + ""));
                        keyValuePairs.add(new BasicKeyValuePair("pageLimit", pageLimit + ""));
                        if (!TextUtils.isEmpty(orderFlag)) {
                            keyValuePairs.add(new BasicKeyValuePair("order", orderFlag));
                        }
                        // isCategory, taken from CATEGORY_CONTENT, chooses only the key name; the
                        // value is the sort id either way.
                        if (isCategory) {
                            keyValuePairs.add(new BasicKeyValuePair("category_Id", dataBean.getSortId()));
                        } else {
                            keyValuePairs.add(new BasicKeyValuePair("sortId", dataBean.getSortId()));
                        }
                        Log.i(TAG, "params-->" + JSONObject.toJSONString(keyValuePairs));
                        // getSignList is given the pairs built so far, and its result is appended,
                        // so the list sent holds both.
                        keyValuePairs.addAll(UserInfoManger.getSignList(keyValuePairs));
                        return keyValuePairs;
                    }
                }
                return null;
            }
        });
    }

    @Override
    public void onUpdateUI() {
        getIntentData();
    }

    //添加购物车
    private void addCartList(String skuid, final String num, String price) {
        NetExcutor.executorCommonRequest(SecondCategoryActivity.this, new CommonNetUIListener<CartItemBean>() {
            @Override
            public void onComplete(CartItemBean response, NetUtils.NetRequestStatus status) {
                if (NetUtils.NetRequestStatus.SUCCESS == status) {   //请求成功回调
                    if ("0".equals(response.getCode())) {
                        // The loading dialog stays up through the reload, and getGoods closes it.
                        getGoods(1, quickAdapter_recom.getItemCount());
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
            public String createUrl() {
                return "https://api.shop.example/api/cart/add";
            }

            @Override
            public Object submitNetParams() {
                showLoadingDialog();
                List<KeyValuePair> keyValuePairs = new ArrayList<>();
                keyValuePairs.add(new BasicKeyValuePair("skuId", skuid));
                keyValuePairs.add(new BasicKeyValuePair("num", num));
                // Unlike getGoods, the result of getSignList is returned in place of the built
                // pairs.
                return UserInfoManger.getSignList(keyValuePairs);
            }
        });
    }

    //获取购物车商品信息
    private void getCartList() {
        ICartClient iCartClient = ServiceGenerator.createService(ICartClient.class);
        Log.i("MainPageRecomFragment", "DSD");

        HashMap<String, String> map = new HashMap<>();
        String[] strings = UserInfoManger.getSignRetrofit(map);
        Call<CartShop> call = iCartClient.getCartShopList(strings[0], strings[1], strings[2]);
        call.enqueue(new retrofit2.Callback<CartShop>() {
            @Override
            public void onResponse(Call<CartShop> call, Response<CartShop> response) {
                if (response.isSuccessful()) {
                    // Only a status equal to this literal counts. Any other status leaves
                    // cartBeans with its previous contents.
                    if (response.body().getStatus().equals("SUCCESSS")) {
                        cartBeans = new ArrayList<>();
                        List<ListCartShop> listCartShops = response.body().getData().getList();
                        MainActivity.toggle();
                        if (listCartShops != null && listCartShops.size() > 0) {
                            if (MainActivity.badge1 != null && response.body().getData().getList().size() > 0) {
                                // The badge shows the number of shop entries in the list, not the
                                // number of cart lines.
                                MainActivity.setCount(response.body().getData().getList().size());
                            } else {
                                MainActivity.toggle();
                            }
                            for (int i = 0; i < listCartShops.size(); i++) {
                                List<Cart> carts = listCartShops.get(i).getCarts();

                                for (int j = 0; j < carts.size(); j++) {
                                    // Each line keeps its cart id, quantity and SPU id.
                                    cartBeans.add(new CartBean(carts.get(j).getCartId(), carts.get(j).getNum(), carts.get(j).getSpuId()));
                                }
                            }
                        }
                        Log.i("MainPageRecomFragment", "inCarts-->" + JSONObject.toJSONString(cartBeans));
                    }
                }
            }

            // Failures are ignored, so cartBeans and the badge keep their previous state.
            @Override
            public void onFailure(Call<CartShop> call, Throwable t) {

            }
        });
    }

    //根据skuid删除购物车
    public void deleteByCart(String skuid) {
        List<CartBean> _cartBeans = new ArrayList<>();
        for (int i = 0; i < cartBeans.size(); i++) {
            if (!skuid.equals(cartBeans.get(i).getSku_id())) {
                _cartBeans.add(cartBeans.get(i));
            }
            Log.i("MainPageRecomFragment", "skuid-->" + skuid);
            Log.i("MainPageRecomFragment", "cartBeans-->" + JSONObject.toJSONString(cartBeans));
            Log.i("MainPageRecomFragment", "_cartBeans-->" + JSONObject.toJSONString(_cartBeans));
        }
        // Serialised with fastjson as a JSON array of CartBean.
        updateSku(JSONArray.toJSONString(_cartBeans));
    }

    //更新购物车数据
    public void updateSku(final String carts) {
        NetExcutor.executorCommonRequest(SecondCategoryActivity.this, new CommonNetUIListener<CartItemBean>() {
            @Override
            public void onComplete(CartItemBean response, NetUtils.NetRequestStatus status) {
                if (NetUtils.NetRequestStatus.SUCCESS == status && "0".equals(response.getCode())) {   //请求成功回调
                    getGoods(1, quickAdapter_recom.getItemCount());
                } else {
                    cancelLoadingDialog();
                    tip(response != null ? response.getMsg() : status.getNote());
                }
            }

            @Override
            public NetRequestConfig.Method getMethod() {
                return NetRequestConfig.Method.POST;
            }

            @Override
            public String createUrl() {
                return "https://api.shop.example/api/cart/renew";
            }

            @Override
            public Object submitNetParams() {
                List<KeyValuePair> keyValuePairs = new ArrayList<>();
                keyValuePairs.add(new BasicKeyValuePair("data", carts));
                Log.i("MainPageRecomFragment", "请求的数据为--》" + carts);
                return UserInfoManger.getSignList(keyValuePairs);
            }
        });
    }
}
