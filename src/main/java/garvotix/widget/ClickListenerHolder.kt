/*
 * Serves as one callback object for four unrelated interfaces, and target, data and extra mean
 * something different in each callback. execute stores a transport event and schedules its upload
 * for a DefaultScheduler. onButtonClick dismisses the dialog on the withdraw-address screen and
 * opens the withdraw screen with the entered address. onItemChildClick applies a sort item chosen
 * from a popup, and onSearchChanged filters a list into its adapter and toggles an empty view.
 * Whoever creates an instance must pass the kind and the three objects that the intended callback
 * casts to, or that callback throws ClassCastException.
 */
package garvotix.widget

import android.content.Intent
import android.text.TextUtils
import android.view.View
import dialog.listeners.ButtonClickCallback
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemChildClickListener
import com.google.android.datatransport.runtime.EventInternal
import com.google.android.datatransport.runtime.TransportContext
import com.google.android.datatransport.runtime.scheduling.DefaultScheduler
import com.google.android.datatransport.runtime.scheduling.jobscheduling.WorkScheduler
import com.google.android.datatransport.runtime.scheduling.persistence.EventStore
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard
import io.garvotix.exchange.balance.ui.wallet.WithdrawActivity
import io.garvotix.exchange.balance.ui.wallet.address.WithdrawAddressAddActivity
import io.garvotix.exchange.dashboard.earn.choose.EarnChooseListener
import io.garvotix.exchange.dashboard.earn.choose.SelectEarnCryptoActivity
import io.garvotix.exchange.dashboard.markets.BasePopMarketsFragment
import io.garvotix.exchange.dashboard.markets.PopMarketsFragmentHolder
import io.garvotix.exchange.dashboard.overview.adapter.MarketsSortItem
import io.garvotix.exchange.trading.base.dialogframent.SampleDialogFragment
import io.garvotix.exchange.utils.NameUtil
import io.garvotix.exchange.widget.EmptyLayout
import io.garvotix.exchange.widget.sort.adapter.SortCryptoAdapter
import io.garvotix.exchange.widget.sort.adapter.SortCryptoEntity
import io.garvotix.exchange.widget.sort.adapter.SortGrideAdapter
import io.garvotix.exchange.widget.sort.adapter.SortListAdapter
import app.model.DataBundle
import app.market.sort.MarketSorter
import searching.SearchListener
import java.util.ArrayList
import java.util.Locale

class ClickListenerHolder(target: Any?, data: Any?, kind: Int, extra: Any?) : SynchronizationGuard.CriticalSection<Any?>,
        ButtonClickCallback, OnItemChildClickListener,
        SearchListener {
    @JvmField
    val target: Any? = target

    @JvmField
    val data: Any? = data

    @JvmField
    val extra: Any? = extra

    /**
     * Read only by onItemChildClick, where 2 selects the earn-crypto branch, and by
     * onSearchChanged, where 4 selects the crypto-entity branch; every other value takes the other
     * branch.
     */
    @JvmField
    val kind: Int = kind

    override fun execute(): Any? {
        // These casts require the holder to be built with a DefaultScheduler, a TransportContext
        // and an EventInternal, in that order.
        val defaultScheduler = target as DefaultScheduler
        val transportContext = data as TransportContext
        val eventInternal = extra as EventInternal
        // DefaultScheduler's own critical section: the event is stored, then one upload attempt is
        // scheduled for its context. The scheduler keeps both collaborators in private fields.
        val eventStore = DefaultScheduler::class.java.getDeclaredField("eventStore")
            .apply { isAccessible = true }.get(defaultScheduler) as EventStore
        val workScheduler = DefaultScheduler::class.java.getDeclaredField("workScheduler")
            .apply { isAccessible = true }.get(defaultScheduler) as WorkScheduler
        // Persisting comes first, so the event is stored before any upload is scheduled for its
        // context.
        eventStore.persist(transportContext, eventInternal)
        workScheduler.schedule(transportContext, 1)
        // The critical section produces no value, so null is returned.
        return null
    }

    override fun onButtonClick() {
        val activity = target as WithdrawAddressAddActivity
        val address = data as String?
        val destTag = extra as String?
        val sampleDialogFragment = activity.supportFragmentManager.findFragmentByTag("SampleDialogFragment") as SampleDialogFragment?
        if (sampleDialogFragment != null) {
            sampleDialogFragment.dismiss()
        }
        val intent = Intent(activity, WithdrawActivity::class.java)
        // CLEAR_TOP finishes any activities above an existing WithdrawActivity in the task, so the
        // user returns to that screen instead of stacking a second copy.
        intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
        intent.putExtra("address", address)
        intent.putExtra("dest_tag", destTag)
        // Copied from the intent that opened this activity; it stays null if that extra was
        // absent.
        intent.putExtra("parent_asset_code", activity.intent.getStringExtra("parent_asset_code"))
        intent.putExtra("asset_code", activity.assetCode)
        // Puts the key with a null value, so the receiver sees asset_name as present but null.
        intent.putExtra("asset_name", null as String?)
        intent.putExtra("chain_name", activity.chainData.chainName)
        activity.startActivity(intent)
    }

    /**
     * position indexes sortItems, so that list must match the adapter's item order and size.
     */
    override fun onItemChildClick(baseQuickAdapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        when (kind) {
            2 -> {
                val selectEarnCryptoActivity = target as SelectEarnCryptoActivity
                val earnChooseListener = data as EarnChooseListener
                val sortItems = extra as ArrayList<MarketsSortItem>
                // Only the grid adapter tracks a selected position; other adapters skip this step.
                if (baseQuickAdapter is SortGrideAdapter) {
                    baseQuickAdapter.setSelectedPosition(position)
                }
                selectEarnCryptoActivity.popupWindow?.dismiss()
                val marketsSortItem = sortItems[position]
                val chooseActivity = earnChooseListener.activity
                // The label shows the item's name, while the item's tag becomes the view model's
                // searchType value.
                chooseActivity.binding.sortText.text = marketsSortItem.name
                chooseActivity.viewModel.searchType.value = marketsSortItem.tag
            }

            else -> {
                val popMarketsFragment = target as BasePopMarketsFragment
                val holder = data as PopMarketsFragmentHolder
                val sortItems = extra as ArrayList<MarketsSortItem>
                if (baseQuickAdapter is SortGrideAdapter) {
                    baseQuickAdapter.setSelectedPosition(position)
                }
                val basePopMarketsFragment = popMarketsFragment.popupWindow
                basePopMarketsFragment?.dismiss()
                // The selection goes through holder.fragment, not through the fragment whose popup
                // was just dismissed.
                holder.fragment.selectSortItem(sortItems[position])
            }
        }
    }

    /**
     * text is the search text. In both kinds extra must be an EmptyLayout, and an empty query shows
     * the whole list again.
     */
    override fun onSearchChanged(text: String) {
        val emptyLayout: EmptyLayout

        emptyLayout = extra as EmptyLayout
        when (this.kind) {
            4 -> {
                val entities = target as MutableList<SortCryptoEntity>
                val sortCryptoAdapter = data as SortCryptoAdapter
                // An empty query restores the whole list; entities[0] is read, so the list must
                // not be empty here.
                if (TextUtils.isEmpty(text)) {
                    if (entities[0].isSelected()) {
                        var size = entities.size
                        var found = 0
                        // Scans indexes from the last down to 1 for another selected entity.
                        // Example: with three entities where 0 and 2 are selected, size drops to
                        // 2, entities[2] matches and entity 0 is deselected. If only entity 0 is
                        // selected, size reaches 0, found stays 0 and entity 0 keeps its
                        // selection.
                        while (true) {
                            size--
                            if (size < 1) {
                                break
                            } else if (entities[size].isSelected()) {
                                found = 1
                                break
                            }
                        }
                        if (found != 0) {
                            entities[0].setSelected(false)
                        }
                    }
                    // The full source list is passed back, in its original order.
                    sortCryptoAdapter.setList(entities)
                } else {
                    val filtered = ArrayList<SortCryptoEntity>()
                    for (sortCryptoEntity in entities) {
                        // Case-insensitive substring match in the root locale; for example
                        // "bt" matches "BTC".
                        if (sortCryptoEntity.getName().lowercase(Locale.ROOT).contains(text.lowercase(Locale.ROOT))) {
                            filtered.add(sortCryptoEntity)
                        } else if (TextUtils.equals(NameUtil.DCDPtoUSD(text), "USD") && TextUtils.equals(sortCryptoEntity.getName(), "USD")) {
                            filtered.add(sortCryptoEntity)
                        }
                    }
                    sortCryptoAdapter.setList(filtered)
                }
                // The empty layout is judged by the adapter's data after the update, so it shows
                // whenever no entity matched.
                if (sortCryptoAdapter.data.size > 0) {
                    emptyLayout.visibility = View.GONE
                } else {
                    emptyLayout.visibility = View.VISIBLE
                    emptyLayout.showEmpty()
                }
            }
            else -> {
                val bundles = target as MutableList<DataBundle>
                val sortListAdapter = data as SortListAdapter
                if (TextUtils.isEmpty(text)) {
                    // Same deselection rule as the crypto branch: item 0 loses its selection only
                    // if some later bundle is also selected.
                    if (bundles[0].selected) {
                        var size = bundles.size
                        var found = 0
                        while (true) {
                            size--
                            if (size < 1) {
                                break
                            } else if (bundles[size].selected) {
                                found = 1
                                break
                            }
                        }
                        if (found != 0) {
                            bundles[0].selected = false
                        }
                    }
                    sortListAdapter.setNewData(bundles)
                } else {
                    val filtered = ArrayList<DataBundle>()
                    for (dataBundle in bundles) {
                        // Matching uses the subtitle, with the same root-locale lower-casing and
                        // USD fallback as the crypto branch.
                        if (dataBundle.subtitle.lowercase(Locale.ROOT).contains(text.lowercase(Locale.ROOT))) {
                            filtered.add(dataBundle)
                        } else if (TextUtils.equals(NameUtil.DCDPtoUSD(text), "USD") && TextUtils.equals(dataBundle.subtitle, "USD")) {
                            filtered.add(dataBundle)
                        }
                    }
                    // Only filtered results are sorted, by MarketSorter.searchComparator; an empty
                    // query keeps the list's own order.
                    java.util.Collections.sort(filtered, MarketSorter.searchComparator)
                    sortListAdapter.setNewData(filtered)
                }
                if (sortListAdapter.data.size > 0) {
                    emptyLayout.visibility = View.GONE
                } else {
                    emptyLayout.visibility = View.VISIBLE
                    emptyLayout.showEmpty()
                }
                return
            }
        }
    }
}
