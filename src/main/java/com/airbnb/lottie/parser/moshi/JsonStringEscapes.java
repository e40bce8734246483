package com.airbnb.lottie.parser.moshi;

/**
 * JSON string escaping. REPLACEMENT_CHARS maps each ASCII character to the text written in its place inside a
 * JSON string, or null when it is written as is.
 */
public final class JsonStringEscapes {

    /**
     * Control characters become \\u00XX, except the short forms for tab, backspace, line feed,
     * carriage return and form feed; the quote and the backslash get a backslash in front.
     */
    public static final String[] REPLACEMENT_CHARS = new String[128];

    static {
        for (int i = 0; i <= 0x1f; i++) {
            REPLACEMENT_CHARS[i] = String.format("\\u%04x", i);
        }
        REPLACEMENT_CHARS['"'] = "\\\"";
        REPLACEMENT_CHARS['\\'] = "\\\\";
        REPLACEMENT_CHARS['\t'] = "\\t";
        REPLACEMENT_CHARS['\b'] = "\\b";
        REPLACEMENT_CHARS['\n'] = "\\n";
        REPLACEMENT_CHARS['\r'] = "\\r";
        REPLACEMENT_CHARS['\f'] = "\\f";
    }

    private JsonStringEscapes() {
    }
}
