package io.garvotix.exchange.account.ui.mine.kyc.fragment

import io.garvotix.exchange.account.ui.mine.kyc.entity.IxrerexSignature
import app.loadstate.LoadResult

internal class IxrerexSignatureHandler(
    private val fragment: KycPersonalAuthFragment,
) : Function1<LoadResult<*>, Unit> {

    override fun invoke(result: LoadResult<*>) {
        // Runs for every result state; only success stores the token, and it does so before
        // startIxrerexScan is called.
        fragment.updateLoading(result, true)
        if (result.isSuccess()) {
            fragment.token = (result.data as IxrerexSignature).sdkToken
            fragment.startIxrerexScan()
        }
    }
}
