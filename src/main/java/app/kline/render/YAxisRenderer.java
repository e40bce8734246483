package app.kline.render;

import java.util.ArrayList;
import java.util.List;

import app.chart.marker.ChartMarker;
import chart.renderer.ChartRenderer;

/**
 * A renderer of a price axis. It carries the markers drawn on that axis, such as the last-price
 * and quick-order markers of the k-line.
 */
public abstract class YAxisRenderer extends ChartRenderer {
    public List<ChartMarker> markerList = new ArrayList<>();
}
