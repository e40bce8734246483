/*
 * Runs one WithdrawCoinFragment action chosen by the mode given at construction. Modes 0 and 1
 * open the QR scanner once the Boolean value is true, with request codes 111 and 112. Mode 2
 * copies the available amount into the amount field. Mode 3 validates the form and submits, and
 * mode 4 hands the selected chain to WithdrawActivity. Any other mode reacts to address text by
 * starting a OneId or SpaceID lookup, whose result lands in the view model's oneIdAddressData or
 * spaceIdAddressData. Mode 3 later reads those same fields to turn a typed name into the address
 * it submits.
 */
package io.garvotix.exchange.balance.ui.wallet.withdraw;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import androidx.lifecycle.MutableLiveData;
import androidx.room.AppHelpers;

import com.ascendex.exchange.R;

import app.analytics.AnalyticsTracker;
import app.api.WalletApi;
import app.wallet.callback.WithdrawCallback;
import app.loadstate.LoadResult;
import toast.ToastUtils;

import io.garvotix.exchange.balance.entity.OneIdAddressResult;
import io.garvotix.exchange.balance.entity.WithdrawInfo;
import io.garvotix.exchange.balance.ui.wallet.WithdrawActivity;
import io.garvotix.exchange.balance.ui.wallet.address.MyErCodeActivity;
import io.garvotix.exchange.balance.ui.wallet.viewmodel.WithdrawViewModel;
import io.garvotix.exchange.utils.RxSchedulersHelper;
import io.reactivex.functions.Consumer;

import java.math.BigDecimal;
import java.util.Locale;
import java.util.regex.Pattern;

public final class WithdrawCoinConsumer implements Consumer {
    /**
     * Selects the branch of accept: 0 to 4 as listed, and any other value handles address text.
     */
    public final int mode;
    public final WithdrawCoinFragment fragment;

    public WithdrawCoinConsumer(WithdrawCoinFragment fragment, int mode) {
        this.mode = mode;
        this.fragment = fragment;
    }

    @Override // io.reactivex.functions.Consumer
    public final void accept(Object value) {
        int currentMode = this.mode;
        // Declared before the switch but set only in the default branch.
        boolean spaceIdMatches = false;
        final WithdrawCoinFragment withdrawCoinFragment = this.fragment;
        switch (currentMode) {
            case 0:
                // The value must be a Boolean. True opens MyErCodeActivity for a result, and false
                // shows the camera permission toast.
                Boolean granted = (Boolean) value;
                if (granted.booleanValue()) {
                    Intent intent = new Intent(withdrawCoinFragment.getHostActivity(), MyErCodeActivity.class);
                    withdrawCoinFragment.getHostActivity().startActivityForResult(intent, 111);
                    return;
                }
                ToastUtils.showShort(withdrawCoinFragment.getResources().getString(R.string.app_need_carmera_permission));
                return;
            case 1:
                Boolean permissionGranted = (Boolean) value;
                if (permissionGranted.booleanValue()) {
                    Intent intent = new Intent(withdrawCoinFragment.getHostActivity(), MyErCodeActivity.class);
                    // The same as mode 0 but with request code 112, so the activity's result
                    // handler can tell the two launches apart.
                    withdrawCoinFragment.getHostActivity().startActivityForResult(intent, 112);
                    return;
                }
                ToastUtils.showShort(withdrawCoinFragment.getResources().getString(R.string.app_need_carmera_permission));
                return;
            case 2:
                if (withdrawCoinFragment.withdrawInfo != null) {
                    double availableAmount = withdrawCoinFragment.withdrawInfo.getAvailableAmount();
                    // BigDecimal removes float noise and exponent form. For example, 100.0 becomes
                    // "100" and 1.0E-7 becomes "0.0000001".
                    withdrawCoinFragment.binding.etAmount.setText(BigDecimal.valueOf(availableAmount).stripTrailingZeros().toPlainString());
                    return;
                }
                // Without loaded withdraw info the amount field is left untouched.
                return;
            case 3:
                AnalyticsTracker.logSimpleEvent("确认提币点击");
                // The flag is set before validation, so it stays true even when the submit is
                // refused.
                withdrawCoinFragment.pendingPrefill = true;
                // canSubmit starts true. Each failed check shows exactly one toast and clears it,
                // and later checks are then skipped.
                boolean canSubmit = true;
                if (TextUtils.isEmpty(withdrawCoinFragment.binding.etWithdrawAddress.getText().toString())) {
                    ToastUtils.showShort(withdrawCoinFragment.getResources().getString(R.string.app_balance_input_with_draw_address));
                    canSubmit = false;
                } else {
                    boolean addressValid = false;
                    // The address needs a non-empty coinAsset and a selected chain. It is tested
                    // against the SpaceID regexv2 first, then the OneId regex, and finally the
                    // chain's own regex if that is not empty. A chain with neither ID info nor a
                    // regex rejects every address.
                    if (!TextUtils.isEmpty(withdrawCoinFragment.coinAsset) && withdrawCoinFragment.selectedChain != null) {
                        String address = withdrawCoinFragment.binding.etWithdrawAddress.getText().toString();
                        if (!TextUtils.isEmpty(address)) {
                            addressValid = true;
                            if (withdrawCoinFragment.selectedChain.getSpaceIdInfo() == null || !Pattern.compile(withdrawCoinFragment.selectedChain.getSpaceIdInfo().getRegexv2()).matcher(address).matches()) {
                                addressValid = withdrawCoinFragment.selectedChain.getOneIdInfo() != null && Pattern.compile(withdrawCoinFragment.selectedChain.getOneIdInfo().getRegex()).matcher(address).matches();
                                if (!addressValid && !TextUtils.isEmpty(withdrawCoinFragment.selectedChain.getRegex())) {
                                    addressValid = Pattern.compile(withdrawCoinFragment.selectedChain.getRegex()).matcher(address).matches();
                                }
                            }
                        }
                    }
                    if (!addressValid) {
                        ToastUtils.showShort(withdrawCoinFragment.getResources().getString(R.string.app_balance_input_with_draw_address));
                        canSubmit = false;
                    } else {
                        boolean tagValid = true;
                        // The tag check is skipped when the no-tag box is ticked or the chain has
                        // no tag regex. Otherwise the whole tag text must match, and the toast
                        // names the chain's tag type, formatted in the US locale.
                        if (!withdrawCoinFragment.binding.checkboxNoTag.isChecked() && withdrawCoinFragment.selectedChain != null && !TextUtils.isEmpty(withdrawCoinFragment.selectedChain.getTagRegex()) && !Pattern.compile(withdrawCoinFragment.selectedChain.getTagRegex()).matcher(withdrawCoinFragment.binding.etTag.getText().toString()).matches()) {
                            ToastUtils.showShort(String.format(Locale.US, withdrawCoinFragment.getResources().getString(R.string.app_input_tag_or_memo), withdrawCoinFragment.selectedChain.getTagType()));
                            canSubmit = false;
                            tagValid = false;
                        }
                        if (tagValid) {
                            if (withdrawCoinFragment.selectedChain == null) {
                                ToastUtils.showShort(withdrawCoinFragment.getResources().getString(R.string.error_network_later_try));
                                canSubmit = false;
                            } else if (TextUtils.isEmpty(withdrawCoinFragment.binding.etAmount.getText().toString())) {
                                ToastUtils.showShort(withdrawCoinFragment.getResources().getString(R.string.app_balance_input_with_draw_amount));
                                canSubmit = false;
                            } else if (Double.valueOf(withdrawCoinFragment.binding.etAmount.getText().toString()).doubleValue() < Double.valueOf(withdrawCoinFragment.selectedChain.getMinWithdrawSize()).doubleValue()) {
                                ToastUtils.showShort(withdrawCoinFragment.getString(R.string.app_balance_min_with_draw_amount) + withdrawCoinFragment.selectedChain.getMinWithdrawSize() + " " + withdrawCoinFragment.coinAsset);
                                canSubmit = false;
                            } else {
                                // A non-positive available amount always refuses the submit.
                                // Otherwise the amount may equal the available amount but not
                                // exceed it: with 10 available, 10 passes and 10.01 fails.
                                canSubmit = (withdrawCoinFragment.availableAmount <= 0.0d || Double.valueOf(withdrawCoinFragment.binding.etAmount.getText().toString()).doubleValue() > withdrawCoinFragment.availableAmount) ? false : true;
                                if (!canSubmit) {
                                    ToastUtils.showShort(withdrawCoinFragment.getResources().getString(R.string.app_balance_not_enough_could_use));
                                }
                            }
                        }
                    }
                }
                // Names are resolved to addresses in the same order used for the lookup on edit,
                // OneId first. The address comes from the last lookup stored in the view model. If no
                // lookup has produced one, the result is empty and the submit is refused with a
                // toast.
                if (canSubmit) {
                    String withdrawAddress = withdrawCoinFragment.binding.etWithdrawAddress.getText().toString();
                    if (withdrawCoinFragment.selectedChain.getOneIdInfo() != null && Pattern.compile(withdrawCoinFragment.selectedChain.getOneIdInfo().getRegex()).matcher(withdrawAddress).matches()) {
                        LoadResult oneIdResult = (LoadResult) withdrawCoinFragment.withdrawViewModel.oneIdAddressData.getValue();
                        // No stored OneId answer, or an answer without data, resolves to an empty
                        // address.
                        withdrawAddress = (oneIdResult == null || oneIdResult.data == null) ? "" : ((OneIdAddressResult) oneIdResult.data).getAddress();
                    } else if (withdrawCoinFragment.selectedChain.getSpaceIdInfo() != null && Pattern.compile(withdrawCoinFragment.selectedChain.getSpaceIdInfo().getRegexv2()).matcher(withdrawAddress).matches()) {
                        LoadResult spaceIdResult = (LoadResult) withdrawCoinFragment.withdrawViewModel.spaceIdAddressData.getValue();
                        // The SpaceID answer's data is cast to String and used as the address.
                        withdrawAddress = spaceIdResult != null ? (String) spaceIdResult.data : "";
                    }
                    if (TextUtils.isEmpty(withdrawAddress)) {
                        ToastUtils.showShort(withdrawCoinFragment.getResources().getString(R.string.app_balance_input_with_draw_address));
                        return;
                    } else {
                        // The request carries tokenAsset, not coinAsset, together with the
                        // resolved address and the chain name.
                        withdrawCoinFragment.withdrawViewModel.submitWithdraw(withdrawCoinFragment.tokenAsset, withdrawAddress, withdrawCoinFragment.selectedChain.getChainName());
                        return;
                    }
                }
                return;
            case 4:
                // Nothing happens without a selected chain or when the host is not a
                // WithdrawActivity.
                if (withdrawCoinFragment.selectedChain == null || withdrawCoinFragment.getHostActivity() == null || !(withdrawCoinFragment.getHostActivity() instanceof WithdrawActivity)) {
                    return;
                }
                ((WithdrawActivity) withdrawCoinFragment.getHostActivity()).selectChain(withdrawCoinFragment.selectedChain);
                return;
            default:
                CharSequence charSequence = (CharSequence) value;
                // Empty text returns early, so layoutRegexAddress keeps its current visibility.
                if (TextUtils.isEmpty(charSequence)) {
                    return;
                }
                // True only when the chain has OneId info and the whole text matches its regex;
                // the lookup then posts to oneIdAddressData.
                boolean oneIdMatches = (withdrawCoinFragment.selectedChain == null || withdrawCoinFragment.selectedChain.getOneIdInfo() == null || !Pattern.compile(withdrawCoinFragment.selectedChain.getOneIdInfo().getRegex()).matcher(charSequence.toString()).matches()) ? false : true;
                if (oneIdMatches) {
                    WithdrawViewModel withdrawViewModel = withdrawCoinFragment.withdrawViewModel;
                    String oneIdText = charSequence.toString();
                    String chainManagerId = withdrawCoinFragment.selectedChain.getOneIdInfo().getChainManagerId();
                    MutableLiveData mutableLiveData = withdrawViewModel.oneIdAddressData;
                    ((WalletApi) AppHelpers.serviceWithLoading(mutableLiveData, WalletApi.class)).verifyOneId(oneIdText, chainManagerId).compose(RxSchedulersHelper.io_main()).compose(RxSchedulersHelper.ObsHandHttpResult()).subscribe(withdrawViewModel.createObserver(mutableLiveData));
                }
                if (withdrawCoinFragment.selectedChain != null && withdrawCoinFragment.selectedChain.getSpaceIdInfo() != null && Pattern.compile(withdrawCoinFragment.selectedChain.getSpaceIdInfo().getRegexv2()).matcher(charSequence.toString()).matches()) {
                    spaceIdMatches = true;
                }
                // The SpaceID lookup runs only when OneId did not match, so text matching both
                // patterns starts only the OneId lookup. Its answer goes through WithdrawCallback
                // mode 6, while serviceWithLoading is given spaceIdAddressData.
                if (!oneIdMatches && spaceIdMatches) {
                    WithdrawViewModel withdrawViewModel = withdrawCoinFragment.withdrawViewModel;
                    String tld = withdrawCoinFragment.selectedChain.getSpaceIdInfo().getTld();
                    String spaceIdText = charSequence.toString();
                    ((WalletApi) AppHelpers.serviceWithLoading(withdrawViewModel.spaceIdAddressData, WalletApi.class)).getSpaceIdAddress(tld, spaceIdText).compose(RxSchedulersHelper.io_main()).subscribe(new WithdrawCallback(withdrawViewModel, 6));
                }
                if (spaceIdMatches || oneIdMatches) {
                    return;
                }
                // The regex address layout is hidden only when the text matches neither pattern.
                withdrawCoinFragment.binding.layoutRegexAddress.setVisibility(View.GONE);
                return;
        }
    }
}
