/*
 * Builds each row's holder from a view binding made by the supplied inflater, so subclasses of the
 * quick adapter only have to bind items.
 */
package io.garvotix.exchange.trading.ralvovo.adapter

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.viewbinding.ViewBinding

import com.chad.library.adapter.base.BaseQuickAdapter

abstract class BaseBindingAdapter<T : Any?, VB : ViewBinding>(
    private val inflate: Function3<LayoutInflater, ViewGroup, Boolean, VB>,
    layoutResId: Int = 0
) : BaseQuickAdapter<T, VBViewHolder<VB>>(layoutResId) {

    override fun onCreateDefViewHolder(parent: ViewGroup, viewType: Int): VBViewHolder<VB> {
        // Passing false leaves attaching to the RecyclerView, while the parent still supplies the
        // layout params.
        return VBViewHolder<VB>(inflate.invoke(LayoutInflater.from(parent.context), parent, false))
    }

}
