/*
 * Links the market search dialog's search box and tabs. Each text change shows or hides the result
 * views. It then filters the data of the visible, resumed SearchFragment child on a computation
 * thread and shows the result on the main thread. Tab setup inflates a custom view titled from the
 * dialog's tabTitles by position.
 */
package io.garvotix.exchange.trading.ui.marketsearch

import android.text.TextUtils
import android.widget.TextView
import androidx.core.view.isVisible
import com.ascendex.exchange.R
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import io.garvotix.exchange.trading.draw.search.SearchFragment
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.util.Locale
import searching.SearchListener

class MarketSearchTabController(val dialogFragment: MarketSearchDialogFragment) : SearchListener,
    TabLayoutMediator.TabConfigurationStrategy {
    /**
     * Holds the pending filter so the next keystroke can dispose it before starting its own.
     */
    private var searchDisposable: Disposable? = null

    override fun onSearchChanged(text: String?) {
        // Null text throws here, so callers must pass a string.
        val searchText = text!!
        // While text is typed the results cover the tabs and pages.
        dialogFragment.binding?.clearView?.isVisible = !TextUtils.isEmpty(searchText)
        dialogFragment.binding?.flSearch?.isVisible = !TextUtils.isEmpty(searchText)
        val currentFragmentList = dialogFragment.childFragmentManager.fragments.filter {
            it != null && !it.isHidden && it.isResumed && it is SearchFragment
        }
        // Only the first matching child is used; with none, only the visibility changes apply.
        val currentFragment = currentFragmentList.getOrNull(0) as SearchFragment?
        if (currentFragment != null) {
            // Trims every char up to space, including control chars, so matching is
            // case-insensitive in the root locale.
            val keyword = searchText.trim { it <= ' ' }.lowercase(Locale.ROOT)
            val dataList = currentFragment.dataList
            // With no data, no new filter is started.
            if (dataList.isEmpty()) {
                return
            }
            // Filter off the main thread, then show the result on the main thread
            searchDisposable?.dispose()
            // The empty error handler drops filter failures, so no result is shown for them.
            searchDisposable = Observable.just(dataList)
                .subscribeOn(Schedulers.computation())
                .map { list -> currentFragment.filterByKeyword(list, keyword) }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ result -> currentFragment.showSearchResult(result) }, { })
        }
    }

    override fun onConfigureTab(tab: TabLayout.Tab, position: Int) {
        tab.setCustomView(R.layout.tab_custom_layout)
        // The title is the first element of the pair at this tab's position.
        val title = dialogFragment.tabTitles[position].first
        val tvTitle = tab.customView?.findViewById<TextView>(R.id.tv_tab_name)
        tvTitle?.text = title as CharSequence?
    }
}
