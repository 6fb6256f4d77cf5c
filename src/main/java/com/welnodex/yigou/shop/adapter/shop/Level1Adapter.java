/*
 * Lists top-level categories as radio buttons, with one entry checked at a time. A tap records its
 * position in lastSelectedPosition and hands that category's id to the IShopCategoryAdapter
 * callback. It then redraws every row, so onBindViewHolder checks only the new entry.
 */
package com.welnodex.yigou.shop.adapter.shop;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;

import com.welnodex.yigou.R;
import com.welnodex.yigou.shop.bean.category_list.CategoryListDatum;

import java.util.List;

public class Level1Adapter extends RecyclerView.Adapter<Level1Adapter.Level1ViewHolder> {

    private IShopCategoryAdapter callback;
    private Context context;
    private List<CategoryListDatum> myList;
    /**
     * Starts at 0, so the first category shows as checked before any tap. It is a position, not an
     * id, so after myList changes it still points at the same index.
     */
    private int lastSelectedPosition = 0;

    public Level1Adapter(IShopCategoryAdapter callback, Context context, List<CategoryListDatum> myList) {
        this.callback = callback;
        this.context = context;
        this.myList = myList;
    }

    @NonNull
    @Override
    public Level1ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_main_category, parent, false);
        return new Level1ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull Level1ViewHolder holder, int position) {
        holder.itemCategory.setText(myList.get(position).getCategoryName());
        // Set on every bind so that a recycled button drops the checked state of the row it showed
        // before.
        holder.itemCategory.setChecked(lastSelectedPosition == position);
    }

    @Override
    public int getItemCount() {
        return myList.size();
    }

    public class Level1ViewHolder extends RecyclerView.ViewHolder {
        private RadioButton itemCategory;

        public Level1ViewHolder(@NonNull View itemView) {
            super(itemView);
            itemCategory = itemView.findViewById(R.id.name_rb);
            itemCategory.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // getAdapterPosition is NO_POSITION (-1) until the layout after a full refresh:
                    // such a tap is let go.
                    if (getAdapterPosition() == RecyclerView.NO_POSITION) return;
                    lastSelectedPosition = getAdapterPosition();
                    // The callback runs before the redraw, with the id read from myList at the new
                    // position.
                    callback.updateUi(myList.get(lastSelectedPosition).getCategoryId());
                    notifyDataSetChanged();
                }
            });
        }
    }
}
