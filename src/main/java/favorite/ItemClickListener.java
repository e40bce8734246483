package favorite;

import android.view.View;

/**
 * The favourites editor as its list sees it: a row moved to the top, and the check boxes that
 * decide whether delete and "select all" are on.
 */
public interface ItemClickListener {

    void startTopItem(View view, int position);

    void enableDelete(boolean enable);

    void selectAll(boolean select);
}
