/*
 * Hosts the invite screen. onViewCreated places an InviteInfoFragment in the invite container and
 * fetches the activity-scoped InviteViewModel, and the hooks overridden from BaseInviteFragment
 * read that model to open share dialogs or InviteHistoryActivity. Both tab hooks take the invite
 * code from the loaded user info and fall back to the session's code. They do nothing while the
 * LiveData holds no value or the code is empty. The hooks use viewModel, so they depend on
 * onViewCreated having assigned it.
 */
package io.garvotix.exchange.account.ui.invite.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.ViewModelProvider;

import com.ascendex.exchange.R;

import io.garvotix.exchange.account.ui.invite.activity.InviteHistoryActivity;
import io.garvotix.exchange.account.ui.invite.dialog.InviteFaceToFaceDialogFragment;
import io.garvotix.exchange.account.ui.invite.entity.InvitePageType;
import io.garvotix.exchange.account.ui.invite.entity.InviteReferralSummaryInfo;
import io.garvotix.exchange.account.ui.invite.entity.InviteReferralUserInfo;
import io.garvotix.exchange.account.ui.invite.invitepaper.InviteBottomDialogFragment;
import io.garvotix.exchange.account.ui.invite.viewmodel.InviteViewModel;

import app.loadstate.LoadResult;

import app.auth.session.UserSession;

public class InviteFragment extends BaseInviteFragment {

    public InviteViewModel viewModel;

    public static final int defaultIndex = 0;

    @Override
    public final void onFirstTabSelected() {
        LoadResult<InviteReferralUserInfo> loadResult = viewModel.inviteUserInfo.getValue();
        if (loadResult != null) {
            String inviteCode;
            if (loadResult.data != null) {
                inviteCode = loadResult.data.getInviteCode();
            } else {
                inviteCode = UserSession.getInviteCode();
            }
            if (TextUtils.isEmpty(inviteCode)) {
                return;
            }
            InviteFaceToFaceDialogFragment dialogFragment = InviteFaceToFaceDialogFragment.newInstance(inviteCode);
            dialogFragment.show(getChildFragmentManager(), "InviteFaceToFaceDialogFragment");
        }
    }

    @Override
    public final void hideFooter() {
        // layout_footer is looked up in the base class's binding root and set to GONE, which
        // removes it from the layout rather than only hiding it.
        binding.getRoot().findViewById(R.id.layout_footer).setVisibility(View.GONE);
    }

    @Override
    public final void onSecondTabSelected() {
        LoadResult<InviteReferralUserInfo> loadResult = viewModel.inviteUserInfo.getValue();
        if (loadResult != null) {
            String inviteCode;
            if (loadResult.data != null) {
                inviteCode = loadResult.data.getInviteCode();
            } else {
                inviteCode = UserSession.getInviteCode();
            }
            if (TextUtils.isEmpty(inviteCode)) {
                return;
            }
            InviteBottomDialogFragment.newInstance(inviteCode).show(getChildFragmentManager(), "--");
        }
    }

    @Override
    public final void openInviteHistory() {
        // Nothing opens until referral summary data has loaded. Both counts default to the string
        // "0" when the all-time summary is absent, and they reach the history activity as string
        // extras along with the INVITE page type.
        LoadResult<InviteReferralSummaryInfo> loadResult = (LoadResult<InviteReferralSummaryInfo>) viewModel.referralSummaryInfo.getValue();
        if (loadResult != null && loadResult.data != null) {
            String inviteeCount = "0";
            String totRffRefereeCount = "0";
            if (loadResult.data.getAll() != null) {
                inviteeCount = loadResult.data.getAll().getInviteeCount();
                totRffRefereeCount = loadResult.data.getAll().getTotTraderCount();
            }

            Activity activity = getHostActivity();
            Intent intent = new Intent(activity, InviteHistoryActivity.class);
            intent.putExtra("type", InvitePageType.INVITE);
            intent.putExtra("refereeCount", inviteeCount);
            intent.putExtra("totRffRefereeCount", totRffRefereeCount);
            activity.startActivity(intent);
        }
    }

    @Override
    public final void openRebateHistory() {
        // Rebate history is opened through the activity's start helper with the REBATE type and
        // false as the third argument, and without counts.
        InviteHistoryActivity.start(getHostActivity(), InvitePageType.REBATE, false);
    }

    @Override
    public final void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        FragmentManager fragmentManager = getChildFragmentManager();
        // replace removes any fragment already in invite_container before adding the new one;
        // commit schedules the change rather than running it immediately.
        FragmentTransaction ft = fragmentManager.beginTransaction();
        Bundle bundle = new Bundle();
        Fragment infoFragment = new InviteInfoFragment();
        infoFragment.setArguments(bundle);
        ft.replace(R.id.invite_container, infoFragment).commit();
        viewModel = new ViewModelProvider(getHostActivity()).get(InviteViewModel.class);
    }
}
