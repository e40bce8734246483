/*
 * Base fragment for buy, sell and convert screens. It holds the selected crypto asset and payment
 * info, and registers three result launchers whose results return through
 * BuySellConvertResultCallback tagged 0, 1 and 2. It requests a swap price once both selections
 * are set. Both view models are assigned only in onViewCreated, so price and balance calls must
 * come after it.
 */
package io.garvotix.exchange.dashboard.buysell

import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import app.input.MinMaxCheckListener
import io.garvotix.exchange.base.ui.BaseFragment
import io.garvotix.exchange.dashboard.buysell.balance.SelectedSellAssetContracts
import io.garvotix.exchange.dashboard.buysell.casee.MinMaxCheckCase
import io.garvotix.exchange.dashboard.buysell.preview.TransactionPreviewContracts
import io.garvotix.exchange.dashboard.buysell.viewmodel.BuySellConvertViewModel
import io.garvotix.exchange.dashboard.buysell.viewmodel.ConvertPriceViewModel
import io.garvotix.exchange.dashboard.entity.ConvertType
import io.garvotix.exchange.dashboard.entity.CryptoAsset
import io.garvotix.exchange.dashboard.entity.QuickTradeType
import io.garvotix.exchange.dashboard.search.SelectCryptoContracts
import io.garvotix.exchange.widget.x_widget.XEditedInputLayout
import java.math.BigDecimal

open class BaseBuySellConvertFragment : BaseFragment(), MinMaxCheckListener {

    companion object {
        const val DEFAULT_INT = 0
    }

    /**
     * Comes from the activity's ViewModelProvider, so it is shared with other fragments of the
     * same activity.
     */
    lateinit var viewModel: BuySellConvertViewModel
    /**
     * Scoped to this fragment, so each fragment instance keeps its own price state.
     */
    lateinit var convertPriceViewModel: ConvertPriceViewModel

    //默认是买入类型
    protected var type = ConvertType.QuoteBuy

    //当前选中的资产
    var cryptoAsset: CryptoAsset? = null

    //当前选中的支付信息
    var paymentInfo: SelectedSellAssetContracts.PaymentInfo? = null

    //把结果回调处理, 选择币种页的返回
    val selectCryptoLauncher =
        registerForActivityResult(SelectCryptoContracts(), BuySellConvertResultCallback(this, 0))

    //把结果回调处理, 预览页面的返回
    val transactionPreviewLauncher = registerForActivityResult(
        TransactionPreviewContracts(),
        BuySellConvertResultCallback(this, 1)
    )

    //把结果回调处理, 选择支付账户页面的返回
    val selectedSellAssetLauncher = registerForActivityResult(
        SelectedSellAssetContracts(),
        BuySellConvertResultCallback(this, 2)
    )

    var watcherEnabled = false

    /**
     * Does nothing here, but as an override in an open class it can still be overridden by
     * subclasses.
     */
    override fun onMinMaxChanged(minMaxType: MinMaxCheckCase.MinMaxType, input: XEditedInputLayout) {
    }

    //请求汇率, 子类复写
    open fun refreshPrice(canRefresh: Boolean) {
        // Callers pass canConvert(), which checks the asset and the payment info's payAsset.
        if (canRefresh)
            // The conversion asset value may be null before it loads and is passed on as is; the
            // trade type is always SWAP.
            convertPriceViewModel.requestConvertPrice(
                cryptoAsset!!.assetCode,
                paymentInfo!!.payAsset!!.assetCode,
                viewModel.conversionAssetLiveData.value?.data,
                QuickTradeType.SWAP
            )
    }


    //重新加载现货余额, 子类复写
    open fun resetViewModel() {
        viewModel.loadSpotBalance()
    }

    /**
     * 获取汇率
     */
    fun getConvertPrice(): BigDecimal? {
        // Null until a price response carrying data has arrived, so callers must handle a missing
        // rate.
        return convertPriceViewModel.convertPriceLiveData?.value?.data?.price
    }

    /**
     * 卖币输入框输入后处理
     */
    open fun onSellInputChanged(amount: String) {}


    /**
     * 根据选中 币种，支付账户等数据, 判断是否可以去请求汇率
     */
    fun canConvert(): Boolean = cryptoAsset != null && paymentInfo?.payAsset != null


    //用户选择到某一枚币种， 子类复写
    open fun onAssetSelected(it: CryptoAsset) {
        // Re-checks both selections, so picking an asset before a payment info with a pay asset
        // sends no request.
        refreshPrice(canConvert())
    }

    //用户选择到支付用途币种， 子类复写
    open fun onPaymentInfoSelected(it: SelectedSellAssetContracts.PaymentInfo) {
        // The same check from the payment side: the request goes out only once an asset is also
        // selected.
        refreshPrice(canConvert())
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        convertPriceViewModel = ViewModelProvider(this).get(ConvertPriceViewModel::class.java)

        viewModel = ViewModelProvider(requireActivity()).get(BuySellConvertViewModel::class.java)
    }
}
