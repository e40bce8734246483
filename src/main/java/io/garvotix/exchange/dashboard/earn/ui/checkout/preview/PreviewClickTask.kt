/*
 * Reacts when a loading step finishes on the earn preview page. It turns the load result into one
 * call to the activity's showResult, passing a success flag, a fee text and the compound switch
 * state. Mode 0 treats the data as a list of deposit payments and passes an empty fee. Any other
 * mode treats the data as a single payment and shows its fee.
 */
package io.garvotix.exchange.dashboard.earn.ui.checkout.preview

import androidx.core.view.isVisible
import depositevent.DepositCompletedEvent
import events.EarnRefreshEvent
import io.garvotix.exchange.dashboard.earn.entity.DepositPaymentsInfo
import loading.LoadingPayload
import app.loadstate.LoadResult
import org.greenrobot.eventbus.EventBus
import toast.ToastUtils

class PreviewClickTask(
    val state: LoadResult<*>,
    val activity: EarnPreviewActivity,
    val mode: Int
) : LoadingPayload {

    override fun onComplete() {

        when (mode) {
            0 -> {
                // On success, an empty payment list still counts as all paid, because any over no
                // items is false. A null list counts as not paid.
                if (state.isSuccess()) {
                    // true only when the list is present and no payment has a false status
                    val allPaid =
                        (state.data as List<DepositPaymentsInfo>?)?.any { !it.status } == false
                    // The switch state is passed only while the switch is shown; a hidden switch
                    // always reports false.
                    val checked =
                        if (activity.binding.scCompoundMode.isVisible) activity.binding.scCompoundMode.isChecked else false
                    activity.showResult(allPaid, "", checked)
                    // 发起支付后，走支付接口之后直接发/广播
                    EventBus.getDefault().post(EarnRefreshEvent())
                    EventBus.getDefault().post(DepositCompletedEvent())
                } else {
                    ToastUtils.showShort(state.errorMessage)
                    val checked =
                        if (activity.binding.scCompoundMode.isVisible) activity.binding.scCompoundMode.isChecked else false
                    activity.showResult(false, "", checked)
                }
            }

            else -> {
                // A refresh is posted whenever the state is not an error. The fee is null when no
                // data came back.
                if (state.isError()) {
                    ToastUtils.showShort(state.errorMessage)
                } else {
                    EventBus.getDefault().post(EarnRefreshEvent())
                }
                activity.showResult(
                    state.isSuccess(),
                    (state.data as DepositPaymentsInfo?)?.fee,
                    if (activity.binding.scCompoundMode.isVisible) activity.binding.scCompoundMode.isChecked else false
                )
            }
        }
    }
}
