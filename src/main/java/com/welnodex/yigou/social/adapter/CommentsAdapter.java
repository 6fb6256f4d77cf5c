/*
 * Shows a short preview of a post's comments, with at most three rows. Each row shows the
 * commenter's name and the comment text in the card_comments layout. onBindViewHolder reads the
 * list by position, and getItemCount caps the row count, so only the first three entries are ever
 * bound.
 */
package com.welnodex.yigou.social.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.welnodex.yigou.R;
import com.welnodex.yigou.social.bean.Comment;

import java.util.List;

public class CommentsAdapter extends RecyclerView.Adapter<CommentsAdapter.CommentsViewHolder> {

    private Context context;
    private List<Comment> myComments;

    public CommentsAdapter(Context context, List<Comment> myComments) {
        this.context = context;
        this.myComments = myComments;
    }

    @NonNull
    @Override
    public CommentsViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.card_comments, parent, false);
        CommentsViewHolder viewHolder = new CommentsViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull CommentsViewHolder holder, int position) {
        // A null name clears the name view, so a recycled row does not keep an earlier comment's
        // name.
        if (myComments.get(position).getUser().getName() != null) {
            holder.name.setText(myComments.get(position).getUser().getName());
        } else {
            holder.name.setText("");
        }
        // The content is set with no null check, unlike the name above.
        holder.comment.setText(myComments.get(position).getContent());
    }

    @Override
    public int getItemCount() {
        // With 5 comments this returns 3, so positions 0 to 2 are bound; with 2 comments it
        // returns 2, and with none it returns 0.
        if (myComments.size() > 3) {
            return 3;
        } else {
            return myComments.size();
        }
    }

    public class CommentsViewHolder extends RecyclerView.ViewHolder {

        private TextView name, comment;

        public CommentsViewHolder(@NonNull View view) {
            super(view);

            name = view.findViewById(R.id.name_comment);
            comment = view.findViewById(R.id.comment);
        }
    }

}
