/*
 * Holds one shared SimpleDateFormat built with the default pattern and the symbols of the default
 * locale.
 */
package app.chart3;

import java.text.SimpleDateFormat;

public final class DefaultDateFormats {
    public static final SimpleDateFormat defaultDateFormat = new SimpleDateFormat();
}
