/*
 * Runs a UI action picked by type: 0 and 1 scroll the chat list to its last item, and any other
 * value sizes a video container and loads its video. Each branch casts the activity, so the
 * activity must match the type or the cast throws.
 */
package io.garvotix.exchange.dashboard.p2p

import io.garvotix.exchange.base.ui.BaseActivity

class P2PChatRunnable(
  private val activity: BaseActivity,
  private val type: Int
) : Runnable {

  override fun run() {
    when (type) {
      GOTO_THE_LAST_LINE_RUN -> {
        activity as P2PChatActivity
        activity.binding.chatRecyclerView.scrollToPosition(activity.p2pChatAdapter.itemCount - 1)
      }
      RESUME_GOTO_THE_LAST_LINE_RUN -> {
        activity as P2PChatActivity
        activity.binding.chatRecyclerView.scrollToPosition(activity.p2pChatAdapter.itemCount - 1)
      }
      else -> {
        activity as P2pVideoPlayActivity
        // Height follows the width at a 720:405 ratio
        activity.videoHeight = (405F * activity.binding.videoContainer.width / 720).toInt()
        val params = activity.binding.videoContainer.layoutParams
        // -1 is MATCH_PARENT, so the width fills the parent.
        params.width = -1
        params.height = activity.videoHeight
        activity.binding.videoContainer.setLayoutParams(params)

        val videoUrl = activity.videoUrl.value
        activity.binding.videoView.setVideoPath(videoUrl)
        activity.binding.videoView.requestFocus()
      }
    }
  }

  companion object {
    const val GOTO_THE_LAST_LINE_RUN = 0
    const val RESUME_GOTO_THE_LAST_LINE_RUN = 1
  }

}
