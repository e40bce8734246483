package io.garvotix.exchange.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.viewbinding.ViewBinding;

import com.github.mikephil.charting.charts.LineChart;

/**
 * Holds a single LineChart under a FrameLayout root, both passed in by the caller.
 */
public final class FmOptionChartLayoutBinding implements ViewBinding {
    public final FrameLayout rootView;

    public final LineChart chart;

    public FmOptionChartLayoutBinding(FrameLayout rootView, LineChart chart) {
        this.rootView = rootView;
        this.chart = chart;
    }

    @Override
    public final View getRoot() {
        return rootView;
    }
}
