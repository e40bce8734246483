// Stands in for the exchange's REST and websocket servers: the websocket feeds.
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;
import okio.ByteString;

/**
 * The websocket side: the main market and account stream ("…/api/t/v2/stream-no-fail"), the
 * conversion quote stream ("api/v2/conversion/stream"), the options stream (contract prices and
 * the BTC mark price every step), the P2P chat stream and the identity check's face-scan stream
 * (KycRoutes). Each open socket keeps the channels it subscribed to; every market step sends it the
 * summaries, depth changes, trades and bars of those channels, a socket that follows futures the
 * contracts' prices, and order and balance changes go to the sockets of the user they belong to.
 */
final class Streams implements Exchange.Listener {

    /** One open socket of the main stream and what it asked for. */
    private final class Session extends WebSocketListener {
        final String kind;
        volatile WebSocket socket;
        volatile Exchange.User user;
        final Set<String> channels = ConcurrentHashMap.newKeySet();
        /** The depth last sent per symbol, so later messages carry only the levels that changed. */
        final Map<String, Map<String, String>> sentBook = new ConcurrentHashMap<>();
        final Set<String> p2pOrders = ConcurrentHashMap.newKeySet();
        /** Whether the last futures account update carried positions (so their closing is pushed too). */
        volatile boolean sentPositions;
        /** The user's leverage, margin types and futures USDT as the last futures account update carried them. */
        volatile String sentSettings;

        Session(String kind, Exchange.User user) {
            this.kind = kind;
            this.user = user;
        }

        @Override
        public void onOpen(WebSocket webSocket, Response response) {
            socket = webSocket;
            sessions.add(this);
            if (kind.equals("stream")) {
                send(J.obj("m", "connected", "type", user == null ? "unauth" : "auth"));
            }
        }

        @Override
        public void onMessage(WebSocket webSocket, String text) {
            handle(this, text);
        }

        @Override
        public void onMessage(WebSocket webSocket, ByteString bytes) {
            handle(this, bytes.utf8());
        }

        @Override
        public void onClosing(WebSocket webSocket, int code, String reason) {
            sessions.remove(this);
            webSocket.close(1000, null);
        }

        @Override
        public void onClosed(WebSocket webSocket, int code, String reason) {
            sessions.remove(this);
        }

        @Override
        public void onFailure(WebSocket webSocket, Throwable t, Response response) {
            sessions.remove(this);
        }

        void send(JsonElement message) {
            WebSocket s = socket;
            if (s != null) {
                s.send(message.toString());
            }
        }
    }

    private final Exchange ex;
    private final List<Session> sessions = new CopyOnWriteArrayList<>();

    Streams(Exchange ex) {
        this.ex = ex;
        ex.addListener(this);
    }

    /** The listener for a websocket upgrade on the path, or null when no stream lives there. */
    WebSocketListener open(String path, String authorization) {
        Exchange.User user = ex.session(authorization == null ? "" : authorization.trim());
        if (path.endsWith("/stream-no-fail") || path.endsWith("/stream")) {
            return new Session(path.contains("conversion") ? "quote" : "stream", user);
        }
        if (path.startsWith("/options-stream")) {
            return new Session("options", user);
        }
        if (path.startsWith("/p2p-stream")) {
            return new Session("p2p", user);
        }
        if (path.equals(KycRoutes.FACE_STREAM)) {
            return KycRoutes.faceStream(ex);
        }
        return null;
    }

    int openCount() {
        return sessions.size();
    }

    /** Whether an open chat socket has joined the order's chat. */
    boolean chatJoined(String orderId) {
        return sessions.stream().anyMatch(s -> s.kind.equals("p2p") && s.p2pOrders.contains(orderId));
    }

    private void handle(Session s, String text) {
        JsonObject msg;
        try {
            msg = JsonParser.parseString(text).getAsJsonObject();
        } catch (RuntimeException e) {
            return;
        }
        switch (s.kind) {
            case "quote":
                quote(s, msg);
                return;
            case "p2p":
                p2p(s, msg);
                return;
            case "options":
                s.send(J.obj("type", "ack", "data", msg));
                return;
            default:
                stream(s, msg);
        }
    }

    // ----- main stream -----

    private void stream(Session s, JsonObject msg) {
        String op = J.str(msg, "op");
        String id = J.str(msg, "id");
        switch (op) {
            case "auth": {
                Exchange.User u = ex.session(J.str(msg, "sig"));
                if (u == null) {
                    s.send(J.obj("m", "auth", "id", id, "code", 200006, "err", "Unable to find User Account Data"));
                } else {
                    s.user = u;
                    s.send(J.obj("m", "auth", "id", id, "code", 0));
                }
                return;
            }
            case "ping":
                s.send(J.obj("m", "pong", "hp", 3));
                return;
            case "sub": {
                String ch = J.str(msg, "ch");
                s.channels.add(ch);
                s.send(J.obj("m", "sub", "id", id, "ch", ch, "code", 0));
                pushNow(s, ch);
                return;
            }
            case "unsub": {
                String ch = J.str(msg, "ch");
                s.channels.remove(ch);
                if (ch.startsWith("depth:")) {
                    s.sentBook.remove(ch.substring(6));
                }
                s.send(J.obj("m", "unsub", "id", id, "ch", ch, "code", 0));
                return;
            }
            case "req":
                request(s, J.str(msg, "action"), msg.has("args") && msg.get("args").isJsonObject()
                        ? msg.getAsJsonObject("args") : new JsonObject(), id);
                return;
            default:
        }
    }

    private void request(Session s, String action, JsonObject args, String id) {
        String symbol = J.str(args, "symbol");
        switch (action) {
            case "depth-snapshot-top100":
            case "depth-snapshot":
                s.send(depthMessage("depth-snapshot", symbol, null));
                s.sentBook.put(symbol, bookMap(symbol));
                return;
            case "market-trades":
                s.send(tradesMessage("market-trades", symbol, 30));
                return;
            case "barhist":
                s.send(J.obj("m", "barhist", "id", id, "symbol", symbol, "data",
                        Bars.history(ex, symbol, J.str(args, "interval"), J.dec(J.str(args, "from")).longValue(),
                                J.dec(J.str(args, "to")).longValue())));
                return;
            case "margin-balance":
                if (s.user != null) {
                    s.send(J.obj("m", "margin-balance", "id", id, "symbol", symbol,
                            "data", WalletRoutes.marginBalance(ex, s.user, symbol)));
                }
                return;
            case "margin-risk":
                if (s.user != null) {
                    s.send(J.obj("m", "margin-risk", "id", id, "data", WalletRoutes.marginRisk(ex, s.user)));
                }
                return;
            default:
                s.send(J.obj("m", action, "id", id, "code", 0, "data", new JsonObject()));
        }
    }

    /** Sends what a new subscription shows at once (the current summary or book). */
    private void pushNow(Session s, String ch) {
        if (ch.startsWith("summary:")) {
            String symbol = ch.substring(8);
            if (ex.markets.containsKey(symbol)) {
                s.send(J.obj("m", "summary", "s", symbol, "data", summary(ex.markets.get(symbol))));
            }
        } else if (ch.equals("summary")) {
            s.send(allSummary());
        } else if (ch.equals("futures-pricing-data")) {
            s.send(pricingData());
        } else if ((ch.equals("futures-account-update") || ch.equals("futures-account-update-ct")) && s.user != null) {
            s.send(futuresAccount(s.user));
            // Positions shown now are positions whose closing is pushed later.
            s.sentPositions = !ex.positionsOf(s.user).isEmpty();
            s.sentSettings = settings(s.user);
        }
    }

    /** One market step's messages to every open socket, by what each subscribed to. */
    void publish(Map<String, Exchange.Trade> printed) {
        JsonObject all = null;
        JsonObject pricing = null;
        for (Session s : sessions) {
            if (!s.kind.equals("stream")) {
                if (s.kind.equals("options")) {
                    JsonArray prices = new JsonArray();
                    for (int i = 0; i < 6; i++) {
                        prices.add(MiscRoutes.optionDetail(ex, i));
                    }
                    s.send(J.obj("type", "instrument.price", "channel", "BTC", "data", prices));
                    s.send(J.obj("type", "mark.price", "channel", "BTC", "data",
                            J.obj("mp", ex.usdPrice("BTC"), "t", System.currentTimeMillis())));
                }
                continue;
            }
            if (followsFutures(s)) {
                if (pricing == null) {
                    pricing = pricingData();
                }
                s.send(pricing);
            }
            for (String ch : s.channels) {
                int colon = ch.indexOf(':');
                String name = colon < 0 ? ch : ch.substring(0, colon);
                String arg = colon < 0 ? "" : ch.substring(colon + 1);
                switch (name) {
                    case "summary":
                        if (arg.isEmpty()) {
                            if (all == null) {
                                all = allSummary();
                            }
                            s.send(all);
                        } else if (ex.markets.containsKey(arg)) {
                            s.send(J.obj("m", "summary", "s", arg, "data", summary(ex.markets.get(arg))));
                        }
                        break;
                    case "depth":
                        if (ex.markets.containsKey(arg)) {
                            s.send(depthMessage("depth", arg, s));
                        }
                        break;
                    case "trades":
                        if (printed.containsKey(arg)) {
                            s.send(tradesMessage("trades", arg, 1));
                        }
                        break;
                    case "bar": {
                        int c2 = arg.lastIndexOf(':');
                        if (c2 > 0) {
                            String symbol = arg.substring(0, c2);
                            JsonObject bar = Bars.current(ex, symbol, arg.substring(c2 + 1));
                            if (bar != null) {
                                s.send(J.obj("m", "bar", "s", symbol, "data", bar));
                            }
                        }
                        break;
                    }
                    case "leveraged-etf-nav":
                        if (ex.markets.containsKey(arg) && ex.markets.get(arg).underlying != null) {
                            s.send(J.obj("m", "leveraged-etf-nav", "s", arg, "data", J.obj("p", ex.markets.get(arg).price,
                                    "t", System.currentTimeMillis())));
                        }
                        break;
                    case "futures-account-update":
                    case "futures-account-update-ct":
                        // Sent while the user holds positions, once more when the last one closes, and
                        // when a contract's leverage or margin type, or the futures USDT (total or locked,
                        // as an order placed or cancelled moves it), changed since the last one sent.
                        boolean holding = s.user != null && !ex.positionsOf(s.user).isEmpty();
                        String settings = s.user == null ? null : settings(s.user);
                        if (holding || (s.user != null && (s.sentPositions || !settings.equals(s.sentSettings)))) {
                            s.send(futuresAccount(s.user));
                        }
                        s.sentPositions = holding;
                        s.sentSettings = settings;
                        break;
                    default:
                }
            }
        }
    }

    /**
     * Whether the socket follows futures: it asked for the contracts' prices, the futures account
     * or orders, or a perpetual's summary. Such a socket is sent the prices every step unasked.
     */
    private boolean followsFutures(Session s) {
        for (String ch : s.channels) {
            Exchange.Market m = ch.startsWith("summary:") ? ex.markets.get(ch.substring(8)) : null;
            if (ch.startsWith("futures-") || m != null && m.futures) {
                return true;
            }
        }
        return false;
    }

    static JsonObject summary(Exchange.Market m) {
        return J.obj("s", m.symbol, "i", "1d", "ts", System.currentTimeMillis(), "o", m.open, "c", m.price,
                "h", m.high, "l", m.low, "v", m.volume.setScale(m.qtyScale, RoundingMode.HALF_UP),
                "q", m.volume.multiply(m.price).setScale(2, RoundingMode.HALF_UP), "ba", m.base, "qa", m.quote,
                "bar", m.futures ? 1 : 0, "d", m.underlying != null ? "LeveragedETF" : m.futures ? "FUTURES" : "SPOT");
    }

    private JsonObject allSummary() {
        JsonArray data = new JsonArray();
        for (Exchange.Market m : ex.markets.values()) {
            data.add(summary(m));
        }
        return J.obj("m", "all-summary", "data", data);
    }

    private Map<String, String> bookMap(String symbol) {
        Map<String, String> out = new LinkedHashMap<>();
        for (boolean asks : new boolean[]{true, false}) {
            for (BigDecimal[] level : ex.book(symbol, asks, 20)) {
                out.put((asks ? "a" : "b") + J.plain(level[0]), J.plain(level[1]));
            }
        }
        return out;
    }

    /**
     * A depth message. For a session it holds only the levels changed since the last one sent
     * (a level that went away has size 0); without one it is the whole book.
     */
    private JsonObject depthMessage(String m, String symbol, Session s) {
        Map<String, String> now = bookMap(symbol);
        Map<String, String> before = s == null ? null : s.sentBook.get(symbol);
        JsonArray asks = new JsonArray();
        JsonArray bids = new JsonArray();
        for (Map.Entry<String, String> e : now.entrySet()) {
            if (before == null || !e.getValue().equals(before.get(e.getKey()))) {
                (e.getKey().charAt(0) == 'a' ? asks : bids).add(J.arr(e.getKey().substring(1), e.getValue()));
            }
        }
        if (before != null) {
            for (String k : before.keySet()) {
                if (!now.containsKey(k)) {
                    (k.charAt(0) == 'a' ? asks : bids).add(J.arr(k.substring(1), "0"));
                }
            }
        }
        if (s != null) {
            s.sentBook.put(symbol, now);
        }
        Exchange.Market market = ex.markets.get(symbol);
        return J.obj("m", m, "symbol", symbol, "data", J.obj("ts", System.currentTimeMillis(),
                "seqnum", market == null ? 0 : market.seq, "asks", asks, "bids", bids));
    }

    private JsonObject tradesMessage(String m, String symbol, int count) {
        JsonArray data = new JsonArray();
        Exchange.Market market = ex.markets.get(symbol);
        if (market != null) {
            synchronized (ex) {
                int n = 0;
                for (Exchange.Trade t : market.trades) {
                    if (n++ >= count) {
                        break;
                    }
                    data.add(J.obj("p", t.price.setScale(market.priceScale, RoundingMode.HALF_UP),
                            "q", t.qty, "ts", t.time, "t", t.time, "bm", t.buyerMaker, "seqnum", t.seq));
                }
            }
        }
        return J.obj("m", m, "symbol", symbol, "data", data);
    }

    private JsonObject pricingData() {
        JsonArray contracts = new JsonArray();
        for (Exchange.Market m : ex.markets.values()) {
            if (m.futures) {
                contracts.add(MarketRoutes.pricing(m));
            }
        }
        return J.obj("m", "futures-pricing-data", "data", J.obj("contracts", contracts, "collaterals", new JsonArray()));
    }

    /** The user's leverage and margin type of each contract set and futures USDT (total, locked), as one text to compare. */
    private String settings(Exchange.User u) {
        synchronized (ex) {
            Exchange.Holding h = u.holding("futures", "USDT");
            return u.leverage + " " + u.marginType + " " + h.total + " " + h.locked;
        }
    }

    private JsonObject futuresAccount(Exchange.User u) {
        JsonArray col = new JsonArray();
        Exchange.Holding h = u.holding("futures", "USDT");
        col.add(J.obj("a", "USDT", "b", h.total, "f", "1"));
        JsonArray pos = new JsonArray();
        // As the REST account: one entry per perpetual (position 0 when flat) with the user's settings.
        java.util.List<Exchange.Position> open = ex.positionsOf(u);
        for (Exchange.Market m : ex.markets.values()) {
            if (!m.futures) {
                continue;
            }
            // The open orders' notional per side (buy, sell), as the REST account gives it.
            BigDecimal[] opening = {BigDecimal.ZERO, BigDecimal.ZERO};
            for (Exchange.Order o : ex.ordersOf(u, "futures", true, m.symbol)) {
                int i = o.buy() ? 0 : 1;
                opening[i] = opening[i].add(o.exit ? BigDecimal.ZERO : o.qty.multiply(o.price.signum() > 0 ? o.price : m.price));
            }
            // In hedge and multi mode each perpetual has a long and a short entry (0 when flat).
            for (String side : u.positionMode.equals("net") ? new String[]{""} : new String[]{"LONG", "SHORT"}) {
                Exchange.Position p = open.stream().filter(o -> o.symbol.equals(m.symbol) && o.side.equals(side)).findFirst()
                        .orElseGet(() -> new Exchange.Position(u, m.symbol, side));
                BigDecimal size = p.size;
                Exchange.Order[] exits = ex.exits(p);
                JsonArray stops = exits[0].stopPrice.signum() > 0 || exits[1].stopPrice.signum() > 0 ? J.arr(J.obj("tp", exits[0].stopPrice,
                        "tpt", exits[0].trigger, "tplp", exits[0].isLimit() ? J.plain(exits[0].price) : "",
                        "sl", exits[1].stopPrice, "slt", exits[1].trigger, "t", p.createdAt, "ptid", "", "ptq", "")) : new JsonArray();
                pos.add(J.obj("s", p.symbol, "sd", !side.isEmpty() ? side : p.size.signum() > 0 ? "LONG" : p.size.signum() < 0 ? "SHORT" : "", "pos", size,
                        "up", size.signum() == 0 ? BigDecimal.ZERO : ex.unrealizedPnl(p), "rp", p.realized, "aop", p.avgPrice,
                        "mt", u.marginType.getOrDefault(p.symbol, "crossed"), "iw", p.isolatedMargin,
                        "lev", ex.leverage(u, p.symbol), "boon", opening[0], "soon", opening[1], "rc", p.avgPrice.multiply(size).negate(), "ca", p.createdAt,
                        "pmd", u.positionMode, "pid", p.symbol, "psm", stops.size() > 0 || side.isEmpty() || CopyRoutes.led(ex, u) != null ? "Full" : "", "psi", stops,
                        "sot", CopyRoutes.led(ex, u) != null ? "ctTrader" : ""));
            }
        }
        return J.obj("m", "futures-account-update", "at", "FUTURES", "ac", "FUTURES",
                "accountId", "futF" + u.uid, "col", col, "pos", pos, "mcp", J.obj("avail", "0", "total", "0"));
    }

    @Override
    public void orderChanged(Exchange.User user, Exchange.Order o) {
        JsonObject data = TradeRoutes.orderJson(o);
        for (Session s : sessions) {
            if (s.user != user || !s.kind.equals("stream")) {
                continue;
            }
            if (o.account.equals("futures")) {
                JsonObject msg = data.deepCopy();
                msg.addProperty("m", "futures-order");
                msg.addProperty("ac", "FUTURES");
                msg.addProperty("accountId", "futF" + user.uid);
                s.send(msg);
            } else {
                s.send(J.obj("m", "order", "accountId", o.account.substring(0, 4) + user.uid,
                        "ac", o.account.toUpperCase(Locale.ROOT), "data", data));
            }
        }
    }

    @Override
    public void balanceChanged(Exchange.User user, String account, String asset) {
        Exchange.Holding h = user.holding(account, asset);
        for (Session s : sessions) {
            if (s.user == user && s.kind.equals("stream")) {
                s.send(J.obj("m", "balance", "accountId", account + user.uid, "ac", account.toUpperCase(Locale.ROOT),
                        "data", J.obj("a", asset, "sb", h.total, "ab", h.available())));
            }
        }
    }

    // ----- conversion quotes -----

    /**
     * Answers a quote request ({"op":"req","pa":paying asset,"ra":receiving asset,"qty":…,
     * "side":"buy"|"sell"}) with a quote priced from the two assets' USDT prices.
     */
    private void quote(Session s, JsonObject msg) {
        if (J.str(msg, "op").equals("pong")) {
            return;
        }
        String pa = J.str(msg, "pa");
        String ra = J.str(msg, "ra");
        BigDecimal qty = J.dec(J.str(msg, "qty"));
        if (ex.usdPrice(pa).signum() == 0 || ex.usdPrice(ra).signum() == 0 || qty.signum() <= 0) {
            s.send(J.obj("m", "quoteResponse", "errorCode", "100001", "data", new JsonObject()));
            return;
        }
        Exchange.Quote q = ex.quote(pa, ra, qty, J.str(msg, "side").equals("buy"));
        s.send(J.obj("m", "quoteResponse", "errorCode", "0", "data", J.obj("quoteId", q.id, "quoteSource", "stand-in",
                "payingAsset", pa, "receivingAsset", ra, "payingQty", q.payingQty, "receivingQty", q.receivingQty)));
    }

    // ----- P2P chat -----

    /**
     * The chat socket: a login carrying an rtoken from get-r-token is answered
     * {"action":"login","msg":"success"}; a chat_notice subscription joins the order's chat, whose
     * new messages are then pushed as {"action":"push","data":message}.
     */
    private void p2p(Session s, JsonObject msg) {
        String action = J.str(msg, "action");
        JsonObject arg = msg.has("args") && msg.get("args").isJsonArray() && msg.getAsJsonArray("args").size() > 0
                && msg.getAsJsonArray("args").get(0).isJsonObject()
                ? msg.getAsJsonArray("args").get(0).getAsJsonObject() : new JsonObject();
        JsonObject params = arg.has("params") && arg.get("params").isJsonObject() ? arg.getAsJsonObject("params") : new JsonObject();
        switch (action) {
            case "login": {
                Exchange.User u = ex.session(P2pRoutes.userOfRToken(J.str(params, "rtoken")));
                if (u != null) {
                    s.user = u;
                }
                s.send(J.obj("action", "login", "msg", u != null ? "success" : "failed", "code", u != null ? 0 : 30001));
                return;
            }
            case "subscribe": {
                String orderId = J.first(params, "orderId", "bizNo");
                s.p2pOrders.add(orderId);
                s.send(J.obj("action", "subscribe", "msg", "success", "arg", arg));
                return;
            }
            case "ping":
                s.send(J.obj("action", "pong"));
                return;
            default:
                if (J.str(msg, "op").equals("ping") || msg.toString().contains("ping")) {
                    s.send(J.obj("action", "pong"));
                }
        }
    }

    @Override
    public void chatMessage(Exchange.P2pOrder order, Exchange.ChatMsg msg) {
        // The user's own messages reach the app in the send/upload answers, which it adds itself;
        // only the counterparty's are pushed.
        if (msg.userId.equals(order.user.uid)) {
            return;
        }
        for (Session s : sessions) {
            if (s.kind.equals("p2p") && s.p2pOrders.contains(order.id)) {
                JsonObject data = P2pRoutes.chatJson(order, msg);
                // A pushed message names its sender "name".
                data.addProperty("name", order.advert.merchant);
                s.send(J.obj("action", "push", "arg", J.obj("topic", "chat_notice"), "data", data));
            }
        }
    }

    void closeAll() {
        for (Session s : new ArrayList<>(sessions)) {
            WebSocket w = s.socket;
            if (w != null) {
                w.close(1001, "server stopping");
            }
        }
        sessions.clear();
    }
}
