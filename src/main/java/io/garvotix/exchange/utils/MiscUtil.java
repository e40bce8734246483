/*
 * Small Android helpers for custom views: dp-to-pixel conversion, measure-spec resolution, text
 * height from font metrics, a printf precision pattern and in-place array reversal.
 */
package io.garvotix.exchange.utils;

import android.content.Context;
import android.graphics.Paint;
import android.view.View;

public class MiscUtil {

    public static int dipToPx(Context context, float dip) {
        // Rounds half away from zero. With density 2.0, 1.3 dp gives (int)(2.6+0.5)=3, and -1.3 dp
        // gives -3.
        float density = context.getResources().getDisplayMetrics().density;
        // 四舍五入，负数按绝对值取整
        return (dip >= 0? (int) ((dip * density) + 0.5f): -(int) ((-dip * density) + .5f));
    }

    public static String getPrecisionFormat(int precision) {
        // For example, precision 2 gives "%.2f" for String.format.
        return "%." + precision + "f";
    }

    public static int measure(int measureSpec, int expectedSize) {
        int result;
        int mode = View.MeasureSpec.getMode(measureSpec);
        int size = View.MeasureSpec.getSize(measureSpec);
        // EXACTLY takes the parent's size, AT_MOST caps expectedSize by it, and UNSPECIFIED
        // returns expectedSize. For example, AT_MOST 100 with expectedSize 150 gives 100.
        if (mode == View.MeasureSpec.EXACTLY) {
            result = size;
        } else if (mode == View.MeasureSpec.AT_MOST) {
            result = Math.min(expectedSize, size);
        } else {
            result = expectedSize;
        }
        return result;
    }

    public static float measureTextHeight(Paint paint) {
        Paint.FontMetrics fm = paint.getFontMetrics();
        // ascent is negative above the baseline, so its absolute value minus the positive descent
        // gives the rise above the baseline less the drop below it.
        return Math.abs(fm.ascent) - fm.descent;
    }

    public static <T> T[] reverse(T[] arr) {
        // Reverses in place and returns the same array. An odd length leaves the middle element
        // where it is.
        if (arr == null) return null;
        T firstTemp;
        T lastTemp;
        int len = arr.length;
        int half = len / 2;
        // 首尾对称位置互换
        for (int i = 0; i < half; i++) {
            firstTemp = arr[i];
            lastTemp = arr[len - i - 1];
            arr[i] = lastTemp;
            arr[len - i - 1] = firstTemp;
        }
        return arr;
    }
}
