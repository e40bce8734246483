// Stands in for the exchange's REST and websocket servers: the platform token (launchpools, boost
// and point cards, private placement, mining figures) and the chain mining account.
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

/**
 * What the platform token ("ASD") does: launchpools ("zalvara") that pay their award to stakes
 * by share every step; boost cards and airdrop boost cards and margin-interest point cards bought
 * with it (half of every spend is burnt); the private-placement token's locked and tradable parts;
 * the mining figures (mined so far, consumption per day, burns) from the records. The chain mining
 * account mines BTC while its monthly fee is paid (paid through a conversion quote) and is
 * withdrawn to the cash account.
 */
final class PlatformRoutes {
    private static final long DAY = 86_400_000L;
    private static final long WEEK = 7 * DAY;
    /** Boost cards: platform token a card costs, what it boosts, how many one account may hold. */
    private static final BigDecimal BOOST_COST = new BigDecimal("500");
    private static final BigDecimal BOOST_AMOUNT = new BigDecimal("10000");
    private static final int BOOST_MAX_PER_ACCOUNT = 5;
    private static final int BOOST_MAX_OVERALL = 10000;
    /** Airdrop boost cards: cost, reward multiple, per-account limit and how many there are. */
    private static final int AIRDROP_ID = 7;
    private static final int AIRDROP_COST = 200;
    private static final int AIRDROP_FOLD = 2;
    private static final int AIRDROP_MAX_PER_ACCOUNT = 3;
    private static final int AIRDROP_TOTAL = 1000;
    /** A point card: its margin-interest points, worth as many USDT. */
    private static final BigDecimal CARD_POINTS = new BigDecimal("100");
    /** Fee rates of moving private-placement token out of and back into its lock. */
    private static final BigDecimal RELEASE_FEE = new BigDecimal("0.05");
    private static final BigDecimal LOCK_FEE = BigDecimal.ZERO;
    /** Records whose cost is platform token spent. */
    private static final List<String> SPENDING = List.of("boost", "airdrop", "pointCard", "release", "lock");

    private PlatformRoutes() {
    }

    static void register(Routes r) {
        registerPools(r);
        registerCards(r);
        registerToken(r);
        registerMining(r);
    }

    // ----- launchpools -----

    private static void registerPools(Routes r) {
        r.get("/api/zalvara/zalvara-activities", c -> {
            Exchange.User u = c.userOrNull();
            JsonArray rows = new JsonArray();
            synchronized (c.ex) {
                for (Exchange.Pool p : c.ex.pools) {
                    rows.add(poolJson(c, p, u));
                }
            }
            JsonObject page = AccountRoutes.page(c, rows);
            page.add("items", page.remove("data"));
            return page;
        });
        r.get("/api/zalvara/all-zalvara-activities", c -> {
            JsonArray out = new JsonArray();
            long now = System.currentTimeMillis();
            synchronized (c.ex) {
                for (Exchange.Pool p : c.ex.pools) {
                    JsonArray rules = new JsonArray();
                    for (Exchange.PoolRule rule : p.rules) {
                        rules.add(J.obj("id", Long.parseLong(rule.id), "percentage", rule.percentage, "stakingAsset", rule.asset,
                                "personStakingLimit", rule.personLimit, "personStakingLowerLimit", rule.lowerLimit));
                    }
                    out.add(J.obj("id", p.id, "activityName", p.name, "awardAsset", p.awardAsset, "startTime", p.start,
                            "endTime", p.end, "warmUpTime", p.start - DAY, "state", p.state(now), "total", p.total, "stakingRule", rules));
                }
            }
            return out;
        });
        r.get("/api/zalvara/zalvara-activity/{id}", c -> {
            Exchange.User u = c.userOrNull();
            synchronized (c.ex) {
                for (Exchange.Pool p : c.ex.pools) {
                    if (p.id.equals(c.p("id"))) {
                        return poolJson(c, p, u);
                    }
                }
            }
            throw new ApiError(ApiError.NOT_FOUND, "No such launchpool");
        });
        r.post("/api/zalvara/user-deposit", c -> {
            c.ex.stake(c.user(), c.ex.poolRule(c.b("stakingRuleId")), c.dec("number", "amount"));
            return new JsonObject();
        });
        r.post("/api/zalvara/user-redemption", c -> {
            Exchange.User u = c.user();
            if (c.b("stakingRuleId").isEmpty()) {
                throw new ApiError(ApiError.BAD_REQUEST, "Choose the pool to redeem from");
            }
            c.ex.unstake(u, c.ex.poolRule(c.b("stakingRuleId")), c.dec("number", "amount"));
            return new JsonObject();
        });
        r.post("/api/zalvara/user-award-receive", c -> {
            Exchange.User u = c.user();
            String rule = c.b("stakingRuleId");
            return J.obj("received", c.ex.receiveAwards(u, rule.isEmpty() ? null : c.ex.poolRule(rule)));
        });
        r.get("/api/zalvara/user-earning-pending-total-aggregated-by-coin", c -> {
            Exchange.User u = c.user();
            Map<String, BigDecimal> byAsset = new LinkedHashMap<>();
            synchronized (c.ex) {
                for (Exchange.Pool p : c.ex.pools) {
                    for (Exchange.PoolRule rule : p.rules) {
                        BigDecimal pending = rule.pending.getOrDefault(u, BigDecimal.ZERO);
                        if (pending.signum() > 0) {
                            byAsset.merge(p.awardAsset, pending, BigDecimal::add);
                        }
                    }
                }
            }
            JsonArray out = new JsonArray();
            byAsset.forEach((asset, total) -> out.add(J.obj("assetCode", asset, "logo", MarketRoutes.logo(c, asset),
                    "total", total.setScale(8, RoundingMode.DOWN))));
            return out;
        });
        // The award the rule paid out over the last hour (all stakers).
        r.get("/api/zalvara/last-hour-award-total/{id}", c -> {
            Exchange.PoolRule rule = c.ex.poolRule(c.p("id"));
            long now = System.currentTimeMillis();
            long from = Math.max(rule.pool.start, now - 3_600_000L);
            long to = Math.min(rule.pool.end, now);
            return J.plain(rule.perSecond().multiply(BigDecimal.valueOf(Math.max(0, to - from) / 1000)).setScale(8, RoundingMode.DOWN));
        });
    }

    /** A launchpool as the app's ZalvaraEntity reads it, with the user's stakes and awards. */
    private static JsonObject poolJson(Routes.Call c, Exchange.Pool p, Exchange.User u) {
        long now = System.currentTimeMillis();
        JsonArray rules = new JsonArray();
        for (Exchange.PoolRule rule : p.rules) {
            BigDecimal staked = rule.staked();
            BigDecimal yearly = rule.perSecond().multiply(BigDecimal.valueOf(365L * 86_400)).multiply(c.ex.usdPrice(p.awardAsset));
            BigDecimal stakedUsd = staked.multiply(c.ex.usdPrice(rule.asset));
            BigDecimal pending = u == null ? BigDecimal.ZERO : rule.pending.getOrDefault(u, BigDecimal.ZERO);
            BigDecimal earned = pending.add(u == null ? BigDecimal.ZERO : rule.received.getOrDefault(u, BigDecimal.ZERO));
            long today = Math.max(rule.pool.start, now / DAY * DAY);
            rules.add(J.obj("id", rule.id, "activityId", p.id, "stakingAsset", rule.asset, "logo", MarketRoutes.logo(c, rule.asset),
                    "percentage", rule.percentage, "personStakingLimit", rule.personLimit, "personStakingLowerLimit", rule.lowerLimit,
                    "stakingTotal", staked, "total", p.total.multiply(rule.percentage),
                    "annualizedRate", stakedUsd.signum() == 0 ? "0" : J.plain(yearly.divide(stakedUsd, 4, RoundingMode.HALF_UP)),
                    "currentUserStakingTotal", u == null ? BigDecimal.ZERO : rule.stakes.getOrDefault(u, BigDecimal.ZERO),
                    "currentUserEarningPendingTotal", pending.setScale(8, RoundingMode.DOWN),
                    "currentUserEarningTotal", earned.setScale(8, RoundingMode.DOWN),
                    "currentUserEarningTotalAmount", earned.multiply(c.ex.usdPrice(p.awardAsset)).setScale(2, RoundingMode.DOWN),
                    "totalAwardsToday", rule.perSecond().multiply(BigDecimal.valueOf(Math.max(0, Math.min(now, p.end) - today) / 1000))
                            .setScale(8, RoundingMode.DOWN)));
        }
        int state = p.state(now);
        String intro = "Stake " + String.join(" or ", p.rules.stream().map(x -> x.asset).toArray(String[]::new))
                + " to share " + J.plain(p.total) + " " + p.awardAsset + ".";
        return J.obj("id", p.id, "activityName", p.name, "awardAsset", p.awardAsset, "logo", MarketRoutes.logo(c, p.awardAsset),
                "startTime", p.start, "endTime", p.end, "dealStartTime", p.start, "warmUpTime", p.start - DAY, "systemTime", now,
                "state", state, "total", p.total, "durationDays", String.valueOf((p.end - p.start) / DAY),
                "settlementInProgress", state == 2 && now - p.end < DAY, "hasPublicOfferingPrice", false,
                "distributionRule", "Awards are paid every second by each staker's share of the pool and can be received at any time.",
                "officialWebsiteLink", MarketRoutes.base(c) + "assets/" + p.awardAsset, "whitePaperLink", MarketRoutes.base(c) + "assets/" + p.awardAsset + "/whitepaper",
                "activityLetter", J.obj("activityInfo", intro, "endDesc", p.name + " has ended.", "locale", "en",
                        "ruleLink", MarketRoutes.base(c) + "zalvara/" + p.id + "/rules", "tokenIntroduction", c.ex.assets.get(p.awardAsset).name),
                "stakingRuleList", rules);
    }

    // ----- boost, airdrop and point cards -----

    private static void registerCards(Routes r) {
        r.get("/api/e/v1/mining/boost-card/mining-boost-card-info", c -> {
            long start = System.currentTimeMillis() / WEEK * WEEK;
            int sold = c.ex.records(null, "boost").stream().filter(x -> x.ref.equals(boosterId(start))).mapToInt(x -> x.amount.intValue()).sum();
            return J.obj("boosterId", boosterId(start), "startTime", start, "duration", "7", "amount", BOOST_AMOUNT, "cost", BOOST_COST,
                    "scale", "1.5", "maxOverall", BOOST_MAX_OVERALL, "maxPerAccount", BOOST_MAX_PER_ACCOUNT, "totalNumber", sold,
                    "active", sold < BOOST_MAX_OVERALL);
        });
        r.get("/api/e/v2/mining/boost-card/mining-boost-card-available-balance",
                c -> J.obj("balance", c.user().holding("cash", Exchange.PLATFORM_TOKEN).available()));
        r.get("/api/e/v1/mining/boost-card/mining-boost-card-salt", c -> {
            Exchange.User u = c.user();
            String salt = Exchange.sha256(u.uid + "|salt|" + System.nanoTime()).substring(0, 16);
            synchronized (c.ex) {
                c.ex.codes.put("boost-salt|" + u.uid, salt);
            }
            return J.obj("salt", salt);
        });
        r.get("/api/e/v1/mining/boost-card/mining-boost-card-question", c -> {
            int[] q = question(c.q("boosterId"), c.q("startTime"));
            return J.obj("question", "What is " + q[0] + " + " + q[1] + "?");
        });
        r.post("/api/e/v1/mining/boost-card/mining-boost-card-purchase", c -> {
            Exchange.User u = c.user();
            long start = System.currentTimeMillis() / WEEK * WEEK;
            int number = c.dec("number").intValue();
            int[] q = question(c.b("boosterId"), c.b("startTime"));
            synchronized (c.ex) {
                if (!c.b("boosterId").equals(boosterId(start))) {
                    throw new ApiError(ApiError.NOT_FOUND, "This boost card is no longer sold");
                }
                if (c.b("signature").isEmpty() || c.ex.codes.get("boost-salt|" + u.uid) == null) {
                    throw new ApiError(ApiError.BAD_REQUEST, "The purchase is not signed, please try again");
                }
                if (!c.b("answer").trim().equals(String.valueOf(q[0] + q[1]))) {
                    throw new ApiError(ApiError.BAD_REQUEST, "The answer is not right");
                }
                int owned = c.ex.records(u, "boost").stream().filter(x -> x.ref.equals(boosterId(start))).mapToInt(x -> x.amount.intValue()).sum();
                if (number < 1 || owned + number > BOOST_MAX_PER_ACCOUNT) {
                    throw new ApiError(ApiError.BAD_REQUEST, "An account may hold " + BOOST_MAX_PER_ACCOUNT + " cards");
                }
                c.ex.spendToken(u, BOOST_COST.multiply(BigDecimal.valueOf(number)), "boost", "card", BigDecimal.valueOf(number), boosterId(start));
            }
            return new JsonObject();
        });
        r.get("/api/e/v1/airdrop/boost/airdrop-boost-info", c -> {
            Exchange.User u = c.userOrNull();
            return J.obj("boosterId", AIRDROP_ID, "cost", AIRDROP_COST, "fold", AIRDROP_FOLD, "maxPerAccount", AIRDROP_MAX_PER_ACCOUNT,
                    "numTotalLeft", AIRDROP_TOTAL - airdropCards(c, null), "numUsage", u == null ? 0 : airdropCards(c, u));
        });
        r.get("/api/e/v1/airdrop/boost/account/airdrop-boost-card-num-left", c -> J.obj(
                "numUserLeft", String.valueOf(AIRDROP_MAX_PER_ACCOUNT - airdropCards(c, c.user())),
                "numTotalLeft", String.valueOf(AIRDROP_TOTAL - airdropCards(c, null))));
        r.post("/api/e/v1/airdrop/boost/account/airdrop-boost-card-purchase", c -> {
            Exchange.User u = c.user();
            int number = c.dec("number").intValue();
            synchronized (c.ex) {
                if (c.ex.records(u, "airdrop").stream().anyMatch(x -> x.ref.equals(c.b("requestId")))) {
                    throw new ApiError(ApiError.ALREADY_EXISTS, "This purchase was already made");
                }
                if (number < 1 || airdropCards(c, u) + number > AIRDROP_MAX_PER_ACCOUNT || airdropCards(c, null) + number > AIRDROP_TOTAL) {
                    throw new ApiError(ApiError.BAD_REQUEST, "No more boost cards can be bought");
                }
                Exchange.Record rec = c.ex.spendToken(u, BigDecimal.valueOf((long) AIRDROP_COST * number), "airdrop", "card",
                        BigDecimal.valueOf(number), c.b("requestId"));
                return J.obj("orderId", rec.id, "number", number);
            }
        });
        // Each airdrop card pays its multiple of a hundredth of its cost every day since it was bought.
        r.get("/api/e/v1/airdrop/boost/account/airdrop-boost-reward-history", c -> {
            Exchange.User u = c.user();
            JsonArray out = new JsonArray();
            long now = System.currentTimeMillis();
            for (Exchange.Record rec : c.ex.records(u, "airdrop")) {
                for (long t = rec.time; t <= now; t += DAY) {
                    out.add(J.obj("asset", Exchange.PLATFORM_TOKEN, "status", "Distributed", "datetime", t,
                            "amount", rec.cost.multiply(BigDecimal.valueOf(AIRDROP_FOLD)).movePointLeft(2)));
                }
            }
            return out;
        });
        r.get("/api/t/v2/margin/prepaid-interest-card-info", c -> J.obj("cardId", "1", "cardPoints", CARD_POINTS,
                "cardPriceInPlatformToken", cardPrice(c)));
        r.post("/api/e/v1/margin/prepaid-interest-card-purchase", c -> {
            Exchange.User u = c.user();
            int number = c.dec("numOfCards").intValue();
            if (!c.b("cardId").equals("1") || number < 1) {
                throw new ApiError(ApiError.BAD_REQUEST, "Choose a card and how many");
            }
            Exchange.Record purchase;
            synchronized (c.ex) {
                purchase = c.ex.spendToken(u, cardPrice(c).multiply(BigDecimal.valueOf(number)), "pointCard", "points",
                        CARD_POINTS.multiply(BigDecimal.valueOf(number)), c.b("cardId"));
                u.interestPoints = u.interestPoints.add(CARD_POINTS.multiply(BigDecimal.valueOf(number)));
            }
            // The app takes the purchase's request id as its success.
            return J.obj("requestId", purchase.id);
        });
        r.get("/api/e/v1/margin/prepaid-interest-card-history", c -> {
            JsonArray rows = new JsonArray();
            for (Exchange.Record rec : c.ex.records(c.user(), "pointCard")) {
                rows.add(J.obj("cardId", rec.ref, "cardPoints", rec.amount, "cardPriceInPlatformToken", rec.cost, "time", rec.time));
            }
            JsonObject page = AccountRoutes.page(c, rows);
            page.remove("hasNext");
            return page;
        });
    }

    private static String boosterId(long weekStart) {
        return "BC" + weekStart / WEEK;
    }

    /** The two numbers of a boost card's question, drawn from the card and its start. */
    private static int[] question(String boosterId, String startTime) {
        int h = Math.abs((boosterId + "|" + startTime).hashCode());
        return new int[]{2 + h % 17, 3 + (h / 17) % 19};
    }

    private static int airdropCards(Routes.Call c, Exchange.User u) {
        return c.ex.records(u, "airdrop").stream().mapToInt(x -> x.amount.intValue()).sum();
    }

    /** A point card's price: its points in USDT, paid in the platform token at its price. */
    private static BigDecimal cardPrice(Routes.Call c) {
        return CARD_POINTS.divide(c.ex.usdPrice(Exchange.PLATFORM_TOKEN), 0, RoundingMode.UP);
    }

    // ----- the platform token -----

    private static void registerToken(Routes r) {
        r.get("/api/e/v2/platform-token-info", c -> {
            Exchange.User u = c.user();
            Exchange.Holding h = u.holding("cash", Exchange.PLATFORM_TOKEN);
            int cards = c.ex.records(u, "boost").stream().mapToInt(x -> x.amount.intValue()).sum();
            BigDecimal staked = BigDecimal.ZERO;
            synchronized (c.ex) {
                for (Exchange.Pool p : c.ex.pools) {
                    for (Exchange.PoolRule rule : p.rules) {
                        if (rule.asset.equals(Exchange.PLATFORM_TOKEN)) {
                            staked = staked.add(rule.stakes.getOrDefault(u, BigDecimal.ZERO));
                        }
                    }
                }
            }
            return J.obj("asset", Exchange.PLATFORM_TOKEN, "cash", J.obj("totalAmount", h.total, "availableAmount", h.available(),
                    "totalBalance", h.total, "availableBalance", h.available(), "inOrderAmount", h.locked, "deposit", staked,
                    "boosted", BOOST_AMOUNT.multiply(BigDecimal.valueOf(cards)), "boosterCount", cards, "redeemInProgress", "0",
                    "pendingRelease", u.privateLocked));
        });
        r.get("/api/e/v2/private-placement-platform-token-transferrable", c -> {
            Exchange.User u = c.user();
            return J.obj("preAllocatedTransferrable", u.privateLocked.doubleValue(),
                    "privatePlatformTokenTransferrable", c.ex.privateTransferrable(u).doubleValue(),
                    "locked2tradableFee", RELEASE_FEE.doubleValue(), "tradable2lockedFee", LOCK_FEE.doubleValue());
        });
        r.post("/api/e/v2/private-placement-platform-token-release", c -> {
            c.ex.movePrivateToken(c.user(), c.dec("amount"), true, RELEASE_FEE);
            return new JsonObject();
        });
        r.post("/api/e/v2/private-placement-platform-token-lock", c -> {
            c.ex.movePrivateToken(c.user(), c.dec("amount"), false, LOCK_FEE);
            return new JsonObject();
        });
        r.get("/api/e/v2/platform-token-mining-release", c -> {
            JsonArray rows = new JsonArray();
            BigDecimal total = BigDecimal.ZERO;
            for (Exchange.Record rec : c.ex.records(c.user(), "release")) {
                total = total.add(rec.amount);
                rows.add(J.obj("createTime", rec.time, "updateTime", rec.time, "date", rec.time, "barTime", rec.time / DAY * DAY,
                        "status", "Success", "amount", rec.amount, "cost", rec.cost, "txType", "Release", "accountCategory", "cash",
                        "followUpId", rec.id, "followUpStatus", "Done"));
            }
            JsonObject page = AccountRoutes.page(c, rows);
            page.addProperty("totalAmount", J.plain(total));
            page.add("limit", page.get("pageSize"));
            return page;
        });
        r.post("/api/e/v1/mining/account/mining-vault-option", c -> {
            Exchange.User u = c.user();
            if (c.b("option").isEmpty()) {
                throw new ApiError(ApiError.BAD_REQUEST, "Choose an option");
            }
            u.miningOption = c.b("option");
            return J.obj("option", u.miningOption);
        });
        r.get("/api/e/v2/mining/mining-overview", c -> {
            long now = System.currentTimeMillis();
            BigDecimal burnt = burnt(c.ex, 0, Long.MAX_VALUE);
            BigDecimal day = burnt(c.ex, now - DAY, Long.MAX_VALUE);
            BigDecimal mined24h = Exchange.TOKEN_MINED_PER_STEP.multiply(BigDecimal.valueOf(86_400));
            BigDecimal price = c.ex.usdPrice(Exchange.PLATFORM_TOKEN);
            BigDecimal btc = c.ex.usdPrice("BTC");
            BigDecimal circulation;
            synchronized (c.ex) {
                circulation = c.ex.tokenMined.subtract(burnt);
            }
            BigDecimal pool = mined24h.multiply(price).multiply(BigDecimal.valueOf(365)).setScale(2, RoundingMode.HALF_UP);
            JsonObject token = J.obj("assetCode", Exchange.PLATFORM_TOKEN, "assetName", c.ex.assets.get(Exchange.PLATFORM_TOKEN).name,
                    "logoUrl", MarketRoutes.logo(c, Exchange.PLATFORM_TOKEN));
            return J.obj("tokenTotal", Exchange.TOKEN_SUPPLY, "tokenMinedCum", c.ex.tokenMined, "totalCirculation", circulation,
                    "tokenMined24h", mined24h, "tokenMinedFromTrading24h", mined24h.multiply(new BigDecimal("0.8")),
                    "tokenMinedFromReferral24h", mined24h.multiply(new BigDecimal("0.2")), "targetDailyMiningRate", mined24h,
                    "permLocked", burnt, "permLockupAmt", burnt, "permLocked24h", day, "consumption24h", spent(c.ex, now - DAY, Long.MAX_VALUE),
                    "reverseMined24h", day, "tokenUnlocked24h", "0", "unlockInProgress", "0",
                    "commissionPoolInUsdt", pool, "commissionPoolInBtc", btc.signum() == 0 ? "0" : J.plain(pool.divide(btc, 8, RoundingMode.HALF_UP)),
                    "projectedAnnualProfitInUsdt", pool, "projectedAnnualProfit", pool,
                    "projectedAnnualReturn", circulation.signum() == 0 ? "0" : J.plain(pool.divide(circulation.multiply(price), 4, RoundingMode.HALF_UP)),
                    "platformTokenDataFeeBase", "1000", "platformTokenEligibleForDataFee", circulation, "privatePlatformAnnualizedReturn", "0",
                    "totalPlatformTokenLockedForDataFee", "0", "totalPlatformTokenBoostedForDataFee",
                    BOOST_AMOUNT.multiply(BigDecimal.valueOf(c.ex.records(null, "boost").stream().mapToInt(x -> x.amount.intValue()).sum())),
                    "simpleRewardPlatformToken", token, "simpleMiningPlatformToken", token);
        });
        r.get("/api/e/v2/mining/permlockup-history", c -> {
            JsonArray out = new JsonArray();
            for (Exchange.Record rec : c.ex.records(null, "burn")) {
                String tx = "0x" + Exchange.sha256(rec.id);
                out.add(J.obj("amount", rec.amount, "time", rec.time, "txId", tx, "blockChainUrl", MarketRoutes.base(c) + "tx/" + tx));
            }
            return out;
        });
        // Per day: the platform token spent, what mining released and the circulation at the day's end.
        r.get("/api/e/v2/platform-token-overall-consumption-history", c -> {
            JsonArray rows = new JsonArray();
            long today = System.currentTimeMillis() / DAY * DAY;
            BigDecimal mined24h = Exchange.TOKEN_MINED_PER_STEP.multiply(BigDecimal.valueOf(86_400));
            BigDecimal circulation;
            synchronized (c.ex) {
                circulation = c.ex.tokenMined.subtract(burnt(c.ex, 0, Long.MAX_VALUE));
            }
            for (int d = 0; d < 30; d++) {
                long from = today - d * DAY;
                // Circulation at the day's end: now's, less what was mined since, plus what was burnt since.
                rows.add(J.obj("date", from, "consumption", spent(c.ex, from, from + DAY), "release", mined24h, "totalCirculation",
                        circulation.add(burnt(c.ex, from + DAY, Long.MAX_VALUE)).subtract(mined24h.multiply(BigDecimal.valueOf(d)))));
            }
            return AccountRoutes.page(c, rows);
        });
        // The user's daily bonus: the data fee the platform token held in cash earns.
        r.get("/api/e/v2/mining/account/bonus-history", c -> {
            Exchange.User u = c.user();
            BigDecimal held = u.holding("cash", Exchange.PLATFORM_TOKEN).total;
            BigDecimal fee = held.multiply(c.ex.usdPrice(Exchange.PLATFORM_TOKEN)).multiply(new BigDecimal("0.0005")).setScale(4, RoundingMode.DOWN);
            JsonArray rows = new JsonArray();
            long today = System.currentTimeMillis() / DAY * DAY;
            for (int d = 1; d <= 7; d++) {
                rows.add(J.obj("accountId", "cash" + u.uid, "date", today - d * DAY, "effPlatformTokenHoldingCash", held,
                        "effPlatformTokenHoldingMargin", u.holding("margin", Exchange.PLATFORM_TOKEN).total, "dataFeeInUSDTCash", fee,
                        "cumDataFeeInUSDTCash", fee.multiply(BigDecimal.valueOf(8 - d)), "dataFeeInUSDTMargin", "0",
                        "cumDataFeeInUSDTMargin", "0", "referralBonusInUSDT", "0", "cumReferralBonusInUSDT", "0",
                        "boostedPlatformTokenTotal", BOOST_AMOUNT.multiply(BigDecimal.valueOf(
                                c.ex.records(u, "boost").stream().mapToInt(x -> x.amount.intValue()).sum()))));
            }
            return AccountRoutes.page(c, rows);
        });
    }

    /** Platform token burnt between two times. */
    private static BigDecimal burnt(Exchange ex, long from, long to) {
        BigDecimal s = BigDecimal.ZERO;
        for (Exchange.Record rec : ex.records(null, "burn")) {
            s = rec.time >= from && rec.time < to ? s.add(rec.amount) : s;
        }
        return s;
    }

    /** Platform token spent (on cards, and as fees) between two times. */
    private static BigDecimal spent(Exchange ex, long from, long to) {
        BigDecimal s = BigDecimal.ZERO;
        synchronized (ex) {
            for (Exchange.Record rec : ex.records) {
                s = SPENDING.contains(rec.kind) && rec.time >= from && rec.time < to ? s.add(rec.cost) : s;
            }
        }
        return s;
    }

    // ----- the chain mining account -----

    private static void registerMining(Routes r) {
        // displayName is the code the app shows, matches with the largest balance's code and
        // sends back as the fee's paying asset.
        r.get("/api/a/v1/chain-dream-mining/asset-list", c -> J.arr(J.obj("asset", "BTC", "displayName", "BTC",
                "logoUrl", MarketRoutes.logo(c, "BTC"))));
        r.get("/api/a/v1/chain-dream-mining/wallet/address", c -> {
            Exchange.User u = c.user();
            Exchange.Asset a = c.ex.assets.get(c.q("asset").isEmpty() ? "BTC" : c.q("asset").toUpperCase(Locale.ROOT));
            if (a == null) {
                throw new ApiError(ApiError.NOT_FOUND, "No such asset");
            }
            JsonArray list = new JsonArray();
            for (Exchange.Chain chain : a.chains) {
                list.add(J.obj("address", Exchange.depositAddress(u, a.code, chain.name), "blockchain", chain.name,
                        "destTag", chain.memoLabel == null ? "" : u.uid));
            }
            return J.obj("asset", a.code, "address", list);
        });
        r.get("/api/e/v1/chain-dream-mining/balance", c -> {
            Exchange.User u = c.user();
            JsonArray out = new JsonArray();
            synchronized (c.ex) {
                for (Map.Entry<String, Exchange.Holding> e : u.accounts.get("mining").entrySet()) {
                    out.add(J.obj("asset", e.getKey(), "assetName", c.ex.assets.get(e.getKey()).name, "baseAsset", e.getKey(),
                            "category", "ChainDream", "total", e.getValue().total, "available", e.getValue().available(),
                            "priceInUsdt", c.ex.usdPrice(e.getKey())));
                }
            }
            return out;
        });
        r.get("/api/e/v1/chain-dream-mining/fee/current", c -> {
            Exchange.User u = c.user();
            long due = Math.max(u.miningPaidUntil, System.currentTimeMillis());
            SimpleDateFormat month = new SimpleDateFormat("yyyy-MM", Locale.ROOT);
            month.setTimeZone(TimeZone.getTimeZone("UTC"));
            return J.obj("amount", Exchange.MINING_FEE, "asset", "USDT", "month", month.format(new Date(due)), "dueTime", due);
        });
        r.post("/api/e/v1/chain-dream-mining/fee/get-quote", c -> {
            Exchange.User u = c.user();
            String paying = c.b("payingAsset").isEmpty() ? "USDT" : c.b("payingAsset").toUpperCase(Locale.ROOT);
            BigDecimal amount = c.dec("amount").signum() > 0 ? c.dec("amount") : Exchange.MINING_FEE;
            Exchange.Quote q = paying.equals("USDT") ? c.ex.rememberQuote("USDT", "USDT", amount, amount)
                    : c.ex.quote(paying, "USDT", amount, true);
            return J.obj("quoteId", q.id, "payingAsset", q.payingAsset, "payingQty", q.payingQty, "receivingAsset", q.receivingAsset,
                    "receivingQty", q.receivingQty, "available", u.holding("cash", paying).available(), "min", Exchange.MINING_FEE,
                    "max", Exchange.MINING_FEE.multiply(BigDecimal.valueOf(12)), "expireTime", q.expires);
        });
        r.post("/api/e/v1/chain-dream-mining/fee/payment", c -> {
            Exchange.Record rec = c.ex.payMiningFee(c.user(), c.b("quoteId"));
            return J.obj("quoteId", rec.ref, "payingAsset", rec.asset, "payingQty", rec.amount, "receivingAsset", "USDT",
                    "receivingQty", rec.cost);
        });
        r.post("/api/e/v1/chain-dream-mining/withdraw", c -> {
            c.ex.withdrawMining(c.user());
            return new JsonObject();
        });
        r.get("/api/e/v1/chain-dream-mining/orders/payment", c -> {
            JsonArray rows = new JsonArray();
            for (Exchange.Record rec : c.ex.records(c.user(), "miningFee")) {
                if (c.q("asset").isEmpty() || c.q("asset").equalsIgnoreCase(rec.asset)) {
                    rows.add(J.obj("orderId", rec.id, "payingAsset", rec.asset, "payingQty", rec.amount, "receivingAsset", "USDT",
                            "receivingQty", rec.cost, "status", "Success", "createTime", rec.time));
                }
            }
            return CopyRoutes.paged(c, rows);
        });
        // One fee order per month a payment covered, in the order the months follow each other.
        r.get("/api/e/v1/chain-dream-mining/orders/fee", c -> {
            Exchange.User u = c.user();
            JsonArray rows = new JsonArray();
            long end = u.miningPaidUntil;
            for (Exchange.Record rec : c.ex.records(u, "miningFee")) {
                int months = rec.cost.divide(Exchange.MINING_FEE, 0, RoundingMode.DOWN).intValue();
                for (int i = 0; i < months; i++) {
                    rows.add(J.obj("orderId", rec.id + "-" + (months - i), "asset", "USDT", "amount", Exchange.MINING_FEE,
                            "status", end > System.currentTimeMillis() ? "Paid" : "Expired", "startTime", end - 30 * DAY,
                            "endTime", end, "createTime", rec.time));
                    end -= 30 * DAY;
                }
            }
            return CopyRoutes.paged(c, rows);
        });
        r.get("/api/a/v1/chain-dream-mining/wallet/transactions", c -> {
            JsonArray rows = new JsonArray();
            for (Exchange.Record rec : c.ex.records(c.user(), "miningWithdraw")) {
                rows.add(J.obj("requestId", rec.id, "asset", rec.asset, "amount", rec.amount, "commission", "0", "networkTransactionId", "",
                        "status", "Confirmed", "transactionType", "Withdrawal", "blockchain", "", "time", rec.time, "numConfirmed", 1,
                        "numConfirmations", 1, "destAddress", J.obj("address", "cash")));
            }
            return CopyRoutes.paged(c, rows);
        });
        // The margin account as the mining screens show it: what it holds and the interest it owes.
        r.get("/api/e/v1/mining/account/mining-account-margin", c -> {
            Exchange.User u = c.user();
            Exchange.Holding h = u.holding("margin", "USDT");
            return J.obj("totalAmount", h.total, "deposit", h.total, "availableAmount", h.available(), "redeemInProgress", "0",
                    "borrowedAmount", "0", "dailyInterestRate", "0.0002", "interest", "0", "interestPoints", u.interestPoints);
        });
    }
}
