package engine;

import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.model.ModelLoader;

/**
 * The state of one image load from its source: the load in flight, the key it was asked for, the
 * cache rule, where its result goes, and fetched data waiting to be written to the disk cache.
 */
public final class ModeChangeConfirmCompanion {

    /**
     * The settings of the request that this load serves.
     */
    public static final class Helper {
        public final DiskCacheStrategy cacheStrategy;

        public Helper(DiskCacheStrategy cacheStrategy) {
            this.cacheStrategy = cacheStrategy;
        }
    }

    public final Helper helper;
    public final FetcherReadyCallback callback;
    public Key originalKey;
    /** The load in flight; a result from any other load is stale. */
    public volatile ModelLoader.LoadData<?> loadingData;
    public Object dataToCache;

    public ModeChangeConfirmCompanion(Helper helper, FetcherReadyCallback callback) {
        this.helper = helper;
        this.callback = callback;
    }
}
