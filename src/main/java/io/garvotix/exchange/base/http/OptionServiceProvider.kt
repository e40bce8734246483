/*
 * Creates the options API client from the Retrofit instance shared through OptionServiceHolder.
 */
package io.garvotix.exchange.base.http

import app.api.OptionsApi

internal object OptionServiceProvider : () -> OptionsApi {
    override fun invoke(): OptionsApi = OptionServiceHolder.retrofitService.value.create(OptionsApi::class.java)
}
