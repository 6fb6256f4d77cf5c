/*
 * Feeds a list of goods to an adapter view, drawing each as a tile with its name, formatted price
 * and a cover picture loaded by Glide. The owner fills it through updateData, which either
 * replaces the list or appends a page and then refreshes the view. The protected constructor lets
 * a subclass keep this binding but use another tile layout.
 */
package com.welnodex.yigou.main.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.welnodex.yigou.R;
import com.welnodex.yigou.main.bean.ProductBean;
import com.welnodex.yigou.utils.Tools;

import java.util.ArrayList;
import java.util.List;

/**
 * The current season goods of a category (label 2): picture, name and price.
 */
public class CurrentSeasonProductAdapter extends BaseAdapter {
    private Context context;
    /**
     * Set once per adapter; the tile layout must contain name_tv, price_tv and icon_iv, which
     * getView looks up.
     */
    private final int layoutId;
    private List<ProductBean.DataBean.ListBean> dataList = new ArrayList<>();

    public CurrentSeasonProductAdapter(Context context) {
        this(context, R.layout.item_current_season_product);
    }

    protected CurrentSeasonProductAdapter(Context context, int layoutId) {
        this.context = context;
        this.layoutId = layoutId;
    }

    @Override
    public int getCount() {
        return dataList.size();
    }

    @Override
    public ProductBean.DataBean.ListBean getItem(int position) {
        return dataList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled view is reused as is; every field is set again below, so no text or picture
        // from an earlier item is left showing.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(layoutId, parent, false);
        }
        ProductBean.DataBean.ListBean item = dataList.get(position);
        ((TextView) convertView.findViewById(R.id.name_tv)).setText(item.getSpuName());
        ((TextView) convertView.findViewById(R.id.price_tv)).setText(Tools.formatPriceText(item.getPrice()));
        // The launcher icon shows while the cover loads; loading into the same ImageView again
        // makes Glide drop that view's earlier request when it is reused.
        Glide.with(context).load(item.getCover())
                .apply(new RequestOptions().placeholder(R.mipmap.ic_app_launcher))
                .into((ImageView) convertView.findViewById(R.id.icon_iv));
        return convertView;
    }

    /**
     * isClear true replaces the content and false appends, as for a next page; a null list only
     * clears or leaves it as is. For example, with 10 items, updateData(page of 10, false) gives
     * 20.
     */
    public void updateData(List<ProductBean.DataBean.ListBean> data, boolean isClear) {
        if (isClear) {
            dataList.clear();
        }
        if (data != null) {
            dataList.addAll(data);
        }
        notifyDataSetChanged();
    }

    /**
     * Returns the live list, not a copy; changes made through it show only after
     * notifyDataSetChanged.
     */
    public List<ProductBean.DataBean.ListBean> getDataList() {
        return dataList;
    }
}
