/* Routes of the backend stand-in for home: decoration blocks, Byn index, home blocks. */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

final class HomeRoutes {

    private HomeRoutes() {
    }

    static void register(BackendServer b) {
        JsonObject s = b.store;
        // Index home: its blocks; the flash sales only in flash-sale mode (1).
        b.bynRoutes.put("/api/goods/home", r -> {
            JsonObject index = s.getAsJsonObject("home").getAsJsonObject("index").deepCopy();
            if (!"1".equals(r.get("mode"))) {
                index.remove("flash_sales");
            }
            return index;
        });
        // Hot Taobao goods (v2): best sellers first, paged. The categories, their goods and the v3 hot list
        // (/api/v3/goods/tb/own) are the goods area's routes, which also read the home's goods.
        b.bynRoutes.put("/api/goods/taobao/hot", r -> goodsPage(sorted(Routes.where(all(s, "items"), "platform_id", "1"), "month_sales_des"), r));
    }

    /**
     * The stored decoration with its blocks' remote data filled from the store: the top menu's
     * categories (category_ids), today's best sellers, and a goods list block's category goods.
     */
    static JsonObject decorate(JsonObject s) {
        JsonObject d = s.getAsJsonObject("decorate").deepCopy();
        for (JsonElement e : d.getAsJsonArray("datas")) {
            JsonObject block = e.getAsJsonObject();
            JsonObject rd = block.getAsJsonObject("remote_data");
            switch (block.get("component_key").getAsString()) {
                case "U_topmenu": {
                    JsonArray tabs = new JsonArray();
                    for (JsonElement id : rd.getAsJsonArray("category_ids")) {
                        for (JsonElement c : Routes.where(all(s, "categories"), "id", id.getAsString())) {
                            tabs.add(withChildren(s, c.getAsJsonObject(), true));
                        }
                    }
                    rd.add("app_data", tabs);
                    break;
                }
                case "U_todayrecommend":
                    rd.getAsJsonObject("app_data").add("data", first(sorted(Routes.where(all(s, "items"), "platform_id", "1"), "month_sales_des"), rd.get("get_number").getAsInt()));
                    break;
                case "U_goodscpslist":
                    rd.getAsJsonObject("app_data").getAsJsonObject("goods_list").add("data", first(inCategory(s, rd.get("category_id").getAsInt()), rd.get("get_number").getAsInt()));
                    break;
                default:
                    break;
            }
        }
        return d;
    }

    /** A list of the home store and, when it has one, the goods store. */
    private static JsonArray all(JsonObject s, String key) {
        JsonArray out = new JsonArray();
        for (String area : new String[]{"home", "goods"}) {
            JsonObject o = s.getAsJsonObject(area);
            if (o != null && o.has(key)) {
                out.addAll(o.getAsJsonArray(key));
            }
        }
        return out;
    }

    private static JsonObject withChildren(JsonObject s, JsonObject category, boolean children) {
        JsonObject c = category.deepCopy();
        if (children) {
            c.add("children", Routes.where(all(s, "categories"), "parent_id", c.get("id").getAsString()));
        }
        return c;
    }

    /** Goods whose category is the given one or one of its children. */
    private static JsonArray inCategory(JsonObject s, int id) {
        List<String> ids = new ArrayList<>();
        ids.add(String.valueOf(id));
        for (JsonElement c : Routes.where(all(s, "categories"), "parent_id", String.valueOf(id))) {
            ids.add(c.getAsJsonObject().get("id").getAsString());
        }
        JsonArray out = new JsonArray();
        for (JsonElement g : all(s, "items")) {
            JsonElement cid = g.getAsJsonObject().get("category_id");
            if (cid != null && ids.contains(cid.getAsString())) {
                out.add(g);
            }
        }
        return out;
    }

    /** Sorted by discount_price_asc/des or month_sales_asc/des; any other sort keeps the store's order. */
    private static JsonArray sorted(JsonArray goods, String sort) {
        List<JsonElement> list = new ArrayList<>();
        goods.forEach(list::add);
        String field = sort.startsWith("discount_price") ? "discount_price" : sort.startsWith("month_sales") ? "month_sales" : null;
        if (field != null) {
            Comparator<JsonElement> by = Comparator.comparingDouble(g -> g.getAsJsonObject().get(field).getAsDouble());
            list.sort(sort.endsWith("_asc") ? by : by.reversed());
        }
        JsonArray out = new JsonArray();
        list.forEach(out::add);
        return out;
    }

    private static JsonArray first(JsonArray goods, int n) {
        JsonArray out = new JsonArray();
        for (int i = 0; i < goods.size() && i < n; i++) {
            out.add(goods.get(i));
        }
        return out;
    }

    /** One page in the v3 goods list shape: data, page, page_size, has_next. */
    private static JsonObject goodsPage(JsonArray goods, BackendServer.Req r) {
        int page = Math.max(1, r.getInt("page", 1));
        int size = r.getInt("page_size", 20);
        JsonObject o = new JsonObject();
        o.add("data", Routes.page(goods, r));
        o.addProperty("page", page);
        o.addProperty("page_size", size);
        o.addProperty("has_next", page * size < goods.size());
        return o;
    }
}
