/*
 * Reacts to Rx emissions for the DeFi product detail screen, and the action code fixed at
 * construction picks the behaviour. Code 0 takes a Boolean that enables or disables the input
 * action button; when it is true, it also sets the input source and posts a scroll. Code 1 submits
 * a deposit of the typed amount, or opens login when no user is logged in. Any other code opens
 * the yield farming agreement page in a web view. Every branch works on the activity's views, so
 * emissions must be delivered on the Android main thread.
 */
package app.defi;

import androidx.lifecycle.MutableLiveData;

import com.ascendex.exchange.R;

import app.api.DefiApi;
import app.websocket.ApiHostProvider;
import app.http.RetrofitFactory;
import app.loadstate.LoadResult;
import app.auth.session.UserSession;
import app.datetime.JsonRequestBody;
import app.datetime.JsonUtils;

import io.garvotix.exchange.account.ui.login.LoginNavigator;
import io.garvotix.exchange.home.ui.defi.DeFiProductDetailActivity;
import io.garvotix.exchange.home.ui.defi.viewmodel.DeFiProductViewModel;
import io.garvotix.exchange.main.webview.BridgeWebViewActivity;
import io.garvotix.exchange.utils.RxSchedulersHelper;
import io.reactivex.functions.Consumer;

import java.util.HashMap;

import okhttp3.RequestBody;

/**
 * Each instance serves one fixed action, so the screen needs a separate instance for each
 * behaviour.
 */
public final class DefiActionConsumer implements Consumer {
    public final int action;
    public final DeFiProductDetailActivity activity;

    public DefiActionConsumer(DeFiProductDetailActivity deFiProductDetailActivity, int action) {
        this.action = action;
        this.activity = deFiProductDetailActivity;
    }

    @Override // io.reactivex.functions.Consumer
    public final void accept(Object obj) {
        int action = this.action;
        DeFiProductDetailActivity deFiProductDetailActivity = this.activity;
        switch (action) {
            case 0: {
                // For action 0 the emitted value must be a Boolean: another type fails the cast,
                // and null fails when it is unboxed.
                Boolean enabled = (Boolean) obj;
                deFiProductDetailActivity.binding.btnInputAction.setEnabled(enabled.booleanValue());
                if (enabled.booleanValue()) {
                    // The input source becomes 1 here and 2 in the seek bar listener, so the
                    // activity can tell which control last drove the amount.
                    deFiProductDetailActivity.inputSource = 1;
                    // Posting queues the scroll on the view's message queue instead of running it
                    // inside this callback.
                    deFiProductDetailActivity.binding.scrollView.post(new ScrollRunnable(deFiProductDetailActivity, 1));
                    return;
                }
                return;
            }
            case 1: {
                int state = DeFiProductDetailActivity.STATE;
                // A logged-out tap only opens login; nothing here submits the deposit after login
                // succeeds.
                if (!UserSession.instance.isLoggedIn()) {
                    LoginNavigator.open(deFiProductDetailActivity);
                    return;
                }
                DeFiProductViewModel deFiProductViewModel = deFiProductDetailActivity.viewModel;
                // The amount is sent as the raw field text. Typing "12.5" gives the body
                // {"amount":"12.5","asset":…}, where the asset is productAsset, not depositAsset.
                String amount = deFiProductDetailActivity.binding.etAmount.getText().toString();
                String asset = deFiProductDetailActivity.productAsset;
                MutableLiveData depositData = deFiProductViewModel.depositData;
                // Observers of depositData first receive an empty LoadResult, and the same
                // LiveData is then passed to createObserver for the request.
                depositData.setValue(new LoadResult());
                HashMap hashMap = new HashMap<>();
                hashMap.put("amount", amount);
                hashMap.put("asset", asset);
                RequestBody requestBody = JsonRequestBody.jsonBody(JsonUtils.toJson2(hashMap));
                RetrofitFactory.createService(DefiApi.class).depositDefi(requestBody)
                        .compose(RxSchedulersHelper.io_main())
                        .subscribe(deFiProductViewModel.createObserver(depositData));
                return;
            }
            default: {
                int state = DeFiProductDetailActivity.STATE;
                // The URL is the base URL followed directly by a relative path, so a base URL that
                // ends in "/" gives a well-formed address.
                String string = deFiProductDetailActivity.getResources().getString(R.string.defi_yield_farming_agreement);
                StringBuilder urlBuilder = new StringBuilder();
                urlBuilder.append(ApiHostProvider.getInstance().getBaseUrl());
                urlBuilder.append("static/terms/DeFi-Yield-Farming-Agreement.html");
                BridgeWebViewActivity.start(deFiProductDetailActivity, urlBuilder.toString(), string, false);
                return;
            }
        }
    }
}
