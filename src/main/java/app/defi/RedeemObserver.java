/*
 * Reacts to the redemption dialog's LiveData changes, chosen by type. Type 0 handles product
 * details: it fills the title, the redemption tip, the minimum-amount hint and the unit, then
 * requests finance balances into the view model's summaryData. Type 1 handles a balance list: it
 * finds the entry for the dialog's asset and stores its available amount on the dialog, where
 * RedeemConsumer's fill-all action reads it. Any other type handles the redemption result: on
 * success it closes the dialog and posts an EarnRefreshEvent, and on error it shows the error
 * message.
 */
package app.defi;

import androidx.lifecycle.Observer;

import app.api.DefiApi;
import app.api.WalletApi;
import app.datetime.DateUtils;
import events.EarnRefreshEvent;
import app.loadstate.LoadResult;
import app.auth.session.UserSession;

import com.ascendex.exchange.R;

import io.garvotix.exchange.balance.entity.NewCoinAsset;
import io.garvotix.exchange.home.ui.defi.DialogDefiRedeem;
import io.garvotix.exchange.home.ui.defi.entity.DefiDetailResponse;
import io.garvotix.exchange.utils.Constants;
import io.garvotix.exchange.utils.DecimalUtil;
import io.garvotix.exchange.utils.RxSchedulersHelper;
import io.garvotix.library.core.language.LanguageUtil;
import toast.ToastUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.TimeZone;

import org.greenrobot.eventbus.EventBus;

public final class RedeemObserver implements Observer {
    // selects which of the dialog's observers this instance acts as
    public final int type;
    public final DialogDefiRedeem dialog;

    public RedeemObserver(DialogDefiRedeem redeem, int type) {
        this.type = type;
        this.dialog = redeem;
    }

    /**
     * Returns 0 instead of throwing when the text is not a whole number, so "7.5", "" and null all
     * give 0.
     */
    private static int parseRedemptionDays(String days) {
        try {
            return Integer.parseInt(days);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    @Override
    public final void onChanged(Object object) {
        switch (this.type) {
            case 0:
                LoadResult response = (LoadResult) object;
                this.dialog.getClass();
                // A result that is not a success leaves the views untouched and skips the balance
                // request.
                if (response.isSuccess()) {
                    this.dialog.getClass();
                    DefiDetailResponse defiDetailResponse = (DefiDetailResponse) response.data;
                    if (defiDetailResponse != null) {
                        this.dialog.binding.tvTitle.setText(String.valueOf(defiDetailResponse.getProductName()) + " " + this.dialog.getResources().getString(R.string.defi_product_detail_buy));
                        // Both checks must pass. The value must be positive and also a whole
                        // number, so the Integer.parseInt calls below cannot throw. For example,
                        // "7.5" passes the first check but fails the second.
                        if (!(DecimalUtil.getSafeDouble(defiDetailResponse.getRedemptionDays()) <= 0.0d) && parseRedemptionDays(defiDetailResponse.getRedemptionDays()) > 0) {
                            String dayString = String.valueOf(defiDetailResponse.getRedemptionDays()) + this.dialog.getString(R.string.app_staking_day).toLowerCase();
                            String daysString = String.valueOf(defiDetailResponse.getRedemptionDays()) + this.dialog.getString(R.string.app_staking_days).toLowerCase();
                            // DateUtils.addDays gets the redemption days plus one, so 7 days
                            // passes 8.
                            long timestamp = DateUtils.addDays(new Date(defiDetailResponse.getTimestamp()), Integer.parseInt(defiDetailResponse.getRedemptionDays()) + 1).getTime();
                            String time;
                            if (LanguageUtil.isSimplifiedChinese()) {
                                time = DateUtils.formatIsoDate(timestamp);
                            } else {
                                // Other languages get a fixed yyyy.MM.dd pattern read in UTC, so
                                // the date shown does not depend on the device's time zone.
                                SimpleDateFormat format = new SimpleDateFormat("yyyy.MM.dd");
                                format.setTimeZone(TimeZone.getTimeZone("UTC"));
                                time = format.format(Long.valueOf(timestamp));
                            }
                            // The plural unit text is used only above one day; exactly one day
                            // uses the singular text.
                            this.dialog.binding.tvTip.setText(String.format(this.dialog.getString(R.string.app_investment_redeem_regular_tip2), Integer.parseInt(defiDetailResponse.getRedemptionDays()) > 1 ? daysString : dayString, time));
                        } else {
                            // Zero, negative, fractional or unparsable day counts fall back to the
                            // general tip that names the product.
                            this.dialog.binding.tvTip.setText(String.format(this.dialog.getString(R.string.app_investment_redeem_regular_tip1), Constants.showFilter(defiDetailResponse.getProductName())));
                        }
                        this.dialog.binding.etAmount.setHint(String.format(this.dialog.getString(R.string.app_investment_min_redeem_amount), "" + " " + DecimalUtil.formatThousands(defiDetailResponse.getMinRedemptionAmount())));
                        this.dialog.binding.tvUnit.setText(defiDetailResponse.getDepositAsset().getAsset());
                    }
                    ((WalletApi) androidx.room.AppHelpers.serviceWithLoading(this.dialog.viewModel.summaryData, WalletApi.class)).getFinanceBalances(UserSession.getAccountGroupId()).compose(RxSchedulersHelper.io_main()).compose(RxSchedulersHelper.ObsHandHttpResult()).subscribe(this.dialog.viewModel.createObserver(this.dialog.viewModel.summaryData));
                    return;
                }
                return;
            case 1:
                LoadResult data = (LoadResult) object;
                this.dialog.getClass();
                if (data.isSuccess()) {
                    // The label is reset to "0" first, so it still reads 0 when the list is empty
                    // or has no entry for this asset.
                    this.dialog.binding.tvAvailable.setText("0");
                    List<NewCoinAsset> balanceList = (List<NewCoinAsset>) data.data;
                    if (balanceList != null && !balanceList.isEmpty()) {
                        NewCoinAsset find = null;
                        Iterator<NewCoinAsset> iterator = balanceList.iterator();
                        while (true) {
                            if (!iterator.hasNext()) {
                                break;
                            }
                            NewCoinAsset balance = iterator.next();
                            // Asset codes are compared ignoring case, and the loop stops at the
                            // first match.
                            if (balance.getAssetCode().equalsIgnoreCase(this.dialog.assetCode)) {
                                find = balance;
                                break;
                            }
                        }
                        this.dialog.getClass();
                        if (find != null) {
                            // Keeps the raw amount string; the fill-all action in RedeemConsumer
                            // copies this same string into the amount field.
                            this.dialog.availableAmount = find.cashAccount.availableAmount;
                            this.dialog.binding.tvAvailable.setText(DecimalUtil.formatThousands(this.dialog.availableAmount));
                        }
                        return;
                    }
                    return;
                }
                return;
            default:
                LoadResult objectResult = (LoadResult) object;
                this.dialog.getClass();
                if (objectResult.isSuccess()) {
                    ToastUtils.showShort(this.dialog.getString(R.string.redemption_succeeded));
                    this.dialog.setShowsDialog(false);
                    this.dialog.dismiss();
                    // The event is posted only on success, after the dialog has been dismissed.
                    EventBus.getDefault().post(new EarnRefreshEvent());
                } else if (objectResult.isError()) {
                    this.dialog.setShowsDialog(false);
                    ToastUtils.showShort(objectResult.errorMessage);
                } else {
                    // Any state that is neither success nor error calls setShowsDialog(true).
                    this.dialog.setShowsDialog(true);
                }
                return;
        }
    }
}
