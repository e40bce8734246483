/*
 * Handles taps on the account info screen and picks one of three dialogs by the action code fixed
 * at construction: 0 shows a logout confirmation, 1 shows the nickname editor, and any other value
 * shows the signature editor. Each dialog is shown on the activity's fragment manager under its
 * own tag.
 */
package io.garvotix.exchange.account.ui.mine.info

import android.os.Bundle
import android.view.View
import io.garvotix.exchange.account.ui.login.LoginNavigator
import app.auth.session.UserSession

class AccountInfoClickListener(val activity: AccountInfoActivity, val action: Int):
  View.OnClickListener {
  override fun onClick(view: View?) {
    when (action) {
      0 -> {
        val fragment = LogOutDialogFragment()
        fragment.arguments = Bundle()
        fragment.show(activity.supportFragmentManager, "logout")
        // When the dialog invokes this callback, it ends the session, opens login and then
        // finishes this activity.
        fragment.callback = {
          UserSession.instance.logout()
          LoginNavigator.start(activity)
          activity.finish()
        }
      }
      1 -> {
        val nickName = activity.viewModel.traderStatus.value?.data?.nickName
        val nickNameEn = activity.viewModel.traderStatus.value?.data?.nickNameEn
        val extra = Bundle()
        // The nickname editor is pre-filled from the view model's trader status, and any name that
        // is null is left out of the bundle.
        extra.run {
          nickName?.let { this.putString("nickName", it) }
          nickNameEn?.let { this.putString("nickNameEn", it) }
        }
        val dialog = DialogSetNickName()
        dialog.arguments = extra
        dialog.show(activity.supportFragmentManager, "update_nick")
      }
      else -> {
        val fragment = DialogSetSignFragment()
        fragment.arguments = Bundle()
        fragment.show(activity.supportFragmentManager, "sign")
      }
    }
  }

}
