/*
 * Groups several unrelated services behind four untyped fields whose contents depend on the
 * constructor used. Those contents cover a native-loader setup for the shared instance, a Flutter
 * accessibility channel, REST/web/websocket host selection, a Room message store and a method
 * channel. Each method casts the fields to the types one constructor stored, so it works only on
 * an instance built that way; elsewhere the cast throws ClassCastException. The host methods read
 * and update a WsHostConfig backed by MMKV: selectAvailableHost probes cached hosts, applyHost
 * switches the REST host and rebuilds Retrofit, and connectWebSockets opens a stream socket to
 * each known host.
 */
package app.messages;

import android.database.Cursor;
import android.text.TextUtils;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import com.neovisionaries.ws.client.WebSocket;
import com.tencent.mmkv.MMKV;

import animation.DeferredComponentChannel;
import app.api.MainApi;
import app.core.MultiEntityInsertionAdapter;
import app.core.MultiTypeHandler;
import app.flutter.async.NamedThreadFactory;
import app.flutter.async.PlatformBuilder;
import app.flutter.channel.CallCodec;
import app.flutter.channel.ChannelMessenger;
import app.flutter.channel.MethodResultWrapper;
import app.flutter.embedding.ActivityCallback;
import app.flutter.embedding.EngineMessenger;
import channels.IncomingCallHandler;
import messaging.EnvelopeCodec;
import messaging.MethodCallHandler;
import messaging.StandardCodec;
import app.flutter.jni.JniFactory;
import app.flutter.loader.NativeLoader;
import app.http.RetrofitFactory;
import com.neovisionaries.ws.client.WebSocketFactory;
import app.ui.callbacks.SwitchFunctionHandler;
import app.websocket.HostConfigObserver;
import app.websocket.HostFetchFunction;
import app.websocket.WsEventDispatcher;
import app.websocket.WsHostConfig;
import app.websocket2.WebSocketClient;
import log.database.LogInfoEntityDeleteAdapter;

import io.garvotix.exchange.base.http.entity.ConfigHost;
import io.garvotix.exchange.base.http.entity.WsConnectResult;
import io.garvotix.exchange.core.logcatch.room.AppDatabase;
import io.garvotix.exchange.home.ui.msg.entity.MessageInfo;
import io.flutter.embedding.engine.FlutterJNI;
import io.flutter.view.AccessibilityBridge;
import io.reactivex.Observable;

import java.io.IOException;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class AppServices {
    /**
     * Assigned only by getInstance, the first time it finds the field null; later calls return the
     * same object.
     */
    public static AppServices instance;
    /**
     * Depending on the constructor, this holds the native loader, an accessibility channel, a
     * MultiTypeHandler, the Room database or a string.
     */
    public final Object database;
    public Object bridge;
    public Object hostState;
    public Object extra;

    // Lazily builds the shared instance, filling in any missing builder parts
    public static AppServices getInstance() {
        if (instance == null) {
            // Each part of the new builder is filled only when still null, so any part the builder
            // already holds is kept.
            PlatformBuilder builder = new PlatformBuilder();
            if (builder.jniFactory == null) {
                builder.jniFactory = new JniFactory();
            }
            if (builder.executorService == null) {
                builder.executorService = Executors.newCachedThreadPool(new NamedThreadFactory());
            }
            // The loader is made after the executor because it is given that same executor.
            if (builder.loader == null) {
                FlutterJNI jni = new FlutterJNI();
                ExecutorService executorService = builder.executorService;
                builder.loader = new NativeLoader(jni, executorService);
            }
            NativeLoader loader = builder.loader;
            JniFactory jniFactory = builder.jniFactory;
            ExecutorService executorService = builder.executorService;
            // The loader goes into database, bridge stays null, the JNI factory goes into
            // hostState and the executor into extra.
            instance = new AppServices(loader, null, jniFactory, executorService);
        }
        return instance;
    }

    public AppServices(Object database, String bridge, Object hostState, ExecutorService extra) {
        this.database = database;
        this.bridge = bridge;
        this.hostState = hostState;
        this.extra = extra;
    }

    /**
     * The callback is stored in extra and also passed to the handler. The handler is registered on
     * the messenger under the name held in the channel's pending field, so incoming accessibility
     * messages reach the callback.
     */
    public AppServices(EngineMessenger database, FlutterJNI bridge) {
        ActivityCallback callback = new ActivityCallback(this, 1);
        this.extra = callback;
        this.database = new DeferredComponentChannel(database, "flutter/accessibility", StandardCodec.INSTANCE, null);
        ((ChannelMessenger) database).setMessageHandler((String) ((DeferredComponentChannel) this.database).pending, new MultiTypeHandler(
                ((DeferredComponentChannel) this.database),
                callback
        ));
        this.bridge = bridge;
    }

    /**
     * Works only on an instance from the EngineMessenger/FlutterJNI constructor, where bridge
     * holds the FlutterJNI.
     */
    public final void dispatchSemanticsAction(int id, AccessibilityBridge.Action action) {
        ((FlutterJNI) bridge).dispatchSemanticsAction(id, action);
    }

    public final void dispatchSemanticsActionWithData(int id, AccessibilityBridge.Action action, Serializable data) {
        ((FlutterJNI) bridge).dispatchSemanticsAction(id, action, data);
    }

    /**
     * bridge becomes Boolean false. The host state combines the handler's ConfigHost with its
     * primary field cast to MMKV, which then serves as the host cache.
     */
    public AppServices(MultiTypeHandler multiTypeHandler) {
        this.bridge = false;
        this.database = multiTypeHandler;
        this.hostState = new WsHostConfig(multiTypeHandler.getConfigHost(), (MMKV) multiTypeHandler.primary);
    }

    public final String getDomain() {
        return ((WsHostConfig) this.hostState).config.getDomainUse();
    }

    /**
     * nowHost is the chosen REST host, which applyHost and refresh replace.
     */
    public final String getFastHost() {
        return ((WsHostConfig) this.hostState).nowHost;
    }

    public final String getSecondaryHost() {
        return ((WsHostConfig) this.hostState).wsHost;
    }

    public final String getWebDomain() {
        return ((WsHostConfig) this.hostState).config.getWebDomainUse();
    }

    /**
     * The REST host the app talks to, ending in "/". Retrofit, the option service and pages on
     * the API domain are built on it.
     */
    public final String getHost() {
        return getFastHost();
    }

    /**
     * Like getBaseUrl and getApiHost, this returns the same value as getHost.
     */
    public final String getNowHost() {
        return getFastHost();
    }

    public final String getBaseUrl() {
        return getFastHost();
    }

    public final String getApiHost() {
        return getFastHost();
    }

    /**
     * The web site that help, terms, event and other H5 pages are opened on, ending in "/".
     */
    public final String getWebHost() {
        return getWebDomain();
    }

    /**
     * getWebUrl, getWebBaseUrl and getCurrentH5WebUrl all return the same value as getWebHost.
     */
    public final String getWebUrl() {
        return getWebDomain();
    }

    public final String getWebBaseUrl() {
        return getWebDomain();
    }

    public final String getCurrentH5WebUrl() {
        return getWebDomain();
    }

    /**
     * The domain chosen from the configured domain list, ending in "/".
     */
    public final String getTermsHost() {
        return getDomain();
    }

    /**
     * Returns the same value as getTermsHost.
     */
    public final String currentDomain() {
        return getDomain();
    }

    /**
     * The host state: the config, the chosen REST host and the websocket host.
     */
    public final WsHostConfig getHostConfig() {
        return (WsHostConfig) this.hostState;
    }

    /**
     * Returns the same object as getHostConfig.
     */
    public final WsHostConfig getConfig() {
        return (WsHostConfig) this.hostState;
    }

    /**
     * Reads the chosen REST and websocket hosts back from the store, so a host saved by another
     * instance, or set in the store from outside, is used from now on.
     */
    public final void refresh() {
        // MMKV returns the given default when a key is absent, so a host never saved leaves the
        // current value in place. Both reads happen while holding the config's lock.
        WsHostConfig config = (WsHostConfig) this.hostState;
        synchronized (config) {
            config.nowHost = config.cache.decodeString("fast_now_host", config.nowHost);
            config.wsHost = config.cache.decodeString("fast_ws_host", config.wsHost);
        }
    }

    /**
     * Starts choosing the fastest host, as the app does once it has started.
     */
    public final void init() {
        selectAvailableHost();
    }

    /**
     * The method call is encoded with hostState as a CallCodec and sent on the channel named by
     * bridge. With a null fallback no reply handler is passed, so any reply goes unhandled.
     */
    public final void sendRequest(String method, Object args, MultiTypeHandler fallback) {
        ((ChannelMessenger) database).send(((String) bridge), ((CallCodec) hostState).encodeMethodCall(
                new MultiTypeHandler(20, method, args)),
                fallback == null ? null : new MethodResultWrapper(1, this, fallback));
    }

    public final void updateDomain(ConfigHost configHost, String domainUse) {
        configHost.getWebDomainUse();
        // The value is normalised by checkEnd and written to the config only when it differs from
        // the current domain, so repeating a call with the same value changes nothing.
        String domain = configHost.checkEnd(domainUse);
        if (!TextUtils.equals(domain, getDomain())) {
            ((MultiTypeHandler) this.database).getConfigHost().setDomainUse(domain);
        }
    }

    /**
     * Only a value starting with "http" replaces the current host, and it is persisted under
     * "fast_now_host" only when persist is true. Retrofit and the API service are rebuilt in every case,
     * even when the host is unchanged.
     */
    public final void applyHost(String host, boolean persist) {
        getFastHost();
        WsHostConfig wsHostConfig = (WsHostConfig) this.hostState;
        wsHostConfig.getClass();
        if (host != null && host.startsWith("http")) {
            wsHostConfig.nowHost = host;
            if (persist) {
                wsHostConfig.cache.encode("fast_now_host", host);
            }
        }
        // Retrofit is rebuilt and assigned first, and the API service is created after that.
        RetrofitFactory.retrofit = RetrofitFactory.createDefaultRetrofit();
        RetrofitFactory.apiService = RetrofitFactory.createService(MainApi.class);
    }

    /**
     * The cached hosts, with a default, are each mapped by HostFetchFunction to one source and
     * collected at once with blockingGet. merge then emits results in the order they finish. Only
     * the first result passing SwitchFunctionHandler(25) reaches HostConfigObserver; if none pass,
     * firstOrError sends it a NoSuchElementException.
     */
    public final void selectAvailableHost() {
        Observable.merge(
                (List) Observable.fromArray(((WsHostConfig) this.hostState).config.getCachedHostWithDefault())
                .map(new HostFetchFunction(this, 0)).toList().blockingGet())
                .filter(new SwitchFunctionHandler(25))
                .firstOrError()
                .subscribe(new HostConfigObserver(this, 0));
    }

    public final void connectWebSockets() {
        ConfigHost configHost = ((MultiTypeHandler) this.database).getConfigHost();
        String fastHost = getFastHost();
        // The map's keys remove duplicates among the fast host, default host A and every
        // configured host, so a host listed twice gets one socket.
        HashMap<String, Boolean> hostMap = new HashMap<>();
        Boolean bool = Boolean.TRUE;
        hostMap.put(fastHost, bool);
        hostMap.put(configHost.getDefHostA(), bool);
        for (String host : configHost.getHostArray()) {
            hostMap.put(host, bool);
        }
        // extra is replaced before any socket starts, holding false and the same map with every
        // host flagged true.
        this.extra = new WsConnectResult(false, hostMap);
        for (String host : hostMap.keySet()) {
            String wsHost = host.replace("https", "wss");
            WebSocketClient webSocketClient = WebSocketClient.getInstance();
            // Each socket gets its own dispatcher bound to this instance, and the socket's events
            // go through it.
            WsEventDispatcher dispatcher = new WsEventDispatcher(this);
            webSocketClient.getClass();
            String streamUrl = android.support.v4.media.CommonHelpers.joinTwo(wsHost, "api/t/v2/stream-no-fail");
            try {
                // Keeps the IOException handler reachable
                if (false) {
                    throw ((IOException) null);
                }
                WebSocketFactory factory = new WebSocketFactory();
                // The connect timeout is in milliseconds: 5000 means 5 seconds. No proxy is set.
                factory.setConnectionTimeout(5000);
                WebSocket createSocket = factory.createSocket(streamUrl);
                // The writer queues at most 15 frames, larger payloads are split at 1024 bytes,
                // and a close without a close frame counts as an error. connectAsynchronously
                // returns at once and reports the outcome to the listener.
                createSocket.setFrameQueueSize(15);
                createSocket.setMaxPayloadSize(1024);
                createSocket.setMissingCloseFrameAllowed(false);
                createSocket.addListener(dispatcher);
                createSocket.connectAsynchronously();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Returns the user's messages in one locale, newest id first. A null argument binds NULL, and
     * "== NULL" matches no row in SQLite, so a null userId or localeSet returns an empty list.
     */
    public final ArrayList<MessageInfo> queryMessages(String userId, String localeSet) {
        RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("SELECT * FROM messageinfo where user_id == ? and locale_set == ? ORDER BY id DESC ", 2);
        if (userId == null) {
            acquire.bindNull(1);
        } else {
            acquire.bindString(1, userId);
        }
        if (localeSet == null) {
            acquire.bindNull(2);
        } else {
            acquire.bindString(2, localeSet);
        }
        RoomDatabase roomDatabase = (RoomDatabase) this.database;
        // Room throws here if called inside a suspending transaction, since this query blocks the
        // calling thread.
        roomDatabase.assertNotSuspendingTransaction();
        Cursor query = DBUtil.query(roomDatabase, acquire, false, null);
        try {
            // Columns are looked up by name, so their order in SELECT * doesn't matter; a missing
            // column throws.
            int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(query, "id");
            int columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(query, "user_id");
            int columnIndexOrThrow3 = CursorUtil.getColumnIndexOrThrow(query, "title");
            int columnIndexOrThrow4 = CursorUtil.getColumnIndexOrThrow(query, "publish_time");
            int columnIndexOrThrow5 = CursorUtil.getColumnIndexOrThrow(query, "locale_set");
            ArrayList arrayList = new ArrayList(query.getCount());
            while (query.moveToNext()) {
                MessageInfo messageInfo = new MessageInfo();
                messageInfo.setId(query.getLong(columnIndexOrThrow));
                String rowLocaleSet = null;
                messageInfo.setUserId(query.isNull(columnIndexOrThrow2) ? null : query.getString(columnIndexOrThrow2));
                messageInfo.setTitle(query.isNull(columnIndexOrThrow3) ? null : query.getString(columnIndexOrThrow3));
                // id and publish_time are read with getLong, which gives 0 for a NULL value.
                messageInfo.setPublishTime(query.getLong(columnIndexOrThrow4));
                if (!query.isNull(columnIndexOrThrow5)) {
                    rowLocaleSet = query.getString(columnIndexOrThrow5);
                }
                messageInfo.setLocaleSet(rowLocaleSet);
                arrayList.add(messageInfo);
            }
            query.close();
            acquire.release();
            return arrayList;
        } catch (Throwable th) {
            query.close();
            acquire.release();
            throw th;
        }
    }

    /**
     * Builds the message store: an insertion adapter in bridge, a delete adapter in hostState and
     * the per-user delete statement in extra.
     */
    public AppServices(AppDatabase database) {
        this.database = database;
        this.bridge = new MultiEntityInsertionAdapter(this, database, 3);
        this.hostState = new LogInfoEntityDeleteAdapter(this, database, 2);
        this.extra = new DeleteMessagesStatement(database);
    }

    /**
     * extra is passed to throwIfNotNull first. The handler is then set on the channel named by
     * bridge, with hostState used as the envelope codec.
     */
    public final void registerMessageHandler(MethodCallHandler handler) {
        android.support.v4.media.CommonHelpers.throwIfNotNull(this.extra);
        ((ChannelMessenger) this.database).setMessageHandler(((String) this.bridge),
                new IncomingCallHandler(new IncomingCallHandler.Channel((String) this.bridge, (EnvelopeCodec) this.hostState), handler));
    }

    /**
     * The parameters are stored out of name order: hosts goes into bridge, defaultHost into extra
     * and the handler into hostState.
     */
    public AppServices(String database, String[] hosts, String defaultHost, MethodCallHandler extra) {
        this.database = database;
        this.bridge = hosts;
        this.extra = defaultHost;
        this.hostState = extra;
    }
}
