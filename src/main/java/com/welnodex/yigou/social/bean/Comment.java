package com.welnodex.yigou.social.bean;

import java.io.Serializable;

/** One comment on a post: who wrote it, the text and when. */
public class Comment implements Serializable {
    private ListSocial.User user;
    private String content;
    private String createTime;

    public ListSocial.User getUser() {
        return user;
    }

    public String getContent() {
        return content;
    }

    public String getCreateTime() {
        return createTime;
    }
}
