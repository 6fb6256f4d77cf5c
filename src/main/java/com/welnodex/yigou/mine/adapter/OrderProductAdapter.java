/*
 * Lists the goods of one order. getView reuses rows through a tagged ViewHolder and shows each
 * product's cover, name, quantity and price, while getGoodsTotalCount sums the quantities of the
 * whole list. updateData either replaces or appends to the backing list and then refreshes the
 * view.
 */
package com.welnodex.yigou.mine.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.welnodex.yigou.R;
import com.welnodex.yigou.mine.bean.OrderListBean;
import com.welnodex.yigou.utils.Tools;

import java.util.ArrayList;
import java.util.List;

public class OrderProductAdapter extends BaseAdapter {

    private Context mContext;

    private List<OrderListBean.DataBean.ListBean.GoodsBean> dataList = new ArrayList<>();

    private LayoutInflater mInflater;


    public OrderProductAdapter(Context context) {
        this.mContext = context;
        mInflater = LayoutInflater.from(context);
    }


    public int getCount() {
        return dataList.size();
    }

    public OrderListBean.DataBean.ListBean.GoodsBean getItem(int position) {
        return dataList.get(position);
    }

    public long getItemId(int position) {
        return position;
    }

    /**
     * Quantities are strings, and only non-empty all-digit values are added, so "3", "2", "abc"
     * and "" give "5". An empty list gives "0".
     */
    public String getGoodsTotalCount(){
        int count = 0;
        for (OrderListBean.DataBean.ListBean.GoodsBean good : dataList) {
            if (!TextUtils.isEmpty(good.getNum()) && TextUtils.isDigitsOnly(good.getNum())) {
                count += Integer.valueOf(good.getNum());
            }
        }
        return String.valueOf(count);
    }

    @SuppressLint("InflateParams")
    public View getView(int position, View convertView, ViewGroup parent) {
        final ViewHolder viewHolder;
        if (convertView == null) {
            // The holder is bound once when the row is inflated and kept in the tag, so recycled
            // rows reuse it.
            convertView = mInflater.inflate(R.layout.item_order_product, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        OrderListBean.DataBean.ListBean.GoodsBean bean = dataList.get(position);
        if (bean == null) {
            return convertView;
        }

        String url = bean.getCover();
        // Without a cover URL a local drawable is loaded instead, which also replaces any image a
        // recycled row still showed.
        if (!TextUtils.isEmpty(url)) {
            Glide.with(mContext).load(url)
                    .into(viewHolder.iconIv);
        } else {
            Glide.with(mContext).load(R.drawable.shape_defualt_bg)
                    .into(viewHolder.iconIv);
        }
        viewHolder.nameTv.setText(bean.getSpuName());
        viewHolder.countTv.setText(Tools.concatAll(" x ", bean.getNum()));
        viewHolder.priceTv.setText(Tools.formatPriceText(bean.getAmount()));

        return convertView;
    }

    /**
     * Same contract as the order list: isUpdate true clears first, a null or empty list adds
     * nothing, and notifyDataSetChanged always fires.
     */
    public void updateData(List<OrderListBean.DataBean.ListBean.GoodsBean> list, boolean isUpdate) {
        if(isUpdate) {
            dataList.clear();
        }
        if (null != list && !list.isEmpty()) {
            dataList.addAll(list);
        }
        notifyDataSetChanged();
    }

    static class ViewHolder {
        @BindView(R.id.icon_iv)
        ImageView iconIv;
        @BindView(R.id.name_tv)
        TextView nameTv;
        @BindView(R.id.count_tv)
        TextView countTv;
        @BindView(R.id.price_tv)
        TextView priceTv;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }

    }

}
