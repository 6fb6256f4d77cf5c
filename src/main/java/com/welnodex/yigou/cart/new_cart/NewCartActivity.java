/*
 * Shows the user's cart grouped by shop and opens a shop's detail screen when a row is tapped.
 * getCartList fetches the grouped list with a signed request and copies it into cartShopList. It
 * then updates the main screen's cart badge and either creates the recycler on the first result or
 * refreshes it afterward. The fetch runs in both onCreate and onResume, so the list reloads
 * whenever the screen comes back to the front.
 */
package com.welnodex.yigou.cart.new_cart;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.welnodex.yigou.BaseActivity;
import com.welnodex.yigou.R;
import com.welnodex.yigou.cart.adapter.NewCartAdapter;
import com.welnodex.yigou.cart.api.ICartClient;
import com.welnodex.yigou.cart.bean.cartShop.CartShop;
import com.welnodex.yigou.cart.bean.cartShop.ListCartShop;
import com.welnodex.yigou.main.MainActivity;
import com.welnodex.yigou.social.api.ServiceGenerator;
import com.welnodex.yigou.utils.info.UserInfoManger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class NewCartActivity extends BaseActivity {
    private static final String TAG = "NewCartActivity";
    @BindView(R.id.recycler_new_cart)
    RecyclerView recyclerView;

    private NewCartAdapter adapter;

    /**
     * The adapter holds this list by reference, so it is cleared and refilled in place and never
     * replaced.
     */
    private List<ListCartShop> cartShopList = new ArrayList<>();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.new_cart_activity);
        ButterKnife.bind(this);
        if (getIntent() != null) {
            String s = getIntent().getStringExtra("if");
            // The back control stays visible only when the "if" extra equals "1"; a missing or
            // different value hides it.
            if (TextUtils.isEmpty(s) || !s.equals("1"))
                setBackVisible(View.GONE);
        }
        setBarTitle("购物车");
        getCartList();
    }

    private void buildRecycler() {
        recyclerView.setHasFixedSize(true);
        adapter = new NewCartAdapter(this, cartShopList);
        final GridLayoutManager mLayoutManager = new GridLayoutManager(this, 1);
        recyclerView.setLayoutManager(mLayoutManager);
        adapter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Passes the tapped row's layout position. The detail screen re-fetches the list
                // and indexes it with this number, so both screens rely on the server returning
                // shops in the same order.
                int adapterPosition = recyclerView.getChildLayoutPosition(view);
                Intent intent = new Intent(NewCartActivity.this, NewCartDetailActivity.class);
                intent.putExtra("position", adapterPosition);
                startActivity(intent);
            }
        });
        recyclerView.setAdapter(adapter);
    }

    private void getCartList() {
        ICartClient iCartClient = ServiceGenerator.createService(ICartClient.class);
        // The returned array is used as sign, time and token in that order, matching the
        // getCartShopList parameters.
        String[] userInfoSing = UserInfoManger.getSignRetrofit(new HashMap<String, String>());
        iCartClient.getCartShopList(userInfoSing[0], userInfoSing[1], userInfoSing[2]).
                enqueue(new Callback<CartShop>() {
                    @Override
                    public void onResponse(Call<CartShop> call, Response<CartShop> response) {
                        if (response.isSuccessful()) {
                            if (response.body().getStatus().equals("SUCCESSS")) {
                                // A null list leaves the previous contents and the badge as they
                                // were.
                                if (response.body().getData().getList()!=null){
                                    cartShopList.clear();
                                    cartShopList.addAll(response.body().getData().getList());
                                    // If badge1 is not set yet, toggle is called. Otherwise a
                                    // non-empty list sets the badge to the number of shops (3
                                    // shops gives 3), and an empty list calls toggle.
                                    if (MainActivity.badge1==null){
                                        MainActivity.toggle();
                                    }else {
                                        if (response.body().getData().getList().size()>0){
                                            MainActivity.setCount(response.body().getData().getList().size());
                                        }else {
                                            MainActivity.toggle();
                                        }
                                    }

                                    // The adapter is built once, on the first successful response,
                                    // so the recycler shows nothing until data arrives.
                                    if (adapter != null) adapter.notifyDataSetChanged();
                                    else buildRecycler();
                                }

                            } else if (response.body().getStatus().equals("fail")) {
                                Toast.makeText(NewCartActivity.this, response.body().getMsg(), Toast.LENGTH_SHORT).show();
                            } else {
                                Toast.makeText(NewCartActivity.this, "Ocurrio un problema", Toast.LENGTH_SHORT).show();
                            }
                        }

                    }

                    @Override
                    public void onFailure(Call<CartShop> call, Throwable t) {
                        // Network failures are only logged; the screen keeps whatever it showed
                        // before.
                        Log.e(TAG, "onFailure: ", t);
                    }
                });
    }
    @Override
    protected void onResume() {
        super.onResume();
        // onResume also runs right after onCreate, so a fresh launch issues two list requests.
        getCartList();
    }
}
