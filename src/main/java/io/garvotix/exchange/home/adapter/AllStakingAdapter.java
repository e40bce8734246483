/*
 * Fills each row of the staking asset list from a StakingAllAssetEntity: name and asset, a bonus
 * icon, an optional pre-staking badge, the term, the estimated APR and the minimum deposit. Two
 * public fields, set from outside, steer how rows look. bonusAssetMap decides which assets show
 * the bonus icon, and compoundEnabled decides whether the compounded APR may be shown. A change to
 * either field only shows on rows bound after it, because convert reads them at bind time.
 */
package io.garvotix.exchange.home.adapter;

import android.text.TextUtils;
import android.widget.ImageView;

import com.ascendex.exchange.R;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import io.garvotix.exchange.home.entity.staking.StakingAllAssetEntity;
import io.garvotix.exchange.utils.Constants;
import io.garvotix.exchange.utils.DecimalUtil;

import java.util.List;
import java.util.Map;

public class AllStakingAdapter extends BaseQuickAdapter<StakingAllAssetEntity, BaseViewHolder> {
    /**
     * Only the keys are read: a row shows the bonus icon when its base asset is a key. When the
     * map is null, no row shows the icon.
     */
    public Map bonusAssetMap;
    /**
     * Defaults to true. When it is false, every row shows the plain APR, even for compoundable
     * items.
     */
    public boolean compoundEnabled = true;

    public AllStakingAdapter() {
        super(R.layout.item_fragment_staking_all_asset);
    }

    @Override
    public final void convert(BaseViewHolder helper, StakingAllAssetEntity item) {
        if (item == null) return;
        helper.setText(R.id.tv_name, item.getStakingName() + "-" + Constants.showFilter(item.getBaseAsset()));

        boolean isBonus = false;
        if (bonusAssetMap != null && bonusAssetMap.containsKey(item.getBaseAsset())) {
            isBonus = true;
        }
        // The icon is hidden or shown on every bind, so a recycled row never keeps the bonus state
        // of the item it showed before.
        helper.setGone(R.id.iv_bonus, !isBonus);

        List<StakingAllAssetEntity.StakingTagsBean> stakingTags = item.getStakingTags();
        // The badge is hidden first because row views are recycled. Without this, a badge set for
        // an earlier item could stay on a row whose tags do not match.
        helper.setVisible(R.id.ll_activity_flag, false);
        // Show the pre-staking badge for the first tag that marks the pre-staking program
        if (stakingTags != null && !stakingTags.isEmpty()) {
            for (StakingAllAssetEntity.StakingTagsBean stakingTagsBean : stakingTags) {
                if (!TextUtils.isEmpty(stakingTagsBean.getTagName())) {
                    if (stakingTagsBean.getTagName().equalsIgnoreCase("Pre-Staking Program") ||
                            stakingTagsBean.getTagName().equalsIgnoreCase("Staking预体验")) {
                        helper.setText(R.id.tv_activity_flag_name, getContext().getResources().getString(R.string.app_staking_pre));
                        helper.setImageResource(R.id.iv_activity_flag_logo, R.mipmap.ic_stacking_pre);
                        helper.setVisible(R.id.ll_activity_flag, true);
                        break;
                    }
                }
            }

        }
        // A duration of "Flexible", in any letter case, is replaced by the localized string. Any
        // other value goes into the term format unchanged.
        String duration = item.getDuration();
        if (duration.equalsIgnoreCase("Flexible")) {
            duration = getContext().getResources().getString(R.string.app_invtestment_duration);
        }
        helper.setText(R.id.tv_term, String.format(getContext().getString(R.string.app_earn_term), duration));
        // The label and the value switch together, so a compounded rate is never shown under the
        // plain APR label. For example, with compoundEnabled true and a compoundable item, the row
        // shows the compound label and getCompoundAnnualizedRet.
        if (compoundEnabled && item.isCompoundable()) {
            helper.setText(R.id.tv_annualized_reward, getContext().getString(R.string.app_earn_compound_est_apr))
                    .setText(R.id.tv_annualized_ret, DecimalUtil.formatEstAprValue(item.getCompoundAnnualizedRet()));
        } else {
            helper.setText(R.id.tv_annualized_reward, getContext().getString(R.string.app_earn_est_apr))
                    .setText(R.id.tv_annualized_ret, DecimalUtil.formatEstAprValue(item.getAnnualizedRet()));
        }
        Glide.with(getContext()).load(item.getLogo()).into((ImageView) helper.getView(R.id.iv_logo));
        // The minimum deposit is joined with a space to the base asset, as passed through
        // Constants.showFilter, and the result fills the localized minimum-amount format.
        helper.setText(R.id.tv_min_delegate, String.format(getContext().getString(R.string.app_earn_deposit_min_amount), item.getMinDeposit() + " " + Constants.showFilter(item.getBaseAsset())));
    }
}
