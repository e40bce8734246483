/*
 * Feeds symbol lists into the adapter of a `SelectSymbolBottomDialog`, in three roles chosen by
 * `action`. Action 0 stores and shows the full list. Action 1 treats the data as search text and
 * filters the stored list on a background thread. Any other action shows a filtered result. A
 * per-dialog search counter, shared across instances, lets only the newest search's result reach
 * the list.
 */
package io.garvotix.exchange.trading.ui.futures.calculator

import android.text.TextUtils
import app.http.observer.BaseObserver
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.util.WeakHashMap

class SymbolListCallback(val dialog: SelectSymbolBottomDialog, val action: Int) : BaseObserver() {

    companion object {
        // Latest search number per dialog; only the matching filtered result is shown.
        private val searchGenerations = WeakHashMap<SelectSymbolBottomDialog, Int>()
    }

    /**
     * Zero means the instance is not tied to a search, and its result is always applied. Filtering
     * callbacks get the counter value of the search that created them.
     */
    private var generation = 0

    private fun nextGeneration(): Int {
        // The count starts at 1 for a dialog's first search and grows by one per search. For
        // example, the third search gets 3.
        val next = (searchGenerations[dialog] ?: 0) + 1
        searchGenerations[dialog] = next
        return next
    }

    /**
     * Update the list of symbols in the dialog
     * @param data List of symbols
     */
    fun updateSymbols(data: List<String>?) {
        when (action) {
            0 -> dialog.apply {
                symbolList = data
                // The list is always stored, but the adapter is refreshed only while the dialog is
                // added.
                if (isAdded) {
                    adapter.setNewInstance(data?.toMutableList())
                }
            }

            else -> dialog.adapter.setList(data)
        }
    }

    override fun onSuccess(data: Any?) {
        when (action) {
            0 -> updateSymbols(data as List<String>?)
            // Null search text is ignored and uses up no counter value. Otherwise the key is
            // uppercased before matching.
            1 -> (data as CharSequence?)?.toString()?.uppercase()?.let { searchKey ->
                val gen = nextGeneration()
                when {
                    TextUtils.isEmpty(searchKey) -> dialog.symbolList?.let { dialog.adapter.setList(it) }
                    dialog.symbolList?.isNotEmpty() == true -> {
                        // Filtering by substring runs on the computation scheduler. The result is
                        // delivered on the main thread to a new action-2 callback carrying this
                        // search's counter value.
                        Observable.just(dialog.symbolList!!)
                            .subscribeOn(Schedulers.computation())
                            .map { list -> list.filter { symbol -> symbol.contains(searchKey) } }
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(SymbolListCallback(dialog, 2).also { it.generation = gen })
                    }

                    else -> Unit
                }
            }

            else -> if (generation == 0 || generation == searchGenerations[dialog]) {
                updateSymbols(data as List<String>?)
            }
        }
    }
}
