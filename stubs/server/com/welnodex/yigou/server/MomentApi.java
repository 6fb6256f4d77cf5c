/*
 * The moments feed of the shop server stand-in: posts with their pictures, likes and comments
 * (section "moments"; each post keeps the ids of the users who loved it and its comments). The
 * list shows the signed user's own likes; loving, cancelling and commenting need a signed user.
 * A new post comes as multipart with no token, so it has no known author.
 */
package com.welnodex.yigou.server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

class MomentApi {

    static void register(ShopServer server) {
        server.route("/api/moment/list", request -> {
            JSONObject me = request.user();
            JSONArray list = new JSONArray();
            for (JSONObject moment : server.list("moments")) {
                list.add(show(server, moment, me));
            }
            JSONObject data = new JSONObject();
            data.put("list", list);
            return data;
        });
        server.route("/api/moment/love", request -> {
            JSONObject me = request.requireUser();
            JSONArray loves = moment(server, request).getJSONArray("loves");
            if (loves.contains(me.getString("userId"))) throw new ShopServer.ApiError("已经点过赞了");
            loves.add(me.getString("userId"));
            return null;
        });
        server.route("/api/moment/cancelLove", request -> {
            JSONObject me = request.requireUser();
            JSONArray loves = moment(server, request).getJSONArray("loves");
            if (!loves.remove(me.getString("userId"))) throw new ShopServer.ApiError("还没有点赞");
            return null;
        });
        server.route("/api/moment_comment/create", request -> {
            JSONObject me = request.requireUser();
            JSONObject moment = moment(server, request);
            String content = request.param("content", "").trim();
            if (content.isEmpty()) throw new ShopServer.ApiError("评论内容不能为空");
            JSONObject comment = new JSONObject();
            comment.put("userId", me.getString("userId"));
            comment.put("content", content);
            comment.put("createTime", now());
            moment.getJSONArray("comments").add(comment);
            JSONObject data = new JSONObject();
            data.put("comment", showComment(server, comment));
            return data;
        });
        server.route("/api/moment/create", request -> {
            JSONObject me = request.user();
            String content = request.param("content", "");
            List<String> pics = new ArrayList<>();
            for (List<byte[]> files : request.files.values()) {
                for (byte[] file : files) pics.add(server.store(file));
            }
            if (content.trim().isEmpty() && pics.isEmpty()) throw new ShopServer.ApiError("图片或者内容为空");
            JSONObject moment = new JSONObject();
            moment.put("momentId", server.newId());
            moment.put("userId", me == null ? null : me.getString("userId"));
            moment.put("content", content);
            moment.put("pics", pics);
            moment.put("createTime", now());
            moment.put("loves", new JSONArray());
            moment.put("comments", new JSONArray());
            server.list("moments").add(0, moment);
            return show(server, moment, me);
        });
    }

    private static JSONObject moment(ShopServer server, ShopServer.Request request) {
        JSONObject moment = server.find("moments", "momentId", request.param("moment_id", ""));
        if (moment == null) throw new ShopServer.ApiError("动态不存在");
        return moment;
    }

    /** A post as the app reads it; hasLoved tells whether the signed user (me) loved it. */
    private static JSONObject show(ShopServer server, JSONObject moment, JSONObject me) {
        JSONArray loves = moment.getJSONArray("loves");
        JSONArray comments = moment.getJSONArray("comments");
        JSONObject item = new JSONObject(true);
        item.put("momentId", moment.getString("momentId"));
        item.put("content", moment.getString("content"));
        item.put("user", author(server, moment.getString("userId")));
        item.put("pics", moment.getJSONArray("pics"));
        item.put("createTime", moment.getString("createTime"));
        item.put("loveTotal", String.valueOf(loves.size()));
        item.put("commentTotal", String.valueOf(comments.size()));
        item.put("hasLoved", me != null && loves.contains(me.getString("userId")) ? 1 : 0);
        JSONArray momentLove = new JSONArray();
        for (Object userId : loves) {
            JSONObject love = new JSONObject();
            love.put("user", author(server, (String) userId));
            momentLove.add(love);
        }
        item.put("momentLove", momentLove);
        JSONArray shown = new JSONArray();
        for (int i = 0; i < comments.size(); i++) shown.add(showComment(server, comments.getJSONObject(i)));
        item.put("comments", shown);
        return item;
    }

    private static JSONObject showComment(ShopServer server, JSONObject comment) {
        JSONObject item = new JSONObject(true);
        item.put("user", author(server, comment.getString("userId")));
        item.put("content", comment.getString("content"));
        item.put("createTime", comment.getString("createTime"));
        return item;
    }

    /** The name and avatar of a user; a post with no known author shows as anonymous. */
    private static JSONObject author(ShopServer server, String userId) {
        JSONObject user = userId == null ? null : server.find("users", "userId", userId);
        JSONObject author = new JSONObject(true);
        author.put("name", user == null ? "匿名用户" : user.getString("nickName"));
        author.put("avatar", user == null ? "/img/avatar.png" : user.getString("avatar"));
        return author;
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }
}
