/*
 * Builds a new default BankRequestParam on every invocation of this function object.
 */
package io.garvotix.exchange.dashboard.earn.ui.qew.preview

import io.garvotix.exchange.home.ui.bank.entity.BankRequestParam

internal object BankRequestParamProvider : () -> BankRequestParam {

    override fun invoke(): BankRequestParam {
        return BankRequestParam()
    }
}
