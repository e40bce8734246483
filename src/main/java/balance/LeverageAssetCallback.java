/*
 * Routes the outcome of one Rx request into one of two LiveData fields on LeverageAssetViewModel,
 * picked by the type code given at construction: 0 targets marginRisk, and any other value targets
 * marginAssets. A success wraps the payload in a LoadResult. A failure is posted onto the same
 * field through AppHelpers.postError. The subscription's Disposable is handed to the view model.
 */
package balance;

import androidx.room.AppHelpers;

import app.http.observer.BaseObserver;
import app.loadstate.LoadResult;
import io.garvotix.exchange.balance.ui.margin.viewmodel.LeverageAssetViewModel;
import io.garvotix.exchange.trading.ui.leverage.entity.MarginRiskBalance;
import io.reactivex.disposables.Disposable;

import java.util.List;

// 杠杆风险概览
public final class LeverageAssetCallback extends BaseObserver {

    /**
     * The type must match what the request emits, since onSuccess casts by type: 0 expects a
     * MarginRiskBalance, and others expect a List.
     */
    public LeverageAssetCallback(LeverageAssetViewModel vm, int type) {
        super();
        this.type = type;
        viewModel = vm;
    }

    public final LeverageAssetViewModel viewModel;
    public final int type;

    @Override
    public void onSuccess(Object o) {
        switch (type) {
            case 0:
                // A payload of any other class throws ClassCastException here.
                MarginRiskBalance marginRiskBalance = (MarginRiskBalance) o;
                viewModel.marginRisk.setValue(new LoadResult(marginRiskBalance));
                break;
            default:
                List list = (List) o;
                viewModel.marginAssets.setValue(new LoadResult(list));
                break;
        }
    }

    @Override
    public void onFailure(int errorCode, String msgInfo) {
        // Base failure handling runs first, then the error is posted to the field chosen by type.
        super.onFailure(errorCode, msgInfo);
        switch (type) {
            case 0:
                AppHelpers.postError(errorCode, msgInfo, viewModel.marginRisk);
                break;
            default:
                AppHelpers.postError(errorCode, msgInfo, viewModel.marginAssets);
                break;
        }
    }

    @Override
    public void onSubscribe(Disposable d) {
        super.onSubscribe(d);
        // Both branches register the Disposable in the same way, whatever the type.
        switch (type) {
            case 0:
                viewModel.addDispos(d);
                break;
            default:
                viewModel.addDispos(d);
                break;
        }
    }
}
