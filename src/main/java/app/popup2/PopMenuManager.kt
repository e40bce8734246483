/*
 * Builds and toggles one dropdown popup that lists the given items and is sized by their count.
 * Each create method builds the window only when none exists yet: it wires a menu-specific adapter
 * whose item taps go through ItemClickRouter, and stores the listener. Later calls to any create
 * method return or keep that first window. updateSelection marks the chosen item in whichever
 * adapters exist, and togglePopup shows or hides the window below an anchor.
 */
package app.popup2

import android.content.Context
import android.view.View
import android.widget.PopupWindow
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ascendex.exchange.R
import io.garvotix.exchange.trading.ui.futures.menu.PopMarginTypeAdapter
import io.garvotix.exchange.trading.ui.futures.menu.PopMenuMarkAdapter
import io.garvotix.exchange.trading.ui.futures.menu.PopMenuOrderAdapter
import io.garvotix.exchange.trading.ui.futures.menu.PopOrderTypeAdapter
import io.garvotix.exchange.trading.ui.futures.menu.PopPriceTypeAdapter
import io.garvotix.exchange.widget.lockview.DensityUtil

/**
 * items is shared by every adapter and by updateSelection, which finds entries with indexOf.
 */
class PopMenuManager(
  val items: List<DisplayNameProvider>
) {
  /**
   * This stays null until a create method runs; togglePopup, the routers and the dismiss listeners
   * all act through it.
   */
  var popupWindow: PopupWindow? = null
  var orderAdapter: PopMenuOrderAdapter? = null
  var markAdapter: PopMenuMarkAdapter? = null
  var priceTypeAdapter: PopPriceTypeAdapter? = null
  var orderTypeAdapter: PopOrderTypeAdapter? = null
  var marginTypeAdapter: PopMarginTypeAdapter? = null
  var listener: SelectionListener? = null


  fun createOrderPop(
    context: Context,
    listener: SelectionListener,
    width: Float
  ): PopupWindow {
    // Once a window exists, this guard skips the build, so the listener and width passed here are
    // ignored.
    if (popupWindow == null) {
      this.listener = listener
      val contentView = View.inflate(context, R.layout.pop_order_list_layout, null)
      val recyclerView = contentView.findViewById<RecyclerView>(R.id.recycler_view)!!
      orderAdapter = PopMenuOrderAdapter(items)
      recyclerView.layoutManager = GridLayoutManager(context, 1)
      recyclerView.setNestedScrollingEnabled(false)
      recyclerView.adapter = orderAdapter
      orderAdapter?.setOnItemChildClickListener(ItemClickRouter(listener, this, 1))
      // Height comes from the item count. If dp2px gives 76 px for 38 dp and 16 px for 8 dp, four
      // items make 4 × 76 + 16 = 320 px; an empty list leaves only the padding.
      val itemHeightDp = 38f
      val itemHeight = DensityUtil.dp2px(context, itemHeightDp)
      val listHeight = items.size * itemHeight
      val bottomPadding = DensityUtil.dp2px(context, 8f)
      val totalHeight = listHeight + bottomPadding
      // width is given in dp and converted here; the last argument makes the window focusable.
      popupWindow =
        PopupWindow(contentView, DensityUtil.dp2px(context, width), totalHeight, true)
      // Because the window is focusable, a touch outside it closes the popup.
      popupWindow?.isOutsideTouchable = true
      // Keeps the popup placed so the input method stays usable while it is shown.
      popupWindow?.inputMethodMode = PopupWindow.INPUT_METHOD_NEEDED
      // A tap on the content area that no item consumes closes the window.
      contentView.setOnClickListener(PopupDismissListener(this, 1))
    }
    return popupWindow!!
  }

  /**
   * Builds the same way as the order menu, but with a fixed 140 dp width, a plain linear list and
   * router type 0; it returns nothing.
   */
  fun createMarkPop(
    context: Context,
    listener: SelectionListener
  ) {
    if (popupWindow == null) {
      this.listener = listener
      val contentView = View.inflate(context, R.layout.pop_order_list_layout, null)
      val adapter = PopMenuMarkAdapter(items)
      adapter.setOnItemChildClickListener(ItemClickRouter(listener, this, 0))
      this.markAdapter = adapter
      val recyclerView = contentView.findViewById<RecyclerView>(R.id.recycler_view)!!
      recyclerView.layoutManager = LinearLayoutManager(context)
      recyclerView.adapter = markAdapter
      val itemHeightDp = 38f
      val itemHeight = DensityUtil.dp2px(context, itemHeightDp)
      val listHeight = items.size * itemHeight
      val bottomPadding = DensityUtil.dp2px(context, 8f)
      val totalHeight = listHeight + bottomPadding
      popupWindow =
        PopupWindow(contentView, DensityUtil.dp2px(context, 140f), totalHeight, true)
      popupWindow?.isOutsideTouchable = true
      popupWindow?.inputMethodMode = PopupWindow.INPUT_METHOD_NEEDED

      // 点击主布局关闭
      contentView.setOnClickListener(PopupDismissListener(this, 0))
    }
    popupWindow!!

  }

  // 价格类型菜单
  fun createPriceTypePop(
    context: Context,
    listener: SelectionListener,
    width: Float
  ): PopupWindow {
    // Uses the same build and sizing as createOrderPop, with item taps routed as type 2.
    if (popupWindow == null) {
      this.listener = listener
      val contentView = View.inflate(context, R.layout.pop_order_list_layout, null)
      val recyclerView = contentView.findViewById<RecyclerView>(R.id.recycler_view)!!
      priceTypeAdapter = PopPriceTypeAdapter(items)
      recyclerView.layoutManager = GridLayoutManager(context, 1)
      recyclerView.setNestedScrollingEnabled(false)
      recyclerView.adapter = priceTypeAdapter
      priceTypeAdapter?.setOnItemChildClickListener(
        ItemClickRouter(listener, this, 2)
      )
      val itemHeightDp = 38f
      val itemHeight = DensityUtil.dp2px(context, itemHeightDp)
      val listHeight = items.size * itemHeight
      val bottomPadding = DensityUtil.dp2px(context, 8f)
      val totalHeight = listHeight + bottomPadding
      popupWindow =
        PopupWindow(contentView, DensityUtil.dp2px(context, width), totalHeight, true)
      popupWindow?.isOutsideTouchable = true
      popupWindow?.inputMethodMode = PopupWindow.INPUT_METHOD_NEEDED

      // 点击关闭
      contentView.setOnClickListener(PopupDismissListener(this, 2))
    }
    return popupWindow!!
  }

  /**
   * Marks item in each adapter built so far and fully redraws it. indexOf matches by equals, so an
   * item not in items gives -1.
   */
  fun updateSelection(item: DisplayNameProvider) {
    items.let { list ->
      orderAdapter?.let { adapter ->
        adapter.selectedPosition = list.indexOf(item)
        adapter.notifyDataSetChanged()
      }
      markAdapter?.let { adapter ->
        adapter.selectedPosition = list.indexOf(item)
        adapter.notifyDataSetChanged()
      }
      priceTypeAdapter?.let { adapter ->
        adapter.selectedPosition = list.indexOf(item)
        adapter.notifyDataSetChanged()
      }
      orderTypeAdapter?.let { adapter ->
        adapter.selectedPosition = list.indexOf(item)
        adapter.notifyDataSetChanged()
      }
      marginTypeAdapter?.let { adapter ->
        adapter.selectedPosition = list.indexOf(item)
        adapter.notifyDataSetChanged()
      }
    }
  }

  /**
   * Shows the window below anchor, shifted by xOffset and yOffset, or hides it if it is showing.
   * Before any create call the window is null and nothing happens.
   */
  fun togglePopup(anchor: View, xOffset: Int, yOffset: Int) {
    if (popupWindow?.isShowing == true) {
      popupWindow?.dismiss()
    } else {
      popupWindow?.showAsDropDown(anchor, xOffset, yOffset)
    }
  }

}
