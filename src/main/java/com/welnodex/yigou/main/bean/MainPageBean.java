/*
 * Caches one home tab's state: the category it stands for, a flag for whether its data has been
 * fetched, five lists and the next page of current season goods. Each update method copies the
 * given items into the bean's own list, replacing or appending, so the lists stay non-null and a
 * later change to the caller's list does not affect them. The flag and the page counter are set by
 * callers; nothing here resets them.
 */
package com.welnodex.yigou.main.bean;

import com.welnodex.yigou.shop.bean.SortListBean;

import java.util.ArrayList;
import java.util.List;

/**
 * What one home tab has loaded: its category and the lists fetched for it, kept so the tab can be
 * shown again without asking the server.
 */
public class MainPageBean {
    private SortListBean.DataBean sortBean;
    /**
     * Whether this tab has already loaded; read through isGetData.
     */
    private boolean getData;
    /**
     * Every list starts empty, so the getters never return null, even before any update.
     */
    private List<AdBean.DataBean> adList = new ArrayList<>();
    private List<IndexRecommendBean.DataBean> indexRecommendList = new ArrayList<>();
    private List<SortListBean.DataBean> subCategoryList = new ArrayList<>();
    private List<ProductBean.DataBean.ListBean> hotSingleList = new ArrayList<>();
    private List<ProductBean.DataBean.ListBean> currentSeasonList = new ArrayList<>();
    /** The page of current season goods to ask for next. */
    private int currentSeasonNextPage = 1;

    public SortListBean.DataBean getSortBean() {
        return sortBean;
    }

    public void setSortBean(SortListBean.DataBean sortBean) {
        this.sortBean = sortBean;
    }

    public boolean isGetData() {
        return getData;
    }

    public void setGetData(boolean getData) {
        this.getData = getData;
    }

    public List<AdBean.DataBean> getAdList() {
        return adList;
    }

    public void updateAdList(List<AdBean.DataBean> data, boolean isClear) {
        update(adList, data, isClear);
    }

    public List<IndexRecommendBean.DataBean> getIndexRecommendList() {
        return indexRecommendList;
    }

    public void updateIndexRecommendList(List<IndexRecommendBean.DataBean> data, boolean isClear) {
        update(indexRecommendList, data, isClear);
    }

    public List<SortListBean.DataBean> getSubCategoryList() {
        return subCategoryList;
    }

    public void updateSubCategoryList(List<SortListBean.DataBean> data, boolean isClear) {
        update(subCategoryList, data, isClear);
    }

    public List<ProductBean.DataBean.ListBean> getHotSingleList() {
        return hotSingleList;
    }

    public void updateHotSingleList(List<ProductBean.DataBean.ListBean> data, boolean isClear) {
        update(hotSingleList, data, isClear);
    }

    public List<ProductBean.DataBean.ListBean> getCurrentSeasonList() {
        return currentSeasonList;
    }

    public void updateCurrentSeasonList(List<ProductBean.DataBean.ListBean> data, boolean isClear) {
        update(currentSeasonList, data, isClear);
    }

    public int getCurrentSeasonNextPage() {
        return currentSeasonNextPage;
    }

    /**
     * Starts at 1 and each call adds one, so after two calls the page asked for next is 3.
     */
    public void incrementPage() {
        currentSeasonNextPage++;
    }

    /** Copies data in, so a later change of the caller's list does not change this one. */
    private static <T> void update(List<T> list, List<T> data, boolean isClear) {
        // Passing the bean's own list, as from a getter, would otherwise empty it when isClear is
        // true, since clear runs before the copy, or double it when false; returning early keeps
        // it as is.
        if (data == list) {
            return;
        }
        if (isClear) {
            list.clear();
        }
        // With null data, only the clear (when asked for) takes effect.
        if (data != null) {
            list.addAll(data);
        }
    }
}
