/*
 * Shows a quote preview for a swap or convert and keeps it fresh over a websocket held by the
 * fragment-scoped TransactionPreviewViewModel. onViewCreated reads the launch input from the
 * activity intent, fills the static labels and builds requestJson. sendRequest pushes that JSON
 * over the socket, or reconnects it, and each previewData quote is copied into the activity-scoped
 * BuySellConvertViewModel only while the activity's countdown is finished. Copying a quote
 * restarts a countdown, and its expiry sends the next request, so quotes refresh in a loop. The
 * convertPriceLiveData observer renders each quote and gates Confirm, and assetListLiveData
 * reports the confirm outcome to the activity.
 */
package io.garvotix.exchange.dashboard.buysell.preview.swap

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import com.ascendex.exchange.R
import com.bumptech.glide.Glide
import com.google.gson.Gson
import com.neovisionaries.ws.client.WebSocketState
import io.garvotix.exchange.base.ui.BaseFragment
import io.garvotix.exchange.dashboard.buysell.BuySellFormat
import io.garvotix.exchange.dashboard.buysell.preview.TransactionPreviewActivity
import io.garvotix.exchange.dashboard.buysell.preview.TransactionPreviewContracts
import io.garvotix.exchange.dashboard.buysell.preview.buy.TextViewAnimationListener
import io.garvotix.exchange.dashboard.buysell.preview.viewmodel.TransactionPreviewViewModel
import io.garvotix.exchange.dashboard.buysell.viewmodel.BuySellConvertViewModel
import io.garvotix.exchange.dashboard.entity.ConvertType
import io.garvotix.exchange.dashboard.entity.QuickTradeType
import io.garvotix.exchange.databinding.FragmentBalancePreviewBinding
import io.garvotix.exchange.home.ui.conversion.entity.ConversionQuote
import io.garvotix.exchange.utils.UIUtils
import app.loadstate.LoadResult
import app.register.reset.ClickDispatcher
import toast.ToastUtil
import java.math.BigDecimal
import java.util.HashMap

class SwapPreviewFragment : BaseFragment() {

    /**
     * Set in onCreateView and read by every observer registered in onViewCreated.
     */
    lateinit var binding: FragmentBalancePreviewBinding

    /**
     * Scoped to this fragment; it owns the websocket, its connection state and the incoming
     * quotes.
     */
    lateinit var transactionPreviewViewModel: TransactionPreviewViewModel

    /**
     * Scoped to the activity, so its quote, countdown and asset list are shared with anything else
     * in the activity that asks for it.
     */
    lateinit var viewModel: BuySellConvertViewModel

    /**
     * Stays empty unless onViewCreated finds the "input" extra; sendRequest sends whatever it
     * holds.
     */
    var requestJson = ""

    /**
     * Read by the quote observer for non-USD receiving assets, so it must be set before such a
     * quote arrives.
     */
    lateinit var input: TransactionPreviewContracts.TransactionPreviewInput

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentBalancePreviewBinding.inflate(inflater, container, false)
        transactionPreviewViewModel = ViewModelProvider(this).get(TransactionPreviewViewModel::class.java)
        // Registering the view model as a lifecycle observer hands it this fragment's lifecycle
        // events.
        lifecycle.addObserver(transactionPreviewViewModel)
        return binding.root
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    override fun onPause() {
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        // The activity can set skipRequestOnResume to suppress the request that would otherwise go
        // out on every resume.
        if (!(requireActivity() as TransactionPreviewActivity).skipRequestOnResume)
            sendRequest(false)
    }

    /**
     * isReSend bypasses the countdown check; every call in this fragment passes false, so here a
     * request goes out only after the countdown has finished. If webSocket is null, neither branch
     * does anything.
     */
    fun sendRequest(isReSend: Boolean) {
        val isCountDownFinished = (requireActivity() as TransactionPreviewActivity).isCountDownFinished
        if (isCountDownFinished || isReSend) {
            val previewViewModel = transactionPreviewViewModel
            val text = requestJson
            if (previewViewModel.webSocket?.isOpen() == true) {
                // At most one quote request every 3 seconds while the socket is open, and only
                // once it has connected (OPEN posted): an open socket drops what is sent before.
                if (previewViewModel.connectionState.value == WebSocketState.OPEN &&
                    System.currentTimeMillis() - previewViewModel.lastSendTime >= 3000L) {
                    previewViewModel.webSocket!!.sendText(text)
                    // With a send at t=10000 ms, the next one is allowed from t=13000 ms; sends
                    // asked for earlier are dropped, not queued.
                    previewViewModel.lastSendTime = System.currentTimeMillis()
                    TransactionPreviewViewModel.logError("${previewViewModel.webSocket?.isOpen()}-->sendMessage:$text")
                }
            } else {
                try {
                    previewViewModel.webSocket?.connect()
                } catch (e: Exception) {
                    e.printStackTrace()
                    // Reached only when connect throws; openStream is the fallback for a socket
                    // that cannot be connected again.
                    previewViewModel.openStream()
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel = ViewModelProvider(requireActivity()).get(BuySellConvertViewModel::class.java)

        viewModel.convertPriceLiveData.observe(viewLifecycleOwner) {
            // Confirm is enabled only while a successful quote is shown; loading and error states
            // disable it.
            binding.mbtConfirm.isEnabled = it.isSuccess()
            when {
                it.isSuccess() -> {
                    val data = it.data
                    // USD amounts get a "$" prefix, other assets get the asset code as a suffix,
                    // and only non-USD quotes update the total transaction value.
                    if (data.receivingAsset == "USD") {
                        animateTextChange(this, binding.tvAmount, "$" + data.getReceivingQtyString())
                    } else {
                        animateTextChange(this, binding.tvAmount, data.getReceivingQtyString() + " " + data.receivingAsset)
                        // Going through the string form keeps exponent notation out of the UI:
                        // "1.0E-5" becomes "0.000010".
                        val ppString = BigDecimal(data.receivingQty.toString()).toPlainString()
                        // Inside this branch the third argument is always true.
                        val textValue = BuySellFormat.formatUsdProduct(ppString, input.cryptoAsset.price, data.receivingAsset != "USD")
                        binding.tvTotalTransactionValue.setText(textValue)
                    }

                    binding.tvPrice.setText(data.buyDisPlayPrice())
                    binding.tvOrderTips.text = String.format(
                        getString(R.string.bsc_preview_order_tips_convert),
                        data.getPayQtyString() + " " + data.payingAsset,
                        data.receivingAsset
                    )
                }
                it.isError() -> {
                    // Confirm was already disabled above, so after an error the user can only wait
                    // for the next quote.
                    ToastUtil.show(it.errorMessage)
                }
            }
        }
        viewModel.remainingTime.observe(viewLifecycleOwner) {
            // Zero or below asks for a new quote; sendRequest still checks the activity's
            // countdown flag itself.
            if ((it as Long) <= 0) {
                sendRequest(false)
            }
        }

        viewModel.assetListLiveData.observe(viewLifecycleOwner) {
            // Any state other than loading stops the spinner, but only success or error moves on
            // to the result page.
            if (it.isLoading()) {
                binding.mbtConfirm.startLoading()
            } else {
                binding.mbtConfirm.stopLoading(null)
                // The conversion's answer opens the success or the failure page.
                if (it.isSuccess() || it.isError()) {
                    (requireActivity() as TransactionPreviewActivity).showResult(it.isSuccess())
                }
            }
        }

        transactionPreviewViewModel.connectionState.observe(viewLifecycleOwner) {
            // Sending on OPEN completes the reconnect path in sendRequest; the 3-second throttle
            // can still drop this send if the last one was recent.
            if (it == WebSocketState.OPEN) {
                sendRequest(false)
            }
        }

        transactionPreviewViewModel.previewData.observe(viewLifecycleOwner) {
            val isCountDownFinished = (requireActivity() as TransactionPreviewActivity).isCountDownFinished
            // Quotes that arrive while the countdown is still running are ignored, so the
            // displayed price stays fixed for that period.
            if (isCountDownFinished) {
                viewModel.convertPriceLiveData.value = LoadResult(it as ConversionQuote)
                // Disposing the running countdown first keeps two countdowns from firing at once
                // before a new one starts at 3.
                if (viewModel.countDownDisposable != null && !viewModel.countDownDisposable!!.isDisposed)
                    viewModel.countDownDisposable?.dispose()
                viewModel.startCountDown(3)
            }
        }

        transactionPreviewViewModel.loadingState.observe(viewLifecycleOwner) {
            // Any emission, whatever its value, shows the quote error and closes the activity.
            ToastUtil.show(getString(R.string.bsc_preview_quote_error))
            requireActivity().finish()
        }

        // All of this setup depends on the "input" extra; without it the labels keep their layout
        // defaults and requestJson stays empty.
        requireActivity().intent.getParcelableExtra<TransactionPreviewContracts.TransactionPreviewInput>("input")?.apply {
            input = this
            binding.tvPreviewTitle.setText(
                when (this.quickTradeType) {
                    QuickTradeType.CONVERT -> {
                        getString(R.string.app_bsc_convert_preview_sell)
                    }
                    QuickTradeType.SWAP -> {
                        getString(R.string.app_bsc_convert_preview_sell)
                    }
                    else -> {
                        getString(R.string.app_bsc_convert_prview_buy)
                    }
                }
            )
            // The USD check on the crypto asset below sets this row's visibility again, so that
            // check decides the final state.
            if (this.hideTotalValue == true) {
                UIUtils.makeGone(binding.llTotalTransactionValue)
            } else {
                UIUtils.makeVisibility(binding.llTotalTransactionValue)
            }
            if (this.quickTradeType == QuickTradeType.CONVERT) {
                binding.tvPayment.text = getString(R.string.bsc_preview_convert_asset)
            } else {
                binding.tvPayment.text = getString(R.string.app_takeover_capital)
            }
            // A null payAsset only skips the logo and names here, but building the request below
            // dereferences it with !! and would throw.
            this.paymentInfo.payAsset?.run {
                Glide.with(this@SwapPreviewFragment)
                    .load(this.logUrl)
                    .error(R.mipmap.asset_loading_img)
                    .into(binding.ivPaymentLogo)

                binding.tvPayAssetName.setText(this.assetName)

                binding.tvPayAssetCode.setText(this.assetCode)
            }

            this.cryptoAsset.run {
                Glide.with(this@SwapPreviewFragment)
                    .load(this.logoUrl)
                    .error(R.mipmap.asset_loading_img)
                    .into(binding.ivCryptoLogo)

                // Placeholders until the first quote: "$--" for USD, otherwise "--" followed by
                // the asset code.
                if (this@apply.cryptoAsset.assetCode == "USD") {
                    binding.tvAmount.text = "$" + "--"
                    UIUtils.makeGone(binding.llTotalTransactionValue)
                } else {
                    binding.tvAmount.text = "-- " + this@apply.cryptoAsset.assetCode
                    UIUtils.makeVisibility(binding.llTotalTransactionValue)
                }
            }

            // Trailing zeros are stripped, so a payQty of 100.500 shows as 100.5 followed by the
            // pay asset code.
            binding.tvWithAmount.text = String.format(
                getString(R.string.bsc_preview_by_swap),
                BigDecimal(this@apply.paymentInfo.payQty).stripTrailingZeros().toPlainString() + " " + this@apply.paymentInfo.payAsset?.assetCode
            )

            // Quote request sent over the socket
            val gson = Gson()
            val map = HashMap<String, Any?>()
            map["op"] = "req"
            // Both sides send the crypto asset as "ra" and the pay asset as "pa"; QuoteBuy quotes
            // the crypto quantity qty as "buy", and every other type quotes the paid amount payQty
            // as "sell".
            if (this.convertType == ConvertType.QuoteBuy) {
                map["ra"] = this.cryptoAsset.assetCode
                map["pa"] = this.paymentInfo.payAsset!!.assetCode
                map["qty"] = this.qty
                map["side"] = "buy"
                requestJson = gson.toJson(map)
            } else {
                map["ra"] = this.cryptoAsset.assetCode
                map["pa"] = this.paymentInfo.payAsset!!.assetCode
                map["qty"] = this.paymentInfo.payQty
                map["side"] = "sell"
                requestJson = gson.toJson(map)
            }
        }
        // Confirm converts at the shown quote (ConversionApi.convertAssets with its quoteId).
        binding.mbtConfirm.setOnClickListener(ClickDispatcher(this, 27))
    }

    companion object {
        /**
         * Text is compared first so an unchanged value does not flicker.
         */
        fun animateTextChange(fragment: SwapPreviewFragment, textView: TextView, newText: String) {
            if (textView.text != newText) {
                // It fades out over 200 ms and then reverses once to fade back in, about 400 ms in
                // all. The new text goes to TextViewAnimationListener instead of being set
                // directly.
                val animation = AlphaAnimation(1.0f, 0.0f)
                animation.duration = 200
                animation.repeatCount = 1
                animation.repeatMode = Animation.REVERSE

                animation.setAnimationListener(TextViewAnimationListener(textView, newText, 1))
                textView.startAnimation(animation)
            }
        }
    }

}
