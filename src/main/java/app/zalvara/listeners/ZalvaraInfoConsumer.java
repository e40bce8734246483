/*
 * Handles one event of the zalvara info screen per instance, with the type picking the branch.
 * Deposit (3) and redeem (2) open dialogs filled from the fragment's selected rule, and 4 reloads
 * records for that rule. Types 0 and 1 open a cash BUY trade against USDT, while 5 and the default
 * show single-button tips. The branches read state that the fragment and ZalvaraInfoObserver fill
 * in (zalvaraEntity, selectedRule, assetName and the ruleDetail live data), and most of them do
 * nothing while that state is still null. The deposit and redeem dialogs receive a
 * ZalvaraInfoCallback, which links the dialog's result back to this fragment.
 */
package app.zalvara.listeners;

import android.os.Bundle;

import com.ascendex.exchange.R;

import app.loadstate.LoadResult;
import io.garvotix.exchange.balance.entity.CoinNameBean;
import io.garvotix.exchange.core.flutter.SwitchDispatcher;
import io.garvotix.exchange.home.ui.zalvara.entity.ZalvaraEntity;
import io.garvotix.exchange.home.ui.zalvara.fragment.ZalvaraDepositDailogFragment;
import io.garvotix.exchange.home.ui.zalvara.fragment.ZalvaraInfoFragment;
import io.garvotix.exchange.home.ui.zalvara.fragment.ZalvaraRedeemDailogFragment;
import io.garvotix.exchange.main.MainActivity;
import io.garvotix.exchange.trading.base.dialogframent.SampleDialogFragment;
import io.garvotix.exchange.trading.entitytype.ExchangeType;
import io.garvotix.exchange.trading.entitytype.TradingType;
import io.reactivex.functions.Consumer;

import java.util.List;

public final class ZalvaraInfoConsumer implements Consumer {

    /**
     * Selects the branch in accept; any value outside 0 to 5 takes the default reward-limit tip.
     */
    private final int type;
    private final ZalvaraInfoFragment fragment;

    public ZalvaraInfoConsumer(ZalvaraInfoFragment fragment, int type) {
        this.type = type;
        this.fragment = fragment;
    }

    @Override
    public final void accept(Object obj) {
        // The emitted object itself is ignored; every input is read from the fragment.
        switch (type) {
            default: {
                // reward_limit_tip
                if (fragment.zalvaraEntity != null) {
                    SampleDialogFragment fragm = new SampleDialogFragment();
                    fragm.singleButton = true;
                    fragm.title = fragment.getString(R.string.app_zalvara_reward_limit_amount, fragment.zalvaraEntity.getAwardAsset());
                    fragm.content = fragment.getString(R.string.app_zalvara_reward_limit_amount_tip, fragment.zalvaraEntity.getAwardAsset());
                    String btnText = fragment.getString(R.string.app_balance_dialog_lock_know);
                    fragm.confirmListener = new SwitchDispatcher(17);
                    fragm.confirmText = btnText;
                    fragm.show(fragment.getChildFragmentManager(), "reward_limit_tip_dialog");
                }
                break;
            }
            case 5: {
                // estimated APR tip
                if (fragment.depositBinding.tvEstApr.getTag() != null) {
                    SampleDialogFragment fragm = new SampleDialogFragment();
                    fragm.singleButton = true;
                    fragm.title = fragment.getString(R.string.bit_treasure_estimated);
                    fragm.content = fragment.depositBinding.tvEstApr.getTag().toString();
                    String btnText = fragment.getString(R.string.app_balance_dialog_lock_know);
                    fragm.confirmListener = new SwitchDispatcher(18);
                    fragm.confirmText = btnText;
                    fragm.show(fragment.getChildFragmentManager(), "zalvara_est_apr_tip_dialog");
                }
                break;
            }
            case 3: {
                // deposit_button
                ZalvaraEntity.StakingRuleListBean ruleListBean = fragment.selectedRule;
                if (ruleListBean != null) {
                    String assetName = fragment.assetName;
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("data", ruleListBean);
                    // assetName holds the available balance string that ZalvaraInfoObserver type 2
                    // stores, not an asset name; it is passed under the key avaliableAmount.
                    bundle.putString("avaliableAmount", assetName);
                    ZalvaraDepositDailogFragment dialogFragment = new ZalvaraDepositDailogFragment();
                    dialogFragment.setArguments(bundle);
                    // The type 1 callback gives the deposit dialog a path back to this fragment;
                    // the redeem dialog below gets type 2.
                    dialogFragment.disposable = new ZalvaraInfoCallback(fragment, 1);
                    dialogFragment.show(fragment.getChildFragmentManager(), "ZalvaraDepositDailogFragment");
                }
                break;
            }
            case 4: {
                ZalvaraEntity.StakingRuleListBean ruleListBean = fragment.selectedRule;
                if (ruleListBean != null) {
                    fragment.zalvaraViewModel.loadStakingRecord(ruleListBean.getId());
                }
                break;
            }
            case 2: {
                // redeem
                ZalvaraEntity.StakingRuleListBean ruleListBean = fragment.selectedRule;
                if (fragment.zalvaraEntity != null && ruleListBean != null) {
                    // Early bird means at most 21,600,000 ms (six hours) have passed from the
                    // start time to the system time. For example, start 1,000 and system
                    // 21,601,000 differ by exactly 21,600,000, which still counts as early.
                    boolean isEarlyBird = fragment.zalvaraEntity.getSystemTime() - fragment.zalvaraEntity.getStartTime() <= 21600000L;
                    String awardName = fragment.zalvaraEntity.getAwardAsset();
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("data", ruleListBean);
                    bundle.putString("awardAsset", awardName);
                    bundle.putBoolean("isEarlyBird", isEarlyBird);
                    ZalvaraRedeemDailogFragment dialogFragment = new ZalvaraRedeemDailogFragment();
                    dialogFragment.setArguments(bundle);
                    dialogFragment.disposable = new ZalvaraInfoCallback(fragment, 2);
                    dialogFragment.show(fragment.getChildFragmentManager(), "ZalvaraRedeemDailogFragment");
                }
                break;
            }
            case 0: {
                // trade_button
                LoadResult loadResult = (LoadResult) fragment.zalvaraViewModel.ruleDetail.getValue();
                if (loadResult != null && loadResult.isSuccess()) {
                    ZalvaraEntity entity = (ZalvaraEntity) loadResult.data;
                    if (entity != null) {
                        List<ZalvaraEntity.StakingRuleListBean> stakingRuleListBeans = entity.getStakingRuleList();
                        if (stakingRuleListBeans != null && !stakingRuleListBeans.isEmpty()) {
                            // Picks the rule by the selected tab position, which relies on the
                            // tabs having been added in the same order as the rule list.
                            ZalvaraEntity.StakingRuleListBean ruleListBean = stakingRuleListBeans.get(fragment.depositBinding.tabLayout.getSelectedTabPosition());
                            String assetCode = ruleListBean.getStakingAsset();
                            // A USDT staking asset (in any letter case) is replaced by ASD, so
                            // USDT opens ASD/USDT while BTC opens BTC/USDT.
                            assetCode = assetCode.equalsIgnoreCase("USDT") ? "ASD" : assetCode;
                            MainActivity.openTradeWithCoin(fragment.getActivity(), new CoinNameBean(assetCode.concat("/USDT"), TradingType.BUY, ExchangeType.CASH));
                        }
                    }
                }
                break;
            }
            case 1: {
                // trade_button
                LoadResult loadResult = (LoadResult) fragment.zalvaraViewModel.ruleDetail.getValue();
                if (loadResult != null && loadResult.isSuccess()) {
                    ZalvaraEntity entity = (ZalvaraEntity) loadResult.data;
                    if (entity != null) {
                        String assetCode = entity.getAwardAsset();
                        // When the award asset is USDT in any case, nothing happens; any other
                        // asset opens its own pair, for example ETH opens ETH/USDT.
                        if (!assetCode.equalsIgnoreCase("USDT")) {
                            MainActivity.openTradeWithCoin(fragment.getActivity(), new CoinNameBean(assetCode.concat("/USDT"), TradingType.BUY, ExchangeType.CASH));
                        }
                    }
                }
                break;
            }
        }
    }
}
