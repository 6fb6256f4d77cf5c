package com.welnodex.yigou.utils.info;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.welnodex.yigou.cart.bean.cartShop.Cart;
import com.welnodex.yigou.login.bean.LoginBean;
import com.welnodex.yigou.utils.net.BasicKeyValuePair;
import com.welnodex.yigou.utils.net.KeyValuePair;

import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * The login state, kept in SharedPreferences, and the signatures that go along with the user's
 * requests: sign (MD5 of the sorted parameters, the time and the user's secret key), time and
 * token.
 */
public class UserInfoManger {
    private static final String PREFS = "user_info";
    private static final String KEY_TOKEN = "token";
    private static final String KEY_SECRET = "secretKey";
    private static SharedPreferences prefs;

    public static void init(Context context) {
        prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public static boolean isLogin() {
        return !TextUtils.isEmpty(getToken());
    }

    public static void login(LoginBean.DataBean data) {
        prefs.edit()
                .putString(KEY_TOKEN, data.getToken())
                .putString(KEY_SECRET, data.getSecretKey())
                .apply();
    }

    public static void logout() {
        prefs.edit().clear().apply();
    }

    public static String getToken() {
        return prefs.getString(KEY_TOKEN, "");
    }

    public static String getSecretKey() {
        return prefs.getString(KEY_SECRET, "");
    }

    /**
     * @return the parameters followed by sign, token and time
     */
    public static List<BasicKeyValuePair> getSignList(List<? extends KeyValuePair> params) {
        Map<String, String> map = new TreeMap<>();
        for (KeyValuePair pair : params) map.put(pair.getKey(), pair.getValue());
        List<BasicKeyValuePair> signed = new ArrayList<>();
        for (KeyValuePair pair : params) signed.add(new BasicKeyValuePair(pair.getKey(), pair.getValue()));
        for (KeyValuePair pair : signEntries(map)) signed.add((BasicKeyValuePair) pair);
        return signed;
    }

    /**
     * Signs the readyToPay parameters, as getSignList does.
     */
    public static List<BasicKeyValuePair> getSignListPay(List<? extends KeyValuePair> params) {
        return getSignList(params);
    }

    /**
     * @return sign, token and time for a request with no other parameters
     */
    public static List<KeyValuePair> getSignListNoParams() {
        return signEntries(new TreeMap<String, String>());
    }

    /**
     * @return sign, token and time for a request on one moment
     */
    public static List<KeyValuePair> getSignListForMoment(String momentId) {
        Map<String, String> map = new TreeMap<>();
        map.put("moment_id", momentId);
        return signEntries(map);
    }

    /**
     * @return sign, time and token, in the order of the Retrofit clients' fields
     */
    public static String[] getSignRetrofit(Map<String, String> params) {
        List<KeyValuePair> entries = signEntries(new TreeMap<>(params));
        return new String[]{entries.get(0).getValue(), entries.get(2).getValue(), entries.get(1).getValue()};
    }

    /**
     * The cart with the item of spuId raised (isAdd) or lowered by its minimum, for cart/renew.
     *
     * @return time, sign and the cart as a JSON array of cart_id, num and sku_id
     */
    public static String[] signUpdateCart(String secretKey, List<Cart> list, String spuId, boolean isAdd) {
        JSONArray carts = new JSONArray();
        for (Cart cart : list) {
            int num = Integer.parseInt(cart.getNum());
            if (cart.getSpuId().equals(spuId)) {
                int step = Integer.parseInt(cart.getMinToBuy());
                num = Math.max(0, isAdd ? num + step : num - step);
            }
            JSONObject item = new JSONObject(true);
            item.put("cart_id", cart.getCartId());
            item.put("num", String.valueOf(num));
            item.put("sku_id", cart.getSpuId());
            carts.add(item);
        }
        String data = carts.toJSONString();
        String time = now();
        return new String[]{time, md5("data=" + data + "&time=" + time + "&key=" + secretKey), data};
    }

    private static List<KeyValuePair> signEntries(Map<String, String> sorted) {
        String time = now();
        StringBuilder text = new StringBuilder();
        for (Map.Entry<String, String> entry : sorted.entrySet()) {
            text.append(entry.getKey()).append('=').append(entry.getValue()).append('&');
        }
        text.append("time=").append(time).append("&key=").append(getSecretKey());
        List<KeyValuePair> entries = new ArrayList<>();
        entries.add(new BasicKeyValuePair("sign", md5(text.toString())));
        entries.add(new BasicKeyValuePair("token", getToken()));
        entries.add(new BasicKeyValuePair("time", time));
        return entries;
    }

    private static String now() {
        return String.valueOf(System.currentTimeMillis() / 1000);
    }

    private static String md5(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes("UTF-8"));
            return String.format("%032x", new BigInteger(1, digest));
        } catch (NoSuchAlgorithmException | java.io.UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }
}
