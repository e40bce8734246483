/*
 * Fragment that shows a futures order book: ask and bid rows in two lists, the last price, the
 * mark price and a depth-precision selector, all fed by LiveData observers on an activity-scoped
 * FuturesViewModel that are registered in onViewCreated. Incoming ask and bid lists are copied
 * into the fragment's own lists that back the adapters, and are halved when both sides are shown.
 * Precision changes go through saveDepthSize, which reformats both adapters and passes the digit
 * count to the socket when it is a DepthSubscriber. Clicks on prices post the price text into
 * priceInput. The adapters exist only from onViewCreated to onDestroyView, and the many non-null
 * assertions on them rely on that window.
 */
package io.garvotix.exchange.trading.ui.futures

import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.res.ResourcesCompat
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import app.cache.ConfigCacheRegistry
import app.datetime.DensityUtils
import app.state.StateListener
import rxview.ViewClicks
import com.ascendex.exchange.R
import com.neovisionaries.ws.client.WebSocketState
import io.garvotix.exchange.databinding.FragmentFuturesDepthListLayoutBinding
import io.garvotix.exchange.kline.util.DepthType
import io.garvotix.exchange.market.viewmodel.MarketAllViewModel
import io.garvotix.exchange.trading.base.BaseDepthFragment
import io.garvotix.exchange.trading.entitytype.MarketTradeType
import io.garvotix.exchange.trading.ui.TradeCalc
import io.garvotix.exchange.trading.ui.cash.adapter.TradingAskAdapter
import io.garvotix.exchange.trading.ui.cash.adapter.TradingBidAdapter
import io.garvotix.exchange.trading.ui.entity.DepthData
import io.garvotix.exchange.trading.ui.entity.FuturesPricingData
import io.garvotix.exchange.trading.ui.futures.viewmodel.FuturesViewModel
import io.garvotix.exchange.utils.DecimalUtil
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.TimeUnit
import websocket.subscriber.DepthSubscriber

/**
 * As a StateListener, onStateChanged reapplies the cached depth size and returns the depth view to
 * both sides.
 */
class FuturesDepthFragment : BaseDepthFragment(), StateListener {
    /**
     * Set in onCreateView; internal so FundingTimeUpdater and updateTitles can reach the views.
     */
    internal lateinit var binding: FragmentFuturesDepthListLayoutBinding
    lateinit var futuresViewModel : FuturesViewModel

    private var askAdapter : TradingAskAdapter? = null

    private var bidAdapter : TradingBidAdapter? = null


    /**
     * Read by FundingTimeUpdater, which formats only positive values as the gap to the current
     * time; 0 means nothing is shown.
     */
    internal var fundingTimeMillis : Long = 0L

    /**
     * Disposed in onDestroyView if it is not already disposed.
     */
    var depthSubscription : Disposable? = null

    /**
     * This same instance is passed to TradingAskAdapter, and the askList observer clears and
     * refills it.
     */
    private val askList = ArrayList<DepthData>()

    private val bidList = ArrayList<DepthData>()

    /**
     * Fraction digits for the amount columns: taken from productFutures and set to 3 by
     * resetDepth.
     */
    private var qtyScale = 4

    /**
     * Fraction digits used by updateTicker for both the last price and the mark price.
     */
    var priceScale = 2


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentFuturesDepthListLayoutBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Scoped to the activity, so other fragments of the same activity share this view model
        // and its LiveData.
        futuresViewModel = ViewModelProvider(requireActivity())[FuturesViewModel::class.java]

        futuresViewModel.heightPx.observe(viewLifecycleOwner) { height ->
            runCatching {
                // 仓位按钮可见时预留出它的高度
                val offset = if (binding.mbtPositionAndMore.visibility == View.VISIBLE) DensityUtils.dp2px(52f) else 0
                // Every height emission adds another DepthLayoutListener, reserving 52dp when the
                // position button is visible and 0 otherwise; runCatching swallows any failure.
                binding.root.viewTreeObserver.addOnGlobalLayoutListener(DepthLayoutListener(this, offset, height))
            }
        }

        // Unchecked cast of the same list object, so the adapter renders whatever askList holds.
        this.askAdapter = TradingAskAdapter(this.askList as ArrayList<Any>)
        binding.rvAsk.layoutManager = LinearLayoutManager(requireActivity())
        binding.rvAsk.setHasFixedSize(true)
        binding.rvAsk.adapter = askAdapter

        this.bidAdapter = TradingBidAdapter(this.bidList as ArrayList<Any>)
        binding.rvBid.layoutManager = LinearLayoutManager(requireActivity())
        binding.rvBid.setHasFixedSize(true)
        binding.rvBid.adapter = bidAdapter

        futuresViewModel.symbolData.observe(viewLifecycleOwner) { StringData ->
            if (!TextUtils.equals(StringData, depthSizeKey)) {
                depthSizeKey = StringData
                // 将当前 symbol 的数据同步到 UI 上
                updateTitles(this@FuturesDepthFragment)
                updateTicker(StringData)
                val cache = ConfigCacheRegistry.getFuturesProductCache()
                // A symbol missing from the futures product cache puts both lists back to
                // placeholders.
                if (!cache.hasSymbol(StringData)) {
                    //没有找到就重置
                    resetDepth()
                }
            }
        }
        futuresViewModel.depthType.observe(viewLifecycleOwner) { DepthTypeData ->
            // 打开或关闭 某方的深度显示
            futuresViewModel.setDepthType(DepthTypeData)
            // DEF shows both sides, ASK shows only asks, and any other value shows only bids.
            when (DepthTypeData) {
                DepthType.DEF -> {
                    binding.rvAsk.visibility = View.VISIBLE
                    binding.rvBid.visibility = View.VISIBLE
                }
                DepthType.ASK -> {
                    binding.rvAsk.visibility = View.VISIBLE
                    binding.rvBid.visibility = View.GONE
                }
                else -> {
                    binding.rvAsk.visibility = View.GONE
                    binding.rvBid.visibility = View.VISIBLE
                }
            }

            // Places the mode's drawable at the start of the toggle text, with no other drawables.
            binding.tvChangeDepthType.setCompoundDrawablesRelativeWithIntrinsicBounds(
                ResourcesCompat.getDrawable(
                    resources, DepthTypeData.getLeftDrawable(), null), null, null, null)

        }

        futuresViewModel.tradeType.observe(viewLifecycleOwner) { TradeTypeData ->
            // 更改列表标题的数量类型
            updateTitles(this@FuturesDepthFragment)
            askAdapter?.run {
                // Rebinds only when the trade type really changed, avoiding a full refresh on
                // repeat emissions.
                if (tradeType != TradeTypeData) {
                    tradeType = TradeTypeData
                    notifyDataSetChanged()
                }
            }
            bidAdapter?.run {
                if (tradeType != TradeTypeData) {
                    tradeType = TradeTypeData
                    notifyDataSetChanged()
                }
            }
        }


        // Set after the observer is registered, so the default DEF still reaches it once the view
        // lifecycle starts; the toggle's non-null assertion also depends on this default.
        if (futuresViewModel.depthType.value == null) {
            futuresViewModel.depthType.value = DepthType.DEF
        }

        futuresViewModel.askList.observe(viewLifecycleOwner) { list ->
            // 卖单的深度数据
            if (!list.isNullOrEmpty()) {
                runCatching {
                    // Takes a snapshot so that size and slicing are computed over one stable list.
                    val subData = CopyOnWriteArrayList(list)
                    val depthType = futuresViewModel.depthType.value
                    this.askList.clear()
                    if (depthType == DepthType.DEF) {
                        // In DEF mode only the last half of the asks is kept, using integer
                        // halving: 20 entries keep the last 10, and 21 entries keep the last 10 as
                        // well.
                        this.askList.addAll(subData.takeLast(subData.size / 2))
                    } else {
                        this.askList.addAll(subData)
                    }
                    // Turns the placeholder off; runCatching also swallows a failure here if the
                    // adapter is null.
                    askAdapter!!.setPlaceholder(false)
                }
            }
        }

        futuresViewModel.bidList.observe(viewLifecycleOwner) { list ->
            // 买单的深度数据
            if (!list.isNullOrEmpty()) {
                runCatching {
                    val subData = CopyOnWriteArrayList(list)
                    val depthType = futuresViewModel.depthType.value
                    this.bidList.clear()
                    if (depthType == DepthType.DEF) {
                        // In DEF mode only the first half of the bids is kept, for example 7 of 15
                        // entries.
                        this.bidList.addAll(subData.take(subData.size / 2))
                    } else {
                        this.bidList.addAll(subData)
                    }
                    bidAdapter!!.setPlaceholder(false)
                }
            }
        }

        // The same observer class serves summary, lastTrade and pricingData, told apart by the
        // integer argument.
        futuresViewModel.summary.observe(viewLifecycleOwner, FuturesDepthObserver(this, 0))

        futuresViewModel.lastTrade.observe(viewLifecycleOwner, FuturesDepthObserver(this, 1))

        futuresViewModel.productFutures.observe(viewLifecycleOwner) { futObj ->
            futObj ?: return@observe
            // Both adapters get equal minimum and maximum fraction digits, so amounts show a fixed
            // number of digits, for example 4.
            qtyScale = futObj.qtyScale;
            priceScale = futObj.priceScale;
            this.bidAdapter!!.amountFormat.minimumFractionDigits = qtyScale;
            this.bidAdapter!!.amountFormat.maximumFractionDigits = qtyScale;
            this.askAdapter!!.amountFormat.maximumFractionDigits = qtyScale;
            this.askAdapter!!.amountFormat.minimumFractionDigits = qtyScale;
            // Picks the cached precision for this symbol from its display scales and applies it
            // without a rebind (changed = false).
            deepSizeList = futObj.disPlayScale;
            saveDepthSize(getCachedDeepSize(futObj.symbol, deepSizeList), false);
        }

        futuresViewModel.socketState.observe(viewLifecycleOwner) {
            // The connection banner is hidden only in the OPEN state; connecting, closing and
            // closed states all show it.
            if (it == WebSocketState.OPEN) {
                binding.llConnection.visibility = View.GONE
            } else {
                binding.llConnection.visibility = View.VISIBLE
            }
        }

        futuresViewModel.pricingData.observe(viewLifecycleOwner, FuturesDepthObserver(this, 2))

        askAdapter!!.setOnItemChildClickListener { _, view, _ ->
            run {
                // Reads the clicked row's price and strips comma thousands separators before
                // posting it.
                var priceStr = view.findViewById<TextView>(R.id.tv_ask_price).text.toString().replace(",", "")
                futuresViewModel.priceInput.postValue(priceStr)
            }
        }
        bidAdapter!!.setOnItemChildClickListener { _, view, _ ->
            run {
                var priceStr = view.findViewById<TextView>(R.id.tv_bid_price).text.toString().replace(",", "")
                futuresViewModel.priceInput.postValue(priceStr)
            }
        }

        binding.tickerNowPrice.setOnClickListener {
            futuresViewModel.priceInput.postValue(binding.tickerNowPrice.text.toString().replace(",", ""))
        }
        // Only the first click in each 500 ms window moves depthType to its next value.
        ViewClicks.clicks(binding.tvChangeDepthType).throttleFirst(500, TimeUnit.MILLISECONDS)
            .observeOn(AndroidSchedulers.mainThread()).subscribe {
                futuresViewModel.depthType.postValue(futuresViewModel.depthType.value!!.next())
            }
        binding.tickerDeep.setOnClickListener {
            // 切换到下一个深度精度
            if (deepSizeList.isNotEmpty()) {
                // Cycles through the precisions: with three entries and the current one at index
                // 2, the next is (2+1)%3 = 0; an unknown current name gives indexOf -1 and selects
                // index 0.
                val next = (deepSizeList.indexOf(currentDepthName) + 1) % deepSizeList.size
                saveDepthSize(deepSizeList[next], true)
            }
        }

        binding.mbtPositionAndMore.setOnClickListener {
            // A new object on each click makes each post a distinct value.
            futuresViewModel.showPosition.postValue(Any())
        }

        binding.tvFuturesIndexValue.setOnClickListener {
            futuresViewModel.orderBookMarkPriceClick.postValue(Any())
        }

        // Runs before the observers get their first values, because LiveData delivers only once
        // the view lifecycle has started.
        resetDepth()
    }

    /**
     * Needs both adapters to exist; it restores placeholder rows, blanks both prices to "--" and
     * clears lastPrice in the view model.
     */
    private fun resetDepth() {
        resetDepthList(this.futuresViewModel, this.askList)
        resetDepthList(this.futuresViewModel, this.bidList)
        askAdapter!!.setPlaceholder(true)
        bidAdapter!!.setPlaceholder(true)
        binding.tickerNowPrice.text = "--"
        binding.tvFuturesIndexValue.text = "--"
        qtyScale = 3;
        futuresViewModel.lastPrice.postValue(null);
    }


    override fun onDestroyView() {
        super.onDestroyView()
        // The listeners and adapter references are dropped only when askAdapter is still set;
        // bidAdapter is then assumed non-null.
        askAdapter?.let {
            it.setOnItemChildClickListener(null)
            bidAdapter!!.setOnItemChildClickListener(null)
            askAdapter = null
            bidAdapter = null
            hashCode()
        }

        // Removes the depth observers explicitly, in addition to the automatic removal when the
        // view lifecycle is destroyed.
        futuresViewModel.askList.removeObservers(viewLifecycleOwner)
        futuresViewModel.bidList.removeObservers(viewLifecycleOwner)
        depthSubscription?.let { if (!it.isDisposed) it.dispose() }
    }

    override fun onResume() {
        super.onResume()
        // Refreshes the ticker for the current symbol each time the fragment resumes.
        val symbol = futuresViewModel.symbolData.value

        updateTicker(symbol)
    }

    override fun onStop() {
        super.onStop()
    }

    /**
     * A positive value gives green and a negative one red; zero, and NaN (which fails both tests),
     * gives the secondary text color.
     */
    fun updateChangeColor(value: Double) {
        if (value > 0) {
            binding.tickerNowPrice.setTextColor(resources.getColor(R.color.theme_green))
        } else if (value < 0) {
            binding.tickerNowPrice.setTextColor(resources.getColor(R.color.theme_red))
        } else {
            binding.tickerNowPrice.setTextColor(resources.getColor(R.color.theme_txt_color_sub))
        }
    }

    /**
     * With no market entity both prices become "--"; otherwise the 24h change sets the color and
     * the last price is formatted to priceScale.
     */
    private fun updateTicker(symbol : String?) {
        val value = MarketAllViewModel.getEntity(symbol)
        if (value == null) {
            binding.tickerNowPrice.text = "--"
            binding.tvFuturesIndexValue.text = "--"
        } else {
            updateChangeColor(value.h24);
            val price = DecimalUtil.beautifulDouble(value.c, this.priceScale)
            binding.tickerNowPrice.text = price;
        }

        // The mark price is updated only when pricing data holds an entry for this symbol;
        // otherwise the text keeps its previous value.
        if (futuresViewModel.pricingData.value != null) {
            val pricingData = futuresViewModel.pricingData.value!! as FuturesPricingData
            val pricingObj = pricingData.getFuturesPricing(symbol)
            if (pricingObj != null) {
                val dp = DecimalUtil.beautifulDouble(pricingObj.markPrice, this.priceScale)
                binding.tvFuturesIndexValue.text = dp;
            }
        }
    }

    /**
     * The base class is called first; a null size changes nothing else here.
     */
    override fun saveDepthSize(sizeStr: String?, changed: Boolean) {
        super.saveDepthSize(sizeStr, changed)
        Log.e("deep", "changDeep$sizeStr$changed")
        sizeStr?.run {
            binding.tickerDeep.text = sizeStr
            // checkNotNull throws if this runs after onDestroyView has cleared the adapters; both
            // adapters get the same fixed price digits and rebind only when changed.
            checkNotNull(bidAdapter).run {
                scale = TradeCalc.decimalPlaces(sizeStr)
                priceFormat.minimumFractionDigits = scale
                priceFormat.maximumFractionDigits = scale
                if (changed) notifyDataSetChanged()
            }
            checkNotNull(askAdapter).run {
                scale = TradeCalc.decimalPlaces(sizeStr)
                priceFormat.minimumFractionDigits = scale
                priceFormat.maximumFractionDigits = scale
                if (changed) notifyDataSetChanged()
            }
            val digits = TradeCalc.decimalPlaces(sizeStr)
            val subscriber = futuresViewModel.socket
            // Passes the new digit count to the socket only when it is a DepthSubscriber.
            if (subscriber is DepthSubscriber) {
                subscriber.setDepth(digits, changed)
            }
            // Saved last, so the precision toggle's next cycle starts from this value.
            currentDepthName = sizeStr
        }
    }

    companion object {
        const val defaultIndex = 0

        /**
         * The price title always ends with a USDT line; the size title stays as it is for a null
         * trade type, uses the base currency for AMOUNT and uses USDT for any other type.
         */
        fun updateTitles(fragment: FuturesDepthFragment) {
            fragment.binding.apply {
                tvPriceTitle.text = """${fragment.getString(R.string.app_trade_ob_price)}${"\n(USDT)"}"""
                when (fragment.futuresViewModel.tradeType.value) {
                    null -> Unit
                    MarketTradeType.AMOUNT -> tvSizeTitle.text =
                        "${fragment.getString(R.string.app_trade_ob_amount)}\n(${fragment.futuresViewModel.baseCurrency})"
                    else -> tvSizeTitle.text = "${fragment.getString(R.string.app_futures_amount_type3)}${"\n(USDT)"}"
                }
            }

        }
    }

    /**
     * Ignores isForeground: either way it reapplies the cached precision with a rebind and sets
     * the depth view back to DEF, which must happen on the main thread because it uses setValue.
     */
    override fun onStateChanged(isForeground: Boolean) {
        if (deepSizeList.isNotEmpty()) {
            val deepSize = getCachedDeepSize(futuresViewModel.getCurrentSymbol(), deepSizeList)
            saveDepthSize(deepSize, true)
        }
        futuresViewModel.depthType.value = DepthType.DEF;
    }

    override fun reset() {
    }

}
