package chart.format;

public abstract class ValueFormatter {
    public String format(float value) {
        return String.valueOf(value);
    }

    /**
     * Delegates to format, so a subclass that overrides only format changes labels too.
     */
    public String formatForLabel(float value) {
        return format(value);
    }
}
