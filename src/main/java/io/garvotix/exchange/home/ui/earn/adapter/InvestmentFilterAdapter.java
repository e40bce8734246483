/*
 * Renders each StakingFilter option as a radio button, reading its label and checked state
 * straight from the entity's public name and isCheck fields.
 */
package io.garvotix.exchange.home.ui.earn.adapter;

import android.widget.RadioButton;

import com.ascendex.exchange.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import io.garvotix.exchange.home.ui.staking.entity.StakingFilter;

import java.util.List;

public class InvestmentFilterAdapter  extends BaseQuickAdapter<StakingFilter, BaseViewHolder> {


    public InvestmentFilterAdapter(List<StakingFilter> list) {
        super(R.layout.item_investment_filter_layout,
                list);

    }

    @Override
    public final void convert(BaseViewHolder holder, StakingFilter item) {
        RadioButton rb = holder.getView(R.id.rb_name);

        // The checked state is set on every bind so recycled rows do not keep old state. Because
        // the adapter never changes isCheck itself, a new selection must update the entities and
        // then rebind the rows.
        rb.setChecked(item.isCheck);
        rb.setText(item.name);

    }
}
