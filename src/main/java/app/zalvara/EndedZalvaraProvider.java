/*
 * Binds an ended zalvara entity into its row inside a multi-type adapter: logo via Glide, name,
 * activity text, total, duration and end date, then one EndPrizePoolView per staking rule. Each
 * pool row gets a throttled click stream handled by ZalvaraActionConsumer with index 0, which
 * opens the detail screen for that rule. onClick opens the same screen for the whole item.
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

import app.datetime.DateUtils;
import io.garvotix.exchange.home.ui.zalvara.ZalvaraDetailActivity;
import io.garvotix.exchange.home.ui.zalvara.entity.ZalvaraEntity;
import io.garvotix.exchange.home.ui.zalvara.widget.EndPrizePoolView;
import io.garvotix.exchange.utils.DecimalUtil;
import io.garvotix.exchange.utils.Utils;

import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * Renders ended zalvara items as view type 2. Types must stay distinct across providers: 1 is
 * mining, 2 ended, 3 settlement.
 */
public final class EndedZalvaraProvider extends BaseItemProvider {
    @Override
    public final int getItemViewType()
    {
        return 2;
    }

    @Override
    public final int getLayoutId()
    {
        return R.layout.item_zalvara_end_provider_layout;
    }

    @Override
    public final void convert(BaseViewHolder helper, Object data)
    {
        ZalvaraEntity entity = (ZalvaraEntity)data;
        Glide.with(getContext()).load(entity.getLogo()).into((ImageView)helper.getView(R.id.iv_mining_logo));
        helper.setText(R.id.tv_mining_short_name, entity.getActivityName());
        ZalvaraEntity.ActivityLetterBean configBean = entity.getActivityLetter();
        // A missing activity letter shows "--" instead of failing.
        helper.setText(R.id.tv_mining_full_name, configBean == null ? "--" : configBean.getActivityInfo());
        helper.setText(R.id.tv_mining_total, DecimalUtil.formatValue(entity.getTotal(), 2));
        StringBuilder cycle = new StringBuilder().append(entity.getDurationDays());
        // The unit is singular when the parsed duration is at most 1 and plural otherwise. For
        // example, "1" shows the raw text plus the day string, "7" shows it plus the days string,
        // and 0 also takes the singular.
        double days = DecimalUtil.getSafeDouble(entity.getDurationDays());
        String unit = days <= 1 ? getContext().getString(R.string.app_staking_day)
            : getContext().getString(R.string.app_staking_days);
        helper.setText(R.id.tv_mining_cycle, cycle.append(unit).toString());
        helper.setText(R.id.tv_mining_end_time, DateUtils.formatDate(entity.getEndTime()));
        List<ZalvaraEntity.StakingRuleListBean> prizePoolList = entity.getStakingRuleList();
        LinearLayout layoutParent = helper.getView(R.id.layout_prize_pool);
        // Views are recycled, so rows from an earlier bind are removed first; without this, pool
        // rows would pile up on each rebind.
        layoutParent.removeAllViews();
        if (prizePoolList != null && !prizePoolList.isEmpty()) {
            for (ZalvaraEntity.StakingRuleListBean bean : prizePoolList) {
                EndPrizePoolView prizePoolView = new EndPrizePoolView(getContext());
                prizePoolView.setData(bean, entity.getAwardAsset());
                // Only the first tap in each 1500 ms window reaches the consumer, so a double tap
                // opens one detail screen.
                rxview.ViewClicks.clicks(prizePoolView)
                    .throttleFirst(1500L, TimeUnit.MILLISECONDS)
                    .subscribe(
                        new ZalvaraActionConsumer(this, entity, 0, bean)
                    );
                layoutParent.addView(prizePoolView);
            }
        }
    }

    @Override
    public final void onClick(BaseViewHolder helper, View view, Object data, int position)
    {
        ZalvaraEntity entity = (ZalvaraEntity)data;
        super.onClick(helper, view, entity, position);
        // Tapping the item itself opens details with an empty rule id; pool rows pass their own
        // rule id through ZalvaraActionConsumer.
        if (!Utils.isFastClick() && getContext() instanceof Activity) {
            ZalvaraDetailActivity.start((Activity)getContext(), entity.getId(), "");
        }
    }
}
