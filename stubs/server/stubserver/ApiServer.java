// Stand-in for the lottery's HTTP API on port 5566 (the real server can't be had): the paths the
// app calls under /Api, routed case-insensitively, GET query or POST form, JSON answers in UTF-8,
// every answer computed from the request, the accounts and the lottery's kept draws.
package stubserver;

import static java.nio.charset.StandardCharsets.UTF_8;
import static stubserver.StandInServer.format;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import java.io.IOException;
import java.io.OutputStream;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import stubserver.Accounts.Order;
import stubserver.Accounts.Row;
import stubserver.Accounts.User;

final class ApiServer implements HttpHandler {
    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    private final Accounts accounts;
    private final ChatServer chat;

    ApiServer(Accounts accounts, ChatServer chat) {
        this.accounts = accounts;
        this.chat = chat;
    }

    static Map<String, Object> map(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return m;
    }

    private static Map<String, Object> ok(Object result) {
        return map("flag", 1, "msg", "", "result", result);
    }

    private static String money(double v) {
        return String.format(Locale.ROOT, "%.2f", v);
    }

    private static int num(Map<String, String> p, String key, int def) {
        try {
            return Integer.parseInt(p.get(key).trim());
        } catch (RuntimeException e) {
            return def;
        }
    }

    private static <T> List<T> page(List<T> all, int page, int size) {
        int from = Math.min(all.size(), (Math.max(page, 1) - 1) * size);
        return new ArrayList<>(all.subList(from, Math.min(all.size(), from + size)));
    }

    private static void read(String form, Map<String, String> p) {
        if (form == null || form.isEmpty()) return;
        for (String kv : form.split("&")) {
            int eq = kv.indexOf('=');
            if (eq > 0) p.put(URLDecoder.decode(kv.substring(0, eq), UTF_8), URLDecoder.decode(kv.substring(eq + 1), UTF_8));
        }
    }

    @Override
    public void handle(HttpExchange ex) throws IOException {
        Map<String, String> p = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);
        read(ex.getRequestURI().getRawQuery(), p);
        read(new String(ex.getRequestBody().readAllBytes(), UTF_8), p);
        Object answer;
        synchronized (accounts) {
            try {
                answer = answer(ex.getRequestURI().getPath().toLowerCase(Locale.ROOT), p, ex.getRequestHeaders().getFirst("Session-Token"));
            } catch (IllegalArgumentException e) {
                answer = map("flag", 0, "msg", e.getMessage());
            }
        }
        byte[] body = GSON.toJson(answer).getBytes(UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(200, body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }

    private static Lottery lottery(String id) {
        Lottery l = Lottery.ALL.get(id == null ? "" : id.trim());
        if (l == null) throw new IllegalArgumentException("彩种不存在");
        return l;
    }

    /** The answer to one request; a refusal throws IllegalArgumentException with its message. */
    private Object answer(String path, Map<String, String> p, String session) {
        long now = StandInServer.now();
        accounts.settle(now);
        if (path.equals("/api/user/login")) {
            User u = accounts.check(p.get("username"), p.get("password"));
            if (u == null) throw new IllegalArgumentException("用户名或密码错误");
            if (u.mute == 3) return map("flag", -3, "msg", "您的帐号已被封禁");
            accounts.login(u);
            return ok(map("memberid", u.id, "nick_name", u.nick, "user_logo", u.logo(), "guid", u.guid(), "sessionToken", u.token,
                    "accessToken", u.accessToken, "source_type", "0", "IsRoomOwner", u.owner, "signature", ""));
        }
        // who asks: the Session-Token header, else the param memberid or guid
        User u = null;
        String token = null;
        if (session != null && session.contains("|")) {
            u = accounts.byId(session.substring(0, session.indexOf('|')));
            token = session.substring(session.indexOf('|') + 1);
        }
        if (u == null) {
            token = null;
            u = accounts.byId(p.get("memberid"));
            if (u == null) u = accounts.byGuid(p.get("guid"));
        }
        int flag = u == null ? -4 : token != null && !token.equals(u.token) ? -2 : u.mute == 3 ? -3 : 1;
        if (flag != 1) {
            Map<String, Object> a = map("flag", flag, "msg", flag == -4 ? "帐号异常，请重新登录" : flag == -2 ? "您的帐号已在别处登录" : "您的帐号已被封禁");
            // the SSC trend chart reads result before flag
            if (path.equals("/api/betting/getissuechartlist") && "5".equals(p.get("lotteryid"))) {
                a.put("result", map("Issues", List.of(), "AvgMissing", List.of(), "MaxMissing", List.of()));
            }
            return a;
        }
        switch (path) {
        case "/api/room/getroombyparentid": {
            Lottery l = lottery(p.get("parentid"));
            List<Object> rooms = new ArrayList<>();
            for (int level = 1; level <= 2 && l.ssc(); level++) {
                String id = l.id + level, title = l.name + (level == 1 ? "初级房" : "高级房");
                rooms.add(map("Id", id, "title", title, "online_num", chat.online(id), "parentid", l.id, "lotteryid", l.id, "room_level", level,
                        "sumbet", level == 1 ? 20000.0 : 100000.0, "singlebet", level == 1 ? 5000.0 : 20000.0, "minsinglebe", 2.0,
                        "roomname", title + ",欢迎来到" + l.name + ",理性投注，快乐游戏"));
            }
            return ok(rooms);
        }
        case "/api/betting/getmissingnumbers":
            return ok(map("MissingNumbers", lottery(p.get("lotteryid")).missing(now)));
        case "/api/room/getroomtop10chats":
            return ok(chat.history(p.get("roomid"), num(p, "page", 1), num(p, "pagesize", 10)));
        case "/api/user/getpreprofitandlossmoney": {
            Lottery l = lottery(p.get("lotteryid"));
            long prev = l.current(now) - l.period;
            double net = 0;
            boolean any = false;
            for (Order o : accounts.orders) {
                if (o.user == u && o.lot == l && o.draw == prev) {
                    any = true;
                    net += o.bonus - o.money;
                }
            }
            return map("flag", 1, "msg", "", "issue", any ? l.issue(prev) : "0", "bonus", Math.round(net * 100) / 100.0);
        }
        case "/api/betting/getpreissue":
            return preIssue(lottery(p.get("lotteryid")), now);
        case "/api/betting/getcurrentissue":
            return currentIssue(lottery(p.get("lotteryid")), now);
        case "/api/betting/gettotalinfo": {
            Lottery l = lottery(p.get("lotteryid"));
            Object cur = currentIssue(l, now), pre = preIssue(l, now), amount = ok(money(u.balance)), plays = ok(l.plays());
            return map("flag", 1, "msg", "", "usergrade", u.grade, "GetCurrentIssue", cur, "getCurrentIssue", cur, "GetPreIssue", pre,
                    "getPreIssue", pre, "GetUserAmount", amount, "getUserAmount", amount, "playtypelist", plays, "Playtypelist", plays);
        }
        case "/api/betting/getissueresultlist":
            return ok(lottery(p.get("lotteryid")).results(now, num(p, "page", 1), num(p, "pagesize", 10)));
        case "/api/betting/getissuechartlist": {
            Lottery l = lottery(p.get("lotteryid"));
            int page = num(p, "page", 1), size = num(p, "pagesize", 15);
            // the old-SSC chart (5) reads five positions with missing figures; the others a list of issues
            return ok("5".equals(l.id) ? l.chart(now, page, size) : l.results(now, page, size));
        }
        case "/api/room/getnoworduserstatus": {
            User who = accounts.byId(p.get("memberid"));
            if (who == null) who = u;
            boolean muted = accounts.muted(who, now);
            return ok(map("state", muted ? 1 : 0, "reason", muted ? who.reason : "", "endtime", muted ? "" + who.muteEnd : null)); // no end time unless muted
        }
        case "/api/user/getuseramount":
            return ok(money(u.balance));
        case "/api/betting/getplaylist":
            return ok(lottery(p.get("lotteryid")).plays());
        case "/api/betting/getrulelist":
            return ok(lottery(p.get("roomid")).rules(num(p, "playid", 0)));
        case "/api/room/setroomnoword": {
            User target = accounts.byId(p.get("banMemberid"));
            int state = num(p, "state", -1), type = num(p, "banType", -1);
            if ("0".equals(u.owner)) throw new IllegalArgumentException("您不是房间管理员");
            if (target == null) throw new IllegalArgumentException("用户不存在");
            if (state != 0 && state != 1 && state != 3 || state == 1 && (type < 0 || type > 3)) throw new IllegalArgumentException("参数错误");
            accounts.mute(target, state, type, p.get("reason"), now);
            return map("flag", 1, "msg", "操作成功", "result", "");
        }
        case "/api/room/gettop10nowordsuser": {
            List<Object> l = new ArrayList<>();
            for (User x : accounts.users.values()) {
                if (x.mute == 3 || accounts.muted(x, now)) l.add(map("memberid", x.id, "nickname", x.nick, "reason", x.reason, "endtime", "" + x.muteEnd, "state", x.mute));
            }
            return ok(l);
        }
        case "/api/betting/bettingorder":
            return bet(u, p, now);
        case "/api/betting/getbettingrecordlist": {
            String lid = p.getOrDefault("lotteryid", "0"), from = p.getOrDefault("startdate", ""), to = p.getOrDefault("enddate", "");
            List<Object> l = new ArrayList<>();
            for (int i = accounts.orders.size() - 1; i >= 0; i--) {
                Order o = accounts.orders.get(i);
                String day = format(o.time).substring(0, 10);
                if (o.user == u && ("0".equals(lid) || lid.isEmpty() || lid.equals(o.lot.id)) && (from.isEmpty() || day.compareTo(from) >= 0)
                        && (to.isEmpty() || day.compareTo(to) <= 0)) l.add(record(o, now));
            }
            return ok(page(l, num(p, "page", 1), num(p, "pagesize", 10)));
        }
        case "/api/betting/getorderdetail": {
            for (Order o : accounts.orders) {
                if (o.user != u || !o.id.equals(p.get("OrderId"))) continue;
                Object result = o.drawn ? o.lot.issueJson(o.draw, now).get("RealResult") : "";
                List<Object> l = new ArrayList<>();
                for (Row r : o.rows) l.add(map("Issue", o.issue, "PlayName", r.playName(), "Bet_str", r.data, "Num", "" + r.bets, "Multiple", "" + r.multiple,
                        "Money", money(r.cost), "Odds", Lottery.odds(r.odds()), "Bonus", money(r.bonus), "IsWon", r.bonus > 0 ? "1" : "0", "RealResult", result));
                return ok(l);
            }
            throw new IllegalArgumentException("订单不存在");
        }
        case "/api/user/getrulecontent":
            return ok(lottery(p.get("type")).ruleHtml());
        default:
            throw new IllegalArgumentException("接口不存在");
        }
    }

    private static Map<String, Object> currentIssue(Lottery l, long now) {
        long t = l.current(now);
        return map("flag", 1, "msg", "", "second", (int) (t - now), "Status", l.onSale(now) ? "1" : "-1", "issale", 1, "curtime", format(now),
                "opentime", l.open == null ? "00:00:00" : l.open, "endtime", l.close == null ? "23:59:59" : l.close,
                "description", l.open == null ? "全天销售" : l.open + "-" + l.close, "RealWin", "",
                "result", l.issueJson(t, now), "nextresult", l.issueJson(t + l.period, now));
    }

    private static Map<String, Object> preIssue(Lottery l, long now) {
        Map<String, Object> pre = l.issueJson(l.current(now) - l.period, now);
        return map("flag", 1, "msg", "", "second", 0, "Status", "" + pre.get("Status"), "issale", 1, "curtime", format(now), "RealWin", pre.get("RealWin"), "result", pre);
    }

    /** BettingOrder: records the order, takes its stake and tells the room (a type-2 chat message). */
    private Object bet(User u, Map<String, String> p, long now) {
        Lottery l = lottery(p.get("lotteryid"));
        Order o;
        try {
            o = accounts.bet(u, l, p, now);
        } catch (IllegalArgumentException e) {
            return map("flag", 0, "msg", e.getMessage(), "leftmoney", money(u.balance), "Leftmoney", money(u.balance), "leftMoney", money(u.balance));
        }
        // the body as the bettor's own screen echoes it: a quick bet as in the room, picked rows as on the bet page
        String body;
        Row first = o.rows.get(0);
        if (first.rule != 0) {
            body = p.get("issue") + "@" + p.get("rolename") + "@" + p.get("money") + "@" + p.get("playid") + "@" + p.get("Odds") + "@" + p.get("ruleid") + "@" + u.name;
        } else {
            StringBuilder rows = new StringBuilder();
            for (Row r : o.rows) rows.append(rows.length() > 0 ? "|" : "").append(r.label());
            body = p.get("issue") + "@" + rows + "@" + p.get("Odds") + "@" + p.get("money");
        }
        chat.push(o.room, new LinkedHashMap<>(Map.of("messagetype", "2", "memberid", "" + u.id, "username", u.name, "nickname", u.nick,
                "picurl", u.logo(), "usergrade", u.grade, "body", body)));
        return map("flag", 1, "msg", "投注成功", "leftmoney", money(u.balance), "Leftmoney", money(u.balance), "leftMoney", money(u.balance));
    }

    /** One order as a row of the bet records (all strings). */
    private static Map<String, Object> record(Order o, long now) {
        Map<String, Object> drawn = o.drawn ? o.lot.issueJson(o.draw, now) : map("RealResult", "", "SumValue", "", "RealWin", "");
        Set<String> names = new LinkedHashSet<>();
        StringBuilder bets = new StringBuilder();
        for (Row r : o.rows) {
            names.add(r.playName());
            bets.append(bets.length() > 0 ? "|" : "").append(r.rule != 0 ? r.data : r.label());
        }
        Row first = o.rows.get(0);
        return map("LotteryId", o.lot.id, "Order_Status", o.drawn ? "3" : "1", "LotteryName", o.lot.name, "Bet_Time", format(o.time), "Issue", o.issue,
                "Bet_str", bets.toString(), "Money", money(o.money), "Bonus", money(o.bonus), "OrderId", o.id, "PlayId", "" + first.play,
                "PlayName", String.join(",", names), "Odds", o.odds, "RealResult", drawn.get("RealResult"), "SumValue", drawn.get("SumValue"),
                "IsWon", o.bonus > 0 ? "1" : "0", "RuleName", first.rule != 0 ? first.data : first.playName(), "RealWin", drawn.get("RealWin"));
    }
}
