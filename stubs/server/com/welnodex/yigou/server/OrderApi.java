/*
 * The shop server stand-in's orders ("orders"): an order is made from the user's cart lines (the
 * cart loses them) with a delivery address, and moves through status 0 unpaid, 1 to ship (cash on
 * delivery or offline payment chosen), 2 shipped, 3 received, 4 reviewed. Online payment is
 * billing, which is not here: readyToPay hands out the Redsys form made from the order, and
 * nothing comes back to mark the order paid.
 */
package com.welnodex.yigou.server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;

import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

class OrderApi {
    /** The stand-in gateway's key for the form signature. */
    private static final byte[] MERCHANT_KEY = "yigou-stand-in-merchant-key".getBytes(StandardCharsets.UTF_8);
    private static final String[] ADDRESS_FIELDS = {"recipients", "phone", "province", "city", "cityOne", "street", "stamp"};

    static void register(ShopServer server) {
        // ids: a JSON array of the user's cart ids; addressId: one of the user's addresses.
        server.route("/api/order/create", request -> {
            JSONObject user = request.requireUser();
            String userId = user.getString("userId");
            List<JSONObject> lines = new ArrayList<>();
            try {
                for (String cartId : JSON.parseArray(request.param("ids", "[]"), String.class)) {
                    JSONObject line = server.find("carts", "cartId", cartId);
                    if (line == null || !userId.equals(line.getString("userId"))) {
                        throw new ShopServer.ApiError("购物车中没有该商品");
                    }
                    lines.add(line);
                }
            } catch (JSONException e) {
                throw new ShopServer.ApiError("购物车数据错误");
            }
            if (lines.isEmpty()) throw new ShopServer.ApiError("请选择要结算的商品");
            JSONObject address = server.find("addresses", "addressId", request.param("addressId", ""));
            if (address == null || !userId.equals(address.getString("userId"))) {
                throw new ShopServer.ApiError("请选择收货地址");
            }

            JSONObject order = new JSONObject(true);
            String orderId = server.newId();
            Date now = new Date();
            order.put("orderId", orderId);
            order.put("orderNo", new SimpleDateFormat("yyMMdd", Locale.ROOT).format(now) + String.format(Locale.ROOT, "%06d", Integer.parseInt(orderId)));
            order.put("userId", userId);
            order.put("shopId", GoodsApi.goodOfSku(server, lines.get(0).getString("skuId")).getString("shopId"));
            order.put("status", 0);
            order.put("payMode", "");
            order.put("payNo", "");
            JSONObject delivery = new JSONObject(true);
            for (String field : ADDRESS_FIELDS) delivery.put(field, address.getString(field));
            order.put("address", delivery);
            JSONArray goods = new JSONArray();
            BigDecimal goodsAmount = BigDecimal.ZERO;
            for (JSONObject line : lines) {
                JSONObject good = GoodsApi.goodOfSku(server, line.getString("skuId"));
                JSONObject sku = GoodsApi.sku(good, line.getString("skuId"));
                BigDecimal amount = new BigDecimal(sku.getString("price")).multiply(new BigDecimal(line.getIntValue("num")));
                JSONObject item = new JSONObject(true);
                item.put("skuId", line.getString("skuId"));
                item.put("spuName", good.getString("spuName"));
                item.put("cover", good.getString("cover"));
                item.put("price", sku.getString("price"));
                item.put("num", line.getString("num"));
                item.put("amount", amount.toPlainString());
                goods.add(item);
                goodsAmount = goodsAmount.add(amount);
            }
            order.put("goods", goods);
            BigDecimal freight = BigDecimal.ZERO.setScale(2);
            BigDecimal returnAmount = BigDecimal.ZERO.setScale(2);
            order.put("freight", freight.toPlainString());
            order.put("returnAmount", returnAmount.toPlainString());
            order.put("totalAmount", goodsAmount.add(freight).subtract(returnAmount).setScale(2).toPlainString());
            order.put("createTime", new SimpleDateFormat(GoodsApi.DATE_FORMAT, Locale.ROOT).format(now));
            server.list("orders").add(order);
            server.list("carts").removeAll(lines);
            return view(server, order);
        });

        server.route("/api/order/list", request -> {
            String userId = request.requireUser().getString("userId");
            List<JSONObject> mine = new ArrayList<>();
            for (JSONObject order : server.list("orders")) {
                if (userId.equals(order.getString("userId"))) mine.add(0, view(server, order));
            }
            JSONObject data = new JSONObject(true);
            data.put("list", mine);
            return data;
        });

        server.route("/api/order/detail", request -> view(server, order(server, request)));

        server.route("/api/order/payto", request -> choosePay(server, order(server, request), "货到付款"));
        server.route("/api/order/offlinePay", request -> choosePay(server, order(server, request), "线下支付"));

        // The Redsys gateway's form for the order (OrderPayActivity sends paymentMethod=redsys).
        server.route("/api/order/readyToPay", request -> {
            JSONObject order = order(server, request);
            if (order.getIntValue("status") != 0) throw new ShopServer.ApiError("订单已支付");
            String cents = new BigDecimal(order.getString("totalAmount")).movePointRight(2).setScale(0).toPlainString();
            JSONObject data = new JSONObject(true);
            // The parameters hold only the amount, order number, currency and transaction type. A
            // Redsys request also names the merchant code and terminal, and neither is set here.
            JSONObject parameters = new JSONObject(true);
            parameters.put("DS_MERCHANT_AMOUNT", cents);
            parameters.put("DS_MERCHANT_ORDER", order.getString("orderNo"));
            parameters.put("DS_MERCHANT_CURRENCY", "978");
            parameters.put("DS_MERCHANT_TRANSACTIONTYPE", "0");
            String encoded = Base64.getEncoder().encodeToString(parameters.toJSONString().getBytes(StandardCharsets.UTF_8));
            JSONObject redsys = new JSONObject(true);
            redsys.put("form_action", server.baseUrl() + "/pay/redsys");
            redsys.put("Ds_MerchantParameters", encoded);
            redsys.put("Ds_Signature", Base64.getEncoder().encodeToString(hmac(encoded)));
            redsys.put("Ds_SignatureVersion", "HMAC_SHA256_V1");
            data.put("redsys", redsys);
            return data;
        });

        // The review of a received order: star 1 to 5 and its text.
        server.route("/api/order/evaluate", request -> {
            JSONObject order = order(server, request);
            if (order.getIntValue("status") != 3) throw new ShopServer.ApiError("订单收货后才能评价");
            int star = request.intParam("star", 0);
            if (star < 1 || star > 5) throw new ShopServer.ApiError("请选择评分");
            String content = request.param("content", "").trim();
            if (content.isEmpty()) throw new ShopServer.ApiError("请输入评价内容");
            JSONObject review = new JSONObject(true);
            review.put("reviewId", server.newId());
            review.put("orderId", order.getString("orderId"));
            review.put("userId", order.getString("userId"));
            review.put("star", star);
            review.put("content", content);
            review.put("createTime", new SimpleDateFormat(GoodsApi.DATE_FORMAT, Locale.ROOT).format(new Date()));
            server.list("reviews").add(review);
            order.put("status", 4);
            return review;
        });
    }

    /** The caller's order of the orderId field. */
    private static JSONObject order(ShopServer server, ShopServer.Request request) {
        String userId = request.requireUser().getString("userId");
        JSONObject order = server.find("orders", "orderId", request.param("orderId", ""));
        if (order == null || !userId.equals(order.getString("userId"))) throw new ShopServer.ApiError("订单不存在");
        return order;
    }

    /** Cash on delivery or offline payment: the unpaid order goes on to shipping with a payment number. */
    private static JSONObject choosePay(ShopServer server, JSONObject order, String payMode) {
        if (order.getIntValue("status") != 0) throw new ShopServer.ApiError("订单已支付");
        order.put("status", 1);
        order.put("payMode", payMode);
        order.put("payNo", new SimpleDateFormat("yyyyMMddHHmmss", Locale.ROOT).format(new Date()) + order.getString("orderId"));
        return view(server, order);
    }

    /** The order as the app reads it: with its shop. */
    private static JSONObject view(ShopServer server, JSONObject order) {
        JSONObject view = new JSONObject(true);
        view.putAll(order);
        view.remove("userId");
        JSONObject shop = server.find("shops", "shopId", order.getString("shopId"));
        JSONObject brief = new JSONObject(true);
        for (String key : new String[]{"shopId", "shopName", "logo", "minBuyMomeny"}) brief.put(key, shop.getString(key));
        view.put("shop", brief);
        return view;
    }

    private static byte[] hmac(String text) {
        try {
            Mac mac = Mac.getInstance("HmacSHA256");
            // The HMAC is keyed straight from the fixed key bytes. Redsys's HMAC_SHA256_V1 first
            // derives a key for each order by 3DES-encrypting the order number with the merchant
            // key, and this stub skips that step, so its Ds_Signature does not match what Redsys
            // would compute.
            mac.init(new SecretKeySpec(MERCHANT_KEY, "HmacSHA256"));
            return mac.doFinal(text.getBytes(StandardCharsets.UTF_8));
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }
}
