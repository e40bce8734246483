/*
 * Base for chart markers: init binds the renderer and its config and allocates a four-slot
 * pointCoords array, which subclasses then fill while laying out a marker before drawing it.
 */
package app.chart.marker;

import android.graphics.Canvas;
import android.graphics.RectF;

import app.chart.style.ChartConfig;
import chart.render.IndicatorRenderer;

public abstract class ChartMarker {

	public IndicatorRenderer chartConfig;

	public ChartConfig style;

	public float[] pointCoords;

	public abstract void layoutMarker(RectF bounds, float x, float y, String[] textArray, float[] pointCoords);

	public abstract void drawMarker(Canvas canvas, String[] textArray);

	public void init(IndicatorRenderer chartConfig) {
		this.chartConfig = chartConfig;
		this.style = chartConfig.config;

		this.pointCoords = new float[4];
	}
}
