/*
 * Shows one card per shop in the cart from a list the caller owns, with each shop's logo, name,
 * minimum purchase and running total. Each row view gets the adapter itself as its click handler.
 * The adapter passes those clicks to whatever listener was set with setOnClickListener, so the
 * caller works out the clicked row from the view it receives.
 */
package com.welnodex.yigou.cart.adapter;

import android.content.Context;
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
import com.welnodex.yigou.cart.bean.cartShop.ListCartShop;

import java.util.List;

public class NewCartAdapter extends RecyclerView.Adapter<NewCartAdapter.NewCartViewHolder> implements View.OnClickListener {

    private Context context;

    /**
     * The list is held by reference, not copied, so changes to the caller's list show only after
     * the matching notify call.
     */
    private List<ListCartShop> myList;

    private View.OnClickListener listener;

    public NewCartAdapter(Context context, List<ListCartShop> myList) {

        this.context = context;

        this.myList = myList;
    }

    @NonNull
    @Override
    public NewCartViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.card_new_cart, viewGroup, false);
        NewCartViewHolder holder = new NewCartViewHolder(view);

        // All rows share this one handler, so the outer listener receives the view rather than a
        // position.
        view.setOnClickListener(this);

        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull NewCartViewHolder holder, int i) {

        Glide.with(context)
                .load(myList.get(i).getLogo())
                .apply(RequestOptions.placeholderOf(R.mipmap.ic_placeholder))
                .into(holder.logo);

        holder.name.setText(myList.get(i).getShopName());

        holder.minBuy.setText(myList.get(i).getMinBuyMomeny());

        // String.valueOf keeps the number as it is, with no currency formatting, so a total of
        // 12.5 shows as "12.5€".
        String total = String.valueOf(myList.get(i).getTotalAmount());
        holder.total.setText(total + "\u20ac");
    }

    @Override
    public int getItemCount() {
        return myList.size();
    }

    public class NewCartViewHolder extends RecyclerView.ViewHolder {

        private ImageView logo;

        private TextView name;

        private TextView minBuy;

        private TextView total;

        public NewCartViewHolder(@NonNull View itemView) {
            super(itemView);


            logo = itemView.findViewById(R.id.iv_logo);

            name = itemView.findViewById(R.id.tv_shop_name);

            minBuy = itemView.findViewById(R.id.tv_min_buy);

            total = itemView.findViewById(R.id.tv_total_amount);



        }
    }


    public void setOnClickListener(View.OnClickListener listener) {
        this.listener = listener;
    }

    /**
     * The listener is read at click time, so it may be set after rows exist; while it is null,
     * clicks do nothing.
     */
    @Override
    public void onClick(View view) {
        if (listener != null) {
            listener.onClick(view);
        }
    }
}
