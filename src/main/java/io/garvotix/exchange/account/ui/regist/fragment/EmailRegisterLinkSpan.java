/*
 * Styles and handles clicks on a link inside the email registration fragment's text, with linkType
 * choosing the web page opened and whether the text is tinted. Clicking and drawing both read from
 * the fragment, so it must be attached whenever the span is drawn or tapped.
 */
package io.garvotix.exchange.account.ui.regist.fragment;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import androidx.annotation.NonNull;

import com.ascendex.exchange.R;

import io.garvotix.exchange.core.configcache.WebLinks;

// linkType: 0 = supported countries help, 1 = terms, anything else = privacy policy
public final class EmailRegisterLinkSpan extends ClickableSpan {
    public final EmailRegisterFragment fragment;
    public final int linkType;

    public EmailRegisterLinkSpan(EmailRegisterFragment fragment, int linkType) {
        this.linkType = linkType;
        this.fragment = fragment;
    }

    @Override
    public void onClick(@NonNull View widget) {
        switch (this.linkType) {
            case 0:
                // Only this branch gets the activity through requireActivity, which throws
                // IllegalStateException on a detached fragment.
                WebLinks.openCountriesHelp(this.fragment.requireActivity());
                return;
            case 1:
                WebLinks.openTerms(this.fragment.getHostActivity());
                return;
            default:
                WebLinks.openPrivacyPolicy(this.fragment.getHostActivity());
        }
    }

    @Override
    public void updateDrawState(@NonNull TextPaint ds) {
        switch (linkType) {
            case 0:
                // No color is set here, so the countries link keeps the paint's current text
                // color.
                ds.setUnderlineText(false);
                return;
            case 1:
                ds.setColor(fragment.getResources().getColor(R.color.theme_color));
                ds.setUnderlineText(false);
                return;
            default:
                ds.setColor(fragment.getResources().getColor(R.color.theme_color));
                ds.setUnderlineText(false);
        }
    }
}
