/*
 * Routes the result of one request to one of three LiveData on OverViewViewModel, picked by the
 * type given at construction: 0 for the account balance, 1 for 24h asset performance, and any
 * other value for asset detail. Each subscription is added to the view model's disposables before
 * results arrive. A success wraps the payload in a LoadResult. A failure first goes through the
 * base observer and then reaches the matching LiveData as an error result.
 */
package io.garvotix.exchange.dashboard.overview

import androidx.room.AppHelpers
import app.http.observer.BaseObserver
import app.loadstate.LoadResult
import io.garvotix.exchange.balance.entity.CoinAsset
import io.garvotix.exchange.dashboard.myassets.AccountBalance
import io.garvotix.exchange.dashboard.overview.entity.YourAssetBalanceDataWrapper
import io.reactivex.disposables.Disposable

class OverViewCallback(private val viewModel: OverViewViewModel, private val type: Int) : BaseObserver() {
    /**
     * All three branches do the same thing, so every request type registers its Disposable with
     * the view model no matter which type it is.
     */
    override fun onSubscribe(d: Disposable) {
        when (type) {
            0 -> {
                super.onSubscribe(d)
                viewModel.addDispos(d)
            }
            1 -> {
                super.onSubscribe(d)
                viewModel.addDispos(d)
            }
            else -> {
                super.onSubscribe(d)
                viewModel.addDispos(d)
            }
        }
    }

    override fun onSuccess(data: Any?) {
        when (type) {
            0 -> {
                // The non-null cast throws if the payload is null or of another class, and
                // setValue must run on the main thread.
                viewModel.accountBalanceLiveData.setValue(LoadResult(data as AccountBalance))
            }
            1 -> {
                // The nullable cast lets a null payload through as a LoadResult holding null, and
                // postValue may be called from any thread.
                viewModel.yourAssets24hPerformanceLiveData.postValue(LoadResult(data as YourAssetBalanceDataWrapper?))
            }
            else -> {
                viewModel.assetDetailLiveData.setValue(LoadResult(data as CoinAsset))
            }
        }
    }

    override fun onFailure(code: Int, message: String?) {
        when (type) {
            0 -> {
                super.onFailure(code, message)
                // Types 0 and 2 report errors through AppHelpers.postError, while type 1 builds
                // the error LoadResult itself.
                AppHelpers.postError(code, message, viewModel.accountBalanceLiveData)
            }
            1 -> {
                super.onFailure(code, message)
                viewModel.yourAssets24hPerformanceLiveData.postValue(LoadResult(code, message))
            }
            else -> {
                super.onFailure(code, message)
                AppHelpers.postError(code, message, viewModel.assetDetailLiveData)
            }
        }
    }

}
