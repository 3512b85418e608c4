// Stand-in for the lottery server's game logic (the real server can't be had): issues numbered
// from the server clock, one random draw per issue made once and kept, the old SSC's plays 18-26
// and the new SSC's quick-bet plays 27-29 with their odds, the wins a bet makes, missing numbers
// and trend-chart figures.
package stubserver;

import static stubserver.ApiServer.map;
import static stubserver.StandInServer.format;

import java.math.BigDecimal;
import java.time.LocalDate;
import java.time.LocalTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Predicate;

final class Lottery {
    /** Asia/Shanghai is UTC+8 all year, so local midnights are fixed epoch seconds. */
    private static final long OFF = 8 * 3600;
    private static final DateTimeFormatter DAY = DateTimeFormatter.ofPattern("yyyyMMdd");
    static final Map<String, Lottery> ALL = new LinkedHashMap<>();
    static {
        new Lottery("1", "北京28", 3, 300, 28, "09:00:00", "23:55:00");
        new Lottery("3", "加拿大28", 3, 240, 13, null, null);
        new Lottery("5", "重庆时时彩经典版", 5, 300, 28, "09:50:00", "01:55:00");
        new Lottery("6", "重庆时时彩创新版", 5, 300, 28, "09:50:00", "01:55:00");
    }
    /** The SSC plays, ids 18..26 in this order. */
    static final String[] PLAYS = {"五星直选", "五星复式", "三星直选", "三星组三", "三星组六", "二星直选", "二星组选", "定位胆", "大小单双"};
    /** What one winning bet of 2 returns, as a multiple of its stake. */
    static final double[] ODDS = {90000, 90000, 900, 300, 150, 90, 45, 9, 3.6};
    static final String[] WINS = {"所选号码与开奖号码五位逐位相同", "所选号码与开奖号码五位逐位相同",
            "所选号码与开奖号码后三位逐位相同", "开奖号码后三位两个相同(组三)，且号码都在所选号码中",
            "开奖号码后三位互不相同(组六)，且都在所选号码中", "所选号码与开奖号码后两位逐位相同",
            "开奖号码后两位不同，且都在所选号码中", "所选号码与开奖号码个位相同",
            "所选十位、个位的大小单双与开奖号码相符(5-9为大，奇数为单)"};

    /**
     * The new SSC (lottery 6) plays on the sum of the draw's last three digits, ids 27..29 in this
     * order (the pages of the room's quick-bet popup), and their rules: id play * 100 + n to name.
     */
    static final String[] PAGES = {"大小单双", "猜数字", "特殊玩法"};
    static final Map<Integer, String> QUICK = new LinkedHashMap<>();
    static {
        String[] dxds = {"大", "小", "单", "双", "中"}, special = {"红", "绿", "蓝", "豹子"};
        for (int i = 0; i < dxds.length; i++) QUICK.put(2701 + i, dxds[i]);
        for (int s = 0; s < 28; s++) QUICK.put(2800 + s, "" + s);
        for (int i = 0; i < special.length; i++) QUICK.put(2901 + i, special[i]);
    }

    final String id, name, open, close;
    /** Digits per draw, seconds per issue, seconds before the draw when betting closes. */
    final int digits, period, lock;
    private final Map<Long, int[]> draws = new ConcurrentHashMap<>();
    private final Random random = new Random();

    private Lottery(String id, String name, int digits, int period, int lock, String open, String close) {
        this.id = id;
        this.name = name;
        this.digits = digits;
        this.period = period;
        this.lock = lock;
        this.open = open;
        this.close = close;
        ALL.put(id, this);
    }

    boolean ssc() {
        return digits == 5;
    }

    /** The new SSC: bets only on the sum of the last three digits (the room's quick bets). */
    boolean quick() {
        return "6".equals(id);
    }

    /** Draw time (epoch s) of the issue on sale at now. Issues are identified by their draw time. */
    long current(long now) {
        return Math.floorDiv(now + OFF, period) * period + period - OFF;
    }

    /** Issue number: the day, then the issue's number within the day (yyyyMMdd + 3 digits). */
    String issue(long t) {
        long local = t + OFF, day = Math.floorDiv(local - 1, 86400);
        return LocalDate.ofEpochDay(day).format(DAY) + String.format("%03d", (local - day * 86400) / period);
    }

    /** Whether now falls in the daily sales window. */
    boolean onSale(long now) {
        if (open == null) return true;
        int t = (int) Math.floorMod(now + OFF, 86400), o = LocalTime.parse(open).toSecondOfDay(), c = LocalTime.parse(close).toSecondOfDay();
        return o < c ? t >= o && t < c : t >= o || t < c;
    }

    /** The draw of the issue drawn at t (t must be past): made on first use, then kept. */
    int[] draw(long t) {
        return draws.computeIfAbsent(t, k -> {
            int[] d = new int[digits];
            for (int i = 0; i < digits; i++) d[i] = random.nextInt(10);
            return d;
        });
    }

    /** Draw times of the issues already drawn at now, newest first, skipping the newest skip. */
    List<Long> drawn(long now, int skip, int count) {
        List<Long> l = new ArrayList<>();
        for (int i = 0; i < count; i++) l.add(current(now) - (long) period * (skip + 1 + i));
        return l;
    }

    /** One issue as the app's IssueListBaseBean; the numbers only once it is drawn. */
    Map<String, Object> issueJson(long t, long now) {
        boolean drawn = t <= now;
        String csv = "", sum = "", win = "";
        if (drawn) {
            int[] d = draw(t);
            int s = 0;
            for (int i = quick() ? 2 : 0; i < digits; i++) s += d[i];
            csv = join(d, ",");
            sum = "" + s;
            String big = s >= (ssc() ? 23 : 14) ? "大" : "小", odd = s % 2 == 1 ? "单" : "双";
            win = quick() ? (s <= 9 ? "小" : s <= 17 ? "中" : "大") + "," + odd + "," + s : big + "," + odd + "," + big + odd;
        }
        return map("Id", (int) (t / period), "Issue", issue(t), "LotteryId", Integer.parseInt(id),
                "Start_Time", format(t - period), "End_Time", format(t - lock), "Open_Time", format(t),
                "Result_Time", drawn ? format(t) : "", "Add_Time", format(t - period), "Result", csv, "RealResult", csv,
                "SumValue", sum, "RealWin", win, "Status", drawn ? 4 : now >= t - lock ? 3 : 2,
                "Bonus_Money", 0, "Sale_Money", 0);
    }

    /** A page (from 1) of drawn issues, newest first. */
    List<Object> results(long now, int page, int size) {
        List<Object> l = new ArrayList<>();
        for (long t : drawn(now, (Math.max(page, 1) - 1) * size, size)) l.add(issueJson(t, now));
        return l;
    }

    static String join(int[] d, String sep) {
        StringBuilder b = new StringBuilder();
        for (int x : d) b.append(b.length() > 0 ? sep : "").append(x);
        return b.toString();
    }

    static String odds(double o) {
        return BigDecimal.valueOf(o).stripTrailingZeros().toPlainString();
    }

    /** The play list with each play's rules (old SSC 18..26, new SSC 27..29; none for the others). */
    List<Object> plays() {
        List<Object> l = new ArrayList<>();
        for (int i = 0; ssc() && i < (quick() ? PAGES.length : PLAYS.length); i++) {
            int play = (quick() ? 27 : 18) + i;
            l.add(map("Id", play, "PlayName", quick() ? PAGES[i] : PLAYS[i], "LotteryId", Integer.parseInt(id), "IsLock", 0, "OddsList", rules(play)));
        }
        return l;
    }

    /** GetruleList: the quick rules of plays 27..29 (new SSC), the play's own rule for 18..26 (old SSC). */
    List<Object> rules(int play) {
        List<Object> l = new ArrayList<>();
        for (int r : QUICK.keySet()) if (quick() && r / 100 == play) l.add(rule(play, r, QUICK.get(r), quickOdds(r), winSums(r)));
        if (ssc() && !quick() && play >= 18 && play <= 26) l.add(rule(play, play, PLAYS[play - 18], ODDS[play - 18], WINS[play - 18]));
        return l;
    }

    private Map<String, Object> rule(int play, int rule, String name, double odds, String win) {
        return map("Id", rule, "Name", name, "LotteryId", Integer.parseInt(id), "Odds", odds, "WinNumber", win, "Bonus", 0,
                "IsLock", 0, "SortId", rule % 100, "PlayId", play, "Ctype", 0);
    }

    /** Whether quick rule id wins when the last three digits are a, b, c (红/绿/蓝: sums 3-24 by 3, 1-25 and 2-26 but 13, 14). */
    static boolean quickHit(int id, int a, int b, int c) {
        int s = a + b + c;
        switch (QUICK.get(id)) {
        case "大": return s >= 18;
        case "小": return s <= 9;
        case "中": return s >= 10 && s <= 17;
        case "单": return s % 2 == 1;
        case "双": return s % 2 == 0;
        case "红": return s % 3 == 0 && s > 0 && s < 27;
        case "绿": return s % 3 == 1 && s != 13;
        case "蓝": return s % 3 == 2 && s != 14;
        case "豹子": return a == b && b == c;
        default: return s == id % 100;
        }
    }

    /** A winning stake's multiple: 97% of the stake back over the 1000 equally likely last three digits. */
    static double quickOdds(int id) {
        int hits = 0;
        for (int x = 0; x < 1000; x++) if (quickHit(id, x / 100, x / 10 % 10, x % 10)) hits++;
        return Math.round(970.0 / hits * 100) / 100.0;
    }

    /** The sums that win quick rule id ("中奖和值"), as a comma list. */
    static String winSums(int id) {
        if ("豹子".equals(QUICK.get(id))) return "后三位号码相同";
        StringBuilder b = new StringBuilder();
        for (int s = 0; s < 28; s++) if (quickHit(id, Math.min(s, 9), Math.max(0, Math.min(s - 9, 9)), Math.max(0, s - 18))) b.append(b.length() > 0 ? "," : "").append(s);
        return b.toString();
    }

    /** GetRuleContent: the lottery's rules and its play and odds tables, as HTML. */
    String ruleHtml() {
        StringBuilder h = new StringBuilder("<h3>" + name + " 玩法规则</h3><p>每" + odds(period / 60.0) + "分钟一期，每期开出"
                + digits + "个0-9的号码，开奖前" + lock + "秒封盘，" + (open == null ? "全天销售" : "销售时间" + open + "至" + close)
                + (quick() ? "。后三位号码和值0-9为小，10-17为中，18-27为大，奇数为单。</p>" : "。号码和值" + (ssc() ? 23 : 14) + "及以上为大，奇数为单。</p>"));
        if (quick()) {
            h.append("<p>中奖金额 = 投注金额 × 赔率。</p><table border=\"1\">").append(tr("玩法", "名称", "中奖和值", "赔率"));
            for (int r : QUICK.keySet()) h.append(tr(PAGES[r / 100 - 27], QUICK.get(r), winSums(r), odds(quickOdds(r))));
            h.append("</table>");
        } else if (ssc()) {
            h.append("<p>每注2元宝，中奖金额 = 中奖注数 × 倍数 × 2 × 赔率。</p><table border=\"1\">").append(tr("玩法", "中奖条件", "赔率"));
            for (int i = 0; i < PLAYS.length; i++) h.append(tr(PLAYS[i], WINS[i], odds(ODDS[i])));
            h.append("</table>");
        }
        return h.toString();
    }

    private static String tr(Object... cells) {
        StringBuilder b = new StringBuilder("<tr>");
        for (Object c : cells) b.append("<td>").append(c).append("</td>");
        return b.append("</tr>").toString();
    }

    /**
     * {bets, winning bets} of one bet row ("dataStr" of play 18..26: positions split by "/", picks by
     * ",") against draw d (null: no draw yet), or null when the row is not a valid bet.
     */
    static int[] row(int play, String data, int[] d) {
        int i = play - 18;
        if (i < 0 || i >= PLAYS.length) return null;
        int need = i < 2 ? 5 : i == 2 ? 3 : i == 5 || i == 8 ? 2 : 1;
        String[] parts = data.split("/", -1);
        if (parts.length != need) return null;
        List<Set<String>> sets = new ArrayList<>();
        for (String part : parts) {
            Set<String> s = new LinkedHashSet<>(Arrays.asList(part.split(",", -1)));
            for (String x : s) if (x.length() != 1 || (i == 8 ? "大小单双" : "0123456789").indexOf(x) < 0) return null;
            sets.add(s);
        }
        Set<String> s = sets.get(0);
        int n = s.size(), bets = 1, wins = 0;
        // the group and single plays look at the last three / two / one positions
        String a = d == null ? "" : "" + d[2], b = d == null ? "" : "" + d[3], c = d == null ? "" : "" + d[4];
        int distinct = new LinkedHashSet<>(Arrays.asList(a, b, c)).size();
        boolean all3 = s.contains(a) && s.contains(b) && s.contains(c);
        switch (i) {
        case 3: // 组三
            bets = n * (n - 1);
            wins = d != null && distinct == 2 && all3 ? 1 : 0;
            break;
        case 4: // 组六
            bets = n * (n - 1) * (n - 2) / 6;
            wins = d != null && distinct == 3 && all3 ? 1 : 0;
            break;
        case 6: // 二星组选
            bets = n * (n - 1) / 2;
            wins = d != null && !b.equals(c) && s.contains(b) && s.contains(c) ? 1 : 0;
            break;
        case 7: // 定位胆 (个位)
            bets = n;
            wins = s.contains(c) ? 1 : 0;
            break;
        case 8: // 大小单双 of 十位 and 个位
            bets = n * sets.get(1).size();
            wins = d == null ? 0 : dxds(s, d[3]) * dxds(sets.get(1), d[4]);
            break;
        default: // direct plays: the picks of each position, compared with the draw's last positions
            wins = d == null ? 0 : 1;
            for (int k = 0; k < need; k++) {
                bets *= sets.get(k).size();
                if (d != null && !sets.get(k).contains("" + d[5 - need + k])) wins = 0;
            }
        }
        return bets > 0 ? new int[] {bets, wins} : null;
    }

    /** How many of 大/小/单/双 in s the digit x has. */
    static int dxds(Set<String> s, int x) {
        return (s.contains(x >= 5 ? "大" : "小") ? 1 : 0) + (s.contains(x % 2 == 1 ? "单" : "双") ? 1 : 0);
    }

    /** The picks of a row as the app shows them: positions split by ",", picks run together. */
    static String show(String data) {
        return data.replace(",", "").replace("/", ",");
    }

    /** For each SSC play id, its rows of issues since each pick last came, over the last 100 draws. */
    Map<String, Object> missing(long now) {
        List<int[]> last = new ArrayList<>();
        for (long t : drawn(now, 0, 100)) last.add(draw(t));
        Map<String, Object> m = new LinkedHashMap<>();
        List<Object> five = new ArrayList<>();
        for (int p = 0; p < 5; p++) five.add(digits(last, p, p));
        m.put("18", five);
        m.put("19", five);
        m.put("20", five.subList(2, 5));
        m.put("21", List.of(digits(last, 2, 4)));
        m.put("22", List.of(digits(last, 2, 4)));
        m.put("23", five.subList(3, 5));
        m.put("24", List.of(digits(last, 3, 4)));
        m.put("25", five.subList(4, 5));
        m.put("26", List.of(dxds(last, 3), dxds(last, 4)));
        return m;
    }

    private static int since(List<int[]> last, Predicate<int[]> hit) {
        int k = 0;
        while (k < last.size() && !hit.test(last.get(k))) k++;
        return k;
    }

    /** For digits 0..9: draws since it last came at one of the positions from..to. */
    private static int[] digits(List<int[]> last, int from, int to) {
        int[] row = new int[10];
        for (int x = 0; x < 10; x++) {
            final int v = x;
            row[x] = since(last, d -> {
                for (int p = from; p <= to; p++) if (d[p] == v) return true;
                return false;
            });
        }
        return row;
    }

    /** For 大, 小, 单, 双: draws since position p last had it. */
    private static int[] dxds(List<int[]> last, int p) {
        int[] row = new int[4];
        for (int x = 0; x < 4; x++) {
            Set<String> w = Set.of("大小单双".substring(x, x + 1));
            row[x] = since(last, d -> dxds(w, d[p]) > 0);
        }
        return row;
    }

    /**
     * The SSC trend chart: a page of drawn issues with their five numbers, and per position and
     * digit the average and the longest run of draws without it, over all issues up to this page.
     */
    Map<String, Object> chart(long now, int page, int size) {
        page = Math.max(page, 1);
        List<Long> all = drawn(now, 0, page * size);
        List<Object> issues = new ArrayList<>();
        for (long t : all.subList((page - 1) * size, all.size())) issues.add(map("Issue", issue(t), "Numbers", join(draw(t), ",").split(",")));
        String[][] avg = new String[5][10], max = new String[5][10];
        for (int p = 0; p < 5; p++) {
            for (int x = 0; x < 10; x++) {
                int run = 0, longest = 0, hits = 0;
                for (long t : all) {
                    if (draw(t)[p] == x) {
                        hits++;
                        run = 0;
                    } else {
                        longest = Math.max(longest, ++run);
                    }
                }
                avg[p][x] = "" + (all.size() - hits) / (hits + 1);
                max[p][x] = "" + longest;
            }
        }
        return map("Issues", issues, "AvgMissing", avg, "MaxMissing", max);
    }
}
