// Stands in for the exchange's REST and websocket servers: earn, staking and investment products.
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * The earn products of {@link Exchange} (flexible, fixed and staking) as the earn dashboard, the
 * staking pages and the financial account read them; subscriptions move the amount out of the
 * spot account and redemptions move it back with the reward earned.
 */
final class EarnRoutes {
    private EarnRoutes() {
    }

    static void register(Routes r) {
        r.get("/api/earn/g/opportunitylist", c -> {
            Exchange.User u = c.userOrNull();
            JsonArray out = new JsonArray();
            for (Map.Entry<String, List<Exchange.EarnProduct>> e : byAsset(c).entrySet()) {
                String asset = e.getKey();
                double best = 0;
                JsonArray products = new JsonArray();
                for (Exchange.EarnProduct p : e.getValue()) {
                    best = Math.max(best, p.apr.doubleValue());
                    products.add(product(c, p));
                }
                Exchange.Market m = c.ex.markets.get(asset + "/USDT");
                out.add(J.obj("opportunityAsset", J.obj("asset", asset, "assetName", c.ex.assets.get(asset).name,
                        "balance", u == null ? BigDecimal.ZERO : u.holding("cash", asset).available(),
                        "price", c.ex.usdPrice(asset), "logoUrl", MarketRoutes.logo(c, asset), "maxAnnualizedReturn", best,
                        "score", best * 100, "tags", J.arr(tag(c, asset)),
                        "vol24hInUSDT", m == null ? 0 : m.volume.multiply(m.price).doubleValue()), "products", products));
            }
            // Dollar savings: the USD opportunity, whose USD-S product earns the USDT flexible rate on USDT.
            Exchange.EarnProduct usdt = find(c, "USDT", "Flexible");
            JsonObject savings = product(c, usdt);
            savings.addProperty("asset", "USD-S");
            savings.addProperty("productName", "USD Savings");
            out.add(J.obj("opportunityAsset", J.obj("asset", "USD", "assetName", "US Dollar", "balance", BigDecimal.ZERO, "price", 1,
                    "logoUrl", MarketRoutes.logo(c, "USDT"), "maxAnnualizedReturn", usdt.apr, "score", 0, "tags", J.arr("Low risk"),
                    "vol24hInUSDT", 0), "products", J.arr(savings)));
            return out;
        });
        r.get("/api/earn/g/opportunityinfo", c -> J.obj("generators", J.arr(
                generator(c, "Flexible", "Redeem at any time"), generator(c, "Fixed", "Higher rate for a set term"),
                generator(c, "Staking", "Help secure a network")), "tags", J.arr("High APR", "Low risk")));
        r.get("/api/earn/a/assets", EarnRoutes::myAssets);
        r.get("/api/earn/a/balance", c -> {
            Exchange.User u = c.user();
            JsonArray out = new JsonArray();
            for (Map.Entry<String, List<Exchange.EarnProduct>> e : byAsset(c).entrySet()) {
                String asset = e.getKey();
                Exchange.Holding cash = u.holding("cash", asset);
                Exchange.Holding margin = u.holding("margin", asset);
                JsonArray products = new JsonArray();
                for (Exchange.EarnProduct p : e.getValue()) {
                    Exchange.EarnPosition pos = c.ex.earnPosition(u, p);
                    products.add(J.obj("asset", p.asset, "assetName", p.name, "productType", p.type, "isCompound", pos.compound,
                            "compoundable", !p.type.equals("Fixed"), "balances", J.arr(J.obj("accountType", "Cash",
                                    "available", pos.amount, "total", pos.amount)), "baseAsset", asset,
                            "earning", pos.amount, "estApy", p.apr, "redeemable", pos.amount.doubleValue(),
                            "availableCash", cash.available(), "availableMargin", margin.available(),
                            "rewardAssets", J.arr(rewardAsset(c, p)), "baseAssetList", J.arr(baseAsset(c, asset)),
                            "priceInUSDT", c.ex.usdPrice(asset), "usdxPrice", "1", "minDepositAmt", p.min,
                            "distributionFrequency", "1", "isChecked", false));
                }
                out.add(J.obj("available", cash.available(), "availableCash", cash.available(), "availableMargin", margin.available(),
                        "availableFutures", u.holding("futures", asset).available(), "baseAsset", asset, "earnProducts", products,
                        "priceInUSDT", c.ex.usdPrice(asset), "redeeming", "0", "logoUrl", MarketRoutes.logo(c, asset),
                        "checked", false, "rewardAssets", J.arr(rewardAsset(c, e.getValue().get(0)))));
            }
            return out;
        });
        r.get("/api/earn/h/rewards", c -> {
            // The rewards of all the user's earn holdings in USDT, one entry per day of the period
            // (365 days unless asked otherwise) up to today. Each holding's reward so far is spread
            // evenly over the time since it was opened, as it accrues at a steady rate.
            Exchange.User u = c.user();
            String period = c.q("period");
            int days = period.endsWith("d") ? Integer.parseInt(period.substring(0, period.length() - 1)) : 365;
            long now = System.currentTimeMillis();
            long today = now - now % 86_400_000L;
            JsonArray rewards = new JsonArray();
            BigDecimal before = BigDecimal.ZERO;
            synchronized (c.ex) {
                for (int d = days; d >= 0; d--) {
                    long start = today - d * 86_400_000L;
                    long end = Math.min(now, start + 86_400_000L);
                    BigDecimal cum = BigDecimal.ZERO;
                    for (Exchange.EarnPosition p : c.ex.earnPositions) {
                        if (p.user == u && end > p.since) {
                            BigDecimal part = p.reward.multiply(BigDecimal.valueOf(end - p.since))
                                    .divide(BigDecimal.valueOf(Math.max(1, now - p.since)), 10, RoundingMode.DOWN);
                            cum = cum.add(part.multiply(c.ex.usdPrice(p.product.asset)));
                        }
                    }
                    cum = cum.setScale(8, RoundingMode.DOWN);
                    rewards.add(J.obj("asset", "USDT", "createTime", (double) start, "cumRewardAmountInUSDT", cum,
                            "dailyRewardAmountInUSDT", cum.subtract(before), "date", start, "productType", "Earn",
                            "updateTime", (double) end));
                    before = cum;
                }
            }
            return J.arr(J.obj("asset", "USDT", "baseAsset", "USDT", "rewards", rewards));
        });
        r.post("/api/earn/p/deposit", c -> {
            Exchange.User u = c.user();
            List<JsonObject> requests = requests(c);
            JsonArray out = new JsonArray();
            for (JsonObject req : requests) {
                Exchange.EarnProduct p = find(c, J.str(req, "asset"), J.str(req, "generator"));
                Exchange.EarnRecord rec = c.ex.subscribe(u, p, J.dec(J.str(req, "amount")));
                if (J.bool(req, "isCompound")) {
                    c.ex.earnPosition(u, p).compound = true;
                }
                out.add(payment(rec));
            }
            return requests.size() == 1 ? out.get(0) : out;
        });
        r.post("/api/earn/p/redeem", c -> {
            Exchange.User u = c.user();
            JsonObject last = null;
            for (JsonObject req : requests(c)) {
                Exchange.EarnProduct p = find(c, J.first(req, "asset", "subscribeId", "productId"), J.first(req, "generator", "productType"));
                BigDecimal amount = J.dec(J.first(req, "amount", "shares"));
                if (amount.signum() <= 0) {
                    amount = c.ex.earnPosition(u, p).amount;
                }
                last = payment(c.ex.redeem(u, p, amount, "Instant".equalsIgnoreCase(J.str(req, "orderType"))));
            }
            if (last == null) {
                throw new ApiError(ApiError.BAD_REQUEST, "Nothing to redeem");
            }
            return last;
        });
        // An earn deposit paid from another balance: the quote converts that balance into the
        // product's asset, then each request subscribes as a deposit does.
        r.post("/api/earn/p/deposit-conversion", c -> {
            Exchange.User u = c.user();
            c.ex.convert(u, J.str(c.body.getAsJsonObject("conversion"), "quoteId"));
            JsonObject out = null;
            for (JsonElement e : c.body.getAsJsonArray("requests")) {
                JsonObject req = e.getAsJsonObject();
                Exchange.EarnProduct p = find(c, J.str(req, "asset"), J.str(req, "generator"));
                Exchange.EarnRecord rec = c.ex.subscribe(u, p, J.dec(J.str(req, "amount")));
                if (J.bool(req, "isCompound")) {
                    c.ex.earnPosition(u, p).compound = true;
                }
                out = payment(rec);
                out.addProperty("asset", p.asset);
            }
            return out;
        });
        // An earn deposit paid by card: the card payment is declined, so nothing is deposited.
        r.post("/api/earn/p/deposit-checkout", c -> MiscRoutes.declinedPayment(c, c.user()));
        r.post("/api/e/v2/staking/setassetcompound", c -> {
            Exchange.User u = c.user();
            Exchange.EarnProduct p = find(c, c.b("asset"), "");
            c.ex.earnPosition(u, p).compound = J.bool(c.body, "isCompound") || J.bool(c.body, "compound");
            return new JsonObject();
        });
        r.get("/api/e/v1/cms/earn/all/products", c -> {
            JsonArray out = new JsonArray();
            for (Exchange.EarnProduct p : c.ex.earnProducts) {
                Exchange.Asset a = c.ex.assets.get(p.asset);
                out.add(J.obj("apy", p.apr.doubleValue(), "asset", J.obj("asset", p.asset, "assetName", a.name, "logoUrl", MarketRoutes.logo(c, p.asset)),
                        "baseAsset", J.arr(J.obj("asset", p.asset, "assetName", a.name, "logoUrl", MarketRoutes.logo(c, p.asset))),
                        "distributionFrequency", "Daily", "features", J.obj("compoundable", !p.type.equals("Fixed"),
                                "futuresCollateral", false, "instantUnbounding", p.type.equals("Flexible"), "marginCollateral", false,
                                "multipleAsset", false), "inception", "2023-01-01", "instantUnbondingFee", "0",
                        "interestType", p.type, "logoUrl", MarketRoutes.logo(c, p.asset), "minDeposit", p.min.doubleValue(),
                        "minWithdraw", p.min.doubleValue(), "priceInUSDT", c.ex.usdPrice(p.asset).doubleValue(),
                        "productName", p.name, "productType", p.type, "rankScore", J.plain(p.apr.movePointRight(2)),
                        "rewardAssets", J.arr(J.obj("assetCode", p.asset, "logoUrl", MarketRoutes.logo(c, p.asset))),
                        "unboundingDays", String.valueOf(p.termDays), "availableAmount", 1_000_000));
            }
            return out;
        });
        r.get("/api/e/v2/investment/products/app", c -> {
            JsonArray out = new JsonArray();
            for (Exchange.EarnProduct p : c.ex.earnProducts) {
                out.add(J.obj("productName", p.name, "isPopular", p.apr.compareTo(new BigDecimal("0.05")) > 0,
                        "annualReward", p.apr, "compoundAnnualizedRet", compound(p.apr), "inception", 1_672_531_200_000L,
                        "borrowable", false, "supportFutures", false, "compoundable", !p.type.equals("Fixed"),
                        "isMultipleBaseAssets", false, "productType", p.type,
                        "baseAsset", J.arr(J.obj("asset", p.asset, "logoUrl", MarketRoutes.logo(c, p.asset))),
                        "rewardAsset", J.arr(J.obj("asset", p.asset, "logoUrl", MarketRoutes.logo(c, p.asset)))));
            }
            return out;
        });
        r.get("/api/e/v2/investment/account/balance/app", c -> {
            Exchange.User u = c.user();
            JsonArray out = new JsonArray();
            synchronized (c.ex) {
                for (Exchange.EarnPosition p : c.ex.earnPositions) {
                    // The holdings of the asset (and product) asked for, or all of them.
                    if (p.user != u || p.amount.signum() == 0 || !c.q("asset").isEmpty() && !p.product.asset.equalsIgnoreCase(c.q("asset"))
                            || !c.q("productId").isEmpty() && !p.product.id.equals(c.q("productId"))) {
                        continue;
                    }
                    out.add(J.obj("productType", p.product.type, "productName", p.product.name, "asset", p.product.asset,
                            "baseAsset", J.arr(J.obj("asset", p.product.asset, "logoUrl", MarketRoutes.logo(c, p.product.asset))),
                            "annualizedRet", p.product.apr, "logoUrl", MarketRoutes.logo(c, p.product.asset), "productId", p.product.id,
                            "cashAccount", J.obj("deposit", p.amount, "pending", "0", "multiplication", "1",
                                    "reward", J.arr(J.obj("rewardToken", p.product.asset, "amount", p.reward,
                                            "priceInUSDT", c.ex.usdPrice(p.product.asset)))),
                            "priceInUSDT", c.ex.usdPrice(p.product.asset), "compoundable", !p.product.type.equals("Fixed"),
                            "isCompound", p.compound));
                }
            }
            return out;
        });
        r.get("/api/e/v2/investment/account/total-reward", c -> {
            Exchange.User u = c.user();
            BigDecimal total = BigDecimal.ZERO;
            BigDecimal daily = BigDecimal.ZERO;
            synchronized (c.ex) {
                for (Exchange.EarnPosition p : c.ex.earnPositions) {
                    if (p.user == u) {
                        total = total.add(c.ex.usdValue(p.product.asset, p.reward));
                        daily = daily.add(c.ex.usdValue(p.product.asset,
                                p.amount.multiply(p.product.apr).divide(BigDecimal.valueOf(365), 8, RoundingMode.HALF_UP)));
                    }
                }
            }
            return J.obj("historyRewardTotalInUSDT", total, "dailyRewardTotalInUSDT", daily);
        });
        r.get("/api/e/v2/investment/history/order", c -> {
            Exchange.User u = c.user();
            // The type sent ("DEPOSIT", "REGULARREDEMPTION", "INSTANTREDEMPTION") names the records
            // by their first word: a regular redemption out of staking is "RegularUndelegate".
            String type = c.q("txType").toLowerCase(Locale.ROOT);
            String word = type.startsWith("regular") ? "regular" : type.startsWith("instant") ? "instant" : type;
            JsonArray rows = new JsonArray();
            synchronized (c.ex) {
                for (Exchange.EarnRecord rec : c.ex.earnRecords) {
                    if (rec.user == u && rec.txType.toLowerCase(Locale.ROOT).startsWith(word)
                            && wanted(c, rec.product.asset, rec.time)) {
                        // The order list knows "Pending", "Succeeded" and "Failed".
                        rows.add(J.obj("status", "Succeeded", "date", rec.time, "expectedDays", String.valueOf(rec.product.termDays),
                                "amount", rec.amount, "productName", rec.product.name, "productType", rec.product.type,
                                "asset", rec.product.asset, "cost", "0", "baseAsset", rec.product.asset, "txType", rec.txType,
                                "updateTime", rec.time));
                    }
                }
            }
            return paged(c, rows);
        });
        r.get("/api/e/v2/investment/history/reward", c -> {
            Exchange.User u = c.user();
            JsonArray rows = new JsonArray();
            synchronized (c.ex) {
                for (Exchange.EarnPosition p : c.ex.earnPositions) {
                    // The reward type is "compoundable" for a holding that compounds, "non-compoundable"
                    // (plain interest) otherwise.
                    String kind = p.compound ? "compoundable" : "non-compoundable";
                    if (p.user == u && p.reward.signum() > 0 && (c.q("rewardType").isEmpty() || c.q("rewardType").equalsIgnoreCase(kind))
                            && wanted(c, p.product.asset, System.currentTimeMillis())) {
                        // The reward list here holds one row per holding with its whole reward so
                        // far, dated the current time, rather than one row for each distribution.
                        rows.add(J.obj("accountCategory", "Cash", "date", System.currentTimeMillis(), "status", "Success",
                                "amount", p.reward.setScale(8, RoundingMode.DOWN), "productName", p.product.name,
                                "productType", p.product.type, "asset", p.product.asset, "baseAsset", p.product.asset,
                                "rewardType", kind, "isCompoundable", !p.product.type.equals("Fixed"),
                                "rewardAsset", p.product.asset, "size", p.amount, "updateTime", System.currentTimeMillis()));
                    }
                }
            }
            return paged(c, rows);
        });

        // ----- DeFi yield farming: the flexible products, deposited into and redeemed from the same way -----
        r.get("/api/e/v1/yieldfarming/allproducts", c -> {
            JsonArray products = new JsonArray();
            for (Exchange.EarnProduct p : c.ex.earnProducts) {
                if (p.type.equals("Flexible")) {
                    JsonArray hist = new JsonArray();
                    for (int d = 0; d < 7; d++) {
                        // The week of past rates is built from the current rate alone: d % 3 - 1
                        // cycles -1, 0, 1, so the rate is scaled by about 0.98, 1.00 and 1.02 in
                        // turn. For example, an apr of 0.05 gives roughly 0.049, 0.05, 0.051,
                        // 0.049, and so on.
                        hist.add(p.apr.floatValue() * (1 + 0.02f * (d % 3 - 1)));
                    }
                    products.add(J.obj("productName", p.name, "yieldAsset", p.asset, "annualReward", p.apr, "minDepositAmount", p.min,
                            "annualRewardHistory", hist, "depositAsset", J.obj("asset", p.asset, "logoUrl", MarketRoutes.logo(c, p.asset)),
                            "rewardAssets", J.arr(J.obj("asset", p.asset, "logoUrl", MarketRoutes.logo(c, p.asset))),
                            "logo", MarketRoutes.logo(c, p.asset), "isActive", true, "duration", "Flexible", "inception", 1_672_531_200_000L));
                }
            }
            return J.arr(J.obj("yieldFarmingCategoryName", "Lending", "yieldFarmingCategoryDesc", "Lend to the exchange's pools",
                    "yieldFarmingProducts", products));
        });
        r.get("/api/e/v1/yieldfarming/productdetail", c -> {
            Exchange.EarnProduct p = find(c, c.q("asset").isEmpty() ? c.q("productName") : c.q("asset"), "Flexible");
            return J.obj("productName", p.name, "yieldAsset", p.asset, "annualReward", p.apr,
                    "dayOfDeposit", AccountRoutes.day(System.currentTimeMillis()),
                    "dayOfDistribution", AccountRoutes.day(System.currentTimeMillis() + 86_400_000L), "distFreq", "Daily",
                    "redemptionDays", "0", "minDepositAmount", p.min, "maxDepositAmount", "1000000", "minRedemptionAmount", p.min,
                    "maxRedemptionAmount", "1000000", "isActive", true, "ruleDescription", "Rewards accrue every minute.",
                    "description", p.name, "logo", MarketRoutes.logo(c, p.asset), "timestamp", System.currentTimeMillis(),
                    "duration", "Flexible", "tags", new JsonArray(),
                    "rewardAssets", J.arr(J.obj("asset", p.asset, "logoUrl", MarketRoutes.logo(c, p.asset))),
                    "depositAsset", J.obj("asset", p.asset, "logoUrl", MarketRoutes.logo(c, p.asset)));
        });
        r.post("/api/e/v1/yieldfarming/deposit", c -> {
            c.ex.subscribe(c.user(), find(c, c.b("asset"), "Flexible"), c.dec("amount"));
            return new JsonObject();
        });
        r.post("/api/e/v1/yieldfarming/redeem", c -> {
            c.ex.redeem(c.user(), find(c, c.b("asset"), "Flexible"), c.dec("amount"), false);
            return new JsonObject();
        });

        // ----- staking -----
        r.get("/api/e/v2/staking/allassetlist", c -> {
            JsonArray out = new JsonArray();
            for (Exchange.EarnProduct p : c.ex.earnProducts) {
                if (p.type.equals("Staking")) {
                    out.add(J.obj("assetCode", p.asset, "assetName", c.ex.assets.get(p.asset).name, "baseAsset", p.asset,
                            "borrowable", false, "annualizedRet", p.apr, "compoundAnnualizedRet", compound(p.apr), "compoundable", true,
                            "dayOfUndelegation", "7", "duration", "Flexible", "inception", "2023-01-01", "isValid", true,
                            "logo", MarketRoutes.logo(c, p.asset), "minDeposit", p.min, "stakingName", p.name, "supportFutures", false,
                            "stakingTags", new JsonArray()));
                }
            }
            return out;
        });
        r.get("/api/e/v2/staking/assetdetail", c -> {
            Exchange.EarnProduct p = find(c, c.q("asset").isEmpty() ? c.q("baseAsset") : c.q("asset"), "Staking");
            return J.obj("asset", p.asset, "baseAsset", p.asset, "stakingName", p.name, "logo", MarketRoutes.logo(c, p.asset),
                    "borrowable", false, "compoundable", true, "dayOfDepoist", "0",
                    "dayOfDist", "1", "dayOfUndelegate", "7",
                    "duration", "Flexible", "minDeposit", p.min, "minWithdraw", p.min, "instantUndelegateFeeRatio", "0.005",
                    "timestamp", System.currentTimeMillis(), "tags", J.arr("Staking"),
                    "rewardAssets", J.arr(J.obj("asset", p.asset, "annualizedReturn", p.apr, "logoUrl", MarketRoutes.logo(c, p.asset))),
                    "ruleDescription", "Rewards accrue every minute at " + J.plain(p.apr.movePointRight(2)) + "% a year.");
        });
        r.get("/api/e/v2/staking/rewardhistory", c -> {
            Exchange.User u = c.user();
            JsonArray rows = new JsonArray();
            BigDecimal total = BigDecimal.ZERO;
            synchronized (c.ex) {
                for (Exchange.EarnPosition p : c.ex.earnPositions) {
                    if (p.user == u && p.product.type.equals("Staking") && p.reward.signum() > 0
                            && (c.q("asset").isEmpty() || c.q("asset").equalsIgnoreCase(p.product.asset))) {
                        total = total.add(p.reward);
                        // As in the investment reward list, each staking holding gives a single
                        // row with its total reward stamped with the current time, so the history
                        // has no per-day entries.
                        rows.add(J.obj("asset", p.product.asset, "amount", p.reward.setScale(8, RoundingMode.DOWN),
                                "time", System.currentTimeMillis(), "status", "Success"));
                    }
                }
            }
            JsonObject page = AccountRoutes.page(c, rows);
            page.addProperty("totalAmount", J.plain(total.setScale(8, RoundingMode.DOWN)));
            return page;
        });
        r.post("/api/e/v2/staking/delegate", c -> {
            Exchange.User u = c.user();
            Exchange.EarnProduct p = find(c, c.b("asset"), "Staking");
            c.ex.subscribe(u, p, c.dec("amount"));
            c.ex.earnPosition(u, p).compound = J.bool(c.body, "isCompound");
            return new JsonObject();
        });
        r.post("/api/e/v2/staking/undelegate", c -> {
            Exchange.User u = c.user();
            Exchange.EarnProduct p = find(c, c.b("asset"), "Staking");
            c.ex.redeem(u, p, c.dec("amount"), "Instant".equalsIgnoreCase(c.b("orderType")));
            return new JsonObject();
        });
        r.get("/api/e/v2/staking/getcompoundsetting", c -> {
            Exchange.User u = c.user();
            JsonArray out = new JsonArray();
            for (Exchange.EarnProduct p : c.ex.earnProducts) {
                if (p.type.equals("Staking")) {
                    out.add(J.obj("asset", p.asset, "isCompound", c.ex.earnPosition(u, p).compound));
                }
            }
            return out;
        });
    }

    private static Map<String, List<Exchange.EarnProduct>> byAsset(Routes.Call c) {
        Map<String, List<Exchange.EarnProduct>> out = new LinkedHashMap<>();
        for (Exchange.EarnProduct p : c.ex.earnProducts) {
            out.computeIfAbsent(p.asset, k -> new ArrayList<>()).add(p);
        }
        return out;
    }

    /**
     * The earn kind of a balance row: "staking" for an asset the user has staked (holds in a staking
     * product), so its row leads to the staking holding; empty otherwise.
     */
    static String stakingType(Exchange ex, Exchange.User u, String code) {
        synchronized (ex) {
            for (Exchange.EarnPosition p : ex.earnPositions) {
                if (p.user == u && p.product.type.equals("Staking") && p.product.asset.equalsIgnoreCase(code)
                        && p.amount.signum() > 0) {
                    return "staking";
                }
            }
        }
        return "";
    }

    /** The product an earn request names by asset and, when given, its kind (Flexible, Fixed, Staking). */
    static Exchange.EarnProduct find(Routes.Call c, String asset, String kind) {
        for (Exchange.EarnProduct p : c.ex.earnProducts) {
            if ((p.asset.equalsIgnoreCase(asset) || p.id.equalsIgnoreCase(asset)) && (kind.isEmpty() || p.type.equalsIgnoreCase(kind))) {
                return p;
            }
        }
        Exchange.EarnProduct p = c.ex.earnProduct(asset);
        if (p == null) {
            throw new ApiError(ApiError.NOT_FOUND, "No earn product for " + asset);
        }
        return p;
    }

    /** The request body's items (a JSON array) or the body itself as one item. */
    private static List<JsonObject> requests(Routes.Call c) {
        List<JsonObject> out = new ArrayList<>();
        JsonElement items = c.body.get("items");
        if (items != null && items.isJsonArray()) {
            for (JsonElement e : items.getAsJsonArray()) {
                if (e.isJsonObject()) {
                    out.add(e.getAsJsonObject());
                } else if (e.isJsonPrimitive()) {
                    out.add(J.obj("asset", e.getAsString()));
                }
            }
        } else {
            out.add(c.body);
        }
        return out;
    }

    private static JsonObject product(Routes.Call c, Exchange.EarnProduct p) {
        // A product is "earning" for the signed-in user while something is held in it.
        Exchange.User u = c.userOrNull();
        boolean earning = u != null && c.ex.earnPosition(u, p).amount.signum() > 0;
        return J.obj("annualizedReturn", p.apr, "asset", p.asset, "baseAssets", J.arr(baseAsset(c, p.asset)),
                "borrowable", false, "compoundable", !p.type.equals("Fixed"), "depositTerm", p.termDays == 0 ? "Flexible" : p.termDays + "D",
                "generatorCategory", p.type, "inception", 1_672_531_200_000d, "isMultipleBaseAssets", false,
                "productName", p.name, "productType", p.type, "rewardAssets", J.arr(rewardAsset(c, p)), "supportFutures", false,
                "tieredSettings", tiers(p), "isEarning", earning, "minDepositAmt", p.min, "maxDepositAmt", "1000000",
                "minRedeemAmt", p.min, "instantRedemptionFee", "0", "regularRedemptionDays", String.valueOf(p.termDays),
                "rankScore", J.plain(p.apr.movePointRight(2)), "usdxPrice", "1", "isChecked", false,
                "redemptionType", p.termDays == 0 ? "Instant" : "Regular", "distributionFrequency", "1",
                "baseAssetName", c.ex.assets.get(p.asset).name, "rewardsName", p.asset);
    }

    /** The opportunity list's tag of an asset: "High APR" when one of its products pays over 5 % a year. */
    private static String tag(Routes.Call c, String asset) {
        double best = 0;
        for (Exchange.EarnProduct p : c.ex.earnProducts) {
            if (p.asset.equals(asset)) {
                best = Math.max(best, p.apr.doubleValue());
            }
        }
        return best > 0.05 ? "High APR" : "Low risk";
    }

    /** A product's rate tiers as the app reads them, on the holding's value in USDT. */
    private static JsonArray tiers(Exchange.EarnProduct p) {
        JsonArray out = new JsonArray();
        for (BigDecimal[] t : p.tiers) {
            out.add(J.obj("tieredBalanceUnit", "USDT", "tieredMinBalanceAmount", J.plain(t[0]),
                    "tieredMaxBalanceAmount", J.plain(t[1]), "tieredRewardRatio", J.plain(t[2])));
        }
        return out;
    }

    /**
     * The reward a year on the amount held: each tier's rate on the part of its value (in USDT)
     * that falls in the tier, the product's own rate on what lies above the last tier.
     */
    static BigDecimal yearly(Exchange.EarnProduct p, BigDecimal amount, BigDecimal price) {
        if (p.tiers.isEmpty() || price.signum() == 0) {
            return amount.multiply(p.apr);
        }
        BigDecimal value = amount.multiply(price);
        BigDecimal usd = BigDecimal.ZERO;
        BigDecimal top = BigDecimal.ZERO;
        for (BigDecimal[] t : p.tiers) {
            usd = usd.add(value.min(t[1]).subtract(t[0]).max(BigDecimal.ZERO).multiply(t[2]));
            top = t[1];
        }
        usd = usd.add(value.subtract(top).max(BigDecimal.ZERO).multiply(p.apr));
        return usd.divide(price, 20, RoundingMode.HALF_UP);
    }

    private static JsonObject baseAsset(Routes.Call c, String asset) {
        return J.obj("asset", asset, "assetName", c.ex.assets.get(asset).name, "logoUrl", MarketRoutes.logo(c, asset));
    }

    private static JsonObject rewardAsset(Routes.Call c, Exchange.EarnProduct p) {
        return J.obj("annualizedReturn", p.apr, "asset", p.asset, "displayAsset", p.asset, "logoUrl", MarketRoutes.logo(c, p.asset));
    }

    private static JsonObject generator(Routes.Call c, String name, String description) {
        return J.obj("category", name, "description", description, "logoUrl", MarketRoutes.base(c) + "static/" + name + ".png",
                "name", name, "logoDark", MarketRoutes.base(c) + "static/" + name + "-dark.png", "checked", false);
    }

    private static Object myAssets(Routes.Call c) {
        Exchange.User u = c.user();
        Map<String, JsonArray> products = new LinkedHashMap<>();
        Map<String, JsonArray> kinds = new LinkedHashMap<>();
        Map<String, BigDecimal[]> sums = new LinkedHashMap<>();
        synchronized (c.ex) {
            for (Exchange.EarnPosition p : c.ex.earnPositions) {
                if (p.user != u || p.amount.signum() == 0) {
                    continue;
                }
                String asset = p.product.asset;
                JsonArray redemptions = new JsonArray();
                for (Exchange.EarnRecord rec : c.ex.earnRecords) {
                    if (rec.user == u && rec.product == p.product && !rec.txType.equals("Deposit")) {
                        redemptions.add(J.obj("amount", rec.amount, "asset", asset, "baseAsset", asset, "cost", "0", "date", rec.time,
                                "expectedDays", "0", "generator", p.product.type, "productName", p.product.name,
                                "productType", p.product.type, "realDays", "0", "refund", rec.amount, "requestId", rec.id,
                                "shares", rec.amount, "status", "Success", "txType", rec.txType, "updateTime", rec.time,
                                "priceInUSDT", c.ex.usdPrice(asset), "logoUrl", MarketRoutes.logo(c, asset)));
                    }
                }
                products.computeIfAbsent(asset, k -> new JsonArray()).add(J.obj("assetCode", asset, "assetName", p.product.name,
                        "amount", p.amount, "productType", p.product.type, "generator", p.product.type, "estApy", p.product.apr,
                        "tieredSettings", tiers(p.product), "extra", J.obj("compoundable", !p.product.type.equals("Fixed"),
                                "depositTerm", p.product.termDays == 0 ? "Flexible" : p.product.termDays + "D",
                                "isCompound", p.compound, "lastRedemptionTime", 0, "redemptionPeriod", String.valueOf(p.product.termDays),
                                "rewardAssets", J.arr(rewardAsset(c, p.product)), "rewardsName", asset),
                        "redemptions", redemptions));
                JsonArray held = kinds.computeIfAbsent(asset, k -> new JsonArray());
                if (!held.contains(new JsonPrimitive(p.product.type))) {
                    held.add(p.product.type);
                }
                BigDecimal[] s = sums.computeIfAbsent(asset, k -> new BigDecimal[]{BigDecimal.ZERO, BigDecimal.ZERO, BigDecimal.ZERO});
                s[0] = s[0].add(p.amount);
                s[1] = s[1].add(p.reward);
                s[2] = s[2].max(p.product.apr);
            }
        }
        JsonArray out = new JsonArray();
        for (Map.Entry<String, JsonArray> e : products.entrySet()) {
            String asset = e.getKey();
            BigDecimal[] s = sums.get(asset);
            out.add(J.obj("amount", s[0], "assetCode", asset, "assetName", c.ex.assets.get(asset).name, "baseAsset", asset,
                    "earnProducts", e.getValue(), "estApy", s[2], "generator", kinds.get(asset), "logoUrl", MarketRoutes.logo(c, asset),
                    "priceInUSDT", c.ex.usdPrice(asset), "totalEarningBalance", s[0].add(s[1]).setScale(8, RoundingMode.DOWN),
                    "totalRewards", s[1].setScale(8, RoundingMode.DOWN), "tags", J.arr(J.obj("asset", asset,
                            "tagName", tag(c, asset), "tagDescription", "", "logoUrl", "",
                            "rankScore", "1", "tagLevel", "1"))));
        }
        return out;
    }

    private static JsonObject payment(Exchange.EarnRecord rec) {
        return J.obj("fee", "0", "status", true, "timestamp", rec.time, "requestId", rec.id,
                "res", J.obj("symbol", rec.product.asset, "shares", rec.amount, "proportion", "1", "remainingShares", "0",
                        "expectedRewardDistributionDate", AccountRoutes.day(rec.time + 86_400_000L),
                        "assets", J.arr(J.obj("symbol", rec.product.asset, "amount", rec.amount))));
    }

    /** The yearly rate when rewards are added back daily. */
    private static BigDecimal compound(BigDecimal apr) {
        double v = Math.pow(1 + apr.doubleValue() / 365, 365) - 1;
        return BigDecimal.valueOf(v).setScale(4, RoundingMode.HALF_UP);
    }

    /** Whether a record of the asset made at the time is of the asset and not before the start sent. */
    private static boolean wanted(Routes.Call c, String asset, long time) {
        return (c.q("baseAsset").isEmpty() || c.q("baseAsset").equalsIgnoreCase(asset)) && time >= J.dec(c.q("startTs")).longValue();
    }

    /** Rows with the investment lists' separate "pagination" member. */
    private static Routes.Reply paged(Routes.Call c, JsonArray rows) {
        JsonObject page = AccountRoutes.page(c, rows);
        return Routes.Reply.with(page.get("data"), "pagination", J.obj("page", page.get("page"),
                "pageSize", page.get("pageSize"), "hasNext", page.get("hasNext")));
    }
}
