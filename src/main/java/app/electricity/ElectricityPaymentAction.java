/*
 * An RxJava Consumer whose mode picks one of three actions on the electricity payment screen. Mode
 * 0 checks the quote held in the view model and submits it as a payment. Mode 1 shows the
 * estimated-payment tip dialog, and any other mode shows the exchange-price tip dialog. The
 * accepted value is never read; every branch works from state on the activity. Mode 0 needs
 * quoteLiveData to hold a loaded quote, or it does nothing.
 */
package app.electricity;

import androidx.lifecycle.MutableLiveData;
import androidx.room.AppHelpers;

import com.ascendex.exchange.R;

import app.api.WalletApi;
import app.datetime.JsonRequestBody;
import app.datetime.JsonUtils;
import app.loadstate.LoadResult;
import app.ui.callbacks.SwitchFunctionHandler;
import io.garvotix.exchange.balance.ui.farming.ElectricityPaymentActivity;
import io.garvotix.exchange.balance.ui.farming.entity.ChainDreamQuoteInfo;
import io.garvotix.exchange.balance.ui.farming.viewmodel.ChainDreamMiningViewModel;
import io.garvotix.exchange.trading.base.dialogframent.SampleDialogFragment;
import io.garvotix.exchange.utils.DecimalUtil;
import io.garvotix.exchange.utils.RxSchedulersHelper;
import io.reactivex.functions.Consumer;

import java.math.BigDecimal;

import toast.ToastUtils;

public final class ElectricityPaymentAction implements Consumer {
	public final ElectricityPaymentActivity activity;
	// Selects which of the handlers below this instance runs.
	public final int mode;

	public ElectricityPaymentAction(final ElectricityPaymentActivity paramActivity, final int mode) {
		this.mode = mode;
		this.activity = paramActivity;
	}

	@Override
	public final void accept(final Object value) {
		final int mode = this.mode;
		final ElectricityPaymentActivity activity = this.activity;
		switch (mode) {
			case 0: {
				// Mode 0 works from the last quote posted to quoteLiveData, not from the accepted
				// value. With no result or no data it falls through to break, and nothing is sent.
				final LoadResult loadResult = (LoadResult) activity.viewModel.quoteLiveData.getValue();
				if (loadResult != null && loadResult.data != null) {
					final ChainDreamQuoteInfo data = (ChainDreamQuoteInfo) loadResult.data;
					// Balance check: if available minus paying quantity is below zero (say
					// available 5, paying 6), the not-enough toast shows and no request is made.
					if (DecimalUtil.subtract(data.getAvailable(), data.getPayingQty()).compareTo(new BigDecimal(0)) < 0) {
						ToastUtils.showShort(activity.getString(R.string.app_trade_remaind_not_enough));
						return;
					}
					// A receiving quantity below min is rejected with a toast before any request
					// is built.
					if (DecimalUtil.getSafeBigDecimal(data.getReceivingQty()).compareTo(DecimalUtil.getSafeBigDecimal(data.getMin())) < 0) {
						ToastUtils.showShort(activity.getString(R.string.app_electricity_conversion_min_amount));
						return;
					}
					// Going over max is rejected only when the paying asset is not exactly "USDT",
					// so a USDT payment may exceed max. This check is case-sensitive, unlike the
					// equalsIgnoreCase checks in ElectricityPaymentObserver.
					if (DecimalUtil.getSafeBigDecimal(data.getReceivingQty()).compareTo(DecimalUtil.getSafeBigDecimal(data.getMax())) > 0 && !data.getPayingAsset().equals("USDT")) {
						ToastUtils.showShort(activity.getString(R.string.app_electricity_conversion_max_amount));
						return;
					}
					final ChainDreamMiningViewModel viewModel = activity.viewModel;
					// The whole quote object goes out as the JSON body. The same requestLiveData
					// feeds both the loading wrapper and the subscribing observer, so the loading
					// state and the result land in one LiveData.
					final MutableLiveData mutableLiveData = viewModel.requestLiveData;
					((WalletApi) AppHelpers.serviceWithLoading(mutableLiveData, WalletApi.class)).payChainDreamFee(JsonRequestBody.jsonBody(JsonUtils.toJson2(data)))
							.compose(RxSchedulersHelper.io_main())
							.compose(RxSchedulersHelper.ObsHandHttpResult())
							.subscribe(viewModel.createObserver(mutableLiveData));
					return;
				}
				break;
			}
			case 1: {
				final int request_CODE = ElectricityPaymentActivity.REQUEST_CODE;
				// A non-cancelable single-button dialog whose confirm handler is
				// SwitchFunctionHandler mode 10. Its tag keeps it apart from the exchange-price
				// dialog.
				final SampleDialogFragment sampleDialogFragment = new SampleDialogFragment();
				sampleDialogFragment.title = activity.getString(R.string.app_electricity_estimated_payment);
				sampleDialogFragment.content = activity.getString(R.string.app_electricity_estimated_payment_tip);
				sampleDialogFragment.cancelable = false;
				sampleDialogFragment.singleButton = true;
				final String string = activity.getString(R.string.app_balance_dialog_lock_know);
				sampleDialogFragment.confirmListener = new SwitchFunctionHandler(10);
				sampleDialogFragment.confirmText = string;
				sampleDialogFragment.show(activity.getSupportFragmentManager(), "dialog_estimated_payment_tip");
				break;
			}
			default: {
				final int request_CODE2 = ElectricityPaymentActivity.REQUEST_CODE;
				// Any mode other than 0 or 1 lands here. It shows the same dialog shape with the
				// exchange-price texts and handler mode 9.
				final SampleDialogFragment sampleDialogFragment2 = new SampleDialogFragment();
				sampleDialogFragment2.title = activity.getString(R.string.app_electricity_exchange_price);
				sampleDialogFragment2.content = activity.getString(R.string.app_electricity_exchange_price_tip);
				sampleDialogFragment2.cancelable = false;
				sampleDialogFragment2.singleButton = true;
				final String string2 = activity.getString(R.string.app_balance_dialog_lock_know);
				sampleDialogFragment2.confirmListener = new SwitchFunctionHandler(9);
				sampleDialogFragment2.confirmText = string2;
				sampleDialogFragment2.show(activity.getSupportFragmentManager(), "dialog_exchange_price_tip");
				break;
			}
		}
	}
}
