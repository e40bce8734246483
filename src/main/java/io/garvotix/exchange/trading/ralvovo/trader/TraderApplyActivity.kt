/*
 * Shows a trader application form: it loads the current application status and the USDT cash
 * balance, then fills, locks or closes the form according to that status. Status and submission
 * results arrive from TraderViewModel as LiveData load states, and the balance comes from
 * BalanceViewModel, which is reloaded on every resume. The email, follow-amount and
 * agreement-checkbox streams are combined so that a change to any of them re-runs validation and
 * sets the apply button's enabled state. Clicks go to TraderApplyClickListener, which is given an
 * integer code that identifies the clicked control.
 */
package io.garvotix.exchange.trading.ralvovo.trader

import android.os.Bundle
import android.view.View
import androidx.core.content.res.ResourcesCompat
import androidx.lifecycle.ViewModelProvider
import com.ascendex.exchange.R
import io.garvotix.exchange.balance.entity.NewCoinAsset
import io.garvotix.exchange.balance.ui.balance.viewmodel.BalanceViewModel
import io.garvotix.exchange.base.ui.BaseActivity
import io.garvotix.exchange.databinding.ActivityTraderApplyBinding
import io.garvotix.exchange.trading.ralvovo.entity.TraderApplyStatus
import io.garvotix.exchange.trading.ralvovo.viewmodel.TraderViewModel
import io.garvotix.exchange.utils.DecimalUtil
import io.garvotix.exchange.utils.SpannableStringUtil
import io.garvotix.exchange.utils.UIUtils
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function3
import toast.ToastUtil
import app.datetime.PhoneValidator
import com.jakewharton.rxbinding3.widget.checkedChanges
import com.jakewharton.rxbinding3.widget.textChanges

class TraderApplyActivity : BaseActivity() {

    lateinit var binding: ActivityTraderApplyBinding
    lateinit var viewModel: TraderViewModel
    /**
     * Created on first access and scoped to this activity, so the observer below and the
     * validation code read the same balance LiveData.
     */
    val balanceViewModel by lazy { ViewModelProvider(this).get(BalanceViewModel::class.java) }
    /**
     * Reads the balance once, on first access, and keeps that value afterwards; if no asset data
     * has loaded by then, it falls back to "0.00".
     */
    val availableAmount by lazy {
        val data: NewCoinAsset? = balanceViewModel.newCoinAsset.value?.data
        data?.cashAccount?.availableAmount ?: "0.00"
    }

    companion object {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityTraderApplyBinding.inflate(layoutInflater)
        setContentView(binding.root)
        viewModel = ViewModelProvider(this).get(TraderViewModel::class.java)

        with(viewModel) {
            // Starts the status request; the result is handled by the applyStatus observer
            // attached just below.
            getApplyStatus()

            applyStatus.observe(this@TraderApplyActivity) { loadState ->
                with(binding) {
                    // The loading UI is updated for every state, while the form itself changes
                    // only on success.
                    updateLoading(loadState, true)
                    if (loadState.isSuccess) {
                        with(loadState.data as TraderApplyStatus) {
                            when {
                                // When isInit() holds, the saved email and Telegram handle are
                                // shown, the success tip replaces the error tip, and the apply
                                // button is disabled.
                                isInit() -> {
                                    edEmail.setText(email)
                                    edTelegram.setText(telegram)
                                    UIUtils.makeVisibility(tvSuccessTips)
                                    UIUtils.makeGone(tvErrorTips)
                                    mbtApply.isEnabled = false
                                }

                                // A rejection shows its reason in the error tip, and approval
                                // closes the screen; any other status leaves the form unchanged.
                                status == "rejected" -> {
                                    UIUtils.makeVisibility(tvErrorTips)
                                    tvErrorTips.setText(reason)
                                }

                                status == "approved" -> {
                                    finish()
                                }
                            }
                        }

                    }
                }
            }

            traderDetailState.observe(this@TraderApplyActivity) { loadState ->
                with(binding) {
                    updateLoading(loadState, true)
                    if (loadState.isSuccess) {
                        // A successful submission switches to the same locked state that an
                        // isInit() status produces.
                        ToastUtil.show(getString(R.string.app_post_success))
                        UIUtils.makeVisibility(tvSuccessTips)
                        UIUtils.makeGone(tvErrorTips)
                        mbtApply.isEnabled = false
                    }
                }
            }

            balanceViewModel.newCoinAsset.observe(this@TraderApplyActivity) { loadState ->
                if (loadState.isSuccess) {
                    val assetData = loadState.data as NewCoinAsset?
                    val cashAccount = assetData?.cashAccount
                    if (cashAccount != null) {
                        // The label changes only when a cash account is present, and it shows the
                        // raw amount followed by " USDT".
                        binding.tvCashAvailable.text = cashAccount.availableAmount + " USDT"
                    }
                }
            }

            // Inside this block, "this" is the label string, so only its first character is
            // coloured with theme_red.
            with(getString(R.string.cp_trader_apply_email)) {
                binding.tvEmail.text = SpannableStringUtil.getColorSpanText(
                    this, substring(0, 1), getColor(R.color.theme_red)
                )
            }

            // Code 0 marks the apply button and code 1 marks toolbar navigation; each control gets
            // its own listener instance.
            binding.mbtApply.setOnClickListener(TraderApplyClickListener(this@TraderApplyActivity, 0))
            binding.toolbar.setNavigationOnClickListener(TraderApplyClickListener(
                this@TraderApplyActivity,
                1))

            val email = binding.edEmail.textChanges()
            val follow = binding.edFollowAmount.textChanges()
            val cbChanged = binding.agreementCheck.checkedChanges()

            // combineLatest emits only after all three sources have emitted once; RxBinding's
            // textChanges and checkedChanges emit their current value on subscribe, so validation
            // runs immediately.
            val combineLatest = Observable.combineLatest(email, follow, cbChanged, Function3<CharSequence, CharSequence, Boolean, Boolean> { c1, c2, t3 ->

                val isValid = PhoneValidator.isValidEmail(c1.toString().trim())
                // The error border appears only for a non-empty invalid email, so an empty field
                // keeps the normal border.
                binding.edEmail.setBackground(when {
                    !isValid && c1.isNotEmpty() -> ResourcesCompat.getDrawable(
                        resources, R.drawable.x_input_stroke_error, null
                    )

                    else -> ResourcesCompat.getDrawable(
                        resources, R.drawable.x_input_stroke, null
                    )
                })

                // The amount is checked only after the email is valid; otherwise the result is
                // false and the amount's error text and border are left as they were.
                if (isValid && c1.isNotEmpty()) {
                    val amount = c2.toString()
                    // Read the current balance each time instead of the cached lazy value
                    val maxAmount = balanceViewModel.newCoinAsset.value?.data?.cashAccount?.availableAmount
                    val maxValue = DecimalUtil.getSafeDouble(maxAmount)
                    val amountValue = DecimalUtil.getSafeDouble(amount)
                    // For example, with a balance of 800: an amount of 600 is valid, 900 shows the
                    // cash-available error, and 300 shows the minimum-amount error.
                    val validAmount = 500.0 <= amountValue && amountValue <= maxValue
                    if (amountValue > maxValue) {
                        binding.tvFollowAmountError.setText(getString(R.string.copy_trading_cash_account_available_error_tips))
                    } else if (amountValue < 500.0) {
                        binding.tvFollowAmountError.setText(getString(R.string.copy_trading_follow_amount_min_error_tips))
                    }
                    // An empty amount hides the message and keeps the normal border, even though
                    // it cannot pass validation.
                    binding.tvFollowAmountError.setVisibility(if (!validAmount && amount.isNotEmpty()) View.VISIBLE else View.GONE)
                    val background = when {
                        (!validAmount && amount.isNotEmpty()) -> {
                            ResourcesCompat.getDrawable(
                                resources, R.drawable.x_input_stroke_error, null
                            )
                        }

                        else -> {
                            ResourcesCompat.getDrawable(
                                resources, R.drawable.x_input_stroke, null
                            )
                        }
                    }
                    binding.layoutFollowAmount.setBackground(background)
                    // The button is enabled only when the amount is valid, the amount text is
                    // non-empty and the agreement box is checked.
                    val hasChecked = validAmount && c2.isNotEmpty() && t3
                    return@Function3 hasChecked
                }
                false
            }).observeOn(AndroidSchedulers.mainThread())

            // Each combined result, observed on the main thread, becomes the apply button's
            // enabled state.
            combineLatest.subscribe(
                Consumer<Boolean> { state ->
                    binding.mbtApply.isEnabled = state
                }
            )

            // Code 2 marks the protocol link.
            binding.tvProtocol.setOnClickListener(TraderApplyClickListener(this@TraderApplyActivity, 2))

            binding.edFollowAmount.setOnFocusChangeListener { _, _ -> }

            // Codes 3 and 4 mark the max shortcut and the available-cash label.
            binding.tvFollowAmountMax.setOnClickListener(
                TraderApplyClickListener(this@TraderApplyActivity, 3)
            )

            binding.tvCashAvailable.setOnClickListener(
                TraderApplyClickListener(this@TraderApplyActivity, 4)
            )
        }

    }

    override fun onResume() {
        super.onResume()
        // Reloads the USDT balance on each resume, so the label and the maximum used by the next
        // validation follow the latest balance.
        balanceViewModel.loadAssetDetail("USDT")
    }
}
