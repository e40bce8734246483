package marker;

import android.view.View;

/**
 * A test on a view.
 */
public interface MarkerListener {

    boolean check(View view);
}
