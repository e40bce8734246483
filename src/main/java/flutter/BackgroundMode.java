package flutter;

/**
 * The background of the Flutter screen, passed to MainFlutterActivity as its "background_mode"
 * extra. The Flutter screens of the app draw their own full background, so it is opaque.
 */
public final class BackgroundMode {

    public static final String background = "opaque";

    private BackgroundMode() {
    }
}
