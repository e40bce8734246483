/*
 * Feeds the two withdrawal slatepack requests into WithdrawMwcCoinViewModel: type 0 publishes the
 * slatepack info, any other value the slatepack entity. Failures run the base observer and then
 * post the error to the same LiveData.
 */
package app.balance;

import app.http.observer.BaseObserver;
import app.loadstate.LoadResult;
import io.garvotix.exchange.balance.entity.WithdrawSlatepackEntity;
import io.garvotix.exchange.balance.entity.WithdrawSlatepackInfo;
import io.garvotix.exchange.balance.viewmodel.WithdrawMwcCoinViewModel;

public final class WithdrawMwcCoinCallback extends BaseObserver {
    public final WithdrawMwcCoinViewModel model;
    /**
     * Any value other than 0 selects the slatepack-entity LiveData for both success and failure.
     */
    public final int type;

    public WithdrawMwcCoinCallback(WithdrawMwcCoinViewModel viewModel, int type) {
        this.type = type;
        this.model = viewModel;
    }

    @Override
    public final void onFailure(int code, String msg) {
        switch (type) {
            case 0:
                super.onFailure(code, msg);
                androidx.room.AppHelpers.postError(code, msg, model.slatepackInfoData);
                break;
            default:
                super.onFailure(code, msg);
                androidx.room.AppHelpers.postError(code, msg, model.slatepackEntityData);
                break;
        }
    }

    @Override
    public final void onSuccess(Object info) {
        switch (type) {
            case 0:
                WithdrawSlatepackInfo withdrawSlatepackInfo = (WithdrawSlatepackInfo) info;
                model.slatepackInfoData.setValue(new LoadResult(withdrawSlatepackInfo));
                break;
            default:
                WithdrawSlatepackEntity withdrawSlatepackEntity = (WithdrawSlatepackEntity) info;
                model.slatepackEntityData.setValue(new LoadResult(withdrawSlatepackEntity));
                break;
        }
    }
}
