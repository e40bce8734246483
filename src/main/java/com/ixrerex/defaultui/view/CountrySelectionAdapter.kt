package com.ixrerex.defaultui.view

import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.SharedClickListener
import com.ixrerex.core.data.country.Country
import java.util.Locale

/** The countries to choose the document's issuer from, by name in the device language. */
class CountrySelectionAdapter(
    private val countries: List<Country>,
    private val onSelected: (Any?) -> Unit
) : RecyclerView.Adapter<CountrySelectionAdapter.CountryViewHolder>() {

    override fun getItemCount(): Int = countries.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CountryViewHolder {
        val view = TextView(parent.context).apply {
            val padding = Screens.dp(parent.context, 16)
            setPadding(padding, padding, padding, padding)
            textSize = 16f
        }
        return CountryViewHolder(view)
    }

    override fun onBindViewHolder(holder: CountryViewHolder, position: Int) {
        val country = countries[position]
        holder.country = country
        (holder.itemView as TextView).text = displayName(country)
        holder.itemView.setOnClickListener(SharedClickListener(3, onSelected, holder))
    }

    class CountryViewHolder(view: TextView) : RecyclerView.ViewHolder(view) {
        var country: Country? = null

        companion object {
            /** A country row was tapped: the callback gets its country. */
            @JvmStatic
            fun onRowClick(callback: (Any?) -> Unit, holder: CountryViewHolder, view: android.view.View) {
                holder.country?.let(callback)
            }
        }
    }

    private companion object {
        /** The country's name in the device language; codes the device does not know stay as they are. */
        fun displayName(country: Country): String {
            val alpha2 = com.ixrerex.sdk.util.IsoCountryConverter.convertToAlpha2(country.name)
            val name = if (alpha2.isEmpty()) "" else Locale("", alpha2).displayCountry
            return name.ifEmpty { country.name }
        }
    }
}
