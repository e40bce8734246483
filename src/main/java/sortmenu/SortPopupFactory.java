/*
 * Builds a focusable PopupWindow as wide as the screen and popupHeight tall. It shows list in a
 * two-column SortGrideAdapter grid and sends item-child clicks to listener. It pre-selects the
 * entry that matches selected, ignoring case. Taps on the root view go to a PopupClickListener
 * that holds the window.
 */
package sortmenu;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ascendex.exchange.R;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;

import io.garvotix.exchange.balance.ui.wallet.withdraw.PopupClickListener;
import io.garvotix.exchange.widget.sort.adapter.SortGrideAdapter;

import java.util.ArrayList;

import app.datetime.ScreenUtils;

public final class SortPopupFactory {

    public static PopupWindow createSortPopup(Context context, ArrayList list, String selected,
            OnItemChildClickListener listener, int popupHeight) {
        View root = View.inflate(context, R.layout.view_pop_sort_grid_layout, null);
        RecyclerView recyclerView = root.findViewById(R.id.recycler_view);
        SortGrideAdapter adapter = new SortGrideAdapter(list);

        recyclerView.setLayoutManager(new GridLayoutManager(context, 2));
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemChildClickListener(listener);

        // A null or empty selected leaves no position marked. With duplicate entries, only the
        // first match is marked because the loop breaks.
        if (!TextUtils.isEmpty(selected)) {
            for (int i = 0; i < list.size(); i++) {
                // The cast requires every list element to be a String.
                if (((String) list.get(i)).equalsIgnoreCase(selected)) {
                    adapter.setSelectedPosition(i);
                    break;
                }
            }
        }

        // The last argument makes the window focusable, so it takes key and touch focus while
        // shown.
        PopupWindow popupWindow = new PopupWindow(root,
                ScreenUtils.getScreenWidth(context),
                popupHeight, true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
        recyclerView.setOnClickListener(null);
        root.setOnClickListener(new PopupClickListener(popupWindow, 8));
        return popupWindow;
    }
}
