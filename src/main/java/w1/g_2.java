package w1;

import java.util.ArrayList;
import java.util.List;

/** The data of a chart: its data sets in drawing order. */
public abstract class g_2 {
    public final List<BaseDataSet> i = new ArrayList<>();
}
