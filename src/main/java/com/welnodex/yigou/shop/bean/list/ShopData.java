/*
 * Gson model of one page of shop results: the page counters plus the shops on that page, each a
 * ListShops of the kind ShopNewAdapter binds.
 */
package com.welnodex.yigou.shop.bean.list;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ShopData {

    /**
     * Long fields default to 0 when the JSON omits them, so a 0 can mean either absent or really
     * zero.
     */
    @SerializedName("totalPages")
    @Expose
    private long totalPages;
    @SerializedName("pageLimit")
    @Expose
    private long pageLimit;
    @SerializedName("page")
    @Expose
    private long page;
    /**
     * Null when the response has no list. Check it before passing it to ShopNewAdapter, whose
     * getItemCount would throw on null.
     */
    @SerializedName("list")
    @Expose
    private List<ListShops> list = null;

    public ShopData() {
    }

    public ShopData(long totalPages, long pageLimit, long page, List<ListShops> list) {
        super();
        this.totalPages = totalPages;
        this.pageLimit = pageLimit;
        this.page = page;
        this.list = list;
    }

    public long getTotalPages() {
        return totalPages;
    }

    public void setTotalPages(long totalPages) {
        this.totalPages = totalPages;
    }

    public long getPageLimit() {
        return pageLimit;
    }

    public void setPageLimit(long pageLimit) {
        this.pageLimit = pageLimit;
    }

    public long getPage() {
        return page;
    }

    public void setPage(long page) {
        this.page = page;
    }

    public List<ListShops> getList() {
        return list;
    }

    public void setList(List<ListShops> list) {
        this.list = list;
    }

}
