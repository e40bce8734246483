/*
 * Builds two sort-menu popups over one shared layout containing a RecyclerView. Each builder fills
 * an adapter with the items, wires the caller's item-click listener, and preselects the entry that
 * matches the given key. It then sizes the window in dp and returns it. The caller shows and
 * dismisses the returned window. One builder matches market items by name and uses two fixed
 * heights. The other matches search queries by tag and grows with the item count.
 */
package ui.popup;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.PopupWindow;

import androidx.navigation.ui.PickListeners;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.dashboard.SearchQuery;

import garvotix.widget.ClickListenerHolder;

import com.ascendex.exchange.R;

import io.garvotix.exchange.balance.ui.wallet.withdraw.PopupClickListener;
import io.garvotix.exchange.base.ui.BaseActivity;
import io.garvotix.exchange.dashboard.overview.adapter.MarketsSortItem;
import io.garvotix.exchange.dashboard.overview.adapter.MarketsSortMenuAdapter;
import io.garvotix.exchange.dashboard.overview.adapter.SEARCH_TAG;
import io.garvotix.exchange.dashboard.overview.adapter.SortMenuAdapter;
import io.garvotix.exchange.widget.lockview.DensityUtil;

import java.util.ArrayList;

/**
 * 排序弹窗构建
 */
public final class SortPopupFactory {

    /**
     * 创建市场排序弹窗（少于6项时使用较低高度）
     */
    public static PopupWindow createMarketsSortPopup(
            Context context,
            ArrayList<MarketsSortItem> datas,
            String checkId,
            ClickListenerHolder click) {

        // The view is inflated without a parent, so the PopupWindow becomes its host.
        View contentView = View.inflate(context, R.layout.crypto_sort_pop_layout, null);
        RecyclerView rv = contentView.findViewById(R.id.recycler_view);

        MarketsSortMenuAdapter adapter = new MarketsSortMenuAdapter(datas);
        // A grid with span 1 lays items out as a single column.
        rv.setLayoutManager(new GridLayoutManager(context, 1));
        rv.setNestedScrollingEnabled(false);
        rv.setAdapter(adapter);
        adapter.setOnItemChildClickListener(click);

        // The first name equal to checkId, ignoring case, is selected; no match keeps the
        // adapter's default selection.
        if (!TextUtils.isEmpty(checkId)) {
            int position = -1;
            for (int i = 0; i < datas.size(); i++) {
                MarketsSortItem item = datas.get(i);
                if (item.getName().equalsIgnoreCase(checkId)) {
                    position = i;
                    break;
                }
            }
            if (position != -1) {
                adapter.setSelectedPosition(position);
                adapter.notifyDataSetChanged();
            }
        }

        // Five or fewer items get 232dp and six or more get 272dp; the width is fixed at 236dp in
        // both cases.
        int height = DensityUtil.dp2px(context, 272);
        int size = datas.size();
        if (size < 6) {
            height = DensityUtil.dp2px(context, 232);
        }
        int width = DensityUtil.dp2px(context, 236);

        // Focusable, so it takes key and touch focus; outside touches are also delivered so it can
        // be dismissed.
        PopupWindow popupWindow = new PopupWindow(contentView, width, height, true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
        // Background taps on contentView go to PopupClickListener with this window; the two
        // builders pass different codes, 3 here and 1 below.
        rv.setOnClickListener(null);
        contentView.setOnClickListener(new PopupClickListener(popupWindow, 3));
        return popupWindow;
    }

    /**
     * 创建通用排序弹窗（根据item数动态计算高度）
     */
    public static PopupWindow createSortPopup(
            BaseActivity activity,
            ArrayList<SearchQuery> datas,
            SEARCH_TAG checkId,
            PickListeners click) {

        View contentView = View.inflate(activity, R.layout.crypto_sort_pop_layout, null);
        RecyclerView rv = contentView.findViewById(R.id.recycler_view);

        SortMenuAdapter adapter = new SortMenuAdapter(datas);
        rv.setLayoutManager(new LinearLayoutManager(activity));
        rv.setNestedScrollingEnabled(false);
        rv.setAdapter(adapter);
        adapter.setOnItemChildClickListener(click);

        // Tags are compared by reference, and the first query whose tag is checkId is selected.
        if (checkId != null) {
            int position = -1;
            for (int i = 0; i < datas.size(); i++) {
                SearchQuery query = datas.get(i);
                if (query.getTag() == checkId) {
                    position = i;
                    break;
                }
            }
            if (position != -1) {
                adapter.setSelectedPosition(position);
                adapter.notifyDataSetChanged();
            }
        }

        int width = DensityUtil.dp2px(activity, 236);
        // Height is 32dp per item plus 70dp; four items give 128 + 70 = 198dp. An empty list still
        // gets 70dp, and each term is converted and rounded separately.
        int height = (datas.size() * DensityUtil.dp2px(activity, 32))
                + DensityUtil.dp2px(activity, 70);
        PopupWindow popupWindow = new PopupWindow(contentView, width, height, true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
        rv.setOnClickListener(null);
        contentView.setOnClickListener(new PopupClickListener(popupWindow, 1));
        return popupWindow;
    }
}
