/*
 * Backs a list of pay-mode check boxes, with dataList as its only state. updateData fills the
 * list, and each row's box is drawn from its bean's select flag. A click marks that bean alone as
 * selected and redraws, so getSelectMode returns the one ticked mode, or null.
 */
package com.welnodex.yigou.mine.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;

import com.welnodex.yigou.R;
import com.welnodex.yigou.mine.bean.PayModeBean;

import java.util.ArrayList;
import java.util.List;

/**
 * The pay modes of OrderPayActivity, one box each; ticking one unticks the others, so at most one
 * is chosen.
 */
public class PayModeAdapter extends BaseAdapter {

    private List<PayModeBean> dataList = new ArrayList<>();

    private LayoutInflater mInflater;

    public PayModeAdapter(Context context) {
        mInflater = LayoutInflater.from(context);
    }

    public int getCount() {
        return dataList.size();
    }

    public PayModeBean getItem(int position) {
        return dataList.get(position);
    }

    public long getItemId(int position) {
        return position;
    }

    @SuppressLint("InflateParams")
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.item_pay_mode, null);
        }
        final PayModeBean bean = dataList.get(position);
        CheckBox payModeCb = convertView.findViewById(R.id.pay_mode_cb);
        payModeCb.setText(bean.getPayMode());
        payModeCb.setChecked(bean.isSelect());
        // The listener captures this row's bean, and a new listener replaces the old one on each
        // bind. A reused view therefore never selects the bean it showed before.
        payModeCb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                for (PayModeBean item : dataList) {
                    // Compares by identity: the clicked bean is selected and every other is
                    // cleared, even one that is equal to it.
                    item.setSelect(item == bean);
                }
                // The CheckBox toggles itself on click, so the redraw resets every box from the
                // beans. Clicking the chosen box therefore leaves it ticked.
                notifyDataSetChanged();
            }
        });
        return convertView;
    }

    /**
     * @return the chosen mode, or null when none is
     */
    public PayModeBean getSelectMode() {
        for (PayModeBean item : dataList) {
            if (item.isSelect()) return item;
        }
        return null;
    }

    /**
     * With isUpdate true the list is replaced; otherwise the modes are appended.
     */
    public void updateData(List<PayModeBean> list, boolean isUpdate) {
        if (isUpdate) {
            dataList.clear();
        }
        // Null or empty input adds nothing, so updateData(null, true) just clears the list.
        if (null != list && !list.isEmpty()) {
            dataList.addAll(list);
        }
        notifyDataSetChanged();
    }
}
