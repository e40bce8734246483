/*
 * Base fragment for trading depth panels that holds the offered depth sizes and the selected one,
 * saving picks in the MMKV store "deep_s_c" under depthSizeKey. showDepthDialog passes the size
 * list and current name to a bottom sheet, with DepthFragmentHolder wrapping this fragment as its
 * callback. The static helpers work on a BaseTradingViewModel's LiveData. They turn a tapped depth
 * row into a price and summed amount for the order form, cycle the depth view mode and pad depth
 * lists with empty rows. getCachedDeepSize reads back the same store that saveDepthSize writes.
 */
package io.garvotix.exchange.trading.base

import android.os.Bundle
import android.text.TextUtils
import com.ascendex.exchange.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.tencent.mmkv.MMKV
import depth.support.DepthFragmentHolder
import io.garvotix.exchange.base.ui.BaseFragment
import io.garvotix.exchange.kline.util.DepthType
import io.garvotix.exchange.trading.base.viewmodel.BaseTradingViewModel
import io.garvotix.exchange.trading.entitytype.TradingType
import io.garvotix.exchange.trading.ui.cash.ui.TradingDepthBottomFragment
import io.garvotix.exchange.trading.ui.entity.DepthData
import io.garvotix.exchange.trading.ui.entity.ItemClickPriceEntity
import io.garvotix.exchange.trading.ui.futures.viewmodel.FuturesViewModel

open class BaseDepthFragment : BaseFragment() {

    @JvmField
    var deepSizeList: List<String> = ArrayList<String>()
    @JvmField
    var currentDepthName: String = "0"

    @JvmField
    var depthSizeKey: String? = null

    //Save the depth size to mmkv
    open fun saveDepthSize(text: String?, isLocal: Boolean) {
        if (text != null) {
            // A null text leaves the stored size unchanged.
            MMKV.mmkvWithID("deep_s_c", MMKV.MULTI_PROCESS_MODE).encode(depthSizeKey, text)
        }
    }

    /** The depth size picked in the bottom sheet becomes the current one and is saved. */
    open fun setDepthItemPosition(position: Int) {
        // An out-of-range position is ignored, and the current size stays as it was.
        val name = deepSizeList.getOrNull(position) ?: return
        currentDepthName = name
        saveDepthSize(name, true)
    }

    //Show the bottom dialog with the list of depth sizes
    fun showDepthDialog() {
        // No sheet is shown when there are no sizes to offer.
        if (deepSizeList.isEmpty()) {
            return
        }
        val bundle = Bundle()
        bundle.putInt("inflateId", R.layout.item_trading_depth_bottom_layout)
        bundle.putString("currentName", currentDepthName)
        bundle.putStringArray("deepList", deepSizeList.toTypedArray())
        val fragment = TradingDepthBottomFragment()
        fragment.arguments = bundle
        fragment.callback = DepthFragmentHolder(this)
        fragment.show(childFragmentManager, "deep_pop_dialog")
    }

    companion object {

        @JvmStatic
        fun onDepthItemClick(
            baseTradingViewModel: BaseTradingViewModel,
            adapter: BaseQuickAdapter<*, *>, position: Int, isAsk: Boolean,
        ) {
            var tradingType = baseTradingViewModel.tradingType.value
            // On futures, a tap on the ask side is always treated as a buy and a tap on the bid
            // side as a sell, whatever side the form is set to.
            if (baseTradingViewModel is FuturesViewModel) {
                tradingType = if (isAsk) {
                    TradingType.BUY
                } else {
                    TradingType.SELL
                }
            }
            val depthType = baseTradingViewModel.depthType.value
            var total = 0.0
            try {
                // A buy on asks sums from the last row back to the tapped one; for example, with 5
                // rows and a tap on index 2, rows 4, 3 and 2 are added. A sell on bids sums rows 0
                // through the tapped one, and any other pairing leaves the total at 0.
                if (tradingType!!.isBuy && isAsk) {
                    for (i in adapter.data.size - 1 downTo position) {
                        total += (adapter.data[i] as DepthData).amount
                    }
                }
                if (!tradingType.isBuy && !isAsk) {
                    for (i in 0..position) {
                        total += (adapter.data[i] as DepthData).amount
                    }
                }
            } catch (e: Throwable) {
                // ignore
            }
            // This line sits outside the try, so a bad position or a non-DepthData row throws
            // here.
            val baseDepth = adapter.data[position] as DepthData
            var data = ItemClickPriceEntity(baseDepth.price, total)
            data.isAsk = isAsk
            // The value is set directly rather than posted, so this must run on the main thread.
            baseTradingViewModel.openOrders.value = data
        }

        fun switchDepthType(baseTradingViewModel: BaseTradingViewModel) {
            val depthTypeLiveData = baseTradingViewModel.depthType
            // A null mode counts as DEF, and each call moves one step through DEF, ASK, BID and
            // back to DEF.
            val depthType = depthTypeLiveData.value ?: DepthType.DEF
            when (depthType) {
                DepthType.DEF -> {
                    depthTypeLiveData.value = DepthType.ASK
                }

                DepthType.ASK -> {
                    depthTypeLiveData.value = DepthType.BID
                }

                DepthType.BID -> {
                    depthTypeLiveData.value = DepthType.DEF
                }
            }
        }


        @JvmStatic
        fun resetDepthList(baseTradingViewModel: BaseTradingViewModel, list: ArrayList<DepthData>) {
            for (baseDepth in list) {
                if (baseDepth == null) {
                    continue
                }
                // Rows are zeroed in place rather than removed, so the list keeps its length
                // before any padding.
                baseDepth.price = 0.0
                baseDepth.progress = 0
                baseDepth.amount = 0.0
            }
            //Placeholder list
            val size = list.size
            // The default mode is padded to 6 rows and the other modes to 12; for example, 4 rows
            // in ASK mode gets 8 placeholders, and longer lists are never trimmed.
            var maxSize = 6
            if (baseTradingViewModel.depthType.value != DepthType.DEF) {// not default
                maxSize = 12
            }
            if (size < maxSize) {
                for (i in 0 until maxSize - size) {
                    list.add(DepthData(0.0, 0.0))
                }
            }
        }

        fun getCachedDeepSize(symbol: String?, deepSize: List<String>): String? {
            val key: String? = symbol
            val mmkvWithID = MMKV.mmkvWithID("deep_s_c", MMKV.MULTI_PROCESS_MODE)
            val text = mmkvWithID.getString(key, null)
            //Fall back to the first size when nothing is cached or the cached size is not offered
            if (TextUtils.isEmpty(text) || (!deepSize.contains(text))) {
                // The fallback calls first(), which throws when deepSize is empty.
                return deepSize.first()
            }
            return text
        }
    }
}
