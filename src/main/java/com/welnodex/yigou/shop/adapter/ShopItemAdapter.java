/*
 * Adapts a list of shops into rows showing the logo, the name, a line of sales and item totals,
 * and an enter button that opens the shop's detail screen. Pages arrive through updateData, which
 * refreshes or appends to dataList and then redraws. getView reuses row views through a ViewHolder
 * kept in the view tag, and rebinds text, image and click handler on every call.
 */
package com.welnodex.yigou.shop.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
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
import com.bumptech.glide.request.RequestOptions;
import com.welnodex.yigou.R;
import com.welnodex.yigou.shop.ShopDetailActivity;
import com.welnodex.yigou.shop.bean.ShopListBean;
import com.welnodex.yigou.utils.Tools;
import com.welnodex.yigou.utils.view.HorizontalListView;

import java.util.ArrayList;
import java.util.List;

public class ShopItemAdapter extends BaseAdapter {

    private Context mContext;
    private LayoutInflater mInflater;

    private List<ShopListBean.DataBean.ListBean> dataList = new ArrayList<>();

    public ShopItemAdapter(Context context) {
        mContext = context;
        mInflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return dataList.size();
    }

    @Override
    public ShopListBean.DataBean.ListBean getItem(int position) {
        return dataList.get(position);
    }

    @SuppressLint("InflateParams")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A new row is inflated with no parent and gets its holder as tag, and recycled rows read
        // that tag back, so it must always be a ViewHolder.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.item_shop_list, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        ShopListBean.DataBean.ListBean listBean = dataList.get(position);
        if (listBean != null) {
            holder.shopNameTv.setText(listBean.getShopName());
            Glide.with(mContext).load(listBean.getLogo()).apply(new RequestOptions().placeholder(R.mipmap.ic_app_launcher)).into(holder.shopIv);
            // The line is built from the fixed labels and the two totals, passed to
            // Tools.concatAll in this order.
            holder.shopSaleTv.setText(Tools.concatAll("销量：", listBean.getSaleTotal(), " 共：", listBean.getSpuTotal(), "件商品"));
            // A fresh listener replaces the old one at each bind, so a recycled row opens the shop
            // it currently shows.
            holder.enterShopTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String shopId = listBean.getShopId();
                    // A null or empty shop id makes the tap do nothing. Otherwise the id goes in
                    // extra SHOP_ID and the shop name in extra name.
                    if (!TextUtils.isEmpty(shopId)) {
                        Intent intent = new Intent(mContext, ShopDetailActivity.class);
                        intent.putExtra("SHOP_ID", shopId);
                        intent.putExtra("name",listBean.getShopName());
                        mContext.startActivity(intent);
                    }
                }
            });
        }
        return convertView;
    }

    /**
     * With isRefresh true the list is emptied first, and null or empty data then leaves it empty.
     * With false the data is appended, so two pages of 20 give getCount 40.
     */
    public void updateData(List<ShopListBean.DataBean.ListBean> data, boolean isRefresh) {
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
        return position;
    }

    static class ViewHolder {
        @BindView(R.id.shop_iv)
        ImageView shopIv;
        @BindView(R.id.shop_name_tv)
        TextView shopNameTv;
        @BindView(R.id.shop_sale_tv)
        TextView shopSaleTv;
        @BindView(R.id.enter_shop_tv)
        TextView enterShopTv;
        @BindView(R.id.shops_lv)
        HorizontalListView shopsLv;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
