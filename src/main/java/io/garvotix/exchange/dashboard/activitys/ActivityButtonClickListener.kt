package io.garvotix.exchange.dashboard.activitys

import android.text.TextUtils
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import io.garvotix.exchange.dashboard.entity.activity.ActiveButton
import io.garvotix.exchange.main.webview.CustomWebViewActivity
import io.garvotix.exchange.main.webview.UrlRouter

/**
 * Opens the link of a campaign's button, on a home card or in the home pop-up; kind tells the main
 * button (0) from the sub button (1), which both open their own link. Links the app has a screen
 * for open that screen, any other link opens as a web page; a pop-up closes once its link is
 * opened. An empty link does nothing.
 */
class ActivityButtonClickListener(
    private val button: ActiveButton,
    private val fragment: Fragment,
    private val kind: Int
) : View.OnClickListener {
    override fun onClick(v: View?) {
        val link = button.link
        if (TextUtils.isEmpty(link)) return
        val activity = fragment.requireActivity()
        val handled = activity is AppCompatActivity && UrlRouter.openUrl(activity, link)
        if (!handled) {
            CustomWebViewActivity.start(activity, link)
        }
        (fragment as? DialogFragment)?.dismiss()
    }
}
