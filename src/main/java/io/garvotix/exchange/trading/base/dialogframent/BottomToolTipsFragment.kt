/*
 * Bottom sheet whose pager shows one TipItem per page. The tips arrive only through the secondary
 * constructor and are kept in a field, not in the arguments. A rebuild by the framework, which
 * uses the no-arg constructor, therefore finds the list empty, and the pager shows no pages. Each
 * bound page posts a UiActionTask to itself, so it runs after that page's layout.
 */
package io.garvotix.exchange.trading.base.dialogframent

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.ascendex.exchange.R
import dialog.listeners.TipItem
import dispatch.UiActionTask
import io.garvotix.exchange.base.ui.BaseBottomSheetDialogFragment
import io.garvotix.exchange.databinding.DialogBottonTooltipsLayoutBinding

/**
 * Bottom sheet that pages through tips, one tip per page. Each page reports its measured height
 * once laid out (UiActionTask 22), so the pager grows to the tallest page it has shown.
 */
class BottomToolTipsFragment() : BaseBottomSheetDialogFragment() {

    lateinit var binding: DialogBottonTooltipsLayoutBinding

    /**
     * Stays empty unless the secondary constructor set it; getItemCount returns its size.
     */
    private var tips: List<TipItem> = emptyList()

    constructor(tips: List<TipItem>) : this() {
        this.tips = tips
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DialogBottonTooltipsLayoutBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.viewPager.adapter = TipPageAdapter()
    }

    private inner class TipPageAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val page = layoutInflater.inflate(R.layout.item_tool_tips_layout, parent, false)
            // Width fills the pager and height wraps the text, so the measured height follows the
            // tip's length.
            page.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            return object : RecyclerView.ViewHolder(page) {}
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val tip = tips[position]
            val page = holder.itemView
            val title = page.findViewById<TextView>(R.id.tv_tip_title)!!
            // An empty or null title hides the heading, and the content fills the page.
            title.visibility = if (TextUtils.isEmpty(tip.title)) View.GONE else View.VISIBLE
            title.text = tip.title
            page.findViewById<TextView>(R.id.tv_tip_content)!!.text = tip.content
            // Posted again on each bind, so a page reused for another tip is measured again with
            // its new text.
            page.post(UiActionTask(22, page, this@BottomToolTipsFragment))
        }

        override fun getItemCount(): Int = tips.size
    }
}
