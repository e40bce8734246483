package app.res;

import com.ascendex.exchange.R;

/**
 * The app's theme colour resources used by chart renderers.
 */
public final class ThemeColors {
    public static final int theme_color = R.color.theme_color;

    private ThemeColors() {
    }
}
