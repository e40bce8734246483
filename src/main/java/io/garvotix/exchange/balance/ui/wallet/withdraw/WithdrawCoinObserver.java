/*
 * Passes each update of the withdraw screen's observed data to the matching work on
 * WithdrawCoinFragment, reading and writing that fragment's binding views and fields directly.
 * Each instance is tied to one source through kind. The asset result (default) starts loading
 * either synthetic info or plain withdraw info, and those results fill the token grid or
 * withdrawInfo. The two load states (4 and 5) start a data refresh once neither of them is
 * loading. The pre-check (9) and submit (8) results are acted on only while the fragment's
 * pendingPrefill flag is set: the first leads to the confirm or KYC dialog, the second to a
 * success or error dialog.
 */
package io.garvotix.exchange.balance.ui.wallet.withdraw;

import android.text.TextUtils;
import android.view.View;

import androidx.lifecycle.Observer;

import com.ascendex.exchange.R;

import app.analytics.AnalyticsTracker;
import app.loadstate.LoadResult;
import app.ui.callbacks.SwitchFunctionHandler;
import app.withdraw.address.TokenItemClickListener;
import toast.ToastUtils;
import ui.grid.adapter.CoinGridAdapter;
import prefill.PrefillInfo;

import io.garvotix.exchange.balance.entity.CoinAsset;
import io.garvotix.exchange.balance.entity.OneIdAddressResult;
import io.garvotix.exchange.balance.entity.WithdrawInfo;
import io.garvotix.exchange.balance.entity.WithdrawSyntheticInfo;
import io.garvotix.exchange.balance.ui.WithdrawConfirmDialogFragment;
import io.garvotix.exchange.balance.ui.wallet.WalletKycVerificationTipsDialog;
import io.garvotix.exchange.main.entitiy.KrRestrictCheck;
import io.garvotix.exchange.trading.base.dialogframent.SampleDialogFragment;

import java.util.Iterator;
import java.util.List;

/**
 * Observer for the withdraw screen; {@code kind} selects which LiveData it handles.
 */
public final class WithdrawCoinObserver implements Observer {
    /**
     * Selects the branch that onChanged runs, and with it the value type that the branch casts to.
     */
    public final int kind;
    /**
     * The fragment whose binding and fields every branch reads or changes.
     */
    public final WithdrawCoinFragment fragment;

    public WithdrawCoinObserver(WithdrawCoinFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    /**
     * Each case casts the value to the type its LiveData carries, so an observer must be registered
     * with the kind that matches its source. Any kind above 10 falls to the default branch.
     */
    @Override
    public final void onChanged(Object value) {
        boolean matched;
        int observerKind = this.kind;
        WithdrawCoinFragment withdrawCoinFragment = this.fragment;
        switch (observerKind) {
            // IP-restriction check result.
            case 0:
                LoadResult loadResult = (LoadResult) value;
                withdrawCoinFragment.getClass();
                if (loadResult.isSuccess()) {
                    KrRestrictCheck krRestrictCheck = (KrRestrictCheck) loadResult.data;
                    // The form shows only when the check reports IP restriction as TRUE. A
                    // null check or a null or false flag hides it.
                    if (krRestrictCheck == null || !Boolean.TRUE.equals(krRestrictCheck.getIpRestricted())) {
                        withdrawCoinFragment.binding.layoutKoUserTips.setVisibility(View.GONE);
                        return;
                    } else {
                        withdrawCoinFragment.binding.layoutKoUserTips.setVisibility(View.VISIBLE);
                        return;
                    }
                } else if (loadResult.isError()) {
                    withdrawCoinFragment.binding.layoutKoUserTips.setVisibility(View.GONE);
                    return;
                } else {
                    return;
                }
            // Synthetic asset info. The grid adapter is built from the underlying tokens, and item
            // clicks go to a TokenItemClickListener of kind 3.
            case 1:
                LoadResult syntheticResult = (LoadResult) value;
                withdrawCoinFragment.getClass();
                if (syntheticResult.isSuccess()) {
                    WithdrawSyntheticInfo withdrawSyntheticInfo = (WithdrawSyntheticInfo) syntheticResult.data;
                    CoinGridAdapter coinGridAdapter = new CoinGridAdapter(withdrawCoinFragment.getContext(), withdrawCoinFragment.binding.gridView, withdrawSyntheticInfo.getUnderlyingToken());
                    withdrawCoinFragment.binding.gridViewSelectDepositCurrency.setAdapter(coinGridAdapter);
                    withdrawCoinFragment.binding.gridViewSelectDepositCurrency.setOnItemClickListener(new TokenItemClickListener(withdrawCoinFragment, withdrawSyntheticInfo, coinGridAdapter, 3));
                    matched = false;
                    PrefillInfo prefillInfo = withdrawCoinFragment.prefillInfo;
                    // With a non-empty prefilled asset, the first token with the same asset name
                    // is checked and applied, and the search stops there.
                    if (!(prefillInfo == null || TextUtils.isEmpty(prefillInfo.asset))) {
                        Iterator<WithdrawSyntheticInfo.UnderlyingToken> it = withdrawSyntheticInfo.getUnderlyingToken().iterator();
                        while (true) {
                            if (!it.hasNext()) {
                                break;
                            }
                            WithdrawSyntheticInfo.UnderlyingToken next = it.next();
                            if (TextUtils.equals(next.getAsset(), withdrawCoinFragment.prefillInfo.asset)) {
                                next.setCheck(true);
                                withdrawCoinFragment.applySyntheticToken(withdrawSyntheticInfo, next);
                                matched = true;
                                break;
                            }
                        }
                    }
                    // Fall back to the first underlying token when no prefilled asset matches
                    if (!matched) {
                        // The token list must hold at least one entry here, because get(0) throws
                        // on an empty list.
                        withdrawSyntheticInfo.getUnderlyingToken().get(0).setCheck(true);
                        withdrawCoinFragment.applySyntheticToken(withdrawSyntheticInfo, withdrawSyntheticInfo.getUnderlyingToken().get(0));
                        return;
                    }
                    return;
                }
                return;
            case 2:
                LoadResult assetsResult = (LoadResult) value;
                withdrawCoinFragment.getClass();
                // Once the assets load, the withdraw limit is recomputed from the fragment's
                // current withdrawInfo and the latest value held in balanceLiveData.
                if (assetsResult.isSuccess()) {
                    withdrawCoinFragment.updateWithdrawLimit(withdrawCoinFragment.withdrawInfo, (LoadResult) withdrawCoinFragment.balanceViewModel.balanceLiveData.getValue());
                    return;
                }
                return;
            case 3:
                LoadResult withdrawInfoResult = (LoadResult) value;
                withdrawCoinFragment.getClass();
                if (withdrawInfoResult.isSuccess()) {
                    // The info is stored on the fragment before it is bound, so case 2 later reads
                    // the same object when it updates the limit.
                    withdrawCoinFragment.withdrawInfo = (WithdrawInfo) withdrawInfoResult.data;
                    withdrawCoinFragment.bindWithdrawInfo(withdrawCoinFragment.withdrawInfo);
                    return;
                }
                return;
            // Cases 4 and 5 mirror each other. Whichever load state changes, the other's current
            // value is read, and the refresh runs only when both are idle. The other value is cast
            // and dereferenced with no null check, so both sources must already hold a value.
            case 4:
                LoadResult firstState = (LoadResult) value;
                LoadResult currentSecondState = (LoadResult) withdrawCoinFragment.withdrawViewModel.secondLoadState.getValue();
                // Example: the first state finishes while the second is still loading, so nothing
                // happens. When the second finishes, case 5 finds both idle and refreshes once.
                if (!firstState.isLoading() && !currentSecondState.isLoading()) {
                    withdrawCoinFragment.withdrawViewModel.refreshWithdrawData(withdrawCoinFragment.coinAsset);
                    return;
                }
                return;
            case 5:
                LoadResult secondState = (LoadResult) value;
                if (!((LoadResult) withdrawCoinFragment.withdrawViewModel.firstLoadState.getValue()).isLoading() && !secondState.isLoading()) {
                    withdrawCoinFragment.withdrawViewModel.refreshWithdrawData(withdrawCoinFragment.coinAsset);
                    return;
                }
                return;
            case 6:
                LoadResult feeResult = (LoadResult) value;
                withdrawCoinFragment.getClass();
                // Non-empty text is shown in tvFee and reveals layoutRegexAddress. Empty or null
                // text hides the block.
                if (!TextUtils.isEmpty((CharSequence) feeResult.data)) {
                    withdrawCoinFragment.binding.tvFee.setText((CharSequence) feeResult.data);
                    withdrawCoinFragment.binding.layoutRegexAddress.setVisibility(View.VISIBLE);
                    // Posting the scroll makes it run after the current call returns, not inline
                    // with the visibility change.
                    withdrawCoinFragment.binding.scrollView.post(new WithdrawScrollRunnable(withdrawCoinFragment, 0));
                    return;
                }
                withdrawCoinFragment.binding.layoutRegexAddress.setVisibility(View.GONE);
                return;
            case 7:
                LoadResult oneIdResult = (LoadResult) value;
                withdrawCoinFragment.getClass();
                if (oneIdResult.isSuccess()) {
                    Object addressResult = oneIdResult.data;
                    // A null result or an empty address hides the block. A non-empty address
                    // reuses tvFee for its text and scrolls as in case 6. States other than
                    // success change nothing.
                    if (addressResult == null || TextUtils.isEmpty(((OneIdAddressResult) addressResult).getAddress())) {
                        withdrawCoinFragment.binding.layoutRegexAddress.setVisibility(View.GONE);
                        return;
                    }
                    withdrawCoinFragment.binding.tvFee.setText(((OneIdAddressResult) oneIdResult.data).getAddress());
                    withdrawCoinFragment.binding.layoutRegexAddress.setVisibility(View.VISIBLE);
                    withdrawCoinFragment.binding.scrollView.post(new WithdrawScrollRunnable(withdrawCoinFragment, 1));
                    return;
                }
                return;
            case 8:
                LoadResult submitResult = (LoadResult) value;
                // Submit results are ignored unless pendingPrefill is set.
                if (withdrawCoinFragment.pendingPrefill) {
                    withdrawCoinFragment.updateLoading(submitResult, false);
                    if (submitResult.isSuccess()) {
                        AnalyticsTracker.logSimpleEvent("提币接口成功");
                        SampleDialogFragment successDialog = SampleDialogFragment.newInstance();
                        successDialog.subtitle = withdrawCoinFragment.getString(R.string.app_balance_withdraw_success);
                        successDialog.iconRes = R.drawable.svg_result_success;
                        successDialog.singleButton = true;
                        String okText = withdrawCoinFragment.getResources().getString(R.string.app_trade_iknow);
                        successDialog.confirmListener = new SwitchFunctionHandler(22);
                        successDialog.confirmText = okText;
                        successDialog.show(withdrawCoinFragment.getParentFragmentManager(), "with_draw_success");
                        // After a success the address, tag, amount, tag label and minimum-withdraw
                        // text are cleared, and the withdraw data for coinAsset is loaded again.
                        withdrawCoinFragment.binding.etWithdrawAddress.setText("");
                        withdrawCoinFragment.binding.etTag.setText("");
                        withdrawCoinFragment.binding.etAmount.setText("");
                        withdrawCoinFragment.binding.tvTag.setText("");
                        withdrawCoinFragment.binding.tvMinWithdraw.setText("");
                        withdrawCoinFragment.withdrawViewModel.refreshWithdrawData(withdrawCoinFragment.coinAsset);
                        // Both success and error close the verify dialogs. A loading state leaves
                        // them open.
                        withdrawCoinFragment.dismissVerifyDialogs();
                        return;
                    } else if (submitResult.isError()) {
                        int errorCode = submitResult.errorCode;
                        String message = submitResult.errorMessage;
                        // Withdraw limit errors: 400011 points to KYC, 400012 to customer service
                        if (errorCode == 400011 || errorCode == 400012) {
                            if (errorCode == 400011) {
                                // message is reused here as the button label, not as the dialog
                                // body.
                                message = withdrawCoinFragment.getResources().getString(R.string.app_balance_withdraw_error_gokyc);
                            } else {
                                message = withdrawCoinFragment.getResources().getString(R.string.app_balance_withdraw_error_cusotomer);
                            }
                            SampleDialogFragment newInstance2 = SampleDialogFragment.newInstance();
                            newInstance2.subtitle = withdrawCoinFragment.getResources().getString(R.string.app_balance_withdraw_error_limit);
                            // The server message becomes the body, with a generic error string
                            // when it is empty. DialogActionCallback receives the error code
                            // together with the fragment.
                            newInstance2.content = !TextUtils.isEmpty(submitResult.errorMessage) ? submitResult.errorMessage : withdrawCoinFragment.getString(R.string.app_balance_withdraw_error);
                            newInstance2.iconRes = R.drawable.svg_result_failed;
                            newInstance2.confirmListener = new com.google.android.material.sidesheet.DialogActionCallback(errorCode, 3, withdrawCoinFragment);
                            newInstance2.confirmText = message;
                            newInstance2.show(withdrawCoinFragment.getParentFragmentManager(), "with_draw_error");
                        } else {
                            // Other errors put the server message, or a generic error string when
                            // it is empty, in the title. The button uses the withdraw-again label
                            // and handler 21.
                            SampleDialogFragment errorDialog = SampleDialogFragment.newInstance();
                            if (TextUtils.isEmpty(message)) {
                                message = withdrawCoinFragment.getString(R.string.app_balance_withdraw_error);
                            }
                            errorDialog.subtitle = message;
                            errorDialog.iconRes = R.drawable.svg_result_failed;
                            String retryText = withdrawCoinFragment.getResources().getString(R.string.app_balance_withdraw_again);
                            errorDialog.confirmListener = new SwitchFunctionHandler(21);
                            errorDialog.confirmText = retryText;
                            errorDialog.show(withdrawCoinFragment.getParentFragmentManager(), "with_draw_error");
                        }
                        withdrawCoinFragment.dismissVerifyDialogs();
                        return;
                    } else {
                        return;
                    }
                } else {
                    return;
                }
            case 9:
                LoadResult checkResult = (LoadResult) value;
                // Pre-check results are ignored unless pendingPrefill is set.
                if (withdrawCoinFragment.pendingPrefill) {
                    if (checkResult.isSuccess()) {
                        withdrawCoinFragment.hideLoading();
                        LoadResult storedRestrictResult = (LoadResult) withdrawCoinFragment.homeInitViewModel.getKrRestrictCheck().getValue();
                        // The KYC tips dialog appears instead of the confirm dialog only when the
                        // stored restrict check has both ipRestricted and needKyc set to TRUE. A
                        // null result, null data or any other flag value skips it.
                        if (!(storedRestrictResult == null || storedRestrictResult.data == null || !Boolean.TRUE.equals(((KrRestrictCheck) storedRestrictResult.data).getIpRestricted()) || !Boolean.TRUE.equals(((KrRestrictCheck) storedRestrictResult.data).getNeedKyc()))) {
                            WalletKycVerificationTipsDialog.Companion.getClass();
                            WalletKycVerificationTipsDialog.Companion.newInstance(null).show(withdrawCoinFragment.getParentFragmentManager(), "withdraw_kyc_dialog");
                            return;
                        }
                        String remark = withdrawCoinFragment.binding.etTag.getText().toString();
                        String address = withdrawCoinFragment.binding.etWithdrawAddress.getText().toString();
                        String amount = withdrawCoinFragment.binding.etAmount.getText().toString();
                        // The confirm dialog receives the raw current text of the tag, address and
                        // amount fields, plus the selected chain and both assets.
                        WithdrawConfirmDialogFragment confirmDialog = WithdrawConfirmDialogFragment.newInstance(withdrawCoinFragment.coinAsset, withdrawCoinFragment.tokenAsset, remark, address, amount, withdrawCoinFragment.selectedChain);
                        // Kept on the fragment, and its simple class name is used as the fragment
                        // tag when it is shown.
                        withdrawCoinFragment.confirmDialog = confirmDialog;
                        confirmDialog.show(withdrawCoinFragment.getParentFragmentManager(), withdrawCoinFragment.confirmDialog.getClass().getSimpleName());
                        return;
                    } else if (checkResult.isError()) {
                        withdrawCoinFragment.hideLoading();
                        ToastUtils.showShort(checkResult.errorMessage);
                        return;
                    } else {
                        // A state that is neither success nor error counts as in progress and
                        // shows the progress bar.
                        withdrawCoinFragment.showProgressbarLoading();
                        return;
                    }
                } else {
                    return;
                }
            case 10:
                LoadResult confirmResult = (LoadResult) value;
                withdrawCoinFragment.getClass();
                if (confirmResult.isSuccess()) {
                    // The success data is passed on as a List.
                    withdrawCoinFragment.updateConfirmState((List) confirmResult.data);
                    return;
                }
                return;
            default:
                LoadResult assetResult = (LoadResult) value;
                withdrawCoinFragment.getClass();
                if (assetResult.isSuccess()) {
                    // The type must equal "Synthetic" exactly. Such assets load synthetic info and
                    // show the chain row, while every other asset loads plain withdraw info and
                    // hides that row.
                    if (TextUtils.equals(((CoinAsset) assetResult.data).assetType, "Synthetic")) {
                        withdrawCoinFragment.withdrawViewModel.loadSyntheticInfo(withdrawCoinFragment.coinAsset);
                        withdrawCoinFragment.binding.rlChain.setVisibility(View.VISIBLE);
                        return;
                    }
                    withdrawCoinFragment.withdrawViewModel.loadWithdrawInfo(withdrawCoinFragment.coinAsset);
                    withdrawCoinFragment.binding.rlChain.setVisibility(View.GONE);
                    return;
                }
                return;
        }
    }
}
