/*
 * Runs one of three redemption-dialog actions, chosen by type, each time the Rx source it is
 * subscribed to emits. The emitted value is ignored and all input comes from the dialog. Type 0
 * copies the available balance into the amount field. Type 1 sends a redemption request for the
 * typed amount, and the response flows into the view model's subscriptionData. Any other type
 * dismisses the dialog.
 */
package app.defi;

import androidx.lifecycle.MutableLiveData;

import app.api.DefiApi;
import app.datetime.JsonRequestBody;
import app.datetime.JsonUtils;
import app.http.RetrofitFactory;
import app.loadstate.LoadResult;

import io.garvotix.exchange.home.ui.defi.DialogDefiRedeem;
import io.garvotix.exchange.home.ui.defi.viewmodel.DeFiProductViewModel;
import io.garvotix.exchange.utils.DecimalUtil;
import io.garvotix.exchange.utils.RxSchedulersHelper;
import io.reactivex.functions.Consumer;

import java.util.HashMap;

import okhttp3.RequestBody;

public final class RedeemConsumer implements Consumer {
    // selects which of the dialog's click actions this instance runs
    public final int type;
    public final DialogDefiRedeem dialog;

    public RedeemConsumer(DialogDefiRedeem redeem, int type) {
        this.type = type;
        this.dialog = redeem;
    }

    @Override
    public final void accept(Object object) {
        switch (this.type) {
            case 0:
                this.dialog.getClass();
                // The balance is copied only when it parses to more than zero; otherwise the field
                // keeps its current text.
                if (DecimalUtil.getSafeDouble(this.dialog.availableAmount) > 0.0d) {
                    this.dialog.binding.etAmount.setText(this.dialog.availableAmount);
                    this.dialog.binding.etAmount.clearFocus();
                    // Puts the cursor after the copied text, so for "12.345" the selection index
                    // is 6.
                    this.dialog.binding.etAmount.setSelection(this.dialog.availableAmount.length());
                    return;
                }
                return;
            case 1:
                DeFiProductViewModel viewModel = this.dialog.viewModel;
                String number = this.dialog.binding.etAmount.getText().toString();
                String coin = this.dialog.assetCode;
                MutableLiveData data = viewModel.subscriptionData;
                // subscriptionData gets a new LoadResult before the call starts, and the same
                // LiveData then receives the response through createObserver.
                data.setValue(new LoadResult());
                HashMap<String, String> params = new HashMap<>();
                params.put("amount", number);
                params.put("asset", coin);
                // The amount goes into the JSON body exactly as typed, as text, next to the asset
                // code.
                RequestBody body = JsonRequestBody.jsonBody(JsonUtils.toJson(params));
                RetrofitFactory.createService(DefiApi.class).redeemDefi(body).compose(RxSchedulersHelper.io_main()).subscribe(viewModel.createObserver(data));
                return;
            default:
                this.dialog.dismiss();
                return;
        }
    }
}
