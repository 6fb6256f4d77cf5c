/*
 * The shop server stand-in's banners ("ads"): type "index" for the home page, type "category" for
 * a top category (its sortId). A banner opens the category linkId, or shows its content (HTML, or
 * the address of a page) when linkId is "0".
 */
package com.welnodex.yigou.server;

import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;

class AdApi {

    static void register(ShopServer server) {
        server.route("/api/ad/get", request -> {
            String type = request.param("type", "");
            if (!"index".equals(type) && !"category".equals(type)) throw new ShopServer.ApiError("广告类型错误");
            String sortId = request.param("sortId", "");
            List<JSONObject> ads = new ArrayList<>();
            for (JSONObject ad : server.list("ads")) {
                if (!type.equals(ad.getString("type"))) continue;
                if ("category".equals(type) && !sortId.equals(ad.getString("sortId"))) continue;
                JSONObject row = new JSONObject(true);
                for (String key : new String[]{"adId", "adName", "img", "linkId", "content"}) {
                    row.put(key, ad.getString(key));
                }
                ads.add(row);
            }
            return ads;
        });
    }
}
