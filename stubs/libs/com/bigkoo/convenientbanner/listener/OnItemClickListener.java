/*
 * Stand-in for OnItemClickListener of ConvenientBanner (com.bigkoo.convenientbanner), written for
 * this app: told the position of a tapped banner page.
 */
package com.bigkoo.convenientbanner.listener;

public interface OnItemClickListener {

    void onItemClick(int position);
}
