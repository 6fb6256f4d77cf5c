/*
 * Shows a paged list of flash-sale shops, each row holding its own horizontal list of goods, and
 * opens a product's detail screen when one is tapped. Pull-to-refresh resets the shared page
 * counter to 1 and load-more raises it, and both then call getData. getData posts page and limit,
 * and its callback replaces or appends the adapter rows. The callback also moves page back on
 * failure or on an empty later page, and every path through it finishes the matching indicator.
 */
package com.welnodex.yigou.main;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welnodex.yigou.BaseActivity;
import com.welnodex.yigou.R;
import com.welnodex.yigou.category.ProductDetailActivity;
import com.welnodex.yigou.main.bean.QiangGouProductBean;
import com.welnodex.yigou.utils.net.BasicKeyValuePair;
import com.welnodex.yigou.utils.net.NetExcutor;
import com.welnodex.yigou.utils.net.listener.CommonNetUIListener;
import com.welnodex.yigou.utils.net.request.NetRequestConfig;
import com.welnodex.yigou.utils.net.tools.NetUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class QiangGouActivity extends BaseActivity {
    @BindView(R.id.back_titlebar_iv)
    ImageView backTitlebarIv;
    @BindView(R.id.title_titlebar_tv)
    TextView titleTitlebarTv;
    @BindView(R.id.recyclerView_goods)
    RecyclerView recyclerViewGoods;
    @BindView(R.id.linearlayout_nodata)
    LinearLayout linearlayoutNodata;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    /**
     * page is 1-based and read by submitNetParams when the request is built, and it is changed by
     * both listeners and by the callback. limit is the page size sent with it.
     */
    private int page = 1;
    private int limit = 10;
    /**
     * A single adapter serves the whole screen: refresh replaces its rows and load-more appends to
     * them.
     */
    QuickAdapter quickAdapter = new QuickAdapter();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activty_qianggou);
        ButterKnife.bind(this);
        initViews();
        // This runs after initViews because autoRefresh fires the refresh listener set there,
        // which loads page 1.
        refreshLayout.autoRefresh();
    }

    public void initViews() {
        titleTitlebarTv.setText("限时抢购");
        recyclerViewGoods.setLayoutManager(new LinearLayoutManager(this));
        recyclerViewGoods.setAdapter(quickAdapter);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                // Refresh always restarts at page 1, so the callback takes the replace branch
                // rather than appending.
                page = 1;
                getData();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {

            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
                // page is raised before the request so submitNetParams sends the new value; it is
                // lowered again on failure or an empty page.
                page++;
                getData();
            }
        });
        backTitlebarIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    public void getData() {
        NetExcutor.executorCommonRequest(this, new CommonNetUIListener<QiangGouProductBean>() {
            @Override
            public void onComplete(QiangGouProductBean resultBean, NetUtils.NetRequestStatus cli_status) {
                if (NetUtils.NetRequestStatus.SUCCESS == cli_status) {
                    // A request that succeeds at transport level still counts as failed unless the
                    // server code is the string "0".
                    if ("0".equals(resultBean.getCode())) {
                        Log.i("QiangGouActivity", "DATA--->" + JSONObject.toJSONString(resultBean.getData()));
                        List<QiangGouProductBean.DataBean.ListBean> list = resultBean.getData().getList();
                        // page still holds the number that was requested, so 1 means a refresh and
                        // anything higher means a load-more.
                        if (page == 1) {
                            if (list == null || list.size() == 0) {
                                // When the first page is null or empty, the rows are replaced with
                                // whatever list a new DataBean holds rather than the server's
                                // list.
                                quickAdapter.replaceData(new QiangGouProductBean.DataBean().getList());
                            } else {
                                quickAdapter.replaceData(list);
                            }
                            refreshLayout.finishRefresh();
                        } else {
                            if (list == null || list.size() == 0) {
                                // An empty later page leaves the list as it is and only shows a
                                // tip; page goes back, so the next load-more asks for it again.
                                tip("没有更多数据了");
                                page--;
                            } else {
                                quickAdapter.addData(list);
                            }
                            refreshLayout.finishLoadMore();
                        }
                    } else {
                        // A non-"0" code shows the server message and ends the indicator as a
                        // failed request does below.
                        tip(resultBean.getMsg());
                    }


                }
                // This catches both a transport failure and a non-"0" code. The || stops before
                // resultBean is read when the status is not SUCCESS.
                if (NetUtils.NetRequestStatus.SUCCESS != cli_status || !"0".equals(resultBean.getCode())) {
                    // This undoes the increment from onLoadMore, so a failed load of page 3 sets
                    // page back to 2 and the next load-more asks for 3 again. A failed refresh
                    // leaves page at 1.
                    if (page > 1) {
                        page--;
                    }
                    // Both indicators are finished because the failure could belong to either kind
                    // of request.
                    refreshLayout.finishRefresh();
                    refreshLayout.finishLoadMore();
                }
            }

            @Override
            public NetRequestConfig.Method getMethod() {
                return NetRequestConfig.Method.POST;
            }

            @Override
            public Object submitNetParams() {
                List<BasicKeyValuePair> params = new ArrayList<>();
                // The values go as strings in a key-value list that is built at send time, so they
                // carry page's current value.
                params.add(new BasicKeyValuePair("page", "" + page));
                params.add(new BasicKeyValuePair("limit", "" + limit));
                return params;
            }

            @Override
            public String createUrl() {
                return "http://api.shop.example/api/flash_sale/morelist";
            }
        });
    }

    /**
     * Outer list adapter with one row per flash-sale entry, showing its end time, shop name and
     * logo plus a nested list of goods.
     */
    public class QuickAdapter extends BaseQuickAdapter<QiangGouProductBean.DataBean.ListBean, BaseViewHolder> {
        public QuickAdapter() {
            super(R.layout.item_qianggou);
        }

        @Override
        protected void convert(BaseViewHolder helper, final QiangGouProductBean.DataBean.ListBean item) {
            helper.setText(R.id.textView_time, item.getEndTime())
                    .setText(R.id.textView_name, item.getShop().getShopName());
            LoadImageUrl(helper.getView(R.id.imageLogo), item.getShop().getLogo());
            // Each bind gives the nested RecyclerView a new horizontal layout manager and a new
            // adapter filled with this row's goods, so a recycled row never keeps the goods of the
            // entry it showed before.
            RecyclerView itemRecyclerView = helper.getView(R.id.recycle_item);
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(QiangGouActivity.this);
            linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            itemRecyclerView.setLayoutManager(linearLayoutManager);
            QuickAdapter_Item quickAdapter_item = new QuickAdapter_Item();
            itemRecyclerView.setAdapter(quickAdapter_item);
            quickAdapter_item.replaceData(item.getGoods());

        }
    }

    /**
     * Inner adapter for the goods of one entry, showing each good's name and cover image.
     */
    public class QuickAdapter_Item extends BaseQuickAdapter<QiangGouProductBean.DataBean.ListBean.ListBeanGood, BaseViewHolder> {
        public QuickAdapter_Item() {
            super(R.layout.item_qianggou_item);
        }

        @Override
        protected void convert(BaseViewHolder helper, final QiangGouProductBean.DataBean.ListBean.ListBeanGood item) {
            ImageView productIconIv = helper.getView(R.id.imageView_item);
            helper.setText(R.id.textView_name, item.getSpuName());
            LoadImageUrl(productIconIv, item.getCover());
            RelativeLayout rl_out = helper.getView(R.id.rl_out);
            // The listener is set again on every bind and captures this item, so a recycled view
            // opens the product it currently shows.
            rl_out.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(QiangGouActivity.this, ProductDetailActivity.class);
                    // The product's spu id is passed under the "GOOD_ID" extra.
                    intent.putExtra("GOOD_ID", item.getSpuId());
                    startActivity(intent);
                }
            });
        }
    }
}
