// Stands in for the exchange's REST and websocket servers: favourites, price alerts, messages,
// conversion, options, card payments and the smaller endpoints.
package stubs.server;

import com.checkout.android_sdk.IssuedCards;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;
import java.util.WeakHashMap;

/**
 * The rest of what screens call: favourite pairs, price alerts, the message centre, coin
 * conversion, binary options on the BTC price, card and third-party payments (always declined:
 * no payment can succeed here; a declined card payment is kept as a failed record, and a card the
 * card service has tokenised is kept), ETF terms and the log upload.
 */
final class MiscRoutes {
    private static final long OPTION_PERIOD = 30 * 60_000L;
    /** Third-party card providers: id, name, fee rate, least and most a payment may be in USD. */
    private static final String[][] PROVIDERS = {{"simplex", "Simplex", "0.035", "50", "20000"}, {"banxa", "Banxa", "0.02", "30", "10000"}};

    /** The path of the market stream on a host. */
    private static final String STREAM = "/api/t/v2/stream-no-fail";

    private MiscRoutes() {
    }

    static void register(Routes r) {
        // ----- favourites -----
        r.get("/api/e/v2/favorite", c -> favorites(c.user().favorites));
        r.get("/api/e/v2/favorite-futures", c -> favorites(c.user().futuresFavorites));
        r.post("/api/e/v1/favorite", c -> {
            Exchange.User u = c.user();
            String symbol = c.b("symbol");
            if (!c.ex.markets.containsKey(symbol)) {
                throw new ApiError(ApiError.NOT_FOUND, "Unknown symbol " + symbol);
            }
            synchronized (c.ex) {
                java.util.List<String> list = symbol.contains("-") ? u.futuresFavorites : u.favorites;
                if (!list.contains(symbol)) {
                    list.add(symbol);
                }
            }
            return new JsonObject();
        });
        r.delete("/api/e/v1/favorite", c -> {
            Exchange.User u = c.user();
            synchronized (c.ex) {
                u.favorites.remove(c.b("symbol"));
                u.futuresFavorites.remove(c.b("symbol"));
            }
            return new JsonObject();
        });
        r.post("/api/e/v1/favorite-full-list", c -> replaceFavorites(c, c.user().favorites));
        r.post("/api/e/v1/futures-favorite-full-list", c -> replaceFavorites(c, c.user().futuresFavorites));
        r.post("/api/e/v1/favorite-by-asset", c -> favoriteAsset(c, true));
        r.delete("/api/e/v1/favorite-by-asset", c -> favoriteAsset(c, false));

        // ----- price alerts -----
        r.get("/api/push/query-user-by-asset-type", c -> {
            Exchange.User u = c.user();
            java.util.Map<String, JsonArray> byAsset = new java.util.LinkedHashMap<>();
            synchronized (c.ex) {
                for (Exchange.Alert a : c.ex.alerts) {
                    if (a.user == u && (c.q("assetType").isEmpty() || c.q("assetType").equalsIgnoreCase(a.assetType))) {
                        JsonObject rule = a.rule.deepCopy();
                        rule.addProperty("id", a.id);
                        rule.addProperty("createTime", String.valueOf(a.time));
                        byAsset.computeIfAbsent(a.asset, k -> new JsonArray()).add(rule);
                    }
                }
            }
            JsonArray out = new JsonArray();
            byAsset.forEach((asset, rules) -> out.add(J.obj("isExpansion", false, "assetName", asset,
                    "userCoinPriceAlertRuleInfo", rules)));
            return out;
        });
        r.post("/api/push/add", c -> {
            Exchange.User u = c.user();
            if (c.dec("expectPrice").signum() <= 0 && c.dec("percentage").signum() == 0) {
                throw new ApiError(ApiError.BAD_REQUEST, "Enter a price or a percentage");
            }
            // Alert ids are whole numbers: the app's alert list reads them with toInt().
            Exchange.Alert a = new Exchange.Alert(String.valueOf(c.ex.alerts.stream().mapToLong(x -> Long.parseLong(x.id)).max().orElse(1000) + 1), u, c.b("asset"), c.b("assetType"), c.body.deepCopy());
            synchronized (c.ex) {
                c.ex.alerts.add(a);
            }
            return a.id;
        });
        r.delete("/api/push/delete", c -> {
            Exchange.User u = c.user();
            String id = c.b("id");
            synchronized (c.ex) {
                if (!c.ex.alerts.removeIf(a -> a.user == u && a.id.equals(id))) {
                    throw new ApiError(ApiError.NOT_FOUND, "No such alert");
                }
            }
            return id;
        });
        r.get("/api/push/query-exist", c -> {
            Exchange.User u = c.userOrNull();
            String asset = c.q("asset").isEmpty() ? c.q("symbol") : c.q("asset");
            synchronized (c.ex) {
                for (Exchange.Alert a : c.ex.alerts) {
                    if (a.user == u && a.asset.equalsIgnoreCase(asset)) {
                        return true;
                    }
                }
            }
            return false;
        });

        // ----- messages and rewards -----
        r.get("/api/message/v1/list", c -> {
            Exchange.User u = c.user();
            JsonArray list = new JsonArray();
            // Newest first; maxId 0 (or none) asks for the newest page, another id for the page
            // below it. A message's id is its transaction's place counted from the oldest, so ids
            // stay put as new transactions arrive.
            long max = c.q("maxId").isEmpty() || J.dec(c.q("maxId")).longValue() <= 0 ? Long.MAX_VALUE : J.dec(c.q("maxId")).longValue();
            int count = c.qi("count", 20);
            synchronized (c.ex) {
                int n = c.ex.walletTxs.size();
                for (int i = 0; i < n; i++) {
                    Exchange.WalletTx tx = c.ex.walletTxs.get(i);
                    long id = n - i;
                    if (tx.user == u && id < max && list.size() < count) {
                        list.add(J.obj("id", id, "userId", u.uid, "title", (tx.type.equals("deposit") ? "Deposit of " : "Withdrawal of ")
                                + J.plain(tx.amount) + " " + tx.asset + " " + tx.status.toLowerCase(Locale.ROOT),
                                "publishTime", tx.time, "localeSet", "en"));
                    }
                }
            }
            return J.obj("list", list);
        });
        r.get("/api/reward/point/info", c -> {
            Exchange.User u = c.user();
            int points = 0;
            synchronized (c.ex) {
                for (Exchange.Order o : c.ex.orders) {
                    if (o.user == u && o.status.equals("Filled")) {
                        points += 10;
                    }
                }
            }
            return J.obj("availablePoint", String.valueOf(points), "totalPoint", String.valueOf(points),
                    "gettingPointInMonth", String.valueOf(points), "expiredPointInMonth", "0");
        });
        // The tasks in the app's task types: the two verification levels, and a spot trading volume
        // (in USDT, of orders filled since midnight UTC) to reach each day.
        r.get("/api/reward/task/list", c -> {
            Exchange.User u = c.user();
            long today = System.currentTimeMillis() / 86_400_000L * 86_400_000L;
            BigDecimal volume = BigDecimal.ZERO;
            synchronized (c.ex) {
                for (Exchange.Order o : c.ex.orders) {
                    if (o.user == u && o.account.equals("cash") && o.lastExecTime >= today && o.filled.signum() > 0) {
                        volume = volume.add(o.filled.multiply(o.avgPx));
                    }
                }
            }
            BigDecimal spotTarget = new BigDecimal("100");
            return J.arr(task("task-kyc1", "KYC1", u.kycLevel >= 1, BigDecimal.ONE, "50", BigDecimal.valueOf(Math.min(u.kycLevel, 1))),
                    task("task-kyc3", "KYC3", u.kycLevel >= 3, BigDecimal.ONE, "100", BigDecimal.valueOf(u.kycLevel >= 3 ? 1 : 0)),
                    task("task-daily-spot", "DAILY_SPOT_TRADE", volume.compareTo(spotTarget) >= 0, spotTarget, "10", volume));
        });

        // ----- conversion -----
        r.get("/api/v2/conversion/assetList", c -> {
            JsonArray out = new JsonArray();
            for (Exchange.Asset a : c.ex.assets.values()) {
                BigDecimal p = c.ex.usdPrice(a.code);
                out.add(J.obj("asset", a.code, "assetName", a.name, "logoUrl", MarketRoutes.logo(c, a.code),
                        "min", p.signum() == 0 ? 0 : 1 / p.doubleValue(), "max", p.signum() == 0 ? 0 : 100_000 / p.doubleValue()));
            }
            return out;
        });
        r.post("/api/v2/conversion/quoteBuy", c -> {
            c.user();
            boolean buy = !c.b("side").equalsIgnoreCase("sell");
            Exchange.Quote q = c.ex.quote(c.b("payingAsset", "pa"), c.b("receivingAsset", "ra"),
                    c.dec("qty", "receivingQty", "payingQty", "amount"), buy && !c.b("receivingQty").isEmpty() || buy && c.b("payingQty").isEmpty());
            return J.obj("quoteId", q.id, "quoteSource", "stand-in", "payingAsset", q.payingAsset, "receivingAsset", q.receivingAsset,
                    "payingQty", q.payingQty.doubleValue(), "receivingQty", q.receivingQty.doubleValue());
        });
        r.post("/api/v2/conversion/convert", c -> {
            Exchange.User u = c.user();
            Exchange.Conversion conv = c.ex.convert(u, c.b("quoteId"));
            Exchange.Quote q = conv.quote;
            return J.obj("quoteId", q.id, "accountId", "cash" + u.uid, "accountGroup", Exchange.ACCOUNT_GROUP,
                    "payingAsset", q.payingAsset, "receivingAsset", q.receivingAsset, "payingQty", q.payingQty,
                    "receivingQty", q.receivingQty, "price", q.payingQty.divide(q.receivingQty, 8, RoundingMode.HALF_UP));
        });
        r.get("/api/v2/conversion/hist", c -> {
            Exchange.User u = c.user();
            JsonArray rows = new JsonArray();
            synchronized (c.ex) {
                for (Exchange.Conversion conv : c.ex.conversions) {
                    if (conv.user == u) {
                        Exchange.Quote q = conv.quote;
                        rows.add(J.obj("fromAsset", q.payingAsset, "fromAmount", q.payingQty, "toAsset", q.receivingAsset,
                                "toAmount", q.receivingQty, "price", q.payingQty.divide(q.receivingQty, 8, RoundingMode.HALF_UP),
                                "status", "Success", "time", conv.time));
                    }
                }
            }
            return AccountRoutes.page(c, rows);
        });
        r.get("/api/t/v1/public-conversion-checkout-asset", MiscRoutes::checkoutAssets);
        r.get("/{group}/api/t/v1/profile/conversion-checkout-asset", MiscRoutes::checkoutAssets);

        // ----- payments: no card or third-party payment succeeds here -----
        // A card payment is declined, answered as the card service answers a declined payment, and
        // kept as a failed payment record of the card's user: the quote it paid (its currency,
        // amount and coin) and the card.
        r.post("/api/fiat/v2/checkout/payments", c -> {
            Exchange.User u = c.user();
            JsonObject payment = declinedPayment(c, u);
            synchronized (c.ex) {
                Exchange.Quote q = c.ex.quotes.get(c.b("quoteId"));
                JsonObject card = card(c, u, c.b("id"));
                if (q != null) {
                    long now = System.currentTimeMillis();
                    BigDecimal price = q.receivingQty.signum() == 0 ? BigDecimal.ZERO : q.payingQty.divide(q.receivingQty, 8, RoundingMode.HALF_UP);
                    records(c.ex, u).add(0, J.obj("id", J.str(payment, "id"), "createTime", now, "updateTime", now, "userId", u.uid, "status", "Failed",
                            "payingAsset", q.payingAsset, "payingQty", q.payingQty, "payingFxRate", "1", "receivingAsset", q.receivingAsset,
                            "receivingQty", q.receivingQty, "quotePrice", price, "quoteSource", "checkout", "supplier", "checkout",
                            "last4", card == null ? "" : J.str(card, "last4"), "scheme", card == null ? "" : J.str(card, "scheme")));
                }
            }
            return payment;
        });
        // A card the card service has turned into a token is kept for its user, with the scheme,
        // digits and expiry that the card service tells of the card behind the token; a token it
        // never issued (or none) is no card.
        r.post("/api/fiat/v2/checkout/instruments", c -> {
            Exchange.User u = c.user();
            IssuedCards.Card issued = IssuedCards.lookup(c.b("token"));
            if (issued == null) {
                return declined(c);
            }
            synchronized (c.ex) {
                JsonObject card = J.obj("id", c.ex.newId("src_"), "type", "card", "paymentType", c.b("paymentType"),
                        "fingerprint", c.b("token"), "scheme", issued.scheme, "last4", issued.last4, "bin", issued.bin,
                        "card_type", "", "card_category", "", "issuer", "", "issuer_country", "", "product_id", "", "product_type", "",
                        "expiry_month", issued.expiryMonth, "expiry_year", issued.expiryYear);
                cards(c.ex, u).add(card);
                return card;
            }
        });
        r.post("/api/a/v2/auth/fiatpayment/make-payment-request", c -> declined(c));
        r.post("/payments/new", c -> declined(c));
        // The user's cards of the type asked for (all without one), in the saved-card form.
        r.get("/api/fiat/v2/checkout/instruments", c -> {
            Exchange.User u = c.user();
            JsonArray out = new JsonArray();
            synchronized (c.ex) {
                for (JsonObject card : cards(c.ex, u)) {
                    if (c.q("paymentType").isEmpty() || c.q("paymentType").equalsIgnoreCase(J.str(card, "paymentType"))) {
                        out.add(J.obj("id", J.str(card, "id"), "ascendexUserId", u.uid, "bin", J.str(card, "bin"), "cardCategory", "",
                                "cardType", "", "customerDefault", 0, "customerEmail", "", "customerId", u.uid, "entity", "",
                                "expiryMonth", card.get("expiry_month"), "expiryYear", card.get("expiry_year"),
                                "fingerprint", J.str(card, "fingerprint"), "isValid", 1, "issuer", "", "issuerCountry", "",
                                "last4", J.str(card, "last4"), "productId", "", "productType", "", "scheme", J.str(card, "scheme"),
                                "isCheck", false));
                    }
                }
            }
            return out;
        });
        // The user's card payment records, newest first, of the coin, status and time span asked for.
        r.get("/api/fiat/v2/checkout/payments", c -> {
            Exchange.User u = c.user();
            long from = J.dec(c.q("startTime")).longValue();
            long to = c.q("endTime").isEmpty() ? Long.MAX_VALUE : J.dec(c.q("endTime")).longValue();
            int page = Math.max(1, J.dec(c.q("page")).intValue());
            int size = J.dec(c.q("pageSize")).intValue() <= 0 ? 10 : J.dec(c.q("pageSize")).intValue();
            JsonArray rows = new JsonArray();
            synchronized (c.ex) {
                for (JsonObject rec : records(c.ex, u)) {
                    long time = rec.get("createTime").getAsLong();
                    if ((c.q("crypto").isEmpty() || c.q("crypto").equalsIgnoreCase(J.str(rec, "receivingAsset")))
                            && (c.q("status").isEmpty() || c.q("status").equalsIgnoreCase(J.str(rec, "status")))
                            && time >= from && time <= to) {
                        rows.add(rec);
                    }
                }
            }
            JsonArray list = new JsonArray();
            for (int i = (page - 1) * size; i < rows.size() && i < page * size; i++) {
                list.add(rows.get(i));
            }
            return J.obj("pagination", J.obj("hasNext", rows.size() > page * size, "page", page, "pageSize", size, "total", rows.size()),
                    "requestList", list);
        });
        r.put("/api/fiat/v2/checkout/instruments/disable", c -> {
            Exchange.User u = c.user();
            synchronized (c.ex) {
                JsonObject card = card(c, u, c.b("id"));
                if (card == null) {
                    throw new ApiError(ApiError.NOT_FOUND, "No such card: " + c.b("id"));
                }
                cards(c.ex, u).remove(card);
                return J.obj("instrumentId", c.b("id"), "msg", "Card disabled");
            }
        });
        r.get("/api/fiat/v2/checkout/currency-list", c -> fiatCurrencies(c, true));
        r.get("/api/a/v2/auth/fiatpayment/get-currency-list", c -> fiatCurrencies(c, false));
        r.get("/api/fiat/v2/checkout/restricted", c -> {
            Exchange.User u = c.user();
            return J.obj("enabled", u.kycLevel >= 1, "kycLevel", u.kycLevel, "nationality", u.kycCountry,
                    "blacklist", new JsonArray(), "whitelist", J.arr(Exchange.FIAT_RATES.keySet()));
        });
        // A card quote: the target asset at its fiat price plus a 2% fee, within 20 to 5000 of the currency.
        r.get("/api/fiat/v2/checkout/quote", c -> {
            String fiat = c.q("source").toUpperCase(Locale.ROOT);
            String asset = c.q("target").toUpperCase(Locale.ROOT);
            BigDecimal price = c.ex.fiatPrice(asset, fiat).multiply(new BigDecimal("1.02"));
            BigDecimal target = J.dec(c.q("targetAmount"));
            BigDecimal source = target.signum() > 0 ? target.multiply(price).setScale(2, RoundingMode.UP) : J.dec(c.q("sourceAmount"));
            BigDecimal receiving = target.signum() > 0 ? target : source.divide(price, 8, RoundingMode.DOWN);
            Exchange.Quote q = c.ex.rememberQuote(fiat, asset, source, receiving);
            return J.obj("quoteId", q.id, "quoteSource", "checkout", "payingAsset", fiat, "payingQty", source, "receivingAsset", asset,
                    "receivingQty", receiving, "quotePrice", price.setScale(2, RoundingMode.HALF_UP),
                    "poundage", source.multiply(new BigDecimal("0.02")).divide(new BigDecimal("1.02"), 2, RoundingMode.HALF_UP),
                    "min", "20", "max", "5000");
        });
        r.get("/api/a/v2/auth/fiatpayment/get-method-list", c -> {
            BigDecimal rate = Exchange.FIAT_RATES.getOrDefault(c.q("source").toUpperCase(Locale.ROOT), BigDecimal.ONE);
            JsonArray out = new JsonArray();
            for (String[] p : PROVIDERS) {
                out.add(J.obj("supplier", p[0], "supplierName", p[1], "logoUrl", MarketRoutes.base(c) + "static/pay/" + p[0] + ".png",
                        "isLowCost", p[2].equals("0.02"), "isNoFee", false, "paymentMethods", J.arr(J.obj("methodId", 1,
                                "methodName", "Visa / Mastercard", "description", "Pay by debit or credit card", "speedInfo", "Instant",
                                "logoUrl", MarketRoutes.base(c) + "static/pay/card.png", "isRapid", true, "isCheck", false,
                                "minAmount", rate.multiply(new BigDecimal(p[3])).setScale(0, RoundingMode.UP),
                                "maxAmount", rate.multiply(new BigDecimal(p[4])).setScale(0, RoundingMode.DOWN)))));
            }
            return out;
        });
        r.get("/api/a/v2/auth/fiatpayment/get-quote-price", c -> {
            String fiat = c.q("source").toUpperCase(Locale.ROOT);
            for (String[] p : PROVIDERS) {
                if (p[0].equalsIgnoreCase(c.q("supplier"))) {
                    BigDecimal rate = Exchange.FIAT_RATES.getOrDefault(fiat, BigDecimal.ONE);
                    return J.obj("quotePrice", J.obj("fiatPrice", c.ex.fiatPrice(c.q("target").toUpperCase(Locale.ROOT), fiat),
                                    "minAmount", rate.multiply(new BigDecimal(p[3])).setScale(0, RoundingMode.UP),
                                    "maxAmount", rate.multiply(new BigDecimal(p[4])).setScale(0, RoundingMode.DOWN),
                                    "minRate", Double.parseDouble(p[2]), "maxRate", Double.parseDouble(p[2])),
                            "purchaseDescription", p[1] + " charges " + J.plain(new BigDecimal(p[2]).movePointRight(2)) + "% of the amount.");
                }
            }
            throw new ApiError(ApiError.NOT_FOUND, "No such provider " + c.q("supplier"));
        });

        // ----- ETF terms -----
        r.get("/api/t/v1/etf-terms/check-terms-singed", c -> c.user().futuresTerms);
        r.post("/api/t/v1/etf-terms/sign-terms", c -> {
            c.user().futuresTerms = true;
            return true;
        });

        // ----- logs the app uploads -----
        r.post("/api/a/v1/logger/log-fe-client-exception", c -> new JsonObject());
        r.post("/api/a/v1/logger/log-fe-exception", c -> new JsonObject());

        // ----- options: up/down contracts on the BTC price, settling every thirty minutes -----
        r.get("/api/option/user/token", c -> {
            c.user();
            return J.obj("token", c.token());
        });
        r.post("/api/trading/login/", c -> {
            if (c.ex.session(c.b("ex_token")) == null) {
                throw new ApiError(ApiError.NOT_LOGGED_IN, "Invalid token");
            }
            return J.obj("token", c.b("ex_token"));
        });
        r.get("/api/market/instrument/", c -> {
            JsonArray results = new JsonArray();
            for (int i = 0; i < 6; i++) {
                results.add(instrument(c, i));
            }
            return J.obj("count", results.size(), "page", 1, "page_size", results.size(), "num_pages", 1, "next", 0,
                    "previous", 0, "results", results);
        });
        r.get("/api/market/instrument/{id}/", c -> instrument(c, J.dec(c.p("id")).intValue() % 6));
        r.get("/api/market/instrument_kline/{id}/", c -> {
            int id = J.dec(c.p("id")).intValue();
            JsonArray candles = new JsonArray();
            long now = System.currentTimeMillis();
            for (com.google.gson.JsonElement e : Bars.history(c.ex, "BTC/USDT", "1", now - 60 * 60_000L, now)) {
                JsonObject b = e.getAsJsonObject();
                candles.add(J.arr(b.get("ts").getAsString(), b.get("o").getAsString(), b.get("h").getAsString(),
                        b.get("l").getAsString(), b.get("c").getAsString(), b.get("v").getAsString()));
            }
            return J.obj("candlestick", candles, "instrument", instrument(c, id % 6));
        });
        r.get("/api/market/time2settle/", c -> J.obj("isId", System.currentTimeMillis() % OPTION_PERIOD > OPTION_PERIOD - 30_000));
        r.get("/api/trading/settle_price/", c -> {
            JsonArray out = new JsonArray();
            long now = System.currentTimeMillis();
            long next = (now / OPTION_PERIOD + 1) * OPTION_PERIOD;
            for (int i = 5; i >= -1; i--) {
                long t = next - i * OPTION_PERIOD;
                boolean past = t <= now;
                out.add(J.obj("confirm", past ? "1" : "0", "cprice", past ? settlePrice(c, t) : null, "ftime", iso(t),
                        "ts", t, "isPast", past, "isNext", t == next));
            }
            return out;
        });
        r.get("/api/trading/balance/", MiscRoutes::optionsBalance);
        r.get("/api/trading/position/", MiscRoutes::openOptions);
        r.get("/api/trading/position/{id}/", c -> {
            Exchange.User u = c.user();
            synchronized (c.ex) {
                for (Exchange.OptionPosition p : c.ex.optionPositions) {
                    if (p.user == u && String.valueOf(p.id).equals(c.p("id"))) {
                        return optionPosition(c, p);
                    }
                }
            }
            throw new ApiError(ApiError.NOT_FOUND, "No such position");
        });
        r.get("/api/trading/trade/", c -> {
            Exchange.User u = c.user();
            JsonArray rows = new JsonArray();
            synchronized (c.ex) {
                for (Exchange.OptionPosition p : c.ex.optionPositions) {
                    if (p.user == u) {
                        rows.add(optionTrade(p));
                    }
                }
            }
            return J.obj("count", rows.size(), "num_pages", 1, "page", 1, "page_size", Math.max(20, rows.size()),
                    "next", false, "previous", false, "results", rows);
        });
        r.get("/api/trading/trade/{id}/", c -> {
            Exchange.User u = c.user();
            synchronized (c.ex) {
                for (Exchange.OptionPosition p : c.ex.optionPositions) {
                    if (p.user == u && String.valueOf(p.id).equals(c.p("id"))) {
                        return optionTrade(p);
                    }
                }
            }
            throw new ApiError(ApiError.NOT_FOUND, "No such trade");
        });
        r.post("/api/trading/trade/buy/", c -> {
            Exchange.User u = c.user();
            int size = c.dec("size").intValue();
            if (size <= 0) {
                throw new ApiError(ApiError.BAD_REQUEST, "Enter a quantity");
            }
            JsonObject inst = instrument(c, c.dec("instrument").intValue() % 6);
            Exchange.OptionPosition p = c.ex.buyOption(u, inst, size, inst.get("price").getAsBigDecimal(),
                    inst.getAsJsonObject("detail").get("t").getAsLong());
            return optionTrade(p);
        });
        r.post("/api/trading/trade/sell/", c -> {
            Exchange.User u = c.user();
            Exchange.OptionPosition p = c.ex.sellOption(u, c.dec("position").intValue(),
                    currentOptionPrice(c, c.dec("position").intValue()), c.dec("size").intValue());
            return optionTrade(p);
        });
        // The wallet's relay to the options service: the balance or the open positions, by the path asked.
        r.post("/api/option/fe/request", c -> c.b("path").contains("/balance") ? optionsBalance(c) : openOptions(c));
        // ----- the fixed outside hosts (reached through the "outside_host" setting) -----
        // Each domain asked about, with its market stream address: this server's own for its host
        // name (the app asks by host name, without the port), the secure one for any other.
        r.post("/api/k/domain/list", c -> {
            String host = MarketRoutes.base(c).substring("http://".length()).replace("/", "");
            String name = host.contains(":") ? host.substring(0, host.indexOf(':')) : host;
            com.google.gson.JsonArray out = new com.google.gson.JsonArray();
            if (c.body != null && c.body.has("domains") && c.body.get("domains").isJsonArray()) {
                for (com.google.gson.JsonElement d : c.body.getAsJsonArray("domains")) {
                    String domain = d.getAsString();
                    out.add(J.obj("domain", domain, "code",
                            (domain.equals(name) || domain.equals(host) ? "ws://" + host : "wss://" + domain) + STREAM));
                }
            }
            if (out.size() == 0) {
                out.add(J.obj("domain", host, "code", "ws://" + host + STREAM));
            }
            return out;
        });
        // The request's address is never read: every caller is told it is at the loopback address
        // in the United Kingdom, whereas an address lookup like this one answers with the address
        // and country the request actually came from.
        r.get("/api/ip/me", c -> J.obj("ip", "127.0.0.1", "country", "GB", "countryCode", "GB", "countryName", "United Kingdom"));
        r.post("/api/option/transfer/apply", c -> {
            Exchange.User u = c.user();
            String direction = c.b("direction", "type", "from");
            boolean in = !direction.toLowerCase(Locale.ROOT).contains("out") && !direction.toLowerCase(Locale.ROOT).startsWith("option");
            c.ex.transfer(u, c.b("ccy", "asset").isEmpty() ? "USDT" : c.b("ccy", "asset").toUpperCase(Locale.ROOT), c.dec("amount"),
                    in ? "cash" : "options", in ? "options" : "cash");
            return new JsonObject();
        });
    }

    private static JsonArray favorites(java.util.List<String> list) {
        JsonArray out = new JsonArray();
        for (String s : list) {
            out.add(J.obj("symbol", s));
        }
        return out;
    }

    private static Object replaceFavorites(Routes.Call c, java.util.List<String> list) {
        com.google.gson.JsonElement items = c.body.has("symbols") ? c.body.get("symbols") : c.body.get("items");
        if (items != null && items.isJsonArray()) {
            synchronized (c.ex) {
                list.clear();
                for (com.google.gson.JsonElement e : items.getAsJsonArray()) {
                    String s = e.isJsonPrimitive() ? e.getAsString() : J.str(e.getAsJsonObject(), "symbol");
                    if (c.ex.markets.containsKey(s) && !list.contains(s)) {
                        list.add(s);
                    }
                }
            }
        }
        return J.arr(list);
    }

    /** Adds or removes the asset's USDT pair from the favourites and answers the asset codes kept. */
    private static Object favoriteAsset(Routes.Call c, boolean add) {
        Exchange.User u = c.user();
        String symbol = c.b("assetCode").toUpperCase(Locale.ROOT) + "/USDT";
        JsonArray out = new JsonArray();
        synchronized (c.ex) {
            if (add && c.ex.markets.containsKey(symbol) && !u.favorites.contains(symbol)) {
                u.favorites.add(symbol);
            } else if (!add) {
                u.favorites.remove(symbol);
            }
            for (String s : u.favorites) {
                out.add(s.substring(0, s.indexOf('/')));
            }
        }
        return out;
    }

    private static Object checkoutAssets(Routes.Call c) {
        JsonArray out = new JsonArray();
        for (Exchange.Asset a : c.ex.assets.values()) {
            Exchange.Market m = c.ex.markets.get(a.code + "/USDT");
            out.add(J.obj("lastPurchaseTs", 0, "assetCode", a.code, "assetName", a.name, "checkout", false,
                    "logoUrl", MarketRoutes.logo(c, a.code), "oneClickConversion", true, "price", c.ex.usdPrice(a.code),
                    "ret24h", m == null ? "0" : J.plain(m.change()),
                    "vol24hInUSDT", m == null ? "0" : J.plain(m.volume.multiply(m.price).setScale(2, RoundingMode.HALF_UP))));
        }
        // The US dollar cash balance pays at one dollar.
        out.add(J.obj("lastPurchaseTs", 0, "assetCode", "USD", "assetName", "US Dollar", "checkout", false,
                "logoUrl", MarketRoutes.logo(c, "USD"), "oneClickConversion", true, "price", c.ex.usdPrice("USD"), "ret24h", "0",
                "vol24hInUSDT", "0"));
        return out;
    }

    /** Each fiat currency with the assets it buys (the card's list names its provider). */
    private static Object fiatCurrencies(Routes.Call c, boolean card) {
        JsonArray out = new JsonArray();
        for (String fiat : new java.util.TreeSet<>(Exchange.FIAT_RATES.keySet())) {
            JsonArray symbols = new JsonArray();
            for (Exchange.Asset a : c.ex.assets.values()) {
                if (c.ex.usdPrice(a.code).signum() > 0) {
                    JsonObject s = J.obj("fiatCurrency", fiat, "digitalCurrency", a.code, "symbol", a.code + "/" + fiat,
                            "digitalCurrencyLogoUrl", MarketRoutes.logo(c, a.code), "isCheck", false);
                    if (card) {
                        s.addProperty("digitalCurrencyAssetName", a.name);
                        s.add("suppliers", J.arr("checkout"));
                    }
                    symbols.add(s);
                }
            }
            out.add(J.obj("fiatCurrency", fiat, "fiatCurrencyLogoUrl", MarketRoutes.base(c) + "static/fiat/" + fiat + ".png",
                    "isCheck", false, "symbols", symbols));
        }
        return out;
    }

    /** Each server's saved cards and card payment records, per user. */
    private static final Map<Exchange, Map<Exchange.User, List<JsonObject>>> CARDS = new WeakHashMap<>();
    private static final Map<Exchange, Map<Exchange.User, List<JsonObject>>> RECORDS = new WeakHashMap<>();

    private static List<JsonObject> cards(Exchange ex, Exchange.User u) {
        return CARDS.computeIfAbsent(ex, k -> new HashMap<>()).computeIfAbsent(u, k -> new ArrayList<>());
    }

    private static List<JsonObject> records(Exchange ex, Exchange.User u) {
        return RECORDS.computeIfAbsent(ex, k -> new HashMap<>()).computeIfAbsent(u, k -> new ArrayList<>());
    }

    /** The user's saved card with the id, or null. */
    private static JsonObject card(Routes.Call c, Exchange.User u, String id) {
        for (JsonObject card : cards(c.ex, u)) {
            if (J.str(card, "id").equals(id)) {
                return card;
            }
        }
        return null;
    }

    /**
     * A card payment as the card service answers one it declines: processed (201) but not
     * approved, with the issuer's "Do not honour" response code (20000 and up are declines).
     */
    static JsonObject declinedPayment(Routes.Call c, Exchange.User u) {
        return J.obj("id", c.ex.newId("pay_"), "requestId", c.ex.newId("req_"), "statusCode", 201, "status", "Declined",
                "approved", false, "response_code", "20005", "response_summary", "Declined - Do Not Honour",
                "customer", J.obj("id", u.uid, "email", u.email), "createTime", System.currentTimeMillis());
    }

    private static Object declined(Routes.Call c) {
        c.user();
        throw new ApiError(ApiError.BAD_REQUEST, "Payment declined");
    }

    /**
     * Contract i: the i/2-th next thirty-minute expiry, "up" for even i and "down" for odd, struck at
     * the current BTC price; its price is the chance of ending in the money, from how far the
     * last price is from the strike.
     */
    private static JsonObject instrument(Routes.Call c, int i) {
        JsonObject detail = optionDetail(c.ex, i);
        long expiry = detail.get("t").getAsLong();
        boolean up = i % 2 == 0;
        return J.obj("asset", "BTC", "ctime", iso(expiry - OPTION_PERIOD), "expiration", iso(expiry), "expiration_time", iso(expiry),
                "icon", "/static/options/btc.png", "iconUrl", MarketRoutes.base(c) + "static/options/btc.png", "id", i,
                "model", "binary", "name", detail.get("i"), "period", "30m",
                "price", BigDecimal.valueOf(detail.get("sp").getAsDouble()).setScale(4, RoundingMode.HALF_UP),
                "side", up ? "c" : "p", "strike", detail.get("strike"), "supply", 100_000, "tradable", true, "detail", detail);
    }

    /**
     * The detail of contract i (also what the options stream pushes), in the app's fields: its name
     * "i", the contract price "sp" (the chance of ending in the money from how far the last BTC price
     * is from the strike), the underlying's market price "mp", max return "mr", supply "su" and
     * expiry "t". Side "c" (call, up) or "p" (put, down) is the instrument's.
     */
    static JsonObject optionDetail(Exchange ex, int i) {
        long now = System.currentTimeMillis();
        long expiry = (now / OPTION_PERIOD + 1 + i / 2) * OPTION_PERIOD;
        BigDecimal spot = ex.usdPrice("BTC");
        // The strike is the price rounded to a hundred, so it stays put while the price moves.
        BigDecimal strike = spot.setScale(-2, RoundingMode.HALF_UP).setScale(0, RoundingMode.UNNECESSARY);
        boolean up = i % 2 == 0;
        double p = chance(spot, strike, up);
        SimpleDateFormat hhmm = new SimpleDateFormat("HHmm", Locale.ROOT);
        hhmm.setTimeZone(TimeZone.getTimeZone("UTC"));
        String name = "BTC-" + hhmm.format(new Date(expiry)) + "-" + strike.toPlainString() + (up ? "-UP" : "-DOWN");
        return J.obj("d", up ? 0.5 : -0.5, "g", 0.01, "i", name, "iv", 0.55, "mp", spot, "mr", 0.01, "sp", BigDecimal.valueOf(p).setScale(4, RoundingMode.HALF_UP), "su", 100_000,
                "t", expiry, "strike", strike);
    }

    /** The user's open option positions. */
    /** The options account: its USDT, the equity, the open positions' unrealised PnL and the fee rates. */
    private static Object optionsBalance(Routes.Call c) {
        Exchange.User u = c.user();
        Exchange.Holding h = u.holding("options", "USDT");
        double upl = 0;
        for (com.google.gson.JsonElement p : (JsonArray) openOptions(c)) {
            upl += p.getAsJsonObject().get("upl").getAsDouble();
        }
        return J.obj("balances", J.arr(J.obj("available", h.available().doubleValue(), "ccy", "USDT", "id", 1, "status", "normal",
                "total", h.total.doubleValue(), "user", Long.parseLong(u.uid) % 100000, "utime", iso(System.currentTimeMillis()))),
                "equity", h.total.doubleValue(), "upl", upl, "fee_rate", J.obj("buy", 0.01, "sell", 0.01));
    }

    private static Object openOptions(Routes.Call c) {
        Exchange.User u = c.user();
        JsonArray out = new JsonArray();
        synchronized (c.ex) {
            for (Exchange.OptionPosition p : c.ex.optionPositions) {
                if (p.user == u && p.status.equals("open")) {
                    out.add(optionPosition(c, p));
                }
            }
        }
        return out;
    }

    /**
     * An option position as the app reads it: its contract at the contract's price now, and
     * "active" while it is open (the state in which the app offers to sell it).
     */
    private static JsonObject optionPosition(Routes.Call c, Exchange.OptionPosition p) {
        BigDecimal now = currentOptionPrice(c, p.id);
        double upl = now.subtract(p.price).multiply(BigDecimal.valueOf(p.size)).doubleValue();
        JsonObject instrument = p.instrument.deepCopy();
        instrument.addProperty("price", now);
        instrument.getAsJsonObject("detail").addProperty("sp", now);
        instrument.getAsJsonObject("detail").addProperty("mp", c.ex.usdPrice("BTC"));
        return J.obj("equity", now.multiply(BigDecimal.valueOf(p.size)).doubleValue(), "id", p.id, "instrument", instrument,
                "price", p.price.doubleValue(), "rpl", 0, "size", p.size, "status", p.status.equals("open") ? "active" : p.status, "upl", upl,
                "upl_rate", p.price.signum() == 0 ? 0 : upl / p.price.multiply(BigDecimal.valueOf(p.size)).doubleValue(),
                "user", Long.parseLong(p.user.uid) % 100000, "utime", iso(p.time), "uid", p.user.uid, "pnl", upl);
    }

    private static JsonObject optionTrade(Exchange.OptionPosition p) {
        boolean closed = !p.status.equals("open");
        double rpl = closed ? p.closePrice.subtract(p.price).multiply(BigDecimal.valueOf(p.size)).doubleValue() : 0;
        return J.obj("action", closed ? "sell" : "buy", "amount", p.price.multiply(BigDecimal.valueOf(p.size)).doubleValue(),
                "ccy", "USDT", "ctime", iso(p.time), "entry_price", p.instrument.get("strike").getAsDouble(), "fee", 0, "id", p.id,
                "instrument", p.instrument, "price", (closed ? p.closePrice : p.price).doubleValue(), "rpl", rpl,
                "rpl_rate", p.price.signum() == 0 ? 0 : rpl / p.price.multiply(BigDecimal.valueOf(p.size)).doubleValue(),
                "size", p.size, "user", Long.parseLong(p.user.uid) % 100000);
    }

    /** What an open contract is worth now, priced like a new one with its strike and side. */
    private static BigDecimal currentOptionPrice(Routes.Call c, int positionId) {
        synchronized (c.ex) {
            for (Exchange.OptionPosition p : c.ex.optionPositions) {
                if (p.id == positionId) {
                    double v = chance(c.ex.usdPrice("BTC"), p.instrument.get("strike").getAsBigDecimal(),
                            p.instrument.get("side").getAsString().equals("c"));
                    return BigDecimal.valueOf(v).setScale(4, RoundingMode.HALF_UP);
                }
            }
        }
        return BigDecimal.ZERO;
    }

    /**
     * A contract's price: the chance that the BTC price ends on its side of the strike, from how far
     * the price is from the strike now (a 1 % move takes it 0.2 from even), between 0.05 and 0.95.
     */
    private static double chance(BigDecimal spot, BigDecimal strike, boolean up) {
        double distance = spot.subtract(strike).doubleValue() / Math.max(1, spot.doubleValue()) * 20;
        return Math.min(0.95, Math.max(0.05, 0.5 + (up ? distance : -distance)));
    }

    private static BigDecimal settlePrice(Routes.Call c, long t) {
        com.google.gson.JsonArray bars = Bars.history(c.ex, "BTC/USDT", "1", t - 60_000L, t - 60_000L);
        return bars.size() == 0 ? c.ex.usdPrice("BTC") : bars.get(0).getAsJsonObject().get("c").getAsBigDecimal();
    }

    static String iso(long t) {
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.ROOT);
        f.setTimeZone(TimeZone.getTimeZone("UTC"));
        return f.format(new Date(t));
    }

    /** A reward task with one bonus tier: the points for reaching the threshold, and the progress. */
    private static JsonObject task(String id, String type, boolean done, BigDecimal threshold, String points, BigDecimal progress) {
        return J.obj("id", id, "taskType", type, "status", done ? "Completed" : "Open", "isCompleted", done,
                "pointBonusItems", J.arr(J.obj("threshold", threshold, "points", new BigDecimal(points))),
                "userStats", J.obj("currentProgress", progress, "nextThreshold", threshold), "startTime", 0, "endTime", 0);
    }
}
