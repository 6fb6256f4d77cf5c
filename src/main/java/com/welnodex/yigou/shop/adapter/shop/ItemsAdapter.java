/*
 * Shows third-level categories as cards, each with a name and a cover loaded by Glide, inside the
 * grid that LevelSonAdapter builds. Tapping a cover first checks login. A logged-out user gets a
 * dialog that can open LoginActivity. A logged-in user opens SecondCategoryActivity with the
 * second-level name, a true flag, and a list that puts a 全部 entry for the parent category ahead of
 * every child.
 */
package com.welnodex.yigou.shop.adapter.shop;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.welnodex.yigou.R;
import com.welnodex.yigou.category.SecondCategoryActivity;
import com.welnodex.yigou.login.LoginActivity;
import com.welnodex.yigou.shop.bean.SortListBean;
import com.welnodex.yigou.shop.bean.category_list.CategoryListSon;
import com.welnodex.yigou.utils.info.UserInfoManger;

import java.util.ArrayList;
import java.util.List;

public class ItemsAdapter extends RecyclerView.Adapter<ItemsAdapter.ItemsViewHolder> {

    private Context context;
    /**
     * The list is held as passed and read at each bind and tap, so changes to it show once the
     * adapter is notified.
     */
    private List<CategoryListSon> level3List;
    private static final String CATEGORY_CONTENT = "CATEGORY_CONTENT";
    private String nameCategoryL2;
    /**
     * Id of the parent category, which becomes the id of the leading 全部 entry built in getListSon.
     */
    private String categoryId;

    public ItemsAdapter(Context context, List<CategoryListSon> level3List, String nameCategoryL2, String categoryId) {
        this.context = context;
        this.level3List = level3List;
        this.nameCategoryL2 = nameCategoryL2;
        this.categoryId = categoryId;
    }

    @NonNull
    @Override
    public ItemsViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.card_level3, parent, false);
        return new ItemsViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ItemsViewHolder holder, int position) {
        holder.name.setText(level3List.get(position).getCategoryName());
        Glide.with(context)
                .load(level3List.get(position).getCategoryCover())
                .apply(RequestOptions.placeholderOf(R.mipmap.ic_placeholder))
                .into(holder.logo);

        // A new listener is set at every bind and captures that bind's position.
        holder.logo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Login is checked at tap time, so logging in later takes effect without
                // rebinding.
                if (!UserInfoManger.isLogin()) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(context);
                    builder.setTitle("提示");
                    builder.setMessage("您当前未登录，无法查看商品，请登录后尝试");
                    // Confirming opens the login screen, and the dialog closes itself when either
                    // button is pressed.
                    builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            context.startActivity(new Intent(context, LoginActivity.class));
                        }
                    });
                    builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });
                    builder.show();
                } else {
                    Intent intent = new Intent(context, SecondCategoryActivity.class);
                    intent.putExtra("CATEGORY_NAME", nameCategoryL2);
                    intent.putExtra(CATEGORY_CONTENT, true);
                    intent.putParcelableArrayListExtra("CATEGORY_LIST", getListSon());
                    // The index is shifted by one because getListSon puts the 全部 entry at index 0.
                    // For example, the first card, at position 0, opens at index 1, which is its
                    // own entry.
                    intent.putExtra("CATEGORY_INDEX", position + 1);
                    context.startActivity(intent);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return level3List.size();
    }

    public class ItemsViewHolder extends RecyclerView.ViewHolder {

        private TextView name;
        private ImageView logo;

        public ItemsViewHolder(@NonNull View itemView) {
            super(itemView);
            logo = itemView.findViewById(R.id.iv_logo_level3);
            name = itemView.findViewById(R.id.tv_name_level3);
        }
    }

    /**
     * Builds the list passed to SecondCategoryActivity. It starts with a 全部 entry that has an
     * empty cover and the parent categoryId, then adds one entry per child in order, copying
     * cover, id and name. Three children give 4 entries, and a null level3List gives an empty
     * list.
     */
    private ArrayList<SortListBean.DataBean> getListSon() {
        ArrayList<SortListBean.DataBean> categoryDetailList = new ArrayList<>();
        if (level3List != null) {

            SortListBean.DataBean dataBean = new SortListBean.DataBean();
            dataBean.setSortCover("");
            dataBean.setSortId(categoryId);
            dataBean.setSortName("全部");
            categoryDetailList.add(dataBean);

            for (CategoryListSon son : level3List) {
                SortListBean.DataBean sonBean = new SortListBean.DataBean();
                sonBean.setSortCover(son.getCategoryCover());
                sonBean.setSortId(son.getCategoryId());
                sonBean.setSortName(son.getCategoryName());
                categoryDetailList.add(sonBean);
            }

        }
        return categoryDetailList;
    }
}
