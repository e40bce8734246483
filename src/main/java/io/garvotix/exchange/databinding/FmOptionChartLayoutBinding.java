package io.garvotix.exchange.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ascendex.exchange.R;
import com.github.mikephil.charting.charts.LineChart;

/**
 * Holds a single LineChart under a FrameLayout root.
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

    public static FmOptionChartLayoutBinding bind(View rootView) {
        // id holds the view being looked up, so the exception names the first one missing.
        int id;
        missingId: {
            id = R.id.chart;
            LineChart chart = ViewBindings.findChildViewById(rootView, id);
            if (chart == null) {
                break missingId;
            }

            // The cast requires the layout root to be a FrameLayout.
            return new FmOptionChartLayoutBinding((FrameLayout) rootView, chart);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    public static FmOptionChartLayoutBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.fm_option_chart_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
