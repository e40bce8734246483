/*
 * Shows a bottom-sheet dialog for closing one futures position, with a two-page ViewPager of limit
 * (page 0) and market (page 1) close forms, the position's average open price and a live
 * last-price line. onCreateView inflates the layout by hand into the binding, and onViewCreated
 * then reads the "contracts", "hideLimitPriceMode" and "fromPage" arguments. The "fromPage" value
 * picks where the price comes from: follower orders in RalvoVoViewModel for "my_follow", otherwise
 * FuturesViewModel pricing data plus a five-second market-cache poll while no pricing value
 * exists. switchTab keeps the page and tab styling in step.
 */
package io.garvotix.exchange.trading.ui.futures.dialog

import android.graphics.Typeface
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBindings
import androidx.viewpager.widget.ViewPager
import app.cache.ConfigCacheRegistry
import com.ascendex.exchange.R
import com.google.android.material.imageview.ShapeableImageView
import io.garvotix.exchange.base.ui.BaseBottomSheetDialogFragment
import io.garvotix.exchange.databinding.FutureDialogClosePositionPackBinding
import io.garvotix.exchange.market.viewmodel.MarketAllViewModel
import io.garvotix.exchange.trading.ralvovo.viewmodel.RalvoVoViewModel
import io.garvotix.exchange.trading.ui.entity.Contracts
import io.garvotix.exchange.trading.ui.futures.viewmodel.FuturesViewModel
import io.garvotix.exchange.utils.DecimalUtil
import kotlinx.coroutines.delay

class DialogVpClosePositionFragment : BaseBottomSheetDialogFragment(), View.OnClickListener {
    /**
     * Decimal places for prices; stays 4 unless the product cache has the symbol. Only the average
     * price and the follow-mode mark price are formatted with it.
     */
    private var priceScale: Int = 4
    private val futuresViewModel: FuturesViewModel by lazy {
        ViewModelProvider(requireActivity()).get(FuturesViewModel::class.java)
    }

    private val ralvoVoViewModel: RalvoVoViewModel by lazy {
        ViewModelProvider(requireActivity()).get(RalvoVoViewModel::class.java)
    }

    /**
     * When true the tab row is hidden and the title changes, so only the market page selected at
     * setup can be reached.
     */
    private val hideLimitPriceMode by lazy {
        arguments?.getBoolean("hideLimitPriceMode") ?: false
    }

    val isRalvoVo by lazy {
        arguments?.getBoolean("isRalvoVo") ?: false
    }

    /**
     * Set in onCreateView; any access before that throws.
     */
    lateinit var binding: FutureDialogClosePositionPackBinding

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.future_dialog_close_position_pack, container, false)

        // Every view of the layout must be present, otherwise binding fails with the missing id
        fun <T : View> requireChild(id: Int): T =
            ViewBindings.findChildViewById<T>(view, id)
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))

        val clTab = requireChild<ConstraintLayout>(R.id.cl_tab)
        val ivLimitCk = requireChild<ShapeableImageView>(R.id.iv_limit_ck)
        val ivMarketCk = requireChild<ShapeableImageView>(R.id.iv_market_ck)
        val tvAvgPrice = requireChild<TextView>(R.id.tv_avg_price)
        val tvAvgPriceTitle = requireChild<TextView>(R.id.tv_avg_price_title)
        val tvCkLimit = requireChild<TextView>(R.id.tv_ck_limit)
        val tvCkMarket = requireChild<TextView>(R.id.tv_ck_market)
        // This view and the two after it are only checked for presence; the binding does not take
        // them.
        requireChild<TextView>(R.id.tv_current_price_title)
        val tvLastPrice = requireChild<TextView>(R.id.tv_last_price)
        val tvTitle = requireChild<TextView>(R.id.tv_title)
        requireChild<ShapeableImageView>(R.id.v_bg)
        requireChild<View>(R.id.v_line)
        val viewPager = requireChild<ViewPager>(R.id.view_pager)

        // The layout root must be a ConstraintLayout, or this cast throws.
        val rootView = view as ConstraintLayout
        binding = FutureDialogClosePositionPackBinding(
            rootView,
            clTab,
            ivLimitCk,
            ivMarketCk,
            tvAvgPrice,
            tvAvgPriceTitle,
            tvCkLimit,
            tvCkMarket,
            tvLastPrice,
            tvTitle,
            viewPager,
        )
        return rootView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Throws if the arguments or the "contracts" entry are missing, since the result is cast
        // to a non-null type.
        val contracts: Contracts = arguments?.getSerializable("contracts") as Contracts

        binding.viewPager.adapter = ClosePositionPagerAdapter(this, contracts, childFragmentManager)
        // With two pages, a limit of 1 keeps both pages created, so switching tabs does not
        // rebuild either form.
        binding.viewPager.offscreenPageLimit = 1

        // Starts on the market page; this also leaves the market page showing when the tab row is
        // hidden below.
        switchTab(true)

        binding.clTab.visibility = if (hideLimitPriceMode) View.GONE else View.VISIBLE

        binding.tvCkLimit.setOnClickListener { switchTab(false) }
        binding.tvCkMarket.setOnClickListener { switchTab(true) }

        binding.tvTitle.text =
            getString(if (hideLimitPriceMode) R.string.app_futures_close_at_market else R.string.app_futures_close_order)

        // The value line adds its own " USDT", so the unit is removed from the title.
        binding.tvAvgPriceTitle.text =
            getString(R.string.app_balance_future_avg_price).replace("(USDT)", "")

        val futures = ConfigCacheRegistry.getFuturesProductCache().getProductFutures(contracts.symbol)
        // Example: a symbol missing from the product cache gives a null product, so priceScale
        // falls back to 4.
        priceScale = futures?.priceScale ?: 4

        binding.tvAvgPrice.text = "${
            DecimalUtil.beautifulDouble(
                contracts.avgOpenPrice,
                priceScale
            )
        } USDT"

        // Any value other than exactly "my_follow", including a missing one, takes the
        // pricing-data path.
        val fromPage = arguments?.getString("fromPage") ?: "trade"
        if (fromPage == "my_follow") {

            ralvoVoViewModel.followerOrdersByTrader.observe(viewLifecycleOwner) { result ->
                result.data?.let { data ->
                    val traderOrderEntity = data.find { it.symbol == contracts.symbol }

                    traderOrderEntity?.let {
                        var markPrice = it.markPrice

                        // Fall back to the market data when the order carries no mark price
                        if (TextUtils.isEmpty(markPrice)) {
                            val cacheData = MarketAllViewModel.getEntity(contracts.symbol)
                            if (cacheData != null) {
                                // If both the order and the cache lack a price, markPrice stays
                                // empty and is still formatted and shown.
                                markPrice = cacheData.c
                            }
                        }

                        val lastPriceFromSocket =
                            DecimalUtil.beautifulDouble(markPrice, priceScale)
                        binding.tvLastPrice.text = "${lastPriceFromSocket} USDT"
                    }
                }
            }

        } else {

            futuresViewModel.pricingData.observe(viewLifecycleOwner) { pricingData ->
                pricingData?.contracts?.let { array ->
                    val find = array.find { it.symbol == contracts.symbol }
                    if (find != null) {
                        // The pricing feed's lastPrice is shown as received, without priceScale
                        // formatting.
                        binding.tvLastPrice.text = find.lastPrice + " USDT"
                    }
                }
            }

            // No pricing data yet: poll the market data while the dialog is resumed
            if (futuresViewModel.pricingData.value == null) {
                // launchWhenResumed suspends the loop while the dialog is not resumed and cancels
                // it when the lifecycle is destroyed.
                lifecycleScope.launchWhenResumed {
                    while (isResumed) {
                        val cacheData = MarketAllViewModel.getEntity(contracts.symbol)
                        cacheData?.c?.let { binding.tvLastPrice.text = "$it USDT" }

                        delay(5000L)
                    }
                }
            }

        }
    }

    /**
     * true selects page 1 (market) and false selects page 0 (limit), with no scroll animation.
     * Both tabs are first reset to unselected with hidden check marks, then only the chosen one is
     * made bold, selected and given its check mark.
     */
    fun switchTab(secondTab: Boolean) {
        if (secondTab) binding.viewPager.setCurrentItem(1, false)
        else binding.viewPager.setCurrentItem(0, false)

        binding.tvCkLimit.isSelected = false
        binding.tvCkMarket.isSelected = false
        binding.ivMarketCk.visibility = View.INVISIBLE
        binding.ivLimitCk.visibility = View.INVISIBLE
        if (secondTab) {
            binding.tvCkMarket.setTypeface(null, Typeface.BOLD)
            binding.tvCkLimit.setTypeface(null, Typeface.NORMAL)
            binding.tvCkMarket.isSelected = true
            binding.ivMarketCk.visibility = View.VISIBLE
        } else {
            binding.tvCkLimit.setTypeface(null, Typeface.BOLD)
            binding.tvCkMarket.setTypeface(null, Typeface.NORMAL)
            binding.tvCkLimit.isSelected = true
            binding.ivLimitCk.visibility = View.VISIBLE
        }
    }

    /**
     * Every view routed to this listener dismisses the dialog, whichever view it is.
     */
    override fun onClick(v: View) {
        dismiss()
    }

    companion object {
        /** The close dialog for [contracts]; see ClosePositionDialogFactory. */
        @JvmStatic
        @JvmOverloads
        fun newInstance(contracts: Contracts, hideLimitPriceMode: Boolean = false, isRalvoVo: Boolean = false): DialogVpClosePositionFragment =
            ClosePositionDialogFactory.createFragment(contracts, hideLimitPriceMode, isRalvoVo)

        /**
         * Same as newInstance, but with every argument required.
         */
        @JvmStatic
        fun createFragment(contracts: Contracts, hideLimitPriceMode: Boolean, isRalvoVo: Boolean): DialogVpClosePositionFragment =
            ClosePositionDialogFactory.createFragment(contracts, hideLimitPriceMode, isRalvoVo)
    }
}
