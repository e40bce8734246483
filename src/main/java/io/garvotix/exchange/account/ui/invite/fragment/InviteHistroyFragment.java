/*
 * Shows one paged history list (invite, rebate or refund), chosen by the page type stored in the
 * fragment's arguments. onAttach copies the arguments into fields, and loadData, createAdapter and
 * createHeaderView then branch on that type to pick the request, the adapter and the header row.
 * Each request goes through RxSchedulersHelper and ends in an InvitePageObserver that is given the
 * shared viewModel, and onViewCreated observes all three history LiveData with
 * InviteHistoryObserver. The page number comes from the base class's pageIndex, and each request
 * asks for 20 rows.
 */
package io.garvotix.exchange.account.ui.invite.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ascendex.exchange.R;
import com.chad.library.adapter.base.BaseQuickAdapter;

import app.http.RetrofitFactory;

import app.api.AccountApi;

import io.garvotix.exchange.account.ui.invite.adapter.InviteHistoryAdapter;
import io.garvotix.exchange.account.ui.invite.adapter.InviteRebateHistoryAdapter;
import io.garvotix.exchange.account.ui.invite.adapter.InviteRefundHistoryAdapter;
import io.garvotix.exchange.account.ui.invite.entity.InvitePageType;
import io.garvotix.exchange.account.ui.invite.entity.InviteType;
import io.garvotix.exchange.trading.base.dialogframent.SampleDialogFragment;
import io.garvotix.exchange.utils.RxSchedulersHelper;

import app.loadstate.PagedResult;

import app.auth.session.UserSession;

import app.util.display.DisplayUtil;

import app.invite2.RebateDialogClickListener;
import app.invite2.InviteHistoryObserver;

import app.invite.observer.InvitePageObserver;

public class InviteHistroyFragment extends BaseInviteHistroyFragment {

    public static final int defaultIndex = 0;

    public InviteType inviteType;
    public InvitePageType pageType;
    public boolean brokerMode;

    /**
     * Leaves isBroker out of the arguments, so onAttach reads false for brokerMode.
     */
    public static InviteHistroyFragment newInstance(InviteType inviteType, InvitePageType pageType) {
        Bundle arguments = new Bundle();
        arguments.putSerializable("inviteType", inviteType);
        arguments.putSerializable("pageType", pageType);
        InviteHistroyFragment fragment = new InviteHistroyFragment();
        fragment.setArguments(arguments);
        return fragment;
    }

    public static InviteHistroyFragment newBrokerInstance(InviteType inviteType, InvitePageType pageType, boolean isBroker) {
        Bundle arguments = new Bundle();
        arguments.putSerializable("inviteType", inviteType);
        arguments.putSerializable("pageType", pageType);
        arguments.putBoolean("isBroker", isBroker);
        InviteHistroyFragment fragment = new InviteHistroyFragment();
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    public final void loadData(boolean refresh) {
        if (refresh) {
            pageIndex = 1;
        }
        if (pageType == InvitePageType.REBATE) {
            InviteType type = inviteType;
            int page = pageIndex;
            if (UserSession.instance.isLoggedIn()) {
                // The last InvitePageObserver argument is 1 here, 2 for refunds and 0 for invites;
                // onViewCreated pairs the same numbers with the same LiveData.
                viewModel.rebateHistory.setValue(new PagedResult(refresh, page > 1));
                ((AccountApi) RetrofitFactory.create(AccountApi.class)).getRebateHistory(page, 20, type.getValue())
                        .compose(RxSchedulersHelper.io_main())
                        .compose(RxSchedulersHelper.ObsHandHttpResult())
                        .subscribe(new InvitePageObserver(viewModel, refresh, page, 1));
            }
        } else if (pageType == InvitePageType.REFUND) {
            // Refund history is not filtered by inviteType.
            int page = pageIndex;
            if (UserSession.instance.isLoggedIn()) {
                viewModel.refundHistory.setValue(new PagedResult(refresh, page > 1));
                ((AccountApi) RetrofitFactory.create(AccountApi.class)).getRefundHistory(page, 20)
                        .compose(RxSchedulersHelper.io_main())
                        .compose(RxSchedulersHelper.ObsHandHttpResult())
                        .subscribe(new InvitePageObserver(viewModel, refresh, page, 2));
            }
        } else if (pageType == InvitePageType.INVITE) {
            InviteType type = inviteType;
            int page = pageIndex;
            if (UserSession.instance.isLoggedIn()) {
                viewModel.inviteHistory.setValue(new PagedResult(refresh, page > 1));
                // null requests invitees regardless of whether they traded
                Boolean traded = type == InviteType.NOTTRADE ? Boolean.FALSE
                        : type == InviteType.TRADED ? Boolean.TRUE : null;
                ((AccountApi) RetrofitFactory.create(AccountApi.class)).getInviteHistory(page, 20, traded)
                        .compose(RxSchedulersHelper.io_main())
                        .compose(RxSchedulersHelper.ObsHandHttpResult())
                        .subscribe(new InvitePageObserver(viewModel, refresh, page, 0));
            }
        }
    }

    @Override
    public final BaseQuickAdapter createAdapter() {
        if (pageType == InvitePageType.REBATE) {
            return new InviteRebateHistoryAdapter(dataList, brokerMode);
        } else if (pageType == InvitePageType.REFUND) {
            return new InviteRefundHistoryAdapter(dataList);
        }
        return new InviteHistoryAdapter(inviteType, dataList);
    }

    @Override
    public final View createHeaderView() {
        if (pageType == InvitePageType.REBATE) {
            View headerView = View.inflate(getContext(), R.layout.item_invite_rebate_history_header_layout, null);
            ((TextView) headerView.findViewById(R.id.tv_date)).setText(getString(R.string.app_home_date) + "(UTC)");
            // The bonus contributions column is hidden in broker mode and shown otherwise.
            headerView.findViewById(R.id.tv_bonus_contributions).setVisibility(brokerMode ? View.GONE : View.VISIBLE);
            // Tip listeners carry this fragment and an index: 0 here, and 1 or 2 for the refund
            // icons.
            headerView.findViewById(R.id.iv_refund_ratio_tip).setOnClickListener(new RebateDialogClickListener(this, 0));
            return headerView;
        } else if (pageType == InvitePageType.REFUND) {
            View headerView = View.inflate(getContext(), R.layout.item_invite_refund_history_header_layout, null);
            ((TextView) headerView.findViewById(R.id.tv_date)).setText(getString(R.string.app_home_date) + "(UTC)");
            headerView.findViewById(R.id.iv_cash_refund_ratio_tip).setOnClickListener(new RebateDialogClickListener(this, 1));
            headerView.findViewById(R.id.iv_futures_refund_ratio_tip).setOnClickListener(new RebateDialogClickListener(this, 2));
            return headerView;
        }
        View headerView = View.inflate(getContext(), R.layout.item_invite_history_header_layout, null);
        // For invitees who have not traded, both total columns are removed and the placeholder
        // view is shown in their place.
        headerView.findViewById(R.id.tv_rebate_total).setVisibility(inviteType == InviteType.NOTTRADE ? View.GONE : View.VISIBLE);
        headerView.findViewById(R.id.tv_refund_total).setVisibility(inviteType == InviteType.NOTTRADE ? View.GONE : View.VISIBLE);
        headerView.findViewById(R.id.view_placeholder).setVisibility(inviteType == InviteType.NOTTRADE ? View.VISIBLE : View.GONE);
        return headerView;
    }

    @Override
    public final void onAttach(@NonNull Context context) {
        super.onAttach(context);
        Bundle arguments = getArguments();
        // Runs before onCreateView and onViewCreated, so the fields are set by the time view setup
        // reads them. The arguments come from the two factory methods; without them getArguments
        // returns null and this line throws.
        inviteType = (InviteType) arguments.getSerializable("inviteType");
        pageType = (InvitePageType) arguments.getSerializable("pageType");
        brokerMode = arguments.getBoolean("isBroker");
    }

    @Override
    public final void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // All three LiveData are observed whatever the page type. viewModel is inherited from the
        // base class, and the view lifecycle owner ends delivery when the view is destroyed.
        viewModel.inviteHistory.observe(getViewLifecycleOwner(), new InviteHistoryObserver(this, 0));
        viewModel.rebateHistory.observe(getViewLifecycleOwner(), new InviteHistoryObserver(this, 1));
        viewModel.refundHistory.observe(getViewLifecycleOwner(), new InviteHistoryObserver(this, 2));
    }

    /**
     * Builds a single-button dialog whose only button, labeled with the app_back string, just
     * dismisses it. The line spacing keeps the multiplier at 1.0 and adds 8 dp converted to
     * pixels.
     */
    public final void showRateTipDialog(String title, String content) {
        SampleDialogFragment dialogFragment = new SampleDialogFragment();
        dialogFragment.singleButton = true;
        dialogFragment.title = title;
        dialogFragment.content = content;
        dialogFragment.lineSpacingMultiplier = 1.0F;
        dialogFragment.lineSpacingExtra = DisplayUtil.dpToPx(8.0F);
        String confirmTxt = getString(R.string.app_back);
        dialogFragment.confirmListener = dialogFragment::dismiss;
        dialogFragment.confirmText = confirmTxt;
        dialogFragment.show(getChildFragmentManager(), "invite_rebate_rate_tip_dialog");
    }
}
