/*
 * Sends every analytics event through logEventWithBundle, which looks up the FirebaseAnalytics
 * instance for the application object and logs a named event with an optional Bundle of
 * parameters. The other log helpers only build a Bundle from their arguments and pick a fixed
 * event name. Screen views reuse that path with Firebase's standard SCREEN_VIEW event and its
 * SCREEN_NAME and SCREEN_CLASS parameters. setUserId2 is the only member that sets a value on the
 * Firebase instance instead of logging an event. The object holds no state, so its methods can be
 * called in any order.
 */
package app.analytics

import android.app.Activity
import android.os.Bundle
import androidx.fragment.app.Fragment
import com.google.firebase.analytics.FirebaseAnalytics
import io.garvotix.exchange.core.BMApplication
import io.garvotix.exchange.trading.entitytype.ExchangeType
import io.garvotix.exchange.trading.entitytype.MarketTradeType
import io.garvotix.exchange.trading.entitytype.TradingType

/**
 * 有关埋点相关的统一管理类
 */
object AnalyticsTracker {

    /**
     * 提供一个最简单直接的的埋点调用方法
     */
    @JvmStatic
    fun logSimpleEvent(eventName: String) {
        // A null bundle means the event is logged with no parameters.
        logEventWithBundle(null, eventName)
    }

    /**
     * 通过封装bundle的方式，来埋点
     * 有的事件需要携带一些信息，如按钮的点击等
     */
    @JvmStatic
    fun logEventWithBundle(bundle: Bundle?, eventName: String) {
        // The instance is looked up on every call from the application object, so callers need no
        // Activity or Context of their own.
        val instance = FirebaseAnalytics.getInstance(BMApplication.getInstance())
        instance.logEvent(eventName, bundle)
    }



    /**
     * 下单埋点
     * @param exchangeType 交易类型 币币 杠杆 合约
     * @param tradingType 交易方向
     * @param marketTradeType 交易方式
     */
    @JvmStatic
    fun logOrderPlaced(exchangeType: ExchangeType, tradingType: TradingType, marketTradeType: MarketTradeType){
        // isAmount is true only for MarketTradeType.AMOUNT and false for every other market trade
        // type, while side carries the trading type's name string.
        val bundle = Bundle().apply {
            putString("side", tradingType.tradingTypeName)
            putBoolean("isAmount", marketTradeType == MarketTradeType.AMOUNT)
        }

        // Only CASH, MARGIN and FUTURES log an event; any other exchange type logs nothing.
        when(exchangeType){
            ExchangeType.CASH -> logEventWithBundle(bundle, "币币市价下单接口成功")
            ExchangeType.MARGIN -> logEventWithBundle(bundle, "杠杆市价下单接口成功")
            ExchangeType.FUTURES -> logEventWithBundle(bundle, "合约市价下单接口成功")
            else -> {}
        }
    }



    /**
     * 与websocket相关的统计的埋点统一到这里进行管理
     */

    /**
     * 启动websocket的埋点
     * @param from 从哪里开始连接websocket
     */
    @JvmStatic
    fun logWsConnectStart(from: String){
        // platform is fixed to "Android", wsConnectTiming holds the caller's from value, and time
        // is the current epoch milliseconds stored as a string, not a number.
        val bundle = Bundle().apply {
            putString("platform", "Android")
            putString("wsConnectTiming", from)
            putString("time", System.currentTimeMillis().toString())
        }
        logEventWithBundle(bundle, "ws_start_connect")
    }


    /**
     * 单个撤销按钮点击
     * @param category 交易区
     * @param side 交易方向
     */
    @JvmStatic
    fun logCancelButtonClick(category: String?, side: String?){
        // Null category or side values are put into the bundle unchanged.
        val bundle = Bundle().apply {
            putString("category", category)
            putString("side", side)
        }
        logEventWithBundle(bundle, "单个撤销按钮点击")
    }

    /**
     * Logs a K-line button click carrying only the category.
     */
    @JvmStatic
    fun logKLineButtonClick(category: String?) {
        val bundle = Bundle().apply {
            putString("category", category)
        }
        logEventWithBundle(bundle, "k线按钮点击")
    }

    /**
     * 设置userId
     */
    @JvmStatic
    fun setUserId2(userId: String?){
        // The value goes straight to Firebase, where a null user ID clears the one set before.
        FirebaseAnalytics.getInstance(BMApplication.getInstance()).setUserId(userId)
    }

    /**
     * 点击了历史订单按钮
     */
    @JvmStatic
    fun logOrderHistoryClick(category: String?){
        val bundle = Bundle().apply {
            putString("category", category)
        }
        // Same bundle shape as the other category-only click events, under its own event name.
        logEventWithBundle(bundle, "历史订单按钮点击")
    }

    /**
     * 点击百分比
     */
    @JvmStatic
    fun logPercentButtonClick(category: String?) {
        val bundle = Bundle().apply {
            putString("category", category)
        }
        logEventWithBundle(bundle, "百分比按钮点击")
    }

    /**
     * 记录页面跳转
     */
    @JvmStatic
    fun logActivityScreen(activity: Activity, screenName: String) {
        // The screen class is the runtime class's simple name, so a subclass reports its own name
        // rather than its parent's.
        logScreenView(screenName, activity.javaClass.simpleName)
    }

    /**
     * Fragment counterpart of logActivityScreen, taking the class name from the fragment's runtime
     * class.
     */
    @JvmStatic
    fun logFragmentScreen(fragment: Fragment, screenName: String) {
        logScreenView(screenName, fragment.javaClass.simpleName)
    }

    @JvmStatic
    fun logScreenView(screenName: String, simpleName: String?) {
        // simpleName may be null, in which case SCREEN_CLASS is stored as null.
        val bundle = Bundle().apply {
            putString(FirebaseAnalytics.Param.SCREEN_NAME, screenName)
            putString(FirebaseAnalytics.Param.SCREEN_CLASS, simpleName)
        }
        logEventWithBundle(
            bundle, FirebaseAnalytics.Event.SCREEN_VIEW
        )
    }
}
