package toast;

import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.TextView;
import android.widget.Toast;

import theme.drawables.DrawableStyle;

/**
 * Shows the app's toasts: one at a time, drawn with the style set at start-up.
 */
public final class ToastUtil {

    /**
     * The application that setStyle received; toasts are created against it.
     */
    public static Application application;

    /**
     * The same application, for callers that only need a Context.
     */
    public static Context context;

    private static DrawableStyle style = new DrawableStyle();

    private static final Handler mainHandler = new Handler(Looper.getMainLooper());

    private static Toast current;

    private ToastUtil() {
    }

    /**
     * Keeps the application and the style that every later toast is drawn with.
     */
    public static void setStyle(Application app, DrawableStyle drawableStyle) {
        application = app;
        context = app;
        if (drawableStyle != null) {
            style = drawableStyle;
        }
    }

    public static void show(CharSequence text) {
        show(text, 2000L);
    }

    /**
     * Durations above 2000 ms show a long toast, others a short one.
     */
    public static void show(CharSequence text, long duration) {
        if (TextUtils.isEmpty(text) || application == null) {
            return;
        }
        if (Looper.myLooper() == Looper.getMainLooper()) {
            showNow(text, duration > 2000L ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT);
        } else {
            // Calls from background threads are handed to the main thread.
            mainHandler.post(() -> showNow(text, duration > 2000L ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT));
        }
    }

    public static void showToast(CharSequence text) {
        show(text, 2000L);
    }

    public static void showToast(CharSequence text, long duration) {
        show(text, duration);
    }

    public static void showShort(CharSequence text) {
        show(text, 2000L);
    }

    public static void showLong(CharSequence text) {
        show(text, 3500L);
    }

    private static void showNow(CharSequence text, int length) {
        // A new toast replaces the one still on screen.
        if (current != null) {
            current.cancel();
        }
        TextView view = new TextView(application);
        view.setText(text);
        view.setTextColor(0xFFFFFFFF);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f);
        view.setGravity(Gravity.CENTER);
        int horizontal = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16f,
                application.getResources().getDisplayMetrics());
        int vertical = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10f,
                application.getResources().getDisplayMetrics());
        view.setPadding(horizontal, vertical, horizontal, vertical);
        view.setBackground(style.createBackground(application));
        view.setShadowLayer(style.getShadowRadius(application), 0f, 0f, style.getShadowColor());

        final DrawableStyle shownStyle = style;
        Toast toast = new Toast(application);
        toast.setView(view);
        toast.setDuration(length);
        toast.setGravity(Gravity.CENTER, 0, 0);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            toast.addCallback(new Toast.Callback() {
                @Override
                public void onToastHidden() {
                    shownStyle.onHide();
                }
            });
        }
        current = toast;
        shownStyle.onShow();
        toast.show();
    }
}
