package imageloader;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

/**
 * Glide options of screens that show a file written just before, such as a share poster: the
 * file may have been rewritten under the same path, so nothing is taken from the caches.
 */
public final class GlideOptions {

    public static final RequestOptions requestOptions = new RequestOptions()
            .diskCacheStrategy(DiskCacheStrategy.NONE)
            .skipMemoryCache(true);

    private GlideOptions() {
    }
}
