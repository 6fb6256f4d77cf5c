/*
 * Fills the column of top-level categories in CategoryActivity. The checked flag is kept on each
 * data bean, so it alone decides which row is drawn purple on white and which black on gray. A tap
 * on an unchecked row first moves the check with checkItem, then asks CategoryActivity to show
 * that category's children. The adapter must be built with a CategoryActivity as its context for
 * that call to work.
 */
package com.welnodex.yigou.category.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.welnodex.yigou.R;
import com.welnodex.yigou.category.CategoryActivity;
import com.welnodex.yigou.shop.bean.SortListBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 一级分类: the top categories of CategoryActivity; the checked one is marked, and a tap checks a
 * row and shows its children through CategoryActivity.updateSub.
 */
public class MainCategoryAdapter extends BaseAdapter {
    private Context mContext;
    private List<SortListBean.DataBean> dataList = new ArrayList<>();

    public MainCategoryAdapter(Context context) {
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
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_main_category, parent, false);
        }
        final SortListBean.DataBean item = dataList.get(position);
        // The root view of item_main_category must itself be a TextView, or this cast fails.
        TextView nameTv = (TextView) convertView;
        nameTv.setText(item.getSortName());
        nameTv.setTextColor(mContext.getResources().getColor(item.isChecked() ? R.color.main_purple : R.color.black_text));
        nameTv.setBackgroundResource(item.isChecked() ? R.color.white : R.color.bg_gray);
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the row that is already checked does nothing, so its children are not
                // loaded again.
                if (!item.isChecked()) {
                    // The check moves before updateSub is called; the cast in the next line needs
                    // mContext to be a CategoryActivity.
                    checkItem(position);
                    ((CategoryActivity) mContext).updateSub(item);
                }
            }
        });
        return convertView;
    }

    /**
     * Nothing is checked here; the rows show whatever checked flags the beans arrive with.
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

    /** Checks the row at position only. */
    public void checkItem(int position) {
        // Every flag is written, not just the new one, so at most one row stays checked. A
        // position outside the list, such as checkItem(-1), unchecks them all.
        for (int i = 0; i < dataList.size(); i++) {
            dataList.get(i).setChecked(i == position);
        }
        notifyDataSetChanged();
    }
}
