package io.garvotix.exchange.home.ui.nup.alert

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity

/**
 * Base of the home pop-ups queued by WindowDialogManager: a centred card 85% of the screen wide
 * on a white background.
 */
open class BaseAlertDialog : DialogFragment() {

    fun getHostActivity(): FragmentActivity? = activity

    override fun onStart() {
        super.onStart()
        val window = dialog?.window ?: return
        window.setBackgroundDrawable(ColorDrawable(Color.WHITE))
        window.setLayout((resources.displayMetrics.widthPixels * 0.85f).toInt(), ViewGroup.LayoutParams.WRAP_CONTENT)
    }
}
