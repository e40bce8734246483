package searching;

import android.view.View;

/**
 * Called after the user cleared a search field with its close icon.
 */
public interface CloseClickListener {

    void onClick(View v);
}
