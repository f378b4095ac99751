/* Routes of the backend stand-in for college essays and web pages (the community feed is the goods area's /api/v3/goods/tb/own). */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

final class CollegeRoutes {

    private CollegeRoutes() {
    }

    static void register(BackendServer b) {
        JsonObject college = b.store.getAsJsonObject("college");
        JsonArray categories = college.getAsJsonArray("categories");
        JsonArray essays = college.getAsJsonArray("essays");
        // a page of categories, each with its first essays
        b.yzRoutes.put("plugin.aggregation-cps.api.commerce-academy.index", r -> {
            JsonArray out = new JsonArray();
            for (JsonElement e : Routes.page(categories, r)) {
                JsonObject c = e.getAsJsonObject().deepCopy();
                c.add("content", essays(r, Routes.where(essays, "category_id", c.get("id").getAsString()), 4));
                out.add(c);
            }
            return list(out);
        });
        // a page of the essays of one category
        b.yzRoutes.put("plugin.aggregation-cps.api.commerce-academy.get-content", r -> {
            if (Routes.where(categories, "id", r.get("id", "")).size() == 0) {
                throw new BackendServer.Fail("栏目不存在");
            }
            return list(essays(r, Routes.page(Routes.where(essays, "category_id", r.get("id")), r), Integer.MAX_VALUE));
        });
        // a life service's promotion link (TargetActivity type 13), for the phone the request names
        JsonArray life = b.store.getAsJsonArray("life");
        b.bynRoutes.put("/api/v3/popularize/cps", r -> {
            b.member(r);
            JsonArray found = Routes.where(life, "id", r.get("id", ""));
            if (found.size() == 0) {
                throw new BackendServer.Fail("暂不支持该服务");
            }
            JsonObject o = new JsonObject();
            o.addProperty("url", found.get(0).getAsJsonObject().get("url").getAsString() + "?phone=" + r.get("phone", ""));
            return o;
        });
    }

    /** Essays with their shop H5 address on this server (the host and shop "i" the request came with). */
    private static JsonArray essays(BackendServer.Req r, JsonArray all, int max) {
        JsonArray out = new JsonArray();
        for (int i = 0; i < all.size() && i < max; i++) {
            JsonObject e = all.get(i).getAsJsonObject().deepCopy();
            e.addProperty("url", "http://" + r.headers.get("host") + "/addons/yun_shop/?menu#" + e.remove("path").getAsString() + "?i=" + r.get("i"));
            out.add(e);
        }
        return out;
    }

    private static JsonObject list(JsonArray data) {
        JsonObject o = new JsonObject();
        o.add("data", data);
        return o;
    }
}
