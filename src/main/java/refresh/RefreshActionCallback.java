package refresh;

import android.view.View;

/**
 * Handles a click on a view that starts a reload.
 */
public interface RefreshActionCallback extends View.OnClickListener {
}
