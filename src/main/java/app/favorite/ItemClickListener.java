package app.favorite;

import android.view.View;

/**
 * Receives the actions on the rows of the favourites edit list.
 */
public interface ItemClickListener {
    /**
     * The delete button is usable only while at least one row is checked.
     */
    void enableDelete(boolean enable);

    /**
     * Mirrors in the "select all" box whether every row is checked.
     */
    void selectAll(boolean select);

    /**
     * Moves the row at position to the top of the list.
     */
    void startTopItem(View view, int position);
}
