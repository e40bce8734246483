/*
 * Chart module base whose own visible field starts false and hides the inherited one, which stays
 * true.
 */
package chart.module;

import com.wk.chart.enumeration.ModuleType;

public abstract class VisibleChartModule extends ChartModule {
    public boolean visible;
    public VisibleChartModule(ModuleType moduleType) {
        super(moduleType);
        visible = false;
    }
}
