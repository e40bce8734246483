/*
 * Styles and handles clicks on a link in the phone registration fragment's text, numbered
 * differently from the email span with the countries link last. Terms and privacy links take the
 * theme color, and every kind drops the underline.
 */
package io.garvotix.exchange.account.ui.regist.fragment;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import androidx.annotation.NonNull;

import com.ascendex.exchange.R;

import io.garvotix.exchange.core.configcache.WebLinks;

// linkType: 0 = terms, 1 = privacy policy, anything else = supported countries help
public final class PhoneRegisterLinkSpan extends ClickableSpan {
    public final PhoneRegisterFragment fragment;
    public final int linkType;

    public PhoneRegisterLinkSpan(PhoneRegisterFragment fragment, int linkType) {
        this.linkType = linkType;
        this.fragment = fragment;
    }

    @Override
    public void onClick(@NonNull View widget) {
        switch (this.linkType) {
            case 0:
                WebLinks.openTerms(this.fragment.getHostActivity());
                return;
            case 1:
                WebLinks.openPrivacyPolicy(this.fragment.getHostActivity());
                return;
            default:
                // PhoneRegisterObserver attaches kind 2 to the country-list phrase of its IP-limit
                // dialog; requireActivity throws on a detached fragment.
                WebLinks.openCountriesHelp(this.fragment.requireActivity());
        }
    }

    @Override
    public void updateDrawState(@NonNull TextPaint ds) {
        switch (linkType) {
            case 0:
                ds.setColor(fragment.getResources().getColor(R.color.theme_color));
                ds.setUnderlineText(false);
                return;
            case 1:
                ds.setColor(fragment.getResources().getColor(R.color.theme_color));
                ds.setUnderlineText(false);
                return;
            default:
                // No color is set, so this link keeps the paint's current color.
                ds.setUnderlineText(false);
        }
    }
}
