/*
 * Handles a load result by opening Kyc2SuccessActivity on success or showing a short toast with
 * the error message on error; any other state, such as loading, is ignored.
 */
package io.garvotix.exchange.account.ui.mine.kyc.fragment

import android.content.Intent
import io.garvotix.exchange.account.ui.mine.kyc.Kyc2SuccessActivity
import app.loadstate.LoadResult
import toast.ToastUtils

internal class Kyc2SuccessNavigator(
    private val fragment: KycPersonalAuthFragment,
) : Function1<LoadResult<*>, Unit> {

    override fun invoke(result: LoadResult<*>) {
        if (result.isSuccess()) {
            // requireContext throws if the fragment is no longer attached when the result arrives.
            val context = fragment.requireContext()
            context.startActivity(
                Intent(context, Kyc2SuccessActivity::class.java)
            )
        } else if (result.isError()) {
            ToastUtils.showShort(result.errorMessage)
        }
    }
}
