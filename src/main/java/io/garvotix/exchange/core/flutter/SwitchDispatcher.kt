package io.garvotix.exchange.core.flutter

import android.graphics.Bitmap
import android.content.Intent
import android.view.View
import com.zhpan.bannerview.BannerViewPager
import io.garvotix.exchange.dashboard.earn.ui.passiveincome.PassiveIncomeModalActivity
import androidx.activity.result.ActivityResultCallback
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import dialog.listeners.ButtonClickCallback
import callbacks.IndexChangedListener
import app.asset.NewCoinAssetPair
import io.garvotix.exchange.balance.entity.NewCoinAsset
import io.garvotix.exchange.base.entity.BaseHttpResult
import io.garvotix.exchange.base.http.observer.error.ServerException
import io.garvotix.exchange.home.ui.bank.entity.PaymentMethodListInfo
import io.garvotix.exchange.home.ui.earn.entity.InvestmentHotEntity
import io.garvotix.exchange.market.entity.MarketDataUIEntity
import io.garvotix.exchange.utils.BitmapUtil
import io.reactivex.functions.BiFunction
import io.reactivex.functions.Predicate

// Shared callback whose behaviour is selected by [type].
class SwitchDispatcher(val type : Int) : IndexChangedListener, OnItemClickListener,
    BiFunction<Any, Any, Any>, Predicate<Any>, ActivityResultCallback<Any>, ButtonClickCallback,
    BannerViewPager.OnPageClickListener {
    /**
     * Type 1 is the earn dashboard's banner: its first page, the passive-income offer, opens the
     * passive-income deposit. The other pages only inform.
     */
    override fun onPageClick(clickedView: View, position: Int) {
        if (type == 1 && position == 0) {
            val context = clickedView.context
            context.startActivity(Intent(context, PassiveIncomeModalActivity::class.java))
        }
    }

    /**
     * Each branch casts the result to Boolean. Only type 28 accepts null; the other types throw on
     * a null result.
     */
    override fun onActivityResult(result: Any?) {
        when(type) {
            25-> {
                result as Boolean
            }
            28-> {
                result as Boolean?
            }
            else->{
                result as Boolean
            }
        }
    }
    /**
     * A confirm press only dismisses the dialog: no type does anything more.
     */
    override fun onButtonClick() {
    }
    override fun onItemClick(adapter:BaseQuickAdapter<*, *>, view: View, position: Int) {
    }
    /**
     * Type 13 combines two BaseHttpResult values: the first is the spot balance and the second the
     * finance balance, going by the messages. Every other type merges two bitmaps with
     * BitmapUtil.addBitmap.
     */
    override fun apply(first: Any, second: Any): Any {
        when(type) {
            13-> {
                val spotResult = (first as BaseHttpResult<*>)
                val financeResult = (second as BaseHttpResult<*>)
                // Success is checked before data, so a failed response surfaces its own code and
                // message rather than code 1.
                if(!spotResult.isSuccess) {
                    throw ServerException(
                        spotResult.code,
                        spotResult.message
                    )
                }
                if(!financeResult.isSuccess) {
                    throw ServerException(
                        financeResult.code,
                        financeResult.message
                    )
                }
                if(spotResult.data == null) {
                    throw ServerException(1, "not data with spot-balance")
                }
                if(financeResult.data == null) {
                    throw ServerException(1, "not data with finance-balance")
                }
                // The order is swapped here: the finance data goes first and the spot data second.
                return NewCoinAssetPair(financeResult.data as NewCoinAsset, spotResult.data as NewCoinAsset)
            }
            else-> {
                return BitmapUtil.addBitmap(first as Bitmap, second as Bitmap)
            }
        }
    }
    /**
     * For type 8, a null methodName throws. For type 14, entries pass when popular is set. Every
     * other type passes market rows that are not checked.
     */
    override fun test(item: Any): Boolean {
        when(type) {
            8-> {
                val methodName = (item as PaymentMethodListInfo.PaymentMethodsBean).methodName
                // The comparison ignores case, so any casing of ApplePay is filtered out and every
                // other method passes.
                if (!methodName!!.equals("ApplePay", true)) {
                    return true
                }
                return false
            }
            14-> {
                return (item as InvestmentHotEntity).popular
            }
            else-> return !(item as MarketDataUIEntity).isChecked
        }
    }
    /**
     * The index is ignored, whatever the type.
     */
    override fun onIndexChanged(index: Int) {
    }
}
