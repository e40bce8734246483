/*
 * A MACD-type module. calculate widens the bounds with every non-null value in group 0.
 * getMinBound adjusts the lower bound.
 */
package indicator;

import chart.module.VisibleChartModule;
import com.wk.chart.enumeration.ModuleType;
import app.chart.model.CandleEntry;
import app.chart.model.ScaledValue;

public final class MacdIndicator extends VisibleChartModule {

    public MacdIndicator() {
        super(ModuleType.MACD);
        setSelectedIndex(0);
    }

    @Override
    public final void calculate(CandleEntry e) {
        ScaledValue[] group = e.getGroup(getSelectedIndex());
        if (group != null) {
            for (ScaledValue value : group) {
                if (value != null) {
                    extendMin(value);
                    extendMax(value);
                }
            }
        }
    }

    /**
     * A minimum whose raw value is above zero is replaced by emptyBound. For example, a raw min of
     * 0.3 returns emptyBound, while -0.2 or 0 returns the computed bound.
     */
    @Override
    public final ScaledValue getMinBound() {
        ScaledValue bound = super.getMinBound();
        return bound.rawValue > 0 ? emptyBound : bound;
    }
}
