/*
 * Drives the shop's home screen. It loads the category list and turns it into tabs: a fixed
 * recommend tab first, then one tab per category. On each tab selection it either reuses the
 * per-tab MainPageBean cache or fires requests for banners, recommendations, sub-categories, hot
 * goods and seasonal goods. Every request goes through NetExcutor with a CommonNetUIListener:
 * submitNetParams builds the POST body and onComplete updates adapters, cache and visibility.
 * Pull-down reloads categories and pull-up pages the seasonal list, while a flash-sale section
 * rotates through rounds. A logged-in user also sees a two-column grid whose buttons post cart
 * changes and then reload that grid.
 */
package com.welnodex.yigou.main;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.design.widget.TabLayout;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.holder.Holder;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welnodex.yigou.BaseActivity;
import com.welnodex.yigou.R;
import com.welnodex.yigou.cart.bean.CartItemBean;
import com.welnodex.yigou.category.ProductDetailActivity;
import com.welnodex.yigou.category.SecondCategoryActivity;
import com.welnodex.yigou.category.SecondCategoryNoTabActivity;
import com.welnodex.yigou.main.adapter.CurrentSeasonProductAdapter;
import com.welnodex.yigou.main.adapter.FlashSaleAdapter;
import com.welnodex.yigou.main.adapter.HotSingleGoodAdapter;
import com.welnodex.yigou.main.adapter.IndexRecommendAdapter;
import com.welnodex.yigou.main.adapter.SubCategoryAdapter;
import com.welnodex.yigou.main.bean.AdBean;
import com.welnodex.yigou.main.bean.FlashSaleBean;
import com.welnodex.yigou.main.bean.IndexRecommendBean;
import com.welnodex.yigou.main.bean.MainPageBean;
import com.welnodex.yigou.main.bean.ProductBean;
import com.welnodex.yigou.mine.WebViewActivity;
import com.welnodex.yigou.shop.bean.SortListBean;
import com.welnodex.yigou.utils.DateUtils;
import com.welnodex.yigou.utils.MyGridLayoutManager;
import com.welnodex.yigou.utils.PullMode;
import com.welnodex.yigou.utils.info.UserInfoManger;
import com.welnodex.yigou.utils.net.BasicKeyValuePair;
import com.welnodex.yigou.utils.net.KeyValuePair;
import com.welnodex.yigou.utils.net.NetExcutor;
import com.welnodex.yigou.utils.net.listener.CommonNetUIListener;
import com.welnodex.yigou.utils.net.request.NetRequestConfig;
import com.welnodex.yigou.utils.net.tools.NetUtils;
import com.welnodex.yigou.utils.view.GridViewInScroll;
import com.welnodex.yigou.utils.view.HorizontalListView;
import com.welnodex.yigou.utils.view.ListViewInScroll;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler2;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * All screen state lives in fields: the tab-name cache, the selected tab text, the flash-sale
 * rotation list, the banner list and the cart grid's sortId. Network callbacks read and write
 * these fields, so the order in which responses arrive decides what the screen shows.
 */
public class MainPageActivity extends BaseActivity {

    /**
     * Label of the first tab and the key of its cache entry. Comparing tabText against it decides
     * whether the recommend layout or the category layout is shown, and whether load-more is
     * allowed.
     */
    private static final String RECOMMEND_TAB = "推荐";

    @BindView(R.id.category_tl)
    TabLayout categoryTl;
    @BindView(R.id.banner_cb)
    ConvenientBanner bannerCb;
    @BindView(R.id.flash_sale_lv)
    HorizontalListView flashSaleLv;
    @BindView(R.id.recomment_data_lv)
    ListViewInScroll recommentDataLv;
    @BindView(R.id.recomment_data_rl)
    RelativeLayout recommentDataRl;
    @BindView(R.id.hot_data_gv)
    GridViewInScroll hotDataGv;
    @BindView(R.id.hot_pin_data_lv)
    HorizontalListView hotPinDataLv;
    @BindView(R.id.new_season_data_gv)
    GridViewInScroll newSeasonDataGv;
    @BindView(R.id.today_buy_root_rl)
    RelativeLayout todayBuyRootRl;
    @BindView(R.id.today_time_tv)
    TextView todayTimeTv;
    @BindView(R.id.next_tv)
    TextView nextTv;
    @BindView(R.id.search_rl)
    RelativeLayout searchRl;
    @BindView(R.id.root_sv)
    NestedScrollView rootSv;
    @BindView(R.id.refresh_fl)
    PtrClassicFrameLayout refreshFl;
    @BindView(R.id.category_detail_root_rl)
    RelativeLayout categoryDetailRootRl;
    @BindView(R.id.recommen_root_rl)
    RelativeLayout recommenRootRl;
    @BindView(R.id.category_fl)
    FrameLayout categoryFl;
    @BindView(R.id.new_season_rl)
    RelativeLayout newSeasonRl;
    @BindView(R.id.hot_pin_rl)
    RelativeLayout hotPinRl;
    @BindView(R.id.hot_category_rl)
    RelativeLayout hotCategoryRl;
    @BindView(R.id.recycle_recomm)
    RecyclerView recycleRecomm;
    @BindView(R.id.img_bnt_enter)
    ImageButton imgBntEnter;

    /**
     * Sort id of the last selected category tab that has a sort bean. It stays empty until then,
     * so the first cart-grid load in onCreate sends an empty sortId. On the recommend tab it keeps
     * the previous category's value. Cart buttons read it at click time, not at bind time.
     */
    String sortId = "";
    /**
     * Adapter for the logged-in cart grid, created with the field so initViews can attach it and
     * getGoods can replace its data.
     */
    QuickAdapter quickAdapter = new QuickAdapter();

    /**
     * Binds one product to item_cart_home and wires its cart buttons. Every button sends a signed
     * quantity through addCartList, and the count shown comes from the next getGoods reload, not
     * from a local change.
     */
    public class QuickAdapter extends BaseQuickAdapter<ProductBean.DataBean.ListBean, BaseViewHolder> {


        public QuickAdapter() {
            super(R.layout.item_cart_home);
        }

        /**
         * Chooses between two layouts by the server's addCartNum: zero shows only the add button,
         * any other value shows the count with minus and plus. All cart calls use the first SKU,
         * so the item needs a non-empty SKU list when a button is pressed.
         */
        @Override
        protected void convert(BaseViewHolder holder, final ProductBean.DataBean.ListBean item) {

            // Minimum purchase quantity as text. It is both the step every add or minus sends and
            // the value shown before the unit, e.g. "2" and kg give "2/kg".
            final String minInCart = item.getMinToBuy();  //最低购买值
            holder.setText(R.id.textView_name, item.getSpuName())
                    .setText(R.id.textView_rule, minInCart+"/"+item.getUnit())
                    .setText(R.id.textView_price, "€ " + item.getPrice());

            LoadImageUrl(holder.getView(R.id.imageView_item), item.getCover());

            // Quantity already in the cart. stringNum is its decimal text, used both for display
            // and for the string comparison with the minimum below.
            final int addCartNum = item.getAddCartNum();   //已加入购物车的数量
            final String stringNum = String.valueOf(addCartNum);

            final Button addCartButton = holder.getView(R.id.btn_add_cart);
            final Button minusButton = holder.getView(R.id.btn_plus);
            final Button plusButton = holder.getView(R.id.btn_add);

            final RelativeLayout countLayout = holder.getView(R.id.rl_count);
            TextView countTextView = holder.getView(R.id.textView_num);

            // Nothing in the cart yet: the count area is INVISIBLE so it keeps its space, while
            // minus and plus are GONE and take none.
            if (addCartNum == 0){
                //无加购
                countLayout.setVisibility(View.INVISIBLE);
                minusButton.setVisibility(View.GONE);
                plusButton.setVisibility(View.GONE);
                addCartButton.setVisibility(View.VISIBLE);

                addCartButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Adds one minimum step, e.g. a minimum of "2" sends num "2".
                        addCartList(item.getSkus().get(0).getSku_id(),minInCart,sortId);
                    }
                });

            }else{
                //已加购
                countTextView.setText(stringNum);

                countLayout.setVisibility(View.VISIBLE);
                minusButton.setVisibility(View.VISIBLE);
                plusButton.setVisibility(View.VISIBLE);
                // Plus sends the same request as the initial add button: one minimum step.
                plusButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        addCartList(item.getSkus().get(0).getSku_id(),minInCart,sortId);
                    }
                });
                addCartButton.setVisibility(View.GONE);

                // Compared as strings, so the delete case applies only when the count's decimal
                // text equals minInCart exactly. For example, count 2 with minimum "2" matches,
                // while count 4 does not.
                if (stringNum.equals(minInCart)){
                    // At the minimum, minus is labelled as delete and sends the negated full
                    // count, e.g. count 2 sends "-2".
                    minusButton.setText("删除");
                    minusButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            addCartList(item.getSkus().get(0).getSku_id(),"-"+stringNum,sortId);
                        }
                    });

                }else{
                    // Above the minimum, minus sends one negative step, e.g. count 6 with minimum
                    // "2" sends "-2".
                    minusButton.setText("-");
                    minusButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            addCartList(item.getSkus().get(0).getSku_id(),"-"+minInCart,sortId);
                        }
                    });

                }
            }




        }
    }





    /**
     * Views are bound before initViews because every setup step uses the injected fields. The cart
     * grid section and its first load depend on login state only here at creation, and getGoods
     * runs with sortId still empty.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_page);
        ButterKnife.bind(this);
        initViews();
        if (UserInfoManger.isLogin()) {
            rlRecomm.setVisibility(View.VISIBLE);
            getGoods(sortId);
        } else {
            rlRecomm.setVisibility(View.GONE);
        }
    }

    /**
     * Wires every adapter and listener before getCategoryList, so the first response finds all
     * adapters in place. That response selects a tab and thereby runs changeTabRefresh.
     */
    private void initViews() {
        categoryFl.setVisibility(View.GONE);

        // Two-column grid for the cart items inside the outer scroll view. The manager's own
        // scrolling is switched off.
        MyGridLayoutManager manager = new MyGridLayoutManager(MainPageActivity.this,2);
        manager.setScrollEnabled(false);
        recycleRecomm.setLayoutManager(manager);
        recycleRecomm.setAdapter(quickAdapter);
        imgBntEnter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(MainPageActivity.this,QiangGouActivity.class));
            }
        });

        setTitle("Inicio");

        //限时抢购设置
        flashSaleAdapter = new FlashSaleAdapter(MainPageActivity.this);
        flashSaleLv.setAdapter(flashSaleAdapter);
        // A tap opens product detail by the good's spu id. A null item at that position is
        // ignored.
        flashSaleLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                FlashSaleBean.DataBean.GoodsBean goodsBean = flashSaleAdapter.getItem(position);
                if (null != goodsBean) {
                    Intent intent = new Intent(MainPageActivity.this, ProductDetailActivity.class);
                    intent.putExtra("GOOD_ID", goodsBean.getSpuId());
                    startActivity(intent);
                }
            }
        });

        //商品推荐
        indexRecommendAdapter = new IndexRecommendAdapter(MainPageActivity.this);
        recommentDataLv.setAdapter(indexRecommendAdapter);

        //底部常规分类数据
        subCategoryAdapter = new SubCategoryAdapter(this);
        hotDataGv.setAdapter(subCategoryAdapter);
        // Opens the second-level category screen with the whole sub-category list plus the tapped
        // index, so that screen gets every sibling and the starting one. Nothing happens when the
        // list is null or empty, and the name extra is added only for a non-null item.
        hotDataGv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Log.i("MainPageActivity", JSONObject.toJSONString(subCategoryAdapter.getItem(position)));
                ArrayList<SortListBean.DataBean> dataList = subCategoryAdapter.getDataList();
                if (dataList != null && !dataList.isEmpty()) {
                    Intent intent = new Intent(MainPageActivity.this, SecondCategoryActivity.class);
                    intent.putParcelableArrayListExtra(SecondCategoryActivity.CATEGORY_LIST, subCategoryAdapter.getDataList());
                    Log.i("MainPageActivity", JSONObject.toJSONString(dataList));
                    intent.putExtra("CATEGORY_INDEX", position);
                    SortListBean.DataBean dataBean = dataList.get(position);
                    if (dataBean != null) {
                        intent.putExtra("CATEGORY_NAME", dataBean.getSortName());
                    }
                    startActivity(intent);
                }
            }
        });

        //热销爆品商品
        hotSingleGoodAdapter = new HotSingleGoodAdapter(MainPageActivity.this);
        hotPinDataLv.setAdapter(hotSingleGoodAdapter);

        //本季新品
        currentSeasonProductAdapter = new CurrentSeasonProductAdapter(MainPageActivity.this);
        newSeasonDataGv.setAdapter(currentSeasonProductAdapter);
        // Same routing as the flash-sale row: a tap opens product detail by spu id, and a null
        // item is ignored.
        newSeasonDataGv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                ProductBean.DataBean.ListBean good = currentSeasonProductAdapter.getItem(position);
                if (null != good) {
                    Intent intent = new Intent(MainPageActivity.this, ProductDetailActivity.class);
                    intent.putExtra("GOOD_ID", good.getSpuId());
                    startActivity(intent);
                }
            }
        });

        // The strip stays GONE, but tabs are still built and selected in code, so tab selection
        // still decides which content is loaded.
        categoryTl.setVisibility(View.GONE);
        // Selection stores the tab text in tabText before changeTabRefresh reads it as the cache
        // key. The text must therefore equal the recommend label or a sort name.
        categoryTl.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                setCheck(tab, true);
                tabText = tab.getText().toString();
                // Swaps between the recommend layout and the category layout, which share the same
                // scroll view.
                if (RECOMMEND_TAB.equals(tab.getText())) {
                    recommenRootRl.setVisibility(View.VISIBLE);
                    categoryDetailRootRl.setVisibility(View.GONE);
                } else {
                    recommenRootRl.setVisibility(View.GONE);
                    categoryDetailRootRl.setVisibility(View.VISIBLE);
                }
                changeTabRefresh();

            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                // Clears the chosen look on the tab being left.
                setCheck(tab, false);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

        initRefreList();
        getCategoryList();
    }

    /**
     * Configures pull-to-refresh around the scroll view: pull-down refetches categories, pull-up
     * pages the seasonal list. Both checks pass rootSv instead of the frame's content view, so the
     * outer scroll view's position decides whether a gesture may start.
     */
    public void initRefreList() {
        refreshFl.setPtrHandler(new PtrDefaultHandler2() {

            @Override
            public void onLoadMoreBegin(PtrFrameLayout frame) {
                footRefresh();
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                headRefresh();
            }

            @Override
            public boolean checkCanDoLoadMore(PtrFrameLayout frame, View content, View footer) {

                // Load-more is refused on the recommend tab, which has no paged list.
                if (!TextUtils.equals(tabText, RECOMMEND_TAB)) {
                    return super.checkCanDoLoadMore(frame, rootSv, footer);
                }else{
                    return false;
                }
            }

            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                return super.checkCanDoRefresh(frame, rootSv, header);
            }
        });
        // Resistance 1.7 makes the header move slower than the finger, and refresh fires once the
        // pull passes 1.2 times the header height. The header then takes 1000 ms to close.
        // setPullToRefresh(false) waits for release before refreshing, and the header stays
        // visible while loading.
        refreshFl.setResistance(1.7f);
        refreshFl.setRatioOfHeaderHeightToRefresh(1.2f);
        refreshFl.setDurationToClose(1000);
        refreshFl.setPullToRefresh(false);
        refreshFl.setKeepHeaderWhenRefresh(true);
    }

    /**
     * Drops every cached tab so the reload starts fresh. getCategoryList rebuilds the beans and
     * reselects the current tab by name, and because new beans have not fetched yet,
     * changeTabRefresh requests every section again. HEADER mode keeps an empty seasonal result
     * from showing the no-content hint.
     */
    private void headRefresh() {
        mainPageBeanHashMap.clear();
        pullMode = PullMode.HEADER;
        currentPageNum = 1;
        getCategoryList();
    }

    /**
     * Marks the pull as FOOTER so an empty page shows the no-content hint, then requests the next
     * seasonal page for the current tab's bean. On the recommend tab, or without a bean, the
     * spinner is closed at once, since no request would close it.
     */
    private void footRefresh() {
        pullMode = PullMode.FOOTER;
        if (TextUtils.equals(tabText, RECOMMEND_TAB)) {
            refreshFl.refreshComplete();
        } else {
            MainPageBean bean = mainPageBeanHashMap.get(tabText);
            if (bean != null) {
                getCurrentSeason(bean);
            } else {
                refreshFl.refreshComplete();
            }
        }
    }

    /**
     * One hour and one minute in milliseconds (3,600,000 and 60,000), used to split the countdown.
     */
    public static final long HOUR_MILL = 60 * 60 * 1000;
    public static final long MIN_MILL = 60 * 1000;

    /**
     * Shows the selected tab from its cache when it has already fetched. Otherwise it fires the
     * requests and marks the bean fetched at once, before any response arrives. Each response
     * later writes into that same bean, so returning to the tab shows whatever lists have arrived
     * by then.
     */
    private void changeTabRefresh() {
        if (TextUtils.equals(tabText, RECOMMEND_TAB)) {
            MainPageBean bean = mainPageBeanHashMap.get(tabText);
            if (bean != null) {
                if (bean.isGetData()) {
                    refreshBanner(bean.getAdList());
                    indexRecommendAdapter.updateData(bean.getIndexRecommendList(), true);
                } else {
                    getAD("index", bean);
                    getRecommendList(bean);
                    bean.setGetData(true);
                }
            }
            // Flash sales are refetched on every visit to the recommend tab, whatever the cache
            // holds and even when no bean exists for it.
            getFlashSale();
        } else {
            MainPageBean bean = mainPageBeanHashMap.get(tabText);
            if (bean != null) {
                SortListBean.DataBean sortBean = bean.getSortBean();
                if (sortBean != null) {
                    // Remembers the category for cart-grid reloads; without a sort bean the
                    // previous value stays.
                    sortId = sortBean.getSortId();
                }
                if (bean.getSortBean() != null) {
                    if (bean.isGetData()) {
                        refreshBanner(bean.getAdList());
                        Log.i("MainPageActivity", "11111" + JSONObject.toJSONString(bean.getSubCategoryList()));
                        subCategoryAdapter.updateData(bean.getSubCategoryList(), true);
                        // Each section is hidden when its adapter has nothing to show.
                        hotCategoryRl.setVisibility(subCategoryAdapter.isEmpty() ? View.GONE : View.VISIBLE);
                        hotSingleGoodAdapter.updateData(bean.getHotSingleList(), true);
                        hotPinRl.setVisibility(hotSingleGoodAdapter.isEmpty() ? View.GONE : View.VISIBLE);
                        currentSeasonProductAdapter.updateData(bean.getCurrentSeasonList(), true);
                        newSeasonRl.setVisibility(currentSeasonProductAdapter.isEmpty() ? View.GONE : View.VISIBLE);

                    } else {
                        Log.i("MainPageActivity", "TAB----" + JSONObject.toJSONString(bean));
                        // Banners for a category use type "category" plus its sortId, while the
                        // recommend tab uses type "index".
                        getAD("category", bean);
                        getSubCategoryList(bean);
                        getHotSingleGood(bean);
                        getCurrentSeason(bean);
                        bean.setGetData(true);
                    }
                }
            }
        }
        // Every tab change scrolls back to the top.
        rootSv.smoothScrollTo(0, 0);
    }

    /**
     * Rebuilds the carousel from a list: null or empty hides it, otherwise pages, auto-turn,
     * indicator and click routing are set up anew. bannerList only decides visibility; pages and
     * clicks use the list passed in, and clicks index into it by page position.
     */
    private void refreshBanner(final List<AdBean.DataBean> data) {
        bannerList.clear();
        if (data != null && !data.isEmpty()) {
            bannerList.addAll(data);
        }
        if (bannerList.isEmpty()) {
            bannerCb.setVisibility(View.GONE);
        } else {
            bannerCb.setVisibility(View.VISIBLE);
            bannerCb.setPages(new CBViewHolderCreator<Holder>() {
                @Override
                public Holder createHolder() {
                    // Each page holder inflates item_banner once and then rebinds its image for
                    // every position it shows.
                    return new Holder<AdBean.DataBean>() {

                        private ImageView imageView;

                        @Override
                        public View createView(Context context) {
                            View v = LayoutInflater.from(context).inflate(R.layout.item_banner, null);
                            imageView = v.findViewById(R.id.banner_ic);
                            return v;
                        }

                        // Loads the ad image, or a default drawable when the ad or its image URL
                        // is empty. The launcher icon shows while either loads.
                        @Override
                        public void UpdateUI(Context context, final int position, final AdBean.DataBean data) {
                            // 数据绑定
                            if (data != null && !TextUtils.isEmpty(data.getImg())) {
                                Glide.with(context)
                                        .load(data.getImg())
                                        .apply(new RequestOptions().placeholder(R.mipmap.ic_app_launcher))
                                        .into(imageView);
                            } else {
                                Glide.with(context)
                                        .load(R.drawable.shape_defualt_bg)
                                        .apply(new RequestOptions().placeholder(R.mipmap.ic_app_launcher))
                                        .into(imageView);
                            }


                        }
                    };
                }
            }, data);

            // Pages advance every 5000 ms. The two drawables are the indicator's unselected and
            // selected dots.
            bannerCb.startTurning(5000);
            bannerCb.setPageIndicator(new int[]{R.drawable.banner_white, R.drawable.banner_purple});
            bannerCb.setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL);
            bannerCb.setPointViewVisible(true);
            bannerCb.setOnItemClickListener(new com.bigkoo.convenientbanner.listener.OnItemClickListener() {
                @Override
                public void onItemClick(int position) {
                    AdBean.DataBean dataBean = data.get(position);
                    if (dataBean != null) {
                        String linkId = dataBean.getLinkId();
                        String content = dataBean.getContent();
                        String adName = dataBean.getAdName();
                        // An ad opens the web view when it has no link id, link id "0", or content
                        // containing "<". Otherwise the link id opens the category listing titled
                        // with the ad name. For example, linkId "12" with plain content goes to
                        // the category screen, but linkId "12" with content "<p>…" still goes to
                        // the web view.
                        if (TextUtils.isEmpty(linkId) || linkId.equals("0") || (content != null && content.contains("<"))) {
                            Intent intent = new Intent(MainPageActivity.this, WebViewActivity.class);
                            intent.putExtra("content", content);
                            intent.putExtra("title", adName);
                            startActivity(intent);
                        } else {
                            Intent intent = new Intent(MainPageActivity.this, SecondCategoryNoTabActivity.class);
                            intent.putExtra("categoryId", linkId);
                            intent.putExtra("categoryName", adName);
                            startActivity(intent);
                        }
                    }

                }
            });
        }

    }

    /**
     * Marks a tab as chosen or not by toggling the enabled state of its custom view's text and
     * icon. Tabs without a custom view, or without those children, are left alone.
     */
    private void setCheck(TabLayout.Tab tab, boolean select) {
        if (tab != null) {
            View view = tab.getCustomView();
            if (view != null) {
                TextView tv = view.findViewById(R.id.main_tv);
                if (tv != null) {
                    tv.setEnabled(select);
                }
                ImageView iv = view.findViewById(R.id.main_iv);
                if (iv != null) {
                    iv.setEnabled(select);
                }
            }
        }
    }


    /**
     * Per-tab cache keyed by tab text. The recommend label maps to a bean without a sort bean, and
     * each category name maps to a bean holding its sort bean. A repeated category name replaces
     * the earlier entry, so both tabs look up the later bean.
     */
    private HashMap<String, MainPageBean> mainPageBeanHashMap = new HashMap<String, MainPageBean>();


    private AtomicBoolean isGetListRunning = new AtomicBoolean(false);

    /**
     * Text of the selected tab. It starts as the recommend label and also decides which tab
     * getCategoryList reselects after a reload.
     */
    private String tabText = RECOMMEND_TAB;

    private FlashSaleAdapter flashSaleAdapter;
    IndexRecommendAdapter indexRecommendAdapter;
    SubCategoryAdapter subCategoryAdapter;
    HotSingleGoodAdapter hotSingleGoodAdapter;
    CurrentSeasonProductAdapter currentSeasonProductAdapter;
    /**
     * Only one countdown runs at a time, because restartCountDown cancels the previous one before
     * creating another.
     */
    private CountDownTimer timer;
    @BindView(R.id.rl_recomm)
    RelativeLayout rlRecomm;

    /**
     * 获取当季新品商品列表
     */
    private void getCurrentSeason(final MainPageBean mainPageBean) {
        NetExcutor.executorCommonRequest(MainPageActivity.this, new CommonNetUIListener<ProductBean>() {
            @Override
            public void onComplete(ProductBean productBean, NetUtils.NetRequestStatus netRequestStatus) {
                if (NetUtils.NetRequestStatus.SUCCESS == netRequestStatus) {
                    if ("0".equals(productBean.getCode())) {
                        ProductBean.DataBean data = productBean.getData();
                        if (data != null) {
                            List<ProductBean.DataBean.ListBean> goods = data.getList();
                            // reset is true only when this request asked for page 1, e.g. a fresh
                            // tab. Then the grid is replaced and scrolled to the top, while page 3
                            // passes false to updateData.
                            boolean reset = mainPageBean.getCurrentSeasonNextPage() == 1;
                            currentSeasonProductAdapter.updateData(goods, reset);
                            if (reset && !currentSeasonProductAdapter.isEmpty()) {
                                rootSv.smoothScrollTo(0, 0);
                            }
                            // An empty page leaves the page number unchanged. The hint appears
                            // only in FOOTER mode.
                            if (goods == null || goods.isEmpty()) {
                                if (pullMode == PullMode.FOOTER) {
                                    tip(R.string.hint_no_content);
                                }
                            } else {
                                if (mainPageBean != null) {
                                    mainPageBean.incrementPage();
                                }
                            }
                            if (mainPageBean != null) {
                                mainPageBean.updateCurrentSeasonList(currentSeasonProductAdapter.getDataList(), true);
                            }
                        }
                    }
                }
                // These run on every outcome, failure included, so the spinner and dialog close
                // even when the request fails.
                refreshFl.refreshComplete();
                newSeasonRl.setVisibility(currentSeasonProductAdapter.isEmpty() ? View.GONE : View.VISIBLE);
                cancelLoadingDialog();
            }

            @Override
            public NetRequestConfig.Method getMethod() {
                return NetRequestConfig.Method.POST;
            }

            @Override
            public Object submitNetParams() {
                // With no category this returns null, and only in that case is the loading dialog
                // not opened.
                if (mainPageBean != null) {
                    SortListBean.DataBean sortBean = mainPageBean.getSortBean();
                    if (sortBean != null) {
                        showLoadingDialog();
                        List<KeyValuePair> keyValuePairs = new ArrayList<KeyValuePair>();
                        keyValuePairs.add(new BasicKeyValuePair("sortId", sortBean.getSortId()));
                        keyValuePairs.add(new BasicKeyValuePair("labelId", "2"));
                        keyValuePairs.add(new BasicKeyValuePair("page", String.valueOf(mainPageBean.getCurrentSeasonNextPage())));
                        keyValuePairs.add(new BasicKeyValuePair("pageLimit", "500"));
                        return keyValuePairs;
                    }
                }
                return null;
            }

            @Override
            public String createUrl() {
                return "http://api.shop.example/api/goods_spu/list";
            }
        });
    }


    /**
     * 获取热销爆品商品列表
     */
    private void getHotSingleGood(final MainPageBean mainPageBean) {
        NetExcutor.executorCommonRequest(MainPageActivity.this, new CommonNetUIListener<ProductBean>() {
            @Override
            public void onComplete(ProductBean productBean, NetUtils.NetRequestStatus netRequestStatus) {
                if (NetUtils.NetRequestStatus.SUCCESS == netRequestStatus) {
                    if ("0".equals(productBean.getCode())) {
                        ProductBean.DataBean data = productBean.getData();
                        if (data != null) {
                            hotSingleGoodAdapter.updateData(data.getList(), true);
                            if (mainPageBean != null) {
                                mainPageBean.updateHotSingleList(data.getList(), true);
                            }
                        }
                    }
                }
                hotPinRl.setVisibility(hotSingleGoodAdapter.isEmpty() ? View.GONE : View.VISIBLE);
            }

            @Override
            public NetRequestConfig.Method getMethod() {
                return NetRequestConfig.Method.POST;
            }

            @Override
            public Object submitNetParams() {
                if (mainPageBean != null) {
                    SortListBean.DataBean sortBean = mainPageBean.getSortBean();
                    if (sortBean != null) {
                        List<KeyValuePair> keyValuePairs = new ArrayList<KeyValuePair>();
                        keyValuePairs.add(new BasicKeyValuePair("sortId", sortBean.getSortId()));
                        keyValuePairs.add(new BasicKeyValuePair("labelId", "1"));
                        keyValuePairs.add(new BasicKeyValuePair("page", "1"));
                        keyValuePairs.add(new BasicKeyValuePair("pageLimit", "500"));
                        return keyValuePairs;
                    }
                }
                return null;
            }

            @Override
            public String createUrl() {
                return "http://api.shop.example/api/goods_spu/list";
            }
        });
    }

    //获取商品列表 use to recommend

    private void getRecommendList(final MainPageBean mainPageBean) {
        NetExcutor.executorCommonRequest(MainPageActivity.this,new CommonNetUIListener<IndexRecommendBean>() {
            @Override
            public void onComplete(IndexRecommendBean indexRecommendBean, NetUtils.NetRequestStatus netRequestStatus) {
                if (NetUtils.NetRequestStatus.SUCCESS == netRequestStatus) {
                    if ("0".equals(indexRecommendBean.getCode())) {
                        indexRecommendAdapter.updateData(indexRecommendBean.getData(), true);
                        if (mainPageBean != null) {
                            mainPageBean.updateIndexRecommendList(indexRecommendBean.getData(), true);
                        }
                        rootSv.smoothScrollTo(0, 0);
                    }
                }
            }



            @Override
            public NetRequestConfig.Method getMethod() {
                return NetRequestConfig.Method.POST;
            }

            @Override
            public String createUrl() {
                return "http://api.shop.example/api/index/recommendWithShop";
            }

            @Override
            public Object submitNetParams() {
                return "";
            }
        });
    }

    /**
     * Needs no request: the sub-categories are the sort bean's children already delivered with the
     * category list, so they are shown and cached at once.
     */
    private void getSubCategoryList(MainPageBean bean) {
        SortListBean.DataBean dataBean = bean.getSortBean();
        if (dataBean != null) {
            Log.i("MainPageActivity", JSONObject.toJSONString(dataBean.getSons()));
            subCategoryAdapter.updateData(dataBean.getSons(), true);
            bean.updateSubCategoryList(dataBean.getSons(), true);
        }
        hotCategoryRl.setVisibility(subCategoryAdapter.isEmpty() ? View.GONE : View.VISIBLE);
        rootSv.smoothScrollTo(0, 0);
    }

    /**
     * Posts a signed quantity for one SKU: num is positive to add and carries a leading minus to
     * remove, e.g. "2" or "-2". The body is the pair list passed through
     * UserInfoManger.getSignList. On success the cart grid is reloaded with the sortId given here,
     * so on-screen counts come from that reload. Failures show the server message or the network
     * status note.
     */
    private void addCartList(String skuid, String num, final String sortId) {

        NetExcutor.executorCommonRequest(MainPageActivity.this, new CommonNetUIListener<CartItemBean>() {
            @Override
            public void onComplete(CartItemBean cartItemBean, NetUtils.NetRequestStatus netRequestStatus) {
                // Closed first, because a successful result goes on to getGoods, which opens its
                // own dialog.
                cancelLoadingDialog();
                if (NetUtils.NetRequestStatus.SUCCESS == netRequestStatus) {
                    if ("0".equals(cartItemBean.getCode())) {
                        //购物车添加操作成功
                        getGoods(sortId);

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
                showLoadingDialog();
                List<KeyValuePair> keyValuePairs = new ArrayList<>();
                keyValuePairs.add(new BasicKeyValuePair("skuId", skuid));
                keyValuePairs.add(new BasicKeyValuePair("num", num));
                return UserInfoManger.getSignList(keyValuePairs);
            }

            @Override
            public String createUrl() {
                return "https://api.shop.example/api/cart/add";
            }
        });

    }

    /**
     * Loads the first 100 products of a category into the cart grid, with the pairs from
     * getSignList appended to page, limit and sortId. A successful response without data clears
     * the grid, while a failure or non-zero code keeps it unchanged. It also closes the spinner
     * and the dialog it opened.
     */
    private void getGoods(final String sortId) {
        NetExcutor.executorCommonRequest(MainPageActivity.this,new CommonNetUIListener<ProductBean>() {
            @Override
            public void onComplete(ProductBean bean, NetUtils.NetRequestStatus status) {
                if (NetUtils.NetRequestStatus.SUCCESS == status) {
                    if ("0".equals(bean.getCode())) {
                        ProductBean.DataBean data = bean.getData();
                        Log.i("MainPageActivity", "------->" + JSONObject.toJSONString(data));
                        if (data != null) {
                            quickAdapter.replaceData(data.getList());

                        } else {
                            quickAdapter.replaceData(new ArrayList<ProductBean.DataBean.ListBean>());
                        }
                    }
                }
                refreshFl.refreshComplete();
                cancelLoadingDialog();
            }

            @Override
            public NetRequestConfig.Method getMethod() {
                return NetRequestConfig.Method.POST;
            }

            @Override
            public Object submitNetParams() {
                showLoadingDialog();
                List<KeyValuePair> encodeInfoList = new ArrayList<>();
                encodeInfoList.add(new BasicKeyValuePair("page", "1"));
                encodeInfoList.add(new BasicKeyValuePair("pageLimit", "100"));
                encodeInfoList.add(new BasicKeyValuePair("sortId", sortId));
                encodeInfoList.addAll(UserInfoManger.getSignList(encodeInfoList));
                return encodeInfoList;
            }

            @Override
            public String createUrl() {
                return "https://api.shop.example/api/goods_spu/list";
            }
        });
    }

    /**
     * 获取商品分类列表
     */
    private void getCategoryList() {
        NetExcutor.executorCommonRequest(MainPageActivity.this,new CommonNetUIListener<SortListBean>() {
            @Override
            public void onComplete(SortListBean sortListBean, NetUtils.NetRequestStatus netRequestStatus) {
                // Captured before the tabs are rebuilt, because adding the first tab fires the
                // selection listener, which overwrites tabText.
                String select = tabText;
                if (NetUtils.NetRequestStatus.SUCCESS == netRequestStatus) {
                    if ("0".equals(sortListBean.getCode())) {
                        // Tabs and beans are recreated only on a good response; a failed request
                        // leaves the tab strip as it was.
                        mainPageBeanHashMap.clear();
                        List<SortListBean.DataBean> data = sortListBean.getData();
                        categoryTl.removeAllTabs();
                        if (data != null) {
                            int selectIndex = 0;
                            TabLayout.Tab tab = categoryTl.newTab();
                            View view = LayoutInflater.from(MainPageActivity.this).inflate(R.layout.tab_category, null);
                            TextView tv = view.findViewById(R.id.main_tv);
                            if (tv != null) {
                                tv.setText(RECOMMEND_TAB);
                                tab.setText(RECOMMEND_TAB);
                            }
                            MainPageBean mainPageBean = new MainPageBean();
                            mainPageBeanHashMap.put(RECOMMEND_TAB, mainPageBean);
                            tab.setCustomView(view);
                            // The first tab added to an empty TabLayout becomes selected by
                            // TabLayout itself, which already runs the listener for the recommend
                            // tab.
                            categoryTl.addTab(tab);
                            setCheck(tab, true);
                            for (int i = 0; i < data.size(); i++) {
                                SortListBean.DataBean bean = data.get(i);
                                tab = categoryTl.newTab();
                                view = LayoutInflater.from(MainPageActivity.this).inflate(R.layout.tab_category, null);
                                tv = view.findViewById(R.id.main_tv);
                                if (tv != null) {
                                    tv.setText(bean.getSortName());
                                    tab.setText(bean.getSortName());
                                }
                                mainPageBean = new MainPageBean();
                                mainPageBean.setSortBean(bean);
                                mainPageBeanHashMap.put(bean.getSortName(), mainPageBean);
                                tab.setCustomView(view);
                                categoryTl.addTab(tab);
                                setCheck(tab, false);
                                // Example: if the user was on the third category (i = 2) before
                                // the reload, selectIndex becomes 3, because index 0 is the
                                // recommend tab.
                                if (TextUtils.equals(select, bean.getSortName())) {
                                    selectIndex = i + 1;
                                }
                            }
                            // Index 0 is already selected by the first addTab, so select() on it
                            // only reaches the empty reselect callback. Any other index fires
                            // onTabSelected and loads that category.
                            tab = categoryTl.getTabAt(selectIndex);
                            if (tab != null) {
                                tab.select();
                            } else if (categoryTl.getTabAt(0) != null) {
                                categoryTl.getTabAt(0).select();
                            }
                        }
                    }
                }
                // Run on every outcome so the dialog opened in submitNetParams and the pull
                // spinner always close.
                rootSv.smoothScrollTo(0, 0);
                cancelLoadingDialog();
                refreshFl.refreshComplete();
            }

            @Override
            public NetRequestConfig.Method getMethod() {
                return NetRequestConfig.Method.POST;
            }

            @Override
            public Object submitNetParams() {
                showLoadingDialog();
                return "";
            }

            @Override
            public String createUrl() {
                return "http://api.shop.example/api/sort/list";
            }
        });
    }

    /**
     * Flash-sale rounds in server order. The head is the round on show, and stepping to the next
     * round moves the head to the tail.
     */
    private LinkedList<FlashSaleBean.DataBean> flashList = new LinkedList<FlashSaleBean.DataBean>();

    /**
     * 获取限时抢购商品列表
     */
    private void getFlashSale() {
        NetExcutor.executorCommonRequest(MainPageActivity.this,new CommonNetUIListener<FlashSaleBean>() {
            @Override
            public void onComplete(FlashSaleBean flashSaleBean, NetUtils.NetRequestStatus netRequestStatus) {
                todayBuyRootRl.setVisibility(View.GONE);
                if (NetUtils.NetRequestStatus.SUCCESS == netRequestStatus) {
                    if ("0".equals(flashSaleBean.getCode())) {
                        flashList.clear();
                        List<FlashSaleBean.DataBean> data = flashSaleBean.getData();
                        if (data != null) {
                            flashList.addAll(data);
                        }
                        circleFlashSale(false);
                    }
                }
                rootSv.smoothScrollTo(0, 0);
            }

            @Override
            public NetRequestConfig.Method getMethod() {
                return NetRequestConfig.Method.POST;
            }

            @Override
            public String createUrl() {
                return "http://api.shop.example/api/flash_sale/list";
            }

            @Override
            public Object submitNetParams() {
                return "";
            }
        });
    }

    /**
     * With circle false it shows the current head. With circle true it removes the head, shows the
     * new head, then puts the old head back at the tail: [A, B, C] shows B if B is still running
     * and leaves [B, C, A]. It returns true only when a round was shown; an ended round leaves the
     * screen unchanged. With a single round the list is empty at the check, so it returns false
     * and the round goes back in place.
     */
    private boolean circleFlashSale(boolean circle) {
        boolean result = false;
        if (!flashList.isEmpty()) {
            FlashSaleBean.DataBean last = null;
            if (circle) {
                last = flashList.removeFirst();
            }
            if (!flashList.isEmpty()) {
                FlashSaleBean.DataBean dataBean = flashList.getFirst();
                if (dataBean != null) {
                    // Remaining time is the parsed end time minus now, in milliseconds; zero or
                    // below counts as ended.
                    long time = (DateUtils.parseDateMS(dataBean.getEndTime()) - System.currentTimeMillis());
                    if (time > 0) {
                        result = true;
                        todayBuyRootRl.setVisibility(View.VISIBLE);
                        flashSaleAdapter.updateData(dataBean.getGoods(), true);
                        // The label shows the end time text. calculateTimeDisplay writes its
                        // countdown to this same view.
                        todayTimeTv.setText(dataBean.getEndTime());
                    }
                }
            }
            if (circle) {
                flashList.addLast(last);
            }
        }
        return result;
    }

    /**
     * Replaces any running countdown with one that updates the label every 1000 ms. On finish it
     * passes 0, so the section hides and flash sales are refetched.
     */
    private void restartCountDown(long millisInFuture) {
        if (timer != null) {
            timer.cancel();
        }
        timer = new CountDownTimer(millisInFuture, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                calculateTimeDisplay(millisUntilFinished);
            }

            @Override
            public void onFinish() {
                calculateTimeDisplay(0);
            }
        };

        timer.start();
    }

    /**
     * Splits the remaining milliseconds into hours, minutes and seconds and colours digits and
     * separators separately. Example: 3,725,000 ms gives 1 h, then 125,000 ms left, 2 min and 5 s,
     * giving "01 : 02 : 05 ". Purple covers characters 0–2, 5–7 and 10–12, and black covers each "
     * : " and the trailing space. Zero or less hides the section and reloads the flash sales
     * instead.
     */
    public void calculateTimeDisplay(long millis) {
        if (millis <= 0) {
            todayBuyRootRl.setVisibility(View.GONE);
            getFlashSale();
        } else {
            // Hours are not capped at 24. 100 hours or more widen the first field to three digits,
            // and the later ranges shift with it because the first span ends at hour.length().
            long leaveHour = millis / HOUR_MILL;
            long leftMills = millis % HOUR_MILL;
            long minute = leftMills / MIN_MILL;
            long second = leftMills % MIN_MILL / 1000;

            todayBuyRootRl.setVisibility(View.VISIBLE);
            String hour = String.format("%02d", leaveHour);
            String next = String.format("%02d : %02d : %02d ", leaveHour, minute, second);

            SpannableString spanString = new SpannableString(next);
            int left = 0;
            int right = left + hour.length();
            // Each " : " separator is three characters. Minutes and seconds are always below 60,
            // so %02d gives them exactly two digits.
            int separatorLength = 3;
            ForegroundColorSpan span = new ForegroundColorSpan(getResources().getColor(R.color.main_purple));
            spanString.setSpan(span, left, right, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            left = right;
            right += separatorLength;
            ForegroundColorSpan span1 = new ForegroundColorSpan(getResources().getColor(R.color.black_text));
            spanString.setSpan(span1, left, right, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

            left = right;
            right += 2;
            ForegroundColorSpan span2 = new ForegroundColorSpan(getResources().getColor(R.color.main_purple));
            spanString.setSpan(span2, left, right, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

            left = right;
            right += separatorLength;
            ForegroundColorSpan span3 = new ForegroundColorSpan(getResources().getColor(R.color.black_text));
            spanString.setSpan(span3, left, right, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

            left = right;
            right += 2;
            ForegroundColorSpan span4 = new ForegroundColorSpan(getResources().getColor(R.color.main_purple));
            spanString.setSpan(span4, left, right, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

            ForegroundColorSpan span5 = new ForegroundColorSpan(getResources().getColor(R.color.black_text));
            spanString.setSpan(span5, right, next.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

            this.todayTimeTv.setText(spanString);
        }
    }

    /**
     * HEADER by default, so seasonal pages loaded by tab switches do not show the no-content hint.
     * footRefresh sets FOOTER, and it stays so until the next pull-down.
     */
    private PullMode pullMode = PullMode.HEADER;
    /**
     * Reset to 1 by headRefresh. Seasonal paging itself uses the page number kept in each
     * MainPageBean.
     */
    public int currentPageNum = 1;

    /**
     * Copy of the ads on show, used to decide whether the carousel is visible.
     */
    List<AdBean.DataBean> bannerList = new ArrayList<AdBean.DataBean>();


    /**
     * 获取banner
     */
    private void getAD(final String type, final MainPageBean bean) {
        NetExcutor.executorCommonRequest(MainPageActivity.this, new CommonNetUIListener<AdBean>() {
            @Override
            public void onComplete(AdBean adBean, NetUtils.NetRequestStatus netRequestStatus) {
                if (NetUtils.NetRequestStatus.SUCCESS == netRequestStatus) {
                    if ("0".equals(adBean.getCode())) {
                        refreshBanner(adBean.getData());
                        if (bean != null) {
                            bean.updateAdList(adBean.getData(), true);
                        }
                    }
                }
                rootSv.smoothScrollTo(0, 0);
                cancelLoadingDialog();
            }

            @Override
            public NetRequestConfig.Method getMethod() {
                return NetRequestConfig.Method.POST;
            }

            @Override
            public Object submitNetParams() {
                List<KeyValuePair> keyValuePairs = new ArrayList<>();
                keyValuePairs.add(new BasicKeyValuePair("type", type));
                if (TextUtils.equals(type, "category") && bean != null) {
                    SortListBean.DataBean dataBean = bean.getSortBean();
                    if (dataBean != null) {
                        keyValuePairs.add(new BasicKeyValuePair("sortId", dataBean.getSortId()));
                    }
                }
                return keyValuePairs;
            }

            @Override
            public String createUrl() {
                return "http://api.shop.example/api/ad/get";
            }
        });
    }


    /**
     * Only the search bar is bound to this handler; it opens the search screen.
     */
    @OnClick({R.id.search_rl})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.search_rl:
                startActivity(new Intent(MainPageActivity.this, SearchActivity.class));
                break;
            default:
                break;
        }
    }

    /**
     * Steps the flash sale to the next round, and shows a tip when no next round can be shown.
     */
    @OnClick(R.id.next_tv)
    public void onViewClicked() {
        if (!circleFlashSale(true)) {
            tip("暂无下一场抢购");
        }
    }
}
