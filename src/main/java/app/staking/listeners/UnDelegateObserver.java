/*
 * Observes two results for the undelegate dialog, chosen by kind. Kind 0 handles the redemption
 * request. A success dismisses the dialog, shows a toast for the Regular or Instant type and posts
 * an EarnRefreshEvent on the default EventBus; an error shows a failure toast for that type. Any
 * other kind handles the asset-detail load. It fills the title, hint and visibility from the
 * entity, then wires the type radio group, the amount watcher and throttled clicks on the cash
 * account, submit and tvAll views.
 */
package app.staking.listeners;

import android.text.TextUtils;
import android.view.View;
import android.widget.RadioGroup;

import androidx.lifecycle.Observer;

import com.ascendex.exchange.R;

import io.garvotix.exchange.home.entity.staking.StakingAllAssetDetailEntity;
import io.garvotix.exchange.home.ui.staking.fragment.UnDelegateDialogFragment;
import io.garvotix.exchange.account.ui.invite.activity.RateInputWatcher;
import io.garvotix.exchange.utils.Constants;
import io.garvotix.exchange.utils.DecimalUtil;
import io.reactivex.Observable;

import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;

import events.EarnRefreshEvent;
import app.pelnebex.ActionDispatchConsumer;
import app.loadstate.LoadResult;
import app.rx.observable.TextChangeObservable;
import rxview.ViewClicks;
import toast.ToastUtil;

/**
 * UnDelegateDialogFragment 中赎回结果与资产详情的观察者。
 * <ul>
 *   <li>kind=0：赎回请求结果</li>
 *   <li>其他 kind：资产详情加载结果</li>
 * </ul>
 */
public final class UnDelegateObserver implements Observer {

    public static final int KIND_ACTIVITY_RESULT = 0;  // 赎回请求结果

    public final int kind;
    public final UnDelegateDialogFragment fragment;

    public UnDelegateObserver(UnDelegateDialogFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void onChanged(Object item) {
        switch (kind) {
            case KIND_ACTIVITY_RESULT:
                onActivityResult((LoadResult) item);
                break;
            default:
                onForceCheck((LoadResult) item);
                break;
        }
    }

    /** 赎回请求结果：成功时关闭对话框并发送刷新事件，失败时提示 */
    private void onActivityResult(LoadResult result) {
        UnDelegateDialogFragment fragment = this.fragment;
        if (result == null) {
            return;
        }
        // The refresh event is posted on any success, but a toast appears only for the Regular or
        // Instant type; any other type gets no message.
        if (result.isSuccess()) {
            fragment.dismiss();
            if (TextUtils.equals(fragment.undelegateType, "Regular")) {
                ToastUtil.show(fragment.getString(R.string.redemption_succeeded));
            } else if (TextUtils.equals(fragment.undelegateType, "Instant")) {
                ToastUtil.show(fragment.getString(R.string.redemption_succeeded));
            }
            EventBus.getDefault().post(new EarnRefreshEvent());
        } else if (result.isError()) {
            if (TextUtils.equals(fragment.undelegateType, "Regular")) {
                ToastUtil.show(fragment.getString(R.string.app_staking_undelegation_failed));
            } else if (TextUtils.equals(fragment.undelegateType, "Instant")) {
                ToastUtil.show(fragment.getString(R.string.app_staking_instant_undelegation_failed));
            }
        }
    }

    /** 资产详情加载结果：填充界面并绑定输入与点击事件 */
    private void onForceCheck(LoadResult<StakingAllAssetDetailEntity> data) {
        UnDelegateDialogFragment fragment = this.fragment;
        // The wiring below runs on every success, even when data is null. The title, hint and
        // visibility are set only when an entity is present.
        if (data.isSuccess()) {
            StakingAllAssetDetailEntity stakingAssetDetailEntity = data.data;
            if (stakingAssetDetailEntity != null) {
                String asset = Constants.showFilter(stakingAssetDetailEntity.getAsset());
                String productName = fragment.getResources().getString(R.string.defi_product_detail_buy);
                fragment.binding.tvDelegateTitle.setText(asset + " " + productName);

                // The undelegation amount row is hidden when getSafeDouble of getDayOfUndelegate
                // is zero or less: 0 hides it and 7 shows it.
                fragment.binding.rlUndelegationAmount.setVisibility(DecimalUtil.getSafeDouble(stakingAssetDetailEntity.getDayOfUndelegate()) <= 0.0 ? View.GONE : View.VISIBLE);

                // 最小赎回额
                String min = fragment.getResources().getString(R.string.app_investment_min_redeem_amount);
                // The minimum withdrawal is turned into a string, grouped by thousands and placed
                // into the min-redeem format string to form the hint.
                fragment.binding.etAmount.setHint(String.format(min, DecimalUtil.formatThousands(stakingAssetDetailEntity.getMinWithdraw() + "")));
                String baseAsset = Constants.showFilter(stakingAssetDetailEntity.getBaseAsset());
                fragment.binding.tvCoinAsset.setText(baseAsset);

                // The account-type section appears only for base asset ASD, compared without
                // regard to case. The margin radio is pre-checked when the fragment is in margin
                // mode, and changes in the radio group are subscribed through
                // TextChangeObservable.
                if (!TextUtils.isEmpty(stakingAssetDetailEntity.getBaseAsset()) && stakingAssetDetailEntity.getBaseAsset().equalsIgnoreCase("ASD")) {
                    fragment.binding.layoutAccountTypeBtmx.setVisibility(View.VISIBLE);
                    if (fragment.isMargin) {
                        fragment.binding.rbMargin.setChecked(true);
                    }
                    RadioGroup radioGroup = fragment.binding.rgUndelegationType;
                    // A missing radio group fails with this exception before any subscription is
                    // made.
                    if (radioGroup == null) {
                        throw new NullPointerException("view == null");
                    }
                    new TextChangeObservable(radioGroup, 2)
                            .subscribe(new UnDelegateConsumer(fragment, 0));
                } else {
                    fragment.binding.layoutAccountTypeBtmx.setVisibility(View.GONE);
                }
            }
            // Both summary values restart at 0 each time a detail result arrives.
            fragment.updateStakingBalance();
            fragment.binding.tvRedeemAmountSub.setText("0");
            fragment.binding.tvFeeSub.setText("0");
            // setOnCheckedChangeListener replaces the earlier listener. addOnGlobalLayoutListener
            // and addTextChangedListener add to the earlier ones, so each successful detail result
            // attaches one more layout listener and one more text watcher.
            fragment.binding.rgUndelegationType.setOnCheckedChangeListener(new BackhandDialogCompanion(fragment, stakingAssetDetailEntity));
            fragment.binding.tvEstAnnualizedRewardTip.getViewTreeObserver().addOnGlobalLayoutListener(new GuideHolder(fragment));
            RateInputWatcher listener = new RateInputWatcher(fragment, stakingAssetDetailEntity, 1);
            fragment.binding.etAmount.addTextChangedListener(listener);

            // 点击事件 1.5 秒内只响应一次
            Observable fundAction = ViewClicks.clicks(fragment.binding.tvCashAccount);
            fundAction.throttleFirst(1500, TimeUnit.MILLISECONDS)
                    .subscribe(new UnDelegateConsumer(fragment, 1));
            // The submit handler also receives the detail entity, with code 5; the cash account
            // and tvAll handlers are UnDelegateConsumer codes 1 and 2.
            Observable submitOrderAction = ViewClicks.clicks(fragment.binding.btnUndelegate);
            submitOrderAction.throttleFirst(1500, TimeUnit.MILLISECONDS)
                    .subscribe(new ActionDispatchConsumer(fragment, stakingAssetDetailEntity, 5));
            Observable securityPasswordAction = ViewClicks.clicks(fragment.binding.tvAll);
            securityPasswordAction.throttleFirst(1500, TimeUnit.MILLISECONDS)
                    .subscribe(new UnDelegateConsumer(fragment, 2));
        } else if (data.isError()) {
            // Every load error shows the same generic network message, whatever its code.
            ToastUtil.show(fragment.getString(R.string.error_network_later_try));
        }
    }
}
