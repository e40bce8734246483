/*
 * A KDJ-type module. calculate widens the min and max bounds with every non-null value in the
 * entry's group 1, the index set in the constructor. A null group leaves the bounds unchanged.
 */
package indicator;

import chart.module.VisibleChartModule;
import com.wk.chart.enumeration.ModuleType;
import app.chart.model.CandleEntry;
import app.chart.model.ScaledValue;

public final class KdjIndicator extends VisibleChartModule {

    public KdjIndicator() {
        super(ModuleType.KDJ);
        setSelectedIndex(1);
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
}
