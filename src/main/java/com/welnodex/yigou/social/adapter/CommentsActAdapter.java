/*
 * Drives a RecyclerView whose first row is a header card for a post and whose other rows are its
 * comments, one per entry of the comment list. getItemViewType tags position 0 as PHOTOS and every
 * later position as COMMENTS. onCreateViewHolder inflates a layout for that tag, and
 * onBindViewHolder casts the holder by the same tag. The header holder reuses a social card layout
 * with its like and comment widgets hidden, and fills a nested photo grid through
 * PhotoListAdapter. Comment rows read the comment list with an offset of one, so getItemCount
 * reports one more than the list size.
 */
package com.welnodex.yigou.social.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.welnodex.yigou.R;
import com.welnodex.yigou.social.bean.Comment;

import java.util.List;

public class CommentsActAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    // 是否显示照片列表，若没有照片，不显示。
    private List<String> myPics;
    /**
     * Comments shown from position 1 on; getItemCount calls size on this list, so it must not be
     * null.
     */
    private List<Comment> myComments;
    /**
     * Header data supplied by the caller: the poster's name, the post text and the avatar URL.
     * Only row 0 binds them.
     */
    private String username, content, userAvatar;
    /**
     * View-type tags returned by getItemViewType and matched in both onCreateViewHolder and
     * onBindViewHolder.
     */
    private static final int PHOTOS = 1, COMMENTS = 2;

    public CommentsActAdapter(Context context, List<Comment> myComments, List<String> myPics,
                              String username, String content, String userAvatar) {
        this.context = context;
        this.myComments = myComments;
        this.myPics = myPics;
        this.username = username;
        this.content = content;
        this.userAvatar = userAvatar;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        RecyclerView.ViewHolder holder;

        if (viewType == PHOTOS) {
            // Both layouts are inflated with attachToRoot false because RecyclerView attaches row
            // views itself.
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.card_social_comments, parent, false);
            holder = new PhotosViewHolder(view);
        } else if (viewType == COMMENTS) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.card_act_comment, parent, false);
            holder = new CommentsViewHolder(view);
        } else {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.card_act_comment, parent, false);
            holder = new CommentsViewHolder(view);
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // 需要放几种视图在这个RecyclerView里
        int type = getItemViewType(position);
        if (type == PHOTOS) {
            PhotosViewHolder viewHolder = (PhotosViewHolder) holder;
            viewHolder.usernameView.setText(username);
            viewHolder.titleView.setText(content);
            // The two apply calls merge their options, so the avatar is circle-cropped and shows a
            // placeholder mipmap until it loads.
            Glide.with(context).load(userAvatar).apply(new RequestOptions().circleCrop())
                    .apply(new RequestOptions().placeholder(R.mipmap.imageedit_2_2368510477))
                    .into(viewHolder.avatarView);
            // With no photo list the nested grid gets no layout manager or adapter, so it shows
            // nothing.
            if (myPics != null) {
                // 判断照片大小和照片数量
                viewHolder.buildRecyclerImage(myPics);
            }
        } else if (type == COMMENTS) {
            // Row 0 is the header, so comment rows are shifted by one: position 3 reads comment
            // index 2.
            int commentPosition = position - 1;
            CommentsViewHolder viewHolder = (CommentsViewHolder) holder;
            Glide.with(context).load(myComments.get(commentPosition).getUser().getAvatar())
                    .into(viewHolder.avatar);
            viewHolder.title.setText(myComments.get(commentPosition).getUser().getName());
            viewHolder.content.setText(myComments.get(commentPosition).getContent());
            viewHolder.date.setText(myComments.get(commentPosition).getCreateTime());
        } else {
            int commentPosition = position - 1;
            CommentsViewHolder viewHolder = (CommentsViewHolder) holder;
            Glide.with(context).load(myComments.get(commentPosition).getUser().getAvatar())
                    .into(viewHolder.avatar);
            viewHolder.title.setText(myComments.get(commentPosition).getUser().getName());
            viewHolder.content.setText(myComments.get(commentPosition).getContent());
            viewHolder.date.setText(myComments.get(commentPosition).getCreateTime());
        }
    }

    @Override
    public int getItemCount() {
        // The extra row is the header. An empty comment list still gives a count of 1, so the
        // header shows alone.
        return myComments.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        // 根据各个位置赋予对应的类型，然后在onBindViewHolder中选择布局
        if (position == 0) return PHOTOS;
        else return COMMENTS;
    }

    /**
     * Holds the header row; its layout also carries like and comment controls, and the constructor
     * hides them for this screen.
     */
    public class PhotosViewHolder extends RecyclerView.ViewHolder {

        private View view1, view2;
        private RecyclerView photosList, likesList, commentsList;
        private ImageView btnLike;
        private LinearLayout commentLayout, likeLayout;
        private ImageView btnComment;
        private ImageView avatarView; // 发帖人的头像、姓名、标题
        private TextView usernameView, titleView;
        private TextView numLikesView, numCommentsView;
        private PhotoListAdapter picAdapter;

        public PhotosViewHolder(@NonNull View view) {
            super(view);

            view1 = view.findViewById(R.id.view1);
            view1.setVisibility(View.GONE);
            view2 = view.findViewById(R.id.view2);
            view2.setVisibility(View.GONE);
            avatarView = view.findViewById(R.id.imageView);
            usernameView = view.findViewById(R.id.tv_username_card_social);
            titleView = view.findViewById(R.id.tv_title_card_social);
            numLikesView = view.findViewById(R.id.tv_num_likes);
            numLikesView.setVisibility(View.GONE);
            numCommentsView = view.findViewById(R.id.tv_num_comments);
            numCommentsView.setVisibility(View.GONE);
            photosList = view.findViewById(R.id.photos_card_social);
            // The photo adapter is built once per holder from the outer myPics field.
            // buildRecyclerImage uses its own argument only for the size check.
            picAdapter = new PhotoListAdapter(context, myPics);
            likesList = view.findViewById(R.id.likesRecycler);
            likesList.setVisibility(View.GONE);
            commentsList = view.findViewById(R.id.commentRecycler);
            commentsList.setVisibility(View.GONE);
            likeLayout = view.findViewById(R.id.like_layout);
            likeLayout.setVisibility(View.GONE);
            commentLayout = view.findViewById(R.id.comment_layout);
            commentLayout.setVisibility(View.GONE);
            btnLike = view.findViewById(R.id.imageBtn_like);
            btnLike.setVisibility(View.GONE);
            btnComment = view.findViewById(R.id.imageBtn_comments);
            btnComment.setVisibility(View.GONE);
        }

        /**
         * Runs on each header bind; it sets a fresh layout manager and reattaches the same
         * adapter.
         */
        private void buildRecyclerImage(List<String> myPics) {
            photosList.setHasFixedSize(true);
            photosList.setHasTransientState(true);
            GridLayoutManager gridLayoutManager;
            // A single photo fills one column and any other count uses three: 4 photos lay out as
            // a row of 3 and a row of 1.
            if (myPics.size() == 1) {
                gridLayoutManager = new GridLayoutManager(context, 1);
            } else {
                gridLayoutManager = new GridLayoutManager(context, 3);
            }
            photosList.setLayoutManager(gridLayoutManager);
            photosList.setAdapter(picAdapter);
        }

    }

    /**
     * Holds one comment row: the commenter's avatar and name, the comment text and its creation
     * time.
     */
    public class CommentsViewHolder extends RecyclerView.ViewHolder {

        private ImageView avatar;
        private TextView title, content, date;

        public CommentsViewHolder(@NonNull View view) {
            super(view);
            avatar = view.findViewById(R.id.avatar_comment);
            title = view.findViewById(R.id.title_comment);
            content = view.findViewById(R.id.content_comment);
            date = view.findViewById(R.id.date_comment);
        }
    }

}
