/*
 * Category screen with a top-level category list, a subcategory list for the selected category and
 * a banner of ads. onCreate binds the views, attaches both adapters and requests the category
 * tree. When the tree arrives, the first category is marked checked and passed to updateSub, which
 * fills the subcategory list with that category's sons and requests ads for its sortId. Each
 * request goes through NetExcutor with a listener that supplies the method, parameters and URL and
 * handles the result in onComplete. bannerList is shared state that each ad response rebuilds.
 */
package com.welnodex.yigou.category;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.holder.Holder;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.welnodex.yigou.BaseActivity;
import com.welnodex.yigou.R;
import com.welnodex.yigou.category.adapter.CategorySecondAdapter;
import com.welnodex.yigou.category.adapter.MainCategoryAdapter;
import com.welnodex.yigou.main.bean.AdBean;
import com.welnodex.yigou.shop.bean.SortListBean;
import com.welnodex.yigou.utils.info.UserInfoManger;
import com.welnodex.yigou.utils.net.BasicKeyValuePair;
import com.welnodex.yigou.utils.net.KeyValuePair;
import com.welnodex.yigou.utils.net.NetExcutor;
import com.welnodex.yigou.utils.net.listener.CommonNetUIListener;
import com.welnodex.yigou.utils.net.request.NetRequestConfig;
import com.welnodex.yigou.utils.net.tools.NetUtils;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

import java.util.ArrayList;
import java.util.List;

public class CategoryActivity extends BaseActivity {
    /**
     * Filled by ButterKnife.bind in onCreate, so these fields are null before that call.
     */
    @BindView(R.id.category_lv)
    ListView categoryLv;
    @BindView(R.id.refresh_fl)
    PtrClassicFrameLayout refreshFl;
    @BindView(R.id.goods_lv)
    ListView goodsLv;
    @BindView(R.id.banner_cb)
    ConvenientBanner bannerCb;

    MainCategoryAdapter mainCategoryAdapter;
    CategorySecondAdapter categorySecondAdapter;

    /**
     * Rebuilt from each ad response; when it ends up empty, the banner is hidden.
     */
    List<AdBean.DataBean> bannerList = new ArrayList<>();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_category);
        // Must follow setContentView, because binding searches the decor view for these ids.
        // initViews then relies on the bound fields.
        ButterKnife.bind(this);

        initViews();
    }

    private void initViews() {
        setBarTitle("分类");
        setBackVisible(View.GONE);

        mainCategoryAdapter = new MainCategoryAdapter(this);
        categoryLv.setAdapter(mainCategoryAdapter);

        categorySecondAdapter = new CategorySecondAdapter(this);
        goodsLv.setAdapter(categorySecondAdapter);
        // The adapters are attached before the request, so the response handler can fill them
        // straight away.
        getCategoryList();
    }


    /**
     * Refills the right-hand list with the item's sons, then requests banners for the item's
     * sortId. The banner changes later, when the ad response arrives.
     */
    public void updateSub(SortListBean.DataBean item){
        categorySecondAdapter.updateData(item.getSons(),true);
        getAD(item);
    }
    /**
     * For example, a list of 3 ads makes the banner visible, turning pages every 5000 ms with
     * centred indicator dots, while a null or empty list hides it.
     */
    private void refreshBanner(List<AdBean.DataBean> list) {
        bannerList.clear();
        if (list != null && !list.isEmpty()) {
            bannerList.addAll(list);
        }
        if (bannerList.isEmpty()) {
            bannerCb.setVisibility(View.GONE);
        } else {
            bannerCb.setVisibility(View.VISIBLE);

            bannerCb.setPages(new CBViewHolderCreator<Holder>() {
                @Override
                public Holder createHolder() {


                    // Each page holder inflates item_banner once in createView and reuses its
                    // ImageView in UpdateUI. There Glide loads the ad image and shows the launcher
                    // icon until the image arrives.
                    return new Holder<AdBean.DataBean>() {
                        private ImageView imageView;
                        @Override
                        public View createView(Context context) {
                            //你可以通过layout文件来创建，颜都自由控制
                            View view = LayoutInflater.from(context).inflate(R.layout.item_banner, null);
                            imageView = view.findViewById(R.id.banner_ic);
                            return view;
                        }

                        @Override
                        public void UpdateUI(Context context, int position, AdBean.DataBean data) {
                            //数据绑定
                            Glide.with(context).load(data.getImg()).apply(new RequestOptions().placeholder(R.mipmap.ic_app_launcher)).into(imageView);

                        }
                    };
                }
            }, list);
            bannerCb.startTurning(5000);
            bannerCb.setPageIndicator(new int[]{R.drawable.banner_white, R.drawable.banner_purple});
            //设置指示器的方向
            bannerCb.setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL);
            bannerCb.setPointViewVisible(true);
        }
    }


    private void getAD(SortListBean.DataBean item) {

        NetExcutor.executorCommonRequest(this, new CommonNetUIListener<AdBean>() {

            @Override
            public void onComplete(final AdBean response, final NetUtils.NetRequestStatus eStatus) {
                // 判断请求是否成功
                if (NetUtils.NetRequestStatus.SUCCESS == eStatus) {
                    // A code of "0" in the payload counts as success; any other code, or a failed
                    // status, leaves the current banner as it is.
                    if ("0".equals(response.getCode())) {
                        refreshBanner(response.getData());
                    }

                }
                cancelLoadingDialog();
            }

            @Override
            public NetRequestConfig.Method getMethod() {
                // 定义请求方式
                return NetRequestConfig.Method.POST;
            }

            @Override
            public Object submitNetParams() {
                // 发送请求的参数
                List<KeyValuePair> params = new ArrayList<>();
                params.add(new BasicKeyValuePair("type", "category"));
                params.add(new BasicKeyValuePair("sortId", item.getSortId()));
                // These parameters go through UserInfoManger.getSignList before they are sent,
                // whereas the category request sends its list as is.
                return UserInfoManger.getSignList(params);
            }

            @Override
            public String createUrl() {
                return "https://api.shop.example/api/ad/get";
            }
        });
    }
    private void getCategoryList() {

        NetExcutor.executorCommonRequest(this, new CommonNetUIListener<SortListBean>() {

            @Override
            public void onComplete(final SortListBean response, final NetUtils.NetRequestStatus eStatus) {
                // 判断请求是否成功
                if (NetUtils.NetRequestStatus.SUCCESS == eStatus) {
                    if ("0".equals(response.getCode())) {
                        List<SortListBean.DataBean> data = response.getData();
                        // With null or empty data, no category is selected and updateSub is
                        // skipped, but updateData still runs with that data.
                        if(data!=null && !data.isEmpty()){
                            SortListBean.DataBean item = data.get(0);
                            if(item!=null){
                                item.setChecked(true);
                                // The first category is checked and its subcategories and ads are
                                // loaded before the main list is refreshed. checkItem(0) then
                                // selects position 0 in the adapter.
                                updateSub(item);
                            }
                        }
                        mainCategoryAdapter.updateData(data,true);
                        mainCategoryAdapter.checkItem(0);
                    }

                }
                // This runs whatever the status, so the dialog closes on failure as well.
                cancelLoadingDialog();
            }

            @Override
            public NetRequestConfig.Method getMethod() {
                // 定义请求方式
                return NetRequestConfig.Method.POST;
            }

            @Override
            public Object submitNetParams() {
                // 发送请求的参数
                showLoadingDialog();
                List<KeyValuePair> params = new ArrayList<>();
                params.add(new BasicKeyValuePair("type", "children"));
                return params;
            }

            @Override
            public String createUrl() {
                return "https://api.shop.example/api/sort/list";
            }
        });
    }
}
