/*
 * Appends the shared daily-withdrawal-limit caption, then the KYC 2 limit text, which
 * Kyc2WithdrawLinkStyle makes a bold link to its help article.
 */
package io.garvotix.exchange.account.ui.mine.kyc.fragment

import com.ascendex.exchange.R
import io.garvotix.exchange.utils.DslSpannableStringBuilder

internal class Kyc2WithdrawLimitSpan(
    private val fragment: KycPersonalAuthFragment
):Function1<DslSpannableStringBuilder,Unit> {
    override fun invoke(builder: DslSpannableStringBuilder) {
        builder.apply {
            addText(fragment.getString(R.string.app_auth_daily_withdraw_limit))
            // As in the KYC 1 variant, no separator is inserted between the two parts.
            addText(fragment.getString(R.string.app_auth_kyc2_content2),Kyc2WithdrawLinkStyle(fragment))
        }
    }
}
