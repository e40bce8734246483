/*
 * Routes the result of one order-history request into the matching LiveData of an
 * OrderHistoryListViewModel, chosen by the integer kind given at construction. onSubscribe hands
 * each subscription to the view model's addDispos. onSuccess casts the result to the type that
 * kind expects and posts it through postPage, postList or directly. onFailure runs the base
 * handling and then posts the error to the same LiveData that kind fills on success, or to
 * errorLiveData for kinds outside 0 to 6.
 */
package io.garvotix.exchange.trading.ui.order.viewmodel

import androidx.room.AppHelpers
import app.loadstate.LoadResult
import app.model.ErrorResult
import app.http.observer.BaseObserver
import io.garvotix.exchange.base.entity.TPage
import io.garvotix.exchange.base.entity.WPage
import io.garvotix.exchange.kline.entity.FutureOrderHistoryPage
import io.reactivex.disposables.Disposable

class OrderHistoryCallback(
    private val viewModel: OrderHistoryListViewModel,
    private val kind: Int
) : BaseObserver() {

    /**
     * Kind 1 posts to spotPageLiveData; every other kind, including 2, posts to
     * futurePageLiveData.
     */
    fun postPage(page: WPage<*>) {
        when(kind) {
            1 -> {
                viewModel.spotPageLiveData.value = LoadResult(page)
            }
            else -> {
                viewModel.futurePageLiveData.value = LoadResult(page)
            }
        }
    }

    /**
     * Kind 0 wraps the whole list in one WPage built from its size twice and two false flags, so a
     * 4-item list becomes WPage(4, 4, false, false, list). Kind 3 posts the raw list to
     * listLiveData, and other kinds, such as 5, post it to ordersLiveData.
     */
    fun postList(list: List<*>) {
        when(kind) {
            0 -> {
                viewModel.spotPageLiveData.value = LoadResult(WPage(list.size, list.size, false, false, list))
            }
            3 -> {
                viewModel.listLiveData.value = LoadResult(list)
            }
            else -> {
                viewModel.ordersLiveData.value = LoadResult(list)
            }
        }
    }

    /**
     * Every branch runs the base handler first; only the receiving LiveData differs. Kinds 0 and 1
     * share spotPageLiveData, and kinds 5 and 6 share ordersLiveData.
     */
    override fun onFailure(errorCode: Int, errorMsg: String?) {
        when(kind) {
            0 -> {
                super.onFailure(errorCode, errorMsg)
                AppHelpers.postError(errorCode, errorMsg, viewModel.spotPageLiveData)
            }
            1 -> {
                super.onFailure(errorCode, errorMsg)
                AppHelpers.postError(errorCode, errorMsg, viewModel.spotPageLiveData)
            }
            2 -> {
                super.onFailure(errorCode, errorMsg)
                AppHelpers.postError(errorCode, errorMsg, viewModel.futurePageLiveData)
            }
            3 -> {
                super.onFailure(errorCode, errorMsg)
                AppHelpers.postError(errorCode, errorMsg, viewModel.listLiveData)
            }
            4 -> {
                super.onFailure(errorCode, errorMsg)
                AppHelpers.postError(errorCode, errorMsg, viewModel.tPageLiveData)
            }
            5 -> {
                super.onFailure(errorCode, errorMsg)
                AppHelpers.postError(errorCode, errorMsg, viewModel.ordersLiveData)
            }
            6 -> {
                super.onFailure(errorCode, errorMsg)
                AppHelpers.postError(errorCode, errorMsg, viewModel.ordersLiveData)
            }
            else -> {
                super.onFailure(errorCode, errorMsg)
                AppHelpers.postError(errorCode, errorMsg, viewModel.errorLiveData)
            }
        }
    }

    /**
     * All branches do the same thing, so the kind has no effect on subscription handling.
     */
    override fun onSubscribe(d: Disposable) {
        when(kind) {
            0 -> {
                super.onSubscribe(d)
                viewModel.addDispos(d)
            }
            1 -> {
                super.onSubscribe(d)
                viewModel.addDispos(d)
            }
            2 -> {
                super.onSubscribe(d)
                viewModel.addDispos(d)
            }
            3 -> {
                super.onSubscribe(d)
                viewModel.addDispos(d)
            }
            4 -> {
                super.onSubscribe(d)
                viewModel.addDispos(d)
            }
            5 -> {
                super.onSubscribe(d)
                viewModel.addDispos(d)
            }
            6 -> {
                super.onSubscribe(d)
                viewModel.addDispos(d)
            }
            else -> {
                super.onSubscribe(d)
                viewModel.addDispos(d)
            }
        }
    }

    /**
     * Each cast assumes the request for that kind emits that type; any other type throws
     * ClassCastException inside onSuccess.
     */
    override fun onSuccess(ret: Any?) {
        when(kind) {
            0 -> {
                postList(ret as List<Any>)
            }
            1 -> {
                postPage(ret as WPage<*>)
            }
            2 -> {
                postPage(ret as WPage<*>)
            }
            3 -> {
                postList(ret as List<Any>)
            }
            4 -> {
                ret as TPage<*>
                viewModel.tPageLiveData.value = LoadResult(ret)
            }
            5 -> {
                postList(ret as List<Any>)
            }
            6 -> {
                // Only the page's data is posted, not the page object, so observers of
                // ordersLiveData receive the same shape as from kind 5.
                ret as FutureOrderHistoryPage
                viewModel.ordersLiveData.value = LoadResult(ret.data)
            }
            else -> {
                // The result is cast to ErrorResult, but the LoadResult posted carries null
                // instead of it.
                ret as ErrorResult
                viewModel.errorLiveData.value = LoadResult(null)
            }
        }
    }
}
