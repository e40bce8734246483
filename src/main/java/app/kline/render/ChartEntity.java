package app.kline.render;

/**
 * Marks the module of a chart that draws the entries themselves; a chart module holds at most one
 * and drops it when the chart is switched to another kind.
 */
public interface ChartEntity {
}
