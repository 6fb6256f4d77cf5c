/*
 * The shop server stand-in's carts: one line per user and sku in the state's "carts"
 * ({cartId, userId, skuId, num}). cart/add adds to a line (a negative num takes off, a line that
 * reaches 0 goes), cart/renew replaces the user's cart with the lines it is sent, and
 * cart/listWithShop lists the cart by shop with each shop's total.
 */
package com.welnodex.yigou.server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

class CartApi {

    static void register(ShopServer server) {
        server.route("/api/cart/add", request -> {
            JSONObject user = request.requireUser();
            String skuId = request.param("skuId", "");
            if (GoodsApi.goodOfSku(server, skuId) == null) throw new ShopServer.ApiError("商品不存在");
            int num = number(request.param("num", ""));
            JSONObject line = line(server, user, skuId);
            int total = (line == null ? 0 : line.getIntValue("num")) + num;
            if (line == null && total <= 0) throw new ShopServer.ApiError("购物车中没有该商品");
            if (total <= 0) {
                server.list("carts").remove(line);
                return null;
            }
            if (line == null) {
                line = newLine(server, user, skuId);
                server.list("carts").add(line);
            }
            line.put("num", total);
            return line;
        });

        // data: [{"cart_id","num","sku_id"}]; a line is found by cart_id, else by sku_id, and a num
        // of 0 drops it, as does leaving it out.
        server.route("/api/cart/renew", request -> {
            JSONObject user = request.requireUser();
            JSONArray data;
            try {
                data = JSON.parseArray(request.param("data", "[]"));
            } catch (JSONException e) {
                throw new ShopServer.ApiError("购物车数据错误");
            }
            List<JSONObject> lines = new ArrayList<>();
            for (JSONObject item : data.toJavaList(JSONObject.class)) {
                int num = number(item.getString("num"));
                if (num < 0) throw new ShopServer.ApiError("数量错误");
                JSONObject line = server.find("carts", "cartId", item.getString("cart_id"));
                if (line == null || !user.getString("userId").equals(line.getString("userId"))) {
                    String skuId = item.getString("sku_id");
                    if (skuId == null || GoodsApi.goodOfSku(server, skuId) == null) {
                        throw new ShopServer.ApiError("商品不存在");
                    }
                    line = newLine(server, user, skuId);
                }
                JSONObject same = null;
                for (JSONObject kept : lines) {
                    if (kept.getString("skuId").equals(line.getString("skuId"))) same = kept;
                }
                if (same != null) {
                    same.put("num", same.getIntValue("num") + num);
                } else if (num > 0) {
                    line.put("num", num);
                    lines.add(line);
                }
            }
            server.list("carts").removeIf(line -> user.getString("userId").equals(line.getString("userId")));
            server.list("carts").addAll(lines);
            return null;
        });

        server.route("/api/cart/listWithShop", request -> {
            JSONObject user = request.requireUser();
            Map<String, JSONObject> shops = new LinkedHashMap<>();
            for (JSONObject line : server.list("carts")) {
                if (!user.getString("userId").equals(line.getString("userId"))) continue;
                JSONObject good = GoodsApi.goodOfSku(server, line.getString("skuId"));
                JSONObject sku = GoodsApi.sku(good, line.getString("skuId"));
                JSONObject group = shops.computeIfAbsent(good.getString("shopId"), shopId -> {
                    JSONObject shop = server.find("shops", "shopId", shopId);
                    JSONObject item = new JSONObject(true);
                    for (String key : new String[]{"shopId", "shopName", "logo", "minBuyMomeny"}) {
                        item.put(key, shop.getString(key));
                    }
                    item.put("totalAmount", BigDecimal.ZERO);
                    item.put("carts", new JSONArray());
                    return item;
                });
                JSONObject cart = new JSONObject(true);
                cart.put("cartId", line.getString("cartId"));
                cart.put("spuId", line.getString("skuId"));
                cart.put("spuName", good.getString("spuName"));
                cart.put("cover", good.getString("cover"));
                cart.put("price", sku.getString("price"));
                cart.put("unit", good.getString("unit"));
                cart.put("num", line.getString("num"));
                cart.put("minToBuy", good.getString("minToBuy"));
                group.getJSONArray("carts").add(cart);
                BigDecimal amount = new BigDecimal(sku.getString("price")).multiply(new BigDecimal(line.getIntValue("num")));
                group.put("totalAmount", group.getBigDecimal("totalAmount").add(amount));
            }
            JSONObject data = new JSONObject(true);
            data.put("list", new ArrayList<>(shops.values()));
            return data;
        });
    }

    /** How many of the sku the user has in the cart. */
    static int numInCart(ShopServer server, JSONObject user, String skuId) {
        JSONObject line = line(server, user, skuId);
        return line == null ? 0 : line.getIntValue("num");
    }

    private static JSONObject line(ShopServer server, JSONObject user, String skuId) {
        for (JSONObject line : server.list("carts")) {
            if (user.getString("userId").equals(line.getString("userId")) && skuId.equals(line.getString("skuId"))) {
                return line;
            }
        }
        return null;
    }

    private static JSONObject newLine(ShopServer server, JSONObject user, String skuId) {
        JSONObject line = new JSONObject(true);
        line.put("cartId", server.newId());
        line.put("userId", user.getString("userId"));
        line.put("skuId", skuId);
        return line;
    }

    private static int number(String text) {
        try {
            return Integer.parseInt(text);
        } catch (NumberFormatException e) {
            throw new ShopServer.ApiError("数量错误");
        }
    }
}
