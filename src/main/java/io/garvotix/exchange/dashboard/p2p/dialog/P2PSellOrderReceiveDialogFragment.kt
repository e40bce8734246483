/*
 * Shows a sell order's payment details in a dialog and passes the user's answer back to the host.
 * newInstance stores the order under the "data" argument, and the lazy data property reads it
 * back. onCreateView checks that the layout's required children exist before it builds the
 * binding. onViewCreated then fills the amounts, payee and payment method, adds one row for each
 * payment value entry, and wires the buttons. The close icon dismisses the dialog. Cancel and
 * confirm only call listener with "cancel" or "confirm" plus the order, so dismissing the dialog
 * is left to the host.
 */
package io.garvotix.exchange.dashboard.p2p.dialog

import android.os.Bundle
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.utils.widget.ImageFilterView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.os.bundleOf
import androidx.viewbinding.ViewBindings

import app.datetime.DensityUtils

import com.ascendex.exchange.R
import com.bumptech.glide.Glide
import com.google.android.material.button.MaterialButton

import io.garvotix.exchange.base.ui.BaseDialogFragment
import io.garvotix.exchange.dashboard.p2p.entity.P2pOrderDetailsEntity
import io.garvotix.exchange.databinding.DialogP2pSellOrderReceiveLayoutBinding
import io.garvotix.exchange.utils.BigDecimalUtils

class P2PSellOrderReceiveDialogFragment : BaseDialogFragment() {

    /**
     * Assigned only when onCreateView completes, so any access before that throws an
     * uninitialized-property error.
     */
    lateinit var binding: DialogP2pSellOrderReceiveLayoutBinding

    /**
     * Set by the host. The string argument is "cancel" or "confirm". It lives only in this field,
     * not in arguments, so a recreated fragment starts with it null.
     */
    var listener: ((String, P2pOrderDetailsEntity) -> Unit)? = null

    /**
     * Null when arguments are missing or the "data" entry is not this type. Then no fields are
     * filled and the cancel and confirm buttons do nothing.
     */
    val data: P2pOrderDetailsEntity? by lazy {
        arguments?.getParcelable("data") as? P2pOrderDetailsEntity
    }

    companion object {
        fun newInstance(data: P2pOrderDetailsEntity): P2PSellOrderReceiveDialogFragment {
            return P2PSellOrderReceiveDialogFragment().apply {
                // The key "data" must match the one read by the data property.
                arguments = bundleOf("data" to data)
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.dialog_p2p_sell_order_receive_layout, container, false)
        // Every required child is looked up in turn; the first one missing is reported
        var missingId = R.id.card_center
        // return@run leaves only this block. On success the function returns from inside it, so
        // reaching the throw means a lookup failed.
        run {
            // Some views, such as this one, are only checked for presence and are not passed to
            // the binding.
            if (ViewBindings.findChildViewById<ImageFilterView>(view, R.id.card_center) == null) return@run
            missingId = R.id.card_top
            if (ViewBindings.findChildViewById<ImageFilterView>(view, R.id.card_top) == null) return@run
            missingId = R.id.ivAgreeProtocolClose
            val closeIcon = ViewBindings.findChildViewById<ImageView>(view, R.id.ivAgreeProtocolClose)
                ?: return@run
            missingId = R.id.layout_receive_payment_info
            val payInfoLayout = ViewBindings.findChildViewById<LinearLayout>(view, R.id.layout_receive_payment_info)
                ?: return@run
            missingId = R.id.mbt_cancel
            val cancelButton = ViewBindings.findChildViewById<MaterialButton>(view, R.id.mbt_cancel)
                ?: return@run
            missingId = R.id.mbt_confirm
            val confirmButton = ViewBindings.findChildViewById<MaterialButton>(view, R.id.mbt_confirm)
                ?: return@run
            missingId = R.id.tvAgreeProtocolTitle
            if (ViewBindings.findChildViewById<TextView>(view, R.id.tvAgreeProtocolTitle) == null) return@run
            missingId = R.id.tv_error_tips
            if (ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.tv_error_tips) == null) return@run
            missingId = R.id.tv_pay_amount
            val payAmount = ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.tv_pay_amount)
                ?: return@run
            missingId = R.id.tv_pay_amount_title
            if (ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.tv_pay_amount_title) == null) return@run
            missingId = R.id.tv_payee
            val payee = ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.tv_payee)
                ?: return@run
            missingId = R.id.tv_payee_title
            if (ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.tv_payee_title) == null) return@run
            missingId = R.id.tv_payment_method
            val paymentMethod = ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.tv_payment_method)
                ?: return@run
            missingId = R.id.tv_payment_method_title
            if (ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.tv_payment_method_title) == null) return@run
            missingId = R.id.tv_receive_amount
            val receiveAmount = ViewBindings.findChildViewById<TextView>(view, R.id.tv_receive_amount)
                ?: return@run
            missingId = R.id.tv_receive_amount_title
            if (ViewBindings.findChildViewById<TextView>(view, R.id.tv_receive_amount_title) == null) return@run
            missingId = R.id.tv_receive_payment_info_title
            if (ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.tv_receive_payment_info_title) == null) return@run
            // The root is cast to ConstraintLayout, so a layout with a different root type fails
            // here with a ClassCastException.
            binding = DialogP2pSellOrderReceiveLayoutBinding(
                view as ConstraintLayout,
                closeIcon, payInfoLayout, cancelButton, confirmButton, payAmount,
                payee, paymentMethod, receiveAmount
            )
            return binding.root
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        data?.let { data ->
            binding.payAmount.text = "${
                BigDecimalUtils.stripZeros(data.amount)} ${data.fiatCode}"
            binding.receiveAmount.text = "${
                BigDecimalUtils.stripZeros(data.amount)} ${data.fiatCode}"
            binding.paymentMethod.text = data.paymethodInfo.paymethodName
            binding.payee.text = data.paymethodInfo.paymethodUserName

            // Clearing first keeps the payment info rows from piling up if this code runs again on
            // the same layout.
            binding.payInfoLayout.removeAllViews()
            data.paymethodInfo.paymethodValueInfo.forEach {

                // "number" and "txt" entries become right-aligned 12sp text rows of the form
                // "name: value". "file" entries become 60dp images, and any other type adds
                // nothing.
                when (it.type) {
                    "number", "txt" -> AppCompatTextView(requireContext()).also { tv ->
                        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12f)
                        tv.setTextColor(tv.context.getColorStateList(R.color.x_text_tab_color_nor))
                        tv.gravity = Gravity.END

                        tv.text = "${it.name}: ${it.value}"

                        tv.layoutParams = LinearLayout.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT
                        )

                        binding.payInfoLayout.addView(tv)
                    }
                    "file" -> {
                        val img = AppCompatImageView(requireContext()).apply {
                            scaleType = ImageView.ScaleType.FIT_END
                            layoutParams = LinearLayout.LayoutParams(
                                DensityUtils.dpToPx(60f),
                                DensityUtils.dpToPx(60f)
                            )
                        }
                        // Loads the image from the entry's value, falling back to the loading
                        // image on error. Glide.with(this) ties the request to this fragment's
                        // lifecycle.
                        Glide.with(this).load(it.value)
                            .error(R.mipmap.asset_loading_img)
                            .into(img)

                        binding.payInfoLayout.addView(img)
                    }
                }
            }
        }


        binding.closeIcon.setOnClickListener {
            dismiss()
        }

        // Does not dismiss the dialog, and does nothing when data is null.
        binding.cancelButton.setOnClickListener {
            data?.let {
                listener?.invoke("cancel", it)
            }
        }

        binding.confirmButton.setOnClickListener {
            data?.let {
                listener?.invoke("confirm", it)
            }
        }
    }

}
