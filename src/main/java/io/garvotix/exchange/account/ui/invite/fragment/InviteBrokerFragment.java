/*
 * Implements the broker variant of the invite screen on top of BaseInviteFragment. onViewCreated
 * places an InviteBrokerInfoFragment in the shared container and takes the activity-scoped
 * InviteViewModel. It asks that model to load the invite list and, for a signed-in user, requests
 * broker history and commission ratio into its LiveData. Tab selection opens the broker invite
 * code sheet from the latest inviteListData value. History actions start InviteHistoryActivity.
 * Both tab hooks need viewModel, which exists only after onViewCreated.
 */
package io.garvotix.exchange.account.ui.invite.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModelProvider;
import androidx.room.AppHelpers;

import com.ascendex.exchange.R;
import com.google.android.material.sidesheet.DialogActionCallback;

import app.api.AccountApi;

import io.garvotix.exchange.account.ui.invite.activity.InviteHistoryActivity;
import io.garvotix.exchange.account.ui.invite.entity.InvitePageType;
import io.garvotix.exchange.account.ui.invite.viewmodel.InviteViewModel;
import io.garvotix.exchange.utils.RxSchedulersHelper;

import java.io.Serializable;
import java.util.List;

import app.loadstate.LoadResult;

import app.auth.session.UserSession;

public class InviteBrokerFragment extends BaseInviteFragment {

    /**
     * Taken from the activity, so it is shared with other fragments and dialogs that use
     * getActivity() as the owner.
     */
    public InviteViewModel viewModel;

    public static final int DEFAULT_CODE2 = 0;

    @Override
    public final void onFirstTabSelected() {
        // The first tab passes select index 1 and the second tab passes 0.
        showBrokerInviteCodes(1);
    }


    @Override
    public final void openInviteHistory() {
        Activity activity = getActivity();
        InvitePageType type = InvitePageType.INVITE;
        Intent intent = new Intent(activity, InviteHistoryActivity.class);
        // Opens the invite history with both count extras set to empty strings.
        intent.putExtra("type", type);
        intent.putExtra("refereeCount", "");
        intent.putExtra("totRffRefereeCount", "");
        activity.startActivity(intent);
    }


    @Override
    public final void hideFooter() {
        // The broker variant hides the join row of the shared layout.
        binding.layoutInviteJoin.setVisibility(View.GONE);
    }

    @Override
    public final void onSecondTabSelected() {
        showBrokerInviteCodes(0);
    }

    @Override
    public final void openRebateHistory() {
        // Opens the rebate history page with the extra flag set to true.
        InviteHistoryActivity.start(getActivity(), InvitePageType.REBATE,true);
    }


    /**
     * Does nothing until inviteListData holds a result with data, so a tab tap before loading
     * finishes shows no sheet. The list is stored as Serializable; a List type that is not
     * Serializable would throw ClassCastException.
     */
    public final void showBrokerInviteCodes(int selectIndex) {
        LoadResult listLoadResult = (LoadResult) viewModel.inviteListData.getValue();
        if ((listLoadResult != null) && (listLoadResult.data != null)){
            List list = (List) listLoadResult.data;
            Bundle args = new Bundle();
            args.putSerializable("brokerInviteCodeList", (Serializable) list);
            BrokerInviteCodeBottomDailogFragment dialog = new BrokerInviteCodeBottomDailogFragment();
            dialog.setArguments(args);
            // Set after the arguments and before show, so the sheet has it from its first
            // lifecycle call; 1 is passed as given.
            dialog.listener = new DialogActionCallback(selectIndex, 1, this);
            // The child fragment manager ties the sheet's lifetime to this fragment.
            dialog.show(getChildFragmentManager(), "BrokerInviteCodeBottomDailogFragment");
        }
    }

    @Override
    public final void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        FragmentManager fragmentManager = getChildFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        Fragment fragment = new InviteBrokerInfoFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        // replace rather than add, so the container holds a single info fragment even when this
        // view is created again.
        transaction.replace(R.id.invite_container, fragment).commit();
        viewModel = new ViewModelProvider(getActivity()).get(InviteViewModel.class);
        // showBrokerInviteCodes reads inviteListData later; until that holds data, tab taps show
        // nothing.
        viewModel.loadInviteList();
        // Broker data is only requested for a signed-in user.
        UserSession session = UserSession.instance;
        if (session.isLoggedIn()) {
            // The request's result is delivered through an observer built by the view model for
            // brokerHistoryData, so observers of that LiveData receive it.
            MutableLiveData brokerHistoryData = viewModel.brokerHistoryData;
            ((AccountApi) AppHelpers.serviceWithLoading(brokerHistoryData, AccountApi.class)).getBrokerHistory().compose(RxSchedulersHelper.io_main())
                    .compose(RxSchedulersHelper.ObsHandHttpResult()).subscribe(viewModel.createObserver(brokerHistoryData));
        }
        // Checked again on its own; the commission ratio request follows the same pattern into
        // brokerCommRatioData.
        if (session.isLoggedIn()) {
            MutableLiveData brokerCommRatioData = viewModel.brokerCommRatioData;
            ((AccountApi) AppHelpers.serviceWithLoading(brokerCommRatioData, AccountApi.class)).getBrokerCommRatio().compose(RxSchedulersHelper.io_main())
                    .compose(RxSchedulersHelper.ObsHandHttpResult()).subscribe(viewModel.createObserver(brokerCommRatioData));
        }
    }
}
