/*
 * Runs one of several unrelated tasks chosen by an integer opcode, so a single Runnable type
 * carries each of them. The constructor stores target, first and second unchanged. run casts them
 * to the types its opcode needs, then either hands them to a static helper or does the work
 * inline. Opcodes 0 and 1 reach a database's query callback through reflection, 7 sends a chart
 * message, 8 handles a chat socket message, 9 labels candles with averaged order prices, and 10
 * starts a permission request.
 */
package androidx.room

import android.graphics.Bitmap
import android.media.MediaCodec
import android.os.Handler
import android.os.HandlerThread
import android.os.Message
import android.text.TextUtils
import android.view.KeyEvent
import androidx.work.WorkRequest
import androidx.work.impl.WorkManagerImpl
import androidx.work.impl.utils.futures.SettableFuture
import app.chart.model.CandleEntry
import app.chart.model.LabelGroup
import app.chart2.ChartBase
import app.zalvara.ZalvaraActionConsumer
import app.webview.JsBridge
import com.jallelor.sdk.class_.VideoEncoder
import com.ixrerex.core.scanpart.ScanPart
import com.ixrerex.jvision.jvcorejava.swig.ImageSource
import com.ixrerex.sdk.enums.IxrerexScanStep
import com.ixrerex.sdk.enums.IxrerexScanUpdate
import com.wk.chart.enumeration.ObserverArg
import dispatch.UiActionTask
import io.garvotix.exchange.dashboard.p2p.P2PChatActivity
import io.garvotix.exchange.kline.entity.FutureOrderHistroyEntity
import io.garvotix.exchange.kline.ui.entity.KlineAvgPriceRecord
import io.garvotix.exchange.kline.ui.klinebeta.BaseLandNewKlineActivity
import io.garvotix.exchange.trading.entitytype.ExchangeType
import io.garvotix.exchange.utils.DecimalUtil
import io.garvotix.exchange.utils.StringCalculator
import io.garvotix.exchange.utils.UIUtils
import io.reactivex.Observable
import keyboard.KeyEventHandler
import keyboard.KeyEventInfo
import org.json.JSONObject
import permission.PermissionRequester
import permission.PermissionTransformer

// One Runnable for several tasks; opcode picks the task and target, first and second are its inputs.
class DispatchRunnable(val target: Any?, val first: Any?, val opcode: Int, val second: Any?) : Runnable {
  /**
   * Any opcode outside 0 to 12, including a negative one, falls to the document-finder branch.
   */
  override fun run() {
    when (opcode) {
      // Each opcode expects fixed types for target, first and second; a mismatch throws
      // ClassCastException here.
      // A logged query goes to the database's query callback with its arguments.
      0 -> queryCallbackOf(target!!).onQuery(first as String, (second as Array<Any?>).toList())
      // Unlike opcode 0, this passes the argument list on as given rather than building it from an
      // array.
      1 -> queryCallbackOf(target!!).onQuery(first as String, second as List<Any?>)
      // A work update: the future completes with the update's result, or with its failure.
      2 -> (target as SettableFuture<Any>).setFuture((first as WorkManagerImpl).updateWork(second as WorkRequest))
      3 -> VideoEncoder.releaseCodec(target as VideoEncoder, first as Handler, second as HandlerThread)
      4 -> VideoEncoder.deliverOutput(target as VideoEncoder.Listener, first as ByteArray, second as MediaCodec.BufferInfo)
      5 -> ScanPart.deliverStep(target as ScanPart, first as IxrerexScanStep, second)
      6 -> ScanPart.deliverUpdate(target as ScanPart, first as IxrerexScanUpdate, second)
      7 -> {
        val chart = target as ChartBase
        val arg = second as ObserverArg
        val group = first as LabelGroup
        chart.computeIndicators(group.label, group.items)
        // The message is sent only after computeIndicators returns; what carries the ObserverArg
        // ordinal and obj carries the group.
        val message = Message.obtain()
        message.obj = group
        message.what = arg.ordinal
        chart.handler.sendMessage(message)
      }
      8 -> {
        val text = first as String
        val activity = target as P2PChatActivity
        val orderNo = second as String
        try {
          // optString returns an empty string for a missing key, so absent data skips
          // handleMessage and an absent action or msg never matches. Text that is not JSON, or any
          // exception from the handlers, is caught and the message is dropped.
          val json = JSONObject(text)
          val action = json.optString("action")
          val msg = json.optString("msg")
          val data = json.optString("data")
          if (!TextUtils.isEmpty(data)) {
            P2PChatActivity.handleMessage(activity, data)
          }
          // Only a successful login reply subscribes to chat notices for this order number.
          if ("login" == action && "success" == msg) {
            activity.webSocketManager.subscribeChatNotice(orderNo)
          }
        } catch (e: Exception) {
        }
      }
      9 -> {
        val activity = target as BaseLandNewKlineActivity
        val candles = first as List<CandleEntry>
        val orders = second as List<FutureOrderHistroyEntity>
        // From the last candle back, summarise the orders executed within each candle's period.
        var index = candles.size - 1
        while (index >= 0) {
          val candle = candles[index]
          val startTime = candle.time.time
          val periodCount = activity.klineAdapter.displayType.value().toLong()
          // Each window is [start, start + msec() * value()). With msec() 60000 and value() 5, a
          // candle starting at 0 covers times 0 to 299999, and an order at 300000 falls into the
          // next window.
          val endTime = activity.klineAdapter.displayType.msec() * periodCount + startTime
          val matched = ArrayList<FutureOrderHistroyEntity>()
          for (order in orders) {
            val lastExecTime = order.lastExecTime
            if (lastExecTime >= startTime && lastExecTime < endTime) {
              matched.add(order)
            }
          }
          val leadOrder = activity.exchangeType == ExchangeType.LEAD_ORDER
          var buyCount = 0
          var sellCount = 0
          var sellAmount = ""
          var sellQty = ""
          var buyAmount = ""
          var buyQty = ""
          // Any side other than "Buy" counts as a sell. Amounts add avg price times filled
          // quantity as strings, so dividing by the quantity total gives a weighted average: buys
          // of 10 at 2 and 30 at 4 give 140 / 40 = 3.5.
          for (order in matched) {
            if (TextUtils.equals("Buy", order.side)) {
              buyAmount = StringCalculator.add(StringCalculator.multiply(order.getKlineAvgFilledPx(leadOrder), order.getKlineCumFilledQty(leadOrder)), buyAmount)
              buyQty = StringCalculator.add(order.getKlineCumFilledQty(leadOrder), buyQty)
              buyCount++
            } else {
              sellAmount = StringCalculator.add(StringCalculator.multiply(order.getKlineAvgFilledPx(leadOrder), order.getKlineCumFilledQty(leadOrder)), sellAmount)
              sellQty = StringCalculator.add(order.getKlineCumFilledQty(leadOrder), sellQty)
              sellCount++
            }
          }
          // The price scale comes from the first matched order's product; no match, or no product
          // for its symbol, gives 2.
          val priceScale = if (!matched.isEmpty()) {
            if (activity.exchangeType.isFutures()) {
              AppUtils.getFuturesConfig().getProductFutures(matched[0].symbol)?.priceScale ?: 2
            } else {
              AppUtils.getSpotConfig().getProduct(matched[0].symbol)?.priceScale ?: 2
            }
          } else {
            2
          }
          val buyAvg = DecimalUtil.div(buyAmount, buyQty, priceScale)
          val sellAvg = DecimalUtil.div(sellAmount, sellQty, priceScale)
          // A side whose average is empty or zero gets an empty label; otherwise the label is the
          // average, the count in parentheses and " >", for example "3.5(2) >".
          val buyLabel = if (!TextUtils.isEmpty(buyAvg) && DecimalUtil.getSafeDouble(buyAvg) != 0.0) "${buyAvg}(${buyCount}) >" else ""
          val sellLabel = if (!TextUtils.isEmpty(sellAvg) && DecimalUtil.getSafeDouble(sellAvg) != 0.0) "${sellAvg}(${sellCount}) >" else ""
          val record = KlineAvgPriceRecord(buyLabel, sellLabel)
          candle.labelText = record.buyAvg
          candle.valueText = record.sellAvg
          // This pass only records whether each side had any order; the last order seen is kept,
          // but only its presence is used.
          var lastBuy: FutureOrderHistroyEntity? = null
          var lastSell: FutureOrderHistroyEntity? = null
          for (order in matched) {
            if (TextUtils.equals("Buy", order.side)) {
              lastBuy = order
            } else {
              lastSell = order
            }
          }
          // 3 = buys and sells, 1 = buys only, 2 = sells only, 0 = none
          candle.state = if (lastBuy != null && lastSell != null) {
            3
          } else if (lastBuy != null) {
            1
          } else if (lastSell == null) {
            0
          } else {
            2
          }
          index--
        }
        // Candles are updated in place on the running thread, and the UI task receives them only
        // after every candle is done.
        activity.runOnUiThread(UiActionTask(16, activity, candles))
      }
      10 -> {
        val bridge = target as JsBridge
        val callback = second as wendu.dsbridge.CompletionHandler<*>
        val requester = PermissionRequester(bridge.activity)
        // TRIGGER is emitted once and passed through the permission transformer for the SD
        // permission; the outcome goes to a ZalvaraActionConsumer built with the bridge, first, 4
        // and the callback.
        val permissions = arrayOf(UIUtils.getSDPermission())
        Observable.just(PermissionRequester.TRIGGER).compose(PermissionTransformer(requester, permissions)).subscribe(ZalvaraActionConsumer(bridge, first, 4, callback))
      }
      11 -> {
        val handler = target as KeyEventHandler
        val info = first as KeyEventInfo
        val event = second as KeyEvent
        // Key code and meta state come from info, and the time comes from the event itself.
        handler.handleKey(false, info.keyCode, info.metaState, event.eventTime)
      }
      12 -> ixrerex.df.DocumentFinderHandler.deliverBitmap(target as ixrerex.df.DocumentFinderHandler, first as Bitmap, second as (Any?) -> Any?)
      else -> ixrerex.df.DocumentFinderHandler.findDocument(target as ixrerex.df.DocumentFinder, first as ImageSource, second as ixrerex.df.DocumentFinderHandler)
    }
  }

  // The intercepting database keeps its query callback in a private field.
  private fun queryCallbackOf(database: Any): RoomDatabase.QueryCallback =
    database.javaClass.getDeclaredField("queryCallback")
      .apply { isAccessible = true }.get(database) as RoomDatabase.QueryCallback

  /**
   * Fixes opcode 8, the chat-message task, for the activity, the message text and the order
   * number.
   */
  constructor(target: P2PChatActivity, first: String, second: String) : this(target, first, 8, second)

}
