/*
 * Builds a status line from a prefix string, a spaced colon and the given UserKyc's reason. The
 * reason is appended with a KycStatusReasonAction as its style argument.
 */
package io.garvotix.exchange.account.ui.mine.kyc.fragment

import com.ascendex.exchange.R
import io.garvotix.exchange.account.entity.UserKyc
import io.garvotix.exchange.utils.DslSpannableStringBuilder

internal class KycStatusReasonSpan(
    private val fragment: KycPersonalAuthFragment,
    private val kyc: UserKyc
) : Function1<DslSpannableStringBuilder, Unit> {
    override fun invoke(builder: DslSpannableStringBuilder) {
        builder.apply {
            // The spaced colon is added in code, between the prefix resource and the reason.
            addText(fragment.getString(R.string.app_account_logout_tips) + " : ")
            val rejectedReason: String = kyc.reason
            addText(rejectedReason, KycStatusReasonAction(fragment))
        }
    }
}
