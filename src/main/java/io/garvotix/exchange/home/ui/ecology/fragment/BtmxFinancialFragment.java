/*
 * A fragment that shows ASD staking figures and, for a signed-in user, the latest ASD reward
 * history. onCreateView finds the views and keeps the ones it needs later in fields. onViewCreated
 * registers with EventBus and observes an activity-scoped mining-info LiveData and a
 * fragment-scoped reward-history LiveData through FinancialObserver instances. It then calls
 * refreshContent. refreshContent also runs again on every LoginStateEvent. When signed in it
 * installs a fresh adapter and requests page 1 of 10 ASD reward records into the same LiveData the
 * second observer watches; when signed out it hides the content layout. The EventBus registration
 * follows the view lifecycle, starting in onViewCreated and ending in onDestroyView.
 */
package io.garvotix.exchange.home.ui.ecology.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.room.AppHelpers;

import app.analytics.AnalyticsTracker;
import app.api.StakingApi;
import events.LoginStateEvent;
import home.financial.FinancialObserver;
import home.financial.RewardHistoryAdapter;
import app.auth.session.UserSession;

import com.ascendex.exchange.R;
import com.google.android.material.button.MaterialButton;

import io.garvotix.exchange.balance.ui.financial.FinancialRecordsActivity;
import io.garvotix.exchange.base.ui.BaseFragment;
import io.garvotix.exchange.dashboard.buysell.ActivityBuySellConvert;
import io.garvotix.exchange.dashboard.entity.QuickTradeType;
import io.garvotix.exchange.home.ui.ecology.viewmodel.EcologyMiningViewModel;
import io.garvotix.exchange.home.ui.viewmodel.StakingViewModel;
import io.garvotix.exchange.main.MainNavigator;
import io.garvotix.exchange.utils.RxSchedulersHelper;
import io.garvotix.exchange.widget.EmptyLayout;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class BtmxFinancialFragment extends BaseFragment implements View.OnClickListener {

    @SuppressWarnings("unused")
    public static final int DEFAULT_ID = 0x00;

    /**
     * Hidden by refreshContent when no user is signed in.
     */
    public ConstraintLayout constraintLayout;

    /**
     * These views are public fields rather than onCreateView locals; this class assigns them there
     * and never writes to them again.
     */
    public TextView miningEstimated1dAmount;
    public TextView distributionPoolAmount;
    public TextView totalRewardView;
    public TextView delegationTotalAmount;
    public TextView annualizedRewardView;

    public MaterialButton buyBtmxpButton;
    public TextView stakingMoreView;
    public TextView viewAllView;

    public EmptyLayout emptyLayout;
    public ImageView depositIcon;
    public ImageView rewardIcon;
    public RecyclerView recyclerView;

    /**
     * Set in onViewCreated. loadStakingRecords reads it, so refreshContent must not run before
     * that assignment.
     */
    public StakingViewModel stakingViewModel;
    /**
     * Replaced with a new, empty adapter on each signed-in refreshContent, so rows from an earlier
     * load are dropped.
     */
    public RewardHistoryAdapter adapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_btmx_financial, container, false);

        NestedScrollView nestedScrollView = view.findViewById(R.id.nestedScrollView);

        TextView asdNameText = view.findViewById(R.id.tv_name);
        TextView annualizedRewardDescText = view.findViewById(R.id.tv_annualized_reward_desc);
        annualizedRewardView = view.findViewById(R.id.tv_tv_annualized_reward);

        View miningLine = view.findViewById(R.id.view_top);

        depositIcon = view.findViewById(R.id.iv_deposit_icon);
        TextView depositTitleView = view.findViewById(R.id.tv_deposit_name);
        rewardIcon = view.findViewById(R.id.iv_reward_icon);
        TextView rewardTitleView = view.findViewById(R.id.tv_reward_name);

        View positionLine = view.findViewById(R.id.view_center);

        TextView distributionPoolNameText = view.findViewById(R.id.tv_distribution_pool_name);
        distributionPoolAmount = view.findViewById(R.id.tv_distribution_pool_amount);
        TextView delegationTotalNameText = view.findViewById(R.id.tv_delegation_btmx_total_name);
        delegationTotalAmount = view.findViewById(R.id.tv_delegation_btmx_total_amount);
        TextView miningEstimated1dNameText = view.findViewById(R.id.tv_mining_estimated_1d_name);
        miningEstimated1dAmount = view.findViewById(R.id.tv_mining_estimated_1d_amount);

        buyBtmxpButton = view.findViewById(R.id.mbn_buy_btmxp);
        stakingMoreView = view.findViewById(R.id.tv_staking_more);

        constraintLayout = view.findViewById(R.id.constraint_layout);

        TextView rewardHistoryNameText = view.findViewById(R.id.tv_reward_history);
        View historyLine = view.findViewById(R.id.v_line);
        TextView totalRewardNameText = view.findViewById(R.id.tv_total_reward_name);
        totalRewardView = view.findViewById(R.id.tv_total_reward);
        TextView timeNameText = view.findViewById(R.id.tv_time);
        TextView amountNameText = view.findViewById(R.id.tv_available_amount);
        TextView rewardNameText = view.findViewById(R.id.tv_reward);
        recyclerView = view.findViewById(R.id.recycler_view);
        viewAllView = view.findViewById(R.id.tv_view_all);
        emptyLayout = view.findViewById(R.id.empty_layout);

        // Only these three views get the click listener; onClick dispatches on their ids.
        buyBtmxpButton.setOnClickListener(this);
        stakingMoreView.setOnClickListener(this);
        viewAllView.setOnClickListener(this);

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();

        AnalyticsTracker.logFragmentScreen(this, "ASD生态-理财页");
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // EventBus rejects a second registration of the same subscriber, so this must stay paired
        // with the unregister in onDestroyView.
        EventBus.getDefault().register(this);


        // Activity-scoped, so every fragment in the same host activity shares this ViewModel and
        // its mining info.
        EcologyMiningViewModel viewModel = new ViewModelProvider(getHostActivity()).get(EcologyMiningViewModel.class);
        viewModel.miningInfoLiveData.observe(getViewLifecycleOwner(), new FinancialObserver(this, 0));

        // Fragment-scoped; loadStakingRecords writes results into this ViewModel's
        // rewardHistoryLiveData.
        stakingViewModel = new ViewModelProvider(this).get(StakingViewModel.class);
        stakingViewModel.rewardHistoryLiveData.observe(getViewLifecycleOwner(), new FinancialObserver(this, 1));

        // Runs after stakingViewModel is set, which loadStakingRecords depends on.
        refreshContent();
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.tv_view_all:
                FinancialRecordsActivity.start(getHostActivity(), 1, "ASD");

                break;

            case R.id.tv_staking_more:
                // requireActivity throws IllegalStateException if the fragment is detached,
                // whereas the other cases use getHostActivity.
                MainNavigator.openEarnDashboard(requireActivity(), true);

                break;

            case R.id.mbn_buy_btmxp:

                // Opens the buy/sell convert screen with quick trade type EARN, default trade
                // "ASD" and an empty default type.
                Intent intent = new Intent(requireActivity(), ActivityBuySellConvert.class);
                intent.putExtra("quickTrade", QuickTradeType.EARN);
                intent.putExtra("defTrade", "ASD");
                intent.putExtra("defType", "");
                startActivity(intent);

                break;
            default:
                break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // Unregistering with the view means login events cannot reach refreshContent after its
        // views are gone.
        EventBus.getDefault().unregister(this);
    }

    /**
     * MAIN thread mode delivers the event on the main thread, which is needed because
     * refreshContent touches views.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void loginStatusChange(LoginStateEvent loginStateEvent) {

        refreshContent();
    }

    /**
     * Checks login state each time it runs instead of caching it, so a login event switches
     * between loading records and hiding the layout.
     */
    public void refreshContent() {
        if (UserSession.instance.isLoggedIn()) {
            adapter = new RewardHistoryAdapter();
            recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
            recyclerView.setAdapter(adapter);
            recyclerView.setNestedScrollingEnabled(false);
            // Tells RecyclerView that adapter content changes do not alter its own size, which
            // lets it skip a relayout of itself.
            recyclerView.setHasFixedSize(true);

            loadStakingRecords(true);

        } else  {
            // No request is made in this branch, and the shown code does not make this layout
            // visible again.
            constraintLayout.setVisibility(View.GONE);
        }
    }

    public void loadStakingRecords(boolean loadData){

        StakingViewModel viewModel = stakingViewModel;
        // Login is checked again here because the method is public and may be called on its own.
        // Signed out, it does nothing.
        if (UserSession.instance.isLoggedIn()) {
            MutableLiveData liveData = viewModel.rewardHistoryLiveData;
            ((StakingApi) AppHelpers.serviceWithLoading(liveData, StakingApi.class)).getRewardHistory("ASD", 1, 10)
                    .compose(RxSchedulersHelper.io_main())
                    .compose(RxSchedulersHelper.ObsHandHttpResult())
                    .subscribe(viewModel.createObserver(liveData));
        }
    }
}
