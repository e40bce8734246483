/*
 * Receives Rx responses for the transfer view model and posts them into its LiveData. The type
 * field chooses the target: 0 is collateralData, 1 is transferData, 2 is coinListData and any
 * other value is financialAssetData. List responses go through postResult, which wraps them in a
 * LoadResult. Type 1 instead expects a BaseHttpResult. Failures go to the same target through
 * AppHelpers.postError after the base handling, and every Disposable is passed to the model
 * through addDispos.
 */
package app.transfer;

import app.http.observer.BaseObserver;
import app.loadstate.LoadResult;
import io.garvotix.exchange.balance.entity.CoinAsset;
import io.garvotix.exchange.balance.entity.NewCoinAsset;
import io.garvotix.exchange.balance.ui.transferfund.TransferFutureViewModel;
import io.garvotix.exchange.balance.ui.wallet.viewmodel.CoinListViewModel;
import io.garvotix.exchange.base.entity.BaseHttpResult;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class TransferFutureCallback extends BaseObserver
{
    public final int type;
    public final TransferFutureViewModel model;

    public TransferFutureCallback(TransferFutureViewModel model, int type)
    {
        super();
        this.type = type;
        this.model = model;
    }

    /**
     * onSuccess calls this for every type except 1. LiveData.setValue must run on the main thread,
     * so responses have to arrive there.
     */
    public final void postResult(List list)
    {
        switch (this.type)
        {
            case 0:
                this.model.collateralData.setValue(new LoadResult(list));
                break;

            case 2:
                // Collections.sort reorders the incoming list in place before mapping, so the
                // caller's list is reordered too.
                Collections.sort(list, CoinListViewModel.coinComparator);
                ArrayList<NewCoinAsset> mapped = new ArrayList<>();

                // A raw cast requires CoinAsset items. Only the code, name, logo URL and
                // borrowable flag carry over into each NewCoinAsset.
                for (CoinAsset coin : (List<CoinAsset>) list)
                {
                    final NewCoinAsset asset = new NewCoinAsset();
                    asset.setAssetCode(coin.getAssetCode());
                    asset.setAssetName(coin.getAssetName());
                    asset.setLogoUrl(coin.getLogoUrl());
                    asset.setBorrowable(coin.isBorrowable());
                    mapped.add(asset);
                }

                this.model.coinListData.setValue(new LoadResult(mapped));
                break;
            default:
                this.model.financialAssetData.setValue(new LoadResult(list));
                break;
        }
    }

    /**
     * The base class handles the failure first, and then the error is posted to the LiveData that
     * matches the type.
     */
    @Override public final void onFailure(int errorCode, String errorMessage)
    {
        switch (this.type)
        {
            case 0:
                super.onFailure(errorCode, errorMessage);
                androidx.room.AppHelpers.postError(errorCode, errorMessage, this.model.collateralData);
                break;

            case 1:
                super.onFailure(errorCode, errorMessage);
                androidx.room.AppHelpers.postError(errorCode, errorMessage, this.model.transferData);
                break;

            case 2:
                super.onFailure(errorCode, errorMessage);
                androidx.room.AppHelpers.postError(errorCode, errorMessage, this.model.coinListData);
                break;
            default:
                super.onFailure(errorCode, errorMessage);
                androidx.room.AppHelpers.postError(errorCode, errorMessage, this.model.financialAssetData);
        }
    }

    @Override public final void onSubscribe(Disposable d)
    {
        switch (this.type)
        {
            case 0:
                super.onSubscribe(d);
                this.model.addDispos(d);
                break;

            case 1:
                super.onSubscribe(d);
                this.model.addDispos(d);
                break;

            case 2:
                super.onSubscribe(d);
                this.model.addDispos(d);
                break;

            default:
                super.onSubscribe(d);
                this.model.addDispos(d);
        }
    }

    @Override public final void onSuccess(Object response)
    {
        switch (this.type)
        {
            case 0:
                postResult((List) response);
                break;
            case 1:
                final BaseHttpResult res = (BaseHttpResult) response;
                // A response can report failure inside its body. In that case an error LoadResult
                // is built from its code and message, and otherwise the whole result is posted.
                if (res.isSuccess())
                {
                    this.model.transferData.setValue(new LoadResult(res));
                }
                else
                {
                    this.model.transferData.setValue(new LoadResult(res.code, res.message));
                }
                break;
            case 2:
                postResult((List) response);
                break;
            default:
                postResult((List) response);
                break;
        }
    }
}
