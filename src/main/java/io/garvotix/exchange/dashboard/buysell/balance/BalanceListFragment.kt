/*
 * Shows a searchable list of cash balances for a buy or sell order and returns the one the user
 * picks to the hosting activity. The balances, the order amount, a preselected asset code and an
 * earn flag arrive as a parcelled InData under the argument key "data_", and onViewCreated stores
 * them and draws the list. Each redraw clears the container and calls addBalanceItem for every
 * balance. addBalanceItem converts the amount into that asset's quantity and builds either a
 * normal row or an error card. Tapping goes through selectBalance, which either sets RESULT_OK
 * with a PaymentInfo and finishes the activity, or stores the asset in lastChoose and redraws so
 * that row becomes an error card.
 */
package io.garvotix.exchange.dashboard.buysell.balance

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.MATCH_PARENT

import androidx.appcompat.widget.LinearLayoutCompat
import androidx.core.widget.doAfterTextChanged

import app.datetime.ScreenUtils
import com.ascendex.exchange.R
import com.bumptech.glide.Glide

import io.garvotix.exchange.base.ui.BaseFragment
import io.garvotix.exchange.dashboard.buysell.BuySellFormat
import io.garvotix.exchange.dashboard.entity.CashBalance
import io.garvotix.exchange.databinding.FragmentBscChooseAssetsBuyLayoutBinding
import io.garvotix.exchange.databinding.ItemSelectCashBalanceErrorLayoutBinding
import io.garvotix.exchange.databinding.ItemSelectCashBalanceLayoutBinding
import io.garvotix.exchange.utils.DecimalUtil
import io.garvotix.exchange.utils.UIUtils

class BalanceListFragment : BaseFragment() {

    companion object {
        /**
         * Fields are written and read one by one, so createFromParcel must read in exactly the
         * order writeToParcel writes or every later field is misread.
         */
        internal data class InData(
            val list: List<CashBalance>, val amount: String, val lastChoose: String?, var isFromEarn: Boolean
        ) : Parcelable {
            override fun describeContents() = 0

            override fun writeToParcel(parcel: Parcel, flags: Int) {
                // The count goes first so the reader knows how many CashBalance records follow; an
                // empty list writes only 0.
                parcel.writeInt(list.size)
                list.forEach { it.writeToParcel(parcel, flags) }
                parcel.writeString(amount)
                parcel.writeString(lastChoose)
                // The flag travels as an int, 1 for true and 0 for false; the reader treats only 1
                // as true.
                parcel.writeInt(if (isFromEarn) 1 else 0)
            }

            companion object {
                @JvmField
                val CREATOR = object : Parcelable.Creator<InData> {
                    override fun createFromParcel(parcel: Parcel): InData {
                        val size = parcel.readInt()
                        val list = ArrayList<CashBalance>(size)
                        repeat(size) { list.add(CashBalance.CREATOR.createFromParcel(parcel)) }
                        val amount = parcel.readString()
                        val lastChoose = parcel.readString()
                        val isFromEarn = parcel.readInt()
                        // amount was written from a non-null String, so the assertion holds for
                        // parcels made by writeToParcel; lastChoose may come back null.
                        return InData(list, amount!!, lastChoose, isFromEarn == 1)
                    }

                    override fun newArray(size: Int): Array<InData?> {
                        return arrayOfNulls(size)
                    }
                }
            }
        }

        private const val DEFAULT_INDEX = 0
    }

    lateinit var binding: FragmentBscChooseAssetsBuyLayoutBinding
    /**
     * Order amount that addBalanceItem converts into each asset's needed quantity.
     */
    private lateinit var amount: String
    /**
     * Balances in sorted display order; every redraw and search walks this list.
     */
    lateinit var list: List<CashBalance>
    /**
     * Asset code treated as chosen: set from the arguments and by selectBalance, cleared by
     * tapping tvAvailableAccount.
     */
    var lastChoose: String? = null
    /**
     * When true, error cards drop their message and action buttons and shrink to 117dp.
     */
    private var fromEarn: Boolean = false

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // attachToRoot is false because the fragment framework adds the returned view to the
        // container itself.
        binding = FragmentBscChooseAssetsBuyLayoutBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        arguments?.getParcelable<InData>("data_")?.also {
            amount = it.amount
            fromEarn = it.isFromEarn
            lastChoose = it.lastChoose
            // Sorting happens once here, so search results and later redraws keep this order.
            list = it.list.sortedWith(CashBalanceValueComparator())
            list.forEach {
                addBalanceItem(it, binding.llBalance, lastChoose)
            }
            // fmEdited shows only for 10 or more balances: 10 shows it, 9 hides it.
            if (list.size >= 10) {
                UIUtils.makeVisibility(binding.fmEdited)
            } else {
                UIUtils.makeGone(binding.fmEdited)
            }
        }

        // Clears the chosen asset and redraws every balance, so no row keeps the error card or
        // selection marks; the current search text is not applied to this redraw.
        binding.tvAvailableAccount.setOnClickListener {
            if (it.id == View.NO_ID) {
                return@setOnClickListener
            }
            lastChoose = null
            binding.llBalance.removeAllViews()
            list.forEach {
                addBalanceItem(it, binding.llBalance, lastChoose)
            }
        }

        // Filtering is a case-insensitive substring match on asset code or name, so typing "bt"
        // keeps a balance coded BTC; the clear icon is visible only while there is text.
        binding.edContent.doAfterTextChanged { text ->
            val query: CharSequence = text ?: ""
            if (query.isEmpty()) {
                binding.ivClear.visibility = View.GONE
            } else {
                binding.ivClear.visibility = View.VISIBLE
            }
            // The list is rebuilt on every change, including when the field is cleared.
            run {
                binding.llBalance.removeAllViews()
                if (query.toString().isEmpty()) {
                    list.forEach {
                        addBalanceItem(it, binding.llBalance, lastChoose)
                    }
                } else {
                    list.filter { it.assetCode.lowercase().contains(query.toString().lowercase()) || it.assetName.lowercase().contains(query.toString().lowercase()) }.forEach {
                        addBalanceItem(it, binding.llBalance, lastChoose)
                    }
                }
            }
        }

        binding.ivClear.setOnClickListener {
            // Setting empty text fires the watcher above, which hides the clear icon and restores
            // the full list.
            binding.edContent.setText("")
        }
    }

    fun selectBalance(balance: CashBalance, needQty: String, useMax: Boolean) {
        if (needQty.toDouble() <= balance.cashAccount.availableAmount.toDouble() || useMax) {
            requireActivity().setResult(
                Activity.RESULT_OK,
                Intent().apply {
                    putExtra("out", SelectedSellAssetContracts.PaymentInfo(balance, useMax, needQty))
                }
            )
            requireActivity().finish()
        } else {
            lastChoose = balance.assetCode
            binding.llBalance.removeAllViews()
            list.forEach {
                addBalanceItem(it, binding.llBalance, lastChoose)
            }
        }
    }

    fun addBalanceItem(
        balance: CashBalance,
        container: LinearLayoutCompat,
        selectedAssetCode: String?
    ) {
        // needQty is the order amount expressed in this asset's units, as computed by
        // BuySellFormat from the balance.
        val needQty = BuySellFormat.convertUsdToAssetAmount(balance, amount)
        // hasEnough is true only when the needed quantity exceeds the available amount and this
        // asset is the selected one; only then is the error card built.
        val hasEnough = needQty.toDouble() > balance.cashAccount.availableAmount.toDouble() && selectedAssetCode == balance.assetCode
        if (hasEnough) {
            // Inflating with a null parent drops the layout's root params, so addView below passes
            // explicit LayoutParams.
            val errorView = ItemSelectCashBalanceErrorLayoutBinding.bind(
                layoutInflater.inflate(R.layout.item_select_cash_balance_error_layout, null)
            )
            errorView.tvCryptoAssetName.text = balance.assetName
            errorView.tvCryptoAsset.text = balance.assetCode
            errorView.tvErrorTitle.text = String.format(
                resources.getString(R.string.app_buy_sell_convert_balance_error_title),
                balance.assetCode
            )
            // USD cards show dollar figures: the need and the available amount both get a "$"
            // prefix, and the plain amount field stays blank; only this branch shows the fund
            // button.
            val isUsd = balance.assetCode == "USD"
            if (isUsd) {
                errorView.tvCryptoAmount.text = ""
                errorView.tvCryptoNeed.text = "$" + needQty.toString()
                errorView.tvCryptoPriceInUsd.text = "$" + balance.cashAccount.availableAmount
                errorView.tvErrorContent.text =
                    resources.getString(R.string.app_buy_sell_convert_balance_error_usd_content)
                UIUtils.makeVisibility(errorView.mbtFundBuy)
                // Add funds opens fiat funds for the dollars this order still needs.
                val needQtyRef = kotlin.jvm.internal.Ref.ObjectRef<String>()
                needQtyRef.element = needQty.toString()
                errorView.mbtFundBuy.setOnClickListener(com.chad.library.adapter.base.SharedClickListener(10, this, needQtyRef))
            } else {
                // Other assets show the available amount rounded to the asset's scale from the
                // spot config, followed by the code; the need has no currency sign.
                errorView.tvCryptoAmount.text = DecimalUtil.beautifulDouble(
                    balance.cashAccount.availableAmount,
                    androidx.room.AppHelpers.getSpotConfig().getAssetScale(balance.assetCode)
                ) + " " + balance.assetCode
                errorView.tvCryptoPriceInUsd.text = "/$" + BuySellFormat.formatBalanceUsd(balance)
                errorView.tvCryptoNeed.text = needQty.toString()
                errorView.tvErrorContent.text =
                    resources.getString(R.string.app_buy_sell_convert_balance_error_content)
                errorView.mbtFundBuy.visibility = View.GONE
                (errorView.mbtUserMax.layoutParams as ViewGroup.MarginLayoutParams).setMargins(
                    ScreenUtils.dp2px(requireContext(), 50),
                    0,
                    ScreenUtils.dp2px(requireContext(), 50),
                    0
                )
            }
            // Use max passes useMax true, so selectBalance returns this balance even though its
            // amount falls short.
            errorView.mbtUserMax.setOnClickListener {
                selectBalance(
                    balance = balance,
                    needQty = needQty,
                    useMax = true
                )
            }

            Glide.with(this)
                .load(balance.logUrl)
                .placeholder(R.mipmap.asset_loading_img)
                .into(errorView.ivCryptoLogo)

            // USD cards go in at index 0, so they sit above all other balances whatever the sort
            // order; the rest are appended in list order.
            if (balance.isUSD) {
                container.addView(errorView.root, 0, LinearLayoutCompat.LayoutParams(MATCH_PARENT, ScreenUtils.dp2px(requireContext(), 207)))
            } else {
                container.addView(errorView.root, LinearLayoutCompat.LayoutParams(MATCH_PARENT, ScreenUtils.dp2px(requireContext(), 207)))
            }

            // In earn mode the height drops from 207dp to 117dp by editing the params already
            // given to addView.
            if (fromEarn) {
                UIUtils.makeGone(errorView.tvErrorContent)
                UIUtils.makeGone(errorView.llActionButton)
                errorView.root.layoutParams.height = ScreenUtils.dp2px(requireContext(), 117)
            }
        } else {
            // Normal row, used when the balance covers the need or the asset is not the selected
            // one.
            val itemView = layoutInflater.inflate(R.layout.item_select_cash_balance_layout, null)
            val binding = ItemSelectCashBalanceLayoutBinding.bind(itemView)
            binding.tvCryptoAssetName.text = balance.assetName
            binding.tvCryptoAsset.text = balance.assetCode
            val isUsd = balance.assetCode == "USD"
            if (isUsd) {
                binding.tvCryptoAmount.text = ""
                binding.tvCryptoPriceInUsd.text = "$" + BuySellFormat.formatBalanceUsd(balance)
                binding.tvCryptoNeed.text = "$" + needQty.toString()
            } else {
                binding.tvCryptoAmount.text = DecimalUtil.beautifulDouble(
                    balance.cashAccount.availableAmount,
                    androidx.room.AppHelpers.getSpotConfig().getAssetScale(balance.assetCode)
                ) + " " + balance.assetCode
                binding.tvCryptoPriceInUsd.text = "/$" + BuySellFormat.formatBalanceUsd(balance)
                binding.tvCryptoNeed.text = needQty.toString()
            }
            // useMax is false here, so selectBalance returns only if the available amount covers
            // needQty.
            itemView.setOnClickListener {
                selectBalance(
                    balance = balance,
                    needQty = needQty,
                    useMax = false
                )
            }
            // The marks show when this asset matches selectedAssetCode, which in this branch means
            // its balance is sufficient.
            if (selectedAssetCode == balance.assetCode) {
                binding.ivSelectedBg.visibility = View.VISIBLE
                binding.ivSelectedMark.visibility = View.VISIBLE
            } else {
                binding.ivSelectedBg.visibility = View.GONE
                binding.ivSelectedMark.visibility = View.GONE
            }
            Glide.with(this)
                .load(balance.logUrl)
                .placeholder(R.mipmap.asset_loading_img)
                .into(binding.ivCryptoLogo)
            // As with error cards, USD rows go to the top; normal rows are 62dp tall.
            if (balance.isUSD) {
                container.addView(binding.root, 0, LinearLayoutCompat.LayoutParams(MATCH_PARENT, ScreenUtils.dp2px(requireContext(), 62)))
            } else {
                container.addView(binding.root, LinearLayoutCompat.LayoutParams(MATCH_PARENT, ScreenUtils.dp2px(requireContext(), 62)))
            }
        }
    }

}
