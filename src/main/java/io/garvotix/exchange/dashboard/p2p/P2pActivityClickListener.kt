/*
 * Routes clicks on P2pActivity's filter bar and toolbar using a type code fixed at construction.
 * The fiat, crypto, payment and amount pickers each rotate their arrow up first. Each picker then
 * attaches a P2pActivityDismissListener whose code resets that same arrow when the sheet closes.
 * The payment and amount pickers read the current P2PAdvParams from p2pViewModel.adsState. Other
 * codes switch tabs, scroll the visible list, show help, or open order screens.
 */
package io.garvotix.exchange.dashboard.p2p

import android.os.Bundle
import android.view.View
import io.garvotix.exchange.dashboard.p2p.dialog.ManageCollectWayDialogFragment
import io.garvotix.exchange.dashboard.p2p.dialog.P2PAmountFilterDialogFragment
import io.garvotix.exchange.dashboard.p2p.dialog.P2PPaymentFragmentFactory
import io.garvotix.exchange.dashboard.p2p.dialog.P2pCurrencyDialogFragment
import io.garvotix.exchange.dashboard.p2p.dialog.P2pDigitalDialogFragment
import io.garvotix.exchange.dashboard.p2p.dialog.P2pQustionDialogFragment
import io.garvotix.exchange.dashboard.p2p.entity.P2POrderSideEnum
import io.garvotix.exchange.dashboard.p2p.fragment.P2pBuyFragment
import io.garvotix.exchange.dashboard.p2p.fragment.P2pSellFragment

/**
 * Types 0 to 8 match the cases below, and any other value opens the amount filter.
 */
class P2pActivityClickListener(val activity: P2pActivity, val type: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        when (type) {
            0 -> {
                activity.selectTab(true)
            }
            1 -> {
                activity.selectTab(false)
            }
            2 -> {
                P2pActivity.rotateArrowUp(activity.binding.ivDropDown)
                val bundle = Bundle()
                val host = activity
                val dialog = P2pCurrencyDialogFragment().apply {
                    arguments = bundle
                    // The picked currency becomes the filter's fiat and closes the sheet.
                    listener = { fiat ->
                        host.p2pViewModel.onFiatSelected(fiat)
                        dismiss()
                    }
                    // Dismiss code 1 resets ivDropDown, the arrow rotated above.
                    dismissListener = P2pActivityDismissListener(host,1)
                }
                dialog.show(activity.supportFragmentManager, "select_fait_dialog")
            }
            3 -> {
                P2pActivity.rotateArrowUp(activity.binding.ivDropDown2)
                val bundle = Bundle()
                val host = activity
                val dialog =
                    P2pDigitalDialogFragment().apply {
                        arguments = bundle
                        // Code 0 resets ivDropDown2; unlike the fiat sheet, this one gets no
                        // selection listener here.
                        dismissListener = P2pActivityDismissListener(host,0)
                    }
                dialog.show(activity.supportFragmentManager, "select_crypto_dialog")
            }

            4 -> {
                val avaParams: P2PAdvParams? = activity.p2pViewModel.adsState.value
                // Nothing opens until ad params are loaded, and the arrow rotates only inside this
                // check, so it is never left up with no dialog to reset it.
                if (avaParams != null) {
                    // The offered methods come from the selected fiat; the current paymethod,
                    // which is null when the parcel flag was 0, is passed alongside it.
                    val paymentMethodList = avaParams.fiat.paymethodInfoList

                    P2pActivity.rotateArrowUp(activity.binding.ivDropDown3)
                    // With no onPaymentSelected, the pick is written into the shared ad filter.
                    val dialogFragment = P2PPaymentFragmentFactory.newInstance(paymentMethodList, avaParams.paymethod,true).apply {
                        dismissListener = P2pActivityDismissListener(this@P2pActivityClickListener.activity,2)
                    }
                    dialogFragment.show(activity.supportFragmentManager, "select_payment_dialog")
                }
            }
            5 -> {
                // FragmentStateAdapter tags its pages "f" plus the item id, so "f0" is page 0 and
                // "f1" page 1; if the fragment is absent or of another type, the as? casts yield
                // null and no scroll happens.
                if (activity.binding.viewPage2.currentItem == 0) {
                    (activity.supportFragmentManager.findFragmentByTag("f0") as? P2pBuyFragment)?.binding?.recyclerView?.smoothScrollToPosition(0)
                } else {
                    (activity.supportFragmentManager.findFragmentByTag("f1") as? P2pSellFragment)?.binding?.recyclerView?.smoothScrollToPosition(0)
                }
            }
            6 -> {
                // The help dialog receives the active side through "selectedBuy".
                val selectedBuy = activity.binding.tvBuy.isSelected
                val bundle = Bundle().apply { putBoolean("selectedBuy", selectedBuy) }
                val dialog = P2pQustionDialogFragment().apply {
                    arguments = bundle
                }
                dialog.show(activity.supportFragmentManager, "p2p_question_dialog")
            }
            7 -> {
                // The order list opens only when isLoginStart() returns true and the loaded params
                // carry a crypto, whose code becomes the "cryptoCode" extra.
                if (activity.isLoginStart()) {
                    val avaParams: P2PAdvParams? = activity.p2pViewModel.adsState.value

                    if (avaParams != null) {
                        val data = avaParams.crypto
                        if (data != null) {
                            P2pMyOrderNavigator.openMyOrderDetail(activity,data.cryptoCode)
                        }
                    }
                }
            }
            8 -> {
                // This also requires isLoginStart() to return true; the fragment tag is the
                // class's simple name.
                if (activity.isLoginStart()) {
                    val bundle = Bundle()
                    val dialog = ManageCollectWayDialogFragment()
                    dialog.apply {
                        arguments = bundle
                    }
                    dialog.show(activity.supportFragmentManager, ManageCollectWayDialogFragment::class.simpleName)
                }
            }
            else -> {
                P2pActivity.rotateArrowUp(activity.binding.ivAmount)
                val avaParams: P2PAdvParams? = activity.p2pViewModel.adsState.value
                // SELL only when tvSell is selected, otherwise BUY, even if neither tab is
                // selected.
                val orderSide =
                    if (activity.binding.tvSell.isSelected) P2POrderSideEnum.SELL else P2POrderSideEnum.BUY
                val bundle = Bundle().apply {
                    putSerializable("orderSide", orderSide)
                    // avaParams is added only when loaded, so the dialog can receive no
                    // "avaParams" key.
                    if (avaParams != null) {
                        putParcelable("avaParams",avaParams)
                    }
                }
                val host = activity
                val dialog = P2PAmountFilterDialogFragment().apply {
                    arguments = bundle
                    // Code 3 falls into the dismiss listener's else branch, which resets ivAmount.
                    dismissListener = P2pActivityDismissListener(host,3)
                }

                dialog.show(activity.supportFragmentManager, "amount_filter_dialog")
            }
        }
    }

}
