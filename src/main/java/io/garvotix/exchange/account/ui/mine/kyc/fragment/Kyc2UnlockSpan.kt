/*
 * Builds the KYC 2 unlock sentence by reusing the KYC 1 unlock caption as its plain prefix and
 * then appending the KYC 2 text, which Kyc2UnlockLinkStyle styles as a link.
 */
package io.garvotix.exchange.account.ui.mine.kyc.fragment

import com.ascendex.exchange.R
import io.garvotix.exchange.utils.DslSpannableStringBuilder

internal class Kyc2UnlockSpan(
    private val fragment: KycPersonalAuthFragment
):Function1<DslSpannableStringBuilder,Unit> {
    override fun invoke(builder: DslSpannableStringBuilder) {
        builder.apply {
            addText(fragment.getString(R.string.app_auth_kyc1_unlock))
            addText(fragment.getString(R.string.app_auth_kyc2_content3),Kyc2UnlockLinkStyle(fragment))
        }
    }
}
