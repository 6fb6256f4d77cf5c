package com.welnodex.yigou.social.bean;

import java.io.Serializable;

/** One like of a post: the user who gave it. */
public class MomentLove implements Serializable {
    private ListSocial.User user;

    public ListSocial.User getUser() {
        return user;
    }
}
