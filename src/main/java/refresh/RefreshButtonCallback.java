package refresh;

import android.view.View;

/**
 * Handles a click on a refresh (retry) button.
 */
public interface RefreshButtonCallback extends View.OnClickListener {
}
