// Stand-in for the app's server: accounts, SMS codes (the SMS gateway prints them) and login sessions of AppServer.
package appserver;

import com.google.gson.JsonObject;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import static appserver.AppServer.o;

class Accounts {
    static class User {
        String mobile, password, nick = "", head, sex = "0", realName = "", idCard = "", token, accid, accToken;
        int reads;
        boolean dialogShown;
        final Set<String> follows = new LinkedHashSet<>();
        final List<JsonObject> msgs = new ArrayList<>();
        final List<JsonObject> chats = new ArrayList<>();
    }

    final Map<String, User> users = new HashMap<>();
    final Map<String, String> codes = new HashMap<>();
    private final Map<String, User> live = new HashMap<>();
    private final Set<String> retired = new HashSet<>();
    private final Map<String, String> confirms = new HashMap<>();
    private final Set<String> verified = new HashSet<>();
    private final SecureRandom random = new SecureRandom();

    String newToken() {
        return String.format("%016x%016x", random.nextLong(), random.nextLong());
    }

    /** The user of a live token; a retired one answers 2009, none or an unknown one 1002. */
    User user(String token) {
        User u = token == null ? null : live.get(token);
        if (u != null) return u;
        if (token != null && retired.contains(token)) throw new AppServer.Fail("2009", "发现您的帐号在其它设备上登录,请重新登录");
        throw new AppServer.Fail("1002", "请先登录");
    }

    User liveUser(String token) {
        return token == null ? null : live.get(token);
    }

    JsonObject info(User u) {
        return o("token", u.token, "user_name", u.mobile, "nick_name", u.nick, "header_img", u.head,
                "accid", u.accid, "accToken", u.accToken);
    }

    private String mobile(Map<String, String> p) {
        String m = p.getOrDefault("mobile", "").trim();
        if (!m.matches("1\\d{10}")) throw new AppServer.Fail("1007", "手机号格式不正确");
        return m;
    }

    private void checkCode(String mobile, String type, String code) {
        if (code == null || !code.equals(codes.get(mobile + "|" + type))) throw new AppServer.Fail("1004", "验证码错误");
    }

    private String password(Map<String, String> p, String key) {
        String pw = p.get(key);
        if (pw == null || pw.isEmpty()) throw new AppServer.Fail("1010", "密码不能为空");
        return pw;
    }

    /** A new token for the user; the previous one is retired. */
    private JsonObject login(User u) {
        if (u.token != null) {
            live.remove(u.token);
            retired.add(u.token);
        }
        u.token = newToken();
        live.put(u.token, u);
        return info(u);
    }

    JsonObject sendmsg(Map<String, String> p) {
        String m = mobile(p), type = p.getOrDefault("sms_type", "1");
        if ("1".equals(type) && users.containsKey(m)) throw new AppServer.Fail("1003", "该手机号已注册");
        if ("3".equals(type) && !users.containsKey(m)) throw new AppServer.Fail("1008", "该手机号未注册");
        String code = String.format("%06d", random.nextInt(1000000));
        codes.put(m + "|" + type, code);
        System.out.println("[短信网关] 发送至 " + m + " 的验证码（类型 " + type + "）：" + code);
        JsonObject d = new JsonObject();
        if ("3".equals(type)) {
            String confirm = newToken();
            confirms.put(confirm, m);
            d.addProperty("confirm_code", confirm);
        }
        return d;
    }

    JsonObject register(Map<String, String> p, String head) {
        String m = mobile(p);
        if (users.containsKey(m)) throw new AppServer.Fail("1003", "该手机号已注册");
        checkCode(m, "1", p.get("code"));
        User u = new User();
        u.mobile = m;
        u.password = password(p, "password");
        u.head = head;
        u.accid = "zl" + m;
        u.accToken = newToken();
        users.put(m, u);
        codes.remove(m + "|1");
        return login(u);
    }

    JsonObject login(Map<String, String> p) {
        User u = users.get(p.getOrDefault("mobile", "").trim());
        if (u == null || !u.password.equals(p.get("password"))) throw new AppServer.Fail("1001", "手机号或密码错误");
        return login(u);
    }

    JsonObject verifymsg(Map<String, String> p) {
        String m = mobile(p);
        checkCode(m, "3", p.get("code"));
        verified.add(m);
        return new JsonObject();
    }

    JsonObject resetpassword(Map<String, String> p) {
        String m = confirms.get(p.getOrDefault("confirm_code", ""));
        if (m == null || !verified.contains(m)) throw new AppServer.Fail("1011", "请先完成短信验证");
        String pw = password(p, "password");
        if (!pw.equals(p.get("repassword"))) throw new AppServer.Fail("1005", "两次输入的密码不一致");
        users.get(m).password = pw;
        confirms.values().removeIf(m::equals);
        verified.remove(m);
        codes.remove(m + "|3");
        return new JsonObject();
    }

    JsonObject resetpwd(User u, Map<String, String> p) {
        if (!u.password.equals(p.get("oldPassword"))) throw new AppServer.Fail("1006", "原密码错误");
        u.password = password(p, "newPassword");
        return new JsonObject();
    }
}
