/*
 * Handles the two buttons of the slatepack withdrawal step. Action 0 sends the user's response
 * slatepack, and any other code either re-fetches or copies the fetched slatepack. Both read the
 * slatepack info held in the fragment's withdrawMwcViewModel. The send path posts a new LoadResult
 * to submitSlatepackResult before building the request and hands the response to
 * WithdrawMwcCoinCallback with the view model and code 1.
 */
package io.garvotix.exchange.balance.ui.wallet.withdraw

import android.view.View
import app.api.WalletApi
import app.balance.WithdrawMwcCoinCallback
import app.datetime.JsonRequestBody
import app.http.RetrofitFactory
import app.loadstate.LoadResult
import com.ascendex.exchange.R
import io.garvotix.exchange.balance.entity.WithdrawSlatepackInfo
import io.garvotix.exchange.databinding.FragmentWithdrawMwcBinding
import io.garvotix.exchange.utils.RxSchedulersHelper
import io.garvotix.exchange.utils.Utils
import toast.ToastUtils

class WithdrawMwcSlatepackClickListener(
    val fragment: WithdrawMwcCoinFragment,
    val binding: FragmentWithdrawMwcBinding,
    val action: Int ) : View.OnClickListener {

    override fun onClick(v: View?) {
        with(fragment) {
            when (action) {
                0 -> {
                    // This is the latest LiveData value; if nothing has been loaded yet, the tap
                    // does nothing.
                    val result = withdrawMwcViewModel.slatepackInfo.value
                    if (null != result) {
                        val resultData = result.data as WithdrawSlatepackInfo?
                        if (null != resultData) {
                            // The chain name from chainData is preferred; with no chain data, the
                            // asset name is sent as the blockchain.
                            val blockchain = chainData?.chainName ?: resultData.asset
                            val asset = resultData.asset
                            val amount = resultData.amount
                            // The qualified this selects the listener's own binding, because
                            // inside with(fragment) a bare binding would resolve to the fragment's
                            // property.
                            val slatepack = this@WithdrawMwcSlatepackClickListener.binding.etResponseInfo.text.toString()
                            val requestId = resultData.requestId
                            withdrawMwcViewModel.submitSlatepackResult.postValue(LoadResult())
                            val jsonParamMap = HashMap<String, String>()
                            jsonParamMap["blockchain"] = blockchain
                            jsonParamMap["asset"] = asset
                            jsonParamMap["amount"] = amount
                            jsonParamMap["slatepack"] = slatepack
                            jsonParamMap["requestId"] = requestId
                            // The body combines the fetched slatepack info and the chain with the
                            // user's text. Nothing is sent while slatepackInfo or its data is null.
                            RetrofitFactory.createService(WalletApi::class.java)
                                .createWithdrawalSlatepack(JsonRequestBody.jsonBodyFromHashMap(jsonParamMap))
                                .compose(RxSchedulersHelper.io_main())
                                .compose(RxSchedulersHelper.ObsHandHttpResult())
                                .subscribe(WithdrawMwcCoinCallback(withdrawMwcViewModel,1))
                        }
                    }
                }
                else -> {
                    // With status "initiating", the same button re-fetches the slatepack using the
                    // fragment's requestId; any other status, including null, copies the shown
                    // slatepack text and shows a toast.
                    val status = (withdrawMwcViewModel.slatepackInfo.value?.data as WithdrawSlatepackInfo?)?.status
                    if ("initiating" == status) withdrawMwcViewModel.fetchSlatepack(requestId)
                    else {
                        val slatepackView = this@WithdrawMwcSlatepackClickListener.binding.tvSlatepackInfo
                        Utils.copyText(slatepackView, slatepackView.context)
                        ToastUtils.showStringRes(R.string.app_commot_copy_success)
                    }

                }
            }
        }
    }

}
