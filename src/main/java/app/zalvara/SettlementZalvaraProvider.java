/*
 * Binds a zalvara entity in settlement into its row with the same header fields as the ended row
 * but no end date, then one EndPrizePoolView per staking rule. Pool-row clicks are throttled to
 * one per 1500 ms and passed to ZalvaraActionConsumer with index 2, which opens the detail screen
 * for that rule. onClick opens the same screen for the whole item with an empty rule id.
 */
package app.zalvara;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.ascendex.exchange.R;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import io.garvotix.exchange.home.ui.zalvara.ZalvaraDetailActivity;
import io.garvotix.exchange.home.ui.zalvara.entity.ZalvaraEntity;
import io.garvotix.exchange.home.ui.zalvara.widget.EndPrizePoolView;
import io.garvotix.exchange.utils.DecimalUtil;
import io.garvotix.exchange.utils.Utils;

import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * Renders zalvara items in settlement as view type 3, reusing the ended-pool row view.
 */
public final class SettlementZalvaraProvider extends BaseItemProvider {
    @Override
    public final int getItemViewType() {
        return 3;
    }

    @Override
    public final int getLayoutId() {
        return R.layout.item_zalvara_settlement_provider_layout;
    }

    @Override
    public final void convert(BaseViewHolder helper, Object data) {
        ZalvaraEntity entity = (ZalvaraEntity) data;

        Glide.with(getContext()).load(entity.getLogo()).into(
            ((ImageView) helper.getView(R.id.iv_mining_logo)));

        helper.setText(R.id.tv_mining_short_name,
            entity.getActivityName());

        final ZalvaraEntity.ActivityLetterBean configBean = entity.getActivityLetter();
        // Shows "--" when the entity has no activity letter.
        helper.setText(R.id.tv_mining_full_name,
            configBean == null ? "--" : configBean.getActivityInfo());

        helper.setText(R.id.tv_mining_total, DecimalUtil.formatValue(entity.getTotal(), 2));

        final StringBuilder builderCycle = new StringBuilder().append(entity.getDurationDays());
        final double days = DecimalUtil.getSafeDouble(entity.getDurationDays());
        // The duration is the raw text plus a singular unit when it parses to 1 or less, for
        // example "1" plus the day string, and a plural unit above that.
        final String unit = days <= 1 ? getContext().getString(R.string.app_staking_day) : getContext().getString(R.string.app_staking_days);
        helper.setText(R.id.tv_mining_cycle, builderCycle.append(unit).toString());

        List<ZalvaraEntity.StakingRuleListBean> prizePoolList = entity.getStakingRuleList();
        LinearLayout layoutParent = helper.getView(R.id.layout_prize_pool);
        // Clears rows left from an earlier bind of this recycled holder; otherwise they would
        // accumulate.
        layoutParent.removeAllViews();
        if (prizePoolList != null && !prizePoolList.isEmpty()) {
            for (ZalvaraEntity.StakingRuleListBean bean : prizePoolList) {
                EndPrizePoolView prizePoolView = new EndPrizePoolView(getContext());
                prizePoolView.setData(bean, entity.getAwardAsset());
                // Index 2 makes the consumer cast its owner to SettlementZalvaraProvider; any
                // other index here would throw ClassCastException on click.
                rxview.ViewClicks.clicks(prizePoolView)
                    .throttleFirst(1500L, TimeUnit.MILLISECONDS)
                    .subscribe(
                        new ZalvaraActionConsumer(this, entity, 2, bean)
                    );
                layoutParent.addView(prizePoolView);
            }
        }
    }

    @Override
    public final void onClick(BaseViewHolder helper, View view, Object data, int position) {
        ZalvaraEntity entity = (ZalvaraEntity) data;
        super.onClick(helper, view, entity, position);
        // Both the fast-click check and the Activity check must pass, or the tap is ignored.
        if (!Utils.isFastClick()) {
            if (getContext() instanceof Activity) {
                ZalvaraDetailActivity.start((Activity) getContext(), entity.getId(), "");
            }
        }
    }
}
