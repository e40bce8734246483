/*
 * Handles taps in the P2P order sort menu's popups and keeps its time, status and buy/sell type
 * filters in step with each other. Mode 0 handles the time grid, mode 1 the single-line status
 * list, and any other mode the type grid. Each branch updates the selection and dismisses its
 * popup. Only when itemChoseListener is set does it relabel textView and call onItemChose. A
 * status or type choice can also rewrite the other filter's label, set typePopup and statusPopup
 * to null and refill the status map through fillStatusMap.
 */
package sortmenu;

import android.view.View;

import com.ascendex.exchange.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;

import io.garvotix.exchange.dashboard.p2p.entity.P2POrderSideEnum;
import io.garvotix.exchange.dashboard.p2p.entity.P2POrderTabEnum;
import io.garvotix.exchange.dashboard.p2p.fragment.P2pOrderListItemClickListener;
import io.garvotix.exchange.widget.sort.ArrowTextView;
import io.garvotix.exchange.widget.sort.P2PSortMenuAdapterView;
import io.garvotix.exchange.widget.sort.adapter.SortGrideAdapter;
import io.garvotix.exchange.widget.sort.adapter.SortSingleLineAdapter;

import java.util.ArrayList;

/**
 * 排序菜单Item事件
 * 1、分为单行和网格两种
 */

public final class SortMenuItemListener implements OnItemChildClickListener {
    public final int                    mode;
    public final P2PSortMenuAdapterView menuView;
    public final ArrowTextView          textView;
    public final ArrayList              itemList;

    public SortMenuItemListener(P2PSortMenuAdapterView menuView, ArrowTextView textView, ArrayList itemList) {
        // The three-argument constructor always selects mode 1, the status list.
        mode = 1;
        this.menuView = menuView;
        this.textView = textView;
        this.itemList = itemList;
    }

    public SortMenuItemListener(P2PSortMenuAdapterView menuView, ArrayList itemList, ArrowTextView textView, int mode) {
        this.mode = mode;
        this.menuView = menuView;
        this.itemList = itemList;
        this.textView = textView;
    }

    @Override public final void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        switch (mode) {
            case 0:
                int defaultStyle = P2PSortMenuAdapterView.DEFAULT_INDEX;
                menuView.getClass();
                if (adapter instanceof SortGrideAdapter) {
                    ((SortGrideAdapter) adapter).setSelectedPosition(position);
                }
                menuView.timePopup.dismiss();
                if (menuView.itemChoseListener != null) {
                    String result = adapter.getData().get(position).toString();
                    // The timeMap value counts minutes and becomes milliseconds. For example, 60
                    // gives 3,600,000. The result goes in the first argument, with every text
                    // argument null.
                    long timeFilter = ((Long) menuView.timeMap.get(itemList.get(position)) * 60L * 1000L);
                    ((OnItemChoseListener) menuView.itemChoseListener).onItemChose(timeFilter, menuView.menuKind, null, null, null);
                    if (menuView.getResources().getString(R.string.app_sort_all).equals(result)) {
                        // Choosing All shows the app_date label rather than the word All.
                        textView.getTvContent().setText(menuView.getResources().getString(R.string.app_date));
                    } else {
                        textView.getTvContent().setText(result);
                    }

                }
                return;
            case 1:
                defaultStyle = P2PSortMenuAdapterView.DEFAULT_INDEX;
                menuView.getClass();
                // SortSingleLineAdapter has no setter used here, so the field is set directly and
                // notifyDataSetChanged redraws the rows to move the mark.
                if (adapter instanceof SortSingleLineAdapter) {
                    SortSingleLineAdapter sortSingleLineAdapter = (SortSingleLineAdapter) adapter;
                    sortSingleLineAdapter.selectedPosition = position;
                    sortSingleLineAdapter.notifyDataSetChanged();
                }
                menuView.statusPopup.dismiss();
                if (menuView.itemChoseListener != null) {
                    String result = adapter.getData().get(position).toString();
                    textView.setTvContent(result);
                    // defaultStatus keeps the chosen label text, not the statusMap value.
                    menuView.defaultStatus = result;
                    //按所选状态切换买卖类型、重置状态筛选并过滤数据
                    if (P2POrderTabEnum.TRADING.getTab().equals(menuView.tabType) || P2POrderTabEnum.ALL.getTab().equals(menuView.tabType)) {
                        // Only on the trading and all tabs does a status imply a side. The two
                        // buy-side statuses send the BUY side together with the status value,
                        // switch the type label to app_buy_coin_continue and refill the map for
                        // BUY. The statusMap lookup runs before fillStatusMap, so it reads the map
                        // the tapped list was built from.
                        if (result.equals(menuView.getResources().getString(R.string.app_p2p_payment_pending)) || result.equals(menuView.getResources().getString(R.string.app_p2p_order_status_paid_text))) {
                            ((OnItemChoseListener) menuView.itemChoseListener).onItemChose(-1, menuView.menuKind, null, P2POrderSideEnum.BUY.getSide(), (String) menuView.statusMap.get(itemList.get(position)));
                            menuView.defaultCategory = menuView.getResources().getString(R.string.app_buy_coin_continue);
                            menuView.typeSortView.setTvContent(menuView.defaultCategory);
                            menuView.typePopup = null;
                            menuView.statusPopup = null;
                            menuView.fillStatusMap("BUY");
                        } else if (result.equals(menuView.getResources().getString(R.string.app_p2p_receive_payment_pending)) || result.equals(menuView.getResources().getString(R.string.app_p2p_sell_order_status_paid_text))) {
                            ((OnItemChoseListener) menuView.itemChoseListener).onItemChose(-1, menuView.menuKind, null, P2POrderSideEnum.SELL.getSide(), (String) menuView.statusMap.get(itemList.get(position)));
                            menuView.defaultCategory = menuView.getResources().getString(R.string.app_p2p_sell_2);
                            menuView.typeSortView.setTvContent(menuView.defaultCategory);
                            menuView.typePopup = null;
                            menuView.statusPopup = null;
                            menuView.fillStatusMap("SELL");
                        } else {
                            ((OnItemChoseListener) menuView.itemChoseListener).onItemChose(-1, menuView.menuKind, null, null, (String) menuView.statusMap.get(itemList.get(position)));
                            menuView.typePopup = null;
                            menuView.statusPopup = null;
                            menuView.fillStatusMap("ALL");
                        }
                    } else {
                        ((OnItemChoseListener) menuView.itemChoseListener).onItemChose(-1, menuView.menuKind, null, null, (String) menuView.statusMap.get(itemList.get(position)));
                    }

                }
                return;
            default:
                defaultStyle = P2PSortMenuAdapterView.DEFAULT_INDEX;
                menuView.getClass();
                if (adapter instanceof SortGrideAdapter) {
                    ((SortGrideAdapter) adapter).setSelectedPosition(position);
                }
                menuView.typePopup.dismiss();
                if (menuView.itemChoseListener != null) {
                    // sideMap turns the tapped position's key into the type string, which goes
                    // both to fillStatusMap and to onItemChose.
                    String type = (String) menuView.sideMap.get(itemList.get(position));
                    CharSequence text = textView.getTvContent().getText();
                    // Only a change of type resets the status filter. For example, tapping Sell
                    // while Buy is shown refills the map, shows All, and sends an empty status
                    // string. Tapping the type already shown sends null as the status instead.
                    if (!adapter.getData().get(position).toString().contentEquals(text)) {
                        textView.setTvContent(adapter.getData().get(position).toString());
                        menuView.fillStatusMap(type);
                        menuView.statusSortView.setTvContent(menuView.getResources().getString(R.string.app_sort_all));
                        menuView.defaultStatus = menuView.getResources().getString(R.string.app_sort_all);
                        menuView.statusPopup = null;
                        ((OnItemChoseListener) menuView.itemChoseListener).onItemChose(-1, menuView.menuKind, null, type, "");
                    } else {
                        ((OnItemChoseListener) menuView.itemChoseListener).onItemChose(-1, menuView.menuKind, null, type, null);
                    }
                }
        }
    }
}
