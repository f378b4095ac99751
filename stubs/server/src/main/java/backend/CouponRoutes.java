/* Routes of the backend stand-in for coupons and payment. */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

/**
 * The store's "coupon": brands (with their category and hot flag), goods of a brand with their SKUs
 * (type 1 direct recharge, 2 card code; status 2 sold out), the members' orders with their codes, and
 * the WeChat pay merchant. Orders placed here are never paid: they stay "处理中" without codes.
 */
final class CouponRoutes {

    private CouponRoutes() {
    }

    static void register(BackendServer b) {
        JsonObject c = b.store.getAsJsonObject("coupon");
        // coupon home: hot brands and the brands grouped by category
        b.yzRoutes.put("plugin.aggregation-cps.api.equity", r -> {
            b.member(r);
            JsonArray hot = new JsonArray();
            JsonArray category = new JsonArray();
            for (JsonElement e : c.getAsJsonArray("brands")) {
                JsonObject brand = e.getAsJsonObject();
                if (brand.get("hot").getAsInt() == 1) {
                    hot.add(brand);
                }
                String name = brand.get("category").getAsString();
                JsonObject group = null;
                for (JsonElement g : category) {
                    if (g.getAsJsonObject().get("name").getAsString().equals(name)) {
                        group = g.getAsJsonObject();
                    }
                }
                if (group == null) {
                    group = new JsonObject();
                    group.addProperty("name", name);
                    group.add("brand", new JsonArray());
                    category.add(group);
                }
                group.getAsJsonArray("brand").add(brand);
            }
            JsonObject data = new JsonObject();
            data.add("hot", hot);
            data.add("category", category);
            return data;
        });
        // coupons of brands (brand_ids: comma separated), paged
        b.bynRoutes.put("/api/v3/equity/goods/list", r -> {
            List<String> ids = Arrays.asList(r.get("brand_ids", "").split(","));
            JsonArray goods = new JsonArray();
            for (JsonElement e : c.getAsJsonArray("goods")) {
                if (ids.contains(e.getAsJsonObject().get("brand_id").getAsString())) {
                    goods.add(e);
                }
            }
            JsonObject data = new JsonObject();
            data.add("data", Routes.page(goods, r));
            return data;
        });
        // coupon detail
        b.bynRoutes.put("/api/v3/equity/goods/detail", r -> goods(c, r.get("goods_id", "")));
        // place an order for the logged-in member; it waits for payment, which never comes here
        b.yzRoutes.put("plugin.aggregation-cps.api.place-order", r -> {
            JsonObject member = b.member(r);
            JsonObject goods = goods(c, r.get("goods_id", ""));
            JsonArray skus = Routes.where(goods.getAsJsonArray("skus"), "id", r.get("sku_id", ""));
            if (skus.size() == 0) {
                throw new BackendServer.Fail("规格不存在");
            }
            JsonObject sku = skus.get(0).getAsJsonObject();
            int count = r.getInt("count", 0);
            String account = r.get("recharge_number", "");
            if (sku.get("status").getAsInt() == 2) {
                throw new BackendServer.Fail("该规格已售罄");
            }
            if (count < 1 || (sku.get("type").getAsInt() == 1 && count != 1)) {
                throw new BackendServer.Fail("购买数量错误");
            }
            if (sku.get("type").getAsInt() == 1 && account.isEmpty()) {
                throw new BackendServer.Fail("充值账户不能为空");
            }
            JsonArray orders = c.getAsJsonArray("orders");
            int id = 9001;
            for (JsonElement e : orders) {
                id = Math.max(id, e.getAsJsonObject().get("id").getAsInt() + 1);
            }
            Date now = new Date();
            JsonObject order = new JsonObject();
            order.addProperty("id", id);
            order.add("uid", member.get("uid"));
            order.addProperty("order_no", "CP" + new SimpleDateFormat("yyyyMMddHHmmss").format(now) + id);
            order.add("goods_id", goods.get("id"));
            order.add("sku_id", sku.get("id"));
            order.add("goods_name", sku.get("name"));
            order.add("goods_cover", goods.get("logo"));
            order.addProperty("order_price", new BigDecimal(sku.get("sale_price").getAsString()).multiply(BigDecimal.valueOf(count)).toPlainString());
            order.addProperty("count", count);
            order.addProperty("recharge_number", account);
            order.addProperty("status", 3);
            order.addProperty("created_at", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(now));
            JsonObject info = new JsonObject();
            info.add("coupons", new JsonArray());
            order.add("coupon_info", info);
            orders.add(order);
            JsonObject data = new JsonObject();
            data.addProperty("order_id", String.valueOf(id));
            data.add("order_no", order.get("order_no"));
            return data;
        });
        // the member's coupon orders, newest first, paged
        b.yzRoutes.put("plugin.aggregation-cps.api.equity.order-list", r -> {
            JsonArray mine = Routes.where(c.getAsJsonArray("orders"), "uid", b.member(r).get("uid").getAsString());
            JsonArray newest = new JsonArray();
            for (int i = mine.size() - 1; i >= 0; i--) {
                newest.add(mine.get(i));
            }
            JsonObject data = new JsonObject();
            data.add("data", Routes.page(newest, r));
            return data;
        });
        // WeChat app pay of an order of the member: the PayReq parameters, signed; nothing is paid
        b.yzRoutes.put("order.merge-pay.wechatCpsAppPay", r -> {
            JsonObject member = b.member(r);
            JsonArray found = Routes.where(c.getAsJsonArray("orders"), "id", r.get("order_pay_id", ""));
            if (found.size() == 0 || !found.get(0).getAsJsonObject().get("uid").equals(member.get("uid"))) {
                throw new BackendServer.Fail("支付单不存在");
            }
            JsonObject order = found.get(0).getAsJsonObject();
            if (order.get("status").getAsInt() != 3) {
                throw new BackendServer.Fail("订单已支付");
            }
            JsonObject merchant = c.getAsJsonObject("wechat_pay");
            JsonObject config = new JsonObject();
            config.add("appId", merchant.get("appid"));
            config.add("partnerid", merchant.get("partnerid"));
            // The prepay id is built here from the order number, where a real server gets one
            // issued by WeChat Pay's unified order API, so it names no payment WeChat knows of,
            // even though the paySign below is computed over it the usual way.
            config.addProperty("prepayId", "wx" + order.get("order_no").getAsString());
            config.addProperty("nonceStr", Integer.toHexString(order.get("order_no").hashCode()));
            config.addProperty("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
            config.addProperty("paySign", md5("appid=" + config.get("appId").getAsString() + "&noncestr=" + config.get("nonceStr").getAsString()
                    + "&package=Sign=WXPay&partnerid=" + config.get("partnerid").getAsString() + "&prepayid=" + config.get("prepayId").getAsString()
                    + "&timestamp=" + config.get("timestamp").getAsString() + "&key=" + merchant.get("key").getAsString()));
            JsonObject data = new JsonObject();
            data.add("config", config);
            data.addProperty("redirect_url", "");
            return data;
        });
    }

    private static JsonObject goods(JsonObject c, String id) {
        JsonArray found = Routes.where(c.getAsJsonArray("goods"), "id", id);
        if (found.size() == 0) {
            throw new BackendServer.Fail("商品不存在");
        }
        return found.get(0).getAsJsonObject();
    }

    private static String md5(String s) {
        try {
            StringBuilder out = new StringBuilder();
            for (byte x : MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8))) {
                out.append(String.format("%02X", x));
            }
            return out.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
