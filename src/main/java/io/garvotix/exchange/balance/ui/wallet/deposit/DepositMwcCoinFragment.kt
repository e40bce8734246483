/*
 * Shows a deposit screen where the user pastes or types a slatepack, submits it, and sees the
 * signed slatepack from the view model's result, ready to copy. The asset, blockchain, address and
 * a suspension flag are read lazily from the fragment arguments. onCreateView builds the view
 * binding by hand. onViewCreated then fills in the address, sets the button state, attaches
 * DepositMwcClickListener actions to each control and observes depositResult. The binding must be
 * assigned before onViewCreated runs, because the listeners and refreshSubmitButton all read it.
 */
package io.garvotix.exchange.balance.ui.wallet.deposit

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.NestedScrollView
import androidx.lifecycle.ViewModelProvider
import androidx.viewbinding.ViewBindings

import com.google.android.material.button.MaterialButton
import com.google.android.material.card.MaterialCardView

import com.ascendex.exchange.R

import io.garvotix.exchange.account.ui.invite.activity.FunctionObserver
import io.garvotix.exchange.balance.entity.DepositSlatepackEntity
import io.garvotix.exchange.account.ui.invite.activity.MultiTextWatcher
import io.garvotix.exchange.balance.viewmodel.DepositMwcViewModel
import io.garvotix.exchange.base.ui.BaseFragment
import io.garvotix.exchange.databinding.FmDepositMwcCoinLayoutBinding
import io.garvotix.exchange.widget.scrollview.MaxHeightScrollView2

import toast.ToastUtils

class DepositMwcCoinFragment : BaseFragment() {

    /**
     * Assigned only in onCreateView; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: FmDepositMwcCoinLayoutBinding
    /**
     * This and the next two lazies yield null when there are no arguments or the key is absent.
     */
    val assetLazy = lazy { arguments?.getString("asset") }
    val blockchainLazy = lazy { arguments?.getString("blockchain") }
    val addressLazy = lazy { arguments?.getString("address") }
    /**
     * Defaults to false both when there are no arguments and when the key is missing, since
     * getBoolean returns false for a missing key.
     */
    val greyDepositButtonLazy = lazy { arguments?.getBoolean("greyDepositButton") ?: false }
    /**
     * Scoped to this fragment and created on first access, which happens in onViewCreated or on a
     * listener click.
     */
    val vm = lazy { ViewModelProvider(this).get(DepositMwcViewModel::class.java) }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        val v = inflater.inflate(R.layout.fm_deposit_mwc_coin_layout, container, false)
        // Every required view is looked up in turn; the first one missing is reported.
        var missingId = R.id.btn_deposit
        // Each lookup that returns null leaves the run block early and falls through to the throw
        // below; only a full pass reaches return v. Views that are not passed to the binding are
        // checked for presence only.
        run {
            val btnDeposit = ViewBindings.findChildViewById<MaterialButton>(v, R.id.btn_deposit) ?: return@run
            missingId = R.id.card_response
            ViewBindings.findChildViewById<MaterialCardView>(v, R.id.card_response) ?: return@run
            missingId = R.id.card_response_tips
            ViewBindings.findChildViewById<MaterialCardView>(v, R.id.card_response_tips) ?: return@run
            missingId = R.id.card_wallet_address
            ViewBindings.findChildViewById<MaterialCardView>(v, R.id.card_wallet_address) ?: return@run
            missingId = R.id.et_slackpack
            val etSlackpack = ViewBindings.findChildViewById<AppCompatEditText>(v, R.id.et_slackpack) ?: return@run
            missingId = R.id.iv_paste
            val ivPaste = ViewBindings.findChildViewById<ImageView>(v, R.id.iv_paste) ?: return@run
            missingId = R.id.iv_response_copy
            val ivResponseCopy = ViewBindings.findChildViewById<ImageView>(v, R.id.iv_response_copy) ?: return@run
            missingId = R.id.iv_response_tips
            ViewBindings.findChildViewById<ImageView>(v, R.id.iv_response_tips) ?: return@run
            missingId = R.id.iv_wallet_address_copy
            val ivWalletAddressCopy = ViewBindings.findChildViewById<ImageView>(v, R.id.iv_wallet_address_copy) ?: return@run
            missingId = R.id.p_response_bottom
            ViewBindings.findChildViewById<View>(v, R.id.p_response_bottom) ?: return@run
            missingId = R.id.scroll_root
            ViewBindings.findChildViewById<NestedScrollView>(v, R.id.scroll_root) ?: return@run
            missingId = R.id.scroll_slackpack
            ViewBindings.findChildViewById<MaxHeightScrollView2>(v, R.id.scroll_slackpack) ?: return@run
            missingId = R.id.tv_error
            val tvError = ViewBindings.findChildViewById<TextView>(v, R.id.tv_error) ?: return@run
            missingId = R.id.tv_response
            val tvResponse = ViewBindings.findChildViewById<AppCompatTextView>(v, R.id.tv_response) ?: return@run
            missingId = R.id.tv_response_tips
            ViewBindings.findChildViewById<AppCompatTextView>(v, R.id.tv_response_tips) ?: return@run
            missingId = R.id.tv_response_title
            ViewBindings.findChildViewById<TextView>(v, R.id.tv_response_title) ?: return@run
            missingId = R.id.tv_slackpack_title
            ViewBindings.findChildViewById<TextView>(v, R.id.tv_slackpack_title) ?: return@run
            missingId = R.id.tv_tips_detail_link
            val tvTipsDetailLink = ViewBindings.findChildViewById<AppCompatTextView>(v, R.id.tv_tips_detail_link) ?: return@run
            missingId = R.id.tv_wallet_address
            val tvWalletAddress = ViewBindings.findChildViewById<AppCompatTextView>(v, R.id.tv_wallet_address) ?: return@run
            missingId = R.id.tv_wallet_address_title
            ViewBindings.findChildViewById<TextView>(v, R.id.tv_wallet_address_title) ?: return@run
            missingId = R.id.v_bg_top
            ViewBindings.findChildViewById<View>(v, R.id.v_bg_top) ?: return@run
            missingId = R.id.v_scroll_bottom
            ViewBindings.findChildViewById<View>(v, R.id.v_scroll_bottom) ?: return@run
            missingId = R.id.view_tips
            ViewBindings.findChildViewById<LinearLayout>(v, R.id.view_tips) ?: return@run
            // The cast assumes the layout root is a ConstraintLayout and throws ClassCastException
            // otherwise.
            binding = FmDepositMwcCoinLayoutBinding(
                v as ConstraintLayout, btnDeposit, etSlackpack, ivPaste, ivResponseCopy,
                ivWalletAddressCopy, tvError, tvResponse, tvTipsDetailLink, tvWalletAddress
            )
            return v
        }
        // getResourceName gives the full package:type/name form of the missing view's ID.
        throw NullPointerException("Missing required view with ID: " + v.resources.getResourceName(missingId))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Shows an empty string when no address argument was given.
        binding.tvWalletAddress.text = addressLazy.value ?: ""
        // Sets the initial button label and state; with an empty input the button starts disabled.
        refreshSubmitButton()
        binding.ivPaste.setOnClickListener(DepositMwcClickListener(this, 0))
        binding.etSlackpack.addTextChangedListener(MultiTextWatcher(this, 3))
        binding.ivWalletAddressCopy.setOnClickListener(DepositMwcClickListener(this, 1))
        binding.ivResponseCopy.setOnClickListener(DepositMwcClickListener(this, 2))
        binding.tvTipsDetailLink.setOnClickListener(DepositMwcClickListener(this, 3))
        // Action 4 is handled by the listener's else branch, which submits the input text.
        binding.btnDeposit.setOnClickListener(DepositMwcClickListener(this, 4))
        // Bound to the view lifecycle, so results stop arriving once the view is destroyed.
        vm.value.depositResult.observe(viewLifecycleOwner, FunctionObserver(27) {
            updateLoading(it, true)
            when {
                it.isSuccess -> {
                    // A null body yields a null slatepack, which takes the error branch below.
                    val body = it.data as DepositSlatepackEntity?
                    val slatepack = body?.signedSlatepack
                    // A missing or empty signed slatepack shows the error text, shows a toast and
                    // re-enables the button for another try. A non-empty one is displayed and
                    // leaves the button disabled.
                    if (slatepack.isNullOrEmpty()) {
                        binding.tvResponse.text = getString(R.string.app_deposit_response_slatepack_error)
                        ToastUtils.showShort(getString(R.string.app_deposit_response_slatepack_error))
                        binding.btnDeposit.isEnabled = true
                    } else {
                        binding.tvResponse.text = slatepack
                        binding.btnDeposit.isEnabled = false
                    }
                }
                // A result that is neither success nor error changes no button state.
                it.isError -> {
                    binding.btnDeposit.isEnabled = true
                }
            }
        })
    }

    /**
     * When deposits are suspended, the button shows the suspended label and stays disabled
     * whatever the input. Otherwise it is enabled only if the current text passes
     * isValidSlatepack, so an empty field leaves it disabled.
     */
    fun refreshSubmitButton() {
        if (greyDepositButtonLazy.value) {
            binding.btnDeposit.text = getString(R.string.app_coin_list_deposit_suspended)
            binding.btnDeposit.isEnabled = false
        } else {
            binding.btnDeposit.text = getString(R.string.app_acquire_response)
            val input = binding.etSlackpack.text.toString()
            binding.btnDeposit.isEnabled = isValidSlatepack(input)
        }
    }

    companion object {
        /**
         * Both checks are case-sensitive and the input is not trimmed. For example,
         * "BEGINSLATEPACK. abc ENDSLATEPACK." passes, but the same text with a leading space or a
         * trailing newline fails. Null and empty input return false.
         */
        fun isValidSlatepack(s: String?): Boolean {
            if (s.isNullOrEmpty()) {
                return false
            }
            return s.startsWith("BEGINSLATEPACK.") && s.endsWith("ENDSLATEPACK.")
        }
    }

}
