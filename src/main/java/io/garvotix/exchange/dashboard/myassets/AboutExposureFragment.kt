/*
 * Shows an explanatory dialog whose close button goes to DialogActionClickListener with index 0.
 * Its title comes from the "about_title" argument, and its body from the "about_text"
 * CharSequence. newInstance hands creation to AboutExposureFactory.
 */
package io.garvotix.exchange.dashboard.myassets

import android.os.Bundle
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.TextView
import com.ascendex.exchange.R
import io.garvotix.exchange.base.ui.BaseDialogFragment
import io.garvotix.exchange.utils.UIUtils

class AboutExposureFragment : BaseDialogFragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.dialog_about_exposure_layout, container, false)
        view.findViewById<ImageButton>(R.id.ib_close)!!
            .setOnClickListener(DialogActionClickListener(this, 0))
        if (arguments != null) {
            val aboutTitle = requireArguments().getString("about_title")
            val titleView = view.findViewById<TextView>(androidx.media.R.id.title)!!
            // A null title hides the title view, but an empty string still shows it with no text,
            // because only null is tested here.
            if (aboutTitle != null) {
                titleView.text = aboutTitle
                UIUtils.makeVisibility(titleView)
            } else UIUtils.makeGone(titleView)

            // The body is read as a CharSequence so that styled or linked spans survive;
            // LinkMovementMethod then makes any link spans in it respond to taps.
            val aboutText = requireArguments().getCharSequence("about_text")
            if (!TextUtils.isEmpty(aboutText)) {
                val textView = view.findViewById<TextView>(R.id.tv_about_text)!!
                textView.text = aboutText
                textView.movementMethod = LinkMovementMethod.getInstance()
            }
        }
        return view
    }

    companion object {
        /** The dialog with the given title and explanation. */
        @JvmStatic
        fun newInstance(title: String, text: CharSequence): AboutExposureFragment =
            AboutExposureFactory.newInstance(title, text)
    }
}
