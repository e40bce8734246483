/*
 * A volume-type module. calculate widens the min and max bounds with the entry's volume and then
 * with every non-null value in group 5, the index set in the constructor, so the range covers
 * both.
 */
package indicator;

import chart.module.VisibleChartModule;
import com.wk.chart.enumeration.ModuleType;
import app.chart.model.CandleEntry;
import app.chart.model.ScaledValue;

public final class VolumeIndicator extends VisibleChartModule {

    public VolumeIndicator() {
        super(ModuleType.VOLUME);
        setSelectedIndex(5);
    }

    @Override
    public final void calculate(CandleEntry e) {
        ScaledValue volume = e.volume;
        extendMin(volume);
        extendMax(volume);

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
