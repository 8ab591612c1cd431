// Stand-in for the app's server: an in-process HTTP server on 127.0.0.1 answering the app's routes from data.json and from what the app has sent.
package appserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.math.BigDecimal;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.function.Predicate;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;

import static java.nio.charset.StandardCharsets.ISO_8859_1;
import static java.nio.charset.StandardCharsets.UTF_8;

public class AppServer {
    /** An error answer: its resCode and resMsg. */
    static class Fail extends RuntimeException {
        final String code;

        Fail(String code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    /** resMsg of the successes the app shows. */
    private static final Map<String, String> OK = Map.of("user/sendmsg", "验证码已发送", "user/register", "注册成功",
            "user/login", "登录成功", "user/resetpassword", "密码重置成功", "personal/resetpwd", "密码修改成功");

    private final HttpServer http;
    private final JsonObject data;
    private final Accounts accounts = new Accounts();
    private final Map<String, byte[]> uploads = new HashMap<>();
    private final Gson gson = new GsonBuilder().disableHtmlEscaping().create();

    public static AppServer start(int port) {
        try {
            return new AppServer(port);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    private AppServer(int port) throws IOException {
        try (Reader r = new InputStreamReader(AppServer.class.getResourceAsStream("data.json"), UTF_8)) {
            data = JsonParser.parseReader(r).getAsJsonObject();
        }
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", this::serve);
        http.start();
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/";
    }

    public void stop() {
        http.stop(0);
    }

    public String sentCode(String mobile, String smsType) {
        synchronized (this) {
            return accounts.codes.get(mobile + "|" + smsType);
        }
    }

    public JsonObject data() {
        return data;
    }

    // ---- JSON helpers ----

    /** An object from key/value pairs; values are Strings, Numbers or JsonElements. */
    static JsonObject o(Object... kv) {
        JsonObject j = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) {
            Object v = kv[i + 1];
            if (v instanceof JsonElement) j.add((String) kv[i], (JsonElement) v);
            else if (v instanceof Number) j.addProperty((String) kv[i], (Number) v);
            else j.addProperty((String) kv[i], v == null ? "" : v.toString());
        }
        return j;
    }

    private static String s(JsonObject j, String key) {
        return j != null && j.has(key) && !j.get(key).isJsonNull() ? j.get(key).getAsString() : "";
    }

    private static long n(JsonObject j, String key) {
        return j != null && j.has(key) ? j.get(key).getAsLong() : 0;
    }

    private List<JsonObject> all(String key) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonElement e : data.getAsJsonArray(key)) l.add(e.getAsJsonObject());
        return l;
    }

    private List<JsonObject> where(String key, Predicate<JsonObject> test) {
        List<JsonObject> l = all(key);
        l.removeIf(test.negate());
        return l;
    }

    private JsonObject find(String key, String field, String value) {
        List<JsonObject> l = where(key, j -> !s(j, field).isEmpty() && s(j, field).equals(value));
        return l.isEmpty() ? null : l.get(0);
    }

    private JsonObject need(String key, String field, String value, String what) {
        JsonObject j = find(key, field, value);
        if (j == null) throw new Fail("1009", what + "不存在");
        return j;
    }

    private static JsonArray arr(List<JsonObject> l) {
        JsonArray a = new JsonArray();
        l.forEach(a::add);
        return a;
    }

    /** The page the request's page/pageSize (defaults 1/10) name. */
    private static List<JsonObject> page(List<JsonObject> l, Map<String, String> p) {
        int page = Math.max(1, num(p.get("page"), 1)), size = Math.max(1, num(p.get("pageSize"), 10));
        int from = Math.min(l.size(), (page - 1) * size);
        return l.subList(from, Math.min(l.size(), from + size));
    }

    private static int num(String v, int dflt) {
        try {
            return Integer.parseInt(v.trim());
        } catch (RuntimeException e) {
            return dflt;
        }
    }

    private static String now() {
        return LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm"));
    }

    private String img(String name) {
        return name.isEmpty() ? "" : baseUrl() + "img/" + name + ".png";
    }

    // ---- HTTP ----

    private synchronized void serve(HttpExchange ex) throws IOException {
        try {
            if ("GET".equals(ex.getRequestMethod())) {
                get(ex);
                return;
            }
            Map<String, String> p = params(ex);
            String route = p.getOrDefault("route", "");
            JsonObject reply = o("resCode", "0000", "resMsg", OK.getOrDefault(route, "成功"));
            try {
                reply.add("data", route(route, p));
            } catch (Fail f) {
                reply = o("resCode", f.code, "resMsg", f.getMessage(),
                        "data", route.equals("tool/honor-list") ? new JsonArray() : new JsonObject());
            }
            send(ex, 200, "application/json;charset=utf-8", gson.toJson(reply).getBytes(UTF_8));
        } finally {
            ex.close();
        }
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length);
        ex.getResponseBody().write(body);
    }

    /** Form fields of the query and the body (urlencoded or multipart; a file field holds its bytes as ISO-8859-1). */
    private static Map<String, String> params(HttpExchange ex) throws IOException {
        Map<String, String> p = new HashMap<>();
        form(ex.getRequestURI().getRawQuery(), p);
        byte[] body = ex.getRequestBody().readAllBytes();
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        if (type != null && type.startsWith("multipart/")) {
            String boundary = "--" + type.replaceAll(".*boundary=\"?([^\";]+)\"?.*", "$1");
            for (String part : new String(body, ISO_8859_1).split(Pattern.quote(boundary))) {
                int h = part.indexOf("\r\n\r\n");
                Matcher name = Pattern.compile("[; ]name=\"([^\"]*)\"").matcher(part);
                if (h < 0 || !name.find() || name.start() > h) continue;
                String value = part.substring(h + 4, part.endsWith("\r\n") ? part.length() - 2 : part.length());
                Matcher file = Pattern.compile("filename=\"([^\"]*)\"").matcher(part.substring(0, h));
                if (file.find()) p.put(name.group(1) + ".filename", file.group(1));
                else value = new String(value.getBytes(ISO_8859_1), UTF_8);
                p.put(name.group(1), value);
            }
        } else {
            form(new String(body, UTF_8), p);
        }
        return p;
    }

    private static void form(String s, Map<String, String> p) {
        if (s == null || s.isEmpty()) return;
        for (String kv : s.split("&")) {
            int i = kv.indexOf('=');
            String k = i < 0 ? kv : kv.substring(0, i), v = i < 0 ? "" : kv.substring(i + 1);
            p.put(URLDecoder.decode(k, UTF_8), URLDecoder.decode(v, UTF_8));
        }
    }

    /** The pages and files the server serves. */
    private void get(HttpExchange ex) throws IOException {
        String path = URLDecoder.decode(ex.getRequestURI().getRawPath(), UTF_8).substring(1);
        int slash = path.indexOf('/');
        String kind = slash < 0 ? path : path.substring(0, slash), id = slash < 0 ? "" : path.substring(slash + 1);
        JsonObject j;
        if (kind.equals("content") && (j = find("contents", "id", id)) != null) {
            page(ex, s(j, "title"), "<p>" + s(j, "author") + " " + s(j, "time") + "</p>" + s(j, "body"));
        } else if (kind.equals("question") && (j = find("questions", "id", id)) != null) {
            page(ex, s(j, "title"), s(j, "answer"));
        } else if (kind.equals("msg") && (j = find("messages", "id", id)) != null) {
            page(ex, s(j, "title"), "<p>" + s(j, "time") + "</p><p>" + s(j, "content") + "</p>");
        } else if (kind.equals("pass") && accounts.users.containsKey(id)) {
            JsonObject pass = qrcode(accounts.users.get(id));
            page(ex, "通行证", "<p>" + id + "</p><p>" + s(pass, "department") + " " + s(pass, "positions") + "</p>");
        } else if (kind.equals("upload") && uploads.containsKey(id)) {
            send(ex, 200, id.endsWith(".png") ? "image/png" : "image/jpeg", uploads.get(id));
        } else if (kind.equals("file") && (id.equals(s(data.getAsJsonObject("app"), "file")) || find("contents", "file", id) != null)) {
            send(ex, 200, "application/octet-stream", ("Stand-in file " + id + "\n").getBytes(UTF_8));
        } else if (kind.equals("img") && id.endsWith(".png")) {
            BufferedImage im = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
            java.awt.Graphics g = im.getGraphics();
            g.setColor(new Color(id.hashCode() & 0xffffff));
            g.fillRect(0, 0, 64, 64);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            ImageIO.write(im, "png", out);
            send(ex, 200, "image/png", out.toByteArray());
        } else {
            send(ex, 404, "text/html;charset=utf-8", "<h3>页面不存在</h3>".getBytes(UTF_8));
        }
    }

    private static void page(HttpExchange ex, String title, String body) throws IOException {
        send(ex, 200, "text/html;charset=utf-8", ("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + title
                + "</title></head><body><h3>" + title + "</h3>" + body + "</body></html>").getBytes(UTF_8));
    }

    // ---- routes ----

    private JsonElement route(String route, Map<String, String> p) {
        switch (route) {
            case "index/index": return index(p);
            case "user/sendmsg": return accounts.sendmsg(p);
            case "user/register": return accounts.register(p, img(s(data, "defaultHead")));
            case "user/login": return accounts.login(p);
            case "user/verifymsg": return accounts.verifymsg(p);
            case "user/resetpassword": return accounts.resetpassword(p);
        }
        Accounts.User u = accounts.user(p.get("token"));
        JsonObject staff = staff(u);
        switch (route) {
            case "personal/resetpwd": return accounts.resetpwd(u, p);
            case "trade/recommend-consult": {
                String dialog = staff != null && !u.dialogShown ? "1" : "0";
                u.dialogShown |= staff != null;
                return o("subscribeQuery", subscribeQuery(u), "isShowDialog", dialog, "secrecyUrl", secrecyUrl(),
                        "recomendList", recommends(where("contents", c -> c.get("rec").getAsBoolean())));
            }
            case "trade/news": return o("recomendList", recommends(where("contents", c -> s(c, "kind").equals("article"))));
            case "trade/recommend-video-list": return videos(c -> c.get("rec").getAsBoolean(), p);
            case "trade/videos": return videos(c -> true, p);
            case "trade/video": {
                JsonObject v = find("contents", "id", p.get("videoId"));
                if (v == null || !s(v, "kind").equals("video")) throw new Fail("1009", "视频不存在");
                p.put("contentId", s(v, "id"));
            }
            // falls through: the player's detail is the content's, with the keys the player reads beside it
            case "content-detail/detail": {
                JsonObject c = content(p);
                c.addProperty("reads", n(c, "reads") + 1);
                u.reads++;
                boolean video = s(c, "kind").equals("video");
                String file = video ? baseUrl() + "file/" + s(c, "file") : "";
                return o("attentionType", video ? "2" : "1", "readNum", s(c, "reads"), "isFocus", u.follows.contains(s(c, "id")) ? "1" : "0",
                        "fileUrl", file, "url", baseUrl() + "content/" + s(c, "id"),
                        // No route of the app likes a content, so no user has liked one.
                        "id", s(c, "id"), "is_liked", "0", "video_url", file);
            }
            case "attention/do-attention": {
                String id = s(content(p), "id");
                if ("1".equals(p.get("state"))) u.follows.add(id);
                else u.follows.remove(id);
                return new JsonObject();
            }
            case "attention/list": {
                List<JsonObject> l = new ArrayList<>();
                for (String id : u.follows) {
                    JsonObject c = find("contents", "id", id);
                    l.add(o("contentId", id, "newsName", s(c, "title"), "attentionType", s(c, "kind").equals("video") ? "2" : "1"));
                }
                return o("list", arr(l));
            }
            case "personal/mine":
                return o("userNick", u.nick, "userHeader", u.head, "userName", u.mobile, "integral", "" + integral(u),
                        "realAuthentication", u.idCard.isEmpty() ? "1" : "2", "identity", staff != null ? "2" : "1",
                        "subscribeQuery", subscribeQuery(u), "salaryQuery", staff != null ? "1" : "0", "secrecyUrl", secrecyUrl(),
                        "serverUrl", baseUrl(), "identityCard", u.idCard, "personalYeJi", records(u.idCard, d -> true).isEmpty() ? "0" : "1",
                        "sex", u.sex);
            case "personal/update-sex": {
                String sex = p.getOrDefault("sexType", "");
                if (!sex.equals("1") && !sex.equals("2")) throw new Fail("1010", "参数错误");
                u.sex = sex;
                return new JsonObject();
            }
            case "personal/upload": {
                String file = p.get("upfile");
                if (file == null || file.isEmpty()) throw new Fail("1010", "请选择图片");
                String name = accounts.newToken() + (p.getOrDefault("upfile.filename", "").toLowerCase().endsWith(".png") ? ".png" : ".jpg");
                uploads.put(name, file.getBytes(ISO_8859_1));
                u.head = baseUrl() + "upload/" + name;
                return new JsonPrimitive(o("header_img", u.head).toString());
            }
            case "personal/resetnickname": {
                String nick = p.getOrDefault("nickname", "").trim();
                if (nick.isEmpty()) throw new Fail("1010", "昵称不能为空");
                u.nick = nick;
                return new JsonObject();
            }
            case "personal/real-name": return realName(u, p);
            case "tool/qrcode": return qrcode(u);
            case "tool/report": {
                JsonObject chat = need("chats", "tid", p.get("tid"), "聊天");
                return o("is_expire", s(chat, "expire").compareTo(LocalDate.now().toString()) < 0 ? "1" : "0");
            }
            case "tool/honor-list": return honors(p.get("honorType"));
            case "tool/customn-service": return service(u, p);
            case "tool/chat-list": return chats(u, p.getOrDefault("tid", ""));
            case "jinfu/personal-yeji-month": {
                String idc = p.getOrDefault("identityCard", ""), month = p.getOrDefault("currentMonth", "").replace("年", "-").replace("月", "");
                JsonObject st = find("staff", "idc", idc);
                return assessment(st, records(idc, d -> d.startsWith(month)), n(st, "monthTask"), p);
            }
            case "jinfu/season-assess": {
                String idc = p.getOrDefault("identityCard", "");
                JsonObject period = period(), st = find("staff", "idc", idc);
                JsonObject d = assessment(st, records(idc, day -> day.compareTo(s(period, "start")) >= 0 && day.compareTo(s(period, "end")) <= 0),
                        n(st, "seasonTask"), p);
                d.addProperty("currentSeason", s(period, "name") + "（" + s(period, "start") + "至" + s(period, "end") + "）");
                return d;
            }
            case "jinfu/person-report": return report(p);
            case "product/list": {
                List<JsonObject> l = new ArrayList<>();
                for (JsonObject pr : all("products")) l.add(o("productId", s(pr, "id"), "productName", s(pr, "name"), "productDesc", s(pr, "desc")));
                return o("list", arr(l));
            }
            case "personal/msglist": {
                List<JsonObject> l = new ArrayList<>();
                for (JsonObject m : messages(u)) l.add(o("msgId", s(m, "id"), "title", s(m, "title"), "time", s(m, "time")));
                return o("list", arr(l));
            }
            case "personal/msgdetail": {
                for (JsonObject m : messages(u)) {
                    if (s(m, "id").equals(p.get("msgId"))) return o("title", s(m, "title"), "time", s(m, "time"), "content", s(m, "content"));
                }
                throw new Fail("1009", "消息不存在");
            }
            case "personal/customer-list": {
                Accounts.User owner = accounts.users.get(p.getOrDefault("userPhone", ""));
                JsonObject st = owner == null ? null : staff(owner);
                return o("list", st == null ? new JsonArray() : st.getAsJsonArray("customers"));
            }
            case "personal/mysubscribe": {
                List<JsonObject> l = new ArrayList<>();
                for (JsonObject r : reservations(u)) {
                    l.add(o("id", s(r, "id"), "productName", s(find("products", "id", s(r, "product")), "name"), "time", s(r, "time")));
                }
                return o("list", arr(l));
            }
            case "personal/cancel": {
                for (JsonObject r : reservations(u)) {
                    if (s(r, "id").equals(p.get("id"))) {
                        data.getAsJsonArray("reservations").remove(r);
                        return new JsonObject();
                    }
                }
                throw new Fail("1009", "预约不存在");
            }
            case "question/sort": {
                List<JsonObject> l = new ArrayList<>();
                for (JsonObject q : all("questionSorts")) l.add(o("id", s(q, "id"), "name", s(q, "name")));
                return o("list", arr(l));
            }
            case "question/list": {
                String sort = p.getOrDefault("id", ""), key = p.getOrDefault("keyword", "").trim();
                List<JsonObject> l = new ArrayList<>();
                for (JsonObject q : all("questions")) {
                    if ((sort.isEmpty() || sort.equals(s(q, "sort"))) && (key.isEmpty() || matches(q, key))) {
                        l.add(o("id", s(q, "id"), "title", s(q, "title"), "url", baseUrl() + "question/" + s(q, "id")));
                    }
                }
                return o("list", arr(l));
            }
            default: throw new Fail("1404", "接口不存在");
        }
    }

    private JsonObject index(Map<String, String> p) {
        JsonObject d = new JsonObject();
        Accounts.User u = accounts.liveUser(p.get("token"));
        d.addProperty("userVersion", u != null ? "1" : "0");
        if (u != null) d.add("userinfo", accounts.info(u));
        JsonObject app = data.getAsJsonObject("app");
        BigDecimal sent;
        try {
            sent = new BigDecimal(p.getOrDefault("version_code", "0").trim());
        } catch (NumberFormatException e) {
            sent = BigDecimal.ZERO;
        }
        boolean update = sent.compareTo(new BigDecimal(s(app, "versionNO"))) < 0;
        d.addProperty("appVersion", update ? "1" : "0");
        if (update) {
            d.add("appinfo", o("versionNO", s(app, "versionNO"), "versionName", s(app, "versionName"), "descr", s(app, "descr"),
                    "phone_system", "1", "forceUpdate", s(app, "forceUpdate"), "path", baseUrl() + "file/" + s(app, "file")));
        }
        JsonObject versions = data.getAsJsonObject("versions");
        for (String k : versions.keySet()) d.addProperty(k, s(versions, k));
        if (!s(versions, "indexVersion").equals(p.get("indexVersion"))) d.add("index", carousel("index", "index_", "indexJump"));
        if (!s(versions, "consultVersion").equals(p.get("consultVersion"))) d.add("consult", carousel("consult", "carousel_", "carouselJump"));
        d.add("college", carousel("college", "college_", "collegeJump"));
        if (!s(versions, "noticeVersion").equals(p.get("noticeVersion"))) {
            List<JsonObject> l = new ArrayList<>();
            for (JsonObject nt : all("notices")) {
                if (nt.has("msg")) {
                    JsonObject m = find("messages", "id", s(nt, "msg"));
                    l.add(o("notice_id", s(m, "id"), "notice_title", s(m, "title"), "return_url", baseUrl() + "msg/" + s(m, "id")));
                } else {
                    JsonObject c = find("chats", "tid", s(nt, "tid"));
                    l.add(o("notice_id", s(c, "tid"), "notice_title", s(c, "notice"), "return_url", ""));
                }
            }
            d.add("notice", arr(l));
        }
        return d;
    }

    private JsonArray carousel(String key, String prefix, String jumpKey) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject c : all(key)) {
            l.add(o(prefix + "id", s(c, "id"), prefix + "type", s(c, "type"), prefix + "url", img(s(c, "img")),
                    jumpKey, "1".equals(s(c, "type")) ? "" : baseUrl() + "content/" + s(c, "content")));
        }
        return arr(l);
    }

    private JsonObject content(Map<String, String> p) {
        JsonObject c = need("contents", "id", p.get("contentId"), "内容");
        if (s(c, "kind").equals("page")) throw new Fail("1009", "内容不存在");
        return c;
    }

    private JsonArray recommends(List<JsonObject> contents) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject c : contents) {
            l.add(o("type", s(c, "kind").equals("video") ? 1 : 2, "headerImg", img(s(c, "head")), "authorName", s(c, "author"),
                    "publishTime", s(c, "time"), "newsName", s(c, "title"), "thumbnail", img("thumb" + s(c, "id")),
                    "likedNum", s(c, "likes"), "contentId", s(c, "id")));
        }
        return arr(l);
    }

    private JsonObject videos(Predicate<JsonObject> test, Map<String, String> p) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject c : where("contents", c -> s(c, "kind").equals("video") && test.test(c))) {
            l.add(o("newsName", s(c, "title"), "publishTime", s(c, "time"), "contentType", "2",
                    "thumbnail", img("thumb" + s(c, "id")), "contentId", s(c, "id")));
        }
        return o("list", arr(page(l, p)));
    }

    private String secrecyUrl() {
        return baseUrl() + "content/" + s(data, "secrecyPage");
    }

    /** The staff record the user's real-name identity card names, if any. */
    private JsonObject staff(Accounts.User u) {
        return u.idCard.isEmpty() ? null : find("staff", "idc", u.idCard);
    }

    private long integral(Accounts.User u) {
        JsonObject pt = data.getAsJsonObject("points");
        return n(pt, "register") + (u.idCard.isEmpty() ? 0 : n(pt, "realName")) + u.reads * n(pt, "read");
    }

    /** Reservations of the user's own mobile and, for staff, of their customers. */
    private List<JsonObject> reservations(Accounts.User u) {
        Set<String> phones = new HashSet<>();
        phones.add(u.mobile);
        JsonObject st = staff(u);
        if (st != null) st.getAsJsonArray("customers").forEach(c -> phones.add(s(c.getAsJsonObject(), "phone")));
        return where("reservations", r -> phones.contains(s(r, "phone")));
    }

    private String subscribeQuery(Accounts.User u) {
        return staff(u) != null || !reservations(u).isEmpty() ? "1" : "0";
    }

    private List<JsonObject> messages(Accounts.User u) {
        List<JsonObject> l = all("messages");
        l.addAll(u.msgs);
        l.sort(Comparator.comparing((JsonObject m) -> s(m, "time")).reversed());
        return l;
    }

    private JsonObject realName(Accounts.User u, Map<String, String> p) {
        String name = p.getOrDefault("realName", "").trim(), idc = p.getOrDefault("idCard", "").trim().toUpperCase();
        if (name.isEmpty()) throw new Fail("1010", "请输入真实姓名");
        if (!idc.matches("\\d{17}[\\dX]")) throw new Fail("1010", "身份证号格式不正确");
        JsonObject st = find("staff", "idc", idc);
        if (st != null && !s(st, "name").equals(name)) throw new Fail("1010", "姓名与身份证号不一致");
        u.realName = name;
        u.idCard = idc;
        String time = now();
        u.msgs.add(o("id", "u" + (u.msgs.size() + 1), "title", "实名认证成功", "time", time,
                "content", name + "，您已于" + time + "完成实名认证" + (st == null ? "。" : "，已关联员工身份：" + s(st, "department") + " " + s(st, "positions") + "。")));
        return new JsonObject();
    }

    private JsonObject qrcode(Accounts.User u) {
        JsonObject st = staff(u);
        String name = st != null ? s(st, "name") : !u.realName.isEmpty() ? u.realName : !u.nick.isEmpty() ? u.nick : u.mobile;
        String dep = st != null ? s(st, "department") : "访客", pos = st != null ? s(st, "positions") : "客户";
        return o("qrCodeUrl", baseUrl() + "pass/" + u.mobile + "?name=" + URLEncoder.encode(name, UTF_8)
                + "&department=" + URLEncoder.encode(dep, UTF_8) + "&positions=" + URLEncoder.encode(pos, UTF_8),
                "department", dep, "positions", pos);
    }

    private List<JsonObject> records(String idc, Predicate<String> day) {
        List<JsonObject> l = where("performance", r -> s(r, "idc").equals(idc) && !idc.isEmpty() && day.test(s(r, "day")));
        l.sort(Comparator.comparing(r -> s(r, "day")));
        return l;
    }

    /** Task figures of the records against the task, and the requested page of them. */
    private JsonObject assessment(JsonObject staff, List<JsonObject> records, long task, Map<String, String> p) {
        long done = 0;
        for (JsonObject r : records) done += n(r, "bzyj");
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject r : page(records, p)) {
            rows.add(o("workPlace", s(r, "workPlace"), "day", s(r, "day"), "gmyj", s(r, "gmyj"), "bzyj", s(r, "bzyj")));
        }
        return o("name", s(staff, "name"), "position", s(staff, "positions"), "currentTask", "" + task,
                "showTask", "" + Math.abs(done - task), "finishTag", done > task ? "1" : "0",
                "currentSeason", s(period(), "name"), "list", arr(rows));
    }

    /** The assessment period holding today, else the latest one begun before today. */
    private JsonObject period() {
        String today = LocalDate.now().toString();
        JsonObject cur = null;
        for (JsonObject a : all("assessPeriods")) {
            if (s(a, "start").compareTo(today) <= 0 && (cur == null || s(a, "start").compareTo(s(cur, "start")) > 0)) cur = a;
        }
        return cur;
    }

    /** Sums by year (dateType 0), quarter (1) or month (2): performance in 万元 (performanceType 0 gmyj, 1 bzyj) and order counts. */
    private JsonObject report(Map<String, String> p) {
        String type = p.getOrDefault("dateType", "0"), field = "1".equals(p.get("performanceType")) ? "bzyj" : "gmyj";
        Map<String, double[]> sums = new TreeMap<>();
        for (JsonObject r : records(p.getOrDefault("identityCard", ""), d -> true)) {
            String day = s(r, "day"), y = day.substring(0, 4) + "年", m = day.substring(5, 7);
            String key = "1".equals(type) ? y + "Q" + ((Integer.parseInt(m) + 2) / 3) : "2".equals(type) ? y + m + "月" : y;
            double[] v = sums.computeIfAbsent(key, k -> new double[2]);
            v[0] += n(r, field) / 10000.0;
            v[1]++;
        }
        JsonArray x = new JsonArray(), perf = new JsonArray(), orders = new JsonArray();
        sums.forEach((k, v) -> {
            x.add(k);
            perf.add(Math.round(v[0] * 100) / 100.0);
            orders.add(v[1]);
        });
        return o("listX", x, "listPerformance", perf, "listOrderNum", orders);
    }

    /** Records summed by person (honorType 1) or workplace (2), highest first. */
    private JsonArray honors(String type) {
        Map<String, Long> sums = new LinkedHashMap<>();
        for (JsonObject r : all("performance")) sums.merge("2".equals(type) ? s(r, "workPlace") : s(r, "idc"), n(r, "gmyj"), Long::sum);
        List<JsonObject> l = new ArrayList<>();
        sums.forEach((k, sum) -> {
            JsonObject st = find("staff", "idc", k);
            if ("2".equals(type)) l.add(o("honorHead", "", "honorName", k, "honorMoney", sum, "honorWorkPlace", k));
            else if (st != null) l.add(o("honorHead", img(s(st, "head")), "honorName", s(st, "name"), "honorMoney", sum, "honorWorkPlace", s(st, "workPlace")));
        });
        l.sort(Comparator.comparing((JsonObject j) -> n(j, "honorMoney")).reversed());
        return arr(l);
    }

    private boolean matches(JsonObject q, String text) {
        if (s(q, "title").contains(text) || s(find("questionSorts", "id", s(q, "sort")), "name").equals(text)) return true;
        for (JsonElement k : q.getAsJsonArray("keywords")) {
            if (text.contains(k.getAsString())) return true;
        }
        return false;
    }

    /**
     * The customer service's reply. jumpType: "0" one answer, "1" hand over to a person (isJump "1", tid the chat),
     * "2" the robot's own words or a list of questions, "3" with isJump "1" opens the question list of keyWord.
     */
    private JsonObject service(Accounts.User u, Map<String, String> p) {
        JsonObject sv = data.getAsJsonObject("service");
        String key = p.getOrDefault("keyWord", "").trim(), robot = img(s(sv, "robot")), jump = "2", isJump = "0", tid = "0";
        List<JsonObject> l = new ArrayList<>();
        JsonObject sort = find("questionSorts", "name", key);
        if ("1".equals(p.get("msgType")) || key.contains("人工")) {
            jump = "1";
            isJump = "1";
            tid = s(sv, "tid");
            l.add(o("content", s(sv, "handover"), "headerImg", robot));
            u.chats.add(o("tid", tid, "content", key.isEmpty() ? "转人工客服" : key, "time", now()));
        } else if (key.isEmpty()) {
            l.add(o("content", s(sv, "welcome"), "headerImg", robot));
        } else if (sort != null) {
            jump = "3";
            isJump = "1";
            l.add(o("content", String.format(s(sv, "sort"), key), "headerImg", robot));
        } else {
            List<JsonObject> found = where("questions", q -> matches(q, key));
            if (found.size() == 1) {
                jump = "0";
                l.add(o("content", s(found.get(0), "answer"), "headerImg", robot));
            } else if (found.isEmpty()) {
                l.add(o("content", String.format(s(sv, "unknown"), key), "headerImg", robot));
            } else {
                l.add(o("content", s(sv, "several"), "headerImg", robot));
                for (JsonObject q : found) {
                    // A tap hands the question's page to the app (jumpType 0: 问题详情), as the reply's WebView allows.
                    String json = "{&quot;jumpType&quot;:&quot;0&quot;,&quot;url&quot;:&quot;" + baseUrl() + "question/" + s(q, "id") + "&quot;}";
                    l.add(o("content", "<a href=\"#\" onclick=\"android.setDataToAndroid('" + json + "');return false;\">" + s(q, "title") + "</a>", "headerImg", robot));
                }
            }
        }
        return o("list", arr(l), "jumpType", jump, "isJump", isJump, "tid", tid, "keyWord", key, "bannerImg", img(s(sv, "banner")));
    }

    /** The messages of chat tid (the data's and the user's), or the latest of each of the user's chats. */
    private JsonObject chats(Accounts.User u, String tid) {
        List<JsonObject> l = new ArrayList<>();
        if (!tid.isEmpty()) {
            JsonObject chat = find("chats", "tid", tid);
            if (chat != null) {
                for (JsonElement m : chat.getAsJsonArray("messages")) l.add(o("tid", tid, "content", s(m.getAsJsonObject(), "content"), "time", s(m.getAsJsonObject(), "time")));
            }
            for (JsonObject c : u.chats) if (s(c, "tid").equals(tid)) l.add(c);
        } else {
            Map<String, JsonObject> last = new LinkedHashMap<>();
            for (JsonObject c : u.chats) last.put(s(c, "tid"), c);
            l.addAll(last.values());
        }
        return o("list", arr(l));
    }
}
