/*
 * Routes clicks on the buy-success screen by action code. Action 0 relaunches buying the same
 * asset and posts a QuickTradeEvent. Action 1 opens MainActivity at tab 0 and flags it to show
 * assets. Action 2 closes the activity. Any other value shows the locked-crypto tips dialog.
 */
package io.garvotix.exchange.dashboard.buysell.preview.buy

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import event.QuickTradeEvent
import io.garvotix.exchange.dashboard.buysell.ActivityBuySellConvert
import io.garvotix.exchange.dashboard.entity.QuickTradeType
import io.garvotix.exchange.main.MainActivity
import org.greenrobot.eventbus.EventBus

class BuySuccessClickListener(
    private val fragment: BuySuccessFragment,
    private val action: Int,
) : View.OnClickListener {
    override fun onClick(v: View) {
        BuySuccessFragment.apply {
            when (action) {
                0 -> {
                    ActivityBuySellConvert.launch(
                        fragment.requireActivity(),
                        QuickTradeType.BUY,
                        fragment.previewInput?.cryptoAsset?.assetCode,
                    )
                    (EventBus.getDefault()).post(QuickTradeEvent(QuickTradeType.BUY))
                }
                1 -> {
                    // 回到首页并进入我的资产
                    val activity: Activity = fragment.requireActivity()
                    val intent = Intent(activity, MainActivity::class.java)
                    // The extras are plain string keys, so MainActivity must read exactly these
                    // names.
                    intent.putExtra("main_tab_pos", 0)
                    intent.putExtra("goMyAssetsModel", true)
                    // Unlike action 2, this case leaves the current activity open beneath
                    // MainActivity.
                    activity.startActivity(intent)
                }
                2 -> fragment.requireActivity().finish()
                else -> {
                    val bundle = Bundle()
                    val dialog = BuyCryptoLockedTipsDialog()
                    // The dialog receives an empty arguments bundle.
                    dialog.arguments = bundle
                    // The tag names the dialog inside the child fragment manager.
                    dialog.show(fragment.childFragmentManager, "locked_crypto_tips")
                }
            }
        }
    }
}
