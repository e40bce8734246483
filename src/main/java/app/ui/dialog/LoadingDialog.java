/*
 * Builds its loading view in code: a vertical box with a rounded dark translucent background, a
 * spinner and, when a message is given, white text under it. The box sits in a transparent window
 * that does not dim the screen.
 */
package app.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * A small centred box with a spinner and an optional message, shown while a request runs.
 */
public final class LoadingDialog extends Dialog {

    /**
     * Only code in this package constructs it; LoadingDialogBuilder.build passes in its message
     * and cancelable setting.
     */
    LoadingDialog(Context context, CharSequence message, boolean cancelable) {
        super(context);
        // The title feature must be requested before setContentView, or the platform throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        int padding = dp(context, 20);
        LinearLayout box = new LinearLayout(context);
        box.setOrientation(LinearLayout.VERTICAL);
        box.setGravity(Gravity.CENTER);
        box.setPadding(padding, padding, padding, padding);
        GradientDrawable background = new GradientDrawable();
        // Alpha 0xCC is 204 of 255, so the box is black at about 80% opacity.
        background.setColor(0xCC000000);
        background.setCornerRadius(dp(context, 8));
        box.setBackground(background);
        box.addView(new ProgressBar(context));
        if (!TextUtils.isEmpty(message)) {
            TextView text = new TextView(context);
            text.setText(message);
            text.setTextColor(Color.WHITE);
            text.setPadding(0, dp(context, 10), 0, 0);
            box.addView(text);
        }
        setContentView(box);
        Window window = getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setDimAmount(0f);
        }
        setCancelable(cancelable);
        // Back cancels only when cancelable is set; touches outside never cancel.
        setCanceledOnTouchOutside(false);
    }

    private static int dp(Context context, float value) {
        // Converts dp to pixels for the screen density and truncates the result: at density 2.75,
        // 20 dp gives 55 px and 8 dp gives 22 px.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, context.getResources().getDisplayMetrics());
    }
}
