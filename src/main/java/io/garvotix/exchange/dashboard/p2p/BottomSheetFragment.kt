/*
 * Builds the sheet's rows in code rather than from a layout. newInstance copies the actions into
 * the arguments bundle, and onCreateView reads them back in the same order, adding one centred
 * 16sp text row per action to a vertical LinearLayout. The callback is kept only on the instance,
 * never in the bundle.
 */
package io.garvotix.exchange.dashboard.p2p

import android.os.Bundle
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import app.datetime.DensityUtils
import io.garvotix.exchange.base.ui.BaseNoDragBottomSheetDialogFragment

/**
 * A bottom sheet listing the actions passed to newInstance, one row each. Tapping a row reports
 * that action through onOptionSelected and closes the sheet; tapping outside just closes it.
 */
class BottomSheetFragment : BaseNoDragBottomSheetDialogFragment() {

    /**
     * Null is allowed; a tapped row then only closes the sheet.
     */
    var onOptionSelected: ((BottomSheetAction) -> Unit)? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = requireContext()
        val root = LinearLayout(context)
        root.orientation = LinearLayout.VERTICAL
        // If there are no arguments, or no list under the key, the sheet is empty rather than
        // failing.
        val actions = arguments?.getParcelableArrayList<BottomSheetAction>(KEY_ACTIONS).orEmpty()
        for (action in actions) {
            val row = TextView(context)
            row.text = action.name
            row.gravity = Gravity.CENTER
            row.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
            // 52dp, converted to pixels for this screen's density.
            row.minHeight = DensityUtils.dp2px(52f)
            row.setOnClickListener {
                onOptionSelected?.invoke(action)
                dismiss()
            }
            root.addView(row, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        }
        return root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Lets the back key and a tap outside close the sheet.
        isCancelable = true
    }

    companion object {
        private const val KEY_ACTIONS = "actions"

        @JvmStatic
        fun newInstance(actions: List<BottomSheetAction>): BottomSheetFragment {
            return BottomSheetFragment().apply {
                // putParcelableArrayList takes an ArrayList, so any List passed in is copied into
                // one.
                arguments = Bundle().apply { putParcelableArrayList(KEY_ACTIONS, ArrayList(actions)) }
            }
        }
    }
}
