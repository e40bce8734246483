/*
 * A visible float-type module. Its bounds are copied from the given RectF in the constructor, and
 * calculate does nothing, so entries never change its range.
 */
package indicator;

import android.graphics.RectF;

import chart.module.VisibleChartModule;
import com.wk.chart.enumeration.ModuleType;
import app.chart.model.CandleEntry;

public final class FloatIndicator extends VisibleChartModule {

    public FloatIndicator(RectF rect) {
        super(ModuleType.FLOAT);
        bounds.set(rect);
    }

    @Override
    public final void calculate(CandleEntry e) {

    }

}
