package io.garvotix.exchange.dashboard.myassets

import android.content.Intent
import androidx.fragment.app.Fragment
import io.garvotix.exchange.balance.ui.future.model.TransferType
import io.garvotix.exchange.balance.ui.transferfund.TransferFundActivity
import io.garvotix.exchange.dashboard.earn.ui.detail.MyAssetsDetailActivity

/**
 * Transfers offered on the asset detail pages, with the transfer screen mode each opens: into the
 * cash account, out of the cash account, out of earn, or into and out of the futures account.
 */
enum class Transfer(val transferType: TransferType) {
    TIN_OUT_CASH(TransferType.TO),
    OUT_CASH_TO_SPOT(TransferType.FROM),
    OUT_EARN_TO_SPOT(TransferType.FROM),
    IN_CASH_TO_FUTURE(TransferType.CASH_TO_FUTURE),
    OUT_FUTURE_TO_CASH(TransferType.FUTURE_TO_CASH)
}

/** Opens the transfer screen for asset in the mode of transfer. */
fun Fragment.goTransfer(asset: Assets, transfer: Transfer) {
    TransferFundActivity.start(requireActivity(), asset.assetCode, transfer.transferType)
}

/** Opens the user's earn holdings of asset, where they can be redeemed. */
fun Fragment.goMyAssetsEarnRedeemFragment(asset: Assets) {
    startActivity(Intent(requireContext(), MyAssetsDetailActivity::class.java).putExtra("asset", asset.assetCode))
}
