/*
 * Runs one of several click actions, chosen by eventId, on three captured objects whose types
 * depend on that id. Ids 0 and 1 forward child-view clicks in a row to the row's binder or
 * provider together with the item at that row. The other ids open the trade screen, the bank-card
 * deletion dialog or the redemption conversion screen, or they toggle selections. These toggles
 * write straight into the captured objects: an activity's filterResult lists, a
 * FavoriteEditMarketAdapter's selectedIndex counter, or
 * FollowerOrderSettingActivity.selectedFutures. The view passed to onClick matters only for ids 0
 * and 1.
 */
package com.chad.library.adapter.base

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.CheckBox
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.ascendex.exchange.R
import com.chad.library.adapter.base.binder.BaseItemBinder
import com.chad.library.adapter.base.entity.node.BaseNode
import com.chad.library.adapter.base.provider.BaseItemProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import app.earn.myassets.RedemptionChildProvider
import io.garvotix.exchange.balance.entity.CoinAsset
import io.garvotix.exchange.balance.entity.CoinNameBean
import io.garvotix.exchange.balance.ui.transactionhistory.TransactionHistoryActivity
import io.garvotix.exchange.dashboard.buysell.alert.DialogDeleteBankCardConfirm
import io.garvotix.exchange.dashboard.buysell.payment.BuyPaymentBankCardHolder
import io.garvotix.exchange.dashboard.buysell.payment.BuyPaymentMethodActivity
import io.garvotix.exchange.dashboard.earn.entity.EarnMyAssetsItemConvert
import io.garvotix.exchange.dashboard.earn.entity.Generator
import io.garvotix.exchange.dashboard.earn.entity.Redemption
import io.garvotix.exchange.dashboard.earn.entity.TagsCopy
import io.garvotix.exchange.dashboard.earn.ui.OpportunityAssetsFilterActivity
import io.garvotix.exchange.dashboard.earn.ui.overview.MyAssetsFilterActivity
import io.garvotix.exchange.dashboard.earn.ui.redemption.RedemptionRegularToInstantActivity
import io.garvotix.exchange.databinding.ItemFollowerFuturesCheckboxBinding
import io.garvotix.exchange.home.ui.checkout.entity.CheckoutBankCardInfo
import io.garvotix.exchange.main.MainNavigator
import io.garvotix.exchange.market.adapter.FavoriteEditMarketAdapter
import io.garvotix.exchange.market.entity.MarketDataUIEntity
import io.garvotix.exchange.market.ui.favorite.util.ItemTouchHelperViewHolder
import io.garvotix.exchange.trading.ralvovo.trader.setting.FollowerOrderSettingActivity
import io.garvotix.exchange.trading.entitytype.ExchangeType
import io.garvotix.exchange.trading.entitytype.TradingType

// Shared click listener; eventId selects which handler runs on the captured objects.
class RowClickListener(val first: Any?, val second: Any?, val eventId: Int, val third: Any?): View.OnClickListener {

    /**
     * Each eventId fixes the types of first, second and third, so pairing an id with other objects throws
     * ClassCastException here.
     */
    override fun onClick(v: View?) {
        when(eventId) {
            0 -> {
                // A child view of a binder row: the binder handles it with the row's item.
                val holder = first as BaseViewHolder
                val adapter = second as BaseBinderAdapter
                // The data index is the adapter position minus the header rows, so position 3 with
                // one header reads data[2]. The NO_POSITION check keeps that index from being used
                // while the holder has no position.
                val position = holder.adapterPosition - adapter.headerLayoutCount
                if (holder.adapterPosition != RecyclerView.NO_POSITION) {
                    (third as BaseItemBinder<Any, BaseViewHolder>).onChildClick(holder, v as View, adapter.data[position], position)
                }
            }
            1 -> {
                // A child view of a provider row: the provider handles it with the row's item.
                val holder = first as BaseViewHolder
                val adapter = second as BaseProviderMultiAdapter<Any>
                val position = holder.adapterPosition - adapter.headerLayoutCount
                if (holder.adapterPosition != RecyclerView.NO_POSITION) {
                    (third as BaseItemProvider<Any>).onChildClick(holder, v as View, adapter.data[position], position)
                }
            }
            2 -> {
                first.let {
                    val transactionHistoryActivity = it as TransactionHistoryActivity
                    val list = (second as List<String>)
                    val coinAsset = third as CoinAsset
                    val coinNameBean: CoinNameBean
                    // With no entries, the trade pair falls back to BTC/USD for a USD asset (case
                    // ignored) and to ASD/USDT for any other asset. Otherwise the first entry is
                    // used as given. The result always opens as a cash buy.
                    if (list.isEmpty()) {
                        coinNameBean = if (coinAsset.assetCode.equals("USD", true)) {
                            CoinNameBean("BTC/USD", TradingType.BUY, ExchangeType.CASH)
                        } else {
                            CoinNameBean("ASD/USDT", TradingType.BUY, ExchangeType.CASH)
                        }
                    } else {
                        coinNameBean = CoinNameBean(list[0], TradingType.BUY, ExchangeType.CASH)
                    }
                    MainNavigator.openTradeWithCoin(transactionHistoryActivity, coinNameBean)
                }
            }
            3 -> {
                first.let {
                    val data: CheckoutBankCardInfo = it as CheckoutBankCardInfo
                    val activity = second as BuyPaymentMethodActivity
                    // The card goes into the dialog under the key "data". The callback holder gets
                    // the same card, the clicked view and the activity, so confirming deletion can
                    // act on that row.
                    val bundle = Bundle()
                    bundle.putSerializable("data", data)
                    val dialog = DialogDeleteBankCardConfirm()
                    dialog.arguments = bundle
                    dialog.callBack = BuyPaymentBankCardHolder(third as View, activity, data)
                    dialog.show(activity.supportFragmentManager, "delete_bank_card")
                }
            }
            4 -> {
                first.let {
                    val activity: OpportunityAssetsFilterActivity = first as OpportunityAssetsFilterActivity
                    val tagsCopy = second as TagsCopy
                    val textView = third as TextView
                    // Whether filterResult.tags already holds the name decides the toggle, not the
                    // tag's own checked flag. A present name is removed and unchecked, and a
                    // missing one is added and checked. Adding needs non-null filterResult and
                    // tags, or the !! throws.
                    if (activity.filterResult!!.tags?.contains(tagsCopy.name) == true) {
                        tagsCopy.checked = false
                        activity.filterResult?.tags?.remove(tagsCopy.name)
                    } else {
                        activity.filterResult!!.tags!!.add(tagsCopy.name)
                        tagsCopy.checked = true
                    }
                    activity.applyTagStyle(textView, tagsCopy)
                }
            }
            5 -> {
                first.let {
                    val baseNode = it as BaseNode
                    val redemption = second as Redemption
                    val redemptionChildProvider = third as RedemptionChildProvider
                    // Only EarnMyAssetsItemConvert nodes start the conversion screen. Clicks on
                    // any other node do nothing.
                    if (baseNode is EarnMyAssetsItemConvert) {
                        val inputData = RedemptionRegularToInstantActivity.InputData(
                                redemption,
                                redemption.baseAsset,
                                redemption.asset,
                                baseNode.opportunityEntity,
                                redemption.requestId
                        )

                        // The provider's context starts the activity, and the InputData travels
                        // under the extra key "inputData".
                        val jumpIntentR = Intent(redemptionChildProvider.context, RedemptionRegularToInstantActivity::class.java)
                        jumpIntentR.putExtra("inputData", inputData)
                        redemptionChildProvider.context.startActivity(jumpIntentR)
                    }
                }
            }
            6 -> {
                first.let {
                    it as Generator
                    val myAssetsFilterActivity = second as MyAssetsFilterActivity
                    val textView = third as TextView
                    // The flag is flipped first, and the new value then drives both the text style
                    // and whether the category is added to or removed from
                    // filterResult.productType.
                    it.checked = !it.checked
                    myAssetsFilterActivity.applyCheckedStyle(textView, it.checked)
                    if (it.checked) {
                        myAssetsFilterActivity.filterResult!!.productType.add(it.category)
                    } else {
                        myAssetsFilterActivity.filterResult!!.productType.remove(it.category)
                    }
                }
            }
            7 -> {
                first.let {
                    it as TagsCopy
                    val myAssetsFilterActivity = second as MyAssetsFilterActivity
                    val textView = third as TextView
                    // This follows the same flip-then-sync order as the product-type toggle, but
                    // it keeps filterResult.tags in step with the tag's name.
                    it.checked = !it.checked
                    myAssetsFilterActivity.applyCheckedStyle(textView, it.checked)
                    if (it.checked) {
                        myAssetsFilterActivity.filterResult!!.tags.add(it.name)
                    } else {
                        myAssetsFilterActivity.filterResult!!.tags.remove(it.name)
                    }
                }
            }
            8 -> {
                first.let {
                    val favoriteEditMarketAdapter: FavoriteEditMarketAdapter = first as FavoriteEditMarketAdapter
                    val marketDataUIEntity: MarketDataUIEntity = second as MarketDataUIEntity
                    val holder: ItemTouchHelperViewHolder = third as ItemTouchHelperViewHolder
                    // selectedIndex is used as a count of checked rows. With 5 rows and 4 checked,
                    // checking the fifth makes the count 5, which equals data.size, so select-all
                    // turns on and delete stays enabled. Unchecking any row always clears
                    // select-all and disables delete once the count reaches 0.
                    marketDataUIEntity.isChecked = !marketDataUIEntity.isChecked
                    // The row's checkbox is set from the flipped model value, so the view mirrors
                    // the entity rather than the other way round.
                    holder.getView<CheckBox>(R.id.cb_check).isChecked = marketDataUIEntity.isChecked
                    if (marketDataUIEntity.isChecked) {
                        favoriteEditMarketAdapter.selectedIndex += 1
                        if (favoriteEditMarketAdapter.selectedIndex == favoriteEditMarketAdapter.data.size) {
                            favoriteEditMarketAdapter.clickHandler?.selectAll(true)
                        }
                        if (favoriteEditMarketAdapter.selectedIndex > 0) {
                            favoriteEditMarketAdapter.clickHandler?.enableDelete(true)
                        }
                    } else {
                        favoriteEditMarketAdapter.selectedIndex -= 1
                        favoriteEditMarketAdapter.clickHandler?.selectAll(false)
                        if (favoriteEditMarketAdapter.selectedIndex <= 0) {
                            favoriteEditMarketAdapter.clickHandler?.enableDelete(false)
                        }
                    }
                }
            }
            else -> {
                // Every eventId other than 0 to 8 lands here. The checkbox's current state decides
                // whether the futures name is added to or removed from selectedFutures, and the
                // checkmark icon is shown only while the box is checked.
                val checkboxBinding = first as ItemFollowerFuturesCheckboxBinding
                val followerOrderSettingActivity = second as FollowerOrderSettingActivity
                val assetFutures = third as String
                if (checkboxBinding.checkBox.isChecked) {
                    followerOrderSettingActivity.selectedFutures.add(assetFutures)
                    checkboxBinding.ivCheckmark.visibility = View.VISIBLE
                } else {
                    followerOrderSettingActivity.selectedFutures.remove(assetFutures)
                    checkboxBinding.ivCheckmark.visibility = View.GONE
                }
            }
        }
    }

}
