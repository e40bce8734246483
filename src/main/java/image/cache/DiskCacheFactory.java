/*
 * Resolves a cache directory from the Context and the optional subdirectory name held in a
 * MultiTypeHandler, creates the directory if needed, and opens a DiskLruCacheWrapper there capped
 * at 262144000 bytes (250 MiB). If no usable directory results, createDiskCache returns null.
 */
package image.cache;

import android.content.Context;

import app.core.MultiTypeHandler;
import com.bumptech.glide.load.engine.cache.DiskCache;
import com.bumptech.glide.load.engine.cache.DiskLruCacheWrapper;

import java.io.File;

public abstract class DiskCacheFactory {
    public final MultiTypeHandler factoryConfig;
    public final long maxSize;

    private final File getCacheDirectory() {
        MultiTypeHandler multiTypeHandler = this.factoryConfig;
        Context context = (Context) multiTypeHandler.primary;
        String file = (String) multiTypeHandler.secondary;
        File cacheDir = context.getCacheDir();
        // With no cache directory from the context, the result is null, and createDiskCache passes
        // that on as no cache.
        if (cacheDir == null) {
            return null;
        }
        if (file != null) {
            return new File(cacheDir, file);
        }
        return cacheDir;
    }

    public DiskCacheFactory(MultiTypeHandler multiTypeHandler) {
        this.factoryConfig = multiTypeHandler;
        this.maxSize = 262144000;
    }

    public final DiskCache createDiskCache() {
        File cacheDirectory = getCacheDirectory();
        if (cacheDirectory == null) {
            return null;
        }
        // mkdirs also returns false when the directory already exists, so isDirectory has to be
        // checked first.
        if (cacheDirectory.isDirectory() || cacheDirectory.mkdirs()) {
            return DiskLruCacheWrapper.create(cacheDirectory, this.maxSize);
        }
        return null;
    }
}
