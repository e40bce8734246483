/*
 * Shows one balance row for the asset being bought, projecting the balance after the purchase. The
 * row reads the BuyCryptoPreviewInput from the activity intent under "input" and reads the latest
 * balance list from the activity-scoped BuySellConvertViewModel. If the asset appears in that
 * list, the row shows the available amount plus input.amount, formatted to the asset's scale,
 * along with its dollar value at input's price. Without input, no row is added. Without a matching
 * balance, the row shows only the name, code and logo.
 */
package io.garvotix.exchange.dashboard.buysell.preview.buy

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.lifecycle.ViewModelProvider
import app.cache.ConfigCacheRegistry
import com.ascendex.exchange.R
import com.bumptech.glide.Glide
import app.datetime.ScreenUtils
import io.garvotix.exchange.base.ui.BaseFragment
import io.garvotix.exchange.dashboard.buysell.viewmodel.BuySellConvertViewModel
import io.garvotix.exchange.dashboard.entity.CashBalance
import io.garvotix.exchange.databinding.FmNewEarnBalanceLayoutBinding
import io.garvotix.exchange.databinding.ItemNewBalanceLayoutBinding
import io.garvotix.exchange.utils.DecimalUtil

class NewBuyBalanceFragment : BaseFragment() {
    /**
     * Assigned in onCreateView, so reading it earlier throws.
     */
    lateinit var binding: FmNewEarnBalanceLayoutBinding
    lateinit var buyAndSellViewModel: BuySellConvertViewModel

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FmNewEarnBalanceLayoutBinding.inflate(inflater, container)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.titleView.text = getString(R.string.app_qtw_new_balance)

        // Scoping to the activity shares this instance with the activity's other fragments, which
        // is where balanceLiveData is filled.
        buyAndSellViewModel = ViewModelProvider(requireActivity()).get(BuySellConvertViewModel::class.java)

        val input = requireActivity().intent.getParcelableExtra<BuyCryptoPreviewActivity.BuyCryptoPreviewInput>("input")
        if (input != null) {
            // Clears any earlier rows so that exactly one row remains.
            binding.balanceLayout.removeAllViews()
            // The row is inflated with no parent, and its layout params are supplied when it is
            // added below.
            val itemBinding = ItemNewBalanceLayoutBinding.bind(layoutInflater.inflate(R.layout.item_new_balance_layout, null))
            itemBinding.tvCryptoAssetCodeName.text = input.cryptoAsset.assetName
            itemBinding.tvCryptoAssetCode.text = input.cryptoAsset.assetCode
            Glide.with(this)
                .load(input.cryptoAsset.logoUrl)
                .error(R.mipmap.asset_loading_img)
                .into(itemBinding.ivNewBalanceLogo)
            // The asset's scale is passed to formatValue when the amount is shown.
            var product = ConfigCacheRegistry.getProductCache().getAssetScale(input.cryptoAsset.assetCode)
            // The value is read once and no observer is registered, so a balance arriving later
            // does not update this row.
            val balanceResult = buyAndSellViewModel.balanceLiveData.value
            if (balanceResult != null) {
                val list: List<CashBalance>? = balanceResult.data
                if (list != null) {
                    val balance =
                        list.find { it.assetCode == input.cryptoAsset.assetCode }
                    // 当前页的预览的 cash 币种包含在当前账户的 cash 资产中，可以计算更新支付后的可用金额
                    if (balance != null) {
                        // 计算更新支付支付金额
                        val availableAmount = DecimalUtil.add(balance.cashAccount.availableAmount, input.amount)
                            .stripTrailingZeros().toPlainString()
                        // With asset code BTC, this produces text like "1.75 BTC", using the
                        // asset's configured scale.
                        itemBinding.tvCryptoAmount.text = DecimalUtil.formatValue(availableAmount, product) + " " + input.cryptoAsset.assetCode
                        // 再更新 U 币计价
                        val usd = "$" + DecimalUtil.mul2Str(availableAmount, input.cryptoAsset.price, 2 )
                        itemBinding.tvCryptoUsd.text = usd

                    }
                }

            }
            // The row fills the width, and its height of 60 dp is converted to pixels for this
            // device.
            binding.balanceLayout.addView(
                itemBinding.root,
                LinearLayoutCompat.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ScreenUtils.dp2px(requireContext(), 60)
                )
            )
        }
    }
}
