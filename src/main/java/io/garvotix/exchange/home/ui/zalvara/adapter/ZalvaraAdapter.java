/*
 * Shows ZalvaraEntity rows in up to four layouts. Each row's view type comes from the entity's own
 * getItemType, and the matching registered provider draws the content. applyItemStyle then
 * restyles the row by its place in the list: the first row gets a bottom-rounded background, the
 * last a top-rounded one with no gap below, and the rest a fully rounded card. Both convert
 * overloads end in applyItemStyle, and the payload overload can skip the provider bind when only
 * the styling needs redoing.
 */
package io.garvotix.exchange.home.ui.zalvara.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.res.ResourcesCompat;

import com.ascendex.exchange.R;
import com.chad.library.adapter.base.BaseProviderMultiAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import app.datetime.DensityUtils2;
import app.zalvara.EndedZalvaraProvider;
import app.zalvara.MiningZalvaraProvider;
import app.zalvara.SettlementZalvaraProvider;
import app.zalvara.ZalvaraToStartProvider;
import io.garvotix.exchange.home.ui.zalvara.entity.ZalvaraEntity;

import java.util.ArrayList;
import java.util.List;

public class ZalvaraAdapter extends BaseProviderMultiAdapter<ZalvaraEntity> {

    /**
     * Every value ZalvaraEntity.getItemType can return (0, 1, 2 or 3) needs one of these
     * providers registered, or that row has nothing to draw it.
     */
    public ZalvaraAdapter(ArrayList<ZalvaraEntity> data) {
        // The list goes to the base adapter, and getData in applyItemStyle reads it back for the
        // last-row check.
        super(data);
        addItemProvider(new ZalvaraToStartProvider());
        addItemProvider(new MiningZalvaraProvider());
        addItemProvider(new EndedZalvaraProvider());
        addItemProvider(new SettlementZalvaraProvider());
    }

    @Override
    public final void convert(BaseViewHolder helper, ZalvaraEntity zalvaraEntity) {
        // The provider bind runs first and the position styling after, so the background and
        // margins set there are the last ones applied.
        super.convert(helper, zalvaraEntity);
        applyItemStyle(helper, zalvaraEntity);
    }

    @Override
    public final int getItemType(List<? extends ZalvaraEntity> data, int position) {
        return data.get(position).getItemType();
    }

    public final void applyItemStyle(BaseViewHolder helper, ZalvaraEntity entity) {
        // Position 0 is tested before the last index, so in a one-row list that row gets the
        // first-row style. With three rows, row 0 is bottom-rounded with an 8dp gap, row 1 is
        // fully rounded with 8dp, and row 2 is top-rounded with 0dp.
        int position = getItemPosition(entity);
        // The cast holds only while itemView's layout params are MarginLayoutParams; any other
        // kind throws ClassCastException.
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) helper.getView(R.id.itemView).getLayoutParams();
        if (position == 0) {
            helper.getView(R.id.itemView).setBackground(ResourcesCompat.getDrawable(getContext().getResources(), R.drawable.theme_corner_bottom_bg, null));
            layoutParams.bottomMargin = DensityUtils2.dpToPx(8.0F);
            // Each branch expects a tv_mining_status view inside itemView in every provider's
            // layout.
            View view = helper.getView(R.id.itemView).findViewById(R.id.tv_mining_status);
            ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
            // Only the first row sets the status text's top margin to 20dp; the other branches use
            // 30dp.
            lp.topMargin = DensityUtils2.dpToPx(20.0F);
            view.setLayoutParams(lp);
        } else if (position == getData().size() - 1) {
            helper.getView(R.id.itemView).setBackground(ResourcesCompat.getDrawable(getContext().getResources(), R.drawable.theme_corner_top_bg, null));
            layoutParams.bottomMargin = DensityUtils2.dpToPx(0.0F);
            View view = helper.getView(R.id.itemView).findViewById(R.id.tv_mining_status);
            ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
            lp.topMargin = DensityUtils2.dpToPx(30.0F);
            view.setLayoutParams(lp);
        } else {
            helper.getView(R.id.itemView).setBackground(ResourcesCompat.getDrawable(getContext().getResources(), R.drawable.theme_corner_bg, null));
            layoutParams.bottomMargin = DensityUtils2.dpToPx(8.0F);
            View view = helper.getView(R.id.itemView).findViewById(R.id.tv_mining_status);
            ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
            lp.topMargin = DensityUtils2.dpToPx(30.0F);
            view.setLayoutParams(lp);
        }
        // The margin set in each branch changes layoutParams in place; setting it back here makes
        // the view lay out again.
        helper.getView(R.id.itemView).setLayoutParams(layoutParams);
    }

    @Override
    public final void convert(BaseViewHolder helper, ZalvaraEntity item, List<?> payloads) {
        if (payloads.isEmpty()) {
            super.convert(helper, item);
            applyItemStyle(helper, item);
        } else if (payloads.get(0) instanceof Integer) {
            int position = (Integer) payloads.get(0);
            // When the payload equals this item's position, the content is kept and only the
            // background and margins are redone. Any other position gets a full rebind.
            if (getItemPosition(item) == position) {
                applyItemStyle(helper, item);
            } else {
                super.convert(helper, item);
                applyItemStyle(helper, item);
            }
        }
    }
}
