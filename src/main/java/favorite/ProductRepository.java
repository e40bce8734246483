package favorite;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Starts dragging a row of the favourites editor.
 */
public interface ProductRepository {

    void startDragItem(RecyclerView.ViewHolder viewHolder);
}
