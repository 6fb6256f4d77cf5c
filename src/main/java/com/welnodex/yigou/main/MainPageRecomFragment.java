/*
 * Builds the home "recommend" tab: a flash-sale strip that can be stepped through, a vertical list
 * of recommended categories (each with a horizontal product row), and a paged two-column goods
 * grid with add, decrease and delete cart buttons. lazyLoad starts three independent requests:
 * flash sales, recommendations and page 1 of goods. Goods paging runs through the SmartRefresh
 * listener and the shared page counter. Each successful goods load then fetches the cart through
 * Retrofit, which rebuilds cartBeans and the MainActivity badge. Cart changes go through
 * addCartList or updateSku and, on success, reload the grid so per-item cart counts are current.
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
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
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
import com.welnodex.yigou.main.adapter.FlashSaleAdapter;
import com.welnodex.yigou.main.bean.EventBusRefreshCart;
import com.welnodex.yigou.main.bean.FlashSaleBean;
import com.welnodex.yigou.main.bean.IndexRecommendBean;
import com.welnodex.yigou.main.bean.ProductBean;
import com.welnodex.yigou.shop.bean.SortListBean;
import com.welnodex.yigou.social.api.ServiceGenerator;
import com.welnodex.yigou.utils.DateUtils;
import com.welnodex.yigou.utils.ImageLoaderUtils;
import com.welnodex.yigou.utils.MyGridLayoutManager;
import com.welnodex.yigou.utils.SysUtil;
import com.welnodex.yigou.utils.info.UserInfoManger;
import com.welnodex.yigou.utils.net.BasicKeyValuePair;
import com.welnodex.yigou.utils.net.KeyValuePair;
import com.welnodex.yigou.utils.net.NetExcutor;
import com.welnodex.yigou.utils.net.listener.CommonNetUIListener;
import com.welnodex.yigou.utils.net.request.NetRequestConfig;
import com.welnodex.yigou.utils.net.tools.NetUtils;
import com.welnodex.yigou.utils.view.HorizontalListView;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Instances come from getInstance, which sets mTitle as a plain field instead of passing it
 * through arguments.
 */
@SuppressLint("ValidFragment")
public class MainPageRecomFragment extends BaseFragmentGood {
    private String mTitle;
    /**
     * 1-based page of the goods grid. It is reset to 1 on pull-to-refresh, raised before a
     * load-more request, and lowered again when that request fails.
     */
    private int page = 1;

    TextView left;
    TextView todayTimeTv;
    ImageButton imgBntEnter;
    HorizontalListView flashSaleLv;
    RelativeLayout rlTop;
    TextView nextTv;
    RelativeLayout todayBuyRootRl;
    RecyclerView recycleViewRecom;
    SmartRefreshLayout refreshLayout;
    RecyclerView recycleViewRecom_top;
    TextView tvRecomm;
    RelativeLayout rlRecomm;
    /**
     * Flat list of cart lines as (cart id, quantity, spu id). getCartList replaces it with a new
     * list on each successful response. deleteByCart filters it to build the full cart it sends
     * back.
     */
    private List<CartBean> cartBeans = new ArrayList<>();
    /**
     * Queue of flash sales. The head is the sale on screen, and circleFlashSale rotates it
     * head-to-tail.
     */
    private LinkedList<FlashSaleBean.DataBean> flashList = new LinkedList<>();
    private FlashSaleAdapter flashSaleAdapter;
    /**
     * quickAdapter feeds the vertical list of recommended categories. quickAdapter_recom feeds the
     * paged goods grid.
     */
    private QuickAdapter quickAdapter = new QuickAdapter();
    private QuickAdapter_Recom quickAdapter_recom = new QuickAdapter_Recom();
    /**
     * Items per page for normal paging. Reloads after a cart change pass the grid's current item
     * count instead.
     */
    private int pageSize=18;

    /**
     * Factory that sets the title directly on the new instance.
     */
    public static MainPageRecomFragment getInstance(String title){
        MainPageRecomFragment sf = new MainPageRecomFragment();
        sf.mTitle = title;
        return sf;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


    public MainPageRecomFragment() {
        // Required empty public constructor
    }



    /**
     * 轮换显示限时抢购，有可显示的抢购时返回true
     */
    private boolean circleFlashSale( boolean isCycle ){

        // With isCycle true, the head is removed before the check and appended back afterwards, so
        // the next sale becomes the head. Example: [A,B,C] checks and shows B, and the queue ends
        // as [B,C,A].
        FlashSaleBean.DataBean cycleBean = null;

        // An empty queue skips everything and returns false.
        boolean empty = flashList.isEmpty();
        boolean shown = false;

        if( !empty ) {

            if( isCycle ) {
                cycleBean = flashList.removeFirst();
            }

            // With a single sale and isCycle true, the removal empties the queue here, nothing is
            // shown and false is returned. The sale is still re-added below.
            if (!flashList.isEmpty()) {
                FlashSaleBean.DataBean flashSale = flashList.getFirst();
                if ( flashSale != null ) {
                    long dateMs = DateUtils.parseDateMS(flashSale.getEndTime());
                    // The sale is shown only if its end time is still in the future. For an
                    // expired head, the strip keeps whatever it showed before and false is
                    // returned, even though the queue was already rotated.
                    if ( dateMs - System.currentTimeMillis() > 0) {
                        todayBuyRootRl.setVisibility(View.VISIBLE);
                        flashSaleAdapter.updateData(flashSale.getGoods(), true);
                        todayTimeTv.setText(flashSale.getEndTime());
                        shown = true;
                    }
                }
            }

            if (isCycle) {
                // The removed sale is re-added whether or not anything was shown, so rotation
                // never drops a sale from the queue.
                flashList.addLast(cycleBean);
            }
        }

        return shown;
    }

    /**
     * Posts with an empty body. Top rows are replaced only when the network status is SUCCESS, the
     * server code is "0", and data is non-empty. Otherwise the existing rows stay.
     */
    private void getRecommendList() {
        NetExcutor.executorCommonRequest(getActivity(),
                new CommonNetUIListener<IndexRecommendBean>() {

                    @Override
                    public void onComplete(IndexRecommendBean indexRecommendBean, NetUtils.NetRequestStatus netRequestStatus) {
                        if (NetUtils.NetRequestStatus.SUCCESS == netRequestStatus && "0".equals(indexRecommendBean.getCode())) {
                            Log.i("recom", JSONObject.toJSONString(indexRecommendBean.getData()));
                            if (indexRecommendBean.getData() != null && indexRecommendBean.getData().size() > 0) {
                                quickAdapter.replaceData(indexRecommendBean.getData());
                            }
                        }
                    }

                    @Override
                    public NetRequestConfig.Method getMethod() {
                        return NetRequestConfig.Method.POST;
                    }

                    @Override
                    public String createUrl() {
                        return "https://api.shop.example/api/index/recommendWithShop";
                    }

                    @Override
                    public Object submitNetParams() {
                        return "";
                    }
                });
    }

    /**
     * The strip is hidden first and becomes visible again only if circleFlashSale finds an
     * unexpired head. On success the queue is replaced wholesale by the new data, and a null data
     * list leaves it empty.
     */
    private void getFlashSale() {
        NetExcutor.executorCommonRequest(getActivity(),
                new CommonNetUIListener<FlashSaleBean>() {
                    @Override
                    public void onComplete(FlashSaleBean flashSaleBean, NetUtils.NetRequestStatus netRequestStatus) {
                        todayBuyRootRl.setVisibility(View.GONE);
                        if (NetUtils.NetRequestStatus.SUCCESS == netRequestStatus && "0".equals(flashSaleBean.getCode())) {
                            flashList.clear();
                            List<FlashSaleBean.DataBean> data = flashSaleBean.getData();
                            if (data != null) {
                                flashList.addAll(data);
                            }
                            // false means show the current head without rotating.
                            circleFlashSale(false);
                        }
                    }

                    @Override
                    public NetRequestConfig.Method getMethod() {
                        return NetRequestConfig.Method.POST;
                    }

                    @Override
                    public String createUrl() {
                        return "https://api.shop.example/api/flash_sale/list";
                    }

                    @Override
                    public Object submitNetParams() {
                        return "";
                    }
                }
        );
    }

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without attaching, as the fragment base class adds the view itself.
        return inflater.inflate(R.layout.fragment_recom, container, false);
    }

    /**
     * Binds the views, registers for EventBus, wires refresh and paging, and installs the layout
     * managers and adapters. All of this must run before lazyLoad, whose callbacks touch these
     * views.
     */
    @Override
    protected void initView(View view) {
        left = view.findViewById(R.id.left);
        todayTimeTv = view.findViewById(R.id.today_time_tv);
        imgBntEnter = view.findViewById(R.id.img_bnt_enter);
        flashSaleLv = view.findViewById(R.id.flash_sale_lv);
        rlTop = view.findViewById(R.id.rl_top);
        nextTv = view.findViewById(R.id.next_tv);
        todayBuyRootRl = view.findViewById(R.id.today_buy_root_rl);
        recycleViewRecom = view.findViewById(R.id.recycle_recomm);
        refreshLayout = view.findViewById(R.id.refreshLayout);
        recycleViewRecom_top = view.findViewById(R.id.recycleView_recom);
        tvRecomm = view.findViewById(R.id.tv_recomm);
        rlRecomm = view.findViewById(R.id.rl_recomm);

        // Pairs with the unregister in onDestroyView, so cart-refresh events arrive only while the
        // view exists.
        EventBus.getDefault().register(this);

        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // page is advanced before the request and rolled back in getGoods if the request
                // fails.
                page++;
                getGoods(page, pageSize);
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Page 1 makes getGoods replace the grid contents and re-enable load-more.
                page = 1;
                getGoods(page, pageSize);
            }
        });

        // Two-column grid with nested scrolling turned off, so scrolling is left to the
        // surrounding refresh layout.
        MyGridLayoutManager manager = new MyGridLayoutManager(getActivity(), 2);
        manager.setScrollEnabled(false);
        recycleViewRecom.setNestedScrollingEnabled(false);
        recycleViewRecom.setNestedScrollingEnabled(false);
        recycleViewRecom.setLayoutManager(manager);
        // The category list is vertical. Each of its rows sets up its own horizontal list in
        // QuickAdapter.convert.
        recycleViewRecom_top.setLayoutManager(new LinearLayoutManager(getActivity()));
        recycleViewRecom.setAdapter(quickAdapter_recom);
        recycleViewRecom_top.setAdapter(quickAdapter);

        flashSaleAdapter = new FlashSaleAdapter(getActivity());

        flashSaleLv.setAdapter(flashSaleAdapter);

        // Tapping a flash-sale good opens the product detail screen by spu id. A null item does
        // nothing.
        flashSaleLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                FlashSaleBean.DataBean.GoodsBean item = flashSaleAdapter.getItem(position);
                if (item != null) {
                    Intent intent = new Intent(getActivity(), ProductDetailActivity.class);
                    intent.putExtra("GOOD_ID", item.getSpuId());
                    startActivity(intent);
                }
            }
        });
    }

    @Override
    protected void refreshLoad() {
        super.refreshLoad();
    }

    @Override
    protected void initListener() {
        // Steps to the next flash sale. A false result means no unexpired sale was shown, so a "no
        // next flash sale" tip appears.
        nextTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!circleFlashSale(true)) {
                    tip("暂无下一场抢购");
                }
            }
        });
        // Opens the full flash-sale screen.
        imgBntEnter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getActivity(), QiangGouActivity.class));
            }
        });
    }

    @Override
    protected void lazyLoad() {
        // The three requests below are independent and may complete in any order. Only getGoods
        // also triggers a cart fetch.
        Log.i(TAG,"lazyLoadSS");
        getFlashSale();
        getRecommendList();
        getGoods(1,pageSize);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unregistering here matches the registration in initView, so a recreated view registers
        // again cleanly.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Delivered on the main thread. It refreshes only the cart data and badge, not the goods grid.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetMessage(EventBusRefreshCart eventBusRefreshCart) {
        getCartList();
    }

    /**
     * Fetches the cart grouped by shop. getSignRetrofit signs an empty map, and its first three
     * entries are passed positionally to getCartShopList. A failed call is ignored, leaving
     * cartBeans and the badge unchanged.
     */
    private void getCartList() {
        ICartClient iCartClient = ServiceGenerator.createService(ICartClient.class);
        Log.i("MainPageRecomFragment", "DSD");
        String[] loginSignRetrofit = UserInfoManger.getSignRetrofit(new HashMap<>());
        Call<CartShop> cartShop = iCartClient.getCartShopList(loginSignRetrofit[0], loginSignRetrofit[1], loginSignRetrofit[2]);
        cartShop.enqueue(new Callback<CartShop>() {
            @Override
            public void onResponse(Call<CartShop> call, Response<CartShop> response) {
                if (response.isSuccessful()) {
                    // Only this exact status string counts as success. Any other status leaves
                    // cartBeans as it was.
                    if (response.body().getStatus().equals("SUCCESSS")) {
                        // A new list is built instead of clearing the old one.
                        cartBeans = new ArrayList<>();
                        List<ListCartShop> cartShopList = response.body().getData().getList();
                        MainActivity.toggle();
                        if (cartShopList != null && cartShopList.size() > 0) {
                            // The badge count is the number of shop groups, not of items. Example:
                            // 2 shops holding 5 cart lines gives a count of 2.
                            if (MainActivity.badge1 != null && response.body().getData().getList().size()>0) {
                                MainActivity.setCount(response.body().getData().getList().size());
                            } else {
                                MainActivity.toggle();
                            }
                            // Flattens every shop's carts into CartBean(cartId, num, spuId)
                            // entries.
                            for (int i = 0; i < cartShopList.size(); i++) {
                                List<Cart> carts = cartShopList.get(i).getCarts();
                                for (int j = 0; j < carts.size(); j++) {
                                    cartBeans.add(new CartBean(carts.get(j).getCartId(), carts.get(j).getNum(), carts.get(j).getSpuId()));
                                }
                            }
                        }
                        Log.i("MainPageRecomFragment", "inCarts-->" + JSONObject.toJSONString(cartBeans));
                    }
                }
            }

            @Override
            public void onFailure(Call<CartShop> call, Throwable t) {

            }
        });
    }

    /**
     * Rebuilds the whole cart minus entries whose getSku_id equals the argument, then sends the
     * remainder to updateSku. The server cart is replaced rather than one line deleted. Example:
     * [x,y,z] with y matching sends [x,z], and an empty cartBeans sends "[]". The three log calls
     * run once per entry.
     */
    public void deleteByCart (String skuid) {
        List<CartBean> _cartBeans = new ArrayList<>();
        for (int i = 0; i < cartBeans.size(); i++) {
            if (!skuid.equals(cartBeans.get(i).getSku_id())) {
                _cartBeans.add(cartBeans.get(i));
            }
            Log.i("MainPageRecomFragment", "skuid-->" + skuid);
            Log.i("MainPageRecomFragment", "cartBeans-->" + JSONObject.toJSONString(cartBeans));
            Log.i("MainPageRecomFragment", "_cartBeans-->" + JSONObject.toJSONString(_cartBeans));
        }
        updateSku(JSONArray.toJSONString(_cartBeans));
    }

        /**
         * Posts the given JSON as the signed "data" parameter. On success the grid is reloaded and
         * getGoods closes the loading dialog. On a server or network error, the dialog is closed
         * here and the message is shown.
         */
        public void updateSku(String str){
        NetExcutor.executorCommonRequest(getActivity(), new CommonNetUIListener<CartItemBean>() {

            @Override
            public void onComplete(CartItemBean cartItemBean, NetUtils.NetRequestStatus netRequestStatus) {
                if (NetUtils.NetRequestStatus.SUCCESS == netRequestStatus) {
                    if ("0".equals(cartItemBean.getCode())) {
                        // Page 1 with a page size equal to the adapter's item count returns all
                        // rows loaded so far in one request, so cart counts refresh without
                        // cutting the list back to 18. Example: after two pages of 18, this asks
                        // for page 1 of 36.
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
                List<KeyValuePair> params = new ArrayList<>();
                params.add(new BasicKeyValuePair("data", str));
                Log.i("MainPageRecomFragment", "请求的数据为--》" + str);
                // Here the signed list itself is the body. getGoods instead appends the signing
                // result to its own pairs.
                return UserInfoManger.getSignList(params);
            }

            @Override
            public String createUrl() {
                return "https://api.shop.example/api/cart/renew";
            }
        });
    }

    /**
     * Page 1 replaces the grid and re-enables load-more. Later pages append, or on an empty result
     * show "no more data" and disable load-more. Only onLoadMore passes pages above 1, which is
     * why the failure branch can safely roll back the shared page field. The loading dialog is
     * closed on every outcome.
     */
    private void getGoods(int pages, int pageSizes) {
        NetExcutor.executorCommonRequest(getActivity(),
                new CommonNetUIListener<ProductBean>() {


                    @Override
                    public void onComplete(ProductBean productBean, NetUtils.NetRequestStatus netRequestStatus) {
                        if (NetUtils.NetRequestStatus.SUCCESS == netRequestStatus && "0".equals(productBean.getCode())) {
                            ProductBean.DataBean productData = productBean.getData();
                            // Tests the captured argument, not the page field, so a reload from a
                            // cart action always counts as a refresh.
                            if (pages == 1){
                                refreshLayout.setEnableLoadMore(true);
                                if (productData.getList() != null && productData.getList().size() > 0) {
                                    quickAdapter_recom.replaceData(productData.getList());
                                    refreshLayout.finishRefresh();
                                } else {
                                    refreshLayout.finishRefresh();
                                }
                            } else {
                                if (productData.getList() != null && productData.getList().size() > 0) {
                                    quickAdapter_recom.addData(productData.getList());
                                    refreshLayout.finishLoadMore();
                                } else {
                                    refreshLayout.finishLoadMore();
                                    tip("没有更多的数据了");
                                    // Stays disabled until a later page-1 success turns it back
                                    // on.
                                    refreshLayout.setEnableLoadMore(false);
                                }
                            }
                            Log.i("MainPageRecomFragment","DSDSDSDDS");
                            // Every successful goods load also refreshes the cart, keeping
                            // cartBeans and the badge in step with the grid.
                            getCartList();
                        } else if (pages == 1) {
                            refreshLayout.finishRefresh();
                        } else {
                            // Undoes the increment from onLoadMore, so the next load-more asks for
                            // the same page again.
                            page--;
                            refreshLayout.finishLoadMore();
                        }

                        cancelLoadingDialog();
                    }

                    @Override
                    public NetRequestConfig.Method getMethod() {
                        return NetRequestConfig.Method.POST;
                    }

                    @Override
                    public Object submitNetParams() {

                        // Sends page and pageLimit, then appends whatever getSignList returns for
                        // these two pairs.
                        List<KeyValuePair> list = new ArrayList<>();
                        list.add(new BasicKeyValuePair("page", "" + pages));
                        list.add(new BasicKeyValuePair("pageLimit", "" + pageSizes));
                        list.addAll(UserInfoManger.getSignList(list));

                        return list;
                    }

                    @Override
                    public String createUrl() {
                        return "https://api.shop.example/api/goods_spu/list";
                    }
                }

        );

    }

    /**
     * Adds num units of the sku to the cart. A value such as "-2" is how the minus button lowers
     * the quantity. On success the grid is reloaded the same way as in updateSku, and getGoods
     * then closes the dialog.
     */
    private void addCartList(String skuid, String num, String extra) {

        NetExcutor.executorCommonRequest(getActivity(), new CommonNetUIListener<CartItemBean>() {

            @Override
            public void onComplete(CartItemBean cartItemBean, NetUtils.NetRequestStatus netRequestStatus) {
                if (NetUtils.NetRequestStatus.SUCCESS == netRequestStatus) {
                    if ("0".equals(cartItemBean.getCode())) {
                        getGoods(1, quickAdapter_recom.getItemCount());

                    } else {
                        cancelLoadingDialog();
                        MainPageRecomFragment.this.tip(cartItemBean.getMsg());

                    }
                } else {
                   cancelLoadingDialog();
                   MainPageRecomFragment.this.tip(netRequestStatus.getNote());
                }

            }

            @Override
            public NetRequestConfig.Method getMethod() {
                return NetRequestConfig.Method.POST;
            }

            @Override
            public Object submitNetParams() {
                // The dialog is shown when the body is built. The buttons have already shown it
                // before calling here.
                showLoadingDialog();
                List<KeyValuePair> params = new ArrayList<>();
                params.add(new BasicKeyValuePair("skuId", skuid));
                params.add(new BasicKeyValuePair("num", num));
                return UserInfoManger.getSignList(params);

            }

            @Override
            public String createUrl() {
                return "https://api.shop.example/api/cart/add";
            }

        });
    }

    /**
     * Horizontal product row inside one recommended category. A tap opens the detail screen with
     * the first sku's id and the spu id, so each item needs at least one sku.
     */
    public class QuickAdapter_Item extends BaseQuickAdapter<IndexRecommendBean.DataBean.ListBean, BaseViewHolder> {

        public QuickAdapter_Item() {
            super(R.layout.item_recommend_item);
        }

        @Override
        protected void convert(BaseViewHolder helper, final IndexRecommendBean.DataBean.ListBean item) {
            LoadImageUrl(helper.getView(R.id.imageView_item), item.getCover());
            // The price is shown with a euro sign prefix.
            helper.setText(R.id.textView_name, item.getSpuName()).setText(R.id.textView_price, "€ " + item.getPrice());
            RelativeLayout rlOut = helper.getView(R.id.rl_out);
            rlOut.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(getActivity(), ProductDetailActivity.class);
                    intent.putExtra("skuid", item.getSkus().get(0).getSkuId());
                    intent.putExtra("GOOD_ID", item.getSpuId());
                    startActivity(intent);
                }
            });

        }

    }

    /**
     * One recommended-category row: a banner image plus a nested horizontal product list.
     */
    public class QuickAdapter extends BaseQuickAdapter<IndexRecommendBean.DataBean, BaseViewHolder> {

        public QuickAdapter() {
            super(R.layout.item_recom);
        }

        @Override
        protected void convert(BaseViewHolder helper, final IndexRecommendBean.DataBean item) {
            ImageView imageView = helper.getView(R.id.imageView_top);
            imageView.getLayoutParams();
            SysUtil.getScreenWidth(getActivity());
            RequestOptions options = new RequestOptions().override(100, 100);
            options.placeholder(R.mipmap.ic_app_launcher);// 默认图片
            options.error(R.mipmap.ic_app_launcher);// 加载失败的图片
            options.diskCacheStrategy(DiskCacheStrategy.RESOURCE);// 缓存修改过的图片
            options.dontAnimate();// 不执行动画
            WeakReference<ImageView> ivReference = new WeakReference(imageView);
            // The banner is loaded through Universal Image Loader with the shared default options.
            ImageLoader.getInstance().displayImage(item.getRecommendPic(), ivReference.get(), ImageLoaderUtils.getDefautOption());
            imageView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // SecondCategoryActivity gets a one-element list holding only this category,
                    // opened at index 0 with its name.
                    ArrayList<SortListBean.DataBean> list = new ArrayList();
                    SortListBean.DataBean dataBean = new SortListBean.DataBean();
                    dataBean.setSortCover(item.getRecommendPic());
                    dataBean.setSortId(item.getSortId());
                    dataBean.setSortName(item.getSortName());
                    list.add(dataBean);
                    Intent filterIntent = new Intent(mContext, SecondCategoryActivity.class);
                    filterIntent.putParcelableArrayListExtra("CATEGORY_LIST", list);
                    filterIntent.putExtra("CATEGORY_INDEX", 0);
                    filterIntent.putExtra("CATEGORY_NAME", item.getSortName());
                    mContext.startActivity(filterIntent);
                }
            });
            RecyclerView recyclerViewItem = helper.getView(R.id.recycleView_item);
            LinearLayoutManager manager = new LinearLayoutManager(getActivity());
            manager.setOrientation(LinearLayoutManager.HORIZONTAL);
            recyclerViewItem.setLayoutManager(manager);
            // A fresh item adapter per bind, so a recycled row view never keeps another category's
            // products.
            QuickAdapter_Item  quickAdapterItem = new QuickAdapter_Item() ;
            recyclerViewItem.setAdapter(quickAdapterItem);
           quickAdapterItem.replaceData(item.getList());


        }

    }

    /**
     * Goods-grid cell. The cart buttons shown depend on how many units of this spu are already in
     * the cart.
     */
    public class QuickAdapter_Recom extends BaseQuickAdapter<ProductBean.DataBean.ListBean, BaseViewHolder> {

        public QuickAdapter_Recom() {
            super(R.layout.item_cart_home);

        }

        @Override
        protected void convert(BaseViewHolder helper, final ProductBean.DataBean.ListBean item) {
            LinearLayout rlOut = helper.getView(R.id.ll_out);
            rlOut.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(getActivity(), ProductDetailActivity.class);
                    intent.putExtra("GOOD_ID", item.getSpuId());
                    startActivity(intent);

                }
            });
            // The minimum purchase quantity is also the step: add sends it as the quantity, and
            // minus sends it negated.
            final String minInCart = item.getMinToBuy();//当前spu最小购买量
            helper.setText(R.id.textView_name, item.getSpuName()).setText(R.id.textView_rule, minInCart + "/" + item.getUnit())
                    .setText(R.id.textView_price, "€ " + item.getPrice());
            LoadImageUrl(helper.getView(R.id.imageView_item), item.getCover());
            int addCartNum = item.getAddCartNum();//当前spu在购物车数量
            String coutInCart = String.valueOf(addCartNum);
            Button btnAdd = helper.getView(R.id.btn_add_cart);
            Button btn_plus = helper.getView(R.id.btn_plus);
            Button btn_add = helper.getView(R.id.btn_add);
            RelativeLayout rl_count = helper.getView(R.id.rl_count);
            TextView tv_num = helper.getView(R.id.textView_num);

            // Three states. A count of 0 shows only the add button. A count equal to the minimum
            // shows a delete button. Any other count shows a minus button. Example: with minimum
            // "2", a count of 4 sends "-2", and the next reload shows delete.
            if (addCartNum == 0) {
                rl_count.setVisibility(View.INVISIBLE);
                btn_plus.setVisibility(View.GONE);
                btn_add.setVisibility(View.GONE);
                btnAdd.setVisibility(View.VISIBLE);
                btnAdd.setOnClickListener(new View.OnClickListener() {//当购物车没有商品
                    @Override
                    public void onClick(View v) {

                        // Cart changes need a login. Otherwise the login screen opens and the cart
                        // is left untouched.
                        if (UserInfoManger.isLogin()) {
                            showLoadingDialog();
                            addCartList(item.getSkus().get(0).getSku_id(), minInCart, "");

                        } else {
                            startActivity(new Intent(getActivity(), LoginActivity.class));
                        }

                    }
                });
            } else {
                tv_num.setText(coutInCart);
                rl_count.setVisibility(View.VISIBLE);
                btn_plus.setVisibility(View.VISIBLE);
                btn_add.setVisibility(View.VISIBLE);
                btn_add.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (UserInfoManger.isLogin()) {
                            showLoadingDialog();
                            addCartList(item.getSkus().get(0).getSku_id(), minInCart, "");

                        } else {
                            startActivity(new Intent(getActivity(), LoginActivity.class));
                        }

                    }
                });
                btnAdd.setVisibility(View.GONE);
                // Compares the count's decimal text with the getMinToBuy string as plain strings.
                if (coutInCart.equals(minInCart)) {
                    btn_plus.setText("删除");
                    btn_plus.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (UserInfoManger.isLogin()) {
                                showLoadingDialog();
                                // Passes the spu id to deleteByCart, which renews the cart without
                                // the entries that match it.
                                deleteByCart(item.getSpuId());

                            } else {
                                startActivity(new Intent(getActivity(), LoginActivity.class));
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
                                // Sends the negated minimum as the quantity, so the cart drops by
                                // one step.
                                addCartList(item.getSkus().get(0).getSku_id(), "-" + minInCart, "");

                            } else {
                                startActivity(new Intent(getActivity(), LoginActivity.class));
                            }

                        }
                    });
                }
            }
        }
    }
}
