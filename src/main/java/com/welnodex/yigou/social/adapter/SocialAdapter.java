/*
 * Binds each social post in a list to a card showing the author's name and avatar, the text, like
 * and comment counts, a photo grid, and nested lists of likers and comments. The like button sends
 * a signed love or cancel-love request built from the user's moment signature. On a successful
 * reply it asks the host through ISocialAdapter to refresh, because myList is never edited here.
 * The comment button opens NewCommentActivity with the whole post. Nested lists get fresh
 * adapters, held on the view holder, on every bind, and sections whose count is "0" are hidden.
 */
package com.welnodex.yigou.social.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.welnodex.yigou.R;
import com.welnodex.yigou.social.api.ServiceGenerator;
import com.welnodex.yigou.social.api.service.ISocialClient;
import com.welnodex.yigou.social.bean.Comment;
import com.welnodex.yigou.social.bean.ListSocial;
import com.welnodex.yigou.social.bean.MomentLove;
import com.welnodex.yigou.social.bean.SocialBean;
import com.welnodex.yigou.social.view.NewCommentActivity;
import com.welnodex.yigou.utils.info.UserInfoManger;
import com.welnodex.yigou.utils.net.KeyValuePair;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SocialAdapter extends RecyclerView.Adapter<SocialAdapter.SocialViewHolder> {

    /**
     * Host whose updateUi() runs after a successful like or cancel; since the adapter itself never
     * edits myList, a changed like state reaches the screen through the host.
     */
    private ISocialAdapter callback;
    /**
     * Kept as the caller's list, not copied: getItemCount and every bind read it directly.
     */
    private List<ListSocial> myList;
    /**
     * Used for Glide, resources, nested adapters and toasts, and startActivity is called on it
     * directly.
     */
    private Context context;
    private static final String TAG = "SocialAdapter";

    public SocialAdapter(ISocialAdapter callback, List<ListSocial> myList, Context context) {
        this.callback = callback;
        this.myList = myList;
        this.context = context;
    }

    @NonNull
    @Override
    public SocialViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false so RecyclerView adds the card itself, while the parent still
        // supplies the layout params.
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.card_social_comments, parent, false);
        return new SocialViewHolder(v);
    }


    /**
     * Every section of a recycled holder is rewritten here, by clearing the photo adapter and
     * hiding empty like and comment sections, so content from the post shown before does not stay
     * visible.
     */
    @Override
    public void onBindViewHolder(SocialViewHolder holder, final int position) {

        // Adapta los datos que vienen de la API
        holder.username.setText(myList.get(position).getUser().getName());
        holder.title.setText(myList.get(position).getContent());
        // The totals arrive as text; the same strings are compared with "0" further down to decide
        // which sections show.
        holder.numLikes.setText(myList.get(position).getLoveTotal());
        holder.numComments.setText(myList.get(position).getCommentTotal());

        // The second apply merges into the first, so the avatar keeps its circle crop while
        // gaining a placeholder, a 200x200 decode size and no memory caching, meaning each bind
        // reloads it from Glide's disk cache or the network.
        Glide.with(context)
                .asDrawable()
                .load(myList.get(position).getUser().getAvatar())
                .apply(new RequestOptions().circleCrop())
                .apply(new RequestOptions()
                        .placeholder(R.mipmap.imageedit_2_2368510477)
                        .override(200, 200).skipMemoryCache(true))
                .into(holder.avatar);

        // Cargamos las imagenes si las hubiera con el adapter.
        if (myList.get(position).getPics() != null) {
            // Cargo el dataset desde la API.
            List<String> imagelist = myList.get(position).getPics();
            // Declaro el adapter con las imagenes del post.
            holder.picAdapter = new PhotoListAdapter(context, imagelist);
            // buildRecyclerImage picks the column count from how many pictures the post has.
            buildRecyclerImage(holder.photosList, holder.picAdapter, imagelist);
        } else {
            // A recycled card must not keep the photos of the post it showed before.
            holder.photosList.setAdapter(null);
        }


        // 0 picks likes1_icon and any other value likes_icon; the click handler below uses the
        // same test to choose between setLike and cancelLove, so for the same data the icon and
        // the action agree.
        if (myList.get(position).getHasLoved().equals(0)) {
            holder.btnLike.setImageDrawable(context.getResources().getDrawable(R.drawable.likes1_icon));

        } else {
            holder.btnLike.setImageDrawable(context.getResources().getDrawable(R.drawable.likes_icon));

        }

        holder.btnLike.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (myList.get(position).getHasLoved() == 0) {
                    setLike(myList.get(position).getMomentId());

                } else {
                    cancelLove(myList.get(position).getMomentId());

                }
            }
        });

        holder.btnComment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, NewCommentActivity.class);

                // The whole post travels as a Serializable under "socialList" inside a Bundle
                // stored as extra "bundleSL"; NewCommentActivity has to read back both keys.
                Bundle bundle = new Bundle();
                bundle.putSerializable("socialList", myList.get(position));
                intent.putExtra("bundleSL", bundle);

                context.startActivity(intent);

            }
        });

        // Si existen likes en esta publicacion, poner layout de likes visible y cargar adapter.
        if (!myList.get(position).getLoveTotal().equals("0")) {
            holder.likeLayout.setVisibility(View.VISIBLE);
            // The likers are copied into a new list before going to the nested adapter.
            // getMomentLove() must not be null whenever the total isn't "0", since addAll would
            // throw on null.
            List lovelist = new ArrayList<MomentLove>();
            lovelist.clear();
            lovelist.addAll(myList.get(position).getMomentLove());
            holder.buildRecyclerLove(lovelist);
        } else {
            // GONE also frees the section's space in the card.
            holder.likeLayout.setVisibility(View.GONE);
        }

        // Si existen comentarios en esta publicacion, poner layout de comments visible y cargar adapter.
        if (!myList.get(position).getCommentTotal().equals("0")) {
            holder.commentLayout.setVisibility(View.VISIBLE);

            // Same copy as for likes; getComments() must not be null while the comment total isn't
            // "0".
            List commentlist = new ArrayList<Comment>();
            commentlist.clear();
            commentlist.addAll(myList.get(position).getComments());
            holder.buildRecyclerComment(commentlist);

        } else {
            holder.commentLayout.setVisibility(View.GONE);
        }

    }

    /**
     * Sends the cancel-love request if the user is logged in, otherwise only shows a toast. The
     * signature list is read by index: entry 0 goes out as sign, entry 2 as time and entry 1 as
     * token, so it needs at least three entries in that order. Callbacks run on the main thread
     * through ServiceGenerator's executor, so updateUi can touch views.
     */
    private void cancelLove(String momentID) {
        List<KeyValuePair> params = new ArrayList<>();
        if (UserInfoManger.isLogin()) {
            List<KeyValuePair> loveParams = UserInfoManger.getSignListForMoment(momentID);
            ISocialClient service = ServiceGenerator.createService(ISocialClient.class);
            Call<SocialBean> call = service.cancelLove(momentID, loveParams.get(0).getValue(),
                    loveParams.get(2).getValue(), loveParams.get(1).getValue());

            call.enqueue(new Callback<SocialBean>() {
                @Override
                public void onResponse(Call<SocialBean> call, Response<SocialBean> response) {
                    // Any 2xx reply counts as success here; the body's status isn't checked,
                    // unlike in setLike.
                    if (response.isSuccessful()) {
                        callback.updateUi();
                    }
                }

                @Override
                public void onFailure(Call<SocialBean> call, Throwable t) {
                    // A network or parsing failure is only logged, and the card stays as it was.
                    Log.e(TAG, "onFailure: ", t);
                }
            });


        } else {
            Toast.makeText(context, "Tienes que loguearte", Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * Same flow as cancelLove against the love endpoint, with the same index mapping of signature
     * entries; here updateUi runs only when the reply is 2xx and its body status equals the
     * expected string.
     */
    private void setLike(String momentID) {

        if (UserInfoManger.isLogin()) {
            List<KeyValuePair> loveParams = UserInfoManger.getSignListForMoment(momentID);
            ISocialClient service = ServiceGenerator.createService(ISocialClient.class);
            Call<SocialBean> call = service.setLove(momentID, loveParams.get(0).getValue(),
                    loveParams.get(2).getValue(), loveParams.get(1).getValue());
            call.enqueue(new Callback<SocialBean>() {
                @Override
                public void onResponse(Call<SocialBean> call, Response<SocialBean> response) {
                    if (response.isSuccessful() == true && response.body().getStatus().equals("SUCCESSS")) {
                        callback.updateUi();

                    }
                }

                @Override
                public void onFailure(Call<SocialBean> call, Throwable t) {
                    Log.e(TAG, "onFailure: ", t);
                }
            });

        } else {
            Toast.makeText(context, "Tienes que loguearte", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public int getItemCount() {
        // One card per post, counted straight from the shared list.
        return myList.size();
    }



    /**
     * A single picture gets one full-width column and any other count three columns, so four
     * pictures lay out as a row of three and a row of one. setHasFixedSize tells RecyclerView that
     * adapter changes won't alter the grid's own size.
     */
    private void buildRecyclerImage(RecyclerView recycler, RecyclerView.Adapter adapter, List dataset) {
        recycler.setHasFixedSize(true);

        recycler.setHasTransientState(true);

        RecyclerView.LayoutManager layoutManager;
        if (dataset.size() == 1) {
            layoutManager = new GridLayoutManager(context, 1);
        } else {
            layoutManager = new GridLayoutManager(context, 3);
        }
        recycler.setLayoutManager(layoutManager);
        recycler.setAdapter(adapter);
    }

    /**
     * Inner, non-static class so its builder methods can reach the adapter's context. The card's
     * views are looked up once at creation; the adapter fields are replaced on each bind that
     * fills their section.
     */
    class SocialViewHolder extends RecyclerView.ViewHolder {
        private ImageView avatar;
        private TextView username;
        private TextView title;
        private ImageView btnComment;
        private TextView numLikes;
        private TextView numComments;
        private RecyclerView photosList;
        private RecyclerView likesList;
        private LinearLayout likeLayout;
        private LinearLayout commentLayout;
        private RecyclerView commentsList;
        private ImageView btnLike;
        private CommentsAdapter commentsAdapter;
        private PhotoListAdapter picAdapter;
        private LikesAdapter likesAdapter;

        public SocialViewHolder(@NonNull View itemView) {
            super(itemView);
            avatar = itemView.findViewById(R.id.imageView);
            username = itemView.findViewById(R.id.tv_username_card_social);
            title = itemView.findViewById(R.id.tv_title_card_social);
            numLikes = itemView.findViewById(R.id.tv_num_likes);
            numComments = itemView.findViewById(R.id.tv_num_comments);
            photosList = itemView.findViewById(R.id.photos_card_social);
            likesList = itemView.findViewById(R.id.likesRecycler);
            commentsList = itemView.findViewById(R.id.commentRecycler);
            likeLayout = itemView.findViewById(R.id.like_layout);
            commentLayout = itemView.findViewById(R.id.comment_layout);
            btnLike = itemView.findViewById(R.id.imageBtn_like);
            btnComment = itemView.findViewById(R.id.imageBtn_comments);

        }

        /**
         * Comments stack vertically through a one-column grid, and each call replaces the previous
         * CommentsAdapter.
         */
        private void buildRecyclerComment(List dataset) {
            commentsList.setHasFixedSize(true);
            commentsAdapter = new CommentsAdapter(context, dataset);
            GridLayoutManager layoutManager = new GridLayoutManager(context, 1);
            commentsList.setLayoutManager(layoutManager);
            commentsList.setAdapter(commentsAdapter);

        }

        /**
         * Likers scroll in one horizontal row, in list order.
         */
        private void buildRecyclerLove(List dataset) {
            likesList.setHasFixedSize(true);
            likesAdapter = new LikesAdapter(context, dataset);
            LinearLayoutManager layoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL,
                    false);
            likesList.setLayoutManager(layoutManager);
            likesList.setAdapter(likesAdapter);

        }
    }

}
