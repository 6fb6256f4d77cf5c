/*
 * Stand-in for OnRefreshLoadMoreListener of SmartRefreshLayout (com.scwang.smartrefresh), written
 * for this app: one listener for both refresh and load-more.
 */
package com.scwang.smartrefresh.layout.listener;

public interface OnRefreshLoadMoreListener extends OnRefreshListener, OnLoadMoreListener {
}
