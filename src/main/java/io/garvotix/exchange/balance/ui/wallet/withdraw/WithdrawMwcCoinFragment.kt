/*
 * Drives a two-step withdrawal screen. The first step takes an address and amount and shows the
 * available balance and minimum size loaded for the asset; the second shows a slatepack text and
 * the amount received, and lets the user confirm. onViewCreated wires the input listeners, gets
 * activity-scoped view models, starts the withdraw-info request (plus a slatepack query when a
 * requestId argument is present), then observes the results. A successful submit opens a confirm
 * dialog, and a spaceIdData result supplies the requestId that drives the slatepack query. The
 * slatepack result swaps the visible step, and a successful final withdraw shows a success dialog
 * and calls resetForm. The public fields are state shared with the listener and watcher objects,
 * each of which is given this fragment.
 */
package io.garvotix.exchange.balance.ui.wallet.withdraw

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.lifecycle.ViewModelProvider

import io.garvotix.exchange.balance.entity.WithdrawInfo
import io.garvotix.exchange.balance.ui.WithdrawConfirmDialogFragment
import io.garvotix.exchange.balance.ui.transactionhistory.viewmodel.BalanceHistoryViewModel
import io.garvotix.exchange.balance.ui.wallet.viewmodel.WithdrawViewModel
import io.garvotix.exchange.balance.viewmodel.WithdrawMwcCoinViewModel
import io.garvotix.exchange.base.ui.BaseFragment
import io.garvotix.exchange.base.ui.verify.AuthVerifyDialogFragment
import io.garvotix.exchange.databinding.FragmentWithdrawMwcBinding
import io.garvotix.exchange.main.viewmodel.HomeInitViewModel
import io.garvotix.exchange.trading.base.dialogframent.SampleDialogFragment
import io.garvotix.exchange.utils.Constants
import io.garvotix.exchange.utils.DecimalUtil

import app.loadstate.LoadResult
import app.callback2.DelegatingCallback
import io.garvotix.exchange.balance.ui.wallet.WalletKycVerificationTipsDialog
import app.register.reset.ClickDispatcher
import app.ui.callbacks.SwitchFunctionHandler
import app.analytics.AnalyticsTracker
import toast.ToastUtils

import com.ascendex.exchange.R

import org.json.JSONObject

import java.math.BigDecimal

class WithdrawMwcCoinFragment : BaseFragment() {
    /**
     * Taken from the "assetCode" argument in onViewCreated, defaulting to "MWC"; coinSymbol and
     * coinName are both copied from it there.
     */
    var assetCode: String = ""
    var coinSymbol: String = ""
    var coinName: String = ""
    /**
     * Comes from the "requestId" argument, and is later overwritten by the requestId parsed from a
     * successful spaceIdData result.
     */
    var requestId: String = ""
    /**
     * Set from withdrawInfo.availableAmount each time withdraw info loads; stays 0.0 until then.
     */
    var availableAmount: Double = 0.0

    var withdrawInfo: WithdrawInfo? = null
    /**
     * The first entry of withdrawInfo.chainData. It is only assigned when that list is non-empty,
     * so otherwise it keeps its earlier value.
     */
    var chainData: WithdrawInfo.ChainDataBean? = null
    /**
     * Kept so dismissDialogs can close the confirm dialog later; it is set back to null after
     * dismissal.
     */
    var confirmDialogFragment: WithdrawConfirmDialogFragment? = null
    lateinit var withdrawViewModel: WithdrawViewModel
    lateinit var withdrawMwcViewModel: WithdrawMwcCoinViewModel
    /**
     * Activity-scoped, so the restriction result is shared with other screens of the same
     * activity.
     */
    private val homeInitViewModel by lazy {
        ViewModelProvider(requireActivity())[HomeInitViewModel::class.java]
    }

    lateinit var binding: FragmentWithdrawMwcBinding
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflated with attachToRoot false; the fragment framework attaches the returned root.
        val root = inflater.inflate(R.layout.fragment_withdraw_mwc, container,false)
        binding = FragmentWithdrawMwcBinding.bind(root)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        assetCode = arguments?.getString("assetCode") ?: "MWC"
        requestId = arguments?.getString("requestId") ?: ""
        coinSymbol = assetCode
        coinName = assetCode
        // Placeholder texts with "--" are shown until withdrawInfoResult delivers real values, and
        // the amount hint copies the minimum label.
        binding.tvWithdrawAvailable.text =
            getString(R.string.app_withdraw_available) + " -- "
        binding.tvMinWithdraw.text =
            getString(R.string.app_balance_min_with_draw_amount) + " --"
        binding.etAmount.hint =
            binding.tvMinWithdraw.text.toString()

        // Each listener and watcher receives this fragment and, where given, an index or the
        // binding. They read and write the public fields above.
        binding.etWithdrawAddress.addTextChangedListener(WithdrawAddressTextWatcher(this, binding))
        binding.etAmount.addTextChangedListener(WithdrawAmountTextWatcher(this))
        binding.ivBookAddress.setOnClickListener(WithdrawMwcCoinClickListener(this, 0))
        binding.tvAll.setOnClickListener(WithdrawMwcCoinClickListener(this, 1))
        binding.btnWithdraw.setOnClickListener(WithdrawMwcCoinClickListener(this, 2))

        binding.btnConfirmWithdraw.setOnClickListener(WithdrawMwcSlatepackClickListener(this, binding,0))
        binding.etResponseInfo.addTextChangedListener(WithdrawSlatepackTextWatcher(this))
        binding.ivSlatepack.setOnClickListener(WithdrawMwcSlatepackClickListener(this, binding,1))
        binding.ivResponse.setOnClickListener(ClickDispatcher(binding, 14));
        binding.tvTipsDetailLink.setOnClickListener(WithdrawMwcCoinClickListener(this, 3));

        binding.scrollViewResponse.setOnTouchListener(ParentTouchListener());

        // Both view models are activity-scoped. The WithdrawViewModel uses the key
        // "account_count", so it is a separate instance from an unkeyed one.
        withdrawMwcViewModel = ViewModelProvider(requireActivity())[WithdrawMwcCoinViewModel::class.java]
        withdrawViewModel =
            ViewModelProvider(requireActivity())["account_count", WithdrawViewModel::class.java]
        // Replaces any value left in the shared model from an earlier use, so the observer
        // registered below first receives this fresh LoadResult rather than a previous response.
        withdrawViewModel.spaceIdData.value = LoadResult(null)
        val balanceHistoryViewModel =
            ViewModelProvider(requireActivity())[BalanceHistoryViewModel::class.java]
        withdrawViewModel.requestWithdrawInfo(coinSymbol)
        // Opening with a requestId resumes directly at the slatepack step once the query returns.
        if (!TextUtils.isEmpty(requestId)) {
            withdrawMwcViewModel.querySlatepack(requestId)
        }
        // The tips layout is shown only for a successful check with ipRestricted true. Any other
        // success or error hides it, and other states leave it unchanged.
        homeInitViewModel.krRestrictCheck.observe(viewLifecycleOwner) {
            if (it.isSuccess()) {
                if (it.data?.ipRestricted == true) {
                    binding.layoutKoUserTips.visibility = View.VISIBLE
                } else {
                    binding.layoutKoUserTips.visibility = View.GONE
                }
            } else if (it.isError()) {
                binding.layoutKoUserTips.visibility = View.GONE
            }
        }

        withdrawViewModel.withdrawInfoResult.observe(viewLifecycleOwner) {
            if (it.isSuccess()) {
                //查询当前币钟可用数量
                withdrawInfo = it.data!!
                // BigDecimal.valueOf uses the double's shortest decimal form, so
                // stripTrailingZeros().toPlainString() turns 1.50 into "1.5" and 1.0E-7 into
                // "0.0000001" instead of scientific notation.
                val bigDecimal = BigDecimal.valueOf(withdrawInfo!!.availableAmount)
                availableAmount = bigDecimal.toDouble()

                var available =
                    getString(R.string.app_withdraw_available) + "0 " + Constants.showFilter(
                        coinSymbol
                    )
                // A zero balance keeps the "0 " text built above; any other value is formatted
                // from the BigDecimal.
                if (bigDecimal.toDouble() != 0.0) {
                    available = getString(R.string.app_withdraw_available) + bigDecimal.stripTrailingZeros()
                        .toPlainString() + " " + Constants.showFilter(
                        coinSymbol
                    )
                }
                binding.tvWithdrawAvailable.text = available
                //获取提币规则
                if (withdrawInfo!!.chainData != null && withdrawInfo!!.chainData.size > 0) {
                    chainData = withdrawInfo!!.chainData[0]
                    if (chainData != null && !chainData!!.isGreyWithdrawButton) {
                        binding.btnWithdraw.isClickable = true
                        binding.btnWithdraw.isEnabled = false
                        binding.btnWithdraw.text =
                            getString(R.string.app_balance_confirm_with_draw)
                        binding.btnConfirmWithdraw.isClickable = true
                        binding.btnConfirmWithdraw.isEnabled = false
                        binding.btnConfirmWithdraw.text =
                            getString(R.string.app_balance_confirm_with_draw)
                    } else {
                        binding.btnWithdraw.text =
                            getString(R.string.app_coin_list_withdrawal_suspended)
                        binding.btnWithdraw.isClickable = false
                        binding.btnWithdraw.isEnabled = false
                        binding.btnConfirmWithdraw.text =
                            getString(R.string.app_coin_list_withdrawal_suspended)
                        binding.btnConfirmWithdraw.isClickable = false
                        binding.btnConfirmWithdraw.isEnabled = false
                    }
                }
                //设置最小数量
                val minWithdrawSize =
                    if (chainData != null) DecimalUtil.getSafeBigDecimal(
                        chainData!!.minWithdrawSize
                    ) else null
                // Example: a minWithdrawSize of "0.010" displays as "0.01", a zero size as "0",
                // and no chainData as " --"; the result becomes both the label and the amount
                // hint.
                var minWithdrawAmount: String
                minWithdrawAmount = if (minWithdrawSize != null) {
                    if (minWithdrawSize.toDouble() == 0.0) {
                        "0"
                    } else {
                        minWithdrawSize.stripTrailingZeros().toPlainString()
                    }
                } else {
                    " --"
                }

                minWithdrawAmount =
                    getString(R.string.app_balance_min_with_draw_amount) + minWithdrawAmount
                binding.tvMinWithdraw.text = minWithdrawAmount
                binding.etAmount.hint = minWithdrawAmount
            }
        }
        // Success opens the confirm dialog, error shows the message as a toast, and any other
        // state shows the progress loader.
        withdrawViewModel.submitStatus.observe(viewLifecycleOwner) {
            if (it.isSuccess()) {
                hideLoading()
                //根据homeViewModel的IP是否限制的数据来看是否弹出弹窗。
                val ipRestricted = homeInitViewModel.krRestrictCheck.value?.data?.ipRestricted
                // Both ipRestricted and needKyc must be true. The KYC dialog is then shown instead
                // of the confirm dialog, and the early return skips everything below.
                if (ipRestricted == true && homeInitViewModel.krRestrictCheck.value?.data?.needKyc == true) {
                    WalletKycVerificationTipsDialog.newInstance(null).show(
                        this@WithdrawMwcCoinFragment.parentFragmentManager,
                        "withdraw_kyc_dialog"
                    )
                    return@observe
                }
                //将其他信息塞入确认弹窗
                val address = binding.etWithdrawAddress.text.toString()
                val amount = binding.etAmount.text.toString()
                // The dialog receives the address and amount exactly as currently typed, plus the
                // chain entry chosen when withdraw info loaded.
                confirmDialogFragment = WithdrawConfirmDialogFragment.newInstance(
                    coinSymbol,
                    coinName,
                    "",
                    address,
                    amount,
                    chainData
                )
                confirmDialogFragment!!.show(
                    this@WithdrawMwcCoinFragment.parentFragmentManager,
                    confirmDialogFragment!!.javaClass.simpleName
                )
            } else if (it.isError()) {
                hideLoading()
                ToastUtils.showShort(it.errorMessage)
            } else {
                showProgressbarLoading()
            }
        }

        // The loader follows this result. On success the response is read as JSON for its
        // requestId, and the slatepack query starts with it.
        withdrawViewModel.spaceIdData.observe(viewLifecycleOwner) {
            updateLoading(it, false)
            if (it.isSuccess()) {
                val errorJson = it.data
                if (errorJson != null) {
                    try {
                        val jsonObject = JSONObject(errorJson.toString())
                        // optString yields an empty string when the key is missing, and the query
                        // below still runs with it. A parse failure is swallowed, and the dialogs
                        // are dismissed either way.
                        requestId = jsonObject.optString("requestId")
                        withdrawMwcViewModel.querySlatepack(requestId)
                    } catch (_: Exception) {
                    }
                }
                dismissDialogs()
            } else if (it.isError()) {
                showWithdrawFailedDialog()
                dismissDialogs()
            }
        }

        withdrawMwcViewModel.slatepackData.observe(viewLifecycleOwner) {
            if (it.isSuccess()) {
                hideLoading()
                val entity = it.data!!
                var slatePack = entity.slatepack
                // An "initiating" status replaces the slatepack with a fixed description and shows
                // a retry icon. That text is non-empty, so the screen still switches to the second
                // step.
                if ("initiating" == entity.status) {
                    slatePack = getString(R.string.app_withdraw_mwc_initiating_desc)
                    binding.ivSlatepack.setImageResource(R.drawable.svg_retry)
                } else {
                    binding.ivSlatepack.setImageResource(R.drawable.svg_copy_2)
                }
                // An empty slatepack means there is nothing to confirm, so the failure dialog is
                // shown and the first step stays visible.
                if (TextUtils.isEmpty(slatePack)) {
                    showWithdrawFailedDialog()
                } else {
                    // Switches steps by hiding the address/amount section and first button and
                    // showing the slatepack section with its confirm button; resetForm reverses
                    // exactly these four views.
                    binding.llBaseInfo.visibility = View.GONE
                    binding.btnWithdraw.visibility = View.GONE
                    binding.llSlatepack.visibility = View.VISIBLE
                    binding.btnConfirmWithdraw.visibility = View.VISIBLE
                    val am = entity.amount + " " + entity.asset
                    binding.tvSlatepackInfo.text = slatePack
                    binding.tvAmountReceivedInfo.text = am
                }
            } else if (it.isLoading()) {
                showProgressbarLoading()
            } else if (it.isError()) {
                showWithdrawFailedDialog()
                dismissDialogs()
                hideLoading()
            } else {
                hideLoading()
            }
        }

        // The success dialog and form reset only happen while the fragment still has a host
        // activity. Other results just hide or show the loader.
        withdrawMwcViewModel.withdrawResult.observe(viewLifecycleOwner) {
            if (it.isSuccess()) {
                hideLoading()
                if (this.getHostActivity() != null) {
                    AnalyticsTracker.logSimpleEvent("\u63d0\u5e01\u63a5\u53e3\u6210\u529f")
                    val successDialog = SampleDialogFragment.newInstance()
                    successDialog.content = getString(R.string.app_balance_withdraw_success)
                    successDialog.iconRes = R.drawable.svg_result_success
                    successDialog.singleButton = true
                    val iknow = this.resources.getString(R.string.app_trade_iknow)
                    successDialog.confirmListener = SwitchFunctionHandler(23)
                    successDialog.confirmText = iknow
                    successDialog.show(childFragmentManager, "with_draw_success")
                    // Passing true makes resetForm request withdraw info again, which refreshes
                    // the balance, minimum and button state through the observer above.
                    resetForm(true)
                }
            } else if (it.isLoading()) {
                showProgressbarLoading()
            } else {
                hideLoading()
            }
        }
    }


    /**
     * Clears every input and switches back to the first step with both buttons disabled. When
     * needSms is true, requestWithdrawInfo is called again for the current coin.
     */
    fun resetForm(needSms: Boolean) {
        // setText fires the text watchers added in onViewCreated, so they run with the cleared
        // values.
        binding.etWithdrawAddress.setText("")
        binding.etAmount.setText("")
        binding.etResponseInfo.setText("")
        binding.tvSlatepackInfo.text = ""
        binding.tvAmountReceivedInfo.text = ""

        binding.llBaseInfo.visibility = View.VISIBLE
        binding.btnWithdraw.visibility = View.VISIBLE
        binding.btnWithdraw.isEnabled = false

        binding.llSlatepack.visibility = View.GONE
        binding.btnConfirmWithdraw.visibility = View.GONE
        binding.btnConfirmWithdraw.isEnabled = false
        // The request's result arrives through withdrawInfoResult, which rewrites the balance and
        // minimum labels and the button text and clickability.
        if (needSms) {
            withdrawViewModel.requestWithdrawInfo(coinSymbol)
        }
    }

    companion object {
        /**
         * Private extension functions in the companion, called from the fragment's observers with
         * the fragment as implicit receiver.
         */
        private fun WithdrawMwcCoinFragment.dismissDialogs() {
            val codeDialog =
                this.parentFragmentManager.findFragmentByTag("withdraw_code")
            // The "withdraw_code" dialog is looked up in the parent manager and dismissed only if
            // it is an AuthVerifyDialogFragment.
            if (codeDialog != null && codeDialog is AuthVerifyDialogFragment) {
                codeDialog.dismiss()
            }
            if (confirmDialogFragment != null) {
                try {
                    // Any exception from dismiss is caught and printed, and the reference is
                    // cleared regardless, so a repeated call does nothing.
                    confirmDialogFragment!!.dismiss()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                confirmDialogFragment = null
            }

        }

        /**
         * Shown for an empty slatepack and for failed spaceIdData or slatepack results. It is a
         * single-button dialog whose confirm action goes to the callback built from this fragment.
         */
        private fun WithdrawMwcCoinFragment.showWithdrawFailedDialog() {
            val content = getString(R.string.app_withdraw_mwc_failed)
            val tip = getString(R.string.app_withdraw_mwc_failed_tips)
            val callback = DelegatingCallback(this, 4)
            val confirm = getString(R.string.app_withdraw_mwc_failed_resubmit)

            val dialog = SampleDialogFragment()
            dialog.singleButton = true
            dialog.title = content
            dialog.content = tip
            dialog.confirmListener = callback
            dialog.confirmText = confirm
            // Uses childFragmentManager, like the success dialog, while the confirm and KYC
            // dialogs go to parentFragmentManager.
            dialog.show(this.childFragmentManager, "compound_mode_tip_dialog")
        }
    }
}
