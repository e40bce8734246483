/*
 * Routes text-change callbacks from many unrelated inputs through one TextWatcher: the integer
 * kind picks a branch, and each branch casts target to the screen or widget it expects and then
 * reads and writes that object's bindings and fields. onTextChanged does work only for kind 2,
 * where it builds email completions. afterTextChanged handles the other kinds: search filters, fee
 * and margin previews, leverage clamping, min/max checks, and clear-icon or hint toggles. It hands
 * kind 20 to refreshSpendInput and treats any unlisted kind as an XTPSLInputLayout. The watcher
 * keeps no state of its own, so a kind paired with the wrong target type fails at the cast with a
 * ClassCastException.
 */
package io.garvotix.exchange.account.ui.mine.info

import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.util.TypedValue
import android.view.View
import android.widget.ArrayAdapter
import androidx.core.view.isVisible
import com.ascendex.exchange.R
import app.cache.ConfigCacheRegistry
import io.garvotix.exchange.account.entity.Country
import io.garvotix.exchange.account.ui.mine.kyc.dialog.KycChooseCityDialogFragment
import io.garvotix.exchange.account.ui.regist.fragment.EmailRegisterFragment
import io.garvotix.exchange.balance.ui.TransferBtmxpActivity
import io.garvotix.exchange.dashboard.buysell.BuyCryptoClickHandler
import io.garvotix.exchange.dashboard.buysell.BuySellFormat
import io.garvotix.exchange.dashboard.buysell.balance.BalanceListFragment
import io.garvotix.exchange.dashboard.buysell.casee.MinMaxCheckCase.MinMaxType
import io.garvotix.exchange.dashboard.buysell.unlogin.UnLoginConvertFragment
import io.garvotix.exchange.dashboard.earn.entity.EarnOpportunityListEntity
import io.garvotix.exchange.dashboard.earn.ui.eligibility.SelectAnAssetActivity
import io.garvotix.exchange.dashboard.earn.ui.checkout.preview.EarnAvailableAssetsFragment
import io.garvotix.exchange.dashboard.entity.CashBalance
import io.garvotix.exchange.databinding.DialogBottomChooseCityLayoutBinding
import io.garvotix.exchange.kline.dialog.AdjustLeverageDialogFragment
import io.garvotix.exchange.trading.ralvovo.trader.TraderSearchActivity
import io.garvotix.exchange.trading.entitytype.TradingType
import io.garvotix.exchange.trading.ui.futures.dialog.DialogAddPositionFragment
import io.garvotix.exchange.trading.ui.futures.dialog.DialogAdjustLeverage
import io.garvotix.exchange.trading.ui.futures.dialog.LeverageComparator
import io.garvotix.exchange.utils.DecimalUtil
import io.garvotix.exchange.utils.DecimalUtil.beautifulDouble
import io.garvotix.exchange.utils.DecimalUtil.formatMarginValue
import io.garvotix.exchange.utils.DecimalUtil.getSafeDouble
import io.garvotix.exchange.utils.DecimalUtil.mulForBigDecimal
import io.garvotix.exchange.utils.DecimalUtil.subtract
import io.garvotix.exchange.utils.UIUtils
import io.garvotix.exchange.widget.input.AsdEditedTextLayout
import io.garvotix.exchange.widget.input.TPSLView
import io.garvotix.exchange.widget.input.XInputEditTextLayout
import io.garvotix.exchange.widget.tradeinput.TradeInputEditedText
import io.garvotix.exchange.widget.x_widget.XCalculatorInputLayout
import io.garvotix.exchange.widget.x_widget.XCloseOrderInputLayout
import io.garvotix.exchange.widget.x_widget.XEditedInputLayout
import io.garvotix.exchange.widget.x_widget.XQewEditedInputLayout
import io.garvotix.exchange.widget.x_widget.XSpendInputLayout
import io.garvotix.exchange.widget.x_widget.XTPSLInputLayout
import java.math.BigDecimal
import java.util.Locale
import java.util.regex.Pattern

/**
 * Shared text watcher; [kind] selects which screen or widget [target] is.
 */
class InputTextWatcher(val target: Any, val kind: Int) : TextWatcher {

    /**
     * No branch needs the text as it was before the change, so this stays empty.
     */
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        // Only kind 2 does anything here; every other kind does nothing in this callback and is
        // handled in afterTextChanged instead.
        when (kind) {
            2 -> {
                // After this cast Kotlin treats target as EmailRegisterFragment for the rest of
                // the branch; any other type throws ClassCastException.
                target as EmailRegisterFragment
                val binding = target.binding
                // The clear button shows only while the field has focus and holds text; INVISIBLE
                // rather than GONE keeps its layout space, so the field does not shift.
                binding.ibClear.visibility =
                    if (binding.asdEmail.hasFocus() && !TextUtils.isEmpty(binding.asdEmail.text)) View.VISIBLE else View.INVISIBLE
                // Suggestions are rebuilt from scratch on every keystroke and replace the previous
                // adapter below.
                val autoSplitEmail: MutableList<String> = ArrayList()
                val email = binding.asdEmail.text.toString()
                val emailText = binding.asdEmail.text.toString()
                var index = 0
                var atCount = 0
                //true为包含，false为不包含
                var matched = false


                // The search resumes one character past each match, so every '@' is counted once;
                // for example, "a@b@c" gives atCount = 2.
                while (emailText.indexOf("@", index).also { index = it } != -1) {
                    index += 1
                    atCount += 1
                }

                // With two or more '@' no suggestions are added, so the adapter gets an empty list
                // and the dropdown has nothing to show.
                if (atCount < 2){
                    // Pattern.split drops trailing empty strings, so "abc" and "abc@" both give
                    // ["abc"], "abc@gm" gives ["abc", "gm"], and empty text gives [""].
                    val split: Array<String> = Pattern.compile("@").split(email)
                    // A single non-empty local part, such as "abc" or "abc@", gets one suggestion
                    // per domain. Empty text falls through to the else branch and produces nothing
                    // there, because "" ends with no character.
                    if (split.size == 1 && !TextUtils.isEmpty(split[0])) {
                        for (emailSuffix in target.emailDomains!!) {
                            autoSplitEmail.add(split[0] + "@" + emailSuffix)
                        }
                    } else {
                        // Once text follows the '@', each domain is added at most once. The check
                        // walks the domain's characters and stops at the first one the lowercased
                        // input ends with.
                        for (emailSuffix in target.emailDomains!!) {
                            for (j in 0 until emailSuffix.length) {
                                matched = email.lowercase(Locale.getDefault()).endsWith("" + emailSuffix[j])
                                if (matched) {
                                    autoSplitEmail.add(split[0] + "@" + emailSuffix)
                                    break
                                }
                            }
                        }
                    }
                }

                // requireContext throws IllegalStateException if the fragment is not attached when
                // the text changes.
                val adapter: ArrayAdapter<*> = ArrayAdapter(
                    target.requireContext(),
                    R.layout.item_complete_text,
                    autoSplitEmail
                )
                binding.asdEmail.setAdapter(adapter)
                // A threshold of 1 lets the completion dropdown appear once a single character has
                // been typed.
                binding.asdEmail.threshold = 1
            }
        }
    }

    override fun afterTextChanged(s: Editable?) {
        // Each branch below casts target to its own type; kinds 2 and 16 do nothing here.
        when (kind) {
            0 -> {
                target as DialogSetSignFragment
                // The OK button is enabled for any non-empty text, including text that is only
                // whitespace.
                target.binding.tvOk.isEnabled = s != null && s.isNotEmpty()
            }

            1 -> {
                target as KycChooseCityDialogFragment
                val binding: DialogBottomChooseCityLayoutBinding = target.binding
                // The key is read from the search field itself, not from s, and trimmed, so a
                // leading or trailing space does not stop matches.
                val searchKey = binding.edSearch.text?.trim().toString()
                val cities = target.cities
                // An empty key restores the full city list; notifyDataSetChanged forces every row
                // to redraw.
                if (searchKey.isEmpty()) {
                    target.adapter.setList(cities)
                    target.adapter.notifyDataSetChanged()
                } else if (!cities.isNullOrEmpty()) {
                    val searchList = mutableListOf<Country>()
                    for (c in cities) {
                        // The dial code match is a case-sensitive substring test, while ch and en
                        // are compared in lowercase. For example, "86" matches any dial code
                        // containing "86", and "CHI" matches an en name "China".
                        if (c.dialCode.contains(searchKey)
                            || c.ch.lowercase().contains(searchKey.lowercase())
                            || c.en.lowercase().contains(searchKey.lowercase())
                        ) searchList.add(c)
                    }
                    // The matches are passed as a fresh mutable copy, so the adapter does not
                    // share the local list.
                    target.adapter.setNewInstance(searchList.toMutableList())
                }
            }

            2 -> {}
            3 -> {

                target as TransferBtmxpActivity

                // Without transfer data the branch returns early and leaves both target.fee and
                // the fee display unchanged.
                val transferable = target.transferrable ?: return
                // The fee rate depends on the transfer direction: locked-to-tradable uses one
                // rate, the reverse uses the other.
                val fee = if (target.isLocked2Tradable)
                    transferable.locked2tradableFee
                else transferable.tradable2lockedFee
                val value = s.toString()
                if (!TextUtils.isEmpty(value)) {
                    try {
                        // The fee is rate × amount as a BigDecimal; for example, rate 0.001 and
                        // amount 200 give 0.2. If this throws, target.fee keeps its previous value
                        // and is still shown below.
                        target.fee = mulForBigDecimal(
                            "" + fee,
                            "" + getSafeDouble(s.toString())
                        )
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                } else {
                    // Empty input resets the fee to zero rather than keeping the last computed
                    // value.
                    target.fee = BigDecimal.valueOf(0)
                }

                // stripTrailingZeros plus toPlainString shows 0.200 as "0.2" and 1E+2 as "100",
                // never in exponent form.
                target.updateFee(fee, target.fee.stripTrailingZeros().toPlainString())
            }

            4 -> {
                //余额搜索
                target as BalanceListFragment
                val balanceBinding = target.binding
                // Every change removes all balance rows and re-adds only the matches, so rows
                // never pile up across keystrokes.
                balanceBinding.llBalance.removeAllViews()

                val search = s?.toString()
                val emptyVisiable = search.isNullOrEmpty()
                if (emptyVisiable) UIUtils.makeGone(balanceBinding.ivClear)
                else UIUtils.makeVisibility(balanceBinding.ivClear)

                val balances = target.list

                val filter = ArrayList<CashBalance>()

                // A null or empty search keeps every balance. Otherwise the search is a
                // case-insensitive substring test on code or name; for example, "bt" matches the
                // code "BTC".
                for (balance in balances) {
                    if (s == null || s.isEmpty() || balance.assetCode.lowercase().contains(
                            s.toString()
                                .lowercase()
                        ) || balance.assetName.lowercase().contains(s.toString().lowercase())
                    )
                        filter.add(balance)
                }
                // With no matches the empty-state view is shown, and the list stays empty because
                // its rows were already removed.
                if (filter.isEmpty()) UIUtils.makeVisibility(balanceBinding.llSearchEmpty)
                else {
                    UIUtils.makeGone(balanceBinding.llSearchEmpty)
                    for (balance in filter) {
                        // Each matching row is built by the fragment, which also receives
                        // target.lastChoose.
                        target.addBalanceItem(balance, balanceBinding.llBalance, target.lastChoose)
                    }
                }
            }

            5 -> {
                target as UnLoginConvertFragment
                // The total value is formatted from the typed amount and the quote asset's price;
                // a null quoteAsset passes a null price.
                target.binding.tvTotalTransactionValue.text =
                    BuySellFormat.formatUsdProduct(
                        s?.toString(),
                        target.quoteAsset?.price,
                        true
                    )
            }

            6 -> {
                target as SelectAnAssetActivity
                val inputData = target.inputData
                val list = inputData?.opportunityList
                // An empty key shows every opportunity.
                if (s.toString().isEmpty()) {
                    target.selectAnAssetAdapter.setList(list)
                } else {
                    var listTemp: ArrayList<EarnOpportunityListEntity>? = null
                    if (list != null) {
                        listTemp = ArrayList<EarnOpportunityListEntity>()

                        for (entity in list) {
                            // The asset match is a case-sensitive substring test, so "btc" does
                            // not match "BTC". With no opportunity list, null is passed to
                            // setList.
                            if (entity.opportunityAsset.asset.contains(s.toString())) {
                                listTemp.add(entity)
                            }
                        }
                    }
                    target.selectAnAssetAdapter.setList(listTemp)
                }
            }

            7 -> {
                //余额搜索
                target as EarnAvailableAssetsFragment
                val binding = target.binding
                // This mirrors kind 4: rows are cleared, the clear icon follows whether there is
                // text, and balances are filtered case-insensitively by code or name.
                binding.llBalance.removeAllViews()

                val search = s?.toString()
                val emptyVisiable = search.isNullOrEmpty()
                if (emptyVisiable) UIUtils.makeGone(binding.ivClear)
                else UIUtils.makeVisibility(binding.ivClear)
                val balances = target.list
                val filter = ArrayList<CashBalance>()
                for (balance in balances) {
                    if (s == null || s.toString().isEmpty() || balance.assetCode.lowercase()
                            .contains(s.toString().lowercase()) || balance.assetName.lowercase()
                            .contains(s.toString().lowercase())
                    ) {
                        filter.add(balance)
                    }
                }
                if (filter.isEmpty()) UIUtils.makeVisibility(binding.llSearchEmpty)
                else {
                    UIUtils.makeGone(binding.llSearchEmpty)
                    for (balance in filter) {
                        // Each row receives the asset code of the current payment cash balance,
                        // which is null if any link in that chain is null.
                        target.addAssetItem(
                            balance,
                            binding.llBalance,
                            target.inputData?.paymentInfo?.cashBalance?.assetCode
                        )
                    }
                }
            }

            8 -> {
                target as AdjustLeverageDialogFragment

                // Empty text disables OK and skips the tier lookup and clamping.
                if (TextUtils.isEmpty(s.toString())) {
                    target.binding.okButton.isEnabled = false
                } else {
                    // toInt throws NumberFormatException for text that is not a whole number
                    // within Int range.
                    var currentLeverage = s.toString().toInt()

                    // 按档位排序后，取第一个能覆盖当前杠杆的档位
                    ConfigCacheRegistry.getFuturesProductCache()
                        .getMarginRequirements(target.symbol!!)
                        ?.sortedWith(LeverageComparator())
                        ?.firstOrNull { currentLeverage <= it.leverage() }?.let {
                            // When no margin requirements are cached for the symbol or no tier
                            // qualifies, the label keeps its previous text.
                            target.binding.maxUbText
                                .setText("${formatMarginValue(it.positionNotionalUpperBound, 0)} USDT")
                        }

                    val maxLeverage = target.maxLeverage

                    // setText re-enters this watcher with the clamped value, and that second pass
                    // lands in the in-range branch and runs refreshLeverageState.
                    if (currentLeverage > maxLeverage) {
                        currentLeverage = maxLeverage
                        val lString = currentLeverage.toString()
                        target.binding.currentLeverageEditText.setText(lString)
                        target.binding.currentLeverageEditText.setSelection(lString.length)
                        // Seek bar progress is leverage minus one, so progress 0 is 1x and a
                        // maximum of 125 puts the bar at 124.
                        target.binding.leverageSeekBar.progress = target.maxLeverage - 1
                    } else if (currentLeverage < 1) {
                        // Values below 1, such as "0", are raised to 1; as with the maximum, the
                        // setText re-enters this watcher with the new value.
                        currentLeverage = 1
                        target.binding.currentLeverageEditText.setText(currentLeverage.toString())
                        target.binding.currentLeverageEditText.setSelection(currentLeverage.toString().length)
                        target.binding.leverageSeekBar.progress = 0
                    } else {
                        // The bar moves only when out of sync; for example, progress 9 already
                        // means 10x, so typing 10 leaves it alone and avoids feedback from the
                        // bar's own listener.
                        if ((target.binding.leverageSeekBar.progress + 1) != currentLeverage) {
                            target.binding.leverageSeekBar.progress = currentLeverage - 1
                        }

                        // 更新UI显示
                        target.refreshLeverageState(currentLeverage)
                    }
                }
            }

            9 -> {
                target as TraderSearchActivity
                // The key is written to an observable holder; null text becomes an empty string.
                target.searchKey.value = s?.toString() ?: ""
            }

            10 -> {
                target as DialogAddPositionFragment
                val value: Double = getSafeDouble(s?.toString())

                // OK is enabled only for a parsed amount greater than zero.
                target.binding.mbtOk.isEnabled = value > 0

                val contracts = target.cons
                // A long position is priced as a buy and a short as a sell.
                val type =
                    if (contracts.isLong) TradingType.BUY else TradingType.SELL

                val markPrice: Double = target.futuresViewModel.getMarkPrice(type, contracts.symbol)
                // The mark price is pushed against the trader by markupRate. For example, mark 100
                // with rate 0.01 gives 101 for a buy and 99 for a sell.
                val slipPrice =
                    markPrice * (if (type.isBuy) 1 + target.markupRate else 1 - target.markupRate)

                // The required margin for the typed amount is computed at that adjusted price, in
                // the position's direction.
                val positionNotionalValue: Double = target.futuresViewModel.calcRequiredMargin(
                    contracts,
                    slipPrice,
                    value, type
                )

                // A negative result is shown as "-- USDT"; otherwise it is shown with two decimals
                // and the USDT suffix.
                target.binding.tvRequiredMargin.text =
                    if (positionNotionalValue < 0) "-- USDT" else (beautifulDouble(
                        positionNotionalValue,
                        2
                    ) + " USDT")
            }

            11 -> {
                target as DialogAdjustLeverage

                // This mirrors kind 8 but clamps against configMaxLeverage and refreshes through
                // updateLeverageUi. A clamped setText again re-enters this watcher.
                if (TextUtils.isEmpty(s.toString())) {
                    target.binding.okButton.isEnabled = false
                } else {
                    var currentLeverage = s.toString().toInt()

                    // 按档位排序后，取第一个能覆盖当前杠杆的档位
                    ConfigCacheRegistry.getFuturesProductCache()
                        .getMarginRequirements(target.symbol!!)
                        ?.sortedWith(LeverageComparator())
                        ?.firstOrNull { currentLeverage <= it.leverage() }?.let {
                            target.binding.maxUbText
                                .setText("${formatMarginValue(it.positionNotionalUpperBound, 0)} USDT")
                        }

                    val maxLeverage = target.configMaxLeverage

                    if (currentLeverage > maxLeverage) {
                        currentLeverage = maxLeverage
                        val lString = currentLeverage.toString()
                        target.binding.currentLeverageEditText.setText(lString)
                        target.binding.currentLeverageEditText.setSelection(lString.length)
                        target.binding.leverageSeekBar.progress = target.configMaxLeverage - 1
                    } else if (currentLeverage < 1) {
                        currentLeverage = 1
                        target.binding.currentLeverageEditText.setText(currentLeverage.toString())
                        target.binding.currentLeverageEditText.setSelection(currentLeverage.toString().length)
                        target.binding.leverageSeekBar.progress = 0
                    } else {
                        if ((target.binding.leverageSeekBar.progress + 1) != currentLeverage) {
                            target.binding.leverageSeekBar.progress = currentLeverage - 1
                        }

                        // 更新UI显示
                        target.updateLeverageUi(currentLeverage)
                    }
                }
            }

            12 -> {
                target as AsdEditedTextLayout
                // s!! throws if the watcher is called with null. The clear icon is GONE, not
                // INVISIBLE, when the field is empty.
                target.clearIcon.visibility = if (s!!.isNotEmpty()) View.VISIBLE else View.GONE
            }

            13 -> {
                target as TPSLView
                target.priceListener?.invoke(s?.toString() ?: "")
            }

            14 -> {
                target as XInputEditTextLayout
                // As in kind 12, s must be non-null, and the icon is removed from layout when the
                // field is empty.
                target.binding.ivClear.visibility = if (s!!.isNotEmpty()) View.VISIBLE else View.GONE
            }

            15 -> {
                target as TradeInputEditedText
                try {
                    // Text longer than ten characters drops to 12sp so long numbers fit; for
                    // example, an 11-character value is drawn at 12sp, while 10 characters stay at
                    // 14sp.
                    if (s.toString().length > 10) target.editText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12f)
                    else target.editText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
                } catch (e: Exception) {
                }
                // The hint is refreshed after the size change, whether or not resizing succeeded.
                target.updateHintVisibility()
            }

            // Kind 16 has no work to do after the text changes.
            16 -> {}

            17 -> {
                target as XCloseOrderInputLayout
                if (!target.marketInput) {
                    getSafeDouble(s?.toString())
                }
            }

            18 -> {
                target as XEditedInputLayout
                val string = s?.toString()
                // Empty text is drawn in the divider colour for both the field and its asset
                // label; any text switches both to the main text colour.
                if (string.isNullOrEmpty()) {
                    target.binding.edContent.setTextColor(target.context.getColor(R.color.x_divider))
                    target.binding.tvContentAsset.setTextColor(target.context.getColor(R.color.x_divider))
                } else {
                    target.binding.tvContentAsset.setTextColor(target.context.getColor(R.color.x_text_color_1))
                    target.binding.edContent.setTextColor(target.context.getColor(R.color.x_text_color_1))
                }
                val safeDouble = getSafeDouble(string)
                // Only positive values are checked against the minimum, so 0 is never flagged as
                // too small. With min 10 and max 100, 5 gives MIN, 150 gives MAX, and 50 gives
                // NOR.
                if (safeDouble < target.minQty && safeDouble > 0) {
                    target.minMaxError = MinMaxType.MIN
                    target.errorHighlighted = true
                    target.binding.llEd.setBackgroundResource(R.drawable.x_input_stroke_error)
                } else if (safeDouble > target.maxQty) {
                    target.minMaxError = MinMaxType.MAX
                    target.errorHighlighted = true
                    target.binding.llEd.setBackgroundResource(R.drawable.x_input_stroke_error)
                } else {
                    // NOR sets only the error type; errorHighlighted and the background are not
                    // changed here.
                    target.minMaxError = MinMaxType.NOR
                }
                // The validator is told the current state on every change, including NOR, with the
                // layout as the source.
                target.inputValidator?.onMinMaxChanged(target.minMaxError, target)
            }

            19 -> {
                target as XQewEditedInputLayout
                //先处理空字符串
                val qty = s.toString().ifEmpty { "0" }

                val decimal = mulForBigDecimal(target.minDeposit, target.priceInUsdt)
                val crypto = BuySellFormat.divideByRateTwoDp(decimal)
                // While the field is in USD the bound is minDeposit × price passed through
                // divideByRateTwoDp; otherwise it is minDeposit itself.
                val minValue = if (target.usdShow) crypto else target.minDeposit
                // A negative difference means the value is below the minimum; for example, qty 5
                // against a bound of 10 gives −5 and shows the minimum-deposit error.
                var minBigDecimal = subtract(qty, minValue)
                if (minBigDecimal.toDouble() < 0) {
                    val subPrice: String? = target.minDeposit

                    target.showMinDepositError()
                    target.binding.tvInputMinDeposit.text =
                        target.context.getString(R.string.app_dashboard_earn_min_deposit)
                    // The message shows the converted USD figure followed by the raw minDeposit
                    // and the asset code.
                    target.binding.tvErrorContent.text =
                        "$${crypto} ≈ ${subPrice} ${target.binding.tvAssetCode.text}"
                } else {

                    //maxPrice 可能为空
                    val maxPrice = target.maxAmount
                    // Without a maximum there is no upper bound, so the error is cleared.
                    if (maxPrice.isNullOrEmpty()) {
                        target.binding.llMinDeposit.isVisible = false
                        target.binding.viewEdBg.setBackgroundResource(R.drawable.x_input_stroke)
                    } else {
                        // The maximum is converted the same way as the minimum: maxAmount × price
                        // through divideByRateTwoDp when the field is in USD, else maxAmount
                        // itself.
                        val decimal = mulForBigDecimal(maxPrice, target.priceInUsdt)
                        val crypto = BuySellFormat.divideByRateTwoDp(decimal)
                        val maxValue = if (target.usdShow) crypto else maxPrice

                        var maxBigDecimal = subtract(qty, maxValue)
                        // Only a strictly positive difference is over the maximum, so a value
                        // equal to the maximum is accepted.
                        if (maxBigDecimal.toDouble() > 0) {
                            target.showMinDepositError()
                            target.binding.tvInputMinDeposit.text =
                                target.context.getString(R.string.app_dashboard_earn_max_deposit)
                            target.binding.tvErrorContent.text =
                                "$${crypto} ≈ ${maxPrice} ${target.binding.tvAssetCode.text}"
                        } else {
                            // A value within both bounds hides the error row and restores the
                            // normal input stroke.
                            target.binding.llMinDeposit.isVisible = false
                            target.binding.viewEdBg.setBackgroundResource(R.drawable.x_input_stroke)
                        }
                    }
                }
            }

            20 -> {
                // Kind 20 targets XSpendInputLayout, handled in refreshSpendInput.
                refreshSpendInput(s)
            }

            else -> {
                target as XTPSLInputLayout
                // Empty text, or a layout whose isClearOnChange is false, shows the hint and hides
                // both tags. A null hint is stored as "" before use.
                if (s.isNullOrEmpty() || !target.isClearOnChange) {
                    if (target.tpSlHint.isNullOrEmpty()) {
                        target.tpSlHint = ""
                    }
                    target.binding.edContent.hint = target.tpSlHint
                    target.binding.tvPorTag.visibility = View.GONE
                    target.binding.tvNegTag.visibility = View.GONE
                } else {
                    // With text present the hint is cleared; the positive tag is always shown, and
                    // the negative tag only in market mode.
                    target.binding.edContent.hint = ""
                    target.binding.tvPorTag.visibility = View.VISIBLE
                    target.binding.tvNegTag.visibility =
                        if (target.isMarketMode) View.VISIBLE else View.GONE
                }
                // The listener is told after every change, whichever of the two states above
                // applied.
                target.afterTextChangeListener?.onValueChanged(s.toString())
            }

        }
    }

    private fun refreshSpendInput(s: Editable?) {
        // True for both null and empty text; it selects the muted divider colour for the field and
        // its asset label.
        val defaultValue = s?.toString().isNullOrEmpty()
        target as XSpendInputLayout
        if (defaultValue) {
            target.binding.edContent.setTextColor(target.context.getColor(R.color.x_divider))
            target.binding.tvAssets.setTextColor(target.context.getColor(R.color.x_divider))
        } else {
            target.binding.edContent.setTextColor(target.context.getColor(R.color.x_text_color_1))
            target.binding.tvAssets.setTextColor(target.context.getColor(R.color.x_text_color_1))
        }
        val safeDouble = getSafeDouble(s?.toString())
        // The range check runs only when the layout is not clearable. As in kind 18, 0 is never
        // flagged as too small, but here NOR also restores the normal stroke and hides the error
        // view.
        if (!target.isClearable) {
            if (safeDouble < target.minQty && safeDouble > 0) {
                target.minMaxType = MinMaxType.MIN
                target.showMinMaxError()
            } else if (safeDouble > target.maxQty) {
                target.minMaxType = MinMaxType.MAX
               target.showMinMaxError()
            } else {
                target.minMaxType = MinMaxType.NOR
                target.binding.llEd.setBackgroundResource(R.drawable.x_input_stroke)
                UIUtils.makeGone(target.binding.llErrorView)
            }
        }
        // A listener of any other type than BuyCryptoClickHandler throws ClassCastException at the
        // cast below.
        val listener = target.listener
        if (listener != null) {
            // The handler receives the parsed double as text, not the raw input, so "12" arrives
            // as "12.0".
            val content = safeDouble.toString()
            // The handler's position picks the side: 0 the spend amount, any other the receive
            // amount.
            (listener as BuyCryptoClickHandler).afterTextChanged(content)
        }
    }
}
