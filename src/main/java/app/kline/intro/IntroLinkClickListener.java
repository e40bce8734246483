/*
 * Copies one link of the currency introduction to the clipboard when a view is clicked. linkType
 * picks the link: 1 is the whitepaper, 2 the official website and 3 the blockchain explorer; any
 * other value does nothing. The introduction and handler are read from the binding at click time,
 * and nothing happens if either is null.
 */
package app.kline.intro;

import android.view.View;

import io.garvotix.exchange.databinding.FragmentCurrencyIntroductionBinding;
import io.garvotix.exchange.databinding.FragmentCurrencyIntroductionBindingImpl;
import io.garvotix.exchange.kline.entity.CurrencyIntroduction;
import io.garvotix.exchange.kline.ui.fragment.LinkCopyAction;

public final class IntroLinkClickListener implements View.OnClickListener {
    public final LinkClickCallback binding;
    public final int linkType;

    /**
     * binding must be a FragmentCurrencyIntroductionBindingImpl, because onClick casts it to that
     * class.
     */
    public IntroLinkClickListener(LinkClickCallback binding, int linkType) {
        this.binding = binding;
        this.linkType = linkType;
    }

    @Override
    public final void onClick(View view) {
        FragmentCurrencyIntroductionBinding impl = (FragmentCurrencyIntroductionBindingImpl) binding;
        int lt = linkType;
        if (lt == 1) {
            CurrencyIntroduction intro = impl.mIntroduction;
            LinkCopyAction handler = impl.mHandler;
            if (handler != null && intro != null) {
                handler.copyToClipboard(intro.getWhitepaperLink());
            }
        } else if (lt == 2) {
            CurrencyIntroduction intro = impl.mIntroduction;
            LinkCopyAction handler = impl.mHandler;
            if (handler != null && intro != null) {
                handler.copyToClipboard(intro.getOfficialWebsiteLink());
            }
        } else if (lt == 3) {
            CurrencyIntroduction intro = impl.mIntroduction;
            LinkCopyAction handler = impl.mHandler;
            if (handler != null && intro != null) {
                handler.copyToClipboard(intro.getBlockchainExplorerLink());
            }
        }
    }
}
