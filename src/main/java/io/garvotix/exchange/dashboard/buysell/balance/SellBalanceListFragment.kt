/*
 * Lists the user's cash balances for a sell order and returns the tapped one to
 * SellBalanceSelectActivity. onCreateView inflates the layout and builds the binding by hand.
 * onViewCreated then reads an InData argument, stores the sell amount, and either shows the empty
 * state or adds one row per balance in comparator order. Each row shows how much of that asset the
 * sell amount comes to. The previously chosen asset gets a warning card instead when that amount
 * exceeds its available balance. Row clicks are handled by listener objects that receive this
 * fragment.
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
import android.widget.TextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.room.AppHelpers
import androidx.viewbinding.ViewBindings
import app.datetime.ScreenUtils
import com.ascendex.exchange.R
import com.bumptech.glide.Glide
import com.google.android.material.button.MaterialButton
import io.garvotix.exchange.base.ui.BaseFragment
import io.garvotix.exchange.dashboard.buysell.BuySellFormat
import io.garvotix.exchange.dashboard.entity.CashBalance
import io.garvotix.exchange.databinding.FragmentBscChooseAssetsSellLayoutBinding
import io.garvotix.exchange.databinding.ItemSelectCashBalanceErrorLayoutBinding
import io.garvotix.exchange.databinding.ItemSelectCashBalanceLayoutBinding
import io.garvotix.exchange.utils.DecimalUtil

class SellBalanceListFragment : BaseFragment() {

    /**
     * Assigned only in onCreateView, once every required child view is found. Reading it before
     * then throws UninitializedPropertyAccessException.
     */
    lateinit var binding: FragmentBscChooseAssetsSellLayoutBinding

    /**
     * Sends the choice back under the "check_asset" key that
     * SelectedSellAssetContracts.parseResult reads, with payQty left at its "0" default. If the
     * host is any other activity, nothing happens.
     */
    fun returnSelectedBalance(balance: CashBalance, isUse: Boolean) {
        if(requireActivity() is SellBalanceSelectActivity) {
            val activity = requireActivity() as SellBalanceSelectActivity
            val data = Intent()
            val check_asset = SelectedSellAssetContracts.PaymentInfo(balance, useMax = isUse)
            data.putExtra("check_asset", check_asset)
            activity.setResult(Activity.RESULT_OK, data)
            activity.finish()
        }
    }
    /**
     * Set from the InData argument before any row is built. Every row converts this value, and 0.0
     * hides the needed-amount text.
     */
    var sellAmount:Double = 0.0

    fun addBalanceRow(balance: CashBalance, ll: LinearLayoutCompat, lastChoose: String?) {
        // amount is a string, used both for the comparison below and as display text.
        val amount = BuySellFormat.convertUsdToAssetAmount(balance, sellAmount.toString())
        val available = balance.cashAccount.availableAmount.toDouble()

        // The warning card appears only for the previously chosen asset. For example, available
        // 0.5 and needed "0.8" with lastChoose equal to this code gives the card, while any other
        // asset short by the same margin still gets a normal row.
        if(amount.toDouble() > available && lastChoose == balance.assetCode){
            // 显示报错的页面
            val errorItem = ItemSelectCashBalanceErrorLayoutBinding.bind(layoutInflater.inflate(R.layout.item_select_cash_balance_error_layout, null))
            errorItem.tvCryptoAssetName.text = balance.assetName
            errorItem.tvErrorTitle.text = getString(R.string.app_low_balance_title)
            val isUSD = balance.assetCode == "USD"
            if (isUSD) {
                errorItem.tvCryptoAmount.text = "${'$'}${balance.cashAccount.availableAmount}"
                errorItem.tvCryptoNeed.text = "${'$'}$amount"
                errorItem.tvErrorContent.text = resources.getString(R.string.app_buy_sell_convert_balance_error_usd_content)
            } else{
                // Non-USD balances are rounded to the asset's scale from the spot config and
                // suffixed with the asset code. The needed amount is shown as returned by the
                // conversion.
                errorItem.tvCryptoAmount.text = "${DecimalUtil.beautifulDouble(balance.cashAccount.availableAmount, AppHelpers.getSpotConfig().getAssetScale(balance.assetCode))} ${balance.assetCode}"
                errorItem.tvCryptoNeed.text = amount
                errorItem.tvErrorContent.text = resources.getString(R.string.app_buy_sell_convert_balance_error_content)
                errorItem.mbtFundBuy.visibility = View.GONE
            }
            errorItem.mbtUserMax.setOnClickListener(SellBalanceAssetClickListener(this@SellBalanceListFragment, balance))
            Glide.with(this)
                .load(balance.logUrl)
                .placeholder(R.mipmap.asset_loading_img)
                .into(errorItem.ivCryptoLogo)
            // Balances flagged isUSD are inserted at index 0, so they sit above the sorted rows.
            // With several such balances, the last one added ends up on top.
            if(balance.isUSD) {
                ll.addView(errorItem.root, 0, LinearLayoutCompat.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ScreenUtils.dpToPx(requireContext(), 207)
                ))
            } else {
                ll.addView(errorItem.root,
                    LinearLayoutCompat.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ScreenUtils.dpToPx(requireContext(), 207)
                    )
                )
            }
        } else {
            //正常的页面
            val item = ItemSelectCashBalanceLayoutBinding.bind(layoutInflater.inflate(R.layout.item_select_cash_balance_layout, null))
            item.tvCryptoAssetName.text = balance.assetName
            // INVISIBLE rather than GONE keeps the text's space in the row when no sell amount was
            // given.
            if(sellAmount == 0.0) {
                item.tvCryptoNeed.visibility = View.INVISIBLE
            } else {
                item.tvCryptoNeed.visibility = View.VISIBLE
            }
            val isUSD = balance.assetCode == "USD"
            if (isUSD) {
                item.tvCryptoAmount.text = "${'$'}${BuySellFormat.formatBalanceUsd(balance)}"
                item.tvCryptoNeed.text = "${'$'}${amount}"
            } else{
                item.tvCryptoAmount.text = "${DecimalUtil.beautifulDouble(balance.cashAccount.availableAmount, AppHelpers.getSpotConfig().getAssetScale(balance.assetCode))} ${balance.assetCode}"
                item.tvCryptoNeed.text = amount
            }
            item.root.setOnClickListener(SellBalanceAssetClickListener(balance, this@SellBalanceListFragment))
            // Only the row whose asset code equals lastChoose shows the selected background and
            // mark.
            if(lastChoose == balance.assetCode) {
                item.ivSelectedBg.visibility = View.VISIBLE
                item.ivSelectedMark.visibility = View.VISIBLE
            } else {
                item.ivSelectedBg.visibility = View.GONE
                item.ivSelectedMark.visibility = View.GONE
            }
            Glide.with(this@SellBalanceListFragment)
                .load(balance.logUrl)
                .placeholder(R.mipmap.asset_loading_img)
                .into(item.ivCryptoLogo)
            // Uses the same placement rule as the warning card, with a row height of 62dp instead
            // of 207dp.
            if(balance.isUSD) {
                ll.addView(item.root, 0, LinearLayoutCompat.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ScreenUtils.dpToPx(requireContext(), 62)
                ))
            } else {
                ll.addView(item.root,LinearLayoutCompat.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ScreenUtils.dpToPx(requireContext(), 62)
                ))
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_bsc_choose_assets_sell_layout, container, false)
        // id of the required child view reported when it is missing
        var missingId = R.id.ll_balance
        // Each lookup first records its ID in missingId, so a failed lookup makes the exception
        // name exactly that view. The title and empty-state text views are only checked for
        // presence and are not kept in the binding.
        val llBalance = ViewBindings.findChildViewById<LinearLayoutCompat>(view, R.id.ll_balance)
        if (llBalance != null) {
            missingId = R.id.ll_balance_title
            if (ViewBindings.findChildViewById<LinearLayoutCompat>(view, R.id.ll_balance_title) != null) {
                missingId = R.id.ll_empty_balance
                val llEmptyBalance = ViewBindings.findChildViewById<LinearLayoutCompat>(view, R.id.ll_empty_balance)
                if (llEmptyBalance != null) {
                    missingId = R.id.tv_available_account
                    val tvAvailableAccount = ViewBindings.findChildViewById<TextView>(view, R.id.tv_available_account)
                    if (tvAvailableAccount != null) {
                        missingId = R.id.tv_deposit_usd
                        val tvDepositUsd = ViewBindings.findChildViewById<MaterialButton>(view, R.id.tv_deposit_usd)
                        if (tvDepositUsd != null) {
                            missingId = R.id.tv_empty_subtitle
                            if (ViewBindings.findChildViewById<TextView>(view, R.id.tv_empty_subtitle) != null) {
                                missingId = R.id.tv_empty_title
                                if (ViewBindings.findChildViewById<TextView>(view, R.id.tv_empty_title) != null) {
                                    // The root view must be a LinearLayoutCompat, or this cast
                                    // fails.
                                    binding = FragmentBscChooseAssetsSellLayoutBinding(
                                        view as LinearLayoutCompat,
                                        llBalance,
                                        llEmptyBalance,
                                        tvAvailableAccount,
                                        tvDepositUsd)
                                    return view;
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when one of the lookups above returned null.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Without the "data_" argument, no rows or empty state are set up, but the two tip buttons
        // still get listeners.
        val indata = arguments?.getParcelable<InData>("data_")
        if(indata != null) {
            sellAmount = indata.sellAmount

            val list = indata.list
            // Counts as empty when there are no balances, or when the only balance is USDT worth
            // at most 1E-5 by getBalanceUsdValue, such as a single USDT holding valued at
            // 0.000003.
            val isEmptyData = list.isEmpty() || (list.size == 1 && list[0].assetCode == "USDT" && BuySellFormat.getBalanceUsdValue(list[0]).toDouble() <= 1E-5)
            if(isEmptyData) {
                binding.llEmptyBalance.visibility = View.VISIBLE
            } else {
                binding.llEmptyBalance.visibility = View.GONE
                // sortedWith returns a new list and leaves the argument list unchanged. Its order
                // decides the order of the appended non-USD rows.
                list.sortedWith(CashBalanceRankComparator()).forEach {
                    addBalanceRow(it, binding.llBalance, indata.lastChoose)
                }
            }
        }
        // Both buttons use the same listener type and are told apart by the second argument.
        binding.tvDepositUsd.setOnClickListener(SellBalanceTipsClickListener(this, 0))
        binding.tvAvailableAccount.setOnClickListener(SellBalanceTipsClickListener(this, 1))
    }

    companion object {}

    data class InData(
        val list: List<CashBalance>,
        val sellAmount: Double,
        val lastChoose: String?) : Parcelable {
        companion object {
            @JvmField val CREATOR: Parcelable.Creator<InData> = SellInDataCreator()
        }

        /**
         * Writes the count, then each balance, then the scalars. SellInDataCreator must read them
         * back in this order.
         */
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeInt(list.size)
            for (item in list) {
                item.writeToParcel(dest, flags)
            }
            dest.writeDouble(sellAmount)
            dest.writeString(lastChoose)
        }

        override fun describeContents(): Int = 0
    }
}
