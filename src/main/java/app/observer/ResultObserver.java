/*
 * Routes each value from an androidx lifecycle Observer to one screen-specific handler, chosen by
 * the kind number fixed at construction. The target field holds the activity, fragment or dialog
 * that the chosen branch casts to and updates. Most branches receive a LoadResult, PagedResult or
 * UpdateResult and branch on its loading, success and error state. They then update views,
 * adapters, page counters on the target, the shared UserSession or EventBus subscribers. Kind and
 * target must be paired to match the case that reads them, because each branch casts target
 * without checking and a mismatch throws ClassCastException on the first emitted value.
 */
package app.observer;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewStub;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.Observer;
import androidx.viewbinding.ViewBindings;

import com.ascendex.exchange.R;
import com.ixrerex.defaultui.view.ConfirmationFragment;
import com.ixrerex.defaultui.view.DigitalIdentityFragment;
import com.ixrerex.defaultui.view.FaceHelpFragment;
import com.ixrerex.sdk.enums.IxrerexScanStep;

import event.AccountChangedEvent;
import app.auth.session.UserSession;
import app.balance.model.BalanceRate;
import app.datetime.DensityUtils2;
import app.dispatch.ActionConsumer;
import app.dispatch.CountrySearchListener;
import event.ChainDreamMiningEvent;
import app.event.ResetPasswordEvent;
import app.http.error.ErrorMapper;
import app.loadstate.LoadResult;
import app.loadstate.LoadStatus;
import app.loadstate.PagedResult;
import app.loadstate.UpdateResult;
import toast.ToastUtils;
import update.UpdateDialogFactory;

import io.garvotix.exchange.account.entity.User;
import io.garvotix.exchange.account.ui.countr.SearchCountryActivity;
import io.garvotix.exchange.account.ui.invite.activity.InviteCodeEditActivity;
import io.garvotix.exchange.account.ui.invite.activity.InviteRefundRatioActivity;
import io.garvotix.exchange.account.ui.invite.dialog.InviteLevelDialogFragment;
import io.garvotix.exchange.account.ui.invite.entity.InviteFuturesTierInfo;
import io.garvotix.exchange.account.ui.invite.widget.FuturesTierView;
import io.garvotix.exchange.account.ui.login.LoginNavigator;
import io.garvotix.exchange.account.ui.login.fragment.EmailLoginFragment;
import io.garvotix.exchange.account.ui.mine.choosehost.SettingsActivity;
import io.garvotix.exchange.account.ui.mine.fish.FishCodeActivity;
import io.garvotix.exchange.account.ui.mine.fish.SuccessDialogFragment;
import io.garvotix.exchange.account.ui.mine.safecenter.freeze.FreezeActivity;
import io.garvotix.exchange.account.ui.mine.safecenter.googlecode.GABindActivity;
import io.garvotix.exchange.account.ui.mine.safecenter.googlecode.fragment.PelneBexFragment;
import io.garvotix.exchange.account.ui.regist.reset.ResetPasswordFragment;
import io.garvotix.exchange.account.ui.regist.util.RegisterContent;
import io.garvotix.exchange.balance.entity.AllWithdrawAddressEntity;
import io.garvotix.exchange.balance.entity.CoinAsset;
import io.garvotix.exchange.balance.entity.Transferrable;
import io.garvotix.exchange.balance.ui.TransferBtmxpActivity;
import io.garvotix.exchange.balance.ui.farming.entity.ChainMiningAddressEntity;
import io.garvotix.exchange.balance.ui.farming.fragment.FarmingAddressDialogFragment;
import io.garvotix.exchange.balance.ui.financial.FinancialAccountDetailActivity;
import io.garvotix.exchange.balance.ui.financial.StakingType;
import io.garvotix.exchange.balance.ui.financial.entity.FinanceBalanceAssetListEntity;
import io.garvotix.exchange.balance.ui.financial.widget.InvestmentAccountInfoLayout;
import io.garvotix.exchange.balance.ui.future.AssetSettlementFragment;
import io.garvotix.exchange.balance.ui.future.AssetSettlementListener;
import io.garvotix.exchange.balance.ui.future.FundingPaymentFragment;
import io.garvotix.exchange.balance.ui.future.FundingPaymentListener;
import io.garvotix.exchange.balance.ui.future.FuturesCollateralInfoFragment;
import io.garvotix.exchange.balance.ui.future.FuturesCollateralInfoListener;
import io.garvotix.exchange.balance.ui.future.RealTimeFundingRateFragment;
import io.garvotix.exchange.balance.ui.future.RealTimeFundingRateListener;
import io.garvotix.exchange.balance.ui.future.TakeoverRecordFragment;
import io.garvotix.exchange.balance.ui.future.TakeoverRecordListener;
import io.garvotix.exchange.balance.ui.future.model.FundingRates;
import io.garvotix.exchange.balance.ui.future.model.LiquidayionRecord;
import io.garvotix.exchange.balance.ui.future.model.TakeoverRecordRep;
import io.garvotix.exchange.balance.ui.transactionhistory.TransactionBtmxpFragment;
import io.garvotix.exchange.balance.ui.transactionhistory.TransactionHistoryActivity;
import io.garvotix.exchange.balance.ui.wallet.address.WithdrawAddressListActivity;
import io.garvotix.exchange.balance.ui.wallet.address.WithdrawAddressManageActivity;
import io.garvotix.exchange.core.AppConfig;
import io.garvotix.exchange.home.entity.staking.StakingMyAssetEntity;
import io.garvotix.exchange.home.ui.card.BoosterCardBuyDialog;
import io.garvotix.exchange.home.ui.ecology.dialog.ReleaseBTMXBottomDialogFragment;
import io.garvotix.exchange.home.ui.msg.MsgCenterActivity;
import io.garvotix.exchange.home.ui.msg.MsgRetryListener;
import io.garvotix.exchange.main.entitiy.UpdateEntity;
import io.garvotix.exchange.main.webview.BridgeWebViewActivity;
import io.garvotix.exchange.market.entity.MarketDataUIEntity;
import io.garvotix.exchange.market.viewmodel.MarketAllViewModel;
import io.garvotix.exchange.trading.ui.entity.Balance;
import io.garvotix.exchange.trading.ui.entity.FuturesPricing;
import io.garvotix.exchange.trading.ui.entity.FuturesPricingData;
import io.garvotix.exchange.utils.DecimalUtil;
import io.garvotix.exchange.utils.Utils;
import io.reactivex.Observable;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Holds no state besides its two final fields, so all progress, such as page numbers, lists and
 * selected addresses, lives on the target object and persists across emissions.
 */
public final class ResultObserver implements Observer {
	/**
	 * Picks the switch branch in onChanged. Values 0 through 28 each have their own case, and
	 * every other value, negative ones included, reaches handleUpdateCheck.
	 */
	public final int kind;
	/**
	 * The screen the chosen branch casts and mutates. It is held by a strong final reference for
	 * as long as this observer is registered.
	 */
	public final Object target;

	/**
	 * The argument order is target first, then kind, which is the reverse of the field declaration
	 * order.
	 */
	public ResultObserver(Object target, int kind) {
		this.kind = kind;
		this.target = target;
	}

	/**
	 * Keeps only wallets that have a non-empty address on the activity's chain, matched by either
	 * chain name or display name. The list inside result.data is filtered in place, so anything
	 * else holding that entity sees the filtered list. The loading state is updated for every
	 * result.
	 */
	private void handleWalletList(Object value) {
		WithdrawAddressListActivity activity = (WithdrawAddressListActivity) this.target;
		LoadResult result = (LoadResult) value;
		AllWithdrawAddressEntity allWithdrawAddressEntity = (AllWithdrawAddressEntity) result.data;
		if (allWithdrawAddressEntity != null) {
			// Matches are gathered into a separate list first, because removing items from the
			// wallets list while the for-each walks it would throw
			// ConcurrentModificationException.
			ArrayList arrayList = new ArrayList();
			for (AllWithdrawAddressEntity.WalletsBean walletsBean : allWithdrawAddressEntity.getWallets()) {
				// A wallet survives only when both tests pass: its address is non-empty, and its
				// chain name equals either the chain name or the display name of
				// activity.chainData. For example, a wallet whose chainName equals the display
				// name is kept even if it differs from the plain chain name.
				if (!TextUtils.isEmpty(walletsBean.getAddressInfo().getAddrData().getAddress()) && (TextUtils.equals(walletsBean.getChainName(), activity.chainData.getChainName()) || TextUtils.equals(walletsBean.getChainName(), activity.chainData.getChainDisplayName()))) {
					arrayList.add(walletsBean);
				}
			}
			allWithdrawAddressEntity.getWallets().clear();
			allWithdrawAddressEntity.getWallets().addAll(arrayList);
		}
		// Runs for every state, including loading, before the finished-state checks below, so the
		// loading indicator always reflects the latest emission.
		activity.updateLoading(result, true);
		// The pull-to-refresh indicator is stopped for any finished result, whether it succeeded
		// or failed.
		if (!result.isLoading()) {
			activity.binding.refreshLayout.finishRefresh(true);
			if (result.isSuccess()) {
				List<AllWithdrawAddressEntity.WalletsBean> wallets = ((AllWithdrawAddressEntity) result.data).getWallets();
				// A non-empty list replaces activity.wallets and returns before the empty view is
				// set. A null or empty list leaves activity.wallets with its earlier contents and
				// only installs the adapter's empty view.
				if (wallets != null && wallets.size() > 0) {
					activity.wallets.clear();
					activity.wallets.addAll(wallets);
					activity.adapter.notifyDataSetChanged();
					return;
				}
				activity.adapter.setEmptyView(activity.emptyView);
			}
		}
	}

	/**
	 * Handles the result of the booster purchase. On success it hides the dialog, shows a toast,
	 * dismisses the dialog and finishes the host activity. On error it dismisses the dialog, shows
	 * the error message and posts a new LoadResult. Any other state keeps the dialog showing.
	 */
	private void handleBoosterBuy(Object value) {
		BoosterCardBuyDialog boosterCardBuyDialog = (BoosterCardBuyDialog) this.target;
		LoadStatus loadStatus = (LoadResult) value;
		if (loadStatus.isSuccess()) {
			// setShowsDialog(false) is called before dismiss in both the success and error
			// branches, so the fragment stops acting as a dialog before it is torn down.
			boosterCardBuyDialog.setShowsDialog(false);
			ToastUtils.showShort(boosterCardBuyDialog.getString(R.string.booster_sucess));
			boosterCardBuyDialog.dismiss();
			// getActivity is read after dismiss. Finishing the host closes the whole screen that
			// opened the dialog, not only the dialog.
			boosterCardBuyDialog.getActivity().finish();
			return;
		}
		if (loadStatus.isError()) {
			boosterCardBuyDialog.setShowsDialog(false);
			boosterCardBuyDialog.dismiss();
			ToastUtils.showShort(loadStatus.errorMessage);
			// Replaces the error stored in buyLiveData. postValue hands the value to the main
			// thread later, so this observer runs again with the new LoadResult after the dialog
			// has already been dismissed.
			boosterCardBuyDialog.viewModel.buyLiveData.postValue(new LoadResult());
			return;
		}
		// Reached only when the state is neither success nor error, which keeps the dialog in
		// shown mode while the request is pending.
		boosterCardBuyDialog.setShowsDialog(true);
	}

	/**
	 * Merges one page of messages into msgCenterActivity.messages. A refresh page clears the list
	 * first, and any other page appends to it.
	 */
	private void handleMessageList(Object value) {
		MsgCenterActivity msgCenterActivity = (MsgCenterActivity) this.target;
		PagedResult pagedResult = (PagedResult) value;
		if (pagedResult.isSuccess()) {
			List list = (List) pagedResult.data;
			msgCenterActivity.finishLoading();
			// An empty or null page on top of existing messages changes nothing on screen. The
			// empty layout appears only when no message has been loaded at all.
			if (list != null && !list.isEmpty()) {
				if (pagedResult.refresh) {
					msgCenterActivity.messages.clear();
				}
				msgCenterActivity.messages.addAll(list);
				msgCenterActivity.adapter.notifyDataSetChanged();
				msgCenterActivity.binding.emptyLayout.showContent();
			} else if (msgCenterActivity.messages.isEmpty()) {
				msgCenterActivity.binding.emptyLayout.showEmpty();
			}
			// The finished flag decides how load-more ends. finishLoadMore allows another page,
			// while finishLoadMoreWithNoMoreData stops further load-more requests.
			if (!pagedResult.finished) {
				msgCenterActivity.binding.refreshLayout.finishLoadMore();
				return;
			}
			msgCenterActivity.binding.refreshLayout.finishLoadMoreWithNoMoreData();
			return;
		}
		// A loading state falls through both checks and leaves the screen as it is. An error shows
		// the full error view with a retry listener even if messages are already listed.
		if (pagedResult.isError()) {
			msgCenterActivity.finishLoading();
			msgCenterActivity.binding.emptyLayout.showError(pagedResult.errorCode, pagedResult.errorMessage, new MsgRetryListener(msgCenterActivity));
		}
	}

	/**
	 * Shows the update dialog only when the check succeeds and the returned entity reports
	 * hasUpdate. Errors, loading states and null data are ignored.
	 */
	private void handleUpdateCheck(Object value) {
		BridgeWebViewActivity bridgeWebViewActivity = (BridgeWebViewActivity) this.target;
		UpdateResult updateResult = (UpdateResult) value;
		if (updateResult.isSuccess()) {
			UpdateEntity updateEntity = (UpdateEntity) updateResult.data;
			if (updateEntity != null && updateEntity.hasUpdate()) {
				// The dialog is added under the tag "update" on the activity's support fragment
				// manager.
				UpdateDialogFactory.newInstance(updateEntity).show(bridgeWebViewActivity.getSupportFragmentManager(), "update");
			}
		}
	}

	/**
	 * Each case casts value to the result type its screen's LiveData emits and casts target to
	 * that screen's class. Every case returns, so exactly one branch runs per emission.
	 */
	@Override
	public final void onChanged(Object value) {
		switch (this.kind) {
			// Kinds 0 to 2 pass the scan step directly to a static handler on the matching
			// identity fragment, with no state checks here.
			case 0:
				ConfirmationFragment.onStepChanged((ConfirmationFragment) this.target, (IxrerexScanStep) value);
				return;
			case 1:
				DigitalIdentityFragment.onStepChanged((DigitalIdentityFragment) this.target, (IxrerexScanStep) value);
				return;
			case 2:
				FaceHelpFragment.onStepChanged((FaceHelpFragment) this.target, (IxrerexScanStep) value);
				return;
			case 3:
				SearchCountryActivity searchCountryActivity = (SearchCountryActivity) this.target;
				LoadResult loadResult = (LoadResult) value;
				// The loading state only shows the loading view. It returns early so the success
				// and error handling below is skipped.
				if (loadResult.isLoading()) {
					searchCountryActivity.binding.emptyLayout.showLoading();
					return;
				}
				if (loadResult.isSuccess()) {
					searchCountryActivity.binding.emptyLayout.showContent();
					// With filtering on, countries becomes a fresh empty list.
					// Observable.fromIterable with no scheduler emits on the calling thread, so
					// every item that passes the filter reaches the consumer before the adapter is
					// filled below.
					if (searchCountryActivity.filterEnabled) {
						searchCountryActivity.countries = new ArrayList<>();
						Observable.fromIterable((Iterable) loadResult.data).filter(new androidx.constraintlayout.core.state.AccountFormChecks(22)).subscribe(new ActionConsumer(searchCountryActivity, 0));
					} else {
						searchCountryActivity.countries = (List) loadResult.data;
					}
					// The countries are appended to the adapter's current data instead of
					// replacing it.
					searchCountryActivity.adapter.getData().addAll(searchCountryActivity.countries);
					searchCountryActivity.adapter.notifyDataSetChanged();
					return;
				}
				// Covers every state that is neither loading nor success. bindLoadResult receives
				// the result together with a retry listener bound to the activity.
				searchCountryActivity.binding.emptyLayout.bindLoadResult(loadResult, new CountrySearchListener(searchCountryActivity));
				return;
			case 4:
				InviteCodeEditActivity inviteCodeEditActivity = (InviteCodeEditActivity) this.target;
				LoadResult loadResult2 = (LoadResult) value;
				inviteCodeEditActivity.updateLoading(loadResult2);
				if (loadResult2.isSuccess()) {
					// The invite code is the two inputs joined in order. For example, "AB" and
					// "12" are saved as "AB12", and this happens only after the server reports
					// success.
					String string = inviteCodeEditActivity.firstCodeInput.getText().toString() + inviteCodeEditActivity.secondCodeInput.getText().toString();
					UserSession.saveInviteCode(string);
					inviteCodeEditActivity.finish();
					return;
				}
				if (loadResult2.isError()) {
					ToastUtils.showShort(loadResult2.errorMessage);
					return;
				}
				return;
			case 5:
				InviteRefundRatioActivity inviteRefundRatioActivity = (InviteRefundRatioActivity) this.target;
				// Reached with a LoadResult typed as its LoadStatus supertype. Success finishes
				// the activity and an error only shows a toast, so the user stays on the form to
				// retry.
				LoadStatus loadStatus = (LoadResult) value;
				if (loadStatus.isSuccess()) {
					inviteRefundRatioActivity.finish();
					return;
				} else {
					if (loadStatus.isError()) {
						ToastUtils.showShort(loadStatus.errorMessage);
						return;
					}
					return;
				}
			case 6:
				InviteLevelDialogFragment inviteLevelDialogFragment = (InviteLevelDialogFragment) this.target;
				LoadResult loadResult3 = (LoadResult) value;
				if (loadResult3.isSuccess()) {
					List list = (List) loadResult3.data;
					// A null or empty tier list returns without touching the layout, so previously
					// drawn rows remain.
					if (list != null && list.size() > 0) {
						// Existing rows are removed first, so a repeated success redraws the tiers
						// instead of stacking new rows under the old ones.
						inviteLevelDialogFragment.binding.layoutTier.removeAllViews();
						for (int i14 = 0; i14 < list.size(); i14++) {
							FuturesTierView futuresTierView = new FuturesTierView(inviteLevelDialogFragment.getContext());
							// Each row is full width with a 16 dp gap above it.
							LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
							layoutParams.topMargin = DensityUtils2.dpToPx(16.0f);
							futuresTierView.setLayoutParams(layoutParams);
							// The label is the tier number prefixed with "LV.", so tier 2 reads
							// "LV.2".
							futuresTierView.setTier("LV." + ((InviteFuturesTierInfo) list.get(i14)).getTier());
							// The lower limit is formatted with thousands separators and then
							// placed into the app_invite_futures_tier_t format string. The rebate
							// is formatted as a percentage.
							futuresTierView.setLowerLimit(String.format(inviteLevelDialogFragment.getString(R.string.app_invite_futures_tier_t), DecimalUtil.formatThousands(((InviteFuturesTierInfo) list.get(i14)).getLowerLimit())));
							futuresTierView.setRebate(DecimalUtil.formatPercentValue(((InviteFuturesTierInfo) list.get(i14)).getRebate()));
							inviteLevelDialogFragment.binding.layoutTier.addView(futuresTierView);
						}
						return;
					}
					return;
				}
				return;
			case 7:
				EmailLoginFragment emailLoginFragment = (EmailLoginFragment) this.target;
				LoadStatus loadStatus2 = (LoadResult) value;
				if (loadStatus2.isSuccess()) {
					emailLoginFragment.hideLoading();
					emailLoginFragment.showSuccessDialog();
					// The entered email is stored as the last account, with empty strings for the
					// dial code and the country code.
					String text = emailLoginFragment.binding.asdEditedEmail.getText();
					UserSession.saveLastAccount("", text, "");
					return;
				}
				if (loadStatus2.isError()) {
					emailLoginFragment.hideLoading();
					emailLoginFragment.dismissDialog();
					ToastUtils.showShort(loadStatus2.errorMessage);
					return;
				}
				return;
			case 8:
				SettingsActivity settingsActivity = (SettingsActivity) this.target;
				LoadResult loadResult4 = (LoadResult) value;
				// The label is chosen from UserSession's notification setting at the moment the
				// success arrives, not from fields of the returned user.
				if (loadResult4.isSuccess()) {
					User user = (User) loadResult4.data;
					if (UserSession.instance.isNotificationEmail()) {
						settingsActivity.binding.notificationText.setText(settingsActivity.getString(R.string.app_mine_email_notification));
						return;
					} else {
						settingsActivity.binding.notificationText.setText(settingsActivity.getString(R.string.app_mine_phone_notification));
						return;
					}
				}
				return;
			case 9:
				FishCodeActivity fishCodeActivity = (FishCodeActivity) this.target;
				LoadResult loadResult5 = (LoadResult) value;
				if (loadResult5.isSuccess()) {
					// Marks the anti-phishing code as set on the session's cached user locally,
					// without waiting for a reload.
					UserSession.instance.getUser().setAntiPhishingCodeSet(true);
					Bundle successArgs = new Bundle();
					SuccessDialogFragment successDialogFragment = new SuccessDialogFragment();
					successDialogFragment.setArguments(successArgs);
					successDialogFragment.show(fishCodeActivity.getSupportFragmentManager(), "SuccessDialogFragment");
				}
				// Called for every result, success included, so any error toast is left to the
				// activity's own check.
				fishCodeActivity.handleErrorToast(loadResult5);
				return;
			case 10:
				FreezeActivity freezeActivity = (FreezeActivity) this.target;
				LoadResult loadResult6 = (LoadResult) value;
				// The loading UI is updated for every state. Only a success swaps in the success
				// screen.
				freezeActivity.updateLoading(loadResult6, true);
				if (loadResult6.isSuccess()) {
					// Hides both the support action bar and the app bar before the success
					// fragment replaces the form.
					freezeActivity.getSupportActionBar().hide();
					freezeActivity.binding.appBar.setVisibility(View.GONE);
					FragmentTransaction beginTransaction = freezeActivity.getSupportFragmentManager().beginTransaction();
					Bundle bundle = new Bundle();
					FreezeActivity.FreezeSuccessFragment freezeSuccessFragment = new FreezeActivity.FreezeSuccessFragment();
					freezeSuccessFragment.setArguments(bundle);
					// The success fragment replaces the form in app_container, and the bar above is
					// hidden.
					beginTransaction.replace(R.id.app_container, freezeSuccessFragment).commit();
					return;
				}
				return;
			case 11:
				GABindActivity gABindActivity = (GABindActivity) this.target;
				LoadResult loadResult7 = (LoadResult) value;
				if (loadResult7.isSuccess()) {
					// The returned user is saved before the event is posted, so subscribers that
					// read UserSession on delivery already see the bound account.
					UserSession.instance.saveUser((User) loadResult7.data);
					ToastUtils.showStringRes(R.string.app_account_bind_success);
					EventBus.getDefault().post(new AccountChangedEvent());
					gABindActivity.finish();
					return;
				}
				return;
			case 12:
				PelneBexFragment pelneBexFragment = (PelneBexFragment) this.target;
				LoadResult loadResult8 = (LoadResult) value;
				// This kind only mirrors the loading state. Success and error need no further
				// handling here.
				pelneBexFragment.updateLoading(loadResult8, true);
				return;
			case 13:
				ResetPasswordFragment resetPasswordFragment = (ResetPasswordFragment) this.target;
				LoadResult loadResult9 = (LoadResult) value;
				resetPasswordFragment.updateLoading(loadResult9, true);
				// On success the dialog and toast are shown, the account is stored for the next
				// login, ResetPasswordEvent is posted, the login screen is started, and then the
				// host activity finishes.
				if (loadResult9.isSuccess()) {
					resetPasswordFragment.showSuccessDialog();
					ToastUtils.showStringRes(R.string.app_common_finish);
					// The reset type is read from the fragment's registerContent, while the saved
					// values come from viewModel.registerContent.
					if (resetPasswordFragment.registerContent.getRegisterType() == RegisterContent.RegisterType.PHONE_RESET) {
						// A phone reset stores the dial code, the phone number and the country
						// code. Any other reset type stores the email with empty codes.
						String areaCode = resetPasswordFragment.viewModel.registerContent.getDialCode();
						String phoneNumber = resetPasswordFragment.viewModel.registerContent.getPhone();
						String countryCode = resetPasswordFragment.viewModel.registerContent.getCountryCode();
						UserSession.saveLastAccount(areaCode, phoneNumber, countryCode);
					} else {
						String email = resetPasswordFragment.viewModel.registerContent.getEmail();
						UserSession.saveLastAccount("", email, "");
					}
					EventBus.getDefault().post(new ResetPasswordEvent());
					FragmentActivity hostActivity = resetPasswordFragment.getActivity();
					// The login screen is started from the host activity before that activity
					// finishes, so the next screen is already queued when this one closes.
					LoginNavigator.start(hostActivity);
					resetPasswordFragment.getActivity().finish();
					return;
				}
				if (loadResult9.isError()) {
					// An error only dismisses the dialog. updateLoading above has already handled
					// the loading state.
					resetPasswordFragment.dismissDialog();
					return;
				}
				return;
			case 14:
				TransferBtmxpActivity transferBtmxpActivity = (TransferBtmxpActivity) this.target;
				LoadResult loadResult10 = (LoadResult) value;
				transferBtmxpActivity.updateLoading(loadResult10, true);
				if (loadResult10.isSuccess()) {
					Transferrable transferrable = (Transferrable) loadResult10.data;
					transferBtmxpActivity.transferrable = transferrable;
					// lockedToTradable sets the transfer direction, and the same flag picks both
					// the available amount and the fee rate, so the two always belong to the same
					// direction.
					double available = transferBtmxpActivity.lockedToTradable ? transferrable.preAllocatedTransferrable : transferrable.privatePlatformTokenTransferrable;
					double feeRate = transferBtmxpActivity.lockedToTradable ? transferrable.locked2tradableFee : transferrable.tradable2lockedFee;
					String amountText = transferBtmxpActivity.binding.amountInput.getText().toString();
					// The fee is the rate multiplied by the amount typed so far, and it is stored
					// on the activity before display. For example, rate 0.001 and input "250" give
					// the factors "0.001" and "250.0", whose product 0.2500 is shown as "0.25"
					// after stripTrailingZeros.
					transferBtmxpActivity.showFee(feeRate, (transferBtmxpActivity.fee = DecimalUtil.mulForBigDecimal("" + feeRate, "" + DecimalUtil.getSafeDouble(amountText))).stripTrailingZeros().toPlainString());
					// BigDecimal.valueOf goes through Double.toString, and toPlainString avoids
					// exponent notation. For example, 100.0 becomes 1E+2 after stripping zeros and
					// prints as "100", and 1.5E-7 prints as "0.00000015".
					transferBtmxpActivity.binding.availableText.setText(String.format(transferBtmxpActivity.getResources().getString(R.string.app_balance_btmxp_available), "" + BigDecimal.valueOf(available).stripTrailingZeros().toPlainString()));
					return;
				}
				return;
			case 15:
				FarmingAddressDialogFragment farmingAddressDialogFragment = (FarmingAddressDialogFragment) this.target;
				LoadResult loadResult11 = (LoadResult) value;
				// The loading view is hidden once the request is no longer loading, whatever its
				// outcome.
				if (!loadResult11.isLoading()) {
					farmingAddressDialogFragment.binding.loadingView.setVisibility(View.GONE);
				}
				if (loadResult11.isSuccess()) {
					ChainMiningAddressEntity chainMiningAddressEntity = (ChainMiningAddressEntity) loadResult11.data;
					if (chainMiningAddressEntity != null) {
						List<ChainMiningAddressEntity.Address> address = chainMiningAddressEntity.getAddress();
						if (address != null && !address.isEmpty()) {
							// Only the first returned address is used. It becomes the selected
							// address and its text is shown, and a null or empty address list
							// leaves the earlier selection in place.
							ChainMiningAddressEntity.Address address2 = address.get(0);
							farmingAddressDialogFragment.selectedAddress = address2;
							farmingAddressDialogFragment.binding.addressText.setText(address2.address);
							return;
						}
						return;
					}
					return;
				}
				return;
			case 16:
				FinancialAccountDetailActivity financialAccountDetailActivity = (FinancialAccountDetailActivity) this.target;
				LoadResult loadResult12 = (LoadResult) value;
				// updateLoading runs for every state before the success branch inspects the asset
				// list.
				financialAccountDetailActivity.updateLoading(loadResult12, true);
				if (loadResult12.isSuccess()) {
					List list2 = (List) loadResult12.data;
					if (list2 != null && !list2.isEmpty()) {
						// Only the first entity in the list drives this screen, and it is stored
						// on the activity.
						financialAccountDetailActivity.assetEntity = (FinanceBalanceAssetListEntity) list2.get(0);
						// The futures/borrow section is hidden first and then shown only when the
						// asset supports futures or is borrowable.
						financialAccountDetailActivity.binding.futuresBorrowLayout.setVisibility(View.GONE);
						FinanceBalanceAssetListEntity selectedEntity = financialAccountDetailActivity.assetEntity;
						if (selectedEntity != null && (selectedEntity.isSupportFutures() || financialAccountDetailActivity.assetEntity.isBorrowable())) {
							financialAccountDetailActivity.binding.futuresBorrowLayout.setVisibility(View.VISIBLE);
						}
						FinanceBalanceAssetListEntity entity = financialAccountDetailActivity.assetEntity;
						financialAccountDetailActivity.binding.productTypeText.setText(entity.getProductType());
						financialAccountDetailActivity.binding.productNameText.setText(entity.getProductName());
						List<FinanceBalanceAssetListEntity.BaseAssetBean> baseAsset = entity.getBaseAsset();
						if (baseAsset != null && !baseAsset.isEmpty()) {
							financialAccountDetailActivity.binding.baseAssetText.setText(baseAsset.get(0).getAsset());
						} else {
							financialAccountDetailActivity.binding.baseAssetText.setText("--");
						}
						// myAsset is rebuilt from the entity. It takes the first base asset, the
						// compound flags, and the cash and margin accounts, where each account's
						// deposit is mapped to staking and its pending value to pending.
						StakingMyAssetEntity.DataBean dataBean = new StakingMyAssetEntity.DataBean();
						List<FinanceBalanceAssetListEntity.BaseAssetBean> baseAsset2 = entity.getBaseAsset();
						if (baseAsset2 != null && !baseAsset2.isEmpty()) {
							dataBean.setBaseAsset(baseAsset2.get(0).getAsset());
						}
						dataBean.setCompoundable(entity.isCompoundable());
						dataBean.setIsCompound(entity.isCompound());
						if (entity.getCashAccount() != null) {
							StakingMyAssetEntity.DataBean.CashBalanceBean cashBalanceBean = new StakingMyAssetEntity.DataBean.CashBalanceBean();
							cashBalanceBean.setStaking(entity.getCashAccount().getDeposit());
							cashBalanceBean.setPending(entity.getCashAccount().getPending());
							dataBean.setCashBalance(cashBalanceBean);
						}
						if (entity.getMarginAccount() != null) {
							StakingMyAssetEntity.DataBean.MarginBalanceBean marginBalanceBean = new StakingMyAssetEntity.DataBean.MarginBalanceBean();
							marginBalanceBean.setStaking(entity.getMarginAccount().getDeposit());
							marginBalanceBean.setPending(entity.getMarginAccount().getPending());
							dataBean.setMarginBalance(marginBalanceBean);
						}
						financialAccountDetailActivity.myAsset = dataBean;
						// Rows from an earlier emission are cleared before this result adds its
						// own.
						financialAccountDetailActivity.binding.accountContainer.removeAllViews();
						FinanceBalanceAssetListEntity.CashAccountBean cashAccount = entity.getCashAccount();
						// Zalvara products show their own layout instead of the account rows
						accountViews:
						{
							if (StakingType.isZalvara(entity.getProductType())) {
								financialAccountDetailActivity.binding.accountContainer.removeAllViews();
								View zalvaraStub = financialAccountDetailActivity.findViewById(R.id.stub_zalvara_layout);
								// A ViewStub can be inflated only once. The first inflated view is
								// kept as a tag on accountContainer, so later results, where the
								// id no longer finds a ViewStub, reuse that cached view.
								View inflate = zalvaraStub instanceof ViewStub ? ((ViewStub) zalvaraStub).inflate() : (View) financialAccountDetailActivity.binding.accountContainer.getTag(R.id.stub_zalvara_layout);
								financialAccountDetailActivity.binding.accountContainer.setTag(R.id.stub_zalvara_layout, inflate);
								int missingViewId = R.id.tv_deposit_amount;
								TextView textView = (TextView) ViewBindings.findChildViewById(inflate, R.id.tv_deposit_amount);
								if (textView != null) {
									missingViewId = R.id.tv_deposit_amount_title;
									if (((TextView) ViewBindings.findChildViewById(inflate, R.id.tv_deposit_amount_title)) != null) {
										missingViewId = R.id.tv_reward_total;
										TextView textView2 = (TextView) ViewBindings.findChildViewById(inflate, R.id.tv_reward_total);
										if (textView2 != null) {
											missingViewId = R.id.tv_reward_total_title;
											if (((TextView) ViewBindings.findChildViewById(inflate, R.id.tv_reward_total_title)) != null) {
												ConstraintLayout constraintLayout = (ConstraintLayout) inflate;
												// The deposit falls back to "--" when there is no
												// cash account or its deposit text is empty.
												textView.setText((cashAccount == null || TextUtils.isEmpty(cashAccount.getDeposit())) ? "--" : cashAccount.getDeposit());
												// The reward text is built from the first reward's
												// amount, or "--" when that amount is empty, and
												// that reward's token. "--" alone is shown when
												// there is no cash account or no reward.
												if (cashAccount == null || cashAccount.getReward() == null || cashAccount.getReward().isEmpty()) {
													textView2.setText("--");
												} else {
													String amount = ((FinanceBalanceAssetListEntity.RewardBean) cashAccount.getReward().get(0)).getAmount();
													textView2.setText(android.support.v4.media.CommonHelpers.builderOf(!TextUtils.isEmpty(amount) ? amount : "--", " ").append(((FinanceBalanceAssetListEntity.RewardBean) entity.getCashAccount().getReward().get(0)).getRewardToken()).toString());
												}
												// Leaving the labelled block skips both the standard
												// account rows and the missing-view exception.
												break accountViews;
											}
										}
									}
								}
								// Each check in the zalvara lookup chain first records the id
								// it is about to look up. The first view that is absent therefore
								// names itself in the exception: if tv_reward_total is missing,
								// the message carries that resource name. The throw runs only when
								// some lookup failed, because the full success path leaves the
								// labelled block.
								String resourceName = inflate.getResources().getResourceName(missingViewId);
								throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
							}
							// Counts the account rows added for cash, margin and futures, from
							// zero to three.
							int accountCount;
							if (cashAccount != null) {
								InvestmentAccountInfoLayout investmentAccountInfoLayout = new InvestmentAccountInfoLayout(financialAccountDetailActivity);
								investmentAccountInfoLayout.setCashData(cashAccount, entity.getAnnualizedRet());
								financialAccountDetailActivity.binding.accountContainer.addView(investmentAccountInfoLayout);
								accountCount = 1;
							} else {
								accountCount = 0;
							}
							FinanceBalanceAssetListEntity.MarginAccountBean marginAccount = entity.getMarginAccount();
							if (marginAccount != null) {
								accountCount++;
								InvestmentAccountInfoLayout investmentAccountInfoLayout2 = new InvestmentAccountInfoLayout(financialAccountDetailActivity);
								investmentAccountInfoLayout2.setMarginData(marginAccount, entity.getAnnualizedRet());
								financialAccountDetailActivity.binding.accountContainer.addView(investmentAccountInfoLayout2);
							}
							FinanceBalanceAssetListEntity.FuturesAccountBean futuresAccount = entity.getFuturesAccount();
							if (futuresAccount != null) {
								accountCount++;
								InvestmentAccountInfoLayout investmentAccountInfoLayout3 = new InvestmentAccountInfoLayout(financialAccountDetailActivity);
								investmentAccountInfoLayout3.setFuturesData(futuresAccount, entity.getAnnualizedRet());
								financialAccountDetailActivity.binding.accountContainer.addView(investmentAccountInfoLayout3);
							}
							// With exactly one row, the label names the account that exists,
							// checked in the order cash, margin, futures. For example, a
							// margin-only entity shows app_staking_margin, and the lone row gets
							// setGroupVisiable(8), the value of View.GONE.
							if (accountCount == 1) {
								if (cashAccount != null) {
									financialAccountDetailActivity.binding.accountTypeText.setText(financialAccountDetailActivity.getString(R.string.app_staking_cash));
								} else if (marginAccount != null) {
									financialAccountDetailActivity.binding.accountTypeText.setText(financialAccountDetailActivity.getString(R.string.app_staking_margin));
								} else {
									financialAccountDetailActivity.binding.accountTypeText.setText(financialAccountDetailActivity.getString(R.string.app_tab_futures));
								}
								financialAccountDetailActivity.binding.accountTypeLayout.setVisibility(View.VISIBLE);
								((InvestmentAccountInfoLayout) financialAccountDetailActivity.binding.accountContainer.getChildAt(0)).setGroupVisiable(8);
							} else {
								// Zero rows and two or more rows both hide the single-account
								// label.
								financialAccountDetailActivity.binding.accountTypeLayout.setVisibility(View.GONE);
							}
						}
						// Zalvara products also hide the staking and futures/borrow sections.
						// This overrides the visibility set for futuresBorrowLayout earlier in
						// this branch.
						if (StakingType.isZalvara(entity.getProductType())) {
							financialAccountDetailActivity.binding.stakingInfoLayout.setVisibility(View.GONE);
							financialAccountDetailActivity.binding.stakingActionLayout.setVisibility(View.GONE);
							financialAccountDetailActivity.binding.futuresBorrowLayout.setVisibility(View.GONE);
							financialAccountDetailActivity.binding.zalvaraLayout.setVisibility(View.VISIBLE);
							return;
						}
						return;
					}
					// A success with a null or empty list only ends loading, and the detail views
					// keep their earlier state.
					financialAccountDetailActivity.finishLoading();
					return;
				}
				if (loadResult12.isError()) {
					financialAccountDetailActivity.finishLoading();
					return;
				}
				return;
			case 17:
				AssetSettlementFragment assetSettlementFragment = (AssetSettlementFragment) this.target;
				PagedResult pagedResult = (PagedResult) value;
				boolean isSuccess = pagedResult.isSuccess();
				ArrayList arrayList = assetSettlementFragment.items;
				if (isSuccess) {
					LiquidayionRecord liquidayionRecord = (LiquidayionRecord) pagedResult.data;
					// Load-more stays enabled only when the page came back full. With pageSize 20,
					// a page of 20 items keeps it on and a page of 13 turns it off.
					assetSettlementFragment.binding.refreshLayout.setEnableLoadMore(liquidayionRecord.getData().size() >= assetSettlementFragment.pageSize);
					// Page 1 is treated as a refresh. The list is replaced when either the old or
					// the new data is non-empty, and the empty view appears only when both are
					// empty.
					if (liquidayionRecord.getPage() == 1) {
						assetSettlementFragment.binding.emptyLayout.showContent();
						if ((!arrayList.isEmpty()) || (!liquidayionRecord.getData().isEmpty())) {
							arrayList.clear();
							arrayList.addAll(liquidayionRecord.getData());
							assetSettlementFragment.adapter.notifyDataSetChanged();
						} else {
							assetSettlementFragment.binding.emptyLayout.showEmpty();
						}
					} else {
						arrayList.addAll(liquidayionRecord.getData());
						assetSettlementFragment.adapter.notifyDataSetChanged();
					}
					// The page value from before this response decides which indicator to stop.
					// Only afterwards is page overwritten with the page the response reports.
					if (assetSettlementFragment.page > 1) {
						assetSettlementFragment.binding.refreshLayout.finishLoadMore(true);
					} else {
						assetSettlementFragment.binding.refreshLayout.finishRefresh(true);
					}
					assetSettlementFragment.page = liquidayionRecord.getPage();
					return;
				}
				if (pagedResult.isError()) {
					// A failed load-more stops load-more and steps page back by one. A failed
					// first page only stops the refresh.
					if (assetSettlementFragment.page > 1) {
						assetSettlementFragment.binding.refreshLayout.finishLoadMore(true);
						assetSettlementFragment.page--;
					} else {
						assetSettlementFragment.binding.refreshLayout.finishRefresh(true);
					}
					// With nothing listed yet, the full-screen error view with a retry listener is
					// shown. Otherwise a toast appears and the listed content stays visible.
					if (arrayList.isEmpty()) {
						assetSettlementFragment.binding.emptyLayout.showError(pagedResult.errorCode, pagedResult.errorMessage, new AssetSettlementListener(assetSettlementFragment));
						return;
					} else {
						ToastUtils.showShort(pagedResult.errorMessage);
						assetSettlementFragment.binding.emptyLayout.showContent();
						return;
					}
				}
				// Any other state shows the loading view only when the list is empty, so data
				// already on screen stays visible during reloads.
				if (arrayList.isEmpty()) {
					assetSettlementFragment.binding.emptyLayout.showLoading();
					return;
				} else {
					assetSettlementFragment.binding.emptyLayout.showContent();
					return;
				}
			case 18:
				// Follows the same paging rules as the settlement list above, applied to this
				// fragment's items, pageSize and page.
				FundingPaymentFragment fundingPaymentFragment = (FundingPaymentFragment) this.target;
				PagedResult pagedResult2 = (PagedResult) value;
				boolean isSuccess2 = pagedResult2.isSuccess();
				ArrayList arrayList2 = fundingPaymentFragment.items;
				if (isSuccess2) {
					FundingRates fundingRates = (FundingRates) pagedResult2.data;
					fundingPaymentFragment.binding.refreshLayout.setEnableLoadMore(fundingRates.getData().size() >= fundingPaymentFragment.pageSize);
					if (fundingRates.getPage() == 1) {
						fundingPaymentFragment.binding.emptyLayout.showContent();
						if ((!arrayList2.isEmpty()) || (!fundingRates.getData().isEmpty())) {
							arrayList2.clear();
							arrayList2.addAll(fundingRates.getData());
							fundingPaymentFragment.adapter.notifyDataSetChanged();
						} else {
							fundingPaymentFragment.binding.emptyLayout.showEmpty();
						}
					} else {
						arrayList2.addAll(fundingRates.getData());
						fundingPaymentFragment.adapter.notifyDataSetChanged();
					}
					if (fundingPaymentFragment.page > 1) {
						fundingPaymentFragment.binding.refreshLayout.finishLoadMore(true);
					} else {
						fundingPaymentFragment.binding.refreshLayout.finishRefresh(true);
					}
					fundingPaymentFragment.page = fundingRates.getPage();
					return;
				}
				if (pagedResult2.isError()) {
					if (fundingPaymentFragment.page > 1) {
						fundingPaymentFragment.binding.refreshLayout.finishLoadMore(true);
						fundingPaymentFragment.page--;
					} else {
						fundingPaymentFragment.binding.refreshLayout.finishRefresh(true);
					}
					if (arrayList2.isEmpty()) {
						fundingPaymentFragment.binding.emptyLayout.showError(pagedResult2.errorCode, pagedResult2.errorMessage, new FundingPaymentListener(fundingPaymentFragment));
						return;
					} else {
						ToastUtils.showShort(pagedResult2.errorMessage);
						fundingPaymentFragment.binding.emptyLayout.showContent();
						return;
					}
				}
				if (arrayList2.isEmpty()) {
					fundingPaymentFragment.binding.emptyLayout.showLoading();
					return;
				} else {
					fundingPaymentFragment.binding.emptyLayout.showContent();
					return;
				}
			case 19:
				FuturesCollateralInfoFragment futuresCollateralInfoFragment = (FuturesCollateralInfoFragment) this.target;
				LoadResult loadResult13 = (LoadResult) value;
				if (loadResult13.isSuccess()) {
					List list3 = (List) loadResult13.data;
					futuresCollateralInfoFragment.binding.emptyLayout.showContent();
					if (list3 != null && !list3.isEmpty()) {
						// Collections.sort is stable, so the second sort sets the final order and
						// STYLE_ONE decides the order only among items that STYLE_TWO ranks as
						// equal.
						Collections.sort(list3, FuturesCollateralInfoFragment.STYLE_ONE);
						Collections.sort(list3, FuturesCollateralInfoFragment.STYLE_TWO);
						// The sorted items replace the fragment's list, and a null or empty result
						// shows the empty view with the old items left in the list.
						ArrayList arrayList3 = futuresCollateralInfoFragment.items;
						arrayList3.clear();
						arrayList3.addAll(list3);
						futuresCollateralInfoFragment.adapter.notifyDataSetChanged();
						return;
					}
					futuresCollateralInfoFragment.binding.emptyLayout.showEmpty();
					return;
				}
				if (loadResult13.isError()) {
					// Network errors get the dedicated network view with listener mode 1. Every
					// other error shows its message with mode 2.
					if (ErrorMapper.isNetworkError(loadResult13.errorCode)) {
						futuresCollateralInfoFragment.binding.emptyLayout.showNetworkError(new FuturesCollateralInfoListener(futuresCollateralInfoFragment, 1));
						return;
					} else {
						futuresCollateralInfoFragment.binding.emptyLayout.showError(loadResult13.errorMessage, new FuturesCollateralInfoListener(futuresCollateralInfoFragment, 2));
						return;
					}
				}
				return;
			case 20:
				RealTimeFundingRateFragment realTimeFundingRateFragment = (RealTimeFundingRateFragment) this.target;
				LoadResult loadResult14 = (LoadResult) value;
				if (loadResult14.isSuccess()) {
					// The contracts are taken from the FuturesPricingData inside the result, and
					// the refresh indicator stops for every success.
					List<FuturesPricing> list4 = ((FuturesPricingData) loadResult14.data).contracts;
					realTimeFundingRateFragment.binding.smartRefreshLayout.finishRefresh(true);
					realTimeFundingRateFragment.binding.emptyLayout.showContent();
					// Non-empty contracts replace rates. A null or empty list shows the empty view
					// and leaves rates as they were.
					if (list4 != null && !list4.isEmpty()) {
						realTimeFundingRateFragment.binding.emptyLayout.showContent();
						ArrayList arrayList4 = realTimeFundingRateFragment.rates;
						if (arrayList4.isEmpty() && list4.isEmpty()) {
							realTimeFundingRateFragment.binding.emptyLayout.showEmpty();
						} else {
							arrayList4.clear();
							arrayList4.addAll(list4);
							realTimeFundingRateFragment.adapter.notifyDataSetChanged();
						}
						return;
					}
					realTimeFundingRateFragment.binding.emptyLayout.showEmpty();
					return;
				}
				if (loadResult14.isError()) {
					// The same network-versus-message split as the collateral list, here with
					// listener modes 2 and 3.
					if (ErrorMapper.isNetworkError(loadResult14.errorCode)) {
						realTimeFundingRateFragment.binding.emptyLayout.showNetworkError(new RealTimeFundingRateListener(realTimeFundingRateFragment, 2));
						return;
					} else {
						realTimeFundingRateFragment.binding.emptyLayout.showError(loadResult14.errorMessage, new RealTimeFundingRateListener(realTimeFundingRateFragment, 3));
						return;
					}
				}
				return;
			case 21:
				TakeoverRecordFragment takeoverRecordFragment = (TakeoverRecordFragment) this.target;
				PagedResult pagedResult3 = (PagedResult) value;
				boolean isSuccess3 = pagedResult3.isSuccess();
				ArrayList arrayList5 = takeoverRecordFragment.records;
				if (isSuccess3) {
					TakeoverRecordRep takeoverRecordRep = (TakeoverRecordRep) pagedResult3.data;
					takeoverRecordFragment.binding.smartRefreshLayout.setEnableLoadMore(takeoverRecordRep.getData().size() >= takeoverRecordFragment.pageSize);
					if (takeoverRecordRep.getPage() == 1) {
						takeoverRecordFragment.binding.emptyLayout.showContent();
						if ((!arrayList5.isEmpty()) || (!takeoverRecordRep.getData().isEmpty())) {
							arrayList5.clear();
							arrayList5.addAll(takeoverRecordRep.getData());
							takeoverRecordFragment.adapter.notifyDataSetChanged();
						} else {
							takeoverRecordFragment.binding.emptyLayout.showEmpty();
						}
					} else {
						arrayList5.addAll(takeoverRecordRep.getData());
						takeoverRecordFragment.adapter.notifyDataSetChanged();
					}
					if (takeoverRecordFragment.pageNumber > 1) {
						takeoverRecordFragment.binding.smartRefreshLayout.finishLoadMore(true);
					} else {
						takeoverRecordFragment.binding.smartRefreshLayout.finishRefresh(true);
					}
					takeoverRecordFragment.pageNumber = takeoverRecordRep.getPage();
					return;
				}
				if (pagedResult3.isError()) {
					if (takeoverRecordFragment.pageNumber > 1) {
						takeoverRecordFragment.binding.smartRefreshLayout.finishLoadMore(true);
						takeoverRecordFragment.pageNumber--;
					} else {
						takeoverRecordFragment.binding.smartRefreshLayout.finishRefresh(true);
					}
					if (arrayList5.isEmpty()) {
						takeoverRecordFragment.binding.emptyLayout.showError(pagedResult3.errorCode, pagedResult3.errorMessage, new TakeoverRecordListener(takeoverRecordFragment));
						return;
					} else {
						ToastUtils.showShort(pagedResult3.errorMessage);
						takeoverRecordFragment.binding.emptyLayout.showContent();
						return;
					}
				}
				if (arrayList5.isEmpty()) {
					takeoverRecordFragment.binding.emptyLayout.showLoading();
					return;
				} else {
					takeoverRecordFragment.binding.emptyLayout.showContent();
					return;
				}
			case 22:
				TransactionBtmxpFragment transactionBtmxpFragment = (TransactionBtmxpFragment) this.target;
				LoadResult loadResult15 = (LoadResult) value;
				if (loadResult15.isSuccess()) {
					BalanceRate balanceRate = (BalanceRate) loadResult15.data;
					Balance balance = balanceRate.balance;
					String totalBalance = balance.totalBalance;
					String availableBalance = balance.availableBalance;
					// Both balances are parsed to doubles through getSafeDouble and shown with 8
					// decimal places.
					double safeDouble = DecimalUtil.getSafeDouble(totalBalance);
					double safeDouble2 = DecimalUtil.getSafeDouble(availableBalance);
					transactionBtmxpFragment.binding.balanceLayout.totalBalanceText.setText(DecimalUtil.formatValue(safeDouble, 8));
					transactionBtmxpFragment.binding.balanceLayout.availableBalanceText.setText(DecimalUtil.formatValue(safeDouble2, 8));
					// AppConfig decides the currency: the CNY price when isNotUsd is true,
					// otherwise the USD price. A price of zero or below shows a placeholder
					// instead of a value.
					if (AppConfig.getInstance().isNotUsd()) {
						if (balanceRate.rate.getCnyPrice() <= 0.0d) {
							transactionBtmxpFragment.binding.balanceLayout.availableValueText.setText("≈ ¥ --");
							transactionBtmxpFragment.binding.balanceLayout.totalValueText.setText("≈ ¥ --");
							return;
						} else {
							// The estimate is the balance multiplied by the price and shown with 4
							// decimals. For example, an available balance of 2.5 at price 4 gives
							// 10 after the "≈ ¥ " prefix.
							transactionBtmxpFragment.binding.balanceLayout.availableValueText.setText("≈ ¥ " + DecimalUtil.formatValue(DecimalUtil.mul(safeDouble2, balanceRate.rate.getCnyPrice()), 4));
							transactionBtmxpFragment.binding.balanceLayout.totalValueText.setText("≈ ¥ " + DecimalUtil.formatValue(DecimalUtil.mul(safeDouble, balanceRate.rate.getCnyPrice()), 4));
							return;
						}
					}
					if (balanceRate.rate.getUsdPrice() <= 0.0d) {
						transactionBtmxpFragment.binding.balanceLayout.availableValueText.setText("≈ $ --");
						transactionBtmxpFragment.binding.balanceLayout.totalValueText.setText("≈ $ --");
						return;
					} else {
						transactionBtmxpFragment.binding.balanceLayout.availableValueText.setText("≈ $ " + DecimalUtil.formatValue(DecimalUtil.mul(safeDouble2, balanceRate.rate.getUsdPrice()), 4));
						transactionBtmxpFragment.binding.balanceLayout.totalValueText.setText("≈ $ " + DecimalUtil.formatValue(DecimalUtil.mul(safeDouble, balanceRate.rate.getUsdPrice()), 4));
						return;
					}
				}
				if (loadResult15.isError()) {
					ToastUtils.showShort(loadResult15.errorMessage);
					return;
				}
				return;
			case 23:
				TransactionHistoryActivity transactionHistoryActivity = (TransactionHistoryActivity) this.target;
				LoadResult loadResult16 = (LoadResult) value;
				if (loadResult16.isSuccess()) {
					final CoinAsset coinAsset = (CoinAsset) loadResult16.data;
					// The entry is shown or hidden from the activity's own assetCode, not from the
					// returned asset.
					if (Utils.isAspd(transactionHistoryActivity.assetCode)) {
						transactionHistoryActivity.binding.aspdEntry.setVisibility(View.VISIBLE);
					} else {
						transactionHistoryActivity.binding.aspdEntry.setVisibility(View.GONE);
					}
					if (coinAsset.isBorrowable()) {
						transactionHistoryActivity.binding.borrowButton.setVisibility(View.VISIBLE);
					} else {
						transactionHistoryActivity.binding.borrowButton.setVisibility(View.GONE);
					}
					// Collects the market symbols pairing the asset with USDT, BTC and ETH, in
					// that order. A pair is skipped when no market entity exists or its symbol is
					// empty.
					final ArrayList arrayList6 = new ArrayList();
					MarketDataUIEntity option = MarketAllViewModel.getEntity(coinAsset.getAssetCode() + "/USDT");
					if (option != null && !TextUtils.isEmpty(option.getS())) {
						arrayList6.add(option.getS());
					}
					MarketDataUIEntity option2 = MarketAllViewModel.getEntity(coinAsset.getAssetCode() + "/BTC");
					if (option2 != null && !TextUtils.isEmpty(option2.getS())) {
						arrayList6.add(option2.getS());
					}
					MarketDataUIEntity option3 = MarketAllViewModel.getEntity(coinAsset.getAssetCode() + "/ETH");
					if (option3 != null && !TextUtils.isEmpty(option3.getS())) {
						arrayList6.add(option3.getS());
					}
					// Trading is offered when at least one pair exists, or when the asset is USD
					// or USDT, compared case-insensitively. In that case the list passed to the
					// click listener can be empty.
					if (!arrayList6.isEmpty() || coinAsset.getAssetCode().equalsIgnoreCase("USD") || coinAsset.getAssetCode().equalsIgnoreCase("USDT")) {
						transactionHistoryActivity.binding.tradeButton.setEnabled(true);
						transactionHistoryActivity.binding.tradeButton.setOnClickListener(new com.chad.library.adapter.base.RowClickListener(transactionHistoryActivity, arrayList6, 2, coinAsset));
						transactionHistoryActivity.binding.tradeButton.setVisibility(View.VISIBLE);
						return;
					} else {
						// Without any pair, the button is disabled, restyled with the faded
						// background and secondary text color, and hidden.
						transactionHistoryActivity.binding.tradeButton.setEnabled(false);
						transactionHistoryActivity.binding.tradeButton.setBackgroundResource(R.drawable.text_button_bg_alpha);
						transactionHistoryActivity.binding.tradeButton.setTextColor(transactionHistoryActivity.getColor(R.color.theme_txt_color_sub));
						transactionHistoryActivity.binding.tradeButton.setVisibility(View.GONE);
						return;
					}
				}
				return;
			case 24:
				handleWalletList(value);
				return;
			case 25:
				WithdrawAddressManageActivity withdrawAddressManageActivity = (WithdrawAddressManageActivity) this.target;
				LoadResult loadResult17 = (LoadResult) value;
				if (loadResult17.isSuccess()) {
					// A non-empty wallet list replaces the adapter data. Null or empty data leaves
					// the adapter as it was.
					List list5 = (List) loadResult17.data;
					if (list5 != null && list5.size() > 0) {
						ArrayList arrayList7 = new ArrayList();
						for (AllWithdrawAddressEntity.WalletsBean walletsBean : (List<AllWithdrawAddressEntity.WalletsBean>) list5) {
							arrayList7.add(walletsBean);
						}
						if (arrayList7.size() > 0) {
							withdrawAddressManageActivity.adapter.getData().clear();
							withdrawAddressManageActivity.adapter.getData().addAll(arrayList7);
							withdrawAddressManageActivity.adapter.notifyDataSetChanged();
						} else {
							withdrawAddressManageActivity.adapter.setEmptyView(withdrawAddressManageActivity.emptyView);
						}
					}
				}
				// The refresh indicator stops for any result that is no longer loading, errors
				// included.
				if (!loadResult17.isLoading()) {
					withdrawAddressManageActivity.binding.refreshLayout.finishRefresh(true);
					return;
				}
				return;
			case 26:
				handleBoosterBuy(value);
				return;
			case 27:
				ReleaseBTMXBottomDialogFragment releaseBTMXBottomDialogFragment = (ReleaseBTMXBottomDialogFragment) this.target;
				LoadStatus loadStatus3 = (LoadResult) value;
				// Only success is handled here: the sheet is dismissed and ChainDreamMiningEvent
				// is posted for its subscribers.
				if (loadStatus3.isSuccess()) {
					releaseBTMXBottomDialogFragment.dismiss();
					EventBus.getDefault().post(new ChainDreamMiningEvent());
					return;
				}
				return;
			case 28:
				handleMessageList(value);
				return;
			// Catches every kind not listed above, so any unmapped number is treated as the update
			// check and casts target to BridgeWebViewActivity.
			default:
				handleUpdateCheck(value);
				return;
		}
	}
}
