/* Routes of the backend stand-in for goods: categories, search, lists, detail, favourites, share, AI. */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

final class GoodsRoutes {

    private static final String HOST = "http://127.0.0.1:" + BackendServer.PORT;

    private GoodsRoutes() {
    }

    static void register(BackendServer b) {
        JsonObject s = withHome(b.store);
        JsonArray items = s.getAsJsonArray("items");
        // Categories: Biyingniao (parent_id's children, that level only in mode 1, else with theirs) and the Yunzhong link categories (tree)
        b.bynRoutes.put("/api/v3/goods/categories", r -> categories(s, r.get("parent_id", "0"), "1".equals(r.get("mode")), false));
        b.yzRoutes.put("plugin.aggregation-cps.api.link-category.getCategory", r -> {
            JsonObject o = new JsonObject();
            o.addProperty("max_level", 3);
            o.addProperty("shape", 1);
            o.addProperty("radius", 0);
            o.add("list", categories(s, "0", false, true));
            return o;
        });
        // Search: hot words, suggestions, and the goods lists of each platform
        b.bynRoutes.put("/api/goods/hot_words", r -> {
            JsonArray words = new JsonArray();
            s.getAsJsonArray("hot_words").forEach(w -> {
                JsonObject o = new JsonObject();
                o.add("title", w);
                words.add(o);
            });
            JsonObject o = new JsonObject();
            o.add("hot_search_words", words);
            return o;
        });
        b.bynRoutes.put("/api/v3/goods/search_suggest", r -> {
            String k = r.get("keyword", "");
            JsonArray out = new JsonArray();
            for (JsonElement e : items) {
                String title = e.getAsJsonObject().get("title").getAsString();
                if (!k.isEmpty() && title.contains(k) && !out.contains(e.getAsJsonObject().get("title"))) {
                    out.add(title);
                }
            }
            return out;
        });
        String[][] lists = {
                // path, platform, the request field the goods must match
                {"/api/v3/goods/tb/search", "1", "keyword"}, {"/api/v3/goods/bycid", "1", "category_id"},
                {"/api/v3/goods/tb/own", "1", "activity_type"}, {"/api/v3/goods/tb/matter", "1", "material_id"},
                {"/api/v3/goods/jd/search", "3", "keyword"}, {"/api/v3/goods/jd/jf", "3", "channel_type"},
                {"/api/v3/goods/pdd/search", "2", "keyword"}, {"/api/v3/goods/pdd/recommend", "2", "channel_type"},
                {"/api/v3/goods/pdd/top", "2", ""}};
        for (String[] l : lists) {
            b.bynRoutes.put(l[0], r -> list(s, r, l[1], l[2]));
        }
        // v2 lists of the other malls (Suning 5, Vip 6): mall_id with a keyword or a category
        b.bynRoutes.put("/api/goods/search", r -> list(s, r, r.get("mall_id", "1"), "keyword"));
        b.bynRoutes.put("/api/goods/items", r -> list(s, r, r.get("mall_id", "1"), "category_id"));
        // Flash sales
        b.bynRoutes.put("/api/goods/flash_sale_times", r -> {
            JsonArray out = new JsonArray();
            s.getAsJsonArray("flash_sale_times").forEach(t -> {
                JsonObject o = t.getAsJsonObject().deepCopy();
                o.remove("items");
                out.add(o);
            });
            return out;
        });
        b.bynRoutes.put("/api/goods/flash_sale_items", r -> {
            JsonArray slot = Routes.where(s.getAsJsonArray("flash_sale_times"), "time", r.get("time", ""));
            if (slot.size() == 0) {
                throw new BackendServer.Fail(404, "没有该场次");
            }
            JsonObject t = slot.get(0).getAsJsonObject();
            JsonArray out = new JsonArray();
            t.getAsJsonArray("items").forEach(e -> {
                JsonObject o = find(s, e.getAsJsonObject().get("item_id").getAsString(), null).deepCopy();
                o.add("sold_num", e.getAsJsonObject().get("sold_num"));
                o.add("total_num", e.getAsJsonObject().get("total_num"));
                o.addProperty("status", t.get("status").getAsInt() == 1 ? 1 : 0);
                out.add(o);
            });
            JsonObject o = new JsonObject();
            o.add("items", Routes.page(out, r));
            return o;
        });
        // Albums
        b.bynRoutes.put("/api/v3/goods/album/list", r -> {
            JsonArray out = new JsonArray();
            s.getAsJsonArray("albums").forEach(a -> {
                JsonObject o = a.getAsJsonObject().deepCopy();
                o.remove("item_ids");
                out.add(o);
            });
            JsonObject o = new JsonObject();
            o.add("data", Routes.page(out, r));
            return o;
        });
        b.bynRoutes.put("/api/v3/goods/album/detail_full", r -> {
            JsonArray album = Routes.where(s.getAsJsonArray("albums"), "id", r.get("id", ""));
            if (album.size() == 0) {
                throw new BackendServer.Fail(404, "专辑不存在");
            }
            JsonObject a = album.get(0).getAsJsonObject().deepCopy();
            List<JsonObject> goods = new ArrayList<>();
            a.remove("item_ids").getAsJsonArray().forEach(id -> goods.add(find(s, id.getAsString(), null)));
            a.add("details", Routes.page(sorted(goods, r, r.get("album_sort", "")), r));
            JsonObject o = new JsonObject();
            o.add("data", a);
            return o;
        });
        // Goods detail and similar goods
        b.bynRoutes.put("/api/v3/goods/detail", r -> {
            JsonObject o = find(s, r.get("item_id", ""), r.get("platform_id")).deepCopy();
            JsonObject m = memberOrNull(b, r);
            o.addProperty("is_collect", m != null && collected(s, m, o.get("item_id").getAsString()) != null);
            if (o.has("tkl")) {
                o.addProperty("need_oauth", false);
                o.add("click_url", o.get("coupon_click_url"));
            }
            return o;
        });
        b.bynRoutes.put("/api/v3/goods/tb/similar", r -> {
            JsonObject g = find(s, r.get("item_id", ""), null);
            List<JsonObject> out = new ArrayList<>();
            for (JsonElement e : items) {
                JsonObject o = e.getAsJsonObject();
                if (o != g && o.get("platform_id").getAsInt() == 1 && inCategory(s, o.get("category_id").getAsString(),
                        parentOf(s, g.get("category_id").getAsString()))) {
                    out.add(o);
                }
            }
            return pageOf(out, r);
        });
        // Favourites of the logged-in member
        b.bynRoutes.put("/api/user/collect", r -> {
            JsonObject m = b.member(r);
            String id = r.get("item_id", "");
            if (collected(s, m, id) != null) {
                throw new BackendServer.Fail(400, "已收藏");
            }
            JsonObject g = find(s, id, r.get("item_type"));
            JsonObject c = new JsonObject();
            c.add("uid", m.get("uid"));
            c.add("mall_id", g.get("platform_id"));
            c.addProperty("item_id", id);
            c.add("title", g.get("title"));
            c.add("cover_image", g.get("cover_image"));
            c.addProperty("price", r.get("price", g.get("discount_price").getAsString()));
            JsonObject info = new JsonObject();
            info.add("title", g.get("title"));
            info.add("cover_image", g.get("cover_image"));
            info.add("price", c.get("price"));
            c.add("item_info", info);
            s.getAsJsonArray("collects").add(c);
            return new JsonArray();
        });
        b.bynRoutes.put("/api/user/cancel_collect", r -> {
            JsonObject c = collected(s, b.member(r), r.get("item_id", ""));
            if (c == null) {
                throw new BackendServer.Fail(400, "未收藏该商品");
            }
            s.getAsJsonArray("collects").remove(c);
            return new JsonArray();
        });
        b.bynRoutes.put("/api/user/collects", r -> {
            JsonObject m = b.member(r);
            JsonArray mine = Routes.where(Routes.where(s.getAsJsonArray("collects"), "uid", m.get("uid").getAsString()),
                    "mall_id", r.get("mall_id", "1"));
            JsonObject o = new JsonObject();
            o.add("data", Routes.page(mine, r));
            return o;
        });
        // Share poster of a goods, promoter posters
        b.bynRoutes.put("/api/goods/generate_post", r -> {
            JsonObject m = b.member(r);
            if (r.get("item_id", "").isEmpty()) {
                throw new BackendServer.Fail(400, "缺少商品");
            }
            JsonObject o = new JsonObject();
            o.addProperty("promotion_url", HOST + "/poster/goods_" + r.get("item_id") + ".png?mall_id=" + r.get("mall_id", "")
                    + "&price=" + r.get("discount_price", "") + "&code=" + m.get("invite_code").getAsString());
            return o;
        });
        b.bynRoutes.put("/api/user/invite_poster", r -> {
            JsonObject m = b.member(r);
            JsonArray posters = new JsonArray();
            s.getAsJsonArray("invite_posters").forEach(p -> posters.add(HOST + "/poster/" + p.getAsString()
                    + ".png?code=" + m.get("invite_code").getAsString()));
            JsonObject o = new JsonObject();
            o.add("posters", posters);
            return o;
        });
        b.yzRoutes.put("plugin.aggregation-cps.api.poster", r -> {
            JsonObject m = b.member(r);
            JsonObject o = new JsonObject();
            o.addProperty("image_url", HOST + "/poster/member_" + m.get("uid").getAsString() + ".png");
            o.addProperty("qr_code_url", inviteLink(m));
            o.addProperty("width", 750);
            o.addProperty("height", 1334);
            return o;
        });
        // PDD authorisation of the member
        b.bynRoutes.put("/api/v3/user/is_pdd_oauth", r -> {
            JsonObject m = b.member(r);
            JsonObject o = new JsonObject();
            o.addProperty("is_oauth", s.getAsJsonArray("pdd_oauth_uids").contains(m.get("uid")));
            JsonObject url = new JsonObject();
            url.addProperty("mobile_short_url", HOST + "/pdd/oauth?uid=" + m.get("uid").getAsString());
            o.add("oauth_url_info", url);
            return o;
        });
        // AI link conversion: the goods a pasted text names (a Taobao code, a link, the title), then its link
        b.bynRoutes.put("/api/v3/goods/deep_search", r -> {
            JsonObject o = deepSearch(items, r.get("keyword", ""));
            if (o == null) {
                throw new BackendServer.Fail(404, "未找到商品");
            }
            return o;
        });
        // The copied-text search (v2): the same goods, else the first whose title holds the text, in the v2 form
        // (mall_id 1 Taobao, 2 Tmall, 3 Pinduoduo, 4 JD); none found: no data
        b.bynRoutes.put("/api/goods/deep_search", r -> {
            String k = r.get("keyword", "");
            JsonObject g = deepSearch(items, k);
            for (int i = 0; g == null && !k.isEmpty() && i < items.size(); i++) {
                g = items.get(i).getAsJsonObject().get("title").getAsString().contains(k) ? items.get(i).getAsJsonObject() : null;
            }
            if (g == null) {
                return JsonNull.INSTANCE;
            }
            JsonObject o = g.deepCopy();
            int p = o.get("platform_id").getAsInt();
            o.addProperty("mall_id", p == 3 ? 4 : p == 2 ? 3 : p == 1 && o.has("is_tmall") && o.get("is_tmall").getAsBoolean() ? 2 : p);
            return o;
        });
        b.bynRoutes.put("/api/v3/goods/item_promote", r -> {
            JsonObject g = find(s, r.get("item_id", ""), r.get("item_type"));
            JsonObject o = new JsonObject();
            o.addProperty("shortURL", HOST + "/s/" + g.get("item_id").getAsString());
            o.addProperty("longURL", g.get("coupon_click_url").getAsString() + "?pid=" + r.get("pid", ""));
            return o;
        });
    }

    /** The goods a pasted text names: its Taobao code, its link, its item id or its title; null if none. */
    private static JsonObject deepSearch(JsonArray items, String keyword) {
        String k = keyword.replaceAll("^[^a-zA-Z0-9]|[^a-zA-Z0-9]$", "");
        for (JsonElement e : items) {
            JsonObject o = e.getAsJsonObject();
            String tkl = o.has("tkl") ? o.get("tkl").getAsString().replaceAll("[^a-zA-Z0-9]", "") : null;
            if (!k.isEmpty() && (k.equals(tkl) || o.has("url") && k.contains(o.get("url").getAsString())
                    || k.contains(o.get("item_id").getAsString()) || k.contains(o.get("title").getAsString()))) {
                return o;
            }
        }
        return null;
    }

    /** A member's invite link: the poster's qr_code_url and the QR code its picture holds. */
    static String inviteLink(JsonObject m) {
        return HOST + "/register?invite_code=" + m.get("invite_code").getAsString();
    }

    /**
     * The goods area's store with the home's goods and categories joined to its own (the same objects, so the
     * routes' changes stay in the store): the home's category tabs and hot list use the same routes.
     */
    private static JsonObject withHome(JsonObject store) {
        JsonObject s = new JsonObject();
        store.getAsJsonObject("goods").entrySet().forEach(e -> s.add(e.getKey(), e.getValue()));
        for (String key : new String[]{"items", "categories"}) {
            JsonArray all = new JsonArray();
            all.addAll(store.getAsJsonObject("goods").getAsJsonArray(key));
            all.addAll(store.getAsJsonObject("home").getAsJsonArray(key));
            s.add(key, all);
        }
        return s;
    }

    /** The parent's categories, with their children unless only that level is asked; Yunzhong names them title/cover. */
    private static JsonArray categories(JsonObject s, String parent, boolean level1, boolean yz) {
        JsonArray out = new JsonArray();
        for (JsonElement e : Routes.where(s.getAsJsonArray("categories"), "parent_id", parent)) {
            JsonObject c = category(e.getAsJsonObject(), yz);
            if (!level1) {
                // Yunzhong's tree goes down every level, Biyingniao's one level
                c.add(yz ? "child" : "children", categories(s, c.get("id").getAsString(), !yz, yz));
            }
            out.add(c);
        }
        return out;
    }

    private static JsonObject category(JsonObject c, boolean yz) {
        if (!yz) {
            return c.deepCopy();
        }
        JsonObject o = new JsonObject();
        o.add("id", c.get("id"));
        o.add("title", c.get("name"));
        o.add("cover", c.get("logo"));
        o.add("parent_id", c.get("parent_id"));
        return o;
    }

    /**
     * One page of the goods of a platform that match the request's field (a keyword in the title, or the value).
     * Taobao activity 1 is the hot list (the home's and the community's): all Taobao goods, best sellers first.
     */
    private static JsonObject list(JsonObject s, BackendServer.Req r, String platform, String field) {
        String value = field.isEmpty() ? "" : r.get(field, "");
        boolean hot = field.equals("activity_type") && value.equals("1");
        if (!field.isEmpty() && value.isEmpty()) {
            throw new BackendServer.Fail(400, "缺少参数 " + field);
        }
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : s.getAsJsonArray("items")) {
            JsonObject o = e.getAsJsonObject();
            if (!o.get("platform_id").getAsString().equals(platform)) {
                continue;
            }
            if (field.equals("keyword") ? o.get("title").getAsString().contains(value)
                    : field.equals("category_id") ? inCategory(s, o.get("category_id").getAsString(), value)
                    : hot || field.isEmpty() || o.has(field) && value.equals(o.get(field).getAsString())) {
                out.add(o);
            }
        }
        if ("1".equals(r.get("has_coupon")) || "true".equals(r.get("has_coupon"))) {
            out.removeIf(o -> o.get("coupon_money").getAsInt() <= 0);
        }
        if (hot || r.path.endsWith("/top")) {
            out.sort(Comparator.comparingDouble(o -> -o.get("month_sales").getAsDouble()));
        }
        return pageOf(sorted(out, r, r.get("sort", "")), r);
    }

    /** Whether a category is the one asked for or one of its children. */
    private static boolean inCategory(JsonObject s, String id, String asked) {
        return id.equals(asked) || parentOf(s, id).equals(asked);
    }

    private static String parentOf(JsonObject s, String id) {
        JsonArray c = Routes.where(s.getAsJsonArray("categories"), "id", id);
        return c.size() == 0 ? "" : c.get(0).getAsJsonObject().get("parent_id").getAsString();
    }

    /** Sorts by the price after coupon or the monthly sales, ascending or descending (list and album keys). */
    private static JsonArray sorted(List<JsonObject> goods, BackendServer.Req r, String sort) {
        List<JsonObject> out = new ArrayList<>(goods);
        String key = sort.contains("price") ? "discount_price" : sort.contains("sale") ? "month_sales" : null;
        if (key != null) {
            Comparator<JsonObject> c = Comparator.comparingDouble(o -> o.get(key).getAsDouble());
            out.sort(sort.endsWith("asc") ? c : c.reversed());
        }
        JsonArray a = new JsonArray();
        out.forEach(a::add);
        return a;
    }

    private static JsonObject pageOf(List<JsonObject> goods, BackendServer.Req r) {
        JsonArray all = new JsonArray();
        goods.forEach(all::add);
        return pageOf(all, r);
    }

    private static JsonObject pageOf(JsonArray all, BackendServer.Req r) {
        JsonArray page = Routes.page(all, r);
        int p = Math.max(1, r.getInt("page", 1));
        int size = r.getInt("page_size", 10);
        JsonObject o = new JsonObject();
        o.add("data", page);
        o.addProperty("page", p);
        o.addProperty("page_size", size);
        o.addProperty("has_next", p * size < all.size());
        return o;
    }

    /** The goods of that id (and platform, when given), or a failure. */
    private static JsonObject find(JsonObject s, String itemId, String platform) {
        for (JsonElement e : s.getAsJsonArray("items")) {
            JsonObject o = e.getAsJsonObject();
            if (o.get("item_id").getAsString().equals(itemId)
                    && (platform == null || platform.isEmpty() || o.get("platform_id").getAsString().equals(platform))) {
                return o;
            }
        }
        throw new BackendServer.Fail(404, "商品不存在");
    }

    private static JsonObject collected(JsonObject s, JsonObject member, String itemId) {
        for (JsonElement e : s.getAsJsonArray("collects")) {
            JsonObject c = e.getAsJsonObject();
            if (c.get("uid").equals(member.get("uid")) && c.get("item_id").getAsString().equals(itemId)) {
                return c;
            }
        }
        return null;
    }

    private static JsonObject memberOrNull(BackendServer b, BackendServer.Req r) {
        try {
            return b.member(r);
        } catch (BackendServer.Fail f) {
            return null;
        }
    }
}
