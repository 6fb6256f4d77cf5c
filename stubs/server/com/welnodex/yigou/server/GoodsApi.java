/*
 * The shop server stand-in's goods: the category tree ("sorts", each with its parentId, "0" at the
 * top), the goods ("goods", each in a category of the last level and a shop, with its labels and
 * skus), the flash sales ("flashSales", each ending hoursLeft hours after the server starts),
 * the home page's recommend blocks ("recommends") and the words searched with their counts
 * ("searchWords", the hot words). A good's first sku has the good's own id: the cart hands sku
 * ids back as spuId, and the goods grids find their goods in the cart that way.
 */
package com.welnodex.yigou.server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Locale;

class GoodsApi {
    static final String DATE_FORMAT = "yyyy-MM-dd HH:mm:ss";

    static void register(ShopServer server) {
        long now = System.currentTimeMillis();
        for (JSONObject sale : server.list("flashSales")) {
            if (!sale.containsKey("endTime")) {
                sale.put("endTime", format(now + sale.getLongValue("hoursLeft") * 3600000L));
            }
        }

        // Top categories with their sons; type=children gives the sons' sons as well.
        server.route("/api/sort/list", request ->
                sons(server, "0", "children".equals(request.param("type")) ? 3 : 2));

        // Flash sales that have not ended, the soonest end first.
        server.route("/api/flash_sale/list", request -> {
            String nowText = format(System.currentTimeMillis());
            List<JSONObject> sales = new ArrayList<>();
            for (JSONObject sale : server.list("flashSales")) {
                if (sale.getString("endTime").compareTo(nowText) <= 0) continue;
                JSONObject item = new JSONObject(true);
                item.put("flashSaleId", sale.getString("flashSaleId"));
                item.put("shopId", sale.getString("shopId"));
                item.put("endTime", sale.getString("endTime"));
                JSONArray goods = new JSONArray();
                for (JSONObject saleGood : sale.getJSONArray("goods").toJavaList(JSONObject.class)) {
                    JSONObject good = server.find("goods", "spuId", saleGood.getString("spuId"));
                    JSONObject row = brief(good);
                    row.put("price", saleGood.getString("price"));
                    goods.add(row);
                }
                item.put("goods", goods);
                sales.add(item);
            }
            sales.sort(Comparator.comparing(sale -> sale.getString("endTime")));
            return sales;
        });

        // One page (page, limit) of the flash sales that have not ended, the soonest end first,
        // each with its shop and goods.
        server.route("/api/flash_sale/morelist", request -> {
            String nowText = format(System.currentTimeMillis());
            List<JSONObject> sales = new ArrayList<>();
            for (JSONObject sale : server.list("flashSales")) {
                if (sale.getString("endTime").compareTo(nowText) > 0) sales.add(sale);
            }
            sales.sort(Comparator.comparing(sale -> sale.getString("endTime")));
            int page = Math.max(1, request.intParam("page", 1));
            int limit = Math.max(1, request.intParam("limit", 10));
            JSONArray list = new JSONArray();
            for (JSONObject sale : ShopServer.page(sales, page, limit)) {
                JSONObject item = new JSONObject(true);
                item.put("flashSaleId", sale.getString("flashSaleId"));
                item.put("endTime", sale.getString("endTime"));
                JSONObject shop = server.find("shops", "shopId", sale.getString("shopId"));
                JSONObject shopRow = new JSONObject(true);
                shopRow.put("shopId", shop.getString("shopId"));
                shopRow.put("shopName", shop.getString("shopName"));
                shopRow.put("logo", shop.getString("logo"));
                item.put("shop", shopRow);
                JSONArray goods = new JSONArray();
                for (JSONObject saleGood : sale.getJSONArray("goods").toJavaList(JSONObject.class)) {
                    JSONObject row = brief(server.find("goods", "spuId", saleGood.getString("spuId")));
                    row.put("price", saleGood.getString("price"));
                    goods.add(row);
                }
                item.put("goods", goods);
                list.add(item);
            }
            JSONObject data = new JSONObject(true);
            data.put("list", list);
            data.put("total", sales.size());
            return data;
        });

        // The words searched most ("searchWords", counted by goods_spu/list), the most first.
        server.route("/api/search/hot", request -> {
            List<JSONObject> words = new ArrayList<>(server.list("searchWords"));
            words.sort(Comparator.comparing((JSONObject word) -> word.getIntValue("count")).reversed());
            List<String> hot = new ArrayList<>();
            for (JSONObject word : words.subList(0, Math.min(10, words.size()))) {
                hot.add(word.getString("word"));
            }
            return hot;
        });

        // Each block: its category's name and picture, and its goods with their skus.
        server.route("/api/index/recommendWithShop", request -> {
            List<JSONObject> blocks = new ArrayList<>();
            for (JSONObject recommend : server.list("recommends")) {
                JSONObject block = new JSONObject(true);
                block.put("recommendPic", recommend.getString("recommendPic"));
                block.put("sortId", recommend.getString("sortId"));
                block.put("sortName", server.find("sorts", "sortId", recommend.getString("sortId")).getString("sortName"));
                JSONArray list = new JSONArray();
                for (String spuId : recommend.getJSONArray("spuIds").toJavaList(String.class)) {
                    JSONObject good = server.find("goods", "spuId", spuId);
                    JSONObject row = brief(good);
                    JSONObject shop = server.find("shops", "shopId", good.getString("shopId"));
                    row.put("shopId", shop.getString("shopId"));
                    row.put("shopName", shop.getString("shopName"));
                    JSONArray skus = new JSONArray();
                    for (JSONObject sku : skus(good)) {
                        JSONObject skuRow = new JSONObject(true);
                        skuRow.put("skuId", sku.getString("skuId"));
                        skus.add(skuRow);
                    }
                    row.put("skus", skus);
                    list.add(row);
                }
                block.put("list", list);
                blocks.add(block);
            }
            return blocks;
        });

        // One page of goods: filtered, ordered, with the quantity in the caller's cart.
        server.route("/api/goods_spu/list", request -> {
            String sortId = request.param("sortId", request.param("category_Id", ""));
            String shopId = request.param("shopId", "");
            String keyword = request.param("keyword", "");
            String labelId = request.param("labelId", "");
            List<JSONObject> found = new ArrayList<>();
            for (JSONObject good : server.list("goods")) {
                if (!sortId.isEmpty() && !inSort(server, good.getString("sortId"), sortId)) continue;
                if (!shopId.isEmpty() && !shopId.equals(good.getString("shopId"))) continue;
                if (!keyword.isEmpty() && !good.getString("spuName").contains(keyword)) continue;
                if (!labelId.isEmpty() && !good.getJSONArray("labelIds").contains(labelId)) continue;
                found.add(good);
            }
            String order = request.param("order", "");
            Comparator<JSONObject> byPrice = Comparator.comparing(good -> new BigDecimal(good.getString("price")));
            Comparator<JSONObject> byOnsale = Comparator.comparing(good -> good.getString("onsaleTime"));
            switch (order) {
                case "priceAsc": found.sort(byPrice); break;
                case "priceDesc": found.sort(byPrice.reversed()); break;
                case "onsaleAsc": found.sort(byOnsale); break;
                case "onsaleDesc": found.sort(byOnsale.reversed()); break;
                case "": break;
                default: throw new ShopServer.ApiError("排序方式错误");
            }
            int page = Math.max(1, request.intParam("page", 1));
            int limit = Math.max(1, request.intParam("pageLimit", 10));
            if (!keyword.isEmpty() && page == 1 && !found.isEmpty()) countSearch(server, keyword);
            JSONObject user = request.user();
            JSONArray list = new JSONArray();
            for (JSONObject good : ShopServer.page(found, page, limit)) {
                JSONObject row = brief(good);
                for (String key : new String[]{"unit", "minToBuy", "sortId", "shopId"}) {
                    row.put(key, good.getString(key));
                }
                int inCart = 0;
                JSONArray skus = new JSONArray();
                for (JSONObject sku : skus(good)) {
                    JSONObject skuRow = new JSONObject(true);
                    skuRow.put("sku_id", sku.getString("skuId"));
                    skuRow.put("skuName", sku.getString("skuName"));
                    skuRow.put("price", sku.getString("price"));
                    skus.add(skuRow);
                    if (user != null) inCart += CartApi.numInCart(server, user, sku.getString("skuId"));
                }
                row.put("addCartNum", inCart);
                row.put("skus", skus);
                list.add(row);
            }
            JSONObject data = new JSONObject(true);
            data.put("list", list);
            data.put("total", found.size());
            data.put("page", page);
            data.put("pageLimit", limit);
            return data;
        });

        registerGet(server);
    }

    /** /api/goods_spu/get, for the product detail. */
    private static void registerGet(ShopServer server) {
        // One good, found by its spu id, a sku id or a sku's bar code ("barCodes"), with its skus;
        // skuId is the sku asked for (skuId, or the sku the id or code names), else the first.
        server.route("/api/goods_spu/get", request -> {
            String id = request.param("spuId", "");
            String skuId = request.param("skuId", "");
            JSONObject good = server.find("goods", "spuId", id);
            if (good == null) {
                JSONObject code = server.find("barCodes", "barCode", id);
                String sku = code == null ? id : code.getString("skuId");
                good = goodOfSku(server, sku);
                if (skuId.isEmpty()) skuId = sku;
            }
            if (good == null) throw new ShopServer.ApiError("商品不存在");
            if (sku(good, skuId) == null) skuId = skus(good).get(0).getString("skuId");
            JSONObject row = brief(good);
            row.put("unit", good.getString("unit"));
            row.put("minToBuy", good.getString("minToBuy"));
            row.put("shopName", server.find("shops", "shopId", good.getString("shopId")).getString("shopName"));
            row.put("skuId", skuId);
            row.put("skus", good.getJSONArray("skus"));
            return row;
        });
    }

    /** One more search of a word that found goods, for the hot words. */
    private static void countSearch(ShopServer server, String keyword) {
        JSONObject word = server.find("searchWords", "word", keyword);
        if (word == null) {
            word = new JSONObject(true);
            word.put("word", keyword);
            server.list("searchWords").add(word);
        }
        word.put("count", word.getIntValue("count") + 1);
    }

    /** The categories under parentId, down to depth levels. */
    private static JSONArray sons(ShopServer server, String parentId, int depth) {
        JSONArray sons = new JSONArray();
        for (JSONObject sort : server.list("sorts")) {
            if (!parentId.equals(sort.getString("parentId"))) continue;
            JSONObject item = new JSONObject(true);
            item.put("sortId", sort.getString("sortId"));
            item.put("sortName", sort.getString("sortName"));
            item.put("sortCover", sort.getString("sortCover"));
            if (depth > 1) item.put("sons", sons(server, sort.getString("sortId"), depth - 1));
            sons.add(item);
        }
        return sons;
    }

    /** Whether the category sortId is ancestor itself or lies under it. */
    private static boolean inSort(ShopServer server, String sortId, String ancestor) {
        while (sortId != null && !"0".equals(sortId)) {
            if (sortId.equals(ancestor)) return true;
            JSONObject sort = server.find("sorts", "sortId", sortId);
            sortId = sort == null ? null : sort.getString("parentId");
        }
        return false;
    }

    private static JSONObject brief(JSONObject good) {
        JSONObject row = new JSONObject(true);
        for (String key : new String[]{"spuId", "spuName", "cover", "price"}) {
            row.put(key, good.getString(key));
        }
        return row;
    }

    static List<JSONObject> skus(JSONObject good) {
        return good.getJSONArray("skus").toJavaList(JSONObject.class);
    }

    /** The good holding the sku, or null. */
    static JSONObject goodOfSku(ShopServer server, String skuId) {
        for (JSONObject good : server.list("goods")) {
            for (JSONObject sku : skus(good)) {
                if (sku.getString("skuId").equals(skuId)) return good;
            }
        }
        return null;
    }

    static JSONObject sku(JSONObject good, String skuId) {
        for (JSONObject sku : skus(good)) {
            if (sku.getString("skuId").equals(skuId)) return sku;
        }
        return null;
    }

    private static String format(long millis) {
        return new SimpleDateFormat(DATE_FORMAT, Locale.ROOT).format(new Date(millis));
    }
}
