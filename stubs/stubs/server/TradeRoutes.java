// Stands in for the exchange's REST and websocket servers: spot, margin and futures orders and
// futures positions.
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.util.List;
import java.util.Locale;

/**
 * Placing and cancelling orders, the open-order and history lists, and futures positions and
 * their settings. Orders live in {@link Exchange}, which fills them against the moving price.
 */
final class TradeRoutes {
    private TradeRoutes() {
    }

    static void register(Routes r) {
        r.post("/{group}/api/t/v1/cash/order", c -> placed(place(c, "cash")));
        r.post("/{group}/api/t/v1/margin/order", c -> {
            Exchange.User u = c.user();
            if (!u.marginTerms) {
                u.marginTerms = true;
            }
            return placed(place(c, "margin"));
        });
        r.delete("/{group}/api/t/v1/{type}/order/all", c -> {
            List<Exchange.Order> cancelled = c.ex.cancelAll(c.user(), Exchange.accountName(c.p("type")), c.b("symbol"));
            return J.obj("orderId", cancelled.isEmpty() ? "" : cancelled.get(0).id, "status", "Canceled",
                    "count", cancelled.size());
        });
        r.delete("/{group}/api/t/v1/{type}/order", c -> {
            Exchange.Order o = c.ex.cancelOrder(c.user(), c.b("orderId", "origCoid"));
            return J.obj("orderId", o.id, "status", o.status);
        });
        r.get("/{group}/api/t/v1/{category}/order/open", c -> {
            JsonArray out = new JsonArray();
            for (Exchange.Order o : c.ex.ordersOf(c.user(), Exchange.accountName(c.p("category")), true, c.q("symbol"))) {
                out.add(orderJson(o));
            }
            return out;
        });
        r.get("/{group}/api/t/v1/order/hist", c -> {
            String account = c.q("category").isEmpty() ? c.q("accountType") : c.q("category");
            return history(c, account.isEmpty() ? "cash" : Exchange.accountName(account));
        });
        r.get("/{group}/api/t/v1/order/hist/current", c -> history(c, Exchange.accountName(c.q("category"))).get("data"));

        // ----- futures -----
        r.post("/{group}/api/t/v2/futures/order", c -> {
            // A close of a copied position ("isRalvoVo") closes part of that copy alone.
            JsonObject copied = J.bool(c.body, "isRalvoVo") ? CopyRoutes.closePart(c) : null;
            if (copied != null) {
                return copied;
            }
            Exchange.User u = c.user();
            // A time-in-force other than the exchange's GTC, IOC and FOK is refused.
            if (!c.b("timeInForce").isEmpty() && !List.of("GTC", "IOC", "FOK").contains(c.b("timeInForce"))) {
                throw new ApiError(ApiError.BAD_REQUEST, "Invalid timeInForce");
            }
            u.futuresTerms = true;
            // The take-profit and stop-loss the order carries rest on its position once it fills; a
            // reduce-only order ("reduceOnly") only shrinks the position it runs against.
            synchronized (c.ex) {
                Exchange.Order o = c.ex.placeFuturesOrder(u, c.b("symbol"), c.b("side"), c.b("orderType"),
                        c.dec("orderPrice", "price"), c.dec("stopPrice"), c.dec("orderQty", "qty"), c.b("positionMode"),
                        null, J.bool(c.body, "reduceOnly"));
                o.takeProfit = c.dec("posTakeProfitPrice");
                o.stopLoss = c.dec("posStopLossPrice");
                c.ex.attachExits(o);
                return placed(o);
            }
        });
        r.get("/{group}/api/t/v2/futures/order/open", c -> {
            JsonArray out = new JsonArray();
            for (Exchange.Order o : c.ex.ordersOf(c.user(), "futures", true, c.q("symbol"))) {
                out.add(orderJson(o));
            }
            return out;
        });
        r.delete("/{group}/api/t/v2/futures/order/all", c -> {
            List<Exchange.Order> cancelled = c.ex.cancelAll(c.user(), "futures", c.b("symbol"));
            return J.obj("orderId", cancelled.isEmpty() ? "" : cancelled.get(0).id, "status", "Canceled");
        });
        r.delete("/{group}/api/t/v2/futures/order", c -> {
            Exchange.Order o = c.ex.cancelOrder(c.user(), c.b("orderId", "origCoid"));
            return J.obj("orderId", o.id, "status", o.status);
        });
        r.get("/{group}/api/t/v2/futures/order/hist", c -> history(c, "futures"));
        r.get("/{group}/api/t/v2/futures/order/hist/current", c -> history(c, "futures").get("data"));
        r.get("/{group}/api/t/v2/futures/fill-history", c -> {
            Exchange.User u = c.user();
            long from = J.dec(c.q("startTs")).longValue();
            long to = c.q("endTs").isEmpty() ? Long.MAX_VALUE : J.dec(c.q("endTs")).longValue();
            JsonArray rows = new JsonArray();
            for (Exchange.Order o : c.ex.ordersOf(u, "futures", false, c.q("symbol"))) {
                if (o.filled.signum() > 0 && o.lastExecTime >= from && o.lastExecTime <= to) {
                    // The app reads the contract from the asset ("BTCUSDT" for BTC-PERP) and the side in lower case.
                    rows.add(J.obj("asset", o.symbol.replace("-PERP", "USDT"), "currBalance", u.holding("futures", "USDT").total, "fee", o.fee,
                            "filledPx", o.avgPx, "filledQty", o.filled, "leverage", String.valueOf(c.ex.leverage(u, o.symbol)),
                            "orderId", o.id, "pnl", o.pnl, "positionId", o.symbol, "positionMode", positionMode(o),
                            "side", o.side.toLowerCase(Locale.ROOT), "timestamp", o.lastExecTime, "openTime", o.time,
                            "avgOpenPrice", o.openPx == null ? o.avgPx : o.openPx,
                            "isNew", false, "symbol", o.symbol));
                }
            }
            return AccountRoutes.page(c, rows);
        });
        r.get("/{group}/api/t/v2/futures/financial-record-types", c -> J.arr("Trade", "Fee", "FundingPayment", "Transfer"));
        r.get("/{group}/api/t/v2/futures/financial-record", TradeRoutes::financialRecords);
        r.get("/{group}/api/t/v2/futures/financial-record/financial-record-data", TradeRoutes::financialRecords);
        r.get("/{group}/api/t/v2/futures/financial-record/current", c -> financialRecords(c).get("data"));
        r.get("/{group}/api/t/v2/futures/funding-payments", c -> {
            c.user();
            return J.obj("page", 1, "pageSize", 20, "hasNext", false, "data", new JsonArray());
        });
        r.get("/{group}/api/t/v2/futures/tx-history", c -> emptyPage(c));
        r.get("/{group}/api/t/v2/futures/tx-history/data", c -> emptyPage(c));
        r.get("/{group}/api/t/v2/futures/takeover-history", c -> emptyPage(c));
        r.get("/{group}/api/t/v2/futures/takeover-history/data", c -> emptyPage(c));
        r.get("/{group}/api/t/takeover-history", c -> J.obj("code", 0, "message", ""));
        r.get("/api/t/v2/futures/reward-collateral", c -> new JsonArray());
        r.post("/api/a/v1/auth/terms", c -> {
            Exchange.User u = c.user();
            u.futuresTerms = true;
            return AccountRoutes.userJson(c.ex, u, c.token());
        });
        r.get("/api/t/v1/margin/legacy-assets", c -> {
            JsonArray out = new JsonArray();
            for (Exchange.Asset a : c.ex.assets.values()) {
                out.add(J.obj("asset", a.code, "initialLeverage", "5"));
            }
            return out;
        });
        r.post("/{group}/api/t/v2/futures/leverage", c -> {
            Exchange.User u = c.user();
            int lev = c.dec("leverage").intValue();
            if (lev < 1 || lev > 100) {
                throw new ApiError(ApiError.BAD_REQUEST, "Leverage is between 1 and 100");
            }
            synchronized (c.ex) {
                u.leverage.put(c.b("symbol"), lev);
            }
            return J.obj("symbol", c.b("symbol"), "leverage", lev);
        });
        r.post("/{group}/api/t/v2/futures/margin-type", c -> {
            Exchange.User u = c.user();
            String type = c.b("marginType").toLowerCase(Locale.ROOT).startsWith("iso") ? "isolated" : "crossed";
            synchronized (c.ex) {
                u.marginType.put(c.b("symbol"), type);
            }
            return J.obj("symbol", c.b("symbol"), "marginType", type);
        });
        r.post("/{group}/api/t/v2/futures/batch-to-cross", c -> {
            Exchange.User u = c.user();
            synchronized (c.ex) {
                u.marginType.replaceAll((k, v) -> "crossed");
            }
            return new JsonObject();
        });
        r.post("/{group}/api/t/v2/futures/isolated-position-margin", c -> {
            Exchange.User u = c.user();
            Exchange.Position p = c.ex.position(u, c.b("symbol"), c.ex.positionSide(u, c.b("symbol"), c.b("positionMode"), true));
            BigDecimal amount = c.dec("amount");
            synchronized (c.ex) {
                if (amount.signum() > 0 && u.holding("futures", "USDT").available().compareTo(amount) < 0) {
                    throw new ApiError(ApiError.INSUFFICIENT_BALANCE, "Insufficient USDT balance");
                }
                p.isolatedMargin = p.isolatedMargin.add(amount).max(BigDecimal.ZERO);
            }
            return new JsonObject();
        });
        r.get("/{group}/api/t/v2/futures/position-mode", c -> J.obj("positionMode", c.user().positionMode, "symbol", c.q("symbol")));
        r.post("/{group}/api/t/v2/futures/position-mode", c -> {
            Exchange.User u = c.user();
            String mode = c.b("positionMode");
            // Open positions carry over into multi mode as they are; any other change needs them closed.
            if (!mode.equals(u.positionMode) && !mode.equals("multi") && !c.ex.positionsOf(u).isEmpty()) {
                throw new ApiError(ApiError.BAD_REQUEST, "Close all positions before changing the position mode");
            }
            u.positionMode = mode.isEmpty() ? "net" : mode;
            if (!u.positionMode.equals("net")) {
                c.ex.splitPositions(u);
            }
            return J.obj("positionMode", u.positionMode, "symbol", c.b("symbol"));
        });
        r.delete("/{group}/api/t/v2/futures/position/all", c -> {
            if (!c.b("toRalvoVoWithTraderId").isEmpty()) {
                CopyRoutes.closeCopied(c, c.b("toRalvoVoWithTraderId"));
                return new JsonObject();
            }
            Exchange.User u = c.user();
            // With "cancelOpen" the user's open futures orders (of the symbol, if one is named) end too.
            if (J.bool(c.body, "cancelOpen")) {
                c.ex.cancelAll(u, "futures", c.b("symbol"));
            }
            for (Exchange.Position p : c.ex.positionsOf(u)) {
                c.ex.closePosition(p);
            }
            return new JsonObject();
        });
        r.post("/{group}/api/t/v2/futures/position-exit-order", c -> {
            // Take-profit and stop-loss of a position: each side "new" places a trigger order on the
            // other side of the position that rests until the price reaches it, "cancel" cancels the
            // side's resting one, "no-action" keeps it. Those of a copied position ("isRalvoVo") rest on the copy.
            JsonObject copied = J.bool(c.body, "isRalvoVo") ? CopyRoutes.setExits(c) : null;
            if (copied != null) {
                return copied;
            }
            Exchange.User u = c.user();
            String symbol = c.b("symbol");
            Exchange.Position p = c.ex.position(u, symbol, c.ex.positionSide(u, c.b("symbol"), c.b("positionMode"), true));
            if (p.size.signum() == 0) {
                throw new ApiError(ApiError.BAD_REQUEST, "No open position in " + symbol);
            }
            BigDecimal qty = c.dec("partialQty");
            if (qty.signum() <= 0 || qty.compareTo(p.size.abs()) > 0) {
                qty = p.size.abs();
            }
            String side = p.size.signum() > 0 ? "sell" : "buy";
            JsonArray placed = new JsonArray();
            String[][] kinds = {{"takeProfit", "TakeProfit"}, {"stopLoss", "Stop"}};
            for (String[] kind : kinds) {
                String action = c.b(kind[0] + "Action");
                if (!action.equals("new") && !action.equals("cancel")) {
                    continue;
                }
                synchronized (c.ex) {
                    for (Exchange.Order o : c.ex.ordersOf(u, "futures", true, symbol)) {
                        if (o.exit && o.posSide.equals(p.side) && o.type.startsWith(kind[1])) {
                            c.ex.cancelOrder(u, o.id);
                        }
                    }
                }
                BigDecimal trigger = c.dec(kind[0] + "Price");
                if (action.equals("new") && trigger.signum() > 0) {
                    BigDecimal limit = kind[0].equals("takeProfit") ? c.dec("takeProfitLimitPx") : BigDecimal.ZERO;
                    Exchange.Order o = c.ex.placeFuturesOrder(u, symbol, side,
                            kind[1] + (limit.signum() > 0 ? "Limit" : "Market"), limit, trigger, qty, c.b("positionMode"), p.side);
                    o.trigger = c.b(kind[0] + "Trigger").isEmpty() ? o.trigger : c.b(kind[0] + "Trigger");
                    placed.add(o.id);
                }
            }
            return J.obj("symbol", symbol, "orderIds", placed);
        });
        r.post("/{group}/api/t/v2/futures/reversing-order", c -> {
            // The position the request names: in hedge and multi mode the long or short of its side,
            // else the one-way one; with "cancelAll" the symbol's open orders end first.
            Exchange.User u = c.user();
            String symbol = c.b("symbol");
            synchronized (c.ex) {
                Exchange.Position p = c.ex.position(u, symbol, u.positionMode.equals("net") ? "" : c.b("side").toUpperCase(Locale.ROOT));
                if (p.size.signum() == 0) {
                    throw new ApiError(ApiError.BAD_REQUEST, "No open position in " + symbol);
                }
                if (J.bool(c.body, "cancelAll")) {
                    c.ex.cancelAll(u, "futures", symbol);
                }
                Exchange.Order o = c.ex.reversePosition(p);
                return J.obj("orderId", o.id, "status", o.status);
            }
        });
        r.get("/{group}/api/t/v2/futures/open-trader-open-switch", c -> new JsonObject());
        r.get("/{group}/api/t/v2/futures/get-trader-open-switch", c -> J.obj("open", false));
    }

    private static Exchange.Order place(Routes.Call c, String account) {
        Exchange.User u = c.user();
        return c.ex.placeOrder(u, account, c.b("symbol"), c.b("side"), c.b("orderType"),
                c.dec("orderPrice", "price"), c.dec("stopPrice"), c.dec("orderQty", "qty"), J.bool(c.body, "isNotionalQty"));
    }

    private static JsonObject placed(Exchange.Order o) {
        return J.obj("orderId", o.id, "status", o.status, "info", orderJson(o));
    }

    /** An order in the form of the open-order list, the history and the stream's order messages. */
    static JsonObject orderJson(Exchange.Order o) {
        return J.obj("orderId", o.id, "seqNum", o.seq, "symbol", o.symbol, "side", o.side, "status", o.status,
                "orderType", o.type, "price", o.price, "stopPrice", o.stopPrice == null ? BigDecimal.ZERO : o.stopPrice,
                "orderQty", o.qty, "cumFilledQty", o.filled, "cumQty", o.filled, "avgPx", o.avgPx, "avgFilledPx", o.avgPx,
                "cumFee", o.fee, "feeAsset", o.feeAsset, "lastExecTime", o.lastExecTime, "execInst", "NULL_VAL",
                "errorCode", "", "positionId", o.account.equals("futures") ? o.symbol : "", "positionMode", positionMode(o),
                "stopBy", o.isStop() ? "ref-px" : "", "ac", o.account.toUpperCase(Locale.ROOT),
                "leverage", o.account.equals("futures") ? String.valueOf(o.user.leverage.getOrDefault(o.symbol, 10)) : "",
                "specialOrderType", "", "createTime", o.time);
    }

    /**
     * The order's position mode and side as placed; else the account's mode, in hedge and multi
     * mode with the side the order opens ("multil" for a buy).
     */
    static String positionMode(Exchange.Order o) {
        if (!o.positionMode.isEmpty()) {
            return o.positionMode;
        }
        return o.user.positionMode.equals("net") ? "net" : o.user.positionMode + (o.buy() ? "l" : "s");
    }

    /**
     * The account's ended orders of the symbol, status ("HasFill" or "WithFill": any part filled)
     * and time span (placed from startTime to endTime) the app asks for.
     */
    private static JsonObject history(Routes.Call c, String account) {
        Exchange.User u = c.user();
        String status = c.q("status");
        long from = J.dec(c.q("startTime")).longValue();
        long to = c.q("endTime").isEmpty() ? Long.MAX_VALUE : J.dec(c.q("endTime")).longValue();
        JsonArray rows = new JsonArray();
        for (Exchange.Order o : c.ex.ordersOf(u, account, false, c.q("symbol"))) {
            boolean ofStatus = status.isEmpty() || (status.equals("HasFill") || status.equals("WithFill")
                    ? o.filled.signum() > 0 : status.equalsIgnoreCase(o.status));
            if (ofStatus && o.time >= from && o.time <= to) {
                rows.add(orderJson(o));
            }
        }
        return AccountRoutes.page(c, rows);
    }

    private static JsonObject emptyPage(Routes.Call c) {
        c.user();
        return J.obj("page", 1, "pageSize", 20, "hasNext", false, "data", new JsonArray());
    }

    /**
     * The futures account's records: its transfers in and out and the fees of its fills; with
     * isRalvoVo, those of the copy account instead, and with a traderId only that copy's own.
     */
    private static JsonObject financialRecords(Routes.Call c) {
        Exchange.User u = c.user();
        boolean copy = Boolean.parseBoolean(c.q("isRalvoVo"));
        String account = copy ? CopyRoutes.COPY_ACCOUNT : "futures";
        JsonArray rows = new JsonArray();
        synchronized (c.ex) {
            java.util.Set<String> own = copy ? CopyRoutes.transfersOf(c, u, c.q("traderId")) : null;
            int seq = 0;
            for (Exchange.Transfer t : c.ex.transfers) {
                if (t.user == u && (t.from.equals(account) || t.to.equals(account)) && (own == null || own.contains(t.id))) {
                    rows.add(J.obj("time", t.time, "recordType", "Transfer", "amount",
                            t.to.equals(account) ? t.amount : t.amount.negate(), "asset", t.asset, "assetName", t.asset,
                            "symbol", "", "msgOffset", ++seq, "seqNum", seq));
                }
            }
            for (Exchange.Order o : c.ex.orders) {
                if (!copy && o.user == u && o.account.equals("futures") && o.fee.signum() > 0) {
                    rows.add(J.obj("time", o.lastExecTime, "recordType", "Fee", "amount", o.fee.negate(), "asset", "USDT",
                            "assetName", "USDT", "symbol", o.symbol, "msgOffset", ++seq, "seqNum", seq));
                }
            }
        }
        JsonObject page = AccountRoutes.page(c, rows);
        page.addProperty("limit", page.get("pageSize").getAsInt());
        page.addProperty("hasPrev", page.get("page").getAsInt() > 1);
        return page;
    }

    /**
     * The futures account: collaterals and one contract entry per perpetual with the user's settings
     * (leverage, margin type, position mode), its open-order notional (less the positions' exits,
     * which hold no margin) and its position (0 when flat) with the profit at the last price.
     */
    static JsonObject futuresAccount(Routes.Call c, Exchange.User u) {
        JsonArray contracts = new JsonArray();
        List<Exchange.Position> open = c.ex.positionsOf(u);
        for (Exchange.Market m : c.ex.markets.values()) {
            if (!m.futures) {
                continue;
            }
            JsonObject pricing = MarketRoutes.pricing(m);
            BigDecimal buyOpen = BigDecimal.ZERO;
            BigDecimal sellOpen = BigDecimal.ZERO;
            for (Exchange.Order o : c.ex.ordersOf(u, "futures", true, m.symbol)) {
                BigDecimal n = o.exit ? BigDecimal.ZERO : o.qty.multiply(o.price.signum() > 0 ? o.price : m.price);
                if (o.buy()) {
                    buyOpen = buyOpen.add(n);
                } else {
                    sellOpen = sellOpen.add(n);
                }
            }
            // In hedge and multi mode each perpetual has a long and a short entry (0 when flat). A
            // one-way position's take-profit and stop-loss cover the whole position ("Full"), as do
            // a lead trader's, which its followers copy whole.
            for (String side : u.positionMode.equals("net") ? new String[]{""} : new String[]{"LONG", "SHORT"}) {
                Exchange.Position p = open.stream().filter(o -> o.symbol.equals(m.symbol) && o.side.equals(side)).findFirst()
                        .orElseGet(() -> new Exchange.Position(u, m.symbol, side));
                BigDecimal size = p.size;
                // Each exit with the price its trigger is set by; a take profit at the market has no limit price.
                Exchange.Order[] exits = c.ex.exits(p);
                JsonArray stops = exits[0].stopPrice.signum() > 0 || exits[1].stopPrice.signum() > 0 ? J.arr(J.obj("takeProfitPrice", exits[0].stopPrice,
                        "takeProfitTrigger", exits[0].trigger, "takeProfitLimitPx", exits[0].isLimit() ? J.plain(exits[0].price) : "",
                        "stopLossPrice", exits[1].stopPrice, "stopLossTrigger", exits[1].trigger, "t", p.createdAt, "partialId", "", "partialQty", "")) : new JsonArray();
                contracts.add(J.obj("symbol", p.symbol, "side", !side.isEmpty() ? side : p.size.signum() > 0 ? "LONG" : p.size.signum() < 0 ? "SHORT" : "", "position", size,
                        "avgOpenPrice", p.avgPrice, "markPrice", pricing.get("markPrice"), "indexPrice", pricing.get("indexPrice"),
                        "lastPrice", m.price, "unrealizedPnl", size.signum() == 0 ? BigDecimal.ZERO : c.ex.unrealizedPnl(p), "realizedPnl", p.realized,
                        "referenceCost", p.avgPrice.multiply(size).negate(), "isolatedMargin", p.isolatedMargin,
                        "leverage", String.valueOf(c.ex.leverage(u, p.symbol)), "marginType", u.marginType.getOrDefault(p.symbol, "crossed"),
                        "buyOpenOrderNotional", buyOpen, "sellOpenOrderNotional", sellOpen, "createAt", p.createdAt,
                        "positionMode", u.positionMode, "positionId", p.symbol, "posStopMode", stops.size() > 0 || side.isEmpty() || CopyRoutes.led(c.ex, u) != null ? "Full" : "", "posStopInfoList", stops,
                        // A lead trader's positions are those the followers copy.
                        "sot", CopyRoutes.led(c.ex, u) != null ? "ctTrader" : ""));
            }
        }
        Exchange.Holding h = u.holding("futures", "USDT");
        return J.obj("ac", "FUTURES", "accountId", "futF" + u.uid, "accountRole", "", "collaterals",
                J.arr(J.obj("asset", "USDT", "assetName", "Tether", "balance", h.total, "availableBalance", h.available(),
                        "discountFactor", "1", "referencePrice", "1")),
                "contracts", contracts, "lossDeductions", new JsonArray(), "matchCoupon", J.obj("avail", "0", "total", "0"));
    }
}
