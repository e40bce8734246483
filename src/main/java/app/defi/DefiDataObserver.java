/*
 * Applies LiveData results to the DeFi product detail screen, and the kind code chosen at
 * construction selects the stream. Kind 0 is the product detail, 1 a bonus event list, 2 the asset
 * pair behind the available amount, and any other kind the deposit result. The detail branch fills
 * the screen and stores depositAsset, maxDepositAmount and redemptionDays on the activity, then
 * calls loadAssets. Kind 2 later uses maxDepositAmount from that result to compute
 * availableAmount. The bonus branch reads the current detail from the view model to learn the
 * yield asset, and a successful deposit reloads assets and posts an EarnRefreshEvent.
 */
package app.defi;

import android.text.Html;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.Observer;

import com.ascendex.exchange.R;
import com.bumptech.glide.Glide;

import app.pelnebex.ActionDispatchConsumer;
import app.asset.NewCoinAssetPair;
import events.EarnRefreshEvent;
import app.loadstate.LoadResult;
import rxview.ViewClicks;
import app.datetime.DateUtils;

import io.garvotix.exchange.balance.entity.NewCoinAsset;
import io.garvotix.exchange.home.ui.defi.DeFiProductDetailActivity;
import io.garvotix.exchange.home.ui.defi.entity.DefiDetailResponse;
import io.garvotix.exchange.home.ui.earn.entity.ActivityEventBonusEntity;
import io.garvotix.exchange.home.ui.staking.widget.RewardTokenLayout;
import io.garvotix.exchange.trading.base.dialogframent.SampleDialogFragment;
import io.garvotix.exchange.utils.DecimalUtil;
import io.garvotix.exchange.utils.Utils;
import io.garvotix.exchange.widget.lockview.DensityUtil;

import java.math.RoundingMode;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;

public final class DefiDataObserver implements Observer {
    public final int kind;
    public final DeFiProductDetailActivity activity;

    public DefiDataObserver(DeFiProductDetailActivity deFiProductDetailActivity, int kind) {
        this.kind = kind;
        this.activity = deFiProductDetailActivity;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object obj) {
        int kind = this.kind;
        DeFiProductDetailActivity deFiProductDetailActivity = this.activity;
        switch (kind) {
            case 0: {
                // Every branch expects a LoadResult. updateLoading runs before the success check,
                // so loading and failure states also reach it.
                LoadResult loadResult = (LoadResult) obj;
                int state = DeFiProductDetailActivity.STATE;
                deFiProductDetailActivity.updateLoading(loadResult, true);
                if (loadResult.isSuccess()) {
                    // A success with null data skips all view updates. It still hides the loading
                    // helper and calls loadAssets with whatever depositAsset the activity already
                    // held.
                    DefiDetailResponse detail = (DefiDetailResponse) loadResult.data;
                    if (detail != null) {
                        deFiProductDetailActivity.depositAsset = detail.getDepositAsset().getAsset();
                        deFiProductDetailActivity.maxDepositAmount = detail.getMaxDepositAmount();
                        Glide.with(deFiProductDetailActivity).load(detail.getLogo()).into(deFiProductDetailActivity.binding.ivLogo);
                        deFiProductDetailActivity.binding.tvProductName.setText(detail.getProductName());
                        if (!TextUtils.isEmpty(detail.getAnnualReward())) {
                            // The reward is a fraction scaled by 100, rounded half up to two
                            // places, and stripped of trailing zeros. For example, "0.12345"
                            // becomes 12.35 and shows "12.35%", and "0.1" becomes 10.00 and shows
                            // "10%". An empty reward shows "0.00%" instead.
                            deFiProductDetailActivity.binding.tvAnnualReward.setText(DecimalUtil.mulForBigDecimal(detail.getAnnualReward(), "100")
                                    .setScale(2, RoundingMode.HALF_UP).stripTrailingZeros().toPlainString() + "%");
                        } else {
                            deFiProductDetailActivity.binding.tvAnnualReward.setText("0.00%");
                        }
                        List<DefiDetailResponse.TagsBean> tags = detail.getTags();
                        if (tags != null && !tags.isEmpty()) {
                            deFiProductDetailActivity.binding.llTags.setVisibility(View.VISIBLE);
                            // Clearing first keeps a repeated detail emission from stacking a
                            // second set of tags.
                            deFiProductDetailActivity.binding.llTags.removeAllViews();
                            for (DefiDetailResponse.TagsBean tagsBean : tags) {
                                TextView tagView = new TextView(deFiProductDetailActivity);
                                // A level of "Normal", in any case, uses the theme colours; every
                                // other level is red. A null level throws here.
                                if (tagsBean.getTagLevel().equalsIgnoreCase("Normal")) {
                                    tagView.setBackgroundColor(deFiProductDetailActivity.getResources().getColor(R.color.theme_color_alpha));
                                    tagView.setTextColor(deFiProductDetailActivity.getResources().getColor(R.color.theme_color));
                                } else {
                                    tagView.setTextColor(deFiProductDetailActivity.getResources().getColor(R.color.theme_red));
                                    tagView.setBackground(deFiProductDetailActivity.getResources().getDrawable(R.color.theme_red_alpha));
                                }
                                tagView.setTextSize(11.0f);
                                tagView.setHeight(DensityUtil.dp2px(deFiProductDetailActivity, 16.0f));
                                // Height and padding are converted from dp.
                                tagView.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
                                tagView.setText(tagsBean.getTagName());
                                tagView.setPadding(DensityUtil.dp2px(deFiProductDetailActivity, 8.0f), 0,
                                        DensityUtil.dp2px(deFiProductDetailActivity, 8.0f), 0);
                                deFiProductDetailActivity.binding.llTags.addView(tagView);
                                // A 5dp spacer follows every tag, so each tag adds two children.
                                TextView spacerView = new TextView(deFiProductDetailActivity);
                                spacerView.setWidth(DensityUtil.dp2px(deFiProductDetailActivity, 5.0f));
                                spacerView.setHeight(DensityUtil.dp2px(deFiProductDetailActivity, 16.0f));
                                deFiProductDetailActivity.binding.llTags.addView(spacerView);
                            }
                            // Drop the spacer after the last tag
                            if (deFiProductDetailActivity.binding.llTags.getChildCount() > 1) {
                                ViewGroup tagsLayout = deFiProductDetailActivity.binding.llTags;
                                tagsLayout.removeViewAt(tagsLayout.getChildCount() - 1);
                            }
                        } else {
                            deFiProductDetailActivity.binding.llTags.setVisibility(View.GONE);
                        }
                        String day = deFiProductDetailActivity.getString(R.string.app_staking_day);
                        String days = deFiProductDetailActivity.getString(R.string.app_staking_days);
                        // The chained assignment also stores redemptionDays on the activity, where
                        // the redemption cycle dialog reads it.
                        String redemptionDays = deFiProductDetailActivity.redemptionDays = detail.getRedemptionDays();
                        TextView redemptionDaysView = deFiProductDetailActivity.binding.tvRedemptionDays;
                        StringBuilder daysBuilder;
                        // Zero, or anything getSafeDouble maps to zero or below, shows "0" with
                        // the singular unit. "1" shows the singular unit and "7" the plural.
                        if (DecimalUtil.getSafeDouble(redemptionDays) <= 0.0) {
                            daysBuilder = new StringBuilder("0");
                            daysBuilder.append(day);
                        } else {
                            daysBuilder = new StringBuilder();
                            daysBuilder.append(deFiProductDetailActivity.redemptionDays);
                            daysBuilder.append(DecimalUtil.getSafeDouble(deFiProductDetailActivity.redemptionDays) <= 1.0 ? day : days);
                        }
                        redemptionDaysView.setText(daysBuilder.toString());
                        String duration = detail.getDuration();
                        // The comparison throws on a null duration. "Flexible" in any case is
                        // replaced by a localized string; any other value is shown as received.
                        String durationText = duration.equalsIgnoreCase("Flexible")
                                ? deFiProductDetailActivity.getString(R.string.app_invtestment_duration) : duration;
                        deFiProductDetailActivity.binding.tvDuration.setText(durationText);
                        deFiProductDetailActivity.binding.tvMaxDeposit.setText(detail.getMaxDepositAmount());
                        // The hint fills the format string with the minimum deposit, formatted
                        // with thousands separators.
                        deFiProductDetailActivity.binding.etAmount.setHint(String.format(deFiProductDetailActivity.getResources()
                                .getString(R.string.app_earn_deposit_min_amount),
                                DecimalUtil.formatThousands(detail.getMinDepositAmount())));
                        deFiProductDetailActivity.binding.tvAsset.setText(deFiProductDetailActivity.depositAsset);
                        // For USDT in any case, the buy label is left with whatever text it
                        // already had.
                        if (!deFiProductDetailActivity.depositAsset.equalsIgnoreCase("usdt")) {
                            deFiProductDetailActivity.binding.tvBuyAsset.setText(String.format(deFiProductDetailActivity.getResources()
                                    .getString(R.string.app_staking_buy_asset), deFiProductDetailActivity.depositAsset));
                        }
                        // Each date is the server timestamp plus a whole number of days.
                        // Integer.parseInt throws on a value such as "3.0" or on an empty string.
                        Date depositDate = DateUtils.addDays(new Date(detail.getTimestamp()), Integer.parseInt(detail.getDayOfDeposit()));
                        Date distributionDate = DateUtils.addDays(new Date(detail.getTimestamp()),
                                Integer.parseInt(detail.getDayOfDistribution()));
                        deFiProductDetailActivity.binding.tvDepositDate.setText(DateUtils.formatDate(depositDate.getTime()) + " UTC");
                        deFiProductDetailActivity.binding.tvDistributionDate.setText(DateUtils.formatDate(distributionDate.getTime()) + " UTC");
                        TextView redemptionPeriodView = deFiProductDetailActivity.binding.tvRedemptionPeriod;
                        StringBuilder periodBuilder;
                        // This repeats the day-label logic on the same redemptionDays. Here `day`
                        // itself is replaced by the plural unit above 1 before it is appended on
                        // the next line.
                        if (DecimalUtil.getSafeDouble(deFiProductDetailActivity.redemptionDays) <= 0.0) {
                            periodBuilder = new StringBuilder("0");
                        } else {
                            periodBuilder = new StringBuilder();
                            periodBuilder.append(deFiProductDetailActivity.redemptionDays);
                            if (!(DecimalUtil.getSafeDouble(deFiProductDetailActivity.redemptionDays) <= 1.0)) {
                                day = days;
                            }
                        }
                        redemptionPeriodView.setText(periodBuilder.append(day).toString());
                        // This uses the same formatting as the annual reward above, for example
                        // "0.05" shows "5%".
                        if (TextUtils.isEmpty(detail.getAnnualReward())) {
                            deFiProductDetailActivity.binding.tvRewardRate.setText("0.00%");
                        } else {
                            deFiProductDetailActivity.binding.tvRewardRate.setText(DecimalUtil.mulForBigDecimal(detail.getAnnualReward(), "100")
                                    .setScale(2, RoundingMode.HALF_UP).stripTrailingZeros().toPlainString() + "%");
                        }
                        List<DefiDetailResponse.RewardAssetsBean> rewardAssets = detail.getRewardAssets();
                        // Unlike the tags, a null or empty reward list leaves earlier tokens in
                        // place and does not hide the container.
                        if (rewardAssets != null && !rewardAssets.isEmpty()) {
                            deFiProductDetailActivity.binding.llRewardTokens.removeAllViews();
                            for (DefiDetailResponse.RewardAssetsBean rewardAssetsBean : rewardAssets) {
                                RewardTokenLayout rewardTokenLayout = new RewardTokenLayout(deFiProductDetailActivity);
                                ConstraintLayout.LayoutParams layoutParams = new ConstraintLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                                String annualizedReturn = rewardAssetsBean.getAnnualizedReturn();
                                // Each token reads as the asset, a space, and the annualized
                                // return times 100 at two places half up, for example "ABC
                                // 12.35%". An empty return shows "0.00%".
                                rewardTokenLayout.setRewardToken(new StringBuilder().append(rewardAssetsBean.getAsset()).append(" ")
                                        .append(TextUtils.isEmpty(annualizedReturn) ? "0.00"
                                        : androidx.room.AppHelpers.formatDecimal(DecimalUtil.mulForBigDecimal(annualizedReturn, "100"),
                                        2, RoundingMode.HALF_UP)).append("%").toString());
                                deFiProductDetailActivity.binding.llRewardTokens.addView(rewardTokenLayout, layoutParams);
                            }
                        }
                        // The rule text is parsed from HTML, and trailing whitespace is trimmed
                        // from the result.
                        deFiProductDetailActivity.binding.tvRuleDescription.setText(Utils.trimTrailingWhitespace(Html.fromHtml(detail.getRuleDescription())));
                    }
                    // loadAssets runs on every success, and its result is handled in kind 2.
                    deFiProductDetailActivity.loadingHelper.hide();
                    deFiProductDetailActivity.viewModel.loadAssets(deFiProductDetailActivity.depositAsset, deFiProductDetailActivity.productAsset);
                }
                return;
            }
            case 1: {
                LoadResult loadResult = (LoadResult) obj;
                int state = DeFiProductDetailActivity.STATE;
                if (loadResult.isSuccess()) {
                    // Only the first entity in the list is examined.
                    List list = (List) loadResult.data;
                    if (list != null && !list.isEmpty()) {
                        ActivityEventBonusEntity entity = (ActivityEventBonusEntity) list.get(0);
                        if (entity != null) {
                            ActivityEventBonusEntity.AttributesBean attributes = entity.getAttributes();
                            if (attributes != null) {
                                List<ActivityEventBonusEntity.AttributesBean.ValueBean> values = attributes.getValue();
                                if (values != null && !values.isEmpty()) {
                                    // The yield asset comes from the detail currently held by the
                                    // view model. If the detail has not arrived yet, the bonus is
                                    // never shown for this emission.
                                    LoadResult detailResult = (LoadResult) deFiProductDetailActivity.viewModel.detailData.getValue();
                                    if (detailResult != null) {
                                        Object detail = detailResult.data;
                                        if (detail != null) {
                                            String yieldAsset = ((DefiDetailResponse) detail).getYieldAsset();
                                            // Find the first defi bonus for the yield asset
                                            Iterator<ActivityEventBonusEntity.AttributesBean.ValueBean> iterator = values.iterator();
                                            ActivityEventBonusEntity.AttributesBean.ValueBean valueBean;
                                            // If no value matches, the method returns and the
                                            // bonus views keep their previous state.
                                            do {
                                                if (!iterator.hasNext()) {
                                                    return;
                                                }
                                                valueBean = iterator.next();
                                            } while (!valueBean.getProductType().equalsIgnoreCase("defi")
                                                    || !valueBean.getAsset().equalsIgnoreCase(yieldAsset));
                                            long startTime = valueBean.getStartTime();
                                            long endTime = valueBean.getEndTime();
                                            long currentTimeMillis = System.currentTimeMillis();
                                            // Show the bonus only while it is running
                                            if (currentTimeMillis >= startTime && currentTimeMillis <= endTime) {
                                                deFiProductDetailActivity.binding.llBonus.setVisibility(View.VISIBLE);
                                                deFiProductDetailActivity.binding.tvBonus.setVisibility(View.VISIBLE);
                                                deFiProductDetailActivity.binding.tvBonus.setText(valueBean.getText());
                                                // Taps within 1.5 seconds of the first are dropped,
                                                // and accepted taps go to ActionDispatchConsumer
                                                // with action 2 and the matched bonus.
                                                ViewClicks.clicks(deFiProductDetailActivity.binding.tvBonus).throttleFirst(1500L, TimeUnit.MILLISECONDS)
                                                        .subscribe(new ActionDispatchConsumer(deFiProductDetailActivity, valueBean, 2));
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                return;
            }
            case 2: {
                LoadResult loadResult = (LoadResult) obj;
                int state = DeFiProductDetailActivity.STATE;
                if (loadResult.isSuccess()) {
                    // The label is set first from the previous availableAmount, unformatted. It
                    // keeps that value when either asset of the pair is null.
                    deFiProductDetailActivity.binding.tvAvailable.setText(String.format(deFiProductDetailActivity.getString(R.string.app_defi_buy_avalible),
                            deFiProductDetailActivity.availableAmount + " " + deFiProductDetailActivity.depositAsset));
                    NewCoinAssetPair assetPair = (NewCoinAssetPair) loadResult.data;
                    if (assetPair.second != null) {
                        NewCoinAsset depositedAsset = assetPair.first;
                        if (depositedAsset != null) {
                            // Available = min(max deposit - already deposited, balance)
                            deFiProductDetailActivity.availableAmount = DecimalUtil.subtract(deFiProductDetailActivity.maxDepositAmount,
                                    depositedAsset.getCashAccount().availableAmount)
                                    .min(DecimalUtil.getSafeBigDecimal(assetPair.second.cashAccount.availableAmount))
                                    .toPlainString();
                            deFiProductDetailActivity.binding.tvAvailable.setText(String.format(deFiProductDetailActivity.getString(R.string.app_defi_buy_avalible),
                                    DecimalUtil.formatThousands(deFiProductDetailActivity.availableAmount) + " " + deFiProductDetailActivity.depositAsset));
                        }
                    }
                }
                return;
            }
            default: {
                LoadResult loadResult = (LoadResult) obj;
                int state = DeFiProductDetailActivity.STATE;
                deFiProductDetailActivity.updateLoading(loadResult, true);
                if (loadResult.isSuccess()) {
                    // The success dialog uses DefiDialogListener for both buttons. Its onAction
                    // finishes the activity, and its onButtonClick opens a wallet sub-page.
                    SampleDialogFragment sampleDialogFragment = SampleDialogFragment.newInstance();
                    sampleDialogFragment.iconRes = R.drawable.svg_result_success;
                    sampleDialogFragment.content = deFiProductDetailActivity.getString(R.string.app_investment_deposit_sucess);
                    sampleDialogFragment.gravity = Gravity.CENTER;
                    sampleDialogFragment.cancelText = deFiProductDetailActivity.getString(R.string.app_common_finish);
                    sampleDialogFragment.cancelListener = new DefiDialogListener(deFiProductDetailActivity);
                    String string = deFiProductDetailActivity.getString(R.string.app_stacking_detail);
                    sampleDialogFragment.confirmListener = new DefiDialogListener(deFiProductDetailActivity);
                    sampleDialogFragment.confirmText = string;
                    sampleDialogFragment.show(deFiProductDetailActivity.getSupportFragmentManager(), "deposit_success");
                    // Assets are reloaded so that kind 2 recomputes the available amount after the
                    // deposit. The EventBus event reaches any other subscribers of
                    // EarnRefreshEvent.
                    deFiProductDetailActivity.viewModel.loadAssets(deFiProductDetailActivity.depositAsset, deFiProductDetailActivity.productAsset);
                    EventBus.getDefault().post(new EarnRefreshEvent());
                }
                return;
            }
        }
    }
}
