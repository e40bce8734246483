package com.google.android.material.sidesheet;

import android.content.Intent;

import com.ascendex.exchange.R;

import app.api.WalletApi;
import app.datetime.JsonRequestBody;
import app.http.RetrofitFactory;
import app.invite2.TextResultCallback;
import dialog.listeners.ButtonClickCallback;
import io.garvotix.exchange.account.ui.invite.dialog.InviteFaceToFaceDialogFragment;
import io.garvotix.exchange.account.ui.invite.fragment.InviteBrokerFragment;
import io.garvotix.exchange.account.ui.invite.invitepaper.InviteBottomDialogFragment;
import io.garvotix.exchange.account.ui.mine.chat.HelpCenterActivity;
import io.garvotix.exchange.account.ui.mine.kyc.KycNavigator;
import io.garvotix.exchange.balance.entity.Transactions;
import io.garvotix.exchange.balance.ui.transactionhistory.TransactionListFragment;
import io.garvotix.exchange.balance.ui.wallet.withdraw.WithdrawCoinFragment;
import io.garvotix.exchange.base.entity.BaseHttpResult;
import io.garvotix.exchange.utils.RxSchedulersHelper;
import toast.ToastUtils;

/**
 * A dialog button or picker callback that captures one number and its screen. kind picks the
 * action; the number is a list position, a tab index or an error code depending on it.
 */
public final class DialogActionCallback implements ButtonClickCallback, TextResultCallback {
    public final int number;
    public final int kind;
    public final Object screen;

    public DialogActionCallback(int number, int kind, Object screen) {
        this.number = number;
        this.kind = kind;
        this.screen = screen;
    }

    @Override
    public final void onButtonClick() {
        switch (kind) {
            case 2: {
                // The cancel-withdrawal confirmation: the withdrawal at this row is cancelled and,
                // once the server agrees, the history reloads from the first page.
                TransactionListFragment fragment = (TransactionListFragment) screen;
                Transactions item = fragment.mTransactionAdapter.getData().get(number);
                ((WalletApi) RetrofitFactory.createService(WalletApi.class))
                        .cancelWithdraw(JsonRequestBody.singleParamBody(item.getRequestId(), "requestId"))
                        .compose(RxSchedulersHelper.io_main())
                        .subscribe(reply -> {
                            BaseHttpResult result = (BaseHttpResult) reply;
                            if (result.isSuccess()) {
                                fragment.loadTransactions(true);
                            } else {
                                ToastUtils.showShort(result.message);
                            }
                        }, error -> ToastUtils.showShort(fragment.getString(R.string.app_balance_withdraw_error)));
                break;
            }
            default: {
                // Kind 3: the withdrawal limit dialog. 400011 sends the user to identity
                // verification, any other code (400012) to customer service.
                WithdrawCoinFragment fragment = (WithdrawCoinFragment) screen;
                if (number == 400011) {
                    KycNavigator.start(fragment.requireActivity());
                } else {
                    fragment.startActivity(new Intent(fragment.requireActivity(), HelpCenterActivity.class));
                }
                break;
            }
        }
    }

    /**
     * Kind 1: a broker invite code was picked. The first tab (index 1) shows the code face to
     * face; the second (index 0) opens the invite poster for it.
     */
    @Override
    public final void onResult(String code) {
        InviteBrokerFragment fragment = (InviteBrokerFragment) screen;
        if (number == 1) {
            InviteFaceToFaceDialogFragment.newInstance(code)
                    .show(fragment.getChildFragmentManager(), "InviteFaceToFaceDialogFragment");
        } else {
            InviteBottomDialogFragment.newInstance(code)
                    .show(fragment.getChildFragmentManager(), "InviteBottomDialogFragment");
        }
    }
}
