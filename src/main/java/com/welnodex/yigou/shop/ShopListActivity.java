/*
 * Shows a single-column list of shop categories and a list of the shops in the chosen category,
 * both loaded from the server through Retrofit. A successful category load builds the category
 * list and then requests the shops for "all". After that, the category adapter can call updateUi
 * through IShopCategoryAdapter to request another category. An answer is applied only when the
 * HTTP call succeeded and the body status is exactly "SUCCESSS". A status of "fail" shows the
 * server's message, and any other status shows a fixed toast.
 */
package com.welnodex.yigou.shop;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.welnodex.yigou.BaseActivity;
import com.welnodex.yigou.R;
import com.welnodex.yigou.shop.adapter.shop.IShopCategoryAdapter;
import com.welnodex.yigou.shop.adapter.shop.ShopCategoryAdapter;
import com.welnodex.yigou.shop.adapter.shop.ShopNewAdapter;
import com.welnodex.yigou.shop.api.IShopList;
import com.welnodex.yigou.shop.bean.category.CategoryDatum;
import com.welnodex.yigou.shop.bean.category.CategoryShop;
import com.welnodex.yigou.shop.bean.list.ListShops;
import com.welnodex.yigou.shop.bean.list.ShopList;
import com.welnodex.yigou.social.api.ServiceGenerator;
import com.welnodex.yigou.utils.info.UserInfoManger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ShopListActivity extends BaseActivity implements IShopCategoryAdapter {
    private static final String TAG = "ShopListActivity";

    private List<CategoryDatum> categoryList = new ArrayList<>();
    private List<ListShops> shopLists = new ArrayList<>();
    private RecyclerView recCategory, recShop;
    private ShopCategoryAdapter categoryAdapter;
    private ShopNewAdapter shopNewAdapter;
    /**
     * The latest shop-list request; a new pick cancels it, so an earlier answer cannot come last.
     */
    private Call<ShopList> shopListCall;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shop_list2);
        initViews();

    }

    private void initViews(){

        setBarTitle("商家");
        setBackVisible(View.GONE);

        recCategory = findViewById(R.id.recyclerCategory);
        recShop = findViewById(R.id.recyclerShops);

        getCategoryList();
    }

    private void getCategoryList(){
        // A logged-in user gets the signed endpoint, which receives the three values
        // getSignRetrofit returns for an empty map, in order.
        Call<CategoryShop> categoryCall;
        IShopList service = ServiceGenerator.createService(IShopList.class);

        if (UserInfoManger.isLogin()) {
            Map<String, String> map = new HashMap<>();

            String paramsReal[] = UserInfoManger.getSignRetrofit(map);
            categoryCall = service.getCategorySign(paramsReal[0], paramsReal[1], paramsReal[2]);
        } else {
            categoryCall = service.getCategory();
        }

        categoryCall.enqueue(new Callback<CategoryShop>() {
            @Override
            public void onResponse(Call<CategoryShop> call, Response<CategoryShop> response) {
                // A non-2xx response is dropped silently; only transport failures reach onFailure,
                // which just logs them.
                if (response.isSuccessful()) {
                    if (response.body().getStatus().equals("SUCCESSS")) {
                        // Clearing first keeps a repeated load from duplicating entries; each
                        // successful load puts the "all" entry at position 0, ahead of the
                        // server's categories.
                        categoryList.clear();
                        CategoryDatum allCategory = new CategoryDatum("all", "全部商铺");
                        categoryList.add(allCategory);
                        categoryList.addAll(response.body().getData());
                        buildRecyclerCategory();
                    } else if (response.body().getStatus().equals("fail")) {
                        Toast.makeText(ShopListActivity.this, response.body().getMsg(), Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(ShopListActivity.this, "Ocurrio un problema", Toast.LENGTH_SHORT).show();
                    }
                }
            }

            @Override
            public void onFailure(Call<CategoryShop> call, Throwable t) {
                Log.e(TAG, "onFailure: ", t);
            }
        });
    }

    private void getShopList(String category){
        IShopList service = ServiceGenerator.createService(IShopList.class);
        Call<ShopList> listCall;

        listCall = service.getShopList(category);
        // Cancelling an earlier call that has not yet answered sends it to its onFailure, which
        // only logs. Its list therefore cannot overwrite the one for the newer pick.
        if (shopListCall != null) shopListCall.cancel();
        shopListCall = listCall;

        listCall.enqueue(new Callback<ShopList>() {
            @Override
            public void onResponse(Call<ShopList> call, Response<ShopList> response) {
                if(response.isSuccessful()){
                    if(response.body().getStatus().equals("SUCCESSS")){
                        shopLists.clear();
                        shopLists.addAll(response.body().getData().getList());
                        // The adapter is built on the first successful load; later loads only
                        // notify it.
                        if(shopNewAdapter!=null){
                            shopNewAdapter.notifyDataSetChanged();
                        }else{
                            buildRecyclerShop();
                        }

                    }else if(response.body().getStatus().equals("fail")){
                        Toast.makeText(ShopListActivity.this, response.body().getMsg(), Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(ShopListActivity.this, "Ocurrio un problema", Toast.LENGTH_SHORT).show();
                    }
                }
            }

            @Override
            public void onFailure(Call<ShopList> call, Throwable t) {
                Log.e(TAG, "onFailure: ", t);
            }
        });
    }



    private void buildRecyclerCategory() {
        recCategory.setHasFixedSize(true);

        // Each successful category load creates a new adapter and then requests the "all" shops.
        // The shop list therefore starts with every shop.
        categoryAdapter = new ShopCategoryAdapter(this,this, categoryList);
        // A span count of 1 lays the grid out as a single column.
        GridLayoutManager grid = new GridLayoutManager(this, 1);
        recCategory.setLayoutManager(grid);
        recCategory.setAdapter(categoryAdapter);
        getShopList("all");
    }
    private void buildRecyclerShop() {

        // Fixed size tells RecyclerView that changes to the adapter contents do not change the
        // view's own size, so it can skip requesting a new layout.
        recShop.setHasFixedSize(true);

        shopNewAdapter = new ShopNewAdapter(this, shopLists);
        GridLayoutManager grid = new GridLayoutManager(this, 1);
        recShop.setLayoutManager(grid);
        recShop.setAdapter(shopNewAdapter);
    }



    @Override
    public void updateUi(String category) {
        getShopList(category);
    }
}
