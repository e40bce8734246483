/*
 * Runs the sell screen that the convert screen extends. Once the view exists, it observes the
 * asset list and defaults the sold (base) asset to USDT and the received (quote) asset to BTC,
 * then wires listeners and amount watchers. Picking a base asset equal to the current quote clears
 * the quote, shows the receiving input's pick prompt and disables that input. Both setters redraw
 * the matching input's code and logo and then re-set the sell amount text.
 */
package io.garvotix.exchange.dashboard.buysell.unlogin

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import com.bumptech.glide.Glide
import io.garvotix.exchange.dashboard.entity.CryptoAsset
import io.garvotix.exchange.databinding.FragmentDashboardSellLayoutBinding
import io.garvotix.exchange.utils.UIUtils

open class UnLoginSellFragment : BaseUnLoginFragment() {
    /**
     * Set in onCreateView, so touching it before then throws UninitializedPropertyAccessException.
     */
    lateinit var binding: FragmentDashboardSellLayoutBinding


    override fun setQuoteAsset(cryptoAsset: CryptoAsset) {
        super.setQuoteAsset(cryptoAsset)
        quoteAsset = cryptoAsset
        binding.xEditedFor.binding.tvContentAsset.text = cryptoAsset.assetCode
        binding.xEditedFor.setAssetCode(cryptoAsset.assetCode)
        Glide.with(this).load(cryptoAsset.logoUrl).into(binding.xEditedFor.binding.ivLogo)
        binding.xEditedFor.hideFullMenuTips()

        // Even when only the quote changes, the sell field is re-set. Writing its edContent value
        // back into the edit field fires that field's text watchers again, now with the new asset
        // in place.
        if (binding.xEditedSell.hasValidInput()) {
            val amount = binding.xEditedSell.edContent
            binding.xEditedSell.binding.edContent.setText(amount)
            binding.xEditedSell.moveCursorToEnd()
        }
    }


    override fun setBaseAsset(cryptoAsset: CryptoAsset) {
        // This check runs before super, so the quote is already cleared when the parent handles
        // the new base. For example, with BTC as the quote, picking BTC as the base empties the
        // quote.
        if (cryptoAsset.assetCode == quoteAsset?.assetCode) {
            quoteAsset = null
            // 与卖出资产相同时清空买入资产，显示选择提示并禁止输入
            val forInput = binding.xEditedFor
            forInput.hasFullMenuTips = true
            forInput.binding.tvFullMenuTips.visibility = View.VISIBLE
            forInput.binding.edContent.isEnabled = false
            binding.xEditedFor.binding.edContent.clearFocus()
        }
        super.setBaseAsset(cryptoAsset)
        binding.xEditedSell.binding.tvContentAsset.text = cryptoAsset.assetCode
        binding.xEditedSell.setAssetCode(cryptoAsset.assetCode)
        Glide.with(this).load(cryptoAsset.logoUrl).into(binding.xEditedSell.binding.ivLogo)
        binding.xEditedSell.hideFullMenuTips()

        // Same sell-field re-set as in setQuoteAsset.
        if (binding.xEditedSell.hasValidInput()) {
            val amount = binding.xEditedSell.edContent
            binding.xEditedSell.binding.edContent.setText(amount)
            binding.xEditedSell.moveCursorToEnd()
        }
    }


    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        binding = FragmentDashboardSellLayoutBinding.inflate(inflater, container, false)
        return binding.root
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        buySellConvertViewModel.cryptoLiveData.observe(viewLifecycleOwner, Observer { result ->
            if (result.isSuccess()) {
                val data = result.data
                // USDT is applied before BTC. If either asset is missing from the list, its side
                // keeps its previous value.
                val usdt = data.firstOrNull { it.assetCode == "USDT" }
                if (usdt != null) {
                    setBaseAsset(usdt)
                }
                val btc = data.firstOrNull { it.assetCode == "BTC" }
                if (btc != null) {
                    setQuoteAsset(btc)
                }
            }
        })

        // Dispatches virtually, so UnLoginConvertFragment's override runs here, before the amount
        // watchers are added.
        setupListeners()

        binding.xEditedSell.binding.edContent.apply {
            // The sell field gets watcher type 0 and the receiving field gets type 1.
            addTextChangedListener(UnLoginSellAmountWatcher(this@UnLoginSellFragment, 0))
        }

        binding.xEditedFor.binding.edContent.apply {
            addTextChangedListener(UnLoginSellAmountWatcher(this@UnLoginSellFragment, 1))
        }

        // 交易历史点击
        binding.swapHistoryText.setOnClickListener(
            UnLoginSellClickListener(
                this,
                0
            )
        )

    }

    override fun updateConvertPriceVisibility(show: Boolean) {
        if (show) {
            UIUtils.makeVisibility(binding.clConvertPrice)
            // The price text is computed only when this is called and is not refreshed in between.
            binding.covertPriceText.text = formatConvertPrice(true)
        } else {
            UIUtils.makeGone(binding.clConvertPrice)
        }
    }

    open fun setupListeners() {
        // Enabled without any amount check, because its type 1 listener only opens login.
        binding.sellCryptoButton.isEnabled = true
        binding.sellCryptoButton.setOnClickListener(
            UnLoginSellClickListener(
                this,
                1
            )
        )
        // 卖出资产选择菜单点击
        val baseClickListener = UnLoginSellClickListener(this, 2)
        binding.xEditedSell.setMenuClickListener(baseClickListener)
        binding.xEditedSell.setMenuTipsClickListener(baseClickListener)
        // 买入资产选择菜单点击
        val quoteClickListener = UnLoginSellClickListener(this, 3)
        binding.xEditedFor.setMenuClickListener(quoteClickListener)
        binding.xEditedFor.setMenuTipsClickListener(quoteClickListener)
    }

    companion object
}
