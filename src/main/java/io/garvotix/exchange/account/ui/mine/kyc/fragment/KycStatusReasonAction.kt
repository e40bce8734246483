package io.garvotix.exchange.account.ui.mine.kyc.fragment

import androidx.core.content.res.ResourcesCompat
import com.ascendex.exchange.R
import io.garvotix.exchange.utils.DslSpanBuilder

/**
 * Styles the rejection reason of a failed KYC: bold, in the error colour.
 */
internal class KycStatusReasonAction(
    private val fragment: KycPersonalAuthFragment,
) : Function1<DslSpanBuilder, Unit> {
    override fun invoke(style: DslSpanBuilder) {
        style.setColor(ResourcesCompat.getColor(fragment.resources, R.color.theme_red, null))
        style.setBold()
    }
}
