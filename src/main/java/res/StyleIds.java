package res;

import com.ascendex.exchange.R;

/**
 * Style ids of the time picker.
 */
public final class StyleIds {

    public static final int CustomBottomSheetDialogTheme = R.style.CustomBottomSheetDialogTheme;

    private StyleIds() {
    }
}
