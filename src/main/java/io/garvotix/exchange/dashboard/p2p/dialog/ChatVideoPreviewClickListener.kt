/*
 * Handles clicks in the video preview dialog: index 0 starts playback and hides the play overlay,
 * and any other index closes the dialog.
 */
package io.garvotix.exchange.dashboard.p2p.dialog

import android.view.View

class ChatVideoPreviewClickListener(private val fragment: ChatVideoPreviewDialogFragment, private val clickIndex: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        when(clickIndex) {
            0 -> {
                with(fragment) {
                    binding.videoView.start()
                    binding.clPlay.visibility = View.GONE
                }
            }
            else -> fragment.dismiss()
        }
    }
}
