/*
 * Static helpers that read display metrics and colors from BaseCoreApplication.instance, so they
 * need no context argument but need that instance to be set.
 */
package app.util.display;

import android.util.DisplayMetrics;

import androidx.core.content.ContextCompat;

import io.garvotix.library.core.BaseCoreApplication;

/**
 * 屏幕/显示相关静态工具方法集合。
 */
public final class DisplayUtil {

    /**
     * 将 dp 值换算为 px 值（四舍五入）。
     */
    public static int dpToPx(float value) {
        // Adding 0.5 before truncation rounds positive results to the nearest integer; for
        // example, 10 dp at density 2.75 gives 27.5, plus 0.5 is 28.
        return (int) ((value * BaseCoreApplication.instance.getResources().getDisplayMetrics().density) + 0.5f);
    }

    /**
     * 获取颜色值。
     */
    public static int getColor(int resId) {
        return ContextCompat.getColor(BaseCoreApplication.instance, resId);
    }

    /**
     * 获取屏幕短边像素值。
     */
    public static int getSmallerScreenSide() {
        DisplayMetrics displayMetrics = BaseCoreApplication.instance.getResources().getDisplayMetrics();
        return displayMetrics.heightPixels >= displayMetrics.widthPixels ? displayMetrics.widthPixels : displayMetrics.heightPixels;
    }
}
