package io.garvotix.exchange.account.ui.mine.kyc.fragment

import androidx.core.content.res.ResourcesCompat
import com.ascendex.exchange.R
import io.garvotix.exchange.utils.DslSpanBuilder

/**
 * Colors and bolds the limit text only; unlike ChatServiceSpanStyle, it sets no click handler.
 */
internal class WithdrawLimitLinkStyle(
    private val fragment: KycPersonalAuthFragment,
):Function1<DslSpanBuilder,Unit> {
    override fun invoke(style:DslSpanBuilder) {
        style.apply {
            setColor(ResourcesCompat.getColor(fragment.resources,R.color.x_text_color_1,null))
            setBold()
        }
    }
}
