/*
 * Shows a fixed-content dialog whose only wiring is its close button, which goes to
 * DialogActionClickListener with index 1.
 */
package io.garvotix.exchange.dashboard.myassets

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import com.ascendex.exchange.R
import io.garvotix.exchange.base.ui.BaseDialogFragment

class AboutTotalNotionalValueFragment : BaseDialogFragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.dialog_about_total_national_value_layout, container, false)
        view.findViewById<ImageButton>(R.id.ib_close)!!
            .setOnClickListener(DialogActionClickListener(this, 1))
        return view
    }

    companion object
}
