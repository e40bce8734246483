/*
 * Observes the LiveData streams of AllStakingDetailActivity and draws each result into its
 * binding, with the type code choosing the stream: 0 event bonus, 1 staking detail, 2 compound
 * status, 3 deposit result, and any other code the balance, which goes to
 * activity.onBalanceResult. Case 1 stores the loaded detailEntity on the activity, and case 0,
 * case 3 and StakingDetailListener.apply all read it, so those only act once a detail has arrived.
 * Case 1 also starts the compound-status request, which case 2 receives to set the switch. Error
 * and success screens are wired back through StakingDetailListener instances that reload data or
 * navigate.
 */
package app.staking.listeners2;

import android.graphics.drawable.Drawable;
import android.text.Html;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import com.ascendex.exchange.R;
import com.bumptech.glide.Glide;

import toast.ToastUtil;

import app.api.StakingApi;
import app.loadstate.LoadResult;
import app.http.error.ErrorMapper;
import app.datetime.DateUtils;
import app.datetime.DensityUtils2;
import app.pelnebex.ActionDispatchConsumer;
import events.EarnRefreshEvent;
import rxview.ViewClicks;

import io.garvotix.exchange.home.entity.staking.StakingAllAssetDetailEntity;
import io.garvotix.exchange.home.ui.earn.entity.ActivityEventBonusEntity;
import io.garvotix.exchange.home.ui.staking.AllStakingDetailActivity;
import io.garvotix.exchange.home.ui.staking.entity.StakingComoundStatus;
import io.garvotix.exchange.home.ui.staking.widget.RewardTokenLayout;
import io.garvotix.exchange.home.ui.viewmodel.StakingViewModel;
import io.garvotix.exchange.trading.base.dialogframent.SampleDialogFragment;
import io.garvotix.exchange.utils.Constants;
import io.garvotix.exchange.utils.DecimalUtil;
import io.garvotix.exchange.utils.RxSchedulersHelper;
import io.garvotix.exchange.utils.Utils;

import java.util.Date;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;

/**
 * One instance is made per observed stream; the type code picks the branch in onChanged, and the
 * activity reference gives access to its binding, view models and shared fields.
 */
public final class StakingDetailObserver implements Observer {
    public final int type;
    public final AllStakingDetailActivity activity;

    public StakingDetailObserver(AllStakingDetailActivity activity,int type){
        this.type=type;
        this.activity=activity;
    }

    @Override
    public void onChanged(Object o) {
        switch (type){
            case 0: {
                // The bonus result is used only when it succeeded and holds a non-empty list;
                // after that, only the first list element and its attribute values are read.
                LoadResult bonusResult = (LoadResult) o;
                if (!bonusResult.isSuccess()) {
                    break;
                }
                List bonusList = (List) bonusResult.data;
                if (bonusList == null || bonusList.isEmpty()) {
                    break;
                }
                ActivityEventBonusEntity bonusEntity = (ActivityEventBonusEntity) bonusList.get(0);
                if (bonusEntity == null) {
                    break;
                }
                ActivityEventBonusEntity.AttributesBean attributes = bonusEntity.getAttributes();
                if (attributes == null) {
                    break;
                }
                List<ActivityEventBonusEntity.AttributesBean.ValueBean> values = attributes.getValue();
                if (values == null || values.isEmpty()) {
                    break;
                }
                // The base asset comes from the detail LiveData's current value, so a bonus that
                // arrives before any detail is dropped here and is not shown later by this branch.
                LoadResult detailResult = (LoadResult) activity.stakingViewModel.stakingDetailLiveData.getValue();
                if (detailResult == null || detailResult.data == null) {
                    break;
                }
                String baseAsset = ((StakingAllAssetDetailEntity) detailResult.data).getBaseAsset();
                // only the first staking bonus of this asset counts, shown while its event is running
                for (ActivityEventBonusEntity.AttributesBean.ValueBean bean : values) {
                    // Product type and asset are matched without regard to case, for example
                    // "STAKING" with "btc" against a base asset of "BTC".
                    if (bean.getProductType().equalsIgnoreCase("staking")
                            && bean.getAsset().equalsIgnoreCase(baseAsset)) {
                        long startTime = bean.getStartTime();
                        long endTime = bean.getEndTime();
                        long currentTimeMillis = System.currentTimeMillis();
                        // The window includes both ends and is compared with
                        // System.currentTimeMillis, so start and end must be epoch milliseconds;
                        // outside the window the bonus views keep whatever state they had.
                        if (currentTimeMillis >= startTime && currentTimeMillis <= endTime) {
                            activity.binding.llBonus.setVisibility(View.VISIBLE);
                            activity.binding.tvBonus.setVisibility(View.VISIBLE);
                            activity.binding.tvBonus.setText(bean.getText());
                            // throttleFirst lets the first tap through and drops further taps for
                            // 1500 ms. Each tap is dispatched to ActionDispatchConsumer with the
                            // matched bean and code 4.
                            ViewClicks.clicks(activity.binding.tvBonus).throttleFirst(1500L, TimeUnit.MILLISECONDS)
                                    .subscribe(new ActionDispatchConsumer(activity, bean, 4));
                        }
                        break;
                    }
                }
                break;
            }
            case 1:
                LoadResult loadResult = (LoadResult) o;
                // A null result is ignored before any loading state is touched.
                if (loadResult==null){
                    return;
                }
                // The loading state is updated for every result, including loading and error,
                // before the success or error branch runs.
                activity.updateLoading(loadResult);
                if (loadResult.isSuccess()) {
                    activity.binding.scrollContent.setVisibility(View.VISIBLE);
                    activity.binding.bottomLayout.setVisibility(View.VISIBLE);
                    activity.binding.emptyLayout.showContent();
                    StakingAllAssetDetailEntity entity=(StakingAllAssetDetailEntity) loadResult.data;
                    // When the detail data is null, content is already visible but nothing else is
                    // filled in, and detailEntity keeps its previous value.
                    if (entity == null){
                        return;
                    }
                    // Stored before any views are built so the amount checks in
                    // StakingDetailListener and the deposit branch below can use it.
                    activity.detailEntity = entity;
                    Glide.with(activity).load(entity.getLogo()).into(activity.binding.ivLogo);
                    activity.binding.tvTitle.setText(Constants.showFilter(entity.getStakingName()) + " - " + Constants.showFilter(entity.getBaseAsset()));
                    // bullet
                    activity.binding.flowTags.removeAllViews();
                    // flowTags has just been cleared, so a repeated result rebuilds the tags
                    // rather than adding to them. Tags are added in a fixed order: margin trading
                    // (green, with an icon), compound mode, instant unbonding, then each server
                    // tag.
                    if (entity.isBorrowable()) {
                        LinearLayout bulletMargin = new LinearLayout(activity);
                        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                        // Each tag keeps an 8 dp gap on its right, converted to pixels for the
                        // current screen density.
                        params.rightMargin = DensityUtils2.dpToPx(8.0F);
                        bulletMargin.setLayoutParams(params);
                        Drawable drawable = activity.getResources().getDrawable(R.drawable.app_bg_stacking_detail_flow_green);
                        bulletMargin.setBackground(drawable);
                        bulletMargin.setOrientation(LinearLayout.HORIZONTAL);
                        bulletMargin.setGravity(Gravity.CENTER_VERTICAL);
                        // 加一个图标行
                        ImageView imageView = new ImageView(activity);
                        imageView.setLayoutParams(new ViewGroup.LayoutParams(DensityUtils2.dpToPx(10.0F), DensityUtils2.dpToPx(10.0F)));
                        imageView.setImageResource(R.mipmap.ic_stacking_flow_margin_logo);
                        bulletMargin.addView(imageView);
                        TextView textView = new TextView(activity);
                        LinearLayout.LayoutParams tp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                        tp.leftMargin = DensityUtils2.dpToPx(4.0F);
                        textView.setLayoutParams(tp);
                        textView.setText(activity.getString(R.string.app_stacking_asset_margin_trading));
                        textView.setTextColor(activity.getResources().getColor(R.color.theme_green));
                        textView.setTextSize(11);
                        bulletMargin.addView(textView);
                        activity.binding.flowTags.addView(bulletMargin);
                    }
                    if (entity.isCompoundable()) {
                        TextView bulletTextViewNormal = new TextView(activity);
                        ViewGroup.MarginLayoutParams params1 = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                        params1.rightMargin = DensityUtils2.dpToPx(8.0F);
                        bulletTextViewNormal.setLayoutParams(params1);
                        Drawable dr = activity.getResources().getDrawable(R.drawable.app_bg_stacking_detail_flow_blue);
                        bulletTextViewNormal.setBackground(dr);
                        bulletTextViewNormal.setText(activity.getString(R.string.app_staking_compound_mode));
                        bulletTextViewNormal.setTextColor(activity.getResources().getColor(R.color.theme_color));
                        bulletTextViewNormal.setTextSize(11);
                        activity.binding.flowTags.addView(bulletTextViewNormal);
                    }
                    // The instant-unbonding tag appears whenever the undelegate day count parses
                    // to more than zero.
                    if (0.0 < DecimalUtil.getSafeDouble(entity.getDayOfUndelegate())) {
                        TextView bulletTextViewNormal = new TextView(activity);
                        ViewGroup.MarginLayoutParams params1 = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                        params1.rightMargin = DensityUtils2.dpToPx(8.0F);
                        bulletTextViewNormal.setLayoutParams(params1);
                        Drawable dr = activity.getResources().getDrawable(R.drawable.app_bg_stacking_detail_flow_blue);
                        bulletTextViewNormal.setBackground(dr);
                        bulletTextViewNormal.setText(activity.getString(R.string.app_stacking_instant_unbonding));
                        bulletTextViewNormal.setTextColor(activity.getResources().getColor(R.color.theme_color));
                        bulletTextViewNormal.setTextSize(11);
                        activity.binding.flowTags.addView(bulletTextViewNormal);
                    }
                    if (entity.getTags() != null && entity.getTags().size() > 0) {
                        for (String bll : entity.getTags()) {
                            TextView bulletMargin1 = new TextView(activity);
                            ViewGroup.MarginLayoutParams params1 = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                            params1.rightMargin = DensityUtils2.dpToPx(8.0F);
                            bulletMargin1.setLayoutParams(params1);
                            Drawable drawable = activity.getResources().getDrawable(R.drawable.app_bg_stacking_detail_flow_blue);
                            bulletMargin1.setBackground(drawable);
                            bulletMargin1.setText(bll);
                            bulletMargin1.setTextColor(activity.getResources().getColor(R.color.theme_color));
                            bulletMargin1.setTextSize(11);
                            activity.binding.flowTags.addView(bulletMargin1);
                        }
                    }

                    String day = activity.getString(R.string.app_staking_day);
                    String days = activity.getString(R.string.app_staking_days);
                    String dayOfUndelegate = entity.getDayOfUndelegate();
                    StringBuilder sb = new StringBuilder();
                    // The raw text is shown with a singular or plural unit. "0" or a negative
                    // value gives "0" plus day; "1" or "0.5" gives that text plus day; "7" gives
                    // "7" plus days.
                    if (DecimalUtil.getSafeDouble(dayOfUndelegate) <= 0) {
                        sb.append("0").append(day);
                    } else {
                        sb.append(dayOfUndelegate).append((DecimalUtil.getSafeDouble(dayOfUndelegate) <= 1) ? day : days);
                    }
                    activity.binding.tvUnbondingPeriod.setText(sb.toString());
                    String duration = entity.getDuration();
                    // Only a duration of "Flexible", in any case, is swapped for the localized
                    // text; every other duration is shown as the server sent it.
                    if (duration.equalsIgnoreCase("Flexible")){
                        duration=activity.getString(R.string.app_invtestment_duration);
                    }
                    activity.binding.tvDuration.setText(duration);
                    activity.binding.llCompound.setVisibility(entity.isCompoundable() ? View.VISIBLE : View.GONE);
                    // The switch is first turned on and income is estimated with compounding. The
                    // compound-status request then fetches the user's real setting, and its result
                    // is delivered through compoundStatusLiveData, where case 2 can overwrite the
                    // switch.
                    if (entity.isCompoundable()) {
                        activity.binding.switchCompound.setChecked(entity.isCompoundable());
                        activity.updateEstimatedIncome(activity.binding.etAmount.getText().toString(), true);
                        StakingViewModel stakingViewModel = activity.stakingViewModel;
                        MutableLiveData compoundStatusLiveData = stakingViewModel.compoundStatusLiveData;
                        ((StakingApi) androidx.room.AppHelpers.serviceWithLoading(compoundStatusLiveData, StakingApi.class)).getCompoundStatus(entity.getAsset())
                                .compose(RxSchedulersHelper.io_main())
                                .compose(RxSchedulersHelper.ObsHandHttpResult())
                                .subscribe(stakingViewModel.createObserver(compoundStatusLiveData));
                    } else {
                        // Non-compoundable products always estimate income without compounding.
                        activity.updateEstimatedIncome(activity.binding.etAmount.getText().toString(), false);
                    }

                    activity.binding.tvAsset.setText(Constants.showFilter(entity.getBaseAsset()));
                    // The buy link is hidden only for USDT, in any case; every other base asset
                    // gets a formatted "buy" link.
                    if (entity.getBaseAsset().equalsIgnoreCase("usdt")) {
                        activity.binding.tvBuyAsset.setVisibility(View.GONE);
                    } else {
                        activity.binding.tvBuyAsset.setVisibility(View.VISIBLE);
                        activity.binding.tvBuyAsset.setText(String.format(activity.getResources().getString(R.string.app_staking_buy_asset), Constants.showFilter(entity.getBaseAsset())));
                    }

                    // The minimum deposit is turned into text by string concatenation and
                    // formatted with thousands separators before it goes into the hint.
                    String minDeposit = String.format(activity.getString(R.string.app_earn_deposit_min_amount), DecimalUtil.formatThousands(entity.getMinDeposit() + ""));
                    activity.binding.etAmount.setHint(minDeposit);
                    // The timestamp is read as epoch milliseconds. The deposit and distribution
                    // dates add whole days to it, so both day fields must parse as integers; text
                    // such as "1.5" or null makes Integer.parseInt throw.
                    Date orderTime = new Date(entity.getTimestamp());
                    Date deposit = DateUtils.addDays(orderTime, Integer.parseInt(entity.getDayOfDepoist()));
                    Date dist = DateUtils.addDays(orderTime, Integer.parseInt(entity.getDayOfDist()));

                    // The dates are shown in ISO form with a literal " UTC" suffix.
                    activity.binding.tvDepositDate.setText(DateUtils.formatIsoDate(deposit.getTime()) + " UTC");
                    activity.binding.tvDistributionDate.setText(DateUtils.formatIsoDate(dist.getTime()) + " UTC");

                    // Follows the same day and days rule as the unbonding period above.
                    activity.binding.tvRedeemPeriod.setText(DecimalUtil.getSafeDouble(dayOfUndelegate) <= 0 ?
                            "0" + day : dayOfUndelegate + ((DecimalUtil.getSafeDouble(dayOfUndelegate) <= 1) ? day : days));
                    // The fee ratio is turned into text and formatted as a percentage.
                    activity.binding.tvInstantFee.setText(DecimalUtil.formatPercentValue(entity.getInstantUndelegateFeeRatio() + ""));

                    List<StakingAllAssetDetailEntity.RewardAssetsBean> rewardAssets = entity.getRewardAssets();
                    if (rewardAssets != null && !rewardAssets.isEmpty()) {
                        // The old reward tokens are cleared only when a non-empty list arrives; an
                        // empty or null list leaves the earlier views in place.
                        activity.binding.llRewardTokens.removeAllViews();
                        for (StakingAllAssetDetailEntity.RewardAssetsBean bean : rewardAssets) {
                            RewardTokenLayout rewardTokenLayout = new RewardTokenLayout(activity);
                            // Each token row fills the parent width and wraps its height.
                            ViewGroup.LayoutParams sparams = new ConstraintLayout.LayoutParams(
                                    ViewGroup.LayoutParams.MATCH_PARENT,
                                    ViewGroup.LayoutParams.WRAP_CONTENT);
                            rewardTokenLayout.setRewardToken(bean.getAsset());
                            activity.binding.llRewardTokens.addView(rewardTokenLayout, sparams);
                        }
                    }
                    // The rule description is parsed as HTML and its trailing whitespace is
                    // trimmed before display.
                    activity.binding.tvRules.setText(Utils.trimTrailingWhitespace(Html.fromHtml(entity.getRuleDescription())));
                    // The deposit controller is refreshed last, after every field it might read
                    // has been set.
                    activity.depositController.refresh();
                } else if (loadResult.isError()) {
                    activity.binding.scrollContent.setVisibility(View.GONE);
                    activity.binding.bottomLayout.setVisibility(View.GONE);
                    // Network errors show the network-error screen and other errors show the
                    // server message. Both retry listeners reload the detail and the balance
                    // through StakingDetailListener.onClick.
                    if (ErrorMapper.isNetworkError(loadResult.errorCode)){
                        activity.binding.emptyLayout.showNetworkError(new StakingDetailListener(activity,2));
                    }else {
                        activity.binding.emptyLayout.showError(loadResult.errorMessage, new StakingDetailListener(activity,3));
                    }
                }
                break;
            case 2: {
                LoadResult statusResult = (LoadResult) o;
                // Only the first status in a successful, non-empty list is used; it sets both the
                // switch and the income estimate to the server's compound flag.
                if (statusResult.isSuccess()) {
                    List statusList = (List) statusResult.data;
                    if (statusList != null && !statusList.isEmpty()) {
                        StakingComoundStatus status = (StakingComoundStatus) statusList.get(0);
                        activity.binding.switchCompound.setChecked(status.isCompound());
                        activity.updateEstimatedIncome(activity.binding.etAmount.getText().toString(), status.isCompound());
                    }
                }
                break;
            }
            case 3: {
                LoadResult depositResult = (LoadResult) o;
                if (depositResult != null) {
                    if (depositResult.isSuccess()) {
                        // After a successful deposit, the balance is reloaded for the base asset
                        // only if a detail is loaded. EarnRefreshEvent is then posted on the
                        // default EventBus so other subscribers can refresh.
                        StakingAllAssetDetailEntity detailEntity = activity.detailEntity;
                        if (detailEntity != null) {
                            activity.balanceViewModel.loadBalance(detailEntity.getBaseAsset());
                        }
                        EventBus.getDefault().post(new EarnRefreshEvent());
                        SampleDialogFragment fragment = SampleDialogFragment.newInstance();
                        fragment.iconRes = R.drawable.svg_result_success;
                        fragment.title = activity.getString(R.string.app_investment_deposit_sucess);
                        fragment.titleGravity = Gravity.CENTER;
                        fragment.cancelText = activity.getString(R.string.app_common_finish);
                        // The listener type codes 0 and 1 have no branch of their own. The
                        // callback the dialog invokes decides the effect: onAction closes the
                        // activity, while onButtonClick opens wallet sub-page 3.
                        fragment.cancelListener = new StakingDetailListener(activity, 0);
                        String detailText = activity.getString(R.string.app_stacking_detail);
                        fragment.confirmListener = new StakingDetailListener(activity, 1);
                        fragment.confirmText = detailText;
                        fragment.show(activity.getSupportFragmentManager(), "deposit_success");
                    } else if (depositResult.isError()) {
                        // A failed deposit only shows its message as a toast; the screen stays as
                        // it is.
                        ToastUtil.show(depositResult.errorMessage);
                    }
                }
                break;
            }
            default:
                // Any other type code treats the value as the balance result and passes it
                // unchanged to the activity.
                activity.onBalanceResult((LoadResult) o);
                break;
        }
    }
}
