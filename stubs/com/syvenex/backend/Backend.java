// Stands in for the app's HTTP backend (the server behind RetrofitInterface): a small in-process server on
// 127.0.0.1 keeping users, groups, wallets, red packets, transfers, bills, cards, goods, friend applications
// and help entries in memory, seeded from seed.json next to this file. Answers are computed from the request
// and that state, in BaseResponseData's shape: {code: 200 | 500, message, errorCode, data}. As the real server
// does, it keeps the IM server (the IM stand-in's NIMServer) in step: its users, groups, members and mute-all.
package com.syvenex.backend;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.netease.nimlib.sdk.NIMServer;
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
        try (InputStream s = in != null ? in : new FileInputStream("stubs/com/syvenex/backend/seed.json")) {
            db = JSON.parseObject(new String(read(s), UTF_8));
        }
        codes.clear();
        files.clear();
        seq = 1000;
        for (Object o : t("users")) NIMServer.addUser(((JSONObject) o).getString("accid"), ((JSONObject) o).getString("username"), null);
        for (Object o : t("groups")) imTeam((JSONObject) o);
    }

    /** The last sms code sent to phone (what the user would read on the phone). */
    public static synchronized String smsCode(String phone) {
        return codes.get(phone);
    }

    /** A table of the current data (e.g. "news", what was published), for tests to read. */
    public static synchronized JSONArray table(String name) {
        return t(name);
    }

    /** accid grabs red packet serialNumber: a random share (the last one takes the rest) goes to its wallet. */
    public static synchronized JSONObject grab(String serialNumber, String accid) {
        JSONObject pk = find("packets", "serialNumber", serialNumber), u = find("users", "accid", accid);
        if (pk == null || u == null || pk.getBooleanValue("unpaid")) throw fail("红包不存在");
        int n = pk.getIntValue("total") - pk.getIntValue("used");
        long left = pk.getLongValue("left");
        String tid = pk.getString("groupId");
        for (Object r : pk.getJSONArray("receivers")) if (accid.equals(((JSONObject) r).getString("accid"))) throw fail("你已经领取过该红包");
        if (tid == null && accid.equals(pk.getString("accid"))) throw fail("不能领取自己发的红包");
        if (!pk.getJSONArray("targets").isEmpty() && !pk.getJSONArray("targets").contains(u.getIntValue("userId"))) throw fail("该红包不是发给你的");
        if (tid != null && group(tid).getIntValue("prohibitRedPacket") == 1) throw fail("本群已禁止抢红包");
        if (n <= 0) throw fail("红包已被领完");
        long get = n == 1 ? left : 1 + random.nextInt((int) Math.min(left / n * 2, left - (n - 1)));
        JSONObject r = user(u).fluentPut("amount", get).fluentPut("completeDateTime", now());
        pk.getJSONArray("receivers").add(r);
        pk.fluentPut("used", pk.getIntValue("used") + 1).fluentPut("left", left - get).put("status", n == 1 ? "FINISHED" : "SUCCESS");
        u.put("balance", u.getLongValue("balance") + get);
        bill(u, 4, get, "红包收入", "来自" + find("users", "accid", pk.getString("accid")).getString("username") + "的红包", serialNumber);
        return r;
    }

    /** The wallet reports the order with requestId paid: once, the payer is debited and billed, and a red packet goes live. */
    public static synchronized void paid(String requestId) {
        for (String table : new String[]{"packets", "transfers"}) {
            JSONObject x = find(table, "requestId", requestId);
            if (x == null || !x.getBooleanValue("unpaid")) continue;
            x.remove("unpaid");
            boolean packet = table.equals("packets");
            JSONObject me = find("users", "accid", x.getString(packet ? "accid" : "fromAccid"));
            long amount = x.getLongValue("amount");
            me.put("balance", me.getLongValue("balance") - amount);
            if (packet) bill(me, 2, -amount, "发红包", x.getString("msg"), x.getString("serialNumber"));
            else bill(me, 3, -amount, "转账", "转账给" + find("users", "accid", x.getString("toAccid")).getString("username"), x.getString("serialNumber"));
        }
    }

    static void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath().substring(1);
        byte[] out;
        synchronized (Backend.class) {
            if (files.containsKey(path)) {
                out = files.get(path);
            } else {
                JSONObject reply;
                try {
                    Object data = route(path, params(ex), find("users", "token", ex.getRequestHeaders().getFirst("token")));
                    reply = o("code", 200, "message", "成功", "data", data);
                } catch (Fail f) {
                    reply = o("code", 500, "message", f.getMessage(), "errorCode", f.errorCode);
                } catch (RuntimeException e) {
                    reply = o("code", 500, "message", "服务器内部错误：" + e, "errorCode", "");
                }
                out = JSON.toJSONString(reply, SerializerFeature.DisableCircularReferenceDetect).getBytes(UTF_8);
                ex.getResponseHeaders().set("Content-Type", "application/json;charset=utf-8");
            }
        }
        ex.sendResponseHeaders(200, out.length);
        ex.getResponseBody().write(out);
        ex.close();
    }

    /** Query string, url-encoded form and multipart form (file parts are kept and given as their URL) in one map;
     * a repeated name's values are joined with ",". */
    static Map<String, String> params(HttpExchange ex) throws IOException {
        Map<String, String> p = new HashMap<>();
        String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
        byte[] body = read(ex.getRequestBody());
        for (String raw : new String[]{ex.getRequestURI().getRawQuery(), type.startsWith("application/x-www-form-urlencoded") ? new String(body, UTF_8) : null}) {
            if (raw != null && !raw.isEmpty()) for (String kv : raw.split("&")) {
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
            // No SMS goes out here; the six-digit code is only stored for checkCode and smsCode to
            // read.
            codes.put(phone, String.format("%06d", random.nextInt(1000000)));
            return null;
        }
        if (path.matches("shopping/api/goods/\\d+")) {
            JSONObject g = find("goods", "id", path.substring(19));
            if (g == null) throw fail("商品不存在");
            return g;
        }
        JSONObject g, u, x;
        JSONArray list = new JSONArray();
        List<JSONObject> rows = new ArrayList<>();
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
                if (u.getString("token") == null) u.put("token", UUID.randomUUID().toString());
                return pick(u, "accid imToken token userId");
            }
            case "sys/registerUser": {
                String phone = s(p, "mobile");
                if (!phone.matches("1\\d{10}")) throw fail("请输入正确的手机号码");
                if (find("users", "phone", phone) != null) throw fail("该手机号已注册");
                password(s(p, "password"));
                checkCode(phone, s(p, "code"));
                int id = 10001 + t("users").size();
                u = o("userId", id, "accid", "lg" + id, "imToken", "im" + id, "phone", phone, "password", s(p, "password"),
                        "username", "用户" + phone.substring(7), "balance", 0);
                t("users").add(u);
                NIMServer.addUser(u.getString("accid"), u.getString("username"), null);
                return user(u);
            }
            case "app/user/resetPassword":
                u = find("users", "phone", s(p, "mobile"));
                if (u == null) throw fail("该手机号未注册");
                password(s(p, "password"));
                checkCode(u.getString("phone"), s(p, "code"));
                u.put("password", s(p, "password"));
                return null;
            case "app/user/getUserInfo":
                need(me);
                return o("userInfo", user(me).fluentPut("mobile", me.get("phone")).fluentPut("walletId", me.get("walletId")).fluentPut("aesId", "aes" + me.get("userId")),
                        "wallet", pick(me, "walletId balance"), "upay", me.get("walletId"));
            case "app/user/userInfoByAccId":
                u = userBy(s(p, "accId"));
                return o("targetUserId", u.get("userId"), "targetUserAccid", u.get("accid"), "targetUsername", u.get("username"), "headImage", u.get("headImage"));
            case "app/wahuhighgroup/getCardInfo":
                u = userBy(s(p, "accId"));
                return user(u).fluentPut("aesId", "aes" + u.get("userId"));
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
                    targets.add(userBy(s(p, "targetAccId")).getIntValue("userId"));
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
                if (amount <= 0 || amount < count) throw fail("单个红包金额不能少于0.01元");
                if (me.getLongValue("balance") < amount) throw fail("钱包余额不足");
                String serial = "RP" + (++seq), req = "RQ" + seq, msg = s(p, "msg").isEmpty() ? "恭喜发财，大吉大利" : s(p, "msg");
                t("packets").add(o("serialNumber", serial, "requestId", req, "packetType", s(p, "packetType"), "groupId", tid,
                        "accid", me.get("accid"), "msg", msg, "amount", amount, "left", amount, "total", count, "used", 0, "targets", targets,
                        "status", "SUCCESS", "createDateTime", now(), "receivers", new JSONArray(), "unpaid", true));
                return o("amount", BigDecimal.valueOf(amount, 2).toPlainString(), "groupId", tid, "msg", msg, "packetCount", "" + count,
                        "packetType", s(p, "packetType"), "object", order(me, amount, serial, req));
            }
            case "app/upay/grabPacket":
                need(me);
                return grab(s(p, "serialNumber"), me.getString("accid"));
            case "app/upay/redPackageQuery": {
                x = find("packets", "serialNumber", s(p, "serialNumber"));
                if (x == null) throw fail("红包不存在");
                JSONObject view = packet(x), answer = o("businessCode", 0, "object", view);
                for (Object r : view.getJSONArray("receivers"))
                    if (me != null && me.getString("accid").equals(((JSONObject) r).getString("accid"))) answer.put("receiver", r);
                return answer;
            }
            case "app/upaypacket/sendPacketList": {
                need(me);
                JSONObject answer = o("rows", list, "totalStatistics", new JSONArray());
                for (String dir : new String[]{"INCREASE", "DECREASE"}) {
                    rows = rpRows(me, s(p, "dateTime"), dir);
                    long sum = 0, max = 0, min = 0;
                    for (JSONObject r : rows) {
                        long c = Math.round(r.getDoubleValue("amount") * 100);
                        sum += c;
                        max = Math.max(max, c);
                        min = min == 0 ? c : Math.min(min, c);
                    }
                    answer.getJSONArray("totalStatistics").add(o("direction", dir, "count", rows.size(), "sumAmount", sum, "maxAmount", max,
                            "minAmount", min, "averageAmount", rows.isEmpty() ? 0 : sum / rows.size()));
                    if (dir.equals(s(p, "direction"))) answer.put("rows", page(rows, s(p, "pageIndex"), "10"));
                }
                return answer;
            }
            case "app/queryNoneAcceptRedPacket":
                g = group(s(p, "tId").isEmpty() ? s(p, "groupId") : s(p, "tId"));
                for (Object o : t("packets")) {
                    x = (JSONObject) o;
                    if (g.getString("tid").equals(x.getString("groupId")) && x.getIntValue("used") == 0 && !x.getBooleanValue("unpaid")) rows.add(0, packet(x));
                }
                return page(rows, s(p, "pageNum"), s(p, "pageSize"));
            case "app/upay/transformCreate": {
                wallet(me);
                long amount = cents(s(p, "amount"));
                u = userBy(s(p, "targetUserId"));
                if (u == me) throw fail("不能给自己转账");
                if (amount <= 0) throw fail("转账金额必须大于0");
                if (me.getLongValue("balance") < amount) throw fail("钱包余额不足");
                String serial = "TR" + (++seq), req = "RQ" + seq;
                t("transfers").add(o("serialNumber", serial, "requestId", req, "fromAccid", me.get("accid"), "toAccid", u.get("accid"),
                        "amount", amount, "orderStatus", "INIT", "createDateTime", now(), "unpaid", true));
                return o("PAY_STATUS", "INIT", "object", order(me, amount, serial, req));
            }
            case "app/upay/transformConfirm": {
                need(me);
                x = find("transfers", "serialNumber", s(p, "serialNumber"));
                if (x == null) throw fail("转账记录不存在");
                if (!me.getString("accid").equals(x.getString("toAccid"))) throw fail("只有收款人可以确认收款");
                if ("SUCCESS".equals(x.getString("orderStatus"))) throw fail("该转账已领取");
                if (x.getBooleanValue("unpaid")) throw fail("该转账未支付");
                u = find("users", "accid", x.getString("fromAccid"));
                long amount = x.getLongValue("amount");
                me.put("balance", me.getLongValue("balance") + amount);
                x.fluentPut("orderStatus", "SUCCESS").put("receiptDateTime", now());
                for (Object o : t("bills")) if (x.getString("serialNumber").equals(((JSONObject) o).getString("serialNumber"))) ((JSONObject) o).put("finalDateTime", now());
                bill(me, 7, amount, "转账", "来自" + u.getString("username") + "的转账", x.getString("serialNumber"))
                        .fluentPut("theTransferTime", x.get("createDateTime")).put("finalDateTime", now());
                return o("object", o("confirmStatus", "SUCCESS", "serialNumber", x.get("serialNumber")));
            }
            case "app/watranbill/queryByOrderNo": {
                x = find("transfers", "serialNumber", s(p, "orderNo"));
                if (x == null) throw fail("转账记录不存在");
                u = find("users", "accid", x.getString("fromAccid"));
                double yuan = BigDecimal.valueOf(x.getLongValue("amount"), 2).doubleValue();
                return user(u).fluentPutAll(x).fluentPut("amount", yuan).fluentPut("money", yuan).fluentPut("status", x.get("orderStatus"))
                        .fluentPut("walletId", u.get("walletId")).fluentPut("targetWalletId", find("users", "accid", x.getString("toAccid")).get("walletId"));
            }
            case "app/wabill/get":
                x = find("bills", "tradeRecordId", s(p, "tradeRecordId"));
                return x != null && me != null && me.getString("userId").equals(x.getString("userId")) ? x : null;
            case "app/upay/createToken":
                wallet(me);
                if (s(p, "businessType").isEmpty()) throw fail("业务类型不能为空");
                return o("PAY_STATUS", "INIT", "object", order(me, 0, "TK" + (++seq), "RQ" + seq));
            case "app/upay/createWallet":
                need(me);
                if (me.getString("walletId") != null) throw fail("钱包已开通");
                if (s(p, "name").trim().length() < 2) throw fail("请输入真实姓名");
                idCard(s(p, "idCard"));
                me.fluentPut("walletId", "W" + me.get("userId")).put("realName", s(p, "name").trim());
                return pick(me, "walletId");
            case "app/wabank/addBankInfo": {
                need(me);
                String no = s(p, "cardNo").replace(" ", "");
                if (!no.matches("\\d{12,19}")) throw fail("银行卡号格式错误");
                if (s(p, "name").trim().isEmpty()) throw fail("请输入持卡人姓名");
                idCard(s(p, "idCard"));
                if (!s(p, "mobile").matches("1\\d{10}")) throw fail("请输入正确的手机号码");
                if (s(p, "bankName").trim().isEmpty()) throw fail("请选择开户银行");
                for (Object o : t("cards"))
                    if (no.equals(((JSONObject) o).getString("cardNo")) && me.getString("userId").equals(((JSONObject) o).getString("userId"))) throw fail("该银行卡已添加");
                x = o("id", ++seq, "userId", me.get("userId"), "cardNo", no, "name", s(p, "bankName"), "no", "**** **** **** " + no.substring(no.length() - 4),
                        "holder", s(p, "name"), "bankBranch", s(p, "bankBranch"));
                t("cards").add(x);
                return x;
            }
            case "app/wahuhighgroup/groupDetail":
                return o("waHuHighGroup", groupView(group(s(p, "tId")), me));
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
                boolean add = path.endsWith("setAdmin");
                if (add && role(g, u) > 0) throw fail(role(g, u) == 2 ? "不能设置群主为管理员" : "该用户已是管理员");
                if (!add && role(g, u) != 1) throw fail("该用户不是管理员");
                if (add) g.getJSONArray("admins").add(u.getInteger("userId"));
                else g.getJSONArray("admins").remove(u.getInteger("userId"));
                return admins(g);
            }
            case "app/wahuhighgroup/exitGroup":
                g = group(s(p, "groupId"));
                need(me);
                if (!member(g, me)) throw fail("你不在该群中");
                if (role(g, me) == 2) throw fail("群主不能退群，请先解散该群");
                g.getJSONArray("members").remove(me.getInteger("userId"));
                g.getJSONArray("admins").remove(me.getInteger("userId"));
                imTeam(g);
                return null;
            case "app/wahuhighgroup/deleteGroup":
                g = group(s(p, "groupId"));
                need(me);
                if (role(g, me) != 2) throw fail("只有群主可以解散该群");
                t("groups").remove(g);
                NIMServer.teams.remove(g.getString("tid"));
                NIMServer.members.remove(g.getString("tid"));
                return null;
            case "app/wagroupannouncement/announcementList":
                for (Object o : group(s(p, "groupId")).getJSONArray("notices")) list.add(0, o);
                return list;
            case "app/wahuhighgroup/setNotice":
                g = manage(s(p, "groupId"), me);
                if (s(p, "notice").trim().isEmpty()) throw fail("公告内容不能为空");
                x = o("content", s(p, "notice"), "createTime", now(), "username", me.get("username"));
                g.getJSONArray("notices").add(x);
                g.put("notice", s(p, "notice"));
                return x;
            case "app/user/modifyTalkName":
                g = group(s(p, "groupId"));
                need(me);
                u = s(p, "userId").isEmpty() ? me : userBy(s(p, "userId"));
                if (!member(g, u)) throw fail("该用户不在群内");
                if (u != me && role(g, me) == 0) throw fail("没有权限修改他人的群昵称");
                if (s(p, "talkName").trim().isEmpty()) throw fail("群昵称不能为空");
                g.getJSONObject("talkNames").put(u.getString("userId"), s(p, "talkName").trim());
                return member(g, u, role(g, u));
            case "app/wahuhighgroup/updateGroupInfo":
                g = manage(s(p, "groupId"), me);
                if (p.containsKey("file")) p.put("headImage", p.get("file"));
                for (String k : new String[]{"tname", "introduce", "extension", "headImage"}) if (p.containsKey(k)) g.put(k, p.get(k));
                return groupView(g, me);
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
                NIMServer.muteAll(g.getString("tid"), g.getIntValue("mute") == 1);
                return groupView(g, me);
            case "app/OnekeyPacket":
                g = manage(s(p, "groupId"), me);
                g.put("onekeyPacket", 1 - g.getIntValue("onekeyPacket"));
                return groupView(g, me);
            case "app/wasuggest/addSuggest":
                need(me);
                if (s(p, "content").trim().isEmpty()) throw fail("请输入反馈内容");
                x = new JSONObject().fluentPutAll(p).fluentPut("id", ++seq).fluentPut("userId", me.get("userId")).fluentPut("createDate", now());
                t("suggests").add(x);
                return x;
            case "app/wahuhighgroup/queryGroupList":
                for (Object o : t("groups")) {
                    g = (JSONObject) o;
                    if (g.getString("tname").contains(s(p, "name")))
                        list.add(pick(g, "id tid tname headImage").fluentPut("join", me != null && member(g, me) ? "已在群" : "不在群"));
                }
                return list;
            case "app/wahuhighgroup/inviteNewUser":
                g = group(s(p, "groupId"));
                u = userBy(s(p, "userId"));
                if (member(g, u)) throw fail("已在群中");
                g.getJSONArray("members").add(u.getIntValue("userId"));
                imTeam(g);
                return groupView(g, u);
            case "app/user/queryFriendTodoList":
                need(me);
                for (Object o : t("applies"))
                    if (me.getString("userId").equals(((JSONObject) o).getString("toUserId")) && ((JSONObject) o).getIntValue("type") != 2)
                        list.add(user(find("users", "userId", ((JSONObject) o).get("fromUserId"))).fluentPutAll((JSONObject) o));
                return list;
            case "app/user/updateFriends":
            case "app/wafriends/removeList":
                need(me);
                x = find("applies", "id", s(p, "id"));
                if (x == null || !me.getString("userId").equals(x.getString("toUserId"))) throw fail("该申请不存在");
                if (path.endsWith("removeList") && t("applies").remove(x)) return null;
                if (!s(p, "type").matches("[23]")) throw fail("操作类型错误");
                return x.fluentPut("type", Integer.parseInt(s(p, "type")));
            case "app/waquestion/helpCenter":
                return t("help");
            case "app/happyhouse/publishNews":
                need(me);
                if (s(p, "content").trim().isEmpty() && s(p, "files").isEmpty()) throw fail("请输入要发布的内容");
                x = o("id", ++seq, "userId", me.get("userId"), "content", s(p, "content"), "createDate", now(),
                        "images", s(p, "files").isEmpty() ? list : JSON.toJSON(s(p, "files").split(",")));
                t("news").add(x);
                return x;
            case "shopping/api/type/list":
                return t("types");
            case "shopping/api/goods/goodsList":
                for (Object o : t("goods")) {
                    x = (JSONObject) o;
                    if ((s(p, "cateId").isEmpty() || s(p, "cateId").equals(x.getString("cateId")))
                            && (s(p, "typeId").matches("0?") || s(p, "typeId").equals(x.getString("typeId")))) rows.add(x);
                }
                return page(rows, s(p, "pageNum"), s(p, "pageSize"));
            case "shopping/api/homepagemodul/list": {
                JSONObject home = db.getJSONObject("home"), answer = new JSONObject();
                for (String k : home.keySet()) {
                    rows = new ArrayList<>();
                    for (Object o : home.getJSONArray(k)) {
                        x = o instanceof JSONObject ? (JSONObject) o : find("goods", "id", o);
                        rows.add(o instanceof JSONObject ? x : pick(x, "image price storeName").fluentPut("productId", x.get("id")));
                    }
                    answer.put(k, k.matches("carousel|activityModul") ? rows : page(rows, s(p, "pageNum"), s(p, "pageSize")));
                }
                return answer;
            }
            default:
                throw fail("接口不存在: " + path);
        }
    }

    static JSONObject o(Object... kv) {
        JSONObject j = new JSONObject();
        for (int i = 0; i < kv.length; i += 2) j.put((String) kv[i], kv[i + 1]);
        return j;
    }

    static JSONObject pick(JSONObject src, String keys) {
        JSONObject j = new JSONObject();
        for (String k : keys.split(" ")) j.put(k, src.get(k));
        return j;
    }

    static JSONArray t(String table) {
        return db.getJSONArray(table);
    }

    static JSONObject find(String table, String key, Object value) {
        if (value != null) for (Object o : t(table)) if (String.valueOf(value).equals(((JSONObject) o).getString(key))) return (JSONObject) o;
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

    static void idCard(String idCard) {
        if (!idCard.matches("\\d{17}[\\dXx]")) throw fail("身份证号码格式错误");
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
        return pick(u, "userId accid username headImage");
    }

    static JSONObject bill(JSONObject u, int type, long cents, String operation, String fkName, String serial) {
        BigDecimal money = BigDecimal.valueOf(Math.abs(cents), 2);
        JSONObject b = o("tradeRecordId", "B" + (++seq), "userId", u.get("userId"), "type", type, "money", money.doubleValue(),
                "moneyStr", (cents < 0 ? "-" : "+") + money.toPlainString(), "operation", operation, "fkName", fkName, "payName", "零钱",
                "serialNumber", serial, "orderStatus", "SUCCESS", "createDate", now(), "completeTime", now());
        t("bills").add(b);
        return b;
    }

    /** A wallet order for the payment SDK. */
    static JSONObject order(JSONObject me, long amount, String serial, String requestId) {
        // The hmac value is just the hex String.hashCode of serial plus requestId, with no key, so
        // it is not a keyed HMAC signature.
        return o("amount", amount, "createDateTime", now(), "currency", "CNY", "hmac", Integer.toHexString((serial + requestId).hashCode()),
                "merchantId", db.getString("merchantId"), "orderStatus", "INIT", "status", "INIT", "requestId", requestId, "serialNumber", serial,
                "token", UUID.randomUUID().toString(), "walletId", me.get("walletId"));
    }

    /** A red packet as the app reads it: sender, receivers (the luck king once a group packet is all taken). */
    static JSONObject packet(JSONObject pk) {
        JSONObject v = user(find("users", "accid", pk.getString("accid"))).fluentPutAll(pick(pk, "serialNumber requestId packetType groupId msg amount used total status createDateTime"));
        JSONArray rs = new JSONArray();
        JSONObject king = null;
        for (Object o : pk.getJSONArray("receivers")) {
            JSONObject r = new JSONObject((JSONObject) o);
            if (king == null || r.getLongValue("amount") > king.getLongValue("amount")) king = r;
            rs.add(r);
        }
        if (king != null && pk.getString("groupId") != null && pk.getIntValue("used") == pk.getIntValue("total")) king.put("luckKing", true);
        return v.fluentPut("receivers", rs);
    }

    /** Red packet record rows of one month: sent (DECREASE) or grabbed (INCREASE), newest first; amounts in yuan. */
    static List<JSONObject> rpRows(JSONObject me, String month, String dir) {
        List<JSONObject> rows = new ArrayList<>();
        for (Object o : t("packets")) {
            JSONObject pk = (JSONObject) o;
            List<JSONObject> events = new ArrayList<>();
            if (dir.equals("DECREASE") && me.getString("accid").equals(pk.getString("accid")) && !pk.getBooleanValue("unpaid")) events.add(pk);
            if (dir.equals("INCREASE"))
                for (Object r : pk.getJSONArray("receivers")) if (me.getString("accid").equals(((JSONObject) r).getString("accid"))) events.add((JSONObject) r);
            for (JSONObject e : events) {
                String time = e == pk ? pk.getString("createDateTime") : e.getString("completeDateTime");
                if (time.startsWith(month)) rows.add(o("tradeRecordId", pk.get("serialNumber"), "serialNumber", pk.get("serialNumber"),
                        "requestId", pk.get("requestId"), "summary", e != pk ? "收到" + find("users", "accid", pk.getString("accid")).getString("username") + "的红包"
                                : pk.getString("groupId") == null ? "发出的红包" : "发出的群红包",
                        "amount", BigDecimal.valueOf(e.getLongValue("amount"), 2).doubleValue(), "direction", dir, "orderStatus", pk.get("status"),
                        "currency", "CNY", "tradeType", "REDPACKET", "createDateTime", time, "completeDateTime", time));
            }
        }
        rows.sort((a, b) -> b.getString("createDateTime").compareTo(a.getString("createDateTime")));
        return rows;
    }

    static JSONArray page(List<JSONObject> rows, String pageNum, String pageSize) {
        int size = pageSize.isEmpty() ? 10 : Integer.parseInt(pageSize);
        int from = Math.min(Math.max(((pageNum.isEmpty() ? 1 : Integer.parseInt(pageNum)) - 1) * size, 0), rows.size());
        return new JSONArray(new ArrayList<Object>(rows.subList(from, Math.min(from + size, rows.size()))));
    }

    /** The group's team on the IM server: owner and members by accid, mute-all. */
    static void imTeam(JSONObject g) {
        List<String> accids = new ArrayList<>();
        for (Object id : g.getJSONArray("members")) accids.add(find("users", "userId", id).getString("accid"));
        NIMServer.createTeam(g.getString("tid"), g.getString("tname"), find("users", "userId", g.get("owner")).getString("accid"),
                accids.toArray(new String[0])).allMute = g.getIntValue("mute") == 1;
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
        return user(u).fluentPut("talkName", g.getJSONObject("talkNames").getString(u.getString("userId"))).fluentPut("type", type);
    }

    static JSONArray admins(JSONObject g) {
        JSONArray list = new JSONArray();
        list.add(member(g, find("users", "userId", g.get("owner")), 2));
        for (Object id : g.getJSONArray("admins")) list.add(member(g, find("users", "userId", id), 1));
        return list;
    }

    /** The group as the app reads it (WaHuHighGroup); top, screenNotify and showName are me's. */
    static JSONObject groupView(JSONObject g, JSONObject me) {
        JSONObject v = pick(g, "id tid tname headImage introduce extension privateMode notice prohibitRedPacket mute onekeyPacket");
        for (String k : new String[]{"top", "screenNotify", "showName"}) v.put(k, me == null ? 0 : g.getIntValue(k + "_" + me.get("userId")));
        JSONArray members = new JSONArray();
        for (Object id : g.getJSONArray("members")) {
            JSONObject u = find("users", "userId", id);
            members.add(member(g, u, role(g, u)));
        }
        return v.fluentPut("highGroups", members);
    }
}
