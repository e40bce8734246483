/*
 * Routes clicks for many unrelated screens and widgets through one listener class. The
 * constructor's type code picks a branch of onClick, and target is cast to the object that branch
 * expects. Most branches do one of three things: dismiss or finish their target, forward the click
 * to a listener stored on the target, or toggle a view. The futures-search branch also builds its
 * popup the first time it runs. Pairing type with the right target is the caller's contract,
 * because a wrong target makes the cast throw ClassCastException only when the view is clicked.
 */
package app.popup2

import android.animation.ObjectAnimator
import android.view.LayoutInflater
import android.view.View
import android.widget.PopupWindow
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.LinearLayoutManager
import app.datetime.ScreenUtils
import app.electricity.ElectricityPopupDismissListener
import app.search.SearchChildClickListener
import com.ascendex.exchange.R
import io.garvotix.exchange.market.adapter.decoration.ThemeLineItemDecoration
import io.garvotix.exchange.trading.ui.leverage.MarginTradeKlineFragment
import io.garvotix.exchange.trading.ui.leverage.dialog.DialogMarginTradeMoreFragment
import io.garvotix.exchange.trading.ui.leverage.ui.MarginAboutDialogFragment
import io.garvotix.exchange.trading.ui.marketsearch.MarketSearchDialogFragment
import io.garvotix.exchange.trading.ui.order.orderhistroy.simple.SimpleCashOrderHistoryActivity
import io.garvotix.exchange.trading.ui.order.orderhistroy.simple.SimpleFuturesOrderHistoryActivity
import io.garvotix.exchange.trading.ui.order.orderhistroy.simple.SimpleMarginOrderHistoryActivity
import io.garvotix.exchange.utils.UIUtils
import io.garvotix.exchange.utils.Utils
import io.garvotix.exchange.widget.FollowLeverageControlView
import io.garvotix.exchange.widget.FollowMarginControlView
import io.garvotix.exchange.widget.search.EdFuturesSearch
import io.garvotix.exchange.widget.search.SearchEditText
import io.garvotix.exchange.widget.search.SearchListAdapter
import io.garvotix.exchange.widget.x_widget.XCalculatorInputLayout
import io.garvotix.exchange.widget.x_widget.XCloseOrderInputLayout
import io.garvotix.exchange.widget.x_widget.XNupSatInputLayout
import io.garvotix.exchange.widget.x_widget.XToolBar
import io.reactivex.ObservableEmitter

/**
 * One instance serves one view, and it holds target strongly for as long as the view keeps this
 * listener.
 */
class ClickRouter(
    val target: Any,
    val type: Int
) : View.OnClickListener {

    override fun onClick(v: View) {
        when (type) {
            // The popup is optional; when the window is null, the click does nothing.
            0 -> {
                (target as PopMenuState<*>).popupWindow?.dismiss()
            }

            1 -> {
                val fragment = target as MarginTradeKlineFragment
                val binding = fragment.binding

                // Toggles the kline section based on its current visibility. When it is visible,
                // this hides the chart and divider, shows the title, turns the arrow to 180
                // degrees and scrolls the activity's nestedScrollView from 300 to 0 over 500 ms.
                // The else branch reverses each of these steps.
                if (binding.klineLayout.visibility == View.VISIBLE) {
                    UIUtils.makeGone(binding.klineLayout)
                    UIUtils.makeGone(binding.hzView)
                    UIUtils.makeVisibility(binding.klineTitle)
                    binding.moreIcon.setRotation(180f)
                    ObjectAnimator.ofInt(
                        fragment.requireActivity().findViewById<NestedScrollView>(R.id.nestedScrollView),
                        "scrollY", 300, 0
                    ).setDuration(500).start()
                } else {
                    UIUtils.makeVisibility(binding.hzView)
                    UIUtils.makeVisibility(binding.klineLayout)
                    UIUtils.makeGone(binding.klineTitle)
                    binding.moreIcon.setRotation(0f)
                    ObjectAnimator.ofInt(
                        fragment.requireActivity().findViewById<NestedScrollView>(R.id.nestedScrollView),
                        "scrollY", 0, 300
                    ).setDuration(500).start()
                }
            }

            2 -> {
                (target as DialogMarginTradeMoreFragment).dismiss()
            }

            3 -> {
                (target as MarginAboutDialogFragment).dismiss()
            }

            4 -> {
                (target as MarketSearchDialogFragment).dismiss()
            }

            // The bare cast smart-casts target for the next line, so finish() resolves on the
            // activity type; cases 6 and 7 work the same way.
            5 -> {
                target as SimpleCashOrderHistoryActivity
                target.finish()
            }

            6 -> {
                target as SimpleFuturesOrderHistoryActivity
                target.finish()
            }

            7 -> {
                target as SimpleMarginOrderHistoryActivity
                target.finish()
            }

            // The cast to a nullable emitter accepts null, so a null target is passed on to
            // UIUtils.emitClick instead of throwing.
            8 -> {
                UIUtils.emitClick(v, target as ObservableEmitter<*>?)
            }

            // Reports the view's current mode to its event listener, and does nothing when no
            // listener is set; case 10 does the same for the margin control.
            9 -> {
                (target as FollowLeverageControlView).let { view ->
                    view.eventListener?.onSelectedClick(view.mode)
                }
            }

            10 -> {
                (target as FollowMarginControlView).let { view ->
                    view.eventListener?.onSelectedClick(view.mode)
                }
            }

            // Target is a plain function that receives the clicked view. A lambda with another
            // parameter type still passes this cast and fails only when invoked.
            11 -> {
                target as (View) -> Unit
                target.invoke(v)
            }

            12 -> {
                val search = target as EdFuturesSearch
                // Builds the popup lazily, once per search widget; later clicks reuse the window,
                // list and adapter stored on the widget.
                if (search.popupWindow == null) {
                    val inflate = LayoutInflater.from(search.context)
                        .inflate(R.layout.pop_ed_search_content, null)
                    search.searchEditText = inflate.findViewById(R.id.et_search)
                    search.emptyLayout = inflate.findViewById(R.id.empty_layout)
                    search.recyclerView = inflate.findViewById(R.id.recycler_view)
                    search.searchEditText.setHint(inflate.context.getString(R.string.balance_search_coin_hint))
                    // The popup is full screen width by 320 dp, and the last argument makes it
                    // focusable so the search field can take key input.
                    search.popupWindow = PopupWindow(
                        inflate,
                        ScreenUtils.getScreenWidth(search.context),
                        ScreenUtils.dp2px(
                            search.context,
                            320
                        ), true
                    )
                    search.popupWindow.isOutsideTouchable = true
                    val linearLayoutManager = LinearLayoutManager(search.context)
                    linearLayoutManager.orientation = LinearLayoutManager.VERTICAL
                    search.recyclerView.layoutManager = linearLayoutManager
                    search.recyclerView.setNestedScrollingEnabled(false)
                    search.recyclerView.addItemDecoration(
                        ThemeLineItemDecoration(
                            search.context.resources.getColor(R.color.edited_text_line_color),
                            1
                        )
                    )
                    search.adapter = SearchListAdapter(search.showSortName)
                    search.adapter.setNewInstance(search.items)
                    search.recyclerView.setAdapter(search.adapter)
                    // One SearchChildClickListener handles item taps and a second instance handles
                    // search submission; both are bound to the same widget.
                    search.adapter.setOnItemChildClickListener(SearchChildClickListener(search))
                    search.emptyLayout.hide()
                    search.searchEditText.setOnSearchListener(SearchChildClickListener(search))
                    // This runs on every dismissal, including outside touches, not only on the
                    // toggle below.
                    search.popupWindow.setOnDismissListener(
                        ElectricityPopupDismissListener(
                            search,
                            1
                        )
                    )
                }
                // When the popup is closed, this opens it below rootLayout, checks the arrow and
                // clears the previous query. The return stops the dismiss below from closing it
                // again at once.
                if (!search.popupWindow.isShowing) {
                    search.popupWindow.showAsDropDown(search.rootLayout)
                    search.sortArrow.setChecked(true)
                    search.searchEditText.editText.setText("")
                    return
                }
                // When the popup is open, this unchecks the arrow and closes it, and the dismiss
                // listener set above then runs as well.
                search.sortArrow.setChecked(false)
                search.popupWindow.dismiss()
            }

            // The text is cleared before the close listener is called, so that listener already
            // sees an empty field.
            13 -> {
                val editText = target as SearchEditText
                editText.editText.setText("")
                editText.closeClickListener?.onClick(v)
            }

            // A tap is ignored while leverage is set. Otherwise it forwards a click to the input
            // field, focuses it, opens the keyboard and moves the cursor to the end.
            14 -> {
                (target as XCalculatorInputLayout).let { layout ->
                    if (layout.leverage) return
                    layout.binding.edContent.callOnClick()
                    layout.binding.edContent.requestFocus()
                    Utils.showKeyBoard(layout.binding.edContent)
                    layout.moveCursorToEnd()
                }
            }

            // Works like case 14, but with no leverage check and no cursor move.
            15 -> {
                (target as XCloseOrderInputLayout).let { layout ->
                    layout.binding.edContent.callOnClick()
                    layout.binding.edContent.requestFocus()
                    Utils.showKeyBoard(layout.binding.edContent)
                }
            }

            // Forwards the click only if a menu listener is set.
            16 -> {
                (target as XNupSatInputLayout).let { layout ->
                    layout.menuClickListener?.onClick(v)
                }
            }

            else -> {
                (target as XToolBar).onclick?.onClick(v)
            }
        }
    }
}
