package app.chart.pie;

import android.content.Context;
import android.net.Uri;

import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.charts.PieRadarChartBase;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;

import u0.h0_2;
import u0.i0_2;
import u0.r0_2;

import app.chart.pie.f_2;

import w1.i_2;

import y1.d_2;

/**
 * The two constructors fill the fields with different types. a() works only after the Context
 * constructor, and b() only after the chart-view constructor. Calling the other method throws
 * ClassCastException.
 */
public abstract class PieHighlighterBase implements i0_2, y1.f_2 {
    public final Object chartView;
    public final Serializable rendererClass;

    public PieHighlighterBase(PieRadarChartBase view) {
        this.rendererClass = new ArrayList();
        this.chartView = view;
    }

    @Override
    public final h0_2 a(r0_2 viewRendererFactory) {
        // After the view constructor rendererClass holds an ArrayList, so this cast fails.
        Class dataClass = (Class) this.rendererClass;
        return new f_2((Context) this.chartView, viewRendererFactory.c(File.class, dataClass),
                viewRendererFactory.c(Uri.class, dataClass), dataClass);
    }

    public PieHighlighterBase(Context context, Class dataClass) {
        this.chartView = context;
        this.rendererClass = dataClass;
    }

    @Override
    public final d_2 b(float x, float y) {
        PieRadarChartBase chart = (PieRadarChartBase) chartView;
        if (chart.n(x, y) > chart.getRadius())
            return null;

        float angle = chart.o(x, y);

        if (chart instanceof PieChart)
            angle = angle / chart.getAnimator().b;

        int index = chart.p(angle);

        // The index must fall in [0, g()) of the data set; otherwise no highlight.
        if (index < 0 || index >= ((i_2) chart.getData().f()).g()) {
                return null;
        }

        // The raw touch x and y go into the first two parameters, whatever their names say.
        return buildHighlight(x, y, index);
    }

    public abstract d_2 buildHighlight(float angle, float xIndex, int x2);
}
