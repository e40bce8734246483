package io.garvotix.exchange.trading.ralvovo.adapter

import androidx.viewbinding.ViewBinding
import com.chad.library.adapter.base.viewholder.BaseViewHolder

/**
 * Keeps the typed ViewBinding so convert can reach views directly.
 */
class VBViewHolder<VB : ViewBinding>(viewBinding: VB) :
    BaseViewHolder(viewBinding.root) {
    val binding: VB = viewBinding
}
