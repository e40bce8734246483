/*
 * Drives a margin trading page that shares an activity-scoped MarginTradingViewModel with other
 * fragments. The view model observes this fragment's lifecycle, and the fragment is registered on
 * the EventBus, both from onCreateView until onDestroyView. The selected symbol lives in
 * symbolData. Observing it requests symbol state and updates the title, and only while resumed
 * does it restart the socket subscription and save the symbol. Risk results arriving through
 * marginRequestResult fill the leverage and cushion labels and end pull-to-refresh, while login
 * events either reload the margin data or blank the labels and then notify child StateListener
 * fragments.
 */
package io.garvotix.exchange.trading.ui.leverage

import io.garvotix.exchange.trading.ui.leverage.ui.MarginAboutDialogFragment
import io.garvotix.exchange.main.webview.BridgeWebViewActivity
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import app.analytics.AnalyticsTracker
import events.LoginStateEvent
import app.state.StateListener
import drawer.SymbolChangeListener
import io.garvotix.exchange.base.ui.BaseFragment
import io.garvotix.exchange.core.BMApplication
import io.garvotix.exchange.databinding.FragmentPageLeverageLayoutBinding
import io.garvotix.exchange.kline.ui.klinebeta.CallbackDispatcher
import io.garvotix.exchange.kline.ui.klinebeta.KLineNewActivity
import io.garvotix.exchange.market.ui.favorite.util.FavoriteHelper
import io.garvotix.exchange.trading.draw.util.DrawType
import io.garvotix.exchange.trading.entitytype.ExchangeType
import io.garvotix.exchange.trading.entitytype.TradingType
import io.garvotix.exchange.trading.nvwsocket.beta.BaseSocketViewModel
import io.garvotix.exchange.trading.ui.leverage.dialog.DialogMarginTradeMoreFragment
import io.garvotix.exchange.trading.ui.leverage.entity.MarginRiskBalance
import io.garvotix.exchange.trading.ui.leverage.viewmodel.MarginTradingViewModel
import io.garvotix.exchange.utils.Constants
import io.garvotix.exchange.utils.DecimalUtil
import io.garvotix.exchange.widget.dragfloatbutton.DragFloatButtonHelper
import app.auth.session.UserSession
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.math.RoundingMode
import java.util.Locale
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class PageMarginFragment : BaseFragment(), SymbolChangeListener, IOnLinkRedirectionExecute {
    private lateinit var binding: FragmentPageLeverageLayoutBinding

    /**
     * Assigned in onCreateView and taken from the activity's ViewModelStore, so sibling fragments
     * of the same activity share the same symbol and results.
     */
    lateinit var marginTradingViewModel : MarginTradingViewModel

    companion object {

    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentPageLeverageLayoutBinding.inflate(inflater, container, false)
        marginTradingViewModel = ViewModelProvider(requireActivity())
            .get(MarginTradingViewModel::class.java)
        lifecycle.addObserver(marginTradingViewModel)

        // Registration here pairs with the unregister in onDestroyView. EventBus throws if the
        // same subscriber is registered twice, so the two calls must stay balanced.
        EventBus.getDefault().register(this)

        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        EventBus.getDefault().unregister(this)

        lifecycle.removeObserver(marginTradingViewModel)
    }

    override fun onPause() {
        super.onPause()
        BMApplication.getApplication().alertViewModel.onPagePause();
    }

    override fun onResume() {
        super.onResume()


        // With no symbol selected yet, restore the last saved margin symbol. The view model, a
        // lifecycle observer of this fragment, subscribes it on ON_RESUME right after this.
        var currentMarginSymbolData = marginTradingViewModel.symbolData.value
        // isNullOrEmpty treats an empty string like null, so an empty symbol is also replaced by
        // the cached one.
        if (currentMarginSymbolData.isNullOrEmpty()) {
            val cache: String = BaseSocketViewModel.getLastSymbol(ExchangeType.MARGIN)
            binding.navTv.text = Constants.showFilter(cache)
            marginTradingViewModel.symbolData.value = cache
        }

        marginTradingViewModel.resetOrderForm()
        AnalyticsTracker.logFragmentScreen(this, "杠杆交易页")


        BMApplication.getApplication().alertViewModel.onPageResume(
            this::class.java.getSimpleName(), requireActivity()
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)



        // An error resets the labels and ends the refresh as failed. A result that is neither an
        // error nor a success ends the refresh as successful but leaves the labels unchanged. For
        // example, currentLeverage 3.456 and an account maximum of 0 give "3.5X/--".
        marginTradingViewModel.marginRequestResult.observe(viewLifecycleOwner) { responseData ->
            if (responseData.isError) {
                resetRiskDisplay()
                binding.smartRefresh.finishRefresh(false)
                return@observe
            }
            binding.smartRefresh.finishRefresh(true)
            if (!responseData.isSuccess) {
                return@observe
            }
            val riskBalance = responseData.data as MarginRiskBalance
            val sb = StringBuilder()
            val currentLeverage = riskBalance.currentLeverage
            if (currentLeverage > 0.0) {
                sb.append(DecimalUtil.formatValue(currentLeverage, 1, RoundingMode.HALF_UP, false))
                sb.append("X")
            } else {
                sb.append("--")
            }
            sb.append("/")
            val accountMaxLeverage = riskBalance.getAccountMaxLeverage()
            if (accountMaxLeverage > 0) {
                sb.append(DecimalUtil.formatValue(accountMaxLeverage, 1))
                sb.append("X")
            } else {
                sb.append("--")
            }
            binding.tvAccountMargin.text = sb.toString()
            val cushion = riskBalance.getCushion()
            // Only a negative cushion shows "--". Zero still passes through formatValue with two
            // decimals.
            if (cushion < 0.0) {
                binding.tvLeverageRate.text = "--"
            } else {
                binding.tvLeverageRate.text = DecimalUtil.formatValue(cushion, 2)
            }
        }

        binding.ivMore.setOnClickListener { v ->
            lifecycleScope.launch { this@PageMarginFragment.showMoreDialog() }
        }
        binding.smartRefresh.setEnableLoadMore(false)
        binding.smartRefresh.setOnRefreshListener(CallbackDispatcher(this, 18))
        resetRiskDisplay()

        // LiveData delivers the current value once the view becomes active. Deliveries that arrive
        // before RESUMED only request state and set the title, and they leave socket subscription
        // and saving the symbol to the resumed case.
        marginTradingViewModel.symbolData.observe(viewLifecycleOwner) { symbolData ->
            marginTradingViewModel.requestSymbolState(symbolData)
            binding.navTv.text = symbolData
            if (viewLifecycleOwner.lifecycle.currentState == Lifecycle.State.RESUMED) {
                // The old socket is stopped before subscribing to the new symbol, so only one
                // symbol stream stays open.
                marginTradingViewModel.stopSocket()
                marginTradingViewModel.subscribe2(symbolData, false)
                BaseSocketViewModel.saveLastSymbol(ExchangeType.MARGIN, symbolData)
            }
        }

        binding.klineImg.setOnClickListener { v ->
            this.openKLineActivity()
        }
        binding.ivMarginAbout.setOnClickListener { v ->
            MarginAboutDialogFragment().show(childFragmentManager, "PageMarginFragment")
        }
        binding.llMarginInfo.setOnClickListener { v ->
            binding.root.open()
        }
        binding.navTv.setOnClickListener { v ->
            val currentMarketSymbol = marginTradingViewModel.symbolData.value
            PageMarketFragment.showDialogSuspension(currentMarketSymbol,
                requireActivity().supportFragmentManager, 2
            )
        }
        DragFloatButtonHelper.attach(getHostActivity(), this) { this.openKLineActivity() }
    }

    /**
     * Runs inside lifecycleScope. The favorite lookup runs on Dispatchers.Default, and the dialog
     * is shown after returning to the launching main-thread context. When no symbol is set,
     * nothing is shown.
     */
    private suspend fun showMoreDialog() {
        val currentMarginSymbolData: String? = marginTradingViewModel.symbolData.value
        if (currentMarginSymbolData == null) {
            return
        }
        val isFavorite: Boolean =
            withContext(Dispatchers.Default) { FavoriteHelper.isFavorite(currentMarginSymbolData) }
        // The dialog reads its favorite state and symbol from these argument keys, so they must
        // match the names used there.
        val fragment = DialogMarginTradeMoreFragment()
        val bundle = Bundle()
        bundle.putBoolean("isFavorite", isFavorite)
        bundle.putString("currentSymbol", currentMarginSymbolData)
        fragment.setArguments(bundle)
        fragment.show(childFragmentManager, "DialogMarginTradeMoreFragment")
    }

    fun openKLineActivity() {
        val symbol: String? = marginTradingViewModel.symbolData.value
        AnalyticsTracker.logKLineButtonClick("margin")
        // Expects symbolData to hold a value by the time the K-line button or the floating button
        // is tapped.
        KLineNewActivity.start(getHostActivity(), symbol!!, ExchangeType.MARGIN)
    }

    /**
     * When the symbol is unchanged (TextUtils.equals also counts two nulls as equal), the method
     * returns before the trading type is checked.
     */
    override fun onDrawSymbolSelected(currentSymbol: String?, drawType: DrawType, tradingType: TradingType) {
        if (TextUtils.equals(
                marginTradingViewModel.symbolData.value,
                currentSymbol
            )
        ) {
            return
        }
        if (drawType == DrawType.Trading_Margin && currentSymbol != null) {
            // Locale.ROOT keeps the case mapping independent of the device language, so "btc_usdt"
            // always becomes "BTC_USDT".
            val upperCase = currentSymbol.uppercase(Locale.ROOT)
            marginTradingViewModel.symbolData.value = upperCase
        }
        // The trading type is written only when it differs, which avoids a redundant emission to
        // its observers.
        if (marginTradingViewModel.tradingType.value != tradingType) {
            marginTradingViewModel.tradingType.value = tradingType
        }
    }

    /**
     * MAIN thread mode makes the handler run on the main thread, where the labels and child
     * fragments are touched.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun userLoginStateChange(statusChange: LoginStateEvent) {
        if (statusChange.isLoggedIn) {
            refreshMarginData()
        } else {
            resetRiskDisplay()
        }
        val fInfos = childFragmentManager.fragments
        for (f in fInfos) {
            // Children receive the current session state from UserSession rather than the flag
            // carried by the event.
            if (f is StateListener) f!!.onStateChanged(UserSession.instance.isLoggedIn())
        }
    }

    /**
     * An empty symbol returns before anything else runs, including finishing the refresh.
     * Otherwise, child StateListeners that are added are reset first. When logged in, state is
     * requested and the symbol is reselected, and the refresh ends through the marginRequestResult
     * observer. When logged out, the refresh ends at once as successful.
     */
    fun refreshMarginData() {
        val symbolData = marginTradingViewModel.symbolData.value
        if (symbolData.isNullOrEmpty()) return

        val fList: MutableList<Fragment> = childFragmentManager.fragments
        for (f in fList) {
            if (f.isAdded && f is StateListener) {
                f.reset()
            }
        }
        if (UserSession.instance.isLoggedIn()) {
            marginTradingViewModel.requestSymbolState(symbolData)
            marginTradingViewModel.selectSymbol(symbolData)
        } else {
            binding.smartRefresh.finishRefresh(true)
        }
    }

    /**
     * Placeholder text used on view creation, on a failed risk request and on logout.
     */
    private fun resetRiskDisplay() {
        binding.tvAccountMargin.text =  "--/--"
        binding.tvLeverageRate.text =  "--%"
    }

    /** Opens the help article of [type] in the in-app browser (on the main thread). */
    override fun getLink(type: String): String? {
        // The URL is returned at once, while the browser launch is posted to the UI thread. The
        // isAdded check skips the launch when the fragment has been detached before the posted
        // block runs.
        val url = IOnLinkRedirectionExecute.linkOf(type)
        activity?.runOnUiThread {
            if (isAdded) BridgeWebViewActivity.start(requireActivity(), url, "", false)
        }
        return url
    }

}
