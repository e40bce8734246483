/*
 * Handles a tap in one of SortMenuAdapterView's grid popups, where mode selects the popup: 0 is
 * gridPopup for the fourth filter, 1 is timePopup for the third filter, and any other value is
 * filterPopup for the second filter. Each branch marks the tapped position when the adapter is a
 * SortGrideAdapter and dismisses its popup. Only when itemChoseListener is set does it update the
 * filter label and call onSortSelected with the one value that filter controls. itemList must
 * match the adapter data position by position, because the same index reads the shown label from
 * the adapter and the lookup key from itemList.
 */
package sortmenu;

import android.view.View;

import com.ascendex.exchange.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;

import androidx.room.AppHelpers;

import io.garvotix.exchange.widget.sort.SortMenuAdapterView;
import io.garvotix.exchange.widget.sort.adapter.SortGrideAdapter;

import java.util.ArrayList;

public final class SortMenuGridListener implements OnItemChildClickListener {
    public final int                 mode;
    public final SortMenuAdapterView menuView;
    public final ArrayList           itemList;

    public SortMenuGridListener(SortMenuAdapterView menuView, ArrayList itemList, int mode) {
        this.mode = mode;
        this.menuView = menuView;
        this.itemList = itemList;
    }

    @Override public final void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        switch (mode) {
            case 0:
                int defaultStyle = SortMenuAdapterView.DEFAULT_STYLE;
                menuView.getClass();
                if (adapter instanceof SortGrideAdapter) {
                    ((SortGrideAdapter) adapter).setSelectedPosition(position);
                }
                // The popup is dismissed even when no listener is set, so the tap still closes it.
                menuView.gridPopup.dismiss();
                if (menuView.itemChoseListener != null) {
                    String result = adapter.getData().get(position).toString();
                    if (menuView.getResources().getString(R.string.app_sort_all).equals(result)) {
                        // Choosing "All" puts the app_type label back through AppHelpers.setTextFromResource instead of
                        // showing "All".
                        AppHelpers.setTextFromResource(menuView, R.string.app_type, menuView.fourthFilter.getTvContent());
                    } else {
                        menuView.fourthFilter.setTvContent(result);
                    }
                    // The coinOptions value for this position's key goes in the last argument,
                    // with time -1L and the coin and transaction arguments null.
                    menuView.itemChoseListener.onSortSelected(-1L, menuView.menuKind, null, null, (String) menuView.coinOptions.get(itemList.get(position)));
                }
                return;
            case 1:
                defaultStyle = SortMenuAdapterView.DEFAULT_STYLE;
                menuView.getClass();
                if (adapter instanceof SortGrideAdapter) {
                    ((SortGrideAdapter) adapter).setSelectedPosition(position);
                }
                menuView.timePopup.dismiss();
                if (menuView.itemChoseListener != null) {
                    String result = adapter.getData().get(position).toString();
                    // The map value is multiplied by 60 × 1000, so it is treated as minutes. For
                    // example, 30 gives 1,800,000 ms. A key missing from timeOptions unboxes null
                    // and throws NullPointerException.
                    long timeFilter = ((Long) menuView.timeOptions.get(itemList.get(position)) * 60L * 1000L);
                    // Here the listener is called before the label changes, the reverse of the
                    // other two branches.
                    menuView.itemChoseListener.onSortSelected(timeFilter, menuView.menuKind, null, null, null);
                    // Choosing All puts the app_date label back instead of showing All.
                    if (menuView.getResources().getString(R.string.app_sort_all).equals(result)) {
                        AppHelpers.setTextFromResource(menuView, R.string.app_date, menuView.thirdFilter.getTvContent());
                    } else {
                        menuView.thirdFilter.getTvContent().setText(result);
                    }
                }
                return;
            default:
                defaultStyle = SortMenuAdapterView.DEFAULT_STYLE;
                menuView.getClass();
                if (adapter instanceof SortGrideAdapter) {
                    ((SortGrideAdapter) adapter).setSelectedPosition(position);
                }
                menuView.filterPopup.dismiss();
                if (menuView.itemChoseListener != null) {
                    menuView.secondFilter.setTvContent(adapter.getData().get(position).toString());
                    // The menuOptions value is passed as the transaction argument, with time -1L
                    // and the other text arguments null.
                    String pageTabParam = (String) menuView.menuOptions.get(itemList.get(position));
                    menuView.itemChoseListener.onSortSelected(-1L, menuView.menuKind, null, pageTabParam, null);
                }
        }
    }
}
