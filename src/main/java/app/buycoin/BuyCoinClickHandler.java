/*
 * Serves as the one listener object for the buy screen's payment-method list and its confirm
 * button, working directly on the activity's shared state. A list tap selects a method, applies
 * the resulting method list if there is one, and reloads payment methods with the updated request
 * parameters. The button posts a create-order request built from the activity's current amounts
 * and request parameters. The reply lands in the view model's orderResponse, and a button-click
 * analytics event is logged with the provider and payment method.
 */
package app.buycoin;

import android.os.Bundle;
import android.view.View;

import androidx.lifecycle.MutableLiveData;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;

import app.analytics.AnalyticsTracker;
import app.api.FiatPaymentApi;
import app.bank.BankPaymentListener;
import app.datetime.JsonRequestBody;
import app.datetime.JsonUtils;
import dialog.listeners.ButtonClickCallback;
import io.garvotix.exchange.home.ui.bank.BuyCoinWithBankCardActivity;
import io.garvotix.exchange.home.ui.bank.BuyCoinWithBankCardViewModel;
import io.garvotix.exchange.home.ui.bank.entity.BankRequestParam;
import io.garvotix.exchange.home.ui.bank.entity.PaymentMethodListInfo;
import io.garvotix.exchange.utils.RxSchedulersHelper;

import java.util.HashMap;

import okhttp3.RequestBody;

public final class BuyCoinClickHandler implements OnItemClickListener, ButtonClickCallback, BankPaymentListener {

    public final BuyCoinWithBankCardActivity activity;

    public BuyCoinClickHandler(BuyCoinWithBankCardActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The position indexes the adapter's current data, so it must match the list the user
        // tapped. Each item is cast to PaymentMethodListInfo.
        PaymentMethodListInfo info = (PaymentMethodListInfo) activity.paymentMethodAdapter.getData().get(position);
        activity.selectPaymentMethod(info, position);
        // Read after selectPaymentMethod runs, so it reflects that selection; applyPaymentMethod
        // is skipped when it is null.
        PaymentMethodListInfo paymentMethodList = activity.requestParam.paymentMethodList;
        if (paymentMethodList != null) {
            activity.applyPaymentMethod(paymentMethodList);
        }
        // The reload sends requestParam as updated above, and the progress indicator is shown once
        // the request has been started.
        activity.viewModel.loadPaymentMethods(activity.requestParam);
        activity.showProgressbarLoading();
    }

    @Override
    public void onButtonClick() {
        BuyCoinWithBankCardActivity activity = this.activity;
        BuyCoinWithBankCardViewModel viewModel = activity.viewModel;
        String fiatAmount = activity.fiatAmount;
        String cryptoAmount = activity.cryptoAmount;
        BankRequestParam requestParam = activity.requestParam;
        // The amounts are the strings the amount watcher stored, which may be "0.0" for empty
        // input; nowTs is the current time in milliseconds as text.
        HashMap map = new HashMap<>();
        map.put("fiatCurrency", requestParam.source);
        map.put("fiatTotalAmount", fiatAmount);
        map.put("nowTs", "" + System.currentTimeMillis());
        map.put("redirect_url", "https://exchange.example/en-us/otc/bank-otc");
        map.put("requestedDigitalAmount", cryptoAmount);
        map.put("requestedDigitalCurrency", requestParam.target);
        map.put("supplier", requestParam.supplier);
        map.put("paymentMethodId", requestParam.paymentMethod);
        // The map is serialised to JSON and sent as the request body.
        RequestBody body = JsonRequestBody.create(JsonUtils.toJson(map));
        // The same orderResponse LiveData goes to both serviceWithLoading and the view model's
        // observer, so loading and result for this call are tracked on it.
        MutableLiveData orderResponse = viewModel.orderResponse;
        ((FiatPaymentApi) androidx.room.AppHelpers.serviceWithLoading(orderResponse, FiatPaymentApi.class)).createOrder(body)
                .compose(RxSchedulersHelper.ObsResultWithMain())
                .subscribe(viewModel.createObserver(orderResponse));

        // Logged straight after subscribing, before and regardless of the order request's outcome.
        String supplier = activity.requestParam.supplier;
        String paymentMethod = activity.requestParam.paymentMethodName;
        Bundle bundle = new Bundle();
        bundle.putString("provider", supplier);
        bundle.putString("payMethod", paymentMethod);
        AnalyticsTracker.logEventWithBundle(bundle, "法币购买按钮点击");
    }
}
