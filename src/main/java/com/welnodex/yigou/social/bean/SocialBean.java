package com.welnodex.yigou.social.bean;

import java.util.List;

/**
 * The moments answer, read by Gson: the envelope, and in data the feed (list) or the comment that
 * was just made (comment).
 */
public class SocialBean {
    private String code;
    private String status;
    private String msg;
    private Data data;

    public String getCode() {
        return code;
    }

    public String getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }

    public Data getData() {
        return data;
    }

    public static class Data {
        private List<ListSocial> list;
        private Comment comment;

        public List<ListSocial> getList() {
            return list;
        }

        public Comment getComment() {
            return comment;
        }
    }
}
