package io.garvotix.exchange.account.ui.mine.kyc.entity

/**
 * One ID type offered for KYC level 1, and whether it is the one chosen.
 */
class IdTypeResult(val idType: String) {
    var checked: Boolean = false

    fun isChecked(): Boolean = checked
}
