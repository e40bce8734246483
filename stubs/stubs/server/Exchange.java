// Stands in for the exchange's REST and websocket servers: the state the stand-in keeps and the
// operations that change it.
package stubs.server;

import java.math.BigDecimal;
import java.math.MathContext;
import java.math.RoundingMode;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The exchange's state: assets and markets whose prices move, users with their accounts and
 * balances, and what users do (orders, transfers, withdrawals, earn subscriptions, P2P orders,
 * launchpool stakes, platform-token spending, the mining account, identity checks).
 * All changes go through the synchronized methods here; listeners (the websocket feeds) are told
 * about order and balance changes.
 */
final class Exchange {
    static final BigDecimal FEE_RATE = new BigDecimal("0.001");
    static final int ACCOUNT_GROUP = 3;
    static final String[] ACCOUNTS = {"cash", "margin", "futures", "investment", "options", "mining"};
    /** The platform token, its supply and what mining adds to it each step (one second). */
    static final String PLATFORM_TOKEN = "ASD";
    static final BigDecimal TOKEN_SUPPLY = new BigDecimal("1000000000");
    static final BigDecimal TOKEN_MINED_PER_STEP = new BigDecimal("50");
    /** The chain mining account's monthly fee in USDT, and what it mines a second while paid. */
    static final BigDecimal MINING_FEE = new BigDecimal("30");
    static final BigDecimal MINED_PER_STEP = new BigDecimal("0.00000002");

    /** What the websocket feeds want to hear about. */
    interface Listener {
        void orderChanged(User user, Order order);

        void balanceChanged(User user, String account, String asset);

        void chatMessage(P2pOrder order, ChatMsg msg);
    }

    static final class Chain {
        final String name;
        final BigDecimal fee;
        final BigDecimal min;
        final String memoLabel;
        final int confirmations;

        Chain(String name, String fee, String min, String memoLabel, int confirmations) {
            this.name = name;
            this.fee = new BigDecimal(fee);
            this.min = new BigDecimal(min);
            this.memoLabel = memoLabel;
            this.confirmations = confirmations;
        }
    }

    static final class Asset {
        final String code;
        final String name;
        final int scale;
        final List<Chain> chains = new ArrayList<>();

        Asset(String code, String name, int scale) {
            this.code = code;
            this.name = name;
            this.scale = scale;
        }
    }

    static final class Trade {
        final BigDecimal price;
        final BigDecimal qty;
        final long time;
        final boolean buyerMaker;
        final long seq;

        Trade(BigDecimal price, BigDecimal qty, long time, boolean buyerMaker, long seq) {
            this.price = price;
            this.qty = qty;
            this.time = time;
            this.buyerMaker = buyerMaker;
            this.seq = seq;
        }
    }

    static final class Market {
        final String symbol;
        final String base;
        final String quote;
        final boolean futures;
        final int priceScale;
        final int qtyScale;
        BigDecimal price;
        BigDecimal open;
        BigDecimal high;
        BigDecimal low;
        BigDecimal volume = BigDecimal.ZERO;
        final Deque<Trade> trades = new ArrayDeque<>();
        long seq;
        /** For a leveraged token: the market it follows and how many times its moves it makes. */
        String underlying;
        int etfLeverage;

        Market(String symbol, String base, String quote, boolean futures, String price, int priceScale, int qtyScale) {
            this.symbol = symbol;
            this.base = base;
            this.quote = quote;
            this.futures = futures;
            this.priceScale = priceScale;
            this.qtyScale = qtyScale;
            this.price = new BigDecimal(price);
            // The day opened 2% below or above the start price, so the 24h change is not zero.
            this.open = this.price.multiply(new BigDecimal(symbol.hashCode() % 2 == 0 ? "0.98" : "1.02"))
                    .setScale(priceScale, RoundingMode.HALF_UP);
            this.high = this.price.max(open);
            this.low = this.price.min(open);
        }

        BigDecimal tick() {
            return BigDecimal.ONE.movePointLeft(priceScale);
        }

        BigDecimal lot() {
            return BigDecimal.ONE.movePointLeft(qtyScale);
        }

        BigDecimal change() {
            return open.signum() == 0 ? BigDecimal.ZERO
                    : price.subtract(open).divide(open, 4, RoundingMode.HALF_UP);
        }
    }

    static final class Holding {
        BigDecimal total = BigDecimal.ZERO;
        BigDecimal locked = BigDecimal.ZERO;
        /** What the margin account owes of the asset (part of total). */
        BigDecimal borrowed = BigDecimal.ZERO;

        BigDecimal available() {
            return total.subtract(locked);
        }
    }

    static final class WithdrawAddress {
        final String id;
        final String asset;
        final String chain;
        final String address;
        final String memo;
        final String label;

        WithdrawAddress(String id, String asset, String chain, String address, String memo, String label) {
            this.id = id;
            this.asset = asset;
            this.chain = chain;
            this.address = address;
            this.memo = memo;
            this.label = label;
        }
    }

    static final class User {
        final String uid;
        String email;
        String phone;
        String dialCode;
        String username;
        /** Password hashes as the app makes them, keyed by the identifier hashed in (email, or dial code and phone). */
        final Map<String, String> passwordHashes = new LinkedHashMap<>();
        final long registered = System.currentTimeMillis();
        int kycLevel;
        /** The identity scan's state as the app reads it: "notStart", "pending", "done" or "failed". */
        String kycStatus = "notStart";
        /** Why the last check handed in failed; "" while none failed. */
        String kycReason = "";
        /** When the check in review gets its verdict; 0 when none is in review. */
        long kycReviewAt;
        /** Identity documents uploaded for the level 2 check. */
        int kycDocuments;
        /** Where the platform token's mining output goes, as set in the mining vault option. */
        String miningOption = "platformToken";
        /** Platform token of the private placement still locked, and the part released to trading. */
        BigDecimal privateLocked = BigDecimal.ZERO;
        BigDecimal privateReleased = BigDecimal.ZERO;
        /** Margin interest points bought with point cards. */
        BigDecimal interestPoints = BigDecimal.ZERO;
        /** The chain mining fee is paid up to this time; the mining account earns while it is. */
        long miningPaidUntil;
        String kycName = "";
        String kycCountry = "";
        String kycIdType = "";
        String kycIdNumber = "";
        /** The verified company of an entity account; "" for a person's account. */
        String companyName = "";
        /** Google (1) and Apple (2) sign-ins linked to the account: the identity and its email (or null). */
        final Map<Integer, String[]> ssoLinks = new LinkedHashMap<>();
        String twoFactorSecret;
        String pendingTwoFactorSecret;
        boolean antiPhishingSet;
        boolean frozen;
        boolean emailNotify = true;
        boolean phoneNotify;
        boolean cashNotice = true;
        boolean futuresNotice = true;
        boolean marginTerms;
        boolean futuresTerms;
        boolean p2pTerms;
        String positionMode = "net"; // the app's words: "net" (one-way), "hedge", "multi"
        String inviteCode;
        String invitedBy;
        String refundRate = "0";
        /** A broker gets the broker invite page, with its invite codes and rebate ratios. */
        boolean broker;
        final Map<String, Map<String, Holding>> accounts = new LinkedHashMap<>();
        final List<WithdrawAddress> addressBook = new ArrayList<>();
        final List<String> favorites = new ArrayList<>();
        final List<String> futuresFavorites = new ArrayList<>();
        final Map<String, Integer> leverage = new LinkedHashMap<>();
        final Map<String, String> marginType = new LinkedHashMap<>();

        User(String uid) {
            this.uid = uid;
            for (String a : ACCOUNTS) {
                accounts.put(a, new LinkedHashMap<>());
            }
        }

        Holding holding(String account, String asset) {
            return accounts.computeIfAbsent(account, k -> new LinkedHashMap<>())
                    .computeIfAbsent(asset, k -> new Holding());
        }

        String name() {
            if (username != null && !username.isEmpty()) {
                return username;
            }
            return email != null && !email.isEmpty() ? email : phone;
        }
    }

    static final class Order {
        final String id;
        final User user;
        final String account;
        final String symbol;
        final String side;
        final String type;
        final BigDecimal price;
        final BigDecimal stopPrice;
        BigDecimal qty;
        BigDecimal filled = BigDecimal.ZERO;
        BigDecimal avgPx = BigDecimal.ZERO;
        BigDecimal fee = BigDecimal.ZERO;
        String feeAsset = "";
        String status = "New";
        final long time = System.currentTimeMillis();
        long lastExecTime = time;
        long seq;
        /** Funds held for the order in its account: quote for a buy, base for a sell. */
        BigDecimal held = BigDecimal.ZERO;
        boolean triggered;
        /** A futures order's position mode and side as the app sent it ("multil", "hedges", "net"). */
        String positionMode = "";
        /** The position a futures order opens or closes: "" in one-way mode, else "LONG" or "SHORT". */
        String posSide = "";
        /**
         * The take-profit and stop-loss a futures order opens its position with; "exit" marks the
         * trigger orders that rest as a position's take-profit and stop-loss.
         */
        BigDecimal takeProfit = BigDecimal.ZERO;
        BigDecimal stopLoss = BigDecimal.ZERO;
        boolean exit;
        /** A reduce-only order that runs against its position: like an exit, it closes at most what that position holds. */
        boolean reduceOnly;
        /** The price an exit's trigger is set by, as the app names it: "mark" (mark price) or "market" (last price). */
        String trigger = "market";
        /** A futures fill that closed part of a position: the profit it realised and the position's average price. */
        BigDecimal pnl = BigDecimal.ZERO;
        BigDecimal openPx;

        Order(String id, User user, String account, String symbol, String side, String type,
              BigDecimal price, BigDecimal stopPrice, BigDecimal qty) {
            this.id = id;
            this.user = user;
            this.account = account;
            this.symbol = symbol;
            this.side = side;
            this.type = type;
            this.price = price;
            this.stopPrice = stopPrice;
            this.qty = qty;
        }

        boolean buy() {
            return side.equalsIgnoreCase("buy");
        }

        boolean open() {
            return status.equals("New") || status.equals("PartiallyFilled");
        }

        boolean isLimit() {
            return type.toLowerCase(Locale.ROOT).contains("limit");
        }

        boolean isStop() {
            String t = type.toLowerCase(Locale.ROOT);
            return t.contains("stop") || t.contains("take");
        }
    }

    static final class Position {
        final User user;
        final String symbol;
        /** "" in one-way mode; in hedge and multi mode a long and a short are two positions. */
        final String side;
        BigDecimal size = BigDecimal.ZERO;
        BigDecimal avgPrice = BigDecimal.ZERO;
        BigDecimal realized = BigDecimal.ZERO;
        BigDecimal isolatedMargin = BigDecimal.ZERO;
        long createdAt = System.currentTimeMillis();

        Position(User user, String symbol) {
            this(user, symbol, "");
        }

        Position(User user, String symbol, String side) {
            this.user = user;
            this.symbol = symbol;
            this.side = side;
        }
    }

    static final class Transfer {
        final String id;
        final User user;
        final String asset;
        final BigDecimal amount;
        final String from;
        final String to;
        final long time = System.currentTimeMillis();

        Transfer(String id, User user, String asset, BigDecimal amount, String from, String to) {
            this.id = id;
            this.user = user;
            this.asset = asset;
            this.amount = amount;
            this.from = from;
            this.to = to;
        }
    }

    static final class WalletTx {
        final String id;
        final User user;
        final String type;
        final String asset;
        final BigDecimal amount;
        final BigDecimal fee;
        final String chain;
        final String address;
        final String memo;
        final long time = System.currentTimeMillis();
        String status;
        String txId = "";
        int confirmed;

        WalletTx(String id, User user, String type, String asset, BigDecimal amount, BigDecimal fee,
                 String chain, String address, String memo, String status) {
            this.id = id;
            this.user = user;
            this.type = type;
            this.asset = asset;
            this.amount = amount;
            this.fee = fee;
            this.chain = chain;
            this.address = address;
            this.memo = memo;
            this.status = status;
        }
    }

    static final class EarnProduct {
        final String id;
        final String asset;
        final String name;
        final String type;
        final BigDecimal apr;
        final BigDecimal min;
        final int termDays;

        EarnProduct(String id, String asset, String name, String type, String apr, String min, int termDays) {
            this.id = id;
            this.asset = asset;
            this.name = name;
            this.type = type;
            this.apr = new BigDecimal(apr);
            this.min = new BigDecimal(min);
            this.termDays = termDays;
        }

        /** The tiers of the rate, each {from, to, yearly rate} on the holding's value in USDT. */
        final List<BigDecimal[]> tiers = new ArrayList<>();

        EarnProduct tier(String from, String to, String rate) {
            tiers.add(new BigDecimal[]{new BigDecimal(from), new BigDecimal(to), new BigDecimal(rate)});
            return this;
        }
    }

    static final class EarnPosition {
        final EarnProduct product;
        final User user;
        BigDecimal amount = BigDecimal.ZERO;
        BigDecimal reward = BigDecimal.ZERO;
        long since = System.currentTimeMillis();
        boolean compound;

        EarnPosition(EarnProduct product, User user) {
            this.product = product;
            this.user = user;
        }
    }

    static final class EarnRecord {
        final String id;
        final User user;
        final EarnProduct product;
        final String txType;
        final BigDecimal amount;
        final long time = System.currentTimeMillis();

        EarnRecord(String id, User user, EarnProduct product, String txType, BigDecimal amount) {
            this.id = id;
            this.user = user;
            this.product = product;
            this.txType = txType;
            this.amount = amount;
        }
    }

    static final class Payment {
        final String id;
        final User user;
        final String method;
        final String name;
        final String account;

        Payment(String id, User user, String method, String name, String account) {
            this.id = id;
            this.user = user;
            this.method = method;
            this.name = name;
            this.account = account;
        }
    }

    static final class Advert {
        final String id;
        final String merchant;
        final String side;
        final String crypto;
        final String fiat;
        final BigDecimal price;
        BigDecimal available;
        final BigDecimal minFiat;
        final BigDecimal maxFiat;
        final List<String> methods;

        Advert(String id, String merchant, String side, String crypto, String fiat, String price,
               String available, String minFiat, String maxFiat, List<String> methods) {
            this.id = id;
            this.merchant = merchant;
            this.side = side;
            this.crypto = crypto;
            this.fiat = fiat;
            this.price = new BigDecimal(price);
            this.available = new BigDecimal(available);
            this.minFiat = new BigDecimal(minFiat);
            this.maxFiat = new BigDecimal(maxFiat);
            this.methods = methods;
        }
    }

    static final class P2pOrder {
        final String id;
        final User user;
        final Advert advert;
        /** The user's side: "buy" when the user buys crypto from the advert. */
        final String side;
        final BigDecimal amount;
        final BigDecimal fiatAmount;
        final long time = System.currentTimeMillis();
        /** 1 unpaid, 2 paid, 3 released (completed), 4 cancelled. */
        int state = 1;
        long paidAt;
        /** The payment method the order was placed with, one of the advert's. */
        String method;
        final List<ChatMsg> chat = new ArrayList<>();

        P2pOrder(String id, User user, Advert advert, String side, BigDecimal amount, BigDecimal fiatAmount) {
            this.id = id;
            this.user = user;
            this.advert = advert;
            this.side = side;
            this.amount = amount;
            this.fiatAmount = fiatAmount;
        }
    }

    static final class ChatMsg {
        final String id;
        final String userId;
        final String type;
        final String content;
        final long time = System.currentTimeMillis();

        ChatMsg(String id, String userId, String type, String content) {
            this.id = id;
            this.userId = userId;
            this.type = type;
            this.content = content;
        }
    }

    static final class Alert {
        final String id;
        final User user;
        final String asset;
        final String assetType;
        /** The rule as the app sent it (alertType, triggerRule, expectPrice, percentage, initPrice). */
        final com.google.gson.JsonObject rule;
        final long time = System.currentTimeMillis();

        Alert(String id, User user, String asset, String assetType, com.google.gson.JsonObject rule) {
            this.id = id;
            this.user = user;
            this.asset = asset;
            this.assetType = assetType;
            this.rule = rule;
        }
    }

    static final class OptionPosition {
        final int id;
        final User user;
        final com.google.gson.JsonObject instrument;
        int size;
        final BigDecimal price;
        final long expiry;
        final long time = System.currentTimeMillis();
        String status = "open";
        BigDecimal closePrice = BigDecimal.ZERO;

        OptionPosition(int id, User user, com.google.gson.JsonObject instrument, int size, BigDecimal price, long expiry) {
            this.id = id;
            this.user = user;
            this.instrument = instrument;
            this.size = size;
            this.price = price;
            this.expiry = expiry;
        }
    }

    /** A lead trader of copy trading: one open futures position taken when the day opened. */
    static final class Trader {
        final String id;
        final String nickName;
        final String symbol;
        final boolean isLong;
        final BigDecimal size;
        final String declaration;
        final long since = System.currentTimeMillis() - 200L * 86_400_000L;
        /** The user who leads as this trader (signed in, the trader centre is theirs), or null. */
        User user;

        Trader(String id, String nickName, String symbol, boolean isLong, String size, String declaration) {
            this.id = id;
            this.nickName = nickName;
            this.symbol = symbol;
            this.isLong = isLong;
            this.size = new BigDecimal(size);
            this.declaration = declaration;
        }
    }

    /**
     * A document-scan session of the identity check, opened with the token the app got for it:
     * the parts received and the face scan's outcome.
     */
    static final class KycSession {
        final String id;
        final User user;
        final String token;
        final java.util.Set<String> parts = new java.util.LinkedHashSet<>();
        String faceToken = "";
        boolean facePassed;
        String faceCode = "";
        boolean completed;

        KycSession(String id, User user, String token) {
            this.id = id;
            this.user = user;
            this.token = token;
        }
    }

    /** A launchpool: while it runs, stakes earn its award, each rule its part. */
    static final class Pool {
        final String id;
        final String name;
        final String awardAsset;
        final long start;
        final long end;
        final BigDecimal total;
        final List<PoolRule> rules = new ArrayList<>();

        Pool(String id, String name, String awardAsset, long start, long end, String total) {
            this.id = id;
            this.name = name;
            this.awardAsset = awardAsset;
            this.start = start;
            this.end = end;
            this.total = new BigDecimal(total);
        }

        /** 0 before the start, 1 while it runs, 2 once it ended. */
        int state(long now) {
            return now < start ? 0 : now <= end ? 1 : 2;
        }
    }

    /** One asset a pool takes, with its part of the award, the limits and who staked how much. */
    static final class PoolRule {
        final String id;
        final Pool pool;
        final String asset;
        final BigDecimal percentage;
        final BigDecimal personLimit;
        final BigDecimal lowerLimit;
        /** Staked by everyone else, so a user's share is never the whole pool. */
        final BigDecimal othersStaked;
        final Map<User, BigDecimal> stakes = new LinkedHashMap<>();
        /** Awards earned and not yet received, and those received. */
        final Map<User, BigDecimal> pending = new LinkedHashMap<>();
        final Map<User, BigDecimal> received = new LinkedHashMap<>();

        PoolRule(String id, Pool pool, String asset, String percentage, String personLimit, String lowerLimit, String othersStaked) {
            this.id = id;
            this.pool = pool;
            this.asset = asset;
            this.percentage = new BigDecimal(percentage);
            this.personLimit = new BigDecimal(personLimit);
            this.lowerLimit = new BigDecimal(lowerLimit);
            this.othersStaked = new BigDecimal(othersStaked);
        }

        BigDecimal staked() {
            BigDecimal sum = othersStaked;
            for (BigDecimal b : stakes.values()) {
                sum = sum.add(b);
            }
            return sum;
        }

        /** The rule's award paid out per second among its stakers. */
        BigDecimal perSecond() {
            return pool.total.multiply(percentage).divide(BigDecimal.valueOf((pool.end - pool.start) / 1000), 12, RoundingMode.HALF_UP);
        }
    }

    /**
     * One row of what users spent, bought or received around the platform token and the mining
     * account: kind (boost, airdrop, pointCard, burn, release, lock, miningFee, miningWithdraw, dust,
     * and Reward for a launchpool's awards received into the wallet),
     * asset and amount, what it cost in the platform token, and what it refers to.
     */
    static final class Record {
        final String id;
        final User user;
        final String kind;
        final String asset;
        final BigDecimal amount;
        final BigDecimal cost;
        final String ref;
        final long time = System.currentTimeMillis();

        Record(String id, User user, String kind, String asset, BigDecimal amount, BigDecimal cost, String ref) {
            this.id = id;
            this.user = user;
            this.kind = kind;
            this.asset = asset;
            this.amount = amount;
            this.cost = cost;
            this.ref = ref;
        }
    }

    static final class Quote {
        final String id;
        final String payingAsset;
        final String receivingAsset;
        final BigDecimal payingQty;
        final BigDecimal receivingQty;
        final long expires = System.currentTimeMillis() + 30_000;

        Quote(String id, String payingAsset, String receivingAsset, BigDecimal payingQty, BigDecimal receivingQty) {
            this.id = id;
            this.payingAsset = payingAsset;
            this.receivingAsset = receivingAsset;
            this.payingQty = payingQty;
            this.receivingQty = receivingQty;
        }
    }

    static final class Conversion {
        final Quote quote;
        final User user;
        final long time = System.currentTimeMillis();

        Conversion(Quote quote, User user) {
            this.quote = quote;
            this.user = user;
        }
    }

    final Map<String, Asset> assets = new LinkedHashMap<>();
    final Map<String, Market> markets = new LinkedHashMap<>();
    final Map<String, User> users = new LinkedHashMap<>();
    final Map<String, String> sessions = new LinkedHashMap<>();
    /** The last verification code sent, keyed by account (email, phone or uid) and purpose. */
    final Map<String, String> codes = new LinkedHashMap<>();
    /** Registrations waiting for their emailed or texted code, keyed by email or phone. */
    final Map<String, User> pending = new LinkedHashMap<>();
    final List<Order> orders = new ArrayList<>();
    final Map<String, Position> positions = new LinkedHashMap<>();
    final List<Transfer> transfers = new ArrayList<>();
    final List<WalletTx> walletTxs = new ArrayList<>();
    final List<EarnProduct> earnProducts = new ArrayList<>();
    final List<EarnPosition> earnPositions = new ArrayList<>();
    final List<EarnRecord> earnRecords = new ArrayList<>();
    final List<Advert> adverts = new ArrayList<>();
    final List<P2pOrder> p2pOrders = new ArrayList<>();
    final List<Payment> payments = new ArrayList<>();
    final List<Alert> alerts = new ArrayList<>();
    final Map<String, Quote> quotes = new LinkedHashMap<>();
    final List<OptionPosition> optionPositions = new ArrayList<>();
    final List<Trader> traders = new ArrayList<>();
    /** The newest Android release the exchange offers (null: the requester's own) and whether it is forced. */
    String androidVersion;
    boolean androidForced;
    /** The maintenance notice for the apps (none while tips is empty). */
    String maintenanceTitle = "";
    String maintenanceTips = "";
    boolean maintenanceForced;
    /** The home screen's campaign pop-up (none while popupId is null) and whether it shows again after a day. */
    String popupId;
    String popupTitle;
    boolean popupForced;
    /** Copy-trading follows: user id → trader id → the follow's rule as the app sent it (plus "followFund"). */
    final Map<String, Map<String, com.google.gson.JsonObject>> follows = new LinkedHashMap<>();
    /** Follows ended, newest first, kept for the closed list and the history: user id → the follow's rule with how it ended. */
    final Map<String, List<com.google.gson.JsonObject>> unfollowed = new LinkedHashMap<>();
    /** Lead-trader applications and profiles: user id → status, nickname, declaration, contact. */
    final Map<String, com.google.gson.JsonObject> traderProfiles = new LinkedHashMap<>();
    final List<Conversion> conversions = new ArrayList<>();
    final List<Pool> pools = new ArrayList<>();
    /** Platform-token and mining-account records, newest first. */
    final List<Record> records = new ArrayList<>();
    /** Platform token mined so far; mining adds to it every step. */
    BigDecimal tokenMined = new BigDecimal("412000000");
    /** Identity-scan tokens handed to the app, by token, and the scan sessions opened with them. */
    final Map<String, User> kycTokens = new LinkedHashMap<>();
    final Map<String, KycSession> kycSessions = new LinkedHashMap<>();
    final List<Listener> listeners = new CopyOnWriteArrayList<>();
    /** When this exchange started (the listings and products date from then). */
    final long started = System.currentTimeMillis();
    private final Random random;
    private long nextId = 1000;

    Exchange(long seed) {
        random = new Random(seed);
        asset("USDT", "Tether", 6, new Chain("ERC20", "5", "10", null, 12), new Chain("TRC20", "1", "5", null, 20));
        asset("USDC", "USD Coin", 6, new Chain("ERC20", "5", "10", null, 12));
        asset("BTC", "Bitcoin", 8, new Chain("BTC", "0.0002", "0.001", null, 2));
        asset("ETH", "Ethereum", 8, new Chain("ERC20", "0.003", "0.01", null, 12));
        asset("SOL", "Solana", 8, new Chain("SOL", "0.01", "0.1", null, 1));
        asset("XRP", "XRP", 6, new Chain("XRP", "0.25", "20", "Destination Tag", 1));
        asset(PLATFORM_TOKEN, "Platform Token", 8, new Chain("ERC20", "20", "100", null, 12));
        asset("BTC3L", "BTC 3x Long", 8, new Chain("ERC20", "1", "10", null, 12));
        market("BTC/USDT", "BTC", "USDT", false, "43250.50", 2, 5);
        market("ETH/USDT", "ETH", "USDT", false, "2280.35", 2, 4);
        market("SOL/USDT", "SOL", "USDT", false, "98.425", 3, 2);
        market("XRP/USDT", "XRP", "USDT", false, "0.61234", 5, 1);
        market("ETH/BTC", "ETH", "BTC", false, "0.052731", 6, 4);
        market(PLATFORM_TOKEN + "/USDT", PLATFORM_TOKEN, "USDT", false, "0.04125", 5, 0);
        market("BTC3L/USDT", "BTC3L", "USDT", false, "2.4512", 4, 2);
        markets.get("BTC3L/USDT").underlying = "BTC/USDT";
        markets.get("BTC3L/USDT").etfLeverage = 3;
        market("BTC-PERP", "BTC", "USDT", true, "43262.5", 1, 4);
        market("ETH-PERP", "ETH", "USDT", true, "2281.40", 2, 3);
        earnProducts.add(new EarnProduct("earn-usdt-flex", "USDT", "USDT Flexible", "Flexible", "0.052", "10", 0));
        earnProducts.add(new EarnProduct("earn-usdt-30", "USDT", "USDT 30 Days", "Fixed", "0.081", "100", 30));
        earnProducts.add(new EarnProduct("earn-btc-flex", "BTC", "BTC Flexible", "Flexible", "0.012", "0.0001", 0)
                .tier("0", "100", "0.03").tier("100", "1000", "0.02"));
        earnProducts.add(new EarnProduct("stake-eth", "ETH", "ETH Staking", "Staking", "0.038", "0.01", 0));
        earnProducts.add(new EarnProduct("stake-sol", "SOL", "SOL Staking", "Staking", "0.067", "1", 0));
        traders.add(new Trader("T1001", "TrendRider", "BTC-PERP", true, "0.8", "Swing trades on the daily trend."));
        traders.add(new Trader("T1002", "DeltaNeutral", "ETH-PERP", false, "12", "Hedged positions, low drawdown."));
        traders.add(new Trader("T1003", "Momentum42", "BTC-PERP", false, "0.3", "Short-term momentum, tight stops."));
        long day = 86_400_000L;
        long now = System.currentTimeMillis();
        pool("101", "SOL Launchpool", "SOL", now - 2 * day, now + 12 * day, "5000",
                new String[]{"USDT", "0.6", "50000", "10", "2500000"}, new String[]{PLATFORM_TOKEN, "0.4", "500000", "100", "40000000"});
        pool("102", "XRP Launchpool", "XRP", now + 3 * day, now + 17 * day, "200000", new String[]{"USDT", "1", "20000", "10", "0"});
        pool("103", "ETH Launchpool", "ETH", now - 30 * day, now - 16 * day, "300", new String[]{"USDT", "1", "50000", "10", "3000000"});
        adverts.add(new Advert("adv-1", "SwiftTrader", "sell", "USDT", "USD", "1.002", "25000", "20", "5000", List.of("BANK", "WISE")));
        adverts.add(new Advert("adv-2", "CoinCorner", "sell", "BTC", "USD", "43410", "1.5", "50", "20000", List.of("BANK")));
        adverts.add(new Advert("adv-3", "NorthDesk", "buy", "USDT", "USD", "0.997", "40000", "20", "10000", List.of("BANK", "PAYPAL")));
        adverts.add(new Advert("adv-4", "AlpineOTC", "buy", "ETH", "EUR", "2095", "30", "50", "15000", List.of("SEPA")));
    }

    private void asset(String code, String name, int scale, Chain... chains) {
        Asset a = new Asset(code, name, scale);
        a.chains.addAll(List.of(chains));
        assets.put(code, a);
    }

    /** A launchpool with its rules: asset, part of the award, personal limit, minimum, others' stake. */
    private void pool(String id, String name, String award, long start, long end, String total, String[]... rules) {
        Pool p = new Pool(id, name, award, start, end, total);
        for (String[] r : rules) {
            p.rules.add(new PoolRule(id + p.rules.size(), p, r[0], r[1], r[2], r[3], r[4]));
        }
        pools.add(p);
    }

    private void market(String symbol, String base, String quote, boolean futures, String price, int ps, int qs) {
        Market m = new Market(symbol, base, quote, futures, price, ps, qs);
        markets.put(symbol, m);
        // A day of trades so "latest trades" and the 24h volume start filled.
        for (int i = 0; i < 30; i++) {
            recordTrade(m, m.price, randomQty(m), i % 3 == 0);
        }
    }

    synchronized String newId(String prefix) {
        return prefix + Long.toString(++nextId, 36) + Long.toString(System.nanoTime() % 100000, 36);
    }

    void addListener(Listener l) {
        listeners.add(l);
    }

    // ----- prices -----

    /** What a US dollar buys of each fiat currency the card and provider payments take. */
    static final Map<String, BigDecimal> FIAT_RATES = Map.of("USD", BigDecimal.ONE, "EUR", new BigDecimal("0.92"),
            "GBP", new BigDecimal("0.79"));

    /** The asset's price in a fiat currency (2 decimals), from its USDT price. */
    BigDecimal fiatPrice(String asset, String fiat) {
        BigDecimal rate = FIAT_RATES.get(fiat);
        if (rate == null) {
            throw new ApiError(ApiError.NOT_FOUND, "Unknown currency " + fiat);
        }
        return usdPrice(asset).multiply(rate).setScale(asset.startsWith("USD") ? 4 : 2, RoundingMode.HALF_UP);
    }

    /** The asset's price in USDT: 1 for USDT, USDC and US dollars, else the last price of its USDT market. */
    synchronized BigDecimal usdPrice(String asset) {
        if (asset.equals("USDT") || asset.equals("USDC") || asset.equals("USD")) {
            return BigDecimal.ONE;
        }
        Market m = markets.get(asset + "/USDT");
        return m == null ? BigDecimal.ZERO : m.price;
    }

    BigDecimal usdValue(String asset, BigDecimal amount) {
        return amount.multiply(usdPrice(asset)).setScale(2, RoundingMode.HALF_UP);
    }

    private BigDecimal randomQty(Market m) {
        BigDecimal notional = BigDecimal.valueOf(50 + random.nextInt(5000));
        return notional.divide(m.price, m.qtyScale, RoundingMode.HALF_UP).max(m.lot());
    }

    private void recordTrade(Market m, BigDecimal price, BigDecimal qty, boolean buyerMaker) {
        Trade t = new Trade(price, qty, System.currentTimeMillis(), buyerMaker, ++m.seq);
        m.trades.addFirst(t);
        while (m.trades.size() > 60) {
            m.trades.removeLast();
        }
        m.volume = m.volume.add(qty);
        m.high = m.high.max(price);
        m.low = m.low.min(price);
    }

    /**
     * One step of the market: every price moves a little (a seeded random walk), a trade prints,
     * and resting orders that the new price crosses fill. Returns the trades printed, by symbol.
     */
    synchronized Map<String, Trade> step() {
        Map<String, Trade> printed = new LinkedHashMap<>();
        Map<String, BigDecimal> before = new LinkedHashMap<>();
        for (Market m : markets.values()) {
            before.put(m.symbol, m.price);
            // A leveraged token moves by its leverage times the move its market (listed before
            // it) made in this step.
            double move = m.underlying == null ? random.nextGaussian() * 0.0008
                    : m.etfLeverage * (markets.get(m.underlying).price.doubleValue() / before.get(m.underlying).doubleValue() - 1);
            BigDecimal next = m.price.multiply(BigDecimal.valueOf(1 + move), MathContext.DECIMAL64)
                    .setScale(m.priceScale, RoundingMode.HALF_UP);
            if (next.signum() <= 0) {
                next = m.tick();
            }
            boolean buyerMaker = next.compareTo(m.price) < 0;
            m.price = next;
            recordTrade(m, next, randomQty(m), buyerMaker);
            printed.put(m.symbol, m.trades.peekFirst());
            matchResting(m);
        }
        settleWithdrawals();
        accrueEarn();
        releasePaidP2pOrders();
        settleOptions();
        reviewKyc();
        accruePools();
        mineChain();
        tokenMined = tokenMined.add(TOKEN_MINED_PER_STEP);
        return printed;
    }

    /**
     * The order book around the last price: twenty levels a side one tick apart and more, with
     * sizes drawn from the symbol and level (steady between steps), plus the users' resting limit
     * orders at their prices.
     */
    synchronized List<BigDecimal[]> book(String symbol, boolean asks, int levels) {
        Market m = markets.get(symbol);
        List<BigDecimal[]> out = new ArrayList<>();
        if (m == null) {
            return out;
        }
        Map<BigDecimal, BigDecimal> own = new LinkedHashMap<>();
        for (Order o : orders) {
            if (o.open() && o.isLimit() && !o.isStop() && o.symbol.equals(symbol) && o.buy() != asks) {
                own.merge(o.price, o.qty.subtract(o.filled), BigDecimal::add);
            }
        }
        BigDecimal step = m.tick().max(m.price.multiply(new BigDecimal("0.0002")).setScale(m.priceScale, RoundingMode.HALF_UP));
        for (int i = 1; i <= levels; i++) {
            BigDecimal p = asks ? m.price.add(step.multiply(BigDecimal.valueOf(i)))
                    : m.price.subtract(step.multiply(BigDecimal.valueOf(i)));
            if (p.signum() <= 0) {
                break;
            }
            long h = Math.abs((symbol + i + asks + (m.seq / 5)).hashCode());
            BigDecimal notional = BigDecimal.valueOf(200 + h % 20000);
            BigDecimal q = notional.divide(p, m.qtyScale, RoundingMode.HALF_UP).max(m.lot());
            BigDecimal extra = own.remove(p);
            out.add(new BigDecimal[]{p, extra == null ? q : q.add(extra)});
        }
        for (Map.Entry<BigDecimal, BigDecimal> e : own.entrySet()) {
            out.add(new BigDecimal[]{e.getKey(), e.getValue()});
        }
        out.sort((a, b) -> asks ? a[0].compareTo(b[0]) : b[0].compareTo(a[0]));
        return out;
    }

    // ----- users, sessions and codes -----

    synchronized User createUser(String email, String phone, String dialCode, String hashedPwd) {
        User u = new User(String.valueOf(10000000 + users.size() * 7919 + 1));
        u.email = email == null ? "" : email.toLowerCase(Locale.ROOT);
        u.phone = phone == null ? "" : phone;
        u.dialCode = dialCode == null ? "" : dialCode;
        if (hashedPwd != null && !hashedPwd.isEmpty()) {
            u.passwordHashes.put(!u.email.isEmpty() ? u.email : u.dialCode + u.phone, hashedPwd);
        }
        u.inviteCode = "INV" + u.uid.substring(u.uid.length() - 5);
        users.put(u.uid, u);
        return u;
    }

    synchronized User findByAccount(String account) {
        if (account == null || account.isEmpty()) {
            return null;
        }
        String a = account.trim().toLowerCase(Locale.ROOT);
        for (User u : users.values()) {
            if (a.equals(u.email) || a.equals(u.phone) || (u.dialCode + u.phone).equals(a)
                    || a.equalsIgnoreCase(u.username) || a.equals(u.uid)) {
                return u;
            }
        }
        return null;
    }

    /** True when the hash matches the one kept for the identifier the app hashed with. */
    synchronized boolean checkPassword(User u, String identifier, String hashedPwd) {
        String kept = u.passwordHashes.get(identifier == null ? "" : identifier.trim().toLowerCase(Locale.ROOT));
        if (kept == null) {
            kept = u.passwordHashes.get(identifier == null ? "" : identifier.trim());
        }
        return kept != null && kept.equalsIgnoreCase(hashedPwd == null ? "" : hashedPwd);
    }

    synchronized String login(User u) {
        String token = sha256(u.uid + ":" + System.nanoTime() + ":" + random.nextLong()).substring(0, 40);
        sessions.put(token, u.uid);
        return token;
    }

    synchronized void logout(String token) {
        sessions.remove(token);
    }

    synchronized User session(String token) {
        String uid = token == null || token.isEmpty() ? null : sessions.get(token);
        return uid == null ? null : users.get(uid);
    }

    /** Makes and keeps a six-digit code for the account and purpose, as if mailed or texted. */
    synchronized String sendCode(String account, String purpose) {
        String code = String.format(Locale.ROOT, "%06d", random.nextInt(1_000_000));
        codes.put(key(account, purpose), code);
        return code;
    }

    /** True when the code is the last one sent for the account and purpose. */
    synchronized boolean checkCode(String account, String purpose, String code) {
        String sent = codes.get(key(account, purpose));
        return sent != null && sent.equals(code == null ? "" : code.trim());
    }

    synchronized String lastCode(String account, String purpose) {
        return codes.get(key(account, purpose));
    }

    private static String key(String account, String purpose) {
        return (account == null ? "" : account.toLowerCase(Locale.ROOT)) + "|" + purpose;
    }

    static String sha256(String text) {
        try {
            byte[] d = MessageDigest.getInstance("SHA-256").digest(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte b : d) {
                sb.append(String.format("%02x", b));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    // ----- balances -----

    synchronized void credit(User u, String account, String asset, BigDecimal amount) {
        Holding h = u.holding(account, asset);
        h.total = h.total.add(amount);
        // What comes into the margin account pays back what it owes of the asset first.
        BigDecimal repay = account.equals("margin") ? h.borrowed.min(amount) : BigDecimal.ZERO;
        h.borrowed = h.borrowed.subtract(repay);
        h.total = h.total.subtract(repay);
        balanceChanged(u, account, asset);
    }

    synchronized void debit(User u, String account, String asset, BigDecimal amount) {
        Holding h = u.holding(account, asset);
        if (h.available().compareTo(amount) < 0) {
            throw new ApiError(ApiError.INSUFFICIENT_BALANCE, "Insufficient " + asset + " balance");
        }
        h.total = h.total.subtract(amount);
        balanceChanged(u, account, asset);
    }

    private void lock(User u, String account, String asset, BigDecimal amount) {
        Holding h = u.holding(account, asset);
        if (account.equals("margin") && h.available().compareTo(amount) < 0) {
            borrow(u, asset, amount.subtract(h.available()));
        }
        if (h.available().compareTo(amount) < 0) {
            throw new ApiError(ApiError.INSUFFICIENT_BALANCE, "Insufficient " + asset + " balance");
        }
        h.locked = h.locked.add(amount);
        balanceChanged(u, account, asset);
    }

    /** A margin order that needs more than the margin account holds borrows the rest, within its room. */
    private void borrow(User u, String asset, BigDecimal shortfall) {
        if (shortfall.compareTo(borrowRoom(u, asset)) <= 0) {
            Holding h = u.holding("margin", asset);
            h.borrowed = h.borrowed.add(shortfall);
            h.total = h.total.add(shortfall);
        }
    }

    /**
     * How much more of the asset the margin account may borrow: its debt stays within four times
     * what it is worth net of that debt (5x leverage).
     */
    synchronized BigDecimal borrowRoom(User u, String asset) {
        BigDecimal debt = marginDebt(u);
        BigDecimal room = accountValue(u, "margin").subtract(debt).multiply(BigDecimal.valueOf(4)).subtract(debt);
        BigDecimal price = usdPrice(asset);
        return room.signum() <= 0 || price.signum() <= 0 ? BigDecimal.ZERO : room.divide(price, 8, RoundingMode.DOWN);
    }

    /** What the margin account owes, in USDT. */
    synchronized BigDecimal marginDebt(User u) {
        BigDecimal sum = BigDecimal.ZERO;
        for (Map.Entry<String, Holding> e : u.accounts.getOrDefault("margin", Map.of()).entrySet()) {
            sum = sum.add(usdValue(e.getKey(), e.getValue().borrowed));
        }
        return sum.setScale(2, RoundingMode.HALF_UP);
    }

    private void unlock(User u, String account, String asset, BigDecimal amount) {
        Holding h = u.holding(account, asset);
        h.locked = h.locked.subtract(amount).max(BigDecimal.ZERO);
        balanceChanged(u, account, asset);
    }

    private void balanceChanged(User u, String account, String asset) {
        for (Listener l : listeners) {
            l.balanceChanged(u, account, asset);
        }
    }

    private void orderChanged(Order o) {
        for (Listener l : listeners) {
            l.orderChanged(o.user, o);
        }
    }

    /** Total value of one account in USDT. */
    synchronized BigDecimal accountValue(User u, String account) {
        BigDecimal sum = BigDecimal.ZERO;
        for (Map.Entry<String, Holding> e : u.accounts.getOrDefault(account, Map.of()).entrySet()) {
            sum = sum.add(usdValue(e.getKey(), e.getValue().total));
        }
        if (account.equals("futures")) {
            sum = sum.add(unrealizedPnl(u));
        }
        if (account.equals("investment")) {
            for (EarnPosition p : earnPositions) {
                if (p.user == u) {
                    sum = sum.add(usdValue(p.product.asset, p.amount.add(p.reward)));
                }
            }
        }
        return sum.setScale(2, RoundingMode.HALF_UP);
    }

    // ----- transfers -----

    synchronized Transfer transfer(User u, String asset, BigDecimal amount, String from, String to) {
        from = accountName(from);
        to = accountName(to);
        if (amount.signum() <= 0 || !assets.containsKey(asset) || from.equals(to)) {
            throw new ApiError(ApiError.BAD_REQUEST, "Invalid transfer");
        }
        debit(u, from, asset, amount);
        credit(u, to, asset, amount);
        Transfer t = new Transfer(newId("T"), u, asset, amount, from, to);
        transfers.add(0, t);
        return t;
    }

    /** The account a name means: "spot" and "cash" are the same account, "future" is futures. */
    static String accountName(String name) {
        String n = name == null ? "" : name.toLowerCase(Locale.ROOT);
        if (n.startsWith("future")) {
            return "futures";
        }
        if (n.equals("spot")) {
            return "cash";
        }
        if (n.startsWith("invest") || n.startsWith("financ") || n.startsWith("earn")) {
            return "investment";
        }
        if (n.startsWith("option")) {
            return "options";
        }
        return n.isEmpty() ? "cash" : n;
    }

    // ----- deposits and withdrawals -----

    /** The user's deposit address on a chain, derived from the user, asset and chain. */
    static String depositAddress(User u, String asset, String chain) {
        String h = sha256(u.uid + "|" + asset + "|" + chain);
        switch (chain) {
            case "BTC":
                return "bc1q" + h.substring(0, 38);
            case "TRC20":
                return "T" + base58(h, 33);
            case "SOL":
                return base58(h, 44);
            case "XRP":
                return "r" + base58(h, 33);
            default:
                return "0x" + h.substring(0, 40);
        }
    }

    static String depositMemo(User u, String chain) {
        return chain.equals("XRP") ? String.valueOf(100000 + Math.abs(u.uid.hashCode()) % 900000) : "";
    }

    private static String base58(String hex, int length) {
        String alphabet = "123456789ABCDEFGHJKLMNPQRSTUVWXYZabcdefghijkmnopqrstuvwxyz";
        StringBuilder sb = new StringBuilder();
        String h = hex + sha256(hex);
        for (int i = 0; sb.length() < length; i += 2) {
            sb.append(alphabet.charAt(Integer.parseInt(h.substring(i % (h.length() - 1), i % (h.length() - 1) + 2), 16) % 58));
        }
        return sb.toString();
    }

    /** A deposit arriving on chain: credited to the cash account at once. */
    synchronized WalletTx deposit(User u, String asset, BigDecimal amount, String chain) {
        Asset a = assets.get(asset);
        String c = chain == null || chain.isEmpty() ? a.chains.get(0).name : chain;
        WalletTx tx = new WalletTx(newId("D"), u, "deposit", asset, amount, BigDecimal.ZERO, c,
                depositAddress(u, asset, c), depositMemo(u, c), "Confirmed");
        tx.txId = sha256(tx.id);
        tx.confirmed = a.chains.get(0).confirmations;
        walletTxs.add(0, tx);
        credit(u, "cash", asset, amount);
        return tx;
    }

    /**
     * A withdrawal: the amount leaves the cash account at once and the chain's fee is taken from
     * it (the address receives the amount less the fee, as the withdrawal form shows); the
     * withdrawal stays "Pending" for a few market steps before it completes.
     */
    synchronized WalletTx withdraw(User u, String asset, String chainName, BigDecimal amount, String address, String memo) {
        Asset a = assets.get(asset);
        if (a == null || amount.signum() <= 0 || address == null || address.isEmpty()) {
            throw new ApiError(ApiError.BAD_REQUEST, "Invalid withdrawal");
        }
        Chain chain = a.chains.get(0);
        for (Chain c : a.chains) {
            if (c.name.equalsIgnoreCase(chainName)) {
                chain = c;
            }
        }
        if (amount.compareTo(chain.min) < 0) {
            throw new ApiError(ApiError.BAD_REQUEST, "Minimum withdrawal is " + J.plain(chain.min) + " " + asset);
        }
        debit(u, "cash", asset, amount);
        WalletTx tx = new WalletTx(newId("W"), u, "withdrawal", asset, amount, chain.fee, chain.name, address,
                memo == null ? "" : memo, "Pending");
        walletTxs.add(0, tx);
        return tx;
    }

    synchronized void cancelWithdraw(User u, String id) {
        for (WalletTx tx : walletTxs) {
            if (tx.user == u && tx.id.equals(id) && tx.type.equals("withdrawal")) {
                if (!tx.status.equals("Pending")) {
                    throw new ApiError(ApiError.BAD_REQUEST, "The withdrawal can no longer be cancelled");
                }
                tx.status = "Canceled";
                credit(u, "cash", tx.asset, tx.amount);
                return;
            }
        }
        throw new ApiError(ApiError.NOT_FOUND, "No such withdrawal");
    }

    private void settleWithdrawals() {
        for (WalletTx tx : walletTxs) {
            if (tx.type.equals("withdrawal") && tx.status.equals("Pending")
                    && System.currentTimeMillis() - tx.time > 5000) {
                tx.status = "Confirmed";
                tx.txId = sha256(tx.id + tx.address);
                tx.confirmed = 1;
            }
        }
    }

    // ----- orders -----

    /**
     * Places a spot or margin order. Funds are held; an order the market price already crosses
     * (every market order) fills at once at that price, others rest until a later price crosses
     * them. Stop orders wait for their stop price.
     */
    synchronized Order placeOrder(User u, String account, String symbol, String side, String type,
                                  BigDecimal price, BigDecimal stopPrice, BigDecimal qty, boolean notionalQty) {
        Market m = markets.get(symbol);
        if (m == null || m.futures) {
            throw new ApiError(ApiError.BAD_REQUEST, "Unknown symbol " + symbol);
        }
        boolean buy = side.equalsIgnoreCase("buy");
        if (!buy && !side.equalsIgnoreCase("sell")) {
            throw new ApiError(ApiError.BAD_REQUEST, "Side must be buy or sell");
        }
        String t = normalType(type);
        boolean limit = t.contains("Limit");
        if (limit && price.signum() <= 0) {
            throw new ApiError(ApiError.BAD_REQUEST, "A limit order needs a price");
        }
        if (notionalQty && !limit) {
            qty = qty.divide(m.price, m.qtyScale, RoundingMode.DOWN);
        }
        qty = qty.setScale(m.qtyScale, RoundingMode.DOWN);
        if (qty.signum() <= 0) {
            throw new ApiError(ApiError.BAD_REQUEST, "Order quantity is too small");
        }
        Order o = new Order(newId("O"), u, account, symbol, buy ? "Buy" : "Sell", t,
                limit ? price : BigDecimal.ZERO, stopPrice, qty);
        BigDecimal refPrice = limit ? price : m.price.multiply(new BigDecimal(buy ? "1.05" : "1"));
        o.held = buy ? qty.multiply(refPrice).setScale(8, RoundingMode.UP) : qty;
        lock(u, account, buy ? m.quote : m.base, o.held);
        o.seq = ++m.seq;
        orders.add(0, o);
        o.triggered = !o.isStop();
        if (o.triggered && crosses(o, m.price)) {
            fill(o, m, limit ? (buy ? price.min(m.price) : price.max(m.price)) : m.price);
        } else {
            orderChanged(o);
        }
        return o;
    }

    private static String normalType(String type) {
        String t = type == null ? "" : type.toLowerCase(Locale.ROOT).replace("_", "");
        switch (t) {
            case "market":
                return "Market";
            case "stoplimit":
                return "StopLimit";
            case "stopmarket":
                return "StopMarket";
            case "takeprofitlimit":
                return "TakeProfitLimit";
            case "takeprofitmarket":
                return "TakeProfitMarket";
            default:
                return "Limit";
        }
    }

    private static boolean crosses(Order o, BigDecimal marketPrice) {
        if (!o.isLimit()) {
            return true;
        }
        return o.buy() ? marketPrice.compareTo(o.price) <= 0 : marketPrice.compareTo(o.price) >= 0;
    }

    private void fill(Order o, Market m, BigDecimal px) {
        BigDecimal qty = o.qty.subtract(o.filled);
        BigDecimal quote = qty.multiply(px).setScale(8, RoundingMode.HALF_UP);
        User u = o.user;
        if (o.buy()) {
            unlock(u, o.account, m.quote, o.held);
            debit(u, o.account, m.quote, quote);
            BigDecimal fee = qty.multiply(FEE_RATE).setScale(m.qtyScale + 2, RoundingMode.HALF_UP);
            credit(u, o.account, m.base, qty.subtract(fee));
            o.fee = fee;
            o.feeAsset = m.base;
        } else {
            unlock(u, o.account, m.base, o.held);
            debit(u, o.account, m.base, qty);
            BigDecimal fee = quote.multiply(FEE_RATE).setScale(8, RoundingMode.HALF_UP);
            credit(u, o.account, m.quote, quote.subtract(fee));
            o.fee = fee;
            o.feeAsset = m.quote;
        }
        o.held = BigDecimal.ZERO;
        o.avgPx = px;
        o.filled = o.qty;
        o.status = "Filled";
        o.lastExecTime = System.currentTimeMillis();
        o.seq = ++m.seq;
        recordTrade(m, px, qty, !o.buy());
        orderChanged(o);
    }

    private void matchResting(Market m) {
        for (Order o : new ArrayList<>(orders)) {
            if (!o.open() || !o.symbol.equals(m.symbol)) {
                continue;
            }
            if (!o.triggered) {
                // A stop buy and a take-profit sell wait for the price to rise to the trigger; a stop
                // sell and a take-profit buy for it to fall to it.
                boolean up = o.type.startsWith("TakeProfit") != o.buy();
                if (up ? m.price.compareTo(o.stopPrice) >= 0 : m.price.compareTo(o.stopPrice) <= 0) {
                    o.triggered = true;
                    orderChanged(o);
                } else {
                    continue;
                }
            }
            if (m.futures) {
                if (crosses(o, m.price)) {
                    fillFutures(o, m, o.isLimit() ? o.price : m.price);
                }
            } else if (crosses(o, m.price)) {
                fill(o, m, o.isLimit() ? o.price : m.price);
            }
        }
    }

    synchronized Order cancelOrder(User u, String orderId) {
        for (Order o : orders) {
            if (o.user == u && o.id.equals(orderId)) {
                if (!o.open()) {
                    throw new ApiError(ApiError.BAD_REQUEST, "The order is already " + o.status);
                }
                Market m = markets.get(o.symbol);
                if (o.held.signum() > 0) {
                    unlock(u, o.account, o.buy() || m.futures ? m.quote : m.base, o.held);
                }
                o.held = BigDecimal.ZERO;
                o.status = "Canceled";
                o.lastExecTime = System.currentTimeMillis();
                o.seq = ++m.seq;
                orderChanged(o);
                return o;
            }
        }
        throw new ApiError(ApiError.NOT_FOUND, "No such order");
    }

    synchronized List<Order> cancelAll(User u, String account, String symbol) {
        List<Order> out = new ArrayList<>();
        for (Order o : new ArrayList<>(orders)) {
            if (o.user == u && o.open() && o.account.equals(account)
                    && (symbol == null || symbol.isEmpty() || o.symbol.equals(symbol))) {
                out.add(cancelOrder(u, o.id));
            }
        }
        return out;
    }

    synchronized List<Order> ordersOf(User u, String account, boolean open, String symbol) {
        List<Order> out = new ArrayList<>();
        for (Order o : orders) {
            if (o.user == u && o.account.equals(account) && o.open() == open
                    && (symbol == null || symbol.isEmpty() || o.symbol.equals(symbol))) {
                out.add(o);
            }
        }
        return out;
    }

    // ----- futures -----

    /** Places a futures order; margin is the notional over the leverage, held in USDT. */
    synchronized Order placeFuturesOrder(User u, String symbol, String side, String type, BigDecimal price,
                                         BigDecimal stopPrice, BigDecimal qty, String positionMode) {
        return placeFuturesOrder(u, symbol, side, type, price, stopPrice, qty, positionMode, null);
    }

    /**
     * Places a futures order as above; an exit order (exitOf: the side of the position whose
     * take-profit or stop-loss it is) only closes that position, so it holds no margin.
     */
    synchronized Order placeFuturesOrder(User u, String symbol, String side, String type, BigDecimal price,
                                         BigDecimal stopPrice, BigDecimal qty, String positionMode, String exitOf) {
        return placeFuturesOrder(u, symbol, side, type, price, stopPrice, qty, positionMode, exitOf, false);
    }

    /**
     * Places a futures order as above; a reduce-only one that runs against its position (a sell on
     * a long, a buy on a short) closes at most what that position holds, and is refused where that
     * position is flat (in one-way mode, where no position runs against it).
     */
    synchronized Order placeFuturesOrder(User u, String symbol, String side, String type, BigDecimal price,
                                         BigDecimal stopPrice, BigDecimal qty, String positionMode, String exitOf,
                                         boolean reduceOnly) {
        Market m = markets.get(symbol);
        if (m == null || !m.futures) {
            throw new ApiError(ApiError.BAD_REQUEST, "Unknown contract " + symbol);
        }
        boolean buy = side.equalsIgnoreCase("buy");
        String t = normalType(type);
        boolean limit = t.contains("Limit");
        qty = qty.setScale(m.qtyScale, RoundingMode.DOWN);
        if (qty.signum() <= 0 || (limit && price.signum() <= 0)) {
            throw new ApiError(ApiError.BAD_REQUEST, "Invalid order");
        }
        Order o = new Order(newId("F"), u, "futures", symbol, buy ? "Buy" : "Sell", t,
                limit ? price : BigDecimal.ZERO, stopPrice, qty);
        o.positionMode = positionMode;
        o.posSide = positionSide(u, symbol, positionMode, buy);
        o.reduceOnly = reduceOnly && (o.posSide.isEmpty() || o.posSide.equals(buy ? "SHORT" : "LONG"));
        if (o.reduceOnly && position(u, symbol, o.posSide).size.signum() != (buy ? -1 : 1)) {
            throw new ApiError(ApiError.BAD_REQUEST, "Reduce only: no position to reduce");
        }
        if (exitOf != null) {
            exitOf(o, exitOf);
        } else {
            BigDecimal ref = limit ? price : m.price;
            o.held = qty.multiply(ref).divide(BigDecimal.valueOf(leverage(u, symbol)), 8, RoundingMode.UP);
            lock(u, "futures", "USDT", o.held);
        }
        o.seq = ++m.seq;
        orders.add(0, o);
        o.triggered = !o.isStop();
        if (o.triggered && crosses(o, m.price)) {
            fillFutures(o, m, limit ? (buy ? price.min(m.price) : price.max(m.price)) : m.price);
        } else {
            orderChanged(o);
        }
        return o;
    }

    int leverage(User u, String symbol) {
        return u.leverage.getOrDefault(symbol, 10);
    }

    private void fillFutures(Order o, Market m, BigDecimal px) {
        User u = o.user;
        unlock(u, "futures", "USDT", o.held);
        o.held = BigDecimal.ZERO;
        Position p = position(u, m.symbol, o.posSide);
        // An exit or a reduce-only order closes at most what its position holds against it when it
        // fires; with nothing left to close it ends.
        if (o.exit || o.reduceOnly) {
            BigDecimal holds = p.size.signum() == (o.buy() ? -1 : 1) ? p.size.abs() : BigDecimal.ZERO;
            if (holds.signum() == 0) {
                cancelOrder(u, o.id);
                return;
            }
            o.qty = o.filled.add(o.qty.subtract(o.filled).min(holds));
        }
        BigDecimal qty = o.qty.subtract(o.filled);
        BigDecimal signed = o.buy() ? qty : qty.negate();
        BigDecimal fee = qty.multiply(px).multiply(new BigDecimal("0.0006")).setScale(8, RoundingMode.HALF_UP);
        // Closing part of the position realises its profit or loss against the average price.
        if (p.size.signum() != 0 && p.size.signum() != signed.signum()) {
            BigDecimal closing = signed.abs().min(p.size.abs());
            BigDecimal pnl = px.subtract(p.avgPrice).multiply(closing).multiply(BigDecimal.valueOf(p.size.signum()));
            p.realized = p.realized.add(pnl);
            o.pnl = pnl;
            o.openPx = p.avgPrice;
            CopyRoutes.leadClosed(this, p, closing, px);
            Holding h = u.holding("futures", "USDT");
            h.total = h.total.add(pnl);
        }
        BigDecimal next = p.size.add(signed);
        if (next.signum() != 0 && (p.size.signum() == 0 || next.signum() == p.size.signum() && next.abs().compareTo(p.size.abs()) > 0)) {
            // Opening or adding: the average price weighs the old size and the new fill.
            BigDecimal oldCost = p.avgPrice.multiply(p.size.abs());
            p.avgPrice = oldCost.add(px.multiply(signed.abs())).divide(next.abs(), m.priceScale + 2, RoundingMode.HALF_UP);
        } else if (next.signum() != 0 && next.signum() != p.size.signum()) {
            p.avgPrice = px;
        }
        CopyRoutes.leadOpened(this, u, m.symbol, next.signum() == p.size.signum() ? next.subtract(p.size) : next, px);
        if (p.size.signum() == 0) {
            p.createdAt = System.currentTimeMillis();
        }
        // An isolated position holds the initial margin of what it opens, and gives back the
        // share of what it closes.
        boolean same = next.signum() == p.size.signum();
        boolean ended = p.size.signum() != 0 && !same;
        p.isolatedMargin = same ? p.isolatedMargin.multiply(next.abs().min(p.size.abs())).divide(p.size.abs(), 8, RoundingMode.HALF_UP) : BigDecimal.ZERO;
        if ("isolated".equals(u.marginType.get(m.symbol))) {
            BigDecimal opened = same ? next.abs().subtract(p.size.abs()).max(BigDecimal.ZERO) : next.abs();
            p.isolatedMargin = p.isolatedMargin.add(opened.multiply(px).divide(BigDecimal.valueOf(leverage(u, m.symbol)), 8, RoundingMode.HALF_UP));
        }
        p.size = next;
        Holding h = u.holding("futures", "USDT");
        h.total = h.total.subtract(fee);
        o.fee = fee;
        o.feeAsset = "USDT";
        o.avgPx = px;
        o.filled = o.qty;
        o.status = "Filled";
        o.lastExecTime = System.currentTimeMillis();
        o.seq = ++m.seq;
        recordTrade(m, px, qty, !o.buy());
        balanceChanged(u, "futures", "USDT");
        orderChanged(o);
        // A position closed (by an exit, a part close or a close) or turned round ends its remaining exits.
        for (Order exit : ordersOf(u, "futures", true, m.symbol)) {
            if (ended && exit.exit && exit.posSide.equals(p.side)) {
                cancelOrder(u, exit.id);
            }
        }
        attachExits(o);
    }

    /**
     * Once an order that carries a take-profit or a stop-loss fills, each rests as a trigger order
     * on the other side that closes what the order opened.
     */
    synchronized void attachExits(Order o) {
        String side = o.buy() ? "sell" : "buy";
        if (!o.open() && o.takeProfit.signum() > 0) {
            placeFuturesOrder(o.user, o.symbol, side, "TakeProfitMarket", BigDecimal.ZERO, o.takeProfit, o.qty, o.positionMode, o.posSide);
        }
        if (!o.open() && o.stopLoss.signum() > 0) {
            placeFuturesOrder(o.user, o.symbol, side, "StopMarket", BigDecimal.ZERO, o.stopLoss, o.qty, o.positionMode, o.posSide);
        }
        o.takeProfit = BigDecimal.ZERO;
        o.stopLoss = BigDecimal.ZERO;
    }

    /** Marks a trigger order as the take-profit or stop-loss of the position of that side. */
    static Order exitOf(Order o, String posSide) {
        o.exit = true;
        o.posSide = posSide;
        return o;
    }

    /**
     * The resting take-profit and stop-loss trigger orders of a position; where none rests, an
     * order with a trigger price of 0.
     */
    synchronized Order[] exits(Position p) {
        Order none = new Order("", p.user, "futures", p.symbol, "", "", BigDecimal.ZERO, BigDecimal.ZERO, BigDecimal.ZERO);
        Order[] out = {none, none};
        for (Order o : ordersOf(p.user, "futures", true, p.symbol)) {
            if (o.exit && o.posSide.equals(p.side)) {
                out[o.type.startsWith("TakeProfit") ? 0 : 1] = o;
            }
        }
        return out;
    }

    /**
     * The position an order of the app's position mode ("hedgel", "multis", "net") opens or
     * closes: none of its own in one-way mode, else the mode's side; an order that names no side
     * closes the position it runs against, if there is one, else opens its own side.
     */
    synchronized String positionSide(User u, String symbol, String positionMode, boolean buy) {
        if (u.positionMode.equals("net")) {
            return "";
        }
        if (positionMode.endsWith("l") || positionMode.endsWith("s")) {
            return positionMode.endsWith("l") ? "LONG" : "SHORT";
        }
        return position(u, symbol, buy ? "SHORT" : "LONG").size.signum() != 0 ? (buy ? "SHORT" : "LONG") : buy ? "LONG" : "SHORT";
    }

    synchronized Position position(User u, String symbol) {
        return position(u, symbol, "");
    }

    synchronized Position position(User u, String symbol, String side) {
        return positions.computeIfAbsent(u.uid + "|" + symbol + side, k -> new Position(u, symbol, side));
    }

    /** Open one-way positions carried into hedge or multi mode become the long or short of their size. */
    synchronized void splitPositions(User u) {
        for (Position p : positionsOf(u)) {
            if (p.side.isEmpty()) {
                Position sided = position(u, p.symbol, p.size.signum() > 0 ? "LONG" : "SHORT");
                sided.size = p.size;
                sided.avgPrice = p.avgPrice;
                sided.realized = p.realized;
                sided.isolatedMargin = p.isolatedMargin;
                sided.createdAt = p.createdAt;
                positions.remove(u.uid + "|" + p.symbol);
                for (Order o : ordersOf(u, "futures", true, p.symbol)) {
                    o.posSide = o.posSide.isEmpty() && o.exit ? sided.side : o.posSide;
                }
            }
        }
    }

    synchronized List<Position> positionsOf(User u) {
        List<Position> out = new ArrayList<>();
        for (Position p : positions.values()) {
            if (p.user == u && p.size.signum() != 0) {
                out.add(p);
            }
        }
        return out;
    }

    synchronized BigDecimal unrealizedPnl(Position p) {
        Market m = markets.get(p.symbol);
        return m.price.subtract(p.avgPrice).multiply(p.size).setScale(4, RoundingMode.HALF_UP);
    }

    synchronized BigDecimal unrealizedPnl(User u) {
        BigDecimal sum = BigDecimal.ZERO;
        for (Position p : positionsOf(u)) {
            sum = sum.add(unrealizedPnl(p));
        }
        return sum;
    }

    /**
     * Closes the position with a market order on the other side; its own take-profit and
     * stop-loss trigger orders end with it.
     */
    synchronized Order closePosition(Position p) {
        if (p.size.signum() == 0) {
            throw new ApiError(ApiError.BAD_REQUEST, "No open position in " + p.symbol);
        }
        Order close = placeFuturesOrder(p.user, p.symbol, p.size.signum() > 0 ? "sell" : "buy", "market",
                BigDecimal.ZERO, null, p.size.abs(), p.side.isEmpty() ? "" : p.user.positionMode + p.side.substring(0, 1).toLowerCase(Locale.ROOT));
        for (Order o : ordersOf(p.user, "futures", true, p.symbol)) {
            if (o.exit && o.posSide.equals(p.side)) {
                cancelOrder(p.user, o.id);
            }
        }
        return close;
    }

    /**
     * Turns the position round at the market, its own take-profit and stop-loss ending with it: a
     * one-way position trades twice its size the other way; in hedge and multi mode the other
     * side opens with the position's size and the position closes.
     */
    synchronized Order reversePosition(Position p) {
        String side = p.size.signum() > 0 ? "sell" : "buy";
        if (!p.side.isEmpty()) {
            Order open = placeFuturesOrder(p.user, p.symbol, side, "market", BigDecimal.ZERO, null, p.size.abs(),
                    p.user.positionMode + (p.size.signum() > 0 ? "s" : "l"));
            closePosition(p);
            return open;
        }
        Order o = placeFuturesOrder(p.user, p.symbol, side, "market", BigDecimal.ZERO, null,
                p.size.abs().multiply(BigDecimal.valueOf(2)), "");
        for (Order exit : ordersOf(p.user, "futures", true, p.symbol)) {
            if (exit.exit && exit.posSide.equals(p.side)) {
                cancelOrder(p.user, exit.id);
            }
        }
        return o;
    }

    // ----- earn -----

    synchronized EarnProduct earnProduct(String idOrAsset) {
        for (EarnProduct p : earnProducts) {
            if (p.id.equalsIgnoreCase(idOrAsset) || p.name.equalsIgnoreCase(idOrAsset)) {
                return p;
            }
        }
        for (EarnProduct p : earnProducts) {
            if (p.asset.equalsIgnoreCase(idOrAsset)) {
                return p;
            }
        }
        return null;
    }

    synchronized EarnPosition earnPosition(User u, EarnProduct p) {
        for (EarnPosition e : earnPositions) {
            if (e.user == u && e.product == p) {
                return e;
            }
        }
        EarnPosition e = new EarnPosition(p, u);
        earnPositions.add(e);
        return e;
    }

    /** Moves the amount from the cash account into the product. */
    synchronized EarnRecord subscribe(User u, EarnProduct p, BigDecimal amount) {
        if (amount.compareTo(p.min) < 0) {
            throw new ApiError(ApiError.BAD_REQUEST, "The minimum is " + J.plain(p.min) + " " + p.asset);
        }
        debit(u, "cash", p.asset, amount);
        EarnPosition e = earnPosition(u, p);
        e.amount = e.amount.add(amount);
        EarnRecord r = new EarnRecord(newId("E"), u, p, "Deposit", amount);
        earnRecords.add(0, r);
        balanceChanged(u, "investment", p.asset);
        return r;
    }

    /**
     * Moves the amount (and the reward earned so far, on a full redemption) back to cash. The
     * record's type is the one the order history names: an instant redemption (which only a
     * product without a term allows) "InstantUndelegate", a regular one "RegularUndelegate" out of
     * staking and "RegularRedemption" out of the other products.
     */
    synchronized EarnRecord redeem(User u, EarnProduct p, BigDecimal amount, boolean instant) {
        EarnPosition e = earnPosition(u, p);
        if (amount.signum() <= 0 || amount.compareTo(e.amount) > 0) {
            throw new ApiError(ApiError.INSUFFICIENT_BALANCE, "Redeemable amount is " + J.plain(e.amount) + " " + p.asset);
        }
        e.amount = e.amount.subtract(amount);
        BigDecimal back = amount;
        if (e.amount.signum() == 0) {
            back = back.add(e.reward);
            e.reward = BigDecimal.ZERO;
        }
        credit(u, "cash", p.asset, back);
        String type = instant && p.termDays == 0 ? "InstantUndelegate"
                : p.type.equals("Staking") ? "RegularUndelegate" : "RegularRedemption";
        EarnRecord r = new EarnRecord(newId("E"), u, p, type, amount);
        earnRecords.add(0, r);
        balanceChanged(u, "investment", p.asset);
        return r;
    }

    /** Rewards accrue each step at the product's yearly rate, by its tiers (one step counts as one minute). */
    private void accrueEarn() {
        BigDecimal perMinute = BigDecimal.ONE.divide(BigDecimal.valueOf(365L * 24 * 60), 20, RoundingMode.HALF_UP);
        for (EarnPosition e : earnPositions) {
            if (e.amount.signum() > 0) {
                e.reward = e.reward.add(EarnRoutes.yearly(e.product, e.amount, usdPrice(e.product.asset)).multiply(perMinute)).setScale(10, RoundingMode.HALF_UP);
            }
        }
    }

    // ----- P2P -----

    synchronized Advert advert(String id) {
        for (Advert a : adverts) {
            if (a.id.equals(id)) {
                return a;
            }
        }
        return null;
    }

    /**
     * Opens a P2P order against an advert. Selling to a buyer's advert holds the user's crypto
     * in the cash account until the order completes or is cancelled.
     */
    synchronized P2pOrder createP2pOrder(User u, Advert a, BigDecimal amount, BigDecimal fiat) {
        if (amount.signum() <= 0 && fiat.signum() > 0) {
            amount = fiat.divide(a.price, 8, RoundingMode.DOWN);
        }
        if (fiat.signum() <= 0) {
            fiat = amount.multiply(a.price).setScale(2, RoundingMode.HALF_UP);
        }
        if (amount.signum() <= 0 || amount.compareTo(a.available) > 0
                || fiat.compareTo(a.minFiat) < 0 || fiat.compareTo(a.maxFiat) > 0) {
            throw new ApiError(ApiError.BAD_REQUEST, "Amount is outside the advert's limits");
        }
        String side = a.side.equals("sell") ? "buy" : "sell";
        if (side.equals("sell")) {
            lock(u, "cash", a.crypto, amount);
        }
        a.available = a.available.subtract(amount);
        P2pOrder o = new P2pOrder(newId("P"), u, a, side, amount, fiat);
        p2pOrders.add(0, o);
        ChatMsg hello = new ChatMsg(newId("M"), a.merchant, "text",
                "Hello, order " + o.id + " for " + J.plain(amount) + " " + a.crypto + " is open.");
        o.chat.add(hello);
        return o;
    }

    synchronized P2pOrder p2pOrder(String id) {
        for (P2pOrder o : p2pOrders) {
            if (o.id.equals(id)) {
                return o;
            }
        }
        return null;
    }

    /**
     * Moves a P2P order on: 2 the buyer marked it paid, 3 the crypto is released, 4 cancelled.
     * A buy order the user marked paid is released by the merchant on the next call to this
     * method with state 3; a sell order releases the user's held crypto to the merchant.
     */
    synchronized P2pOrder updateP2pOrder(User u, P2pOrder o, int state) {
        if (o.user != u) {
            throw new ApiError(ApiError.NOT_FOUND, "No such order");
        }
        if (o.state >= 3) {
            throw new ApiError(ApiError.BAD_REQUEST, "The order is already closed");
        }
        switch (state) {
            case 2:
                o.state = 2;
                o.paidAt = System.currentTimeMillis();
                break;
            case 3:
                if (o.side.equals("buy")) {
                    credit(u, "cash", o.advert.crypto, o.amount);
                } else {
                    unlock(u, "cash", o.advert.crypto, o.amount);
                    debit(u, "cash", o.advert.crypto, o.amount);
                }
                o.state = 3;
                break;
            case 4:
                if (o.side.equals("sell")) {
                    unlock(u, "cash", o.advert.crypto, o.amount);
                }
                o.advert.available = o.advert.available.add(o.amount);
                o.state = 4;
                break;
            default:
                throw new ApiError(ApiError.BAD_REQUEST, "Unknown order state " + state);
        }
        return o;
    }

    /**
     * The merchant releases the crypto of a buy order a few seconds after the user marked it
     * paid, and says so in the chat. On a sell order the merchant is the buyer: a few seconds
     * after the order opens it pays and marks the order paid, leaving the release to the user.
     */
    private void releasePaidP2pOrders() {
        for (P2pOrder o : p2pOrders) {
            if (o.side.equals("buy") && o.state == 2 && System.currentTimeMillis() - o.paidAt > 3000) {
                credit(o.user, "cash", o.advert.crypto, o.amount);
                o.state = 3;
                chat(o, o.advert.merchant, "text", "Payment received, " + J.plain(o.amount) + " " + o.advert.crypto + " released.");
            } else if (o.side.equals("sell") && o.state == 1 && System.currentTimeMillis() - o.time > 3000) {
                o.state = 2;
                o.paidAt = System.currentTimeMillis();
                chat(o, o.advert.merchant, "text", "Paid " + J.plain(o.fiatAmount) + " " + o.advert.fiat + ", please release.");
            }
        }
    }

    synchronized ChatMsg chat(P2pOrder o, String userId, String type, String content) {
        ChatMsg m = new ChatMsg(newId("M"), userId, type, content);
        o.chat.add(m);
        for (Listener l : listeners) {
            l.chatMessage(o, m);
        }
        return m;
    }

    // ----- identity checks -----

    /**
     * Hands an identity check in for review: it is "pending" for a few seconds, then "done"
     * (level 2) when no reason to fail it was found, else "failed" with that reason.
     */
    synchronized void submitKyc(User u, String failReason) {
        u.kycStatus = "pending";
        u.kycReason = failReason == null ? "" : failReason;
        u.kycReviewAt = System.currentTimeMillis() + 5000;
    }

    private void reviewKyc() {
        long now = System.currentTimeMillis();
        for (User u : users.values()) {
            if (u.kycReviewAt > 0 && u.kycReviewAt <= now && u.kycStatus.equals("pending")) {
                u.kycReviewAt = 0;
                u.kycStatus = u.kycReason.isEmpty() ? "done" : "failed";
                if (u.kycReason.isEmpty()) {
                    u.kycLevel = Math.max(u.kycLevel, 2);
                }
            }
        }
    }

    // ----- the platform token, launchpools and the mining account -----

    /**
     * Pays for something with the platform token from the cash account. Half of what is spent is
     * burnt (locked for good), which the burn records show.
     */
    synchronized Record spendToken(User u, BigDecimal cost, String kind, String asset, BigDecimal amount, String ref) {
        debit(u, "cash", PLATFORM_TOKEN, cost);
        Record r = new Record(newId("R"), u, kind, asset, amount, cost, ref);
        records.add(0, r);
        records.add(0, new Record(newId("R"), u, "burn", PLATFORM_TOKEN, cost.divide(BigDecimal.valueOf(2), 8, RoundingMode.DOWN), BigDecimal.ZERO, r.id));
        return r;
    }

    synchronized List<Record> records(User u, String kind) {
        List<Record> out = new ArrayList<>();
        for (Record r : records) {
            if ((u == null || r.user == u) && r.kind.equals(kind)) {
                out.add(r);
            }
        }
        return out;
    }

    synchronized PoolRule poolRule(String id) {
        for (Pool p : pools) {
            for (PoolRule r : p.rules) {
                if (r.id.equals(id)) {
                    return r;
                }
            }
        }
        throw new ApiError(ApiError.NOT_FOUND, "No such pool");
    }

    /** Stakes an amount from the cash account into a running pool, within the rule's limits. */
    synchronized void stake(User u, PoolRule r, BigDecimal amount) {
        if (r.pool.state(System.currentTimeMillis()) != 1) {
            throw new ApiError(ApiError.BAD_REQUEST, "The pool is not open for staking");
        }
        BigDecimal after = r.stakes.getOrDefault(u, BigDecimal.ZERO).add(amount);
        if (amount.compareTo(r.lowerLimit) < 0 || after.compareTo(r.personLimit) > 0) {
            throw new ApiError(ApiError.BAD_REQUEST, "Stake between " + J.plain(r.lowerLimit) + " and "
                    + J.plain(r.personLimit) + " " + r.asset + " in total");
        }
        lock(u, "cash", r.asset, amount);
        r.stakes.put(u, after);
    }

    /** Takes an amount of the user's stake back to the cash account. */
    synchronized void unstake(User u, PoolRule r, BigDecimal amount) {
        BigDecimal staked = r.stakes.getOrDefault(u, BigDecimal.ZERO);
        if (amount.signum() <= 0 || amount.compareTo(staked) > 0) {
            throw new ApiError(ApiError.INSUFFICIENT_BALANCE, "Staked: " + J.plain(staked) + " " + r.asset);
        }
        unlock(u, "cash", r.asset, amount);
        r.stakes.put(u, staked.subtract(amount));
    }

    /** Moves the awards earned in one rule (or in every rule, for null) to the cash account. */
    synchronized BigDecimal receiveAwards(User u, PoolRule only) {
        BigDecimal sum = BigDecimal.ZERO;
        for (Pool p : pools) {
            for (PoolRule r : p.rules) {
                BigDecimal award = r.pending.getOrDefault(u, BigDecimal.ZERO).setScale(8, RoundingMode.DOWN);
                if ((only == null || only == r) && award.signum() > 0) {
                    r.pending.put(u, r.pending.get(u).subtract(award));
                    r.received.merge(u, award, BigDecimal::add);
                    credit(u, "cash", p.awardAsset, award);
                    records.add(0, new Record(newId("R"), u, "Reward", p.awardAsset, award, BigDecimal.ZERO, r.id));
                    sum = sum.add(award);
                }
            }
        }
        return sum;
    }

    /** Each step a running pool pays each rule's award per second to its stakers by share. */
    private void accruePools() {
        long now = System.currentTimeMillis();
        for (Pool p : pools) {
            if (p.state(now) != 1) {
                continue;
            }
            for (PoolRule r : p.rules) {
                BigDecimal staked = r.staked();
                for (Map.Entry<User, BigDecimal> e : r.stakes.entrySet()) {
                    if (e.getValue().signum() > 0) {
                        r.pending.merge(e.getKey(), r.perSecond().multiply(e.getValue()).divide(staked, 12, RoundingMode.DOWN), BigDecimal::add);
                    }
                }
            }
        }
    }

    /** The mining account earns BTC every step while its fee is paid. */
    private void mineChain() {
        long now = System.currentTimeMillis();
        for (User u : users.values()) {
            if (u.miningPaidUntil > now) {
                u.holding("mining", "BTC").total = u.holding("mining", "BTC").total.add(MINED_PER_STEP);
            }
        }
    }

    /**
     * Pays the mining fee with a quote (paying asset into USDT): the paying amount leaves the cash
     * account and every whole month's fee it covers extends the paid time by thirty days.
     */
    synchronized Record payMiningFee(User u, String quoteId) {
        Quote q = quotes.remove(quoteId);
        if (q == null || q.expires < System.currentTimeMillis()) {
            throw new ApiError(ApiError.BAD_REQUEST, "The quote has expired");
        }
        int months = q.receivingQty.divide(MINING_FEE, 0, RoundingMode.DOWN).intValue();
        if (months < 1) {
            throw new ApiError(ApiError.BAD_REQUEST, "The minimum is one month's fee of " + J.plain(MINING_FEE) + " USDT");
        }
        debit(u, "cash", q.payingAsset, q.payingQty);
        Record r = new Record(newId("MP"), u, "miningFee", q.payingAsset, q.payingQty, q.receivingQty, q.id);
        records.add(0, r);
        u.miningPaidUntil = Math.max(u.miningPaidUntil, System.currentTimeMillis()) + months * 30L * 86_400_000L;
        return r;
    }

    /** Moves everything the mining account holds to the cash account. */
    synchronized List<Record> withdrawMining(User u) {
        List<Record> out = new ArrayList<>();
        for (Map.Entry<String, Holding> e : u.accounts.get("mining").entrySet()) {
            BigDecimal amount = e.getValue().available();
            if (amount.signum() > 0) {
                e.getValue().total = e.getValue().total.subtract(amount);
                credit(u, "cash", e.getKey(), amount);
                Record r = new Record(newId("MW"), u, "miningWithdraw", e.getKey(), amount, BigDecimal.ZERO, "");
                records.add(0, r);
                out.add(r);
            }
        }
        if (out.isEmpty()) {
            throw new ApiError(ApiError.INSUFFICIENT_BALANCE, "Nothing has been mined yet");
        }
        return out;
    }

    /**
     * Moves private-placement platform token between its locked part and trading: releasing
     * costs the fee rate (burnt), locking takes back what was released and is still in cash.
     */
    synchronized Record movePrivateToken(User u, BigDecimal amount, boolean release, BigDecimal feeRate) {
        if (amount.signum() <= 0 || amount.compareTo(release ? u.privateLocked : privateTransferrable(u)) > 0) {
            throw new ApiError(ApiError.INSUFFICIENT_BALANCE, "The amount is more than can be moved");
        }
        BigDecimal fee = amount.multiply(feeRate).setScale(8, RoundingMode.UP);
        if (release) {
            u.privateLocked = u.privateLocked.subtract(amount);
            u.privateReleased = u.privateReleased.add(amount.subtract(fee));
            credit(u, "cash", PLATFORM_TOKEN, amount.subtract(fee));
        } else {
            debit(u, "cash", PLATFORM_TOKEN, amount);
            u.privateReleased = u.privateReleased.subtract(amount);
            u.privateLocked = u.privateLocked.add(amount.subtract(fee));
        }
        Record r = new Record(newId("PP"), u, release ? "release" : "lock", PLATFORM_TOKEN, amount, fee, "");
        records.add(0, r);
        if (fee.signum() > 0) {
            records.add(0, new Record(newId("R"), u, "burn", PLATFORM_TOKEN, fee, BigDecimal.ZERO, r.id));
        }
        return r;
    }

    /** Released private-placement token still in the cash account, which can be locked again. */
    synchronized BigDecimal privateTransferrable(User u) {
        return u.privateReleased.min(u.holding("cash", PLATFORM_TOKEN).available()).max(BigDecimal.ZERO);
    }

    // ----- conversion -----

    /** A price quote for converting one asset into another, good for thirty seconds. */
    synchronized Quote rememberQuote(String pa, String ra, BigDecimal payingQty, BigDecimal receivingQty) {
        Quote q = new Quote(newId("Q"), pa, ra, payingQty, receivingQty);
        quotes.put(q.id, q);
        return q;
    }

    /** A quote priced from the two assets' USDT prices, less 0.2%. */
    synchronized Quote quote(String pa, String ra, BigDecimal qty, boolean qtyIsReceiving) {
        BigDecimal pay = usdPrice(pa);
        BigDecimal rec = usdPrice(ra);
        if (pay.signum() == 0 || rec.signum() == 0 || qty.signum() <= 0) {
            throw new ApiError(ApiError.BAD_REQUEST, "No quote for " + pa + " to " + ra);
        }
        BigDecimal paying = qtyIsReceiving ? qty.multiply(rec).divide(pay, 8, RoundingMode.UP) : qty;
        BigDecimal receiving = qtyIsReceiving ? qty : qty.multiply(pay).divide(rec, 8, RoundingMode.DOWN)
                .multiply(new BigDecimal("0.998")).setScale(8, RoundingMode.DOWN);
        return rememberQuote(pa, ra, paying, receiving);
    }

    /** Carries out a quote: the paying amount leaves cash and the receiving amount arrives. */
    synchronized Conversion convert(User u, String quoteId) {
        Quote q = quotes.remove(quoteId);
        if (q == null || q.expires < System.currentTimeMillis()) {
            throw new ApiError(ApiError.BAD_REQUEST, "The quote has expired");
        }
        debit(u, "cash", q.payingAsset, q.payingQty);
        credit(u, "cash", q.receivingAsset, q.receivingQty);
        Conversion c = new Conversion(q, u);
        conversions.add(0, c);
        return c;
    }

    // ----- options -----

    /** Buys an up/down contract: its price times the size leaves the options account. */
    synchronized OptionPosition buyOption(User u, com.google.gson.JsonObject instrument, int size, BigDecimal price, long expiry) {
        debit(u, "options", "USDT", price.multiply(BigDecimal.valueOf(size)).setScale(4, RoundingMode.HALF_UP));
        OptionPosition p = new OptionPosition(optionPositions.size() + 1, u, instrument, size, price, expiry);
        optionPositions.add(0, p);
        return p;
    }

    /**
     * Sells size units of an open contract back at the given price: all of it closes the position;
     * less is a closed trade of its own, and the position keeps the rest open.
     */
    synchronized OptionPosition sellOption(User u, int id, BigDecimal price, int size) {
        for (OptionPosition open : optionPositions) {
            if (open.user == u && open.id == id && open.status.equals("open")) {
                if (size <= 0 || size > open.size) {
                    throw new ApiError(ApiError.BAD_REQUEST, "Enter a quantity up to " + open.size);
                }
                OptionPosition p = open;
                if (size < open.size) {
                    p = new OptionPosition(optionPositions.size() + 1, u, open.instrument, size, open.price, open.expiry);
                    open.size -= size;
                    optionPositions.add(0, p);
                }
                p.status = "closed";
                p.closePrice = price;
                credit(u, "options", "USDT", price.multiply(BigDecimal.valueOf(p.size)).setScale(4, RoundingMode.HALF_UP));
                return p;
            }
        }
        throw new ApiError(ApiError.NOT_FOUND, "No such position");
    }

    /** At expiry a contract pays 1 USDT a unit when the BTC price ended on its side of the strike. */
    private void settleOptions() {
        BigDecimal spot = usdPrice("BTC");
        for (OptionPosition p : optionPositions) {
            if (p.status.equals("open") && p.expiry <= System.currentTimeMillis()) {
                boolean up = p.instrument.get("side").getAsString().equals("c");
                int cmp = spot.compareTo(p.instrument.get("strike").getAsBigDecimal());
                boolean win = up ? cmp > 0 : cmp < 0;
                p.status = "settled";
                p.closePrice = win ? BigDecimal.ONE : BigDecimal.ZERO;
                if (win) {
                    credit(p.user, "options", "USDT", BigDecimal.valueOf(p.size));
                }
            }
        }
    }
}
