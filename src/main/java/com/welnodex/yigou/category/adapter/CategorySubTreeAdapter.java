/*
 * Lists second-level categories, each row holding a nested ListViewInScroll that shows that
 * category's sons through CategorySecondAdapter. updateData replaces or appends the rows and
 * triggers a redraw. getView reuses a recycled row's holder and nested adapter, and feeds it the
 * current item's sons.
 */
package com.welnodex.yigou.category.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.welnodex.yigou.R;
import com.welnodex.yigou.shop.bean.SortListBean;
import com.welnodex.yigou.utils.view.ListViewInScroll;

import java.util.ArrayList;
import java.util.List;

/**
 *
 * 二级分类的子类Adapter
 */

public class CategorySubTreeAdapter extends BaseAdapter {

    /**
     * Kept to create a CategorySecondAdapter for each new row.
     */
    private Context mContext;
    private LayoutInflater mInflater;
    private List<SortListBean.DataBean> dataList = new ArrayList<>();

    public CategorySubTreeAdapter(Context context) {
        mContext = context;
        mInflater = LayoutInflater.from(context);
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
        // Ids are just positions, so they shift whenever data changes.
        return position;
    }

    @SuppressLint("InflateParams")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            // Inflating with a null parent drops the layout parameters of the item's root, which
            // the lint suppression above allows; the tag stores the holder for reuse.
            holder = new ViewHolder(convertView = mInflater.inflate(R.layout.item_category_sub_tree, null));
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        SortListBean.DataBean item = dataList.get(position);
        if (item != null) {
            CategorySecondAdapter adapter;
            // A recycled row already carries a nested adapter, so it is reused instead of created
            // again on every bind.
            if (holder.dataLv.getAdapter() != null) {
                adapter = (CategorySecondAdapter) holder.dataLv.getAdapter();
            } else {
                holder.dataLv.setAdapter(adapter = new CategorySecondAdapter(mContext));
            }
            // Passing true clears the nested list, so a recycled row does not keep the previous
            // item's sons.
            adapter.updateData(item.getSons(), true);
        }
        return convertView;
    }

    public void updateData(List<SortListBean.DataBean> data, boolean isClear) {
        if (isClear) {
            dataList.clear();
        }

        // Null or empty input adds nothing, but with isClear set the list still ends up empty and
        // redraws.
        if (data != null && !data.isEmpty()) {
            dataList.addAll(data);
        }
        notifyDataSetChanged();
    }

    static class ViewHolder {
        @BindView(R.id.data_lv)
        ListViewInScroll dataLv;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
