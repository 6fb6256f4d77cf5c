/*
 * The shop server stand-in's sign-in: SMS codes (kept in the state's "smsCodes", not sent
 * anywhere), phone login and WeChat login. A login gives the user a new token and secret key.
 */
package com.welnodex.yigou.server;

import com.alibaba.fastjson.JSONObject;

import java.security.SecureRandom;

class UserApi {
    private static final SecureRandom RANDOM = new SecureRandom();

    static void register(ShopServer server) {
        server.route("/api/sms/send", request -> {
            String phone = request.param("phone", "");
            if (!phone.matches("\\d{6,15}")) throw new ShopServer.ApiError("请输入正确的手机号");
            String code = String.format("%06d", RANDOM.nextInt(1000000));
            codes(server).put(phone, code);
            return null;
        });
        server.route("/api/user/login", request -> {
            String phone = request.param("phone", "");
            String code = codes(server).getString(phone);
            if (code == null || !code.equals(request.param("code"))) throw new ShopServer.ApiError("验证码错误");
            codes(server).remove(phone);
            return login(server, "phone", phone);
        });
        server.route("/api/wechat/appAuth", request -> {
            String code = request.param("code", "");
            if (code.isEmpty()) throw new ShopServer.ApiError("微信授权失败");
            return login(server, "openid", code);
        });
    }

    private static JSONObject codes(ShopServer server) {
        JSONObject codes = server.data().getJSONObject("smsCodes");
        if (codes == null) {
            codes = new JSONObject();
            server.data().put("smsCodes", codes);
        }
        return codes;
    }

    /** Finds the user by that field, or makes one, and gives them a new token and secret key. */
    private static JSONObject login(ShopServer server, String field, String value) {
        JSONObject user = server.find("users", field, value);
        if (user == null) {
            user = new JSONObject();
            user.put("userId", server.newId());
            user.put(field, value);
            user.put("nickName", "用户" + user.getString("userId"));
            user.put("avatar", "/img/avatar.png");
            server.list("users").add(user);
        }
        user.put("token", Long.toHexString(RANDOM.nextLong()) + Long.toHexString(RANDOM.nextLong()));
        user.put("secretKey", Long.toHexString(RANDOM.nextLong()));
        return user;
    }
}
