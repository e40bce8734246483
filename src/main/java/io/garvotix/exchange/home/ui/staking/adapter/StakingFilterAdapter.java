/*
 * Draws each StakingFilter as one item whose selected state follows isCheck. The adapter only
 * reads the list. Whoever changes isCheck, or refills the list, must notify the adapter for the
 * new checks to show.
 */
package io.garvotix.exchange.home.ui.staking.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

import io.garvotix.exchange.balance.adapter.BindingQuickAdapter;
import io.garvotix.exchange.databinding.ItemStakingFilterLayoutBinding;
import io.garvotix.exchange.home.ui.staking.entity.StakingFilter;

/** Options of one staking filter group; the checked option is shown selected. */
public class StakingFilterAdapter extends BindingQuickAdapter<StakingFilter, ItemStakingFilterLayoutBinding> {

    public StakingFilterAdapter(List<StakingFilter> data) {
        super(data);
    }

    @Override
    protected ItemStakingFilterLayoutBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return ItemStakingFilterLayoutBinding.inflate(inflater, parent, false);
    }

    @Override
    protected void bind(@NonNull BaseViewHolder holder, @NonNull ItemStakingFilterLayoutBinding b, StakingFilter item) {
        b.tvName.setText(item.name);
        b.tvName.setSelected(item.isCheck);
        b.getRoot().setSelected(item.isCheck);
    }
}
