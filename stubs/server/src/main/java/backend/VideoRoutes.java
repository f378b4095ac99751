/* Routes of the backend stand-in for short video. */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.text.SimpleDateFormat;
import java.util.Date;

final class VideoRoutes {

    private static final String P = "plugin.video-share.frontend.";

    private VideoRoutes() {
    }

    static void register(BackendServer b) {
        JsonObject v = b.store.getAsJsonObject("video");
        JsonArray videos = v.getAsJsonArray("videos");
        JsonArray likes = v.getAsJsonArray("likes");
        JsonArray follows = v.getAsJsonArray("follows");
        JsonArray comments = v.getAsJsonArray("comments");

        // The feed: "is_follow" (authors the member follows), "is_recommend", or all, newest first.
        b.yzRoutes.put(P + "video.getList", r -> {
            JsonObject m = memberOrNull(b, r);
            String search = r.get("search", "");
            JsonArray all = new JsonArray();
            for (int i = videos.size() - 1; i >= 0; i--) {
                JsonObject e = videos.get(i).getAsJsonObject();
                boolean follow = m != null && has(follows, "member_id", uid(m), "follow_uid", e.get("uid").getAsInt());
                if (search.equals("is_follow") && !follow
                        || search.equals("is_recommend") && e.get("is_recommend").getAsInt() != 1) {
                    continue;
                }
                JsonObject o = e.deepCopy();
                o.add("member", first(v.getAsJsonArray("authors"), "uid", e.get("uid").getAsInt()));
                o.addProperty("goods_id", e.has("goods") ? e.getAsJsonObject("goods").get("id").getAsInt() : 0);
                o.addProperty("is_follow", follow ? 1 : 0);
                o.addProperty("member_like", m != null && has(likes, "member_id", uid(m), "video_id", id(e)) ? 1 : 0);
                o.addProperty("like_num", Routes.where(likes, "video_id", String.valueOf(id(e))).size());
                o.addProperty("comment_num", Routes.where(comments, "video_id", String.valueOf(id(e))).size());
                o.addProperty("member_video_num", Routes.where(videos, "uid", e.get("uid").getAsString()).size());
                all.add(o);
            }
            JsonObject data = new JsonObject();
            data.add("list", pageOf(all, r));
            return data;
        });
        // Like and unlike in turn.
        b.yzRoutes.put(P + "video.like", r -> {
            int uid = uid(b.member(r));
            JsonObject e = first(videos, "id", r.getInt("video_goods_id", 0));
            if (e == null) {
                throw new BackendServer.Fail("视频不存在");
            }
            boolean liked = toggle(likes, "member_id", uid, "video_id", id(e));
            JsonObject data = new JsonObject();
            data.addProperty("member_like", liked ? 1 : 0);
            data.addProperty("like_num", Routes.where(likes, "video_id", String.valueOf(id(e))).size());
            return data;
        });
        // follow_type 1 follows the author, 2 unfollows.
        b.yzRoutes.put(P + "video.editFollow", r -> {
            int uid = uid(b.member(r));
            int author = r.getInt("member_id", 0);
            int type = r.getInt("follow_type", 0);
            if (first(v.getAsJsonArray("authors"), "uid", author) == null) {
                throw new BackendServer.Fail("用户不存在");
            }
            if (type != 1 && type != 2) {
                throw new BackendServer.Fail("参数错误");
            }
            if ((type == 1) != has(follows, "member_id", uid, "follow_uid", author)) {
                toggle(follows, "member_id", uid, "follow_uid", author);
            }
            return new JsonObject();
        });
        // Top-level comments of a video, newest first, and the video's comment count.
        b.yzRoutes.put(P + "comment.comment-list", r -> {
            JsonObject m = memberOrNull(b, r);
            String videoId = r.get("video_id", "0");
            JsonArray top = new JsonArray();
            JsonArray ofVideo = Routes.where(comments, "video_id", videoId);
            for (int i = ofVideo.size() - 1; i >= 0; i--) {
                JsonObject c = ofVideo.get(i).getAsJsonObject();
                if (c.get("parent_id").getAsInt() == 0) {
                    top.add(view(c, comments, m));
                }
            }
            JsonObject data = new JsonObject();
            data.add("list", pageOf(top, r));
            data.add("member", m == null ? new JsonObject() : m);
            data.addProperty("num", ofVideo.size());
            return data;
        });
        // Replies to a comment, oldest first.
        b.yzRoutes.put(P + "comment.get-replys", r -> {
            JsonObject m = memberOrNull(b, r);
            JsonArray replies = new JsonArray();
            for (JsonElement c : Routes.where(comments, "parent_id", r.get("comment_id", "0"))) {
                replies.add(view(c.getAsJsonObject(), comments, m));
            }
            return pageOf(replies, r);
        });
        b.yzRoutes.put(P + "comment.create-comment", r -> {
            JsonObject m = b.member(r);
            JsonObject e = first(videos, "id", r.getInt("video_id", 0));
            if (e == null) {
                throw new BackendServer.Fail("视频不存在");
            }
            return view(append(comments, m, id(e), 0, "", r), comments, m);
        });
        // A reply to a reply joins the same top-level comment and names the one it answers.
        b.yzRoutes.put(P + "comment.reply-comment", r -> {
            JsonObject m = b.member(r);
            JsonObject target = first(comments, "id", r.getInt("comment_id", 0));
            if (target == null) {
                throw new BackendServer.Fail("评论不存在");
            }
            int parent = target.get("parent_id").getAsInt();
            return view(append(comments, m, target.get("video_id").getAsInt(), parent == 0 ? id(target) : parent,
                    target.get("nick_name").getAsString(), r), comments, m);
        });
        // Support and withdraw support in turn.
        b.yzRoutes.put(P + "comment.support", r -> {
            int uid = uid(b.member(r));
            JsonObject c = first(comments, "id", r.getInt("comment_id", 0));
            if (c == null) {
                throw new BackendServer.Fail("评论不存在");
            }
            JsonArray supports = c.getAsJsonArray("supports");
            boolean removed = supports.remove(new JsonPrimitive(uid));
            if (!removed) {
                supports.add(uid);
            }
            JsonObject data = new JsonObject();
            data.addProperty("support_num", supports.size());
            return data;
        });
    }

    private static JsonObject append(JsonArray comments, JsonObject m, int videoId, int parent, String replyName,
                                     BackendServer.Req r) {
        String content = r.get("content", "").trim();
        if (content.isEmpty()) {
            throw new BackendServer.Fail("请输入评论内容");
        }
        int next = 1;
        for (JsonElement c : comments) {
            next = Math.max(next, id(c.getAsJsonObject()) + 1);
        }
        JsonObject c = new JsonObject();
        c.addProperty("id", next);
        c.addProperty("video_id", videoId);
        c.addProperty("parent_id", parent);
        c.addProperty("member_id", uid(m));
        c.add("nick_name", m.get("nickname"));
        c.add("head_image", m.get("avatar"));
        c.addProperty("reply_name", replyName);
        c.addProperty("content", content);
        c.addProperty("created_at", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
        c.add("supports", new JsonArray());
        comments.add(c);
        return c;
    }

    /** A comment as the app reads it: counts of replies and supports, and the member's own support. */
    private static JsonObject view(JsonObject c, JsonArray comments, JsonObject m) {
        JsonObject o = c.deepCopy();
        JsonArray supports = c.getAsJsonArray("supports");
        o.remove("supports");
        o.addProperty("reply_num", Routes.where(comments, "parent_id", String.valueOf(id(c))).size());
        o.addProperty("support_num", supports.size());
        JsonArray mine = new JsonArray();
        if (m != null && supports.contains(new JsonPrimitive(uid(m)))) {
            JsonObject s = new JsonObject();
            s.addProperty("member_id", uid(m));
            mine.add(s);
        }
        o.add("has_many_support", mine);
        return o;
    }

    private static JsonObject pageOf(JsonArray all, BackendServer.Req r) {
        int size = r.getInt("pageSize", r.getInt("page_size", r.getInt("limit", 10)));
        JsonObject list = new JsonObject();
        list.addProperty("current_page", Math.max(1, r.getInt("page", 1)));
        list.addProperty("last_page", Math.max(1, (all.size() + size - 1) / size));
        list.addProperty("total", all.size());
        list.add("data", Routes.page(all, r));
        return list;
    }

    private static JsonObject memberOrNull(BackendServer b, BackendServer.Req r) {
        try {
            return b.member(r);
        } catch (BackendServer.Fail f) {
            return null;
        }
    }

    private static int uid(JsonObject m) {
        return m.get("uid").getAsInt();
    }

    private static int id(JsonObject o) {
        return o.get("id").getAsInt();
    }

    private static JsonObject first(JsonArray all, String field, int value) {
        JsonArray found = Routes.where(all, field, String.valueOf(value));
        return found.size() == 0 ? null : found.get(0).getAsJsonObject();
    }

    private static boolean has(JsonArray pairs, String k1, int v1, String k2, int v2) {
        return index(pairs, k1, v1, k2, v2) >= 0;
    }

    private static int index(JsonArray pairs, String k1, int v1, String k2, int v2) {
        for (int i = 0; i < pairs.size(); i++) {
            JsonObject p = pairs.get(i).getAsJsonObject();
            if (p.get(k1).getAsInt() == v1 && p.get(k2).getAsInt() == v2) {
                return i;
            }
        }
        return -1;
    }

    /** Adds the pair when absent (true) or removes it when present (false). */
    private static boolean toggle(JsonArray pairs, String k1, int v1, String k2, int v2) {
        int i = index(pairs, k1, v1, k2, v2);
        if (i >= 0) {
            pairs.remove(i);
            return false;
        }
        JsonObject p = new JsonObject();
        p.addProperty(k1, v1);
        p.addProperty(k2, v2);
        pairs.add(p);
        return true;
    }
}
