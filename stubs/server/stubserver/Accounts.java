// Stand-in for the lottery server's accounts (the real server can't be had): the three test
// members, their sessions, balances, bet orders (paid out once drawn) and room mutes and bans.
// It is also the chat server's member directory.
package stubserver;

import java.time.Instant;
import java.time.ZonedDateTime;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

final class Accounts implements ChatServer.Directory {
    static final class User {
        final int id;
        final String name, nick, owner, grade;
        double balance = 1000;
        /** The sessionToken of the last login (each login makes a new one). */
        String token, accessToken;
        /** 0 free, 1 muted until muteEnd (epoch s), 3 account banned. */
        volatile int mute;
        String reason = "";
        long muteEnd;

        User(int id, String name, String nick, String owner, String grade) {
            this.id = id;
            this.name = name;
            this.nick = nick;
            this.owner = owner;
            this.grade = grade;
        }

        String logo() {
            return "/Upload/head/" + id + ".png";
        }

        String guid() {
            return "g" + id;
        }
    }

    /** One bet row of an order: "dataStr$playId,multiple,rowMoney" (old SSC), or a quick bet on one rule (new SSC). */
    static final class Row {
        final int play, rule, bets, multiple;
        final String data, money;
        final double cost;
        double bonus;

        Row(int play, int rule, int bets, int multiple, String data, String money, double cost) {
            this.play = play;
            this.rule = rule;
            this.bets = bets;
            this.multiple = multiple;
            this.data = data;
            this.money = money;
            this.cost = cost;
        }

        String playName() {
            return rule != 0 ? Lottery.PAGES[play - 27] : Lottery.PLAYS[play - 18];
        }

        double odds() {
            return rule != 0 ? Lottery.quickOdds(rule) : Lottery.ODDS[play - 18];
        }

        /** A picked row as the bet page lists it: 【numbers/play】money. */
        String label() {
            return "【" + Lottery.show(data) + "/" + playName() + "】" + money;
        }
    }

    static final class Order {
        /** odds: the request's "Odds" (the multiplier of a picked bet, the rule's odds of a quick one). */
        String id, room, issue, odds;
        User user;
        Lottery lot;
        long time, draw;
        double money, bonus;
        List<Row> rows;
        boolean drawn;
    }

    final Map<Integer, User> users = new LinkedHashMap<>();
    final List<Order> orders = new ArrayList<>();
    private int nextOrder = 100001;

    Accounts() {
        for (User u : new User[] {new User(1001, "test1", "测试一", "1", "6"), new User(1002, "test2", "测试二", "0", "5"),
                new User(1003, "test3", "测试三", "0", "4")}) users.put(u.id, u);
    }

    User byId(String id) {
        try {
            return users.get(Integer.parseInt(id.trim()));
        } catch (RuntimeException e) {
            return null;
        }
    }

    User byGuid(String guid) {
        for (User u : users.values()) if (u.guid().equals(guid)) return u;
        return null;
    }

    /** The member with that name and password, or null. */
    User check(String name, String password) {
        for (User u : users.values()) if (u.name.equals(name) && "123456".equals(password)) return u;
        return null;
    }

    /** A new session for u. */
    void login(User u) {
        u.token = UUID.randomUUID().toString().replace("-", "");
        u.accessToken = UUID.randomUUID().toString().replace("-", "");
    }

    @Override
    public Map<String, String> login(String username, String password) {
        User u = check(username, password);
        return u == null ? null : Map.of("memberid", "" + u.id, "username", u.name, "nickname", u.nick, "picurl", u.logo(), "usergrade", u.grade);
    }

    @Override
    public boolean isBanned(String memberid) {
        User u = byId(memberid);
        return u != null && u.mute == 3;
    }

    /**
     * A bet order for the issue on sale: its rows are checked, counted and priced (2 per bet), and
     * its stake taken from the balance. A refusal throws IllegalArgumentException with the reason.
     */
    Order bet(User u, Lottery l, Map<String, String> p, long now) {
        long t = l.current(now);
        if (!l.ssc()) throw new IllegalArgumentException("该彩种暂不支持投注");
        if (!l.onSale(now)) throw new IllegalArgumentException("已停售");
        if (!l.issue(t).equals(p.get("issue")) || now >= t - l.lock) throw new IllegalArgumentException("第" + p.get("issue") + "期已封盘，停止下注");
        String betstr = p.getOrDefault("betstr", "");
        List<Row> rows = l.quick() ? quick(p) : rows(betstr);
        if (rows == null) throw new IllegalArgumentException("投注内容有误");
        double total = 0;
        for (Row r : rows) total += r.cost;
        if (parse(p.get("money")) != total) throw new IllegalArgumentException("投注金额有误");
        if (total > u.balance) throw new IllegalArgumentException("余额不足，请充值");
        Order o = new Order();
        o.id = "" + nextOrder++;
        o.user = u;
        o.lot = l;
        o.room = p.get("roomid");
        o.issue = l.issue(t);
        o.odds = p.get("Odds");
        o.time = now;
        o.draw = t;
        o.money = total;
        o.rows = rows;
        u.balance -= total;
        orders.add(o);
        return o;
    }

    private static double parse(String s) {
        try {
            return Double.parseDouble(s);
        } catch (RuntimeException e) {
            return -1;
        }
    }

    /** The rows of a betstr, or null if one is not a valid bet or its money is not its price. */
    private static List<Row> rows(String betstr) {
        List<Row> rows = new ArrayList<>();
        try {
            for (String part : betstr.split("\\|")) {
                String[] r = part.split("\\$"), f = r[1].split(",");
                int play = Integer.parseInt(f[0]), multiple = Integer.parseInt(f[1]);
                int[] bw = Lottery.row(play, r[0], null);
                if (bw == null || multiple < 1 || Double.parseDouble(f[2]) != bw[0] * multiple * 2) return null;
                rows.add(new Row(play, 0, bw[0], multiple, r[0], f[2], bw[0] * multiple * 2));
            }
        } catch (RuntimeException e) {
            return null;
        }
        return rows;
    }

    /** A quick bet of the new SSC: rule ruleid of play playid for the amount money. */
    private static List<Row> quick(Map<String, String> p) {
        try {
            int play = Integer.parseInt(p.get("playid")), rule = Integer.parseInt(p.get("ruleid"));
            double money = Double.parseDouble(p.get("money"));
            if (rule / 100 != play || !Lottery.QUICK.containsKey(rule) || money <= 0) return null;
            return List.of(new Row(play, rule, 1, 1, Lottery.QUICK.get(rule), p.get("money"), money));
        } catch (RuntimeException e) {
            return null;
        }
    }

    /** Pays out, once, every order whose issue has been drawn. */
    void settle(long now) {
        for (Order o : orders) {
            if (o.drawn || o.draw > now) continue;
            int[] d = o.lot.draw(o.draw);
            for (Row r : o.rows) {
                r.bonus = r.rule != 0 ? (Lottery.quickHit(r.rule, d[2], d[3], d[4]) ? r.cost * r.odds() : 0)
                        : Lottery.row(r.play, r.data, d)[1] * r.multiple * 2 * r.odds();
                o.bonus += r.bonus;
            }
            o.user.balance += o.bonus;
            o.drawn = true;
        }
    }

    /** state 1 mutes for an hour/day/month/year (banType 0..3), 3 bans the account, 0 lifts both. */
    void mute(User u, int state, int banType, String reason, long now) {
        ZonedDateTime from = Instant.ofEpochSecond(now).atZone(StandInServer.ZONE);
        u.muteEnd = state != 1 ? 0 : (banType == 0 ? from.plusHours(1) : banType == 1 ? from.plusDays(1)
                : banType == 2 ? from.plusMonths(1) : from.plusYears(1)).toEpochSecond();
        u.reason = state == 0 || reason == null ? "" : reason;
        u.mute = state;
    }

    boolean muted(User u, long now) {
        return u.mute == 1 && now < u.muteEnd;
    }
}
