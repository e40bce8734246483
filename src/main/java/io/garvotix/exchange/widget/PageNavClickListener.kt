/*
 * Steps a PageTextView's 1-based page back (mode 0) or forward (any other mode), wrapping at the
 * ends. It then moves the fragment's ViewPager2 to the matching 0-based item without animation and
 * shows the label "current/total".
 */
package io.garvotix.exchange.widget

import android.annotation.SuppressLint
import android.view.View
import android.widget.TextView
import com.ascendex.exchange.R
import io.garvotix.exchange.dashboard.activitys.ActivityListFragment

class PageNavClickListener(
    private val pageView: PageTextView,
    private val pageCount: Int,
    private val pageListener: ActivityListFragment,
    private val mode: Int
) :
    View.OnClickListener {
    @SuppressLint("SetTextI18n")
    override fun onClick(v: View?) {
        when (mode) {
            0 -> {
                // Going back from page 1 wraps to the last page. With pageCount 5 the page becomes
                // 5, the ViewPager2 moves to item 4 and the label reads "5/5".
                pageView.currentPage--
                if (pageView.currentPage < 1) {
                    pageView.currentPage = pageCount
                }
                pageListener.binding.viewPage2.setCurrentItem(pageView.currentPage - 1, false)
                pageView.findViewById<TextView>(R.id.tv_current_page)
                    ?.text = pageView.currentPage.toString() + "/" + pageCount
            }
            else -> {
                // Going forward past pageCount wraps to 1. With 5 pages, page 5 becomes page 1 and
                // item 0.
                pageView.currentPage++
                if (pageView.currentPage > pageCount) {
                    pageView.currentPage = 1
                }
                pageListener.binding.viewPage2.setCurrentItem(pageView.currentPage - 1, false)
                pageView.findViewById<TextView>(R.id.tv_current_page)
                    ?.text = pageView.currentPage.toString() + "/" + pageCount
            }
        }
    }
}
