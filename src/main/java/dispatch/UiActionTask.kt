/*
 * Packs a deferred UI step into a single Runnable. The constructor stores an integer type and two
 * untyped slots, source and action. When the task runs, run() casts both slots to the types that
 * this type implies, then calls into the matching cache, scanner, screen, dialog or search-history
 * manager. Callers must pair each type with matching objects, because every branch casts without
 * checking, so a mismatch throws only when the task runs, not when it is built. Branches that
 * touch views need the thread that owns those views, and any type not listed, negative ones
 * included, falls to the margin-info popup branch.
 */
package dispatch

import android.content.Intent
import android.graphics.Color
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.ixrerex.commons.camera.ImageData
import com.ixrerex.core.cdn.CDNCache
import com.ixrerex.core.extraction.ExtractionClient
import com.ixrerex.core.extraction.ExtractionUpdateInterface
import com.ixrerex.core.model.PublisherWithUpdate
import com.ixrerex.core.model.SubscriberWithUpdate
import com.ixrerex.core.overlay.BaseLivenessOverlay
import com.ixrerex.core.overlay.Overlay
import com.ixrerex.core.scanpart.JVisionScanPart
import com.ixrerex.sdk.enums.IxrerexFallbackReason
import com.wk.chart.enumeration.DisplayType
import com.zhpan.bannerview.BannerViewPager
import app.kline.ui.IndicatorSettings
import app.webview.JsBridge
import app.webview.WebViewHolder
import io.garvotix.exchange.account.ui.invite.invitepaper.InviteBottomDialogFragment
import io.garvotix.exchange.balance.entity.CoinNameBean
import io.garvotix.exchange.balance.ui.balance.BalanceActivity
import io.garvotix.exchange.balance.ui.balance.BalanceFuturesFragment
import io.garvotix.exchange.balance.ui.balance.option.OptionBalanceFragment
import io.garvotix.exchange.dashboard.earn.ui.EarnFundedFragment
import io.garvotix.exchange.dashboard.overview.adapter.MARKETS_SORT_TAG
import io.garvotix.exchange.dashboard.p2p.P2PChatActivity
import io.garvotix.exchange.databinding.ItemPaymentInfoBinding
import io.garvotix.exchange.kline.ui.klinebeta.BaseLandNewKlineActivity
import io.garvotix.exchange.main.MainActivity
import io.garvotix.exchange.main.webview.BridgeWebViewActivity
import io.garvotix.exchange.market.ui.MarketFragment
import io.garvotix.exchange.market.ui.MarketRouteHelper
import io.garvotix.exchange.market.ui.favorite.util.SearchHistoryAction
import io.garvotix.exchange.market.ui.favorite.util.SearchHistoryManger
import io.garvotix.exchange.trading.base.dialogframent.BottomToolTipsFragment
import io.garvotix.exchange.trading.ralvovo.FollowerAgreementActivity
import io.garvotix.exchange.trading.ralvovo.adapter.VBViewHolder
import io.garvotix.exchange.trading.options.OptionsActivity
import io.garvotix.exchange.trading.options.contracts.AvailableTabContractsFragment
import io.garvotix.exchange.trading.options.history.OptTabHistoryFragment
import io.garvotix.exchange.trading.options.position.OptTabPositionFragment
import io.garvotix.exchange.trading.ui.HomeExchangeFragment
import io.garvotix.exchange.trading.ui.futures.dialog.DialogMarginInfo
import io.garvotix.library.core.BaseCoreApplication
import kotlin.jvm.internal.Ref
import okio.ByteString
import org.json.JSONObject
import okio.ByteString.Companion.encodeUtf8
import java.util.concurrent.ExecutorService

/**
 * Deferred UI action; [type] selects what is done with [source] and [action].
 */
class UiActionTask(
    val type: Int,
    val source: Any?,
    val action: Any?
) : Runnable {

    /**
     * Search-history save shortcut: stores type 21 with the listener as source and the keyword as
     * action, which is the order that branch 21 casts back.
     */
    constructor(keyword: String, source: SearchHistoryAction) : this(21, source, keyword)

    /**
     * Branches 0 to 7 cast to nullable types, so a null source or action is passed on to the
     * callee, while the later branches cast to non-null types and fail on null.
     */
    override fun run() {
        when (type) {
            0 -> { CDNCache.removeCached(source as CDNCache?, action as String?) }
            1 -> { CDNCache.shutdownExecutor(source as CDNCache?, action as ExecutorService?) }
            2 -> { ExtractionClient.deliverFallback(source as ExtractionClient?, action as IxrerexFallbackReason?) }
            3 -> { PublisherWithUpdate.deliverValue(source as SubscriberWithUpdate?, action as Throwable?) }
            4 -> { BaseLivenessOverlay.applyOutlineColor(source as BaseLivenessOverlay?, action as Int?) }
            5 -> { JVisionScanPart.updateOverlay(source as Overlay?, action as ExtractionUpdateInterface<*>?) }
            6 -> { JVisionScanPart.completeWithImage(source as JVisionScanPart?, action as ImageData?) }
            // The safe call makes a null pager a no-op, and the list, possibly null, is handed to
            // refreshData as it is.
            7 -> { (source as BannerViewPager<Any?, *>?)?.refreshData(action as List<*>?) }
            8 -> {
                val fa = source as InviteBottomDialogFragment
                val view = action as View
                val parentView = view.parent as View
                // The sheet's behavior lives on the layout params of the content view's parent, so
                // that parent must sit in a CoordinatorLayout and use a BottomSheetBehavior, or
                // the casts throw.
                val bottomSheetBehavior = (parentView.layoutParams as CoordinatorLayout.LayoutParams).behavior as BottomSheetBehavior<*>
                fa.bottomSheetBehavior = bottomSheetBehavior
                // The fragment keeps the behavior and registers its permission helper as a
                // callback, so the helper hears every later state change of the sheet.
                bottomSheetBehavior.addBottomSheetCallback(fa.permissionHelper)
                val metrics = BaseCoreApplication.instance.resources.displayMetrics
                // Peek height is the larger screen dimension, for example 2340 for a 1080x2340
                // display, so the sheet opens at full extent in either orientation.
                val peekHeight = if (metrics.heightPixels > metrics.widthPixels) metrics.heightPixels else metrics.widthPixels
                bottomSheetBehavior.peekHeight = peekHeight
                // Clears the parent's background so that only the sheet's own content is drawn.
                parentView.setBackgroundColor(Color.TRANSPARENT)
            }
            9 -> {
                val fa = source as BalanceActivity
                val subIndex = action as Ref.IntRef

                // The element is read when the task runs, not when it is built, so a caller that
                // changes the IntRef before then sends the newer index to the view model's tab
                // trigger.
                fa.viewModel.tabTrigger.value = subIndex.element
            }
            10 -> {
                val view = source as View
                val fa = action as BalanceFuturesFragment

                // Width is fixed at the current width and height is left UNSPECIFIED, so
                // measuredHeight is the content's natural height; rows totalling 900px yield 900
                // even while the pager is 400px tall.
                view.measure(View.MeasureSpec.makeMeasureSpec(view.width, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED))

                val maxHeight = view.measuredHeight

                // Only assigns when the height differs, because setting layoutParams requests a
                // new layout pass and an equal value would trigger one for nothing.
                if (fa.binding.viewPager.layoutParams.height != maxHeight) {
                    fa.binding.viewPager.layoutParams = fa.binding.viewPager.layoutParams.also {
                        it.height = maxHeight
                    }
                }
            }
            11 -> {
                val view = source as View
                val fa = action as OptionBalanceFragment

                // Same measure-and-fit as the branch above, applied to the pager of the option
                // balance fragment.
                view.measure(View.MeasureSpec.makeMeasureSpec(view.width, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED))

                val maxHeight = view.measuredHeight

                if (fa.binding.viewPager.layoutParams.height != maxHeight) {
                    fa.binding.viewPager.layoutParams = fa.binding.viewPager.layoutParams.also {
                        it.height = maxHeight
                    }
                }
            }
            12 -> {
                val view = source as View
                val fa = action as EarnFundedFragment

                // Same measure-and-fit as above; this binding names its pager viewpager in lower
                // case.
                view.measure(View.MeasureSpec.makeMeasureSpec(view.width, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED))

                val maxHeight = view.measuredHeight

                if (fa.binding.viewpager.layoutParams.height != maxHeight) {
                    fa.binding.viewpager.layoutParams = fa.binding.viewpager.layoutParams.also {
                        it.height = maxHeight
                    }
                }
            }
            13 -> {
                val bytes = source as ByteString
                val fa = action as P2PChatActivity
                try {
                    // Decodes the frame as UTF-8 JSON and forwards only its "data" string;
                    // optString returns an empty string for a missing key, and the isEmpty check
                    // drops that case.
                    val fullData = JSONObject(bytes.utf8())
                    val data = fullData.optString("data")
                    if (!TextUtils.isEmpty(data)) {
                        P2PChatActivity.handleMessage(fa, data)
                    }
                } catch (ex: Exception) {
                    // messages that are not valid JSON are ignored
                }
            }
            14 -> {
                val fa = source as P2PChatActivity
                val rToken = action as String
                val message = "{\"action\":\"login\",\"args\":[{\"id\":\"login\",\"params\":{\"rtoken\":\"$rToken\"}}],\"terminaltype\":\"1\"}"
                // The login frame is sent as UTF-8 bytes, and if the socket is null the send is
                // skipped without notice.
                fa.webSocketManager.socket?.send(message.encodeUtf8())
            }
            15 -> {
                val viewHolder = source as VBViewHolder<*>
                // amount.length must not exceed the text length in etInfoContent, or setSelection
                // throws.
                val amount = action as String
                (viewHolder.binding as ItemPaymentInfoBinding).etInfoContent.setSelection(amount.length)
            }
            16 -> {
                val activity = source as BaseLandNewKlineActivity
                // The display type comes from the name of the current day-time setting, and
                // displays, which may be null, is passed through unchanged.
                val displays = action as List<*>?

                activity.klineAdapter.setDisplayType(DisplayType.getInstance(IndicatorSettings.getDayTime().ktimeName), displays)
            }
            17 -> {
                val activity = source as MainActivity
                val intent = action as Intent

                // Only MarketFragment instances attached to the activity's fragment manager are
                // updated; with none, the loop body never runs and the intent is not read.
                val marketFragments = activity.supportFragmentManager.fragments.filterIsInstance<MarketFragment>()

                marketFragments.forEach {
                    // The intent must carry a "config" bundle, since it is dereferenced with !!,
                    // and it is read again for each fragment.
                    val bundle = intent.getBundleExtra("config")
                    val sort = bundle!!.getSerializable("tag")
                    // Maps the tag to a pager page: FAV to 0, PLATE to 1, NEW_LISTED, TOP_P and
                    // POP_H_L to 2, FUTURES to 3, LEVERAGED_TOKEN to 4. The page-2 tags also apply
                    // a sort, with NEW_LISTED applying POP_H_L, and any other tag leaves the
                    // fragment unchanged.
                    when (sort) {
                        MARKETS_SORT_TAG.FUTURES -> {
                            // Passing false switches pages without the scroll animation.
                            it.binding.navVp.setCurrentItem(3, false)
                        }
                        MARKETS_SORT_TAG.LEVERAGED_TOKEN -> {
                            it.binding.navVp.setCurrentItem(4, false)
                        }
                        MARKETS_SORT_TAG.PLATE -> {
                            it.binding.navVp.setCurrentItem(1, false)
                        }
                        MARKETS_SORT_TAG.FAV -> {
                            it.binding.navVp.setCurrentItem(0, false)
                        }
                        MARKETS_SORT_TAG.NEW_LISTED -> {
                            it.binding.navVp.setCurrentItem(2, false)
                            MarketRouteHelper.applySort(it, MARKETS_SORT_TAG.POP_H_L)
                        }
                        MARKETS_SORT_TAG.TOP_P -> {
                            it.binding.navVp.setCurrentItem(2, false)
                            MarketRouteHelper.applySort(it, MARKETS_SORT_TAG.TOP_P)
                        }
                        MARKETS_SORT_TAG.POP_H_L -> {
                            it.binding.navVp.setCurrentItem(2, false)
                            MarketRouteHelper.applySort(it, MARKETS_SORT_TAG.POP_H_L)
                        }
                    }
                }
            }
            18 -> {
                val activity = source as WebViewHolder<*>
                val webView = action as WebView
                (activity.activity as BridgeWebViewActivity).attachWebView(webView)
            }
            19 -> {
                val title = action as String
                (source as JsBridge).activity.binding.titleText.text = title
            }
            20 -> {
                val manager = source as SearchHistoryManger
                // This bare cast smart-casts action, so the call below receives it as a
                // SearchHistoryAction.
                action as SearchHistoryAction
                SearchHistoryManger.runRemoveAllSearchResult(manager, action)
            }
            21 -> {
                // Here the roles are swapped: action carries the keyword and source the listener,
                // as the secondary constructor sets them.
                SearchHistoryManger.runSaveSearchHistory(action as String, source as SearchHistoryAction)
            }
            22 -> {
                val view = source as View
                val fa = action as BottomToolTipsFragment

                view.measure(View.MeasureSpec.makeMeasureSpec(view.width, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED))

                var maxHeight = view.measuredHeight
                // Unlike the other measure branches, this one only grows the pager. With the pager
                // at 300, content of 420 gives 500 and content of 650 gives 650, while a pager
                // already at 700 keeps 700.
                if (fa.binding.viewPager.layoutParams.height < maxHeight) {
                    // grow to the content, but never below 500px
                    if (maxHeight < 500) maxHeight = 500
                    fa.binding.viewPager.layoutParams = fa.binding.viewPager.layoutParams.also {
                        it.height = maxHeight
                    }
                }
            }
            23 -> {
                val activity = source as FollowerAgreementActivity
                val webView = action as WebView

                // Hides both the progress bar and the empty view, leaving the loaded page in view.
                activity.binding.pb.visibility = View.GONE
                activity.binding.emptyView.visibility = View.GONE
            }
            24 -> {
                val view = source as View
                val fa = action as OptionsActivity
                // Each view below is measured afresh, so that pages and rows kept at the frame's
                // last height don't hold the new measure to it.
                forceLayoutAll(view)
                view.measure(View.MeasureSpec.makeMeasureSpec(view.width, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED))

                val maxHeight = view.measuredHeight

                // Here the activity's whole content container, rather than a pager, takes the
                // measured height.
                if (fa.binding.content.layoutParams.height != maxHeight) {
                    fa.binding.content.layoutParams = fa.binding.content.layoutParams.also {
                        it.height = maxHeight
                    }
                }
            }
            25 -> {
                val view = source as View
                val fa = action as AvailableTabContractsFragment

                // Same measure-and-fit as the balance branches, applied to the contracts tab
                // pager.
                view.measure(View.MeasureSpec.makeMeasureSpec(view.width, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED))

                val maxHeight = view.measuredHeight

                if (fa.binding.viewPager.layoutParams.height != maxHeight) {
                    fa.binding.viewPager.layoutParams = fa.binding.viewPager.layoutParams.also {
                        it.height = maxHeight
                    }
                }
            }
            26 -> {
                val view = source as View
                val fa = action as OptTabHistoryFragment

                // Same measure-and-fit, applied to the history tab pager.
                view.measure(View.MeasureSpec.makeMeasureSpec(view.width, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED))

                val maxHeight = view.measuredHeight

                if (fa.binding.viewPager.layoutParams.height != maxHeight) {
                    fa.binding.viewPager.layoutParams = fa.binding.viewPager.layoutParams.also {
                        it.height = maxHeight
                    }
                }
            }
            27 -> {
                val view = source as View
                val fa = action as OptTabPositionFragment

                // Same measure-and-fit, applied to the position tab pager.
                view.measure(View.MeasureSpec.makeMeasureSpec(view.width, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED))

                val maxHeight = view.measuredHeight

                if (fa.binding.viewPager.layoutParams.height != maxHeight) {
                    fa.binding.viewPager.layoutParams = fa.binding.viewPager.layoutParams.also {
                        it.height = maxHeight
                    }
                }
            }
            28 -> {
                val fa = source as HomeExchangeFragment
                val bean = action as CoinNameBean
                // Unpacks the bean into the three arguments that chooseSymbol takes.
                fa.chooseSymbol(bean.coinName, bean.drawType, bean.tradeType)
            }
            else -> {
                val dialog = (source as DialogMarginInfo)
                var view = action as View
                // Fallback for every other type: the menu's selection is synced to the dialog's
                // selected item before toggling, so the popup opens showing the current choice,
                // anchored at view with zero offsets.
                val popMenuManager = dialog.popMenuManger
                popMenuManager.updateSelection(dialog.selItem)
                popMenuManager.togglePopup(view, 0, 0)
            }
        }
    }

    /**
     * Marks the view and all its descendants as needing layout, depth-first. forceLayout only sets
     * a flag and schedules no pass, so the measure call that follows is what acts on it.
     */
    private fun forceLayoutAll(view: View) {
        view.forceLayout()
        if (view is ViewGroup) {
            for (i in 0 until view.childCount) {
                forceLayoutAll(view.getChildAt(i))
            }
        }
    }
}
