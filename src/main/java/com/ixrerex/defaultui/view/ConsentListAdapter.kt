/*
 * Binds each consent item to a plain CheckBox and writes the box's checked state back into the
 * item, so the item, not the recycled view, holds the choice.
 */
package com.ixrerex.defaultui.view

import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.CompoundButton
import androidx.recyclerview.widget.RecyclerView
import app.observer.CheckedChangeDispatcher
import com.ixrerex.sdk.consent.IxrerexConsentItem

/** The consents to give; mandatory ones are marked with an asterisk. */
class ConsentListAdapter(private val items: List<IxrerexConsentItem>) :
    RecyclerView.Adapter<ConsentListAdapter.ConsentViewHolder>() {

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ConsentViewHolder =
        ConsentViewHolder(CheckBox(parent.context))

    override fun onBindViewHolder(holder: ConsentViewHolder, position: Int) {
        val item = items[position]
        val box = holder.itemView as CheckBox
        // The listener is cleared before isChecked is set; otherwise a recycled box would report
        // the new item's state through the listener still bound to its previous item and overwrite
        // that item's checked flag.
        box.setOnCheckedChangeListener(null)
        box.text = if (item.mandatory) "${item.text} *" else item.text
        box.isChecked = item.checked
        box.setOnCheckedChangeListener(CheckedChangeDispatcher(0, holder, item))
    }

    class ConsentViewHolder(view: CheckBox) : RecyclerView.ViewHolder(view) {
        companion object {
            /** A consent was checked or unchecked. */
            @JvmStatic
            fun onConsentChecked(holder: ConsentViewHolder, item: IxrerexConsentItem, button: CompoundButton, isChecked: Boolean) {
                item.checked = isChecked
            }
        }
    }
}
