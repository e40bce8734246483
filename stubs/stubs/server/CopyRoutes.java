// Stands in for the exchange's REST and websocket servers: copy trading ("ralvovo").
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Copy trading: three lead traders, each holding one futures position opened at the day's open,
 * so their profit follows the market; users follow and unfollow them with a fund, change the
 * follow's rules, see the followed traders' positions scaled to their fund, and can apply to
 * become a lead trader themselves.
 */
final class CopyRoutes {
    private CopyRoutes() {
    }

    static void register(Routes r) {
        r.get("/api/task/ralvovo/trader/list", c -> {
            Exchange.User u = c.userOrNull();
            JsonArray rows = new JsonArray();
            for (Exchange.Trader t : c.ex.traders) {
                rows.add(traderJson(c, t, u));
            }
            return paged(c, rows);
        });
        r.get("/api/task/ralvovo/trader/info", c -> {
            Exchange.User u = c.userOrNull();
            Exchange.Trader t = trader(c, c.q("traderId").isEmpty() ? c.q("accountId") : c.q("traderId"));
            JsonObject j = traderJson(c, t, u);
            BigDecimal pnl = pnl(c, t);
            return J.obj("balance", fund(t), "followers", j.get("followers"), "nickName", t.nickName, "nickNameEn", t.nickName,
                    "openingDate", t.since, "profilePic", "", "totalProfit", pnl, "yesterdayProfit", pnl.divide(BigDecimal.valueOf(3), 2, RoundingMode.HALF_UP),
                    "pswitch", 1, "shareProfitRate", "0.1", "declaration", t.declaration, "declarationEn", t.declaration,
                    "maxFollowers", 500, "calculateFollowerCount", j.get("followers"), "followStatus", j.get("followStatus"),
                    "group", Exchange.ACCOUNT_GROUP, "balanceSwitch", 1, "remindSubscribeStateFlag", 0, "totalPnl", pnl,
                    "accountFundBalance", fund(t), "accountId", t.id, "freeTransferableMargin", fund(t), "nowNickName", t.nickName, "sign", "");
        });
        r.post("/api/task/ralvovo/trader/stats/history", c -> {
            Exchange.Trader t = trader(c, c.b("traderId", "accountId"));
            BigDecimal pnl = pnl(c, t);
            BigDecimal rate = pnl.divide(fund(t), 4, RoundingMode.HALF_UP);
            return J.obj("followerProfit", pnl.multiply(new BigDecimal("0.3")).setScale(2, RoundingMode.HALF_UP), "maxReturn", rate.abs(),
                    "profit", pnl, "profitRate", rate, "updateTime", System.currentTimeMillis(),
                    "winRate", rate.signum() > 0 ? "0.64" : "0.48", "totalTraderFollowerAccountValue", fund(t).multiply(BigDecimal.TEN));
        });
        r.post("/api/task/ralvovo/trader/preference", c -> {
            Exchange.Trader t = trader(c, c.b("traderId", "accountId"));
            return J.arr(J.obj("asset", c.ex.markets.get(t.symbol).base, "percent", 100f));
        });
        r.get("/{group}/api/t/v2/futures/copy-trading-position/trader", c -> {
            Exchange.Trader t = trader(c, c.q("traderId").isEmpty() ? c.q("accountId") : c.q("traderId"));
            return J.arr(positionJson(c, t, BigDecimal.ONE));
        });
        r.get("/api/task/ralvovo/trader/profit/history/list", c -> {
            Exchange.Trader t = trader(c, c.q("traderId"));
            JsonArray out = new JsonArray();
            BigDecimal pnl = pnl(c, t);
            for (int d = 6; d >= 0; d--) {
                out.add(J.obj("profit", pnl.multiply(BigDecimal.valueOf(7 - d)).divide(BigDecimal.valueOf(7), 2, RoundingMode.HALF_UP),
                        "date", AccountRoutes.day(System.currentTimeMillis() - d * 86_400_000L)));
            }
            return out;
        });

        // ----- following -----
        r.get("/api/task/ralvovo/follower/config", c -> J.obj("agreementFlag", 1, "assetList", J.arr("USDT")));
        r.get("/api/task/ralvovo/follower/info", c -> {
            Exchange.User u = c.user();
            BigDecimal deposit = BigDecimal.ZERO;
            BigDecimal profit = BigDecimal.ZERO;
            for (Map.Entry<String, JsonObject> e : follows(c, u).entrySet()) {
                BigDecimal f = J.dec(J.str(e.getValue(), "followFund"));
                deposit = deposit.add(f);
                profit = profit.add(followerPnl(c, trader(c, e.getKey()), f));
            }
            return J.obj("totalDeposit", deposit, "totalProfit", profit, "totalPnl", profit,
                    "todayPnl", profit.divide(BigDecimal.valueOf(3), 2, RoundingMode.HALF_UP), "totalAccountFund", deposit.add(profit));
        });
        r.post("/api/task/ralvovo/follower/follow", c -> {
            Exchange.User u = c.user();
            Exchange.Trader t = trader(c, c.b("traderId", "accountId"));
            BigDecimal fund = c.dec("followFund", "amount", "fund", "followAmount");
            if (fund.signum() <= 0) {
                fund = new BigDecimal("100");
            }
            if (u.holding("futures", "USDT").available().compareTo(fund) < 0) {
                throw new ApiError(ApiError.INSUFFICIENT_BALANCE, "Insufficient USDT in the futures account");
            }
            JsonObject rule = c.body.deepCopy();
            rule.addProperty("followFund", J.plain(fund));
            rule.addProperty("since", System.currentTimeMillis());
            synchronized (c.ex) {
                follows(c, u).put(t.id, rule);
                c.ex.unfollowed.getOrDefault(u.uid, new ArrayList<>()).remove(t.id);
            }
            return new JsonObject();
        });
        r.delete("/api/task/ralvovo/follower/follow", c -> {
            Exchange.User u = c.user();
            String id = c.b("traderId", "accountId");
            synchronized (c.ex) {
                if (follows(c, u).remove(id) == null) {
                    throw new ApiError(ApiError.NOT_FOUND, "You do not follow this trader");
                }
                c.ex.unfollowed.computeIfAbsent(u.uid, k -> new ArrayList<>()).add(id);
            }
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
            BigDecimal pnl = followerPnl(c, t, fund);
            return J.obj("dailyProfit", pnl.divide(BigDecimal.valueOf(3), 2, RoundingMode.HALF_UP), "followFund", fund,
                    "followLimit", J.first(rule, "followLimit").isEmpty() ? "0" : J.str(rule, "followLimit"),
                    "nickName", t.nickName, "stopLoss", J.first(rule, "stopLoss").isEmpty() ? "0" : J.str(rule, "stopLoss"),
                    "stopProfit", J.first(rule, "stopProfit").isEmpty() ? "0" : J.str(rule, "stopProfit"), "totalProfit", pnl,
                    "traderId", t.id, "totalOrderCount", "1", "followAsset", "USDT",
                    "followType", J.first(rule, "followType").isEmpty() ? "FIXED_RATE" : J.str(rule, "followType"),
                    "followRate", J.first(rule, "followRate").isEmpty() ? "1" : J.str(rule, "followRate"),
                    "leverageMode", 0, "entryMoment", 0, "marginMode", "crossed", "accountFund", fund.add(pnl),
                    "accountFundBalance", fund.add(pnl), "freeTransferableMargin", fund);
        });
        r.get("/api/task/ralvovo/follower/trader/list", c -> followed(c, false));
        r.get("/api/task/ralvovo/follower/trader/closed-list", c -> followed(c, true));
        r.get("/{group}/api/t/v2/futures/copy-trading-position/follower", c -> {
            Exchange.User u = c.user();
            JsonArray out = new JsonArray();
            for (Map.Entry<String, JsonObject> e : follows(c, u).entrySet()) {
                Exchange.Trader t = trader(c, e.getKey());
                out.add(positionJson(c, t, J.dec(J.str(e.getValue(), "followFund")).divide(fund(t), 8, RoundingMode.HALF_UP)));
            }
            return out;
        });
        r.get("/{group}/api/t/v2/futures/copy-trading-position/follower-data", c -> {
            Exchange.User u = c.user();
            JsonArray out = new JsonArray();
            for (Map.Entry<String, JsonObject> e : follows(c, u).entrySet()) {
                if (c.q("traderId").isEmpty() || c.q("traderId").equals(e.getKey())) {
                    Exchange.Trader t = trader(c, e.getKey());
                    out.add(positionJson(c, t, J.dec(J.str(e.getValue(), "followFund")).divide(fund(t), 8, RoundingMode.HALF_UP)));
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
            p.addProperty("status", "PENDING");
            p.addProperty("email", c.b("email"));
            p.addProperty("telegram", c.b("telegram"));
            return "PENDING";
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
            c.user();
            return J.obj("shareRate", "0.1", "totalProfit", "0", "yesterdayProfit", "0", "preProfit", "0");
        });
        r.post("/api/task/ralvovo/trader/profit/switch", c -> {
            profile(c, c.user()).addProperty("profitSwitch", c.b("switch", "status", "pswitch"));
            return new JsonObject();
        });
        r.get("/api/task/ralvovo/trader/follower/list", c -> {
            Exchange.User u = c.user();
            JsonArray rows = new JsonArray();
            synchronized (c.ex) {
                for (Map.Entry<String, Map<String, JsonObject>> e : c.ex.follows.entrySet()) {
                    if (e.getValue().containsKey("U" + u.uid)) {
                        Exchange.User f = c.ex.users.get(e.getKey());
                        rows.add(J.obj("accountId", f.uid, "avgCost", 0, "nickName", f.name(), "totalOrders", 0, "userId", f.uid,
                                "followRate", 1, "followType", "FIXED_RATE", "hasPosition", false, "accountFundBalance", "0"));
                    }
                }
            }
            return paged(c, rows);
        });
        r.post("/api/task/ralvovo/trader/delete/follower", c -> {
            Exchange.User u = c.user();
            synchronized (c.ex) {
                Map<String, JsonObject> of = c.ex.follows.get(c.b("userId", "accountId"));
                if (of != null) {
                    of.remove("U" + u.uid);
                }
            }
            return new JsonObject();
        });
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

    private static Map<String, JsonObject> follows(Routes.Call c, Exchange.User u) {
        synchronized (c.ex) {
            return c.ex.follows.computeIfAbsent(u.uid, k -> new LinkedHashMap<>());
        }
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
        return J.obj("status", J.str(p, "status").equals("APPROVED") ? 1 : 0, "declaration", J.str(p, "declaration"),
                "declarationEn", J.str(p, "declaration"), "nickName", nick, "nickNameEn", nick);
    }

    /** The trader's account size in USDT. */
    private static BigDecimal fund(Exchange.Trader t) {
        return new BigDecimal("5000");
    }

    /** The trader's profit: the position against the day's open. */
    private static BigDecimal pnl(Routes.Call c, Exchange.Trader t) {
        synchronized (c.ex) {
            Exchange.Market m = c.ex.markets.get(t.symbol);
            BigDecimal diff = m.price.subtract(m.open).multiply(t.size);
            return (t.isLong ? diff : diff.negate()).setScale(2, RoundingMode.HALF_UP);
        }
    }

    private static BigDecimal followerPnl(Routes.Call c, Exchange.Trader t, BigDecimal fund) {
        return pnl(c, t).multiply(fund).divide(fund(t), 2, RoundingMode.HALF_UP);
    }

    private static JsonObject traderJson(Routes.Call c, Exchange.Trader t, Exchange.User u) {
        int followers = 120 + Math.abs(t.id.hashCode() % 200);
        synchronized (c.ex) {
            for (Map<String, JsonObject> f : c.ex.follows.values()) {
                if (f.containsKey(t.id)) {
                    followers++;
                }
            }
        }
        boolean following = u != null && follows(c, u).containsKey(t.id);
        BigDecimal pnl = pnl(c, t);
        JsonArray hist = new JsonArray();
        long now = System.currentTimeMillis();
        for (com.google.gson.JsonElement e : Bars.history(c.ex, t.symbol, "1d", now - 7 * 86_400_000L, now)) {
            JsonObject b = e.getAsJsonObject();
            double ch = (b.get("c").getAsDouble() - b.get("o").getAsDouble()) / b.get("o").getAsDouble();
            hist.add((float) (t.isLong ? ch : -ch));
        }
        return J.obj("declaration", t.declaration, "declarationEn", t.declaration, "followers", followers, "totalFollowers", followers + 40,
                "histProfitRates", hist, "maxFollowers", 500, "nickName", t.nickName, "nickNameEn", t.nickName, "profilePic", "",
                "profitRate", pnl.divide(fund(t), 4, RoundingMode.HALF_UP).doubleValue(), "totalOrders", 37, "totalProfit", pnl.doubleValue(),
                "accountId", t.id, "followStatus", following ? 1 : 0, "winRate", pnl.signum() > 0 ? 0.64 : 0.48,
                "group", Exchange.ACCOUNT_GROUP, "totalTraderFollowerAccountValue", J.plain(fund(t).multiply(BigDecimal.TEN)),
                "remindSubscribeStateFlag", 0, "nowNickName", t.nickName, "sign", "");
    }

    /** The trader's position, scaled (for a follower) by the share of the trader's fund followed. */
    private static JsonObject positionJson(Routes.Call c, Exchange.Trader t, BigDecimal share) {
        Exchange.Market m = c.ex.markets.get(t.symbol);
        BigDecimal size = t.size.multiply(share).setScale(m.qtyScale, RoundingMode.HALF_UP);
        BigDecimal pnl = pnl(c, t).multiply(share).setScale(2, RoundingMode.HALF_UP);
        BigDecimal margin = m.open.multiply(size).divide(BigDecimal.TEN, 2, RoundingMode.HALF_UP);
        BigDecimal liq = t.isLong ? m.open.multiply(new BigDecimal("0.905")) : m.open.multiply(new BigDecimal("1.095"));
        return J.obj("avgOpenPx", m.open, "markPrice", m.price, "collateral", margin, "estLiqPx", liq.setScale(m.priceScale, RoundingMode.HALF_UP),
                "leverage", "10", "nickName", t.nickName, "nickNameEn", t.nickName, "pnlRate",
                margin.signum() == 0 ? "0" : J.plain(pnl.divide(margin, 4, RoundingMode.HALF_UP)),
                "position", t.isLong ? size : size.negate(), "positionId", t.id + "-" + t.symbol, "profilePic", "",
                "side", t.isLong ? "LONG" : "SHORT", "symbol", t.symbol, "traderId", t.id, "unrealizedPnl", pnl,
                "openTime", System.currentTimeMillis() / 86_400_000L * 86_400_000L, "marginType", "crossed",
                "posStopInfoList", new JsonArray(), "hasTpSl", false, "isLong", t.isLong, "positionMode", "ONE_WAY",
                "nowNickName", t.nickName, "margin", margin.doubleValue(), "usedCollateral", margin);
    }

    private static Object followed(Routes.Call c, boolean closed) {
        Exchange.User u = c.user();
        JsonArray rows = new JsonArray();
        List<String> ids = new ArrayList<>();
        synchronized (c.ex) {
            if (closed) {
                ids.addAll(c.ex.unfollowed.getOrDefault(u.uid, List.of()));
            } else {
                ids.addAll(follows(c, u).keySet());
            }
        }
        for (String id : ids) {
            Exchange.Trader t = trader(c, id);
            JsonObject rule = follows(c, u).getOrDefault(id, new JsonObject());
            BigDecimal fund = J.dec(J.str(rule, "followFund"));
            BigDecimal pnl = closed ? BigDecimal.ZERO : followerPnl(c, t, fund);
            rows.add(J.obj("accountId", u.uid, "assetValue", fund.add(pnl), "nickName", t.nickName, "totalOrderCount", "1",
                    "totalProfit", pnl, "totalFollowedPnl", pnl, "totalFollowedUnrealizedPnl", pnl, "traderId", t.id,
                    "nickNameEn", t.nickName, "balanceSwitch", 1, "traderAccountId", t.id,
                    "dailyProfit", pnl.divide(BigDecimal.valueOf(3), 2, RoundingMode.HALF_UP), "subscribeStateFlag", closed ? 0 : 1,
                    "profilePic", "", "accountFundBalance", fund.add(pnl), "freeTransferableMargin", fund,
                    "positionCount", closed ? "0" : "1", "nowNickName", t.nickName));
        }
        return paged(c, rows);
    }

    /** Rows with the copy-trading lists' separate "pagination" member. */
    private static Routes.Reply paged(Routes.Call c, JsonArray rows) {
        JsonObject page = AccountRoutes.page(c, rows);
        return Routes.Reply.with(page.get("data"), "pagination", J.obj("page", page.get("page"),
                "pageSize", page.get("pageSize"), "hasNext", page.get("hasNext")));
    }
}
