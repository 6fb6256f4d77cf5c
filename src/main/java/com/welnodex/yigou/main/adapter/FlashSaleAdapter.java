/*
 * Shows the goods of one flash sale as tiles of name, formatted price and cover picture.
 * updateData is the only way to fill it: it either replaces the goods or appends more, then
 * refreshes the attached view. It has one fixed layout and gives no access to its list.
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
import com.welnodex.yigou.main.bean.FlashSaleBean;
import com.welnodex.yigou.utils.Tools;

import java.util.ArrayList;
import java.util.List;

/**
 * The goods of one flash sale: picture, name and price.
 */
public class FlashSaleAdapter extends BaseAdapter {
    private Context context;
    private List<FlashSaleBean.DataBean.GoodsBean> dataList = new ArrayList<>();

    public FlashSaleAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getCount() {
        return dataList.size();
    }

    @Override
    public FlashSaleBean.DataBean.GoodsBean getItem(int position) {
        return dataList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Inflates only when no view is offered for reuse; passing parent with false applies its
        // layout params without attaching the view, which the adapter view does itself.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_flash_sale, parent, false);
        }
        FlashSaleBean.DataBean.GoodsBean item = dataList.get(position);
        ((TextView) convertView.findViewById(R.id.name_tv)).setText(item.getSpuName());
        ((TextView) convertView.findViewById(R.id.price_tv)).setText(Tools.formatPriceText(item.getPrice()));
        // Each bind reloads the cover, with the launcher icon as placeholder until it arrives.
        Glide.with(context).load(item.getCover())
                .apply(new RequestOptions().placeholder(R.mipmap.ic_app_launcher))
                .into((ImageView) convertView.findViewById(R.id.icon_iv));
        return convertView;
    }

    /**
     * isClear true starts over and false appends; null data adds nothing but still refreshes. For
     * example, updateData(a, true) then updateData(b, false) shows the goods of a followed by
     * those of b.
     */
    public void updateData(List<FlashSaleBean.DataBean.GoodsBean> data, boolean isClear) {
        if (isClear) {
            dataList.clear();
        }
        if (data != null) {
            dataList.addAll(data);
        }
        notifyDataSetChanged();
    }
}
