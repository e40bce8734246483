/*
 * Shows the failed-conversion screen. It inflates its layout, checks that each required view
 * exists, and fills in a summary of the attempted swap from the host activity's "input" extra and
 * the quote held in BuySellConvertViewModel, which is shared with the activity. onCreateView must
 * succeed first because it assigns binding and viewModel, which onViewCreated then uses. The
 * approximate dollar value is written by whichever of the two quote observers emits, and each one
 * multiplies a receiving quantity by the crypto asset price. Try again and close both pop the back
 * stack, and the summary tip carries a clickable span over its contact phrase.
 */
package io.garvotix.exchange.dashboard.buysell.preview

import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.lifecycle.ViewModelProvider
import androidx.viewbinding.ViewBindings
import com.ascendex.exchange.R
import com.bumptech.glide.Glide
import com.google.android.material.button.MaterialButton
import com.google.android.material.imageview.ShapeableImageView
import io.garvotix.exchange.base.ui.BaseFragment
import io.garvotix.exchange.dashboard.buysell.viewmodel.BuySellConvertViewModel
import io.garvotix.exchange.databinding.FmConvertFaildLayoutBinding
import io.garvotix.exchange.home.ui.conversion.entity.ConversionQuote
import io.garvotix.exchange.utils.DecimalUtil
import io.garvotix.exchange.utils.SpannableStringUtil
import app.bind.callback.TypedClickableSpan
import java.math.BigDecimal

class SwapFaildFragment : BaseFragment() {
    private lateinit var binding: FmConvertFaildLayoutBinding
    private lateinit var viewModel: BuySellConvertViewModel
    /**
     * Set in onViewCreated from the activity extra. It stays null when that extra is absent, and
     * the observers then leave the value text unchanged.
     */
    private var transactionInput: TransactionPreviewContracts.TransactionPreviewInput? = null
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fm_convert_faild_layout, container, false)
        // Each required child is looked up in turn; the first missing one is reported by its resource name
        var missingId = R.id.iv_close
        run {
            val closeImage = ViewBindings.findChildViewById<ImageView>(view, R.id.iv_close) ?: return@run
            missingId = R.id.iv_convert_from_logo
            val convertFromLogo =
                ViewBindings.findChildViewById<ShapeableImageView>(view, R.id.iv_convert_from_logo) ?: return@run
            missingId = R.id.iv_receive_logo
            val receiveLogo =
                ViewBindings.findChildViewById<ShapeableImageView>(view, R.id.iv_receive_logo) ?: return@run
            missingId = R.id.iv_status
            // This view, like tv_fees, tv_status and tv_title, is only checked for presence and is
            // not kept in the binding.
            ViewBindings.findChildViewById<ImageView>(view, R.id.iv_status) ?: return@run
            missingId = R.id.mbt_try_again
            val tryAgainButton =
                ViewBindings.findChildViewById<MaterialButton>(view, R.id.mbt_try_again) ?: return@run
            missingId = R.id.tv_convert_asset_info
            val convertAssetInfo =
                ViewBindings.findChildViewById<TextView>(view, R.id.tv_convert_asset_info) ?: return@run
            missingId = R.id.tv_fees
            ViewBindings.findChildViewById<TextView>(view, R.id.tv_fees) ?: return@run
            missingId = R.id.tv_price
            val priceText = ViewBindings.findChildViewById<TextView>(view, R.id.tv_price) ?: return@run
            missingId = R.id.tv_receive_and_amount
            val receiveAndAmount =
                ViewBindings.findChildViewById<TextView>(view, R.id.tv_receive_and_amount) ?: return@run
            missingId = R.id.tv_status
            ViewBindings.findChildViewById<TextView>(view, R.id.tv_status) ?: return@run
            missingId = R.id.tv_summary
            val summaryText = ViewBindings.findChildViewById<TextView>(view, R.id.tv_summary) ?: return@run
            missingId = R.id.tv_title
            ViewBindings.findChildViewById<TextView>(view, R.id.tv_title) ?: return@run
            missingId = R.id.tv_transaction_value
            val transactionValueText =
                ViewBindings.findChildViewById<TextView>(view, R.id.tv_transaction_value) ?: return@run
            // Reached only when every lookup above found its view. The cast assumes the inflated
            // root is a LinearLayoutCompat.
            binding = FmConvertFaildLayoutBinding(
                view as LinearLayoutCompat,
                closeImage,
                convertFromLogo,
                receiveLogo,
                tryAgainButton,
                convertAssetInfo,
                priceText,
                receiveAndAmount,
                summaryText,
                transactionValueText
            )
            // Scoped to the host activity, so this fragment reads the same quote LiveData that the
            // activity and its other fragments use.
            viewModel = ViewModelProvider(requireActivity()).get(BuySellConvertViewModel::class.java)
            // Returning here skips the throw below, which runs only after a lookup fails and exits
            // run early.
            return binding.rootLayout
        }
        // missingId still holds the ID of the lookup that failed. For example, if tv_fees is
        // absent, the message names tv_fees's resource name.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Observers with viewLifecycleOwner get values only after the view is started. By then the
        // block below has already set transactionInput from the extra.
        viewModel.convertPriceLiveData.observe(viewLifecycleOwner) {
            updateLoading(it, true)
            if (it.isSuccess) {
                val convertResultInfo = it.data
                transactionInput?.let { transactionInput ->
                    transactionInput.cryptoAsset.price.let { price ->
                        val approMoney = DecimalUtil.mul2Str(BigDecimal(convertResultInfo?.receivingQty.toString()).toPlainString(), price, 2)
                        // The template ${"$"} puts a literal dollar sign before the amount. For
                        // example, a product of 15000 is shown after "$".
                        binding.transactionValueText.text = "${"$"}$approMoney"
                    }
                }
            }
        }
        // Same value calculation for the checkout quote. Both observers write to the same text
        // view, so the one that emits last decides what is shown.
        viewModel.checkoutQuoteInfoLiveData.observe(viewLifecycleOwner) {
            updateLoading(it, true)
            if (it.isSuccess) {
                val quoteInfo = it.data
                quoteInfo?.let {
                    transactionInput?.let { transactionInput ->
                        transactionInput.cryptoAsset.price.let { price ->
                            val approMoney = DecimalUtil.mul2Str(quoteInfo.receivingQty, price, 2)
                            binding.transactionValueText.text = "${"$"}$approMoney"
                        }
                    }
                }
            }
        }

        // The input comes from the host activity's intent, not from fragment arguments. Without it
        // none of the summary fields below are filled.
        requireActivity().intent.getParcelableExtra<TransactionPreviewContracts.TransactionPreviewInput>("input")?.let { transactionPreviewInput ->
            transactionInput = transactionPreviewInput
            // Reads the quote already held in the view model at this moment; it does not wait for
            // a new emission.
            val conversionQuoteResult = viewModel.convertPriceLiveData?.value
            val conversionQuote = conversionQuoteResult?.data as ConversionQuote?
            Glide.with(this)
                .load(transactionPreviewInput.paymentInfo.payAsset?.logUrl)
                .error(R.mipmap.asset_loading_img)
                .into(binding.convertFromLogo)

            // Shows the paid quantity and the paying asset from that quote.
            binding.convertAssetInfo.text =
                "${conversionQuote?.getPayQtyString()} ${conversionQuote?.payingAsset}"
            val cryptoAsset = transactionPreviewInput.cryptoAsset
            Glide.with(this)
                .load(cryptoAsset.logoUrl)
                .error(R.mipmap.asset_loading_img)
                .into(binding.receiveLogo)
            val assetInfo =
                "${cryptoAsset.assetName} ${cryptoAsset.assetCode}"
            // Shows the asset name and code with only the name part in bold.
            binding.receiveAndAmount.text =
                SpannableStringUtil.applyTextBold(assetInfo, cryptoAsset.assetName)
            // The displayed price depends on the trade type given in the input.
            binding.priceText.text = conversionQuote?.getDisplayPrice(transactionPreviewInput.quickTradeType)
        }
        // Try again and close act the same way: both return to the previous back-stack entry.
        binding.tryAgainButton.setOnClickListener { parentFragmentManager.popBackStack() }
        binding.closeImage.setOnClickListener { parentFragmentManager.popBackStack() }
        val tips1 = getString(R.string.bsc_convert_result_faild_tips1)
        val tipsContact = getString(R.string.bsc_convert_result_faild_tips_contact)
        val summary = SpannableString(tips1)
        // Checking contains first means setSpan never gets a -1 start index when the tip text
        // lacks the contact phrase.
        if (tips1.contains(tipsContact, false)) {
            val index: Int = tips1.indexOf(tipsContact)
            // The span covers exactly the contact phrase, from its first index to index plus its
            // length.
            summary.setSpan(
                TypedClickableSpan(this, 4),
                index,
                index + tipsContact.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
        binding.summaryText.text = summary
        // LinkMovementMethod is what lets taps reach the clickable span; without it the span would
        // be drawn but would not respond.
        binding.summaryText.movementMethod = LinkMovementMethod.getInstance()
    }
    companion object{

    }
}
