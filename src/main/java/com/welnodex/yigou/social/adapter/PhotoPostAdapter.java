/*
 * Shows the photos picked for a new post, with the first entry treated as an add slot. Every card
 * view created gets the click listener stored by setOnClickListener. Each row after row 0 gets a
 * delete button that removes its entry from the list passed to the constructor and refreshes all
 * rows. The list is held by reference, so removals also change the caller's list.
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

import java.util.List;

public class PhotoPostAdapter extends RecyclerView.Adapter<PhotoPostAdapter.PhotoPostViewHolder>
        implements View.OnClickListener{

    private Context context;
    private List<String> myPhotos;
    private View.OnClickListener listener;

    public PhotoPostAdapter(Context context, List<String> myPhotos) {
        this.context = context;
        this.myPhotos = myPhotos;
    }

    @NonNull
    @Override
    public PhotoPostViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.card_photo_post, parent, false);
        PhotoPostViewHolder viewHolder = new PhotoPostViewHolder(view);
        // The listener is read when the holder is created, so setOnClickListener must run before
        // rows are created. Views created earlier keep a null listener.
        view.setOnClickListener(listener);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull PhotoPostViewHolder holder, int position) {
        // Position 0 is the add slot: it shows the placeholder and hides the delete button; a photo
        // shows it again, as its holder may have shown the add slot before.
        if (position == 0) {
            // Entry 0 is still loaded, with the picture drawable as its placeholder.
            Glide.with(context).load(myPhotos.get(position))
                    .apply(new RequestOptions().placeholder(R.drawable.picture))
                    .into(holder.photo);
            holder.btnDelete.setVisibility(View.GONE);
        } else {
            Glide.with(context).load(myPhotos.get(position)).into(holder.photo);
            holder.btnDelete.setVisibility(View.VISIBLE);
            // The listener captures this bind's position. A removal rebinds every row, so the rows
            // that remain get listeners with their new positions.
            holder.btnDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // 删除界面中的照片，并且删除图片List中的图片
                    holder.removePhoto(position);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return myPhotos.size();
    }

    public void setOnClickListener(View.OnClickListener listener) {
        this.listener = listener;
    }

    /**
     * Passes the click on to the stored listener and does nothing while none is set.
     */
    @Override
    public void onClick(View view) {
        if (listener != null) {
            listener.onClick(view);
        }
    }

    public class PhotoPostViewHolder extends RecyclerView.ViewHolder {

        private ImageView photo, btnDelete;

        public PhotoPostViewHolder(@NonNull View view) {
            super(view);

            photo = view.findViewById(R.id.photo_post);
            btnDelete = view.findViewById(R.id.img_delete_photo);
        }

        private void removePhoto(int i) {
            // Removing index 2 from a list of 4 shifts the last entry down to index 2;
            // notifyDataSetChanged then rebinds all rows.
            myPhotos.remove(i);
            notifyDataSetChanged();
        }
    }
}
