package io.garvotix.exchange.account.ui.mine.kyc

import io.garvotix.exchange.account.ui.mine.kyc.entity.IdTypeResult

/**
 * Hands choices made in the KYC level 1 pickers back to the form: the country through [activity]
 * and the ID type through [selectIdType].
 */
class Kyc1AuthCallback(val activity: Kyc1AuthActivity?) {

    /**
     * Marks data as the chosen ID type; the form's label follows identityResult.
     */
    fun selectIdType(data: IdTypeResult) {
        val form = activity ?: return
        for (item in form.idTypes) {
            item.checked = item === data
        }
        form.authenticationViewModel.identityResult.value = data
    }
}
