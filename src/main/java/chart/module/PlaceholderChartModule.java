package chart.module;

import com.wk.chart.enumeration.ModuleType;

/**
 * The main module of a chart (candle, time or depth); the renderer always lays it out first.
 */
public abstract class PlaceholderChartModule extends ChartModule {
    protected PlaceholderChartModule(ModuleType moduleType) {
        super(moduleType);
    }
}
