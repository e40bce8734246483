/*
 * Buy screen for users who are not logged in. It has one amount field for the asset to buy (base)
 * and one for the asset to pay with (quote). Default assets are picked from the activity view
 * model's crypto list. The overridden setters let the base class store each asset, then fill that
 * field's code, name, logo and hint. The base class calls back into updateConvertPriceVisibility,
 * which shows the formatted price once both assets are set. Clicks and text changes are passed to
 * UnLoginBuyClickListener and UnLoginBuyAmountWatcher, each created with this fragment and a
 * numeric tag.
 */
package io.garvotix.exchange.dashboard.buysell.unlogin

import android.os.Bundle
import android.text.InputFilter
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.bumptech.glide.Glide
import io.garvotix.exchange.dashboard.entity.CryptoAsset
import io.garvotix.exchange.databinding.FragmentDashboardBuyLayoutBinding
import io.garvotix.exchange.utils.UIUtils

class UnLoginBuyFragment : BaseUnLoginFragment() {

    lateinit var binding: FragmentDashboardBuyLayoutBinding

    override fun setBaseAsset(baseAsset: CryptoAsset) {
        // super calls updateConvertPriceVisibility, which touches binding, so this must not run
        // before onCreateView.
        super.setBaseAsset(baseAsset)
        binding.xEdBuyAsset.binding.tvContentAsset.text = baseAsset.assetCode
        binding.xEdBuyAsset.binding.tvTitle.text = baseAsset.assetName
        Glide.with(this).load(baseAsset.logoUrl).into(binding.xEdBuyAsset.binding.ivLogo)
        binding.xEdBuyAsset.hideFullMenuTips()
        binding.xEdBuyAsset.setHintText("0.00")
        // When the field already holds valid input, its text is set again and the cursor moves to
        // the end.
        if (binding.xEdBuyAsset.hasValidInput()) {
            binding.xEdBuyAsset.binding.edContent.setText(binding.xEdBuyAsset.edContent)
            binding.xEdBuyAsset.moveCursorToEnd()
        }
    }

    override fun setQuoteAsset(quoteAsset: CryptoAsset) {
        super.setQuoteAsset(quoteAsset)
        binding.xEdWithAsset.binding.tvContentAsset.text = quoteAsset.assetCode
        binding.xEdWithAsset.binding.tvTitle.text = quoteAsset.assetName
        Glide.with(this).load(quoteAsset.logoUrl).into(binding.xEdWithAsset.binding.ivLogo)
        binding.xEdWithAsset.hideFullMenuTips()
        // The USD marker shows only when the pay-with asset is USD.
        binding.xEdWithAsset.setUsdVisible(quoteAsset.assetCode == "USD")
        binding.xEdWithAsset.setHintText("0.00")
    }

    /**
     * The base setters pass true only when both assets are set, so formatConvertPrice's non-null
     * assertions hold here.
     */
    override fun updateConvertPriceVisibility(visible: Boolean) {
        if (visible) {
            UIUtils.makeVisibility(binding.clConvertPrice)
            val convertPrice = formatConvertPrice(true)
            binding.tvCovertPrice.text = convertPrice
        } else UIUtils.makeGone(binding.clConvertPrice)
    }

    public override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentDashboardBuyLayoutBinding.inflate(inflater, container, false)
        return binding.root
    }

    public override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Each amount field accepts at most 12 characters.
        binding.xEdBuyAsset.binding.edContent.filters = arrayOf(InputFilter.LengthFilter(12))
        binding.xEdWithAsset.binding.edContent.filters = arrayOf(InputFilter.LengthFilter(12))
        // The observer is tied to the view lifecycle, so it stops when the view is destroyed.
        // Failed results are ignored.
        buySellConvertViewModel.cryptoLiveData.observe(viewLifecycleOwner) { result ->
            if (result.isSuccess) {
                val cryptos: Iterable<CryptoAsset> = result.data
                // Example: a list holding BTC, USDT and ETH has no USD, so the quote defaults to
                // USDT.
                val defaultQuote = if (cryptos.any { it.assetCode == "USD" }) "USD" else "USDT"
                // The default covers both a missing key and missing arguments.
                val defaultBase = arguments?.getString("buyAsset", "BTC") ?: "BTC"
                // If the list holds the same code twice, its setter runs each time and the last
                // entry wins. If buyAsset equals the default quote, the else-if sets only the
                // base, so the price row stays hidden. If no entry matches, neither asset is set.
                cryptos.forEach {
                    if (it.assetCode == defaultBase) {
                        setBaseAsset(it)
                    } else if (it.assetCode == defaultQuote) {
                        setQuoteAsset(it)
                    }
                }
            }
        }
        // The button is enabled whatever the amounts are.
        binding.mbtBuyNow.isEnabled = true
        binding.mbtBuyNow.setOnClickListener(UnLoginBuyClickListener(this, 0))
        binding.xEdWithAsset.setMenuClickListener(UnLoginBuyClickListener(this, 1))
        // One listener instance serves both the menu and the menu tips of the buy field.
        val buyAssetMenuClickListener = UnLoginBuyClickListener(this, 2)
        binding.xEdBuyAsset.setMenuClickListener(buyAssetMenuClickListener)
        binding.xEdBuyAsset.setMenuTipsClickListener(buyAssetMenuClickListener)
        binding.xEdBuyAsset.binding.edContent.addTextChangedListener((UnLoginBuyAmountWatcher(this, 1)))
        binding.xEdWithAsset.binding.edContent.addTextChangedListener((UnLoginBuyAmountWatcher(this, 0)))
    }
}
