// Stands in for the exchange's REST and websocket servers: public market data and app set-up.
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

/**
 * Host configuration, the product lists, prices, summaries and other public data, all computed
 * from the markets' current state.
 */
final class MarketRoutes {
    private MarketRoutes() {
    }

    static void register(Routes r) {
        r.get("/api/a/v1/public/config", c -> com.google.gson.JsonParser.parseString(configHost(base(c))));
        r.get("/api/e/v1/qrcode-list", c -> new JsonArray());
        r.get("/api/t/v3/products", MarketRoutes::products);
        r.get("/api/t/v2/futures/contract", MarketRoutes::contracts);
        r.get("/api/t/v3/market/symbols-summary", c -> {
            JsonArray data = new JsonArray();
            synchronized (c.ex) {
                for (Exchange.Market m : c.ex.markets.values()) {
                    data.add(Streams.summary(m));
                }
            }
            return Routes.Reply.raw(J.obj("code", 0, "message", "success", "data", data).toString());
        });
        r.get("/api/a/v1/public/rates", MarketRoutes::rates);
        r.get("/api/e/v1/public/ref-price", c -> {
            String symbol = c.q("symbol");
            Exchange.Market m = market(c, symbol.replace('-', '/'));
            String p = m == null ? "0" : J.plain(m.price);
            return J.obj(symbol, p, symbol.replace('-', '/'), p);
        });
        r.get("/api/t/v2/futures/pricing-data", c -> {
            JsonArray contracts = new JsonArray();
            synchronized (c.ex) {
                for (Exchange.Market m : c.ex.markets.values()) {
                    if (m.futures) {
                        contracts.add(pricing(m));
                    }
                }
            }
            return J.obj("contracts", contracts, "collaterals", J.arr(J.obj("asset", "USDT", "assetName", "Tether",
                    "balance", "0", "availableBalance", "0", "discountFactor", "1", "referencePrice", "1")));
        });
        r.get("/api/t/futures/funding-rates", MarketRoutes::fundingRates);
        r.get("/api/t/v2/asset-overview", MarketRoutes::assetOverview);
        r.get("/api/t/v2/asset-24h-performance", c -> {
            JsonArray out = new JsonArray();
            for (String a : baseAssets(c)) {
                out.add(performance(c, a));
            }
            return out;
        });
        r.get("/api/t/v1/asset-perf-summary", MarketRoutes::perfSummary);
        r.get("/api/t/v1/popular-search-product", c -> {
            List<Exchange.Market> byVolume = new ArrayList<>(spot(c));
            byVolume.sort(Comparator.comparing((Exchange.Market m) -> m.volume.multiply(m.price)).reversed());
            JsonArray out = new JsonArray();
            for (Exchange.Market m : byVolume) {
                out.add(J.obj("productInfo", J.obj("symbol", m.symbol)));
            }
            return out;
        });
        r.get("/api/t/asset-zone", MarketRoutes::zones);
        r.get("/api/e/v2/asset-introduction", c -> {
            Exchange.Asset a = c.ex.assets.get(c.q("asset").toUpperCase(Locale.ROOT));
            if (a == null) {
                throw new ApiError(ApiError.NOT_FOUND, "Unknown asset " + c.q("asset"));
            }
            // Each asset gets the same fixed issue date and circulation figures in this stub,
            // whatever its code. Only the name, code and links change per asset, unlike a real
            // asset introduction, which carries that asset's own figures.
            return J.obj("introductionName", a.name, "introduction", a.name + " (" + a.code + ") is listed on this exchange.",
                    "issueDate", "2009-01-03", "totalCirculation", "21000000", "currentCirculation", "19600000",
                    "crowdfundingPrice", "-", "officialWebsiteLink", base(c) + "assets/" + a.code,
                    "whitepaperLink", base(c) + "assets/" + a.code + "/whitepaper", "blockchainExplorerLink",
                    base(c) + "explorer/" + a.code, "zendeskLink", base(c) + "support/" + a.code);
        });
        r.get("/api/a/v1/activitiesList", c -> J.arr(
                J.obj("sort", 1, "device", 2, "lang", "en", "imgUrl", base(c) + "static/banner-earn.png", "href", base(c) + "earn", "gio", "earn"),
                J.obj("sort", 2, "device", 2, "lang", "en", "imgUrl", base(c) + "static/banner-futures.png", "href", base(c) + "futures", "gio", "futures")));
        r.get("/api/e/v1/inscription/popup", c -> {
            synchronized (c.ex) {
                return c.ex.popupId == null ? null : J.obj("id", c.ex.popupId, "forcePopup", c.ex.popupForced,
                        "activity", J.obj("title", c.ex.popupTitle, "imgUrl", base(c) + "static/popup-" + c.ex.popupId + ".png",
                                "buttons", new JsonArray()));
            }
        });
        r.get("/api/s/v1/app/tips", c -> {
            synchronized (c.ex) {
                return J.obj("useful", !c.ex.maintenanceTips.isEmpty(), "isForced", c.ex.maintenanceForced,
                        "title", c.ex.maintenanceTitle, "tips", c.ex.maintenanceTips);
            }
        });
        r.get("/api/a/v1/app/android", c -> {
            synchronized (c.ex) {
                boolean newer = c.ex.androidVersion != null && !c.ex.androidVersion.equals(c.q("version"));
                return J.obj("version", newer ? c.ex.androidVersion : c.q("version"), "downloadUrl", base(c) + "download/app.apk",
                        "content", newer ? "Version " + c.ex.androidVersion + " is out." : "You have the latest version.",
                        "isForced", newer && c.ex.androidForced ? 1 : 0, "isRedTips", false, "selfCheck", false);
            }
        });
        r.get("/api/a/v1/auth/country/info", c -> J.arr(
                country("United States", "US", "+1"), country("United Kingdom", "GB", "+44"),
                country("Germany", "DE", "+49"), country("France", "FR", "+33"), country("Japan", "JP", "+81"),
                country("Singapore", "SG", "+65"), country("Brazil", "BR", "+55"), country("India", "IN", "+91")));
        // The gt value is the same constant hash on every call, and only the challenge changes,
        // built from the user id and the clock. Nothing in the stub checks an answer to it.
        r.get("/api/a/v1/auth/user/humanchallenge", c -> J.obj("success", 1, "gt", Exchange.sha256("gt").substring(0, 32),
                "challenge", Exchange.sha256(c.q("userid") + System.nanoTime()).substring(0, 32), "new_captcha", true));
        r.get("/api/a/v1/auth/user/support-local-lang", c -> J.obj("supportLocalLang", true));
        r.get("/api/a/v1/auth/user/ip-check", c -> J.obj("countryCode", "GB", "countryName", "United Kingdom",
                "ip", c.request.getRequestUrl() == null ? "127.0.0.1" : "127.0.0.1", "restricted", false));
        r.get("/api/a/v1/auth/user/kr-restrict-check", c -> J.obj("ipRestricted", false, "needKyc", false,
                "fiatPaymentRestricted", false, "restrictedAssetList", new JsonArray(), "depositNeedKyc", false));
        r.get("/api/t/v1/etf/rebalanced-record", c -> etfRecords(c, false));
        r.get("/api/t/v1/etf/merge-split-record", c -> etfRecords(c, true));

        // ----- announcements, discover articles and the home screen's activities -----
        r.get("/api/p/announcement/list", c -> {
            JsonArray rows = new JsonArray();
            synchronized (c.ex) {
                for (Exchange.Pool p : c.ex.pools) {
                    rows.add(J.obj("id", "pool-" + p.id, "announcement_type", 1, "locale", "en", "published_at", MiscRoutes.iso(p.start - 86_400_000L),
                            "name", p.name + ": stake " + p.rules.get(0).asset + " to share " + J.plain(p.total) + " " + p.awardAsset,
                            "slug", "zalvara-" + p.id));
                }
                for (Exchange.EarnProduct e : c.ex.earnProducts) {
                    rows.add(J.obj("id", "earn-" + e.id, "announcement_type", 2, "locale", "en", "published_at", MiscRoutes.iso(c.ex.started),
                            "name", e.name + " now earns " + J.plain(e.apr.movePointRight(2)) + "% a year", "slug", e.id));
                }
                for (Exchange.Market m : c.ex.markets.values()) {
                    rows.add(J.obj("id", "listing-" + m.symbol, "announcement_type", 3, "locale", "en", "published_at", MiscRoutes.iso(c.ex.started),
                            "name", m.symbol + " trading is open", "slug", "listing-" + m.symbol.replace('/', '-').toLowerCase(Locale.ROOT)));
                }
            }
            JsonObject page = AccountRoutes.page(c, rows);
            return J.obj("locale", c.q("locale").isEmpty() ? "en" : c.q("locale"), "list", page.get("data"));
        });
        // One article per listed asset: how its price moved over the last day.
        r.get("/api/discover/static/list", c -> {
            JsonArray rows = new JsonArray();
            for (Exchange.Market m : spot(c)) {
                if (m.quote.equals("USDT")) {
                    BigDecimal change = m.change().movePointRight(2);
                    rows.add(J.obj("title", c.ex.assets.get(m.base).name + (change.signum() >= 0 ? " rises " : " falls ")
                                    + J.plain(change.abs()) + "% in a day", "cover", logo(c, m.base), "slug", "market-" + m.base.toLowerCase(Locale.ROOT),
                            "category", J.obj("name", "Markets"), "publishTime", System.currentTimeMillis() / 3_600_000L * 3_600_000L, "readTime", 2));
                }
            }
            return J.obj("list", AccountRoutes.page(c, rows).get("data"));
        });
        r.get("/api/e/v2/static-assets/general-activity-list", c -> {
            JsonArray out = new JsonArray();
            long now = System.currentTimeMillis();
            synchronized (c.ex) {
                for (Exchange.Pool p : c.ex.pools) {
                    if (p.state(now) < 2) {
                        out.add(J.obj("title", p.name, "imgUrl", logo(c, p.awardAsset), "buttons", J.arr(
                                J.obj("type", "mainButton", "text", p.state(now) == 0 ? "Coming soon" : "Stake now", "link", base(c) + "zalvara/" + p.id + "/" + p.rules.get(0).id),
                                J.obj("type", "subButton", "text", "All launchpools", "link", base(c) + "zalvara/all"))));
                    }
                }
            }
            return out;
        });
    }

    /**
     * A leveraged token's records, one a day from the daily bars: a rebalance at the day's close
     * (the underlying's close and the token's), and a merge or split on a day the token's close
     * left twice or half its first close (the close is then halved or doubled from there on).
     */
    private static Object etfRecords(Routes.Call c, boolean mergeSplit) {
        String symbol = c.q("symbol").contains("/") ? c.q("symbol") : c.q("symbol").toUpperCase(Locale.ROOT) + "/USDT";
        Exchange.Market m = c.ex.markets.get(symbol);
        if (m == null || m.underlying == null) {
            throw new ApiError(ApiError.NOT_FOUND, "Not a leveraged token: " + c.q("symbol"));
        }
        long now = System.currentTimeMillis();
        JsonArray own = Bars.history(c.ex, symbol, "1d", now - 90 * 86_400_000L, now);
        JsonArray index = Bars.history(c.ex, m.underlying, "1d", now - 90 * 86_400_000L, now);
        List<JsonObject> out = new ArrayList<>();
        double par = own.size() == 0 ? 0 : own.get(0).getAsJsonObject().get("c").getAsDouble();
        double scale = 1;
        for (int i = 0; i < own.size() && i < index.size(); i++) {
            JsonObject bar = own.get(i).getAsJsonObject();
            // Each record is stamped at its bar's close, one day after the bar's start. Bars whose
            // close lies in the future end the list.
            long time = bar.get("ts").getAsLong() + 86_400_000L;
            double nav = bar.get("c").getAsDouble() * scale;
            if (time > now) {
                break;
            }
            if (!mergeSplit) {
                out.add(J.obj("id", i + 1, "symbol", symbol, "createTime", time, "etfPrice", nav,
                        "indexPrice", index.get(i).getAsJsonObject().get("c").getAsDouble()));
            } else if (nav >= 2 * par || nav <= par / 2) {
                // A close at twice the first close or more is split by a factor of 2, and one at
                // half or less is merged by 0.5. The scale then divides later closes by that
                // factor, so a close of 200 against a first close of 100 becomes 100 from there
                // on.
                double factor = nav >= 2 * par ? 2 : 0.5;
                out.add(J.obj("id", out.size() + 1, "assetCode", m.base, "splitFactor", factor, "navBefore", nav,
                        "navAfter", nav / factor, "createTime", time));
                scale /= factor;
            }
        }
        JsonArray newest = new JsonArray();
        // When n is missing or not positive, every record is returned, newest first.
        int n = J.dec(c.q("n")).intValue() > 0 ? J.dec(c.q("n")).intValue() : out.size();
        for (int i = out.size() - 1; i >= 0 && newest.size() < n; i--) {
            newest.add(out.get(i));
        }
        return newest;
    }

    /** "http://127.0.0.1:port/" as the request reached us. */
    static String base(Routes.Call c) {
        String host = c.request.getHeader("Host");
        if (host == null || host.isEmpty()) {
            host = c.url == null ? "127.0.0.1" : c.url.host() + ":" + c.url.port();
        }
        return "http://" + host + "/";
    }

    /** The host configuration the app stores and races: every host is this server. */
    static String configHost(String base) {
        return J.obj("domainUse", base, "httpUse", J.arr(base), "ossUse", base, "inWall", false,
                "webDomainUse", base, "domainUserArr", J.arr(base), "code", 0).toString();
    }

    static Exchange.Market market(Routes.Call c, String symbol) {
        synchronized (c.ex) {
            return c.ex.markets.get(symbol);
        }
    }

    static List<Exchange.Market> spot(Routes.Call c) {
        List<Exchange.Market> out = new ArrayList<>();
        synchronized (c.ex) {
            for (Exchange.Market m : c.ex.markets.values()) {
                if (!m.futures) {
                    out.add(m);
                }
            }
        }
        return out;
    }

    private static List<String> baseAssets(Routes.Call c) {
        List<String> out = new ArrayList<>();
        for (Exchange.Asset a : c.ex.assets.values()) {
            if (c.ex.markets.containsKey(a.code + "/USDT")) {
                out.add(a.code);
            }
        }
        return out;
    }

    static String logo(Routes.Call c, String asset) {
        return base(c) + "static/logos/" + asset + ".png";
    }

    private static Object products(Routes.Call c) {
        JsonArray out = new JsonArray();
        for (Exchange.Market m : spot(c)) {
            Exchange.Asset b = c.ex.assets.get(m.base);
            Exchange.Asset q = c.ex.assets.get(m.quote);
            out.add(J.obj("symbol", m.symbol, "displayName", m.symbol, "baseAsset", m.base, "quoteAsset", m.quote,
                    "baseAssetName", b.name, "quoteAssetName", q.name, "domain", m.quote.equals("BTC") ? "btc" : "usds",
                    "statusCode", "Normal", "statusMessage", "", "tickSize", m.tick(), "lotSize", m.lot(),
                    "minQty", m.lot(), "maxQty", "1000000", "minNotional", "5", "maxNotional", "2000000",
                    "priceScale", m.priceScale, "qtyScale", m.qtyScale, "notionalScale", 2,
                    "qtyScaleForDisplay", m.qtyScale, "notionalScaleForDisplay", 2,
                    "collapseDecimals", collapse(m), "commissionType", "Quote", "commissionReserveRate", Exchange.FEE_RATE,
                    "marginTradable", true, "miningStatus", "", "tradingStartTime", 1_600_000_000_000L,
                    "tradingEndTime", 0, "useLot", false, "useTick", false, "base_nativeScale", b.scale,
                    "quote_nativeScale", q.scale, "etfType", m.underlying == null ? "" : "Long", "etfLeverage", m.etfLeverage,
                    "logUrl", logo(c, m.base), "quoteLogoUrl", logo(c, m.quote)));
        }
        return out;
    }

    /** Price steps the order book can merge levels by: the tick and three coarser ones. */
    private static String collapse(Exchange.Market m) {
        StringBuilder sb = new StringBuilder();
        for (int s = m.priceScale; s >= m.priceScale - 3; s--) {
            if (sb.length() > 0) {
                sb.append(',');
            }
            sb.append(J.plain(BigDecimal.ONE.movePointLeft(s)));
        }
        return sb.toString();
    }

    private static Object contracts(Routes.Call c) {
        JsonArray out = new JsonArray();
        synchronized (c.ex) {
            for (Exchange.Market m : c.ex.markets.values()) {
                if (!m.futures) {
                    continue;
                }
                JsonArray tiers = new JsonArray();
                String[][] t = {{"0", "500000", "0.01", "0.006"}, {"500000", "2000000", "0.02", "0.01"}, {"2000000", "10000000", "0.05", "0.025"}};
                for (String[] tier : t) {
                    tiers.add(J.obj("positionNotionalLowerBound", tier[0], "positionNotionalUpperBound", tier[1],
                            "initialMarginRate", tier[2], "maintenanceMarginRate", tier[3]));
                }
                out.add(J.obj("symbol", m.symbol, "displayName", m.symbol, "baseAsset", m.base, "quoteAsset", m.quote,
                        "status", "Normal", "tradingStartTime", 1_600_000_000_000L, "bar", 1, "priceScale", m.priceScale,
                        "qtyScale", m.qtyScale, "notionalScale", 2, "tickSize", m.tick(), "collapseDecimals", collapse(m),
                        "commissionType", "Quote", "commissionReserveRate", "0.0006", "marketOrderPriceMarkup", "0.03",
                        "priceFilter", J.obj("minPrice", m.tick(), "maxPrice", "10000000", "tickSize", m.tick(), "priceScale", m.priceScale),
                        "lotSizeFilter", J.obj("minQty", m.lot(), "maxQty", "1000", "lotSize", m.lot(), "qtyScale", m.qtyScale),
                        "marginRequirements", tiers));
            }
        }
        return out;
    }

    /** Pricing of a contract: mark and index are the last price moved by a small fixed basis. */
    static JsonObject pricing(Exchange.Market m) {
        long hour = 3_600_000L;
        // The next funding time is the next eight-hour boundary after now. The stub's funding rate
        // is always 0.0001, and mark and index are fixed fractions of the last price rather than
        // separate feeds.
        long next = (System.currentTimeMillis() / (8 * hour) + 1) * 8 * hour;
        return J.obj("symbol", m.symbol, "lastPrice", m.price,
                "markPrice", m.price.multiply(new BigDecimal("0.9999")).setScale(m.priceScale, RoundingMode.HALF_UP),
                "indexPrice", m.price.multiply(new BigDecimal("0.9998")).setScale(m.priceScale, RoundingMode.HALF_UP),
                "fundingRate", "0.0001", "nextFundingTime", next, "fundingInterval", 8 * hour,
                "openInterest", m.volume.multiply(new BigDecimal("3")).setScale(m.qtyScale, RoundingMode.HALF_UP));
    }

    private static Object fundingRates(Routes.Call c) {
        String symbol = c.q("symbol");
        int page = Math.max(1, c.qi("page", 1));
        int size = Math.max(1, c.qi("pageSize", 20));
        long hour = 3_600_000L;
        // The time is floored to a multiple of eight hours since the epoch, so the newest row is
        // the most recent slot boundary. Row i lies i times eight hours before it.
        long last = System.currentTimeMillis() / (8 * hour) * 8 * hour;
        JsonArray data = new JsonArray();
        // History is capped at 90 slots of eight hours, about 30 days. With pageSize 20, page 5
        // starts at slot 80 and stops at 90, and hasNext is false once page times size reaches 90.
        for (int i = (page - 1) * size; i < page * size && i < 90; i++) {
            long ts = last - i * 8 * hour;
            // The stub does not record funding history; it derives each rate from the hash of the
            // symbol and the slot time. The hash's absolute value modulo 200 gives 0 to 199, minus
            // 50 gives -50 to 149, and moving the point six places gives rates from -0.000050 to
            // 0.000149. The same symbol and slot always give the same rate.
            BigDecimal rate = new BigDecimal(Math.abs((symbol + ts).hashCode()) % 200 - 50).movePointLeft(6);
            data.add(J.obj("symbol", symbol.isEmpty() ? "BTC-PERP" : symbol, "fundingRate", rate, "timestamp", ts,
                    "paymentInUSDT", "0"));
        }
        return J.obj("page", page, "pageSize", size, "hasNext", page * size < 90, "data", data);
    }

    private static Object rates(Routes.Call c) {
        JsonArray out = new JsonArray();
        BigDecimal btc = c.ex.usdPrice("BTC");
        for (Exchange.Asset a : c.ex.assets.values()) {
            BigDecimal usd = c.ex.usdPrice(a.code);
            out.add(J.obj("asset", a.code, "usdPrice", usd, "cnyPrice", usd.multiply(new BigDecimal("7.2")).setScale(4, RoundingMode.HALF_UP),
                    "btcPrice", btc.signum() == 0 ? BigDecimal.ZERO : usd.divide(btc, 10, RoundingMode.HALF_UP)));
        }
        return out;
    }

    private static Object assetOverview(Routes.Call c) {
        Exchange.User u = c.userOrNull();
        JsonArray out = new JsonArray();
        for (String a : baseAssets(c)) {
            Exchange.Market m = market(c, a + "/USDT");
            out.add(J.obj("assetCode", a, "assetName", c.ex.assets.get(a).name, "listedTs", 1_600_000_000_000L,
                    "logoUrl", logo(c, a), "price", m.price, "ret24h", m.change(),
                    "vol24hInUSDT", m.volume.multiply(m.price).setScale(2, RoundingMode.HALF_UP), "assetType", m.underlying != null ? "LeveragedETF" : "Regular",
                    "isFav", u != null && u.favorites.contains(m.symbol), "pef", performance(c, a),
                    "isCash", true, "isEtf", m.underlying != null, "isFutures", c.ex.markets.containsKey(a + "-PERP")));
        }
        // The futures contracts follow, each under its own code.
        for (Exchange.Market m : c.ex.markets.values()) {
            if (m.futures) {
                out.add(J.obj("assetCode", m.symbol, "assetName", c.ex.assets.get(m.base).name, "listedTs", 1_600_000_000_000L,
                        "logoUrl", logo(c, m.base), "price", m.price, "ret24h", m.change(),
                        "vol24hInUSDT", m.volume.multiply(m.price).setScale(2, RoundingMode.HALF_UP), "assetType", "FuturesContract",
                        "isFav", u != null && u.futuresFavorites.contains(m.symbol)));
            }
        }
        return out;
    }

    /** The last day of an asset's price, hour by hour, from its one-hour bars. */
    private static JsonObject performance(Routes.Call c, String asset) {
        Exchange.Market m = market(c, asset + "/USDT");
        JsonArray hourly = new JsonArray();
        double hi = 0;
        double lo = Double.MAX_VALUE;
        double vol = 0;
        long now = System.currentTimeMillis();
        for (com.google.gson.JsonElement e : Bars.history(c.ex, m.symbol, "60", now - 24 * 3_600_000L, now)) {
            JsonObject b = e.getAsJsonObject();
            hourly.add(J.obj("ts", b.get("ts").getAsLong(), "p", b.get("c").getAsDouble()));
            hi = Math.max(hi, b.get("h").getAsDouble());
            lo = Math.min(lo, b.get("l").getAsDouble());
            vol += b.get("v").getAsDouble();
        }
        return J.obj("assetCode", asset, "current", J.obj("ts", now, "p", m.price.doubleValue()),
                "last24h", J.obj("v", vol, "h", hi, "l", lo == Double.MAX_VALUE ? 0 : lo, "hourly", hourly));
    }

    private static Object perfSummary(Routes.Call c) {
        JsonArray out = new JsonArray();
        long now = System.currentTimeMillis();
        for (String a : baseAssets(c)) {
            Exchange.Market m = market(c, a + "/USDT");
            JsonArray hourly = new JsonArray();
            JsonArray daily = new JsonArray();
            for (com.google.gson.JsonElement e : Bars.history(c.ex, m.symbol, "60", now - 24 * 3_600_000L, now)) {
                hourly.add(J.obj("ts", e.getAsJsonObject().get("ts").getAsLong(), "p", e.getAsJsonObject().get("c").getAsDouble()));
            }
            for (com.google.gson.JsonElement e : Bars.history(c.ex, m.symbol, "1d", now - 365L * 86_400_000L, now)) {
                daily.add(J.obj("ts", e.getAsJsonObject().get("ts").getAsLong(), "p", e.getAsJsonObject().get("c").getAsDouble()));
            }
            JsonObject row = J.obj("assetCode", a, "current", J.obj("ts", now, "p", m.price.doubleValue()),
                    "hourly", hourly, "daily", daily);
            String[][] spans = {{"day", "1"}, {"week", "7"}, {"month", "30"}, {"monthX3", "90"}, {"year", "365"}};
            for (String[] span : spans) {
                double hi = 0;
                double lo = Double.MAX_VALUE;
                double v = 0;
                for (com.google.gson.JsonElement e : Bars.history(c.ex, m.symbol, "1d", now - Long.parseLong(span[1]) * 86_400_000L, now)) {
                    hi = Math.max(hi, e.getAsJsonObject().get("h").getAsDouble());
                    lo = Math.min(lo, e.getAsJsonObject().get("l").getAsDouble());
                    v += e.getAsJsonObject().get("v").getAsDouble();
                }
                row.add(span[0], J.obj("h", BigDecimal.valueOf(hi).setScale(m.priceScale, RoundingMode.HALF_UP),
                        "l", BigDecimal.valueOf(lo == Double.MAX_VALUE ? 0 : lo).setScale(m.priceScale, RoundingMode.HALF_UP), "v", v));
            }
            out.add(row);
        }
        return out;
    }

    /**
     * The asset zones the app names (the markets' sector list, the side menu's "Inscriptions"):
     * name, description, then the member assets, each listed by its USDT market.
     */
    private static final String[][] ZONES = {
            {"Layer 1", "Base-layer blockchains", "BTC", "ETH", "SOL", "XRP"},
            {"Inscription", "Chains that carry inscriptions (Ordinals, BRC-20 and the like)", "BTC", "ETH", "SOL"},
    };

    /**
     * Each zone with the members that have a USDT market, its index the average 24h change of its
     * members (a fraction), its top contributor's 24h change in percent, as the sector card shows it.
     */
    private static Object zones(Routes.Call c) {
        JsonArray out = new JsonArray();
        for (String[] zone : ZONES) {
            JsonArray assets = new JsonArray();
            int up = 0;
            int down = 0;
            double sum = 0;
            String best = null;
            double bestChange = -1e9;
            for (int i = 2; i < zone.length; i++) {
                String a = zone[i];
                Exchange.Market m = market(c, a + "/USDT");
                if (m == null) {
                    continue;
                }
                double ch = m.change().doubleValue();
                sum += ch;
                if (ch >= 0) {
                    up++;
                } else {
                    down++;
                }
                if (ch > bestChange) {
                    bestChange = ch;
                    best = a;
                }
                assets.add(J.obj("assetCode", a, "calSectorIndex", true, "prev24HSectorIndex", m.open, "sectorIndex", m.price));
            }
            int n = Math.max(1, up + down);
            out.add(J.obj("assetZoneName", zone[0], "assetZoneDescription", zone[1],
                    "increaseCount", up, "fallCount", down, "currentSectorIndex", 1000 * (1 + sum / n),
                    "currentSectorIndexQuoteChange", sum / n,
                    "contributionCurrencyQuoteChange", BigDecimal.valueOf(bestChange).movePointRight(2),
                    "contributionCurrency", best, "zoneAssetList", assets));
        }
        return out;
    }

    private static JsonObject country(String en, String code, String dial) {
        return J.obj("en", en, "ch", en, "code", code, "dialCode", dial, "disableRegistration", false);
    }
}
