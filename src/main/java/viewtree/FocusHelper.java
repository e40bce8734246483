package viewtree;

import android.view.View;
import android.view.ViewGroup;

import marker.MarkerListener;

/**
 * Searches a view tree.
 */
public final class FocusHelper {

    private FocusHelper() {
    }

    /**
     * True when the view or any view inside it passes the test.
     */
    public static boolean containsFocus(View view, MarkerListener test) {
        if (test.check(view)) {
            return true;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                if (containsFocus(group.getChildAt(i), test)) {
                    return true;
                }
            }
        }
        return false;
    }
}
