/*
 * Base fragment for the trading order-entry screens. It keeps the chosen side, order type, market
 * trade type and product precision scales as plain fields that subclasses and Java forms share.
 * onViewCreated registers with EventBus, builds the view model, copies scales from the product
 * cache on each symbol change and attaches a soft-keyboard listener; onDestroyView undoes the
 * registration and the listener. Two popups let the user pick an order type or a market trade
 * type, and each choice goes back through onOrderTypeChanged or setMarketTradeType. Login and
 * margin-agreement checks gate submission, and updateSubmitButton shows the same checks on the
 * button.
 */
package io.garvotix.exchange.trading.base

import app.cache.ConfigCacheRegistry
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.res.ColorStateList
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.PopupWindow
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ascendex.exchange.R
import com.google.android.material.button.MaterialButton
import event.AccountChangedEvent
import io.garvotix.exchange.account.ui.login.SsoLoginActivity
import io.garvotix.exchange.base.ui.BaseLazyFragment
import io.garvotix.exchange.main.entitiy.Product
import io.garvotix.exchange.main.webview.agreement.ExchangeAgreementActivity
import io.garvotix.exchange.trading.base.viewmodel.BaseTradingViewModel
import io.garvotix.exchange.trading.entitytype.ExchangeType
import io.garvotix.exchange.trading.entitytype.MarketTradeType
import io.garvotix.exchange.trading.entitytype.TradingOrderType
import io.garvotix.exchange.trading.entitytype.TradingType
import io.garvotix.exchange.trading.ui.futures.menu.PopContentTypeAdapter
import io.garvotix.exchange.trading.ui.futures.menu.PopOrderTypeAdapter
import io.garvotix.exchange.utils.Constants
import io.garvotix.exchange.utils.SoftKeyboardStateHelper
import io.garvotix.exchange.widget.lockview.DensityUtil
import io.garvotix.exchange.widget.tradeinput.TradeInputEditedText
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import app.popup2.PopItem
import app.popup2.PopMenuManager
import app.popup2.PopMenuState
import app.auth.session.UserSession
import app.state.StateListener

abstract class BaseExchangeFm : BaseLazyFragment(),
    StateListener,
    View.OnClickListener,
    SoftKeyboardStateHelper.SoftKeyboardStateListener {

    /**
     * Created in onViewCreated and set back to null in onDestroyView, after this fragment is
     * removed as a listener, so the helper stops calling into a fragment whose view is gone.
     */
    protected var softKeyboardStateHelper: SoftKeyboardStateHelper? = null
    /**
     * Built on the first getOrderTypePopup call and reused after that; its width is taken from the
     * anchor's width at that first call.
     */
    private var orderTypePopup: PopMenuManager? = null
    /**
     * Replaced by a new PopMenuState on every showContentTypePopup call.
     */
    private var contentTypePopup: PopMenuState<PopItem>? = null
    /**
     * Assigned in onViewCreated from createViewModel; reading it before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var viewModel: BaseTradingViewModel
    // Plain fields: the Java order forms and listeners read and write them directly.
    @JvmField
    var tradingType = TradingType.BUY
    @JvmField
    var marketTradeType = MarketTradeType.AMOUNT
    @JvmField
    var tradingOrderType = TradingOrderType.LIMIT
    @JvmField
    var qtyScaleForDisplay = 2
    /**
     * Defaults hold until applyProductScales copies the current product's values into the five
     * scale fields.
     */
    @JvmField
    var priceScale = 9
    @JvmField
    var qtyScale = 5
    @JvmField
    var baseNativeScale = 2
    @JvmField
    var quoteNativeScale = 4

    /**
     * Final and empty, so subclasses cannot handle clicks through this method.
     */
    final override fun onClick(view: View) {
    }

    override fun onStateChanged(isNetworkConnected: Boolean) {
    }

    /**
     * Pairs with the register call in onViewCreated; EventBus throws if a subscriber is registered
     * twice, so a recreated view needs this unregister first.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        EventBus.getDefault().unregister(this)
        softKeyboardStateHelper?.removeSoftKeyboardStateListener(this)
        softKeyboardStateHelper = null
    }

    final override fun onDetach() {
        super.onDetach()
    }

    final override fun lazyLoad() {}


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        resources.getString(R.string.app_trade_order_limit)
        // Once registered, ExchangeAgreementSuccessEvent receives AccountChangedEvent on the main
        // thread.
        EventBus.getDefault().register(this)
        // Must run before the observers below, which read viewModel.
        viewModel = createViewModel()


        // A symbol with no cached product leaves the previous scales unchanged.
        viewModel.symbolData.observe(viewLifecycleOwner, Observer {
            ConfigCacheRegistry.getProductCache().getProduct(it)?.let { product -> applyProductScales(product) }

        })

        viewModel.latestPrice.observe(viewLifecycleOwner, Observer {
        })

        softKeyboardStateHelper = SoftKeyboardStateHelper(getHostActivity()).apply {
            addSoftKeyboardStateListener(this@BaseExchangeFm)
        }
    }

    abstract fun createViewModel(): BaseTradingViewModel

    override fun reset() {}

    /**
     * When type.isMarket() is false, marketTradeType goes back to AMOUNT through the overridable
     * setter, so subclass overrides also see the reset.
     */
    open fun onOrderTypeChanged(type: TradingOrderType, displayName: String) {
        if (!type.isMarket()) {
            setMarketTradeType(MarketTradeType.AMOUNT)
        }
    }

    /**
     * Any AccountChangedEvent posted while the view exists calls the onAgreementSigned hook.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun ExchangeAgreementSuccessEvent(event: AccountChangedEvent) {
        onAgreementSigned()
    }

    protected open fun onAgreementSigned() {

    }


    /**
     * Overrides that skip super leave marketTradeType unchanged, and showContentTypePopup reads
     * that field to highlight the current row.
     */
    protected open fun setMarketTradeType(type: MarketTradeType) {
        marketTradeType = type
    }

    open fun applyProductScales(product: Product) {
        priceScale = product.priceScale
        qtyScale = product.qtyScale
        qtyScaleForDisplay = product.qtyScaleForDisplay
        product.notionalScaleForDisplay
        quoteNativeScale = product.quote_nativeScale
        product.minNotional
        product.maxNotional
        product.minQty
        product.maxQty
        baseNativeScale = product.base_nativeScale
    }



    /**
     * The four order types are fixed. Popup height is 8dp plus 38dp per row. At density 2 that is
     * 16 + 4 × 76 = 320 px.
     */
    fun getOrderTypePopup(anchorView: FrameLayout): PopMenuManager? {
        if (orderTypePopup == null) {
            val orderTypes = arrayListOf(
                TradingOrderType.LIMIT,
                TradingOrderType.MARKET,
                TradingOrderType.STOP_LIMIT,
                TradingOrderType.STOP_MARKET
            )
            val manager = PopMenuManager(orderTypes)
            orderTypePopup = manager
            val context: Context = requireContext()
            val listener = OrderTypeClickListener()
            // the popup is as wide as the anchor, measured in dp
            val widthDp = (anchorView.width / anchorView.context.resources.displayMetrics.density + 0.5f)
                .toInt().toFloat()
            if (manager.popupWindow == null) {
                val contentView = View.inflate(context, R.layout.pop_order_list_layout, null)
                val recyclerView = contentView.findViewById<RecyclerView>(R.id.recycler_view)!!
                val items = manager.items
                manager.orderTypeAdapter = PopOrderTypeAdapter(items)
                recyclerView.layoutManager = GridLayoutManager(context, 1)
                recyclerView.isNestedScrollingEnabled = false
                recyclerView.adapter = manager.orderTypeAdapter
                // A row tap maps its position back to a TradingOrderType. OrderTypeClickListener
                // then stores that type and calls onOrderTypeChanged, and the popup is dismissed.
                manager.orderTypeAdapter?.setOnItemChildClickListener { _, _, position ->
                    listener(items[position] as TradingOrderType)
                    manager.popupWindow?.dismiss()
                }
                val itemHeight = DensityUtil.dp2px(context, 38.0f)
                val height = DensityUtil.dp2px(context, 8.0f) + items.size * itemHeight
                // The last argument makes the popup focusable, so with isOutsideTouchable a tap
                // outside it dismisses it.
                val popupWindow = PopupWindow(contentView, DensityUtil.dp2px(context, widthDp), height, true)
                manager.popupWindow = popupWindow
                popupWindow.isOutsideTouchable = true
                popupWindow.inputMethodMode = PopupWindow.INPUT_METHOD_NEEDED
                // A tap on the content background outside any row also dismisses the popup.
                contentView.setOnClickListener { manager.popupWindow?.dismiss() }
            }
        }
        return orderTypePopup
    }


    /**
     * Returns true only when the user is logged in and, for margin orders, marginTermsAccepted is
     * at least 2. Otherwise it opens login or the agreement screen and returns false. Example: a
     * logged-in user with status 1 placing a margin order gets the agreement screen and false.
     */
    fun checkLoginAndAgreement(isMarginOrder: Boolean): Boolean {
        val session = UserSession.instance

        if (!session.isLoggedIn()) {
            SsoLoginActivity.openLogin(getHostActivity())
            return false
        }

        val marginStatus = session.getUser().marginTermsAccepted
        // a value below 2 means the margin terms still have to be signed
        if (isMarginOrder && marginStatus < 2) {
            val activity: Activity = getHostActivity()
            val intent = Intent(activity, ExchangeAgreementActivity::class.java)
            // The agreement screen receives the exchange type and the current status value.
            intent.putExtra("exchange_type", ExchangeType.MARGIN)
            intent.putExtra("marginTermsAccepted", marginStatus)
            activity.startActivity(intent)
            return false
        }

        return true
    }

    /**
     * Maps the four known order types to fixed strings and falls back to getDisplayName for any
     * other. The field is set before onOrderTypeChanged, so overrides read the new type.
     */
    private inner class OrderTypeClickListener : (TradingOrderType) -> Unit {
        override fun invoke(selectedOrderType: TradingOrderType) {
            val orderTypeStr = when (selectedOrderType) {
                TradingOrderType.LIMIT -> resources.getString(R.string.app_trade_order_limit)
                TradingOrderType.MARKET -> resources.getString(R.string.app_trade_order_market)
                TradingOrderType.STOP_LIMIT -> resources.getString(R.string.app_trade_order_stop_limit)
                TradingOrderType.STOP_MARKET -> resources.getString(R.string.app_trade_order_stop_market)
                else -> selectedOrderType.getDisplayName(requireContext())
            }
            tradingOrderType = selectedOrderType
            onOrderTypeChanged(selectedOrderType, orderTypeStr)
        }
    }

    /**
     * Sets both fields directly, then calls the two hooks so subclasses refresh their UI.
     * setMarketTradeType is called explicitly because onOrderTypeChanged resets AMOUNT only for
     * non-market types.
     */
    protected fun resetToLimitOrder() {
        tradingOrderType = TradingOrderType.LIMIT
        val orderTypeStr = resources.getString(R.string.app_trade_order_limit)
        marketTradeType = MarketTradeType.AMOUNT
        onOrderTypeChanged(tradingOrderType, orderTypeStr)
        setMarketTradeType(marketTradeType)
    }

    /**
     * Returns early on a null anchor or an empty list; otherwise it builds a fresh 108dp-wide
     * popup on each call.
     */
    fun showContentTypePopup(
        anchorView: View?,
        listItems: ArrayList<PopItem>
    ) {
        if (anchorView == null || listItems.isEmpty()) return

        val popupState = PopMenuState(listItems)
        contentTypePopup = popupState
        val context: Context = requireContext()
        val listener: (PopItem) -> Unit = { item -> item.marketTradeType?.let { setMarketTradeType(it) } }
        if (popupState.popupWindow == null) {
            val contentView = View.inflate(context, R.layout.pop_order_list_layout, null)
            val recyclerView = contentView.findViewById<RecyclerView>(R.id.recycler_view)!!
            popupState.adapter = PopContentTypeAdapter(listItems)
            recyclerView.layoutManager = GridLayoutManager(context, 1)
            recyclerView.isNestedScrollingEnabled = false
            recyclerView.adapter = popupState.adapter
            popupState.adapter?.setOnItemChildClickListener { _, _, position ->
                listener(popupState.items[position])
                popupState.popupWindow?.dismiss()
            }
            val itemHeight = DensityUtil.dp2px(context, 38.0f)
            val height = DensityUtil.dp2px(context, 8.0f) + listItems.size * itemHeight
            val popupWindow = PopupWindow(contentView, DensityUtil.dp2px(context, 108.0f), height, true)
            popupState.popupWindow = popupWindow
            popupWindow.isOutsideTouchable = true
            popupWindow.inputMethodMode = PopupWindow.INPUT_METHOD_NEEDED
            contentView.setOnClickListener { popupState.popupWindow?.dismiss() }
        }

        // Highlights the first item whose marketTradeType equals the current field. If none
        // matches, selectedPosition stays as the adapter left it.
        contentTypePopup?.let { state ->
            for (item in listItems) {
                if (item.marketTradeType != marketTradeType) continue
                state.adapter?.let { adapter ->
                    adapter.selectedPosition = state.items.indexOf(item)
                    adapter.notifyDataSetChanged()
                }
                break
            }

            anchorView.getLocationOnScreen(IntArray(2))
            state.popupWindow?.let { popupWindow ->
                if (popupWindow.isShowing) {
                    popupWindow.dismiss()
                } else {
                    // The x offset is measured from the anchor's left edge. Anchor 300px and popup
                    // 216px (108dp at density 2) give 16 + 84 = 100, so the popup ends 16px past
                    // the anchor's right edge.
                    popupWindow.showAsDropDown(
                        anchorView,
                        DensityUtil.dp2px(anchorView.context, 8.0f) + (anchorView.width - popupWindow.width),
                        0
                    )
                }
            }
        }
    }

    /**
     * The margin check comes before the side check, so an unsigned margin order shows the
     * agreement label whatever tradingType is. Status 0 picks the sign text, and any other value
     * below 2 picks the update text.
     */
    fun updateSubmitButton(button: MaterialButton, currency: String, isMarginOrder: Boolean) {
        val session = UserSession.instance

        if (session.isLoggedIn()) {
            val marginStatus = session.getUser().marginTermsAccepted
            when {
                isMarginOrder && marginStatus < 2 -> {
                    val textRes = if (marginStatus == 0) {
                        R.string.app_trade_status_sign_agreement
                    } else {
                        R.string.app_trade_margin_update_status_sign_agreement
                    }
                    button.text = resources.getString(textRes)
                    button.backgroundTintList =
                        ColorStateList.valueOf(resources.getColor(R.color.theme_color))
                }
                tradingType == TradingType.BUY -> {
                    button.text = "${getString(R.string.app_trade_buy)} ${Constants.showFilter(currency)}"
                    button.backgroundTintList =
                        ColorStateList.valueOf(resources.getColor(R.color.theme_green))
                }
                else -> {
                    button.text = "${getString(R.string.app_trade_sell)} ${Constants.showFilter(currency)}"
                    button.backgroundTintList =
                        ColorStateList.valueOf(resources.getColor(R.color.theme_red))
                }
            }
        } else {
            // A logged-out user sees the login label in the theme colour, matching
            // checkLoginAndAgreement, which opens login.
            button.setText(R.string.app_login_signup_login)
            button.backgroundTintList =
                ColorStateList.valueOf(resources.getColor(R.color.theme_color))
        }
    }


    /**
     * Final and empty, so subclasses cannot react to the keyboard opening here.
     */
    final override fun onSoftKeyboardOpened(keyboardHeightInPx: Int) {

    }

    override fun onSoftKeyboardClosed() {

    }


    companion object {
        const val DEFAULT_VALUE = 0

        /**
         * First resets the inputs: price enabled, quantity and trigger text cleared, trigger
         * hidden; price text is kept. Then MARKET disables price, STOP_LIMIT shows the trigger,
         * and STOP_MARKET does both.
         */
        @JvmStatic
        fun updateInputsForOrderType(
            orderType: TradingOrderType,
            priceInput: TradeInputEditedText,
            triggerInput: TradeInputEditedText,
            qtyInput: TradeInputEditedText
        ) {
            priceInput.isEnabled = true
            qtyInput.getEdContent().getEditableText().clear()
            triggerInput.getEdContent().getEditableText().clear()
            triggerInput.visibility = View.GONE

            when (orderType) {
                TradingOrderType.MARKET -> {
                    priceInput.isEnabled = false
                }

                TradingOrderType.STOP_LIMIT -> {
                    triggerInput.visibility = View.VISIBLE
                }

                TradingOrderType.STOP_MARKET -> {
                    priceInput.isEnabled = false
                    triggerInput.visibility = View.VISIBLE
                }

                else -> {
                    // LIMIT - no visibility changes needed
                }
            }
        }
    }
}
