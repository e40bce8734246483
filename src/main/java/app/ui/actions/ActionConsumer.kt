/*
 * Runs one of several UI or I/O actions when an RxJava Consumer receives an item. The action is
 * chosen by the integer actionType fixed at construction. Each case casts target and the received
 * item t to the types it expects, so the pair given at construction must match the action number,
 * or accept throws ClassCastException. The actions open a trade screen, refresh lists, save a
 * bitmap, grant a web permission, switch pages, and send margin socket requests. Any number other
 * than 0 to 12, including a negative one, falls to the socket case.
 */
package app.ui.actions

import android.graphics.Bitmap
import android.webkit.PermissionRequest
import app.datetime.FileUtils
import app.socket.SocketConfig
import app.ws.request.WsRequests
import io.garvotix.exchange.balance.entity.CoinNameBean
import io.garvotix.exchange.home.ui.ecology.BtmxEcologyActivity
import io.garvotix.exchange.home.ui.zalvara.ZalvaraAwardActivity
import io.garvotix.exchange.home.ui.msg.MsgCenterActivity
import io.garvotix.exchange.kline.ui.klinebeta.KLineSharePagerActivity
import io.garvotix.exchange.main.MainActivity
import io.garvotix.exchange.main.lockactivity.finger.FingerVerifyDialogActivity
import io.garvotix.exchange.market.ui.MarketFragment
import io.garvotix.exchange.market.ui.favorite.FavoriteTabFragment
import io.garvotix.exchange.market.ui.favorite.edite.FavoriteEditedFragment
import io.garvotix.exchange.market.ui.search.CoinSearchActivity
import io.garvotix.exchange.trading.base.BaseDepthFragment
import io.garvotix.exchange.trading.ralvovo.trader.detail.FollowTraderSharePagerActivity
import io.garvotix.exchange.trading.entitytype.ExchangeType
import io.garvotix.exchange.trading.entitytype.TradingType
import io.garvotix.exchange.trading.ui.cash.ui.TradingListFragment
import io.garvotix.exchange.trading.ui.leverage.ui.LeverageListFragment
import io.garvotix.exchange.utils.Utils
import io.reactivex.functions.Consumer
import java.io.File
import java.io.FileOutputStream
import socket.SocketHandler

class ActionConsumer(private val target: Any,private val actionType:Int):Consumer<Any> {
    override fun accept(t: Any) {
        when (actionType) {
            0->{
                // 跳转 ASD/USDT 交易页
                val activity = target as BtmxEcologyActivity
                // Opens trading on the fixed pair ASD/USDT with TradingType.BUY and
                // ExchangeType.CASH.
                val coinName = CoinNameBean("ASD/USDT", TradingType.BUY, ExchangeType.CASH)
                MainActivity.openTradeWithCoin(activity, coinName)

            }
            1->{
                val activity = target as ZalvaraAwardActivity
                // Refreshes the award list, passing an empty string.
                activity.awardAdapter.refresh("")
            }
            2->{
                val activity = target as MsgCenterActivity
                val list = t as List<Nothing>
                // Replaces the whole message list, then tells the adapter that the entire data set
                // changed.
                activity.run {
                    messages.run {
                        clear()
                        addAll(list)
                    }
                    adapter.notifyDataSetChanged()
                }

            }
            3->{
                val saveFile = target as File
                val bitmap = t as Bitmap
                run {
                    FileUtils.run {
                        // The file is created first when it is absent. FileOutputStream then
                        // truncates any existing content and overwrites it.
                        if (!isFileExists(saveFile)) {
                            createFileIfNeeded(saveFile)
                        }
                    }
                    // use closes the stream even if compress throws. JPEG quality 100 is the
                    // highest setting.
                    FileOutputStream(saveFile).use {
                        bitmap.compress(Bitmap.CompressFormat.JPEG,100, it)
                    }
                }
            }
            4->{
                val activity = target as FingerVerifyDialogActivity
                FingerVerifyDialogActivity.run {
                    activity.startAuthentication()
                }

            }
            5->{
                val request = target as PermissionRequest
                val granted = t as Boolean
                // grant is called only when the permission was granted, and request.resources
                // grants every resource the page asked for.
                if (granted) {
                    //允许此权限
                    request.grant(request.resources)
                    request.origin
                }

            }
            6->{
                val fragment = target as MarketFragment
                val index = t as Int
                run {
                    fragment.run {
                        // Example: a received 3 selects page 0, while 0 or a negative value
                        // selects page 2. Passing false switches pages without animation.
                        val currentIndex = if (index > 0) 0 else 2
                        binding.navVp.setCurrentItem(currentIndex, false)
                    }
                }
            }
            7->{
                FavoriteTabFragment.checkEditButtonVisibility(target as FavoriteTabFragment,t as Int)
            }
            8 ->{
                FavoriteEditedFragment.updateListAfterDelete(target as FavoriteEditedFragment,t as List<*>)
            }
            9->{
                val activity = target as CoinSearchActivity
                val index = t as Int?
                activity.run {
                    Utils.showKeyBoard(binding.etSearch.editText)
                }
            }
            10->{
                val activity = target as FollowTraderSharePagerActivity
                FollowTraderSharePagerActivity.run {
                    activity.finish()
                }

            }
            11->{
                // Cases 11 and 12 run the same depth switch and differ only in which fragment's
                // view model is passed.
                BaseDepthFragment.switchDepthType((target as TradingListFragment).viewModel)
            }
            12->{
                BaseDepthFragment.switchDepthType((target as LeverageListFragment).viewModel)
            }
            else->{
                val socketParams = target as SocketConfig
                val delay = t as Long
                run {
                    // Sends the margin risk request and then the margin balance request, both
                    // built from the same request parameters.
                    SocketHandler.send(WsRequests.marginRiskRequest(socketParams.requestParam))
                    SocketHandler.send(WsRequests.marginBalanceRequest(socketParams.requestParam))
                }

            }
        }
    }

}
