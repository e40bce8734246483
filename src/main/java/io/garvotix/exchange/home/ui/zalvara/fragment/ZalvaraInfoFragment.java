/*
 * Shows one staking pool's details and the signed-in user's deposit and reward card, and swaps
 * that card for a login or verification prompt when needed. onCreateView inflates the layout and
 * builds both view bindings by hand. onViewCreated registers with EventBus, reads the rule id,
 * observes LiveData with the view's lifecycle, subscribes throttled click streams and then applies
 * the login state. bindStakingRule fills the pool figures and the card from a rule and its entity;
 * it needs balanceViewModel from onViewCreated, and the zalvaraEntity field must be non-null when
 * the rule has no usable rate. userStateChange re-runs that state logic and reloads data when a
 * login event arrives.
 */
package io.garvotix.exchange.home.ui.zalvara.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.core.content.res.ResourcesCompat;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewbinding.ViewBindings;

import com.ascendex.exchange.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.tabs.TabLayout;

import io.garvotix.exchange.balance.ui.balance.viewmodel.BalanceViewModel;
import io.garvotix.exchange.base.ui.BaseFragment;
import io.garvotix.exchange.databinding.FragmentZalvaraInfoLayoutBinding;
import io.garvotix.exchange.databinding.IncludeZalvaraDepositLayoutBinding;
import io.garvotix.exchange.databinding.StubEmptyLayoutBinding;
import io.garvotix.exchange.home.ui.zalvara.entity.ZalvaraEntity;
import io.garvotix.exchange.home.ui.zalvara.viewmodel.ZalvaraViewModel;
import io.garvotix.exchange.main.viewmodel.HomeInitViewModel;
import io.garvotix.exchange.utils.DecimalUtil;
import io.garvotix.exchange.widget.textview.RoundCornerTextView;

import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import app.auth.session.UserSession;

import app.zalvara.listeners.ZalvaraInfoCallback;
import app.zalvara.listeners.ZalvaraInfoObserver;
import app.zalvara.listeners.ZalvaraInfoClickListener;
import app.zalvara.listeners.ZalvaraInfoConsumer;
import app.zalvara.listeners.ZalvaraInfoTabListener;
import app.zalvara.listeners.ZalvaraInfoLinkSpan;

import app.datetime.DateUtils;

import events.LoginStateEvent;

import rxview.ViewClicks;

/**
 * Fields are public so the listener, observer and consumer objects built with this fragment can
 * read and write them, such as selectedRule and the two bindings.
 */
public class ZalvaraInfoFragment extends BaseFragment {

    public int currentTab = 0;
    public static final int ZERO = 0;

    public ZalvaraViewModel zalvaraViewModel;

    public FragmentZalvaraInfoLayoutBinding depositBinding;
    public StubEmptyLayoutBinding stubEmptyBinding;

    public BalanceViewModel balanceViewModel;
    public String assetName;
    /**
     * Filled from the "stakingRuleId" argument in onViewCreated; it stays null when the fragment
     * has no arguments.
     */
    public String stakingRuleId;
    /**
     * Set by bindStakingRule and read again by userStateChange to reload the same asset and rule
     * after a login, so it stays null until the first bind.
     */
    public ZalvaraEntity.StakingRuleListBean selectedRule;
    public HomeInitViewModel homeInitViewModel;
    public ZalvaraEntity zalvaraEntity;

    /**
     * The launcher is registered in a field initializer because registerForActivityResult must be
     * called before the fragment reaches the started state.
     */
    public final ActivityResultLauncher<Intent> activityResultLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            new ZalvaraInfoCallback(this, 0));

    // Looks up a required child view and fails the same way generated view bindings do
    private static <T extends View> T requireChildView(View parent, int id) {
        // findChildViewById checks the children of parent rather than parent itself, so each
        // lookup needs the right container, either the inflated root or the included card.
        T child = ViewBindings.findChildViewById(parent, id);
        if (child == null) {
            // Fails at once with the resource name, so a layout that lacks an expected id crashes
            // when the view is created instead of later when the view is used.
            throw new NullPointerException("Missing required view with ID: ".concat(parent.getResources().getResourceName(id)));
        }
        return child;
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated with attachToRoot false because the fragment manager attaches the returned view
        // to the container.
        View view = inflater.inflate(R.layout.fragment_zalvara_info_layout, container, false);

        // Included deposit card
        View includeView = requireChildView(view, R.id.include_deposit_layout);
        MaterialButton btnDeposit = requireChildView(includeView, R.id.btn_deposit);
        MaterialButton btnReceive = requireChildView(includeView, R.id.btn_receive);
        MaterialButton btnRedeem = requireChildView(includeView, R.id.btn_redeem);
        MaterialButton btnStartTrade = requireChildView(includeView, R.id.btn_start_trade);
        // Lookups whose result is discarded still check that the view exists, even though the
        // binding has no field for it.
        requireChildView(includeView, R.id.card_deposit_layout);
        requireChildView(includeView, R.id.deposit_bottom_bg);
        requireChildView(includeView, R.id.deposit_top_bg);
        Group groupDepositAvailable = requireChildView(includeView, R.id.group_deposit_available);
        Group groupReward = requireChildView(includeView, R.id.group_reward);
        requireChildView(includeView, R.id.iv_deposit_icon);
        requireChildView(includeView, R.id.iv_reward_icon);
        requireChildView(includeView, R.id.layout_deposit_bottom);
        RelativeLayout layoutNotReceived = requireChildView(includeView, R.id.layout_not_received);
        requireChildView(includeView, R.id.layout_received);
        requireChildView(includeView, R.id.layout_reward_amount_not_received);
        requireChildView(includeView, R.id.layout_reward_amount_received);
        requireChildView(includeView, R.id.reward_bg);
        TextView tvAvailableAmount = requireChildView(includeView, R.id.tv_available_amount);
        requireChildView(includeView, R.id.tv_available_amount_desc);
        RoundCornerTextView tvBuy = requireChildView(includeView, R.id.tv_buy);
        TextView tvMyDepositAmount = requireChildView(includeView, R.id.tv_deposit_amount);
        TextView tvMyDepositAmountDesc = requireChildView(includeView, R.id.tv_deposit_amount_desc);
        TextView tvDepositEndingTip = requireChildView(includeView, R.id.tv_deposit_ending_tip);
        requireChildView(includeView, R.id.tv_my_deposit_title);
        requireChildView(includeView, R.id.tv_my_reward_title);
        TextView tvRewardAmountNotReceived = requireChildView(includeView, R.id.tv_reward_amount_not_received);
        TextView tvRewardAmountNotReceivedDesc = requireChildView(includeView, R.id.tv_reward_amount_not_received_desc);
        TextView tvRewardAmountReceived = requireChildView(includeView, R.id.tv_reward_amount_received);
        TextView tvRewardAmountReceivedDesc = requireChildView(includeView, R.id.tv_reward_amount_received_desc);
        TextView tvRewardEndingTip = requireChildView(includeView, R.id.tv_reward_ending_tip);
        requireChildView(includeView, R.id.v_point);
        requireChildView(includeView, R.id.v_reward_point);
        requireChildView(includeView, R.id.v_reward_point_right);
        // The card binding holds only the views this fragment changes. Its root is cast to
        // ConstraintLayout, so the include's root must be that type.
        IncludeZalvaraDepositLayoutBinding includeBinding = new IncludeZalvaraDepositLayoutBinding(
                (ConstraintLayout) includeView, btnDeposit, btnReceive, btnRedeem, btnStartTrade,
                groupDepositAvailable, groupReward, layoutNotReceived, tvAvailableAmount, tvBuy,
                tvMyDepositAmount, tvMyDepositAmountDesc, tvDepositEndingTip, tvRewardAmountNotReceived,
                tvRewardAmountNotReceivedDesc, tvRewardAmountReceived, tvRewardAmountReceivedDesc, tvRewardEndingTip);

        // Pool info
        requireChildView(view, R.id.stub_empty_layout);
        TabLayout tabLayout = requireChildView(view, R.id.tab_layout);
        TextView tvDepositAmount = requireChildView(view, R.id.tv_deposit_amount);
        TextView tvDepositAmountDesc = requireChildView(view, R.id.tv_deposit_amount_desc);
        TextView tvDepositAmountLimitMax = requireChildView(view, R.id.tv_deposit_amount_limit_max);
        requireChildView(view, R.id.tv_deposit_amount_limit_max_desc);
        TextView tvDepositToken = requireChildView(view, R.id.tv_deposit_token);
        requireChildView(view, R.id.tv_deposit_token_desc);
        TextView tvEstApr = requireChildView(view, R.id.tv_est_apr);
        TextView tvEstAprDesc = requireChildView(view, R.id.tv_est_apr_desc);
        TextView tvMiningCycle = requireChildView(view, R.id.tv_mining_cycle);
        requireChildView(view, R.id.tv_mining_cycle_desc);
        TextView tvRewardLimitAmount = requireChildView(view, R.id.tv_reward_limit_amount);
        TextView tvRewardLimitAmountDesc = requireChildView(view, R.id.tv_reward_limit_amount_desc);
        TextView tvTotalMiningReward = requireChildView(view, R.id.tv_total_mining_reward);
        requireChildView(view, R.id.tv_total_mining_reward_desc);
        requireChildView(view, R.id.v_point);
        requireChildView(view, R.id.v_pool_info);
        requireChildView(view, R.id.v_tab_layout_line);
        // Stored in a field because onViewCreated, updateLoginState and bindStakingRule all reach
        // every view through this binding.
        depositBinding = new FragmentZalvaraInfoLayoutBinding((ConstraintLayout) view,
                includeBinding, tabLayout, tvDepositAmount, tvDepositAmountDesc,
                tvDepositAmountLimitMax, tvDepositToken, tvEstApr, tvEstAprDesc, tvMiningCycle,
                tvRewardLimitAmount, tvRewardLimitAmountDesc, tvTotalMiningReward);
        return view;
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // Balances the register call in onViewCreated, so events are handled only while a view
        // exists and repeated view creation does not register twice.
        EventBus.getDefault().unregister(this);
        // A ViewStub leaves the hierarchy once inflated, so the cached binding must be dropped
        // with the old view; the next view then inflates its own stub again.
        stubEmptyBinding = null;
    }

    @Override
    public final void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Registered before updateLoginState runs, so a login event sent while the screen is being
        // set up is not lost.
        EventBus.getDefault().register(this);
        if(getArguments() != null) {
            stakingRuleId = getArguments().getString("stakingRuleId");
        }
        // The zalvara and balance view models are scoped to the host activity, so their data
        // outlives this view. The user-info model is scoped to this fragment.
        zalvaraViewModel = new ViewModelProvider(getBaseActivity()).get(ZalvaraViewModel.class);
        // The observers use the view lifecycle owner, so they detach when the view is destroyed
        // and are added fresh for each new view.
        zalvaraViewModel.ruleDetail.observe(getViewLifecycleOwner(), new ZalvaraInfoObserver(this, 0));
        zalvaraViewModel.stakingRecord.observe(getViewLifecycleOwner(), new ZalvaraInfoObserver(this, 1));
        balanceViewModel = new ViewModelProvider(getBaseActivity()).get(BalanceViewModel.class);
        balanceViewModel.newCoinAsset.observe(getViewLifecycleOwner(), new ZalvaraInfoObserver(this, 2));
        // Because this model is fragment-scoped, the user info it loads belongs to this fragment
        // and is not shared with the activity.
        homeInitViewModel = new ViewModelProvider(this).get(HomeInitViewModel.class);

        homeInitViewModel.userLiveData.observe(getViewLifecycleOwner(), new ZalvaraInfoObserver(this, 3));

        depositBinding.tabLayout.addOnTabSelectedListener(new ZalvaraInfoTabListener(this));

        // throttleFirst passes the first click and drops any further clicks on the same view for
        // 1.5 seconds, which keeps a double tap from starting an action twice.
        ViewClicks.clicks(depositBinding.includeDepositLayout.tvBuy).throttleFirst(1500L, TimeUnit.MILLISECONDS).subscribe(new ZalvaraInfoConsumer(this, 0));

        ViewClicks.clicks(depositBinding.includeDepositLayout.btnStartTrade).throttleFirst(1500L, TimeUnit.MILLISECONDS).subscribe(new ZalvaraInfoConsumer(this, 1));

        ViewClicks.clicks(depositBinding.includeDepositLayout.btnRedeem).throttleFirst(1500L, TimeUnit.MILLISECONDS).subscribe(new ZalvaraInfoConsumer(this, 2));

        ViewClicks.clicks(depositBinding.includeDepositLayout.btnDeposit).throttleFirst(1500L, TimeUnit.MILLISECONDS).subscribe(new ZalvaraInfoConsumer(this, 3));

        ViewClicks.clicks(depositBinding.includeDepositLayout.btnReceive).throttleFirst(1500L, TimeUnit.MILLISECONDS).subscribe(new ZalvaraInfoConsumer(this, 4));

        // The APR and reward-limit labels get clicks too; the APR label can be made unclickable
        // later by bindStakingRule.
        ViewClicks.clicks(depositBinding.tvEstAprDesc).throttleFirst(1500L, TimeUnit.MILLISECONDS).subscribe(new ZalvaraInfoConsumer(this, 5));

        ViewClicks.clicks(depositBinding.tvRewardLimitAmountDesc).throttleFirst(1500L, TimeUnit.MILLISECONDS).subscribe(new ZalvaraInfoConsumer(this, 6));

        // Passing true lets the unverified branch request fresh user info on first display.
        updateLoginState(true);
    }

    /**
     * Picks one of three states: a login prompt, the visible deposit card when the verification
     * status equals "done", or a verification prompt. Both prompts share the lazily inflated empty
     * stub and only change its text and button action.
     */
    public final void updateLoginState(boolean isNeedUpdateWalletAssets) {
        // A logged-out user always sees the login prompt, whatever the verification status.
        if (!UserSession.instance.isLoggedIn()) {
            // The stub inflates only once per view; later calls reuse the cached binding, because
            // findViewById no longer finds the stub after inflation.
            if (stubEmptyBinding == null) {
                ViewStub stubEmpty = depositBinding.rootView.findViewById(R.id.stub_empty_layout);
                stubEmptyBinding = StubEmptyLayoutBinding.bind(stubEmpty.inflate());
            }
            stubEmptyBinding.emptySubTitle.setText(R.string.app_zalvara_not_login_sub_title);
            stubEmptyBinding.reloadButton.setText(getString(R.string.app_login));
            stubEmptyBinding.reloadButton.setOnClickListener(new ZalvaraInfoClickListener(this, 0));
            // The card and the prompt are shown one at a time, so each branch hides one and shows
            // the other.
            depositBinding.includeDepositLayout.rootView.setVisibility(View.GONE);
            stubEmptyBinding.rootView.setVisibility(View.VISIBLE);
        } else if (!TextUtils.isEmpty(UserSession.getIxrerexStatus2()) && TextUtils.equals(UserSession.getIxrerexStatus2(), "done")) {
            depositBinding.includeDepositLayout.rootView.setVisibility(View.VISIBLE);
            // The stub may never have been inflated, for example when the first check already
            // finds a verified user, so the null check avoids a crash.
            if (stubEmptyBinding != null) {
                stubEmptyBinding.rootView.setVisibility(View.GONE);
            }
        } else {
            // The flag is true on the call from onViewCreated; userStateChange passes false only
            // for an already verified user, who never reaches this branch.
            if (isNeedUpdateWalletAssets) homeInitViewModel.loadUserInfo();

            if (stubEmptyBinding == null) {
                ViewStub stubEmpty = depositBinding.rootView.findViewById(R.id.stub_empty_layout);
                stubEmptyBinding = StubEmptyLayoutBinding.bind(stubEmpty.inflate());
            }
            stubEmptyBinding.emptySubTitle.setText(R.string.app_zalvara_not_kyc_sub_title);
            stubEmptyBinding.reloadButton.setText(R.string.app_zalvara_verify_now);
            stubEmptyBinding.reloadButton.setOnClickListener(new ZalvaraInfoClickListener(this, 1));
            depositBinding.includeDepositLayout.rootView.setVisibility(View.GONE);
            stubEmptyBinding.rootView.setVisibility(View.VISIBLE);
        }
    }


    /**
     * Runs on the main thread because it changes views and calls view models that feed observed
     * LiveData.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void userStateChange(LoginStateEvent event) {
        // Only login events are handled; an event with loggedIn false changes nothing here.
        if (event.loggedIn) {
            if (!TextUtils.isEmpty(UserSession.getIxrerexStatus2()) && TextUtils.equals(UserSession.getIxrerexStatus2(), "done")) {
                updateLoginState(false);
            } else {
                // For a user who is not yet verified, the prompt is not rebuilt here; only a
                // user-info reload is requested.
                homeInitViewModel.loadUserInfo();
            }
            // Without a bound rule there is nothing to refresh yet, so only the state handling
            // above runs.
            if (selectedRule != null) {
                balanceViewModel.loadAssetDetail(selectedRule.getStakingAsset());
                zalvaraViewModel.loadRuleDetail(selectedRule.getActivityId());
            }
        }
    }

    /**
     * Writes every pool figure and the card from one rule. Empty or zero amounts show "--"
     * followed by the asset, and the card layout depends on the entity's item type: types 2 and 3
     * use the ended layout, any other type uses the active one.
     */
    public final void bindStakingRule(ZalvaraEntity.StakingRuleListBean stakingRule, ZalvaraEntity zalvaraEntity) {
        selectedRule = stakingRule;

        // Requests the staking asset's balance; the result comes back through the newCoinAsset
        // observer set up in onViewCreated.
        balanceViewModel.loadAssetDetail(stakingRule.getStakingAsset());

        // APR
        depositBinding.tvEstAprDesc.setClickable(true);

        // A missing or zero rate shows "--", and the tag on tvEstApr holds a tip text chosen from
        // the item type and timing. The tag is stored, not shown, by this method.
        if(TextUtils.isEmpty(stakingRule.getAnnualizedRate()) || DecimalUtil.getSafeDouble(stakingRule.getAnnualizedRate()) == 0){
            boolean hasPublicOfferingPrice = zalvaraEntity.isHasPublicOfferingPrice();
            long startTime = zalvaraEntity.getDealStartTime();
            // Mining counts as started one hour after the entity's start time, so a deal start at
            // or after that point selects the deal-start-time text.
            long startMiningTime = zalvaraEntity.getStartTime() + 3600000L;
            // Elapsed time is taken from the stored entity
            long duration = this.zalvaraEntity.getSystemTime() - this.zalvaraEntity.getStartTime();

            if(zalvaraEntity.getItemType() == 2){
                depositBinding.tvEstApr.setTag("");
                depositBinding.tvEstAprDesc.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                depositBinding.tvEstAprDesc.setClickable(false);
            } else if (zalvaraEntity.getItemType() != 0 && duration > 3600000L) {
                // After one hour
                if (startTime >= startMiningTime) {
                    depositBinding.tvEstApr.setTag(getString(R.string.app_zalvara_est_apr_deal_start_time, DateUtils.formatDateTime(startTime)));
                } else {
                    depositBinding.tvEstApr.setTag(getString(R.string.app_zalvara_est_apr_one_hour));
                }
            } else if (startTime >= startMiningTime && !hasPublicOfferingPrice) {
                depositBinding.tvEstApr.setTag(getString(R.string.app_zalvara_est_apr_deal_start_time, DateUtils.formatDateTime(startTime)));
            } else {
                depositBinding.tvEstApr.setTag(getString(R.string.app_zalvara_est_apr_start_mining_later_hour));
            }
            depositBinding.tvEstApr.setText("--");
        } else {
            // With a real rate, only item types 2 and 1 change the tag; for other types the tag
            // keeps whatever it held before.
            if (zalvaraEntity.getItemType() == 2) {
                depositBinding.tvEstApr.setTag("");
                depositBinding.tvEstAprDesc.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                depositBinding.tvEstAprDesc.setClickable(false);
            } else if (zalvaraEntity.getItemType() == 1) {
                depositBinding.tvEstApr.setTag(getString(R.string.app_zalvara_est_apr_one_hour));
            }
            String annualizedRate = stakingRule.getAnnualizedRate();
            if (!TextUtils.isEmpty(annualizedRate) && DecimalUtil.getSafeDouble(annualizedRate) != 0) {
                // The rate is passed on as a string and formatted by formatEstAprValue.
                depositBinding.tvEstApr.setText(DecimalUtil.formatEstAprValue(annualizedRate));
            } else {
                depositBinding.tvEstApr.setText("--");
            }
        }


        // Total rewards
        depositBinding.tvTotalMiningReward.setText(DecimalUtil.formatValue(stakingRule.getTotal(), 4) + " " + zalvaraEntity.getAwardAsset());

        // Deposit token
        depositBinding.tvDepositToken.setText(stakingRule.getStakingAsset());
        // Mining cycle
        String dayUnit = DecimalUtil.getSafeDouble(zalvaraEntity.getDurationDays()) <= 1 ? getString(R.string.app_staking_day) : getString(R.string.app_staking_days);

        String duration = zalvaraEntity.getDurationDays() + dayUnit;
        depositBinding.tvMiningCycle.setText(duration);

        //  Reward limit amount
        depositBinding.tvRewardLimitAmountDesc.setText(getString(R.string.app_zalvara_reward_limit_amount, zalvaraEntity.getAwardAsset()));
        String rewardLimitAmount = stakingRule.getTotalAwardsToday() ;
        if(!TextUtils.isEmpty(rewardLimitAmount) && DecimalUtil.getSafeDouble(rewardLimitAmount) != 0) {
            depositBinding.tvRewardLimitAmount.setText(DecimalUtil.formatValue(rewardLimitAmount, 4) + " " + zalvaraEntity.getAwardAsset());
        } else {
            depositBinding.tvRewardLimitAmount.setText("-- " + zalvaraEntity.getAwardAsset());
        }

        // Total amount deposit token

        depositBinding.tvDepositAmountDesc.setText(getString(R.string.app_zalvara_deposit_amount_total, stakingRule.getStakingAsset()));
        String tokenTotal = stakingRule.getStakingTotal();
        if(!TextUtils.isEmpty(tokenTotal) && DecimalUtil.getSafeDouble(tokenTotal) != 0) {
            depositBinding.tvDepositAmount.setText(DecimalUtil.formatValue(tokenTotal, 4) + " " + stakingRule.getStakingAsset());
        } else {
            depositBinding.tvDepositAmount.setText("-- " + stakingRule.getStakingAsset());
        }

        // Personal deposit limit
        depositBinding.tvDepositAmountLimitMax.setText(DecimalUtil.formatThousands(stakingRule.getPersonStakingLimit()) + " " + stakingRule.getStakingAsset());

        // My deposit amount
        depositBinding.includeDepositLayout.tvDepositAmountDesc.setText(
                zalvaraEntity.isSettlementInProgress() ? getString(R.string.app_zalvara_amount_to_be_returned) : getString(R.string.app_zalvara_deposit_amount, stakingRule.getStakingAsset()));
        // The icon and click handler are cleared on each bind, and item type 2 adds them back
        // below, so a rebind to another type leaves no stale icon or action.
        depositBinding.includeDepositLayout.tvDepositAmountDesc.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        depositBinding.includeDepositLayout.tvDepositAmountDesc.setOnClickListener(null);

        String defaultStakingTotal = "-- " + stakingRule.getStakingAsset();
        // The user's own deposit uses 8 decimal places, more than the 4 used for pool totals.
        String stakingTotal = !TextUtils.isEmpty(stakingRule.getCurrentUserStakingTotal()) && DecimalUtil.getSafeDouble(stakingRule.getCurrentUserStakingTotal()) != 0 ? DecimalUtil.formatValue(stakingRule.getCurrentUserStakingTotal(), 8) + " " + stakingRule.getStakingAsset() : defaultStakingTotal;
        depositBinding.includeDepositLayout.tvDepositAmount.setText(stakingTotal);
        // Ended pools, item types 2 and 3, hide the deposit actions and the pending reward row and
        // show ending tips instead.
        if (zalvaraEntity.getItemType() == 2 || zalvaraEntity.getItemType() == 3) {
            if(zalvaraEntity.getItemType() == 2){
                depositBinding.includeDepositLayout.tvDepositAmountDesc.setCompoundDrawablesWithIntrinsicBounds(null, null, ResourcesCompat.getDrawable(getResources(), R.drawable.svg_question_tips_small, null), null);

                depositBinding.includeDepositLayout.tvDepositAmountDesc.setOnClickListener(new com.chad.library.adapter.base.SharedClickListener(20, this, stakingRule));
            }
            depositBinding.includeDepositLayout.groupDepositAvailable.setVisibility(View.GONE);
            depositBinding.includeDepositLayout.tvDepositEndingTip.setVisibility(View.VISIBLE);

            depositBinding.includeDepositLayout.tvDepositEndingTip.setText(zalvaraEntity.isSettlementInProgress() ? getString(R.string.app_zalvara_settlement_in_progress_deposit_tip, stakingRule.getStakingAsset()) : getString(R.string.app_zalvara_deposit_end_tip, stakingRule.getStakingAsset()));
            depositBinding.includeDepositLayout.layoutNotReceived.setVisibility(View.GONE);

            String rewardAmount = "-- " + zalvaraEntity.getAwardAsset();
            // During settlement the received row shows the total earning amount under a
            // total-reward label; otherwise it shows the earning total under the received label.
            if (zalvaraEntity.isSettlementInProgress()) {
                if(!TextUtils.isEmpty(stakingRule.getCurrentUserEarningTotalAmount()) && DecimalUtil.getSafeDouble(stakingRule.getCurrentUserEarningTotalAmount()) != 0){
                    rewardAmount = DecimalUtil.formatThousands(stakingRule.getCurrentUserEarningTotalAmount())+ " " + zalvaraEntity.getAwardAsset();
                }
                depositBinding.includeDepositLayout.tvRewardAmountReceivedDesc.setText(R.string.app_zalvara_total_reward);
            } else {
                if(!TextUtils.isEmpty(stakingRule.getCurrentUserEarningTotal()) && DecimalUtil.getSafeDouble(stakingRule.getCurrentUserEarningTotal()) != 0){
                    rewardAmount = DecimalUtil.formatThousands(stakingRule.getCurrentUserEarningTotal())+ " " + zalvaraEntity.getAwardAsset();
                }
                depositBinding.includeDepositLayout.tvRewardAmountReceivedDesc.setText(R.string.app_zalvara_reward_amount_received);
            }
            depositBinding.includeDepositLayout.tvRewardAmountReceived.setText(rewardAmount);

            String goForward = getString(R.string.app_zalvara_go_forward);
            // The link text is appended to the tip, and the span runs from indexOf(goForward) to
            // the end. indexOf finds the first match, so if the tip itself contains that text the
            // span starts earlier.
            String content = getString(R.string.app_lauchpool_reward_ending_tip) + goForward;
            SpannableString spannableStringBuilder = new SpannableString(content);
            spannableStringBuilder.setSpan(new ZalvaraInfoLinkSpan(ZalvaraInfoFragment.this), content.indexOf(goForward), content.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            // LinkMovementMethod is needed for taps on spans in the text to reach them, and the
            // transparent highlight avoids a colored flash on press.
            depositBinding.includeDepositLayout.tvRewardEndingTip.setMovementMethod(LinkMovementMethod.getInstance());
            depositBinding.includeDepositLayout.tvRewardEndingTip.setHighlightColor(ResourcesCompat.getColor(getResources(), android.R.color.transparent, null));
            // During settlement a plain tip replaces the linked text, so the span is built but not
            // shown in that case.
            depositBinding.includeDepositLayout.tvRewardEndingTip.setText(zalvaraEntity.isSettlementInProgress() ? getString(R.string.app_zalvara_settlement_in_progress_reward_tip) : spannableStringBuilder);
            depositBinding.includeDepositLayout.tvRewardEndingTip.setVisibility(View.VISIBLE);
            depositBinding.includeDepositLayout.groupReward.setVisibility(View.GONE);
        } else {

            // Active pools show the deposit actions and hide the ending tip, undoing any ended
            // layout from an earlier bind.
            depositBinding.includeDepositLayout.groupDepositAvailable.setVisibility(View.VISIBLE);
            depositBinding.includeDepositLayout.tvDepositEndingTip.setVisibility(View.GONE);

            // Item type 0 keeps redeem and deposit disabled while the pool is still shown.
            depositBinding.includeDepositLayout.btnRedeem.setEnabled(zalvaraEntity.getItemType() != 0);
            depositBinding.includeDepositLayout.btnDeposit.setEnabled(zalvaraEntity.getItemType() != 0);

            String defaultRewardTotal = "-- " + zalvaraEntity.getAwardAsset();
            String rewardTotal = !TextUtils.isEmpty(stakingRule.getCurrentUserEarningPendingTotal()) && DecimalUtil.getSafeDouble(stakingRule.getCurrentUserEarningPendingTotal()) != 0 ? DecimalUtil.formatThousands(stakingRule.getCurrentUserEarningPendingTotal()) + " " + zalvaraEntity.getAwardAsset() : defaultRewardTotal;
            depositBinding.includeDepositLayout.tvRewardAmountNotReceived.setText(rewardTotal);

            String defaultReceivedAmount = "-- " + zalvaraEntity.getAwardAsset();
            String amount = !TextUtils.isEmpty(stakingRule.getCurrentUserEarningTotal()) && DecimalUtil.getSafeDouble(stakingRule.getCurrentUserEarningTotal()) != 0 ? DecimalUtil.formatThousands(stakingRule.getCurrentUserEarningTotal()) + " " + zalvaraEntity.getAwardAsset() : defaultReceivedAmount;
            depositBinding.includeDepositLayout.tvRewardAmountReceived.setText(amount);
            depositBinding.includeDepositLayout.tvRewardAmountReceivedDesc.setText(R.string.app_zalvara_reward_amount_received);
            depositBinding.includeDepositLayout.tvRewardAmountNotReceivedDesc.setOnClickListener(new ZalvaraInfoClickListener(this, 2));

            // selectedRule is the same rule assigned at the top of this method, so this reads the
            // pending total of the rule being bound.
            double pendingTotal = DecimalUtil.getSafeDouble(selectedRule.getCurrentUserEarningPendingTotal());
            // Receive is enabled only when the pool is not type 0 and the pending reward is above
            // zero; for example, a pending total of "0.5" enables it and "0" disables it.
            depositBinding.includeDepositLayout.btnReceive.setEnabled(zalvaraEntity.getItemType() != 0 && pendingTotal > 0);

        }
    }

}
