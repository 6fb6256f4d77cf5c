/*
 * Turns each recommend block into a row: a category picture on top and a horizontal RecyclerView
 * of that block's goods underneath. Tapping the picture opens SecondCategoryActivity with a
 * one-element category list built from the block. Tapping a good opens ProductDetailActivity with
 * its spu id. Every getView call sets new listeners and a new inner adapter for the bound block,
 * so a recycled row does not keep the previous block's goods or targets.
 */
package com.welnodex.yigou.main.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.welnodex.yigou.R;
import com.welnodex.yigou.category.ProductDetailActivity;
import com.welnodex.yigou.category.SecondCategoryActivity;
import com.welnodex.yigou.main.bean.IndexRecommendBean;
import com.welnodex.yigou.shop.bean.SortListBean;

import java.util.ArrayList;
import java.util.List;

/**
 * The recommend blocks of the home page: a category picture that opens the category, and a row of
 * its goods, each opening its detail.
 */
public class IndexRecommendAdapter extends BaseAdapter {
    private Context context;
    private List<IndexRecommendBean.DataBean> dataList = new ArrayList<>();

    public IndexRecommendAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getCount() {
        return dataList.size();
    }

    @Override
    public IndexRecommendBean.DataBean getItem(int position) {
        return dataList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_recom, parent, false);
        }
        // final so the click listeners created below on each bind read this block when tapped.
        final IndexRecommendBean.DataBean item = dataList.get(position);
        ImageView picture = convertView.findViewById(R.id.imageView_top);
        Glide.with(context).load(item.getRecommendPic())
                .apply(new RequestOptions().placeholder(R.mipmap.ic_app_launcher))
                .into(picture);
        picture.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // SecondCategoryActivity is given a list of categories and an index into it. Here
                // the list holds only this block's category, rebuilt from its picture, id and
                // name, so index 0 selects it.
                ArrayList<SortListBean.DataBean> list = new ArrayList<>();
                SortListBean.DataBean dataBean = new SortListBean.DataBean();
                dataBean.setSortCover(item.getRecommendPic());
                dataBean.setSortId(item.getSortId());
                dataBean.setSortName(item.getSortName());
                list.add(dataBean);
                Intent intent = new Intent(context, SecondCategoryActivity.class);
                intent.putParcelableArrayListExtra(SecondCategoryActivity.CATEGORY_LIST, list);
                intent.putExtra(SecondCategoryActivity.CATEGORY_INDEX, 0);
                intent.putExtra(SecondCategoryActivity.CATEGORY_NAME, item.getSortName());
                context.startActivity(intent);
            }
        });
        // Each bind makes a new horizontal LinearLayoutManager for the row and hands it the goods
        // of this block only.
        final RecyclerView goods = convertView.findViewById(R.id.recycleView_item);
        LinearLayoutManager manager = new LinearLayoutManager(context);
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        goods.setLayoutManager(manager);
        final List<IndexRecommendBean.DataBean.ListBean> goodList = item.getList();
        IndexRecommendItemAdapterRec itemAdapter = new IndexRecommendItemAdapterRec(context, goodList);
        itemAdapter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, ProductDetailActivity.class);
                // getChildAdapterPosition turns the tapped item view into its index in goodList,
                // so tapping the third tile sends goodList.get(2)'s spu id under the key GOOD_ID.
                intent.putExtra("GOOD_ID", goodList.get(goods.getChildAdapterPosition(v)).getSpuId());
                context.startActivity(intent);
            }
        });
        goods.setAdapter(itemAdapter);
        return convertView;
    }

    /**
     * isClear true replaces the blocks and false appends them; null data leaves the list and only
     * refreshes.
     */
    public void updateData(List<IndexRecommendBean.DataBean> data, boolean isClear) {
        if (isClear) {
            dataList.clear();
        }
        if (data != null) {
            dataList.addAll(data);
        }
        notifyDataSetChanged();
    }
}
