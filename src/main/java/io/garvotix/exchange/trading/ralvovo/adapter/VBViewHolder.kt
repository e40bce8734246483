package io.garvotix.exchange.trading.ralvovo.adapter

import android.view.View
import androidx.viewbinding.ViewBinding
import com.chad.library.adapter.base.viewholder.BaseViewHolder

/**
 * Keeps the typed ViewBinding so convert can reach views directly.
 */
class VBViewHolder<VB : ViewBinding>(viewBinding: VB) :
    BaseViewHolder(viewBinding.root) {
    val binding: VB = viewBinding

    /**
     * The base adapter wraps header, footer, empty and load-more views through a (View) constructor
     * it finds by reflection; those holders are never bound to an item, so their binding is the bare
     * view.
     */
    @Suppress("UNCHECKED_CAST")
    constructor(view: View) : this(ViewBinding { view } as VB)
}
