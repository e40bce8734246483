/*
 * Handles a cash request's result: success only casts the result to a nullable BaseHttpResult, and
 * failure runs the base handling and then toasts the message.
 */
package io.garvotix.exchange.trading.ui.cash

import io.garvotix.exchange.base.entity.BaseHttpResult

import app.http.observer.BaseObserver
import toast.ToastUtils

class CashRequestCallback : BaseObserver() {
    override fun onSuccess(result: Any?) {
        result as BaseHttpResult<*>?
    }

    override fun onFailure(errorCode: Int, message: String?) {
        super.onFailure(errorCode, message)
        ToastUtils.showShort(message)
    }
}
