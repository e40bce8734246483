/*
 * Fills the result screen once from the ParamsData extra, then only waits for taps. onCreate
 * writes the amount with its base asset and picks the redemption-type and arrival texts from the
 * instant flag. It shows the switch-to-instant block only for a regular redemption whose product
 * is not regular-only. showContact then makes the contact phrase inside the last line tappable.
 * The five tap handlers share one listener class and are told apart by kinds 0 to 4.
 */
package io.garvotix.exchange.dashboard.earn.ui.redemption

import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.method.LinkMovementMethod
import android.view.View
import app.bind.callback.TypedClickableSpan
import com.ascendex.exchange.R
import io.garvotix.exchange.base.ui.BaseActivity
import io.garvotix.exchange.dashboard.earn.entity.EarnMyAssetsItemConvert
import io.garvotix.exchange.dashboard.earn.entity.EarnOpportunityListEntity
import io.garvotix.exchange.dashboard.earn.entity.Product
import io.garvotix.exchange.databinding.ActivityRedemptionResultBinding
import java.io.Serializable

/**
 * Shown after a redemption was accepted. Reads [ParamsData] under "paramsData". A regular
 * redemption offers to switch to an instant one; the buttons lead to trading, buying more or
 * back to Earn.
 */
class RedemptionResultActivity : BaseActivity() {

    lateinit var binding: ActivityRedemptionResultBinding

    /**
     * Null when the extra is missing; every read below is null-safe, so the screen then shows "0",
     * the regular texts and no switch block.
     */
    var paramsData: ParamsData? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityRedemptionResultBinding.inflate(layoutInflater)
        setContentView(binding.root)
        paramsData = intent.getSerializableExtra("paramsData") as ParamsData?

        binding.btnTrade.setOnClickListener(RedemptionResultClickListener(this, 0))
        binding.btnBuy.setOnClickListener(RedemptionResultClickListener(this, 1))
        binding.tvToInstant.setOnClickListener(RedemptionResultClickListener(this, 2))
        binding.tvEarn.setOnClickListener(RedemptionResultClickListener(this, 3))
        binding.ivClose.setOnClickListener(RedemptionResultClickListener(this, 4))

        val data = paramsData
        binding.tvAmount.text = "${data?.amount ?: "0"} ${data?.myAssetsEntity?.baseAsset ?: ""}"
        // A null ParamsData counts as regular, not instant.
        val instant = data?.instant == true
        binding.tvRedemptionType.text = getString(
            if (instant) R.string.app_investment_instant_redeem else R.string.dashboard_redemption_regular
        )
        binding.tvArrival.text = if (instant) {
            getString(R.string.dashboard_redemption_result_now)
        } else {
            // The regular arrival text carries the product's regularRedemptionDays, or "0" when
            // the product or that field is missing.
            getString(R.string.dashboard_redemption_result_days, data?.opportunityProduct?.regularRedemptionDays ?: "0")
        }
        // Switching to instant needs a product that allows it.
        val canSwitch = !instant && data?.opportunityProduct != null &&
                !data.opportunityProduct.redemptionType.equals("Regular", true)
        binding.layoutInstant.visibility = if (canSwitch) View.VISIBLE else View.GONE
        showContact()
    }

    /** "contact us" in the last line opens a support ticket (TypedClickableSpan kind 11). */
    private fun showContact() {
        val tips = getString(R.string.dashboard_redemption_result_contact)
        val contact = getString(R.string.bsc_convert_result_faild_tips_contact)
        // The contact phrase is looked up inside the full line; when the translated line lacks it,
        // the line is shown plain with no link.
        val start = tips.indexOf(contact)
        if (start < 0) {
            binding.tvContactUs.text = tips
            return
        }
        val text = SpannableString(tips)
        // The span covers exactly the phrase: for a line "Need help? contact us" and the phrase
        // "contact us", start is 11 and the span runs from 11 to 21.
        text.setSpan(TypedClickableSpan(this, 11), start, start + contact.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
        binding.tvContactUs.text = text
        // Without LinkMovementMethod the TextView would not pass taps on to the clickable span.
        binding.tvContactUs.movementMethod = LinkMovementMethod.getInstance()
    }

    /** The redeemed holding and product, the amount in asset units and how it was redeemed. */
    data class ParamsData(
        val myAssetsEntity: EarnMyAssetsItemConvert,
        val opportunityEntity: EarnOpportunityListEntity?,
        val opportunityProduct: Product?,
        val amount: String,
        val instant: Boolean,
        val requestId: String?
    ) : Serializable
}
