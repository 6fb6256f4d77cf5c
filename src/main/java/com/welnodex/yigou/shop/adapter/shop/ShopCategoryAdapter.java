/*
 * Lists a shop's categories as radio buttons, with only one checked at a time. Tapping a row
 * stores its position, sends the category id to the IShopCategoryAdapter callback and redraws all
 * rows. The redraw unchecks the old choice and checks the new one.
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
import com.welnodex.yigou.shop.bean.category.CategoryDatum;

import java.util.List;

public class ShopCategoryAdapter extends RecyclerView.Adapter<ShopCategoryAdapter.ShopCategoryViewHolder> {

    private IShopCategoryAdapter callback;
    private Context context;
    private List<CategoryDatum> myList;
    /**
     * Index of the checked row. It is 0 at start, so the first category is checked before any tap,
     * and after a tap on row 2 only row 2 binds as checked.
     */
    private int lastSelectedPosition = 0;

    public ShopCategoryAdapter(IShopCategoryAdapter callback, Context context, List<CategoryDatum> myList) {
        this.callback = callback;
        this.context = context;
        this.myList = myList;
    }

    @NonNull
    @Override
    public ShopCategoryViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_main_category, parent, false);
        return new ShopCategoryViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ShopCategoryViewHolder holder, int position) {
        holder.itemCategory.setText(myList.get(position).getCategoryName());
        // Always set, true or false, because recycled buttons keep their old checked state.
        holder.itemCategory.setChecked(lastSelectedPosition == position);
    }

    @Override
    public int getItemCount() {
        return myList.size();
    }

    public class ShopCategoryViewHolder extends RecyclerView.ViewHolder {
        RadioButton itemCategory;

        public ShopCategoryViewHolder(@NonNull View itemView) {
            super(itemView);
            itemCategory = itemView.findViewById(R.id.name_rb);

            itemCategory.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Position is -1 while layout is pending: such a tap is let go.
                    if (getAdapterPosition() == RecyclerView.NO_POSITION) return;
                    // getAdapterPosition is read after the guard, so the index used here is a
                    // valid row in myList.
                    lastSelectedPosition = getAdapterPosition();
                    callback.updateUi(myList.get(lastSelectedPosition).getCategoryId());
                    notifyDataSetChanged();

                }
            });
        }
    }
}
