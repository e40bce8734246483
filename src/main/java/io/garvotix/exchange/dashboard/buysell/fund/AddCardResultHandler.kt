/*
 * Reacts to cards returned from the add-card screen and to taps on the fund page's card list,
 * keeping AddFundFragment's adapter, selected payment id and confirm button in step. A returned
 * card is appended to the end of the list, and a tapped card becomes the only checked entry.
 */
package io.garvotix.exchange.dashboard.buysell.fund

import android.view.View

import androidx.activity.result.ActivityResultCallback

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener

import io.garvotix.exchange.home.ui.checkout.entity.CheckoutCardInfo
import io.garvotix.exchange.utils.UIUtils

/**
 * 新增卡后结果
 */
class AddCardResultHandler(
    private val page: AddFundFragment,
) : ActivityResultCallback<CheckoutCardInfo?>, OnItemClickListener {
    override fun onActivityResult(result: CheckoutCardInfo?) {
        val checkoutCardInfoNew = result
        if (checkoutCardInfoNew != null) {

            val itemNew = checkoutCardInfoNew.toCheckoutBankCardInfo()

            // Read before addData, the old size is the index the new card lands at: with 3 cards
            // it is inserted at position 3.
            val position = page.paymentMethodAdapter.data.size

            page.paymentMethodAdapter.addData(itemNew)
            page.paymentMethodAdapter.notifyItemInserted(position)

            // With five or more cards the add-card link is hidden, and nothing here shows it
            // again.
            if (page.paymentMethodAdapter.data.size >= 5) {
                UIUtils.makeGone(page.binding.includeFund.tvAddCreditCard)
            }
        }
    }

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {

        // The previous check is cleared before the tapped card is set, so at most one card stays
        // checked.
        val itemSeleted = page.paymentMethodAdapter.data.find {
            it.isCheck
        }

        itemSeleted?.isCheck = false


        page.selectedPaymentId = page.paymentMethodAdapter.data[position].id
        page.paymentMethodAdapter.data[position].isCheck = true

        page.paymentMethodAdapter.notifyDataSetChanged()


        // The confirm button is enabled only when page.isAmountValid accepts the trimmed amount
        // text, checked again on each card tap.
        val isLimitAccept = page.isAmountValid(page.binding.etAmount.text.toString().trim())

        page.binding.btnConfirm.isEnabled = isLimitAccept
    }
}
