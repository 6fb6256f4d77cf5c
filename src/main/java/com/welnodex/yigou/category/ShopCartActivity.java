/*
 * Shows the cart items of one shop, chosen by the shop id passed in the launch intent. On create
 * it binds the views, makes the transparent frame close the screen, then reads the id and requests
 * the whole cart from the server. The response callback copies only the matching shop's carts into
 * cartShopList and loads that shop's logo. It then refreshes the existing adapter, or builds the
 * recycler on the first non-empty result. The adapter calls back through onUpdateUI, which repeats
 * the request so the list follows changes made in its rows.
 */
package com.welnodex.yigou.category;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.welnodex.yigou.BaseActivity;
import com.welnodex.yigou.R;
import com.welnodex.yigou.cart.adapter.ICartDetailAdapter;
import com.welnodex.yigou.cart.adapter.NewCartDetailAdapter;
import com.welnodex.yigou.cart.api.ICartClient;
import com.welnodex.yigou.cart.bean.cartShop.Cart;
import com.welnodex.yigou.cart.bean.cartShop.CartShop;
import com.welnodex.yigou.cart.bean.cartShop.ListCartShop;
import com.welnodex.yigou.social.api.ServiceGenerator;
import com.welnodex.yigou.utils.info.UserInfoManger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ShopCartActivity extends BaseActivity implements ICartDetailAdapter {

    private static final String TAG = "ShopCartActivity";
    /**
     * Intent extra key under which a caller must put the shop id; getIntentData reads it.
     */
    public static final String SHOP_CART_ID = "SHOP_CART_ID";

    /**
     * The adapter holds this same list object, so it is cleared and refilled in place rather than
     * replaced; notifyDataSetChanged then sees the new items.
     */
    private List<Cart> cartShopList = new ArrayList<>();
    /** Every shop's items, which the adapter sends to cart/renew. */
    private List<Cart> allCarts = new ArrayList<>();

    private String shopId;

    private NewCartDetailAdapter adapter;

    @BindView(R.id.fl_shop_cart)
    FrameLayout flTransparent;
    @BindView(R.id.iv_logo)
    ImageView logo;
    @BindView(R.id.recycler_shop_cart)
    RecyclerView recycler;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shop_cart);
        // Binding has to come before initViews, which sets a listener on flTransparent.
        ButterKnife.bind(this);
        initViews();
        getIntentData();
    }

    private void initViews() {
        flTransparent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private void getIntentData() {
        Intent intent = getIntent();
        if(intent!=null){
            // If the extra is missing, shopId is null and no shop id equals it, so nothing is
            // shown.
            shopId = intent.getStringExtra(SHOP_CART_ID);
            getCartList();
        }
    }

    private void getCartList(){
        ICartClient cartClient = ServiceGenerator.createService(ICartClient.class);
        // The sign helper gets an empty parameter map; its first three entries are passed
        // unchanged as the request's three arguments.
        String[] signs = UserInfoManger.getSignRetrofit(new HashMap<>());
        Call<CartShop> dataCall = cartClient.getCartShopList(signs[0], signs[1], signs[2]);
        // The request runs asynchronously, and Retrofit on Android delivers the callback on the
        // main thread, so views can be touched inside it.
        dataCall.enqueue(new Callback<CartShop>() {
            @Override
            public void onResponse(Call<CartShop> call, Response<CartShop> response) {
                if(response.isSuccessful()){
                    // Any status other than this exact literal or "fail" falls through to the
                    // generic toast.
                    if(response.body().getStatus().equals("SUCCESSS")){
                        if(response.body().getData().getList()!=null){
                            String logoString ="";
                            allCarts.clear();
                            cartShopList.clear();
                            for(ListCartShop cartShop: response.body().getData().getList()){
                                allCarts.addAll(cartShop.getCarts());
                                // Each shop whose id matches replaces the list and logo, so with
                                // duplicate ids the last one wins.
                                if(cartShop.getShopId().equals(shopId)){
                                    cartShopList.clear();
                                    cartShopList.addAll(cartShop.getCarts());
                                    logoString = cartShop.getLogo();
                                }
                            }
                            // No entry for this shop leaves the logo untouched and empties the
                            // shown list.
                            if(!cartShopList.isEmpty()){
                                Glide.with(ShopCartActivity.this).load(logoString).apply(RequestOptions.placeholderOf(R.mipmap.ic_placeholder)).into(logo);
                                // The adapter is null only until the first non-empty response
                                // arrives.
                                if(adapter!=null){
                                    adapter.notifyDataSetChanged();
                                }else{
                                    buildRecycler();
                                }
                            }else if(adapter!=null){
                                adapter.notifyDataSetChanged();
                            }
                        }
                    }else if(response.body().getStatus().equals("fail")){
                        Toast.makeText(ShopCartActivity.this, response.body().getMsg(), Toast.LENGTH_SHORT).show();
                    }else{
                        Toast.makeText(ShopCartActivity.this, "Ocurrio un problema", Toast.LENGTH_SHORT).show();
                    }
                }
            }
            @Override
            public void onFailure(Call<CartShop> call, Throwable t) {
                // Network or parsing failures are only logged, and the screen keeps what it had.
                Log.e(TAG, "onFailure: ", t);
            }
        });
    }

    private void buildRecycler(){
        recycler.setHasFixedSize(true);
        adapter = new NewCartDetailAdapter(ShopCartActivity.this,this, cartShopList);
        adapter.setCart(allCarts);
        // A span count of 1 lays the items out as a single column.
        GridLayoutManager gm = new GridLayoutManager(ShopCartActivity.this, 1);
        recycler.setLayoutManager(gm);
        recycler.setAdapter(adapter);
    }

    @Override
    public void onUpdateUI() {
        getCartList();
    }
}
