/*
 * Sets up a span builder with a text color, bold weight and a click handler that starts
 * CommonWebViewActivity on the KYC 2 help page. The page path includes the language code read when
 * the span is tapped. The tapped view's context builds the intent and starts the activity, so the
 * handler does not depend on the fragment being attached.
 */
package io.garvotix.exchange.account.ui.mine.kyc.fragment

import androidx.core.content.res.ResourcesCompat
import com.ascendex.exchange.R
import io.garvotix.exchange.utils.DslSpanBuilder
import io.garvotix.library.core.language.LanguageUtil

/**
 * Colors and bolds the linked text; a tap opens the help article on what KYC 2 unlocks.
 */
internal class Kyc2UnlockLinkStyle(
    private val fragment: KycPersonalAuthFragment,
):Function1<DslSpanBuilder,Unit> {
    override fun invoke(style:DslSpanBuilder) {
        style.apply {
            // The null theme argument makes the color resolve from the fragment's resources with
            // no theme applied.
            setColor(ResourcesCompat.getColor(fragment.resources,R.color.x_text_color_1,null))
            setBold()
            onClick(true) { v ->
                v.context.startActivity(CommonWebViewActivity.getIntent(v.context,
                    "https://exchange.example/${LanguageUtil.getLanguageCode()}/support/solutions/articles/44002388107"))
            }
        }
    }
}
