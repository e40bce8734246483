/*
 * Updates the electricity payment screen from observed values, with mode choosing the handler.
 * Mode 0 takes the chain list, picks a chain and asks for a quote. Mode 1 renders a quote result
 * and starts a countdown of 30 once the request is no longer loading. Mode 2 asks for a quote
 * again when a Long value of 0 arrives. Any other mode opens the success screen after a payment
 * result. Modes 0 and 2 call queryQuote the same way, with the selected chain's display name and
 * the amount field. All shared state lives on the activity.
 */
package app.electricity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import androidx.lifecycle.Observer;
import androidx.room.AppHelpers;

import com.ascendex.exchange.R;

import app.loadstate.LoadResult;
import io.garvotix.exchange.balance.ui.farming.ElectricityPaymentActivity;
import io.garvotix.exchange.balance.ui.farming.ElectricityPaymentSuccessActivity;
import io.garvotix.exchange.balance.ui.farming.entity.ChainDreamQuoteInfo;
import io.garvotix.exchange.balance.ui.farming.entity.ChainMiningEntity;
import io.garvotix.exchange.balance.ui.farming.viewmodel.ChainDreamMiningViewModel;
import io.garvotix.exchange.utils.DecimalUtil;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.List;

public final class ElectricityPaymentObserver implements Observer {
	public final ElectricityPaymentActivity activity;
	// Selects which of the handlers below this instance runs.
	public final int mode;

	public ElectricityPaymentObserver(final ElectricityPaymentActivity paramActivity, final int mode) {
		this.mode = mode;
		this.activity = paramActivity;
	}

	@Override
	public final void onChanged(final Object o) {
		final int mode = this.mode;
		final ElectricityPaymentActivity activity = this.activity;
		switch (mode) {
			case 0: {
				final LoadResult loadResult = (LoadResult) o;
				final int request_CODE = ElectricityPaymentActivity.REQUEST_CODE;
				// A result that is not successful leaves chainMiningList and the selection
				// untouched.
				if (loadResult.isSuccess()) {
					activity.chainMiningList = (List) loadResult.data;
					// A null or empty list returns before selectedChain is set, so no quote is
					// requested.
					if (activity.chainMiningList == null || activity.chainMiningList.isEmpty()) {
						return;
					}
					// With a filter, the first chain whose display name matches it, ignoring case,
					// becomes selected. If none match, selectedChain keeps whatever it held
					// before.
					if (!TextUtils.isEmpty(activity.chainNameFilter)) {
						for (final Object item : activity.chainMiningList) {
							final ChainMiningEntity selectedChain = (ChainMiningEntity) item;
							if (selectedChain.getDisplayName().equalsIgnoreCase(activity.chainNameFilter)) {
								activity.selectedChain = selectedChain;
								break;
							}
						}
					}
					else {
						// Without a filter, the first chain in the list is chosen.
						activity.selectedChain = (ChainMiningEntity) activity.chainMiningList.get(0);
					}
					activity.binding.chainName.setText(activity.selectedChain.getDisplayName());
					final ChainDreamMiningViewModel viewModel = activity.viewModel;
					final String displayName = activity.selectedChain.getDisplayName();
					final String amount = activity.amountView.getAmount();
					viewModel.queryQuote(displayName, amount);
					return;
				}
				return;
			}
			case 1: {
				final LoadResult loadResult2 = (LoadResult) o;
				final int request_CODE2 = ElectricityPaymentActivity.REQUEST_CODE;
				// updateLoading runs for every state, including loading.
				activity.updateLoading(loadResult2, true);
				// The countdown restarts at 30 after each finished request, whether it succeeded
				// or failed, but never while it is still loading.
				if (!loadResult2.isLoading()) {
					activity.viewModel.startCountdown(30L);
				}
				if (loadResult2.isSuccess()) {
					final ChainDreamQuoteInfo quote = (ChainDreamQuoteInfo) loadResult2.data;
					if (quote != null) {
						// A ChainMiningEntity tag on the chain selector replaces selectedChain
						// before the quote is shown.
						final Object tag = activity.binding.chainSelector.getTag();
						if (tag instanceof ChainMiningEntity) {
							activity.selectedChain = (ChainMiningEntity) tag;
							activity.binding.chainName.setText(activity.selectedChain.getDisplayName());
						}
						// The second format argument is always an empty string.
						activity.binding.availableText.setText(activity.getString(R.string.conversion_available, new Object[] { quote.getAvailable(), "" }));
						final BigDecimal available = DecimalUtil.getSafeBigDecimal(quote.getAvailable());
						boolean notEnough = true;
						// The paying quantity must parse as a BigDecimal here. With available 10
						// and paying 4, notEnough is false, so the button is on and the warning is
						// GONE. With available 3 and paying 4, the button is off and the
						// warning is shown.
						if (available.compareTo(new BigDecimal(quote.getPayingQty())) >= 0) {
							notEnough = false;
						}
						activity.binding.confirmButton.setEnabled(notEnough ^ true);
						activity.binding.notEnoughText.setText(activity.getString(R.string.app_trade_remaind_not_enough));
						int warningVisibility;
						if (notEnough) {
							warningVisibility = View.VISIBLE;
						}
						else {
							warningVisibility = View.GONE;
						}
						activity.binding.notEnoughText.setVisibility(warningVisibility);
						activity.binding.payingText.setText(quote.getPayingQty() + " " + quote.getPayingAsset());
						// For a USDT paying asset, in any case, the receiving and rate rows are
						// GONE.
						activity.binding.receivingView.setVisibility(quote.getPayingAsset().equalsIgnoreCase("USDT") ? View.GONE : View.VISIBLE);
						activity.binding.rateView.setVisibility(quote.getPayingAsset().equalsIgnoreCase("USDT") ? View.GONE : View.VISIBLE);
						// The rate is receiving divided by paying, formatted with scale 9 and
						// RoundingMode.DOWN. For example, receiving 1 and paying 3 gives
						// 0.333333333. A paying quantity of zero or less shows "--" instead, so
						// the division never runs on zero.
						if (DecimalUtil.getSafeDouble(quote.getPayingQty()) > 0.0) {
							final String formatDecimal = AppHelpers.formatDecimal(DecimalUtil.divide(quote.getReceivingQty(), quote.getPayingQty()), 9, RoundingMode.DOWN);
							activity.binding.rateText.setText("1 " + quote.getPayingAsset() + "=" + formatDecimal + " " + quote.getReceivingAsset());
							return;
						}
						activity.binding.rateText.setText("1 " + quote.getPayingAsset() + "=-- " + quote.getReceivingAsset());
						return;
					}
				}
				return;
			}
			case 2: {
				final Long n = (Long) o;
				final int request_CODE3 = ElectricityPaymentActivity.REQUEST_CODE;
				// Only a value of exactly 0 triggers a new quote, using the current chain and
				// amount.
				if (n == 0L) {
					final ChainDreamMiningViewModel viewModel2 = activity.viewModel;
					final String displayName2 = activity.selectedChain.getDisplayName();
					final String amount2 = activity.amountView.getAmount();
					viewModel2.queryQuote(displayName2, amount2);
					return;
				}
				return;
			}
			default: {
				final LoadResult loadResult3 = (LoadResult) o;
				final int request_CODE4 = ElectricityPaymentActivity.REQUEST_CODE;
				activity.updateLoading(loadResult3, true);
				// On success with a quote, the quote is passed to
				// ElectricityPaymentSuccessActivity as the "data" extra and this activity
				// finishes. Otherwise the screen stays as it is.
				if (loadResult3.isSuccess()) {
					final ChainDreamQuoteInfo data = (ChainDreamQuoteInfo) loadResult3.data;
					if (data != null) {
						final Intent intent = new Intent(activity, ElectricityPaymentSuccessActivity.class);
						intent.putExtra("data", data);
						activity.startActivity(intent);
						activity.finish();
						return;
					}
					break;
				}
				break;
			}
		}
	}
}
