/*
 * Configures a popup for the K-line main-draw settings. It supplies its layout, a full-width size,
 * no animation style, and a height that fits between the selector view and the screen edge. The
 * selector view, selectorFlag and context come from BasePopup. isOrderShown reads a persisted flag
 * from the default MMKV store.
 */
package io.garvotix.exchange.kline.ui.klinebeta;

import android.app.Activity;
import android.content.Context;
import android.graphics.RectF;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.ascendex.exchange.R;
import com.tencent.mmkv.MMKV;

import app.datetime.ScreenUtils;
import app.popup.BasePopup;
import io.garvotix.exchange.trading.entitytype.ExchangeType;

public final class KlineMainDrawPopWindow extends BasePopup {
    public final BaseLandNewKlineActivity activity;
    public final ExchangeType exchangeType;

    /**
     * Always equal to the showAtTop value passed to BasePopup.
     */
    public final boolean isLandscape;

    public LinearLayout maSettingLayout;
    public ConstraintLayout positionInfoLayout;
    public ImageView positionInfoFlag;
    public TextView positionInfoText;
    public ConstraintLayout quickOrderLayout;
    public ImageView quickOrderFlag;
    public TextView quickOrderText;
    public ImageView showOrderFlag;
    public TextView showOrderText;
    public GridView mainDrawGrid;
    public GridView subDrawGrid;

    public KlineMainDrawPopWindow(BaseLandNewKlineActivity activity, Context context, LinearLayout horizontalLayout, RadioGroup radioGroup, boolean showAtTop, ExchangeType exchangeType) {
        super(context, horizontalLayout, radioGroup, showAtTop);
        this.activity = activity;
        this.exchangeType = exchangeType;
        this.isLandscape = showAtTop;
    }

    @Override
    public int getAnimationStyle() {
        // Returns -1 as the popup's animation style.
        return -1;
    }

    @Override
    public int getLayoutId() {
        return R.layout.layout_kline_maindraw_popwindow;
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
        // With selectorFlag set, the popup height equals the selector view's top edge.
        if (selectorFlag) {
            height = (int) viewRect.top;
        } else {
            int navigationHeight = ScreenUtils.getNavigationBarHeight(context);
            boolean hasNavigationBar = ScreenUtils.hasNavigationBar((Activity) context);
            // Otherwise the height is the screen height minus the selector's bottom, minus the
            // navigation bar when one is present. For example, 2340 - 400 - 130 = 1810.
            height = (int) (ScreenUtils.getScreenHeight(((Activity) context)) - viewRect.bottom - (!hasNavigationBar ? 0 : navigationHeight));
        }
        return height;
    }

    public static boolean isOrderShown() {
        MMKV defaultMMKV = MMKV.defaultMMKV();
        // The flag defaults to true when the klineShowOrder key has never been written.
        return defaultMMKV.decodeBool("klineShowOrder", true);
    }
}
