/*
 * Holds the sibling subcategories that one grid or list shows. updateData fills or replaces
 * dataList, and getView binds each row's name and cover image. A tap sends the whole dataList, the
 * tapped position and that row's name to SecondCategoryActivity. Because the same list backs both
 * the rows and the intent extra, the index sent always points into what the user saw.
 */
package com.welnodex.yigou.category.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.welnodex.yigou.R;
import com.welnodex.yigou.category.SecondCategoryActivity;
import com.welnodex.yigou.shop.bean.SortListBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 子分类: sibling categories, picture and name; a tap opens SecondCategoryActivity with the
 * siblings as its tabs and the tapped one chosen.
 */
public class CategorySecondAdapter extends BaseAdapter {
    private Context mContext;
    /**
     * Declared as ArrayList, not List, because putParcelableArrayListExtra takes an ArrayList of
     * Parcelables. Only updateData adds to it or clears it.
     */
    private ArrayList<SortListBean.DataBean> dataList = new ArrayList<>();

    public CategorySecondAdapter(Context context) {
        mContext = context;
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
    public View getView(final int position, View convertView, ViewGroup parent) {
        // A recycled row is reused when the list passes one in. Inflating with parent and false
        // takes layout params from parent but leaves attaching to the list.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_sub_category, parent, false);
        }
        final SortListBean.DataBean item = dataList.get(position);
        ((TextView) convertView.findViewById(R.id.name_tv)).setText(item.getSortName());
        // The launcher icon stands in until the cover has loaded.
        Glide.with(mContext).load(item.getSortCover())
                .apply(new RequestOptions().placeholder(R.mipmap.ic_app_launcher))
                .into((ImageView) convertView.findViewById(R.id.icon_iv));
        // A new listener is set on every bind; otherwise a recycled row would keep the listener of
        // the position it showed before.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, SecondCategoryActivity.class);
                // CATEGORY_INDEX is a position in this same list, so tapping the third sibling
                // sends index 2 and the third tab is chosen.
                intent.putParcelableArrayListExtra(SecondCategoryActivity.CATEGORY_LIST, dataList);
                intent.putExtra(SecondCategoryActivity.CATEGORY_INDEX, position);
                intent.putExtra(SecondCategoryActivity.CATEGORY_NAME, item.getSortName());
                mContext.startActivity(intent);
            }
        });
        return convertView;
    }

    /**
     * isClear true replaces the contents and false appends. Null data with isClear true simply
     * empties the list, and the view is refreshed in every case.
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
}
