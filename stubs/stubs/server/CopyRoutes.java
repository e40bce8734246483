// Stands in for the exchange's REST and websocket servers: copy trading ("ralvovo").
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Copy trading: three lead traders, each holding one futures position opened at the day's open,
 * so their profit follows the market; users follow and unfollow them with a fund, change the
 * follow's rules, see the followed traders' positions scaled to their fund and close them, and
 * can apply to become a lead trader themselves. A listed trader that a user leads as holds that
 * user's position instead, and its running copies take and close their share of it as the user
 * opens, adds to and closes it.
 * That user (the seeded lead trader) sees that trader's followers, the share taken from their ended
 * copies (in all and per day) and that their running copies would give now, and can remove a
 * follower, which ends that copy.
 */
final class CopyRoutes {
    /** The account a follow's fund sits in while the follow lasts, and the trader's share of a follower's profit. */
    static final String COPY_ACCOUNT = "copytrading";
    private static final BigDecimal SHARE_RATE = new BigDecimal("0.1");

    private CopyRoutes() {
    }

    static void register(Routes r) {
        r.get("/api/task/ralvovo/trader/list", c -> {
            Exchange.User u = c.userOrNull();
            JsonArray rows = new JsonArray();
            for (Exchange.Trader t : c.ex.traders) {
                rows.add(traderJson(c, t, u));
            }
            // The sort the list asks for ("tsort"), highest first; "hot" keeps the listed order.
            String by = Map.of("ror", "profitRate", "totalRor", "profitRate", "historyPnl", "totalProfit",
                    "totalTraderAccountValue", "totalTraderFollowerAccountValue", "totalOrder", "totalOrders",
                    "totalFollower", "totalFollowers").get(c.q("tsort"));
            if (by != null) {
                List<JsonElement> sorted = new ArrayList<>();
                rows.forEach(sorted::add);
                sorted.sort(Comparator.comparing((JsonElement e) -> e.getAsJsonObject().get(by).getAsBigDecimal()).reversed());
                rows = new JsonArray();
                sorted.forEach(rows::add);
            }
            return paged(c, rows);
        });
        r.get("/api/task/ralvovo/trader/info", c -> {
            Exchange.User u = c.userOrNull();
            Exchange.Trader t = trader(c, c.q("traderId").isEmpty() ? c.q("accountId") : c.q("traderId"));
            JsonObject j = traderJson(c, t, u);
            BigDecimal pnl = totalPnl(c, t);
            return J.obj("balance", fund(c, t), "followers", j.get("followers"), "nickName", t.nickName, "nickNameEn", t.nickName,
                    "openingDate", t.since, "profilePic", "", "totalProfit", pnl, "yesterdayProfit", t.user != null ? realisedYesterday(c, t) : pnl.divide(BigDecimal.valueOf(3), 2, RoundingMode.HALF_UP),
                    "pswitch", 1, "shareProfitRate", "0.1", "declaration", t.declaration, "declarationEn", t.declaration,
                    "maxFollowers", 500, "calculateFollowerCount", j.get("followers"), "followStatus", j.get("followStatus"),
                    "group", Exchange.ACCOUNT_GROUP, "balanceSwitch", 1, "remindSubscribeStateFlag", 0, "totalPnl", pnl,
                    "accountFundBalance", fund(c, t), "accountId", t.id, "freeTransferableMargin", fund(c, t), "nowNickName", t.nickName, "sign", "");
        });
        r.post("/api/task/ralvovo/trader/stats/history", c -> {
            Exchange.Trader t = trader(c, c.b("traderId", "accountId"));
            BigDecimal pnl = totalPnl(c, t);
            BigDecimal rate = pnl.divide(fund(c, t), 4, RoundingMode.HALF_UP);
            JsonObject s = stats(c, t);
            return J.obj("followerProfit", s.get("followerProfit"), "maxReturn", s.get("maxDrawdown"),
                    "profit", pnl, "profitRate", rate, "updateTime", System.currentTimeMillis(),
                    "winRate", s.get("winRate"), "totalTraderFollowerAccountValue", s.get("followerAssets"));
        });
        r.post("/api/task/ralvovo/trader/preference", c -> {
            Exchange.Trader t = trader(c, c.b("traderId", "accountId"));
            return J.arr(J.obj("asset", c.ex.markets.get(t.symbol).base, "percent", 1f));
        });
        r.get("/{group}/api/t/v2/futures/copy-trading-position/trader", c -> {
            Exchange.Trader t = trader(c, c.q("traderId").isEmpty() ? c.q("accountId") : c.q("traderId"));
            // A trader a user leads as holds that user's position, and none while the user is flat.
            JsonObject held = held(c, t);
            return t.user != null && held == null ? new JsonArray() : J.arr(positionJson(c, t, held));
        });
        r.get("/api/task/ralvovo/trader/profit/history/list", c -> {
            Exchange.User u = c.user();
            // The shares the signed-in lead trader took from ended follows, summed per day of the
            // follow's end (in the app's time zone), newest first; a day with no share is left out.
            Map<String, BigDecimal> days = new java.util.TreeMap<>(java.util.Comparator.reverseOrder());
            synchronized (c.ex) {
                for (List<JsonObject> ended : c.ex.unfollowed.values()) {
                    for (JsonObject rule : ended) {
                        BigDecimal share = J.dec(J.str(rule, "shareProfit"));
                        if (J.str(rule, "traderId").equals(leadId(c, u)) && share.signum() > 0) {
                            days.merge(shareDay(c, J.dec(J.str(rule, "closeTime")).longValue()), share, BigDecimal::add);
                        }
                    }
                }
            }
            JsonArray out = new JsonArray();
            days.forEach((day, share) -> out.add(J.obj("profit", J.plain(share), "date", day)));
            return out;
        });

        // ----- following -----
        r.get("/api/task/ralvovo/follower/config", c -> J.obj("agreementFlag", 1, "assetList", J.arr("USDT")));
        r.get("/api/task/ralvovo/follower/info", c -> {
            Exchange.User u = c.user();
            BigDecimal deposit = BigDecimal.ZERO;
            BigDecimal profit = BigDecimal.ZERO;
            BigDecimal today = BigDecimal.ZERO;
            for (Map.Entry<String, JsonObject> e : follows(c, u).entrySet()) {
                BigDecimal f = J.dec(J.str(e.getValue(), "followFund"));
                deposit = deposit.add(f);
                profit = profit.add(copiedPnl(c, trader(c, e.getKey()), e.getValue()));
                today = today.add(dayPnl(c, trader(c, e.getKey()), e.getValue()));
            }
            return J.obj("totalDeposit", deposit, "totalProfit", profit, "totalPnl", profit,
                    "todayPnl", today, "totalAccountFund", deposit.add(profit));
        });
        r.post("/api/task/ralvovo/follower/follow", c -> {
            Exchange.User u = c.user();
            Exchange.Trader t = trader(c, c.b("traderId", "accountId"));
            BigDecimal fund = c.dec("followFund", "amount", "fund", "followAmount");
            if (fund.signum() <= 0) {
                fund = new BigDecimal("100");
            }
            JsonObject rule = c.body.deepCopy();
            rule.addProperty("followFund", J.plain(fund));
            rule.addProperty("since", System.currentTimeMillis());
            synchronized (c.ex) {
                // The copied position opens at the price of the moment the copy begins.
                rule.addProperty("openPrice", J.plain(c.ex.markets.get(t.symbol).price));
                // The copy's own position: the trader's scaled to the fund's share of the trader's;
                // a copy of a flat lead holds none.
                JsonObject held = held(c, t);
                BigDecimal size = t.user == null ? t.size : J.dec(J.str(held, "size"));
                rule.addProperty("size", J.plain(size.multiply(fund).divide(fund(c, t), c.ex.markets.get(t.symbol).qtyScale, RoundingMode.HALF_UP)));
                if (size.signum() == 0) {
                    rule.addProperty("closedPnl", "0");
                }
                rule.addProperty("opens", size.signum());
                JsonObject running = follows(c, u).get(t.id);
                if (running != null) {
                    // A follow request for a running copy changes its settings: its fund and start
                    // stay, and a leverage, futures or margin mode the request leaves out is dropped.
                    for (String key : new String[] {"leverage", "followAsset", "marginMode"}) {
                        running.remove(key);
                    }
                    for (Map.Entry<String, com.google.gson.JsonElement> e : c.body.entrySet()) {
                        if (!e.getKey().equals("followFund") && !e.getKey().equals("accountFund")) {
                            running.add(e.getKey(), e.getValue());
                        }
                    }
                    return new JsonObject();
                }
                // The fund leaves the cash account for the copy account while the follow lasts.
                record(rule, c.ex.transfer(u, "USDT", fund, "cash", COPY_ACCOUNT));
                follows(c, u).put(t.id, rule);
            }
            return new JsonObject();
        });
        r.delete("/api/task/ralvovo/follower/follow", c -> {
            endFollow(c, c.user(), trader(c, c.b("traderId", "accountId")));
            return new JsonObject();
        });
        r.post("/api/task/ralvovo/follower/rule", c -> {
            Exchange.User u = c.user();
            String id = c.b("traderId", "accountId");
            synchronized (c.ex) {
                JsonObject rule = follows(c, u).get(id);
                if (rule == null) {
                    throw new ApiError(ApiError.NOT_FOUND, "You do not follow this trader");
                }
                for (Map.Entry<String, com.google.gson.JsonElement> e : c.body.entrySet()) {
                    rule.add(e.getKey(), e.getValue());
                }
            }
            return new JsonObject();
        });
        r.post("/api/task/ralvovo/validate/close/entry-moment", c -> {
            c.user();
            return new JsonObject();
        });
        r.get("/api/task/ralvovo/follower/follow/info", c -> {
            Exchange.User u = c.user();
            Exchange.Trader t = trader(c, c.q("traderId"));
            JsonObject rule = follows(c, u).getOrDefault(t.id, new JsonObject());
            BigDecimal fund = J.dec(J.str(rule, "followFund"));
            BigDecimal pnl = copiedPnl(c, t, rule);
            return J.obj("dailyProfit", dayPnl(c, t, rule), "followFund", fund,
                    "followLimit", J.first(rule, "followLimit").isEmpty() ? "0" : J.str(rule, "followLimit"),
                    "nickName", t.nickName, "stopLoss", J.first(rule, "stopLoss").isEmpty() ? "0" : J.str(rule, "stopLoss"),
                    "stopProfit", J.first(rule, "stopProfit").isEmpty() ? "0" : J.str(rule, "stopProfit"), "totalProfit", pnl,
                    "traderId", t.id, "totalOrderCount", String.valueOf(orders(rule)), "followAsset", J.str(rule, "followAsset"),
                    "followType", J.first(rule, "followType").isEmpty() ? "FIXED_RATE" : J.str(rule, "followType"),
                    "followRate", J.first(rule, "followRate").isEmpty() ? "1" : J.str(rule, "followRate"),
                    "leverageMode", J.first(rule, "leverageMode").isEmpty() ? 2 : J.dec(J.str(rule, "leverageMode")).intValue(),
                    "leverage", J.first(rule, "leverage").isEmpty() ? null : J.dec(J.str(rule, "leverage")), "entryMoment", 0,
                    "marginMode", J.first(rule, "marginMode").isEmpty() ? "follow" : J.str(rule, "marginMode"), "accountFund", fund.add(pnl),
                    "accountFundBalance", fund.add(pnl), "freeTransferableMargin", fund);
        });
        r.get("/api/task/ralvovo/follower/trader/list", c -> followed(c, false));
        r.get("/api/task/ralvovo/follower/trader/closed-list", c -> followed(c, true));
        r.get("/{group}/api/t/v2/futures/copy-trading-position/follower", c -> {
            Exchange.User u = c.user();
            JsonArray out = new JsonArray();
            for (Map.Entry<String, JsonObject> e : follows(c, u).entrySet()) {
                if (e.getValue().has("closedPnl")) {
                    continue;
                }
                Exchange.Trader t = trader(c, e.getKey());
                out.add(positionJson(c, t, e.getValue()));
            }
            return out;
        });
        r.get("/{group}/api/t/v2/futures/copy-trading-position/follower-data", c -> {
            Exchange.User u = c.user();
            JsonArray out = new JsonArray();
            for (Map.Entry<String, JsonObject> e : follows(c, u).entrySet()) {
                String id = c.b("traderAccountId", "traderId");
                if ((id.isEmpty() || id.equals(e.getKey())) && !e.getValue().has("closedPnl")) {
                    Exchange.Trader t = trader(c, e.getKey());
                    out.add(positionJson(c, t, e.getValue()));
                }
            }
            return out;
        });

        // ----- becoming a lead trader -----
        r.get("/api/task/ralvovo/trader/apply", c -> {
            JsonObject p = profile(c, c.user());
            return J.obj("status", J.first(p, "status").isEmpty() ? "NONE" : J.str(p, "status"),
                    "email", J.str(p, "email"), "telegram", J.str(p, "telegram"), "reason", "");
        });
        r.post("/api/task/ralvovo/trader/apply", c -> {
            JsonObject p = profile(c, c.user());
            // The app's application states: "initiated" (under review), "rejected", "approved"/"active".
            p.addProperty("status", "initiated");
            p.addProperty("email", c.b("email"));
            p.addProperty("telegram", c.b("telegram"));
            return "initiated";
        });
        r.post("/api/task/ralvovo/apply/remind/subscribe", c -> {
            profile(c, c.user()).addProperty("remind", 1);
            return new JsonObject();
        });
        r.delete("/api/task/ralvovo/delete/remind/subscribe", c -> {
            profile(c, c.user()).addProperty("remind", 0);
            return new JsonObject();
        });
        r.get("/api/task/ralvovo/trader/nickname", c -> signStatus(c));
        r.get("/api/task/ralvovo/trader/declaration", c -> signStatus(c));
        r.post("/api/task/ralvovo/trader/nickname", c -> {
            profile(c, c.user()).addProperty("nickName", c.b("nickName", "nickname"));
            return new JsonObject();
        });
        r.post("/api/task/ralvovo/trader/declaration", c -> {
            profile(c, c.user()).addProperty("declaration", c.b("declaration"));
            return new JsonObject();
        });
        r.get("/api/task/ralvovo/trader/profit/info", c -> {
            Exchange.User u = c.user();
            String id = leadId(c, u);
            // The shares taken from the ended follows (in all and those ended yesterday), and the
            // share the running ones' profit would give now.
            long today = System.currentTimeMillis() / 86_400_000L * 86_400_000L;
            BigDecimal total = BigDecimal.ZERO;
            BigDecimal yesterday = BigDecimal.ZERO;
            BigDecimal pending = BigDecimal.ZERO;
            synchronized (c.ex) {
                for (List<JsonObject> ended : c.ex.unfollowed.values()) {
                    for (JsonObject rule : ended) {
                        if (J.str(rule, "traderId").equals(id)) {
                            BigDecimal share = J.dec(J.str(rule, "shareProfit"));
                            total = total.add(share);
                            long closed = J.dec(J.str(rule, "closeTime")).longValue();
                            yesterday = closed >= today - 86_400_000L && closed < today ? yesterday.add(share) : yesterday;
                        }
                    }
                }
                for (Map<String, JsonObject> of : c.ex.follows.values()) {
                    pending = of.containsKey(id) ? pending.add(pendingShare(c, id, of.get(id))) : pending;
                }
            }
            return J.obj("shareRate", J.plain(SHARE_RATE), "totalProfit", total, "yesterdayProfit", yesterday, "preProfit", pending);
        });
        r.post("/api/task/ralvovo/trader/profit/switch", c -> {
            profile(c, c.user()).addProperty("profitSwitch", c.b("switch", "status", "pswitch"));
            return new JsonObject();
        });
        r.get("/api/task/ralvovo/trader/follower/list", c -> running(c, (f, rule) -> {
            // The follower's copy fund with its profit so far, its orders, follow type and rate, and whether the copy
            // still holds a position.
            BigDecimal fund = J.dec(J.str(rule, "followFund")).add(copiedPnl(c, trader(c, leadId(c, c.user())), rule));
            return J.obj("accountId", f.uid, "avgCost", 0, "nickName", f.name(), "totalOrders", orders(rule), "userId", f.uid,
                    "followRate", J.first(rule, "followRate").isEmpty() ? "1" : J.str(rule, "followRate"),
                    "followType", J.first(rule, "followType").isEmpty() ? "FIXED_RATE" : J.str(rule, "followType"),
                    "hasPosition", !rule.has("closedPnl"), "accountFundBalance", J.plain(fund));
        }));
        r.get("/{group}/api/t/v2/order/copy-trading/follower-history", c -> followerHistory(c, c.q("traderId")));
        r.get("/{group}/api/t/v2/order/copy-trading/follower-history-data", c -> followerHistory(c, c.q("traderAccountId")));
        r.get("/{group}/api/t/v2/order/copy-trading/trader-history", CopyRoutes::traderHistory);
        r.get("/api/task/ralvovo/trader/profit/list", CopyRoutes::profitShare);
        // Per running follow of the user as trader, the share its profit would give now.
        r.get("/api/task/ralvovo/trader/preprofit/list", c -> running(c, (f, rule) -> J.obj("nickName", f.name(),
                "profit", pendingShare(c, leadId(c, c.user()), rule).doubleValue(), "profitRate", SHARE_RATE.doubleValue(),
                "snapshotTime", System.currentTimeMillis())));
        r.post("/api/task/ralvovo/trader/delete/follower", c -> {
            Exchange.User u = c.user();
            // A follower removed stops following, as if the follower had stopped.
            synchronized (c.ex) {
                Map<String, JsonObject> of = c.ex.follows.get(c.b("userId", "accountId"));
                if (of != null && of.containsKey(leadId(c, u))) {
                    endFollow(c, c.ex.users.get(c.b("userId", "accountId")), trader(c, leadId(c, u)));
                }
            }
            return new JsonObject();
        });
    }

    /**
     * Ends the user's follow of the trader (the user stops, or the trader removes the follower):
     * the fund comes back with its profit or loss since the follow, less the trader's share of a
     * profit, and the follow is kept among the ended ones.
     */
    static void endFollow(Routes.Call c, Exchange.User u, Exchange.Trader t) {
        synchronized (c.ex) {
            JsonObject rule = follows(c, u).remove(t.id);
            if (rule == null) {
                throw new ApiError(ApiError.NOT_FOUND, "You do not follow this trader");
            }
            BigDecimal fund = J.dec(J.str(rule, "followFund"));
            BigDecimal pnl = copiedPnl(c, t, rule);
            BigDecimal share = pnl.signum() > 0 ? pnl.multiply(SHARE_RATE).setScale(2, RoundingMode.DOWN) : BigDecimal.ZERO;
            BigDecimal back = fund.add(pnl).subtract(share).max(BigDecimal.ZERO);
            record(rule, c.ex.transfer(u, "USDT", fund, COPY_ACCOUNT, "cash"));
            if (back.compareTo(fund) > 0) {
                c.ex.credit(u, "cash", "USDT", back.subtract(fund));
            } else if (back.compareTo(fund) < 0) {
                c.ex.debit(u, "cash", "USDT", fund.subtract(back).min(u.holding("cash", "USDT").available()));
            }
            rule.addProperty("traderId", t.id);
            rule.addProperty("closeTime", System.currentTimeMillis());
            rule.addProperty("closePrice", J.plain(c.ex.markets.get(t.symbol).price));
            rule.addProperty("pnl", J.plain(pnl));
            rule.addProperty("shareProfit", J.plain(share));
            c.ex.unfollowed.computeIfAbsent(u.uid, k -> new ArrayList<>()).add(0, rule);
        }
    }

    /** The listed trader the user is behind, or null. */
    static Exchange.Trader led(Exchange ex, Exchange.User u) {
        for (Exchange.Trader t : ex.traders) {
            if (t.user == u) {
                return t;
            }
        }
        return null;
    }

    /**
     * The open position of the user a listed trader is led by, on the trader's contract and in its
     * direction, as a follow's rule holds a copied one (size, open price, since); null when that
     * user is flat or no user leads as the trader.
     */
    private static JsonObject held(Routes.Call c, Exchange.Trader t) {
        synchronized (c.ex) {
            for (Exchange.Position p : c.ex.positionsOf(t.user)) {
                if (p.symbol.equals(t.symbol) && p.size.signum() == (t.isLong ? 1 : -1)) {
                    return J.obj("size", p.size.abs(), "openPrice", p.avgPrice, "since", p.createdAt);
                }
            }
            return null;
        }
    }

    /**
     * A fill that closes part of the position of a user who leads as a listed trader: each running
     * copy of the trader closes the same share of its copied position at the fill's price.
     */
    static void leadClosed(Exchange ex, Exchange.Position p, BigDecimal closing, BigDecimal price) {
        Exchange.Trader t = led(ex, p.user);
        if (t == null || !t.symbol.equals(p.symbol) || p.size.signum() != (t.isLong ? 1 : -1)) {
            return;
        }
        for (Map<String, JsonObject> of : ex.follows.values()) {
            JsonObject rule = of.get(t.id);
            if (rule == null || rule.has("closedPnl")) {
                continue;
            }
            BigDecimal qty = J.dec(J.str(rule, "size")).multiply(closing).divide(p.size.abs(), ex.markets.get(t.symbol).qtyScale, RoundingMode.HALF_UP);
            if (qty.signum() > 0) {
                closePart(t, rule, qty, price);
            }
        }
    }

    /**
     * A fill that opens or adds to the position of a user who leads as a listed trader, on the
     * trader's contract and in its direction: each running copy of the trader takes the same share
     * of it as a new copy takes (the quantity times the copy's fund over the lead's futures USDT) at
     * the fill's price, its open price averaged as a position's is. A copy whose position was
     * closed opens again, its earlier closes kept among its parts.
     */
    static void leadOpened(Exchange ex, Exchange.User u, String symbol, BigDecimal opened, BigDecimal price) {
        Exchange.Trader t = led(ex, u);
        if (t == null || !t.symbol.equals(symbol) || opened.signum() != (t.isLong ? 1 : -1)) {
            return;
        }
        Exchange.Market m = ex.markets.get(symbol);
        for (Map<String, JsonObject> of : ex.follows.values()) {
            JsonObject rule = of.get(t.id);
            BigDecimal qty = rule == null ? BigDecimal.ZERO : opened.abs().multiply(J.dec(J.str(rule, "followFund")))
                    .divide(u.holding("futures", "USDT").total, m.qtyScale, RoundingMode.HALF_UP);
            if (qty.signum() <= 0) {
                continue;
            }
            if (rule.has("closedPnl")) {
                // What "Close all" closed is kept as a part closed, as the lead's closes keep theirs.
                BigDecimal left = J.dec(J.str(rule, "size"));
                if (left.signum() > 0) {
                    parts(rule).add(J.obj("qty", left, "price", J.str(rule, "positionClosePrice"), "time", J.str(rule, "positionCloseTime"),
                            "pnl", J.dec(J.str(rule, "closedPnl")).subtract(J.dec(J.str(rule, "realizedPnl"))),
                            "openPrice", J.str(rule, "openPrice"), "since", J.str(rule, "since")));
                    rule.addProperty("realizedPnl", J.str(rule, "closedPnl"));
                }
                for (String key : new String[] {"closedPnl", "positionCloseTime", "positionClosePrice"}) {
                    rule.remove(key);
                }
                rule.addProperty("size", "0");
                rule.addProperty("since", System.currentTimeMillis());
            }
            BigDecimal size = J.dec(J.str(rule, "size"));
            rule.addProperty("openPrice", J.plain(J.dec(J.str(rule, "openPrice")).multiply(size).add(price.multiply(qty))
                    .divide(size.add(qty), m.priceScale + 2, RoundingMode.HALF_UP)));
            rule.addProperty("size", J.plain(size.add(qty)));
            rule.addProperty("opens", J.dec(J.str(rule, "opens")).intValue() + 1);
        }
    }

    /** The id the user leads under: that of the listed trader the user is behind, else "U" and the user's id. */
    private static String leadId(Routes.Call c, Exchange.User u) {
        return led(c.ex, u) != null ? led(c.ex, u).id : "U" + u.uid;
    }

    static Exchange.Trader trader(Routes.Call c, String id) {
        for (Exchange.Trader t : c.ex.traders) {
            if (t.id.equals(id)) {
                return t;
            }
        }
        if (id.isEmpty() && !c.ex.traders.isEmpty()) {
            return c.ex.traders.get(0);
        }
        throw new ApiError(ApiError.NOT_FOUND, "No such trader");
    }

    /** The user's follows; a copy's take-profit or stop-loss that the price has reached closes its position first. */
    private static Map<String, JsonObject> follows(Routes.Call c, Exchange.User u) {
        synchronized (c.ex) {
            Map<String, JsonObject> follows = c.ex.follows.computeIfAbsent(u.uid, k -> new LinkedHashMap<>());
            for (Exchange.Trader t : c.ex.traders) {
                if (follows.containsKey(t.id)) {
                    triggerExits(c, t, follows.get(t.id));
                }
            }
            return follows;
        }
    }

    /** Notes a transfer in or out of the copy account as one of the follow's own records. */
    private static void record(JsonObject rule, Exchange.Transfer transfer) {
        if (!rule.has("transfers")) {
            rule.add("transfers", new JsonArray());
        }
        rule.getAsJsonArray("transfers").add(transfer.id);
    }

    /**
     * The ids of the transfers of the user's follows of a trader, running and ended, or null for
     * no trader: those are the copy's own records.
     */
    static java.util.Set<String> transfersOf(Routes.Call c, Exchange.User u, String traderId) {
        if (traderId.isEmpty()) {
            return null;
        }
        java.util.Set<String> ids = new java.util.HashSet<>();
        for (boolean closed : new boolean[]{false, true}) {
            for (JsonObject rule : copies(c, u, closed, traderId)) {
                if (rule.has("transfers")) {
                    rule.getAsJsonArray("transfers").forEach(id -> ids.add(id.getAsString()));
                }
            }
        }
        return ids;
    }

    private static JsonObject profile(Routes.Call c, Exchange.User u) {
        synchronized (c.ex) {
            return c.ex.traderProfiles.computeIfAbsent(u.uid, k -> new JsonObject());
        }
    }

    private static JsonObject signStatus(Routes.Call c) {
        Exchange.User u = c.user();
        JsonObject p = profile(c, u);
        String nick = J.first(p, "nickName").isEmpty() ? u.name() : J.str(p, "nickName");
        return J.obj("status", J.str(p, "status").equals("approved") ? 1 : 0, "declaration", J.str(p, "declaration"),
                "declarationEn", J.str(p, "declaration"), "nickName", nick, "nickNameEn", nick);
    }

    /** The trader's account size in USDT: for a trader a user leads as, that user's futures USDT. */
    private static BigDecimal fund(Routes.Call c, Exchange.Trader t) {
        synchronized (c.ex) {
            return t.user != null ? t.user.holding("futures", "USDT").total : new BigDecimal("5000");
        }
    }

    /** The trader's profit: the position against the day's open. */
    private static BigDecimal pnl(Routes.Call c, Exchange.Trader t) {
        synchronized (c.ex) {
            Exchange.Market m = c.ex.markets.get(t.symbol);
            BigDecimal diff = m.price.subtract(m.open).multiply(t.size);
            return (t.isLong ? diff : diff.negate()).setScale(2, RoundingMode.HALF_UP);
        }
    }

    /**
     * The trader's total profit: for a trader a user leads as, what that user realised on the
     * trader's contract (the closes its history lists) and the open position's profit at the last
     * price; else that of the trader's position.
     */
    private static BigDecimal totalPnl(Routes.Call c, Exchange.Trader t) {
        if (t.user == null) {
            return pnl(c, t);
        }
        synchronized (c.ex) {
            BigDecimal sum = BigDecimal.ZERO;
            for (com.google.gson.JsonElement row : closes(c, t.user, t.symbol)) {
                sum = sum.add(row.getAsJsonObject().get("pnl").getAsBigDecimal());
            }
            for (Exchange.Position p : c.ex.positionsOf(t.user)) {
                sum = p.symbol.equals(t.symbol) ? sum.add(c.ex.unrealizedPnl(p)) : sum;
            }
            return sum;
        }
    }

    /** What the user a trader is led by realised on the trader's contract the day before (UTC). */
    private static BigDecimal realisedYesterday(Routes.Call c, Exchange.Trader t) {
        long today = System.currentTimeMillis() / 86_400_000L * 86_400_000L;
        BigDecimal sum = BigDecimal.ZERO;
        synchronized (c.ex) {
            for (com.google.gson.JsonElement row : closes(c, t.user, t.symbol)) {
                long time = row.getAsJsonObject().get("closeTime").getAsLong();
                sum = time >= today - 86_400_000L && time < today ? sum.add(row.getAsJsonObject().get("pnl").getAsBigDecimal()) : sum;
            }
        }
        return sum;
    }

    /** A follow's profit: that of the parts of its copied position closed, and the open part's. */
    private static BigDecimal copiedPnl(Routes.Call c, Exchange.Trader t, JsonObject rule) {
        if (rule.has("closedPnl")) {
            return J.dec(J.str(rule, "closedPnl"));
        }
        return J.dec(J.str(rule, "realizedPnl")).add(openPnl(c, t, rule));
    }

    /** The open part of a follow's copied position: its profit at the last price since the copy's open price. */
    private static BigDecimal openPnl(Routes.Call c, Exchange.Trader t, JsonObject rule) {
        BigDecimal diff = c.ex.markets.get(t.symbol).price.subtract(J.dec(J.str(rule, "openPrice"))).multiply(J.dec(J.str(rule, "size")));
        return (t.isLong ? diff : diff.negate()).setScale(2, RoundingMode.HALF_UP);
    }

    /**
     * What a follow's copy made in the current UTC day: its closes made that day, and its open
     * part's move from the later of the day's start (the day's open price) and its opening, to the
     * last price or to where it was closed whole.
     */
    private static BigDecimal dayPnl(Routes.Call c, Exchange.Trader t, JsonObject rule) {
        long today = System.currentTimeMillis() / 86_400_000L * 86_400_000L;
        BigDecimal sum = BigDecimal.ZERO;
        for (com.google.gson.JsonElement e : rule.has("closes") ? rule.getAsJsonArray("closes") : new JsonArray()) {
            JsonObject part = e.getAsJsonObject();
            sum = J.dec(J.str(part, "time")).longValue() >= today ? sum.add(J.dec(J.str(part, "pnl"))) : sum;
        }
        Exchange.Market m = c.ex.markets.get(t.symbol);
        BigDecimal from = J.dec(J.str(rule, "since")).longValue() >= today ? J.dec(J.str(rule, "openPrice")) : m.open;
        String end = rule.has("positionCloseTime") ? "positionClose" : "close";
        BigDecimal to = !rule.has(end + "Time") ? m.price : J.dec(J.str(rule, end + "Time")).longValue() >= today ? J.dec(J.str(rule, end + "Price")) : from;
        BigDecimal diff = to.subtract(from).multiply(J.dec(J.str(rule, "size")));
        return sum.add(t.isLong ? diff : diff.negate()).setScale(2, RoundingMode.HALF_UP);
    }

    /**
     * A follow's copy orders: its openings (its own, none while the lead held nothing, and those
     * of the lead's it took), and its closes, in part and whole.
     */
    private static int orders(JsonObject rule) {
        int parts = rule.has("closes") ? rule.getAsJsonArray("closes").size() : 0;
        boolean left = J.dec(J.str(rule, "size")).signum() > 0;
        return J.dec(J.str(rule, "opens")).intValue() + parts + (left && (rule.has("positionCloseTime") || rule.has("closeTime")) ? 1 : 0);
    }

    /**
     * A trader's figures: its total orders, win rate (0 with none) and largest fall of its
     * cumulative profit from a peak against its fund, over the closes its History lists; its
     * followers (the running copies, and with the ended ones in all), and their profit and their
     * funds with it.
     */
    private static JsonObject stats(Routes.Call c, Exchange.Trader t) {
        JsonArray rows = historyRows(c, t);
        int wins = 0;
        BigDecimal sum = BigDecimal.ZERO;
        BigDecimal peak = BigDecimal.ZERO;
        BigDecimal fall = BigDecimal.ZERO;
        for (int i = rows.size() - 1; i >= 0; i--) {
            BigDecimal pnl = rows.get(i).getAsJsonObject().get("pnl").getAsBigDecimal();
            wins += pnl.signum() > 0 ? 1 : 0;
            sum = sum.add(pnl);
            peak = peak.max(sum);
            fall = fall.max(peak.subtract(sum));
        }
        int followers = 0;
        int ended = 0;
        BigDecimal profit = BigDecimal.ZERO;
        BigDecimal funds = BigDecimal.ZERO;
        synchronized (c.ex) {
            for (Map<String, JsonObject> of : c.ex.follows.values()) {
                JsonObject rule = of.get(t.id);
                if (rule != null) {
                    followers++;
                    profit = profit.add(copiedPnl(c, t, rule));
                    funds = funds.add(J.dec(J.str(rule, "followFund")));
                }
            }
            for (List<JsonObject> of : c.ex.unfollowed.values()) {
                ended += (int) of.stream().filter(rule -> J.str(rule, "traderId").equals(t.id)).count();
            }
        }
        return J.obj("totalOrders", rows.size(), "winRate", rows.size() == 0 ? BigDecimal.ZERO
                : BigDecimal.valueOf(wins).divide(BigDecimal.valueOf(rows.size()), 4, RoundingMode.HALF_UP),
                "maxDrawdown", fall.divide(fund(c, t), 4, RoundingMode.HALF_UP), "followers", followers, "totalFollowers", followers + ended,
                "followerProfit", profit, "followerAssets", funds.add(profit));
    }

    private static JsonObject traderJson(Routes.Call c, Exchange.Trader t, Exchange.User u) {
        JsonObject s = stats(c, t);
        int followers = s.get("followers").getAsInt();
        boolean following = u != null && follows(c, u).containsKey(t.id);
        BigDecimal pnl = totalPnl(c, t);
        JsonArray hist = new JsonArray();
        long now = System.currentTimeMillis();
        for (com.google.gson.JsonElement e : Bars.history(c.ex, t.symbol, "1d", now - 7 * 86_400_000L, now)) {
            JsonObject b = e.getAsJsonObject();
            double ch = (b.get("c").getAsDouble() - b.get("o").getAsDouble()) / b.get("o").getAsDouble();
            hist.add((float) (t.isLong ? ch : -ch));
        }
        return J.obj("declaration", t.declaration, "declarationEn", t.declaration, "followers", followers, "totalFollowers", s.get("totalFollowers"),
                "histProfitRates", hist, "maxFollowers", 500, "nickName", t.nickName, "nickNameEn", t.nickName, "profilePic", "",
                "profitRate", pnl.divide(fund(c, t), 4, RoundingMode.HALF_UP).doubleValue(), "totalOrders", s.get("totalOrders"), "totalProfit", pnl.doubleValue(),
                "accountId", t.id, "followStatus", following ? 1 : 0, "winRate", s.get("winRate").getAsDouble(),
                "group", Exchange.ACCOUNT_GROUP, "totalTraderFollowerAccountValue", s.get("followerAssets"),
                "remindSubscribeStateFlag", 0, "nowNickName", t.nickName, "sign", "");
    }

    /**
     * The trader's position, or (with a follow's rule) the follower's copy of it: the copy's own
     * size at its open price, with the open part's profit and the copy's TP/SL; a
     * lead's position (see held) shows as a copy does.
     */
    private static JsonObject positionJson(Routes.Call c, Exchange.Trader t, JsonObject rule) {
        Exchange.Market m = c.ex.markets.get(t.symbol);
        BigDecimal open = rule == null ? m.open : J.dec(J.str(rule, "openPrice"));
        BigDecimal size = rule == null ? t.size : J.dec(J.str(rule, "size"));
        BigDecimal pnl = rule == null ? pnl(c, t) : openPnl(c, t, rule);
        BigDecimal margin = open.multiply(size).divide(BigDecimal.TEN, 2, RoundingMode.HALF_UP);
        BigDecimal liq = t.isLong ? open.multiply(new BigDecimal("0.905")) : open.multiply(new BigDecimal("1.095"));
        return J.obj("avgOpenPx", open, "markPrice", m.price, "collateral", margin, "estLiqPx", liq.setScale(m.priceScale, RoundingMode.HALF_UP),
                "leverage", "10", "nickName", t.nickName, "nickNameEn", t.nickName, "pnlRate",
                margin.signum() == 0 ? "0" : J.plain(pnl.divide(margin, 4, RoundingMode.HALF_UP)),
                "position", t.isLong ? size : size.negate(), "positionId", t.id + "-" + t.symbol, "profilePic", "",
                "side", t.isLong ? "LONG" : "SHORT", "symbol", t.symbol, "traderId", t.id, "unrealizedPnl", pnl,
                "openTime", rule == null ? System.currentTimeMillis() / 86_400_000L * 86_400_000L : J.dec(J.str(rule, "since")).longValue(), "marginType", "crossed",
                "posStopInfoList", stops(rule), "takeProfitPx", J.str(rule, "takeProfit"), "stopLossPx", J.str(rule, "stopLoss"),
                "hasTpSl", stops(rule).size() > 0, "isLong", t.isLong, "positionMode", "multi",
                "nowNickName", t.nickName, "margin", margin.doubleValue(), "usedCollateral", margin);
    }

    /**
     * The futures positions asked for with "isRalvoVo": the user's futures account with the
     * position copied for each running follow first.
     */
    static JsonObject copyAccount(Routes.Call c) {
        Exchange.User u = c.user();
        JsonObject account = TradeRoutes.futuresAccount(c, u);
        JsonArray contracts = new JsonArray();
        synchronized (c.ex) {
            for (Map.Entry<String, JsonObject> e : follows(c, u).entrySet()) {
                if (e.getValue().has("closedPnl")) {
                    continue;
                }
                Exchange.Trader t = trader(c, e.getKey());
                JsonObject pos = positionJson(c, t, e.getValue());
                BigDecimal size = pos.get("position").getAsBigDecimal();
                BigDecimal open = pos.get("avgOpenPx").getAsBigDecimal();
                contracts.add(J.obj("symbol", t.symbol, "side", pos.get("side"), "position", size, "avgOpenPrice", open,
                        "markPrice", pos.get("markPrice"), "lastPrice", pos.get("markPrice"), "unrealizedPnl", pos.get("unrealizedPnl"),
                        "referenceCost", open.multiply(size).negate(), "leverage", "10", "marginType", "crossed", "positionMode", "multi",
                        "positionId", pos.get("positionId"), "createAt", J.dec(J.str(e.getValue(), "since")).longValue(),
                        "posStopInfoList", stops(e.getValue())));
            }
        }
        contracts.addAll(account.getAsJsonArray("contracts"));
        account.add("contracts", contracts);
        return account;
    }

    private static Object followed(Routes.Call c, boolean closed) {
        Exchange.User u = c.user();
        JsonArray rows = new JsonArray();
        // A trader asked for narrows the list to the copy of that trader.
        for (JsonObject rule : copies(c, u, closed, c.q("traderId"))) {
            Exchange.Trader t = trader(c, J.str(rule, "traderId"));
            BigDecimal fund = J.dec(J.str(rule, "followFund"));
            BigDecimal pnl = closed ? J.dec(J.str(rule, "pnl")) : copiedPnl(c, t, rule);
            // The unrealised PnL is that of the copy's open positions; a copy whose positions were closed holds none.
            boolean open = !closed && !rule.has("closedPnl");
            Object unrealized = open ? positionJson(c, t, rule).get("unrealizedPnl") : BigDecimal.ZERO;
            rows.add(J.obj("accountId", u.uid, "assetValue", fund.add(pnl), "nickName", t.nickName, "totalOrderCount", String.valueOf(orders(rule)),
                    "totalProfit", pnl, "totalFollowedPnl", pnl, "totalFollowedUnrealizedPnl", unrealized, "traderId", t.id,
                    "nickNameEn", t.nickName, "balanceSwitch", 1, "traderAccountId", t.id,
                    "dailyProfit", dayPnl(c, t, rule), "subscribeStateFlag", closed ? 0 : 1,
                    "profilePic", "", "accountFundBalance", fund.add(pnl), "freeTransferableMargin", fund,
                    "positionCount", closed || rule.has("closedPnl") ? "0" : "1", "nowNickName", t.nickName));
        }
        return paged(c, rows);
    }

    /**
     * The user's follows, open or ended (newest first), optionally of one trader; each rule
     * carries its trader's id.
     */
    private static List<JsonObject> copies(Routes.Call c, Exchange.User u, boolean closed, String traderId) {
        List<JsonObject> out = new ArrayList<>();
        synchronized (c.ex) {
            if (closed) {
                out.addAll(c.ex.unfollowed.getOrDefault(u.uid, List.of()));
            } else {
                for (Map.Entry<String, JsonObject> e : follows(c, u).entrySet()) {
                    JsonObject rule = e.getValue().deepCopy();
                    rule.addProperty("traderId", e.getKey());
                    out.add(rule);
                }
            }
        }
        out.removeIf(rule -> !traderId.isEmpty() && !traderId.equals(J.str(rule, "traderId")));
        return out;
    }

    /**
     * The closed copied positions of the user's follows, as the follower history lists them:
     * opened at the trader's open price; each part a copied position's Close closed, at the price
     * of that moment, then what "Close all" closed or else what the follow's end closed. A
     * position still open is not history.
     */
    private static Object followerHistory(Routes.Call c, String traderId) {
        Exchange.User u = c.user();
        JsonArray rows = new JsonArray();
        for (boolean closed : new boolean[]{false, true}) {
            for (JsonObject rule : copies(c, u, closed, traderId)) {
                Exchange.Trader t = trader(c, J.str(rule, "traderId"));
                if (rule.has("closes")) {
                    for (com.google.gson.JsonElement e : rule.getAsJsonArray("closes")) {
                        JsonObject part = e.getAsJsonObject();
                        rows.add(historyRow(t, part, J.dec(J.str(part, "qty")), J.dec(J.str(part, "time")).longValue(),
                                J.dec(J.str(part, "price")), J.dec(J.str(part, "pnl")), BigDecimal.ZERO));
                    }
                }
                boolean closedFirst = rule.has("positionCloseTime");
                BigDecimal size = J.dec(J.str(rule, "size"));
                if (!closed && !closedFirst || size.signum() == 0) {
                    continue;
                }
                BigDecimal pnl = (closed ? J.dec(J.str(rule, "pnl")) : copiedPnl(c, t, rule)).subtract(J.dec(J.str(rule, "realizedPnl")));
                rows.add(historyRow(t, rule, size, J.dec(J.str(rule, closedFirst ? "positionCloseTime" : "closeTime")).longValue(),
                        J.dec(J.str(rule, closedFirst ? "positionClosePrice" : "closePrice")), pnl, J.dec(J.str(rule, "shareProfit"))));
            }
        }
        return AccountRoutes.page(c, rows);
    }

    /** A closed part of a follow's copied position as the follower history lists it. */
    private static JsonObject historyRow(Exchange.Trader t, JsonObject rule, BigDecimal size, long closeTime, BigDecimal closePrice,
            BigDecimal pnl, BigDecimal share) {
        BigDecimal open = J.dec(J.str(rule, "openPrice"));
        double collateral = open.multiply(size).divide(BigDecimal.TEN, 2, RoundingMode.HALF_UP).doubleValue();
        return J.obj("traderId", t.id, "nickName", t.nickName, "nickNameEn", t.nickName, "nowNickName", t.nickName, "profilePic", "",
                "symbol", t.symbol, "side", t.isLong ? "LONG" : "SHORT", "leverage", 10, "marginType", "crossed", "isIsolatedMode", false,
                "positionId", t.id + "-" + closeTime, "position", (t.isLong ? size : size.negate()).doubleValue(),
                "avgOpenPx", open.doubleValue(), "collateral", collateral, "openTime", J.dec(J.str(rule, "since")).longValue(),
                "closeTime", closeTime, "closePrice", closePrice.doubleValue(),
                "pnl", pnl.doubleValue(), "shareProfit", share.doubleValue(), "netPnl", pnl.subtract(share).doubleValue(),
                "pnlRate", collateral == 0 ? 0 : pnl.doubleValue() / collateral);
    }

    /**
     * The trader's closed positions: for a trader a user leads as, that user's closes of the
     * trader's contract; else one a day from the daily bars, opened at the day's open and closed
     * at its close, in the trader's direction and size.
     */
    private static Object traderHistory(Routes.Call c) {
        return AccountRoutes.page(c, historyRows(c, trader(c, c.q("traderId"))));
    }

    /** The closes the trader's History lists (see traderHistory), newest first. */
    private static JsonArray historyRows(Routes.Call c, Exchange.Trader t) {
        if (t.user != null) {
            return closes(c, t.user, t.symbol);
        }
        long now = System.currentTimeMillis();
        JsonArray rows = new JsonArray();
        JsonArray bars = Bars.history(c.ex, t.symbol, "1d", now - 30 * 86_400_000L, now);
        for (int i = bars.size() - 2; i >= 0; i--) {
            JsonObject bar = bars.get(i).getAsJsonObject();
            double open = bar.get("o").getAsDouble();
            double close = bar.get("c").getAsDouble();
            double pnl = Math.round((close - open) * t.size.doubleValue() * (t.isLong ? 100 : -100)) / 100.0;
            double collateral = Math.round(open * t.size.doubleValue() * 10) / 100.0;
            rows.add(J.obj("positionId", t.id + "-" + bar.get("ts").getAsLong(), "symbol", t.symbol, "side", t.isLong ? "LONG" : "SHORT",
                    "leverage", 10, "marginType", "crossed", "position", t.size.doubleValue(), "avgOpenPx", open, "closePrice", close,
                    "openTime", bar.get("ts").getAsLong(), "closeTime", bar.get("ts").getAsLong() + 86_400_000L - 1,
                    "pnl", pnl, "collateral", collateral, "pnlRate", Math.round(pnl / collateral * 10_000) / 10_000.0));
        }
        return rows;
    }

    /**
     * The user's fills that closed part or all of a futures position of the contract, newest
     * first, each with the profit it realised and that on the margin it closed. The fills are
     * walked back from the positions' sizes now: a close's position opened with the last fill
     * before it that opened from flat or turned the position round, or, held before any fill,
     * when its record was made.
     */
    private static JsonArray closes(Routes.Call c, Exchange.User u, String symbol) {
        JsonArray rows = new JsonArray();
        synchronized (c.ex) {
            List<Exchange.Order> fills = new ArrayList<>();
            for (Exchange.Order o : c.ex.ordersOf(u, "futures", false, symbol)) {
                if (o.filled.signum() > 0) {
                    fills.add(o);
                }
            }
            fills.sort((a, b) -> Long.compare(b.lastExecTime, a.lastExecTime));
            Map<String, BigDecimal> sizes = new LinkedHashMap<>();
            Map<String, List<JsonObject>> unopened = new LinkedHashMap<>();
            for (Exchange.Order o : fills) {
                BigDecimal after = sizes.computeIfAbsent(o.posSide, side -> c.ex.position(u, symbol, side).size);
                BigDecimal before = after.subtract(o.buy() ? o.filled : o.filled.negate());
                List<JsonObject> waiting = unopened.computeIfAbsent(o.posSide, side -> new ArrayList<>());
                if (after.signum() != 0 && before.signum() != after.signum()) {
                    waiting.forEach(row -> row.addProperty("openTime", o.lastExecTime));
                    waiting.clear();
                }
                if (o.openPx != null) {
                    BigDecimal size = o.filled.min(before.abs());
                    BigDecimal margin = o.openPx.multiply(size).divide(BigDecimal.valueOf(c.ex.leverage(u, symbol)), 8, RoundingMode.HALF_UP);
                    JsonObject row = J.obj("positionId", o.id, "symbol", symbol, "side", o.buy() ? "SHORT" : "LONG",
                            "leverage", c.ex.leverage(u, symbol), "marginType", u.marginType.getOrDefault(symbol, "crossed"),
                            "position", (o.buy() ? size.negate() : size).doubleValue(), "avgOpenPx", o.openPx.doubleValue(),
                            "closePrice", o.avgPx.doubleValue(), "closeTime", o.lastExecTime, "pnl", o.pnl.doubleValue(),
                            "collateral", margin.doubleValue(),
                            "pnlRate", margin.signum() == 0 ? 0 : o.pnl.divide(margin, 4, RoundingMode.HALF_UP).doubleValue());
                    rows.add(row);
                    waiting.add(row);
                }
                sizes.put(o.posSide, before);
            }
            unopened.forEach((side, waiting) -> waiting.forEach(row -> row.addProperty("openTime",
                    Math.min(c.ex.position(u, symbol, side).createdAt, fills.get(fills.size() - 1).lastExecTime))));
        }
        return rows;
    }

    /**
     * Moves USDT between the cash account and a follow's fund (the copy account): adding takes
     * it from cash, removing gives back what the fund holds beyond its losses.
     */
    static void adjustFund(Routes.Call c, String traderId, BigDecimal amount, boolean add) {
        Exchange.User u = c.user();
        synchronized (c.ex) {
            JsonObject rule = follows(c, u).get(traderId);
            if (rule == null) {
                throw new ApiError(ApiError.NOT_FOUND, "You do not follow this trader");
            }
            BigDecimal fund = J.dec(J.str(rule, "followFund"));
            if (!add && amount.compareTo(fund.add(copiedPnl(c, trader(c, traderId), rule).min(BigDecimal.ZERO))) > 0) {
                throw new ApiError(ApiError.INSUFFICIENT_BALANCE, "The copy account holds less than that");
            }
            record(rule, c.ex.transfer(u, "USDT", amount, add ? "cash" : COPY_ACCOUNT, add ? COPY_ACCOUNT : "cash"));
            rule.addProperty("followFund", J.plain(add ? fund.add(amount) : fund.subtract(amount)));
        }
    }

    /**
     * Closes the positions copied for a follow at the market: the follow keeps the profit made so
     * far and holds no position until it ends.
     */
    static void closeCopied(Routes.Call c, String traderId) {
        Exchange.User u = c.user();
        synchronized (c.ex) {
            JsonObject rule = follows(c, u).get(traderId);
            if (rule == null) {
                throw new ApiError(ApiError.NOT_FOUND, "You do not follow this trader");
            }
            if (!rule.has("closedPnl")) {
                rule.addProperty("closedPnl", J.plain(copiedPnl(c, trader(c, traderId), rule)));
                rule.addProperty("positionCloseTime", System.currentTimeMillis());
                rule.addProperty("positionClosePrice", J.plain(c.ex.markets.get(trader(c, traderId).symbol).price));
            }
        }
    }

    /**
     * The trader whose copy the request names, by "toRalvoVoWithTraderId" or by the copied
     * position's id, among the user's follows; or null.
     */
    private static Exchange.Trader copied(Routes.Call c, Exchange.User u) {
        for (Exchange.Trader t : c.ex.traders) {
            if ((t.id.equals(c.b("toRalvoVoWithTraderId")) || (t.id + "-" + t.symbol).equals(c.b("positionId")))
                    && follows(c, u).containsKey(t.id)) {
                return t;
            }
        }
        return null;
    }

    /**
     * A close order ("isRalvoVo") for a copied position: the quantity leaves the copy at the
     * market, and its profit less the fee stays with the follow. Null when the order names no copy.
     */
    static JsonObject closePart(Routes.Call c) {
        Exchange.User u = c.user();
        synchronized (c.ex) {
            Exchange.Trader t = copied(c, u);
            if (t == null) {
                return null;
            }
            JsonObject rule = follows(c, u).get(t.id);
            BigDecimal qty = c.dec("orderQty", "qty");
            if (rule.has("closedPnl") || qty.signum() <= 0 || qty.compareTo(J.dec(J.str(rule, "size"))) > 0) {
                throw new ApiError(ApiError.BAD_REQUEST, "The copied position holds less than that");
            }
            long now = closePart(t, rule, qty, c.ex.markets.get(t.symbol).price);
            return J.obj("orderId", t.id + "-" + now, "status", "Filled");
        }
    }

    /**
     * Closes the quantity of a follow's copied position at the price, noting the part closed; a
     * position closed whole is closed as "Close all" closes it.
     */
    private static long closePart(Exchange.Trader t, JsonObject rule, BigDecimal qty, BigDecimal price) {
        long now = System.currentTimeMillis();
        BigDecimal diff = price.subtract(J.dec(J.str(rule, "openPrice"))).multiply(qty);
        BigDecimal pnl = (t.isLong ? diff : diff.negate()).subtract(price.multiply(qty).multiply(Exchange.FEE_RATE)).setScale(2, RoundingMode.HALF_UP);
        rule.addProperty("realizedPnl", J.plain(J.dec(J.str(rule, "realizedPnl")).add(pnl)));
        rule.addProperty("size", J.plain(J.dec(J.str(rule, "size")).subtract(qty)));
        parts(rule).add(J.obj("qty", qty, "price", price, "time", now, "pnl", pnl, "openPrice", J.str(rule, "openPrice"), "since", J.str(rule, "since")));
        if (J.dec(J.str(rule, "size")).signum() == 0) {
            rule.addProperty("closedPnl", J.str(rule, "realizedPnl"));
            rule.addProperty("positionCloseTime", now);
            rule.addProperty("positionClosePrice", J.plain(price));
        }
        return now;
    }

    /** The parts of a follow's copied positions closed so far, each with the open price and start of its position. */
    private static JsonArray parts(JsonObject rule) {
        if (!rule.has("closes")) {
            rule.add("closes", new JsonArray());
        }
        return rule.getAsJsonArray("closes");
    }

    /**
     * Take-profit and stop-loss of a copied position ("isRalvoVo"): each side "new" rests its
     * price on the copy, "cancel" drops it, "no-action" keeps it. Null when the request names no copy.
     */
    static JsonObject setExits(Routes.Call c) {
        Exchange.User u = c.user();
        synchronized (c.ex) {
            Exchange.Trader t = copied(c, u);
            if (t == null) {
                return null;
            }
            JsonObject rule = follows(c, u).get(t.id);
            if (rule.has("closedPnl")) {
                throw new ApiError(ApiError.BAD_REQUEST, "No open copied position");
            }
            // Each rests with the price its trigger is set by, a take profit with its limit price (none at the market).
            for (String kind : new String[]{"takeProfit", "stopLoss"}) {
                String action = c.b(kind + "Action");
                if (action.equals("cancel") || action.equals("new")) {
                    rule.remove(kind);
                }
                if (action.equals("new") && c.dec(kind + "Price").signum() > 0) {
                    rule.addProperty(kind, J.plain(c.dec(kind + "Price")));
                    rule.addProperty(kind + "Trigger", c.b(kind + "Trigger"));
                    rule.addProperty(kind + "LimitPx", c.dec(kind + "LimitPx").signum() > 0 ? J.plain(c.dec(kind + "LimitPx")) : "");
                }
            }
            return J.obj("symbol", t.symbol, "orderIds", new JsonArray());
        }
    }

    /** A follow's take-profit and stop-loss as a position's stop list holds them (empty for none). */
    private static JsonArray stops(JsonObject rule) {
        BigDecimal tp = J.dec(J.str(rule, "takeProfit"));
        BigDecimal sl = J.dec(J.str(rule, "stopLoss"));
        return tp.signum() > 0 || sl.signum() > 0 ? J.arr(J.obj("takeProfitPrice", tp, "takeProfitTrigger", J.str(rule, "takeProfitTrigger"),
                "takeProfitLimitPx", J.str(rule, "takeProfitLimitPx"), "stopLossPrice", sl, "stopLossTrigger", J.str(rule, "stopLossTrigger"),
                "t", J.dec(J.str(rule, "since")).longValue(), "partialId", "", "partialQty", "")) : new JsonArray();
    }

    /**
     * Closes a follow's copied position whole at its take-profit or stop-loss once the price has
     * reached it (a long's take-profit at or above, its stop-loss at or below; a short's the other way).
     */
    private static void triggerExits(Routes.Call c, Exchange.Trader t, JsonObject rule) {
        BigDecimal price = c.ex.markets.get(t.symbol).price;
        BigDecimal tp = J.dec(J.str(rule, "takeProfit"));
        BigDecimal sl = J.dec(J.str(rule, "stopLoss"));
        int up = t.isLong ? 1 : -1;
        BigDecimal at = tp.signum() > 0 && price.compareTo(tp) * up >= 0 ? tp : sl.signum() > 0 && price.compareTo(sl) * up <= 0 ? sl : null;
        if (at != null && !rule.has("closedPnl") && J.dec(J.str(rule, "size")).signum() > 0) {
            closePart(t, rule, J.dec(J.str(rule, "size")), at);
            rule.remove("takeProfit");
            rule.remove("stopLoss");
        }
    }

    /**
     * A lead trader's profit share: per ended follow of the user as trader, the share taken from
     * the follower's profit; with a "date", only the follows ended that day.
     */
    private static Object profitShare(Routes.Call c) {
        Exchange.User u = c.user();
        JsonArray rows = new JsonArray();
        synchronized (c.ex) {
            for (Map.Entry<String, List<JsonObject>> e : c.ex.unfollowed.entrySet()) {
                for (JsonObject rule : e.getValue()) {
                    if (J.str(rule, "traderId").equals(leadId(c, u))
                            && (c.q("date").isEmpty() || c.q("date").equals(shareDay(c, J.dec(J.str(rule, "closeTime")).longValue())))) {
                        rows.add(J.obj("nickName", c.ex.users.get(e.getKey()).name(), "profit", J.dec(J.str(rule, "shareProfit")).doubleValue(),
                                "profitRate", SHARE_RATE.doubleValue(), "snapshotTime", J.dec(J.str(rule, "closeTime")).longValue()));
                    }
                }
            }
        }
        return paged(c, rows);
    }

    /** A row per running follow of the signed-in user as trader, made from the follower and the follow's rule. */
    private static Routes.Reply running(Routes.Call c, java.util.function.BiFunction<Exchange.User, JsonObject, JsonObject> row) {
        String id = leadId(c, c.user());
        JsonArray rows = new JsonArray();
        synchronized (c.ex) {
            for (Map.Entry<String, Map<String, JsonObject>> e : c.ex.follows.entrySet()) {
                JsonObject rule = e.getValue().get(id);
                if (rule != null) {
                    rows.add(row.apply(c.ex.users.get(e.getKey()), rule));
                }
            }
        }
        return paged(c, rows);
    }

    /** The share a running follow's profit would give the trader now (none for a loss). */
    private static BigDecimal pendingShare(Routes.Call c, String traderId, JsonObject rule) {
        BigDecimal pnl = copiedPnl(c, trader(c, traderId), rule);
        return pnl.signum() > 0 ? pnl.multiply(SHARE_RATE).setScale(2, RoundingMode.DOWN) : BigDecimal.ZERO;
    }

    /** The day of a moment, as the profit share lists name it, in the time zone the app sends. */
    private static String shareDay(Routes.Call c, long time) {
        java.text.SimpleDateFormat f = new java.text.SimpleDateFormat("yyyy-MM-dd", java.util.Locale.ROOT);
        f.setTimeZone(java.util.TimeZone.getTimeZone(c.q("timeZone").isEmpty() ? "UTC" : c.q("timeZone")));
        return f.format(new java.util.Date(time));
    }

    /** Rows with the copy-trading lists' separate "pagination" member. */
    static Routes.Reply paged(Routes.Call c, JsonArray rows) {
        JsonObject page = AccountRoutes.page(c, rows);
        return Routes.Reply.with(page.get("data"), "pagination", J.obj("page", page.get("page"),
                "pageSize", page.get("pageSize"), "hasNext", page.get("hasNext"), "total", rows.size()));
    }
}
