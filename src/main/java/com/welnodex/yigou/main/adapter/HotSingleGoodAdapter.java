package com.welnodex.yigou.main.adapter;

import android.content.Context;

import com.welnodex.yigou.R;

/**
 * The hot singles of a category (label 1): picture, name and price, in flash-sale tiles.
 */
public class HotSingleGoodAdapter extends CurrentSeasonProductAdapter {

    public HotSingleGoodAdapter(Context context) {
        super(context, R.layout.item_flash_sale);
    }
}
