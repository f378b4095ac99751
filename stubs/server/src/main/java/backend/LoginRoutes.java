/*
 * Routes of the backend stand-in for login and register. Members are the store's
 * "members"; SMS codes and captcha answers it issues are kept under "login" ("sms_codes" by mobile,
 * "captchas" by key) and printed, so a tester (or a test, through the store) can read them.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.Base64;
import java.util.Random;
import java.util.UUID;

import javax.imageio.ImageIO;

final class LoginRoutes {

    private static final Random RANDOM = new Random();

    private LoginRoutes() {
    }

    static void register(BackendServer b) {
        JsonObject s = b.store;
        JsonObject login = s.getAsJsonObject("login");
        JsonArray members = s.getAsJsonArray("members");

        /* Yunzhong */
        b.yzRoutes.put("member.login.index", r -> {
            JsonObject m;
            int page = r.getInt("page", 1);
            String token = r.get("yz_token");
            if (r.get("weixin_code") != null) {
                m = first(Routes.where(members, "wx_code", r.get("weixin_code")));
                if (m == null) {
                    throw new BackendServer.Fail("微信授权失败");
                }
            } else if (token != null && r.get("mobile") == null) {
                m = b.tokens.get(token);
                if (m == null) {
                    throw new BackendServer.Fail("登录已失效");
                }
                page = 2; // the token's holder has passed the second check
            } else {
                m = byMobile(members, r.get("mobile"));
                checkPasswordOrCode(login, m, r.get("mobile"), r.get("password"), r.get("code"), 2);
            }
            return tokenModel(b, m, page);
        });
        b.yzRoutes.put("member.register.alySendCode", r -> {
            String mobile = r.get("mobile", "");
            int type = r.getInt("sms_type", 1);
            if (mobile.isEmpty()) {
                throw new BackendServer.Fail("请输入手机号");
            }
            String key = r.get("key");
            if (key != null || "1".equals(s.getAsJsonObject("page_setting").getAsJsonObject("sms").get("status").getAsString())) {
                JsonElement answer = key == null ? null : login.getAsJsonObject("captchas").remove(key);
                if (type != 1 && (answer == null || !answer.getAsString().equalsIgnoreCase(r.get("captcha", "")))) {
                    throw new BackendServer.Fail("图形验证码错误");
                }
            }
            return sendCode(login, members, mobile, type);
        });
        b.yzRoutes.put("home-page.getCaptcha", r -> {
            String key = UUID.randomUUID().toString().replace("-", "");
            String answer = String.valueOf(1000 + RANDOM.nextInt(9000));
            login.getAsJsonObject("captchas").addProperty(key, answer);
            System.out.println("[backend] captcha " + key + ": " + answer);
            JsonObject captcha = new JsonObject();
            captcha.addProperty("key", key);
            captcha.addProperty("img", "data:image/png;base64," + captchaPng(answer));
            JsonObject o = new JsonObject();
            o.add("captcha", captcha);
            return o;
        });
        b.yzRoutes.put("member.register.changePassword", r -> {
            String mobile = r.get("mobile", "");
            if (r.get("password", "").isEmpty() || !r.get("password").equals(r.get("confirm_password"))) {
                throw new BackendServer.Fail("两次密码不一致");
            }
            JsonObject m = byMobile(members, mobile);
            checkCode(login, mobile, r.get("code"), 3);
            m.addProperty("password", r.get("password"));
            return new JsonArray();
        });
        b.yzRoutes.put("plugin.aggregation-cps.api.page-setting.getInviteCodeSetting", r -> login.get("invite_setting"));
        b.yzRoutes.put("member.register.register-page", r -> login.get("register_page"));
        b.yzRoutes.put("plugin.aggregation-cps.api.member.register", r -> {
            JsonObject page = login.getAsJsonObject("register_page");
            for (JsonElement e : page.getAsJsonArray("register_basic_info")) {
                JsonObject f = e.getAsJsonObject();
                if (f.get("show").getAsBoolean() && f.get("must").getAsInt() == 1 && r.get(f.get("field").getAsString(), "").isEmpty()) {
                    throw new BackendServer.Fail("请填写" + f.get("name").getAsString());
                }
            }
            JsonObject m = addMember(login, members, r.get("mobile", ""), r.get("code"), r.get("invite_code", ""));
            JsonObject info = new JsonObject();
            r.params.forEach((k, v) -> {
                if (!k.equals("code") && !k.equals("route") && !k.equals("i")) {
                    info.addProperty(k, v);
                }
            });
            m.add("register_info", info);
            return tokenModel(b, m, 2);
        });
        b.yzRoutes.put("plugin.diyform.api.diy-form.save-diy-form-data", r -> {
            JsonObject saved = new JsonObject();
            saved.addProperty("form_id", r.get("form_id"));
            saved.addProperty("form_data", r.get("form_data"));
            login.getAsJsonArray("diy_form_data").add(saved);
            return new JsonArray();
        });
        b.yzRoutes.put("upload.uploadPic", r -> {
            byte[] file = r.filePart();
            if (file == null || file.length == 0) {
                throw new BackendServer.Fail("请选择图片");
            }
            String path = "/attachment/" + UUID.randomUUID() + ".jpg";
            b.files.put(path, file);
            JsonObject o = new JsonObject();
            o.addProperty("img_url", "http://127.0.0.1:" + BackendServer.PORT + path);
            return o;
        });
        JsonArray regions = login.getAsJsonArray("regions");
        b.yzRoutes.put("member.member.getProvincesList", r -> Routes.where(regions, "parentid", "0"));
        b.yzRoutes.put("member.member.getCitysByProvince", r -> Routes.where(regions, "parentid", r.get("parent_id", "-1")));
        b.yzRoutes.put("member.member.getAreasByCity", r -> Routes.where(regions, "parentid", r.get("parent_id", "-1")));
        b.yzRoutes.put("plugin.xinge-app.frontend.member.login", r -> {
            b.member(r).addProperty("push_token", r.get("token", ""));
            return new JsonArray();
        });

        /* Biyingniao v2 / v3 */
        b.bynRoutes.put("/api/user/get_validate_code", r -> sendCode(login, members, r.get("phone", ""), r.getInt("type", 1)));
        b.bynRoutes.put("/api/user/out_login", r -> {
            JsonObject m;
            if (!r.get("id", "").isEmpty()) {
                m = first(Routes.where(members, "uid", r.get("id")));
                if (m == null) {
                    throw new BackendServer.Fail(1, "用户不存在");
                }
            } else {
                m = byMobile(members, r.get("phone"));
                checkPasswordOrCode(login, m, r.get("phone"), r.get("password"), r.get("validate_code"), 2);
            }
            return bynToken(b, m);
        });
        b.bynRoutes.put("/api/v3/auth/union_login", r -> {
            JsonObject m = first(Routes.where(members, "uid", r.get("out_uid", "")));
            if (m == null) {
                throw new BackendServer.Fail(1, "用户不存在");
            }
            return bynToken(b, m);
        });
        b.bynRoutes.put("/api/user/forget_pwd", r -> {
            JsonObject m = byMobile(members, r.get("phone"));
            if (r.get("password", "").isEmpty()) {
                throw new BackendServer.Fail(1, "请输入密码");
            }
            checkCode(login, r.get("phone"), r.get("validate_code"), 3);
            m.addProperty("password", r.get("password"));
            return new JsonArray();
        });
        b.bynRoutes.put("/api/user/register", r ->
                bynToken(b, addMember(login, members, r.get("phone", ""), r.get("validate_code"), r.get("recommend_code", ""))));
        b.bynRoutes.put("/api/v3/user/info", r -> {
            JsonObject m = b.member(r);
            JsonObject u = new JsonObject();
            u.add("id", m.get("uid"));
            u.add("avatar", m.get("avatar"));
            u.add("real_name", m.get("nickname"));
            u.add("recommend_code", m.get("invite_code"));
            u.add("phone", m.get("mobile"));
            return u;
        });
    }

    private static JsonObject first(JsonArray list) {
        return list.size() == 0 ? null : list.get(0).getAsJsonObject();
    }

    private static JsonObject byMobile(JsonArray members, String mobile) {
        if (mobile == null || mobile.isEmpty()) {
            throw new BackendServer.Fail("请输入手机号");
        }
        JsonObject m = first(Routes.where(members, "mobile", mobile));
        if (m == null) {
            throw new BackendServer.Fail("该手机号未注册");
        }
        return m;
    }

    private static void checkPasswordOrCode(JsonObject login, JsonObject m, String mobile, String password, String code, int type) {
        if (password != null && !password.isEmpty()) {
            if (!password.equals(m.get("password").getAsString())) {
                throw new BackendServer.Fail("密码错误");
            }
        } else {
            checkCode(login, mobile, code, type);
        }
    }

    /** A code is good once, for the mobile and the kind (1 register, 2 login, 3 forget password) it was sent for. */
    private static void checkCode(JsonObject login, String mobile, String code, int type) {
        JsonObject codes = login.getAsJsonObject("sms_codes");
        JsonObject sent = codes.getAsJsonObject(mobile);
        if (code == null || code.isEmpty() || sent == null || sent.get("type").getAsInt() != type
                || !sent.get("code").getAsString().equals(code)) {
            throw new BackendServer.Fail("验证码错误");
        }
        codes.remove(mobile);
    }

    private static JsonElement sendCode(JsonObject login, JsonArray members, String mobile, int type) {
        if (mobile.isEmpty()) {
            throw new BackendServer.Fail("请输入手机号");
        }
        boolean known = Routes.where(members, "mobile", mobile).size() > 0;
        if (type == 1 && known) {
            throw new BackendServer.Fail("该手机号已注册");
        }
        if (type != 1 && !known) {
            throw new BackendServer.Fail("该手机号未注册");
        }
        String code = String.format("%06d", RANDOM.nextInt(1000000));
        JsonObject sent = new JsonObject();
        sent.addProperty("code", code);
        sent.addProperty("type", type);
        login.getAsJsonObject("sms_codes").add(mobile, sent);
        // No text message is sent to the phone here: the code is kept under login's sms_codes for
        // the mobile and printed to standard output. A real SMS backend delivers the code to the
        // handset instead.
        System.out.println("[backend] SMS code for " + mobile + " (type " + type + "): " + code);
        return new JsonArray();
    }

    private static JsonObject addMember(JsonObject login, JsonArray members, String mobile, String code, String invite) {
        if (mobile.isEmpty()) {
            throw new BackendServer.Fail("请输入手机号");
        }
        if (Routes.where(members, "mobile", mobile).size() > 0) {
            throw new BackendServer.Fail("该手机号已注册");
        }
        JsonObject parent = invite.isEmpty() ? null : first(Routes.where(members, "invite_code", invite));
        if (!invite.isEmpty() && parent == null) {
            throw new BackendServer.Fail("邀请码不存在");
        }
        if (invite.isEmpty() && login.getAsJsonObject("invite_setting").get("is_required").getAsInt() == 1) {
            throw new BackendServer.Fail("请输入邀请码");
        }
        checkCode(login, mobile, code, 1);
        int id = 0;
        for (JsonElement e : members) {
            id = Math.max(id, e.getAsJsonObject().get("uid").getAsInt());
        }
        JsonObject m = new JsonObject();
        m.addProperty("id", id + 1);
        m.addProperty("uid", id + 1);
        m.addProperty("mobile", mobile);
        m.addProperty("password", "");
        m.addProperty("nickname", "用户" + mobile.substring(Math.max(0, mobile.length() - 4)));
        m.addProperty("avatar", "");
        m.addProperty("invite_code", String.format("TJP%03d", id + 1));
        m.addProperty("parent_id", parent == null ? 0 : parent.get("uid").getAsInt());
        m.addProperty("is_bird", 1);
        m.addProperty("first_login", 0);
        members.add(m);
        return m;
    }

    /** member.login.index's answer: a member that needs a second check gets no token on page 1. */
    private static JsonObject tokenModel(BackendServer b, JsonObject m, int page) {
        JsonObject setting = b.store.getAsJsonObject("setting");
        JsonObject o = new JsonObject();
        boolean check = m.get("first_login").getAsInt() != 0 && page == 1;
        o.addProperty("first_login", check ? 1 : 0);
        o.addProperty("uid", m.get("uid").getAsString());
        if (!check) {
            o.addProperty("token", b.issueToken(m));
            o.add("ratio", setting.get("ratio"));
            o.add("ratio_type", setting.get("ratio_type"));
            o.add("ratio_name", setting.get("ratio_name"));
            o.add("agent_ratio", setting.get("agent_ratio"));
            o.add("download_url", b.store.getAsJsonObject("app_version").get("download_url"));
            o.add("is_bird", m.get("is_bird"));
        }
        return o;
    }

    private static JsonObject bynToken(BackendServer b, JsonObject m) {
        JsonObject o = new JsonObject();
        o.addProperty("token", b.issueToken(m));
        return o;
    }

    /** Segments a..g of each digit, for drawing a captcha without fonts. */
    private static final int[] SEGMENTS = {0x3F, 0x06, 0x5B, 0x4F, 0x66, 0x6D, 0x7D, 0x07, 0x7F, 0x6F};

    /** The captcha's answer drawn as seven-segment digits on a small PNG, base64. */
    private static String captchaPng(String answer) {
        BufferedImage img = new BufferedImage(120, 40, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        g.setColor(Color.WHITE);
        g.fillRect(0, 0, 120, 40);
        g.setColor(Color.DARK_GRAY);
        int[][] rects = {{2, 0, 12, 3}, {14, 2, 3, 14}, {14, 18, 3, 14}, {2, 31, 12, 3}, {0, 18, 3, 14}, {0, 2, 3, 14}, {2, 16, 12, 3}};
        for (int i = 0; i < answer.length(); i++) {
            int bits = SEGMENTS[answer.charAt(i) - '0'];
            for (int seg = 0; seg < 7; seg++) {
                if ((bits >> seg & 1) == 1) {
                    int[] q = rects[seg];
                    g.fillRect(12 + i * 26 + q[0], 3 + q[1], q[2], q[3]);
                }
            }
        }
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(img, "png", out);
        } catch (IOException e) {
            throw new BackendServer.Fail(e.getMessage());
        }
        return Base64.getEncoder().encodeToString(out.toByteArray());
    }
}
