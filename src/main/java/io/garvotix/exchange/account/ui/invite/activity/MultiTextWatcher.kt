/*
 * Routes text-change events from many screens' input fields to the handling for each screen,
 * picked by the integer kind and applied to the target cast to that screen's type. Nearly all the
 * work happens in afterTextChanged, where each branch reads the new text, reads or rewrites the
 * screen's bindings and fields, and may correct the text. Kinds 10 and 11 detach this watcher
 * while they rewrite the text and reattach it afterwards, so their own edits do not re-enter the
 * handler. Any kind not listed, including 17, falls through to ClearIconController.updateIcon. A
 * kind paired with a target of another type throws ClassCastException at the cast.
 */
package io.garvotix.exchange.account.ui.invite.activity

import android.text.Editable
import android.text.TextUtils
import android.view.View
import androidx.core.content.res.ResourcesCompat
import androidx.room.AppHelpers
import com.ascendex.exchange.R
import io.garvotix.exchange.account.ui.regist.fragment.EmailRegisterVerifyFragment
import io.garvotix.exchange.account.ui.regist.fragment.PhoneRegisterVerifyFragment
import io.garvotix.exchange.balance.ui.wallet.deposit.DepositMwcCoinFragment
import io.garvotix.exchange.dashboard.p2p.P2PSellOrderPreviewActivity
import io.garvotix.exchange.dashboard.p2p.dialog.P2PPaymentFragment
import io.garvotix.exchange.dashboard.p2p.dialog.P2pCurrencyDialogFragment
import io.garvotix.exchange.dashboard.p2p.dialog.P2pDigitalDialogFragment
import io.garvotix.exchange.dashboard.p2p.entity.CryptoListEntity
import io.garvotix.exchange.dashboard.p2p.entity.FiatListEntity
import io.garvotix.exchange.dashboard.p2p.entity.P2PCryptoFiatEntity
import io.garvotix.exchange.dashboard.p2p.entity.PaymethodInfoList
import io.garvotix.exchange.dashboard.p2p.viewmodel.P2PViewModel
import io.garvotix.exchange.home.ui.defi.DeFiProductDetailActivity
import io.garvotix.exchange.home.ui.defi.DialogDefiRedeem
import io.garvotix.exchange.home.ui.defi.entity.DefiDetailResponse
import io.garvotix.exchange.home.ui.zalvara.fragment.ZalvaraDepositDailogFragment
import io.garvotix.exchange.home.ui.zalvara.fragment.ZalvaraRedeemDailogFragment
import io.garvotix.exchange.trading.ralvovo.dialog.AdjustBalanceInputFragment
import io.garvotix.exchange.trading.options.contracts.ContractsDetailActivity
import io.garvotix.exchange.trading.options.position.OptPositionSellDetailActivity
import io.garvotix.exchange.trading.ui.futures.calculator.CalculatorLeverageBottomDialog
import io.garvotix.exchange.utils.BigDecimalUtils
import io.garvotix.exchange.utils.DecimalUtil
import io.garvotix.exchange.widget.FollowLeverageControlView
import java.math.BigDecimal
import java.math.RoundingMode
import kotlinx.coroutines.CommonHelpers
import app.loadstate.LoadResult
import toast.ToastUtils
import search.clear.ClearIconController
import search.clear.SimpleTextWatcher

/**
 * Text watcher shared by several screens; [kind] selects which screen's input handling runs on [target].
 */
class MultiTextWatcher(val target: Any, val kind: Int) : SimpleTextWatcher() {
    /**
     * Only kind 17 does anything here, and that is just the cast, so a target that is not a
     * ClearIconController fails as soon as typing starts.
     */
    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
        when (kind) {
            17 -> {
                target as ClearIconController
            }
            else -> {
            }
        }
    }

    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
        when (kind) {
            17 -> {
                target as ClearIconController
            }
            else -> {
            }
        }
    }

    /**
     * Runs after every edit. Each branch first casts target to its screen type. Branches that use
     * editable!! throw if the editable is null.
     */
    override fun afterTextChanged(editable: Editable?) {
        when (kind) {
            // Accepts referrer codes of one to eight ASCII letters or digits. Any other text
            // removes the character just before the cursor, which undoes the keystroke that broke
            // the rule. For example, typing a ninth character with the cursor at 9 deletes index
            // 8. With the cursor at 0, including on empty text, the whole field is cleared.
            0 -> {
                (target as InviteCodeEditActivity).run {
                    val selectionStart = secondCodeInput.selectionStart
                    val referrerCode = secondCodeInput.text.toString()
                    if (!(referrerCode.isNotEmpty() && referrerCode.matches("^([a-zA-Z0-9]+)$".toRegex())
                            && referrerCode.length <= 8)
                    ) {
                        if (selectionStart == 0) editable!!.clear() else editable!!.delete(selectionStart - 1, selectionStart)
                    }
                    // The confirm button follows whatever text is left after the correction above,
                    // so it is on whenever any code remains.
                    binding.btnConfirm.isEnabled = !TextUtils.isEmpty(secondCodeInput.text.toString())
                }
            }
            // The button starts disabled and turns on only for a code of exactly six characters
            // when an email is already stored. If a code is typed but no email is stored, a toast
            // is shown on every keystroke.
            1 -> {
                (target as EmailRegisterVerifyFragment).run {
                    val inputCode: String? = binding.codeInput.getText()?.toString()
                    val strMail: String? = viewModel.registerContent.email
                    binding.confirmButton.isEnabled = false
                    if (!TextUtils.isEmpty(inputCode)) {
                        if (TextUtils.isEmpty(strMail)) {
                            ToastUtils.showShort(getString(R.string.app_login_enter_valid_email))
                        } else if (inputCode!!.length == 6) {
                            binding.confirmButton.isEnabled = true
                        }
                    }
                }
            }
            // Follows the same rule as kind 1 but checks the stored phone number instead. The
            // explicit else only repeats the disabled state.
            2 -> {
                (target as PhoneRegisterVerifyFragment).run {
                    val inputCode: String = binding.codeInput.getText().toString()
                    val phone = viewModel.registerContent.phone
                    binding.confirmButton.isEnabled = false
                    if (!TextUtils.isEmpty(inputCode)) {
                        if (TextUtils.isEmpty(phone)) {
                            ToastUtils.showShort(getString(R.string.app_login_phone_not_empty))
                        } else if (inputCode.length == 6) binding.confirmButton.isEnabled =
                            true else {
                            binding.confirmButton.isEnabled = false
                        }
                    }
                }
            }
            // The error label is hidden when the input is empty or a valid slatepack. The response
            // text shows the error message only when the input is non-empty and invalid.
            3 -> {
                val input = editable?.toString()
                (target as DepositMwcCoinFragment).run {
                    val isValid = DepositMwcCoinFragment.isValidSlatepack(input)
                    binding.tvError.visibility = if (isValid || input.isNullOrEmpty()) View.GONE else View.VISIBLE
                    binding.tvResponse.text = if (!isValid && !input.isNullOrEmpty())
                        getString(R.string.app_deposit_response_slatepack_error)
                    else
                        getString(R.string.app_deposit_response_default_content)
                    // Called after the labels are updated, so the submit state is refreshed on
                    // every edit, including when the field is cleared.
                    refreshSubmitButton()
                }
            }
            // The amounts are recomputed only while the sell field has focus, so programmatic
            // changes to it while unfocused do not drive this calculation.
            4 -> {
                (target as P2PSellOrderPreviewActivity).run {
                    binding.run {
                        if (etWillSell.isFocused) {
                            val amount = editable?.toString()
                            updateCryptoAmountState(amount)
                            if (advListEntity != null && advParams != null) {
                                // The fee is the amount times feeRate, rounded up to
                                // cryptoPrecision. For example, amount 100 with feeRate 0.002 and
                                // precision 4 gives 0.2000.
                                val cryptoPre = BigDecimalUtils.bigDecimal(amount).multiply(BigDecimalUtils.bigDecimal(advParams!!.crypto.feeRate))
                                    .setScale(advParams!!.crypto.cryptoPrecision, RoundingMode.UP)

                                // The fiat amount is computed from the amount after the fee, then
                                // multiplied by the price. For example, (100 − 0.2) × 7 = 698.6,
                                // which is then rounded up to fiatPrecision when formatted.
                                val money =
                                    BigDecimalUtils.bigDecimal(amount).subtract(cryptoPre).multiply(BigDecimalUtils.bigDecimal(advListEntity!!.price))

                                val moneyStr = AppHelpers.formatDecimal(money, advParams!!.fiat.fiatPrecision, RoundingMode.UP)
                                etWillReceive.setText(moneyStr)
                                updateCryptoAmountState(amount)
                                updateFiatAmountState(moneyStr)

                                // Trailing zeros are dropped for display and for the order fee, so
                                // 0.2000 becomes "0.2".
                                val cryptoPreStr = cryptoPre.stripTrailingZeros().toPlainString()

                                val cryptoPreSb = StringBuilder().append(cryptoPreStr).append(" ").append(advListEntity!!.cryptoCode).toString()
                                tvFee.text = cryptoPreSb
                                // Records a quantity-based quote with the same fee, fiat and
                                // crypto strings that are shown on screen.
                                createOrderParams.run {
                                    fee = cryptoPreStr
                                    quoteTypeEnum = "QUANTITY"
                                    fiatAmount = moneyStr
                                    cryptoAmount = amount
                                }
                            }
                        }
                        // The submit state is refreshed on every edit, even when the sell field is
                        // unfocused or the advert data is missing.
                        P2PSellOrderPreviewActivity.updateSubmitEnabled(target as P2PSellOrderPreviewActivity)
                    }

                }
            }
            // Filters payment methods by a case-insensitive substring of their names, so "pay"
            // matches "PayPal". When getPayments() is null, updateList receives null. Empty text
            // restores the full list and the content view.
            5 -> {
                val text = editable?.toString()
                (target as P2PPaymentFragment).run {
                    binding.clearIcon.visibility = if (text.isNullOrEmpty()) View.GONE else View.VISIBLE
                    if (!text.isNullOrEmpty()) {
                        updateList(getPayments()?.filterTo(ArrayList()) { obj: PaymethodInfoList ->
                            obj.paymethodName.uppercase()
                                .contains(text.uppercase())
                        })
                    } else {
                        getAdapter().setList(getPayments())
                        binding.emptyLayout.showContent()
                    }
                }
            }
            // Reads the fiat list from the loaded payment options. The list is null while
            // paymentOptions holds no LoadResult or no data.
            6 -> {
                val text = editable?.toString()
                (target as P2pCurrencyDialogFragment).run {
                    binding.clearIcon.visibility = if (text.isNullOrEmpty()) View.GONE else View.VISIBLE

                    val cryptoFiatPayload =
                        (viewModel.paymentOptions.value as LoadResult<*>?)?.data as P2PCryptoFiatEntity?

                    val fiatList =
                        cryptoFiatPayload?.fiatList
                    if (text.isNullOrEmpty()) {
                        adapter.setList(fiatList)
                        binding.emptyLayout.showContent()
                    } else {
                        // Matches fiat codes without regard to case, so "us" keeps "USD". A null
                        // or empty result switches the layout to the no-result empty state.
                        val current = fiatList?.filterTo(ArrayList()) { obj: FiatListEntity ->
                            obj.fiatCode.uppercase()
                                .contains(text.uppercase()) }
                        adapter.setList(current)

                        if (current.isNullOrEmpty()) {
                            binding.emptyLayout.showEmpty(R.mipmap.ic_empty_2, getString(R.string.app_p2p_search_no_result))
                        } else {
                            binding.emptyLayout.showContent()
                        }
                    }
                }
            }
            // Does the same as kind 6 for crypto codes, using cryptoList from the same payment
            // options payload.
            7 -> {
                (target as P2pDigitalDialogFragment).run {
                    val text: String? = editable?.toString()
                    binding.clearIcon.visibility = if (text.isNullOrEmpty()) View.GONE else View.VISIBLE

                    val cryptoFiatPayload = (viewModel.paymentOptions.value as LoadResult<*>?)?.data as P2PCryptoFiatEntity?

                    val cryptoList = cryptoFiatPayload?.cryptoList
                    if (text.isNullOrEmpty()) {
                        adapter.setList(cryptoList)
                        binding.emptyLayout.showContent()
                    } else {
                        val current = cryptoList?.filterTo(ArrayList()) { it: CryptoListEntity ->
                            it.cryptoCode.uppercase()
                                .contains(text.uppercase())
                        }
                        adapter.setList(current)

                        if (current.isNullOrEmpty()) {
                            binding.emptyLayout.showEmpty(R.mipmap.ic_empty_2, getString(R.string.app_p2p_search_no_result))
                        } else {
                            binding.emptyLayout.showContent()
                        }
                    }

                }
            }
            8 -> {
                (target as DeFiProductDetailActivity).onInputChanged()
            }
            // Limits the redeem amount. Text that starts with "." is cleared. Text without a dot
            // may have at most 10 characters, and text with a dot at most 20 decimals. Any excess
            // deletes the character before the cursor, so typing "12345678901" removes the
            // eleventh digit.
            9 -> {
                (target as DialogDefiRedeem).run {
                    val editText = binding.etAmount
                    var s = editable!!.toString()
                    val oldPosition = s.indexOf(".")
                    val selectionStart = editText.selectionStart
                    if (oldPosition == 0) {
                        editable.delete(0, s.length)
                    } else if (oldPosition < 0) {
                        if (s.length > 10) {
                            editable.delete(selectionStart - 1, selectionStart)
                        }
                    } else {
                        if (s.length - oldPosition - 1 > 20) {
                            editable.delete(selectionStart - 1, selectionStart)
                        }
                    }

                    // The text is read again from the field because the deletions above may have
                    // changed the editable.
                    s = binding.etAmount.text.toString()
                    var amount: BigDecimal? = null
                    if (!TextUtils.isEmpty(s)) amount = DecimalUtil.getSafeBigDecimal(s)!!

                    // Empty or negative input shows "0". Otherwise the amount is shown without
                    // trailing zeros, so "5.50" becomes "5.5".
                    binding.tvRedeemAmount.text = if (amount == null || amount.toDouble() < 0.0
                    ) "0" else amount.stripTrailingZeros().toPlainString()
                    binding.tvRedeemFee.text = "0"
                    // Confirm stays off unless the detail data has loaded and the amount is
                    // non-zero, at least minRedemptionAmount and at most availableAmount. With a
                    // minimum of 10 and 50 available: 0 and 5 are off, 10 is on and 60 is off.
                    binding.btnConfirm.isEnabled = false
                    if ((viewModel.detailData.value as LoadResult<*>).data != null) {
                        val selectedAmount = DecimalUtil.getSafeDouble(s)
                        val minRedemptionAmount =
                            ((viewModel.detailData.value as LoadResult<*>).data as DefiDetailResponse).minRedemptionAmount
                        if (selectedAmount != 0.0 && !(selectedAmount < DecimalUtil.getSafeDouble(
                                minRedemptionAmount
                            )) && !(DecimalUtil.getSafeDouble(availableAmount) < selectedAmount)) {
                            binding.btnConfirm.isEnabled = true
                        }
                    }

                }
            }
            // Normalizes the deposit amount. The watcher is removed first so that the replace
            // calls below do not trigger this handler again while it is still running.
            10 -> {
                var s = editable!!.toString()
                val context = target as ZalvaraDepositDailogFragment
                try {
                    context.binding.etAmount.removeTextChangedListener(this)
                    // Cuts the text to eight decimals: "1.123456789" becomes "1.12345678".
                    if (s.contains(".") && s.length - 1 - s.indexOf(".") > 8) {
                        s = s.substring(0, s.indexOf(".") + 9)
                        editable.replace(0, editable.length, s.trim())
                    }
                    // A lone "." becomes "0.".
                    if (s.trim().equals(".")) {
                        s = "0$s"
                        editable.replace(0, editable.length, s.trim())
                    }
                    // A leading zero that is not followed by a dot collapses the whole text to
                    // "0". So "05" becomes "0", while "0.5" is kept.
                    if (s.startsWith("0") && s.trim().length > 1) {
                        if (!s.substring(1, 2).equals(".")) {
                            s = "0"
                            editable.replace(0, editable.length, "0")
                        }
                    }
                    // After the watcher is reattached, state 1 also moves the seek bar. Any
                    // non-zero state revalidates the amount and sets the deposit button from the
                    // result.
                    context.binding.etAmount.addTextChangedListener(this)
                    if (context.state == 1) {
                        context.updateSeekBar(s)
                    }
                    if (context.state != 0) {
                        val isEnable = ZalvaraDepositDailogFragment.validateAmount(context, s)
                        context.binding.btnDeposit.isEnabled = isEnable
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            // Applies the same eight-decimal, "." and leading-zero rules as kind 10 to the redeem
            // field. It has no seek bar update, and any non-zero state validates the amount and
            // sets the redeem button.
            11 -> {
                var s = editable!!.toString()
                val context = target as ZalvaraRedeemDailogFragment
                try {
                    context.binding.etAmount.removeTextChangedListener(this)
                    if (s.contains(".") && s.length - 1 - s.indexOf(".") > 8) {
                        s = s.substring(0, s.indexOf(".") + 9)
                        editable.replace(0, editable.length, s.trim())
                    }
                    if (s.trim().equals(".")) {
                        s = "0$s"
                        editable.replace(0, editable.length, s.trim())
                    }
                    if (s.startsWith("0") && s.trim().length > 1) {
                        if (!s.substring(1, 2).equals(".")) {
                            s = "0"
                            editable.replace(0, editable.length, "0")
                        }
                    }
                    context.binding.etAmount.addTextChangedListener(this)

                    if (context.state != 0) {
                        val isEnable = ZalvaraRedeemDailogFragment.validateAmount(context, s)
                        context.binding.btnRedeem.isEnabled = isEnable
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            // The labelled block returns false at the first failed rule and true otherwise. That
            // result then chooses the input stroke and, together with non-empty text, enables
            // confirm.
            12 -> {
                val text = editable?.toString() ?: ""
                (target as AdjustBalanceInputFragment).run {
                    val isValid = run check@{
                        if (text.isEmpty()) {
                            binding.tvError.visibility = View.GONE
                        } else {
                            val amount = DecimalUtil.getSafeDouble(text)
                            // When removing, the amount must be greater than 0 and no more than
                            // maxTransferable.
                            if (!isAdd) {
                                val maxRemovable = DecimalUtil.getSafeDouble(maxTransferable)
                                if (amount <= 0.0 || amount > maxRemovable) {
                                    binding.tvError.text = getString(R.string.copy_trading_min_limit_remove_available)
                                    binding.tvError.visibility = View.VISIBLE
                                    return@check false
                                }
                            } else {
                                // When adding, the amount must be at least 0.0001 and no more than
                                // the smaller of the available balance and the remaining limit.
                                // For example, with 500 available and 300 remaining, an input of
                                // 400 shows the error ending ": 300.0 USDT", because min is a
                                // Double.
                                val limit = getMaxLimit()
                                // No limit configured means only the available balance caps the amount
                                val remaining = if (limit.isNullOrEmpty()) Double.MAX_VALUE
                                else BigDecimalUtils.bigDecimal(remainingLimit).toDouble()
                                val min = Math.min(BigDecimalUtils.bigDecimal(availableBalance).toDouble(), remaining)
                                if (amount < 0.0001) {
                                    binding.tvError.text = getString(
                                        R.string.copy_trading_min_limit_add_available,
                                        CommonHelpers.doubleToDecimal(0.0001).stripTrailingZeros().toPlainString()
                                    )
                                    binding.tvError.visibility = View.VISIBLE
                                    return@check false
                                }
                                if (amount > min) {
                                    binding.tvError.text =
                                        getString(R.string.copy_trading_avaliable_amount_error_tips) + ": " + min + " USDT"
                                    binding.tvError.visibility = View.VISIBLE
                                    return@check false
                                }
                            }
                            binding.tvError.visibility = View.GONE
                        }
                        true
                    }
                    val drawable = ResourcesCompat.getDrawable(
                        resources,
                        if (isValid) R.drawable.x_input_stroke else R.drawable.x_input_stroke_error,
                        null
                    )
                    binding.inputLayout.background = drawable
                    // Empty text counts as valid, so it gets the normal stroke, but the confirm
                    // button stays off.
                    binding.tvConfirm.isEnabled = isValid && text.isNotEmpty()
                }
            }
            // Empty text is treated as 0. The seek bar progress is clamped to its max, so with max
            // 100 an input of 150 sets progress 100. The bar's resulting progress is then passed
            // to onSeekProgressChanged.
            13 -> {
                val copyNum = if (editable.toString().isNotEmpty())
                    editable.toString()
                else
                    "0"
                val current = DecimalUtil.getSafeDouble(copyNum)

                (target as ContractsDetailActivity).run {
                    if (current > binding.seekBar.max) {
                        val configBuilder = binding.seekBar.configBuilder
                        configBuilder.progress = binding.seekBar.max
                        configBuilder.build()
                    } else {
                        val configBuilder = binding.seekBar.configBuilder
                        configBuilder.progress = DecimalUtil.getSafeDouble(copyNum).toFloat()
                        configBuilder.build()
                    }
                    ContractsDetailActivity.onSeekProgressChanged(this, binding.seekBar.progress)
                }
            }
            14 -> {
                // Empty text is treated as 0 before it is compared with the bar's max.
                val copyNum = if (editable.toString().isNotEmpty())
                    editable.toString()
                else
                    "0"
                val current = DecimalUtil.getSafeDouble(copyNum)

                (target as OptPositionSellDetailActivity).binding.seekBar.run {
                    // Same clamping as kind 13; the bar tells its listener, which updates the estimate.
                    if (current > max) {
                        val builder = configBuilder
                        builder.progress = max
                        builder.build()
                    } else {
                        val builder = configBuilder
                        builder.progress = DecimalUtil.getSafeDouble(copyNum).toFloat()
                        builder.build()
                    }
                }
            }
            // Clamps leverage to the range 1 to maxLeverage. Seek bar progress is leverage − 1, so
            // leverage 1 maps to progress 0. With maxLeverage 100, typing 150 rewrites the text to
            // "100" and sets progress 99. Empty input disables OK.
            15 -> {
                (target as CalculatorLeverageBottomDialog).run {
                    if (editable != null && !TextUtils.isEmpty(editable.toString())) {
                        binding.mbtOk.isEnabled = true
                        val input = Integer.parseInt(editable.toString())
                        if (input > maxLeverage) {
                            binding.inputLeverage.setText("" + maxLeverage)
                            binding.seekbarDepositAmount.progress = maxLeverage - 1
                        } else if (input < 1) {
                            binding.inputLeverage.setText("1")
                            binding.seekbarDepositAmount.progress = 0
                        } else {
                            // The bar moves only when it disagrees with the text. Input 20 with
                            // progress 19 leaves it alone, and the label is updated only on this
                            // in-range path.
                            if (binding.seekbarDepositAmount.progress + 1 != input) {
                                binding.seekbarDepositAmount.progress = input - 1
                            }
                            updateLeverageLabel(Integer.parseInt(editable.toString()))
                        }
                    } else {
                        binding.mbtOk.isEnabled = false
                    }
                }
            }
            // Accepts numbers from 1 to 200 inclusive. "200" is valid, while "0.5", text that
            // cannot be parsed and empty text are all invalid, so the error stroke and label also
            // show on an empty field.
            16 -> {
                val s = editable?.toString()
                (target as FollowLeverageControlView).binding.run {
                    val n = s?.toBigDecimalOrNull()
                    val valid = try {
                        n != null && n >= 1.toBigDecimal() && n <= 200.toBigDecimal()
                    } catch (e: NumberFormatException) {
                        false
                    }
                    inputLayout.setBackgroundResource(
                        if (valid) R.drawable.x_input_stroke else R.drawable.x_input_stroke_error
                    )
                    tvError.visibility = if (valid) View.GONE else View.VISIBLE
                }
            }
            else -> {
                (target as ClearIconController).updateIcon(editable!!.toString())
            }
        }
    }
}
