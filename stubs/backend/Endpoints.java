// Stand-in of the app's backend for local runs and tests: the /api endpoints and their in-memory state.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.security.SecureRandom;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.function.Predicate;

import javax.imageio.ImageIO;

import static java.nio.charset.StandardCharsets.UTF_8;

/** One method per endpoint; callers hold the lock. Money is kept in cents. */
final class Endpoints {

    static final class Fail extends RuntimeException {
        final int code;

        Fail(int code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    static final class User {
        int id, pid, growth;
        String account, password, nickname, partyId, createdAt;
        String headUrl = "", qq = "", sex = "", email = "", rename = "", card = "", aliCard = "", aliRename = "";
        long balance, surplus, earned, drawn;
    }

    private static final String[] EDITABLE = {"nickname", "headUrl", "aliRename", "aliCard", "qq", "sex", "email"};

    private final JsonObject data;
    private final String base;
    private final Random random = new SecureRandom();
    private final Map<Integer, User> users = new LinkedHashMap<>();
    private final Map<String, Integer> tokens = new HashMap<>();
    private final Map<String, String[]> codes = new HashMap<>();          // codeId -> phone, type, code
    final Map<String, String> lastCodes = new HashMap<>();
    private final Map<String, JsonObject> orders = new LinkedHashMap<>(); // memoNo -> recharge or game order
    private final List<JsonObject> balanceLogs = new ArrayList<>(), profitLogs = new ArrayList<>(),
            draws = new ArrayList<>(), feedback = new ArrayList<>(), heldCoupons = new ArrayList<>(),
            heldGifts = new ArrayList<>();
    private final Map<String, Integer> downloads = new HashMap<>();
    private final Map<String, byte[]> uploads = new HashMap<>();
    private int seq = 1000, userSeq = 10000;
    String lastOrderId;

    Endpoints(String json, String base) {
        this.data = JsonParser.parseString(json).getAsJsonObject();
        this.base = base;
    }

    JsonObject call(String path, Map<String, String> p, byte[] file) {
        JsonObject envelope = new JsonObject();
        try {
            JsonElement content = route(path, p, file);
            envelope.addProperty("code", 200);
            envelope.addProperty("msg", "成功");
            envelope.add("content", content == null ? new JsonObject() : content);
        } catch (Fail f) {
            envelope.addProperty("code", f.code);
            envelope.addProperty("msg", f.getMessage());
            envelope.add("content", new JsonObject());
        } catch (RuntimeException e) {
            e.printStackTrace();
            envelope.addProperty("code", 500);
            envelope.addProperty("msg", "服务器繁忙，请稍后再试");
            envelope.add("content", new JsonObject());
        }
        return envelope;
    }

    private JsonElement route(String path, Map<String, String> p, byte[] file) {
        switch (path) {
            case "/api/user/sendCode": return sendCode(p);
            case "/api/user/signIn": return signIn(p);
            case "/api/user/login": return login(p);
            case "/api/user/info": return userJson(user(p), null);
            case "/api/user/edit": return edit(p);
            case "/api/user/passwd": return passwd(p);
            case "/api/user/setPasswd": return setPasswd(p);
            case "/api/user/authentication": return authentication(p);
            case "/api/user/logout": user(p); tokens.remove(p.get("token")); return null;
            case "/api/game/type": return page(rows("types", o -> true), p);
            case "/api/game/list": return page(games(g -> !p.containsKey("typeId") || eq(g, "gameTypeId", p.get("typeId"))), p);
            case "/api/game/search": return page(games(g -> s(g, "name").toLowerCase().contains(p.getOrDefault("name", "").trim().toLowerCase())), p);
            case "/api/home/list": return page(homeList(p), p);
            case "/api/game/detail": return find("games", "id", p.get("gameId"), "游戏不存在");
            case "/api/game/district": return page(rows("districts", o -> eq(o, "gameId", p.get("gameId"))
                    && (!p.containsKey("type") || "2".equals(p.get("type")) == s(o, "startAt").compareTo(now()) > 0)), p);
            case "/api/game/vip": return page(vip(p.get("gameId")), p);
            case "/api/game/article": return page(rows("articles", o -> eq(o, "gameId", p.get("gameId")) && eq(o, "ruleId", p.get("type"))), p);
            case "/api/common/getArticle": return page(rows("articles", o -> eq(o, "slug", p.get("slug"))), p);
            case "/api/common/articleDetail": return find("articles", "id", p.get("id"), "文章不存在");
            case "/api/home/banner": return page(rows("banners", o -> !p.containsKey("ruleId") || eq(o, "ruleId", p.get("ruleId"))), p);
            case "/api/common/adList": return page(rows("ads", o -> eq(o, "type", p.get("type"))), p);
            case "/api/common/questionGroup": return page(rows("questionGroups", o -> true), p);
            case "/api/common/question": return page(rows("questions", o -> eq(o, "ruleId", p.get("ruleId"))), p);
            case "/api/user/levelRule": return page(rows("levels", o -> true), p);
            case "/api/game/platformList": return page(platforms(p.get("gameId")), p);
            case "/api/game/platformPayRule": return find("payRules", "platformId", p.get("platformId"), "暂无充值说明");
            case "/api/game/downloadUrl": return downloadUrl(p);
            case "/api/statistics/gameDownload": downloads.merge(p.getOrDefault("slug", ""), 1, Integer::sum); return null;
            case "/api/common/getRule":
            case "/api/common/shareProfit":
            case "/api/common/contactUs": return rule(p.get("slug"));
            case "/api/common/versionUp": return data.getAsJsonObject("version").deepCopy();
            case "/api/game/coupon": return page(gameCoupons(p), p);
            case "/api/game/gift": return page(gameGifts(p), p);
            case "/api/user/receiveCoupon": return receiveCoupon(p);
            case "/api/user/receiveGift": return receiveGift(p);
            case "/api/user/coupon": return page(myCoupons(user(p), p.getOrDefault("type", "")), p);
            case "/api/user/payCoupon": return page(payCoupons(p), p);
            case "/api/user/gift": return page(myGifts(p), p);
            case "/api/feedback/add": return feedbackAdd(p);
            case "/api/feedback/list": return page(mine(feedback, user(p)), p);
            case "/api/file/upload": return upload(file);
            case "/api/user/balanceAdd": return balanceAdd(p);
            case "/api/user/pay": return pay(p);
            case "/api/user/payBenefit": return payBenefit(p);
            case "/api/user/drawAdd": return drawAdd(p);
            case "/api/user/drawLog": return page(mine(draws, user(p)), p);
            case "/api/user/balanceLog": return page(balanceLog(p), p);
            case "/api/user/payLog": return page(payLog(user(p)), p);
            case "/api/user/payGameLog": return page(payGameLog(user(p)), p);
            case "/api/user/profitLog": return page(mine(profitLogs, user(p)), p);
            case "/api/user/profitTotal": return profitTotal(user(p));
            case "/api/user/inviteLog": return page(inviteLog(user(p)), p);
            case "/api/user/share": return object("url", base + "/page/share/" + user(p).id);
            default: throw new Fail(404, "接口不存在");
        }
    }

    // ---- accounts

    private JsonElement sendCode(Map<String, String> p) {
        String phone = phone(p), type = p.getOrDefault("type", "");
        if (!type.equals("1") && !type.equals("2")) throw new Fail(400, "验证码类型错误");
        if (type.equals("1") && byAccount(phone) != null) throw new Fail(400, "该手机号已注册");
        if (type.equals("2") && byAccount(phone) == null) throw new Fail(400, "该手机号未注册");
        String code = String.format("%06d", random.nextInt(1000000));
        String codeId = Long.toHexString(random.nextLong() & Long.MAX_VALUE);
        codes.put(codeId, new String[]{phone, type, code});
        lastCodes.put(phone, code);
        System.out.println("[backend stand-in] SMS code for " + phone + " (type " + type + "): " + code);
        return object("codeId", codeId);
    }

    private void checkCode(Map<String, String> p, String phone, String type) {
        String[] sent = codes.get(p.getOrDefault("codeId", ""));
        if (sent == null || !sent[0].equals(phone) || !sent[1].equals(type) || !sent[2].equals(p.get("code"))) {
            throw new Fail(400, "验证码错误");
        }
        codes.remove(p.get("codeId"));
    }

    private JsonElement signIn(Map<String, String> p) {
        String phone = phone(p), password = required(p, "password", "请输入密码");
        if (byAccount(phone) != null) throw new Fail(400, "该手机号已注册");
        checkCode(p, phone, "1");
        User u = new User();
        u.id = ++userSeq;
        u.account = phone;
        u.password = password;
        u.nickname = "用户" + phone.substring(phone.length() - 4);
        u.partyId = p.getOrDefault("partyId", "0");
        u.createdAt = now();
        User referrer = users.get(number(p.get("pid")));
        u.pid = referrer == null ? 0 : referrer.id;
        users.put(u.id, u);
        JsonObject content = object("token", newToken(u));
        content.addProperty("userId", u.id);
        return content;
    }

    private JsonElement login(Map<String, String> p) {
        User u = byAccount(required(p, "account", "请输入账号"));
        if (u == null || !u.password.equals(p.get("password"))) throw new Fail(400, "账号或密码错误");
        return userJson(u, newToken(u));
    }

    private JsonElement edit(Map<String, String> p) {
        User u = user(p);
        for (String key : EDITABLE) {
            String v = p.get(key);
            if (v == null) continue;
            switch (key) {
                case "nickname": if (v.trim().isEmpty()) throw new Fail(400, "昵称不能为空"); u.nickname = v.trim(); break;
                case "headUrl": u.headUrl = v; break;
                case "aliRename": u.aliRename = v; break;
                case "aliCard": u.aliCard = v; break;
                case "qq": u.qq = v; break;
                case "sex": u.sex = v; break;
                default: u.email = v;
            }
        }
        return null;
    }

    private JsonElement passwd(Map<String, String> p) {
        User u = user(p);
        if (!u.password.equals(p.get("oldPasswd"))) throw new Fail(400, "原密码错误");
        u.password = required(p, "newPasswd", "请输入新密码");
        tokens.values().removeIf(id -> id == u.id);
        return null;
    }

    private JsonElement setPasswd(Map<String, String> p) {
        String phone = phone(p), password = required(p, "password", "请输入密码");
        User u = byAccount(phone);
        if (u == null) throw new Fail(400, "该手机号未注册");
        checkCode(p, phone, "2");
        u.password = password;
        tokens.values().removeIf(id -> id == u.id);
        return null;
    }

    private JsonElement authentication(Map<String, String> p) {
        User u = user(p);
        String name = p.getOrDefault("rename", "").trim(), card = p.getOrDefault("card", "").trim();
        if (!u.card.isEmpty()) throw new Fail(400, "已完成实名认证");
        if (!name.matches("[\\u4e00-\\u9fa5·]{2,20}")) throw new Fail(400, "请输入真实姓名");
        if (!card.matches("\\d{15}|\\d{17}[\\dXx]")) throw new Fail(400, "身份证号格式不正确");
        u.rename = name;
        u.card = card.toUpperCase();
        return null;
    }

    private JsonObject userJson(User u, String token) {
        JsonObject o = new JsonObject();
        o.addProperty("userId", u.id);
        o.addProperty("pid", u.pid);
        if (token != null) o.addProperty("token", token);
        o.addProperty("nickname", u.nickname);
        o.addProperty("headUrl", u.headUrl);
        o.addProperty("account", u.account);
        o.addProperty("qq", u.qq);
        o.addProperty("sex", u.sex);
        o.addProperty("point", String.valueOf(u.growth));
        o.addProperty("balance", money(u.balance));
        o.addProperty("surplus", money(u.surplus));
        o.addProperty("total", money(u.earned));
        o.addProperty("phone", u.account);
        o.addProperty("email", u.email);
        o.addProperty("rename", u.rename);
        o.addProperty("card", u.card);
        o.addProperty("status", "1");
        o.addProperty("aliCard", u.aliCard);
        o.addProperty("aliRename", u.aliRename);
        o.addProperty("price", String.valueOf(u.growth));
        JsonObject level = null;
        for (JsonObject l : rows("levels", x -> true)) {
            if (level == null || u.growth >= number(s(l, "startRange"))) level = l;
        }
        o.addProperty("level", level == null ? "1" : s(level, "level"));
        o.addProperty("startRange", level == null ? 0 : number(s(level, "startRange")));
        o.addProperty("endRange", level == null ? 100 : number(s(level, "endRange")));
        return o;
    }

    // ---- catalogue

    private List<JsonObject> games(Predicate<JsonObject> filter) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject g : rows("games", filter)) out.add(gameRow(g));
        return out;
    }

    /** GameEntity has one screenshot string where GameDetailEntity has a list. */
    private static JsonObject gameRow(JsonObject g) {
        JsonArray shots = g.getAsJsonArray("screenshot");
        g.addProperty("screenshot", shots == null || shots.size() == 0 ? "" : shots.get(0).getAsString());
        return g;
    }

    private List<JsonObject> homeList(Map<String, String> p) {
        List<JsonObject> out = new ArrayList<>();
        JsonArray ids = data.getAsJsonObject("homeLists").getAsJsonArray(p.getOrDefault("type", ""));
        if (ids != null) for (JsonElement id : ids) out.add(gameRow(find("games", "id", id.getAsString(), "游戏不存在")));
        return out;
    }

    private List<JsonObject> vip(String gameId) {
        List<JsonObject> out = new ArrayList<>();
        JsonArray rows = data.getAsJsonObject("gameVip").getAsJsonArray(gameId == null ? "" : gameId);
        if (rows != null) for (JsonElement r : rows) out.add(r.getAsJsonObject());
        return out;
    }

    private List<JsonObject> platforms(String gameId) {
        List<JsonObject> out = rows("platforms", o -> eq(o, "gameId", gameId));
        for (JsonObject o : out) {
            o.addProperty("downNum", o.get("downNum").getAsInt() + downloads.getOrDefault(s(o, "slug"), 0));
        }
        return out;
    }

    private JsonElement downloadUrl(Map<String, String> p) {
        JsonObject pg = find("platforms", "id", p.get("platformGameId"), "游戏版本不存在");
        JsonObject o = object("address", base + "/files/" + s(pg, "slug") + ".apk"); // a fresh link, as the list's may be stale
        o.addProperty("slug", s(pg, "slug"));
        return o;
    }

    private JsonElement rule(String slug) {
        JsonObject rule = data.getAsJsonObject("rules").getAsJsonObject(slug == null ? "" : slug);
        if (rule == null) throw new Fail(400, "规则不存在");
        return rule.deepCopy();
    }

    void setVersion(String versionName, String versionCode, int upStatus) {
        JsonObject v = data.getAsJsonObject("version");
        v.addProperty("versionName", versionName);
        v.addProperty("versionCode", versionCode);
        v.addProperty("upStatus", upStatus);
    }

    /** A 16x16 PNG of one opaque colour taken from the path, so that different pictures are told apart. */
    private static byte[] picture(String path) {
        BufferedImage image = new BufferedImage(16, 16, BufferedImage.TYPE_INT_RGB);
        for (int i = 0; i < 16 * 16; i++) image.setRGB(i % 16, i / 16, path.hashCode());
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        try {
            ImageIO.write(image, "png", png);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return png.toByteArray();
    }

    /** Pages, pictures, uploads and APKs the answers link to: {content type, bytes} or null. */
    Object[] resource(String path) {
        String[] part = path.split("/");
        if (path.matches("/page/(article|question)/\\d+")) {
            JsonObject a = rows(part[2].equals("article") ? "articles" : "questions", o -> eq(o, "id", part[3]))
                    .stream().findFirst().orElse(null);
            return a == null ? null : html(s(a, "title"), s(a, "introduction"));
        }
        if (path.matches("/page/share/\\d+")) {
            return users.containsKey(number(part[3])) ? html("邀请注册", "邀请码：" + part[3]) : null;
        }
        if (path.matches("/img/[\\w.-]+")) return new Object[]{"image/png", picture(path)};
        if (path.matches("/upload/[\\w.-]+")) {
            byte[] bytes = uploads.get(part[2]);
            return bytes == null ? null : new Object[]{"image/png", bytes};
        }
        if (path.matches("/files/[\\w.-]+\\.apk")) {
            String size = rows("platforms", o -> path.equals("/files/" + s(o, "slug") + ".apk")).stream()
                    .map(o -> s(o, "size")).findFirst().orElse("8KB");
            byte[] apk = new byte[Integer.parseInt(size.replaceAll("\\D", "")) << (size.endsWith("MB") ? 20 : 10)];
            for (int i = 0; i < apk.length; i++) apk[i] = (byte) (i * 31 + part[2].hashCode());
            apk[0] = 'P';
            apk[1] = 'K';
            return new Object[]{"application/vnd.android.package-archive", apk};
        }
        return null;
    }

    private static Object[] html(String title, String text) {
        String page = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + escape(title) + "</title></head><body><h3>"
                + escape(title) + "</h3><p>" + escape(text) + "</p></body></html>";
        return new Object[]{"text/html; charset=utf-8", page.getBytes(UTF_8)};
    }

    private static String escape(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }

    // ---- coupons, gifts, feedback, upload

    private List<JsonObject> gameCoupons(Map<String, String> p) {
        User u = optionalUser(p);
        List<JsonObject> out = rows("coupons", c -> has(c.getAsJsonArray("gameIds"), p.get("gameId")));
        for (JsonObject c : out) c.addProperty("received", u != null && held(heldCoupons, u, "couponId", c) != null ? 1 : 0);
        return out;
    }

    private List<JsonObject> gameGifts(Map<String, String> p) {
        User u = optionalUser(p);
        List<JsonObject> out = rows("gifts", g -> eq(g, "gameId", p.get("gameId")));
        for (JsonObject g : out) g.addProperty("received", u != null && held(heldGifts, u, "giftId", g) != null ? 1 : 0);
        return out;
    }

    private JsonElement receiveCoupon(Map<String, String> p) {
        User u = user(p);
        JsonObject c = live("coupons", p.get("couponId"));
        if (c == null) throw new Fail(400, "优惠券不存在");
        if (held(heldCoupons, u, "couponId", c) != null) throw new Fail(400, "您已领取过该优惠券");
        if (s(c, "endAt").compareTo(now()) < 0) throw new Fail(400, "优惠券已过期");
        if (c.get("num").getAsInt() >= c.get("total").getAsInt()) throw new Fail(400, "优惠券已被领完");
        c.addProperty("num", c.get("num").getAsInt() + 1);
        JsonObject row = object("couponId", s(c, "id"));
        row.addProperty("userId", u.id);
        row.addProperty("used", 0);
        heldCoupons.add(row);
        return null;
    }

    private JsonElement receiveGift(Map<String, String> p) {
        User u = user(p);
        JsonObject g = find("gifts", "id", p.get("giftId"), "礼包不存在");
        if (held(heldGifts, u, "giftId", g) != null) throw new Fail(400, "您已领取过该礼包");
        if (s(g, "endAt").compareTo(now()) < 0) throw new Fail(400, "礼包已过期");
        JsonObject row = object("giftId", s(g, "id"));
        row.addProperty("userId", u.id);
        heldGifts.add(row);
        return null;
    }

    private JsonObject held(List<JsonObject> rows, User u, String key, JsonObject item) {
        for (JsonObject r : rows) {
            if (r.get("userId").getAsInt() == u.id && s(r, key).equals(s(item, "id"))) return r;
        }
        return null;
    }

    /** type "1" used, "3" expired, anything else usable. */
    private List<JsonObject> myCoupons(User u, String type) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject r : mine(heldCoupons, u)) {
            JsonObject c = find("coupons", "id", s(r, "couponId"), "优惠券不存在");
            boolean used = r.get("used").getAsInt() == 1, expired = s(c, "endAt").compareTo(now()) < 0;
            if (type.equals("1") ? used : type.equals("3") ? !used && expired : !used && !expired) out.add(c);
        }
        return out;
    }

    private List<JsonObject> payCoupons(Map<String, String> p) {
        User u = user(p);
        long payment = cents(p.getOrDefault("payment", "0"), false);
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject c : myCoupons(u, "0")) {
            if (usable(c, p.get("gameId"), p.get("platformId"), payment, "1".equals(p.get("isFirst")))) out.add(c);
        }
        return out;
    }

    private static boolean usable(JsonObject c, String gameId, String platformId, long payment, boolean first) {
        JsonArray games = c.getAsJsonArray("gameIds"), platforms = c.getAsJsonArray("platformIds");
        return (games.size() == 0 || has(games, gameId))
                && (platforms.size() == 0 || has(platforms, platformId))
                && c.get("threshold").getAsLong() * 100 <= payment
                && (c.get("isFirst").getAsInt() != 1 || first);
    }

    /** type "3" expired, anything else still valid. */
    private List<JsonObject> myGifts(Map<String, String> p) {
        User u = user(p);
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject r : mine(heldGifts, u)) {
            JsonObject g = find("gifts", "id", s(r, "giftId"), "礼包不存在");
            g.addProperty("used", 0);
            if ("3".equals(p.get("type")) == s(g, "endAt").compareTo(now()) < 0) out.add(g);
        }
        return out;
    }

    private JsonElement feedbackAdd(Map<String, String> p) {
        User u = user(p);
        JsonObject row = object("message", required(p, "message", "请输入反馈内容"));
        row.addProperty("id", ++seq);
        row.addProperty("type", number(p.get("type")));
        row.addProperty("userId", String.valueOf(u.id));
        row.addProperty("pic", "");
        row.addProperty("phone", u.account);
        row.addProperty("qq", u.qq);
        row.addProperty("reply", "");
        row.addProperty("memberId", "");
        row.addProperty("memberAccount", "");
        row.addProperty("replyAt", "");
        feedback.add(row);
        return null;
    }

    private JsonElement upload(byte[] file) {
        if (file == null || file.length == 0) throw new Fail(400, "请选择要上传的图片");
        String name = "u" + (++seq) + ".png";
        uploads.put(name, file);
        return object("url", base + "/upload/" + name);
    }

    // ---- money

    private JsonElement balanceAdd(Map<String, String> p) {
        User u = user(p);
        String mode = p.getOrDefault("payMode", "");
        if (!mode.equals("1") && !mode.equals("2")) throw new Fail(400, "请选择支付方式");
        long money = cents(p.get("money"), true);
        JsonObject order = newOrder("R", u, "recharge");
        order.addProperty("payMode", mode);
        order.addProperty("payoff", money(money));
        return object("body", payBody(mode, order));
    }

    private JsonElement pay(Map<String, String> p) {
        User u = user(p);
        JsonObject pg = find("platforms", "id", p.get("platformGameId"), "游戏版本不存在");
        String mode = p.getOrDefault("payMode", "");
        if (!mode.matches("[012]")) throw new Fail(400, "请选择支付方式");
        long payment = cents(p.get("payment"), true), payoff = cents(p.get("payoff"), true);
        if (payoff > payment) throw new Fail(400, "支付金额不正确");
        String couponId = p.getOrDefault("couponId", "0");
        JsonObject held = null;
        if (!couponId.isEmpty() && !couponId.equals("0")) {
            JsonObject c = find("coupons", "id", couponId, "优惠券不可用");
            held = held(heldCoupons, u, "couponId", c);
            if (held == null || held.get("used").getAsInt() == 1 || s(c, "endAt").compareTo(now()) < 0
                    || !usable(c, s(pg, "gameId"), s(pg, "platformId"), payment, "1".equals(p.get("isFirst")))) {
                throw new Fail(400, "优惠券不可用");
            }
        }
        if (mode.equals("0") && u.balance < payoff) throw new Fail(400, "余额不足");
        JsonObject game = find("games", "id", s(pg, "gameId"), "游戏不存在");
        JsonObject order = newOrder("P", u, "game");
        for (String k : new String[]{"platformId", "platformName", "platformGameName", "gameId", "gameName", "gameIcon", "autoPay"}) {
            order.add(k, pg.get(k));
        }
        order.add("platformGameId", pg.get("id"));
        order.add("recommend", game.get("recommend"));
        for (String k : new String[]{"gameAccount", "gamePassword", "gameDistrictName", "gameNickname", "remark", "payMode"}) {
            order.addProperty(k, p.getOrDefault(k, ""));
        }
        order.addProperty("payment", money(payment));
        order.addProperty("payoff", money(payoff));
        order.addProperty("gameStatus", 0);
        order.addProperty("explain", "");
        if (held != null) held.addProperty("used", 1);
        if (!mode.equals("0")) return object("body", payBody(mode, order));
        u.balance -= payoff;
        balanceLog(u, 2, payoff, order, "游戏充值");
        markPaid(s(order, "memoNo"));
        return object("body", "");
    }

    private JsonObject newOrder(String prefix, User u, String kind) {
        JsonObject order = object("memoNo", prefix + (++seq));
        order.addProperty("id", seq);
        order.addProperty("userId", u.id);
        order.addProperty("kind", kind);
        order.addProperty("planAt", now());
        order.addProperty("userStatus", 1);
        order.addProperty("status", 1);
        orders.put(s(order, "memoNo"), order);
        lastOrderId = s(order, "memoNo");
        return order;
    }

    /** What the app hands to the Alipay / WeChat SDK; the stand-in's orders stay unpaid until markPaid. */
    private static String payBody(String mode, JsonObject order) {
        if (mode.equals("1")) {
            return "out_trade_no=" + s(order, "memoNo") + "&total_amount=" + s(order, "payoff") + "&subject=stand-in";
        }
        JsonObject wx = object("appId", "stand-in");
        wx.addProperty("partnerId", "stand-in");
        wx.addProperty("prepayId", s(order, "memoNo"));
        wx.addProperty("packageValue", "Sign=WXPay");
        wx.addProperty("nonceStr", Long.toHexString(order.get("id").getAsLong()));
        wx.addProperty("timeStamp", String.valueOf(System.currentTimeMillis() / 1000));
        wx.addProperty("sign", "stand-in");
        return wx.toString();
    }

    void markPaid(String orderId) {
        JsonObject order = orders.get(orderId);
        if (order == null) throw new IllegalArgumentException("no order " + orderId);
        if (order.get("userStatus").getAsInt() == 99) return;
        User u = users.get(order.get("userId").getAsInt());
        long amount = cents(s(order, "payoff"), true);
        order.addProperty("userStatus", 99);
        order.addProperty("status", s(order, "kind").equals("recharge") ? 99 : 2);
        if (s(order, "kind").equals("recharge")) {
            u.balance += amount;
            balanceLog(u, 1, amount, order, "余额充值");
            return;
        }
        u.growth += (int) (amount / 100);
        User referrer = users.get(u.pid);
        if (referrer == null) return;
        long profit = BigDecimal.valueOf(amount).multiply(new BigDecimal(s(rule("UserShareProfit").getAsJsonObject(), "percent")))
                .divide(BigDecimal.valueOf(100), 0, RoundingMode.DOWN).longValue();
        referrer.surplus += profit;
        referrer.earned += profit;
        JsonObject row = object("childAccount", u.account);
        row.addProperty("id", ++seq);
        row.addProperty("userId", referrer.id);
        row.addProperty("childId", u.id);
        row.addProperty("type", "1");
        row.addProperty("typeId", s(order, "memoNo"));
        row.addProperty("money", money(profit));
        row.addProperty("createdAt", now());
        profitLogs.add(row);
    }

    private void balanceLog(User u, int type, long amount, JsonObject order, String remark) {
        JsonObject row = object("balance", money(amount));
        row.addProperty("id", ++seq);
        row.addProperty("userId", u.id);
        row.addProperty("type", type);
        row.addProperty("userStatus", "99");
        row.addProperty("payNo", s(order, "memoNo"));
        row.addProperty("payMode", s(order, "payMode"));
        row.addProperty("payIp", "127.0.0.1");
        row.addProperty("memoNo", s(order, "memoNo"));
        row.addProperty("planAt", s(order, "planAt"));
        row.addProperty("readyAt", now());
        row.addProperty("remark", remark);
        balanceLogs.add(row);
    }

    private List<JsonObject> balanceLog(Map<String, String> p) {
        List<JsonObject> out = mine(balanceLogs, user(p));
        out.removeIf(r -> p.containsKey("type") && !eq(r, "type", p.get("type")));
        return out;
    }

    private JsonElement payBenefit(Map<String, String> p) {
        User u = user(p);
        JsonObject pg = find("platforms", "id", p.get("platformGameId"), "游戏版本不存在");
        boolean paidBefore = false;
        for (JsonObject o : payLog(u)) {
            paidBefore |= o.get("userStatus").getAsInt() == 99 && eq(o, "platformGameId", s(pg, "id"))
                    && s(o, "gameAccount").equals(p.getOrDefault("gameAccount", ""));
        }
        JsonObject o = new JsonObject();
        o.addProperty("isFirst", paidBefore ? 0 : 1);
        o.add("first", pg.get("first"));
        o.add("continuous", pg.get("continuous"));
        o.add("stepDiscount", pg.has("stepDiscount") ? pg.get("stepDiscount") : new JsonArray());
        return o;
    }

    private JsonElement drawAdd(Map<String, String> p) {
        User u = user(p);
        long money = cents(p.get("money"), true);
        JsonObject drawRule = rule("UserDrawRule").getAsJsonObject();
        int min = drawRule.get("min").getAsInt(), max = drawRule.get("max").getAsInt();
        if (u.aliCard.isEmpty()) throw new Fail(400, "请先绑定支付宝账号");
        if (money < min * 100L) throw new Fail(400, "提现金额不能少于" + min + "元");
        long today = money;
        String day = now().substring(0, 10);
        for (JsonObject d : mine(draws, u)) {
            if (s(d, "createdAt").startsWith(day)) today += cents(s(d, "money"), true);
        }
        if (today > max * 100L) throw new Fail(400, "每日最多提现" + max + "元");
        if (money > u.surplus) throw new Fail(400, "可提现收益不足");
        u.surplus -= money;
        u.drawn += money;
        JsonObject row = object("memoNo", "D" + (++seq));
        row.addProperty("id", seq);
        row.addProperty("userId", u.id);
        row.addProperty("status", 1);
        row.addProperty("type", "1");
        row.addProperty("money", money(money));
        row.addProperty("createdAt", now());
        row.addProperty("verified", 1);
        row.addProperty("verifiedAt", "");
        row.addProperty("remark", "");
        draws.add(row);
        return null;
    }

    private List<JsonObject> payLog(User u) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject o : orders.values()) {
            if (o.get("userId").getAsInt() == u.id && s(o, "kind").equals("game")) out.add(o.deepCopy());
        }
        Collections.reverse(out);
        return out;
    }

    private List<JsonObject> payGameLog(User u) {
        Map<String, JsonObject> out = new LinkedHashMap<>();
        for (JsonObject o : payLog(u)) {
            if (o.get("userStatus").getAsInt() != 99 || out.containsKey(s(o, "platformGameId"))) continue;
            JsonObject g = find("games", "id", s(o, "gameId"), "游戏不存在");
            JsonObject row = new JsonObject();
            for (String k : new String[]{"id", "gameTypeId", "gameTypeName", "icon", "name", "recommend"}) row.add(k, g.get(k));
            row.add("platformGameName", o.get("platformGameName"));
            row.addProperty("platformId", s(o, "platformId"));
            row.add("platformName", o.get("platformName"));
            out.put(s(o, "platformGameId"), row);
        }
        return new ArrayList<>(out.values());
    }

    private JsonElement profitTotal(User u) {
        JsonObject o = object("surplus", money(u.surplus));
        o.addProperty("drawTotal", money(u.drawn));
        o.addProperty("surplusTotal", money(u.earned));
        return o;
    }

    private List<JsonObject> inviteLog(User u) {
        List<JsonObject> out = new ArrayList<>();
        for (User child : users.values()) {
            if (child.pid != u.id) continue;
            JsonObject row = object("childAccount", child.account);
            row.addProperty("childId", child.id);
            row.addProperty("createdAt", child.createdAt);
            out.add(0, row);
        }
        return out;
    }

    // ---- helpers

    private User user(Map<String, String> p) {
        User u = optionalUser(p);
        if (u == null) throw new Fail(1001, "登陆过期请重新登录！");
        return u;
    }

    private User optionalUser(Map<String, String> p) {
        Integer id = tokens.get(p.getOrDefault("token", ""));
        return id == null ? null : users.get(id);
    }

    private String newToken(User u) {
        String token = Long.toHexString(random.nextLong() & Long.MAX_VALUE) + Long.toHexString(random.nextLong() & Long.MAX_VALUE);
        tokens.put(token, u.id);
        return token;
    }

    private User byAccount(String account) {
        for (User u : users.values()) if (u.account.equals(account)) return u;
        return null;
    }

    private static String phone(Map<String, String> p) {
        String phone = p.getOrDefault("phone", "").trim();
        if (!phone.matches("1\\d{10}")) throw new Fail(400, "请输入正确的手机号");
        return phone;
    }

    private static String required(Map<String, String> p, String key, String msg) {
        String v = p.get(key);
        if (v == null || v.trim().isEmpty()) throw new Fail(400, msg);
        return v;
    }

    /** Copies of the catalogue rows under key that pass the filter. */
    private List<JsonObject> rows(String key, Predicate<JsonObject> filter) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : data.getAsJsonArray(key)) {
            if (filter.test(e.getAsJsonObject())) out.add(e.getAsJsonObject().deepCopy());
        }
        return out;
    }

    private JsonObject find(String key, String field, String value, String missing) {
        List<JsonObject> found = rows(key, o -> eq(o, field, value));
        if (found.isEmpty()) throw new Fail(400, missing);
        return found.get(0);
    }

    private static List<JsonObject> mine(List<JsonObject> rows, User u) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject r : rows) if (r.get("userId").getAsInt() == u.id) out.add(0, r.deepCopy());
        return out;
    }

    /** {"data":[...]}, one page of it when pageNo is sent (pageSize defaults to 10). */
    private static JsonObject page(List<JsonObject> rows, Map<String, String> p) {
        int from = 0, to = rows.size();
        if (p.containsKey("pageNo")) {
            int size = Math.max(1, p.containsKey("pageSize") ? number(p.get("pageSize")) : 10);
            from = Math.min(rows.size(), (Math.max(1, number(p.get("pageNo"))) - 1) * size);
            to = Math.min(rows.size(), from + size);
        }
        JsonArray array = new JsonArray();
        for (JsonObject r : rows.subList(from, to)) array.add(r);
        JsonObject content = new JsonObject();
        content.add("data", array);
        return content;
    }

    private static JsonObject object(String key, String value) {
        JsonObject o = new JsonObject();
        o.addProperty(key, value);
        return o;
    }

    private static boolean eq(JsonObject o, String key, String value) {
        return value != null && o.has(key) && s(o, key).equals(value.trim());
    }

    private static String s(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || !e.isJsonPrimitive() ? "" : e.getAsString();
    }

    private static boolean has(JsonArray ids, String id) {
        for (JsonElement e : ids) if (e.getAsString().equals(id)) return true;
        return false;
    }

    /** The catalogue row itself (not a copy), for counters kept in it. */
    private JsonObject live(String key, String id) {
        for (JsonElement e : data.getAsJsonArray(key)) if (eq(e.getAsJsonObject(), "id", id)) return e.getAsJsonObject();
        return null;
    }

    private static int number(String s) {
        try {
            return Integer.parseInt(s == null ? "" : s.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static long cents(String s, boolean positive) {
        try {
            long c = new BigDecimal(s.trim()).setScale(2, RoundingMode.HALF_UP).movePointRight(2).longValueExact();
            if (positive && c <= 0) throw new Fail(400, "请输入正确的金额");
            return c;
        } catch (NullPointerException | ArithmeticException | NumberFormatException e) {
            throw new Fail(400, "请输入正确的金额");
        }
    }

    private static String money(long cents) {
        return BigDecimal.valueOf(cents, 2).toPlainString();
    }

    private static String now() {
        return LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss"));
    }
}
