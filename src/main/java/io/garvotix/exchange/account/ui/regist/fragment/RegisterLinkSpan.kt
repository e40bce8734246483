/*
 * Acts as a clickable span in the SSO account screen's text. Type 0 opens the privacy policy, type
 * 1 opens the terms, and any other type opens the countries help page, each through WebLinks.
 */
package io.garvotix.exchange.account.ui.regist.fragment

import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import com.ascendex.exchange.R
import io.garvotix.exchange.core.configcache.WebLinks

class RegisterLinkSpan(val fragment: SsoCreateAccountFragment, val type: Int) : ClickableSpan() {

    override fun onClick(view: View) {
        when (type) {
            // Types 0 and 1 pass getHostActivity(), while the default branch passes
            // requireActivity().
            0 -> WebLinks.openPrivacyPolicy(fragment.getHostActivity())
            1 -> WebLinks.openTerms(fragment.getHostActivity())
            else -> WebLinks.openCountriesHelp(fragment.requireActivity())
        }
    }

    override fun updateDrawState(ds: TextPaint) {
        when (type) {
            0 -> {
                // The policy and terms links take the theme color in place of the default link
                // color, with no underline.
                ds.color = fragment.resources.getColor(R.color.theme_color)
                ds.isUnderlineText = false
            }
            1 -> {
                ds.color = fragment.resources.getColor(R.color.theme_color)
                ds.isUnderlineText = false
            }
            else -> ds.setUnderlineText(false)
        }
    }
}
