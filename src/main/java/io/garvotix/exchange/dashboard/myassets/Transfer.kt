package io.garvotix.exchange.dashboard.myassets

import androidx.fragment.app.Fragment
import io.garvotix.exchange.balance.ui.future.model.TransferType
import io.garvotix.exchange.balance.ui.transferfund.TransferFundActivity

/**
 * Transfers offered on the asset detail pages, with the transfer screen mode each opens: into the
 * cash account, out of the cash account, or out of earn.
 */
enum class Transfer(val transferType: TransferType) {
    TIN_OUT_CASH(TransferType.TO),
    OUT_CASH_TO_SPOT(TransferType.FROM),
    OUT_EARN_TO_SPOT(TransferType.FROM)
}

/** Opens the transfer screen for asset in the mode of transfer. */
fun Fragment.goTransfer(asset: Assets, transfer: Transfer) {
    TransferFundActivity.start(requireActivity(), asset.assetCode, transfer.transferType)
}
