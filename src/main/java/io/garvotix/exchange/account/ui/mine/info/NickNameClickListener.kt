/*
 * Handles the nickname dialog's buttons: 0 dismisses it, and any other value validates the input
 * and posts it through the dialog's view model.
 */
package io.garvotix.exchange.account.ui.mine.info

import android.view.View
import com.ascendex.exchange.R
import io.garvotix.exchange.utils.UIUtils
import toast.ToastUtil

class NickNameClickListener(val dialog: DialogSetNickName, val buttonWhich: Int) :
  View.OnClickListener {

  override fun onClick(v: View?) {
    when (buttonWhich) {
      0 -> {
        dialog.dismiss()
      }
      else -> {
        val nickname = dialog.binding.edNickname.text.toString()
        // Length is checked before trimming, so 20 characters including spaces pass and 21 fail.
        if (nickname.isBlank() || nickname.length > 20) {
          ToastUtil.show(dialog.resources.getString(R.string.app_account_nick_name_error))
          return
        }
        // The English nickname is checked only when its field is visible.
        if (dialog.binding.edEnNickname.visibility == View.VISIBLE) {
          if (dialog.binding.edEnNickname.text.isNullOrEmpty()) {
            ToastUtil.show(dialog.getString(R.string.cp_name_en_empty))
            return
          }
          if (!(DialogSetNickName.checkEn(dialog.binding.edEnNickname.text.toString()))) {
            ToastUtil.show(dialog.resources.getString(R.string.app_account_nick_name_error))
            return
          }
        }
        UIUtils.makeGone(dialog.binding.tvEnNicknameErrorTips)
        val viewModel = dialog.viewModel
        // Unapproved traders send the trimmed nickname with no English name, while approved
        // traders send the untrimmed nickname plus the English text.
        if (!viewModel.isTraderApproved()) {
          viewModel.postNickName(dialog.binding.edNickname.text.toString().trim { it <= ' ' }, null)
          return
        }
        viewModel.postNickName(dialog.binding.edNickname.text.toString(), dialog.binding.edEnNickname.text?.toString())
      }
    }
  }

}
