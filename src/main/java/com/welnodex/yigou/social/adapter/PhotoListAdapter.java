/*
 * Binds a list of image strings into a photo grid and opens the tapped image in PopImageActivity.
 * A single photo is loaded larger and centre-cropped, with rounded corners. Any other count gets
 * 200×200 centre-cropped thumbnails. Each image view's click listener starts PopImageActivity with
 * that image's string under the "popImage" extra.
 */
package com.welnodex.yigou.social.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.welnodex.yigou.R;
import com.welnodex.yigou.social.view.PopImageActivity;

import java.util.List;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

public class PhotoListAdapter extends RecyclerView.Adapter<PhotoListAdapter.PhotoListViewHolder> {

    private Context context;
    private List<String> myPics;

    public PhotoListAdapter(Context context, List<String> myPics) {
        this.context = context;
        this.myPics = myPics;
    }

    @NonNull
    @Override
    public PhotoListViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.card_photolist, parent, false);
        PhotoListViewHolder viewHolder = new PhotoListViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull PhotoListViewHolder holder, int position) {
        // This single-photo case matches the one-column grid that CommentsActAdapter sets up for
        // one photo. overrideOf(400) asks Glide for a 400×400 target before centre-cropping, and
        // the corner transform uses radius 10 with margin 0.
        if (myPics.size() == 1) {
            Glide.with(context).load(myPics.get(position))
                    .apply(RequestOptions.overrideOf(400))
                    .apply(new RequestOptions().centerCrop())
                    .apply(new RequestOptions().placeholder(R.mipmap.ic_app_launcher))
                    .apply(RequestOptions.bitmapTransform(new RoundedCornersTransformation(context, 10, 0)))
                    .into(holder.pic);
        } else {
            // With several photos each cell is decoded at 200×200 and centre-cropped to fill it.
            Glide.with(context).load(myPics.get(position))
                    .apply(new RequestOptions().override(200, 200))
                    .apply(new RequestOptions().centerCrop())
                    .apply(new RequestOptions().placeholder(R.mipmap.ic_app_launcher))
                    .into(holder.pic);
        }

        // A new listener is set on every bind and replaces the one from the holder's earlier
        // binding.
        holder.pic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, PopImageActivity.class);
                intent.putExtra("popImage", myPics.get(position));
                context.startActivity(intent);
            }
        });

    }

    @Override
    public int getItemCount() {
        return myPics.size();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // Since each position is its own view type, RecyclerView reuses a recycled holder only for
        // the same position.
        return position;
    }

    public class PhotoListViewHolder extends RecyclerView.ViewHolder {

        private ImageView pic;

        public PhotoListViewHolder(@NonNull View view) {
            super(view);

            pic = view.findViewById(R.id.photo_list);
        }
    }
}
