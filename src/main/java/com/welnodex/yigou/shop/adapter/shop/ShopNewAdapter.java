/*
 * Binds a list of shops into RecyclerView rows, each showing a logo, name, sales total, an
 * enter-shop label and a horizontal strip of the shop's goods. onCreateViewHolder inflates a row,
 * and ShopViewHolder looks up its views once. onBindViewHolder fills them from myList at the bound
 * position and wires two click paths. Both paths open ShopDetailActivity with the shop id and
 * name; they differ only in the "index" extra, which is 0 from the label and 1 from a goods item.
 */
package com.welnodex.yigou.shop.adapter.shop;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.welnodex.yigou.R;
import com.welnodex.yigou.shop.ShopDetailActivity;
import com.welnodex.yigou.shop.adapter.ShopGoodItemAdapter;
import com.welnodex.yigou.shop.bean.list.ListShops;
import com.welnodex.yigou.utils.view.HorizontalListView;

import java.util.List;

public class ShopNewAdapter extends RecyclerView.Adapter<ShopNewAdapter.ShopViewHolder> {
    /**
     * Holds the caller's list itself, since the constructor stores the reference, so changes the
     * caller makes show up after a notify call.
     */
    private List<ListShops> myList;
    private Context context;

    public ShopNewAdapter(Context context, List<ListShops> myList) {
        super();
        this.context = context;
        this.myList = myList;
    }

    @NonNull
    @Override
    public ShopViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_shop_list, parent, false);
        return new ShopViewHolder(view);
    }

    /**
     * Runs each time a row is shown or recycled, so every view and listener is set again here
     * rather than once in the holder.
     */
    @Override
    public void onBindViewHolder(@NonNull ShopViewHolder holder, final int position) {

        //imagen de la tienda

        Glide.with(context).asDrawable()
                .load(myList.get(position).getLogo())
                .apply(RequestOptions.placeholderOf(R.mipmap.ic_placeholder).override(200, 200).skipMemoryCache(true))
                .into(holder.image);

        //para los nombres
        holder.shopName.setText(myList.get(position).getShopName());

        //praa las ventas
        holder.shopSale.setText(myList.get(position).getSaleTotal());

        //Etiqueta para entra a la tienda
        holder.enterShop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Reads the id when the click happens, using the position captured when this row
                // was bound.
                String idShop = myList.get(position).getShopId();

                // A shop with a null or empty id opens nothing, and the click is ignored.
                if (!TextUtils.isEmpty(idShop)) {
                    Intent intent = new Intent(context, ShopDetailActivity.class);
                    intent.putExtra("SHOP_ID", idShop);
                    intent.putExtra("name", myList.get(position).getShopName());
                    // Index 0 marks the label path; the goods path below sends 1.
                    intent.putExtra("index", 0);
                    context.startActivity(intent);
                }
            }
        });

        //lista de objetos tan deseados
        final ShopGoodItemAdapter shopGoodItemAdapter = new ShopGoodItemAdapter(context);
        // Builds a fresh goods adapter on every bind, so recycled rows never share goods state.
        holder.shopsLv.setAdapter(shopGoodItemAdapter);
        shopGoodItemAdapter.updateData(myList.get(position).getGoods(), true);
        // Hides the strip when the shop has no goods, so an empty row takes no space.
        holder.shopsLv.setVisibility(shopGoodItemAdapter.isEmpty() ? View.GONE : View.VISIBLE);

        holder.shopsLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int itemPosition, long id) {
                // itemPosition is the tapped item in the strip and position is the shop row. Only a
                // non-null item opens the shop, and the item itself is not sent, only the shop id
                // and name with index 1.
                if (shopGoodItemAdapter.getItem(itemPosition) != null) {
                    String idShop = myList.get(position).getShopId();
                    Intent intent = new Intent(context, ShopDetailActivity.class);
                    intent.putExtra("SHOP_ID", idShop);
                    intent.putExtra("name", myList.get(position).getShopName());
                    intent.putExtra("index", 1);
                    context.startActivity(intent);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // myList must be non-null, or this throws when the RecyclerView asks for the count.
        return myList.size();
    }


    public class ShopViewHolder extends RecyclerView.ViewHolder {
        private HorizontalListView shopsLv;
        private ImageView image;
        private TextView shopName, enterShop, shopSale;

        public ShopViewHolder(@NonNull View itemView) {
            super(itemView);

            // Views are found once per holder and reused across every later bind.
            image = itemView.findViewById(R.id.shop_iv);
            shopName = itemView.findViewById(R.id.shop_name_tv);
            shopSale = itemView.findViewById(R.id.shop_sale_tv);
            enterShop = itemView.findViewById(R.id.enter_shop_tv);
            shopsLv = itemView.findViewById(R.id.shops_lv);

        }
    }
}
