/*
 * Lists cash balances as selectable rows, each showing how much of that asset would cover a
 * required USD amount. newInstance stores an InputData in the arguments; onViewCreated reads it,
 * sorts the balances and calls addAssetItem once per balance to append a row. Row, account, clear
 * and text events reach this fragment through shared listeners keyed by numeric codes.
 */
package io.garvotix.exchange.dashboard.earn.ui.checkout.preview

import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.widget.LinearLayoutCompat
import androidx.core.view.isVisible
import androidx.room.AppHelpers

import com.ascendex.exchange.R
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.SharedClickListener

import app.datetime.ScreenUtils
import io.garvotix.exchange.account.ui.mine.info.InputTextWatcher
import io.garvotix.exchange.base.ui.BaseFragment
import io.garvotix.exchange.dashboard.buysell.BuySellFormat
import io.garvotix.exchange.dashboard.entity.CashBalance
import io.garvotix.exchange.databinding.FgEarnAvailableAssetsLayoutBinding
import io.garvotix.exchange.databinding.ItemEarnAvailableAssetsLayoutBinding
import io.garvotix.exchange.utils.DecimalUtil
import io.garvotix.exchange.utils.UIUtils

import kotlinx.parcelize.Parcelize

class EarnAvailableAssetsFragment : BaseFragment() {
    companion object {
        fun newInstance(inputData: InputData) = EarnAvailableAssetsFragment().apply {
            arguments = Bundle().apply { putParcelable("inputData", inputData) }
        }
    }

    /**
     * Set in onViewCreated; addAssetItem reads needAmountValue from it for every row it builds.
     */
    var inputData: InputData? = null

    lateinit var list: MutableList<CashBalance>

    lateinit var binding: FgEarnAvailableAssetsLayoutBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FgEarnAvailableAssetsLayoutBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Expects the bundle written by newInstance under the same key.
        inputData = arguments?.getParcelable<InputData>("inputData") as InputData

        inputData?.let {
            list = it.list
            // Sorted before any row is added, so the on-screen order follows
            // CashBalanceComparator.
            list.sortWith(CashBalanceComparator())
            list.forEach { assetInfo ->
                addAssetItem(assetInfo, binding.llBalance, it.paymentInfo.cashBalance?.assetCode)
            }
            // The edit field appears only for ten or more assets: 9 balances hide it, 10 show it.
            if (list.size >= 10) {
                UIUtils.makeVisibility(binding.fmEdited)
            } else {
                UIUtils.makeGone(binding.fmEdited)
            }
            binding.tvAvailableAccount.setOnClickListener(EarnAssetsClickListener(this, 0))
            binding.edContent.addTextChangedListener(InputTextWatcher(this, 7))

            binding.ivClear.setOnClickListener(EarnAssetsClickListener(this, 1))
        }
    }

    fun addAssetItem(assetInfo: CashBalance, parentV: LinearLayoutCompat, type: String?) {
        val itemBinding = ItemEarnAvailableAssetsLayoutBinding.inflate(layoutInflater, null, false)
        // Both selection views use the same test, so only rows whose assetCode equals the
        // payment's current asset code look selected.
        itemBinding.ivSelectedBg.isVisible = type == assetInfo.assetCode
        itemBinding.ivSelectedMark.isVisible = type == assetInfo.assetCode
        Glide.with(this).load(assetInfo.logUrl).placeholder(R.mipmap.asset_loading_img).into(itemBinding.ivCryptoLogo)
        itemBinding.tvCryptoAssetName.text = assetInfo.assetName
        itemBinding.tvCryptoAsset.text = assetInfo.assetCode
        // The needed USD amount, passed through multiplyByRate, is divided by the asset's USDT
        // price at its spot scale; a product of 100 with priceInUSDT 25 gives 4.
        itemBinding.tvCryptoAvailable.text =
            DecimalUtil.div(
                BuySellFormat.multiplyByRate(DecimalUtil.getSafeBigDecimal(inputData?.needAmountValue)),
                assetInfo.priceInUSDT,
                AppHelpers.getSpotConfig().getAssetScale(assetInfo.assetCode)
            )
        // The raw string is shown unformatted and is identical on every row.
        itemBinding.tvCryptoNeedAmountValue.text = "≈ $" + inputData?.needAmountValue
        // Code 14 plus this row's balance tells the shared listener which asset was tapped.
        itemBinding.root.setOnClickListener(SharedClickListener(14, this, assetInfo))
        // Rows are appended in list order, each at a fixed 62dp height.
        parentV.addView(
            itemBinding.root,
            LinearLayoutCompat.LayoutParams(
                LinearLayoutCompat.LayoutParams.MATCH_PARENT,
                ScreenUtils.dpToPx(requireContext(), 62)
            )
        )
    }

    /**
     * Parcelable so it can travel in the arguments bundle set by newInstance.
     */
    @Parcelize
    data class InputData(
        val list: MutableList<CashBalance>,
        val needAmountValue: String,
        val paymentInfo: EarnPaymentMethodActivity.SelectPaymentContracts.PaymentInfo
    ) : Parcelable
}
