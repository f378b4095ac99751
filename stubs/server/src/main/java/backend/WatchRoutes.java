/*
 * Routes of the backend stand-in for live rooms. The store's "watch" holds rooms (each with its IM
 * group, goods ids, watch-time award activities and the members banned from the room or the chat), goods, gifts, the
 * members' balances by pay type, red packets, follows and claimed awards. As the room server does, the routes post
 * room events into the room's IM group (the IM stand-in, com.tencent.imsdk.v2.V2TIMManager): come, view_num, concern,
 * reward, red_envelope_start/end, explain_goods/cancel_explain, end. The plugin.room.backend.* routes are the
 * anchor's side, which the app never calls.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.tencent.imsdk.v2.V2TIMManager;

import java.math.BigDecimal;
import java.util.Collections;
import java.util.UUID;

final class WatchRoutes {

    /** The IM user who posts the room server's messages. */
    static final String ROOM_SERVER = "administrator";

    private WatchRoutes() {
    }

    static void register(BackendServer b) {
        JsonObject w = b.store.getAsJsonObject("watch");
        JsonArray rooms = w.getAsJsonArray("rooms");
        b.yzRoutes.put("plugin.room.frontend.live-list.banner", r -> w.get("banners"));
        b.yzRoutes.put("plugin.room.frontend.live-list.get-all-live-list", r -> {
            JsonArray list = new JsonArray();
            for (JsonElement e : rooms) {
                JsonObject room = e.getAsJsonObject();
                if (room.get("title").getAsString().contains(r.get("keyword", ""))) {
                    JsonObject item = new JsonObject();
                    for (String k : new String[]{"id", "title", "cover", "avatar", "nickname", "status", "view_num"}) {
                        item.add(k, room.get(k));
                    }
                    list.add(item);
                }
            }
            JsonObject page = new JsonObject();
            page.addProperty("current_page", Math.max(1, r.getInt("page", 1)));
            page.add("data", Routes.page(list, r));
            return page;
        });
        b.yzRoutes.put("plugin.room.frontend.live.room", r -> {
            JsonObject m = b.member(r);
            JsonObject room = room(rooms, r.getInt("id", 0));
            JsonObject info = room.deepCopy();
            for (String k : new String[]{"password", "goods", "room_ban", "chat_ban", "viewers", "live_time"}) {
                info.remove(k);
            }
            if (room.get("purview").getAsInt() == 3 && r.get("password") != null) {
                // 2 in the reply: the password was wrong
                info.addProperty("purview", r.get("password").equals(room.get("password").getAsString()) ? 1 : 2);
            }
            int uid = m.get("uid").getAsInt();
            info.addProperty("goods_num", room.getAsJsonArray("goods").size());
            info.addProperty("is_concern", concern(w, uid, room.get("member_id").getAsInt()) == null ? 0 : 1);
            info.addProperty("userID", "member_" + uid);
            info.addProperty("userSig", UUID.randomUUID().toString());
            info.addProperty("userNickname", m.get("nickname").getAsString());
            info.addProperty("userAvatar", m.get("avatar").getAsString());
            JsonObject message = new JsonObject();
            message.addProperty("come", 1);
            message.addProperty("welcome", 1);
            message.addProperty("room_ban", has(room.getAsJsonArray("room_ban"), uid) ? 1 : 0);
            message.addProperty("chat_ban", has(room.getAsJsonArray("chat_ban"), uid) ? 1 : 0);
            info.add("message", message);
            im(() -> V2TIMManager.setGroupAttributes(room.get("groupId").getAsString(),
                    Collections.singletonMap("status", room.get("status").getAsString())));
            return info;
        });
        b.yzRoutes.put("plugin.room.frontend.live-list.room-notice", r -> {
            JsonObject notice = new JsonObject();
            notice.add("live_time", room(rooms, r.getInt("id", 0)).get("live_time"));
            return notice;
        });
        b.yzRoutes.put("plugin.room.frontend.live.come-room", r -> {
            JsonObject m = b.member(r);
            JsonObject room = room(rooms, r.getInt("room_id", 0));
            int uid = m.get("uid").getAsInt();
            if (has(room.getAsJsonArray("room_ban"), uid)) {
                throw new BackendServer.Fail("您已被禁入该直播间");
            }
            if (!has(room.getAsJsonArray("viewers"), uid)) {
                room.getAsJsonArray("viewers").add(uid);
                room.addProperty("view_num", room.get("view_num").getAsInt() + 1);
            }
            JsonObject come = new JsonObject();
            come.add("nickname", m.get("nickname"));
            come.addProperty("member_level_name", "");
            post(room, "come", come);
            post(room, "view_num", viewNum(room));
            JsonObject packet = new JsonObject();
            JsonObject open = openEnvelope(w, room, uid);
            packet.addProperty("envelopes_id", open == null ? 0 : open.get("id").getAsInt());
            return packet;
        });
        b.yzRoutes.put("plugin.room.frontend.live.quit-room", r -> {
            JsonObject m = b.member(r);
            JsonObject room = room(rooms, r.getInt("room_id", 0));
            if (room.getAsJsonArray("viewers").remove(m.get("uid"))) {
                room.addProperty("view_num", room.get("view_num").getAsInt() - 1);
                post(room, "view_num", viewNum(room));
            }
            return null;
        });
        b.yzRoutes.put("plugin.room.frontend.live.get-goods", r -> {
            JsonArray list = new JsonArray();
            for (JsonElement id : room(rooms, r.getInt("id", 0)).getAsJsonArray("goods")) {
                list.addAll(Routes.where(w.getAsJsonArray("goods"), "id", id.getAsString()));
            }
            return list;
        });
        b.yzRoutes.put("plugin.room.frontend.live.reward-list", r -> {
            JsonObject data = new JsonObject();
            data.add("list", w.get("rewards"));
            data.add("member", balance(w, b.member(r)));
            data.add("type", w.get("reward_type"));
            return data;
        });
        b.yzRoutes.put("plugin.room.frontend.reward.index", r -> {
            JsonObject m = b.member(r);
            JsonObject room = room(rooms, r.getInt("room_id", 0));
            JsonArray gifts = Routes.where(w.getAsJsonArray("rewards"), "id", r.get("reward_id", ""));
            if (gifts.size() == 0) {
                throw new BackendServer.Fail("礼物不存在");
            }
            JsonObject gift = gifts.get(0).getAsJsonObject();
            String[] type = payType(r.getInt("reward_type", 0));
            JsonObject balance = balance(w, m);
            BigDecimal cost = new BigDecimal(gift.get(type[1]).getAsString()).multiply(new BigDecimal(r.get("number", "1")));
            BigDecimal have = new BigDecimal(balance.get(type[0]).getAsString());
            if (have.compareTo(cost) < 0) {
                throw new BackendServer.Fail(balance.get(type[0] + "_name").getAsString() + "不足");
            }
            balance.addProperty(type[0], have.subtract(cost).toPlainString());
            JsonObject reward = new JsonObject();
            reward.addProperty("member_id", m.get("uid").getAsString());
            reward.add("nickname", m.get("nickname"));
            reward.add("avatar", m.get("avatar"));
            reward.addProperty("number", Integer.parseInt(r.get("number", "1")));
            reward.add("reward_name", gift.get("name"));
            reward.add("reward_icon", gift.get("icon"));
            reward.addProperty("level_id", 0);
            post(room, "reward", reward);
            return null;
        });
        b.yzRoutes.put("plugin.room.frontend.anchor.concern", r -> {
            JsonObject m = b.member(r);
            int anchor = r.getInt("member_id", 0);
            if (concern(w, m.get("uid").getAsInt(), anchor) != null) {
                throw new BackendServer.Fail("已关注");
            }
            JsonObject c = new JsonObject();
            c.add("member_id", m.get("uid"));
            c.addProperty("anchor_id", anchor);
            w.getAsJsonArray("concerns").add(c);
            JsonObject msg = new JsonObject();
            msg.add("nickname", m.get("nickname"));
            for (JsonElement e : Routes.where(rooms, "member_id", String.valueOf(anchor))) {
                if (has(e.getAsJsonObject().getAsJsonArray("viewers"), m.get("uid").getAsInt())) {
                    post(e.getAsJsonObject(), "concern", msg);
                }
            }
            return null;
        });
        b.yzRoutes.put("plugin.room.frontend.anchor.cancel-concern", r -> {
            JsonObject c = concern(w, b.member(r).get("uid").getAsInt(), r.getInt("member_id", 0));
            if (c == null) {
                throw new BackendServer.Fail("未关注");
            }
            w.getAsJsonArray("concerns").remove(c);
            return null;
        });
        b.yzRoutes.put("plugin.room.frontend.red-envelopes.receive-envelopes", r -> {
            JsonObject m = b.member(r);
            JsonObject room = room(rooms, r.getInt("id", 0));
            JsonObject env = null;
            for (JsonElement e : Routes.where(w.getAsJsonArray("envelopes"), "id", r.get("envelopes_id", ""))) {
                if (e.getAsJsonObject().get("room_id").getAsInt() == room.get("id").getAsInt()) {
                    env = e.getAsJsonObject();
                }
            }
            if (env == null) {
                throw new BackendServer.Fail("红包不存在");
            }
            JsonArray received = env.getAsJsonArray("received");
            if (has(received, m.get("uid").getAsInt())) {
                throw new BackendServer.Fail("您已领取过该红包");
            }
            if (received.size() >= env.get("count").getAsInt()) {
                throw new BackendServer.Fail("红包已抢完");
            }
            received.add(m.get("uid"));
            if (received.size() >= env.get("count").getAsInt()) {
                post(room, "red_envelope_end", envelope(env));
            }
            JsonObject got = new JsonObject();
            got.add("money", env.get("money"));
            got.add("unit", env.get("unit"));
            return got;
        });
        b.yzRoutes.put("plugin.room.frontend.live.member-activity", r -> {
            JsonObject m = b.member(r);
            JsonObject room = room(rooms, r.getInt("room_id", 0));
            JsonArray acts = Routes.where(room.getAsJsonArray("activity"), "activity_id", r.get("activity_id", ""));
            if (acts.size() == 0) {
                throw new BackendServer.Fail("活动不存在");
            }
            String key = m.get("uid").getAsString() + "/" + room.get("id").getAsString() + "/" + r.get("activity_id");
            for (JsonElement e : w.getAsJsonArray("awards")) {
                if (e.getAsString().equals(key)) {
                    throw new BackendServer.Fail("您已领取过该奖励");
                }
            }
            w.getAsJsonArray("awards").add(key);
            JsonObject act = acts.get(0).getAsJsonObject();
            JsonObject balance = balance(w, m);
            balance.addProperty("credit1", new BigDecimal(balance.get("credit1").getAsString())
                    .add(new BigDecimal(act.get("pointBonus").getAsString())).toPlainString());
            balance.addProperty("credit2", new BigDecimal(balance.get("credit2").getAsString())
                    .add(new BigDecimal(act.get("balanceBonus").getAsString())).toPlainString());
            balance.addProperty("love", new BigDecimal(balance.get("love").getAsString())
                    .add(new BigDecimal(act.get("loveBonus").getAsString())).toPlainString());
            JsonObject got = new JsonObject();
            got.addProperty("coupon", act.getAsJsonArray("coupon").size() > 0 ? 1 : 0);
            for (String k : new String[]{"pointBonus", "loveBonus", "balanceBonus", "packetBonus"}) {
                got.addProperty(k, new BigDecimal(act.get(k).getAsString()).signum() == 0 ? 0 : 1);
            }
            return got;
        });
        // The anchor's side: send a red packet, explain a goods (none: cancel the explanation), end the live.
        b.yzRoutes.put("plugin.room.backend.red-envelopes.send", r -> {
            JsonObject room = room(rooms, r.getInt("room_id", 0));
            JsonArray all = w.getAsJsonArray("envelopes");
            JsonObject env = new JsonObject();
            env.addProperty("id", all.size() + 1);
            env.add("room_id", room.get("id"));
            env.addProperty("money", r.get("money", "1.00"));
            env.addProperty("unit", "元");
            env.addProperty("count", r.getInt("count", 1));
            env.add("received", new JsonArray());
            all.add(env);
            post(room, "red_envelope_start", envelope(env));
            return envelope(env);
        });
        b.yzRoutes.put("plugin.room.backend.live.explain-goods", r -> {
            JsonObject room = room(rooms, r.getInt("room_id", 0));
            JsonArray goods = Routes.where(w.getAsJsonArray("goods"), "id", r.get("goods_id", ""));
            if (goods.size() == 0) {
                post(room, "cancel_explain", new JsonObject());
                return null;
            }
            JsonObject g = goods.get(0).getAsJsonObject();
            JsonObject explained = new JsonObject();
            explained.addProperty("goods_id", g.get("id").getAsString());
            explained.add("title", g.get("title"));
            explained.add("image", g.get("thumb"));
            explained.add("price", g.get("price"));
            post(room, "explain_goods", explained);
            return explained;
        });
        b.yzRoutes.put("plugin.room.backend.live.end", r -> {
            JsonObject room = room(rooms, r.getInt("room_id", 0));
            room.addProperty("status", 4);
            post(room, "end", new JsonObject());
            return null;
        });
    }

    private static JsonObject room(JsonArray rooms, int id) {
        JsonArray found = Routes.where(rooms, "id", String.valueOf(id));
        if (found.size() == 0) {
            throw new BackendServer.Fail("直播间不存在");
        }
        return found.get(0).getAsJsonObject();
    }

    private static boolean has(JsonArray ids, int id) {
        for (JsonElement e : ids) {
            if (e.getAsInt() == id) {
                return true;
            }
        }
        return false;
    }

    private static JsonObject concern(JsonObject w, int uid, int anchor) {
        for (JsonElement e : w.getAsJsonArray("concerns")) {
            JsonObject c = e.getAsJsonObject();
            if (c.get("member_id").getAsInt() == uid && c.get("anchor_id").getAsInt() == anchor) {
                return c;
            }
        }
        return null;
    }

    /** The member's balances by pay type (a new member starts with none). */
    private static JsonObject balance(JsonObject w, JsonObject m) {
        JsonArray found = Routes.where(w.getAsJsonArray("balances"), "member_id", m.get("uid").getAsString());
        if (found.size() > 0) {
            return found.get(0).getAsJsonObject();
        }
        JsonObject balance = w.getAsJsonArray("balances").get(0).getAsJsonObject().deepCopy();
        balance.add("member_id", m.get("uid"));
        for (String k : new String[]{"credit1", "credit2", "love"}) {
            balance.addProperty(k, "0");
        }
        w.getAsJsonArray("balances").add(balance);
        return balance;
    }

    /** reward_type 1 integral, 2 balance, 3 love: the balance field and the gift's price field. */
    private static String[] payType(int type) {
        switch (type) {
            case 1:
                return new String[]{"credit1", "credit1_number"};
            case 2:
                return new String[]{"credit2", "credit2_number"};
            case 3:
                return new String[]{"love", "love_number"};
            default:
                throw new BackendServer.Fail("请选择支付类型");
        }
    }

    /** A red packet of the room the member can still grab. */
    private static JsonObject openEnvelope(JsonObject w, JsonObject room, int uid) {
        for (JsonElement e : Routes.where(w.getAsJsonArray("envelopes"), "room_id", room.get("id").getAsString())) {
            JsonObject env = e.getAsJsonObject();
            JsonArray received = env.getAsJsonArray("received");
            if (received.size() < env.get("count").getAsInt() && !has(received, uid)) {
                return env;
            }
        }
        return null;
    }

    private static JsonObject envelope(JsonObject env) {
        JsonObject o = new JsonObject();
        o.add("envelopes_id", env.get("id"));
        return o;
    }

    private static JsonObject viewNum(JsonObject room) {
        JsonObject o = new JsonObject();
        o.add("view_num", room.get("view_num"));
        return o;
    }

    /** Posts a room event into the room's IM group: the JSON as the description, the event name as the extension. */
    private static void post(JsonObject room, String event, JsonObject data) {
        im(() -> V2TIMManager.postGroupMessage(room.get("groupId").getAsString(), ROOM_SERVER, data.toString(), event));
    }

    /** The IM stand-in lives in the app's process; run alone, the server has none to post into. */
    private static void im(Runnable call) {
        try {
            call.run();
        } catch (RuntimeException | LinkageError e) {
            System.err.println("room server: no IM here: " + e);
        }
    }
}
