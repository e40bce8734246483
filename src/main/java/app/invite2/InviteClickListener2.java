/*
 * One click listener class serves several controls of InviteInfoFragment, with an action fixed at
 * construction. The actions are 0 copy the invite code, 1 copy the share link, 2 open the code
 * editor, 3 cash ratio screen, 4 level dialog, 5 futures ratio screen, and 6 or anything else the
 * fragment's invite handler. The listener reads the fragment's loaded userInfo, bound views and
 * inviteLink, and writes inviteLink. When userInfo has not arrived yet, it falls back to the
 * invite code kept in UserSession.
 */
package app.invite2;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.ascendex.exchange.R;

import app.auth.session.UserSession;
import toast.ToastUtils;
import io.garvotix.exchange.account.entity.UserKyc;
import io.garvotix.exchange.account.ui.invite.activity.InviteCodeEditActivity;
import io.garvotix.exchange.account.ui.invite.activity.InviteRefundRatioActivity;
import io.garvotix.exchange.account.ui.invite.dialog.InviteLevelDialogFragment;
import io.garvotix.exchange.account.ui.invite.entity.InviteReferralUserInfo;
import io.garvotix.exchange.account.ui.invite.entity.InviteType;
import io.garvotix.exchange.account.ui.invite.fragment.InviteInfoFragment;
import io.garvotix.exchange.core.configcache.WebLinks;
import io.garvotix.exchange.utils.Utils;

public final class InviteClickListener2 implements View.OnClickListener {
    public final InviteInfoFragment fragment;
    public final int action;

    public InviteClickListener2(InviteInfoFragment fragment, int action) {
        this.action = action;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        switch (action) {
            case 0:
                copyInviteCode(view);
                break;
            case 1:
                copyShareLink(view);
                break;
            case 2:
                editInviteCode(view);
                break;
            case 3:
                showCashRefundRatio(view);
                break;
            case 4:
                showInviteLevelDialog(view);
                break;
            case 5:
                showFuturesRefundRatio(view);
                break;
            case 6:
                fragment.onInviteClick();
                break;
            default:
                fragment.onInviteClick();
                break;
        }
    }

    private void showFuturesRefundRatio(View view) {
        InviteInfoFragment host = fragment;
        // Nothing happens until the referral user info has loaded, so a tap before that is
        // silently ignored.
        if (host.userInfo != null) {
            // Default futures rebate when no tier has been loaded yet
            if (TextUtils.isEmpty(host.inviteLink)) {
                host.inviteLink = "0.25";
            }
            // inviteLink carries the first futures tier's rebate, which InviteInfoObserver stores.
            // The default written above stays in the fragment, so a later empty tier load still
            // keeps it.
            InviteRefundRatioActivity.start(host.getHostActivity(), host.userInfo.getFuturesRebateRatio(), host.userInfo.getFuturesRefundRatio(), host.inviteLink, InviteType.FUTURES.getValue());
        }
    }

    private void showCashRefundRatio(View view) {
        InviteInfoFragment host = fragment;
        if (host.userInfo != null) {
            // The cash screen gets an empty string where the futures screen gets the tier rebate.
            InviteRefundRatioActivity.start(host.getHostActivity(), host.userInfo.getRegularRebateRatio(), host.userInfo.getRegularRefundRatio(), "", InviteType.CASH.getValue());
        }
    }

    private void showInviteLevelDialog(View view) {
        InviteInfoFragment host = fragment;
        Bundle bundle = new Bundle();
        InviteLevelDialogFragment dialog = new InviteLevelDialogFragment();
        // The dialog receives an empty argument bundle; the tag lets the child fragment manager
        // find the shown instance.
        dialog.setArguments(bundle);
        dialog.show(host.getChildFragmentManager(), "InviteLevelDialogFragment");
    }

    private void editInviteCode(View view) {
        InviteInfoFragment host = fragment;
        InviteReferralUserInfo dataInfo = host.userInfo;
        String inviteCode = "";
        if (dataInfo != null) {
            inviteCode = dataInfo.getInviteCode();
        } else {
            inviteCode = UserSession.getInviteCode();
        }
        // Opens the editor only when a code exists in userInfo or, failing that, in UserSession;
        // an empty or null code makes the tap do nothing.
        if (!TextUtils.isEmpty(inviteCode)) {
            Activity activity = host.getHostActivity();
            Intent intent = new Intent(activity, InviteCodeEditActivity.class);
            intent.putExtra("inviteCode", inviteCode);
            activity.startActivity(intent);
        }
    }

    private void copyShareLink(View v) {
        UserKyc userKyc;
        String inviteCode;
        String shareUrl;
        InviteInfoFragment host = fragment;
        userKyc = UserSession.getUserKyc();
        // Without cached KYC data, nothing is copied and no toast is shown.
        if (userKyc != null) {
            InviteReferralUserInfo dataInfo = host.userInfo;
            inviteCode = dataInfo != null ? dataInfo.getInviteCode() : UserSession.getInviteCode();
            // The result is unused: the share link is the same for every nationality
            userKyc.getNationality().equalsIgnoreCase("CN");
            // The link is built from the invite code, which comes from userInfo when it is loaded
            // and otherwise from the session copy.
            shareUrl = WebLinks.getShareUrl(inviteCode);
            Utils.copyStringText(shareUrl, host.getHostActivity());
            ToastUtils.showShort(host.getResources().getString(R.string.app_commot_copy_success));
        }
    }

    private void copyInviteCode(View view) {
        InviteInfoFragment host = fragment;
        // Copies whatever tvInviteCode currently shows, which InviteInfoObserver fills from the
        // loaded referral info.
        Utils.copyText(host.binding.tvInviteCode, host.getHostActivity());
        ToastUtils.showShort(host.getResources().getString(R.string.app_commot_copy_success));
    }
}
