package app.chart.support;

import com.github.mikephil.charting.charts.BarLineChartBase;

import com.github.mikephil.charting.utils.ViewPortHandler;

/**
 * Applies new offsets to a chart.
 */
public final class ViewPortRunnable implements Runnable {

	public final float offsetLeft, offsetTop, offsetRight, offsetBottom;
	public final BarLineChartBase chart;

	public ViewPortRunnable(BarLineChartBase chart, float offsetLeft,
							float offsetTop, float offsetRight,
							float offsetBottom) {
		this.chart = chart;
		this.offsetLeft = offsetLeft;
		this.offsetTop = offsetTop;
		this.offsetRight = offsetRight;
		this.offsetBottom = offsetBottom;
	}

	/**
	 * The offsets are set on the view port before the two chart calls, so those calls run against
	 * the new values.
	 */
	@Override
	public void run() {
		ViewPortHandler observer = chart.getViewPortHandler();
		observer.setOffsets(offsetLeft, offsetTop, offsetRight,
				offsetBottom);
		chart.notifyDataSetChanged();
		chart.invalidate();
	}
}
