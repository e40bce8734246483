/*
 * Handles three clicks on PurchasePointCardActivity, picked by type: 0 opens the purchase list, 1
 * closes the screen, and any other value buys point cards. The purchase path needs a signed-in
 * session and a loaded pointCard, builds a JSON body from the card id and quantity, sends it
 * through WalletApi, and hands the response to a PointCardCallback built on the activity's view
 * model.
 */
package app.margin;

import android.content.Intent;
import android.view.View;

import app.api.WalletApi;
import app.auth.session.UserSession;
import app.datetime.JsonRequestBody;
import app.datetime.JsonUtils;
import app.http.RetrofitFactory;
import app.loadstate.LoadResult;
import balance.PointCardCallback;
import io.garvotix.exchange.account.ui.login.LoginNavigator;
import io.garvotix.exchange.balance.ui.margin.PurchaseListActivity;
import io.garvotix.exchange.balance.ui.margin.PurchasePointCardActivity;
import io.garvotix.exchange.balance.ui.margin.viewmodel.PointCardViewModel;
import io.garvotix.exchange.utils.RxSchedulersHelper;

import java.util.HashMap;

public final class PurchasePointCardClickListener implements View.OnClickListener {
    public final int type;
    public final PurchasePointCardActivity activity;

    public PurchasePointCardClickListener(PurchasePointCardActivity activity, int type) {
        this.type = type;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        PurchasePointCardActivity activity = this.activity;
        switch (type) {
            case 0:
                activity.startActivity(new Intent(activity, PurchaseListActivity.class));
                return;
            case 1:
                activity.finish();
                return;
            default:
                UserSession session = UserSession.instance;
                // Without a session the user is sent to login; with a session but no card detail
                // loaded yet, the click does nothing.
                if (session.isLoggedIn()) {
                    if (activity.pointCard != null) {
                        final PointCardViewModel viewModel = activity.viewModel;
                        // cardId is parsed from a string, so a non-numeric id throws
                        // NumberFormatException here.
                        int i = Integer.parseInt(activity.pointCard.cardId);
                        int intValue = activity.binding.amountView.getAmount();
                        if (session.isLoggedIn()) {
                            // A fresh LoadResult is posted to purchaseResult before the request
                            // goes out, so its observers see a new state first.
                            viewModel.purchaseResult.setValue(new LoadResult());
                            HashMap<String, Integer> paramsMap = new HashMap<>();
                            paramsMap.put("cardId", i);
                            paramsMap.put("numOfCards", intValue);
                            RetrofitFactory.createService(WalletApi.class).purchasePrepaidInterestCard(JsonRequestBody.jsonBody(JsonUtils.toJson2(paramsMap))).compose(RxSchedulersHelper.io_main()).subscribe(new PointCardCallback(viewModel, 2));
                            return;
                        }
                        return;
                    }
                    return;
                }
                LoginNavigator.launch(activity);
                return;
        }
    }
}
