/*
 * Holds the reply to a sign-in or code request. code, status and msg report the outcome, and data,
 * when present, carries the user's id, session token, secret key, nickname, avatar and phone, all
 * as strings. LoginActivity reads only code and msg. VerifyCodeActivity also requires data to be
 * non-null before passing it to UserInfoManger.login.
 */
package com.welnodex.yigou.login.bean;

/**
 * The sign-in answer: the user and the token and secret key that sign later requests.
 */
public class LoginBean {
    private String code;
    private String status;
    private String msg;
    private DataBean data;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Every field is a string, userId included, so ids must be compared with equals.
     */
    public static class DataBean {
        private String userId;
        private String token;
        /**
         * Like token, it is held only in this bean until UserInfoManger.login receives the
         * DataBean; this class stores nothing itself.
         */
        private String secretKey;
        private String nickName;
        private String avatar;
        private String phone;

        public String getUserId() {
            return userId;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }

        public String getToken() {
            return token;
        }

        public void setToken(String token) {
            this.token = token;
        }

        public String getSecretKey() {
            return secretKey;
        }

        public void setSecretKey(String secretKey) {
            this.secretKey = secretKey;
        }

        public String getNickName() {
            return nickName;
        }

        public void setNickName(String nickName) {
            this.nickName = nickName;
        }

        public String getAvatar() {
            return avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public String getPhone() {
            return phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }
    }
}
