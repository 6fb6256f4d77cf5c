package com.welnodex.yigou.category.bean;

import com.welnodex.yigou.main.bean.ProductBean;
import com.welnodex.yigou.shop.bean.SortListBean;

import java.util.ArrayList;
import java.util.List;

/**
 * One tab of the second category screen: its category and the goods kept for it.
 */
public class SecondCategoryGoodBean {
    private SortListBean.DataBean dataBean;
    private List<ProductBean.DataBean.ListBean> dataBeanList = new ArrayList<>();

    public SortListBean.DataBean getDataBean() {
        return dataBean;
    }

    public void setDataBean(SortListBean.DataBean dataBean) {
        this.dataBean = dataBean;
    }

    public List<ProductBean.DataBean.ListBean> getDataBeanList() {
        return dataBeanList;
    }

    public void clearList() {
        dataBeanList.clear();
    }
}
