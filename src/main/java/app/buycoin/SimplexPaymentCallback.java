/*
 * Turns the outcome of a payment-order call into a LoadResult posted on the view model's
 * orderResult. A failure keeps the base observer's handling and posts the code and message. A
 * success builds a checkout URL from the response's Location header.
 */
package app.buycoin;

import app.http.observer.BaseObserver;
import app.loadstate.LoadResult;
import io.garvotix.exchange.home.ui.bank.BuyCoinWithBankCardViewModel;

import retrofit2.Response;

public final class SimplexPaymentCallback extends BaseObserver {

    public final BuyCoinWithBankCardViewModel viewModel;

    public SimplexPaymentCallback(BuyCoinWithBankCardViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void onFailure(int code, String message) {
        super.onFailure(code, message);
        // postValue lets this run off the main thread; observers get the value later on the main
        // thread.
        viewModel.orderResult.postValue(new LoadResult(code, message));
    }

    @Override
    public void onSuccess(Object response) {
        Response result = (Response) response;
        // The Location header value is appended directly to the fixed checkout origin to form the
        // URL posted as the success result.
        String url = "https://checkout.simplexcc.com" + result.headers().get("Location");
        viewModel.orderResult.postValue(new LoadResult(url));
    }
}
