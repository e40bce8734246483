/*
 * Shows an explanatory dialog with a close button and a "got it" button, each wired to
 * DismissDialogClickListener with its own index (0 and 1). Optional arguments "about_title" and
 * "about_text" replace the layout's title and body text.
 */
package io.garvotix.exchange.dashboard.myassets

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.TextView
import com.ascendex.exchange.R
import io.garvotix.exchange.base.ui.BaseDialogFragment

class AboutDashboardFragment : BaseDialogFragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.dialog_about_dashboard_layout, container, false)
        view.findViewById<ImageButton>(R.id.ib_close)!!
            .setOnClickListener(DismissDialogClickListener(this, 0))
        view.findViewById<View>(R.id.mbt_got_it)!!
            .setOnClickListener(DismissDialogClickListener(this, 1))

        // With no arguments, the title and body keep whatever the layout defines.
        if (arguments != null) {
            val aboutTitle = requireArguments().getString("about_title")
            // A null or empty title leaves the layout's title unchanged rather than blanking it.
            if (!TextUtils.isEmpty(aboutTitle)) {
                view.findViewById<TextView>(androidx.media.R.id.title)!!.text = aboutTitle
            }
            val aboutText = requireArguments().getString("about_text")
            if (!TextUtils.isEmpty(aboutText)) {
                view.findViewById<TextView>(R.id.tv_about_text)!!.text = aboutText
            }
        }
        return view
    }

    companion object {
        const val defaultType = 0
    }
}
