package verification;

import android.view.View;

import androidx.core.content.ContextCompat;

import com.ascendex.exchange.R;

import io.garvotix.exchange.widget.input.XInputEditTextLayout;

/**
 * Writes a resend countdown into the send button of a code input.
 */
final class CountDownText {

    private CountDownText() {
    }

    /**
     * While seconds remain the button is disabled and reads "<n>s"; after that it is enabled
     * again and reads "Send".
     */
    static void show(XInputEditTextLayout input, long seconds) {
        if (seconds > 0) {
            showSeconds(input, seconds);
            return;
        }
        input.setProgressVisible(false);
        input.getActionText().setVisibility(View.VISIBLE);
        input.getActionText().setEnabled(true);
        input.setActionButtonText(input.getContext().getString(R.string.app_withdraw_send));
        input.setActionButtonTextColor(ContextCompat.getColor(input.getContext(), R.color.theme_color));
    }

    static void showSeconds(XInputEditTextLayout input, long seconds) {
        input.setProgressVisible(false);
        input.getActionText().setVisibility(View.VISIBLE);
        input.getActionText().setEnabled(false);
        input.setActionButtonText(seconds + "s");
    }
}
