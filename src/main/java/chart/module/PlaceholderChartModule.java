package chart.module;

public abstract class PlaceholderChartModule extends ChartModule {
    protected PlaceholderChartModule() {
        // moduleType is null here, so code reading it must allow for that.
        super(null);
    }
}
