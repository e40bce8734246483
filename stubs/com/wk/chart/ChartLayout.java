// Stand-in for the wk chart layout: holds the chart views and decides which chart parts they show.
package com.wk.chart;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.wk.chart.compat.ChartConstraintSet;
import com.wk.chart.enumeration.DataType;
import com.wk.chart.enumeration.ModuleType;

import java.util.ArrayList;
import java.util.List;

/**
 * A frame around a ChartView (and its loading view) that keeps the chart's parts: the main chart
 * (candles by default), the indicators drawn over it (MA by default) and the sub charts below it
 * (volume by default). switchModuleType changes them; the ChartView reads them when it draws. A
 * ChartConstraintSet can hide children and tie their edges to other children.
 */
public class ChartLayout extends FrameLayout {
    private ModuleType mainModule = ModuleType.CANDLE;
    private final List<ModuleType> mainIndicators = new ArrayList<>();
    private final List<ModuleType> subModules = new ArrayList<>();
    private DataType dataDisplayType = DataType.REAL_TIME;
    private ChartConstraintSet constraintSet;
    private final Rect bounds = new Rect();

    public ChartLayout(Context context) {
        this(context, null);
    }

    public ChartLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mainIndicators.add(ModuleType.MA);
        subModules.add(ModuleType.VOLUME);
    }

    public DataType getDataDisplayType() {
        return dataDisplayType;
    }

    public void setDataDisplayType(DataType dataDisplayType) {
        this.dataDisplayType = dataDisplayType;
    }

    public ModuleType getMainModule() {
        return mainModule;
    }

    public List<ModuleType> getMainIndicators() {
        return new ArrayList<>(mainIndicators);
    }

    public List<ModuleType> getSubModules() {
        return new ArrayList<>(subModules);
    }

    /**
     * Shows the given parts: a main chart type replaces the main chart, main indicators replace
     * the drawn-over indicators, sub chart types replace the sub charts; HIDE_MAIN_CHART clears
     * the main indicators and HIDE_SUB_CHART the sub charts. Returns the position of the first
     * given part among the parts now shown (main chart first, then its indicators, then the sub
     * charts; the HIDE types and FLOAT count as the main chart), or -1 when no part is given.
     */
    public int switchModuleType(ModuleType... types) {
        if (types == null || types.length == 0) {
            return -1;
        }
        List<ModuleType> newIndicators = new ArrayList<>();
        List<ModuleType> newSubs = new ArrayList<>();
        boolean indicatorsGiven = false;
        boolean subsGiven = false;
        for (ModuleType type : types) {
            if (type.isMainChart()) {
                mainModule = type;
            } else if (type.isMainIndicator()) {
                indicatorsGiven = true;
                if (!newIndicators.contains(type)) {
                    newIndicators.add(type);
                }
            } else if (type.isSubIndicator()) {
                subsGiven = true;
                if (!newSubs.contains(type)) {
                    newSubs.add(type);
                }
            } else if (type == ModuleType.HIDE_MAIN_CHART) {
                indicatorsGiven = true;
            } else if (type == ModuleType.HIDE_SUB_CHART) {
                subsGiven = true;
            }
        }
        if (indicatorsGiven) {
            mainIndicators.clear();
            mainIndicators.addAll(newIndicators);
        }
        if (subsGiven) {
            subModules.clear();
            subModules.addAll(newSubs);
        }
        ModuleType first = types[0];
        if (first.isMainIndicator()) {
            return 1 + mainIndicators.indexOf(first);
        }
        if (first.isSubIndicator()) {
            return 1 + mainIndicators.size() + subModules.indexOf(first);
        }
        return 0;
    }

    public void setConstraintSet(ChartConstraintSet constraintSet) {
        this.constraintSet = constraintSet;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int visibility = constraintSet.getVisibility(child.getId());
            if (child.getId() != View.NO_ID && visibility != -1) {
                child.setVisibility(visibility);
            }
        }
        requestLayout();
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (constraintSet == null) {
            return;
        }
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getId() == View.NO_ID || child.getVisibility() == GONE) {
                continue;
            }
            List<ChartConstraintSet.Connection> connections = constraintSet.getConnections(child.getId());
            if (connections.isEmpty()) {
                continue;
            }
            int l = child.getLeft();
            int t = child.getTop();
            int r = child.getRight();
            int b = child.getBottom();
            for (ChartConstraintSet.Connection c : connections) {
                if (!targetBounds(c.targetId)) {
                    continue;
                }
                int anchor = edge(c.targetSide);
                switch (c.side) {
                    case ChartConstraintSet.LEFT:
                    case ChartConstraintSet.START:
                        l = anchor + c.margin;
                        break;
                    case ChartConstraintSet.RIGHT:
                    case ChartConstraintSet.END:
                        r = anchor - c.margin;
                        break;
                    case ChartConstraintSet.TOP:
                        t = anchor + c.margin;
                        break;
                    case ChartConstraintSet.BOTTOM:
                        b = anchor - c.margin;
                        break;
                    default:
                        break;
                }
            }
            if (r < l) {
                r = l;
            }
            if (b < t) {
                b = t;
            }
            if (r - l != child.getMeasuredWidth() || b - t != child.getMeasuredHeight()) {
                child.measure(MeasureSpec.makeMeasureSpec(r - l, MeasureSpec.EXACTLY),
                        MeasureSpec.makeMeasureSpec(b - t, MeasureSpec.EXACTLY));
            }
            child.layout(l, t, r, b);
        }
    }

    /**
     * Loads the bounds of the target (the layout itself for id 0) into bounds.
     */
    private boolean targetBounds(int targetId) {
        if (targetId == ChartConstraintSet.PARENT_ID) {
            bounds.set(0, 0, getWidth(), getHeight());
            return true;
        }
        View target = findViewById(targetId);
        if (target == null) {
            return false;
        }
        bounds.set(target.getLeft(), target.getTop(), target.getRight(), target.getBottom());
        return true;
    }

    private int edge(int side) {
        switch (side) {
            case ChartConstraintSet.LEFT:
            case ChartConstraintSet.START:
                return bounds.left;
            case ChartConstraintSet.RIGHT:
            case ChartConstraintSet.END:
                return bounds.right;
            case ChartConstraintSet.TOP:
                return bounds.top;
            default:
                return bounds.bottom;
        }
    }
}
