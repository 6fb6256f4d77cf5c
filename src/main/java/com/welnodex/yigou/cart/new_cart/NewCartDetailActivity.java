/*
 * Shows one shop's cart items, the shop header and a pay button that leads to order confirmation.
 * The caller's "position" picks the shop out of the list that getCartList fetches. Each response
 * refills cartShopList, redraws the header through setUpInit and minBuyManage, and refreshes or
 * builds the recycler. The adapter reports changes through onUpdateUI, which repeats the fetch so
 * the screen follows the server's cart. A loading dialog is shown for each fetch and closed in
 * both callbacks.
 */
package com.welnodex.yigou.cart.new_cart;

import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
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
import com.welnodex.yigou.category.ConfirmOrderActivity;
import com.welnodex.yigou.social.api.ServiceGenerator;
import com.welnodex.yigou.utils.info.UserInfoManger;

import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class NewCartDetailActivity extends BaseActivity implements ICartDetailAdapter {
    private static final String TAG = "NewCartDetailActivity";
    private NewCartDetailAdapter adapter;
    private RecyclerView recyclerView;
    /**
     * The adapter holds this list by reference. It is refilled in place, except when the cart
     * comes back empty; then it is replaced and a new adapter is built.
     */
    private List<Cart> cartShopList=new ArrayList<>();
    /** Every shop's items, which the adapter sends to cart/renew. */
    private List<Cart> allCarts = new ArrayList<>();
    private TextView tv_min,tv_name;
    private Button btnPay;
    private ImageView iv_logo;
    /**
     * Index into the fetched shop list, defaulting to 0. The first fetch keeps that shop's id, and
     * each later fetch finds the shop again by it; -1 when the shop has left the cart.
     */
    private int position;
    private String shopId;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_cart_detail);
        tv_min=findViewById(R.id.tv_min_rest);
        btnPay=findViewById(R.id.btn_pay);
        iv_logo=findViewById(R.id.imageView2);
        tv_name=findViewById(R.id.textView);
        getIntentExtra();
    }

    private void setUpInit(String shopName, String logo, String minBuyMomeny, double totalAmount) {
        setBarTitle(shopName);

        // Glide.with fails for a destroyed activity, so the logo is loaded only while this one is
        // alive. isDestroyed exists only from API 17, so older versions check isFinishing alone.
        if (!isFinishing() && (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR1 || !isDestroyed())) {
            Glide.with(this).load(logo).apply(RequestOptions.placeholderOf(R.mipmap.ic_placeholder)).into(iv_logo);
        }
        tv_name.setText(shopName);
        // Set again on every refresh; the new listener replaces the previous one.
        btnPay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
               // crear varianble con un arreglo vacio
                JSONArray jsonArray=new JSONArray();
                //un for para agregar cada id de carrito seleccionado
                for (Cart cart:cartShopList) {
                    // Every cart item of the shop is included, and the ids travel to
                    // ConfirmOrderActivity as one JSON array string in the "ids" extra.
                    jsonArray.add(cart.getCartId());
                }
                //lanzo la activity de confirmar pedido
                Intent intent = new Intent(NewCartDetailActivity.this,ConfirmOrderActivity.class);
                intent.putExtra("ids",jsonArray.toJSONString());
                startActivity(intent);
                // Finishing removes this screen, so going back from confirmation skips it.
                finish();
            }
        });
        //menejo del bonton de la compra minima
        minBuyManage(minBuyMomeny, totalAmount);
    }

    private void minBuyManage(String minBuyMomeny, double totalAmount) {
        //paso a double la cadena de compara minima
        double minBuy = Double.parseDouble(minBuyMomeny);
        DecimalFormat myFormatter = new DecimalFormat("#.##");
        // CEILING rounds the shortfall up at the second decimal, so a shortfall is never shown
        // smaller than it is.
        myFormatter.setRoundingMode(RoundingMode.CEILING);
        // A total equal to the minimum reaches it. With min "15" and total 12.341, the shortfall
        // 2.659 shows as "2.66€". Only colours and text change here; the enabled state of the
        // button is set in getCartList.
        if(totalAmount>=minBuy){
            btnPay.setBackgroundColor(getResources().getColor(R.color.tab_select));
            tv_min.setTextColor(getResources().getColor(R.color.tab_select));
            // The total is shown unformatted, so 20.5 shows as "20.5€".
            tv_min.setText(totalAmount+"€");
        }else {
            double shortfall = minBuy-totalAmount;
            String shortfallText = myFormatter.format(shortfall);
            btnPay.setBackgroundColor(Color.GRAY);
            tv_min.setTextColor(Color.GRAY);
            tv_min.setText(shortfallText+"€");
        }
    }

    private void getIntentExtra() {
        if (getIntent()!=null) {
            position = getIntent().getIntExtra("position",0);
            getCartList();
        }
    }

    private void getCartList() {
        Log.i(TAG,"getCartList");
        ICartClient iCartClient= ServiceGenerator.createService(ICartClient.class);
        // Shown before the request and closed in both onResponse and onFailure.
        showLoadingDialog();
        String[] userInfoSing = UserInfoManger.getSignRetrofit(new HashMap<String, String>());
        iCartClient.getCartShopList(userInfoSing[0], userInfoSing[1], userInfoSing[2]).
                enqueue(new Callback<CartShop>() {
                    @Override
                    public void onResponse(Call<CartShop> call, Response<CartShop> response) {
                        if (response.isSuccessful()){
                            if (response.body().getStatus().equals("SUCCESSS")){
                                Log.i(TAG,"-->"+ JSONObject.toJSONString(response.body().getData().getList()));
                                if (response.body().getData().getList()!=null){
                                    List<ListCartShop> shops = response.body().getData().getList();
                                    if (shopId == null && position < shops.size()) shopId = shops.get(position).getShopId();
                                    position = -1;
                                    for (int i = 0; i < shops.size(); i++) if (shops.get(i).getShopId().equals(shopId)) position = i;
                                    if (position >= 0){
                                        // Turns pay back on in case an earlier empty result
                                        // disabled it.
                                        btnPay.setEnabled(true);
                                        String shopName = response.body().getData().getList().
                                                get(position).getShopName();
                                        String logo = response.body().getData().getList().get(position).getLogo();
                                        String minbuy = response.body().getData().getList().get(position).getMinBuyMomeny();
                                        double totalAmount = response.body().getData().getList().get(position).getTotalAmount();
                                        setUpInit(shopName,logo,minbuy,totalAmount);
                                        cartShopList.clear();
                                        //obtener la lista de carritos dentro del shop.
                                        cartShopList.addAll(response.body().getData().getList().get(position).getCarts());
                                        allCarts.clear();
                                        for (ListCartShop shop : response.body().getData().getList()) allCarts.addAll(shop.getCarts());
                                        if (adapter!=null)adapter.notifyDataSetChanged();
                                        else buildRecycler();
                                    }else {
                                        tv_min.setText("0.00"+" €");
                                        btnPay.setEnabled(false);
                                        // A new list needs a new adapter, because the old adapter
                                        // still holds the previous list.
                                        cartShopList=new ArrayList<>();
                                        buildRecycler();
                                    }

                                }

                            } else if (response.body().getStatus().equals("fail")){
                                Toast.makeText(NewCartDetailActivity.this, response.body().getMsg(), Toast.LENGTH_SHORT).show();
                            }else {
                                Toast.makeText(NewCartDetailActivity.this, "Ocurrio un problema", Toast.LENGTH_SHORT).show();
                            }
                        }
                    // Dismissed on every response, including unsuccessful HTTP statuses, which
                    // otherwise change nothing on screen.
                    cancelLoadingDialog();
                    }

                    @Override
                    public void onFailure(Call<CartShop> call, Throwable t) {
                        Log.e(TAG,"onFailure: ",t);
                        cancelLoadingDialog();
                    }
                });

    }

    private void buildRecycler() {
        // The view is looked up here and not in onCreate, so recyclerView stays null until the
        // first response builds it.
        recyclerView=findViewById(R.id.recycler_new_cart_detail);
        recyclerView.setHasFixedSize(true);
        adapter = new NewCartDetailAdapter(this,this,cartShopList);
        adapter.setCart(allCarts);
        final GridLayoutManager mLayoutManager = new GridLayoutManager(this, 1);
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void onUpdateUI() {
       // Called by the adapter after a cart change. Fetching again refreshes the items, the total
       // and the minimum-purchase display together.
       getCartList();
    }
}
