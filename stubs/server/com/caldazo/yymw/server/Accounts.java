package com.caldazo.yymw.server;

import com.caldazo.yymw.server.LocalServer.ApiError;
import com.caldazo.yymw.server.LocalServer.Endpoint;
import com.caldazo.yymw.server.LocalServer.Reply;
import com.caldazo.yymw.server.Store.Account;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.security.SecureRandom;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.UUID;

/**
 * Accounts, tokens and verify codes, and the endpoints that use them.
 *
 * Verify code types (Public/sendMsg "type"): 1 register (phone must be new), 2 reset password
 * (phone must exist), 3 change phone (new phone must be free), 4 code login (phone must exist),
 * 5 bind a third-party account (any phone). A code is 6 digits, printed in the log, valid for 10
 * minutes, checked by Public/checkVerify / User/checkVerify without being used up, and used up by
 * the step that needs it (register, code login, forgetPass, editCellphone, thirdPartyBind).
 */
final class Accounts {

    private static final long CODE_TTL_MS = 10 * 60 * 1000L;

    private static final class Code {
        final String code;
        final long expires;

        Code(String code, long expires) {
            this.code = code;
            this.expires = expires;
        }
    }

    private final Store store;
    private final Map<String, String> uidByToken = new HashMap<>();
    /** "phone#type" -> code */
    private final Map<String, Code> codes = new HashMap<>();
    private final Map<String, String> lastCodeByPhone = new HashMap<>();
    private final SecureRandom random = new SecureRandom();

    Accounts(Store store) {
        this.store = store;
    }

    void register(Map<String, Endpoint> m) {
        m.put("Public/Login", this::login);
        m.put("Public/register", this::registerAccount);
        m.put("Public/sendMsg", this::sendMsg);
        m.put("Public/checkVerify", this::checkVerifyPublic);
        m.put("Public/forgetPass", this::forgetPass);
        m.put("User/checkVerify", this::checkVerifyUser);
        m.put("User/resetPassword", this::resetPassword);
        m.put("User/setPassword", this::setPassword);
        m.put("User/editCellphone", this::editCellphone);
        m.put("User/editNickname", this::editNickname);
        m.put("User/editSign", this::editSign);
        m.put("User/editSex", this::editSex);
        m.put("User/editHeader", this::editHeader);
        m.put("User/getMyInfo", this::getMyInfo);
        m.put("User/sign", this::sign);
        m.put("Index/logout", this::logout);
        m.put("ThirdParty/thridPartyLogin", this::thirdPartyLogin);
        m.put("ThirdParty/thirdPartyBind", this::thirdPartyBind);
        m.put("ThirdParty/getAliAuthCode", this::getAliAuthCode);
        m.put("ThirdParty/alipayUserInfo", this::alipayUserInfo);
    }

    // ---------------------------------------------------------------- tokens

    /** The account of the request's token, or null. */
    Account user(Req req) {
        if (req.token == null) return null;
        String uid = uidByToken.get(req.token);
        return uid == null ? null : store.accountsByUid.get(uid);
    }

    /** The account of the request's token; none -> status -2 ("log in again"). */
    Account requireUser(Req req) throws ApiError {
        Account a = user(req);
        if (a == null) throw ApiError.relogin();
        return a;
    }

    private String issueToken(Account a) {
        String token = UUID.randomUUID().toString().replace("-", "");
        uidByToken.put(token, a.uid);
        LocalServer.log("  token issued for uid " + a.uid + " (" + a.cellphone + ")");
        return token;
    }

    String lastCode(String phone) {
        return lastCodeByPhone.get(phone);
    }

    // ---------------------------------------------------------------- verify codes

    private void checkCode(String phone, String type, String given, boolean useUp) throws ApiError {
        if (given == null) throw ApiError.fail("请输入验证码");
        String key = phone + "#" + type;
        Code c = codes.get(key);
        if (c == null) throw ApiError.fail("请先获取验证码");
        if (System.currentTimeMillis() > c.expires) {
            codes.remove(key);
            throw ApiError.fail("验证码已过期，请重新获取");
        }
        if (!c.code.equals(given)) throw ApiError.fail("验证码错误");
        if (useUp) codes.remove(key);
    }

    /** Checks a code issued to the phone under any type (User/checkVerify sends no type). */
    private void checkAnyCode(String phone, String given) throws ApiError {
        if (given == null) throw ApiError.fail("请输入验证码");
        boolean any = false;
        for (Iterator<Map.Entry<String, Code>> it = codes.entrySet().iterator(); it.hasNext(); ) {
            Map.Entry<String, Code> e = it.next();
            if (!e.getKey().startsWith(phone + "#")) continue;
            if (System.currentTimeMillis() > e.getValue().expires) {
                it.remove();
                continue;
            }
            any = true;
            if (e.getValue().code.equals(given)) return;
        }
        throw ApiError.fail(any ? "验证码错误" : "请先获取验证码");
    }

    private static String checkPhone(String phone) throws ApiError {
        if (phone == null) throw ApiError.fail("请输入手机号");
        if (!phone.matches("1\\d{10}")) throw ApiError.fail("手机号格式不正确");
        return phone;
    }

    private static String checkPassword(String password) throws ApiError {
        if (password == null) throw ApiError.fail("请输入密码");
        if (password.length() < 6 || password.length() > 16) throw ApiError.fail("密码长度为6-16位");
        return password;
    }

    Reply sendMsg(Req req) throws ApiError {
        String phone = checkPhone(req.opt("cellphone"));
        String type = req.optOr("type", "1");
        Account existing = store.accountByPhone(phone);
        switch (type) {
            case "1":
                if (existing != null) throw ApiError.fail("该手机号已注册");
                break;
            case "2":
            case "4":
                if (existing == null) throw ApiError.fail("该手机号未注册");
                break;
            case "3":
                if (existing != null) throw ApiError.fail("该手机号已被绑定");
                break;
            case "5":
                break;
            default:
                throw ApiError.fail("验证码类型错误");
        }
        String code = String.format("%06d", random.nextInt(1_000_000));
        codes.put(phone + "#" + type, new Code(code, System.currentTimeMillis() + CODE_TTL_MS));
        lastCodeByPhone.put(phone, code);
        LocalServer.log("  VERIFY CODE for " + phone + " (type " + type + "): " + code);
        return Reply.ok("", "验证码已发送");
    }

    Reply checkVerifyPublic(Req req) throws ApiError {
        String phone = checkPhone(req.opt("cellphone"));
        checkCode(phone, req.optOr("type", "2"), req.opt("verify"), false);
        return Reply.ok("", "验证成功");
    }

    Reply checkVerifyUser(Req req) throws ApiError {
        Account a = requireUser(req);
        checkAnyCode(a.cellphone, req.opt("verify"));
        return Reply.ok("", "验证成功");
    }

    // ---------------------------------------------------------------- login / register

    Reply login(Req req) throws ApiError {
        String username = req.opt("username");
        if (username == null) throw ApiError.fail("请输入手机号");
        Account a;
        if ("2".equals(req.opt("type"))) {
            checkPhone(username);
            a = store.accountByPhone(username);
            if (a == null) throw ApiError.fail("该手机号未注册");
            checkCode(username, "4", req.opt("verify"), true);
        } else {
            String password = req.opt("password");
            if (password == null) throw ApiError.fail("请输入密码");
            a = store.accountByPhone(username);
            if (a == null) throw ApiError.fail("该账号未注册");
            if (!a.hasPassword()) throw ApiError.fail("该账号未设置密码，请使用验证码登录");
            if (!a.password.equals(password)) throw ApiError.fail("密码错误");
        }
        return Reply.ok(userBean(a, issueToken(a)), "登录成功");
    }

    Reply registerAccount(Req req) throws ApiError {
        String phone = checkPhone(req.opt("username"));
        String password = checkPassword(req.opt("password"));
        if (store.accountByPhone(phone) != null) throw ApiError.fail("该手机号已注册");
        checkCode(phone, "1", req.opt("verify"), true);
        Account a = store.newAccount(phone, password);
        LocalServer.log("  account created: uid " + a.uid + " " + phone);
        return Reply.ok(userBean(a, issueToken(a)), "注册成功");
    }

    Reply forgetPass(Req req) throws ApiError {
        String phone = checkPhone(req.opt("cellphone"));
        String password = checkPassword(req.opt("password"));
        Account a = store.accountByPhone(phone);
        if (a == null) throw ApiError.fail("该手机号未注册");
        checkCode(phone, "2", req.opt("verify"), true);
        a.password = password;
        dropTokens(a);
        return Reply.ok(userBean(a, issueToken(a)), "密码重置成功");
    }

    Reply resetPassword(Req req) throws ApiError {
        Account a = requireUser(req);
        a.password = checkPassword(req.opt("password"));
        return Reply.ok("", "密码修改成功");
    }

    Reply setPassword(Req req) throws ApiError {
        Account a = requireUser(req);
        a.password = checkPassword(req.opt("password"));
        return Reply.ok("", "密码设置成功");
    }

    Reply editCellphone(Req req) throws ApiError {
        Account a = requireUser(req);
        String phone = checkPhone(req.opt("cellphone"));
        if (phone.equals(a.cellphone)) throw ApiError.fail("新手机号不能与原手机号相同");
        if (store.accountByPhone(phone) != null) throw ApiError.fail("该手机号已被绑定");
        checkCode(phone, "3", req.opt("verify"), true);
        a.cellphone = phone;
        a.username = phone;
        return Reply.ok(phone, "手机号修改成功");
    }

    Reply logout(Req req) {
        if (req.token != null) uidByToken.remove(req.token);
        return Reply.ok("", "已退出登录");
    }

    private void dropTokens(Account a) {
        uidByToken.values().removeIf(uid -> uid.equals(a.uid));
    }

    // ---------------------------------------------------------------- profile

    Reply editNickname(Req req) throws ApiError {
        Account a = requireUser(req);
        String v = req.need("nickname", "请输入昵称");
        if (v.length() > 16) throw ApiError.fail("昵称不能超过16个字");
        a.nickname = v;
        return Reply.ok(v, "修改成功");
    }

    Reply editSign(Req req) throws ApiError {
        Account a = requireUser(req);
        a.sign = req.optOr("sign", "");
        return Reply.ok(a.sign, "修改成功");
    }

    Reply editSex(Req req) throws ApiError {
        Account a = requireUser(req);
        String v = req.need("sex", "请选择性别");
        if (!v.matches("[012]")) throw ApiError.fail("性别参数错误");
        a.sex = v;
        return Reply.ok(v, "修改成功");
    }

    Reply editHeader(Req req) throws ApiError {
        Account a = requireUser(req);
        a.header = req.need("header", "请上传头像");
        return Reply.ok(a.header, "修改成功");
    }

    Reply getMyInfo(Req req) throws ApiError {
        Account a = requireUser(req);
        JsonObject o = userBean(a, req.token);
        o.addProperty("is_sign", signedToday(a) ? "1" : "0");
        return Reply.ok(o);
    }

    private final Map<String, String> signDay = new HashMap<>();
    private final Map<String, JsonArray> signRecords = new HashMap<>();

    private boolean signedToday(Account a) {
        return java.time.LocalDate.now().toString().equals(signDay.get(a.uid));
    }

    Reply sign(Req req) throws ApiError {
        Account a = requireUser(req);
        if (signedToday(a)) throw ApiError.fail("今天已经签到过了");
        String today = java.time.LocalDate.now().toString();
        signDay.put(a.uid, today);
        int integral = Store.parseInt(a.integral, 0) + 5;
        a.integral = String.valueOf(integral);
        JsonArray record = signRecords.computeIfAbsent(a.uid, k -> new JsonArray());
        record.add(today);
        JsonObject o = new JsonObject();
        o.addProperty("integral", "5");
        o.add("record", record.deepCopy());
        return Reply.ok(o, "签到成功，积分+5");
    }

    // ---------------------------------------------------------------- third party

    Reply thirdPartyLogin(Req req) throws ApiError {
        String type = req.need("type", "登录类型错误");
        String openid = req.need("openid", "授权信息缺失");
        Account a = store.accountByThirdParty(type, openid);
        if (a == null) {
            JsonObject o = new JsonObject();
            o.addProperty("is_bind", "0");
            o.addProperty("have_pass", "0");
            return Reply.ok(o, "请绑定手机号");
        }
        return Reply.ok(userBean(a, issueToken(a)), "登录成功");
    }

    Reply thirdPartyBind(Req req) throws ApiError {
        String type = req.need("type", "登录类型错误");
        String phone = checkPhone(req.opt("cellphone"));
        String openid = req.need("openid", "授权信息缺失");
        checkCode(phone, "5", req.opt("verify"), true);
        Account bound = store.accountByThirdParty(type, openid);
        Account a = store.accountByPhone(phone);
        if (bound != null && (a == null || !bound.uid.equals(a.uid))) throw ApiError.fail("该第三方账号已绑定其他手机号");
        if (a == null) {
            a = store.newAccount(phone, null);
            if (req.opt("nickname") != null) a.nickname = req.opt("nickname");
            if (req.opt("header") != null) a.header = req.opt("header");
            if (req.opt("sex") != null) a.sex = req.opt("sex");
            LocalServer.log("  account created by bind: uid " + a.uid + " " + phone);
        }
        for (String key : a.thirdParty) {
            if (key.startsWith(type + ":") && !key.equals(type + ":" + openid)) {
                throw ApiError.fail("该手机号已绑定其他同类账号");
            }
        }
        if (!a.thirdParty.contains(type + ":" + openid)) a.thirdParty.add(type + ":" + openid);
        return Reply.ok(userBean(a, issueToken(a)), "绑定成功");
    }

    Reply getAliAuthCode(Req req) {
        JsonObject ali = store.setting("alipay");
        String appId = ali.has("app_id") ? ali.get("app_id").getAsString() : "2016000000000000";
        String pid = ali.has("pid") ? ali.get("pid").getAsString() : "2088000000000000";
        String targetId = String.valueOf(System.currentTimeMillis());
        // The "sign" value is the fixed text "local" in this stub. A real server signs this string
        // with its own RSA2 private key, as sign_type states, and Alipay checks that signature.
        String info = "apiname=com.alipay.account.auth&app_id=" + appId + "&app_name=mc&auth_type=AUTHACCOUNT"
                + "&biz_type=openservice&method=alipay.open.auth.sdk.code.get&pid=" + pid
                + "&product_id=APP_FAST_LOGIN&scope=kuaijie&sign_type=RSA2&target_id=" + targetId
                + "&sign=local";
        return Reply.ok(info);
    }

    Reply alipayUserInfo(Req req) throws ApiError {
        String code = req.need("auth_code", "授权码缺失");
        // The profile is derived from the auth code, so one code always gives the same user.
        String userId = "2088" + String.format("%012d", Math.abs((long) code.hashCode()) % 1_000_000_000_000L);
        JsonObject o = new JsonObject();
        o.addProperty("user_id", userId);
        o.addProperty("nick_name", "支付宝用户" + userId.substring(userId.length() - 4));
        o.addProperty("gender", Math.abs(code.hashCode()) % 2 == 0 ? "m" : "f");
        o.addProperty("avatar", "uploads/header/alipay_" + userId.substring(userId.length() - 4) + ".png");
        return Reply.ok(o);
    }

    // ---------------------------------------------------------------- shapes

    /** The UserBean the app stores: uid, token, username, cellphone, nickname, header, ... */
    JsonObject userBean(Account a, String token) {
        JsonObject o = new JsonObject();
        o.addProperty("uid", a.uid);
        o.addProperty("token", token);
        o.addProperty("username", a.username);
        o.addProperty("cellphone", a.cellphone);
        o.addProperty("nickname", a.nickname);
        o.addProperty("header", a.header);
        o.addProperty("sex", a.sex);
        o.addProperty("sign", a.sign);
        o.addProperty("money", a.money);
        o.addProperty("integral", a.integral);
        int unread = unreadCount(a);
        o.addProperty("unreadMessage", unread == 0 ? null : String.valueOf(unread));
        o.addProperty("is_bind", "1");
        o.addProperty("have_pass", a.hasPassword() ? "1" : "0");
        o.addProperty("aid", a.aid);
        return o;
    }

    /** Messages for this user (uid matches, or uid "0" = everyone) not yet read. */
    int unreadCount(Account a) {
        int n = 0;
        for (JsonObject m : store.messages) {
            if (isFor(m, a) && !isRead(m, a)) n++;
        }
        return n;
    }

    /** Whether the message is for this user: its uid is the user's, or none or "0" (everyone). */
    static boolean isFor(JsonObject m, Account a) {
        String uid = Store.str(m, "uid");
        return uid == null || "0".equals(uid) || uid.equals(a.uid);
    }

    static boolean isRead(JsonObject m, Account a) {
        return "1".equals(Store.str(m, "is_read")) || Store.hasUid(m, "read_by", a.uid);
    }
}
