/*
 * Shows a main page whose categories come from the server. On creation it posts a request for the
 * category list. On a successful reply with code "0", it builds a "推荐" tab backed by a
 * recommendation fragment, then one tab and one fragment for each category, and finally calls
 * initViews. initViews attaches a pager whose adapter reads the same fragment list and links the
 * pager and the tab bar in both directions. The selected look of a tab comes from setCheck, which
 * enables the tab's text and icon when it is selected and disables them when it is not.
 */
package com.welnodex.yigou.main;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.welnodex.yigou.BaseActivity;
import com.welnodex.yigou.R;
import com.welnodex.yigou.main.bean.MainPageBean;
import com.welnodex.yigou.shop.bean.SortListBean;
import com.welnodex.yigou.utils.ViewFindUtils;
import com.welnodex.yigou.utils.net.NetExcutor;
import com.welnodex.yigou.utils.net.listener.CommonNetUIListener;
import com.welnodex.yigou.utils.net.request.NetRequestConfig;
import com.welnodex.yigou.utils.net.tools.NetUtils;
import com.flyco.tablayout.listener.OnTabSelectListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class MainPageNewActivity extends BaseActivity implements OnTabSelectListener {
    @BindView(R.id.search_rl)
    RelativeLayout searchRl;
    @BindView(R.id.category_tl)
    TabLayout categoryTl;
    @BindView(R.id.gift_rl)
    RelativeLayout giftRl;

    private MyPagerAdapter mAdapter;
    private Context mContext = this;
    /**
     * Data source for the pager; the fragment at index i belongs to the tab at index i. A new list
     * replaces it on each successful reply.
     */
    private ArrayList<Fragment> mFragments = new ArrayList<>();
    /**
     * Keyed by category name and rebuilt on each reply. A duplicate name replaces the earlier
     * bean, while its tab and fragment are still added, so this map can hold fewer entries than
     * there are tabs.
     */
    public HashMap<String, MainPageBean> mainPageBeanHashMap = new HashMap<>();
    /**
     * getPageTitle reads this by position; the tabs themselves take their text from the server's
     * category names.
     */
    private final String[] mTitles = {
            "热门", "iOS", "Android"
            , "前端", "后端", "设计", "工具资源"
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_page_new);
        ButterKnife.bind(this);
        // Tabs and pager are set up only when the reply arrives, so until then the tab bar is
        // empty and the pager has no adapter.
        getCategoryList();


    }

    private void getCategoryList(){
        NetExcutor.executorCommonRequest(this, new CommonNetUIListener<SortListBean>() {
            @Override
            public void onComplete(SortListBean sortListBean, NetUtils.NetRequestStatus status) {
                // Only a successful request with code "0" rebuilds the page; otherwise the current
                // tabs and fragments stay as they were. The loading dialog is closed in every case
                // further down.
                if (NetUtils.NetRequestStatus.SUCCESS == status) {
                    if ("0".equals(sortListBean.getCode())) {
                        // Clearing the map and replacing the list keeps a repeated reply from
                        // adding to the entries of an earlier one.
                        mainPageBeanHashMap.clear();
                        mFragments = new ArrayList<>();
                        //加载数据
                        int selectTepIndex = 0;

                        List<SortListBean.DataBean> dataBeans = sortListBean.getData();
                        //初始化分类
                        categoryTl.removeAllTabs();
                        if (null != dataBeans) {
                            //添加推荐分类
                            TabLayout.Tab tab;
                            View v ;
                            TextView tv;
                            tab = categoryTl.newTab();
                            v = LayoutInflater.from(MainPageNewActivity.this).inflate(R.layout.tab_category,null);
                            tv = v.findViewById(R.id.main_tv);
                            // Text is set only when the tab layout has main_tv; otherwise the tab
                            // is added without a label.
                            if (null != tv) {
                                tv.setText("推荐");
                                tab.setText("推荐");
                            }
                            MainPageBean mainPageBean = new MainPageBean();
                            mainPageBeanHashMap.put("推荐", mainPageBean);
                            mFragments.add(MainPageRecomFragment.getInstance("推荐"));
                            tab.setCustomView(v);
                            categoryTl.addTab(tab);
                            // The fixed first tab starts with the selected look; each server tab
                            // starts unselected at setCheck(tab, false) below.
                            setCheck(tab, true);

                            for (int i = 0; i < dataBeans.size(); i ++) {
                                SortListBean.DataBean dataBean = dataBeans.get(i);
                                tab = categoryTl.newTab();
                                v = LayoutInflater.from(MainPageNewActivity.this).inflate(R.layout.tab_category,null);
                                tv = v.findViewById(R.id.main_tv);
                                if (null != tv) {
                                    tv.setText(dataBean.getSortName());
                                    tab.setText(dataBean.getSortName());
                                }

                                MainPageBean bean = new MainPageBean();
                                bean.setSortBean(dataBean);
                                mainPageBeanHashMap.put(dataBean.getSortName(), bean);
                                tab.setCustomView(v);
                                categoryTl.addTab(tab);
                                setCheck(tab, false);

                                //默认显示推荐
                                if (TextUtils.equals("推荐", dataBean.getSortName())) {
                                    // One is added because index 0 holds the fixed tab. For
                                    // example, the server list "A", "推荐", "B" gives the tabs "推荐",
                                    // "A", "推荐", "B", and the match at i = 1 selects tab 2. If
                                    // several entries match, the last one wins.
                                    selectTepIndex = i + 1;
                                }
                                // The fragment is appended in the same pass as its tab, which
                                // keeps the two indices aligned.
                                mFragments.add(MainPageFragment.getInstance(dataBean.getSortName()));
                            }
                            //默认为推荐,若推荐不存在默认显示第一个
                            tab = categoryTl.getTabAt(selectTepIndex);
                            if (null != tab) {
                                tab.select();
                            } else {
                                if (null != categoryTl.getTabAt(0)) {
                                    categoryTl.getTabAt(0).select();
                                }
                            }

                        }
                        // initViews needs mFragments to be filled first, because the adapter's
                        // count comes from that list.
                        initViews();

                    }
                }
                // Pairs with showLoadingDialog in submitNetParams, so the dialog closes whatever
                // the outcome.
                cancelLoadingDialog();
            }

            @Override
            public NetRequestConfig.Method getMethod() {
                return NetRequestConfig.Method.POST;
            }

            @Override
            public Object submitNetParams() {
                // The dialog is shown as the request body is built; the body itself is an empty
                // string.
                showLoadingDialog();
                return "";
            }

            @Override
            public String createUrl() {
                return "http://api.shop.example/api/sort/list";
            }
        });
    }

    private void initViews(){
        // The pager is not a bound field, so it is looked up here by id from the window root.
        final ViewPager vp = ViewFindUtils.find(getWindow().getDecorView(), R.id.vp);
        mAdapter = new MyPagerAdapter(getSupportFragmentManager());
        vp.setAdapter(mAdapter);
        // A swipe of the pager selects its tab as a tap on the tab moves the pager.
        vp.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(categoryTl));

        // A zero-height indicator hides the underline, so the selected tab shows only through the
        // enabled state that setCheck sets.
        categoryTl.setSelectedTabIndicatorHeight(0);
        categoryTl.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                int position = tab.getPosition();
                // A tap on a tab moves the pager. The page-change listener then selects the same
                // tab again, which goes to onTabReselected, so the two listeners do not loop.
                vp.setCurrentItem(position);

                setCheck(tab,true);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                setCheck(tab,false);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

    }

    /**
     * Builds a "推荐" tab in the same way as the reply handler does, but adds no map entry. It calls
     * setText without a null check, so the tab layout must contain main_tv.
     */
    private void addRecomm() {
        TabLayout.Tab tab = categoryTl.newTab();
        mFragments.add(MainPageRecomFragment.getInstance("推荐"));

        View v = LayoutInflater.from(this).inflate(R.layout.tab_category,null);
        TextView tv = v.findViewById(R.id.main_tv);
        tv.setText("推荐");
        tab.setText("推荐");
        tab.setCustomView(v);
        categoryTl.addTab(tab);
        setCheck(tab, true);
    }

    @OnClick({R.id.search_rl})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.search_rl:
                startActivity(new Intent(this, SearchActivity.class));
                break;
        }
    }

    /**
     * Null tabs, tabs without a custom view, and missing children are all skipped. Otherwise the
     * enabled flag of main_tv and main_iv is set to the given state.
     */
    private void setCheck(TabLayout.Tab tab, boolean state){
        if(tab != null){
            View tabView = tab.getCustomView();
            if(tabView != null){
                TextView tv = tabView.findViewById(R.id.main_tv);
                if(tv != null){
                    tv.setEnabled(state);
                }
                ImageView iv = tabView.findViewById(R.id.main_iv);
                if(iv != null){
                    iv.setEnabled(state);
                }
            }
        }
    }

    @Override
    public void onTabSelect(int position) {
    }

    @Override
    public void onTabReselect(int position) {

    }

    /**
     * Reads mFragments each time it is called, so the page count follows whichever list the field
     * currently holds.
     */
    private class MyPagerAdapter extends FragmentPagerAdapter {

        public MyPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return mFragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mTitles[position];
        }


        @Override
        public Fragment getItem(int position) {
            // Returns the stored instance rather than a new one, and sets its "id" argument to the
            // position as a string; for example, position 2 gives "2".
            Fragment fragment = mFragments.get(position);
            Bundle bundle = new Bundle();
            bundle.putString("id", "" + position);//从Activity传递数据到Fragment中
            fragment.setArguments(bundle);//調用Fragment的setArguments方法來綁定Bundle对象
            return fragment;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // The parent class reuses a fragment the manager already holds for this position. show
            // then makes it visible again in case destroyItem had hidden it.
            Fragment fragment = (Fragment) super.instantiateItem(container, position);
            getSupportFragmentManager().beginTransaction().show(fragment).commit();
            return fragment;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Hides the fragment instead of calling the parent class, so fragments that scroll
            // off-screen stay attached and keep their views; the fragment is looked up by position
            // in mFragments.
            Fragment fragment = mFragments.get(position);
            getSupportFragmentManager().beginTransaction().hide(fragment).commit();
        }
    }
}
