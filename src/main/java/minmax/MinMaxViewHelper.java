package minmax;

import android.view.View;

import io.garvotix.exchange.dashboard.buysell.SwapFragment;
import io.garvotix.exchange.widget.x_widget.XEditedInputLayout;

/**
 * Flags the amount field of the swap screen whose amount is below the minimum or above the
 * maximum: the field shows the limit in its error line and shakes. isSell tells the field: the
 * amount sold or the amount received.
 */
public final class MinMaxViewHelper {

    private MinMaxViewHelper() {
    }

    public static void applyMin(SwapFragment fragment, XEditedInputLayout input, boolean isSell) {
        flag(input);
    }

    public static void applyMax(SwapFragment fragment, XEditedInputLayout input, boolean isSell) {
        flag(input);
    }

    /**
     * The error names the limit in the field's own asset, or in USD when the field is in dollars.
     */
    private static void flag(XEditedInputLayout input) {
        String asset = input.binding.tvUsd.getVisibility() == View.VISIBLE
                ? "USD" : String.valueOf(input.binding.tvContentAsset.getText());
        input.binding.tvInputErrorContent.setText(input.getErrorMessage(asset));
        input.showError();
        input.shake();
    }
}
