/*
 * Maps an integer action code, fixed when the listener is built, to one behaviour on the options
 * screen. Codes 0 to 2 switch the view pager page, 3 closes the activity, 4 to 10 open dialogs or
 * the terms screen, and any other code opens a web manual. Each clickable view gets its own
 * instance with its own code. The activity's binding is read at click time rather than kept. Pages
 * 1 and 2 require a logged-in session, while page 0 does not.
 */
package io.garvotix.exchange.trading.options

import android.content.Intent
import android.os.Bundle
import android.view.View
import app.auth.session.UserSession
import app.websocket.ApiHostProvider
import com.ascendex.exchange.R
import dialog.listeners.TipItem
import io.garvotix.exchange.account.ui.login.SsoLoginActivity
import io.garvotix.exchange.main.webview.BridgeWebViewActivity
import io.garvotix.exchange.trading.base.dialogframent.ToolTipsDialogFragment
import io.garvotix.exchange.trading.options.howtoplay.OptionsHowToPlayFragment
import io.garvotix.exchange.utils.UIUtils
import io.garvotix.library.core.language.LanguageUtil

/**
 * Shared click handler of the options screen; [action] tells which view was clicked.
 */
class OptionsClickListener(private val activity: OptionsActivity, private val action: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        // The clicked view v is ignored, so only action decides what happens.
        when (action) {
            0 -> {
                activity.getBinding().viewPager.setCurrentItem(0, false)
                // Page 0 is the only page that shows optionsTimeView. It is re-shown only when
                // GONE, so a time view that is INVISIBLE stays that way.
                if (activity.getBinding().optionsTimeView.visibility == View.GONE){
                    UIUtils.makeVisibility(activity.getBinding().optionsTimeView)
                }

            }
            1 -> {
                // A logged-out user never reaches pages 1 or 2. The pager stays where it is, the
                // radio group is set to rb_cons, and the login screen opens with -1.
                if (UserSession.instance.isLoggedIn()) {
                    activity.getBinding().viewPager.setCurrentItem(1, false)
                    UIUtils.makeGone(activity.getBinding().optionsTimeView)
                } else {
                    activity.getBinding().radioGroup.check(R.id.rb_cons)
                    SsoLoginActivity.start(activity, -1)
                }
            }
            2 -> {
                if (UserSession.instance.isLoggedIn()) {
                    activity.getBinding().viewPager.setCurrentItem(2, false)
                    UIUtils.makeGone(activity.getBinding().optionsTimeView)
                } else {
                    activity.getBinding().radioGroup.check(R.id.rb_cons)
                    SsoLoginActivity.start(activity, -1)
                }
            }

            3 -> {
                activity.finish()
            }
            // Codes 4 to 7 each show the same question-and-answer dialog with a different string
            // pair. Each uses its own tag in the fragment manager.
            4 -> OptionsQAFragment.newInstance(
                activity.getString(R.string.app_options_questions_1),
                activity.getString(R.string.app_options_anwsers_1)
            ).show(activity.supportFragmentManager, "questions1_dialog")
            5 -> OptionsQAFragment.newInstance(
                activity.getString(R.string.app_options_questions_2),
                activity.getString(R.string.app_options_anwsers_2)
            ).show(activity.supportFragmentManager, "questions2_dialog")
            6 -> OptionsQAFragment.newInstance(
                activity.getString(R.string.app_options_questions_3),
                activity.getString(R.string.app_options_anwsers_3)
            ).show(activity.supportFragmentManager, "questions3_dialog")
            7 -> OptionsQAFragment.newInstance(
                activity.getString(R.string.app_options_questions_4),
                activity.getString(R.string.app_options_anwsers_4)
            ).show(activity.supportFragmentManager, "questions4_dialog")
            // The single TipItem has an empty first argument, so the dialog shows only the about
            // text under the options title.
            8 -> ToolTipsDialogFragment(activity.getString(R.string.options_title),
                arrayListOf(TipItem("", activity.getString(R.string.opts_about_detail)))).show(
                activity.supportFragmentManager,
                "tips"
            )
            9 -> {
                val fragment = OptionsHowToPlayFragment()
                fragment.arguments = Bundle()
                fragment.show(activity.supportFragmentManager, "how_to_play")
            }
            10 -> {
                activity.startActivity(Intent(activity, OptionsTermsConditionsActivity::class.java))
            }
            else -> {
                // Any code not matched above, negatives included, opens the manual in a web view.
                // The URL is the web host, then the current language code, then a fixed article
                // path. The title is empty and the last argument is false.
                BridgeWebViewActivity.start(
                    activity,
                    ApiHostProvider.getInstance().getWebHost() + LanguageUtil.getLanguageCode() + "/support/articles/85748-easy-options-manual",
                    "",
                    false
                )
            }
        }
    }
}
