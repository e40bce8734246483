/*
 * Builds a FragmentFutureClosePosition and passes the market flag, the contract and the isRalvoVo
 * flag to it as arguments in a Bundle.
 */
package io.garvotix.exchange.trading.ui.futures.dialog

import android.os.Bundle

import io.garvotix.exchange.trading.ui.entity.Contracts

object ClosePositionFragmentFactory {
    fun newInstance(isMarket: Boolean, contract: Contracts, isRalvoVo: Boolean): FragmentFutureClosePosition {
        val args = Bundle()
        // These string keys must match the ones the fragment reads. The contract goes in through
        // putSerializable, so Contracts must be Serializable.
        args.putBoolean("isMarket", isMarket)
        args.putSerializable("contract", contract)
        args.putBoolean("isRalvoVo", isRalvoVo)
        val fragment = FragmentFutureClosePosition()
        fragment.setArguments(args)
        return fragment
    }
}
