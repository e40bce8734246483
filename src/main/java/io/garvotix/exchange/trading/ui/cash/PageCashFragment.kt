/*
 * Hosts the spot trading page: it keeps the selected symbol in an activity-scoped view model,
 * shows that symbol in the navbar and starts its socket stream, and passes refresh and login
 * changes on to child fragments. The view model's symbol value drives everything: the navbar, the
 * drawer callback and the saved last symbol all set it, and onSymbolChanged reacts by restarting
 * the stream, styling the ETF label and saving it. Pull-to-refresh resets the children, and the
 * spinner stops when the balance load ends or at once for logged-out users. The EventBus and
 * lifecycle-observer registrations made in onCreateView are undone in onDestroyView, so the pair
 * stays balanced each time the view is recreated.
 */
package io.garvotix.exchange.trading.ui.cash

import io.garvotix.exchange.trading.ui.leverage.PageMarketFragment
import io.garvotix.exchange.trading.nvwsocket.beta.BaseSocketViewModel
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.ascendex.exchange.R
import io.garvotix.exchange.base.ui.BaseFragment
import io.garvotix.exchange.core.BMApplication
import io.garvotix.exchange.databinding.HomeTradingContentBinding
import io.garvotix.exchange.kline.ui.klinebeta.KLineNewActivity
import io.garvotix.exchange.trading.draw.util.DrawType
import io.garvotix.exchange.trading.entitytype.ExchangeType
import io.garvotix.exchange.trading.entitytype.TradingType
import io.garvotix.exchange.trading.ui.cash.viewmodel.CashTradingViewModel
import io.garvotix.exchange.utils.LogUtil
import io.garvotix.exchange.utils.RxSchedulersHelper
import io.garvotix.exchange.utils.SpannableStringUtil
import io.garvotix.exchange.widget.dragfloatbutton.DragFloatButtonHelper
import io.reactivex.disposables.Disposable
import java.util.Locale
import kotlinx.coroutines.launch
import drawer.SymbolChangeListener
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import app.analytics.AnalyticsTracker
import app.api.EtfApi
import app.auth.session.UserSession
import app.cache.ConfigCacheRegistry
import app.callback.SwitchCallback
import app.http.RetrofitFactory
import app.loadstate.LoadResult
import app.state.StateListener
import events.LoginStateEvent

/**
 * Cash (spot) trading page: top navbar, symbol selection and the child trading fragments.
 */
class PageCashFragment : BaseFragment(), SymbolChangeListener {

    lateinit var binding: HomeTradingContentBinding
    lateinit var cashTradingViewModel: CashTradingViewModel
    var subscription: Disposable? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = HomeTradingContentBinding.inflate(inflater, container, false)
        // The view model is taken from the host activity, so it outlives this fragment's view and
        // is the same instance for anything else that requests it from that activity.
        cashTradingViewModel = ViewModelProvider(
            requireActivity()
        ).get(CashTradingViewModel::class.java)
        lifecycle.addObserver(cashTradingViewModel)
        // EventBus rejects a second registration of the same subscriber, so this has to stay
        // paired with the unregister in onDestroyView.
        EventBus.getDefault().register(this)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        EventBus.getDefault().unregister(this)
        lifecycle.removeObserver(cashTradingViewModel)
        if (subscription != null && !subscription!!.isDisposed) {
            subscription!!.dispose()
        }
    }

    override fun onPause() {
        super.onPause()
        BMApplication.getApplication().alertViewModel.detach()
    }

    override fun onResume() {
        super.onResume()
        // The order form is reset on every resume, not only on first display.
        cashTradingViewModel.resetOrderForm()
        AnalyticsTracker.logFragmentScreen(this, "币币交易页")
        // Paired with detach in onPause, so alerts are only attached to the activity while this
        // page is in the foreground.
        BMApplication.getApplication().alertViewModel.attach(
            "PageCashFragment",
            requireActivity()
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The observer is registered before the fallback below, so setting the last symbol there
        // also reaches onSymbolChanged once the view is started.
        cashTradingViewModel.symbolData.observe(viewLifecycleOwner, ::onSymbolChanged)

        // Fall back to the last used symbol when none is selected yet
        if (cashTradingViewModel.symbolData.value.isNullOrEmpty()) {
            val symbolData = cashTradingViewModel.symbolData
            val lastSymbol = BaseSocketViewModel.getLastSymbol(ExchangeType.CASH)
            LogUtil.e("wss", "lazyLoad$lastSymbol")
            binding.navTv.text = SpannableStringUtil.etfSymbolColor(lastSymbol, false)
            symbolData.value = lastSymbol
        }

        cashTradingViewModel.balanceData.observe(viewLifecycleOwner, ::onBalanceData)

        // Floating button opens the K-line page.
        DragFloatButtonHelper.attach(getBaseActivity(), this) {
            openKLine()
        }

        // Setup swipe to refresh
        binding.smartRefresh.setEnableLoadMore(false)
        // The spinner is not stopped here; onBalanceData stops it when the balance load finishes,
        // and refreshChildFragments stops it right away for logged-out users.
        binding.smartRefresh.setOnRefreshListener { refreshLayout->
            refreshChildFragments()
        }

        binding.klineImg.setOnClickListener { openKLine() }
        binding.navTv.setOnClickListener {
            // Opens the symbol picker for the currently selected symbol.
            PageMarketFragment.showDialogSuspension(cashTradingViewModel.symbolData.value as String?, requireActivity().supportFragmentManager, 1)
        }

        binding.ivMore.setOnClickListener {
            // The dialog helper is a suspend function that reads favorites off the main thread, so
            // it has to run in a coroutine tied to this fragment's lifecycle.
            lifecycleScope.launch { showSpotTradeMoreDialog() }
        }
    }

    fun openKLine() {
        val symbol = cashTradingViewModel.symbolData.value
        AnalyticsTracker.logKLineButtonClick("cash")
        // Throws if no symbol has been set yet, because of the non-null assertion.
        KLineNewActivity.start(
            getBaseActivity(),
            symbol!!,
            ExchangeType.CASH
        )
    }

    /**
     * Reset loading state of child fragments.
     */
    fun refreshChildFragments() {
        for (fragment in childFragmentManager.fragments) {
            // Only added children that implement StateListener are reset; other children are left
            // alone.
            if (fragment != null && fragment.isAdded() && fragment is StateListener) {
                (fragment as StateListener).reset()
            }
        }

        // Stop refresh spinner if user has not logged in
        if (!UserSession.instance.isLoggedIn()) {
            binding.smartRefresh.finishRefresh(true)
        }
    }

    private fun onSymbolChanged(symbol: String) {
        // Show symbol
        binding.navTv.text = SpannableStringUtil.etfSymbolColor(symbol, false)

        // The stream for the previous symbol is stopped before the new subscription starts, so
        // only one symbol is streamed at a time.
        cashTradingViewModel.stopSocket()
        cashTradingViewModel.subscribe2(symbol, false)


        //show etf logo
        val isETF = ConfigCacheRegistry.getProductCache().isEtf(symbol)
        if (isETF) {
            val product = ConfigCacheRegistry.getProductCache().getProduct(symbol)
            binding.mbtInfo.visibility = View.VISIBLE
            // Throws if the cache reports an ETF but returns no product for it.
            binding.mbtInfo.text = product!!.etfFullName
            // Only the type "Long" gets green; any other ETF type, including null, gets red.
            if (product.etfType == "Long") {
                binding.mbtInfo.setTextColor(resources.getColor(R.color.theme_green))
                binding.mbtInfo.setStrokeColor(resources.getColorStateList(R.color.theme_green))
            } else {
                binding.mbtInfo.setTextColor(resources.getColor(R.color.theme_red))
                binding.mbtInfo.setStrokeColor(resources.getColorStateList(R.color.theme_red))
            }
        } else {
            binding.mbtInfo.visibility = View.GONE
        }
        // Save last symbol
        BaseSocketViewModel.saveLastSymbol(ExchangeType.CASH, symbol)

        // The ETF terms check runs only for logged-in users, only when the subscription field
        // holds no live disposable, and only for ETF symbols.
        if (UserSession.instance.isLoggedIn()) {
            if (subscription != null && !subscription!!.isDisposed) {
                return
            }
            if (ConfigCacheRegistry.getProductCache().isEtf(symbol)) {
                RetrofitFactory.createService(EtfApi::class.java)
                    .checkEtfTermsSigned()
                    .compose(RxSchedulersHelper.io_main())
                    .subscribe(SwitchCallback(this, 1))
            }
        }

    }

    private fun onBalanceData(load: LoadResult<Any>) {
        if (!load.isLoading) {
            // The spinner finishes only once loading has ended, and the success flag decides how
            // the refresh is shown as ending.
            binding.smartRefresh.finishRefresh(load.isSuccess)
        }
    }

    override fun onDrawSymbolSelected(
        symbol: String?,
        drawType: DrawType,
        tradingType: TradingType
    ) {
        // The trading type is updated before the checks below, so it changes even when the symbol
        // is unchanged or the draw type is not Trading_Cash.
        if (cashTradingViewModel.tradingType.value != tradingType) {
            cashTradingViewModel.tradingType.value = tradingType
        }

        // TextUtils.equals accepts nulls, so a null symbol matches an unset value and returns
        // here.
        if (TextUtils.equals(cashTradingViewModel.symbolData.value, symbol)) {
            return
        }

        // Only respond to Trading_Cash
        if (drawType == DrawType.Trading_Cash && symbol != null) {
            // Symbols are stored upper-cased with the root locale, so, for example, "btc" becomes
            // "BTC" whatever the device language is.
            cashTradingViewModel.symbolData.value = symbol.uppercase(Locale.ROOT)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun userLoginStateChange(statusChange: LoginStateEvent) {
        // A login refreshes the children first; a logout skips the refresh and only passes on the
        // new state.
        if (statusChange.isLoggedIn) {
            refreshChildFragments()
        }
        for (fragment in childFragmentManager.fragments) {
            if (fragment != null && fragment.isAdded() && fragment is StateListener) {
                // The state passed on is read from UserSession rather than from the event, and a
                // child that throws is logged so the loop still reaches the remaining children.
                try {
                    (fragment as StateListener).onStateChanged(UserSession.instance.isLoggedIn())
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }

    companion object {
    }
}
