/*
 * Routes of the backend stand-in (see BackendServer). Each answer is computed from the request and
 * the store; each job area adds the routes its screens call.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

final class Routes {

    private Routes() {
    }

    static void register(BackendServer b) {
        JsonObject s = b.store;
        // App configuration (MyApp.onCreate, YzMainActivity)
        b.yzRoutes.put("plugin.aggregation-cps.api.app-version.checkAppVersion", r -> s.get("app_version"));
        b.yzRoutes.put("plugin.aggregation-cps.api.page-setting.getPageSetting", r -> s.get("page_setting"));
        b.yzRoutes.put("plugin.aggregation-cps.api.setting.index", r -> s.get("setting"));
        b.yzRoutes.put("plugin.aggregation-cps.api.page-setting.getDecorate", r -> HomeRoutes.decorate(s));
        HomeRoutes.register(b);
        LoginRoutes.register(b);
        GoodsRoutes.register(b);
        MineRoutes.register(b);
        CouponRoutes.register(b);
        CollegeRoutes.register(b);
        WatchRoutes.register(b);
        VideoRoutes.register(b);
    }

    /** One page of a list: "page" (from 1) and "pageSize"/"page_size"/"limit" (default 10). */
    static JsonArray page(JsonArray all, BackendServer.Req r) {
        int page = Math.max(1, r.getInt("page", 1));
        int size = r.getInt("pageSize", r.getInt("page_size", r.getInt("limit", 10)));
        JsonArray out = new JsonArray();
        for (int i = (page - 1) * size; i < all.size() && i < page * size; i++) {
            out.add(all.get(i));
        }
        return out;
    }

    /** The items of a list whose field equals the value. */
    static JsonArray where(JsonArray all, String field, String value) {
        JsonArray out = new JsonArray();
        for (JsonElement e : all) {
            JsonElement v = e.getAsJsonObject().get(field);
            if (v != null && !v.isJsonNull() && v.getAsString().equals(value)) {
                out.add(e);
            }
        }
        return out;
    }
}
