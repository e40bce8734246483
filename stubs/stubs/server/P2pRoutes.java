// Stands in for the exchange's REST and websocket servers: P2P trading (the "ctc" endpoints).
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;

/**
 * P2P: the merchants' adverts, orders the user opens against them (paid, released, cancelled),
 * the order chat and the user's payment methods. A buy order is released by the merchant a few
 * seconds after the user marks it paid; a sell order completes when the user confirms receipt.
 */
final class P2pRoutes {
    private static final String[][] METHODS = {{"BANK", "Bank transfer"}, {"WISE", "Wise"}, {"PAYPAL", "PayPal"}, {"SEPA", "SEPA"}};

    private P2pRoutes() {
    }

    static void register(Routes r) {
        r.get("/api/ctc/verify-user", c -> J.obj("acceptTerm", c.user().p2pTerms));
        r.post("/api/ctc/accept-term", c -> {
            c.user().p2pTerms = true;
            return new JsonObject();
        });
        r.get("/api/ctc/query-crypto-fiat", c -> {
            JsonArray fiats = new JsonArray();
            for (String[] f : new String[][]{{"USD", "$"}, {"EUR", "€"}}) {
                JsonArray methods = new JsonArray();
                for (String[] m : METHODS) {
                    methods.add(method(c, m[0]));
                }
                fiats.add(J.obj("fiatCode", f[0], "fiatIcon", MarketRoutes.base(c) + "static/fiat/" + f[0] + ".png",
                        "orderMaxLimit", "20000", "orderMinLimit", "20", "fiatPrecision", 2, "fiatSymbol", f[1],
                        "paymethodInfoList", methods, "feeRate", "0"));
            }
            JsonArray cryptos = new JsonArray();
            for (String code : new String[]{"USDT", "BTC", "ETH"}) {
                cryptos.add(J.obj("cryptoCode", code, "cryptoIcon", MarketRoutes.logo(c, code), "orderMaxLimit", "20000",
                        "orderMinLimit", "20", "cryptoPrecision", c.ex.assets.get(code).scale, "cryptoFeeRate", "0", "feeRate", "0"));
            }
            return J.obj("fiatList", fiats, "cryptoList", cryptos);
        });
        r.post("/api/ctc/query-adv-list", c -> {
            String side = c.b("adType").toLowerCase(Locale.ROOT);
            String crypto = c.b("cryptoCode");
            String fiat = c.b("fiatCode");
            BigDecimal fiatAmount = c.dec("fiatAmount");
            JsonElement wanted = c.body.get("payMethodId");
            JsonArray rows = new JsonArray();
            synchronized (c.ex) {
                for (Exchange.Advert a : c.ex.adverts) {
                    if ((!side.isEmpty() && !a.side.equals(side)) || (!crypto.isEmpty() && !a.crypto.equalsIgnoreCase(crypto))
                            || (!fiat.isEmpty() && !a.fiat.equalsIgnoreCase(fiat))
                            || (fiatAmount.signum() > 0 && (fiatAmount.compareTo(a.minFiat) < 0 || fiatAmount.compareTo(a.maxFiat) > 0))
                            || (wanted != null && wanted.isJsonArray() && wanted.getAsJsonArray().size() > 0
                            && !a.methods.contains(wanted.getAsJsonArray().get(0).getAsString()))) {
                        continue;
                    }
                    rows.add(advertJson(c, a));
                }
            }
            JsonObject page = AccountRoutes.page(c, rows);
            return J.obj("data", page.get("data"), "hasNextPage", page.get("hasNext"), "page", page.get("page"),
                    "pageSize", page.get("pageSize"));
        });
        r.post("/api/ctc/create-order", c -> {
            Exchange.User u = c.user();
            Exchange.Advert a = c.ex.advert(c.b("advId", "adNo"));
            if (a == null) {
                throw new ApiError(ApiError.NOT_FOUND, "The advert is no longer available");
            }
            Exchange.P2pOrder o = c.ex.createP2pOrder(u, a, c.dec("cryptoAmount", "quantity"), c.dec("fiatAmount", "amount"));
            // The order is paid with the method picked for it, where the advert takes it.
            String method = c.b("paymethodId");
            o.method = a.methods.contains(method) ? method : a.methods.get(0);
            return J.obj("orderId", o.id, "externalOrderId", o.id, "createTime", String.valueOf(o.time));
        });
        r.get("/api/ctc/query-order-list", c -> {
            Exchange.User u = c.user();
            JsonArray rows = new JsonArray();
            synchronized (c.ex) {
                for (Exchange.P2pOrder o : c.ex.p2pOrders) {
                    if (o.user != u || !asked(c, o)) {
                        continue;
                    }
                    rows.add(J.obj("userId", u.uid, "orderId", o.id, "ctcOrderRequestId", Math.abs(o.id.hashCode() % 100000),
                            "fiatCode", o.advert.fiat, "fiatSymbol", o.advert.fiat.equals("EUR") ? "€" : "$",
                            "cryptoCode", o.advert.crypto, "orderSideEnum", o.side.toUpperCase(Locale.ROOT), "fee", BigDecimal.ZERO,
                            "price", o.advert.price, "amount", o.fiatAmount, "quantity", o.amount, "createTime", o.time,
                            "updateTime", o.time, "orderStatus", status(o), "advId", o.advert.id, "advNickName", o.advert.merchant,
                            "paymethodName", methodName(o.method), "paymethodIcon", MarketRoutes.base(c) + "static/pay/"
                                    + o.method + ".png", "_showPayTips", o.state == 1));
                }
            }
            JsonObject page = AccountRoutes.page(c, rows);
            return J.obj("items", page.get("data"), "hasNextPage", page.get("hasNext"), "page", page.get("page"),
                    "pageSize", page.get("pageSize"));
        });
        r.get("/api/ctc/query-order-details", c -> {
            Exchange.User u = c.user();
            String id = c.q("orderId").isEmpty() ? c.q("externalOrderId") : c.q("orderId");
            Exchange.P2pOrder o = c.ex.p2pOrder(id);
            if (o == null || o.user != u) {
                throw new ApiError(ApiError.NOT_FOUND, "No such order");
            }
            return detailJson(c, o);
        });
        r.post("/api/ctc/send-code", c -> AccountRoutes.sendCode(c, c.user(), "p2p"));
        r.post("/api/ctc/update-order-state", c -> {
            Exchange.User u = c.user();
            Exchange.P2pOrder o = c.ex.p2pOrder(c.b("orderId"));
            if (o == null) {
                throw new ApiError(ApiError.NOT_FOUND, "No such order");
            }
            String status = c.b("orderStatusEnum", "orderStatus").toUpperCase(Locale.ROOT);
            int state = status.equals("PAID") ? 2 : status.equals("COMPLETED") ? 3 : status.startsWith("CANCEL") ? 4 : 0;
            if (state == 3) {
                AccountRoutes.checkCode(c, u, "p2p");
            }
            c.ex.updateP2pOrder(u, o, state);
            return J.obj("orderId", o.id, "orderStatus", status(o));
        });
        r.get("/api/ctc/query-chat-msg", c -> {
            Exchange.User u = c.user();
            Exchange.P2pOrder o = c.ex.p2pOrder(c.q("orderId"));
            if (o == null || o.user != u) {
                throw new ApiError(ApiError.NOT_FOUND, "No such order");
            }
            JsonArray out = new JsonArray();
            synchronized (c.ex) {
                for (Exchange.ChatMsg m : o.chat) {
                    out.add(chatJson(o, m));
                }
            }
            return out;
        });
        r.post("/api/ctc/send-chat-msg", c -> {
            Exchange.User u = c.user();
            Exchange.P2pOrder o = c.ex.p2pOrder(c.b("orderId"));
            if (o == null || o.user != u) {
                throw new ApiError(ApiError.NOT_FOUND, "No such order");
            }
            String type = c.b("contentType").equals("1") || c.b("contentType").isEmpty() ? "text" : "image";
            Exchange.ChatMsg m = c.ex.chat(o, u.uid, type, c.b("content"));
            if (type.equals("text") && o.state < 3) {
                // The merchant answers a second later, after the app has the send's answer and shows
                // the message, so the answer comes below it.
                CompletableFuture.runAsync(() -> c.ex.chat(o, o.advert.merchant, "text", "Thanks, I have read your message."),
                        CompletableFuture.delayedExecutor(1, TimeUnit.SECONDS));
            }
            return chatJson(o, m);
        });
        r.post("/api/ctc/upload-picture", c -> {
            c.user();
            return MarketRoutes.base(c) + "uploads/" + Exchange.sha256(c.rawBody).substring(0, 16) + ".jpg";
        });
        r.post("/api/ctc/upload-file-by-form-data", c -> {
            Exchange.User u = c.user();
            String name = c.b("fileName").isEmpty() ? "file.jpg" : c.b("fileName");
            String url = MarketRoutes.base(c) + "uploads/" + Exchange.sha256(c.rawBody).substring(0, 16) + "-" + name;
            Exchange.P2pOrder o = c.ex.p2pOrder(c.b("orderId"));
            if (o != null && o.user == u) {
                c.ex.chat(o, u.uid, "image", url);
            }
            return J.obj("url", url, "fileName", name);
        });
        r.get("/api/ctc/get-r-token", c -> {
            Exchange.User u = c.user();
            String rToken = "rt" + Exchange.sha256(c.token() + "chat").substring(0, 30);
            synchronized (c.ex) {
                c.ex.codes.put("rtoken|" + rToken, c.token());
            }
            return J.obj("rToken", rToken, "userId", Long.parseLong(u.uid));
        });
        r.get("/api/ctc/query-user-payment", c -> {
            Exchange.User u = c.user();
            JsonArray out = new JsonArray();
            synchronized (c.ex) {
                for (Exchange.Payment p : c.ex.payments) {
                    if (p.user == u) {
                        out.add(J.obj("userPaymentInfoId", p.id, "userId", u.uid, "paymethodId", p.method,
                                "paymethodName", methodName(p.method), "paymethodUserName", p.name,
                                "paymethodValueInfo", J.arr(J.obj("name", "Account name", "type", "txt", "value", p.name),
                                        J.obj("name", "Account number", "type", "txt", "value", p.account)),
                                "status", "ENABLE", "fiatCodeIcon", "", "paymethodIcon", MarketRoutes.base(c) + "static/pay/" + p.method + ".png",
                                "createTime", System.currentTimeMillis(), "updateTime", System.currentTimeMillis()));
                    }
                }
            }
            return out;
        });
        r.post("/api/ctc/create-user-payment", c -> {
            Exchange.User u = c.user();
            String method = c.b("paymethodId", "paymethodName");
            if (method.isEmpty()) {
                throw new ApiError(ApiError.BAD_REQUEST, "Choose a payment method");
            }
            // The entries the form filled in (holder, then account number); the codes arrive encrypted.
            JsonElement entries = c.body.get("paymentValueInfo");
            String holder = u.kycName.isEmpty() ? u.name() : u.kycName;
            String account = "";
            if (entries != null && entries.isJsonArray() && entries.getAsJsonArray().size() > 0) {
                JsonArray list = entries.getAsJsonArray();
                String first = J.str(list.get(0).getAsJsonObject(), "value");
                holder = first.isEmpty() ? holder : first;
                account = J.str(list.get(list.size() - 1).getAsJsonObject(), "value");
            }
            Exchange.Payment p = new Exchange.Payment(c.ex.newId("PM"), u, method, holder, account);
            synchronized (c.ex) {
                c.ex.payments.add(p);
            }
            return J.obj("userPaymentInfoId", p.id);
        });
        r.post("/api/ctc/remove-user-payment", c -> {
            Exchange.User u = c.user();
            String id = c.b("userPaymentInfoId");
            synchronized (c.ex) {
                if (!c.ex.payments.removeIf(p -> p.user == u && p.id.equals(id))) {
                    throw new ApiError(ApiError.NOT_FOUND, "No such payment method");
                }
            }
            return new JsonObject();
        });
    }

    /** The session token a chat rtoken stands for ("" when unknown). */
    static String userOfRToken(String rToken) {
        StandInServer s = StandInServer.get();
        if (s == null) {
            return "";
        }
        synchronized (s.exchange()) {
            String token = s.exchange().codes.get("rtoken|" + rToken);
            return token == null ? "" : token;
        }
    }

    static JsonObject chatJson(Exchange.P2pOrder o, Exchange.ChatMsg m) {
        boolean mine = m.userId.equals(o.user.uid);
        return J.obj("msgId", m.id, "orderId", o.id, "userId", m.userId, "nickName", mine ? o.user.name() : o.advert.merchant,
                "headColor", mine ? "#3F7CF5" : "#F5A33F", "isRead", 1, "contentType", m.type.equals("text") ? 1 : 2,
                "contentSource", 2, "content", m.content, "msgSendTime", String.valueOf(m.time),
                "isSend", mine ? 1 : 0, "fromUserId", m.userId, "chatType", "USER", "isSuccess", true);
    }

    private static String status(Exchange.P2pOrder o) {
        switch (o.state) {
            case 2:
                return "PAID";
            case 3:
                return "COMPLETED";
            case 4:
                return "CANCEL";
            default:
                return "UNPAID";
        }
    }

    /**
     * Whether the order is among those the list asks for: only those in progress ("PROGRESS"), of
     * the status, coin and side named, placed since the start time.
     */
    private static boolean asked(Routes.Call c, Exchange.P2pOrder o) {
        String status = c.q("orderStatusEnum");
        String since = c.q("startTime");
        return (!c.q("orderProgress").equalsIgnoreCase("PROGRESS") || o.state <= 2)
                && (status.isEmpty() || status.equalsIgnoreCase(status(o)))
                && (c.q("cryptoCode").isEmpty() || c.q("cryptoCode").equalsIgnoreCase(o.advert.crypto))
                && (c.q("orderSideEnum").isEmpty() || c.q("orderSideEnum").equalsIgnoreCase(o.side))
                && (since.isEmpty() || o.time >= Long.parseLong(since));
    }

    private static JsonObject method(Routes.Call c, String id) {
        JsonArray entries = J.arr(J.obj("name", "Account name", "type", "txt", "value", ""),
                J.obj("name", "Account number", "type", "txt", "value", ""));
        if (id.equals("PAYPAL")) {
            // PayPal also takes a picture of the account's QR code, uploaded from the camera.
            entries.add(J.obj("name", "QR code", "type", "file", "value", ""));
        }
        return J.obj("paymethodId", id, "paymethodName", methodName(id), "icon", MarketRoutes.base(c) + "static/pay/" + id + ".png",
                "paymethodValueInfo", entries);
    }

    private static String methodName(String id) {
        for (String[] m : METHODS) {
            if (m[0].equals(id)) {
                return m[1];
            }
        }
        return id;
    }

    private static JsonObject advertJson(Routes.Call c, Exchange.Advert a) {
        JsonArray methods = new JsonArray();
        for (String m : a.methods) {
            methods.add(method(c, m));
        }
        int done = 50 + Math.abs(a.merchant.hashCode() % 900);
        return J.obj("adNo", a.id, "nickName", a.merchant, "adType", a.side.toUpperCase(Locale.ROOT), "fiatCode", a.fiat,
                "cryptoCode", a.crypto, "price", a.price, "amount", a.available, "minLimit", a.minFiat, "maxLimit", a.maxFiat,
                "payMethodInfoList", methods, "state", "ONLINE", "hideFlag", "0", "delAdv", "0", "customizeState", "0",
                "placeOrderNum", String.valueOf(done), "thirtyCompleteRate", "98", "version", "1",
                "successOrderCount", done, "transactionRate", new BigDecimal("98"), "payTime", 15, "loanTime", 5,
                "tradeTime", 3, "tradeRemark", "Fast release during business hours.", "payDuration", 15);
    }

    private static JsonObject detailJson(Routes.Call c, Exchange.P2pOrder o) {
        Exchange.Payment pay = null;
        synchronized (c.ex) {
            for (Exchange.Payment p : c.ex.payments) {
                if (p.user == o.user && p.method.equals(o.method)) {
                    pay = p;
                }
            }
        }
        String method = o.method;
        List<String> done = List.of("COMPLETED");
        return J.obj("orderId", o.id, "externalOrderId", o.id, "userId", o.user.uid, "tradeModel", "P2P",
                "side", o.side.toUpperCase(Locale.ROOT), "amount", o.fiatAmount, "quantity", o.amount, "price", o.advert.price,
                "orderStatus", status(o), "fee", "0", "createTime", String.valueOf(o.time), "updateTime", String.valueOf(System.currentTimeMillis()),
                "payTimeoutTime", String.valueOf(o.time + 15 * 60_000L), "payTime", o.paidAt == 0 ? "" : String.valueOf(o.paidAt),
                "releaseCryptoTime", done.contains(status(o)) ? String.valueOf(System.currentTimeMillis()) : "",
                "appealTime", "", "withdrawTime", "", "walletAddress", "", "trancationId", "", "fiatCode", o.advert.fiat,
                "cryptoCode", o.advert.crypto, "withdrawStatus", "", "orderNo", o.id, "advNickName", o.advert.merchant,
                "successOrderCount", 50 + Math.abs(o.advert.merchant.hashCode() % 900), "transactionRate", new BigDecimal("98"),
                "tradeTime", 3, "paymethodInfo", J.obj("paymethodId", method, "paymethodName", methodName(method),
                        "paymethodUserName", pay != null && o.side.equals("sell") ? pay.name : o.advert.merchant,
                        "icon", MarketRoutes.base(c) + "static/pay/" + method + ".png",
                        "paymethodValueInfo", J.arr(J.obj("name", "Account", "type", "txt",
                                "value", pay != null && o.side.equals("sell") ? pay.account : "GB29 NWBK 6016 1331 9268 19"))));
    }
}
