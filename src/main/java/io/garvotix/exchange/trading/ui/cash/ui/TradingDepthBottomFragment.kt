/*
 * Shows a bottom sheet that lists depth choices from its arguments and reports the tapped row to
 * the callback's baseDepthFragment before closing. onCreateView inflates the layout and binds its
 * views by hand, throwing if a required child is missing. onViewCreated then reads "inflateId",
 * "deepList" and "currentName" from the arguments to set up the list, the divider and the cancel
 * button. The caller sets callback before a row is tapped; while it is null, a tap only dismisses.
 */
package io.garvotix.exchange.trading.ui.cash.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.util.display.DisplayUtil
import com.ascendex.exchange.R
import depth.support.DepthFragmentHolder
import io.garvotix.exchange.base.ui.BaseNoDragBottomSheetDialogFragment
import io.garvotix.exchange.databinding.DialogTradingDepthBottomLayoutBinding
import io.garvotix.exchange.trading.ui.cash.adapter.TradingDepthBottomAdapter
import io.garvotix.exchange.widget.itemdecoration.RecyclerViewCornerRadius

class TradingDepthBottomFragment : BaseNoDragBottomSheetDialogFragment() {
    /**
     * Assigned in onCreateView; reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var binding: DialogTradingDepthBottomLayoutBinding
    var callback: DepthFragmentHolder? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Allows the sheet to be closed by back press or by tapping outside it.
        this.isCancelable = true
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.dialog_trading_depth_bottom_layout, container, false)
        // missingId always holds the id being looked up, so the exception names the first absent
        // view: with line found but recycler_view absent, the message names recycler_view.
        var missingId = R.id.line
        val line = ViewBindings.findChildViewById<View>(view, R.id.line)
        if (line != null) {
            missingId = R.id.recycler_view
            val recyclerView = ViewBindings.findChildViewById<RecyclerView>(view, R.id.recycler_view)
            if (recyclerView != null) {
                missingId = R.id.tv_cancel
                val tvCancel = ViewBindings.findChildViewById<TextView>(view, R.id.tv_cancel)
                if (tvCancel != null) {
                    // The layout root must be a LinearLayout, or this cast throws
                    // ClassCastException.
                    val root = view as LinearLayout
                    binding = DialogTradingDepthBottomLayoutBinding(root, line, recyclerView, tvCancel)
                    return root
                }
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: ".plus(resourceName))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // With no arguments nothing is configured, and the cancel button gets no click listener.
        arguments?.let { bundle ->
            var isDepthTypeLayout = bundle.getInt("inflateId") == R.layout.item_trading_depth_type_bottom_layout
            // the cancel button and its divider are only shown for the non depth type list
            binding.tvCancel.visibility = if (!isDepthTypeLayout) View.VISIBLE else View.GONE
            binding.line.visibility = if (!isDepthTypeLayout) View.VISIBLE else View.GONE
            // Without a "deepList" array no adapter is set and the list stays empty, though the
            // cancel button is still wired.
            bundle.getStringArray("deepList")?.let { deepList ->
                binding.recyclerView.layoutManager = LinearLayoutManager(this.context)
                // "currentName" defaults to an empty string, and the string array is copied into
                // an ArrayList<Any> for the adapter.
                val adapter = TradingDepthBottomAdapter(bundle.getString("currentName", ""), bundle.getInt("inflateId"), deepList.toCollection(ArrayList<Any>()))
                binding.recyclerView.adapter = adapter
                // 10dp is converted to pixels, and only the top and bottom corners are rounded.
                val radius = DisplayUtil.dpToPx(10f)
                binding.recyclerView.addItemDecoration(RecyclerViewCornerRadius(binding.recyclerView).apply {
                    radiusTop = radius
                    radiusBottom = radius
                    radiusLeft = 0
                    radiusRight = 0
                })
                // The tapped row's position goes to baseDepthFragment; if callback or
                // baseDepthFragment is null, the choice is dropped and the sheet still closes.
                adapter.setOnItemClickListener { _, _, position ->
                    callback?.baseDepthFragment?.setDepthItemPosition(position)
                    dismiss()
                }
            }
            binding.tvCancel.setOnClickListener {
                dismiss()
            }
        }

    }

    companion object

}
