/*
 * Binds each ZalvaraAwardEntity into one fixed row layout: the asset code goes in the name text,
 * the total follows a plus sign, and Glide loads the logo into ifv_logo.
 */
package io.garvotix.exchange.home.ui.zalvara.adapter;

import android.widget.ImageView;

import com.ascendex.exchange.R;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import io.garvotix.exchange.home.ui.zalvara.entity.ZalvaraAwardEntity;

/**
 * One row per award asset, inflated from item_zalvara_award_layout.
 */
public class ZalvaraAwardAdapter extends BaseQuickAdapter<ZalvaraAwardEntity, BaseViewHolder> {
    public ZalvaraAwardAdapter() {
        super(R.layout.item_zalvara_award_layout);
    }

    @Override
    public final void convert(BaseViewHolder helper, ZalvaraAwardEntity item) {
        // The total is shown as given, so "12.5" reads "+12.5"; no formatting or rounding happens
        // here.
        helper.setText(R.id.tv_activity_name, item.getAssetCode())
                .setText(R.id.tv_earn_pending, "+" + item.getTotal());
        //logo
        Glide.with(getContext())
                .load(item.getLogo())
                .into((ImageView) helper.getView(R.id.ifv_logo));
    }
}
