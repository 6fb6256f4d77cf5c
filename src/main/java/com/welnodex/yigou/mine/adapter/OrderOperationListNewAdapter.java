/*
 * Feeds a ListView of order cards, one row per order entry, from a list that updateData fills.
 * getView reuses rows through a ViewHolder kept in each view's tag. It writes the shop logo,
 * minimum purchase, total amount and shop name, then attaches a click handler. For a logged-in
 * user the click opens the order's detail screen; otherwise it shows a tip and closes the list
 * screen. The context is the OrderListActivity itself, which is why its tip and finish methods can
 * be called.
 */
package com.welnodex.yigou.mine.adapter;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.welnodex.yigou.R;
import com.welnodex.yigou.mine.OrderDetailActivity;
import com.welnodex.yigou.mine.OrderListActivity;
import com.welnodex.yigou.mine.bean.OrderListBean;
import com.welnodex.yigou.utils.info.UserInfoManger;

import java.util.ArrayList;
import java.util.List;

public class OrderOperationListNewAdapter extends BaseAdapter {

    private OrderListActivity mContext;

    /**
     * Only updateData changes this list, so counts and positions always come from it.
     */
    private List<OrderListBean.DataBean.ListBean> dataList = new ArrayList<>();

    private LayoutInflater mInflater;


    public OrderOperationListNewAdapter(OrderListActivity context) {
        this.mContext = context;
        mInflater = LayoutInflater.from(context);
    }


    public int getCount() {
        return dataList.size();
    }

    public OrderListBean.DataBean.ListBean getItem(int position) {
        return dataList.get(position);
    }

    public long getItemId(int position) {
        return position;
    }


    @SuppressLint("InflateParams")
    public View getView(int position, View convertView, ViewGroup parent) {
        final ViewHolder viewHolder;
        if (convertView == null) {
            // The row is inflated without a parent, and the holder is stored as the tag so
            // recycled rows skip the view lookups.
            convertView = mInflater.inflate(R.layout.card_new_cart, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        final OrderListBean.DataBean.ListBean bean = dataList.get(position);
        // A null entry returns the row unchanged, so a recycled view keeps the contents of its
        // previous position.
        if (bean == null) {
            return convertView;
        }
        Glide.with(mContext).load(bean.getShop().getLogo()).apply(RequestOptions.placeholderOf(R.mipmap.ic_placeholder)).into(viewHolder.iv_logo);
        // The leading empty string turns the amount into text before the euro sign is added, e.g.
        // a value of 12.5 shows as 12.5€.
        viewHolder.tv_min_buy.setText(""+bean.getShop(). getMinBuyMomeny()+"€");
        viewHolder.tv_total_amount.setText(""+bean.getTotalAmount()  +"€");
        viewHolder.tv_shop_name.setText(bean.getShop().getShopName());

        // Each bind sets a new listener that replaces the one from the row's earlier position, so
        // a click always uses the bean captured for this position.
        viewHolder.rootRl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(UserInfoManger.isLogin()){
                    Intent intent = new Intent(mContext, OrderDetailActivity.class);
                    intent.putExtra("orderId", bean.getOrderId());
                    mContext.startActivity(intent);
                }else{
                    mContext.tip("请先登录");
                    mContext.finish();
                }

            }
        });
        return convertView;
    }

    /**
     * isUpdate true replaces the contents and false appends, e.g. 10 rows plus 5 appended gives
     * 15. A null or empty list adds nothing, and notifyDataSetChanged runs in every case.
     */
    public void updateData(List<OrderListBean.DataBean.ListBean> list, boolean isUpdate) {
        if(isUpdate) {
            dataList.clear();
        }
        if (null != list && !list.isEmpty()) {
            dataList.addAll(list);
        }
        notifyDataSetChanged();
    }

    static class ViewHolder {
        @BindView(R.id.tv_shop_name)
        TextView tv_shop_name;
        @BindView(R.id.tv_total_amount)
        TextView tv_total_amount;
        @BindView(R.id.tv_min_buy)
        TextView tv_min_buy;
        @BindView(R.id.root_rl)
        RelativeLayout rootRl;
        @BindView(R.id.iv_logo)
        ImageView iv_logo;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }

    }

}
