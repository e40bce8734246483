/*
 * Shows the futures open-order list and sends the futures cancel requests from it, using an
 * open-order view model and a futures view model that are both scoped to the activity. Row child
 * clicks either copy a position id, switch the futures symbol and scroll the futures home to the
 * top, open the take-profit/stop-loss dialog, or cancel that single order. refreshOrders sends a
 * cancel-all request, limited to the current symbol when the just-symbol checkbox is on. Each
 * request first publishes a fresh LoadResult in requestStateLiveData, and the view model's
 * observer then writes the outcome there. After list updates and on resume, a resumed fragment
 * posts a DeferredActionRunnable to its parent page.
 */
package io.garvotix.exchange.trading.ui.order.openorder

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.lifecycle.ViewModelProvider
import com.ascendex.exchange.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.google.gson.Gson
import app.analytics.AnalyticsTracker
import app.api.TradeApi
import app.auth.session.UserSession
import app.datetime.JsonRequestBody
import app.datetime.JsonUtils
import app.http.RetrofitFactory
import app.loadstate.LoadResult
import io.garvotix.exchange.kline.entity.DeleteAllOrderRequest
import io.garvotix.exchange.kline.entity.DeleteAnOrderRequest
import io.garvotix.exchange.kline.entity.NowMyOrder
import io.garvotix.exchange.trading.base.viewmodel.BaseTradingViewModel
import io.garvotix.exchange.trading.entitytype.ExchangeType
import io.garvotix.exchange.trading.ui.entity.FuturesAllPosition
import io.garvotix.exchange.trading.ui.futures.HomeFuturesFragment
import io.garvotix.exchange.trading.ui.futures.dialog.DeferredActionRunnable
import io.garvotix.exchange.trading.ui.futures.viewmodel.FuturesViewModel
import io.garvotix.exchange.trading.ui.order.adapter.FutureOrderAdapter
import io.garvotix.exchange.trading.ui.order.openorder.base.BaseOpenOrderListFragment
import io.garvotix.exchange.trading.ui.order.openorder.dialog.OpenOrderTakeProfitStopLossDialog
import io.garvotix.exchange.trading.ui.order.openorder.viewmodel.OpenOrderListViewModel
import io.garvotix.exchange.utils.RxSchedulersHelper
import io.garvotix.exchange.utils.UIUtils
import java.util.Locale

class FutureOpenOrderListFragment : BaseOpenOrderListFragment() {

    /**
     * Read once from the "isRalvoVoTab" argument and false when it or the arguments are missing.
     * It is sent as ralvoVo in the load, cancel-all and single-cancel requests.
     */
    private val ralvoVoTab: Boolean by lazy {
        arguments?.getBoolean("isRalvoVoTab") ?: false
    }

    override fun createTradingViewModel(): BaseTradingViewModel {
        // Because the provider is scoped to the activity, other fragments of the same activity get
        // this same FuturesViewModel instance.
        return ViewModelProvider(requireActivity()).get(FuturesViewModel::class.java)
    }

    override fun createOpenOrderViewModel(): OpenOrderListViewModel {
        // The "FUTURES" key keeps this OpenOrderListViewModel apart from instances stored in the
        // same activity under other keys.
        return ViewModelProvider(requireActivity()).get("FUTURES", OpenOrderListViewModel::class.java)
    }

    override fun onRefresh() {
        openOrderViewModel.loadOrders(ExchangeType.FUTURES, ralvoVoTab)
    }

    override fun bindOrderCallback() {}

    override fun getSelectedSymbol(): String? {
        // Returns null when no symbol has been set yet.
        return baseTradingViewModel.symbolData.value as String?
    }

    override fun createAdapter(): BaseQuickAdapter<*, *> {
        return FutureOrderAdapter(ArrayList())
    }

    override fun refreshOrders() {
        // An empty string stands for "all symbols", and it is used whenever the just-symbol
        // checkbox is off.
        val symbol = if (justSymbolChecked) {
            // A null symbolData counts as no symbol.
            (futuresViewModel.symbolData.value as String?) ?: ""
        } else {
            ""
        }
        val viewModel = openOrderViewModel
        val isRalvoVo = ralvoVoTab
        // When logged out, nothing is sent and requestStateLiveData keeps its previous value.
        if (UserSession.instance.isLoggedIn) {
            val resultMutableLiveData = viewModel.requestStateLiveData
            // A fresh LoadResult is published before the call. The observer then writes the
            // result into this same LiveData.
            resultMutableLiveData.value = LoadResult()
            val deleteAllOrderRequest = DeleteAllOrderRequest()
            // Gson's default settings leave out null fields, so an empty symbol gives a body with
            // no symbol key. A symbol such as "BTC-PERP" is sent as it is.
            if (TextUtils.isEmpty(symbol)) {
                deleteAllOrderRequest.symbol = null
            } else {
                deleteAllOrderRequest.symbol = symbol
            }
            deleteAllOrderRequest.ralvoVo = isRalvoVo
            val json = Gson().toJson(deleteAllOrderRequest)
            val observable = RetrofitFactory.createService(TradeApi::class.java)
                .cancelAllFuturesOrders(UserSession.getAccountGroupId(), JsonRequestBody.jsonBody(json))
            observable.compose(RxSchedulersHelper.ObsResultWithMain())
                .subscribe(viewModel.createObserver(resultMutableLiveData))
        }
    }

    /**
     * Dispatches on the clicked child's id. Any id not matched by the first three branches falls
     * through to cancelling that row's order.
     */
    override fun onItemChildClicked(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        var viewId = view?.id
        if (viewId != null && viewId == R.id.iv_position_id) {
            // A null row is skipped, so nothing is copied.
            val dataBean = adapter.data[position] as NowMyOrder.DataBean?
            if (dataBean != null) {
                UIUtils.copyStringText(dataBean.positionId, requireContext())
            }
        } else if (viewId != null && viewId== R.id.tv_order_symbol) {
            val dataBean = adapter.data[position] as NowMyOrder.DataBean?
            if (dataBean != null) {
                val symbol = dataBean.symbol
                if (symbol != null) {
                    // The symbol is switched only when the row has one, but the scroll below runs
                    // in either case.
                    futuresViewModel.updateSymbol(symbol)
                }
            }

            val fragmentManager = requireActivity().supportFragmentManager
            // Looks only at the activity's top-level fragments and takes the first resumed
            // HomeFuturesFragment. If there is none, no scroll happens.
            val activeFragment = fragmentManager.fragments.firstOrNull { 
                it is HomeFuturesFragment && it.isResumed 
            }
            (activeFragment as? HomeFuturesFragment)?.let { HomeFuturesFragment.animateScrollToTop(it) }
        } else if (viewId != null && viewId== R.id.tv_take_profit_stop_loss ||
            viewId != null && viewId== R.id.tv_take_profit_stop_loss_label ||
            viewId != null && viewId== R.id.iv_take_profit_stop_loss_arrow
        ) {
            // The whole row, possibly null, goes to the dialog as a Serializable under "data".
            val bean : NowMyOrder.DataBean? = adapter.data[position] as NowMyOrder.DataBean?
            val bundle = Bundle()
            bundle.putSerializable("data", bean)
            val dialog = OpenOrderTakeProfitStopLossDialog()
            dialog.arguments = bundle
            dialog.show(
                childFragmentManager,
                "open_order_take_profit_stop_loss_dialog"
            )
        } else {
            val viewModel = openOrderViewModel
            val orderId = (adapter.data[position] as NowMyOrder.DataBean).orderId
            val symbol = (adapter.data[position] as NowMyOrder.DataBean).symbol
            val isRalvoVo = ralvoVoTab
            var isLoggedIn = UserSession.instance.isLoggedIn
            // The cancel is sent only for a logged-in user and a non-empty orderId. Otherwise no
            // request is made, but the analytics event below is still logged.
            if (isLoggedIn && !orderId.isNullOrEmpty()) {
                val resultMutableLiveData = viewModel.requestStateLiveData
                resultMutableLiveData.value = LoadResult()
                val deleteAnOrderRequest = DeleteAnOrderRequest()
                // The request is stamped with the click time in epoch milliseconds.
                deleteAnOrderRequest.time = System.currentTimeMillis()
                deleteAnOrderRequest.symbol = symbol
                deleteAnOrderRequest.orderId = orderId
                deleteAnOrderRequest.respInst = "ACK"
                deleteAnOrderRequest.ralvoVo = isRalvoVo
                val json = JsonUtils.toJson2(deleteAnOrderRequest)
                val observable = RetrofitFactory.createService(TradeApi::class.java)
                    .cancelFuturesOrder(UserSession.getAccountGroupId(), JsonRequestBody.jsonBody(json))
                // io_main is applied before ObsHandHttpResult, so that handler works on the stream
                // as already set up by io_main.
                observable.compose(RxSchedulersHelper.io_main())
                    .compose(RxSchedulersHelper.ObsHandHttpResult())
                    .subscribe(viewModel.createObserver(resultMutableLiveData))
            }

            // Logged for every click that reaches this branch, whether or not a request was sent.
            // The side is lowercased with the device's default locale.
            AnalyticsTracker.logCancelButtonClick(
                "futures",
                (adapter.data[position] as NowMyOrder.DataBean).side.lowercase(Locale.getDefault())
            )
        }
    }



    /**
     * The base class updates the list first, so the parent is notified about data that is already
     * shown.
     */
    override fun updateOrderList(totalData: ArrayList<NowMyOrder.DataBean>, onlySymbol: Boolean) {
        super.updateOrderList(totalData, onlySymbol)

        notifyParentPage()
    }
    /**
     * Does nothing unless the fragment is resumed. The posted runnable gets 1 for a
     * FuturePageFragment parent and 3 for a TraderOrderPageFragment parent, and any other parent
     * gets nothing. Posting to the view runs it after the work already queued on the view's
     * thread.
     */
    fun notifyParentPage() {
        if (isResumed) {
            val parent = parentFragment
            if (parent is FuturePageFragment) {
                view?.let { it.post(DeferredActionRunnable(1, it, parent)) }
            } else if (parent is TraderOrderPageFragment) {
                view?.let { it.post(DeferredActionRunnable(3, it, parent)) }
            }
        }
    }
    override fun onStateChanged(isVisibleToUser: Boolean) {
        super.onStateChanged(isVisibleToUser)
        if (UserSession.instance.isLoggedIn) {
        }
    }

    override fun onResume() {
        super.onResume()
        AnalyticsTracker.logFragmentScreen(this, "合约当前订单")

        // List updates that arrive while the fragment is not resumed are dropped by the resumed
        // check, so the parent is notified again here.
        notifyParentPage()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Position data comes in through positionResult. It is applied only on success, and every row
        // is rebound because any order may depend on it.
        futuresViewModel.positionResult.observe(viewLifecycleOwner) {
            val futureOrderAdapter = adapter
            if (it.isSuccess && futureOrderAdapter is FutureOrderAdapter) {
                // A failed result leaves the previous allPosition in place. A successful one with
                // null data clears it.
                futureOrderAdapter.allPosition = it.data as FuturesAllPosition?
                futureOrderAdapter.notifyDataSetChanged()
            }
        }

        futuresViewModel.showJustCurrentSymbol.observe(viewLifecycleOwner) {
            // Keeps the just-symbol checkbox in step with the view model's showJustCurrentSymbol value.
            justSymbolCheckBox?.isChecked = it
        }
    }

    companion object {

            /**
             * The Bundle is empty, so ralvoVoTab resolves to false for instances made here.
             */
            @JvmStatic
            fun newInstance(): FutureOpenOrderListFragment {
                val fragment = FutureOpenOrderListFragment()
                val args = Bundle()
                fragment.arguments = args
                return fragment
            }
    }
}
