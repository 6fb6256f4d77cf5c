/*
 * The shop server stand-in's mine pages: the user's profile (read, update, avatar upload), delivery
 * addresses, account records and withdrawals, VIP plans and orders (payment is billing, which is
 * not here: an order stays unpaid) and the invite QR code, drawn here and served as a file.
 */
package com.welnodex.yigou.server;

import com.alibaba.fastjson.JSONObject;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.imageio.ImageIO;

class MineApi {
    private static final String[] ADDRESS_FIELDS = {"recipients", "phone", "province", "city", "cityOne",
            "street", "stamp", "wechat", "mail", "beizhu"};

    static void register(ShopServer server) {
        server.route("/api/user/info", request -> profile(request.requireUser()));
        server.route("/api/user/update", request -> {
            JSONObject user = request.requireUser();
            String name = request.param("nickName");
            if (name != null && name.trim().isEmpty()) throw new ShopServer.ApiError("昵称不能为空");
            if (name != null) user.put("nickName", name.trim());
            if (request.param("sex") != null) {
                int sex = request.intParam("sex", 0);
                if (sex < 1 || sex > 2) throw new ShopServer.ApiError("性别不正确");
                user.put("sex", sex);
            }
            if (request.param("age") != null) {
                int age = request.intParam("age", 0);
                if (age < 1 || age > 150) throw new ShopServer.ApiError("年龄不正确");
                user.put("age", age);
            }
            return profile(user);
        });
        server.route("/api/user/uploadAvatar", request -> {
            JSONObject user = request.requireUser();
            List<byte[]> files = request.files.get("avatar");
            if (files == null || files.get(0).length == 0) throw new ShopServer.ApiError("请选择图片");
            user.put("avatar", server.store(files.get(0)));
            JSONObject data = new JSONObject();
            data.put("url", user.getString("avatar"));
            return data;
        });

        server.route("/api/address/list", request -> {
            String userId = request.requireUser().getString("userId");
            List<JSONObject> mine = new ArrayList<>();
            for (JSONObject address : server.list("addresses")) {
                if (userId.equals(address.getString("userId"))) mine.add(address);
            }
            return mine;
        });
        server.route("/api/address/create", request -> {
            JSONObject address = new JSONObject();
            address.put("addressId", server.newId());
            address.put("userId", request.requireUser().getString("userId"));
            return saveAddress(server, request, address, true);
        });
        server.route("/api/address/update", request -> {
            JSONObject address = server.find("addresses", "addressId", request.param("addressId", ""));
            if (address == null || !address.getString("userId").equals(request.requireUser().getString("userId"))) {
                throw new ShopServer.ApiError("地址不存在");
            }
            return saveAddress(server, request, address, false);
        });

        server.route("/api/account_record/list", request -> {
            String userId = request.requireUser().getString("userId");
            List<JSONObject> records = new ArrayList<>();
            for (JSONObject record : server.list("accountRecords")) {
                if (userId.equals(record.getString("userId"))) records.add(0, record);
            }
            return records;
        });
        server.route("/api/cash/apply", request -> {
            JSONObject user = request.requireUser();
            BigDecimal amount;
            try {
                amount = new BigDecimal(request.param("amount", "")).setScale(2, RoundingMode.DOWN);
            } catch (NumberFormatException e) {
                throw new ShopServer.ApiError("请输入正确的金额");
            }
            BigDecimal balance = balance(user);
            if (amount.signum() <= 0) throw new ShopServer.ApiError("请输入正确的金额");
            if (amount.compareTo(balance) > 0) throw new ShopServer.ApiError("提现金额超出余额");
            user.put("balance", balance.subtract(amount).toPlainString());
            JSONObject record = new JSONObject();
            record.put("recordId", server.newId());
            record.put("userId", user.getString("userId"));
            record.put("title", "提现");
            record.put("amount", amount.negate().toPlainString());
            record.put("time", new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date()));
            server.list("accountRecords").add(record);
            return profile(user);
        });

        server.route("/api/vip/list", request -> server.list("vipPlans"));
        server.route("/api/vip/createOrder", request -> {
            JSONObject user = request.requireUser();
            JSONObject plan = server.find("vipPlans", "planId", request.param("planId", ""));
            if (plan == null) throw new ShopServer.ApiError("请选择VIP套餐");
            JSONObject order = new JSONObject();
            order.put("orderId", server.newId());
            order.put("userId", user.getString("userId"));
            order.put("planId", plan.getString("planId"));
            order.put("totalAmount", plan.getString("price"));
            order.put("status", "unpaid");
            server.list("vipOrders").add(order);
            return order;
        });

        server.route("/api/share/create", request -> {
            JSONObject user = request.requireUser();
            String url = "https://api.shop.example/invite?userId=" + user.getString("userId");
            if (user.getString("qrcode") == null) user.put("qrcode", server.store(qrPng(url)));
            JSONObject data = new JSONObject();
            data.put("qrcode", user.getString("qrcode"));
            data.put("url", url);
            return data;
        });
    }

    /** The user as the mine pages see it: no token or key. */
    private static JSONObject profile(JSONObject user) {
        JSONObject profile = new JSONObject();
        for (String field : new String[]{"userId", "nickName", "avatar", "phone"}) profile.put(field, user.get(field));
        profile.put("sex", user.getIntValue("sex"));
        profile.put("age", user.getIntValue("age"));
        profile.put("balance", balance(user).toPlainString());
        return profile;
    }

    private static BigDecimal balance(JSONObject user) {
        return new BigDecimal(user.getString("balance") == null ? "0" : user.getString("balance")).setScale(2, RoundingMode.DOWN);
    }

    /** Sets the address's fields from the request; a default one (or a user's first) makes the others not default. */
    private static JSONObject saveAddress(ShopServer server, ShopServer.Request request, JSONObject address, boolean isNew) {
        if (request.param("recipients", "").trim().isEmpty()) throw new ShopServer.ApiError("请输入收件人");
        if (request.param("phone", "").trim().isEmpty()) throw new ShopServer.ApiError("请输入手机号");
        for (String field : ADDRESS_FIELDS) address.put(field, request.param(field, "").trim());
        String userId = address.getString("userId");
        List<JSONObject> others = new ArrayList<>();
        for (JSONObject other : server.list("addresses")) {
            if (userId.equals(other.getString("userId")) && other != address) others.add(other);
        }
        boolean isDefault = "1".equals(request.param("isDefault")) || others.isEmpty();
        if (isDefault) {
            for (JSONObject other : others) other.put("isDefault", 0);
        }
        address.put("isDefault", isDefault ? 1 : 0);
        if (isNew) server.list("addresses").add(address);
        return address;
    }

    /** A PNG of the QR code of text, 240 pixels a side. */
    private static byte[] qrPng(String text) {
        try {
            BitMatrix matrix = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 240, 240);
            BufferedImage image = new BufferedImage(matrix.getWidth(), matrix.getHeight(), BufferedImage.TYPE_INT_RGB);
            for (int y = 0; y < matrix.getHeight(); y++) {
                for (int x = 0; x < matrix.getWidth(); x++) {
                    image.setRGB(x, y, matrix.get(x, y) ? 0x000000 : 0xFFFFFF);
                }
            }
            ByteArrayOutputStream png = new ByteArrayOutputStream();
            ImageIO.write(image, "png", png);
            return png.toByteArray();
        } catch (WriterException | IOException e) {
            throw new IllegalStateException(e);
        }
    }
}
