/*
 * Handles clicks on the chat screen, where the state given at construction picks the action. 0
 * closes the activity, 1 offers a choice between camera and album, and any other value sends the
 * typed text through the chat view model for this order.
 */
package io.garvotix.exchange.dashboard.p2p

import android.text.TextUtils
import android.view.View
import androidx.appcompat.app.AlertDialog
import com.ascendex.exchange.R

class ChatClickListener(private val activity: P2PChatActivity, private val state: Int) :
    View.OnClickListener {
    override fun onClick(v: View) {
        when (state) {
            0 -> activity.finish()
            1 -> showPictureChooseDialog(activity)
            else -> {
                val message: String = activity.binding.editMessage.getText().toString()
                // Input that is only whitespace is ignored; otherwise the field is cleared first
                // and the untrimmed text is sent
                if (!TextUtils.isEmpty(message.trim())) {
                    activity.binding.editMessage.setText("")
                    activity.chatViewModel.sendMessage(
                        1,
                        message,
                        activity.orderId
                    )
                }
            }
        }
    }

    companion object {
        private fun showPictureChooseDialog(activity: P2PChatActivity) {
            val builder: AlertDialog.Builder = AlertDialog.Builder(activity)
            val titles = arrayOf<CharSequence>(
                activity.getResources().getString(R.string.app_mine_choose_take_picture),
                activity.getResources().getString(R.string.app_mine_choose_album)
            )
            // Item positions follow the titles array, camera first and album second
            builder.setItems(
                titles,
                P2PChatDialogClickListener(activity)
            )
            builder.create().show()
        }
    }
}
