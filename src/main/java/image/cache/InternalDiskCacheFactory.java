/*
 * Puts the disk cache in the subdirectory image_manager_disk_cache inside the context's cache
 * directory.
 */
package image.cache;

import android.content.Context;

import app.core.MultiTypeHandler;

public final class InternalDiskCacheFactory extends DiskCacheFactory {
    public InternalDiskCacheFactory(Context context) {
        super(new MultiTypeHandler(7, context, "image_manager_disk_cache"));
    }
}
