/*
 * Holds the code, name, selection background and logo views of one coin grid cell for reuse.
 */
package ui.grid.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

public final class CoinViewHolder {
    public TextView assetCode;
    public TextView assetName;
    public View chooseView;
    public ImageView logo;
}
