/*
 * The shop server stand-in's shops: the shop categories ("shopCategories"), the shops of one
 * ("shops", each in its shopCategoryId, with its profile), a shop's profile, and a shop's category
 * tree: the categories ("sorts") that hold goods of the shop. A shop's goods themselves come from
 * GoodsApi's /api/goods_spu/list with shopId.
 */
package com.welnodex.yigou.server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;

class ShopApi {
    /** How many of its goods a shop shows in the shop list. */
    private static final int GOODS_IN_LIST = 4;

    static void register(ShopServer server) {
        server.route("/api/shop/category", request -> server.list("shopCategories"));

        // One page of the shops of a category, or of all shops for "all".
        server.route("/api/shop/list", request -> {
            String categoryId = request.param("shop_category_id", "all");
            List<JSONObject> found = new ArrayList<>();
            for (JSONObject shop : server.list("shops")) {
                if ("all".equals(categoryId) || categoryId.equals(shop.getString("shopCategoryId"))) found.add(shop);
            }
            int page = Math.max(1, request.intParam("page", 1));
            int limit = Math.max(1, request.intParam("pageLimit", 10));
            JSONArray list = new JSONArray();
            for (JSONObject shop : ShopServer.page(found, page, limit)) {
                JSONObject row = new JSONObject(true);
                for (String key : new String[]{"shopId", "shopName", "logo", "saleTotal"}) {
                    row.put(key, shop.getString(key));
                }
                int spuTotal = 0;
                JSONArray goods = new JSONArray();
                for (JSONObject good : server.list("goods")) {
                    if (!shop.getString("shopId").equals(good.getString("shopId"))) continue;
                    spuTotal++;
                    if (goods.size() == GOODS_IN_LIST) continue;
                    JSONObject item = new JSONObject(true);
                    for (String key : new String[]{"spuId", "cover", "price"}) {
                        item.put(key, good.getString(key));
                    }
                    goods.add(item);
                }
                row.put("spuTotal", String.valueOf(spuTotal));
                row.put("goods", goods);
                list.add(row);
            }
            JSONObject data = new JSONObject(true);
            data.put("totalPages", (found.size() + limit - 1) / limit);
            data.put("pageLimit", limit);
            data.put("page", page);
            data.put("list", list);
            return data;
        });

        // The shop's categories from the top; type=children goes down to the third level.
        server.route("/api/category/list", request -> {
            JSONObject shop = shop(server, request.param("shopId", ""));
            return sons(server, shop.getString("shopId"), "0", "children".equals(request.param("type")) ? 3 : 2);
        });

        server.route("/api/shop/get", request -> {
            JSONObject shop = shop(server, request.param("shopId", ""));
            JSONObject data = new JSONObject(true);
            for (String key : new String[]{"shopId", "shopName", "intro", "tel", "email", "address", "bg", "logo"}) {
                data.put(key, shop.getString(key));
            }
            return data;
        });
    }

    private static JSONObject shop(ShopServer server, String shopId) {
        JSONObject shop = server.find("shops", "shopId", shopId);
        if (shop == null) throw new ShopServer.ApiError("店铺不存在");
        return shop;
    }

    /** The categories under parentId that hold goods of the shop, down to depth levels. */
    private static JSONArray sons(ShopServer server, String shopId, String parentId, int depth) {
        JSONArray sons = new JSONArray();
        for (JSONObject sort : server.list("sorts")) {
            if (!parentId.equals(sort.getString("parentId")) || !holdsGoods(server, shopId, sort.getString("sortId"))) continue;
            JSONObject item = new JSONObject(true);
            item.put("categoryId", sort.getString("sortId"));
            item.put("categoryName", sort.getString("sortName"));
            item.put("categoryCover", sort.getString("sortCover"));
            if (depth > 1) item.put("sons", sons(server, shopId, sort.getString("sortId"), depth - 1));
            sons.add(item);
        }
        return sons;
    }

    /** Whether the category or one under it holds a good of the shop. */
    private static boolean holdsGoods(ShopServer server, String shopId, String sortId) {
        for (JSONObject good : server.list("goods")) {
            if (!shopId.equals(good.getString("shopId"))) continue;
            for (String id = good.getString("sortId"); id != null && !"0".equals(id); ) {
                if (id.equals(sortId)) return true;
                JSONObject sort = server.find("sorts", "sortId", id);
                id = sort == null ? null : sort.getString("parentId");
            }
        }
        return false;
    }
}
