/*
 * Caches the title TextView of one chain grid cell for reuse.
 */
package ui.grid.adapter;

import android.widget.TextView;

public final class ChainViewHolder {
    public TextView text;
}
