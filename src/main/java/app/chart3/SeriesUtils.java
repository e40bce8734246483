package app.chart3;

import dispatch2.FormatSpec;

/**
 * Naming of indicator series.
 */
public final class SeriesUtils {

    private SeriesUtils() {
    }

    /**
     * A series keeps its given name. An unnamed series is named after the units of its lines,
     * joined with "/", e.g. "MA5/MA10".
     */
    public static String buildName(String name, FormatSpec[] formats) {
        if (name != null && !name.isEmpty()) {
            return name;
        }
        StringBuilder builder = new StringBuilder();
        for (FormatSpec format : formats) {
            if (builder.length() > 0) {
                builder.append('/');
            }
            builder.append(format.getUnit());
        }
        return builder.toString();
    }
}
