/*
 * Stand-in for OnTabSelectListener of FlycoTabLayout (com.flyco.tablayout), written for this app:
 * told when a tab is selected or selected again.
 */
package com.flyco.tablayout.listener;

public interface OnTabSelectListener {

    void onTabSelect(int position);

    void onTabReselect(int position);
}
