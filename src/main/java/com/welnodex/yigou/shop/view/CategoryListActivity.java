/*
 * Shows a shop's categories in two vertical lists: top-level categories on the left and the
 * selected category's children on the right. The shop id arrives in the SHOP_ID_F extra.
 * getcategoryList fetches the data, signed when a user is logged in, and on success copies it into
 * category1List and builds the left list. Building the left list selects the first category, and
 * later taps come back through updateUi, which refills categorySonList in place. The right adapter
 * is created once and after that only notified.
 */
package com.welnodex.yigou.shop.view;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.welnodex.yigou.BaseActivity;
import com.welnodex.yigou.R;
import com.welnodex.yigou.shop.adapter.shop.IShopCategoryAdapter;
import com.welnodex.yigou.shop.adapter.shop.Level1Adapter;
import com.welnodex.yigou.shop.adapter.shop.LevelSonAdapter;
import com.welnodex.yigou.shop.api.IShopList;
import com.welnodex.yigou.shop.bean.category_list.CategoryList;
import com.welnodex.yigou.shop.bean.category_list.CategoryListDatum;
import com.welnodex.yigou.shop.bean.category_list.CategoryListSon;
import com.welnodex.yigou.social.api.ServiceGenerator;
import com.welnodex.yigou.utils.info.UserInfoManger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

public class CategoryListActivity extends BaseActivity implements IShopCategoryAdapter {

    private static final String TAG = "CategoryListAct";
    /**
     * Same key value as MainPageShopActivity.SHOP_ID_1.
     */
    public static final String SHOP_ID_1 = "SHOP_ID_F";
    /**
     * Sent as the type field in both the plain and signed requests, and also included in the
     * params that get signed.
     */
    public static final String TYPE_CATEGORY_LIST = "children";

    private RecyclerView recyclerL1, recyclerL2;
    private Level1Adapter level1Adapter;
    private LevelSonAdapter sonAdapter;
    private String shopId;

    /**
     * Raw categories from the last successful response, cleared before each refill.
     */
    private List<CategoryListDatum> categoryList=new ArrayList<>();
    /**
     * Backs the left adapter, which is built over this exact list object.
     */
    private List<CategoryListDatum> category1List = new ArrayList<>();
    /**
     * Backs the right adapter and is changed only in place, so notifyDataSetChanged on the one
     * adapter is enough to refresh it.
     */
    private List<CategoryListSon> categorySonList= new ArrayList<>();


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_category_list);
        init();
    }

    private void init() {
        recyclerL1 = findViewById(R.id.recycler_left_shop);
        recyclerL2 = findViewById(R.id.recycler_right_shop);
        // With no non-empty id, no request is made and both lists stay empty.
        getIntentData();
    }

    private void getIntentData() {
        Intent intent = getIntent();
        if(intent != null){
            shopId = intent.getStringExtra(SHOP_ID_1);
            if(!TextUtils.isEmpty(shopId)){
                getcategoryList(shopId);
            }
        }
    }

    private void buildRecyclerCategory() {

        recyclerL1.setHasFixedSize(true);

        level1Adapter = new Level1Adapter(this, this, category1List);

        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 1);
        recyclerL1.setLayoutManager(gridLayoutManager);

        recyclerL1.setAdapter(level1Adapter);

        // Selects the first category right away, so the right list is not blank when the screen
        // first shows.
        if (!categoryList.isEmpty()) {
            getcategorySon(categoryList.get(0).getCategoryId());
        }
    }

    private void buildRecyclerSon() {
        recyclerL2.setHasFixedSize(true);

        sonAdapter = new LevelSonAdapter(this, categorySonList);

        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 1);
        recyclerL2.setLayoutManager(gridLayoutManager);

        recyclerL2.setAdapter(sonAdapter);
    }

    //obtenicion de la lista de categorias

    private void getcategoryList(String shopId) {

        IShopList iShopList = ServiceGenerator.createService(IShopList.class);
        Call<CategoryList> categoryListCall = null;
        // A logged-in user signs the same shopId and type that go in the form. The three strings
        // from getSignRetrofit are passed as sign, time and token, in that order.
        if (UserInfoManger.isLogin()) {
            HashMap<String, String> params = new HashMap<>();
            params.put("shopId", shopId);
            params.put("type", TYPE_CATEGORY_LIST);
            String[] signs = UserInfoManger.getSignRetrofit(params);
            categoryListCall = iShopList.getCategoryListSign(shopId, signs[0], signs[1], signs[2], TYPE_CATEGORY_LIST);
        } else {
            categoryListCall = iShopList.getCategoryList(shopId, TYPE_CATEGORY_LIST);

        }
        categoryListCall.enqueue(new retrofit2.Callback<CategoryList>() {
            @Override
            public void onResponse(Call<CategoryList> call, Response<CategoryList> response) {

                // A non-2xx response shows nothing to the user, and onFailure only logs.
                if(response.isSuccessful()){

                    // Only this exact status string loads the data. "fail" shows the server's
                    // message, and any other status shows a generic toast.
                    if(response.body().getStatus().equals("SUCCESSS")){
                        categoryList.clear();
                        categoryList.addAll(response.body().getData());
                        setCategory1List();
                    }else if(response.body().getStatus().equals("fail")){
                        Toast.makeText(CategoryListActivity.this,response.body().getMsg(),Toast.LENGTH_SHORT).show();
                    }else{
                        Toast.makeText(CategoryListActivity.this,"Ocurrio un error",Toast.LENGTH_SHORT).show();
                    }
                }

            }

            @Override
            public void onFailure(Call<CategoryList> call, Throwable t) {
                Log.e(TAG, "onFailure: ", t);
            }
        });

    }

    private void setCategory1List() {
        // Copies every fetched category into the left list; buildRecyclerCategory then creates a
        // new adapter over it.
        for (CategoryListDatum category: categoryList ) {
            category1List.add(category);
        }
        buildRecyclerCategory();
    }

    @Override
    public void updateUi(String categoryId) {
        getcategorySon(categoryId);
    }


    private void getcategorySon(String categoryId) {

        // Scans category1List by id. If nothing matches, the right list keeps its previous
        // contents.
        for (CategoryListDatum category:category1List ) {
            if(category.getCategoryId().equals(categoryId)){
                // A category without sons empties the right list instead of leaving the previous
                // category's children on screen.
                if(category.getSons() != null){

                    categorySonList.clear();
                    categorySonList.addAll(category.getSons());

                    if(sonAdapter != null){
                        sonAdapter.notifyDataSetChanged();
                    }else{
                        // The first selection creates the right adapter; later ones only notify
                        // it, because it wraps the same list.
                        buildRecyclerSon();
                    }

                }else {
                    categorySonList.clear();
                    if(sonAdapter != null){
                        sonAdapter.notifyDataSetChanged();
                    }else{
                        buildRecyclerSon();
                    }
                }
            }
        }
    }


}
