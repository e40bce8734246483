/*
 * Shows a buyer the details of a P2P order so they can confirm that they have paid it. The order
 * comes from the fragment arguments. onViewCreated renders the amount, payment method, payee and
 * receiving-payment entries, in the same way as the cancel dialog. The two action buttons hand
 * this fragment and an action code to P2PBuyOrderPaidClickListener. A view model scoped to the
 * hosting activity is available for that work.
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
import androidx.lifecycle.ViewModelProvider

import com.ascendex.exchange.R
import com.bumptech.glide.Glide

import app.datetime.DensityUtils

import io.garvotix.exchange.base.ui.BaseDialogFragment
import io.garvotix.exchange.dashboard.p2p.entity.P2pOrderDetailsEntity
import io.garvotix.exchange.dashboard.p2p.viewmodel.P2pOrderViewModel
import io.garvotix.exchange.databinding.DialogP2pBuyOrderPaidLayoutBinding
import io.garvotix.exchange.utils.BigDecimalUtils


class P2PBuyOrderPaidDialogFragment : BaseDialogFragment() {

    companion object

    /**
     * Looked up on the activity under the key "account_count", so any component on the same
     * activity that asks for P2pOrderViewModel with that key gets this same instance. It is
     * created lazily and needs the fragment to be attached.
     */
    val p2POrderViewModel by lazy {
        ViewModelProvider(requireActivity()).get("account_count", P2pOrderViewModel::class.java)
    }

    /**
     * This is null when the "data" argument is missing or has another type. In that case the text
     * fields and the payment list are left empty.
     */
    val data by lazy {
        arguments?.getParcelable<P2pOrderDetailsEntity>("data") as? P2pOrderDetailsEntity
    }

    private lateinit var binding: DialogP2pBuyOrderPaidLayoutBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DialogP2pBuyOrderPaidLayoutBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        data?.let { details ->
            binding.tvPayAmount.text = "${BigDecimalUtils.stripZeros(details.amount)} ${details.fiatCode}"
            binding.tvPaymentMethod.text = details.paymethodInfo.paymethodName
            binding.tvPayee.text = details.paymethodInfo.paymethodUserName
            // Removing the old rows first stops them from being duplicated when the view is
            // created again.
            binding.layoutReceivePaymentInfo.removeAllViews()
            details.paymethodInfo.paymethodValueInfo.forEach {
                // Entries whose type is not "number", "txt" or "file" are ignored.
                when (it.type) {
                    "number", "txt" -> {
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
                        // Each "file" entry loads its value as an image into a 60dp square,
                        // showing the loading placeholder until it arrives. The Glide request is
                        // bound to this fragment's lifecycle.
                        AppCompatImageView(requireContext()).run {
                            scaleType = ImageView.ScaleType.FIT_END
                            layoutParams = LinearLayout.LayoutParams(DensityUtils.dp2px(60F), DensityUtils.dp2px(60F))
                            Glide.with(this@P2PBuyOrderPaidDialogFragment)
                                .load(it.value)
                                .placeholder(R.mipmap.asset_loading_img)
                                .into(this)
                            binding.layoutReceivePaymentInfo.addView(this)
                        }
                    }
                }
            }
        }
        // Cancel only closes the dialog.
        binding.mbtCancel.setOnClickListener(P2PBuyOrderPaidClickListener(this, 0))

        // Confirm marks the order as paid; the dialog closes once the request has finished.
        binding.mbtConfirm.setOnClickListener(P2PBuyOrderPaidClickListener(this, 1))

        // The close icon dismisses directly and does not go through the shared click listener.
        binding.ivAgreeProtocolClose.setOnClickListener { dismiss() }
    }

}
