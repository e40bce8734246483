/*
 * Shows the futures wallet header of the balance screen and hosts a tab pager below it.
 * onCreateView builds the view binding by hand, and onViewCreated wires up the pager, the tooltips
 * and two view models. LiveData observers route every change in position data, loading state,
 * visibility or rates into updateBalanceDisplay and updateEstimates. updateBalanceDisplay writes
 * the main figures and keeps net asset, total margin and unrealized PnL in fields, which
 * updateEstimates converts into a fiat estimate using the first rate entry. While the fragment is
 * resumed, a five-second timer asks the futures view model to reload positions, and the result
 * comes back through the same observer.
 */
package io.garvotix.exchange.balance.ui.balance

import app.analytics.AnalyticsTracker
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.widget.NestedScrollView
import androidx.lifecycle.ViewModelProvider
import androidx.viewbinding.ViewBindings
import androidx.viewpager2.widget.ViewPager2
import com.ascendex.exchange.R
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import io.garvotix.exchange.balance.ui.balance.viewmodel.BalanceViewModel
import io.garvotix.exchange.balance.ui.balance.viewmodel.FuturesBalanceViewModel
import io.garvotix.exchange.base.ui.BaseFragment
import io.garvotix.exchange.core.AppConfig
import io.garvotix.exchange.databinding.BalanceFuturesFragmentBinding
import io.garvotix.exchange.databinding.BalanceItemFutureAssetsHeaderBinding
import io.garvotix.exchange.market.entity.RateEntity
import io.garvotix.exchange.trading.base.dialogframent.SampleDialogFragment
import io.garvotix.exchange.trading.ui.entity.FuturesAllPosition
import io.garvotix.exchange.utils.DecimalUtil
import io.garvotix.exchange.utils.Utils
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import java.math.BigDecimal
import java.math.RoundingMode
import java.util.concurrent.TimeUnit

/**
 * Each instance owns one binding and one pager mediator. Its three numeric fields are shared state
 * between updateBalanceDisplay, which writes them, and updateEstimates, which reads them.
 */
class BalanceFuturesFragment : BaseFragment() {
    /**
     * Null until the first non-loading render, which sets it to zero and then to the position's
     * net asset when collaterals exist. While it is null, updateEstimates leaves the asset
     * estimate untouched.
     */
    private var netAsset:BigDecimal?=null
    /**
     * Follows the same lifecycle as netAsset. It holds the account total margin that is shown in
     * the free collateral row.
     */
    private var totalMargin:BigDecimal?=null
    /**
     * Starts at 0.0 rather than null, so updateEstimates always writes a PnL estimate, even before
     * any position has loaded.
     */
    private var unrealizedPnl = 0.0
    /**
     * Assigned only at the end of onCreateView, after every required child view is found. Reading
     * it earlier throws, because the property is lateinit.
     */
    lateinit var binding: BalanceFuturesFragmentBinding
    /**
     * Taken as the first entry of a successful, non-empty asset detail result. When it is null,
     * updateBalanceDisplay skips the converted values, the estimates and the deduction rows.
     */
    private var btcRate: RateEntity? = null
    /**
     * Created and attached in onViewCreated and detached in onDestroyView, so it lives exactly as
     * long as the view.
     */
    private var tabLayoutMediator: TabLayoutMediator? = null
    private lateinit var balanceViewModel: BalanceViewModel
    private lateinit var futuresViewModel: FuturesBalanceViewModel
    /**
     * Non-null only between onResume and onPause. A new timer is created on each resume and
     * disposed on each pause.
     */
    private var pnlSubscription: Disposable? = null

    /**
     * Throws UninitializedPropertyAccessException if called before onViewCreated assigns the view
     * model.
     */
    fun getBalanceViewModel(): BalanceViewModel {
        return balanceViewModel
    }

    /**
     * Has the same precondition as getBalanceViewModel. The reload timer in onResume relies on it,
     * and onResume only runs after onViewCreated.
     */
    fun getFuturesViewModel(): FuturesBalanceViewModel {
        return futuresViewModel
    }

    /** Re-measures the page after a child list changed size (the pager sits in a scroll view). */
    fun refreshLayout() {
        if (this::binding.isInitialized) binding.viewPager.requestLayout()
    }

    /**
     * Chooses the title and body strings by the clicked view's id. Only three ids are handled; any
     * other view does nothing.
     */
    fun showExplanation(view: View) {
        if (view.id == R.id.tv_app_balance_unrealized_pnl) {
            val title = resources.getString(R.string.app_futures_total_pnl)
            val content = resources.getString(R.string.app_futures_pnl_last_price_expain)
            showInfoDialog(title, content)
        } else if (view.id == R.id.tv_balance_futures_assets) {
            val title = resources.getString(R.string.app_balance_futures_assets_title)
            val content = resources.getString(R.string.app_balance_futures_assets_expain)
            showInfoDialog(title, content)
        } else if (view.id == R.id.tv_balance_total_margin) {
            val title = resources.getString(R.string.app_balance_total_margin)
            val content = resources.getString(R.string.app_balance_total_margin_expain)
            showInfoDialog(title, content)
        }
    }

    /**
     * Kept in a companion object but given the fragment explicitly, so it can still read and write
     * the fragment's private fields.
     */
    companion object {

        /**
         * Renders the header in one of two modes. While loading, every value shows the hide
         * string. Otherwise the figures come from the position and are either formatted as USDT or
         * multiplied by the rate's btcPrice.
         */
        fun updateBalanceDisplay(fragment: BalanceFuturesFragment,
                                 loading: Boolean,
                                 futuresAllPosition: FuturesAllPosition?) {
            // Main figures get getBalanceHideString(false) and the three fiat estimate fields get
            // getBalanceHideString(true). The stored fields are left as they were.
            if (loading) {
                fragment.binding.viewHeaderFuture.tvFuturesAsset.text = Utils.getBalanceHideString(false)
                fragment.binding.viewHeaderFuture.freeCollateral.text = Utils.getBalanceHideString(false)
                fragment.binding.viewHeaderFuture.tvOverrallPnl.text = Utils.getBalanceHideString(false)
                fragment.binding.viewHeaderFuture.tvFuturesAssetCny.text = Utils.getBalanceHideString(true)
                fragment.binding.viewHeaderFuture.freeCollateralCny.text = Utils.getBalanceHideString(true)
                fragment.binding.viewHeaderFuture.tvPnlCny.text = Utils.getBalanceHideString(true)
                fragment.binding.viewHeaderFuture.tvLossDeductionValue.text = Utils.getBalanceHideString(false)
                fragment.binding.viewHeaderFuture.tvOpenPositionDeductionValue.text = Utils.getBalanceHideString(false)
            } else {
                //初始化未实现盈亏
                fragment.unrealizedPnl = 0.0
                //初始化总保证金
                fragment.totalMargin = BigDecimal.valueOf(0L)
                //初始化净资产
                fragment.netAsset=BigDecimal.valueOf(0L)
                // With no collaterals, the fields stay at zero, but no text view is rewritten, so
                // the header keeps whatever it last showed.
                if (futuresAllPosition?.collaterals != null) {
                    //净资产
                    val netAsset=futuresAllPosition.getNetAsset()
                    fragment.netAsset=BigDecimal.valueOf(netAsset)
                    // In USDT mode the header label is filled with "USDT", since the trim only
                    // strips the leading space. In the other mode the label becomes "BTC", but
                    // only once a rate is known.
                    if (AppConfig.getInstance().isUsdtAsset) {
                        fragment.binding.viewHeaderFuture.tvFuturesAsset.text =
                            DecimalUtil.formatSmallDecimal(netAsset)
                        fragment.binding.viewHeaderFuture.tvBalanceFuturesAssets.text = String.format(
                            fragment.getString(R.string.app_balance_futures_assets),
                            " USDT".trim { it <= ' ' })
                    } else {
                        // Without a rate, neither the converted value nor the label is written.
                        // The stored netAsset is still updated for later estimates.
                        if (fragment.btcRate != null) {
                            // Converted values use nine decimal places with HALF_UP rounding. For
                            // example, a net asset of 2.0 at a btcPrice of 0.00003 is formatted
                            // from the product 0.00006.
                            fragment.binding.viewHeaderFuture.tvFuturesAsset.text = DecimalUtil.formatValue(
                                DecimalUtil.mul(netAsset, fragment.btcRate!!.btcPrice),
                                9,
                                RoundingMode.HALF_UP, true)
                            fragment.binding.viewHeaderFuture.tvBalanceFuturesAssets.text = String.format(
                                fragment.getString(R.string.app_balance_futures_assets), "BTC")
                        }
                    }
                    // The margin is stored before the mode check, so updateEstimates has it even
                    // when no rate is available to display the converted figure.
                    fragment.totalMargin =
                        BigDecimal.valueOf(futuresAllPosition.getAccountTotalMargin())
                    // Mirrors the net asset branch: plain formatting in USDT mode, and a
                    // nine-decimal product with btcPrice otherwise.
                    if (AppConfig.getInstance().isUsdtAsset) {
                        fragment.binding.viewHeaderFuture.freeCollateral.text =
                            DecimalUtil.formatSmallDecimal(futuresAllPosition.getAccountTotalMargin())
                    } else if (fragment.btcRate != null) {
                        fragment.binding.viewHeaderFuture.freeCollateral.text = DecimalUtil.formatValue(
                            DecimalUtil.mul(
                                futuresAllPosition.getAccountTotalMargin(),
                                fragment.btcRate!!.btcPrice),
                            9,
                            RoundingMode.HALF_UP,
                            true)
                    }
                    // getGroupPnlWithLastPrice() is the figure behind the total PnL tooltip, which
                    // explains PnL at last price.
                    fragment.unrealizedPnl =
                        futuresAllPosition.getGroupPnlWithLastPrice()
                    // Displays the PnL just stored in the field, so the header figure and the
                    // estimate computed from that field come from the same number.
                    if (AppConfig.getInstance().isUsdtAsset) {
                        fragment.binding.viewHeaderFuture.tvOverrallPnl.text = DecimalUtil.formatSmallDecimal(fragment.unrealizedPnl)
                    } else if (fragment.btcRate != null) {
                        fragment.binding.viewHeaderFuture.tvOverrallPnl.text = DecimalUtil.formatValue(
                            DecimalUtil.mul(fragment.unrealizedPnl, fragment.btcRate!!.btcPrice),
                            9,
                            RoundingMode.HALF_UP,
                            true)
                    }
                    // Estimates and deduction rows both depend on a rate being present.
                    // updateEstimates gets the loading flag, which is always false on this branch,
                    // so it writes values rather than masks.
                    if (fragment.btcRate != null) {
                        fragment.updateEstimates(loading, fragment.btcRate)
                        //亏损扣减meta，余额
                        fragment.binding
                            .viewHeaderFuture.tvLossDeductionValue
                            .text = DecimalUtil.formatSmallDecimal(futuresAllPosition.totalLossDeductions())
                        // Uses the coupon total with null safety through getSafeDouble. The label
                        // set in onViewCreated marks this value as USDT in both display modes.
                        fragment.binding.viewHeaderFuture.tvOpenPositionDeductionValue.text = DecimalUtil.formatSmallDecimal(
                            DecimalUtil.getSafeDouble(
                                futuresAllPosition.matchCoupon?.total))
                    }
                }
            }
        }
    }

    /**
     * Converts the stored figures into a fiat estimate using the entry's USD or CNY price. A null
     * entry returns at once, so not even the loading mask is applied.
     */
    fun updateEstimates(loading: Boolean, entity: RateEntity?) {
        if (entity == null) return
        if (loading) {
            binding.viewHeaderFuture.tvFuturesAssetCny.text = Utils.getBalanceHideString(true)
            binding.viewHeaderFuture.freeCollateralCny.text = Utils.getBalanceHideString(true)
            binding.viewHeaderFuture.tvPnlCny.text = Utils.getBalanceHideString(true)
            return
        }
        // The price starts as usdPrice, switches to cnyPrice when isNotUsd is set, and goes back
        // to usdPrice when isUsd is set. If both flags are true, isUsd wins.
        val isNotUsd = AppConfig.getInstance().isNotUsd
        val isUsd = AppConfig.getInstance().isUsd
        var selected = entity.usdPrice
        if (isNotUsd) {
            selected = entity.cnyPrice
        }
        if (isUsd) {
            selected = entity.usdPrice
        }
        // Null only before the first non-loading render. After that it is at least zero, so this
        // row is then written on every call.
        if (netAsset != null) {
            binding.viewHeaderFuture.tvFuturesAssetCny.text =
                DecimalUtil.formatUSDT(
                    DecimalUtil.getSafeDouble(netAsset!!.toPlainString()),
                    selected,
                    if (isNotUsd) "≈ ¥ " else "≈ $ ",
                    "")
        }
        if (totalMargin != null) {
            binding.viewHeaderFuture.freeCollateralCny.text =
                DecimalUtil.formatUSDT(
                    DecimalUtil.getSafeDouble(totalMargin!!.toPlainString()),
                    selected,
                    if (isNotUsd) "≈ ¥ " else "≈ $ ",
                    "")
        }
        // Written without a null check because unrealizedPnl is a non-null double, starting at
        // 0.0.
        binding.viewHeaderFuture.tvPnlCny.text =
            DecimalUtil.formatUSDT(
                unrealizedPnl,
                selected,
                if (isNotUsd) "≈ ¥ " else "≈ $ ",
                "")
    }

    /**
     * Shows a centered, single-button dialog whose confirm button has no listener. It goes through
     * the child fragment manager under a fixed tag.
     */
    fun showInfoDialog(title: String?, content: String?) {
        val sampleDialog = SampleDialogFragment.newInstance()
        sampleDialog.title = title
        sampleDialog.content = content
        sampleDialog.gravity = Gravity.CENTER
        sampleDialog.singleButton = true
        val text = getString(R.string.app_trade_iknow)
        sampleDialog.confirmListener = null
        sampleDialog.confirmText = text
        sampleDialog.show(childFragmentManager, "SampleDialogFragment")
    }

    /**
     * Builds the binding by hand, looking up each required child in order: the tabs, the header
     * container, thirteen header text views and the pager. The first one that is missing throws a
     * NullPointerException naming its resource.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.balance_futures_fragment, container, false)
        val tabs = ViewBindings.findChildViewById<TabLayout>(view, R.id.tabs)
        if (tabs != null) {
            val viewHeaderFuture = ViewBindings.findChildViewById<View>(view, R.id.view_header_future)
            if (viewHeaderFuture != null) {
                val freeCollateralTv = ViewBindings.findChildViewById<TextView>(viewHeaderFuture, R.id.free_collateral)
                if (freeCollateralTv != null) {
                    val freeCollateralCnyTv = ViewBindings.findChildViewById<TextView>(viewHeaderFuture, R.id.free_collateral_cny)
                    if (freeCollateralCnyTv != null) {
                        val tvAppBalanceUnrealizedPnl = ViewBindings.findChildViewById<TextView>(viewHeaderFuture, R.id.tv_app_balance_unrealized_pnl)
                        if (tvAppBalanceUnrealizedPnl != null) {
                            val tvBalanceFuturesAssets = ViewBindings.findChildViewById<TextView>(viewHeaderFuture, R.id.tv_balance_futures_assets)
                            if (tvBalanceFuturesAssets != null) {
                                val tvBalanceTotalMargin = ViewBindings.findChildViewById<TextView>(viewHeaderFuture, R.id.tv_balance_total_margin)
                                if (tvBalanceTotalMargin != null) {
                                    val tvFuturesAsset = ViewBindings.findChildViewById<TextView>(viewHeaderFuture, R.id.tv_futures_asset)
                                    if (tvFuturesAsset != null) {
                                        val tvFuturesAssetCny = ViewBindings.findChildViewById<TextView>(viewHeaderFuture, R.id.tv_futures_asset_cny)
                                        if (tvFuturesAssetCny != null) {
                                            val tvLossDeduction = ViewBindings.findChildViewById<TextView>(viewHeaderFuture, R.id.tv_loss_deduction)
                                            if (tvLossDeduction != null) {
                                                val tvLossDeductionValue = ViewBindings.findChildViewById<TextView>(viewHeaderFuture, R.id.tv_loss_deduction_value)
                                                if (tvLossDeductionValue != null) {
                                                    val tvOpenPositionDeduction = ViewBindings.findChildViewById<TextView>(viewHeaderFuture, R.id.tv_open_position_deduction)
                                                    if (tvOpenPositionDeduction != null) {
                                                        val tvOpenPositionDeductionValue = ViewBindings.findChildViewById<TextView>(viewHeaderFuture, R.id.tv_open_position_deduction_value)
                                                        if (tvOpenPositionDeductionValue != null) {
                                                            val tvOverrallPnl = ViewBindings.findChildViewById<TextView>(viewHeaderFuture, R.id.tv_overrall_pnl)
                                                            if (tvOverrallPnl != null) {
                                                                val tvPnlCny = ViewBindings.findChildViewById<TextView>(viewHeaderFuture, R.id.tv_pnl_cny)
                                                                if (tvPnlCny != null) {
                                                                    // The header container is cast to LinearLayout, so
                                                                    // the layout must keep that root type for the
                                                                    // header, or a ClassCastException is thrown.
                                                                    val viewPnLHeader = BalanceItemFutureAssetsHeaderBinding(viewHeaderFuture as LinearLayout,
                                                                        freeCollateralTv,
                                                                        freeCollateralCnyTv,
                                                                        tvAppBalanceUnrealizedPnl,
                                                                        tvBalanceFuturesAssets,
                                                                        tvBalanceTotalMargin,
                                                                        tvFuturesAsset,
                                                                        tvFuturesAssetCny,
                                                                        tvLossDeduction,
                                                                        tvLossDeductionValue,
                                                                        tvOpenPositionDeduction,
                                                                        tvOpenPositionDeductionValue,
                                                                        tvOverrallPnl,
                                                                        tvPnlCny)
                                                                    val viewPager = ViewBindings.findChildViewById<ViewPager2>(view, R.id.view_pager)
                                                                    if (viewPager != null) {
                                                                        // The inflated root is cast to NestedScrollView. The
                                                                        // binding is stored only on this path, so any thrown
                                                                        // exception leaves it uninitialized.
                                                                        binding = BalanceFuturesFragmentBinding(view as NestedScrollView,
                                                                            tabs,
                                                                            viewPnLHeader,
                                                                            viewPager)
                                                                        return binding!!.root
                                                                    }
                                                                    throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(R.id.view_pager)))
                                                                }
                                                                throw NullPointerException("Missing required view with ID: ".plus(viewHeaderFuture.resources.getResourceName(R.id.tv_pnl_cny)))
                                                            }
                                                            throw NullPointerException("Missing required view with ID: ".plus(viewHeaderFuture.resources.getResourceName(R.id.tv_overrall_pnl)))
                                                        }
                                                        throw NullPointerException("Missing required view with ID: ".plus(viewHeaderFuture.resources.getResourceName(R.id.tv_open_position_deduction_value)))
                                                    }
                                                    throw NullPointerException("Missing required view with ID: ".plus(viewHeaderFuture.resources.getResourceName(R.id.tv_open_position_deduction)))
                                                }
                                                throw NullPointerException("Missing required view with ID: ".plus(viewHeaderFuture.resources.getResourceName(R.id.tv_loss_deduction_value)))
                                            }
                                            throw NullPointerException("Missing required view with ID: ".plus(viewHeaderFuture.resources.getResourceName(R.id.tv_loss_deduction)))
                                        }
                                        throw NullPointerException("Missing required view with ID: ".plus(viewHeaderFuture.resources.getResourceName(R.id.tv_futures_asset_cny)))
                                    }
                                    throw NullPointerException("Missing required view with ID: ".plus(viewHeaderFuture.resources.getResourceName(R.id.tv_futures_asset)))
                                }
                                throw NullPointerException("Missing required view with ID: ".plus(viewHeaderFuture.resources.getResourceName(R.id.tv_balance_total_margin)))
                            }
                            throw NullPointerException("Missing required view with ID: ".plus(viewHeaderFuture.resources.getResourceName(R.id.tv_balance_futures_assets)))
                        }
                        throw NullPointerException("Missing required view with ID: ".plus(viewHeaderFuture.resources.getResourceName(R.id.tv_app_balance_unrealized_pnl)))
                    }
                    throw NullPointerException("Missing required view with ID: ".plus(viewHeaderFuture.resources.getResourceName(R.id.free_collateral_cny)))
                }
                throw NullPointerException("Missing required view with ID: ".plus(viewHeaderFuture.resources.getResourceName(R.id.free_collateral)))
            }
            throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(R.id.view_header_future)))
        }
        throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(R.id.tabs)))
    }

    /**
     * Detaches the mediator from the tabs and pager when the view is torn down, so it does not
     * outlive them.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        tabLayoutMediator!!.detach()
    }

    /**
     * Stops the reload timer whenever the fragment leaves the resumed state, so polling only runs
     * while it is visible and active.
     */
    override fun onPause() {
        super.onPause()
        if (pnlSubscription != null) {
            if (!pnlSubscription!!.isDisposed) {
                pnlSubscription!!.dispose()
            }
        }
    }

    override fun onResume() {
        super.onResume()
        AnalyticsTracker.logFragmentScreen(this, "资产-合约钱包")
        // Observable.interval emits its first tick five seconds after resume, not at once. With no
        // scheduler given, it runs on RxJava's computation scheduler.
        val observable = Observable.interval(5, TimeUnit.SECONDS)
        // Each tick only asks the view model to reload. The result reaches the screen through the
        // futuresPosition observer set up in onViewCreated.
        pnlSubscription = observable.subscribe { getFuturesViewModel().loadFuturesPosition() }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Fixes both deduction labels to USDT, whichever asset display mode is active.
        binding.viewHeaderFuture.tvLossDeduction.text = getString(R.string.app_futures_loss_deduction) + "(USDT)"
        binding.viewHeaderFuture.tvOpenPositionDeduction.text = getString(R.string.futures_open_position_deduction) + "(USDT)"
        // The pager adapter and the mediator's listener both receive this fragment. Swiping is
        // disabled after attaching, so pages change only through the tabs.
        binding.viewPager.setAdapter(MultiPageFragmentAdapter(this, this))
        tabLayoutMediator = TabLayoutMediator(binding.tabs,
            binding.viewPager,
            RefreshListener(this))
        tabLayoutMediator!!.attach()
        binding.viewPager.isUserInputEnabled = false
        // Each header label gets its own listener instance with an index from 0 to 4.
        binding.viewHeaderFuture.tvAppBalanceUnrealizedPnl.setOnClickListener(FuturesTooltipClickListener(this, 0))
        binding.viewHeaderFuture.tvBalanceFuturesAssets.setOnClickListener(FuturesTooltipClickListener(this, 1))
        binding.viewHeaderFuture.tvBalanceTotalMargin.setOnClickListener(FuturesTooltipClickListener(this, 2))
        binding.viewHeaderFuture.tvLossDeduction.setOnClickListener(FuturesTooltipClickListener(this, 3))
        binding.viewHeaderFuture.tvOpenPositionDeduction.setOnClickListener(FuturesTooltipClickListener(this, 4))
        // The balance view model is scoped to the activity and the futures view model to the
        // parent fragment. Both must be assigned before the observers below read them through the
        // getters.
        balanceViewModel = ViewModelProvider(requireActivity()).get(
            BalanceViewModel::class.java)
        futuresViewModel = ViewModelProvider(requireParentFragment()).get(
            FuturesBalanceViewModel::class.java)
        // Only successful results are rendered. The current loading value is read with a non-null
        // assertion, so that LiveData must already hold a value when a position arrives.
        futuresViewModel.futuresPosition.observe(viewLifecycleOwner) { listResult ->
            if (listResult.isSuccess) {
                updateBalanceDisplay(this@BalanceFuturesFragment,
                    getBalanceViewModel().loading.value!!,
                    listResult.data)
            }
        }
        // Re-renders the latest position whenever the loading flag changes. Because it uses the
        // stored value without checking isSuccess, a result with null data zeroes the fields
        // without updating the text.
        getBalanceViewModel().loading.observe(viewLifecycleOwner) { loading ->
            if (getFuturesViewModel().futuresPosition.value != null) {
                updateBalanceDisplay(this,
                    loading,
                    getFuturesViewModel().futuresPosition.value!!.data)
            }
        }
        // The visibility value itself is not read. A change only triggers a re-render that uses
        // the current loading flag and the latest position.
        getBalanceViewModel().balanceVisible.observe(viewLifecycleOwner) {
            if (getFuturesViewModel().futuresPosition.value != null) {
                updateBalanceDisplay(this,
                    getBalanceViewModel().loading.value!!,
                    getFuturesViewModel().futuresPosition.value!!.data)
            }
        }

        // Only the first entry of a non-empty successful result is kept as the rate. Only the fiat
        // estimates are refreshed here; converted header values wait for the next position update.
        getBalanceViewModel().assetDetailResult.observe(viewLifecycleOwner) { listResult ->
            if (listResult.isSuccess && listResult.data != null && listResult.data.isNotEmpty()) {
                btcRate = listResult.data[0]
                updateEstimates(getBalanceViewModel().loading.value!!, btcRate)
            }
        }
        // Starts the first load immediately, since the resume timer's first reload comes only
        // after five seconds.
        getFuturesViewModel().loadFuturesPosition()
    }
}
