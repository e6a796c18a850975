// Stands in for the app's HTTP backend (the server behind RetrofitInterface): a small in-process server on
// 127.0.0.1 keeping users, groups, wallets, red packets, transfers, bills, cards, goods, friend applications
// and help entries in memory, seeded from seed.json next to this file. Answers are computed from the request
// and that state, in BaseResponseData's shape: {code: 200 | 500, message, errorCode, data}.
package com.syvenex.backend;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static java.nio.charset.StandardCharsets.ISO_8859_1;
import static java.nio.charset.StandardCharsets.UTF_8;

public class Backend {
    static HttpServer server;
    static String base;
    static JSONObject db;
    static final Map<String, String> codes = new HashMap<>();
    static final Map<String, byte[]> files = new HashMap<>();
    static final Random random = new Random();
    static int seq;

    static class Fail extends RuntimeException {
        final String errorCode;

        Fail(String message, String errorCode) {
            super(message);
            this.errorCode = errorCode;
        }
    }

    /** Starts on 127.0.0.1, port = system property legou.backend.port (0/unset = any free port), with fresh
     * seed state, and sets system property legou.baseUrl (HttpClient's default base URL). Returns that URL. */
    public static synchronized String start() throws IOException {
        stop();
        reset();
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", Integer.getInteger("legou.backend.port", 0)), 0);
        server.createContext("/", Backend::handle);
        server.start();
        base = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
        System.setProperty("legou.baseUrl", base);
        return base;
    }

    public static synchronized void stop() {
        if (server != null) server.stop(0);
        server = null;
    }

    /** Back to the seed data; forgets sms codes and uploads. */
    public static synchronized void reset() throws IOException {
        InputStream in = Backend.class.getResourceAsStream("seed.json");
        if (in == null) in = new FileInputStream("stubs/com/syvenex/backend/seed.json");
        try (InputStream s = in) {
            db = JSON.parseObject(new String(read(s), UTF_8));
        }
        codes.clear();
        files.clear();
        seq = 1000;
    }

    /** The last sms code sent to phone (what the user would read on the phone). */
    public static synchronized String smsCode(String phone) {
        return codes.get(phone);
    }

    /** accid grabs red packet serialNumber; returns the grab or throws a RuntimeException with the refusal. */
    public static synchronized JSONObject grab(String serialNumber, String accid) {
        JSONObject pk = find("packets", "serialNumber", serialNumber), u = find("users", "accid", accid);
        if (pk == null || u == null) throw fail("红包不存在");
        int n = pk.getIntValue("total") - pk.getIntValue("used");
        long left = pk.getLongValue("left");
        JSONArray targets = pk.getJSONArray("targets");
        for (Object r : pk.getJSONArray("receivers")) if (accid.equals(((JSONObject) r).getString("accid"))) throw fail("你已经领取过该红包");
        if (accid.equals(pk.getString("accid")) && pk.getString("groupId") == null) throw fail("不能领取自己发的红包");
        if (targets != null && !targets.isEmpty() && !targets.contains(u.getIntValue("userId"))) throw fail("该红包不是发给你的");
        if (pk.getString("groupId") != null && group(pk.getString("groupId")).getIntValue("prohibitRedPacket") == 1) throw fail("本群已禁止抢红包");
        if (n <= 0) throw fail("红包已被领完");
        long get = n == 1 ? left : 1 + random.nextInt((int) Math.min(left / n * 2, left - (n - 1)));
        JSONObject r = user(u);
        r.put("amount", get);
        r.put("completeDateTime", now());
        pk.getJSONArray("receivers").add(r);
        pk.put("used", pk.getIntValue("used") + 1);
        pk.put("left", left - get);
        if (n == 1) pk.put("status", "FINISHED");
        u.put("balance", u.getLongValue("balance") + get);
        bill(u, 4, get, "红包收入", "来自" + find("users", "accid", pk.getString("accid")).getString("username") + "的红包", serialNumber);
        return r;
    }

    static void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath().substring(1);
        byte[] out;
        synchronized (Backend.class) {
            if (files.containsKey(path)) {
                out = files.get(path);
            } else {
                JSONObject reply = new JSONObject();
                try {
                    Map<String, String> p = params(ex);
                    reply.put("data", route(path, p, find("users", "token", ex.getRequestHeaders().getFirst("token"))));
                    reply.put("code", 200);
                    reply.put("message", "成功");
                } catch (Fail f) {
                    reply.put("code", 500);
                    reply.put("message", f.getMessage());
                    reply.put("errorCode", f.errorCode);
                } catch (RuntimeException e) {
                    reply.put("code", 500);
                    reply.put("message", "服务器内部错误：" + e);
                }
                out = JSON.toJSONString(reply, SerializerFeature.DisableCircularReferenceDetect).getBytes(UTF_8);
                ex.getResponseHeaders().set("Content-Type", "application/json;charset=utf-8");
            }
        }
        ex.sendResponseHeaders(200, out.length);
        ex.getResponseBody().write(out);
        ex.close();
    }

    /** Query string, url-encoded form and multipart form (file parts are kept and given as their URL) in one map. */
    static Map<String, String> params(HttpExchange ex) throws IOException {
        Map<String, String> p = new HashMap<>();
        String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
        byte[] body = read(ex.getRequestBody());
        for (String raw : new String[]{ex.getRequestURI().getRawQuery(), type.startsWith("application/x-www-form-urlencoded") ? new String(body, UTF_8) : null}) {
            if (raw == null || raw.isEmpty()) continue;
            for (String kv : raw.split("&")) {
                int i = kv.indexOf('=');
                if (i > 0) add(p, URLDecoder.decode(kv.substring(0, i), "UTF-8"), URLDecoder.decode(kv.substring(i + 1), "UTF-8"));
            }
        }
        if (type.startsWith("multipart/form-data")) {
            for (String part : new String(body, ISO_8859_1).split(Pattern.quote("--" + type.substring(type.indexOf("boundary=") + 9)))) {
                int h = part.indexOf("\r\n\r\n");
                Matcher n = Pattern.compile("[; ]name=\"([^\"]*)\"").matcher(h < 0 ? "" : part.substring(0, h));
                if (!n.find()) continue;
                Matcher f = Pattern.compile("filename=\"([^\"]*)\"").matcher(part.substring(0, h));
                byte[] value = part.substring(h + 4, Math.max(h + 4, part.length() - 2)).getBytes(ISO_8859_1);
                if (f.find()) {
                    String key = "files/" + (++seq) + "-" + f.group(1);
                    files.put(key, value);
                    add(p, n.group(1), base + key);
                } else {
                    add(p, n.group(1), new String(value, UTF_8));
                }
            }
        }
        return p;
    }

    static void add(Map<String, String> p, String k, String v) {
        p.put(k, p.containsKey(k) ? p.get(k) + "," + v : v);
    }

    static Object route(String path, Map<String, String> p, JSONObject me) {
        if (path.startsWith("mobile/code/") || path.startsWith("mobile/loginCode/")) {
            String phone = s(p, "mobile"), kind = path.startsWith("mobile/loginCode/") ? "3" : path.substring(12);
            if (!phone.matches("1\\d{10}")) throw fail("请输入正确的手机号码");
            boolean known = find("users", "phone", phone) != null;
            if (known && "1".equals(kind)) throw fail("该手机号已注册");
            if (!known && !"1".equals(kind)) throw fail("该手机号未注册");
            codes.put(phone, String.format("%06d", random.nextInt(1000000)));
            return null;
        }
        if (path.startsWith("shopping/api/goods/") && path.substring(19).matches("\\d+")) {
            JSONObject g = find("goods", "id", path.substring(19));
            if (g == null) throw fail("商品不存在");
            return g;
        }
        JSONObject g, u, x;
        JSONArray list = new JSONArray();
        switch (path) {
            case "app/user/login": {
                u = find("users", "phone", s(p, "username"));
                if (u == null) throw fail("该手机号未注册");
                if (u.getBooleanValue("blocked")) throw new Fail("该账号已被封禁，请联系客服", "444");
                if (!u.getString("password").equals(s(p, "password"))) throw fail("账号或密码错误");
                String known = u.getString("identification");
                if (!s(p, "code").isEmpty()) checkCode(u.getString("phone"), s(p, "code"));
                else if (known != null && !known.isEmpty() && !known.equals(s(p, "identification"))) throw new Fail("20031", "20031");
                u.put("identification", s(p, "identification"));
                u.put("token", UUID.randomUUID().toString());
                x = new JSONObject();
                for (String k : new String[]{"accid", "imToken", "token", "userId"}) x.put(k, u.get(k));
                return x;
            }
            case "sys/registerUser": {
                String phone = s(p, "mobile");
                if (!phone.matches("1\\d{10}")) throw fail("请输入正确的手机号码");
                if (find("users", "phone", phone) != null) throw fail("该手机号已注册");
                password(s(p, "password"));
                checkCode(phone, s(p, "code"));
                int id = 10001 + t("users").size();
                u = new JSONObject();
                u.put("userId", id);
                u.put("accid", "lg" + id);
                u.put("imToken", "im" + id);
                u.put("phone", phone);
                u.put("password", s(p, "password"));
                u.put("username", "用户" + phone.substring(7));
                u.put("balance", 0);
                t("users").add(u);
                return user(u);
            }
            case "app/user/resetPassword": {
                u = find("users", "phone", s(p, "mobile"));
                if (u == null) throw fail("该手机号未注册");
                password(s(p, "password"));
                checkCode(u.getString("phone"), s(p, "code"));
                u.put("password", s(p, "password"));
                return null;
            }
            case "app/user/getUserInfo": {
                need(me);
                x = user(me);
                x.put("mobile", me.get("phone"));
                x.put("walletId", me.get("walletId"));
                x.put("aesId", "aes" + me.get("userId"));
                JSONObject info = new JSONObject(), wallet = new JSONObject();
                wallet.put("walletId", me.get("walletId"));
                wallet.put("balance", me.getLongValue("balance"));
                info.put("userInfo", x);
                info.put("wallet", wallet);
                info.put("upay", me.get("walletId"));
                return info;
            }
            case "app/user/userInfoByAccId": {
                u = userBy(s(p, "accId"));
                x = new JSONObject();
                x.put("targetUserId", u.get("userId"));
                x.put("targetUserAccid", u.get("accid"));
                x.put("targetUsername", u.get("username"));
                x.put("headImage", u.get("headImage"));
                return x;
            }
            case "app/wahuhighgroup/getCardInfo": {
                x = user(userBy(s(p, "accId")));
                x.put("aesId", "aes" + x.get("userId"));
                return x;
            }
            case "app/red/risk":
                return db.getJSONObject("config");
            case "app/upay/redPackageCreate": {
                wallet(me);
                boolean one = "ONE_TO_ONE".equals(s(p, "packetType"));
                long amount = cents(s(p, one ? "singleAmount" : "amount"));
                int count = one ? 1 : Integer.parseInt(s(p, "packetCount").isEmpty() ? "1" : s(p, "packetCount"));
                JSONArray targets = new JSONArray();
                String tid = null;
                if (one) {
                    u = userBy(s(p, "targetAccId"));
                    targets.add(u.getIntValue("userId"));
                    long limit = db.getJSONObject("config").getLongValue("PACKET_LIMIT_ONETOONE_LIMIT_AMOUNT");
                    if (amount > limit * 100) throw fail("单个红包金额不能超过" + limit + "元");
                } else {
                    g = group(s(p, "groupId"));
                    tid = g.getString("tid");
                    if (!member(g, me)) throw fail("你不在该群中");
                    if (count < 1 || count > 100) throw fail("红包个数为1-100个");
                    for (String id : s(p, "targetUserId").split(",")) {
                        if (id.isEmpty()) continue;
                        if (!g.getJSONArray("members").contains(Integer.parseInt(id))) throw fail("领取人不在群内");
                        targets.add(Integer.parseInt(id));
                    }
                }
                if (amount <= 0) throw fail("红包金额不能少于0.01元");
                if (amount < count) throw fail("单个红包金额不能少于0.01元");
                if (me.getLongValue("balance") < amount) throw fail("钱包余额不足");
                me.put("balance", me.getLongValue("balance") - amount);
                x = new JSONObject();
                x.put("serialNumber", "RP" + (++seq));
                x.put("requestId", "RQ" + seq);
                x.put("packetType", s(p, "packetType"));
                x.put("groupId", tid);
                x.put("accid", me.get("accid"));
                x.put("msg", s(p, "msg").isEmpty() ? "恭喜发财，大吉大利" : s(p, "msg"));
                x.put("amount", amount);
                x.put("left", amount);
                x.put("total", count);
                x.put("used", 0);
                x.put("targets", targets);
                x.put("status", "SUCCESS");
                x.put("createDateTime", now());
                x.put("receivers", new JSONArray());
                t("packets").add(x);
                bill(me, 2, -amount, "发红包", x.getString("msg"), x.getString("serialNumber"));
                JSONObject answer = new JSONObject();
                answer.put("amount", BigDecimal.valueOf(amount, 2).toPlainString());
                answer.put("groupId", tid);
                answer.put("msg", x.get("msg"));
                answer.put("packetCount", String.valueOf(count));
                answer.put("packetType", x.get("packetType"));
                answer.put("object", order(me, amount, x.getString("serialNumber"), x.getString("requestId")));
                return answer;
            }
            case "app/upay/grabPacket":
                need(me);
                return grab(s(p, "serialNumber"), me.getString("accid"));
            case "app/upay/redPackageQuery": {
                x = find("packets", "serialNumber", s(p, "serialNumber"));
                if (x == null) throw fail("红包不存在");
                JSONObject answer = new JSONObject(), view = packet(x);
                answer.put("businessCode", 0);
                answer.put("object", view);
                for (Object r : view.getJSONArray("receivers"))
                    if (me != null && me.getString("accid").equals(((JSONObject) r).getString("accid"))) answer.put("receiver", r);
                return answer;
            }
            case "app/upaypacket/sendPacketList": {
                need(me);
                String month = s(p, "dateTime");
                JSONObject answer = new JSONObject();
                JSONArray stats = new JSONArray();
                for (String dir : new String[]{"INCREASE", "DECREASE"}) {
                    List<JSONObject> rows = rpRows(me, month, dir);
                    long sum = 0, max = 0, min = 0;
                    for (JSONObject r : rows) {
                        long c = Math.round(r.getDoubleValue("amount") * 100);
                        sum += c;
                        max = Math.max(max, c);
                        min = min == 0 ? c : Math.min(min, c);
                    }
                    x = new JSONObject();
                    x.put("direction", dir);
                    x.put("count", rows.size());
                    x.put("sumAmount", sum);
                    x.put("maxAmount", max);
                    x.put("minAmount", min);
                    x.put("averageAmount", rows.isEmpty() ? 0 : sum / rows.size());
                    stats.add(x);
                    if (dir.equals(s(p, "direction"))) answer.put("rows", page(rows, s(p, "pageIndex"), "10"));
                }
                answer.put("totalStatistics", stats);
                if (!answer.containsKey("rows")) answer.put("rows", list);
                return answer;
            }
            case "app/queryNoneAcceptRedPacket": {
                g = group(s(p, "tId").isEmpty() ? s(p, "groupId") : s(p, "tId"));
                List<JSONObject> rows = new ArrayList<>();
                for (Object o : t("packets")) {
                    x = (JSONObject) o;
                    if (g.getString("tid").equals(x.getString("groupId")) && x.getIntValue("used") == 0) rows.add(0, packet(x));
                }
                return page(rows, s(p, "pageNum"), s(p, "pageSize"));
            }
            case "app/upay/transformCreate": {
                wallet(me);
                long amount = cents(s(p, "amount"));
                u = userBy(s(p, "targetUserId"));
                if (u == me) throw fail("不能给自己转账");
                if (amount <= 0) throw fail("转账金额必须大于0");
                if (me.getLongValue("balance") < amount) throw fail("钱包余额不足");
                x = new JSONObject();
                x.put("serialNumber", "TR" + (++seq));
                x.put("requestId", "RQ" + seq);
                x.put("fromAccid", me.get("accid"));
                x.put("toAccid", u.get("accid"));
                x.put("amount", amount);
                x.put("orderStatus", "INIT");
                x.put("createDateTime", now());
                t("transfers").add(x);
                bill(me, 3, -amount, "转账", "转账给" + u.getString("username"), x.getString("serialNumber")).put("finalDateTime", null);
                JSONObject answer = new JSONObject();
                answer.put("PAY_STATUS", "INIT");
                answer.put("object", order(me, amount, x.getString("serialNumber"), x.getString("requestId")));
                return answer;
            }
            case "app/upay/transformConfirm": {
                need(me);
                x = find("transfers", "serialNumber", s(p, "serialNumber"));
                if (x == null) throw fail("转账记录不存在");
                if (!me.getString("accid").equals(x.getString("toAccid"))) throw fail("只有收款人可以确认收款");
                if ("SUCCESS".equals(x.getString("orderStatus"))) throw fail("该转账已领取");
                u = find("users", "accid", x.getString("fromAccid"));
                long amount = x.getLongValue("amount");
                if (u.getLongValue("balance") < amount) throw fail("付款方余额不足");
                u.put("balance", u.getLongValue("balance") - amount);
                me.put("balance", me.getLongValue("balance") + amount);
                x.put("orderStatus", "SUCCESS");
                x.put("receiptDateTime", now());
                for (Object o : t("bills"))
                    if (x.getString("serialNumber").equals(((JSONObject) o).getString("serialNumber"))) ((JSONObject) o).put("finalDateTime", now());
                JSONObject b = bill(me, 7, amount, "转账", "来自" + u.getString("username") + "的转账", x.getString("serialNumber"));
                b.put("theTransferTime", x.get("createDateTime"));
                b.put("finalDateTime", now());
                JSONObject answer = new JSONObject(), object = new JSONObject();
                object.put("confirmStatus", "SUCCESS");
                object.put("serialNumber", x.get("serialNumber"));
                answer.put("object", object);
                return answer;
            }
            case "app/watranbill/queryByOrderNo": {
                x = find("transfers", "serialNumber", s(p, "orderNo"));
                if (x == null) throw fail("转账记录不存在");
                u = find("users", "accid", x.getString("fromAccid"));
                JSONObject answer = user(u);
                answer.putAll(x);
                answer.put("amount", BigDecimal.valueOf(x.getLongValue("amount"), 2).doubleValue());
                answer.put("money", answer.get("amount"));
                answer.put("status", x.get("orderStatus"));
                answer.put("walletId", u.get("walletId"));
                answer.put("targetWalletId", find("users", "accid", x.getString("toAccid")).get("walletId"));
                return answer;
            }
            case "app/wabill/get":
                x = find("bills", "tradeRecordId", s(p, "tradeRecordId"));
                return x != null && me != null && me.getString("userId").equals(x.getString("userId")) ? x : null;
            case "app/upay/createToken": {
                wallet(me);
                if (s(p, "businessType").isEmpty()) throw fail("业务类型不能为空");
                JSONObject answer = new JSONObject();
                answer.put("PAY_STATUS", "INIT");
                answer.put("object", order(me, 0, "TK" + (++seq), "RQ" + seq));
                return answer;
            }
            case "app/upay/createWallet": {
                need(me);
                if (me.getString("walletId") != null) throw fail("钱包已开通");
                if (s(p, "name").trim().length() < 2) throw fail("请输入真实姓名");
                if (!s(p, "idCard").matches("\\d{17}[\\dXx]")) throw fail("身份证号码格式错误");
                me.put("walletId", "W" + me.get("userId"));
                me.put("realName", s(p, "name").trim());
                x = new JSONObject();
                x.put("walletId", me.get("walletId"));
                return x;
            }
            case "app/wabank/addBankInfo": {
                need(me);
                String no = s(p, "cardNo").replace(" ", "");
                if (!no.matches("\\d{12,19}")) throw fail("银行卡号格式错误");
                if (s(p, "name").trim().isEmpty()) throw fail("请输入持卡人姓名");
                if (!s(p, "idCard").matches("\\d{17}[\\dXx]")) throw fail("身份证号码格式错误");
                if (!s(p, "mobile").matches("1\\d{10}")) throw fail("请输入正确的手机号码");
                if (s(p, "bankName").trim().isEmpty()) throw fail("请选择开户银行");
                for (Object o : t("cards"))
                    if (no.equals(((JSONObject) o).getString("cardNo")) && me.getString("userId").equals(((JSONObject) o).getString("userId"))) throw fail("该银行卡已添加");
                x = new JSONObject();
                x.put("id", ++seq);
                x.put("userId", me.get("userId"));
                x.put("cardNo", no);
                x.put("name", s(p, "bankName"));
                x.put("no", "**** **** **** " + no.substring(no.length() - 4));
                x.put("holder", s(p, "name"));
                x.put("bankBranch", s(p, "bankBranch"));
                t("cards").add(x);
                return x;
            }
            case "app/wahuhighgroup/groupDetail":
                x = new JSONObject();
                x.put("waHuHighGroup", groupView(group(s(p, "tId")), me));
                return x;
            case "app/wahuhighgroup/getGroupUserInfo":
                return groupView(group(s(p, "tId")), me).get("highGroups");
            case "app/wahuhighgroup/getOwnerAndAdmin":
                return admins(group(s(p, "groupId")));
            case "app/wahuhighgroup/setAdmin":
            case "app/wahuhighgroup/removeAdmin": {
                g = group(s(p, "groupId"));
                need(me);
                if (role(g, me) != 2) throw fail("只有群主可以设置管理员");
                u = userBy(s(p, "userId"));
                if (!member(g, u)) throw fail("该用户不在群内");
                Integer id = u.getInteger("userId");
                boolean add = path.endsWith("setAdmin");
                if (add && role(g, u) > 0) throw fail(role(g, u) == 2 ? "不能设置群主为管理员" : "该用户已是管理员");
                if (!add && role(g, u) != 1) throw fail("该用户不是管理员");
                if (add) g.getJSONArray("admins").add(id);
                else g.getJSONArray("admins").remove(id);
                return admins(g);
            }
            case "app/wahuhighgroup/exitGroup": {
                g = group(s(p, "groupId"));
                need(me);
                if (!member(g, me)) throw fail("你不在该群中");
                if (role(g, me) == 2) throw fail("群主不能退群，请先解散该群");
                g.getJSONArray("members").remove(me.getInteger("userId"));
                g.getJSONArray("admins").remove(me.getInteger("userId"));
                return null;
            }
            case "app/wahuhighgroup/deleteGroup":
                g = group(s(p, "groupId"));
                need(me);
                if (role(g, me) != 2) throw fail("只有群主可以解散该群");
                t("groups").remove(g);
                return null;
            case "app/wagroupannouncement/announcementList": {
                for (Object o : group(s(p, "groupId")).getJSONArray("notices")) list.add(0, o);
                return list;
            }
            case "app/wahuhighgroup/setNotice": {
                g = manage(s(p, "groupId"), me);
                if (s(p, "notice").trim().isEmpty()) throw fail("公告内容不能为空");
                x = new JSONObject();
                x.put("content", s(p, "notice"));
                x.put("createTime", now());
                x.put("username", me.get("username"));
                g.getJSONArray("notices").add(x);
                g.put("notice", s(p, "notice"));
                return x;
            }
            case "app/user/modifyTalkName": {
                g = group(s(p, "groupId"));
                need(me);
                u = s(p, "userId").isEmpty() ? me : userBy(s(p, "userId"));
                if (!member(g, u)) throw fail("该用户不在群内");
                if (u != me && role(g, me) == 0) throw fail("没有权限修改他人的群昵称");
                if (s(p, "talkName").trim().isEmpty()) throw fail("群昵称不能为空");
                g.getJSONObject("talkNames").put(u.getString("userId"), s(p, "talkName").trim());
                return member(g, u, role(g, u));
            }
            case "app/wahuhighgroup/updateGroupInfo": {
                g = manage(s(p, "groupId"), me);
                if (p.containsKey("file")) p.put("headImage", p.get("file"));
                for (String k : new String[]{"tname", "introduce", "extension", "headImage"}) if (p.containsKey(k)) g.put(k, p.get(k));
                return groupView(g, me);
            }
            case "app/wahuhighgroup/setTop":
            case "app/wahuhighgroup/updateScreenNotify":
            case "app/wahuhighgroup/updateShowName": {
                g = group(s(p, path.endsWith("setTop") ? "id" : "groupId"));
                need(me);
                if (!member(g, me)) throw fail("你不在该群中");
                String key = path.endsWith("setTop") ? "top" : path.endsWith("Notify") ? "screenNotify" : "showName";
                g.put(key + "_" + me.get("userId"), "1".equals(s(p, "type")) ? 1 : 0);
                return groupView(g, me);
            }
            case "app/prohibitGroupUserGrabPackage":
                g = manage(s(p, "groupId"), me);
                g.put("prohibitRedPacket", "1".equals(s(p, "type")) ? 1 : 0);
                return groupView(g, me);
            case "app/wahuhighgroup/forbiddenUser":
            case "app/wahuhighgroup/cancelMute":
                g = manage(s(p, "groupId"), me);
                g.put("mute", path.endsWith("forbiddenUser") ? 1 : 0);
                return groupView(g, me);
            case "app/OnekeyPacket":
                g = manage(s(p, "groupId"), me);
                g.put("onekeyPacket", 1 - g.getIntValue("onekeyPacket"));
                return groupView(g, me);
            case "app/wasuggest/addSuggest":
                need(me);
                if (s(p, "content").trim().isEmpty()) throw fail("请输入反馈内容");
                x = new JSONObject();
                x.putAll(p);
                x.put("id", ++seq);
                x.put("userId", me.get("userId"));
                x.put("createDate", now());
                t("suggests").add(x);
                return x;
            case "app/wahuhighgroup/queryGroupList":
                for (Object o : t("groups")) {
                    g = (JSONObject) o;
                    if (!g.getString("tname").contains(s(p, "name"))) continue;
                    x = new JSONObject();
                    for (String k : new String[]{"id", "tid", "tname", "headImage"}) x.put(k, g.get(k));
                    x.put("join", me != null && member(g, me) ? "已在群" : "不在群");
                    list.add(x);
                }
                return list;
            case "app/wahuhighgroup/inviteNewUser":
                g = group(s(p, "groupId"));
                u = userBy(s(p, "userId"));
                if (member(g, u)) throw fail("已在群中");
                g.getJSONArray("members").add(u.getIntValue("userId"));
                return groupView(g, u);
            case "app/user/queryFriendTodoList":
                need(me);
                for (Object o : t("applies")) {
                    x = (JSONObject) o;
                    if (!me.getString("userId").equals(x.getString("toUserId"))) continue;
                    JSONObject v = user(find("users", "userId", x.getString("fromUserId")));
                    v.putAll(x);
                    list.add(v);
                }
                return list;
            case "app/user/updateFriends":
            case "app/wafriends/removeList":
                need(me);
                x = find("applies", "id", s(p, "id"));
                if (x == null || !me.getString("userId").equals(x.getString("toUserId"))) throw fail("该申请不存在");
                if (path.endsWith("removeList")) {
                    t("applies").remove(x);
                    return null;
                }
                if (!s(p, "type").matches("[23]")) throw fail("操作类型错误");
                x.put("type", Integer.parseInt(s(p, "type")));
                return x;
            case "app/waquestion/helpCenter":
                return t("help");
            case "app/happyhouse/publishNews":
                need(me);
                if (s(p, "content").trim().isEmpty() && s(p, "files").isEmpty()) throw fail("请输入要发布的内容");
                x = new JSONObject();
                x.put("id", ++seq);
                x.put("userId", me.get("userId"));
                x.put("content", s(p, "content"));
                x.put("images", s(p, "files").isEmpty() ? list : JSON.toJSON(s(p, "files").split(",")));
                x.put("createDate", now());
                t("news").add(x);
                return x;
            case "shopping/api/type/list":
                return t("types");
            case "shopping/api/goods/goodsList": {
                List<JSONObject> rows = new ArrayList<>();
                for (Object o : t("goods")) {
                    x = (JSONObject) o;
                    if ((s(p, "cateId").isEmpty() || s(p, "cateId").equals(x.getString("cateId")))
                            && (s(p, "typeId").isEmpty() || "0".equals(s(p, "typeId")) || s(p, "typeId").equals(x.getString("typeId")))) rows.add(x);
                }
                return page(rows, s(p, "pageNum"), s(p, "pageSize"));
            }
            case "shopping/api/homepagemodul/list": {
                JSONObject home = db.getJSONObject("home"), answer = new JSONObject();
                for (String k : home.keySet()) {
                    List<JSONObject> rows = new ArrayList<>();
                    for (Object o : home.getJSONArray(k)) {
                        if (o instanceof JSONObject) {
                            rows.add((JSONObject) o);
                            continue;
                        }
                        x = find("goods", "id", o);
                        JSONObject item = new JSONObject();
                        item.put("productId", x.get("id"));
                        item.put("image", x.get("image"));
                        item.put("price", x.get("price"));
                        item.put("storeName", x.get("storeName"));
                        rows.add(item);
                    }
                    answer.put(k, k.equals("carousel") || k.equals("activityModul") ? rows : page(rows, s(p, "pageNum"), s(p, "pageSize")));
                }
                return answer;
            }
            default:
                throw fail("接口不存在: " + path);
        }
    }

    static JSONArray t(String table) {
        return db.getJSONArray(table);
    }

    static JSONObject find(String table, String key, Object value) {
        if (value != null)
            for (Object o : t(table)) if (String.valueOf(value).equals(((JSONObject) o).getString(key))) return (JSONObject) o;
        return null;
    }

    static String s(Map<String, String> p, String k) {
        return p.containsKey(k) ? p.get(k) : "";
    }

    static Fail fail(String message) {
        return new Fail(message, "");
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    static byte[] read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] b = new byte[8192];
        for (int n; (n = in.read(b)) > 0; ) out.write(b, 0, n);
        return out.toByteArray();
    }

    static long cents(String amount) {
        try {
            return new BigDecimal(amount).setScale(0, RoundingMode.HALF_UP).longValueExact();
        } catch (RuntimeException e) {
            throw fail("金额格式错误");
        }
    }

    static void need(JSONObject me) {
        if (me == null) throw fail("登录已失效，请重新登录");
    }

    static void wallet(JSONObject me) {
        need(me);
        if (me.getString("walletId") == null) throw fail("请先开通钱包");
    }

    static void password(String password) {
        if (password.length() < 6 || password.length() > 20) throw fail("密码长度为6-20位");
    }

    static void checkCode(String phone, String code) {
        if (!code.equals(codes.get(phone))) throw fail("验证码错误");
        codes.remove(phone);
    }

    /** A user by accid, else by userId. */
    static JSONObject userBy(String key) {
        JSONObject u = find("users", "accid", key);
        if (u == null) u = find("users", "userId", key);
        if (u == null) throw fail("用户不存在");
        return u;
    }

    static JSONObject user(JSONObject u) {
        JSONObject v = new JSONObject();
        for (String k : new String[]{"userId", "accid", "username", "headImage"}) v.put(k, u.get(k));
        return v;
    }

    static JSONObject bill(JSONObject u, int type, long cents, String operation, String fkName, String serial) {
        JSONObject b = new JSONObject();
        b.put("tradeRecordId", "B" + (++seq));
        b.put("userId", u.get("userId"));
        b.put("type", type);
        b.put("money", BigDecimal.valueOf(Math.abs(cents), 2).doubleValue());
        b.put("moneyStr", (cents < 0 ? "-" : "+") + BigDecimal.valueOf(Math.abs(cents), 2).toPlainString());
        b.put("operation", operation);
        b.put("fkName", fkName);
        b.put("payName", "零钱");
        b.put("serialNumber", serial);
        b.put("orderStatus", "SUCCESS");
        b.put("createDate", now());
        b.put("completeTime", now());
        t("bills").add(b);
        return b;
    }

    /** A wallet order for the payment SDK. */
    static JSONObject order(JSONObject me, long amount, String serial, String requestId) {
        JSONObject o = new JSONObject();
        o.put("amount", amount);
        o.put("createDateTime", now());
        o.put("currency", "CNY");
        o.put("hmac", Integer.toHexString((serial + requestId).hashCode()));
        o.put("merchantId", db.getString("merchantId"));
        o.put("orderStatus", "INIT");
        o.put("status", "INIT");
        o.put("requestId", requestId);
        o.put("serialNumber", serial);
        o.put("token", UUID.randomUUID().toString());
        o.put("walletId", me.get("walletId"));
        return o;
    }

    /** A red packet as the app reads it: sender, receivers (luck king once a group packet is all taken). */
    static JSONObject packet(JSONObject pk) {
        JSONObject v = user(find("users", "accid", pk.getString("accid")));
        for (String k : new String[]{"serialNumber", "requestId", "packetType", "groupId", "msg", "amount", "used", "total", "status", "createDateTime"}) v.put(k, pk.get(k));
        JSONArray rs = new JSONArray();
        JSONObject king = null;
        for (Object o : pk.getJSONArray("receivers")) {
            JSONObject r = new JSONObject((JSONObject) o);
            if (king == null || r.getLongValue("amount") > king.getLongValue("amount")) king = r;
            rs.add(r);
        }
        if (king != null && pk.getString("groupId") != null && pk.getIntValue("used") == pk.getIntValue("total")) king.put("luckKing", true);
        v.put("receivers", rs);
        return v;
    }

    /** Red packet record rows of one month: sent (DECREASE) or grabbed (INCREASE), newest first; amounts in yuan. */
    static List<JSONObject> rpRows(JSONObject me, String month, String dir) {
        List<JSONObject> rows = new ArrayList<>();
        for (Object o : t("packets")) {
            JSONObject pk = (JSONObject) o;
            List<JSONObject> events = new ArrayList<>();
            if (dir.equals("DECREASE") && me.getString("accid").equals(pk.getString("accid"))) events.add(pk);
            if (dir.equals("INCREASE"))
                for (Object r : pk.getJSONArray("receivers")) if (me.getString("accid").equals(((JSONObject) r).getString("accid"))) events.add((JSONObject) r);
            for (JSONObject e : events) {
                String time = e == pk ? pk.getString("createDateTime") : e.getString("completeDateTime");
                if (!time.startsWith(month)) continue;
                JSONObject row = new JSONObject();
                row.put("tradeRecordId", pk.get("serialNumber"));
                row.put("serialNumber", pk.get("serialNumber"));
                row.put("requestId", pk.get("requestId"));
                row.put("summary", e == pk ? (pk.getString("groupId") == null ? "发出的红包" : "发出的群红包")
                        : "收到" + find("users", "accid", pk.getString("accid")).getString("username") + "的红包");
                row.put("amount", BigDecimal.valueOf(e.getLongValue("amount"), 2).doubleValue());
                row.put("direction", dir);
                row.put("orderStatus", pk.get("status"));
                row.put("currency", "CNY");
                row.put("tradeType", "REDPACKET");
                row.put("createDateTime", time);
                row.put("completeDateTime", time);
                rows.add(row);
            }
        }
        rows.sort((a, b) -> b.getString("createDateTime").compareTo(a.getString("createDateTime")));
        return rows;
    }

    static JSONArray page(List<JSONObject> rows, String pageNum, String pageSize) {
        int size = pageSize.isEmpty() ? 10 : Integer.parseInt(pageSize), from = ((pageNum.isEmpty() ? 1 : Integer.parseInt(pageNum)) - 1) * size;
        return new JSONArray(new ArrayList<Object>(rows.subList(Math.min(Math.max(from, 0), rows.size()), Math.min(Math.max(from, 0) + size, rows.size()))));
    }

    /** A group by its numeric id or its IM team id. */
    static JSONObject group(String key) {
        JSONObject g = find("groups", "id", key);
        if (g == null) g = find("groups", "tid", key);
        if (g == null) throw fail("群不存在");
        return g;
    }

    static boolean member(JSONObject g, JSONObject u) {
        return g.getJSONArray("members").contains(u.getIntValue("userId"));
    }

    /** 2 owner, 1 admin, 0 member. */
    static int role(JSONObject g, JSONObject u) {
        int id = u.getIntValue("userId");
        return g.getIntValue("owner") == id ? 2 : g.getJSONArray("admins").contains(id) ? 1 : 0;
    }

    static JSONObject manage(String key, JSONObject me) {
        JSONObject g = group(key);
        need(me);
        if (role(g, me) == 0) throw fail("只有群主和管理员可以操作");
        return g;
    }

    static JSONObject member(JSONObject g, JSONObject u, int type) {
        JSONObject v = user(u);
        v.put("talkName", g.getJSONObject("talkNames").getString(u.getString("userId")));
        v.put("type", type);
        return v;
    }

    static JSONArray admins(JSONObject g) {
        JSONArray list = new JSONArray();
        list.add(member(g, find("users", "userId", g.get("owner")), 2));
        for (Object id : g.getJSONArray("admins")) list.add(member(g, find("users", "userId", id), 1));
        return list;
    }

    static JSONObject groupView(JSONObject g, JSONObject me) {
        JSONObject v = new JSONObject();
        for (String k : new String[]{"id", "tid", "tname", "headImage", "introduce", "extension", "privateMode", "notice", "prohibitRedPacket", "mute", "onekeyPacket"}) v.put(k, g.get(k));
        for (String k : new String[]{"top", "screenNotify", "showName"}) v.put(k, me == null ? 0 : g.getIntValue(k + "_" + me.get("userId")));
        JSONArray members = new JSONArray();
        for (Object id : g.getJSONArray("members")) {
            JSONObject u = find("users", "userId", id);
            members.add(member(g, u, role(g, u)));
        }
        v.put("highGroups", members);
        return v;
    }
}
