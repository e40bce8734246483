/*
 * Appends the plain unlock caption, then the KYC 1 unlock text, which Kyc1UnlockLinkStyle turns
 * into a tappable link. Both strings are read from the fragment's resources each time the builder
 * runs.
 */
package io.garvotix.exchange.account.ui.mine.kyc.fragment

import com.ascendex.exchange.R
import io.garvotix.exchange.utils.DslSpannableStringBuilder

internal class Kyc1UnlockSpan(
    private val fragment: KycPersonalAuthFragment
):Function1<DslSpannableStringBuilder,Unit> {
    override fun invoke(builder: DslSpannableStringBuilder) {
        builder.apply {
            addText(fragment.getString(R.string.app_auth_kyc1_unlock))
            addText(fragment.getString(R.string.app_auth_kyc1_content3),Kyc1UnlockLinkStyle(fragment))
        }
    }
}
