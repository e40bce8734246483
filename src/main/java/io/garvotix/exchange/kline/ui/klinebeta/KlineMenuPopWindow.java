/*
 * Configures a popup for the K-line menu. It supplies its layout, a full-width size, no animation
 * style, and a height measured from the selector view inherited from BasePopup. It also keeps the
 * activity, a StatusPop and the selected title it was built with.
 */
package io.garvotix.exchange.kline.ui.klinebeta;

import android.app.Activity;
import android.content.Context;
import android.graphics.RectF;
import android.view.View;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.ascendex.exchange.R;

import app.datetime.ScreenUtils;
import app.popup.BasePopup;
import io.garvotix.exchange.kline.ui.widget.StatusPop;

public final class KlineMenuPopWindow extends BasePopup {
    public GridView gridView;
    public View maskView;
    public ConstraintLayout selectPeriodLayout;
    public ActivityRef activityRef;
    
    public final BaseLandNewKlineActivity activity;
    public final StatusPop statusPop;
    /**
     * Stores the title passed to the constructor.
     */
    public final String selectedName;
    /**
     * Always equal to the showAtTop value passed to BasePopup.
     */
    public final boolean isLandscape;

    public KlineMenuPopWindow(BaseLandNewKlineActivity activity, Context context, LinearLayout horizontalLayout, RadioGroup radioGroup, StatusPop statusPop, String title, boolean showAtTop) {
        super(context, horizontalLayout, radioGroup, showAtTop);
        this.activity = activity;
        this.statusPop = statusPop;
        this.selectedName = title;
        this.isLandscape = showAtTop;
    }

    @Override
    public int getAnimationStyle() {
        return -1;
    }

    @Override
    public int getLayoutId() {
        return R.layout.layout_kline_menu_popwindow;
    }

    @Override
    public void setupViews() {
    }

    @Override
    public int getPopupWidth() {
        return LinearLayout.LayoutParams.MATCH_PARENT;
    }

    @Override
    public int getPopupHeight() {
        int height;
        RectF viewRect = ScreenUtils.getViewRect(selectorView);
        if (selectorFlag) {
            // The cast applies to the top edge only, and then the selector's own height is
            // subtracted. For example, top 900 and height 120 give 780.
            height = (int) viewRect.top - selectorView.getHeight();
        } else {
            int navigationHeight = ScreenUtils.getNavigationBarHeight(context);
            boolean hasNavigationBar = ScreenUtils.hasNavigationBar((Activity) context);
            // Otherwise the height is the screen height minus the selector's bottom, minus the
            // navigation-bar height when a bar exists.
            height = (int) (ScreenUtils.getScreenHeight(((Activity) context)) - viewRect.bottom - (!hasNavigationBar ? 0 : navigationHeight));

        }
        return height;
    }
}
