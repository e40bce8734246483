package io.garvotix.exchange.dashboard.buysell.buy

import android.view.View
import android.widget.TextView
import app.dashboard.SearchQuery
import com.ascendex.exchange.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import io.garvotix.exchange.dashboard.search.SearchCryptoViewModel

/**
 * The tag filter of the buy crypto picker: one row per tag, the active one marked. Tapping a row
 * makes its tag the view model's search type, which the list then filters by.
 */
class SearchTagPopupAdapter(
    private val viewModel: SearchCryptoViewModel,
    items: ArrayList<SearchQuery>
) : BaseQuickAdapter<SearchQuery, BaseViewHolder>(R.layout.item_dashboard_sort_view, items),
    OnItemClickListener {

    init {
        setOnItemClickListener(this)
    }

    override fun convert(holder: BaseViewHolder, item: SearchQuery) {
        val textView = holder.getView<TextView>(R.id.tv_content)
        textView.text = item.keyword
        textView.isSelected = item.tag == viewModel.searchType.value
    }

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        viewModel.searchType.value = data[position].tag
        notifyDataSetChanged()
    }
}
