/*
 * Turns a click on the redemption screen into one of several actions, picked by the action code
 * each listener is built with. Each instance holds only its activity and its code, and reads and
 * writes the activity's bindings, input data and flags on every click. The max action sets the
 * activity's isMaxClicked flag, and the confirm action reads it to decide whether to skip amount
 * validation and use the stored maximum. Confirm then checks the amount against a limit, builds a
 * single RedeemParams and passes it to the activity's earnViewModel.
 */
package io.garvotix.exchange.dashboard.earn.ui.redemption

import android.content.Intent
import android.text.TextUtils
import android.view.View
import com.ascendex.exchange.R
import io.garvotix.exchange.dashboard.earn.entity.RedeemParams
import io.garvotix.exchange.dashboard.earn.ui.eligibility.TermsAndConditionsActivity
import io.garvotix.exchange.dashboard.myassets.AboutExposureFragment
import io.garvotix.exchange.utils.DecimalUtil
import io.garvotix.exchange.utils.UIUtils

/**
 * One listener per button, told apart only by the action code: 0 to 7 run the cases below, and any
 * other value shows the instant redeem explanation.
 */
class RedemptionActionListener(
    private val activity: RedemptionActivity,
    private val action: Int
) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (action) {
            // close
            0 -> {
                // Closes the screen with no result and no checks.
                activity.finish()
            }

            // reward explanation
            1 -> {
                val title = activity.getString(R.string.app_stacking_reward)
                val content = activity.getString(R.string.app_dashboard_earn_reward_expain_choose_all)
                // The fragment tag "AboutExposureFragment" is shared with the instant redeem
                // explanation below.
                AboutExposureFragment.newInstance(title, content).show(activity.supportFragmentManager, "AboutExposureFragment")
            }

            // choose another product
            2 -> {
                val inputData = activity.inputData
                val opportunity = inputData?.opportunityListEntity
                // Without an opportunity list nothing opens, so the click does nothing.
                if (opportunity != null) {
                    // Marks as checked only the product whose asset matches the one being
                    // redeemed, ignoring case. All others are unchecked, so the chooser opens with
                    // the current product selected.
                    opportunity.products.forEach { opportunityProduct ->
                        opportunityProduct.isChecked = opportunityProduct.asset.equals(activity.inputData?.opportunityProduct?.asset, true)
                    }
                    activity.launcher.launch(opportunity)
                }
            }

            // terms and conditions
            3 -> {
                val intent = Intent(activity, TermsAndConditionsActivity::class.java)
                // The terms screen is always opened with hasDot set to false.
                intent.putExtra("hasDot", false)
                activity.startActivity(intent)
            }

            // toggle between crypto and USD input
            4 -> {
                // Flips the mode tag first; every isUsdMode check below runs after this change.
                // For example, clicking in crypto mode sets "usd", and the title then shows "USD".
                activity.binding.currencyToggle.tag = if (activity.isUsdMode()) "crypto" else "usd"
                activity.binding.tvRedemptionAmountTitle.text = activity.getString(
                    R.string.app_dashboard_earn_redemtion_amount,
                    if (activity.isUsdMode()) "USD" else activity.inputData?.myAssetsEntity?.baseAsset
                )
                if (!activity.isUsdMode()) {
                    // Removes the "$" prefix added in USD mode so the fields hold plain asset
                    // amounts after switching to crypto.
                    activity.binding.etAmount.setText(activity.binding.etAmount.text?.toString()?.replace("$", ""))
                    activity.binding.etAmount2.setText(activity.binding.etAmount2.text?.toString()?.replace("$", ""))
                }

                // The amount state is refreshed only after the tag and text are both updated, so
                // it works from the new mode and the cleaned text.
                activity.refreshAmountState()
                if (activity.binding.etAmount.text.isNotEmpty()) {
                    // setText leaves the cursor at the start, so it is moved to the end of each
                    // non-empty field for further typing.
                    activity.binding.etAmount.setSelection(activity.binding.etAmount.text.length)
                }
                if (activity.binding.etAmount2.text.isNotEmpty()) {
                    activity.binding.etAmount2.setSelection(activity.binding.etAmount2.text.length)
                }
            }

            // toggle between crypto and USD input without changing the title
            5 -> {
                activity.binding.currencyToggle.tag = if (activity.isUsdMode()) "crypto" else "usd"
                // Like action 4, this strips the "$" on switching back to crypto, and also trims the text.
                if (!activity.isUsdMode()) {
                    activity.binding.etAmount.setText(activity.binding.etAmount.text?.toString()?.replace("$", "")?.trim())
                    activity.binding.etAmount2.setText(activity.binding.etAmount2.text?.toString()?.replace("$", "")?.trim())
                }

                // Same refresh and cursor handling as action 4, but the amount title keeps its
                // current currency.
                activity.refreshAmountState()
                if (activity.binding.etAmount.text.isNotEmpty()) {
                    activity.binding.etAmount.setSelection(activity.binding.etAmount.text.length)
                }
                if (activity.binding.etAmount2.text.isNotEmpty()) {
                    activity.binding.etAmount2.setSelection(activity.binding.etAmount2.text.length)
                }
            }

            // fill in the maximum amount
            6 -> {
                // In Kava mode the maximum is the holding's KAVA amount; otherwise it is the
                // activity's redemptionAavailable value.
                val maxAmount =
                    if (activity.isKavaMode()) activity.kavaUsdxAmountEntity.kavaAmount else activity.redemptionAavailable
                if (activity.isUsdMode()) {
                    // In USD mode the maximum is shown as a dollar value. For example, a maximum
                    // of "1.50" at a USD price of "2" multiplies to 3.00, and stripTrailingZeros
                    // turns that into "$3".
                    activity.binding.etAmount.setText(
                        ("$" + DecimalUtil.mulForBigDecimal(
                            maxAmount,
                            activity.inputData?.myAssetsEntity?.usd
                        ).stripTrailingZeros().toPlainString())
                    )
                } else {
                    activity.binding.etAmount.setText(maxAmount)
                }
                // Both amount fields get the cursor at the end, though only etAmount is filled
                // here.
                UIUtils.selectionLast(activity.binding.etAmount)
                UIUtils.selectionLast(activity.binding.etAmount2)
                // Confirm then skips checkAmount and sends the same maximum as the amount,
                // whatever the field holds.
                activity.isMaxClicked = true
            }

            // confirm redemption
            7 -> {
                // Goes ahead when the typed amount passes checkAmount or Max was pressed;
                // otherwise the else branch shows the minimum redeem amount.
                if (activity.checkAmount(activity.binding.etAmount) || activity.isMaxClicked) {
                    UIUtils.makeGone(activity.binding.layoutMinRedeem)
                    if (activity.isKavaMode()) {
                        UIUtils.makeGone(activity.binding.layoutMinRedeem2)
                        // With no input data, confirm returns without hiding anything else or
                        // sending a request.
                        activity.inputData ?: return
                        activity.redemptionAmount = if (activity.isMaxClicked) {
                            activity.kavaUsdxAmountEntity.kavaAmount
                        } else {
                            if (activity.isUsdMode()) {
                                // Typed USD is converted back to the asset by dividing by the USD
                                // price. This branch passes 6 as the third argument, as the
                                // non-Kava branch does.
                                DecimalUtil.div(
                                    activity.binding.etAmount.text.toString().removePrefix("$"),
                                    activity.inputData?.myAssetsEntity?.usd,
                                    6
                                )!!
                            } else {
                                // In crypto mode the field text is sent as the amount unchanged.
                                activity.binding.etAmount.text.toString()
                            }
                        }
                        // Only typed amounts are limit-checked, against the holding's KAVA amount
                        // that Max fills in. Going over the limit turns the available amount red and
                        // stops before redeeming.
                        if (!activity.isMaxClicked) {
                            // For example, a typed amount of 12 against a KAVA amount of 10 turns
                            // the text red and stops.
                            if (activity.redemptionAmount!!.toDouble() > DecimalUtil.getSafeDouble(activity.kavaUsdxAmountEntity.kavaAmount)
                            ) {
                                activity.binding.tvAvailableAmount.setTextColor(activity.getColor(R.color.theme_red))
                                return
                            } else {
                                activity.binding.tvAvailableAmount.setTextColor(activity.getColor(R.color.x_text_03))
                            }
                        }

                        // If the product's redemption type is "Regular" (ignoring case), the
                        // request is always Regular. Any other type, including a missing one, lets
                        // the instant checkbox choose.
                        var redempType = "Regular"
                        if (!activity.inputData?.opportunityProduct?.redemptionType.equals(
                                "Regular",
                                true
                            )
                        ) {
                            redempType =
                                if (activity.binding.checkInstant.isChecked) "Instant" else "Regular"
                        }
                        // The Kava request always redeems into the "Cash" account type, with one
                        // entry for the product's asset.
                        val redeemParams = ArrayList<RedeemParams>()
                        redeemParams.add(
                            RedeemParams(
                                activity.inputData?.opportunityProduct?.asset!!,
                                activity.redemptionAmount!!,
                                "Cash",
                                redempType
                            )
                        )
                        activity.earnViewModel.redeem(redeemParams)
                    } else {
                        activity.inputData ?: return
                        activity.redemptionAmount = if (activity.isMaxClicked) {
                            // With Max pressed, the stored available amount is sent, whatever the
                            // field now shows.
                            activity.redemptionAavailable
                        } else {
                            if (activity.isUsdMode()) {
                                // As in the Kava branch, typed USD is divided by the asset's USD
                                // price. For example, "$50" at a price of 2.5 gives 20 of the
                                // asset.
                                DecimalUtil.div(
                                    activity.binding.etAmount.text.toString().removePrefix("$"),
                                    activity.inputData?.myAssetsEntity?.usd,
                                    6
                                )!!
                            } else {
                                activity.binding.etAmount.text.toString()
                            }
                        }

                        // account type to redeem into
                        var type = "Cash"
                        // The margin checkbox picks "Margin" only while the instant/cash layout is
                        // visible; otherwise the account type stays "Cash".
                        if (activity.binding.layoutInstantCash.visibility == View.VISIBLE) {
                            type =
                                if (activity.binding.checkMargin.isChecked) "Margin" else "Cash"
                        }

                        // Starts from the product's own amount as the limit. This value is used
                        // only when the input data carries no earn account balance.
                        var asssetHaveAmount = activity.myAssetsProduct?.amount
                        val balance = activity.inputData?.earnAccountBalance
                        if (balance != null) {
                            // Finds the first balance entry for the product's asset code (ignoring
                            // case), then the first sub-balance for the chosen account type.
                            val availableEntity = balance.firstOrNull {
                                it.asset.equals(
                                    activity.myAssetsProduct?.assetCode,
                                    true
                                )
                            }
                            val accountZero =
                                availableEntity?.balances?.firstOrNull { it.accountType.equals(type, true) }
                            // When no sub-balance matches the account type, the limit becomes "0",
                            // so any positive amount is refused below.
                            asssetHaveAmount = if (accountZero == null) "0" else accountZero.available!!
                        }

                        // An empty amount, or one above the account's available amount, turns the
                        // available text red and stops before redeeming. For example, 5 against an
                        // available 4.2 is refused.
                        if (TextUtils.isEmpty(activity.redemptionAmount) || (activity.redemptionAmount!!.toDouble() > asssetHaveAmount!!.toDouble())) {
                            activity.binding.tvAvailableAmount.setTextColor(activity.getColor(R.color.theme_red))
                            return
                        } else {
                            // A passing amount resets the available text color, clearing red left
                            // by an earlier refused attempt.
                            activity.binding.tvAvailableAmount.setTextColor(activity.getColor(R.color.x_text_03))
                        }

                        // Same rule as the Kava branch: only a non-Regular product type lets the
                        // instant checkbox choose Instant.
                        var redempType = "Regular"
                        if (!activity.inputData?.opportunityProduct?.redemptionType.equals(
                                "Regular",
                                true
                            )
                        ) {
                            redempType =
                                if (activity.binding.checkInstant.isChecked) "Instant" else "Regular"
                        }
                        val redeemParams = ArrayList<RedeemParams>()
                        redeemParams.add(
                            RedeemParams(
                                activity.inputData?.opportunityProduct?.asset!!,
                                activity.redemptionAmount!!,
                                type,
                                redempType
                            )
                        )
                        // Unlike the Kava branch, this request carries the account type chosen
                        // above.
                        activity.earnViewModel.redeem(redeemParams)
                    }
                } else {
                    // amount below the minimum: show the minimum redeem amount
                    UIUtils.makeVisibility(activity.binding.layoutMinRedeem)
                    // In crypto mode the product's minimum is shown as it is.
                    activity.binding.tvMinRedeemAmount.text = if (!activity.isUsdMode()) {
                        activity.inputData?.opportunityProduct?.minRedeemAmt!!
                    } else {
                        // In USD mode the minimum is shown in dollars as "$" plus the minimum
                        // times the USD price. For example, a minimum of 0.5 at a price of 4 shows
                        // "$" followed by the product of the two.
                        val mul = activity.inputData?.opportunityProduct?.minRedeemAmt
                        val usdCount = activity.inputData?.myAssetsEntity?.usd
                        ("$" + DecimalUtil.mul(mul, usdCount))
                    }
                }
            }

            // instant redeem explanation
            else -> {
                // Any action code outside 0 to 7 lands here and shows the instant redeem
                // explanation under the same fragment tag as action 1.
                val title = activity.getString(R.string.app_investment_instant_redeem)
                val content = activity.getString(R.string.app_dashboard_earn_redemption)
                AboutExposureFragment.newInstance(title, content).show(activity.supportFragmentManager, "AboutExposureFragment")
            }
        }
    }

}
