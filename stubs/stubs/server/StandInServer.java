// Stands in for the exchange's REST and websocket servers: one plain server on loopback that the
// app is pointed at through its stored API host.
package stubs.server;

import android.content.Context;
import android.os.Parcelable;

import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.tencent.mmkv.MMKV;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.math.BigDecimal;
import java.net.InetAddress;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.zip.CRC32;
import java.util.zip.DeflaterOutputStream;

import okhttp3.WebSocketListener;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import okio.Buffer;

/**
 * The exchange's servers on this machine: REST and websocket on one loopback port (127.0.0.1, a
 * free port), served by OkHttp's MockWebServer, answering from the state in {@link Exchange}.
 *
 * <p>{@link #start(Context)} starts it and points the app at it by writing the MMKV store
 * "api_host" that the app reads its hosts from: "fast_now_host" (REST, "http://127.0.0.1:port/"),
 * "fast_ws_host" (the stream, "ws://127.0.0.1:port/"), "config_host_2" (the host list the app
 * races through /api/a/v1/public/config), and the hosts the code otherwise fixes: "option_host",
 * "option_ws_host", "p2p_ws_host" and "outside_host" (announcements, discover page, domain list,
 * IP look-up). {@link #stop()} stops it.
 *
 * <p>It starts with one registered user ({@link #DEMO_EMAIL} / {@link #DEMO_PHONE}, password
 * {@link #DEMO_PASSWORD}) holding spot and futures balances; users registered through the app
 * log in the same way. Verification codes it "sends" are kept and can be read with
 * {@link #lastCode(String)}.
 */
public final class StandInServer {
    public static final String DEMO_EMAIL = "trader@example.com";
    public static final String DEMO_DIAL_CODE = "+1";
    public static final String DEMO_PHONE = "5550100";
    public static final String DEMO_PASSWORD = "Passw0rd!";
    /** A second user, fully verified (KYC level 3), with the same password. */
    public static final String VERIFIED_EMAIL = "verified@example.com";
    public static final String VERIFIED_PHONE = "5550101";
    /** A broker (same password), who gets the broker invite page. */
    public static final String BROKER_EMAIL = "broker@example.com";
    /** A lead trader (same password), the user behind the first listed trader, whose application is approved. */
    public static final String LEAD_EMAIL = "lead@example.com";
    public static final String MMKV_STORE = "api_host";

    private static StandInServer running;

    private final MockWebServer server = new MockWebServer();
    private final Exchange ex = new Exchange(20240601L);
    private final Streams streams = new Streams(ex);
    private final Routes routes = new Routes();
    private final ApiShapes shapes;
    private final ScheduledExecutorService clock = Executors.newSingleThreadScheduledExecutor(r -> {
        Thread t = new Thread(r, "stand-in-market");
        t.setDaemon(true);
        return t;
    });

    private StandInServer() {
        shapes = ApiShapes.load(StandInServer.class.getClassLoader());
        MarketRoutes.register(routes);
        AccountRoutes.register(routes);
        WalletRoutes.register(routes);
        TradeRoutes.register(routes);
        EarnRoutes.register(routes);
        P2pRoutes.register(routes);
        MiscRoutes.register(routes);
        CopyRoutes.register(routes);
        KycRoutes.register(routes);
        PlatformRoutes.register(routes);
        seed();
    }

    /** Starts the server (once; a running one is returned as is). */
    public static synchronized StandInServer start() {
        if (running == null) {
            StandInServer s = new StandInServer();
            try {
                s.server.setDispatcher(s.dispatcher());
                s.server.start(InetAddress.getByName("127.0.0.1"), 0);
            } catch (IOException e) {
                throw new IllegalStateException("The stand-in server could not start", e);
            }
            s.clock.scheduleAtFixedRate(s::step, 1, 1, TimeUnit.SECONDS);
            running = s;
        }
        return running;
    }

    /** Starts the server and points the app's stored hosts at it. */
    public static synchronized StandInServer start(Context context) {
        StandInServer s = start();
        s.pointApp(context);
        return s;
    }

    public static synchronized void stop() {
        if (running != null) {
            running.clock.shutdownNow();
            running.streams.closeAll();
            try {
                running.server.shutdown();
            } catch (IOException ignored) {
                // Already closed.
            }
            running = null;
        }
    }

    /** The running server, or null. */
    public static synchronized StandInServer get() {
        return running;
    }

    public int port() {
        return server.getPort();
    }

    /** The REST base, "http://127.0.0.1:port/". */
    public String url() {
        return "http://127.0.0.1:" + port() + "/";
    }

    /** The websocket base, "ws://127.0.0.1:port/". */
    public String wsUrl() {
        return "ws://127.0.0.1:" + port() + "/";
    }

    /** The last verification code sent to the account (email, phone or uid), or null. */
    public String lastCode(String account) {
        synchronized (ex) {
            String prefix = account.toLowerCase(Locale.ROOT) + "|";
            String found = null;
            for (Map.Entry<String, String> e : ex.codes.entrySet()) {
                if (e.getKey().startsWith(prefix)) {
                    found = e.getValue();
                }
            }
            return found;
        }
    }

    /** Credits a deposit to a user's spot account, as if it arrived on chain. */
    public void deposit(String account, String asset, String amount) {
        Exchange.User u = ex.findByAccount(account);
        if (u == null) {
            throw new IllegalArgumentException("No user " + account);
        }
        ex.deposit(u, asset, new BigDecimal(amount), null);
    }

    /** A user's total balance of an asset in an account ("cash", "margin", "futures", ...). */
    public BigDecimal balance(String account, String accountType, String asset) {
        Exchange.User u = ex.findByAccount(account);
        synchronized (ex) {
            return u == null ? BigDecimal.ZERO : u.holding(Exchange.accountName(accountType), asset).total;
        }
    }

    /** The last price of a market ("BTC/USDT", "BTC-PERP"). */
    public BigDecimal price(String symbol) {
        synchronized (ex) {
            Exchange.Market m = ex.markets.get(symbol);
            return m == null ? null : m.price;
        }
    }

    /** Publishes a new Android release; a forced one must be installed before the app is used. */
    public void release(String version, boolean forced) {
        synchronized (ex) {
            ex.androidVersion = version;
            ex.androidForced = forced;
        }
    }

    /** Announces maintenance to the apps (empty tips withdraw the notice); a forced notice closes the app. */
    public void maintenance(String title, String tips, boolean forced) {
        synchronized (ex) {
            ex.maintenanceTitle = title;
            ex.maintenanceTips = tips;
            ex.maintenanceForced = forced;
        }
    }

    /** Puts a campaign pop-up on the home screen; a forced one shows again after a day. */
    public void popup(String id, String title, boolean forced) {
        synchronized (ex) {
            ex.popupId = id;
            ex.popupTitle = title;
            ex.popupForced = forced;
        }
    }

    /** Adds a rate tier ({from, to, yearly rate} on the holding's value in USDT) to an earn product (id, name or asset). */
    public void earnTier(String product, String from, String to, String rate) {
        synchronized (ex) {
            ex.earnProduct(product).tier(from, to, rate);
        }
    }

    /** How many websocket connections are open now. */
    public int openSockets() {
        return streams.openCount();
    }

    /** Whether the app's chat socket has joined the P2P order's chat (so the counterparty's messages reach it). */
    public boolean chatJoined(String orderId) {
        return streams.chatJoined(orderId);
    }

    Exchange exchange() {
        return ex;
    }

    private void step() {
        try {
            streams.publish(ex.step());
        } catch (RuntimeException e) {
            // A failed step leaves the state as it was; the next step tries again.
        }
    }

    // ----- the app's settings -----

    /**
     * Writes the stored hosts that point the app here, and makes an already created host holder
     * read them again (through the app's own refresh and applyHost).
     */
    void pointApp(Context context) {
        MMKV.initialize(context);
        MMKV store = MMKV.mmkvWithID(MMKV_STORE);
        store.encode("fast_now_host", url());
        store.encode("fast_ws_host", wsUrl());
        store.encode("option_host", url());
        store.encode("option_ws_host", wsUrl() + "options-stream/");
        store.encode("p2p_ws_host", wsUrl() + "p2p-stream");
        store.encode("outside_host", url());
        Object configHost = null;
        try {
            Class<?> type = Class.forName("io.garvotix.exchange.base.http.entity.ConfigHost");
            configHost = J.GSON.fromJson(MarketRoutes.configHost(url()), type);
            store.encode("config_host_2", (Parcelable) configHost);
        } catch (Throwable ignored) {
            // Without the app's ConfigHost (or a working Parcel) only the two host keys are set,
            // which is all the REST client and the stream read.
        }
        try {
            Class<?> provider = Class.forName("app.websocket.ApiHostProvider");
            Object holder = provider.getField("instance").get(null);
            if (holder != null) {
                Method refresh = holder.getClass().getMethod("refresh");
                refresh.invoke(holder);
                Object hostConfig = holder.getClass().getMethod("getHostConfig").invoke(holder);
                if (configHost != null) {
                    Field config = hostConfig.getClass().getField("config");
                    config.set(hostConfig, configHost);
                }
                holder.getClass().getMethod("applyHost", String.class, boolean.class).invoke(holder, url(), true);
            }
        } catch (Throwable ignored) {
            // The holder is created later and then reads the store itself.
        }
    }

    // ----- seed -----

    private void seed() {
        Exchange.User u = ex.createUser(DEMO_EMAIL, DEMO_PHONE, DEMO_DIAL_CODE, null);
        u.passwordHashes.put(DEMO_EMAIL, appHash(DEMO_EMAIL, DEMO_PASSWORD));
        u.passwordHashes.put(DEMO_DIAL_CODE + DEMO_PHONE, appHash(DEMO_DIAL_CODE + DEMO_PHONE, DEMO_PASSWORD));
        u.username = "trader";
        u.kycLevel = 1;
        u.kycName = "Alex Trader";
        u.kycCountry = "GB";
        u.kycIdType = "passport";
        u.kycIdNumber = "P****4821";
        ex.credit(u, "cash", "USDT", new BigDecimal("10000"));
        ex.credit(u, "cash", "BTC", new BigDecimal("0.5"));
        ex.credit(u, "cash", "ETH", new BigDecimal("5"));
        ex.credit(u, "cash", "SOL", new BigDecimal("100"));
        ex.credit(u, "margin", "USDT", new BigDecimal("1000"));
        ex.credit(u, "futures", "USDT", new BigDecimal("2000"));
        ex.credit(u, "cash", Exchange.PLATFORM_TOKEN, new BigDecimal("20000"));
        ex.credit(u, "cash", "USD", new BigDecimal("20"));
        ex.credit(u, "mining", "BTC", new BigDecimal("0.0021"));
        u.privateLocked = new BigDecimal("5000");
        u.miningPaidUntil = System.currentTimeMillis() + 20 * 86_400_000L;
        u.favorites.add("BTC/USDT");
        u.favorites.add("ETH/USDT");
        u.futuresFavorites.add("BTC-PERP");
        Exchange.User v = ex.createUser(VERIFIED_EMAIL, VERIFIED_PHONE, DEMO_DIAL_CODE, null);
        v.passwordHashes.put(VERIFIED_EMAIL, appHash(VERIFIED_EMAIL, DEMO_PASSWORD));
        v.passwordHashes.put(DEMO_DIAL_CODE + VERIFIED_PHONE, appHash(DEMO_DIAL_CODE + VERIFIED_PHONE, DEMO_PASSWORD));
        v.username = "verified";
        v.kycLevel = 3;
        v.kycStatus = "done";
        v.kycName = "Sam Verified";
        v.kycCountry = "GB";
        v.kycIdType = "passport";
        v.kycIdNumber = "P****7730";
        v.companyName = "Verified Trading Ltd";
        ex.credit(v, "cash", "USDT", new BigDecimal("5000"));
        ex.credit(v, "cash", "BTC", new BigDecimal("0.2"));
        ex.credit(v, "cash", "ETH", new BigDecimal("2"));
        ex.credit(v, "cash", Exchange.PLATFORM_TOKEN, new BigDecimal("5000"));
        Exchange.User b = ex.createUser(BROKER_EMAIL, null, null, null);
        b.passwordHashes.put(BROKER_EMAIL, appHash(BROKER_EMAIL, DEMO_PASSWORD));
        b.username = "broker";
        b.kycLevel = 1;
        b.broker = true;
        b.refundRate = "0.05";
        Exchange.User l = ex.createUser(LEAD_EMAIL, null, null, null);
        l.passwordHashes.put(LEAD_EMAIL, appHash(LEAD_EMAIL, DEMO_PASSWORD));
        l.username = "lead";
        l.kycLevel = 1;
        l.futuresTerms = true;
        // The lead trader leads as the first listed trader: the application reads approved, and
        // the futures account holds the trader's fund and position (opened at the day's open).
        Exchange.Trader t = ex.traders.get(0);
        t.user = l;
        ex.traderProfiles.put(l.uid, J.obj("status", "approved", "nickName", t.nickName, "declaration", t.declaration));
        ex.credit(l, "futures", "USDT", new BigDecimal("5000"));
        l.positionMode = "multi";
        Exchange.Position p = ex.position(l, t.symbol, t.isLong ? "LONG" : "SHORT");
        p.size = t.isLong ? t.size : t.size.negate();
        p.avgPrice = ex.markets.get(t.symbol).open;
    }

    /**
     * The password hash the app sends for an identifier, made with the app's own helper when it
     * is on the class path (else a plain SHA-256 of password and identifier).
     */
    static String appHash(String identifier, String password) {
        try {
            Class<?> util = Class.forName("io.garvotix.exchange.utils.EncryptionUtil");
            return (String) util.getMethod("getHashedPwd", String.class, String.class).invoke(null, identifier, password);
        } catch (Throwable e) {
            return Exchange.sha256(password + identifier.trim().toLowerCase(Locale.ROOT));
        }
    }

    // ----- requests -----

    private Dispatcher dispatcher() {
        return new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                return answer(request);
            }
        };
    }

    private MockResponse answer(RecordedRequest request) {
        String upgrade = request.getHeader("Upgrade");
        if (upgrade != null && upgrade.equalsIgnoreCase("websocket")) {
            String path = request.getRequestUrl() == null ? "/" : request.getRequestUrl().encodedPath();
            WebSocketListener listener = streams.open(path, request.getHeader("Authorization"));
            if (listener != null) {
                return new MockResponse().withWebSocketUpgrade(listener);
            }
            return new MockResponse().setResponseCode(404);
        }
        Routes.Call call = new Routes.Call(request, ex);
        Routes.Handler handler = routes.match(call);
        ApiShapes.Endpoint endpoint = shapes.find(call.method, call.path, call.queryNames());
        JsonObject envelope = new JsonObject();
        Object result;
        try {
            if (handler != null) {
                result = handler.handle(call);
            } else if (endpoint == null && call.method.equals("GET") && call.path.startsWith("/static/")
                    && call.path.endsWith(".png")) {
                return picture();
            } else if (endpoint == null && call.method.equals("GET") && !call.path.contains("/api/")) {
                return page(call);
            } else {
                result = null;
            }
        } catch (ApiError e) {
            envelope.addProperty("code", e.code);
            envelope.addProperty("message", e.getMessage());
            envelope.add("data", null);
            return json(envelope.toString());
        } catch (RuntimeException e) {
            envelope.addProperty("code", 500);
            envelope.addProperty("message", "Stand-in error: " + e);
            return json(envelope.toString());
        }
        if (result instanceof Routes.Reply && ((Routes.Reply) result).raw != null) {
            return json(((Routes.Reply) result).raw).setResponseCode(((Routes.Reply) result).status);
        }
        envelope.addProperty("code", 0);
        envelope.addProperty("message", "success");
        Routes.Reply reply = result instanceof Routes.Reply ? (Routes.Reply) result : null;
        JsonElement data = J.el(reply != null ? reply.data : result);
        if (data.isJsonNull()) {
            // The app hands a success's data on through Observable.just, which refuses null: an
            // answer without data carries the declared type's empty value (or an empty object).
            data = endpoint != null ? emptyData(endpoint) : JsonNull.INSTANCE;
            if (data.isJsonNull()) {
                data = new JsonObject();
            }
        }
        envelope.add("data", data);
        if (reply != null) {
            for (Map.Entry<String, JsonElement> e : reply.extra.entrySet()) {
                envelope.add(e.getKey(), e.getValue());
            }
        }
        JsonElement shaped = endpoint == null ? envelope : ApiShapes.conform(envelope, endpoint.type);
        MockResponse response = json(shaped.toString());
        if (reply != null) {
            for (Map.Entry<String, String> h : reply.headers.entrySet()) {
                response.addHeader(h.getKey(), h.getValue());
            }
        }
        return response;
    }

    /** The empty value of the data member of an endpoint's envelope type. */
    private static JsonElement emptyData(ApiShapes.Endpoint endpoint) {
        JsonElement whole = ApiShapes.skeleton(endpoint.type);
        return whole.isJsonObject() && whole.getAsJsonObject().has("data")
                ? whole.getAsJsonObject().get("data") : JsonNull.INSTANCE;
    }

    private static MockResponse json(String body) {
        return new MockResponse().setResponseCode(200)
                .setHeader("Content-Type", "application/json;charset=utf-8")
                .setBody(body);
    }

    /** The one picture behind every image address handed out (banners, coin logos, icons). */
    private static final byte[] PICTURE = png(64, 64, 0x8A94A6);

    private static MockResponse picture() {
        return new MockResponse().setResponseCode(200).setHeader("Content-Type", "image/png")
                .setBody(new Buffer().write(PICTURE));
    }

    /** A PNG image of the size, all of one RGB colour: a plain filled square. */
    private static byte[] png(int width, int height, int rgb) {
        byte[] row = new byte[1 + 3 * width];
        for (int x = 0; x < width; x++) {
            row[1 + 3 * x] = (byte) (rgb >> 16);
            row[2 + 3 * x] = (byte) (rgb >> 8);
            row[3 + 3 * x] = (byte) rgb;
        }
        ByteArrayOutputStream pixels = new ByteArrayOutputStream();
        try (DeflaterOutputStream z = new DeflaterOutputStream(pixels)) {
            for (int y = 0; y < height; y++) {
                z.write(row);
            }
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.writeBytes(new byte[] {(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1A, '\n'});
        // 8 bits a sample, colour type 2 (RGB), default compression, filter and no interlace.
        chunk(out, "IHDR", ByteBuffer.allocate(13).putInt(width).putInt(height).put(new byte[] {8, 2, 0, 0, 0}).array());
        chunk(out, "IDAT", pixels.toByteArray());
        chunk(out, "IEND", new byte[0]);
        return out.toByteArray();
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] data) {
        byte[] name = type.getBytes(StandardCharsets.US_ASCII);
        CRC32 crc = new CRC32();
        crc.update(name);
        crc.update(data);
        out.writeBytes(ByteBuffer.allocate(4).putInt(data.length).array());
        out.writeBytes(name);
        out.writeBytes(data);
        out.writeBytes(ByteBuffer.allocate(4).putInt((int) crc.getValue()).array());
    }

    /** A web page the app opens in its web view (help, terms, events): a plain titled page. */
    private static MockResponse page(Routes.Call call) {
        String title = call.path.replaceAll("[^A-Za-z0-9/_-]", "").replace('/', ' ').trim();
        String html = "<!doctype html><html><head><meta charset=\"utf-8\"><title>" + title
                + "</title></head><body><h1>" + (title.isEmpty() ? "Home" : title) + "</h1></body></html>";
        return new MockResponse().setResponseCode(200).setHeader("Content-Type", "text/html;charset=utf-8").setBody(html);
    }
}
