/*
 * Holds the profile answer: code, status and msg as text, and in data the user's fields. Sex and
 * age are ints, while the balance stays text. Values are only stored and returned as given.
 */
package com.welnodex.yigou.mine.bean;

/**
 * The signed-in user's profile: name, avatar, sex (0 not set, 1 male, 2 female), age (0 not set)
 * and the account balance.
 */
public class UserBean {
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

    public static class DataBean {
        private String userId;
        private String nickName;
        private String avatar;
        private String phone;
        /**
         * A primitive int, so a missing value reads as 0, which the class comment counts as not
         * set; 1 and 2 are the only other meanings given.
         */
        private int sex;
        /**
         * Also an int, so an absent age reads as 0, the same as not set; nothing here checks the
         * range.
         */
        private int age;
        /**
         * Kept as text, so showing it needs no conversion, but any arithmetic needs parsing by the
         * caller.
         */
        private String balance;

        public String getUserId() {
            return userId;
        }

        public void setUserId(String userId) {
            this.userId = userId;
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

        public int getSex() {
            return sex;
        }

        public void setSex(int sex) {
            this.sex = sex;
        }

        public int getAge() {
            return age;
        }

        public void setAge(int age) {
            this.age = age;
        }

        public String getBalance() {
            return balance;
        }

        public void setBalance(String balance) {
            this.balance = balance;
        }
    }
}
