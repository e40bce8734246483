package io.garvotix.exchange.base.ui

import android.os.Bundle
import android.view.View
import androidx.fragment.app.FragmentActivity
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.ascendex.exchange.R

/**
 * A bottom sheet that cannot be dragged: once laid out it opens at its full height, and any drag
 * puts it straight back (NoDragBottomSheetCallback). It is not cancelable unless a subclass sets
 * isCancelable.
 */
open class BaseNoDragBottomSheetDialogFragment : BottomSheetDialogFragment() {

    /** Set once the sheet is laid out (DispatchRunnable), null before. */
    var bottomSheetBehavior: BottomSheetBehavior<View>? = null

    val bottomSheetCallback = NoDragBottomSheetCallback(this)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.CustomBottomSheetDialogTheme)
        isCancelable = false
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The sheet's container exists only after layout, so its behaviour is taken then.
        view.post(DispatchRunnable(this, 1))
    }

    /** The activity this sheet is shown over, or null when it is not attached. */
    fun getHostActivity(): FragmentActivity? = activity

    /** Hides the host's progress dialog, if the host is a BaseActivity. */
    fun hideLoading() {
        (activity as? BaseActivity)?.hideLoading()
    }

    override fun onDestroyView() {
        bottomSheetBehavior?.removeBottomSheetCallback(bottomSheetCallback)
        bottomSheetBehavior = null
        super.onDestroyView()
    }
}
