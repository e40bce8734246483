/*
 * Applies favorite-state results to a K-line activity's favorite button. Type 0 handles the result
 * of a toggle, and any other type handles a plain Boolean favorite state. Both paths store the
 * state as the button's tag and choose between the selected and normal star icons.
 */
package io.garvotix.exchange.kline.ui.klinebeta;

import com.ascendex.exchange.R;

import toast.ToastUtils;
import io.garvotix.exchange.base.ui.ResultCallback;
import io.garvotix.exchange.market.ui.favorite.util.FavoriteAction;
import io.garvotix.exchange.market.ui.favorite.util.FavoriteResult;

public final class KLineFavoriteCallback implements ResultCallback {
    public final int type;
    public final KLineNewActivity activity;

    public KLineFavoriteCallback(KLineNewActivity activity, int type) {
        this.type = type;
        this.activity = activity;
    }

    @Override
    public void onResult(Object o) {
        switch (type) {
            case 0:
                FavoriteResult favoriteResult = (FavoriteResult) o;
                // A failed toggle leaves the tag and icon unchanged and shows no toast.
                if (favoriteResult.isSuccess()) {
                    // The tag and icon are set to the opposite of activity.fav, so fav must still
                    // hold the state from before the toggle. For example, fav false gives tag true
                    // and svg_favorite_sel.
                    activity.favoriteButton.setTag(!activity.fav);
                    activity.favoriteButton.setImageResource(activity.fav ? R.drawable.svg_favorite_nor : R.drawable.svg_favorite_sel);
                    // The toast follows the action reported by the result: ADD shows the added
                    // message, and any other action shows the removed message.
                    if (favoriteResult.getAction() == FavoriteAction.ADD) {
                        ToastUtils.showShort(activity.getResources().getString(R.string.app_favorite_add_success));
                    } else {
                        ToastUtils.showShort(activity.getResources().getString(R.string.app_favorite_remove_success));
                    }
                }
                break;
            default:
                Boolean isFavorite = (Boolean) o;
                activity.favoriteButton.setImageResource(isFavorite ? R.drawable.svg_favorite_sel : R.drawable.svg_favorite_nor);
                activity.favoriteButton.setTag(isFavorite);
                // This branch enables the button only after it has set the icon and tag from the
                // given state.
                activity.favoriteButton.setEnabled(true);
        }
    }
}
