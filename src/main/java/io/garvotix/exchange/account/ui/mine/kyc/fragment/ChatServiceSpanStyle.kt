package io.garvotix.exchange.account.ui.mine.kyc.fragment

import androidx.core.content.res.ResourcesCompat
import com.ascendex.exchange.R
import io.garvotix.exchange.utils.DslSpanBuilder

internal class ChatServiceSpanStyle(
    private val fragment: KycPersonalAuthFragment,
) : Function1<DslSpanBuilder, Unit> {
    override fun invoke(style: DslSpanBuilder) {
        style.apply {
            setColor(ResourcesCompat.getColor(fragment.resources, R.color.theme_color, null))
            setBold()
            // Only this span carries a click handler; tapping it opens the verification support screen through
            // ChatServiceClickAction.
            onClick(true, ChatServiceClickAction(fragment))
        }
    }
}
