/*
 * Renders fee schedule load results into FeeScheduleActivity's view binding, with one observer per
 * section. Mode 0 casts each value to a LoadResult of FeeScheduleEntity and fills the coinMargin
 * views; other modes cast to a LoadResult of FeeScheduleFuturesEntity and fill the futures views.
 * On success it shows the VIP level, maker and taker rates, 24 hour volume and next level, plus 30
 * day trading volume and token holding as text and as progress toward the next threshold. On error
 * it shows a toast. The activity's isSubAccount flag decides which totals are shown and, at the
 * end, hides the organization-wide details.
 */
package fee.schedule.callbacks;

import android.text.SpannableString;
import android.text.TextUtils;
import android.view.View;

import androidx.lifecycle.Observer;

import app.loadstate.LoadResult;

import com.ascendex.exchange.R;

import io.garvotix.exchange.account.ui.mine.fee.FeeScheduleActivity;
import io.garvotix.exchange.account.ui.mine.fee.entity.FeeScheduleEntity;
import io.garvotix.exchange.account.ui.mine.fee.entity.FeeScheduleFuturesEntity;
import io.garvotix.exchange.utils.Constants;
import io.garvotix.exchange.utils.DecimalUtil;
import io.garvotix.exchange.utils.SpannableStringUtil;

import java.math.RoundingMode;

import toast.ToastUtils;

public final class FeeScheduleObserver implements Observer {

    public final FeeScheduleActivity activity;
    /**
     * Selects both the expected payload type and the binding section, so a value of the other
     * payload type fails the cast in onChanged.
     */
    public final int mode;

    public FeeScheduleObserver(FeeScheduleActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    // mode=0：币本位/现货费率；其他 mode：期货费率

    @Override
    public final void onChanged(Object result) {
        // The four rate locals are shared by both branches of the switch and only hold each rate
        // long enough to format it into its view.
        String spot_minor_taker = null;
        String spot_minor_maker = null;
        String spot_major_taker = null;
        String spot_major_maker = null;
        switch (mode) {
            case 0:
                LoadResult<FeeScheduleEntity> loadResult = (LoadResult<FeeScheduleEntity>) result;
                // Called before the success check, so loading and error states also reach the
                // activity; the futures branch makes no such call.
                activity.updateLoading(loadResult);
                if (loadResult.isSuccess()) {
                    FeeScheduleEntity entity = (FeeScheduleEntity) loadResult.data;
                    // A success with null data leaves every coinMargin view as it was.
                    if (null != entity) {
                        int currLever = entity.getCurrLevel();
                        FeeScheduleActivity.showVipLevel(activity.binding.coinMargin.levelView, currLever);
                        FeeScheduleEntity.FeeBean fee = entity.getFee();
                        // Without a fee bean the four rate views keep their previous text, but the
                        // rest of the section still updates.
                        if (null != fee) {
                            spot_major_maker = fee.getSpotMajorMaker();
                            activity.binding.coinMargin.tvSpotMajorMaker.setText(DecimalUtil.formatFeeScheduleValue(spot_major_maker));
                            spot_major_taker = fee.getSpotMajorTaker();
                            activity.binding.coinMargin.tvSpotMajorTaker.setText(DecimalUtil.formatFeeScheduleValue(spot_major_taker));
                            spot_minor_maker = fee.getSpotMinorMaker();
                            activity.binding.coinMargin.tvSpotMinorMaker.setText(DecimalUtil.formatFeeScheduleValue(spot_minor_maker));
                            spot_minor_taker = fee.getSpotMinorTaker();
                            activity.binding.coinMargin.tvSpotMinorTaker.setText(DecimalUtil.formatFeeScheduleValue(spot_minor_taker));
                        }
                        activity.binding.coinMargin.tvTradeVolume24h.setText(DecimalUtil.formatFeeVolumeValue(entity.getTradeVolumeInUsdt24h()) + " USDT");

                        String nextLevelText = String.format(
                                activity.getResources().getString(R.string.fee_schedule_index_vip), entity.getNextLevel() + "");
                        activity.binding.coinMargin.tvNextLevel.setText(SpannableStringUtil.applayColor(
                                nextLevelText,
                                activity.getResources().getString(R.string.fee_schedule_any_indicator),
                                activity.getResources().getColor(R.color.fee_text_green_color)));
                        final FeeScheduleEntity.TradeVolumeInUsdt30dBean tradeVolumeInUsdt30dBean = entity.getTradeVolumeInUsdt30d();
                        if (null != tradeVolumeInUsdt30dBean) {
                            double dealMaxVolume = DecimalUtil.getSafeDouble(tradeVolumeInUsdt30dBean.getNext());
                            // A threshold that is not positive returns from onChanged at once,
                            // which also skips the holding block and the sub-account block below;
                            // it also means every division below is by a positive number.
                            if (dealMaxVolume <= 0) return;
                            double orgTradeVolumeInUSDT30d = DecimalUtil.getSafeDouble(tradeVolumeInUsdt30dBean.organizationSum);

                            double myselfTradeVolumeInUSDT30d = DecimalUtil.getSafeDouble(tradeVolumeInUsdt30dBean.getCurrent());
                            // The sub-account share is the organization total minus this account's
                            // own, for example 6000 minus 2500 gives 3500.
                            double subTradeInUSDT30d = orgTradeVolumeInUSDT30d - myselfTradeVolumeInUSDT30d;

                            // A sub-account sees its own volume before the slash, any other
                            // account sees the organization total.
                            activity.binding.coinMargin.tvTradeVolume30d.setText(DecimalUtil.formatValue(activity.isSubAccount ? myselfTradeVolumeInUSDT30d : orgTradeVolumeInUSDT30d, 2) + " / ");
                            activity.binding.coinMargin.tvTradeVolume30dNext.setText(DecimalUtil.formatValueNoGroup(DecimalUtil.getSafeDouble(tradeVolumeInUsdt30dBean.getNext()), 2, "", RoundingMode.HALF_UP) + " USDT");

                            activity.binding.coinMargin.tvAccountTradeVolume.setText(String.format(activity.getResources().getString(R.string.fee_account_trading_volume), DecimalUtil.formatValue(myselfTradeVolumeInUSDT30d, 2)));
                            activity.binding.coinMargin.tvSubAccountTradeVolume.setText(String.format(activity.getResources().getString(R.string.fee_sub_account_trading_volume), DecimalUtil.formatValue(subTradeInUSDT30d, 2)));

                            // Progress is the percentage of the threshold truncated to an int: own
                            // 2500 of a next of 10000 gives 25, and the organization's 6000 gives
                            // a secondary progress of 60; amounts beyond the threshold give more
                            // than 100.
                            activity.binding.coinMargin.pbTradeVolume.setProgress((int) (myselfTradeVolumeInUSDT30d / dealMaxVolume * 100));
                            activity.binding.coinMargin.pbTradeVolume.setSecondaryProgress((int) (orgTradeVolumeInUSDT30d / dealMaxVolume * 100));
                        }

                        final FeeScheduleEntity.PlatformTokenAvgHolding30d platformTokenAvgHolding30d = entity.getPlatformTokenAvgHolding30d();
                        if (null != platformTokenAvgHolding30d) {

                            double dealMaxVolume = DecimalUtil.getSafeDouble(platformTokenAvgHolding30d.getNext());
                            // Same rule as for trade volume: a non-positive holding threshold
                            // returns before the sub-account block runs.
                            if (dealMaxVolume <= 0) return;

                            double orgPlatformTokenAvgValue = DecimalUtil.getSafeDouble(platformTokenAvgHolding30d.organizationSum);

                            double myselfPlatformTokenAvgValue = DecimalUtil.getSafeDouble(platformTokenAvgHolding30d.getCurrent());
                            double subPlatformTokenAvgValue = orgPlatformTokenAvgValue - myselfPlatformTokenAvgValue;

                            // Holding amounts are shown with zero decimals, with the same
                            // own-versus-organization choice as for trade volume.
                            activity.binding.coinMargin.tvHolding30d.setText(DecimalUtil.formatValue(activity.isSubAccount ? myselfPlatformTokenAvgValue : orgPlatformTokenAvgValue, 0) + " / ");
                            // The suffix is the token symbol passed through Constants.showFilter
                            // rather than a literal.
                            activity.binding.coinMargin.tvHolding30dNext.setText(DecimalUtil.formatFeeBTMXValue(platformTokenAvgHolding30d.getNext()) + " " + Constants.showFilter("ASD"));

                            activity.binding.coinMargin.tvAccountHolding.setText(String.format(activity.getResources().getString(R.string.fee_account_hold_asd), DecimalUtil.formatValue(myselfPlatformTokenAvgValue, 0)));
                            activity.binding.coinMargin.tvSubAccountHolding.setText(String.format(activity.getResources().getString(R.string.fee_sub_account_hold_asd), DecimalUtil.formatValue(subPlatformTokenAvgValue, 0)));

                            // Computed like the trade volume bars, for example an own holding of
                            // 300 against a next of 1000 gives 30.
                            activity.binding.coinMargin.pbHolding.setProgress((int) (myselfPlatformTokenAvgValue / dealMaxVolume * 100));
                            activity.binding.coinMargin.pbHolding.setSecondaryProgress((int) (orgPlatformTokenAvgValue / dealMaxVolume * 100));
                        }

                        // Runs after both bars are set, so zeroing the secondary progress here
                        // overrides the organization values just drawn; the hidden views still
                        // keep their text.
                        if (activity.isSubAccount) {
                            activity.binding.coinMargin.tvNextLevel.setVisibility(View.GONE);
                            activity.binding.coinMargin.tvSubAccountTradeVolume.setVisibility(View.GONE);
                            activity.binding.coinMargin.tvSubAccountHolding.setVisibility(View.GONE);
                            activity.binding.coinMargin.pbTradeVolume.setSecondaryProgress(0);
                            activity.binding.coinMargin.pbHolding.setSecondaryProgress(0);
                        }
                    }

                } else if (loadResult.isError()) {
                    // Only the error message is toasted; a result that is neither success nor
                    // error changes nothing beyond updateLoading.
                    ToastUtils.showShort(loadResult.errorMessage);
                }
                break;
            default:
                LoadResult<FeeScheduleFuturesEntity> loadResult2 = (LoadResult<FeeScheduleFuturesEntity>) result;
                // For the futures payload only success and error are handled, and loading states
                // pass through without any effect.
                if (loadResult2.isSuccess()) {


                    FeeScheduleFuturesEntity entity = (FeeScheduleFuturesEntity) loadResult2.data;
                    // Null data leaves every futures view untouched.
                    if (null != entity) {
                        int currLever = entity.getCurrLevel();
                        FeeScheduleActivity.showVipLevel(activity.binding.futures.levelView, currLever);
                        FeeScheduleFuturesEntity.FeeBean fee = entity.getFee();
                        // Without a fee bean the discount row and both rates keep their earlier
                        // state.
                        if (null != fee) {

                            String discount = fee.getDiscountPercentage();
                            // An empty or null discount hides the discount view; otherwise the
                            // format string receives the discount with a percent sign appended.
                            if (TextUtils.isEmpty(discount)) {
                                activity.binding.futures.tvDiscount.setVisibility(View.GONE);
                            } else {
                                activity.binding.futures.tvDiscount.setVisibility(View.VISIBLE);
                                activity.binding.futures.tvDiscount.setText(String.format(activity.getResources().getString(R.string.fee_schedule_percent), android.support.v4.media.CommonHelpers.joinTwo(discount, "%")));
                            }
                            // The discount's row, with its title, shows and hides with it.
                            ((View) activity.binding.futures.tvDiscount.getParent()).setVisibility(activity.binding.futures.tvDiscount.getVisibility());


                            spot_major_maker = fee.getSpotMajorMaker();
                            String spot_major_maker_special = fee.getSpotMajorMakerSpecial();
                            // With no special maker rate, the regular rate is shown alone and the
                            // original view is hidden; with one, the regular rate goes to the
                            // original view through applayDeleteLine in the secondary text color,
                            // and the special rate takes the main view.
                            if (TextUtils.isEmpty(spot_major_maker_special)) {
                                activity.binding.futures.tvSpotMajorMaker.setText(DecimalUtil.formatFeeScheduleFuturesValue(spot_major_maker));
                                activity.binding.futures.tvSpotMajorMakerOriginal.setVisibility(View.GONE);
                            } else {
                                activity.binding.futures.tvSpotMajorMakerOriginal.setVisibility(View.VISIBLE);
                                SpannableString ss = SpannableStringUtil.applayDeleteLine(DecimalUtil.formatFeeScheduleFuturesValue(spot_major_maker), activity.getResources().getColor(R.color.theme_txt_color_sub));
                                activity.binding.futures.tvSpotMajorMakerOriginal.setText(ss);
                                activity.binding.futures.tvSpotMajorMaker.setText(DecimalUtil.formatFeeScheduleFuturesValue(spot_major_maker_special));
                            }

                            spot_major_taker = fee.getSpotMajorTaker();
                            String spot_major_taker_Special = fee.getSpotMajorTakerSpecial();
                            // Taker rates follow the same special-rate rule as maker rates.
                            if (TextUtils.isEmpty(spot_major_taker_Special)) {
                                activity.binding.futures.tvSpotMajorTaker.setText(DecimalUtil.formatFeeScheduleFuturesValue(spot_major_taker));
                                activity.binding.futures.tvSpotMajorTakerOriginal.setVisibility(View.GONE);
                            } else {
                                activity.binding.futures.tvSpotMajorTakerOriginal.setVisibility(View.VISIBLE);
                                SpannableString ss = SpannableStringUtil.applayDeleteLine(DecimalUtil.formatFeeScheduleFuturesValue(spot_major_taker), activity.getResources().getColor(R.color.theme_txt_color_sub));
                                activity.binding.futures.tvSpotMajorTakerOriginal.setText(ss);
                                activity.binding.futures.tvSpotMajorTaker.setText(DecimalUtil.formatFeeScheduleFuturesValue(spot_major_taker_Special));
                            }


                        }
                        activity.binding.futures.tvTradeVolume24h.setText(DecimalUtil.formatFeeVolumeValue(entity.getTradeVolumeInUsdt24h()) + " USDT");

                        String nextLevelText = String.format(
                                activity.getResources().getString(R.string.fee_schedule_index_vip), entity.getNextLevel() + "");
                        activity.binding.futures.tvNextLevel.setText(SpannableStringUtil.applayColor(
                                nextLevelText,
                                activity.getResources().getString(R.string.fee_schedule_any_indicator),
                                activity.getResources().getColor(R.color.fee_text_green_color)));


                        //--------------30d-------------------
                        final FeeScheduleFuturesEntity.TradeVolumeInUsdt30dBean tradeVolumeInUsdt30dBean = entity.getTradeVolumeInUsdt30d();
                        if (null != tradeVolumeInUsdt30dBean) {
                            double dealMaxVolume = DecimalUtil.getSafeDouble(tradeVolumeInUsdt30dBean.getNext());
                            // As in mode 0, a non-positive threshold returns here, so the holding
                            // section and the sub-account block are not updated either.
                            if (dealMaxVolume <= 0) return;
                            double orgTradeVolumeInUSDT30d = DecimalUtil.getSafeDouble(tradeVolumeInUsdt30dBean.organizationSum);

                            double myselfTradeVolumeInUSDT30d = DecimalUtil.getSafeDouble(tradeVolumeInUsdt30dBean.getCurrent());
                            double subTradeInUSDT30d = orgTradeVolumeInUSDT30d - myselfTradeVolumeInUSDT30d;

                            // The account lines are set before the 30 day totals, the reverse of
                            // mode 0; the order has no effect because each call writes a different
                            // view.
                            activity.binding.futures.tvAccountTradeVolume.setText(String.format(activity.getResources().getString(R.string.fee_account_trading_volume), DecimalUtil.formatValue(myselfTradeVolumeInUSDT30d, 2)));
                            activity.binding.futures.tvSubAccountTradeVolume.setText(String.format(activity.getResources().getString(R.string.fee_sub_account_trading_volume), DecimalUtil.formatValue(subTradeInUSDT30d, 2)));

                            activity.binding.futures.tvTradeVolume30d.setText(DecimalUtil.formatValue(activity.isSubAccount ? myselfTradeVolumeInUSDT30d : orgTradeVolumeInUSDT30d, 2) + " / ");
                            activity.binding.futures.tvTradeVolume30dNext.setText(DecimalUtil.formatValueNoGroup(DecimalUtil.getSafeDouble(tradeVolumeInUsdt30dBean.getNext()), 2, "", RoundingMode.HALF_UP) + " USDT");

                            // Percent of threshold truncated to an int, for example 7500 of 10000
                            // gives 75.
                            activity.binding.futures.pbTradeVolume.setProgress((int) (myselfTradeVolumeInUSDT30d / dealMaxVolume * 100));
                            activity.binding.futures.pbTradeVolume.setSecondaryProgress((int) (orgTradeVolumeInUSDT30d / dealMaxVolume * 100));

                        }
                        //----------------30d-----------------

                        //--------------asd-----------------
                        if (entity.getCurrLevel() >= 4) {
                            // Level 4 or higher hides the whole holding section and skips its
                            // values; the else branch shows the section and refreshes it.
                            activity.binding.futures.holdingLayout.setVisibility(View.GONE);
                        } else {
                            activity.binding.futures.holdingLayout.setVisibility(View.VISIBLE);
                            final FeeScheduleFuturesEntity.BtmxAvgHolding30dBean btmxAvgHolding30dBean = entity.getBtmxAvgHolding30d();
                            // A missing holding bean leaves the visible section with its previous
                            // values.
                            if (null != btmxAvgHolding30dBean) {
                                double dealMaxVolume = DecimalUtil.getSafeDouble(btmxAvgHolding30dBean.getNext());
                                // Returning here skips the sub-account block, even for a
                                // sub-account.
                                if (dealMaxVolume <= 0) return;
                                double orgPlatformTokenAvgValue = DecimalUtil.getSafeDouble(btmxAvgHolding30dBean.organizationSum);

                                double myselfPlatformTokenAvgValue = DecimalUtil.getSafeDouble(btmxAvgHolding30dBean.getCurrent());
                                // Own and organization holdings split as with trade volume: an
                                // organization total of 5000 with own 1200 leaves 3800 for
                                // sub-accounts.
                                double subPlatformTokenAvgValue = orgPlatformTokenAvgValue - myselfPlatformTokenAvgValue;

                                // Holding values use zero decimals, and a sub-account sees its own
                                // amount before the slash.
                                activity.binding.futures.tvHolding30d.setText(DecimalUtil.formatValue(activity.isSubAccount ? myselfPlatformTokenAvgValue : orgPlatformTokenAvgValue, 0) + " / ");
                                activity.binding.futures.tvHolding30dNext.setText(DecimalUtil.formatFeeBTMXValue(btmxAvgHolding30dBean.getNext()) + " " + Constants.showFilter("ASD"));

                                activity.binding.futures.tvAccountHolding.setText(String.format(activity.getResources().getString(R.string.fee_account_hold_asd), DecimalUtil.formatValue(myselfPlatformTokenAvgValue, 0)));
                                activity.binding.futures.tvSubAccountHolding.setText(String.format(activity.getResources().getString(R.string.fee_sub_account_hold_asd), DecimalUtil.formatValue(subPlatformTokenAvgValue, 0)));
                                activity.binding.futures.pbHolding.setProgress((int) (myselfPlatformTokenAvgValue / dealMaxVolume * 100));
                                activity.binding.futures.pbHolding.setSecondaryProgress((int) (orgPlatformTokenAvgValue / dealMaxVolume * 100));

                            }
                        }

                        // This block is reached at every level, unless a threshold above was not
                        // positive.
                        if (activity.isSubAccount) {
                            // pbHolding is zeroed here even when level 4 or higher has hidden its
                            // section.
                            activity.binding.futures.tvNextLevel.setVisibility(View.GONE);
                            activity.binding.futures.tvSubAccountTradeVolume.setVisibility(View.GONE);
                            activity.binding.futures.tvSubAccountHolding.setVisibility(View.GONE);
                            activity.binding.futures.pbTradeVolume.setSecondaryProgress(0);
                            activity.binding.futures.pbHolding.setSecondaryProgress(0);
                        }
                    }

                } else if (loadResult2.isError()) {
                    // Error results only show the message toast.
                    ToastUtils.showShort(loadResult2.errorMessage);
                }
                break;
        }
    }
}
