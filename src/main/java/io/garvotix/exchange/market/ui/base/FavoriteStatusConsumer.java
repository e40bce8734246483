/*
 * Receives the favourite status looked up after a long-press on a market row and, for a logged-in
 * user, shows a small popup menu above the row's close-price view. The menu text offers adding or
 * removing, and its click handler gets a FavoriteMenuAction bound to the fragment, entity, adapter
 * and position, plus the popup and the add flag. When no user is logged in nothing is shown.
 */
package io.garvotix.exchange.market.ui.base;

import android.content.Context;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.ascendex.exchange.R;
import com.chad.library.adapter.base.BaseQuickAdapter;

import app.auth.session.UserSession;
import app.datetime.ScreenUtils;
import app.market.sort.RectHolder;
import app.menu.MenuClickListener;
import app.util.display.DisplayUtil;
import io.garvotix.exchange.dashboard.earn.ui.eligibility.OnDismissAction;
import io.garvotix.exchange.market.entity.MarketDataUIEntity;
import io.reactivex.functions.Consumer;

public final class FavoriteStatusConsumer implements Consumer {
    public final BaseMarketUIListFragment fragment;
    public final View view;
    public final MarketDataUIEntity entity;
    public final BaseQuickAdapter adapter;
    public final int position;

     public FavoriteStatusConsumer(BaseMarketUIListFragment marketFragment,
                                                  View mView,
                                                  MarketDataUIEntity marketDataUIEntity,
                                                  BaseQuickAdapter quickAdapter,
                                                  int position) {
        this.fragment = marketFragment;
        this.view = mView;
        this.entity = marketDataUIEntity;
        this.adapter = quickAdapter;
        this.position = position;
    }

    @Override
    public final void accept(Object obj) {
        BaseMarketUIListFragment marketUIListFragment = this.fragment;
        View view2 = this.view;
        MarketDataUIEntity marketDataUIEntity = this.entity;
        BaseQuickAdapter baseQuickAdapter = this.adapter;
        int i = this.position;
        // The lookup emits a Boolean, which is unboxed below.
        Boolean isFavorite = (Boolean) obj;
        Context context = marketUIListFragment.getContext();
        FavoriteMenuAction menuAction = new FavoriteMenuAction(marketUIListFragment , marketDataUIEntity, baseQuickAdapter, i);
        // The menu action object is built first, but it is used only when the popup is shown for a
        // logged-in user.
        if (UserSession.instance.isLoggedIn()) {
            View contentView = LayoutInflater.from(context).inflate(R.layout.pop_market_menu, null);
            TextView act_menu = contentView.findViewById(R.id.tv_action_menu);
            // Not a favourite offers "add", already a favourite offers "remove"; the !isFavorite
            // passed to MenuClickListener carries that same add or remove choice.
            if (!isFavorite) {
                act_menu.setText(context.getResources().getString(R.string.app_market_fav_add));
            } else {
                act_menu.setText(context.getResources().getString(R.string.app_market_fav_remove));
            }

            // The popup size is fixed in dp and converted to pixels, and the placement below uses
            // these pixel values.
            int popWidth = DisplayUtil.dpToPx(156);
            int popHeight = DisplayUtil.dpToPx(80);
            final PopupWindow mPopWindow = new PopupWindow(
                    contentView, popWidth, popHeight);

            // Outside touches are allowed and a background drawable is set, which lets a touch
            // outside the popup dismiss it.
            mPopWindow.setOutsideTouchable(true);
            mPopWindow.setBackgroundDrawable(new BitmapDrawable());
            contentView.findViewById(R.id.tv_action_menu).setOnClickListener(
                    new MenuClickListener(menuAction, mPopWindow, !isFavorite));

            View anchorView = view2;

            // The anchor rectangle is measured for the pressed row on every long-press
            RectHolder.rectF = ScreenUtils.getRect(anchorView.findViewById(R.id.icon_close));
            RectF anchorViewRectF = RectHolder.rectF;
            // RectHolder.rectF is static and holds the icon_close rect of the most recently
            // pressed row.

            int offsetWith = (int) ((anchorViewRectF.right - anchorViewRectF.left) / 2);
            // Centres the popup over icon_close: the half-width of the view minus the half-width
            // of the popup. If the view spans 600..800 and popWidth is 468 px, the offset is 100 -
            // 234 = -134.
            offsetWith = offsetWith - popWidth / 2;
            // The popup is lifted above the view's top by 90% of its own height, so its lower
            // tenth overlaps the row; with top 1000 and popHeight 240, y is 1000 - 216 = 784.
            int offsetHeight = (int) anchorViewRectF.top;
            int popViewHeight = (int) (popHeight * 0.9);
            // With NO_GRAVITY the x and y are taken from the top-left of the anchor's window; in
            // the example x is 600 - 134 = 466.
            mPopWindow.showAtLocation(anchorView, Gravity.NO_GRAVITY, (int) anchorViewRectF.left + offsetWith, offsetHeight - popViewHeight);
            mPopWindow.setOnDismissListener(new OnDismissAction(1));
        }
    }
}
