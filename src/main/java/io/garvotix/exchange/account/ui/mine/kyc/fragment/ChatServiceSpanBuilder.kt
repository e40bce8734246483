/*
 * Fills a spannable builder with a plain contact prompt and then the chat-service label;
 * ChatServiceSpanStyle styles the label, which makes it the only tappable part.
 */
package io.garvotix.exchange.account.ui.mine.kyc.fragment

import com.ascendex.exchange.R
import io.garvotix.exchange.utils.DslSpannableStringBuilder

internal class ChatServiceSpanBuilder(
    private val fragment: KycPersonalAuthFragment
) : Function1<DslSpannableStringBuilder, Unit> {
    override fun invoke(builder: DslSpannableStringBuilder) {
        builder.apply {
            // The trailing space keeps the prompt from running straight into the styled label.
            addText(fragment.getString(R.string.app_kyc_auth_contact_service2) + " ")
            addText(fragment.getString(R.string.help_home_chat_service), ChatServiceSpanStyle(fragment))
        }
    }
}
