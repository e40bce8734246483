/*
 * Implements several unrelated callback and helper roles in one class; the role is picked by the
 * kind number, and the meaning of the two untyped slots, primary and secondary, depends on it.
 * Each method casts those slots to the types its role expects, so an instance works only for the
 * methods that match how it was built, and any other call fails on a cast or a null. The roles
 * cover Room product storage, Messenger IPC, a ConfigHost cached from MMKV, platform channel
 * message and method handling with replies encoded by the channel's codec, and Glide load
 * callbacks, encoders and orientation readers. onMessage builds a kind 18 instance around itself
 * and the reply handle, and that instance's reply method encodes and sends the answer.
 */
package app.core;

import android.graphics.Bitmap;
import android.graphics.ImageDecoder;
import android.graphics.drawable.AnimatedImageDrawable;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Message;
import android.os.Messenger;
import android.os.RemoteException;
import android.text.TextUtils;
import android.util.Log;

import animation.DeferredComponentChannel;

import bitmap.AnimatedDrawableResource;
import com.bumptech.glide.load.resource.bitmap.BitmapResource;
import bitmap.EarnBalanceTags;

import bridge.LocaleBridge;

import okio.Buffer;

import channels.ConfigGeneration;
import channels.GuideHolder;
import channels.IncomingCallHandler;
import channels.RestorationChannel;

import com.bumptech.glide.load.EncodeStrategy;
import com.tencent.mmkv.MMKV;

import dart.ActivityCallback;
import dart.ReplyHandle;

import com.bumptech.glide.load.resource.DefaultOnHeaderDecodedListener;

import com.bumptech.glide.load.engine.Resource;
import engine.FetcherReadyCallback;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import engine.ModeChangeConfirmCompanion;

import io.garvotix.exchange.base.http.entity.ConfigHost;
import io.garvotix.exchange.core.configcache.room.ProductDataBase;
import io.garvotix.exchange.widget.lockview.DialogBottomConfigCreator;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import keyboard.AssetListTracker;
import keyboard.KeyEventHandler;

import com.bumptech.glide.load.ResourceEncoder;
import load.DecodeCallbacks;
import com.bumptech.glide.load.ImageHeaderParser;
import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.Options;

import messaging.BinaryReply;
import messaging.EnvelopeCodec;
import messaging.MessageCodec;
import messaging.MessageReply;
import messaging.MethodCallHandler;
import messaging.MethodResult;
import messaging.ResultCallback;

import com.bumptech.glide.load.model.ModelLoader.LoadData;

import okio.ByteString;

import org.json.JSONObject;

import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;

import com.bumptech.glide.util.ByteBufferUtil;
import streams.SourceInputStream;

public final class MultiTypeHandler
        implements DecodeCallbacks, com.bumptech.glide.load.data.DataFetcher.DataCallback<Object>, ResourceEncoder, EarnBalanceTags, DialogBottomConfigCreator, MethodCallHandler, ResultCallback, MethodResult, MessageReply {
    // Selects which of the roles below this instance plays.
    public int kind;
    /**
     * Holds the role's main collaborator, such as a reply sink, a Messenger, an MMKV store, a
     * stream or a map, depending on kind.
     */
    public Object primary;
    /**
     * Holds the role's second collaborator, such as a channel, a pool, an encoder or a lazily
     * loaded value, depending on kind.
     */
    public Object secondary;

    public MultiTypeHandler(int kind, Object primary, Object secondary) {
        this.kind = kind;
        this.primary = primary;
        this.secondary = secondary;
    }

    /**
     * The argument order is swapped here: the first goes to secondary and the second to primary.
     */
    public MultiTypeHandler(Object secondary, Object primary, int kind) {
        this.kind = kind;
        this.secondary = secondary;
        this.primary = primary;
    }

    /**
     * The insertion adapter for products is built with this handler as its value and kept in
     * secondary, and the database sits in primary.
     */
    public MultiTypeHandler(ProductDataBase db) {
        this.kind = 0;
        this.primary = db;
        this.secondary = new MultiEntityInsertionAdapter(this, db, 0);
    }

    /**
     * Delegates to the swapped-order constructor, so the channel lands in secondary and the
     * handler in primary; this is the layout onMessage reads, with kind 19.
     */
    public MultiTypeHandler(DeferredComponentChannel channel, ActivityCallback handler) {
        this(channel, handler, 19);
    }

    /**
     * primary starts as an empty map, and onMethodCall answers with it while the bridge has no
     * manager.
     */
    public MultiTypeHandler(LocaleBridge pluginRegistry) {
        this.kind = 15;
        this.secondary = pluginRegistry;
        this.primary = new HashMap();
    }

    /**
     * The binder is wrapped in the Messenger that sendMessage uses; the bundle is kept in
     * secondary.
     */
    public MultiTypeHandler(IBinder target, Bundle reg) {
        this.kind = 1;
        this.primary = new Messenger(target);
        this.secondary = reg;
    }

    /**
     * secondary starts as null, so the first getConfigHost call loads the value from this store.
     */
    public MultiTypeHandler(MMKV mmkv) {
        this.kind = 12;
        this.primary = mmkv;
    }

    /**
     * The header listener gets the target size and options before decoding. Only an
     * AnimatedImageDrawable is accepted; any other drawable, such as a still bitmap, ends in an
     * IOException.
     */
    public static AnimatedDrawableResource decodeAnimatedImage(ImageDecoder.Source source, int width, int height, Options options) throws IOException {
        Drawable decodeDrawable = ImageDecoder.decodeDrawable(source, new DefaultOnHeaderDecodedListener(width, height, options));
        if (decodeDrawable instanceof AnimatedImageDrawable) {
            return new AnimatedDrawableResource((AnimatedImageDrawable) decodeDrawable, 2);
        }
        throw new IOException("Received unexpected drawable type for animated image, failing: " + decodeDrawable);
    }

    /**
     * For each string this builds its JSON-quoted UTF-8 form. It returns a kind 2 instance that
     * keeps a copy of the strings in primary and okio Options over the encoded forms in secondary.
     */
    public static MultiTypeHandler escapeJsonStrings(String... strings) {
        try {
            int length = strings.length;
            ByteString[] encoded = new ByteString[length];
            Buffer buffer = new Buffer();
            for (int i = 0; i < length; i++) {
                String string = strings[i];
                String[] replacements = com.airbnb.lottie.parser.moshi.JsonStringEscapes.REPLACEMENT_CHARS;
                buffer.writeByte(34);
                int stringLength = string.length();
                int segmentStart = 0;
                for (int index = 0; index < stringLength; index++) {
                    char c = string.charAt(index);
                    String replacement = c < '\u0080' ? replacements[c] : c == '\u2028' ? "\\u2028" : c == '\u2029' ? "\\u2029" : null;
                    if (replacement != null) {
                        // Text before the escaped character is flushed first, so the output keeps
                        // the original order.
                        if (segmentStart < index) {
                            buffer.writeUtf8(string, segmentStart, index);
                        }
                        buffer.writeUtf8(replacement);
                        segmentStart = index + 1;
                    }
                }
                // The rest of the string after the last escape is flushed here, or the whole
                // string if nothing needed escaping.
                if (segmentStart < stringLength) {
                    buffer.writeUtf8(string, segmentStart, stringLength);
                }
                buffer.writeByte(34);
                // Dropping the opening quote leaves the escaped text followed by the closing
                // quote; for example, "ab" with no replacements becomes the three bytes a, b and a
                // quote. readByteString then drains the buffer, so the next string starts with an
                // empty buffer.
                buffer.readByte();
                encoded[i] = buffer.readByteString();
            }
            return new MultiTypeHandler(2, (String[]) strings.clone(), okio.Options.of(encoded));
        } catch (IOException exc) {
            throw new AssertionError(exc);
        }
    }

    @Override
    public final void onDecodeComplete(Bitmap bitmap, BitmapPool bitmapPool) {
        // If the source stream recorded an IOException during decoding, the partly used bitmap
        // goes back to the pool before the exception is rethrown unchecked.
        IOException iOException = ((SourceInputStream) this.secondary).exception;
        if (iOException != null) {
            if (bitmap != null) {
                bitmapPool.put(bitmap);
            }
            throw sneakyThrow(iOException);
        }
    }

    @Override
    public final void reply(Object reply) {
        // Kind 17 removes its config generation from the holder's queue.
        switch (this.kind) {
            case 17:
                ((GuideHolder) this.secondary).queue.remove((ConfigGeneration) this.primary);
                if (((GuideHolder) this.secondary).queue.isEmpty()) {
                    return;
                }
                Log.e("SettingsChannel", "The queue becomes empty after removing config generation " + String.valueOf(((ConfigGeneration) this.primary).generation));
                return;
            default:
                ((BinaryReply) this.primary).reply(((MessageCodec) ((DeferredComponentChannel) ((MultiTypeHandler) this.secondary).secondary).handlers).encodeMessage(reply));
                return;
        }
    }

    @Override
    public final void onLoadFailed(Exception e) {
        ModeChangeConfirmCompanion companion = (ModeChangeConfirmCompanion) this.secondary;
        LoadData loadData = (LoadData) this.primary;
        LoadData current = companion.loadingData;
        // Identity comparison: the failure is reported only if this LoadData is still the
        // companion's current load.
        if (current != null && current == loadData) {
            ModeChangeConfirmCompanion companion2 = (ModeChangeConfirmCompanion) this.secondary;
            LoadData loadData2 = (LoadData) this.primary;
            FetcherReadyCallback callback = companion2.callback;
            Key originalKey = companion2.originalKey;
            com.bumptech.glide.load.data.DataFetcher fetcher = loadData2.fetcher;
            // The failure is reported under the original key, together with the fetcher and its
            // data source.
            callback.onDataFetcherFailed(originalKey, e, fetcher, fetcher.getDataSource());
        }
    }

    @Override
    public final void onMethodCall(MultiTypeHandler call, MultiTypeHandler result) {
        // Without a manager the bridge answers with whatever map primary holds, which is empty
        // until a keyboard state has been read.
        if (((LocaleBridge) this.secondary).manager == null) {
            result.replySuccess((Map) this.primary);
        } else if (!((String) call.primary).equals("getKeyboardState")) {
            result.replyNull();
        } else {
            try {
                // Stores an unmodifiable view of the first responder's pressed keys in primary, so
                // a later call without a manager returns this last snapshot.
                this.primary = Collections.unmodifiableMap(((KeyEventHandler) ((AssetListTracker[]) ((LocaleBridge) ((LocaleBridge) this.secondary).manager).responders)[0]).pressedKeys);
            } catch (IllegalStateException e) {
                result.sendErrorReply("error", e.getMessage(), null);
            }
            result.replySuccess((Map) this.primary);
        }
    }

    /**
     * Tells the buffered stream in primary to adjust its mark limit to its current buffer.
     */
    @Override
    public final void syncLimitToBuffer() {
        ((com.bumptech.glide.load.resource.bitmap.RecyclableBufferedInputStream) this.primary).fixMarkLimit();
    }

    @Override
    public final EncodeStrategy getEncodeStrategy(Options options) {
        // Delegates to the encoder in secondary, because encode passes it the bitmap taken from
        // the drawable.
        return ((ResourceEncoder) this.secondary).getEncodeStrategy(options);
    }

    @Override
    public final boolean encode(Object data, File file, Options options) {
        Resource resource = (Resource) data;
        // resource.get() must be a BitmapDrawable. Its Bitmap is rewrapped with the pool from
        // primary so that the bitmap encoder in secondary can write it.
        return ((ResourceEncoder) this.secondary).encode(new BitmapResource(((BitmapDrawable) resource.get()).getBitmap(), (BitmapPool) this.primary), file, options);
    }

    @Override
    public final void onDataReady(Object data) {
        ModeChangeConfirmCompanion companion = (ModeChangeConfirmCompanion) this.secondary;
        LoadData loadData = (LoadData) this.primary;
        LoadData current = companion.loadingData;
        // Same staleness check as in onLoadFailed: results from an older load are dropped.
        if (current != null && current == loadData) {
            ModeChangeConfirmCompanion companion2 = (ModeChangeConfirmCompanion) this.secondary;
            LoadData loadData2 = (LoadData) this.primary;
            DiskCacheStrategy cacheStrategy = companion2.helper.cacheStrategy;
            // Cacheable, non-null data is stored on the companion and the job is rescheduled
            // instead of being delivered now. Null data, or data the strategy will not cache, goes
            // straight to onDataFetcherReady.
            if (data != null && cacheStrategy.isDataCacheable(loadData2.fetcher.getDataSource())) {
                companion2.dataToCache = data;
                companion2.callback.reschedule();
                return;
            }
            FetcherReadyCallback callback = companion2.callback;
            Key sourceKey = loadData2.sourceKey;
            com.bumptech.glide.load.data.DataFetcher fetcher = loadData2.fetcher;
            callback.onDataFetcherReady(sourceKey, data, fetcher, fetcher.getDataSource(), companion2.originalKey);
        }
    }

    @Override
    public final int readOrientation(ImageHeaderParser parser) throws IOException {
        // Kind 3 reads from a ByteBuffer, and every other kind reads from an InputStream; both
        // take arrays from the pool in secondary.
        switch (this.kind) {
            case 3:
                try {
                    return parser.getOrientation((ByteBuffer) this.primary, (ArrayPool) this.secondary);
                } finally {
                    // Rewinding in finally lets the buffer be read again from its start, even if
                    // the parser threw.
                    ByteBufferUtil.rewind((ByteBuffer) this.primary);
                }
            default:
                try {
                    // The stream must have been marked before this call, because reset returns it
                    // to that mark after the parser has used up bytes.
                    return parser.getOrientation((InputStream) this.primary, (ArrayPool) this.secondary);
                } finally {
                    ((InputStream) this.primary).reset();
                }
        }
    }

    @Override
    public final void onMessage(ByteBuffer byteBuffer, ReplyHandle replyHandle) {
        try {
            ((ActivityCallback) this.primary).handleMessage(((MessageCodec) ((DeferredComponentChannel) this.secondary).handlers).decodeMessage(byteBuffer), new MultiTypeHandler(this, replyHandle, 18));
        } catch (RuntimeException e) {
            StringBuilder sb = new StringBuilder("BasicMessageChannel#");
            sb.append((String) ((DeferredComponentChannel) this.secondary).pending);
            Log.e(sb.toString(), "Failed to handle message", e);
            // After a RuntimeException the message is logged under a tag built from the channel's
            // pending value and answered with null.
            replyHandle.reply(null);
        }
    }

    public final Object getValue(String key) {
        // secondary may be null, a Map or a JSONObject. The first gives null, the other two look
        // up the key, with JSONObject.opt also returning null for a missing key, and any other
        // type throws ClassCastException.
        Object container = this.secondary;
        if (container == null) {
            return null;
        }
        if (container instanceof Map) {
            return ((Map) container).get(key);
        }
        if (!(container instanceof JSONObject)) {
            throw new ClassCastException();
        }
        return ((JSONObject) container).opt(key);
    }

    public final void sendErrorReply(String errorCode, String errorMessage, Object errorDetails) {
        switch (this.kind) {
            // Kind 16 only logs the error; every other kind encodes an error envelope with the
            // channel's codec and sends it through the reply in primary.
            case 16:
                Log.e("RestorationChannel", "Error " + errorCode + " while sending restoration data to framework: " + errorMessage);
                return;
            default:
                ((BinaryReply) this.primary).reply(((EnvelopeCodec) ((IncomingCallHandler) this.secondary).channel.codec).encodeErrorEnvelope(errorCode, errorMessage, errorDetails));
                return;
        }
    }

    public final ConfigHost getConfigHost() {
        // secondary acts as a lazy cache: once it holds a host, later calls return it without
        // reading MMKV again.
        if (((ConfigHost) this.secondary) == null) {
            if (((MMKV) this.primary).contains("config_host_2")) {
                this.secondary = (ConfigHost) ((MMKV) this.primary).decodeParcelable("config_host_2", ConfigHost.class, null);
            }
            // A missing key, a failed decode or an empty domainUse all fall back to
            // ConfigHost.createInitHost; for example, a stored host with an empty domain is
            // replaced by the initial one.
            if (((ConfigHost) this.secondary) == null || TextUtils.isEmpty(((ConfigHost) this.secondary).getDomainUse())) {
                this.secondary = ConfigHost.createInitHost();
            }
        }
        return (ConfigHost) this.secondary;
    }

    public final void replyNull() {
        // Kind 16 has nothing to answer, so null replies are dropped.
        switch (this.kind) {
            case 16:
                return;
            default:
                ((BinaryReply) this.primary).reply(null);
                return;
        }
    }

    public final byte[] getByteArray(int size) {
        // Without a pool a fresh array of the requested size is allocated; with a pool the array
        // comes from the pool.
        if (((ArrayPool) this.secondary) == null) {
            return new byte[size];
        }
        return ((ArrayPool) this.secondary).get(size, byte[].class);
    }

    public final void sendMessage(int what, Bundle bundle, Messenger messenger) throws RemoteException {
        // Message.obtain takes a message from the platform's pool. replyTo tells the receiver
        // where to send its answer, and send throws RemoteException if the target is no longer
        // reachable.
        Message obtain = Message.obtain();
        obtain.what = what;
        obtain.arg1 = 1;
        obtain.setData(bundle);
        obtain.replyTo = messenger;
        ((Messenger) this.primary).send(obtain);
    }

    public final void replySuccess(Object result) {
        switch (this.kind) {
            // Kind 16 ignores result and stores the bytes held in primary on the channel.
            case 16:
                ((RestorationChannel) this.secondary).restorationData = (byte[]) this.primary;
                return;
            default:
                ((BinaryReply) this.primary).reply(((EnvelopeCodec) ((IncomingCallHandler) this.secondary).channel.codec).encodeSuccessEnvelope(result));
                return;
        }
    }

    // Rethrows a checked exception from a method that does not declare it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at run time, so the checked exception passes through unchanged.
        // The RuntimeException return type lets callers write throw sneakyThrow(e).
        throw (T) thrown;
    }
}
