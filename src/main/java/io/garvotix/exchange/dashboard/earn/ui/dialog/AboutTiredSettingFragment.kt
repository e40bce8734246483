/*
 * Shows a dialog that explains a product's tiered yield. It lists each balance tier with its APR
 * and compounded APY, and for a signed-in user it shows how the user's holding spreads across
 * those tiers. newInstance packs the base asset and an InputData into the fragment arguments;
 * onCreateView inflates the binding; onViewCreated reads both back and builds every row. The
 * fields remainingAmount and earningBigDecimal are seeded before the tier loop and shrink as each
 * tier takes its share, so the per-asset rows depend on tier order.
 */
package io.garvotix.exchange.dashboard.earn.ui.dialog

import android.annotation.SuppressLint
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.RequiresApi
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import com.ascendex.exchange.R
import io.garvotix.exchange.base.ui.BaseDialogFragment
import io.garvotix.exchange.dashboard.buysell.BuySellFormat
import io.garvotix.exchange.dashboard.earn.entity.Product
import io.garvotix.exchange.databinding.DialogAboutTiredSettingLayoutBinding
import io.garvotix.exchange.databinding.ItemPerAssetLayoutBinding
import io.garvotix.exchange.databinding.ItemYieldTiersLayoutBinding
import io.garvotix.exchange.utils.DecimalUtil
import io.garvotix.exchange.utils.UIUtils
import kotlinx.parcelize.Parcelize
import app.auth.session.UserSession
import java.math.BigDecimal

class AboutTiredSettingFragment : BaseDialogFragment() {
    private lateinit var binding: DialogAboutTiredSettingLayoutBinding
    /**
     * Starts as the invested amount plus the formatted earning. Each tier row subtracts the width
     * of its band until the value reaches zero.
     */
    private var remainingAmount: BigDecimal = BigDecimal.ZERO
    /**
     * The earning still to be placed. It is taken out of the first tiers before any of the
     * invested amount.
     */
    private lateinit var earningBigDecimal: BigDecimal
    /**
     * Written through this@ inside the arguments block, where a local of the same name shadows
     * this field. Defaults to "0" when the input has no amount.
     */
    private lateinit var amountValue: String
    private lateinit var earningValue: String

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DialogAboutTiredSettingLayoutBinding.inflate(inflater, container, false)
        return binding.root
    }

    /**
     * RequiresApi M is needed because Resources.getColor(id, theme) exists only from API 23.
     */
    @SuppressLint("SetTextI18n")
    @RequiresApi(Build.VERSION_CODES.M)
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.ivClose.setOnClickListener { dismiss() }
        //顶部
        arguments?.run {
            //币种名称
            val baseAsset = getString("baseAsset")
            if (baseAsset != null) {
                binding.tvRewardTips.text =
                    this@AboutTiredSettingFragment.getString(R.string.app_dashboard_earn_tired_setting_reward, baseAsset)
                UIUtils.makeVisibility(binding.tvRewardTips)
            } else UIUtils.makeGone(binding.tvRewardTips)
            // Three tier colours, picked by row index modulo three, so the fourth row reuses the
            // first colour.
            val colors = listOf(
                resources.getColor(R.color.theme_color, null),
                resources.getColor(R.color.x_color_blue, null),
                resources.getColor(R.color.x_color_yellow, null)
            )
            //数量及资产
            val inputData = this.getParcelable<InputData>(
                "tieredSetting"
            )
            val product = inputData?.product
            val earning = inputData?.earning
            val priceInUsdt = inputData?.priceInUsdt
            val amountValue = inputData?.amountValue
            val showCurrentBalance = inputData?.showCurrentBalance
            val isCompound = inputData?.isCompound == true
            this@AboutTiredSettingFragment.amountValue = amountValue ?: "0"
            // With nothing invested, the per-asset block is hidden. Rows are still added to
            // layoutPerAsset below, but nothing here makes it visible again.
            if (DecimalUtil.getSafeDouble(this@AboutTiredSettingFragment.amountValue) <= 0.0) {
                //没投资
                UIUtils.makeGone(binding.tvPerAssetTitle)
                UIUtils.makeGone(binding.layoutPerAsset)
            }

            val earningToUsdt = BuySellFormat.divideByRateTwoDp(DecimalUtil.mulForBigDecimal(earning, priceInUsdt))

            this@AboutTiredSettingFragment.earningValue =
                DecimalUtil.formatSmallDecimal2(BigDecimal(earningToUsdt).toDouble())
            // The rounded, formatted earning string is parsed back here, so the tier split uses
            // the same figure the earning text shows. It must therefore be a plain decimal string.
            earningBigDecimal = BigDecimal(this@AboutTiredSettingFragment.earningValue)

            // The earning line is hidden when there is no earning, when it is zero, or when the
            // caller turned off the current-balance display.
            if (earning.isNullOrEmpty() || DecimalUtil.getSafeDouble(earning) == 0.0 || showCurrentBalance == false) {
                UIUtils.makeGone(binding.tvEarningTitle)
                UIUtils.makeGone(binding.layoutEarning)
            } else {
                binding.tvEarning.text =
                    "$earning $baseAsset ≈ ${this@AboutTiredSettingFragment.earningValue} USD:"
            }
            //总金额
            remainingAmount =
                BigDecimal(this@AboutTiredSettingFragment.amountValue).add(BigDecimal(this@AboutTiredSettingFragment.earningValue))
            //阶梯
            product?.apply {

                binding.tvEstApy.text = DecimalUtil.formatEstAprValue(
                    getRealApy(
                        this@AboutTiredSettingFragment.earningValue, isCompound
                    )
                )
                // Both containers are cleared first so that rows are not doubled if the view is
                // set up again.
                binding.layoutTiredSetting.removeAllViews()
                binding.layoutPerAsset.removeAllViews()
                val tiers = (tieredSettings?.toMutableList() ?: mutableListOf()).apply {
                    // The extra open-ended row is a copy of the last tier carrying Long.MAX_VALUE
                    // and the product's annualizedReturn; without tiers no row is added.
                    val last = this.lastOrNull() ?: return@apply
                    this.add(
                        last.copy(
                            last.tieredBalanceUnit,
                            Long.MAX_VALUE.toString(),
                            last.tieredMaxBalanceAmount,
                            annualizedReturn
                        )
                    )
                }
                tiers.forEach {
                    // The row index drives both the colour and the open-ended check against
                    // lastIndex.
                    val index = tiers.indexOf(it)
                    // Only the final, appended row is written as ">min unit". Every other row
                    // shows its "min-max unit" range.
                    if (index == tiers.lastIndex) {
                        ItemYieldTiersLayoutBinding.inflate(LayoutInflater.from(context))
                            .apply {
                                tierText.text = ">${it.tieredMinBalanceAmount} ${it.tieredBalanceUnit}:"
                                aprText.text =
                                    DecimalUtil.formatEstAprValue(it.tieredRewardRatio).toString()
                                apyText.text =
                                    DecimalUtil.formatEstAprValue(
                                        DecimalUtil.calCompoundEstApr(
                                            it.tieredRewardRatio
                                        )
                                    ).toString()
                                // colors has three entries, so rows past the third take them
                                // again from the first.
                                tierText.setTextColor(colors[index % colors.size])
                                aprText.setTextColor(colors[index % colors.size])
                                apyText.setTextColor(colors[index % colors.size])
                            }.also {
                                binding.layoutTiredSetting.addView(it.root)
                            }
                    } else {
                        ItemYieldTiersLayoutBinding.inflate(LayoutInflater.from(context))
                            .apply {
                                tierText.text =
                                    "${it.tieredMinBalanceAmount}-${it.tieredMaxBalanceAmount} ${it.tieredBalanceUnit}:"
                                aprText.text =
                                    DecimalUtil.formatEstAprValue(it.tieredRewardRatio).toString()
                                apyText.text =
                                    DecimalUtil.formatEstAprValue(
                                        DecimalUtil.calCompoundEstApr(
                                            it.tieredRewardRatio
                                        )
                                    ).toString()
                                tierText.setTextColor(colors[index % colors.size])
                                aprText.setTextColor(colors[index % colors.size])
                                apyText.setTextColor(colors[index % colors.size])
                            }.also {
                                binding.layoutTiredSetting.addView(it.root)
                            }
                    }

                    // Per-asset rows are built only when a user is signed in, because they rely on
                    // the session user's earn start date and KYC level.
                    if (UserSession.instance.isLoggedIn) {
                        ItemPerAssetLayoutBinding.inflate(LayoutInflater.from(context)).apply {
                            val currentTimeStamp = System.currentTimeMillis()
                            val registeredTimeStamp =
                                UserSession.instance.user.initEarnDate
                            // initEarnDate is treated as epoch milliseconds. Integer division by
                            // 86,400,000 truncates, so 8.5 days counts as 8.
                            val timeDifferenceDays =
                                (currentTimeStamp - registeredTimeStamp) / (1000 * 60 * 60 * 24)
                            // The band width of this tier. The earning is placed first, then the
                            // rest of the total. Example: amount 150, earning 10, tiers 0-100 and
                            // 100-500. Tier one gives earningAmount 10; remaining 160 is over 100,
                            // so amount = 100 - 10 = 90 and remaining becomes 60. Tier two gives
                            // earningAmount 0; 60 fits in the 400 band, so amount = 60 and
                            // remaining becomes 0. Later tiers get 0 and are skipped.
                            val maximum =
                                BigDecimal(it.tieredMaxBalanceAmount) - BigDecimal(it.tieredMinBalanceAmount)

                            val earningAmount = earningBigDecimal.min(maximum)
                            val amount = if (remainingAmount <= maximum) {
                                // 当前等级还有余额
                                remainingAmount - earningAmount
                            } else {
                                maximum - earningAmount
                            }
                            // remainingAmount and earningBigDecimal are drawn down on every
                            // iteration, even when this tier adds no row.
                            if (remainingAmount <= maximum) remainingAmount = BigDecimal.ZERO
                            else remainingAmount -= maximum
                            earningBigDecimal -= earningAmount
                            // A user within seven days of the earn start date, or with KYC level 3
                            // or above, gets the split across tiers at each tier's own rate,
                            // compounded when isCompound is set.
                            if (timeDifferenceDays <= 7 || UserSession.getUserKyc().kycLevel >= 3) {
                                // Tiers that receive none of the amount produce no row.
                                if (amount > BigDecimal.ZERO) {
                                    tvPerAssetTitle.text = "${amount.stripTrailingZeros().toPlainString()} ${it.tieredBalanceUnit}:"
                                    tvPerAssetValue.text =
                                        DecimalUtil.formatEstAprValue(if (isCompound) DecimalUtil.calCompoundEstApr(it.tieredRewardRatio) else it.tieredRewardRatio).toString()
                                    tvPerAssetTitle.setTextColor(colors[index % colors.size])
                                    tvPerAssetValue.setTextColor(colors[index % colors.size])
                                    binding.layoutPerAsset.addView(root)
                                }
                            } else {
                                // Any other user gets a single row on the last iteration. It shows
                                // the whole amountValue at the product's annualizedReturn instead
                                // of a per-tier split.
                                if (index == tiers.lastIndex) {
                                    tvPerAssetTitle.text = "${this@AboutTiredSettingFragment.amountValue} ${it.tieredBalanceUnit}:"
                                    tvPerAssetValue.text =
                                        DecimalUtil.formatEstAprValue(if (isCompound) DecimalUtil.calCompoundEstApr(annualizedReturn) else annualizedReturn).toString()
                                    tvPerAssetTitle.setTextColor(colors[index % colors.size])
                                    tvPerAssetValue.setTextColor(colors[index % colors.size])
                                    binding.layoutPerAsset.addView(root)
                                }
                            }
                        }
                    }
                }
                //预估
                if (UserSession.instance.isLoggedIn) {
                    // The bold summary row is added after the loop, so it always ends up as the
                    // last child of layoutPerAsset. It passes amountValue and earningValue to
                    // getRealApy, unlike the header figure, which uses earningValue alone.
                    binding.layoutPerAsset.addView(
                        ItemPerAssetLayoutBinding.inflate(LayoutInflater.from(context)).apply {
                            tvPerAssetTitle.text = this@AboutTiredSettingFragment.getString(R.string.app_dashboard_est_apy_title)
                            tvPerAssetValue.text = DecimalUtil.formatEstAprValue(
                                getRealApy(
                                    this@AboutTiredSettingFragment.amountValue,
                                    isCompound,
                                    this@AboutTiredSettingFragment.earningValue
                                )
                            ).toString()
                            tvPerAssetTitle.setTextColor(resources.getColor(R.color.x_text_03, null))
                            tvPerAssetValue.setTextColor(resources.getColor(R.color.x_text_03, null))
                            tvPerAssetTitle.paint.isFakeBoldText = true
                            tvPerAssetValue.paint.isFakeBoldText = true
                        }.root
                    )
                }
                // The "my assets" section is shown only to a signed-in user, matching the rows
                // built for one above.
                binding.layoutMyAssets.isVisible = UserSession.instance.isLoggedIn
            }
        }
    }

    /**
     * Parcelable so it can travel in the arguments Bundle under "tieredSetting". earning and
     * priceInUsdt are multiplied to give the USD value of the earning, and amountValue may be
     * null.
     */
    @Parcelize
    data class InputData(
        val product: Product?,//阶梯数据
        val earning: String,//当前收益
        val priceInUsdt: String,//当前收益对应币种的usdt价格
        val amountValue: String?,//数量
        val showCurrentBalance: Boolean,//是否显示当前的每日reward
        val isCompound: Boolean,//复利利率还是年化利率
    ) : Parcelable

    companion object {

        /**
         * The keys "baseAsset" and "tieredSetting" must match the ones onViewCreated reads. If
         * either is missing, that part of the dialog is simply left out or hidden.
         */
        fun newInstance(
            baseAsset: String,
            inputData: InputData
        ): AboutTiredSettingFragment {
            val fragment = AboutTiredSettingFragment()
            fragment.arguments =
                bundleOf("baseAsset" to baseAsset, "tieredSetting" to inputData)
            return fragment
        }
    }
}
