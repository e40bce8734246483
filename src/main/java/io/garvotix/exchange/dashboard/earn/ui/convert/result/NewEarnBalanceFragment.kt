/*
 * Shows the balances that result from an earn conversion, built from one of two serialized
 * arguments in the fragment's bundle. With "inputData" it builds a single row straight away from
 * the supplied earning, transaction amount and USDT price. With "kavaUsdxInputData" it asks
 * EarnViewModel for the KAVA-USDX pool ratio. When that LiveData delivers a successful, non-null
 * result, it rebuilds one row per listed asset from the pool's amount, shares and conversion rate.
 * Both paths clear balanceLayout before adding rows, so the latest result replaces whatever was
 * shown.
 */
package io.garvotix.exchange.dashboard.earn.ui.convert.result

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.lifecycle.ViewModelProvider
import app.cache.ConfigCacheRegistry
import com.ascendex.exchange.R
import com.bumptech.glide.Glide
import io.garvotix.exchange.base.ui.BaseFragment
import io.garvotix.exchange.dashboard.buysell.BuySellFormat.formatUsd
import io.garvotix.exchange.dashboard.earn.entity.BaseAssetItem
import io.garvotix.exchange.dashboard.earn.viewmodel.EarnViewModel
import io.garvotix.exchange.databinding.FmNewEarnBalanceLayoutBinding
import io.garvotix.exchange.databinding.ItemNewBalanceLayoutBinding
import io.garvotix.exchange.utils.DecimalUtil
import java.io.Serializable
import java.math.BigDecimal
import app.datetime.ScreenUtils

class NewEarnBalanceFragment : BaseFragment() {

    /**
     * Assigned in onCreateView; reading it before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: FmNewEarnBalanceLayoutBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // attachToParent is false because the fragment manager attaches the returned root itself.
        binding = FmNewEarnBalanceLayoutBinding.inflate(inflater, container, false)
        return binding.root
    }

    //流动性池
    lateinit var earnViewModel: EarnViewModel


    /**
     * The two argument keys are read independently. A bundle carrying both first shows the single
     * row, then replaces it with the pair rows once the pool ratio arrives.
     */
    @SuppressLint("SetTextI18n")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Absent arguments or a missing key give null and skip the single-asset row; a value of
        // another type under this key makes the cast throw ClassCastException.
        val data = arguments?.getSerializable("inputData") as InputData?

        if (data != null){
            binding.balanceLayout.removeAllViews()
            val layoutBinding =
                ItemNewBalanceLayoutBinding.bind(
                    layoutInflater.inflate(
                        R.layout.item_new_balance_layout,
                        null
                    )
                )

            layoutBinding.tvCryptoAssetCodeName.text = data.baseAsset.assetName
            layoutBinding.tvCryptoAssetCode.text = data.baseAsset.asset

            // The Glide request is tied to this fragment's lifecycle, and the loading placeholder
            // image is shown if the logo URL fails.
            Glide.with(this).load(data.baseAsset.logoUrl).error(R.mipmap.asset_loading_img).into(
                layoutBinding.ivNewBalanceLogo
            )


            // 数量精度
            val decimal: Int =
                ConfigCacheRegistry.getProductCache().getAssetScale(
                    data.baseAsset.asset
                )


            // Earning and transaction amount are summed and trailing zeros dropped, e.g. 0.50 plus
            // 2.000 gives "2.5". toPlainString keeps exponent notation such as 1E+1 out of the
            // string passed to the formatters.
            val amount = DecimalUtil.add(
                data.earning,
                data.transactionAmount
            ).stripTrailingZeros().toPlainString()
            // The display text is the sum rounded to the asset's configured scale, followed by the
            // asset code.
            val totalAmount =
                DecimalUtil.formatValue(amount, decimal) + " " + data.baseAsset.asset
            layoutBinding.tvCryptoAmount.text =
                totalAmount

            // The USD line is the unrounded sum times priceInUsdt, so it does not depend on the
            // display scale.
            layoutBinding.tvCryptoUsd.text =
                formatUsd(
                    DecimalUtil.mulForBigDecimal(
                        amount,
                        data.priceInUsdt
                    )
                )

            //修改binding高度
            val params = LinearLayoutCompat.LayoutParams(
                LinearLayoutCompat.LayoutParams.MATCH_PARENT,
                ScreenUtils.dp2px(
                    requireContext(),
                    60
                )
            )
            //添加binding
            binding.balanceLayout.addView(
                layoutBinding.root,
                params
            )

        }



        // ViewModelProvider(this) scopes the ViewModel to this fragment rather than to its
        // activity.
        earnViewModel = ViewModelProvider(this)[EarnViewModel::class.java]

        // Kept in the field because the observer below reads it later, when the ratio result
        // arrives.
        kavaUsdxInputData =
            arguments?.getSerializable("kavaUsdxInputData") as KavaUsdxInputData?

        if (kavaUsdxInputData != null) {
            // The ratio is requested only for the pair input; otherwise the observer is still
            // registered, but nothing here triggers a result.
            earnViewModel.loadMultipleAssetsRatio("KAVA-USDX")
        }

        // Observing with viewLifecycleOwner stops delivery once the view is destroyed, so the
        // binding writes below run only while the view exists.
        earnViewModel.earnMultipleAssetsPoolBalanceRatioLiveData.observe(viewLifecycleOwner) {
            if (it.isSuccess()) {
                val multipleAssetsPoolBalance = it.data

                if (multipleAssetsPoolBalance != null) {

                    // The assertion relies on the ratio having been requested only when the pair
                    // input was present.
                    val kavaUsdxInputData = kavaUsdxInputData!!

                    // Clearing first means a repeated successful result rebuilds the rows instead
                    // of duplicating them, and it also removes any single-asset row.
                    binding.balanceLayout.removeAllViews()

                    for (baseAsset in kavaUsdxInputData.baseAssets) {

                        val layoutBinding =
                            ItemNewBalanceLayoutBinding.bind(
                                layoutInflater.inflate(
                                    R.layout.item_new_balance_layout,
                                    null
                                )
                            )
                        layoutBinding.tvCryptoAssetCodeName.text = baseAsset.assetName
                        layoutBinding.tvCryptoAssetCode.text =
                            baseAsset.asset

                        Glide.with(this).load(baseAsset.logoUrl).error(R.mipmap.asset_loading_img).into(
                            layoutBinding.ivNewBalanceLogo
                        )


                        // 数量精度
                        val decimal: Int =
                            ConfigCacheRegistry.getProductCache().getAssetScale(
                                "KAVA"
                            )

                        // Earning times the pool's base-asset amount, divided by ownedShares and
                        // truncated to 10 places. For example, 2 × 500 / 1000 gives 1.0000000000.
                        // The value is the same for every row, and a zero ownedShares makes divide
                        // throw ArithmeticException.
                        val dividedAmount = BigDecimal(
                            DecimalUtil.mul(
                                kavaUsdxInputData.earning,
                                multipleAssetsPoolBalance.baseAsset.amount
                            ).toString()
                        )
                            .divide(
                                BigDecimal(multipleAssetsPoolBalance.ownedShares),
                                10, BigDecimal.ROUND_DOWN
                            )

                        // Codes are compared ignoring case, so "kava" also takes this branch;
                        // every other asset is handled as the USDX side.
                        if (baseAsset.asset.equals("KAVA", true)) {
                            // Adds the KAVA transaction amount, e.g. 1 plus 0.5 gives "1.5". The
                            // result is shown at the KAVA scale fetched above and priced with
                            // kavaPrice.
                            val amount = DecimalUtil.add(
                                dividedAmount.stripTrailingZeros().toPlainString(),
                                kavaUsdxInputData.transactionKavaAmount
                            ).stripTrailingZeros().toPlainString()
                            val totalAmount =
                                DecimalUtil.formatValue(amount, decimal) + " " + baseAsset.asset
                            layoutBinding.tvCryptoAmount.text =
                                totalAmount

                            layoutBinding.tvCryptoUsd.text =
                                formatUsd(
                                    DecimalUtil.mulForBigDecimal(
                                        amount,
                                        kavaUsdxInputData.kavaPrice
                                    )
                                )
                        } else {
                            //USDX
                            val decimal: Int =
                                ConfigCacheRegistry.getProductCache().getAssetScale(
                                    baseAsset.asset
                                )

                            // This branch's decimal shadows the KAVA scale, so the asset's own
                            // scale is used. The quantity is converted through conversionRate,
                            // then the USDX transaction amount is added: quantity 1, rate 1.5 and
                            // transaction 3 give 4.5, priced with usdxPrice.
                            val amount = DecimalUtil.add(
                                DecimalUtil.mul2Str(
                                    dividedAmount.stripTrailingZeros().toPlainString(),
                                    multipleAssetsPoolBalance.conversionRate,
                                    decimal
                                ),
                                kavaUsdxInputData.transactionUsdxAmount
                            ).stripTrailingZeros().toPlainString()

                            val totalAmount =
                                DecimalUtil.formatValue(amount, decimal) + " " + baseAsset.asset

                            layoutBinding.tvCryptoAmount.text =
                                totalAmount

                            layoutBinding.tvCryptoUsd.text =
                                formatUsd(
                                    DecimalUtil.mulForBigDecimal(
                                        amount,
                                        kavaUsdxInputData.usdxPrice
                                    )
                                )
                        }

                        //修改binding高度
                        val params = LinearLayoutCompat.LayoutParams(
                            LinearLayoutCompat.LayoutParams.MATCH_PARENT,
                            ScreenUtils.dp2px(
                                requireContext(),
                                60
                            )
                        )
                        //添加binding
                        binding.balanceLayout.addView(
                            layoutBinding.root,
                            params
                        )
                    }

                }

            }

        }
    }

    /**
     * Single-asset input read from the "inputData" argument. Its amounts and price are decimal
     * strings, and being Serializable lets it travel in the bundle.
     */
    data class InputData(
        val baseAsset: BaseAssetItem,
        val earning: String,
        val priceInUsdt: String,
        val transactionAmount: String,
    ) : Serializable

    /**
     * Two-asset input read from "kavaUsdxInputData". Each baseAssets entry becomes one row, priced
     * with kavaPrice when its code is KAVA and with usdxPrice otherwise.
     */
    data class KavaUsdxInputData(
        val baseAssets: List<BaseAssetItem>,
        val earning: String,
        val kavaPrice: String,
        val usdxPrice: String,
        val transactionKavaAmount: String,
        val transactionUsdxAmount: String,
    ) : Serializable

    
    /**
     * Set in onViewCreated and read by the ratio observer; it stays null when the bundle lacks the
     * pair input.
     */
    var kavaUsdxInputData: KavaUsdxInputData? = null

    companion object {

    }
}
