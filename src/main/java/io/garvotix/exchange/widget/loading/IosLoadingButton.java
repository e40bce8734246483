package io.garvotix.exchange.widget.loading;

import android.content.Context;
import android.util.AttributeSet;

import androidx.swiperefreshlayout.widget.CircularProgressDrawable;

import com.google.android.material.button.MaterialButton;

import io.garvotix.exchange.trading.ui.futures.dialog.DeferredActionRunnable;
import loading.LoadingPayload;

/**
 * A confirm button that turns into a spinner while its request runs: startLoading hides the label
 * and spins, stopLoading brings the label back and then runs the payload (e.g. showing the result
 * of the request). The button does not take taps while loading.
 */
public class IosLoadingButton extends MaterialButton {

    private CharSequence label;
    private CircularProgressDrawable spinner;
    private boolean loading;

    public IosLoadingButton(Context context) {
        super(context);
    }

    public IosLoadingButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public IosLoadingButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public boolean isLoading() {
        return loading;
    }

    public void startLoading() {
        if (loading) return;
        loading = true;
        label = getText();
        setText("");
        setClickable(false);
        spinner = new CircularProgressDrawable(getContext());
        spinner.setStyle(CircularProgressDrawable.DEFAULT);
        spinner.setColorSchemeColors(getCurrentTextColor());
        setIcon(spinner);
        setIconGravity(ICON_GRAVITY_TEXT_START);
        setIconPadding(0);
        spinner.start();
    }

    /**
     * Ends the spinner and, on the next frame, runs payload when there is one.
     */
    public void stopLoading(LoadingPayload payload) {
        if (loading) {
            loading = false;
            if (spinner != null) {
                spinner.stop();
                spinner = null;
            }
            setIcon(null);
            setText(label);
            setClickable(true);
        }
        if (payload != null) {
            post(new DeferredActionRunnable(4, this, payload));
        }
    }

    /**
     * Runs the work that waited for the loading to end.
     */
    public void applyPayload(LoadingPayload payload) {
        payload.onComplete();
    }
}
