/*
 * Clickable span that opens the wallet sub-page at index 0 when tapped and draws its text
 * underlined in the theme color. The color is read from the fragment's resources on every draw, so
 * the span is meant to be drawn only while the fragment is attached.
 */
package app.zalvara.listeners;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import androidx.core.content.res.ResourcesCompat;

import com.ascendex.exchange.R;

import io.garvotix.exchange.home.ui.zalvara.fragment.ZalvaraInfoFragment;
import io.garvotix.exchange.main.MainNavigator;

public final class ZalvaraInfoLinkSpan extends ClickableSpan {

    private final ZalvaraInfoFragment fragment;

    public ZalvaraInfoLinkSpan(ZalvaraInfoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View widget) {
        MainNavigator.openWalletSubPage(fragment.getActivity(), 0);
    }

    @Override
    public final void updateDrawState(TextPaint ds) {
        ds.setColor(ResourcesCompat.getColor(fragment.getResources(), R.color.theme_color, null));
        ds.setUnderlineText(true);
    }
}
