/*
 * Lists cart items and lets the user raise or lower an item's quantity with plus and minus
 * buttons. Each tap passes the list held in the cart field, the tapped item's id and the direction
 * to UserInfoManger for signing. The signed data, the time and the token are then posted to the
 * cart renew endpoint. On a success reply the ICartDetailAdapter callback is told to refresh, and
 * a cart-refresh event is posted on the default EventBus; any other reply is only logged.
 * Quantities are never changed locally, so the counts shown change only when the owner rebinds.
 */
package com.welnodex.yigou.cart.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Paint;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.welnodex.yigou.R;
import com.welnodex.yigou.cart.api.HttpCall;
import com.welnodex.yigou.cart.api.HttpRequest;
import com.welnodex.yigou.cart.bean.cartShop.Cart;
import com.welnodex.yigou.main.bean.EventBusRefreshCart;
import com.welnodex.yigou.utils.info.UserInfoManger;

import java.util.LinkedHashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class NewCartDetailAdapter extends RecyclerView.Adapter<com.welnodex.yigou.cart.adapter.NewCartDetailAdapter.NewCartDetailViewHolder> {

    private static final String TAG = "NewCartDetailAdap";

    private Context context;

    /**
     * These are the rows to display; only they get buttons, but the request sends the cart field
     * instead.
     */
    private List<Cart> myList;

    /**
     * The whole cart, all shops: cart/renew replaces the user's cart with the lines it is sent.
     */
    private List<Cart> cart;

    private ICartDetailAdapter callback;

    public NewCartDetailAdapter(ICartDetailAdapter callback, Context context, List<Cart> myList) {

        this.callback = callback;

        this.context = context;

        this.myList = myList;

        // Until setCart is called, the request sends only the displayed rows, so by the cart
        // field's rule the user's cart would become just these.
        this.cart = myList;
    }

    public void setCart(List<Cart> cart) {
        this.cart = cart;
    }

    @NonNull
    @Override
    public NewCartDetailAdapter.NewCartDetailViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.card_new_cart_detail, viewGroup, false);
        NewCartDetailAdapter.NewCartDetailViewHolder holder = new NewCartDetailAdapter.NewCartDetailViewHolder(view);

        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull NewCartDetailAdapter.NewCartDetailViewHolder holder, int position) {

        Glide.with(context)
                .load(myList.get(position).getCover())
                .apply(RequestOptions.placeholderOf(R.mipmap.ic_placeholder))
                .into(holder.img);

        holder.name.setText(myList.get(position).getSpuName());

        holder.id.setText(myList.get(position).getSpuId());

        holder.num.setText(myList.get(position).getNum());

        holder.minBuy.setText(myList.get(position).getMinToBuy());

        holder.unit.setText(myList.get(position).getUnit());


        // Both price views show getPrice; the second is struck through.
        holder.price.setText(myList.get(position).getPrice());

        // ORing the flag is harmless on a recycled holder, because setting it again changes
        // nothing.
        holder.priceOld.setPaintFlags(holder.priceOld.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);

        holder.priceOld.setText(myList.get(position).getPrice());

        // The listener captures the position from this bind; rebinding the holder replaces it with
        // a fresh one.
        holder.btnPlus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The whole cart goes to the signing step along with the chosen item's id. isAdd
                // is true for an increase and false for a decrease.
                updateCart(cart, myList.get(position).getSpuId(), true);
            }
        });

        holder.btnMinus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This sends the same request as plus, with isAdd false; nothing here checks the
                // count against the minimum shown in minBuy.
                updateCart(cart, myList.get(position).getSpuId(), false);
            }
        });
    }

    @Override
    public int getItemCount() {
        return myList.size();
    }

    public class NewCartDetailViewHolder extends RecyclerView.ViewHolder {

        private ImageView img;

        private TextView name;

        private TextView id;

        private TextView price;

        private TextView priceOld;

        private TextView num;

        private TextView unit;

        private TextView minBuy;

        private TextView btnPlus;

        private TextView btnMinus;



        public NewCartDetailViewHolder(@NonNull View itemView) {
            super(itemView);

            img = itemView.findViewById(R.id.iv_newDetail);

            name = itemView.findViewById(R.id.tv_spuName_newDetail);

            id = itemView.findViewById(R.id.tv_spuId_newDetail);

            price = itemView.findViewById(R.id.tv_price_newDetail);

            priceOld = itemView.findViewById(R.id.tv_priceOld_newDetail);

            num = itemView.findViewById(R.id.tv_num_newDetail);

            unit = itemView.findViewById(R.id.tv_unit_newDetail);

            minBuy = itemView.findViewById(R.id.tv_minBuy_newDetail);

            btnPlus = itemView.findViewById(R.id.tv_btnP);

            btnMinus = itemView.findViewById(R.id.tv_btnM);
        }
    }

    // 修改cart列表中的数量
    @SuppressLint("StaticFieldLeak")
    private void updateCart(List<Cart> list, String spuId, boolean isAdd) {

        // signs[0] is sent as time and signs[2] as data, so the returned array must hold at least
        // three entries; signs[1] is not used here.
        String[] signs = UserInfoManger.signUpdateCart(UserInfoManger.getSecretKey(), list, spuId, isAdd);

        HttpCall call = new HttpCall();

        call.setMethodtype(2);

        call.setUrl("https://api.shop.example/api/cart/renew");

        // LinkedHashMap keeps the parameters in insertion order: data, sign, time, then token.
        LinkedHashMap<String, String> map = new LinkedHashMap<>();

        map.put("data", signs[2]);

        map.put("sign", "test");

        map.put("time", signs[0]);

        // This is logged before the token is added, so the token never appears in this log line.
        Log.i(TAG, "--" + JSONObject.toJSONString(map));

        map.put("token", UserInfoManger.getToken());

        call.setParams(map);

        new HttpRequest() {
            @Override
            public void onResponse(String response) {
                super.onResponse(response);
                // Success is judged only by the reply containing this marker text; any other body
                // gets logged, and nothing is refreshed.
                if (response.contains("SUCCESSS")) {
                    callback.onUpdateUI();

                    // 发送一个广播
                    EventBus.getDefault().post(EventBusRefreshCart.getInstance());
                } else {
                    Log.i(TAG, "onResponse: " + response);
                }
            }
        }.execute(call);
    }

}
