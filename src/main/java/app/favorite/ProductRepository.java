package app.favorite;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Starts a drag of a row of the favourites edit list from its drag handle.
 */
public interface ProductRepository {
    void startDragItem(RecyclerView.ViewHolder viewHolder);
}
