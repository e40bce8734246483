package app.chart.pie;

import android.content.Context;
import android.net.Uri;

import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.charts.PieRadarChartBase;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;

import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.IPieDataSet;

/**
 * The two constructors fill the fields with different types. build() works only after the Context
 * constructor, and getHighlight() only after the chart-view constructor. Calling the other method throws
 * ClassCastException.
 */
public abstract class PieHighlighterBase implements ModelLoaderFactory<Uri, Object> {
    public final Object chartView;
    public final Serializable rendererClass;

    public PieHighlighterBase(PieRadarChartBase view) {
        this.rendererClass = new ArrayList();
        this.chartView = view;
    }

    @Override
    public final ModelLoader<Uri, Object> build(MultiModelLoaderFactory viewRendererFactory) {
        // After the view constructor rendererClass holds an ArrayList, so this cast fails.
        Class dataClass = (Class) this.rendererClass;
        return new QMediaStoreUriLoader((Context) this.chartView, viewRendererFactory.build(File.class, dataClass),
                viewRendererFactory.build(Uri.class, dataClass), dataClass);
    }

    /** The loaders hold nothing that needs releasing. */
    @Override
    public final void teardown() {
    }

    public PieHighlighterBase(Context context, Class dataClass) {
        this.chartView = context;
        this.rendererClass = dataClass;
    }

    public final Highlight getHighlight(float x, float y) {
        PieRadarChartBase chart = (PieRadarChartBase) chartView;
        if (chart.distanceToCenter(x, y) > chart.getRadius())
            return null;

        float angle = chart.getAngleForPoint(x, y);

        if (chart instanceof PieChart)
            angle = angle / chart.getAnimator().getPhaseY();

        int index = chart.getIndexForAngle(angle);

        // The index must fall in [0, entry count) of the data set; otherwise no highlight.
        if (index < 0 || index >= ((IPieDataSet) chart.getData()).getEntryCount()) {
                return null;
        }

        // The raw touch x and y go into the first two parameters, whatever their names say.
        return buildHighlight(x, y, index);
    }

    /** The highlight of the slice at x2; the pie marks a slice by its index. */
    public Highlight buildHighlight(float angle, float xIndex, int x2) {
        return new Highlight(x2);
    }
}
