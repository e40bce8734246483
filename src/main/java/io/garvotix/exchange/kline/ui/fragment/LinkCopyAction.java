package io.garvotix.exchange.kline.ui.fragment;

import android.content.res.Resources;
import android.text.TextUtils;

import com.ascendex.exchange.R;

import io.garvotix.exchange.utils.Utils;

import toast.ToastUtils;

/**
 * Click handler bound to the introduction layout; copies the tapped value to the clipboard and shows a
 * "copied successfully" toast.
 */
public final class LinkCopyAction {

    /**
     * Fragment whose context and resources are used for copying and for the toast text.
     */
    public final CurrencyIntroductionFragment fragment;

    /**
     * Created on each successful introduction load and bound into the fragment's layout.
     */
    public LinkCopyAction(CurrencyIntroductionFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Ignores empty values and the "--" placeholder.
     */
    public final void copyToClipboard(String text) {
        if (!TextUtils.isEmpty(text) && !"--".equals(text)) {
            CurrencyIntroductionFragment f = this.fragment;
            // Uses the fragment's current context, so it only works while the fragment is
            // attached.
            Utils.copyStringText(text, f.getContext());
            Resources res = f.getResources();
            ToastUtils.showShort(res.getString(R.string.app_kline_link_copied_successfully));
        }
    }
}
