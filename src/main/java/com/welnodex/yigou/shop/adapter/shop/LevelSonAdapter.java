/*
 * Lists second-level categories as cards. Each card is titled with the category name and holds a
 * three-column grid of its children, driven by an ItemsAdapter. Binding a card builds a fresh
 * nested adapter from that category's sons and passes its name and id, so taps in the grid open
 * the matching category list.
 */
package com.welnodex.yigou.shop.adapter.shop;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.welnodex.yigou.R;
import com.welnodex.yigou.shop.bean.category_list.CategoryListSon;

import java.util.List;

public class LevelSonAdapter extends RecyclerView.Adapter<LevelSonAdapter.LevelSonViewHolder> {

    private Context context;
    private List<CategoryListSon> level2List;

    public LevelSonAdapter(Context context, List<CategoryListSon> level2List) {
        this.context = context;
        this.level2List = level2List;
    }

    @NonNull
    @Override
    public LevelSonViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.card_level2, parent, false);
        return new LevelSonViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull LevelSonViewHolder holder, int position) {
        // A null entry is skipped entirely, and the card then keeps the title and grid it showed
        // last.
        if (level2List.get(position) != null) {
            holder.title.setText(level2List.get(position).getCategoryName());

            // Without sons the grid is emptied, so a recycled card does not show the previous
            // card's children.
            if (level2List.get(position).getSons() != null) {
                holder.buildRecycler(level2List.get(position).getSons(), level2List.get(position).getCategoryName(), level2List.get(position).getCategoryId());
            } else {
                holder.recyclerItem.setAdapter(null);
            }
        }
    }

    @Override
    public int getItemCount() {
        return level2List.size();
    }

    public class LevelSonViewHolder extends RecyclerView.ViewHolder {

        private TextView title;
        private RecyclerView recyclerItem;
        /**
         * Replaced on each bind that has sons, so only the adapter from the latest bind is kept.
         */
        private ItemsAdapter adapter;

        public LevelSonViewHolder(@NonNull View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.tv_name_level2);
            recyclerItem = itemView.findViewById(R.id.recycler_items);
        }

        /**
         * Layout manager and adapter are set anew each time, so a recycled card never shows the
         * previous category's children. setHasFixedSize tells the grid that its own size does not
         * depend on the adapter's contents.
         */
        private void buildRecycler(List<CategoryListSon> sons, String nameCategoryL2, String categoryId) {
            recyclerItem.setHasFixedSize(true);
            adapter = new ItemsAdapter(context, sons, nameCategoryL2, categoryId);
            // The grid has 3 columns, so 7 children fill rows of 3, 3 and 1.
            GridLayoutManager layoutManager = new GridLayoutManager(context, 3);
            recyclerItem.setLayoutManager(layoutManager);
            recyclerItem.setAdapter(adapter);
        }
    }
}
