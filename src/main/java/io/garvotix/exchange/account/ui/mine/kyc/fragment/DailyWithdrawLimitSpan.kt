/*
 * Appends the unstyled daily-withdrawal-limit caption, then the KYC 1 limit text, which
 * WithdrawLimitLinkStyle colors, bolds and links to its help article.
 */
package io.garvotix.exchange.account.ui.mine.kyc.fragment

import com.ascendex.exchange.R
import io.garvotix.exchange.utils.DslSpannableStringBuilder

internal class DailyWithdrawLimitSpan(
    private val fragment: KycPersonalAuthFragment
):Function1<DslSpannableStringBuilder,Unit> {
    override fun invoke(builder: DslSpannableStringBuilder) {
        builder.apply {
            addText(fragment.getString(R.string.app_auth_daily_withdraw_limit))
            // No separator goes between the two strings, so any spacing has to come from the
            // string resources.
            addText(fragment.getString(R.string.app_auth_kyc1_content2),WithdrawLimitLinkStyle(fragment))
        }
    }
}
