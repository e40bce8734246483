package io.garvotix.exchange.account.ui.mine.kyc.fragment

import androidx.core.content.res.ResourcesCompat
import com.ascendex.exchange.R
import io.garvotix.exchange.utils.DslSpanBuilder

/**
 * Same styling as WithdrawLimitLinkStyle: theme text color and bold, with no click handler
 * attached.
 */
internal class Kyc1UnlockLinkStyle(
    private val fragment: KycPersonalAuthFragment,
):Function1<DslSpanBuilder,Unit> {
    override fun invoke(style:DslSpanBuilder) {
        style.apply {
            setColor(ResourcesCompat.getColor(fragment.resources,R.color.x_text_color_1,null))
            setBold()
        }
    }
}
