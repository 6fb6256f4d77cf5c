/*
 * Shows sub-categories as tiles of name and cover picture. It is filled through updateData, which
 * replaces or appends and then refreshes. getDataList hands out the backing list as an ArrayList,
 * the type an Intent's parcelable list extra takes.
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
import com.welnodex.yigou.shop.bean.SortListBean;

import java.util.ArrayList;
import java.util.List;

/**
 * The sub-categories of a home tab's category: picture and name.
 */
public class SubCategoryAdapter extends BaseAdapter {
    private Context context;
    /**
     * Declared as ArrayList so getDataList can return it as that type.
     */
    private ArrayList<SortListBean.DataBean> dataList = new ArrayList<>();

    public SubCategoryAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getCount() {
        return dataList.size();
    }

    @Override
    public SortListBean.DataBean getItem(int position) {
        return dataList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Inflates only when there is no view to reuse; name and picture are set again on every
        // bind.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_sub_category, parent, false);
        }
        SortListBean.DataBean item = dataList.get(position);
        ((TextView) convertView.findViewById(R.id.name_tv)).setText(item.getSortName());
        Glide.with(context).load(item.getSortCover())
                .apply(new RequestOptions().placeholder(R.mipmap.ic_app_launcher))
                .into((ImageView) convertView.findViewById(R.id.icon_iv));
        return convertView;
    }

    /**
     * isClear true replaces the list and false appends; null data adds nothing but still refreshes
     * the view.
     */
    public void updateData(List<SortListBean.DataBean> data, boolean isClear) {
        if (isClear) {
            dataList.clear();
        }
        if (data != null) {
            dataList.addAll(data);
        }
        notifyDataSetChanged();
    }

    /**
     * The live list, so changes through it reach the adapter, but the view redraws only after
     * notifyDataSetChanged.
     */
    public ArrayList<SortListBean.DataBean> getDataList() {
        return dataList;
    }
}
