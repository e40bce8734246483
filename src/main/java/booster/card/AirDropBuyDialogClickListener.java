/*
 * Handles the airdrop buy dialog's buttons, and the mode picks the action: 0 leaves for spot
 * trading, 1 only closes the dialog, and any other value sends a purchase request. The purchase
 * reports its states to the view model's buyResultLiveData. AirDropBuyDialogObserver watches that
 * LiveData and, on success, closes the dialog and fetches data again.
 */
package booster.card;

import android.view.View;

import androidx.lifecycle.MutableLiveData;

import app.api.BoostApi;
import io.garvotix.exchange.balance.entity.CoinNameBean;
import io.garvotix.exchange.home.entity.airdrop.BoostInfo;
import io.garvotix.exchange.home.ui.card.AirDropBuyDialog;
import io.garvotix.exchange.home.ui.card.AirDropViewModel;
import io.garvotix.exchange.main.MainActivity;
import io.garvotix.exchange.trading.entitytype.ExchangeType;
import io.garvotix.exchange.trading.entitytype.TradingType;
import io.garvotix.exchange.utils.RxSchedulersHelper;
import io.garvotix.exchange.utils.Utils;
import app.datetime.JsonRequestBody;
import app.loadstate.LoadResult;

import java.util.HashMap;

public final class AirDropBuyDialogClickListener implements View.OnClickListener {
    public final int mode;
    public final AirDropBuyDialog dialog;

    public AirDropBuyDialogClickListener(AirDropBuyDialog dialog, int mode) {
        this.mode = mode;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        switch (this.mode) {
            case 0:
                // 关闭dialog
                int defaultFlag = AirDropBuyDialog.DEFAULT_FLAG;
                // The order is: dismiss the dialog, finish the host activity, then open trading
                // from that same host with a buy on the fixed spot pair.
                dialog.dismiss();

                // 关闭activity
                dialog.getHostActivity().finish();

                // 去交易
                CoinNameBean coinNameBean = new CoinNameBean("ASD/USDT", TradingType.BUY, ExchangeType.CASH);
                MainActivity.openTradeWithCoin(dialog.getHostActivity(), coinNameBean);
                return;
            case 1:
                // 关闭dialog
                int defaultFlag2 = AirDropBuyDialog.DEFAULT_FLAG;
                dialog.dismiss();
                return;
            default:
                LoadResult<BoostInfo> boostInfoLoadResult = dialog.viewModel.boostInfoLiveData.getValue();
                BoostInfo boostInfo = (BoostInfo) boostInfoLoadResult.data;
                // Without loaded boost info no request is sent, and the click does nothing.
                if (boostInfo != null) {
                    AirDropViewModel airDropViewModel = dialog.viewModel;
                    // 买力气卡
                    HashMap<String, String> params = new HashMap<>();
                    params.put("boosterId", boostInfo.getBoosterId() + "");
                    // Every click buys exactly one card.
                    params.put("number", 1 + "");
                    // A new 32-character random requestId is generated on each click, so each tap
                    // sends a distinct request.
                    params.put("requestId", Utils.getRandomString(32));
                    MutableLiveData<LoadResult<Object>> liveData = airDropViewModel.buyResultLiveData;
                    ((BoostApi) androidx.room.AppHelpers.serviceWithLoading(liveData, BoostApi.class))
                            .purchaseAirdropBoostCard(JsonRequestBody.fromMap(params))
                            .compose(RxSchedulersHelper.io_main())
                            .subscribe(airDropViewModel.createObserver2(liveData));
                }
        }
    }
}
