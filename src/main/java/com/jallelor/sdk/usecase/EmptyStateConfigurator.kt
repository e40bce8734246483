package com.jallelor.sdk.usecase

import com.tinder.e_2

internal object EmptyStateConfigurator : (e_2) -> Unit {

    /**
     * Leaves the state untouched, so no event class is paired here.
     */
    private fun configureEmpty(state: e_2) {    }

    override fun invoke(p1: e_2) {
        configureEmpty(p1)
    }
}
