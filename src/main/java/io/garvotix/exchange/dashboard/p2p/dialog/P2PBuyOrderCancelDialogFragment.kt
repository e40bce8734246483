/*
 * Shows a buyer the details of a P2P order they are about to cancel, and reports which button they
 * chose. The order comes from the fragment arguments. onViewCreated fills in the amount, the
 * payment method and the payee, then builds one row for each receiving-payment entry. Both action
 * buttons close the dialog first and then pass the choice and the order id to callback, but only
 * when order data is present. The caller must set callback before a button is tapped, or the
 * choice is dropped.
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

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView

import com.ascendex.exchange.R
import com.bumptech.glide.Glide

import app.datetime.DensityUtils

import io.garvotix.exchange.base.ui.BaseDialogFragment
import io.garvotix.exchange.dashboard.p2p.entity.P2pOrderDetailsEntity
import io.garvotix.exchange.databinding.DialogP2pBuyOrderCancelLayoutBinding
import io.garvotix.exchange.utils.BigDecimalUtils

class P2PBuyOrderCancelDialogFragment : BaseDialogFragment() {

    companion object

    /**
     * Read once, on first access, from the "data" argument. It is null when the argument is
     * missing or is not a P2pOrderDetailsEntity, and then every field and the payment list stay
     * unfilled.
     */
    val data by lazy {
        arguments?.getParcelable<P2pOrderDetailsEntity>("data") as? P2pOrderDetailsEntity
    }

    /**
     * Assigned in onCreateView, so it must not be touched before the view exists.
     */
    private lateinit var binding: DialogP2pBuyOrderCancelLayoutBinding

    /**
     * The first argument says which button was pressed: 1 for mbtCancel, 0 for mbtConfirm. The
     * second is the order id.
     */
    var callback: ((Int, String) -> Unit)? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DialogP2pBuyOrderCancelLayoutBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        data?.let { details ->
            binding.tvPayAmount.text = "${BigDecimalUtils.stripZeros(details.amount)} ${details.fiatCode}"
            binding.tvPaymentMethod.text = details.paymethodInfo.paymethodName
            binding.tvPayee.text = details.paymethodInfo.paymethodUserName
            // Clearing first means that rebuilding the view, for example after a configuration
            // change, does not add a second copy of each row.
            binding.layoutReceivePaymentInfo.removeAllViews()
            details.paymethodInfo.paymethodValueInfo.forEach {
                // Only these three type strings produce a view; an entry of any other type is
                // skipped without a placeholder.
                when (it.type) {
                    "number", "txt" -> {
                        // A text entry such as name "Account" with value "123" becomes one
                        // full-width, right-aligned, 12sp row reading "Account: 123".
                        AppCompatTextView(requireContext()).run {
                            setTextSize(TypedValue.COMPLEX_UNIT_SP, 12F)
                            setTextColor(context.getColorStateList(R.color.x_text_tab_color_nor))
                            gravity = Gravity.END
                            text = "${it.name}: ${it.value}"
                            layoutParams = LinearLayout.LayoutParams(
                                ViewGroup.LayoutParams.MATCH_PARENT,
                                ViewGroup.LayoutParams.WRAP_CONTENT
                            )
                            binding.layoutReceivePaymentInfo.addView(this)
                        }
                    }
                    "file" -> {
                        AppCompatImageView(requireContext()).run {
                            scaleType = ImageView.ScaleType.FIT_END
                            // Image entries get a fixed 60dp square, whatever the source image
                            // size.
                            layoutParams = LinearLayout.LayoutParams(DensityUtils.dp2px(60F), DensityUtils.dp2px(60F))
                            // Passing the fragment ties the Glide request to its lifecycle, so the
                            // load stops when the fragment goes away.
                            Glide.with(this@P2PBuyOrderCancelDialogFragment)
                                .load(it.value)
                                .placeholder(R.mipmap.asset_loading_img)
                                .into(this)
                            binding.layoutReceivePaymentInfo.addView(this)
                        }
                    }
                }
            }
        }
        binding.mbtCancel.setOnClickListener {
            // The dialog is dismissed before the data check, so the button closes it even when no
            // callback is sent.
            dismiss()
            data ?: return@setOnClickListener
            callback?.invoke(1, data?.orderId ?: "")
        }

        // The close icon only dismisses and never calls callback.
        binding.ivClose.setOnClickListener { dismiss() }

        binding.mbtConfirm.setOnClickListener {
            dismiss()
            data ?: return@setOnClickListener
            callback?.invoke(0, data?.orderId ?: "")
        }
    }

}
