package com.airbnb.lottie.parser.moshi;

/**
 * JSON string escaping. f maps each ASCII character to the text written in its place inside a
 * JSON string, or null when it is written as is.
 */
public final class a_2 {

    /**
     * Control characters become \\u00XX, except the short forms for tab, backspace, line feed,
     * carriage return and form feed; the quote and the backslash get a backslash in front.
     */
    public static final String[] f = new String[128];

    static {
        for (int i = 0; i <= 0x1f; i++) {
            f[i] = String.format("\\u%04x", i);
        }
        f['"'] = "\\\"";
        f['\\'] = "\\\\";
        f['\t'] = "\\t";
        f['\b'] = "\\b";
        f['\n'] = "\\n";
        f['\r'] = "\\r";
        f['\f'] = "\\f";
    }

    private a_2() {
    }
}
