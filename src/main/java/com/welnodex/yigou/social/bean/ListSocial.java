package com.welnodex.yigou.social.bean;

import java.io.Serializable;
import java.util.List;

/**
 * One post of the feed: its author, text, pictures, the totals as text, whether the signed user
 * loved it (0 = no), and its likes and comments. Handed to the comment screen as a Serializable.
 */
public class ListSocial implements Serializable {
    private String momentId;
    private String content;
    private User user;
    private List<String> pics;
    private String loveTotal;
    private String commentTotal;
    private Integer hasLoved;
    private List<MomentLove> momentLove;
    private List<Comment> comments;

    public String getMomentId() {
        return momentId;
    }

    public String getContent() {
        return content;
    }

    public User getUser() {
        return user;
    }

    public List<String> getPics() {
        return pics;
    }

    public String getLoveTotal() {
        return loveTotal;
    }

    public String getCommentTotal() {
        return commentTotal;
    }

    public Integer getHasLoved() {
        return hasLoved;
    }

    public List<MomentLove> getMomentLove() {
        return momentLove;
    }

    public List<Comment> getComments() {
        return comments;
    }

    /** The author of a post, a like or a comment. */
    public static class User implements Serializable {
        private String name;
        private String avatar;

        public String getName() {
            return name;
        }

        public String getAvatar() {
            return avatar;
        }
    }
}
