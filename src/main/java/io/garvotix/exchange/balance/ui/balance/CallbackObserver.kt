/*
 * Routes the callbacks of one RxJava observable into one UI target, picked by mode. Mode 0 gathers
 * NewCoinAsset items into a LeverageAssetsListFragment and refreshes its list on completion. Mode
 * 1 feeds ticks into a CountDownTimeViewModel, and mode 2 moves a SplashActivity on to the main
 * screen. Mode 3 watches values for an AvailableContractsFragment, and any other mode writes
 * strings into an OptionTimerView. Each callback casts target to the type its mode expects, so a
 * mismatched pair throws ClassCastException on the first callback.
 */
package io.garvotix.exchange.balance.ui.balance

import io.garvotix.exchange.balance.entity.NewCoinAsset
import io.garvotix.exchange.base.viewmodel.CountDownTimeViewModel
import io.garvotix.exchange.main.SplashActivity
import io.garvotix.exchange.trading.options.contracts.AvailableContractsFragment
import io.garvotix.exchange.trading.options.contracts.ContractDetailCallback
import io.garvotix.exchange.trading.options.helper.OptionTimerView
import app.cache.ConfigCacheRegistry
import androidx.room.AppHelpers
import io.reactivex.Observer
import io.reactivex.disposables.Disposable

// Shared observer; mode selects the target type and how each callback is handled.
class CallbackObserver (private val target: Any, private val mode: Int) : Observer<Any> {

    /**
     * Called only from onNext in modes 1 and 2, so the else branch serves mode 2. It navigates
     * only when both caches hold items and the tick is above 2: a tick of 3 navigates and a tick
     * of 2 waits.
     */
    fun handleTick(tick: Long) {
        when (mode) {
            1 -> (target as CountDownTimeViewModel).remainingTime.value = tick
            else -> {
                target as SplashActivity
                if (ConfigCacheRegistry.getProductCache().items.isNotEmpty()
                    && AppHelpers.getFuturesConfig().items.isNotEmpty()
                    && tick > 2
                ) {
                    target.navigateToMain()
                }
            }
        }
    }

    /**
     * Stores the Disposable on the target so that the target can cancel the stream. Mode 0 keeps
     * nothing, and mode 3 both stores it and registers it through addDisposable.
     */
    override fun onSubscribe(d: Disposable) {
        when (mode) {
            0 -> {}
            1 -> (target as CountDownTimeViewModel).countDownDisposable = d
            2 -> {
                target as SplashActivity
                target.disposable = d
            }
            3 -> {
                target as AvailableContractsFragment
                target.countDownDisposable = d
                target.addDisposable(d)
            }
            else -> (target as OptionTimerView).timerDisposable = d
        }
    }

    override fun onNext(value: Any) {
        when (mode) {
            0 -> {
                val filter = value as NewCoinAsset
                (target as LeverageAssetsListFragment).assets.add(
                    filter
                )
            }

            1 -> handleTick(value as Long)

            2 -> handleTick(value as Long)

            3 -> {
                // Kotlin's % keeps the sign of the dividend, so -6 gives 0 and -4 gives -1.
                // timeSettleEnd therefore runs only for negative multiples of 3, such as -3 and
                // -6.
                val remainder = ((value as Number).toLong() % 3).toInt()
                val timeLeft = (value as Number).toLong()
                if (timeLeft < 0 && remainder == 0) {
                    (target as AvailableContractsFragment).timeSettleEnd()
                }
            }

            else -> {
                (target as OptionTimerView).textView.text =
                    value as String
            }
        }
    }

    /**
     * Only mode 2 reacts, so a failed stream still leaves the splash screen. All other modes
     * ignore errors.
     */
    override fun onError(e: Throwable) {
        when (mode) {
            2 -> (target as SplashActivity).navigateToMain()
        }
    }

    override fun onComplete() {
        when (mode) {
            1 -> (target as CountDownTimeViewModel).remainingTime.value = 0L
            2 -> (target as SplashActivity).navigateToMain()
            0 -> {
                target as LeverageAssetsListFragment
                if (target.assets.size > 0) {
                    // The changed range starts at position 1 and covers assets.size items.
                    target.adapter.notifyItemRangeChanged(1, target.assets.size)
                    target.binding.emptyLayout.showContent()
                } else {
                    target.adapter.notifyDataSetChanged()
                    // With no assets, the empty state is shown at once, and the cursor goes back
                    // to the end of the search text 100 ms later.
                    target.searchEditText.postDelayed(SearchSelectionRunnable(LeverageAssetsListObserver(target), 0), 100)
                    target.binding.emptyLayout.showEmpty()
                }
            }

            3 -> {}

            else -> {
                target as OptionTimerView
                // The timer shows a placeholder when it ends, and the listener is refreshed only
                // if it is a ContractDetailCallback. Any other non-null listener makes the cast
                // throw.
                target.textView.text = "--:--:--"
                target.listener?.let {
                    it as ContractDetailCallback
                    it.activity.refresh()
                }
            }
        }
    }
}
