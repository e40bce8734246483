/*
 * Shows a dialog that lists an earn product's reward tiers and spreads the user's held amount
 * across them. onViewCreated reads a base asset and a parcelled InputData from the arguments, then
 * fills two layouts in one loop: layoutTiredSetting gets a range, APR and compound APY row per
 * tier, and layoutPerAsset gets a row for each tier that still receives part of the balance.
 * remainingBalance is drawn down tier by tier in list order across that loop, so the split depends
 * on the order of product.tieredSettings. A bold total APY row is added after the loop.
 */
package io.garvotix.exchange.dashboard.earn.ui.dialog

import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.appcompat.widget.LinearLayoutCompat

import com.ascendex.exchange.R

import io.garvotix.exchange.base.ui.BaseDialogFragment
import io.garvotix.exchange.dashboard.buysell.BuySellFormat
import io.garvotix.exchange.dashboard.earn.entity.Product
import io.garvotix.exchange.dashboard.earn.entity.TieredSetting
import io.garvotix.exchange.databinding.DialogTiredSettingMyAssetsLayoutBinding
import io.garvotix.exchange.databinding.ItemPerAssetLayoutBinding
import io.garvotix.exchange.databinding.ItemYieldTiersLayoutBinding
import io.garvotix.exchange.utils.DecimalUtil
import io.garvotix.exchange.utils.UIUtils

import java.math.BigDecimal
import java.util.ArrayList

import kotlinx.parcelize.Parcelize

import app.auth.session.UserSession

//all Tiers

class TiredSettingMyAssetsFragment: BaseDialogFragment() {

    /**
     * Assigned in onCreateView, so it must not be read before the view exists.
     */
    private lateinit var binding: DialogTiredSettingMyAssetsLayoutBinding

    //产品初始总持仓量
    private lateinit var earningValue: String
    //产品剩余持仓量
    private var remainingBalance = BigDecimal.ZERO

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToParent is false because the dialog machinery attaches the returned root itself.
        binding = DialogTiredSettingMyAssetsLayoutBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.ibClose.setOnClickListener { dismiss() }

        // Without arguments only the close button is wired up and nothing else is filled in.
        if (arguments != null) {
            val baseAsset = requireArguments().getString("baseAsset")
            if (baseAsset != null) {
                // The title is shown only when a base asset was passed; otherwise it is hidden.
                binding.title.text = getString(R.string.app_dashboard_earn_tired_setting_reward, baseAsset)
                UIUtils.makeVisibility(binding.title)
            } else {
                UIUtils.makeGone(binding.title)
            }

            val inputData =
                requireArguments().getParcelable<InputData>("tieredSetting")
            val totalValue = inputData?.earningValue
            // A missing InputData or value falls back to "0". A non-numeric earningValue makes the
            // BigDecimal constructor throw NumberFormatException.
            this.earningValue = if (inputData != null && totalValue != null) {
                BuySellFormat.divideByRateTwoDp(BigDecimal(totalValue))
            } else {
                "0"
            }
            //持仓量为0时不显示
            if (DecimalUtil.getSafeDouble(this.earningValue) == 0.0) {
                // The loop below still runs, but with remainingBalance at zero no per-tier rows
                // are made. The total row still lands in the now hidden layoutPerAsset.
                UIUtils.makeGone(binding.vLine)
                UIUtils.makeGone(binding.tvTips)
                UIUtils.makeGone(binding.layoutPerAsset)
            }
            //剩余持仓量
            remainingBalance = BigDecimal(this.earningValue)
            if (inputData != null) {
                // With no product, both tier layouts stay empty.
                inputData.product?.let { product ->
                    binding.layoutTiredSetting.removeAllViews()
                    binding.layoutPerAsset.removeAllViews()
                    // The list is copied to a mutable list, so appending the extra entry leaves
                    // the product's own list unchanged.
                    val tiredSettings = product.tieredSettings?.toMutableList() ?: ArrayList<TieredSetting>()
                    // An empty list, including the empty fallback list, gets no extra entry.
                    val lastTiredSetting = tiredSettings.lastOrNull()
                    // copy's arguments are positional, so which properties get Long.MAX_VALUE, the
                    // last tier's tieredMaxBalanceAmount and product.annualizedReturn follows
                    // TieredSetting's declaration order.
                    if (lastTiredSetting != null) tiredSettings.add(
                        lastTiredSetting.copy(
                            lastTiredSetting.tieredBalanceUnit,
                            Long.MAX_VALUE.toString(),
                            lastTiredSetting.tieredMaxBalanceAmount,
                            product.annualizedReturn
                        )
                    )
                    tiredSettings.forEach { tiredSetting ->
                        //如果当前是最后一个就显示 格式>xxx usdt
                        if (tiredSettings.indexOf(tiredSetting) == tiredSettings.lastIndex) {
                            // indexOf matches by data-class equality and returns the first match,
                            // so the ">" form is used only when an entry's first equal element
                            // sits at lastIndex.
                            val yieldTiersItemBinding = ItemYieldTiersLayoutBinding.bind(
                                LayoutInflater.from(context).inflate(R.layout.item_yield_tiers_layout, null)
                            )

                            // The top row shows only its lower bound, as ">min unit:".
                            yieldTiersItemBinding.tierText.text =
                                ">${tiredSetting.tieredMinBalanceAmount} ${tiredSetting.tieredBalanceUnit}:"
                            //展示APR
                            val tvApr: TextView = yieldTiersItemBinding.aprText
                            // The APR column shows the raw tier ratio, and the APY column shows
                            // the same ratio passed through calCompoundEstApr.
                            tvApr.text = DecimalUtil.formatEstAprValue(tiredSetting.tieredRewardRatio).toString()

                            val tvApy: TextView = yieldTiersItemBinding.apyText
                            tvApy.text = DecimalUtil.formatEstAprValue(
                                DecimalUtil.calCompoundEstApr(tiredSetting.tieredRewardRatio)).toString()
                            // The row is inflated with a null parent, so layout params on the
                            // item's XML root are not applied.
                            binding.layoutTiredSetting.addView(yieldTiersItemBinding.root)
                        } else {
                            // Every other tier shows its full range, as "min-max unit:".
                            val yieldTiersItemBinding = ItemYieldTiersLayoutBinding.bind(
                                LayoutInflater.from(context).inflate(R.layout.item_yield_tiers_layout,null))
                            //如果不是最后一个就显示 格式xxx-xxx usdt
                            yieldTiersItemBinding.tierText.text = ("${tiredSetting.tieredMinBalanceAmount}-" +
                                    "${tiredSetting.tieredMaxBalanceAmount} ${tiredSetting.tieredBalanceUnit}:")

                            //展示APR
                            val tvApr = yieldTiersItemBinding.aprText
                            tvApr.text = DecimalUtil.formatEstAprValue(tiredSetting.tieredRewardRatio).toString()

                            val tvApy = yieldTiersItemBinding.apyText
                            tvApy.text = DecimalUtil.formatEstAprValue(
                                DecimalUtil.calCompoundEstApr(tiredSetting.tieredRewardRatio)).toString()
                            binding.layoutTiredSetting.addView(yieldTiersItemBinding.root)
                        }

                        // The product-wide rate, shown instead of the tier rate for users who
                        // don't meet the condition below.
                        var initApr = product.annualizedReturn
                        //是否复利
                        val isCompound = inputData.isCompound

                        //格式4 USDT 80.11%
                        val perAssetItemBinding = ItemPerAssetLayoutBinding.bind(
                            LayoutInflater.from(context).inflate(R.layout.item_per_asset_layout, null))

                        //该档位有多少持仓量
                        var tierBalance =
                            (BigDecimal(tiredSetting.tieredMaxBalanceAmount).subtract(
                                BigDecimal(tiredSetting.tieredMinBalanceAmount)))

                        //剩余持仓量小于此档位 就显示剩余持仓量
                        if (remainingBalance <= tierBalance) {
                            // Example: earningValue 150 with tiers 0-100 and 100-500. The first
                            // span is 100, which is under 150, so it shows 100 and leaves 50. The
                            // second span is 400, which is capped to 50, leaving 0. Every later
                            // tier then gets 0.
                            tierBalance = remainingBalance
                        }

                        // Subtracting the capped amount means a tier never takes more than what is
                        // left.
                        remainingBalance = remainingBalance.subtract(tierBalance)

                        // A tier with no share of the balance produces no row, so null is returned
                        // and skipped.
                        val itemView: LinearLayoutCompat? = if (tierBalance > BigDecimal.ZERO) {
                            // stripTrailingZeros with toPlainString turns "100.00" into "100"
                            // without exponent notation.
                            perAssetItemBinding.tvPerAssetTitle.text = "${tierBalance.stripTrailingZeros().toPlainString()} ${tiredSetting.tieredBalanceUnit}:"
                            //初次理财未超过7日或KYC等级达到3级时展示档位利率，否则展示产品利率
                            if (((System.currentTimeMillis() - UserSession.instance.user.initEarnDate) / 86400000 <= 7L) ||
                                UserSession.getUserKyc().kycLevel >= 3) {
                                // The day count uses integer division, so 7 days 23 hours
                                // truncates to 7 and still qualifies. isCompound chooses between
                                // the compounded and the plain tier ratio.
                                perAssetItemBinding.tvPerAssetValue.text = DecimalUtil.formatEstAprValue(
                                    if (isCompound) {
                                        DecimalUtil.calCompoundEstApr(tiredSetting.tieredRewardRatio)
                                    } else {
                                        tiredSetting.tieredRewardRatio
                                    }
                                ).toString()
                            }
                            else {
                                // Users who don't qualify see the product's annualized return,
                                // compounded the same way when isCompound is set.
                                perAssetItemBinding.tvPerAssetValue.text = DecimalUtil.formatEstAprValue(
                                    if (isCompound) {
                                        DecimalUtil.calCompoundEstApr(initApr)
                                    } else {
                                        initApr
                                    }
                                ).toString()
                            }
                            perAssetItemBinding.root
                        } else {
                            null
                        }
                        if (itemView != null) {
                            binding.layoutPerAsset.addView(itemView)
                        }
                    }

                    //总的apr或者apy
                    val itemPerAssetLayoutBinding = ItemPerAssetLayoutBinding.bind(
                        LayoutInflater.from(context).inflate(R.layout.item_per_asset_layout, null))

                    //目前的类型：apr apy
                    product.let { it ->
                        val tvApyTitle = getString(R.string.app_dashboard_est_apy_title)
                        // The title is always the est APY string, whatever isCompound is. The
                        // value comes from Product.getRealApy with the formatted earningValue.
                        itemPerAssetLayoutBinding.tvPerAssetTitle.text = tvApyTitle
                        itemPerAssetLayoutBinding.tvPerAssetValue.text = DecimalUtil.formatEstAprValue(
                            it.getRealApy(this.earningValue, inputData.isCompound)
                        ).toString()
                        // Fake bold on both texts sets the total row apart from the per-tier rows
                        // above it.
                        itemPerAssetLayoutBinding.tvPerAssetTitle.paint.isFakeBoldText = true
                        itemPerAssetLayoutBinding.tvPerAssetValue.paint.isFakeBoldText = true
                    }
                    // Added after the loop, so the total is always the last row in layoutPerAsset.
                    binding.layoutPerAsset.addView(itemPerAssetLayoutBinding.root)
                }
            }
        }
    }

    /**
     * Parcelize generates the Parcelable code. earningValue is a numeric string parsed with
     * BigDecimal, and a null product leaves the tier lists empty.
     */
    @Parcelize
    data class InputData(
        val product: Product?,
        val earningValue: String,
        val isCompound: Boolean,
    ) : Parcelable
}
