/* Routes of the backend stand-in for mine: member, orders, earnings, settings. */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.YearMonth;
import java.util.Random;
import java.util.function.Function;

final class MineRoutes {

    private MineRoutes() {
    }

    static void register(BackendServer b) {
        JsonObject mine = b.store.getAsJsonObject("mine");
        JsonArray orders = mine.getAsJsonArray("orders");
        // Seed orders name their age in days; their time is counted back from today.
        for (JsonElement e : orders) {
            JsonObject o = e.getAsJsonObject();
            if (o.has("days_ago")) {
                o.addProperty("create_time", LocalDate.now().minusDays(o.remove("days_ago").getAsInt()) + " 10:00:00");
            }
        }
        // Member page and earnings: the profile plus sums over the member's own orders.
        b.yzRoutes.put("plugin.aggregation-cps.api.member.index", r -> user(b, b.member(r)));
        b.yzRoutes.put("plugin.aggregation-cps.api.member.dividend", r -> report(b, b.member(r)));
        b.bynRoutes.put("/api/user/report", r -> report(b, b.member(r)));
        // Orders: own orders by status (0 all), promotion orders by level; Byn by platform type and status 0..3.
        b.yzRoutes.put("plugin.aggregation-cps.api.order.index", r -> {
            JsonArray list = own(b, b.member(r), 0);
            int status = r.getInt("status", 0);
            return data(Routes.page(status == 0 ? list : Routes.where(list, "status", String.valueOf(status)), r));
        });
        b.yzRoutes.put("plugin.aggregation-cps.api.order.agent-order",
                r -> data(Routes.page(own(b, b.member(r), r.getInt("level", 1)), r)));
        b.bynRoutes.put("/api/user/orders", r -> {
            JsonArray list = Routes.where(own(b, b.member(r), 0), "type", r.get("type", "1"));
            int status = r.getInt("status", 0);
            JsonArray out = new JsonArray();
            for (JsonElement e : status == 0 ? list : Routes.where(list, "status", String.valueOf(status == 3 ? -1 : status))) {
                JsonObject o = e.getAsJsonObject();
                JsonObject m = new JsonObject();
                m.add("item_title", o.get("title"));
                m.add("item_image", o.get("image"));
                m.add("status_txt", o.get("status_name"));
                m.add("create_time", o.get("create_time"));
                m.add("earning_time", o.get("receive_time"));
                m.add("order_no", o.get("sub_order_id"));
                m.add("pay_amount", o.get("pay_price"));
                m.add("pre_amount", o.get("pre_commission"));
                out.add(m);
            }
            return data(Routes.page(out, r));
        });
        // Log out ends the request's token.
        b.yzRoutes.put("member.logout.index", r -> {
            b.member(r);
            b.tokens.remove(r.get("yz_token"));
            return null;
        });
        // Account cancellation: settings, an SMS code to the member's phone, its check, apply and undo.
        JsonObject codes = new JsonObject();
        mine.add("sms_codes", codes);
        b.yzRoutes.put("member.cancel.getSet", r -> {
            JsonObject set = new JsonObject();
            set.add("set", mine.get("cancel_set"));
            return set;
        });
        Function<BackendServer.Req, Object> sendCode = b.yzRoutes.get("member.register.sendCodeV2");
        b.yzRoutes.put("member.register.sendCodeV2", r -> {
            if (sendCode != null && !"2".equals(r.get("sms_type"))) {
                return sendCode.apply(r);
            }
            JsonObject m = b.member(r);
            if (!m.get("mobile").getAsString().equals(r.get("mobile"))) {
                throw new BackendServer.Fail("手机号与账号绑定的不一致");
            }
            String code = String.format("%06d", new Random().nextInt(1000000));
            codes.addProperty(r.get("mobile"), code);
            System.out.println("backend: cancellation SMS code for " + r.get("mobile") + " is " + code);
            return null;
        });
        Function<BackendServer.Req, Object> checkCode = b.yzRoutes.get("member.register.checkCode");
        b.yzRoutes.put("member.register.checkCode", r -> {
            JsonElement code = codes.get(r.get("mobile", ""));
            if (code == null && checkCode != null) {
                return checkCode.apply(r);
            }
            if (code == null || !code.getAsString().equals(r.get("code"))) {
                throw new BackendServer.Fail("验证码错误");
            }
            codes.addProperty(r.get("mobile"), "checked");
            return null;
        });
        b.yzRoutes.put("member.cancel.index", r -> {
            JsonObject m = b.member(r);
            JsonElement code = codes.remove(m.get("mobile").getAsString());
            if (code == null || !"checked".equals(code.getAsString())) {
                throw new BackendServer.Fail("请先验证手机号");
            }
            m.addProperty("cancel_status", 1);
            return null;
        });
        b.yzRoutes.put("member.cancel.cancel", r -> {
            JsonObject m = b.member(r);
            if (!m.has("cancel_status") || m.remove("cancel_status").getAsInt() != 1) {
                throw new BackendServer.Fail("没有注销申请");
            }
            return null;
        });
    }

    private static JsonObject data(JsonArray list) {
        JsonObject o = new JsonObject();
        o.add("data", list);
        return o;
    }

    /** The member's orders of a level: 0 own, 1 and 2 of the first and second level of fans. */
    private static JsonArray own(BackendServer b, JsonObject member, int level) {
        JsonArray list = Routes.where(b.store.getAsJsonObject("mine").getAsJsonArray("orders"), "uid", member.get("uid").getAsString());
        return Routes.where(list, "level", String.valueOf(level));
    }

    private static JsonObject profile(BackendServer b, JsonObject member) {
        JsonArray p = Routes.where(b.store.getAsJsonObject("mine").getAsJsonArray("profiles"), "uid", member.get("uid").getAsString());
        return p.size() == 0 ? new JsonObject() : p.get(0).getAsJsonObject();
    }

    private static JsonObject user(BackendServer b, JsonObject member) {
        JsonObject u = report(b, member);
        JsonObject p = profile(b, member);
        u.add("name", member.get("nickname"));
        u.add("avatar", member.get("avatar"));
        u.add("phone", member.get("mobile"));
        u.add("recommend_code", member.get("invite_code"));
        u.addProperty("fans", p.has("fans") ? p.get("fans").getAsInt() : 0);
        u.addProperty("is_advertise", p.has("is_advertise") ? p.get("is_advertise").getAsInt() : 0);
        u.add("advertise_img_url", p.get("advertise_img_url"));
        return u;
    }

    /** Earnings summed from the member's own orders: settled (2) and pending (1); failed (-1) count nothing. */
    private static JsonObject report(BackendServer b, JsonObject member) {
        double total = 0, settled = 0, withdrawn = 0, today = 0, yesterday = 0, todayPrice = 0, yesterdayPrice = 0;
        double thisMonth = 0, thisMonthSettled = 0, lastMonth = 0, lastMonthSettled = 0;
        int todayCount = 0, yesterdayCount = 0;
        LocalDate now = LocalDate.now();
        YearMonth month = YearMonth.from(now);
        JsonObject p = profile(b, member);
        if (p.has("withdrawn_amount")) {
            withdrawn = p.get("withdrawn_amount").getAsDouble();
        }
        for (JsonElement e : own(b, member, 0)) {
            JsonObject o = e.getAsJsonObject();
            int status = o.get("status").getAsInt();
            double c = status == -1 ? 0 : o.get("pre_commission").getAsDouble();
            boolean isSettled = status == 2;
            LocalDate day = LocalDate.parse(o.get("create_time").getAsString().substring(0, 10));
            total += c;
            settled += isSettled ? c : 0;
            if (day.equals(now)) {
                todayCount++;
                today += c;
                todayPrice += o.get("pay_price").getAsDouble();
            } else if (day.equals(now.minusDays(1))) {
                yesterdayCount++;
                yesterday += c;
                yesterdayPrice += o.get("pay_price").getAsDouble();
            }
            if (YearMonth.from(day).equals(month)) {
                thisMonth += c;
                thisMonthSettled += isSettled ? c : 0;
            } else if (YearMonth.from(day).equals(month.minusMonths(1))) {
                lastMonth += c;
                lastMonthSettled += isSettled ? c : 0;
            }
        }
        JsonObject r = new JsonObject();
        r.add("id", member.get("uid"));
        r.addProperty("balance_amount", money(settled - withdrawn));
        r.addProperty("withdraw_amount", money(settled - withdrawn));
        r.addProperty("total_pre_amount", money(total));
        r.addProperty("has_settle_amount", money(settled));
        r.addProperty("today_pre_amount", money(today));
        r.addProperty("today_order_count", todayCount);
        r.addProperty("today_order_price", money(todayPrice));
        r.addProperty("yesterday_pre_amount", money(yesterday));
        r.addProperty("yesterday_order_count", yesterdayCount);
        r.addProperty("yesterday_order_price", money(yesterdayPrice));
        r.addProperty("this_month_pre_amount", money(thisMonth));
        r.addProperty("this_month_settle_amount", money(thisMonthSettled));
        r.addProperty("last_month_pre_amount", money(lastMonth));
        r.addProperty("last_month_settle_amount", money(lastMonthSettled));
        return r;
    }

    private static String money(double v) {
        return String.format("%.2f", v);
    }
}
