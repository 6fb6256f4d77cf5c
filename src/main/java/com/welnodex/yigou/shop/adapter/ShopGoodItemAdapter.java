/*
 * Feeds a list view with rows of goods, each showing a formatted price and a cover image that
 * Glide loads. Callers push data through updateData, which replaces or appends to dataList and
 * then asks the view to redraw. getView reuses row views by keeping a ViewHolder in each view's
 * tag, so inflation and view lookup happen once per row view, not once per item.
 */
package com.welnodex.yigou.shop.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.welnodex.yigou.R;
import com.welnodex.yigou.shop.bean.ShopListBean;
import com.welnodex.yigou.shop.bean.list.ShopGood;
import com.welnodex.yigou.utils.Tools;

import java.util.ArrayList;
import java.util.List;

public class ShopGoodItemAdapter extends BaseAdapter {

    private Context mContext;
    private LayoutInflater mInflater;

    private List<ShopListBean.DataBean.ListBean.GoodsBean> dataList1 = new ArrayList<>();
    private List<ShopGood> dataList = new ArrayList<>();

    public ShopGoodItemAdapter(Context context) {
        mContext = context;
        mInflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return dataList.size();
    }

    @Override
    public ShopGood getItem(int position) {
        return dataList.get(position);
    }

    @SuppressLint("InflateParams")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.item_shop_good, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        ShopGood listBean = dataList.get(position);
        // Null entries are skipped, and the row then keeps whatever values its view last held.
        if (listBean != null) {
            holder.priceTv.setText(Tools.formatPriceText(listBean.getPrice()));
            // The launcher icon shows until the cover arrives, and Glide.with(mContext) ties the
            // request to that context.
            Glide.with(mContext).load(listBean.getCover()).apply(new RequestOptions().placeholder(R.mipmap.ic_app_launcher)).into(holder.iconIv);
        }
        return convertView;
    }

    /**
     * With isRefresh true the list is emptied first, so null or empty data leaves it empty. With
     * false the data is appended: a page of 10 after 10 items gives getCount 20.
     * notifyDataSetChanged runs in both cases.
     */
    public void updateData(List<ShopGood> data, boolean isRefresh) {
        if (isRefresh) {
            dataList.clear();
        }
        if (data != null && !data.isEmpty()) {
            dataList.addAll(data);
        }
        notifyDataSetChanged();
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so an item's id changes when items ahead of it are added or
        // removed.
        return position;
    }

    static class ViewHolder {
        @BindView(R.id.icon_iv)
        ImageView iconIv;
        @BindView(R.id.price_tv)
        TextView priceTv;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
