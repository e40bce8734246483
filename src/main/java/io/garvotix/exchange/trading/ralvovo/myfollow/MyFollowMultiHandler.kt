/*
 * Gathers several unrelated callbacks in one class, so a single instance can act as click
 * listener, insets listener, tab label strategy, dialog button callback, focus checker, Rx
 * combiner and Rx filter. The mode given at construction only changes which event type test
 * expects; tab labels come out the same in every mode.
 */
package io.garvotix.exchange.trading.ralvovo.myfollow

import android.view.View
import android.view.ViewGroup

import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat

import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator

import dialog.listeners.ButtonClickCallback
import app.api.EtfApi
import app.http.RetrofitFactory
import io.garvotix.exchange.core.BMApplication
import io.garvotix.exchange.kline.entity.BalanceEntity
import io.garvotix.exchange.main.update.event.DownloadApkProgressEvent
import io.garvotix.exchange.trading.ui.cash.CashRequestCallback
import io.garvotix.exchange.trading.ui.entity.Balance
import io.garvotix.exchange.utils.RxSchedulersHelper
import io.garvotix.exchange.utils.download.ApkDownLoadService
import io.garvotix.exchange.widget.ViewClickListener
import io.reactivex.functions.BiFunction
import io.reactivex.functions.Predicate
import marker.MarkerListener

class MyFollowMultiHandler(val mode: Int) : ViewClickListener, OnApplyWindowInsetsListener,
    TabLayoutMediator.TabConfigurationStrategy, ButtonClickCallback, MarkerListener, BiFunction<Any, Any, BalanceEntity>,
    Predicate<Any> {

    /**
     * Passes only when the view currently holds focus.
     */
    override fun check(view: View): Boolean {
        return view.hasFocus()
    }

    /**
     * Moves the view below the status bar by setting its top margin to the status bar inset, then
     * returns the insets unchanged rather than consumed. The cast requires the view's layout
     * params to be MarginLayoutParams.
     */
    override fun onApplyWindowInsets(v: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        val statusInsets = insets.getInsets(WindowInsetsCompat.Type.statusBars())
        val params = v.layoutParams as ViewGroup.MarginLayoutParams
        params.topMargin = statusInsets.top
        v.layoutParams = params
        return insets
    }

    /**
     * Sends the ETF terms signing request, switched through RxSchedulersHelper.io_main and handled
     * by CashRequestCallback.
     */
    override fun onButtonClick() {
        RetrofitFactory.createService(EtfApi::class.java).signEtfTerms()
            .compose(RxSchedulersHelper.io_main())
            .subscribe(CashRequestCallback())
    }

    override fun onClick(view: View) {
        // A click reloads all market data through the application's marketAllViewModel, passing
        // true.
        refreshOnePriceOrder()
    }

    private fun refreshOnePriceOrder() {
        BMApplication.getInstance().marketAllViewModel
            .loadMarketAllData(true)
    }

    /**
     * Positions 0 and 1 are labelled "30min" and "24HR" in every mode; any other position keeps
     * its existing text.
     */
    override fun onConfigureTab(tab: TabLayout.Tab, position: Int) {
        when (mode) {
            2 -> when (position) {
                0 -> {
                    tab.text = "30min"
                }
                1 -> {
                    tab.text = "24HR"
                }
            }
            3 -> when (position) {
                0 -> {
                    tab.text = "30min"
                }
                1 -> {
                    tab.text = "24HR"
                }
            }
            else -> when (position) {
                0 -> {
                    tab.text = "30min"
                }
                1 -> {
                    tab.text = "24HR"
                }
            }
        }
    }

    /**
     * Combines two balance lists into one BalanceEntity using the first element of each; an empty
     * list throws IndexOutOfBoundsException.
     */
    override fun apply(t1: Any, t2: Any): BalanceEntity {
        val baseBalances = t1 as List<Balance>
        val quoteBalances = t2 as List<Balance>

        val entity = BalanceEntity().apply {
            baseAsset = baseBalances[0]
            quoteAsset = quoteBalances[0]
        }
        return entity
    }

    override fun test(t: Any): Boolean {
        // Mode 7 treats the item as a DownloadApkProgressEvent. Every other mode casts it to a
        // SemanticsNode, so an item of the wrong type throws ClassCastException.
        return when (mode) {
            7 -> {
                return ApkDownLoadService.filterProgressEvent(t as DownloadApkProgressEvent)
            }
            else -> {
                return io.flutter.view.SemanticsNodes.isImplicitScrollContainer(t as io.flutter.view.SemanticsNode)
            }
        }
    }
}
