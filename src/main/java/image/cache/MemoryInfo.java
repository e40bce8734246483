/*
 * Gathers what MemorySizeCalculator reads: the context, its ActivityManager, the display metrics
 * (read back through value), and memoryCacheScale, which is the memory cache size counted in
 * screens.
 */
package image.cache;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Build;

import common.ArrayWheelAdapter;

public final class MemoryInfo {
    /**
     * 4 screens below API 26, and 1 from API 26 on.
     */
    public static final int screenMultiplier = (Build.VERSION.SDK_INT < Build.VERSION_CODES.O ? 4 : 1);
    public final ActivityManager activityManager;
    public final Context context;
    public float memoryCacheScale = ((float) screenMultiplier);

    public final ArrayWheelAdapter displayMetrics;

    public MemoryInfo(Context context) {
        this.context = context;
        activityManager = (ActivityManager) context.getSystemService("activity");
        displayMetrics = new ArrayWheelAdapter(context.getResources().getDisplayMetrics(), 6);
        // On API 26 and later, a low-RAM device gets scale 0, so its memory cache target is 0
        // bytes.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && activityManager.isLowRamDevice()) {
            memoryCacheScale = 0;
        }
    }
}
