/*
 * Delivers one Rx request's result into PointCardViewModel, with the field chosen by the type
 * code. Type 0 fills cardInfo with a PointCardResponse. Type 1 fills tokenBalance with a
 * BmxAssetResponse. Any other value reads the payload as a BaseHttpResult and publishes a
 * requestId into purchaseRequestId. Every type registers its Disposable with the view model on
 * subscribe, and only the default type also posts failures into its field.
 */
package balance;

import android.text.TextUtils;

import androidx.room.AppHelpers;

import app.http.observer.BaseObserver;
import app.loadstate.LoadResult;
import io.garvotix.exchange.balance.entity.BmxAssetResponse;
import io.garvotix.exchange.balance.ui.margin.viewmodel.PointCardViewModel;
import io.garvotix.exchange.base.entity.BaseHttpResult;
import io.garvotix.exchange.kline.entity.PointCardResponse;
import io.reactivex.disposables.Disposable;

import org.json.JSONException;
import org.json.JSONObject;

public final class PointCardCallback extends BaseObserver {

    public PointCardCallback(PointCardViewModel viewModel, int type) {
        super();
        this.viewModel = viewModel;
        this.type = type;
    }

    public final PointCardViewModel viewModel;
    public final int type;

    @Override
    public void onSubscribe(Disposable d) {
        super.onSubscribe(d);
        switch (type) {
            case 0:
                viewModel.addDispos(d);
                break;
            case 1:
                viewModel.addDispos(d);
                break;
            default:
                viewModel.addDispos(d);
                break;
        }
    }

    @Override
    public void onSuccess(Object o) {
        switch (type) {
            case 0:
                PointCardResponse flow = (PointCardResponse) o;
                viewModel.cardInfo.setValue(new LoadResult<>(flow));
                break;
            case 1:
                BmxAssetResponse asset = (BmxAssetResponse) o;
                viewModel.tokenBalance.setValue(new LoadResult<>(asset));
                break;
            default:
                // For the default type the raw response is unpacked, and its data is turned into a
                // string and parsed as a JSON object.
                BaseHttpResult m = (BaseHttpResult) o;
                try {
                    Object data = m.data;
                    // Null or empty data publishes the response's code and message instead of an
                    // id, so a response with null data and code 5 gives LoadResult(5, message).
                    if (data != null && !TextUtils.isEmpty(data.toString())) {
                        JSONObject json = new JSONObject(m.data.toString());
                        // optString yields an empty string when the key is absent, so a JSON
                        // object without requestId still publishes a result.
                        String requestId = json.optString("requestId");
                        viewModel.purchaseRequestId.setValue(new LoadResult<>(requestId));
                    } else {
                        viewModel.purchaseRequestId.setValue(new LoadResult<>(m.code, m.message));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
        }
    }

    @Override
    public void onFailure(int errorCode, String msgInfo) {
        // Only the default type forwards the error into purchaseRequestId; types 0 and 1 get base
        // handling alone.
        switch (type) {
            case 0:
                super.onFailure(errorCode, msgInfo);
                break;
            case 1:
                super.onFailure(errorCode, msgInfo);
                break;
            default:
                super.onFailure(errorCode, msgInfo);
                AppHelpers.postError(errorCode, msgInfo, viewModel.purchaseRequestId);
                break;
        }
    }
}
