/*
 * Observes LoadResult values for CoinListActivity, with type choosing how they are handled. With
 * type 0 it feeds coin list results into activity.assetList, the adapter and the empty layout.
 * With any other type it turns a list of strings into tappable chips. Retry actions on errors are
 * CoinListListener instances that reload the list.
 */
package coin.list;

import android.view.View;

import androidx.lifecycle.Observer;

import com.ascendex.exchange.R;
import com.google.android.material.chip.Chip;
import com.google.android.material.shape.ShapeAppearanceModel;

import app.loadstate.LoadResult;
import app.http.error.ErrorMapper;
import io.garvotix.exchange.balance.ui.wallet.coinlist.ChipClickListener;
import io.garvotix.exchange.balance.ui.wallet.coinlist.CoinListActivity;
import io.garvotix.exchange.widget.lockview.DensityUtil;

import java.util.List;

public final class CoinListObserver implements Observer {
    public final int type;
    public final CoinListActivity activity;

    public CoinListObserver(CoinListActivity coinListActivity, int type) {
        this.type = type;
        this.activity = coinListActivity;
    }

    @Override
    public final void onChanged(Object obj) {
        switch (type) {
            case 0: {
                // Coin list result
                LoadResult holder = (LoadResult) obj;
                // The stored assetList is replaced only when the result has entries; an empty or
                // null list shows the empty view and leaves assetList as it was.
                if (holder.isSuccess()) {
                    List list = (List) holder.data;
                    if (list != null && list.size() > 0) {
                        activity.assetList.clear();
                        activity.assetList.addAll(list);
                        activity.binding.emptyLayout.showContent();
                    } else {
                        activity.binding.emptyLayout.showEmpty(R.drawable.svg_img_order_market, "");
                    }
                    activity.adapter.setNewInstance(activity.assetList);
                    activity.adapter.notifyDataSetChanged();
                } else if (holder.isError()) {
                    // An error is shown only when nothing has loaded yet, so a failed refresh
                    // keeps the existing rows on screen; network errors get their own view.
                    if (activity.assetList.isEmpty()) {
                        if (ErrorMapper.isNetworkError(holder.errorCode)) {
                            activity.binding.emptyLayout.showNetworkError(new CoinListListener(activity, 2));
                        } else {
                            activity.binding.emptyLayout.showError("", new CoinListListener(activity, 3));
                        }
                    }
                } else {
                    // Any state that is neither success nor error is treated as loading.
                    activity.binding.emptyLayout.showLoading();
                }
                return;
            }
            default: {
                // Chips built from the received strings
                LoadResult holder = (LoadResult) obj;
                // Results that are not successes leave the chips untouched.
                if (holder.isSuccess()) {
                    List list = (List) holder.data;
                    if (list.isEmpty()) {
                        // The chip row disappears when there are no strings.
                        activity.chipContainer.setVisibility(View.GONE);
                    } else {
                        activity.chipContainer.setVisibility(View.VISIBLE);
                        // Old chips are removed first, so each emission rebuilds the row instead
                        // of adding to it.
                        activity.chipGroup.removeAllViews();
                        for (String text : (List<String>) list) {
                            Chip chip = new Chip(activity);
                            chip.setTextColor(activity.getResources().getColor(R.color.theme_title));
                            chip.setShapeAppearanceModel(new ShapeAppearanceModel().withCornerSize(4.0F));
                            // The background colour follows the activity's night mode; text
                            // colour, corner size 4, text size 12 and a 20 dp height are fixed.
                            if (activity.isNight()) {
                                chip.setChipBackgroundColorResource(R.color.edited_text_line_color);
                            } else {
                                chip.setChipBackgroundColorResource(R.color.module_bg_color);
                            }
                            chip.setTextSize(12.0F);
                            chip.setHeight(DensityUtil.dp2px(activity, 20.0F));
                            chip.setMinWidth(100);
                            chip.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
                            chip.setText(text);
                            activity.chipGroup.addView(chip);
                            // Each chip carries its own text into ChipClickListener, so a tap acts
                            // on that chip's string.
                            chip.setOnClickListener(new ChipClickListener(activity, text));
                        }
                    }
                }
                return;
            }
        }
    }
}
