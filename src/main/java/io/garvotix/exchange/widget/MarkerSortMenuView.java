/*
 * Header with three sort columns for a market list, where each column cycles through no arrow,
 * down and up. initView inflates the views and picks the normal or compact price column. setupSort
 * then labels the columns for the market type and registers this view as their click listener, and
 * onClick turns a tap into a MarketSortType passed to the listener. The arrow state lives in each
 * column's view tag, and taps do nothing until setupSort has run.
 */
package io.garvotix.exchange.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ascendex.exchange.R;

import app.databinding.StyleableAttrs;

import io.garvotix.exchange.market.helper.MarketSortType;
import io.garvotix.exchange.market.helper.MarketType;

public class MarkerSortMenuView extends FrameLayout implements View.OnClickListener {
    public TextView volumeCheckbox; // 成交量
    public TextView h24Checkbox; // 涨幅
    public TextView nowPriceCheckbox; // 价格
    public TextView nowPriceCheckbox1;
    public TextView nowPriceLine;

    /**
     * Read from the markerSortCompact attribute; when true, the price column is shown in its
     * compact form.
     */
    public Boolean compact = false; // 是否是紧凑模式


    public MarketSortSelectListener listener;
    /**
     * Default order for the market type, sent when a column goes from up back to no arrow; it
     * stays UN_RANK until setupSort runs.
     */
    public MarketSortType sortType = MarketSortType.UN_RANK;

    public MarkerSortMenuView(@NonNull Context context) {
        super(context);
        initView(context, null);
    }

    public MarkerSortMenuView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs);
    }

    public MarkerSortMenuView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs);
    }

    /**
     * 向下箭头
     */
    public final void setDownArrow(TextView view) {
        Drawable drawableRight = getResources().getDrawable(R.drawable.btn_sort_sel_down);
        // setCompoundDrawables draws with the drawable's current bounds, so each arrow is first
        // sized to its minimum size; the tag records the state that onClick reads.
        drawableRight.setBounds(0, 0, drawableRight.getMinimumWidth(), drawableRight.getMinimumHeight());
        view.setCompoundDrawables(null, null, drawableRight, null);
        view.setTag(CHOSE_STATUS.DOWN);
    }

    /**
     * 向上箭头
     */
    public final void setUpArrow(TextView view) {
        Drawable drawableRight = getResources().getDrawable(R.drawable.btn_sort_sel_up);
        drawableRight.setBounds(0, 0, drawableRight.getMinimumWidth(), drawableRight.getMinimumHeight());
        view.setCompoundDrawables(null, null, drawableRight, null);
        view.setTag(CHOSE_STATUS.UP);
    }

    /**
     * 介乎向上和向下的箭头
     */
    public final void setNoArrow(TextView view) {
        Drawable drawableRight = getResources().getDrawable(R.drawable.btn_sort_nol);
        drawableRight.setBounds(0, 0, drawableRight.getMinimumWidth(), drawableRight.getMinimumHeight());
        view.setCompoundDrawables(null, null, drawableRight, null);
        view.setTag(CHOSE_STATUS.DEF);
    }

    public final void setupSort(MarketType markerType, MarketSortSelectListener listener) {
        // Must run after initView, so that in compact mode the price field already points at the
        // compact view.
        sortType = MarketSortType.getDefSortType(markerType);
        this.listener = listener;
        nowPriceCheckbox.setOnClickListener(this);
        volumeCheckbox.setOnClickListener(this);
        h24Checkbox.setOnClickListener(this);
        // PLATE and PLATE_ASSET get their own column titles; every other market type uses the
        // app_market titles.
        if (markerType == MarketType.PLATE) {
            volumeCheckbox.setText(getResources().getText(R.string.app_plate_name));
            nowPriceCheckbox.setText(getResources().getText(R.string.app_plate_index));
            h24Checkbox.setText(getResources().getText(R.string.app_plate_contribution_increase));
        } else if (markerType == MarketType.PLATE_ASSET) {
            volumeCheckbox.setText(getResources().getText(R.string.app_plate_market_value));
            nowPriceCheckbox.setText(getResources().getText(R.string.app_market_now_price));
            h24Checkbox.setText(getResources().getText(R.string.app_market_24h_rate));
        } else {
            volumeCheckbox.setText(getResources().getText(R.string.app_market_coin_amount));
            nowPriceCheckbox.setText(getResources().getText(R.string.app_market_now_price));
            h24Checkbox.setText(getResources().getText(R.string.app_market_24h_rate));
        }
        // All three columns start with no arrow, so the first tap on any column selects its _H
        // type.
        setNoArrow(volumeCheckbox);
        setNoArrow(nowPriceCheckbox);
        setNoArrow(h24Checkbox);
    }

    public final void initView(Context context, AttributeSet attrs) {
        inflate(context, R.layout.view_market_sort_menu_view, this);
        TypedArray ta = context.obtainStyledAttributes(attrs, StyleableAttrs.MarkerSortMenuView);
        compact = ta.getBoolean(R.styleable.MarkerSortMenuView_markerSortCompact, false);
        ta.recycle();
        volumeCheckbox = findViewById(R.id.icon_volume_checkbox);
        h24Checkbox = findViewById(R.id.h24_checkbox);
        nowPriceCheckbox = findViewById(R.id.now_price_checkbox);
        nowPriceCheckbox1 = findViewById(R.id.now_price_checkbox1);
        nowPriceLine = findViewById(R.id.now_price_line);
        // In compact mode the field is rebound to the second price view, so setupSort, the arrows
        // and onClick all act on the compact view while the normal one stays hidden.
        if (compact) {
            nowPriceLine.setVisibility(VISIBLE);
            nowPriceCheckbox1.setVisibility(VISIBLE);
            nowPriceCheckbox.setVisibility(GONE);
            nowPriceCheckbox = nowPriceCheckbox1;
        } else {
            nowPriceLine.setVisibility(GONE);
            nowPriceCheckbox1.setVisibility(GONE);
            nowPriceCheckbox.setVisibility(VISIBLE);
        }
    }


    @Override
    public final void onClick(View view) {
        // Taps are ignored when there is no listener or while the listener reports that it cannot
        // take clicks; the arrows then stay as they were.
        if (listener == null) {
            return;
        }
        if (!listener.isCanClick()) {
            return;
        }
        // A view with no tag counts as DEF, so it takes the same first step as a reset column.
        CHOSE_STATUS chose_status = view.getTag() == null ? CHOSE_STATUS.DEF : (CHOSE_STATUS) view.getTag();
        int viewId = view.getId();
        MarketSortType marketSortType = null;
        switch (viewId) {
            case R.id.now_price_checkbox:
            case R.id.now_price_checkbox1: {
                // 标记箭头
                // 默认-》向下箭头
                if (chose_status == CHOSE_STATUS.DEF) {
                    setDownArrow(nowPriceCheckbox);
                    marketSortType = MarketSortType.PRICE_H;
                } else if (chose_status == CHOSE_STATUS.DOWN) {
                    setUpArrow(nowPriceCheckbox);
                    marketSortType = MarketSortType.PRICE_L;
                } else if (chose_status == CHOSE_STATUS.UP) {
                    setNoArrow(nowPriceCheckbox);
                    marketSortType = sortType;
                }
                setNoArrow(volumeCheckbox);
                setNoArrow(h24Checkbox);
                break;
            }
            case R.id.icon_volume_checkbox: {
                if (chose_status == CHOSE_STATUS.DEF) {
                    setDownArrow(volumeCheckbox);
                    marketSortType = MarketSortType.VOLUME_H;
                } else if (chose_status == CHOSE_STATUS.DOWN) {
                    setUpArrow(volumeCheckbox);
                    marketSortType = MarketSortType.VOLUME_L;
                } else if (chose_status == CHOSE_STATUS.UP) {
                    setNoArrow(volumeCheckbox);
                    marketSortType = sortType;
                }
                setNoArrow(nowPriceCheckbox);
                setNoArrow(h24Checkbox);
                break;
            }
            case R.id.h24_checkbox: {
                if (chose_status == CHOSE_STATUS.DEF) {
                    setDownArrow(h24Checkbox);
                    marketSortType = MarketSortType.H24_H;

                } else if (chose_status == CHOSE_STATUS.DOWN) {
                    setUpArrow(h24Checkbox);
                    marketSortType = MarketSortType.H24_L;

                } else if (chose_status == CHOSE_STATUS.UP) {
                    setNoArrow(h24Checkbox);
                    marketSortType = sortType;
                }
                setNoArrow(volumeCheckbox);
                setNoArrow(nowPriceCheckbox);
                break;
            }
        }
        // Called after every accepted tap; an id outside the three cases leaves marketSortType
        // null, and null is still passed on.
        listener.onSelectSortType(marketSortType);
    }

    /**
     * State stored in each column's tag: DEF means no arrow, DOWN follows one tap and UP follows
     * two.
     */
    public enum CHOSE_STATUS {
        DEF, UP, DOWN
    }
}
