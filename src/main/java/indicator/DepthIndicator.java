/*
 * A depth-type placeholder module. Its calculate passes the entry to AppHelpers.throwUnchecked and
 * then runs throw null, so it never returns normally.
 */
package indicator;

import androidx.room.AppHelpers;
import chart.module.PlaceholderChartModule;
import com.wk.chart.enumeration.ModuleType;
import app.chart.model.CandleEntry;

public final class DepthIndicator extends PlaceholderChartModule {

    public DepthIndicator() {
        super(ModuleType.DEPTH);
    }

    @Override
    public final void calculate(CandleEntry e) {
        AppHelpers.throwUnchecked(e);
        throw null;
    }

}
