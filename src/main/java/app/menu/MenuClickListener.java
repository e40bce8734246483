package app.menu;

import android.view.View;
import android.widget.PopupWindow;

import io.garvotix.exchange.market.ui.base.FavoriteMenuAction;

/**
 * Click on the add/remove entry of a market row's favourite menu: adds the row's market when
 * isAdd is true, removes it otherwise.
 */
public final class MenuClickListener implements View.OnClickListener {
    public final FavoriteMenuAction action;
    public final PopupWindow popupWindow;
    public final boolean isAdd;

    public MenuClickListener(FavoriteMenuAction action, PopupWindow popupWindow, boolean isAdd) {
        this.action = action;
        this.popupWindow = popupWindow;
        this.isAdd = isAdd;
    }

    @Override
    public void onClick(View v) {
        action.invoke(isAdd, popupWindow);
    }
}
