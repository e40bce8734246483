/*
 * Splits a memory budget taken from the device's memory class between a bitmap pool target and a
 * memory cache, both sized in whole-screen bitmaps at 4 bytes per pixel. The fixed bitmapPoolSize
 * reserve comes off the budget first: 2097152 bytes on low-RAM devices and 4194304 otherwise. Both
 * targets must fit in what remains.
 */
package image.cache;

import android.app.ActivityManager;
import android.content.Context;
import android.text.format.Formatter;
import android.util.DisplayMetrics;
import android.util.Log;

public final class MemorySizeCalculator {
    public final int bitmapPoolSize;
    public final int memoryCacheSize;
    public final int targetBitmapPoolSize;

    public MemorySizeCalculator(MemoryInfo memoryInfo) {
        Context context = memoryInfo.context;
        ActivityManager activityManager = memoryInfo.activityManager;
        this.bitmapPoolSize = activityManager.isLowRamDevice() ? 2097152 : 4194304;
        // A memory class of 256 MiB on a normal device gives 268435456 times 0.4f, which rounds to
        // 107374184 bytes.
        int maxSize = Math.round(((float) (activityManager.getMemoryClass() * 1048576)) * (activityManager.isLowRamDevice() ? 0.33f : 0.4f));
        DisplayMetrics displayMetrics = (DisplayMetrics) memoryInfo.displayMetrics.value;
        float f = (float) ((displayMetrics.widthPixels * 4) * displayMetrics.heightPixels);
        int memoryCacheTarget = Math.round(memoryInfo.memoryCacheScale * f);
        int bitmapPoolTarget = Math.round((f * 2) / 1);
        int availableSize = maxSize - this.bitmapPoolSize;
        // A 1080 by 1920 screen is 8294400 bytes, so at scale 1 the targets 16588800 and 8294400
        // fit in 103179880 and are kept.
        if (bitmapPoolTarget + memoryCacheTarget <= availableSize) {
            this.targetBitmapPoolSize = bitmapPoolTarget;
            this.memoryCacheSize = memoryCacheTarget;
        } else {
            // Otherwise the space is shared in the ratio 2 to scale: 12000000 bytes at scale 1
            // gives a pool of 8000000 and a cache of 4000000.
            f = (float) (availableSize / (2 + memoryInfo.memoryCacheScale));
            this.targetBitmapPoolSize = Math.round(2 * f);
            this.memoryCacheSize = Math.round(f * memoryInfo.memoryCacheScale);
        }
        if (Log.isLoggable("MemorySizeCalculator", Log.DEBUG)) {
            Formatter.formatFileSize(context, (long) this.targetBitmapPoolSize);
            Formatter.formatFileSize(context, (long) this.memoryCacheSize);
            Formatter.formatFileSize(context, (long) this.bitmapPoolSize);
            Formatter.formatFileSize(context, (long) maxSize);
            activityManager.getMemoryClass();
            activityManager.isLowRamDevice();
        }
    }
}
