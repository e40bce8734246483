/*
 * Handles the results of futures network requests for FuturesViewModel, choosing the handling by
 * kind. Position-mode queries and mode changes set marginMode, position loads post into
 * positionResult, and pricing and reward-collateral results are stored directly. Subscription,
 * success and failure each switch on the same kind, so a kind that needs different handling needs
 * a branch in each. On success, unmatched kinds fall through to the mode-change branch; on
 * subscribe and failure, they go to the base observer.
 */
package io.garvotix.exchange.trading.ui.futures.viewmodel

import android.content.res.Resources
import app.http.observer.BaseObserver
import app.loadstate.LoadResult
import com.ascendex.exchange.R
import toast.ToastUtil
import io.garvotix.exchange.trading.entitytype.PositionMode
import io.garvotix.exchange.trading.ui.entity.FuturesAllPosition
import io.garvotix.exchange.trading.ui.entity.RewardCollateralResponse
import io.garvotix.exchange.trading.ui.entity.FuturesPricingData
import io.garvotix.exchange.trading.ui.futures.util.FuturesMode
import io.reactivex.disposables.Disposable

/**
 * kind selects how the result is handled: 0 position mode, 1 position load, 2 pricing, 3 the
 * reward-collateral list, and anything else a mode change.
 */
class FuturesCallback(
    val viewModel: FuturesViewModel,
    val kind: Int,
) : BaseObserver() {

    /**
     * Kinds 0, 2, 3 and 4 also hand the disposable to the view model's addDispos. Every other
     * kind, including 1, only reaches the base observer.
     */
    override fun onSubscribe(disposable: Disposable) {
        when (kind) {
            0 -> {
                super.onSubscribe(disposable)
                viewModel.addDispos(disposable)
            }

            2 -> {
                super.onSubscribe(disposable)
                viewModel.addDispos(disposable)
            }

            3 -> {
                super.onSubscribe(disposable)
                viewModel.addDispos(disposable)
            }

            4 -> {
                super.onSubscribe(disposable)
                viewModel.addDispos(disposable)
            }

            else -> super.onSubscribe(disposable)
        }
    }

    override fun onSuccess(result: Any?) {
        when (kind) {
            0 -> {
                // The match order matters: "Hedge" in any case gives HEDGE, then a case-sensitive
                // "net" substring gives ONE_WAY, and anything else gives MULTI, so "NET" ends as
                // MULTI.
                val mode = result as PositionMode
                if (mode.positionMode.equals("Hedge", true)) {
                    viewModel.marginMode.value = FuturesMode.HEDGE
                    return
                } else if (mode.positionMode.contains("net", false)) {
                    viewModel.marginMode.value = FuturesMode.ONE_WAY
                    return
                } else {
                    viewModel.marginMode.value = FuturesMode.MULTI
                    return
                }
            }

            1 -> {
                val positions = result as FuturesAllPosition
                // postValue lets this result arrive off the main thread; the positions are wrapped
                // as a successful LoadResult.
                viewModel.positionResult.postValue(LoadResult<FuturesAllPosition>(positions))
            }

            2 -> {
                // Assigning value, unlike postValue, must happen on the main thread; a null result
                // clears pricingData.
                val pd = result as FuturesPricingData?
                viewModel.pricingData.value = pd
            }

            3 -> {
                @Suppress("UNCHECKED_CAST")
                viewModel.rewardCollateral.value = result as List<RewardCollateralResponse>?
            }

            else -> {
                // A mode change only tells hedge apart from the rest, so here any other mode maps
                // to ONE_WAY, never MULTI. Positions are then reloaded through refreshPosition,
                // and a success toast shows for 2000 ms.
                val mode = result as PositionMode
                if (mode.positionMode.equals("hedge", true)) {
                    viewModel.marginMode.value = FuturesMode.HEDGE
                } else {
                    viewModel.marginMode.value = FuturesMode.ONE_WAY
                }
                viewModel.refreshPosition()
                try {
                    ToastUtil.showToast(
                        ToastUtil.context.resources
                            .getText(R.string.futures_change_mode_success),
                        2000L
                    )
                } catch (e: Resources.NotFoundException) {
                    ToastUtil.showToast(R.string.futures_change_mode_success.toString(), 2000L)
                }
            }
        }
    }

    override fun onFailure(code: Int, message: String?) {
        when (kind) {
            // Kind 1 forwards failures to positionResult, so observers of that event see both
            // outcomes.
            1 -> {
                super.onFailure(code, message)
                viewModel.positionResult.postValue(LoadResult(code, message))
            }

            // Kind 4 also shows the server message as a toast; all kinds other than 1 and 4 get
            // only the base observer's handling.
            4 -> {
                super.onFailure(code, message)
                ToastUtil.showToast(message)
            }

            else -> super.onFailure(code, message)
        }
    }
}
