/*
 * A WR-type module. calculate widens the min and max bounds with every non-null value in the
 * entry's group 8. A null group or a null value leaves the bounds unchanged.
 */
package indicator;

import chart.module.VisibleChartModule;
import com.wk.chart.enumeration.ModuleType;
import app.chart.model.CandleEntry;
import app.chart.model.ScaledValue;

public final class WrIndicator extends VisibleChartModule {

    public WrIndicator() {
        super(ModuleType.WR);
        setSelectedIndex(8);
    }

    @Override
    public final void calculate(CandleEntry e) {
        // Reads group 8 directly rather than through getSelectedIndex(). This matches the
        // constructor's choice only while the selected index stays 8.
        ScaledValue[] group = e.getGroup(8);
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
