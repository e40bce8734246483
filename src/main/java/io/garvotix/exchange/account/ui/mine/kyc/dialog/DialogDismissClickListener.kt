/*
 * Closes a bottom-sheet dialog on click, with mode choosing the cast. Modes 0 and 1 expect an
 * AuthTipsBottomDialogFragment and any other value a KycChooseCityDialogFragment. Passing the
 * other fragment type throws ClassCastException.
 */
package io.garvotix.exchange.account.ui.mine.kyc.dialog

import android.view.View
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/**
 * 弹窗关闭事件监听器
 */
class DialogDismissClickListener(private val fragment: BottomSheetDialogFragment, private val mode: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        when (mode) {
            0 -> {
                (fragment as AuthTipsBottomDialogFragment).dismiss()
            }

            1 -> {
                (fragment as AuthTipsBottomDialogFragment).dismiss()
            }

            else -> {
                (fragment as KycChooseCityDialogFragment).dismiss()
            }
        }
    }
}
