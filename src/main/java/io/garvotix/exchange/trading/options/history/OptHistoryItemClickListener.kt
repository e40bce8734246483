/*
 * Reloads history when the error view is tapped, and opens OptHistoryDetailActivity for a tapped
 * row with that row's id and the fragment's period as the "id" and "period" extras.
 */
package io.garvotix.exchange.trading.options.history

import android.content.Intent
import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import io.garvotix.exchange.widget.ViewClickListener

class OptHistoryItemClickListener(private val fragment: OptHistoryFragment) : ViewClickListener,
    OnItemClickListener {

    override fun onClick(v: View) {
        fragment.refreshData()
    }

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // Reads the row from the fragment's adapter, the one this listener is registered on.
        val item = fragment.adapter.data[position]
        val context = fragment.requireContext()
        val id = item.id
        val period = fragment.period
        val intent = Intent(context, OptHistoryDetailActivity::class.java)
        intent.putExtra("id", id)
        intent.putExtra("period", period)
        context.startActivity(intent)
    }
}
