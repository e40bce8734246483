/*
 * Writes view model results into the fragment's views and into fragment fields that the consumers
 * and the tab listener read later. The rule-detail branch must run first, because it sets
 * zalvaraEntity and currentTab, and the tab selection, claim and redeem paths all check for that
 * state before acting. The balance branch stores the raw available amount in assetName, which the
 * deposit dialog receives.
 */
package app.zalvara.listeners;

import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.lifecycle.Observer;
import androidx.viewbinding.ViewBindings;

import com.ascendex.exchange.R;
import com.google.android.material.tabs.TabLayout;

import app.loadstate.LoadResult;
import app.loadstate.LoadStatus;
import toast.ToastUtil;
import io.garvotix.exchange.balance.entity.NewCoinAsset;
import io.garvotix.exchange.home.ui.zalvara.entity.ZalvaraEntity;
import io.garvotix.exchange.home.ui.zalvara.fragment.ZalvaraInfoFragment;
import io.garvotix.exchange.trading.base.dialogframent.SampleDialogFragment;
import io.garvotix.exchange.utils.DecimalUtil;

import java.util.List;

/**
 * Observer for the zalvara info screen. The type fixed at construction picks the branch: 0 is
 * rule detail, 1 is the claim-award result, 2 is the asset balance, and any other value is the
 * login-state branch.
 */
public final class ZalvaraInfoObserver implements Observer {

    private final int type;
    private final ZalvaraInfoFragment fragment;

    public ZalvaraInfoObserver(ZalvaraInfoFragment fragment, int type) {
        this.type = type;
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object obj) {
        switch (type) {
            default: {
                // Only the end of loading matters here: both success and error call
                // updateLoginState with false.
                final LoadStatus resource = (LoadResult) obj;
                if (!resource.isLoading()) {
                    fragment.updateLoginState(false);
                }
                break;
            }
            case 0: {
                final LoadResult resource = (LoadResult) obj;
                // Non-success results leave the screen untouched, so a failed reload keeps the
                // last rule on display.
                if (resource.isSuccess()) {
                    ZalvaraEntity entity = (ZalvaraEntity) resource.data;
                    if (entity != null) {
                        fragment.zalvaraEntity = entity;
                        List<ZalvaraEntity.StakingRuleListBean> stakingRuleListBeans = entity.getStakingRuleList();
                        if (stakingRuleListBeans != null && !stakingRuleListBeans.isEmpty()) {
                            // Tabs are built only on the first successful load. Later reloads skip
                            // this step and only rebind the current tab, so the tab set stays as
                            // it was first built even if the rule list changes.
                            if (fragment.depositBinding.tabLayout.getTabCount() == 0) {
                                for (ZalvaraEntity.StakingRuleListBean bean : stakingRuleListBeans) {
                                    TabLayout.Tab tab = fragment.depositBinding.tabLayout.newTab();
                                    tab.setText(fragment.getString(R.string.app_zalvara_staking_asset_pool, bean.getStakingAsset()));
                                    fragment.depositBinding.tabLayout.addTab(tab);
                                    // stakingRuleId may match either a rule id or a staking asset
                                    // code, so either one preselects a tab. If several beans
                                    // match, the last one wins; if none match, currentTab keeps
                                    // its previous value.
                                    if (TextUtils.equals(bean.getId(), fragment.stakingRuleId)
                                            || TextUtils.equals(bean.getStakingAsset(), fragment.stakingRuleId)) {
                                        fragment.currentTab = stakingRuleListBeans.indexOf(bean);
                                        fragment.depositBinding.tabLayout.selectTab(tab);
                                    }
                                }
                            }
                            // currentTab indexes the rule list directly, so it must stay below the
                            // list's size.
                            fragment.bindStakingRule(stakingRuleListBeans.get(fragment.currentTab), entity);
                        }
                    }
                }
                break;
            }
            case 1: {
                final LoadResult resource = (LoadResult) obj;
                // The loading UI is updated for every state before branching.
                fragment.updateLoading(resource);
                if (resource.isSuccess()) {
                    if (fragment.zalvaraEntity != null && fragment.selectedRule != null) {
                        View view = fragment.getLayoutInflater().inflate(R.layout.item_lauchpool_receive_award_layout, null);
                        TextView tv_receive_amount = ViewBindings.findChildViewById(view, R.id.tv_receive_amount);
                        // The inflated layout must contain tv_receive_amount; if it does not, this
                        // throws with the view's resource name in the message.
                        if (tv_receive_amount == null) {
                            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.tv_receive_amount)));
                        }
                        LinearLayout rootView = (LinearLayout) view;
                        // For a pending total of 12.5 and award asset ABC, the text reads +12.5
                        // ABC.
                        tv_receive_amount.setText("+" + fragment.selectedRule.getCurrentUserEarningPendingTotal()
                                + " " + fragment.zalvaraEntity.getAwardAsset());

                        SampleDialogFragment fragm = new SampleDialogFragment();
                        fragm.customView = rootView;
                        fragm.subtitle = fragment.getString(R.string.app_zalvara_receive_award_success);
                        String konw = fragment.getString(R.string.app_trade_iknow);
                        fragm.iconRes = R.drawable.svg_mine_card_verify_success;
                        // The dialog is not cancelable and has a single button, so it closes only
                        // through confirm, which is handled by ZalvaraInfoCallback type 3.
                        fragm.cancelable = false;
                        fragm.singleButton = true;
                        fragm.confirmListener = new ZalvaraInfoCallback(fragment, 3);
                        fragm.confirmText = konw;
                        fragm.show(fragment.getChildFragmentManager(), "receive_award_success_dialog");
                    }
                } else if (resource.isError()) {
                    // On error code 100014, the rule detail is reloaded for the same entity id;
                    // the toast is shown for every error.
                    if (resource.errorCode == 100014 && fragment.zalvaraEntity != null) {
                        fragment.zalvaraViewModel.loadRuleDetail(fragment.zalvaraEntity.getId());
                    }
                    ToastUtil.show(resource.errorMessage);
                }
                break;
            }
            case 2: {
                final LoadResult resource = (LoadResult) obj;
                if (resource.isSuccess()) {
                    NewCoinAsset coinAsset = (NewCoinAsset) resource.data;
                    if (coinAsset != null && coinAsset.getCashAccount() != null) {
                        // The raw amount is kept unformatted in assetName, and only the displayed
                        // text is formatted to 8 places.
                        fragment.assetName = coinAsset.getCashAccount().availableAmount;
                        fragment.depositBinding.includeDepositLayout.tvAvailableAmount.setText(DecimalUtil.formatValue(fragment.assetName, 8) + " " + coinAsset.getAssetCode());
                    }
                } else if (resource.isError()) {
                    fragment.depositBinding.includeDepositLayout.tvAvailableAmount.setText("-- " + fragment.selectedRule.getStakingAsset());
                }
                break;
            }
        }
    }
}
