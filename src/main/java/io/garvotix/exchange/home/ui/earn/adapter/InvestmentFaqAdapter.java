/*
 * Shows FAQ entries as title-and-content rows. Each bind attaches a fresh ClickDispatcher to the
 * row root, carrying this adapter, the holder, the arrow view, the item and the constant 2. The
 * constructor stores the listener, but convert never reads it.
 */
package io.garvotix.exchange.home.ui.earn.adapter;

import android.view.View;
import android.widget.ImageView;

import com.ascendex.exchange.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import app.earn.StakingFilterCallback;

import io.garvotix.exchange.home.ui.earn.entity.InvestmentFaqEntity;

import java.util.ArrayList;

import app.ui.click.ClickDispatcher;

public class InvestmentFaqAdapter extends BaseQuickAdapter<InvestmentFaqEntity, BaseViewHolder> {


    /**
     * Set to 0 in the static block below.
     */
    public final static int DEFAULT_VIEW_TYPE;

    static {
        DEFAULT_VIEW_TYPE = 0;
    }

    public final StakingFilterCallback listener;



    public InvestmentFaqAdapter( ArrayList<InvestmentFaqEntity> list,
                                StakingFilterCallback listener) {
        super(R.layout.item_investment_faq_layout,list);
        this.listener = listener;
    }



    @Override
    public final void convert(BaseViewHolder holder, InvestmentFaqEntity item) {
        holder.setText(R.id.tv_title,item.getFaqTitle())
                .setText(R.id.tv_sub_title,item.getFaqContent());
        ImageView iv_arrow = holder.getView(R.id.iv_arrow);
        View root = holder.getView(R.id.v_root);
        // A new dispatcher is built on each bind, so a recycled row always refers to the item it
        // currently shows.
        root.setOnClickListener(new ClickDispatcher(this,holder,iv_arrow, item, 2));

    }


}
