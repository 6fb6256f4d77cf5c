/*
 * Stand-in for OnLoadMoreListener of SmartRefreshLayout (com.scwang.smartrefresh), written for
 * this app: called when a load-more starts.
 */
package com.scwang.smartrefresh.layout.listener;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

public interface OnLoadMoreListener {
    void onLoadMore(RefreshLayout refreshLayout);
}
