/*
 * One post and all its comments (CommentsActAdapter: the post on top, then a row per comment),
 * with a field to add a comment. The post comes from the feed as the Serializable "socialList" in
 * the bundle extra "bundleSL". A comment is sent with setComment, signed for the post, and the
 * server's new comment is added under the others.
 */
package com.welnodex.yigou.social.view;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.welnodex.yigou.BaseActivity;
import com.welnodex.yigou.R;
import com.welnodex.yigou.social.adapter.CommentsActAdapter;
import com.welnodex.yigou.social.api.ServiceGenerator;
import com.welnodex.yigou.social.api.service.ISocialClient;
import com.welnodex.yigou.social.bean.Comment;
import com.welnodex.yigou.social.bean.ListSocial;
import com.welnodex.yigou.social.bean.SocialBean;
import com.welnodex.yigou.utils.info.UserInfoManger;
import com.welnodex.yigou.utils.net.KeyValuePair;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The post passed in by the feed; its momentId is what each sent comment is signed and posted for.
 */
public class NewCommentActivity extends BaseActivity {

    private ListSocial social;
    private List<Comment> myComments;
    private CommentsActAdapter adapter;
    private EditText edtComment;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_comment);
        setBarTitle("评论");
        // getBundleExtra returns null when the extra is missing, so the activity can only be
        // started with this bundle in place; otherwise this line throws.
        social = (ListSocial) getIntent().getBundleExtra("bundleSL").getSerializable("socialList");
        myComments = social.getComments();
        RecyclerView recycler = findViewById(R.id.commentsActRecycler);
        recycler.setLayoutManager(new LinearLayoutManager(this));
        // The post's pictures, author name, text and avatar go to the adapter as plain values next
        // to the comment list.
        adapter = new CommentsActAdapter(this, myComments, social.getPics(), social.getUser().getName(),
                social.getContent(), social.getUser().getAvatar());
        recycler.setAdapter(adapter);
        edtComment = findViewById(R.id.edt_comment);
        Button btnSend = findViewById(R.id.btn_send_comment);
        btnSend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The text is read at the moment of the click.
                sendComment(edtComment.getText().toString());
            }
        });
    }

    private void sendComment(String content) {
        // The signature covers moment_id, the current time in seconds and the stored secret key;
        // the comment text itself is not part of it.
        List<KeyValuePair> params = UserInfoManger.getSignListForMoment(social.getMomentId());
        ISocialClient client = ServiceGenerator.createService(ISocialClient.class);
        // The list comes back as sign, token, time, so indices 0, 2, 1 hand setComment sign, time
        // and token in that order.
        Call<SocialBean> call = client.setComment(content, social.getMomentId(), params.get(0).getValue(),
                params.get(2).getValue(), params.get(1).getValue());
        call.enqueue(new Callback<SocialBean>() {
            @Override
            public void onResponse(Call<SocialBean> call, Response<SocialBean> response) {
                // A non-2xx answer ends here with no message and no change.
                if (!response.isSuccessful()) return;
                if (response.body().getStatus().equals("SUCCESSS")) {
                    // The server's comment is appended to the list the adapter was built with and
                    // notifyDataSetChanged makes it redraw; the field is emptied only on this
                    // branch.
                    myComments.add(response.body().getData().getComment());
                    adapter.notifyDataSetChanged();
                    edtComment.setText("");
                } else {
                    tip(response.body().getMsg());
                }
            }

            @Override
            public void onFailure(Call<SocialBean> call, Throwable t) {
                // A network failure is only logged; the field keeps its text, so the user can
                // press send again.
                Log.e(TAG, "onFailure: ", t);
            }
        });
    }
}
