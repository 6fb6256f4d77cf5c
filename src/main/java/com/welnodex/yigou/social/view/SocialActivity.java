/*
 * Shows the social feed in a one-column list, with a post button that opens NewSocialActivity.
 * getList fetches the feed, using signed parameters from UserInfoManger when the user is logged in
 * and the unsigned call otherwise. It then replaces myList with the response list. The adapter is
 * built on the first successful response and only notified after that. The feed is fetched again
 * whenever the activity comes back to the foreground or the adapter calls updateUi.
 */
package com.welnodex.yigou.social.view;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.welnodex.yigou.BaseActivity;
import com.welnodex.yigou.R;
import com.welnodex.yigou.social.adapter.ISocialAdapter;
import com.welnodex.yigou.social.adapter.SocialAdapter;
import com.welnodex.yigou.social.api.ServiceGenerator;
import com.welnodex.yigou.social.api.service.ISocialClient;
import com.welnodex.yigou.social.bean.ListSocial;
import com.welnodex.yigou.social.bean.SocialBean;
import com.welnodex.yigou.utils.info.UserInfoManger;
import com.welnodex.yigou.utils.net.KeyValuePair;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SocialActivity extends BaseActivity implements ISocialAdapter {

    private static final String TAG = "SocialActivity";
    private RecyclerView myRecycler;
    private SocialAdapter adapter;
    private List<ListSocial> myList;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_social);
        init();
    }

    private void init(){
        myList = new ArrayList<>();
        TextView tvRight = findViewById(R.id.tv_post);
        myRecycler = findViewById(R.id.socialRecycler);
        setBarTitle("圈子");
        setBackVisible(View.GONE);
        tvRight.setText("发布");
        tvRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(SocialActivity.this,NewSocialActivity.class));
            }
        });
        getList();
    }


    private void getList(){
        ISocialClient client = ServiceGenerator.createService(ISocialClient.class);
        Call<SocialBean> call ;
        if(UserInfoManger.isLogin()) {
            List<KeyValuePair> lista = UserInfoManger.getSignListNoParams();
            // Values from the sign list are passed from indices 0, 2 and 1 in that order, so the
            // list must hold at least three entries.
            call = client.getSocialInfo(lista.get(0).getValue(), lista.get(2).getValue(), lista.get(1).getValue());
        }else{
            call = client.getSocialInfoUnsign();
        }
        call.enqueue(new Callback<SocialBean>() {
            @Override
            public void onResponse(Call<SocialBean> call, Response<SocialBean> response) {
                if(response.isSuccessful()){
                    // Clearing first makes each fetch replace the feed instead of appending
                    // duplicates; the adapter holds this same list, so notifying it is enough.
                    myList.clear();
                    myList.addAll(response.body().getData().getList());
                    if(adapter!=null){
                        adapter.notifyDataSetChanged();
                    }else{
                        buildRecycler();
                    }
                }
            }

            @Override
            public void onFailure(Call<SocialBean> call, Throwable t) {
                Log.e(TAG, "onFailure: ",t );
            }
        });
    }

    private void buildRecycler(){
        myRecycler.setHasFixedSize(true);
        // The activity is passed as the ISocialAdapter listener, which lets the adapter trigger a
        // reload through updateUi.
        adapter =new SocialAdapter(this,myList,this);
        GridLayoutManager layoutManager = new GridLayoutManager(this,1);
        myRecycler.setLayoutManager(layoutManager);
        myRecycler.setAdapter(adapter);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // The reload runs each time the screen comes back to the foreground, for example when the
        // user returns from the post form.
        getList();
    }

    @Override
    public void updateUi() {
        getList();
    }
}
