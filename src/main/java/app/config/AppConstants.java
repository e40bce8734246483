package app.config;

/**
 * App-wide constants of screens opened with fixed settings.
 */
public final class AppConstants {
    /**
     * Background mode handed to the Flutter screens: "opaque" lets the Flutter screen paint its own
     * background instead of showing the screen below through it.
     */
    public static final String USE_FLUTTERS_BACKGROUND = "opaque";

    private AppConstants() {
    }
}
