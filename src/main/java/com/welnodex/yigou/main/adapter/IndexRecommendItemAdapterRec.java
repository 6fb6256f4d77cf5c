/*
 * Shows a list of recommended products in a RecyclerView, one row per entry, each inflated from
 * the flash-sale item layout and filled with the product name, cover image and formatted price.
 * The adapter registers itself as the click handler of every row and passes each click to a single
 * outside listener, if one is set. The list is kept as passed in, so its current size sets the row
 * count.
 */
package com.welnodex.yigou.main.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.welnodex.yigou.R;
import com.welnodex.yigou.main.bean.IndexRecommendBean;
import com.welnodex.yigou.utils.Tools;

import java.util.List;

/**
 * 首页推荐类型呈现样式1
 */
public class IndexRecommendItemAdapterRec extends RecyclerView.Adapter<IndexRecommendItemAdapterRec.IndexRecommendItemViewHolder> implements View.OnClickListener {

    private List<IndexRecommendBean.DataBean.ListBean> dataList;
    private Context context;
    private View.OnClickListener listener;

    public IndexRecommendItemAdapterRec(Context context, List<IndexRecommendBean.DataBean.ListBean> dataList) {
        this.context = context;
        this.dataList = dataList;
    }

    @NonNull
    @Override
    public IndexRecommendItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int i) {
        // Passing parent with attachToRoot false gives the row the RecyclerView's layout params
        // without adding it; RecyclerView attaches it itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_flash_sale, parent, false);
        IndexRecommendItemViewHolder viewHolder = new IndexRecommendItemViewHolder(view);
        // Every row sends its clicks to this adapter, so a listener set later still applies to
        // rows already created.
        view.setOnClickListener(this);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull IndexRecommendItemViewHolder holder, int i) {
        IndexRecommendBean.DataBean.ListBean data = dataList.get(i);
        // A null entry is skipped, leaving the holder's views as they are.
        if ( data != null) {
            holder.nameTv.setText(data.getSpuName());
            String cover = data.getCover();
            // The placeholder shows while the cover loads.
            Glide.with(context)
                    .load(cover)
                    .apply(new RequestOptions().placeholder(R.mipmap.ic_app_launcher))
                    .into(holder.iconIv);
            holder.priceTv.setText(Tools.formatPriceText(data.getPrice()));
        }
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    public class IndexRecommendItemViewHolder extends RecyclerView.ViewHolder {
        private RelativeLayout rootRl;
        private ImageView iconIv;
        private TextView nameTv;
        private TextView priceTv;

        public IndexRecommendItemViewHolder(@NonNull View view) {
            super(view);
            rootRl = view.findViewById(R.id.root_rl);
            iconIv = view.findViewById(R.id.icon_iv);
            nameTv = view.findViewById(R.id.name_tv);
            priceTv = view.findViewById(R.id.price_tv);
        }
    }

    //这里建立监听事件的方法
    public void setOnClickListener(View.OnClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        // Without a listener, clicks are dropped; the callback gets only the clicked row view, not
        // its position.
        if (listener != null) {
            listener.onClick(v);
        }
    }
}
