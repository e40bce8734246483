/*
 * Connects a row's drag handle in the favourites editor to the adapter's drag helper, so pressing
 * a finger on the handle starts a drag at once.
 */
package favorite;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import io.garvotix.exchange.market.adapter.FavoriteEditMarketAdapter;

/**
 * Touching a row's drag handle starts dragging the row.
 */
public final class DragTouchListener implements View.OnTouchListener {

    public final FavoriteEditMarketAdapter adapter;
    public final RecyclerView.ViewHolder holder;

    public DragTouchListener(FavoriteEditMarketAdapter adapter, RecyclerView.ViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Only the first finger down starts a drag; when touchHelper is null the touch does
        // nothing.
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN && adapter.touchHelper != null) {
            adapter.touchHelper.startDragItem(holder);
        }
        // Returning false leaves the event unconsumed, so the view's other touch handling still
        // receives it.
        return false;
    }
}
