/*
 * Builds an AboutUSDDialogFragment whose argument Bundle holds the given text under the key
 * "aboutUsdText"; the private constructor leaves only the static factory.
 */
package market.dialog.factory;

import android.os.Bundle;

import io.garvotix.exchange.market.ui.dialog.AboutUSDDialogFragment;

public final class AboutUsdDialogFactory {
    private AboutUsdDialogFactory() {
    }

    public static AboutUSDDialogFragment newInstance(String text) {
        Bundle bundle = new Bundle();
        AboutUSDDialogFragment aboutUSDDialogFragment = new AboutUSDDialogFragment();
        // The fragment must read the text back with this same key.
        bundle.putString("aboutUsdText", text);
        aboutUSDDialogFragment.setArguments(bundle);
        return aboutUSDDialogFragment;
    }
}
