package io.garvotix.exchange.trading.base.dialogframent

import io.garvotix.exchange.trading.ralvovo.trader.profit.TraderProfitTextAppender
import android.os.Bundle
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.click.ClickHandler
import com.ascendex.exchange.R
import dialog.listeners.TipItem
import io.garvotix.exchange.base.ui.BaseBottomSheetDialogFragment
import io.garvotix.exchange.databinding.DialogToolTipsLayoutBinding

/**
 * Bottom sheet explaining one or more terms: a title, then each tip as a heading and its text.
 * Tips with an empty heading show only the text. Links inside a tip's text stay clickable
 * until the sheet is rebuilt after a rotation or a process restart, which shows them as plain text.
 */
class ToolTipsDialogFragment() : BaseBottomSheetDialogFragment() {

    lateinit var binding: DialogToolTipsLayoutBinding

    private var title: String? = null
    private var tips: List<TipItem> = emptyList()

    /** Adds extra text after the last tip, built when the sheet is shown. */
    var concatTextSupplier: TraderProfitTextAppender? = null

    constructor(title: String?, tips: List<TipItem>) : this() {
        this.title = title
        this.tips = tips
        // Kept in the arguments too, for the sheet that the framework rebuilds after a rotation
        // or a process restart. The tips go as plain text there, as their parcels hold them: a
        // link in a tip belongs to the screen that made it, which the rebuild has destroyed.
        arguments = Bundle().apply {
            putString("title", title)
            putParcelableArrayList("tips", ArrayList(tips.map { TipItem(it.title, it.content?.toString()) }))
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DialogToolTipsLayoutBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (title == null) title = arguments?.getString("title")
        if (tips.isEmpty()) tips = arguments?.getParcelableArrayList<TipItem>("tips") ?: emptyList()
        binding.tvTitle.text = title
        binding.llTips.removeAllViews()
        for (tip in tips) {
            val item = layoutInflater.inflate(R.layout.item_tool_tips_layout, binding.llTips, false)
            val tipTitle = item.findViewById<TextView>(R.id.tv_tip_title)!!
            val tipContent = item.findViewById<TextView>(R.id.tv_tip_content)!!
            if (TextUtils.isEmpty(tip.title)) {
                tipTitle.visibility = View.GONE
            } else {
                tipTitle.text = tip.title
            }
            tipContent.text = tip.content
            tipContent.movementMethod = LinkMovementMethod.getInstance()
            binding.llTips.addView(item)
        }
        concatTextSupplier?.let { supplier ->
            val extra = TextView(requireContext())
            binding.llTips.addView(extra)
            supplier.addText(extra, tips.lastOrNull()?.content ?: "")
        }
        binding.btnConfirm.setOnClickListener(ClickHandler(this, 5))
    }
}
