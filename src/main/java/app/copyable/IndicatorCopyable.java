package app.copyable;

import app.chart.model.IndicatorSeries;
import dispatch2.FormatSpec;

import io.garvotix.exchange.kline.ui.entity.MAItem;
import io.garvotix.exchange.kline.ui.klinebeta.KlinePlaceholder;
import io.garvotix.exchange.kline.ui.klinebeta.MaConfigCallback;

import java.util.ArrayList;
import java.util.List;

/**
 * The indicator settings a k-line chart computes with, one series per indicator id: 0 MACD, 1 KDJ,
 * 2 RSI, 3 BOLL, 4 MA, 5 VOL, 6 EMA, 8 WR. Each line of a series carries its period as value, its
 * colour as scale and its label as pattern.
 */
public final class IndicatorCopyable extends AbstractCopyable {

    public static final int MACD = 0;
    public static final int KDJ = 1;
    public static final int RSI = 2;
    public static final int BOLL = 3;
    public static final int MA = 4;
    public static final int VOL = 5;
    public static final int EMA = 6;
    public static final int WR = 8;

    private static final int[] COLORS = {-1556299, -1066741, -10501161};

    private final IndicatorSeries[] series = new IndicatorSeries[9];

    /**
     * The series of an indicator id, or null when that indicator is not set.
     */
    public IndicatorSeries getSeries(int id) {
        return id >= 0 && id < series.length ? series[id] : null;
    }

    public void putSeries(int id, IndicatorSeries indicatorSeries) {
        series[id] = indicatorSeries;
    }

    /**
     * The usual periods: MA 5/10/30, VOL 5/10, MACD 12/26/9, BOLL 20 with both bands, RSI
     * 6/12/24, KDJ 9/3/3, EMA 5/10 and WR 14.
     */
    public void loadDefaults() {
        series[MA] = build("MA", new String[]{"MA5", "MA10", "MA30"}, 5, 10, 30);
        series[VOL] = build("VOL", new String[]{"MA5", "MA10"}, 5, 10);
        series[MACD] = build("MACD", new String[]{"DIF", "DEA", "MACD"}, 12, 26, 9);
        series[BOLL] = build("BOLL", new String[]{"UP", "MB", "DN"}, 20, 20, 20);
        series[RSI] = build("RSI", new String[]{"RSI6", "RSI12", "RSI24"}, 6, 12, 24);
        series[KDJ] = build("KDJ", new String[]{"K", "D", "J"}, 9, 3, 3);
        series[EMA] = build("EMA", new String[]{"EMA5", "EMA10"}, 5, 10);
        series[WR] = build("WR", new String[]{"WR14"}, 14);
    }

    /**
     * The defaults, with the MA lines replaced by the checked lines of the saved MA settings when
     * the config carries them. With no line checked the defaults stay.
     */
    public void applyConfig(KlinePlaceholder config) {
        loadDefaults();
        if (!(config instanceof MaConfigCallback)) {
            return;
        }
        List<MAItem> checked = new ArrayList<>();
        for (MAItem item : ((MaConfigCallback) config).getMaItems()) {
            if (item.isChecked()) {
                checked.add(item);
            }
        }
        if (checked.isEmpty()) {
            return;
        }
        FormatSpec[] lines = new FormatSpec[checked.size()];
        for (int i = 0; i < lines.length; i++) {
            MAItem item = checked.get(i);
            lines[i] = new FormatSpec((float) item.getValue(), (Integer) item.getColor(), item.getName());
        }
        series[MA] = new IndicatorSeries("MA", lines);
    }

    private static IndicatorSeries build(String name, String[] labels, int... periods) {
        FormatSpec[] lines = new FormatSpec[periods.length];
        for (int i = 0; i < periods.length; i++) {
            lines[i] = new FormatSpec((float) periods[i], (Integer) COLORS[i % COLORS.length], labels[i]);
        }
        return new IndicatorSeries(name, lines);
    }

    /**
     * A copy that shares no series with this one, so a chart loading in the background is not
     * affected by later changes.
     */
    public IndicatorCopyable copy() {
        IndicatorCopyable copy = new IndicatorCopyable();
        for (int i = 0; i < series.length; i++) {
            copy.series[i] = series[i] == null ? null : series[i].clone();
        }
        return copy;
    }

    @Override
    public IndicatorCopyable clone() {
        return copy();
    }
}
