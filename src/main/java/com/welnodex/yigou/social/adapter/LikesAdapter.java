/*
 * Shows the users who liked a post as a list of avatars, one item per entry of the like list. Each
 * bind loads that like's user avatar through Glide into the single ImageView of card_likes. The
 * image is circle-cropped, with the launcher mipmap as placeholder while it loads.
 */
package com.welnodex.yigou.social.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.welnodex.yigou.R;
import com.welnodex.yigou.social.bean.MomentLove;

import java.util.List;

public class LikesAdapter extends RecyclerView.Adapter<LikesAdapter.LikesViewHolder> {

    private Context context;
    private List<MomentLove> myLikes;

    public LikesAdapter(Context context, List<MomentLove> myLikes) {
        this.context = context;
        this.myLikes = myLikes;
    }

    @NonNull
    @Override
    public LikesViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.card_likes, parent, false);
        LikesViewHolder viewHolder = new LikesViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull LikesViewHolder holder, int position) {
        // The two apply calls merge their options, so the image gets both the circle crop and the
        // placeholder.
        Glide.with(context).load(myLikes.get(position).getUser().getAvatar())
                .apply(new RequestOptions().circleCrop())
                .apply(new RequestOptions().placeholder(R.mipmap.ic_app_launcher))
                .into(holder.pics);
    }

    @Override
    public int getItemCount() {
        // Every like gets a row, and an empty list shows none.
        return myLikes.size();
    }

    public class LikesViewHolder extends RecyclerView.ViewHolder {

        private ImageView pics;

        public LikesViewHolder(@NonNull View view) {
            super(view);

            pics = view.findViewById(R.id.photo_likes);
        }
    }
}
