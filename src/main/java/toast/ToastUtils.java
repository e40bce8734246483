/*
 * Static toast helpers that pass text and a 2000 ms argument to ToastUtil; string toasts go
 * through showDelayed, which drops empty text and off-main-thread calls.
 */
package toast;

import android.content.res.Resources;
import android.os.Looper;
import android.text.TextUtils;

import toast.ToastUtil;

public final class ToastUtils {

    private ToastUtils() {
        // Static-only class; even reflection-based construction throws.
        throw new RuntimeException("ToastUtils cannot be initialized");
    }

    public static void showShort(String content) {
        showDelayed(2000L, content);
    }

    public static void showStringRes(int content) {
        try {
            ToastUtil.show(ToastUtil.application.getResources().getText(content), 2000L);
        } catch (Resources.NotFoundException e) {
            // A missing resource shows the raw id as decimal text instead.
            ToastUtil.show(String.valueOf(content), 2000L);
        }
    }

    // Only shows on the main thread; other calls are dropped
    public static void showDelayed(long delay, final String content) {
        if (TextUtils.isEmpty(content)) {
            return;
        }
        if (Thread.currentThread() != Looper.getMainLooper().getThread()) {
            return;
        }
        ToastUtil.show(content, delay);
    }
}
