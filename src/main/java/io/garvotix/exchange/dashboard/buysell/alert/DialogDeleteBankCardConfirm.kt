/*
 * A bottom sheet that asks the user to confirm deleting a saved bank card, which it reads as a
 * CheckoutBankCardInfo from the "data" argument. Tapping Yes sends a disable request with the card
 * id. The result arrives through checkoutDisableCardLiveData. On success it changes the payment
 * screen reached through callBack: it removes the card from the shared list and from the row
 * layout, then updates which payment method is selected. The sheet closes on both success and
 * error.
 */
package io.garvotix.exchange.dashboard.buysell.alert

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.get
import androidx.lifecycle.ViewModelProvider
import androidx.room.serviceWithLoading
import app.api.CheckoutApi
import app.datetime.JsonRequestBody
import com.ascendex.exchange.R
import io.garvotix.exchange.base.ui.BaseBottomSheetDialogFragment
import io.garvotix.exchange.dashboard.buysell.payment.BuyPaymentBankCardHolder
import io.garvotix.exchange.dashboard.entity.GooglePayInfo
import io.garvotix.exchange.databinding.DialogDeleteBankCardConfirmLayoutBinding
import io.garvotix.exchange.databinding.ItemEarnPaymentMethodLayoutBinding
import io.garvotix.exchange.home.ui.checkout.entity.CheckoutBankCardInfo
import io.garvotix.exchange.home.ui.checkout.viewmodel.CheckoutViewModel
import io.garvotix.exchange.utils.RxSchedulersHelper
import io.garvotix.exchange.utils.UIUtils
import toast.ToastUtil

class DialogDeleteBankCardConfirm : BaseBottomSheetDialogFragment() {
    var callBack: BuyPaymentBankCardHolder? = null

    companion object {
    }

    lateinit var binding: DialogDeleteBankCardConfirmLayoutBinding


    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        binding =
            DialogDeleteBankCardConfirmLayoutBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // ViewModelProvider(this) scopes the view model to this dialog, so its LiveData holds only
        // this dialog's request.
        val viewModel = ViewModelProvider(this).get(CheckoutViewModel::class.java)
        // If the "data" argument is missing, Yes does nothing and the title falls back to
        // "MasterCard" with a null last4.
        val data =
            arguments?.getSerializable("data") as CheckoutBankCardInfo?
        viewModel.checkoutDisableCardLiveData.observe(this) {
            if (it.isSuccess()) {
                // Remove the deleted card from the payment method screen and update its selection
                callBack?.let { holder ->
                    data?.id?.run {
                        val activity = holder.activity
                        // The cast list is the same object held by the payment activity's
                        // bankCardListLiveData, so removing from it changes the activity's data in
                        // place.
                        val cards = activity.viewModel.bankCardListLiveData.value?.data as MutableList<CheckoutBankCardInfo>?
                        cards?.run {
                            // The holder must have a view here; a null view throws.
                            val view = holder.view!!
                            if (this.size >= 1) {
                                // The card removed is the holder's cardInfo, not the dialog's data
                                // argument; removal relies on the list's equality check finding
                                // that object.
                                this.remove(holder.cardInfo)
                                activity.inputData.paymentInfo.bankCardList = this
                                activity.binding.layoutBank.removeView(view)
                                // Example: if three rows remain, the "add another card" link shows
                                // again; at five or more rows it stays hidden.
                                activity.binding.tvAddAnotherCard.visibility = if (activity.binding.layoutBank.childCount >= 5) View.GONE else View.VISIBLE
                            }
                            // With no cards left, the screen switches to the no-cards layout and
                            // marks Google Pay as the selected method.
                            if (this.isEmpty()) {
                                UIUtils.makeGone(activity.binding.layoutCardInfo)
                                UIUtils.makeVisibility(activity.binding.layoutKycNoCards)
                                UIUtils.makeVisibility(activity.binding.ivGoogleSelectedMark)
                                UIUtils.makeVisibility(activity.binding.ivGoogleSelectedBg)
                                activity.inputData.paymentInfo.setCheckoutBankCardInfo(null)
                                activity.inputData.paymentInfo.bankCardList = null
                                activity.inputData.paymentInfo.googlePay = GooglePayInfo(true)
                            } else {
                                // Selection moves only if a bank card is currently selected and
                                // both its last4 and its id match the deleted card.
                                val check = (activity.inputData.isBankCardSelected() && holder.cardInfo.last4 == activity.inputData.paymentInfo.getCheckoutBankCardInfo()?.last4) && holder.cardInfo.id == activity.inputData.paymentInfo.getCheckoutBankCardInfo()?.id

                                if (check) {
                                    // This highlights the first row in layoutBank, while the next
                                    // steps record the list's last card as the selected one.
                                    val binding = ItemEarnPaymentMethodLayoutBinding.bind(
                                        activity.binding.layoutBank[0]
                                    )
                                    UIUtils.makeVisibility(binding.ivSelectedBg)
                                    UIUtils.makeVisibility(binding.ivSelectedMark)
                                    activity.inputData.paymentInfo.setCheckoutBankCardInfo(this.last())
                                }
                            }
                        }
                    }
                }
                // The sheet closes on success even when callBack or the card id is null and no
                // screen update ran.
                dismiss()
            } else if (it.isError()) {
                // On error, the server message is shown as a toast and the sheet closes without
                // changing the card list.
                ToastUtil.show(it.errorMessage)
                dismiss()
            }
        }
        // Cards for which isVisa returns false are all labelled "MasterCard".
        binding.tvTitle.text = getString(
            R.string.app_qtw_delete_bank_card_title,
            if (data != null && data.isVisa()) "Visa" else "MasterCard", data?.last4
        )
        binding.btnNo.setOnClickListener {
            dismiss()
        }
        binding.btnYes.setOnClickListener {
            data?.let {
                // The request body is JSON with the single key "id". The observer created for
                // checkoutDisableCardLiveData posts the result back to that LiveData, which the
                // observer above handles.
                viewModel.checkoutDisableCardLiveData.serviceWithLoading(CheckoutApi::class.java)
                    .disableCheckoutCard(JsonRequestBody.createRequestBody(hashMapOf("id" to it.id)))
                    .compose(RxSchedulersHelper.ObsResultWithMain())
                    .subscribe(viewModel.createObserver(viewModel.checkoutDisableCardLiveData))
            }
        }
    }

}
