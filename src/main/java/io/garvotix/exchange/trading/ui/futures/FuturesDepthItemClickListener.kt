/*
 * Forwards child clicks in the depth list to BaseDepthFragment.onDepthItemClick with the
 * fragment's view model, the adapter and the position. Kind 0 passes true as the last argument and
 * every other kind passes false, which is the only difference between them.
 */
package io.garvotix.exchange.trading.ui.futures

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemChildClickListener
import io.garvotix.exchange.trading.base.BaseDepthFragment

/**
 * Item click listener for depth fragment.
 */
class FuturesDepthItemClickListener(
    private val fragment: FuturesDepthFragment,
    private val kind: Int
) : OnItemChildClickListener {
    override fun onItemChildClick(
        adapter: BaseQuickAdapter<*, *>,
        view: View,
        position: Int
    ) {
        when (kind) {
            0 -> {
                BaseDepthFragment.onDepthItemClick(fragment.futuresViewModel, adapter, position, true)
            }
            else -> {
                BaseDepthFragment.onDepthItemClick(fragment.futuresViewModel, adapter, position, false)
            }
        }
    }
}
