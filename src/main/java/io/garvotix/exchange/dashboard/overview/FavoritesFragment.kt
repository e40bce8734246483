/*
 * Inflates the favourites layout and checks that it contains the SDK's textView. If the view is
 * missing it fails at once with its resource name; otherwise it returns the root as a
 * ConstraintLayout.
 */
package io.garvotix.exchange.dashboard.overview

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import com.ascendex.exchange.R
import com.jallelor.sdk.R.id as ViewIds
import io.garvotix.exchange.base.ui.BaseFragment

class FavoritesFragment : BaseFragment() {
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.fm_favorites_layout, container, false)
        if (ViewBindings.findChildViewById<TextView>(view, ViewIds.textView) == null) {
            val resourceName = view.resources.getResourceName(ViewIds.textView)
            throw NullPointerException("Missing required view with ID: " + resourceName)
        }
        // Throws ClassCastException if the layout's root is not a ConstraintLayout.
        return view as ConstraintLayout
    }
}
